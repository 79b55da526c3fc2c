/*
 * OkHttp interceptor that rewrites form requests whose URL passes UrlWhitelist.isWhitelisted. Each
 * field value is replaced by RsaUtils.encrypt of its decoded value, the method is kept, and all
 * other requests go on unchanged.
 */
package com.zenvitor.template.demo.base;

import android.text.TextUtils;

import com.zenvitor.template.demo.session.RsaUtils;
import com.zenvitor.template.demo.session.UrlWhitelist;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamEncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        if (UrlWhitelist.isWhitelisted(request.url().toString())) {
            //只对白名单内的接口加密表单参数

            Request.Builder requestBuilder = request.newBuilder();
            if(request.body() instanceof FormBody){
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    // Names and values are decoded because FormBody stores them form-encoded and
                    // FormBody.Builder.add encodes them again. Without this, "a b" would be
                    // encrypted as "a+b".
                    String decodeValue = URLDecoder.decode(formBody.encodedValue(i));
                    String decodeKey = URLDecoder.decode(formBody.encodedName(i));
                    String encryptStr = RsaUtils.encrypt(decodeValue);
                    // A pair with an empty name or an empty encrypted result is left out of the
                    // new body. The kept names and values are trimmed.
                    if (!TextUtils.isEmpty(decodeKey) && !TextUtils.isEmpty(encryptStr)) {
                        formBodyBuilder.add(decodeKey.trim(), encryptStr.trim());
                    }
                }
                // Only the body is swapped, and the original HTTP method is reused with it.
                requestBuilder.method(request.method(), formBodyBuilder.build());
            }
            return chain.proceed(requestBuilder.build());
        }

        return chain.proceed(request);
    }
}
