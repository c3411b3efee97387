package com.galneza.module.init;

import android.content.Context;

import com.galneza.common.InitListener;
import com.galneza.config.GlobalConfig;
import com.galneza.data.RequestHelper;
import com.galneza.data.params.ParamsBuilder;
import com.galneza.user.UserManager;
import com.galneza.utils.DeviceUtils;
import com.galneza.utils.DialogUtils;

/**
 * SDK 初始化：读取保存的用户，请求并应用初始化信息
 */
public class SdkInitializer {

    private final Context context;
    private final String appSecret;
    private final InitListener initListener;

    public SdkInitializer(Context context, String appSecret, InitListener initListener) {
        this.context = context;
        this.appSecret = appSecret;
        this.initListener = initListener;
    }

    public void start() {
        UserManager.getInstance().loadUsers(context);
        RequestHelper.send(RequestHelper.api().init(ParamsBuilder.signed(1, appSecret,
                "agent", DeviceUtils.getAgent(context))), result -> {
            DialogUtils.dismissLoading();
            if (result.isSuccess()) {
                GlobalConfig.applyInitInfo(context, result.getData());
                initListener.onSuccess();
            } else {
                initListener.onFail(result.getMessage());
            }
        });
    }
}
