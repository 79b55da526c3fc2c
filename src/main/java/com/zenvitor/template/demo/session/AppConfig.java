/*
 * Holds app-wide settings in static fields: the Umeng key, the customer-service QQ and whether it
 * has been fetched. The base URL comes from a string resource, so App must be created before
 * getBaseUrl runs. fetchSupportQq fills the QQ fields asynchronously, and getErrorMessage maps
 * sign-in status codes to text.
 */
package com.zenvitor.template.demo.session;

import com.google.gson.JsonObject;
import com.yiganza.enozhhu.hagjan.R;
import com.zenvitor.template.demo.App;

import rxhttp.wrapper.param.RxHttp;

/**
 * App-wide settings: the backend's base URL, the analytics key and the customer-service QQ.
 */
public class AppConfig {
    /** Umeng AppKey; the server's ad config may replace it. */
    public static String appId = "YOUR_UMENG_APPKEY";
    /** The customer-service QQ is fetched at start-up and shown on the about page once fetched. */
    public static boolean initialized = false;
    public static String supportQq = "";

    /** The backend's base URL (string resource {@code base_url}); relative api/... paths resolve against it. */
    public static String getBaseUrl() {
        return App.getInstance().getString(R.string.base_url);
    }

    /**
     * Not tied to any lifecycle; only a code 200 answer stores obj.qq and sets initialized, while
     * other codes and errors leave both as they were.
     */
    public static void fetchSupportQq() {
        RxHttp.postForm("api/getSupportQq")
                .add("appid", "YOUR_APP_ID")
                .asClass(JsonObject.class)
                .subscribe(json -> {
                    // A missing code, obj or qq key throws inside this consumer, and RxJava passes
                    // the exception to the error consumer.
                    if (json.get("code").getAsInt() == 200) {
                        supportQq = json.getAsJsonObject("obj").get("qq").getAsString();
                        initialized = true;
                    }
                }, Throwable::printStackTrace);
    }

    /** Text for a HUAWEI ID sign-in status code. */
    public static String getErrorMessage(int statusCode) {
        switch (statusCode) {
            case 2002:
                return "应用尚未授权，请重新登录";
            case 2003:
                return "调用参数不合法";
            case 2005:
                return "网络错误，请检查网络后重试";
            case 2009:
                return "华为帐号服务器请求失败";
            case 2012:
                return "已取消登录";
            case 2013:
                return "正在登录中，请勿重复登录";
            default:
                // Other codes fall back to the number; for example, 2001 gives 错误码:2001.
                return "错误码:" + statusCode;
        }
    }
}
