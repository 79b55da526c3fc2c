package com.zenvitor.template.demo.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.a;

import com.yiganza.enozhhu.hagjan.R;

public class LauncherActivity_ViewBinding implements Unbinder {

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
        // Looks up splash_container in the inflated view and casts it. The launcher layout must
        // contain a FrameLayout with that id.
        activity.mSplashContainer = a.c(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }
}
