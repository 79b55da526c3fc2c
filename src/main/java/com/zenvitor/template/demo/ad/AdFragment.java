/*
 * The fragment side of ad-close handling: it registers for EventBus on create and, on
 * AdCloseEvent, clears AdActivity.currentAdClass and calls onAdDismissed() only when the field
 * matches this fragment's class name.
 */
package com.zenvitor.template.demo.ad;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zenvitor.template.demo.base.BaseFragment;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public abstract class AdFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(AdActivity.currentAdClass)) {
            AdActivity.currentAdClass = null;
            onAdDismissed();
        }
    }

    /**
     * 广告关闭后的操作, 子 Fragment 覆写这个方法用来执行广告关闭后的操作
     */
    protected void onAdDismissed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerEventBus();
    }
}
