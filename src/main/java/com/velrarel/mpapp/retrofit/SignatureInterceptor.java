/*
 * OkHttp interceptor that adds the field merchant=android to form-encoded POST bodies. Other
 * requests are rebuilt with their original URL and sent unchanged. The existing FormBody and the
 * extra field are each serialized to url-encoded text, joined with & and sent as a new
 * application/x-www-form-urlencoded body.
 */
package com.velrarel.mpapp.retrofit;

import android.text.TextUtils;

import com.velrarel.mpapp.utils.Md5Utils;

import java.io.IOException;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignatureInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder newRequestBuilder = oldRequest.newBuilder();
        // Only POST requests with a FormBody are changed. Multipart, JSON or other bodies are
        // forwarded as they are.
        if (TextUtils.equals("POST", oldRequest.method())){
            RequestBody requestBody = oldRequest.body();
            if (requestBody instanceof FormBody){
                // 追加 merchant 参数
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("merchant", "android");
                FormBody signBody = builder.build();
                String oldParamsStr = bodyToString(requestBody);
                String signParamsStr = bodyToString(signBody);
                // For example, the body "a=1&b=2" becomes "a=1&b=2&merchant=android". An empty
                // form becomes "merchant=android" with no leading &.
                String allEncode = oldParamsStr+(oldParamsStr.length()>0?"&":"")+signParamsStr;
                newRequestBuilder.post(RequestBody.create(MediaType
                        .parse("application/x-www-form-urlencoded"), allEncode));
            }
        }

        // The URL is set to the original URL again, so only the body can differ.
        Request newRequest = newRequestBuilder
                .url(oldRequest.url())
                .build();

        return chain.proceed(newRequest);
    }


    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8 text. A null body gives an
     * empty string.
     */
    private String bodyToString(RequestBody request){
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            return "did not work";
        }
    }


    private String generateNonce() {
        return Md5Utils.md5(String.valueOf(new Random().nextInt(10000)));
    }
}
