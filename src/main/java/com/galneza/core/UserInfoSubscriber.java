package com.galneza.core;

import com.galneza.data.net.result.ApiResult;

import java.util.Map;

import rx.Subscriber;

/**
 * 用户信息查询结果（成功或失败）交给用户信息回调
 */
class UserInfoSubscriber extends Subscriber<ApiResult<Map<String, String>>> {

    @Override
    public void onNext(ApiResult<Map<String, String>> result) {
        SjyxSdk.getInstance().sendMessageWithObj(SjyxSdk.MSG_USER_INFO, result);
    }

    @Override
    public void onError(Throwable e) {
        onNext(new ApiResult<Map<String, String>>(-1, String.valueOf(e), null));
    }

    @Override
    public void onCompleted() {
    }
}
