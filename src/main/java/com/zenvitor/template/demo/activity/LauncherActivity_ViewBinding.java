/*
 * A ButterKnife binder for LauncherActivity. Its constructor finds R.id.splash_container inside
 * the given view as a FrameLayout and assigns it to mSplashContainer.
 */
package com.zenvitor.template.demo.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yiganza.enozhhu.hagjan.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity activity;

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
        this.activity = activity;
        activity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // A null activity means unbind() already ran, so a second call throws instead of failing
        // silently.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        activity.mSplashContainer = null;
        activity = null;
    }
}
