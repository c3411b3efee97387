package com.galneza.data.api;

import com.galneza.data.bean.InitInfo;
import com.galneza.data.bean.LoginResponse;
import com.galneza.data.net.result.ApiResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * SDK 服务器接口
 */
public interface SdkApiService {

    @FormUrlEncoded
    @POST("sdk/init")
    Observable<ApiResult<InitInfo>> init(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sdk/login")
    Observable<ApiResult<LoginResponse>> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sdk/pay")
    Observable<ApiResult<Map<String, String>>> pay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sdk/role")
    Observable<ApiResult<Map<String, String>>> reportRole(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sdk/userinfo")
    Observable<ApiResult<Map<String, String>>> queryUserInfo(
            @Field("trans_id") String transId, @Field("app_id") String appId, @Field("type") String type,
            @Field("sign") String sign, @Field("platform") String platform, @Field("debug") String debug,
            @Field("version") String version, @Field("user_id") String userId, @Field("sdk") String sdk);
}
