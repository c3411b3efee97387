package com.galneza.data.net;

import com.galneza.data.net.result.ApiResult;

import rx.Observable;

/**
 * 请求出错时给出失败的 ApiResult
 */
public class ResponseTransformer {

    public static <T> Observable.Transformer<ApiResult<T>, ApiResult<T>> create() {
        return observable -> observable.onErrorReturn(e -> new ApiResult<T>(-1, String.valueOf(e.getMessage()), null));
    }
}
