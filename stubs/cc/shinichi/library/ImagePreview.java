// Stand-in for cc.shinichi.library.ImagePreview (BigImageViewPager, not served): shows one image
// full screen in a dialog, loaded through Glide; a tap on the image or the close button closes it,
// the download button copies the file into the public Pictures folder.
package cc.shinichi.library;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImagePreview {
    private static final ImagePreview instance = new ImagePreview();
    private WeakReference<Activity> context = new WeakReference<>(null);
    private String image;
    private boolean showCloseButton;
    private boolean showDownButton = true;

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

    public ImagePreview setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        showDownButton = show;
        return this;
    }

    public void start() {
        Activity activity = context.get();
        if (activity == null || image == null) return;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showCloseButton) {
            addButton(root, android.R.drawable.ic_menu_close_clear_cancel, Gravity.TOP | Gravity.END).setOnClickListener(v -> dialog.dismiss());
        }
        if (showDownButton) {
            String path = image;
            addButton(root, android.R.drawable.ic_menu_save, Gravity.BOTTOM | Gravity.END).setOnClickListener(v -> download(activity, path));
        }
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

    private static void download(Activity activity, String path) {
        File src = new File(path);
        File dst = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), src.getName());
        try {
            dst.getParentFile().mkdirs();
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
            MediaScannerConnection.scanFile(activity, new String[]{dst.getAbsolutePath()}, null, null);
            Toast.makeText(activity, dst.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }
}
