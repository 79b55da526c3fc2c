package com.zenvitor.template.demo.util.bodyseg;

public interface SegmentCallback {

    /**
     * BodySegmenter passes the response's foreground string here, not a file path.
     */
    void onSuccess(String resultPath);

    /**
     * May receive null, because exception messages are passed on unchanged.
     */
    void onError(String err);
}
