package com.galneza.data.net;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 按服务器类型缓存 Retrofit 实例。
 */
public class RetrofitFactory {

    // 服务器地址：系统属性 sjyx.server，默认为本机
    public static final String BASE_URL = System.getProperty("sjyx.server", "http://127.0.0.1:18089/");

    private static final RetrofitFactory instance = new RetrofitFactory();
    private final Map<Integer, Retrofit> retrofits = new HashMap<>();

    public static RetrofitFactory getInstance() {
        return instance;
    }

    public synchronized Retrofit getRetrofit(int type) {
        return retrofits.computeIfAbsent(type, t -> new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build());
    }
}
