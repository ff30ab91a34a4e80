/*
 * Builds and caches the one Retrofit proxy for HttpService. On each call it resolves the server
 * address: the base_url system property if set, otherwise the base_url string resource. The proxy
 * is rebuilt only when that address differs from the one it was built for. Calls are synchronized,
 * so two threads cannot build it at once.
 */
package com.privitro.taolischool.common.http;

import android.content.Context;

import com.privitro.taolischool.R;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求的唯一入口：HttpService 的 Retrofit 代理。服务器地址来自字符串资源 base_url，
 * 系统属性 base_url 可以改写它（测试把替身服务器放在空闲端口上）
 */
public class HttpManager {

    private static HttpService sHttpService;
    private static String sBaseUrl;

    public static synchronized HttpService getHttpService(Context context) {
        String baseUrl = System.getProperty("base_url", context.getString(R.string.base_url));
        if (sHttpService == null || !baseUrl.equals(sBaseUrl)) {
            sBaseUrl = baseUrl;
            // HttpUrl.get throws IllegalArgumentException for an address it cannot parse, and the
            // cached proxy is then not replaced.
            final HttpUrl base = HttpUrl.get(baseUrl);
            // Absolute addresses in HttpService (scanLogin) go to the configured server as well.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        HttpUrl url = request.url().newBuilder()
                                .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                        return chain.proceed(request.newBuilder().url(url).build());
                    })
                    .build();
            sHttpService = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpService.class);
        }
        return sHttpService;
    }
}
