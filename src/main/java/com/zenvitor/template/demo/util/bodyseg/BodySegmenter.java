/*
 * Sends the image at a path to AipBodyAnalysis.bodySeg and reports the result through a
 * SegmentCallback. onSuccess gets a non-empty foreground string. An empty foreground, an error
 * response, an unrecognised response or any exception inside the try block goes to onError with a
 * message.
 */
package com.zenvitor.template.demo.util.bodyseg;

import android.text.TextUtils;

import com.baidu.aip.bodyanalysis.AipBodyAnalysis;
import com.zenvitor.template.demo.util.ImageUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class BodySegmenter {
    /**
     * 对图像进行分割。
     *
     * @param callback 结果获取回调
     * @param imgPath  图像路径
     */
    public static void segment(SegmentCallback callback, String imgPath) {
        try {
            String APP_ID = "YOUR_APP_ID";
            String API_KEY = "YOUR_API_KEY";
            String SECRET_KEY = "YOUR_SECRET_KEY";
            AipBodyAnalysis client = new AipBodyAnalysis(APP_ID, API_KEY, SECRET_KEY);

            // 传入可选参数调用接口
            HashMap<String, String> options = new HashMap<>();

            // The compressed form of the file is what bodySeg receives as its image argument; the
            // options map stays empty.
            String image = ImageUtils.compressImageFile(imgPath, 4096, 1024 * 1024 * 4);

            JSONObject res = client.bodySeg(image, options);
            System.out.println(res.toString());
            // With a null callback the request still runs, but no outcome is reported.
            if (null != callback) {
                if (res.has("foreground")) {
                    String foreground = res.getString("foreground");
                    if (TextUtils.isEmpty(foreground)) {
                        callback.onError("未识别到人像！");
                    } else {
                        callback.onSuccess(foreground);
                    }
                } else if (res.has("error_msg")) {
                    // A response with error_msg but no error_code makes getInt throw, and the
                    // catch block then reports the exception message. Code 17 with message abc is
                    // reported as 17：abc！.
                    int errCode = res.getInt("error_code");
                    String errorMsg = res.getString("error_msg");
                    if (TextUtils.isEmpty(errorMsg)) {
                        callback.onError("未知错误！");
                    } else {
                        callback.onError(errCode + "：" + errorMsg + "！");
                    }
                } else {
                    callback.onError("未知错误！");
                }
            }
        } catch (Exception e) {
            if (null != callback) {
                callback.onError(e.getMessage());
            }
        }
    }
}
