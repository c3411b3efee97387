package com.galneza.common;

import android.app.Activity;
import android.util.Log;

import com.galneza.config.GlobalConfig;
import com.galneza.core.SjyxSdk;
import com.galneza.data.RequestHelper;
import com.galneza.data.params.ParamsBuilder;
import com.galneza.pay.SjyxPaymentInfo;

/**
 * SDK 的静态入口
 */
public class Sjyx {

    public static void startWelcomanie(Activity activity) {
        SjyxSdk.showWelcome(activity);
    }

    public static void payment(Activity activity, SjyxPaymentInfo payInfo, ApiListenerInfo apiListener) {
        SjyxSdk.getInstance().pay(activity, payInfo, apiListener);
    }

    // 上报角色信息，以 appKey 与 sessionKey 签名
    public static void setExtData(Activity activity, String type, String sceneId, String roleId,
                                  String roleName, String roleLevel, String zoneId, String zoneName,
                                  String balance, String vip, String partyName,
                                  long roleCreateTime, long roleUpdateTime) {
        RequestHelper.send(RequestHelper.api().reportRole(ParamsBuilder.signed(4, GlobalConfig.sessionKey,
                "token", GlobalConfig.userToken, "type", type, "scene_id", sceneId, "role_id", roleId,
                "role_name", roleName, "role_level", roleLevel, "zone_id", zoneId, "zone_name", zoneName,
                "balance", balance, "vip", vip, "party_name", partyName,
                "role_create_time", roleCreateTime, "role_update_time", roleUpdateTime)),
                result -> Log.d("Sjyx", "setExtData: " + result));
    }
}
