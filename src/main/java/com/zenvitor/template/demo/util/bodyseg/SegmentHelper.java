/*
 * Takes the same arguments as BodySegmenter.segment but returns at once, using neither.
 */
package com.zenvitor.template.demo.util.bodyseg;

public final class SegmentHelper {
    // 空实现，不会调用回调
    public static void segment(SegmentCallback callback, String imgPath) {
    }
}
