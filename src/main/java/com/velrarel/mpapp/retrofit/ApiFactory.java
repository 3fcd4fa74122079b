/*
 * Builds Retrofit clients for MpApiService and computes request signatures. getService lazily
 * creates one shared service whose client logs traffic and passes every request through
 * SignatureInterceptor. getServiceWithDateFormat builds a new service on every call, with a Gson
 * that parses yyyy-MM-dd HH:mm:ss dates and wraps each response body in a ProgressResponseBody.
 * signParams and sign both hash the salt, token, a millisecond timestamp and the literal app,
 * sorted before they are joined.
 */
package com.velrarel.mpapp.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velrarel.mpapp.c.BaseUrls;
import com.velrarel.mpapp.download.ProgressResponseBody;
import com.velrarel.mpapp.utils.Md5Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    /**
     * Salt included in every signature computed by signParams and sign.
     */
    private static String SIGN_SALT = "YOUR_SIGN_SALT";

    /**
     * Cached service, written only inside the synchronized block in getService.
     */
    private static MpApiService apiService;

    public static MpApiService getService() {
        // Locking on the class makes concurrent first callers create only one instance. Every call
        // takes the lock, even after the instance exists.
        synchronized (ApiFactory.class) {
            // The log level is read only on first creation. BODY logging is on only if
            // Log.isLoggable("ApiFactory", DEBUG) is true at that moment, and changing the
            // property later has no effect on the cached client. Connect, read and write timeouts
            // are each 10 seconds.
            if (apiService == null) {
                // log拦截器
                HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
                // token拦截器
                SignatureInterceptor tokenInterceptor = new SignatureInterceptor();
                // 设置log等级
                logInterceptor.setLevel(Log.isLoggable("ApiFactory", Log.DEBUG)
                        ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                // OKHttpClient
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(10000, TimeUnit.MILLISECONDS)
                        .readTimeout(10000, TimeUnit.MILLISECONDS)
                        .writeTimeout(10000, TimeUnit.MILLISECONDS)
                        .addInterceptor(logInterceptor)
                        .addInterceptor(tokenInterceptor)
                        .build();

                // Uses the default Gson converter and the RxJava2 adapter, so service methods can
                // return Observable or Flowable.
                Retrofit retrofit = new Retrofit.Builder()
                        .client(client)
                        .baseUrl(BaseUrls.apiUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();

                apiService = retrofit.create(MpApiService.class);
            }
        }
        return apiService;
    }



    /**
     * 创建有时间格式的Service
     */
    public static MpApiService getServiceWithDateFormat() {
        // Only the connect timeout is set here, so read and write use OkHttp defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response originalResponse = chain.proceed(request); // 方法确保啦Request会执行
                // Only the body is replaced. newBuilder keeps the code and headers of the original
                // response.
                ProgressResponseBody progressResponseBody = new ProgressResponseBody(originalResponse);
                return originalResponse.newBuilder().body(progressResponseBody).build();
            }
        }).build();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BaseUrls.apiUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Not cached: each call builds a new OkHttpClient and Retrofit.
        return retrofit.create(MpApiService.class);
    }

    // 签名
    public static void signParams(Map<String, Object> params, String token) {
        // The timestamp is milliseconds since the epoch as a decimal string. The same ts value is
        // put into params below, so the sent timestamp matches the one that was hashed.
        String ts = (new Date().getTime()) + "";
        String[] paramStrings = new String[] { SIGN_SALT, token,
                ts, "app" };

        // 按ASCII排序
        Arrays.sort(paramStrings);

        // Arrays.sort uses natural String order, so the join order depends on the values: a
        // digit-leading timestamp sorts before "app", for example. A null token makes the sort
        // throw NullPointerException.
        StringBuffer signBuffer = new StringBuffer();
        for (String p : paramStrings) {
            signBuffer.append(p);
        }

        // The MD5 of the joined string is stored under "sign", next to "ts".
        String signature = Md5Utils.md5(signBuffer.toString());
        // 签名
        params.put("sign", signature);
        // 时间戳
        params.put("ts", ts);
    }

    /**
     * Does the same computation as signParams but returns only the hash. The timestamp it used
     * stays local and is not returned to the caller.
     */
    public static String sign(String token) {
        String ts = (new Date().getTime()) + "";
        String[] paramStrings = new String[] { SIGN_SALT, token,
                ts, "app" };

        // 按ASCII排序
        Arrays.sort(paramStrings);

        StringBuffer signBuffer = new StringBuffer();
        for (String p : paramStrings) {
            signBuffer.append(p);
        }

        return Md5Utils.md5(signBuffer.toString());
    }
}
