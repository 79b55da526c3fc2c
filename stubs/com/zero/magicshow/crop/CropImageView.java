// Stand-in for com.zero.magicshow.crop.CropImageView (MagicShow crop view, not served): shows a
// bitmap fitted into the view with a crop frame on top, free or held to an aspect ratio; the frame
// moves by dragging inside it and resizes by dragging a corner; getCroppedImage() cuts it out.
package com.zero.magicshow.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF frame = new RectF();
    private final float touchRadius;
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private int mode = -1; // -1 nothing, 0..3 a corner (left-top, right-top, right-bottom, left-bottom), 4 move
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetFrame();
    }

    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        if (fixedAspectRatio) resetFrame();
    }

    /** The part of the bitmap under the crop frame, in the bitmap's own pixels. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        RectF image = imageRect();
        float scale = bitmap.getWidth() / image.width();
        int x = Math.max(0, Math.round((frame.left - image.left) * scale));
        int y = Math.max(0, Math.round((frame.top - image.top) * scale));
        int w = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(frame.width() * scale)));
        int h = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(frame.height() * scale)));
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    /** Where the fitted bitmap lies in the view (bitmap pixels while the view has no size yet). */
    private RectF imageRect() {
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        if (getWidth() == 0 || getHeight() == 0) return new RectF(0, 0, bw, bh);
        float scale = Math.min(getWidth() / bw, getHeight() / bh);
        float left = (getWidth() - bw * scale) / 2, top = (getHeight() - bh * scale) / 2;
        return new RectF(left, top, left + bw * scale, top + bh * scale);
    }

    /** Whole image when free, else the largest centred frame of the ratio. */
    private void resetFrame() {
        if (bitmap == null) return;
        RectF image = imageRect();
        frame.set(image);
        if (fixedAspectRatio) {
            float w = image.width(), h = image.height();
            if (w / h > (float) aspectRatioX / aspectRatioY) {
                w = h * aspectRatioX / aspectRatioY;
            } else {
                h = w * aspectRatioY / aspectRatioX;
            }
            frame.set(image.centerX() - w / 2, image.centerY() - h / 2, image.centerX() + w / 2, image.centerY() + h / 2);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] cx = {frame.left, frame.right, frame.right, frame.left};
                float[] cy = {frame.top, frame.top, frame.bottom, frame.bottom};
                mode = frame.contains(x, y) ? 4 : -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - cx[i], y - cy[i]) <= touchRadius) mode = i;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 4) move(x - lastX, y - lastY);
                else if (mode >= 0) resize(x, y);
                invalidate();
                break;
            default:
                mode = -1;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void move(float dx, float dy) {
        RectF image = imageRect();
        dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, dx));
        dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /** Drags corner {@link #mode} to (x, y), the opposite corner staying put. */
    private void resize(float x, float y) {
        RectF image = imageRect();
        boolean left = mode == 0 || mode == 3, top = mode < 2;
        float ax = left ? frame.right : frame.left, ay = top ? frame.bottom : frame.top;
        float maxW = left ? ax - image.left : image.right - ax;
        float maxH = top ? ay - image.top : image.bottom - ay;
        float w = Math.min(maxW, Math.max(touchRadius, Math.abs(x - ax)));
        float h = Math.min(maxH, Math.max(touchRadius, Math.abs(y - ay)));
        if (fixedAspectRatio) {
            h = w * aspectRatioY / aspectRatioX;
            if (h > maxH) {
                h = maxH;
                w = h * aspectRatioX / aspectRatioY;
            }
        }
        frame.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }
}
