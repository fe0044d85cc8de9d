/*
 * Builds one Retrofit ApiService on an OkHttp client with a disk cache, rewritten request headers,
 * a response-decrypting interceptor, and Gson and RxJava2 support. getApiService creates it
 * lazily. The constructor does the work and stores the service in the static field as a side
 * effect, so the constructed object itself is discarded. Requests pass the cache, header, decrypt
 * and log interceptors in that order, and responses come back through them in reverse.
 */
package com.brarorel.app.net;

import android.content.Context;
import android.os.Environment;
import android.webkit.WebSettings;

import app.net.interceptor.DecryptResponseInterceptor;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHttpUtil {
    //单例
    public static volatile ApiService apiService;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once it is set, and
     * the second null check stops two threads from each building a service.
     */
    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (RetrofitHttpUtil.class) {
                if (apiService == null) {
                    new RetrofitHttpUtil();
                }
            }
        }
        return apiService;
    }


    public RetrofitHttpUtil() {
        Context appContext = ChaApplication.appContext;
        File baseFile = null;
        // The external cache directory is used only when it exists and storage is mounted;
        // otherwise the internal cache directory is used.
        if (appContext.getExternalCacheDir() != null && Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            baseFile = new File(appContext.getExternalCacheDir().toString());
        } else {
            baseFile = new File(appContext.getCacheDir().toString());
        }

        // 50 * 1024 * 1024 = 52,428,800 bytes, the most the httpCache directory may hold.
        long cacheSize = 50 * 1024 * 1024; //50mb
        File cacheFile = new File(baseFile, "httpCache");
        Cache cache = new Cache(cacheFile, cacheSize);
        // Offline requests get CacheControl.FORCE_CACHE and online ones CacheControl.FORCE_NETWORK.
        Interceptor cacheInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (!AppUtils.isNetworkConnected(appContext)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                } else if (AppUtils.isNetworkConnected(appContext)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_NETWORK)
                            .build();
                }
                Response response = chain.proceed(request);
                // Only while online is the response given a 60 second max-age. At the network
                // layer this is the header OkHttp's cache sees when storing the response, which
                // lets later FORCE_CACHE requests be served from disk.
                if (AppUtils.isNetworkConnected(appContext)) {
                    response = response.newBuilder()
                            .removeHeader("Pragma")
                            .header("Cache-Control", "public,max-age=" + 60) //60s
                            .build();
                }
                return response;
            }
        };

        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The old User-Agent is removed before the new one is added so that only one value
                // is sent; Accept and Content-Type are added, not replaced.
                Request.Builder builder = chain.request()
                        .newBuilder()
                        .removeHeader("User-Agent")//移除旧的
                        .addHeader("User-Agent", getUserAgent(appContext))//添加真正的头部
                        .addHeader("Accept", "application/octet-stream")
                        .addHeader("Content-Type", "application/octet-stream; charset=utf-8")
                        ;
                Request request = builder.build();
                return chain.proceed(request);
            }
        };

        DecryptResponseInterceptor decryptInterceptor = DecryptResponseInterceptor.INSTANCE;
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Connect timeout is 15 s and read and write timeouts are 20 s each; a timeout surfaces as
        // SocketTimeoutException. The cache interceptor is registered both as an application and
        // as a network interceptor, so it runs once around the whole call and again around each
        // network exchange. Level NONE on the logger means it logs nothing.
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(headerInterceptor)
                .addInterceptor(decryptInterceptor)
                .addInterceptor(logInterceptor)
                .cache(cache)
                .build();
        // The app.baseUrl system property, when set, overrides the default base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("app.baseUrl", "https://api.service.example"))
                .addConverterFactory(GsonConverterFactory.create())//添加数据转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加rxjava支持
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 获取UA（UserAgent即用户代理，） 网络通信时传给服务端，表示请求者的身份
     */
    public String getUserAgent(Context context) {
        // WebSettings.getDefaultUserAgent can throw, in which case the http.agent system property
        // is used instead.
        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            // OkHttp rejects header values with control or non-ASCII characters, so only codes 32
            // to 126 are kept and every other character becomes hex text. A tab (9) becomes "0x09"
            // and U+4E2D becomes "0x4e2d", because %#04x pads to four characters including the
            // prefix but never truncates.
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("%#04x", (int) c));
            }
        }
        String retStr = sb.toString();
        return retStr;
    }

}
