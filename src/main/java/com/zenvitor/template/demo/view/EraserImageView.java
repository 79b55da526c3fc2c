/*
 * Shows a bitmap that the user either erases with finger strokes or pans, zooms and rotates,
 * depending on the erase flag. setBitmap keeps the source bitmap and builds an editable ARGB copy,
 * which is what the view displays. Strokes are drawn into that copy in bitmap coordinates, found
 * by inverting the display matrix, and each finished stroke is stored with its width. undo and
 * reset rebuild the copy from the source, and undo then replays every stored stroke but the last.
 * Touches are handled only by the public onTouch, which the owner has to feed, and setBitmap must
 * run before erasing or reset.
 */
package com.zenvitor.template.demo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.LinkedList;

public class EraserImageView extends AppCompatImageView {
    private Paint mPaint;
    private Path mPath;
    /**
     * Stroke width in bitmap pixels, since strokes are drawn straight onto the bitmap; on screen a
     * stroke looks wider or thinner as the view zooms.
     */
    private float mSize = 5f;
    private Bitmap mBitmap;
    private Canvas mCacheCanvas;
    private DrawCallBack mDrawCallBack;
    private boolean mIsErase;
    private Bitmap mCacheBitmap;
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    private int mMode = NONE;
    private final Matrix mMatrix = new Matrix();
    /**
     * Display matrix captured when a gesture starts; each move rebuilds mMatrix from it, so
     * changes do not compound from event to event.
     */
    private final Matrix mSavedMatrix = new Matrix();
    /**
     * Finger spacing and angle at the moment the second finger touched, used as the baselines for
     * zoom and rotation.
     */
    private float mDist = 1f;
    private float mOldRotation = 0;
    private final PointF mPrePoint = new PointF();
    private final PointF mMidPoint = new PointF();

    public EraserImageView(Context context) {
        super(context);
        init();
    }

    public EraserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EraserImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private final LinkedList<RecordPath> mRecordPaths = new LinkedList<>();

    private void init() {
        mPaint = new Paint();
        mPaint.setAlpha(0);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // DST_IN multiplies the destination by the source alpha, which is 0 here, so each pixel
        // under a stroke becomes fully transparent; drawing the same path again changes nothing
        // further.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * 确定两个手指之间的中点
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * 计算旋转的角度
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 计算两个手指之间的距离
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public Bitmap getBitmap() {
        return Bitmap.createBitmap(mCacheBitmap);
    }

    public boolean isDoErase() {
        return mRecordPaths.size() > 0;
    }

    public void onTouch(MotionEvent event) {
        // The inverse maps touch coordinates from view space back into bitmap space, so strokes
        // land on the pixels under the finger whatever the current pan, zoom or rotation.
        Matrix matrixInvert = new Matrix();
        matrixInvert.set(mMatrix);
        matrixInvert.invert(matrixInvert);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSavedMatrix.set(mMatrix);
                mPrePoint.set(event.getX(), event.getY());
                float[] pointF = new float[2];
                pointF[0] = mPrePoint.x;
                pointF[1] = mPrePoint.y;
                matrixInvert.mapPoints(pointF);
                // A path is started on every down, even outside erase mode, but it is stored only
                // when an up arrives in erase mode.
                mPath = new Path();
                mPath.moveTo(pointF[0], pointF[1]);
                mMode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mDist = spacing(event);
                mOldRotation = rotation(event);
                // Fingers 10px apart or closer leave the mode unchanged, so a drag keeps going;
                // the baselines are stored anyway.
                if (spacing(event) > 10f) {
                    mSavedMatrix.set(mMatrix);
                    midPoint(mMidPoint, event);
                    mMode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Erase mode takes precedence over drag and zoom, so while it is on, fingers draw
                // and never move the image.
                if (mIsErase) {
                    float[] pres = new float[2];
                    pres[0] = mPrePoint.x;
                    pres[1] = mPrePoint.y;
                    float[] curs = new float[2];
                    curs[0] = event.getX();
                    curs[1] = event.getY();
                    matrixInvert.mapPoints(pres);
                    matrixInvert.mapPoints(curs);
                    mPaint.setStrokeWidth(mSize);
                    mPrePoint.set(event.getX(), event.getY());
                    if (mPath != null) {
                        mPath.lineTo(curs[0], curs[1]);
                        // The whole path so far is redrawn on each move; since DST_IN with alpha 0
                        // only clears, repeating the older segments is harmless.
                        mCacheCanvas.drawPath(mPath, mPaint);
                    }
                    setImageBitmap(mCacheBitmap);
                } else if (mMode == DRAG) {
                    mMatrix.set(mSavedMatrix);
                    mMatrix.postTranslate(event.getX() - mPrePoint.x, event.getY() - mPrePoint.y);
                } else if (mMode == ZOOM) {
                    float newRotation = rotation(event);
                    float rotation = (newRotation - mOldRotation) / 2;
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        mMatrix.set(mSavedMatrix);
                        float scale;
                        // Scale moves halfway from 1 toward the finger ratio. Spreading from 100px
                        // to 200px gives ratio 2 and scale 1.5; pinching to 50px gives ratio 0.5
                        // and scale 0.75. Rotation is halved the same way, and both act about the
                        // midpoint taken at the second touch.
                        if ((newDist / mDist) > 1) {
                            scale = 1 + (((newDist / mDist) - 1) / 2);
                        } else {
                            scale = 1 - ((1 - (newDist / mDist)) / 2);
                        }
                        mMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
                        mMatrix.postRotate(rotation, mMidPoint.x, mMidPoint.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a stroke that was actually begun is recorded, with the width current at
                // release; then the callback learns that the history is non-empty.
                if (mIsErase) {
                    if (null != mPath) {
                        RecordPath record = new RecordPath();
                        record.size = mSize;
                        record.path = mPath;
                        mRecordPaths.add(record);
                        doCallBack();
                        mPath = null;
                    }
                }
                mMode = NONE;
                break;
            default:
                break;
        }
        setImageMatrix(mMatrix);
        invalidate();
    }

    public void reset() {
        // Rebuilds the copy from the untouched source and clears the stroke history, so undo has
        // nothing left to remove.
        setCoverBitmap(mBitmap, true);
        setImageBitmap(mCacheBitmap);
        doCallBack();
    }

    public void setBitmap(Bitmap bitmap, boolean isCenter) {
        // The previous source bitmap is recycled before the new one is kept, so callers must not
        // use it afterwards.
        if (null != mBitmap && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        mBitmap = bitmap;
        setCoverBitmap(mBitmap, true);
        setImageBitmap(mCacheBitmap);
        if (isCenter) {
            // Centring needs the view's width and height, so it is queued with post to run later
            // on the UI thread rather than now.
            post(this::center);
        }
    }

    /**
     * 设置回调
     *
     * @param drawCallBack /
     */
    public void setDrawCallBack(DrawCallBack drawCallBack) {
        mDrawCallBack = drawCallBack;
    }

    public void setErase(boolean isErase) {
        mIsErase = isErase;
    }

    /**
     * 设置笔刷大小
     *
     * @param size /
     */
    public void setSize(float size) {
        mSize = size;
    }

    public void undo() {
        if (mRecordPaths.isEmpty()) {
            return;
        }
        // The copy is rebuilt without clearing the history; then the last stroke is dropped and
        // the rest are redrawn oldest first, each with its own width.
        setCoverBitmap(mBitmap, false);
        mRecordPaths.removeLast();
        for (RecordPath record : mRecordPaths) {
            mPaint.setStrokeWidth(record.size);
            mCacheCanvas.drawPath(record.path, mPaint);
        }
        setImageBitmap(mCacheBitmap);
        doCallBack();
    }

    private void setCoverBitmap(Bitmap bitmap, boolean isClear) {
        if (null != mCacheBitmap && !mCacheBitmap.isRecycled()) {
            mCacheBitmap.recycle();
            mCacheBitmap = null;
            mCacheCanvas = null;
        }
        // ARGB_8888 keeps an alpha channel, which erased pixels need in order to turn transparent.
        mCacheBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mCacheCanvas = new Canvas();
        mCacheCanvas.setBitmap(mCacheBitmap);
        mCacheCanvas.drawBitmap(bitmap, 0, 0, null);
        if (isClear) {
            mRecordPaths.clear();
        }
    }

    private void center() {
        mMatrix.reset();
        final float viewWidth = getWidth();
        final float viewHeight = getHeight();
        final float imageWidth = mBitmap.getWidth();
        final float imageHeight = mBitmap.getHeight();
        // A larger image is shrunk to fit inside the view; a smaller one keeps scale 1 and is only
        // centred. For 2000x1000 in a 1000x1000 view the image's ratio is wider (2 > 1), so scale
        // is 0.5, dx is 0 and dy is 250.
        if (imageWidth > viewWidth || imageHeight > viewHeight) {
            float scale;
            if (1.0f * imageWidth / imageHeight > 1.0f * viewWidth / viewHeight) {
                scale = 1.0f * viewWidth / imageWidth;
            } else {
                scale = 1.0f * viewHeight / imageHeight;
            }
            mMatrix.postScale(scale, scale);
            float dx = (viewWidth - imageWidth * scale) / 2;
            float dy = (viewHeight - imageHeight * scale) / 2;
            mMatrix.postTranslate(dx, dy);
        } else {
            float dx = (viewWidth - imageWidth) / 2;
            float dy = (viewHeight - imageHeight) / 2;
            mMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mMatrix);
    }

    private void doCallBack() {
        if (null == mDrawCallBack) {
            return;
        }
        mDrawCallBack.hasDraw(mRecordPaths.size() > 0);
    }

    /**
     * One finished stroke, in bitmap coordinates, with the width it was drawn at.
     */
    private static class RecordPath {
        float size;
        Path path;
    }

    public interface DrawCallBack {

        void hasDraw(boolean hasDraw);
    }
}
