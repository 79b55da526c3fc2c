package com.zenvitor.template.demo.util.bodyseg;

public interface SegmentCallback {

    /**
     * BodySegmenter passes the response's foreground PNG here, base64-encoded.
     */
    void onSuccess(String foreground);

    /**
     * May receive null, because exception messages are passed on unchanged.
     */
    void onError(String err);
}
