/*
 * Keeps a list of stickers drawn over the layout's children and edits the one held in
 * handlingSticker. A touch on it drags it, a second finger scales and rotates it around the
 * fingers' midpoint, and a touch on one of the four corner icons hands the gesture to that icon's
 * event. Every gesture saves the sticker's matrix in downMatrix when it starts and rebuilds
 * moveMatrix from it on each move, so changes don't add up across moves. The public methods act on
 * handlingSticker; zoomAndRotateCurrentSticker also reads the pivot, distance and angle saved on
 * the icon's touch down.
 */
package com.zenvitor.template.demo.view.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.yiganza.enozhhu.hagjan.R;
import com.zenvitor.template.demo.view.stickers.event.DeleteIconEvent;
import com.zenvitor.template.demo.view.stickers.event.EditIconEvent;
import com.zenvitor.template.demo.view.stickers.event.FlipHorizontallyEvent;
import com.zenvitor.template.demo.view.stickers.event.ZoomIconEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 贴纸视图：拖动、双指缩放旋转, 选中的贴纸四角有删除 / 翻转 / 编辑 / 缩放按钮
 */
public class StickerView extends FrameLayout {
    /**
     * Gesture mode: set on touch down or second finger down, read on move, and reset on pointer up
     * and on up.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM_WITH_TWO_FINGER = 2;
    private static final int ICON = 3;

    public interface OnStickerOperationListener {
        void onStickerZoomFinished(Sticker sticker);
    }

    /**
     * Draw order is list order, so later stickers are on top; findSticker walks from the end so
     * the topmost sticker under a touch wins.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sticker matrix saved when a gesture starts; each move rebuilds moveMatrix from it.
     */
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    /**
     * Pivot for scaling and rotation: the midpoint of two fingers, or the sticker's mapped centre
     * for an icon gesture.
     */
    private PointF midPoint = new PointF();
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private boolean locked;
    private int mode = NONE;
    private float downX;
    private float downY;
    /**
     * Distance and angle at gesture start; new values are compared with these, so the ratio and
     * the angle change are measured from the start, not from the last move.
     */
    private float oldDistance;
    private float oldRotation;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
        // Fixed list of four icons, one per corner; findIcon tests them in this order, so where
        // icons overlap on a small sticker the earlier corner wins.
        icons = Arrays.asList(
                new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_delete), BitmapStickerIcon.LEFT_TOP, new DeleteIconEvent()),
                new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_flip), BitmapStickerIcon.RIGHT_TOP, new FlipHorizontallyEvent()),
                new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_edit), BitmapStickerIcon.LEFT_BOTTOM, new EditIconEvent()),
                new BitmapStickerIcon(ContextCompat.getDrawable(context, R.drawable.sticker_scale), BitmapStickerIcon.RIGHT_BOTTOM, new ZoomIconEvent()));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so stickers always sit above them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && !locked) {
            // Corners come back as left-top, right-top, left-bottom, right-bottom; the four lines
            // are the top, left, right and bottom edges, which follow rotation because they use
            // mapped points.
            float[] p = handlingSticker.getMappedBoundPoints();
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
            for (BitmapStickerIcon icon : icons) {
                // Icons are repositioned only while drawing, so their hit areas follow the last
                // drawn frame and sit at (0,0) until the first draw with a selection.
                icon.moveTo(p[icon.corner * 2], p[icon.corner * 2 + 1]);
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, touches go to FrameLayout's own handling, so no sticker is selected or
        // moved.
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts a pinch only when a sticker is selected and no icon
                // gesture is running; the start distance, angle and midpoint come from pointers 0
                // and 1.
                if (handlingSticker != null && currentIcon == null) {
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    midPoint = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downMatrix.set(handlingSticker.getMatrix());
                    mode = ZOOM_WITH_TWO_FINGER;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG && handlingSticker != null) {
                    moveMatrix.set(downMatrix);
                    // The offset is measured from the down point and applied to downMatrix, so
                    // dragging 30 px right and back leaves the sticker exactly where it started.
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    handlingSticker.setMatrix(moveMatrix);
                } else if (mode == ZOOM_WITH_TWO_FINGER && handlingSticker != null && event.getPointerCount() > 1) {
                    float newDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    float newRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    moveMatrix.set(downMatrix);
                    // Scales by the distance ratio and turns by the angle change, both around the
                    // start midpoint: fingers going from 100 px to 150 px apart while turning 30
                    // degrees give scale 1.5 and a 30 degree rotation.
                    moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
                    moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
                    handlingSticker.setMatrix(moveMatrix);
                } else if (mode == ICON && currentIcon != null) {
                    currentIcon.onActionMove(this, event);
                }
                // Redraws on every move, whatever the mode.
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either of two fingers ends the pinch, and the remaining finger does not
                // resume dragging, since mode stays NONE until the next down.
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                if (mode == ICON && currentIcon != null) {
                    currentIcon.onActionUp(this, event);
                }
                // The icon is cleared after its up event, so the next down searches again.
                currentIcon = null;
                mode = NONE;
                invalidate();
                break;
            default:
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        // Icons are tested before stickers, so a corner icon lying over another sticker wins the
        // touch.
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = ICON;
            // 缩放按钮以贴纸中心为原点, 见 zoomAndRotateCurrentSticker
            midPoint = handlingSticker.getMappedCenterPoint();
            oldDistance = distance(midPoint.x, midPoint.y, downX, downY);
            oldRotation = rotation(midPoint.x, midPoint.y, downX, downY);
            downMatrix.set(handlingSticker.getMatrix());
            currentIcon.onActionDown(this, event);
            return true;
        }
        // Touching empty space clears the selection, which hides the border and icons on the next
        // draw, and returns false so the view does not take the rest of the gesture.
        handlingSticker = findSticker(downX, downY);
        invalidate();
        if (handlingSticker == null) {
            return false;
        }
        mode = DRAG;
        downMatrix.set(handlingSticker.getMatrix());
        return true;
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null) return null;
        for (BitmapStickerIcon icon : icons) {
            if (icon.hit(x, y)) return icon;
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // Angle in degrees, from -180 to 180, of the vector from the second point to the first;
        // only differences of it are used.
        return (float) Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
    }

    /** 拖动缩放按钮: 以贴纸中心为原点缩放并旋转 */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // Uses midPoint, oldDistance, oldRotation and downMatrix saved on the icon's touch down,
        // so dragging from 50 px to 100 px from the centre doubles the sticker's size. It only
        // sets the matrix; the move handler's invalidate redraws it.
        if (handlingSticker == null) return;
        float newDistance = distance(midPoint.x, midPoint.y, event.getX(), event.getY());
        float newRotation = rotation(midPoint.x, midPoint.y, event.getX(), event.getY());
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(newDistance / oldDistance, newDistance / oldDistance, midPoint.x, midPoint.y);
        moveMatrix.postRotate(newRotation - oldRotation, midPoint.x, midPoint.y);
        handlingSticker.setMatrix(moveMatrix);
    }

    /**
     * @param direction 0: 左右翻转, 1: 上下翻转
     */
    public void flipCurrentSticker(int direction) {
        if (handlingSticker == null) return;
        // preScale works in the sticker's own coordinates, so mirroring around its own centre
        // keeps it in place whatever its rotation or scale; a direction other than 0 or 1 changes
        // nothing but still redraws.
        float cx = handlingSticker.getWidth() / 2f;
        float cy = handlingSticker.getHeight() / 2f;
        if (direction == 0) {
            handlingSticker.getMatrix().preScale(-1, 1, cx, cy);
        } else if (direction == 1) {
            handlingSticker.getMatrix().preScale(1, -1, cx, cy);
        }
        invalidate();
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        // A newly added sticker becomes the selected one and is drawn on top.
        handlingSticker = sticker;
        invalidate();
    }

    public void removeCurrentSticker() {
        // With nothing selected, remove(null) finds no match and the list is left as it is.
        stickers.remove(handlingSticker);
        handlingSticker = null;
        invalidate();
    }

    public void removeAllStickers() {
        stickers.clear();
        handlingSticker = null;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public boolean isNoneSticker() {
        return stickers.isEmpty();
    }

    public boolean isLocked() {
        return locked;
    }

    /** 锁定后不能选中或移动贴纸, 也不画边框和按钮 */
    public void setLocked(boolean locked) {
        this.locked = locked;
        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }

    /** 只含贴纸的位图, 与视图同大 */
    public Bitmap createBitmap() {
        // Sticker positions are in view coordinates, so the bitmap takes the view's size;
        // Bitmap.createBitmap throws if the view has no size yet.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Only stickers are drawn: no children, border or icons, whatever the lock state.
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return bitmap;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }
}
