package com.galneza.component;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galneza.config.GlobalConfig;
import com.galneza.core.SjyxSdk;
import com.galneza.data.RequestHelper;
import com.galneza.data.params.ParamsBuilder;
import com.galneza.user.LoginInfo;

/**
 * 登录页面：账号（text1）、密码（text2）、登录按钮（button1）
 */
public class LoginAcivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginInfo loginInfo = getIntent().getExtras().getParcelable("sj_login_info");
        EditText account = new EditText(this);
        account.setId(android.R.id.text1);
        account.setHint("账号");
        EditText password = new EditText(this);
        password.setId(android.R.id.text2);
        password.setHint("密码");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button login = new Button(this);
        login.setId(android.R.id.button1);
        login.setText("登录");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(account);
        layout.addView(password);
        layout.addView(login);
        setContentView(layout);

        login.setOnClickListener(v -> {
            String name = account.getText().toString().trim();
            String pwd = password.getText().toString();
            if (name.isEmpty() || pwd.isEmpty()) {
                Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
                return;
            }
            RequestHelper.send(RequestHelper.api().login(ParamsBuilder.signed(2, GlobalConfig.sessionKey,
                    "user_name", name, "password", pwd, "agent", loginInfo.getAgent())), result -> {
                SjyxSdk.getInstance().handleLoginResult(result);
                if (result.isSuccess()) {
                    finish();
                } else {
                    Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
