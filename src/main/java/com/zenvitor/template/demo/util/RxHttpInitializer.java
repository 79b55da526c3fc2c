/*
 * Installs one global RxHttp client at startup. It keeps cookies in a directory under the external
 * cache and sets 120-second connect, read and write timeouts. It adds two interceptors, turns on
 * debug logging and sets a response cache that is read only when a network request fails.
 */
package com.zenvitor.template.demo.util;

import android.app.Application;

import com.zenvitor.template.demo.base.ParamEncryptInterceptor;
import com.zenvitor.template.demo.base.ResponseDecryptInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

/**
 * 初始化RxHttp
 */
public class RxHttpInitializer {
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder().build();


    public static void initRxHttp(Application application) {
        File cookiePath = new File(application.getExternalCacheDir(), "RxHttpCookie");
        RxHttp.init(new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookiePath))
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .addInterceptor(new ParamEncryptInterceptor())
                .addInterceptor(new ResponseDecryptInterceptor())
                .build());// 设置全局OkHttp

        RxHttp.setDebug(true, true);

        File cacheDirectory = new File(application.getExternalCacheDir(), "RxHttpCache");

        // 100K字节的缓存
        RxHttpPlugins.setCache(cacheDirectory, 100 * 1000, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        // Requests that differ only in the time parameter map to the same cache key.
        RxHttpPlugins.setExcludeCacheKeys("time");


    }

}
