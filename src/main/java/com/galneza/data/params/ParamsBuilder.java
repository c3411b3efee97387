package com.galneza.data.params;

import android.content.Context;

import com.galneza.config.GlobalConfig;
import com.galneza.data.RequestHelper;
import com.galneza.data.net.codec.ParamEncoder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class ParamsBuilder {

    public static String buildUserInfoParams(Context context, int appId, String userId, String imei,
                                             String userPass, String money, String source, String orderNo,
                                             String product, String type, String cp_params, String payType,
                                             String backUrl) {
        return join(of("app_id", appId, "user_id", userId, "imei", imei, "user_pass", userPass,
                "money", money, "source", source, "order_no", orderNo, "product", product, "type", type,
                "cp_params", cp_params, "pay_type", payType, "back_url", backUrl));
    }

    // 加上 app_id、trans_id，以 appKey 和 key 签名
    public static Map<String, String> signed(int transType, String key, Object... keyValues) {
        Map<String, String> params = of("app_id", GlobalConfig.appId,
                "trans_id", RequestHelper.getInstance().getTransId(transType));
        params.putAll(of(keyValues));
        params.put("sign", ParamEncoder.encode(join(params), GlobalConfig.appKey, key));
        return params;
    }

    private static Map<String, String> of(Object... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        return params;
    }

    private static String join(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
