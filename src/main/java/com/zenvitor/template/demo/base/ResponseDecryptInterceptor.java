/*
 * OkHttp interceptor that checks successful responses for whitelisted URLs. It reads the JSON
 * body, and when code is 200 it compares objKey with SignUtils.sign of the data string. On a
 * match, data is parsed and added under obj. On a mismatch, the whole body is replaced by a code
 * -1 error object. Bodies that are not JSON, carry another code, or fail to read are returned as
 * received.
 */
package com.zenvitor.template.demo.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvitor.template.demo.session.SignUtils;
import com.zenvitor.template.demo.session.UrlWhitelist;

/**
 * 拦截白名单内接口的返回值，校验签名后处理
 */
public class ResponseDecryptInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        // The request always goes out unchanged, and only the response may be rewritten.
        Response response = chain.proceed(request);

        if (UrlWhitelist.isWhitelisted(httpUrl.toString()) && response.isSuccessful()) {
            //只有请求成功，且请求白名单内的url才拦截处理返回值

            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                try {
                    BufferedSource source = responseBody.source();
                    // Buffers the whole body, then reads a clone of the buffer, so the original
                    // body still holds all bytes when the response is returned unchanged.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = StandardCharsets.UTF_8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        // Uses the charset from Content-Type when given, and falls back to UTF-8.
                        charset = contentType.charset(charset);
                    }
                    String bodyString = buffer.clone().readString(charset);
                    try {
                        JSONObject jsonObject = new JSONObject(bodyString);
                        // optInt gives 0 when code is missing or not numeric, so such bodies take
                        // the unchanged path.
                        int code = jsonObject.optInt("code");
                        if(code == 200){
                            String dataStr = jsonObject.optString("data");
                            //验证签名
                            String md5 = SignUtils.sign(dataStr);
                            if(TextUtils.equals(jsonObject.optString("objKey"), md5)){
                                // Expects data to hold a JSON object. Any other text throws
                                // JSONException, and the original response is returned.
                                JSONObject obj = new JSONObject(dataStr);
                                jsonObject.put("obj", obj);
                                //接口响应数据正常（验证签名通过、code为200）
                                ResponseBody resultResponseBody = ResponseBody.create(contentType, jsonObject.toString());
                                return response.newBuilder().body(resultResponseBody).build();
                            }else {
                                //签名验证失败，返回登录失败
                                Log.d("testXX", "=================登录失败，请检查您的账号信息！==================");
                                JSONObject jsonObject1 = new JSONObject();
                                // The replacement keeps the HTTP success status, so callers see
                                // the failure only through code -1 and msg.
                                jsonObject1.put("code",-1);
                                jsonObject1.put("msg","登录失败，请检查您的账号信息！");
                                ResponseBody resultResponseBody = ResponseBody.create(contentType, jsonObject1.toString());
                                return response.newBuilder().body(resultResponseBody).build();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The original body is still intact here because only the clone was read.
                        return response;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return response;
                }
            } else {
                // A null body is only logged, and the response falls through unchanged.
                Log.i("ResponseInterceptor", "onHttpResultResponse: 响应体为空");
            }
        }

        return response;
    }
}
