/*
 * Puts a loaded bitmap into the target's image view when run. BitmapTarget posts it to that view,
 * so the change happens on the view's own message thread.
 */
package com.zenvitor.template.demo.customerservice;

import android.graphics.Bitmap;

class BitmapPostRunnable implements Runnable {
    final BitmapTarget target;
    final Bitmap bitmap;

    BitmapPostRunnable(BitmapTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        target.view.setImageBitmap(bitmap);
    }
}
