/*
 * Base for all stickers: content lies in its own box from (0,0) to width and height, and one
 * matrix maps that box into the sticker view. Drawing, corner and centre lookup and hit testing
 * all go through this one matrix, so setting it moves all of them together.
 */
package com.zenvitor.template.demo.view.stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * 贴纸：自身坐标系中 (0,0)-(宽,高) 的内容, 经 matrix 映射到贴纸视图上
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        // Copies the values into the owned matrix, so callers can keep reusing their own Matrix,
        // as StickerView does with moveMatrix.
        this.matrix.set(matrix);
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /** 在自身坐标系中绘制 */
    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** 四个角在视图中的位置: 左上, 右上, 左下, 右下 (x, y 交替) */
    public float[] getMappedBoundPoints() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(center);
        return new PointF(center[0], center[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to zero, makes the sticker
        // untouchable instead of throwing.
        if (!matrix.invert(inverse)) return false;
        float[] point = {x, y};
        // Mapping the touch back into the sticker's own box lets a rotated or scaled sticker use a
        // plain rectangle test.
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
