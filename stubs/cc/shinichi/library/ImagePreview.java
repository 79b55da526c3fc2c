// Stand-in for cc.shinichi.library.ImagePreview (BigImageViewPager, not served): shows one image
// full screen in a dialog, loaded through Glide; a tap on the image or the close button closes it.
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

public class ImagePreview {
    private static final ImagePreview instance = new ImagePreview();
    private WeakReference<Activity> context = new WeakReference<>(null);
    private String image;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Activity activity) {
        context = new WeakReference<>(activity);
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    /** The app always turns the close button on; this stand-in always shows it. */
    public ImagePreview setShowCloseButton(boolean show) {
        return this;
    }

    /** The app turns the download button off; this stand-in has none. */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public void start() {
        Activity activity = context.get();
        // A missing activity or image makes this stub return quietly, where the library throws an
        // IllegalArgumentException; the library also opens its own preview activity instead of a
        // dialog.
        if (activity == null || image == null) return;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addButton(root, android.R.drawable.ic_menu_close_clear_cancel, Gravity.TOP | Gravity.END).setOnClickListener(v -> dialog.dismiss());
        Glide.with(activity).load(image).into(imageView);
        dialog.setContentView(root);
        dialog.show();
    }

    private static ImageButton addButton(FrameLayout root, int icon, int gravity) {
        ImageButton button = new ImageButton(root.getContext());
        button.setImageResource(icon);
        button.setBackground(null);
        root.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }
}
