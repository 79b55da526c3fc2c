/*
 * TextureView that measures itself to the ratio set by setAspectRatio, growing one side past the
 * given space rather than shrinking the other. With no ratio set, it takes the full size offered.
 */
package com.zenvitor.template.demo.view.camera2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 按预览尺寸的宽高比测量自身的 TextureView
 */
public class AutoFitTextureView extends TextureView {
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置宽高比, 如 3:4
     */
    public void setAspectRatio(int width, int height) {
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the specs whatever their mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Zero in either part means no ratio, which also keeps the divisions below from dividing
        // by zero.
        if (mRatioWidth == 0 || mRatioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (width < height * mRatioWidth / mRatioHeight) {
            // 铺满高度, 宽度超出部分裁掉
            setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
        } else {
            // Example for ratio 3:4: in 1080x1920, the width 1080 is below 1920*3/4 = 1440, so the
            // view measures 1440x1920. In 1080x1200, 1080 is not below 900, so it measures
            // 1080x1440. Integer division truncates.
            setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
        }
    }
}
