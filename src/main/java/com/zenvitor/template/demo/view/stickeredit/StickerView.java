/*
 * Chooses the receiver of a whole touch gesture at ACTION_DOWN. The base sticker view tries the
 * down first; if it declines or the view is locked, every event of that gesture goes to the
 * listener instead.
 */
package com.zenvitor.template.demo.view.stickeredit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 编辑页的贴纸视图：贴纸手势以外的触摸 (锁定时全部触摸) 交给 {@link MyOnTouchListener}
 */
public class StickerView extends com.zenvitor.template.demo.view.stickers.StickerView {

    public interface MyOnTouchListener {
        void onTouch(MotionEvent event);
    }

    private MyOnTouchListener myOnTouchListener;
    /** 当前这组触摸是否交给 myOnTouchListener */
    private boolean forwarding;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyOnTouchListener(MyOnTouchListener listener) {
        myOnTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // When locked, the short-circuit skips the base view entirely, so it never sees the
            // down.
            forwarding = isLocked() || !super.onTouchEvent(event);
            // The base view took the down, so the rest of this gesture goes to it too.
            if (!forwarding) return true;
        } else if (!forwarding) {
            // For gestures the base view took, each event returns the base view's own answer.
            return super.onTouchEvent(event);
        }
        if (myOnTouchListener != null) {
            myOnTouchListener.onTouch(event);
        }
        // Returns true even without a listener, so this view keeps receiving the forwarded
        // gesture.
        return true;
    }
}
