/*
 * Lets one finger pan an ImageView and two fingers zoom and rotate it, by rewriting its image
 * matrix. Three methods reset that matrix: fit-and-centre, cover, and fit-and-centre times a
 * factor. The constructor registers the listener on the view and switches the view to MATRIX scale
 * type, which setImageMatrix needs to take effect. Each gesture snapshots the view's matrix at its
 * start, and every move rebuilds the shared matrix field from that snapshot. The reset methods
 * expect a BitmapDrawable and a laid-out view, and their failures are caught and only printed.
 */
package com.zenvitor.template.demo.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("ClickableViewAccessibility")
public class ImageTouchListener implements View.OnTouchListener {
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private final ImageView imageView;
    private float startDis;
    private PointF midPoint;
    private double startAngle;
    private final PointF startPoint = new PointF();
    private final Matrix matrix = new Matrix();
    private final Matrix currentMatrix = new Matrix();
    /**
     * 0 means no gesture; DRAG and ZOOM are the other values.
     */
    private int mode = 0;
    private static final String TAG = ImageTouchListener.class.getSimpleName();

    public void inParentCentre() {
        try {
            // A missing drawable, or one that is not a BitmapDrawable, fails before reset, so the
            // matrix is left as it was.
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();

            Bitmap bitmap = drawable.getBitmap();
            matrix.reset();
            Log.d(TAG, "View Size: " + imageView.getWidth() + "x" + imageView.getHeight());
            Log.d(TAG, "Image Size: " + bitmap.getWidth() + "x" + bitmap.getHeight());
            // A bitmap larger than the view in either dimension is scaled to fit inside it, with
            // aspect ratio deciding which side limits the scale. For 800x1600 in a 1080x1080 view,
            // 0.5 is not above 1, so scale is 1080/1600 = 0.675. That gives 540x1080, centred with
            // dx 270 and dy 0.
            if (bitmap.getWidth() > imageView.getWidth() || bitmap.getHeight() > imageView.getHeight()) {
                float scale;
                if (1.0f * bitmap.getWidth() / bitmap.getHeight() > 1.0f * imageView.getWidth() / imageView.getHeight()) {
                    scale = 1.0f * imageView.getWidth() / bitmap.getWidth();
                } else {
                    scale = 1.0f * imageView.getHeight() / bitmap.getHeight();
                }
                Log.d(TAG, "Scale: scale=" + scale);
                matrix.postScale(scale, scale);
                float dx = (imageView.getWidth() - bitmap.getWidth() * scale) / 2;
                float dy = (imageView.getHeight() - bitmap.getHeight() * scale) / 2;
                Log.d(TAG, "Translate: dx=" + dx + ", dy=" + dy);
                matrix.postTranslate(dx, dy);
            } else {
                float dx = (imageView.getWidth() - bitmap.getWidth()) / 2.0F;
                float dy = (imageView.getHeight() - bitmap.getHeight()) / 2F;
                Log.d(TAG, "Translate: dx=" + dx + ", dy=" + dy);
                matrix.postTranslate(dx, dy);
            }
            imageView.setImageMatrix(matrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ImageTouchListener(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    private double angle(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Degrees from atan2, between -180 and 180.
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    private float distance(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    private PointF mid(MotionEvent event) {
        float midx = event.getX(1) + event.getX(0);
        float midy = event.getY(1) + event.getY(0);
        return new PointF(midx / 2, midy / 2);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                // Snapshot of the view's current matrix; each move adds its offset to this rather
                // than to the previous move.
                currentMatrix.set(imageView.getImageMatrix());
                startPoint.set(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDis = distance(e);
                startAngle = angle(e);
                // Fingers closer than 10px start no zoom, so the drag goes on.
                if (startDis > 10f) {
                    mode = ZOOM;
                    midPoint = mid(e);
                    currentMatrix.set(imageView.getImageMatrix());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float dx = e.getX() - startPoint.x;
                    float dy = e.getY() - startPoint.y;
                    matrix.set(currentMatrix);
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float endDis = distance(e);
                    // Rotation is truncated to whole degrees and applied only past 5 degrees, so
                    // small wobble during a pinch does not tilt the image.
                    int endAngle = (int) (angle(e) - startAngle);
                    if (endDis > 10f) {
                        // Scale is the full ratio to the starting spacing, so 100px growing to
                        // 150px gives 1.5, applied about the midpoint taken at the second touch.
                        float scale = endDis / startDis;
                        matrix.set(currentMatrix);
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        if (Math.abs(endAngle) > 5) {
                            matrix.postRotate(endAngle, midPoint.x, midPoint.y);
                        }
                    }
                }
                break;
        }
        // Applied on every event, so a down or up re-applies whatever the matrix field last held.
        imageView.setImageMatrix(matrix);
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }

    public void tile() {
        try {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            matrix.reset();
            Log.d(TAG, "View Size: " + imageView.getWidth() + "x" + imageView.getHeight());
            Log.d(TAG, "Image Size: " + bitmap.getWidth() + "x" + bitmap.getHeight());
            // Scales so the bitmap's shorter side matches the view's longer side, so the image
            // covers the view and the overflow is cut evenly on both sides. For 500x1000 in
            // 1080x1920, scale is 1920/500 = 3.84, giving 1920x3840 at dx -420 and dy -960.
            int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int max = Math.max(imageView.getWidth(), imageView.getHeight());
            float scaleW = max * 1f / min;
            matrix.postScale(scaleW, scaleW);
            float dx = (imageView.getWidth() - bitmap.getWidth() * scaleW) / 2;
            float dy = (imageView.getHeight() - bitmap.getHeight() * scaleW) / 2;
            matrix.postTranslate(dx, dy);
            imageView.setImageMatrix(matrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void inParentCentre(float zoom) {
        try {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();

            Bitmap bitmap = drawable.getBitmap();
            matrix.reset();
            Log.d(TAG, "View Size: " + imageView.getWidth() + "x" + imageView.getHeight());
            Log.d(TAG, "Image Size: " + bitmap.getWidth() + "x" + bitmap.getHeight());
            // Starts at 1, shrinks to fit only if the bitmap is larger, then multiplies by zoom
            // before centring. Zoom 0.5 on a 400x400 bitmap in a 1000x1000 view gives 200x200 at
            // dx 400 and dy 400.
            float scale = 1;
            if (bitmap.getWidth() > imageView.getWidth() || bitmap.getHeight() > imageView.getHeight()) {
                if (1.0f * bitmap.getWidth() / bitmap.getHeight() > 1.0f * imageView.getWidth() / imageView.getHeight()) {
                    scale = 1.0f * imageView.getWidth() / bitmap.getWidth();
                } else {
                    scale = 1.0f * imageView.getHeight() / bitmap.getHeight();
                }
                Log.d(TAG, "Scale: scale=" + scale);
            }
            scale *= zoom;
            matrix.postScale(scale, scale);
            float dx = (imageView.getWidth() - bitmap.getWidth() * scale) / 2;
            float dy = (imageView.getHeight() - bitmap.getHeight() * scale) / 2;
            Log.d(TAG, "Translate: dx=" + dx + ", dy=" + dy);
            matrix.postTranslate(dx, dy);

            imageView.setImageMatrix(matrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
