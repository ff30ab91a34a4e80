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
 * 网络请求的唯一入口：HttpService 的 Retrofit 代理，服务器地址来自字符串资源 base_url
 */
public class HttpManager {

    private static HttpService sHttpService;

    public static synchronized HttpService getHttpService(Context context) {
        if (sHttpService == null) {
            final HttpUrl base = HttpUrl.get(context.getString(R.string.base_url));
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
