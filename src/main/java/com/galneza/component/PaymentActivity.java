package com.galneza.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.GlobalConfig;
import com.galneza.core.SjyxSdk;
import com.galneza.data.RequestHelper;
import com.galneza.data.params.ParamsBuilder;
import com.galneza.pay.SjyxPaymentInfo;

/**
 * 支付页面：商品和金额（text1）、支付按钮（button1）；结果交给支付回调，也作为页面结果返回。
 */
public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SjyxPaymentInfo payInfo = getIntent().getExtras().getParcelable("sj_pay_info");
        TextView product = new TextView(this);
        product.setId(android.R.id.text1);
        product.setText(payInfo.getProductname() + "  ￥" + payInfo.getAmount());
        Button pay = new Button(this);
        pay.setId(android.R.id.button1);
        pay.setText("支付");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(product);
        layout.addView(pay);
        setContentView(layout);

        pay.setOnClickListener(v -> RequestHelper.send(RequestHelper.api().pay(
                ParamsBuilder.signed(3, GlobalConfig.sessionKey, payInfo.toOrder())), result -> {
            SjyxSdk.getInstance().sendMessageWithObj(SjyxSdk.REQUEST_CODE_PAY, result);
            Intent data = new Intent();
            if (result.isSuccess()) {
                data.putExtra("status", result.getData().get("status"));
                data.putExtra("billNo", result.getData().get("billNo"));
            }
            setResult("paid".equals(data.getStringExtra("status")) ? RESULT_OK : RESULT_CANCELED, data);
            finish();
        }));
    }
}
