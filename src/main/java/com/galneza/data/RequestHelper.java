package com.galneza.data;

import android.content.Context;
import android.util.Log;

import com.galneza.data.api.SdkApiService;
import com.galneza.data.net.ResponseTransformer;
import com.galneza.data.net.RetrofitFactory;
import com.galneza.data.net.result.ApiResult;

import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 请求辅助：流水号；io 线程请求，主线程交付
 */
public class RequestHelper {

    private static final RequestHelper instance = new RequestHelper();
    private final AtomicLong sequence = new AtomicLong();

    public static RequestHelper getInstance() {
        return instance;
    }

    // 每次调用都不同
    public String getTransId(int type) {
        return type + "" + System.currentTimeMillis() + sequence.incrementAndGet();
    }

    public void onPause(Context context) {
        Log.d("RequestHelper", "onPause, requests sent: " + sequence.get());
    }

    public static SdkApiService api() {
        return RetrofitFactory.getInstance().getRetrofit(1).create(SdkApiService.class);
    }

    public static <T> void send(Observable<ApiResult<T>> request, Action1<ApiResult<T>> onResult) {
        request.subscribeOn(Schedulers.io())
                .compose(ResponseTransformer.<T>create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult);
    }
}
