/*
 * Base page for QMUIFragment screens. onCreateView stores the host activity and context, builds
 * the view from createContentView, binds it with ButterKnife and calls initViews. The first
 * onViewCreated then calls lazyInit once. showErrorTip closes any earlier dialog, shows a fail tip
 * and closes that tip after 1000 ms. onActivityResult handles only request code 1025, and
 * onDestroy unregisters EventBus and closes the dialogs.
 */
package com.zenvitor.template.demo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * fragment基类
 */
public abstract class BaseFragment extends QMUIFragment {
    /**
     * Set on every onCreateView before createContentView runs, and null until the first view is
     * built.
     */
    protected Context mContext;
    protected Activity mActivity;
    private QMUITipDialog tipDialog;    // 持久化TipDialog
    private QMUITipDialog delayedTipDialog;     // 延时取消TipDialog
    /**
     * Belongs to the fragment instance, not its view, so lazyInit does not run again when the view
     * is rebuilt.
     */
    private boolean needsLazyInit = true;     // 当前 Fragment 是否需要执行懒加载



    /** ***************************** 【需重写的方法】 ******************************* **/

    /**
     * 添加页面布局（必须重写）
     */
    protected abstract View createContentView();

    /**
     * 视图控件初始化
     */
    protected void initViews() {
    }

    /**
     * 懒加载（只执行一次）
     */
    protected void lazyInit() {
    }

    /**
     * 处理系统权限返回
     */
    protected void handleSystemPermissionBack() {
        // Called from onActivityResult only for request code 1025. The default only prints a line.
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }


    /**
     * 注册监听事件
     */
    protected void registerEventBus() {
        // The isRegistered check lets this be called repeatedly without a second EventBus
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /** ******************************【生命周期】***************************** **/

    @Override
    protected View onCreateView() {
        mActivity = this.getActivity();
        mContext = this.getContext();
        View view = createContentView();
        // The two-argument bind is used because the views live in the returned view. Binding comes
        // before initViews so bound fields are ready there.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // Runs after super.onViewCreated, at most once per fragment instance.
        if (needsLazyInit) {
            lazyInit();
            needsLazyInit = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get no handling beyond the superclass call.
        if (requestCode == 1025) {     // 处理权限
            handleSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only a registered subscriber and closes both dialogs before super.onDestroy.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        dismissTipDialog();
        dismissDelayedDialog();
        super.onDestroy();
    }




    /** *************************** 【提示框 | Dialog】 **************************** **/

    /**
     * 显示错误信息框
     */
    protected void showErrorTip(String msg) {
        // Earlier tips are closed even when the detached check below returns early.
        dismissDelayedDialog();
        dismissTipDialog();
        // getActivity() is null once the fragment is detached, and then no tip is shown.
        if (this.getActivity() == null) return;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this.getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg);
        delayedTipDialog = builder.create();
        delayedTipDialog.show();
        // This timer closes this tip after 1000 ms, not a later one shown meanwhile.
        new Handler(Looper.getMainLooper()).postDelayed(delayedTipDialog::dismiss, 1000);
    }


    /**
     * 关闭延时Dialog
     */
    private void dismissDelayedDialog() {
        if (delayedTipDialog != null) delayedTipDialog.dismiss();
        delayedTipDialog = null;
    }


    /**
     * 关闭Dialog
     */
    protected void dismissTipDialog() {
        // Clearing the field after dismiss makes repeated calls do nothing.
        if (tipDialog != null) tipDialog.dismiss();
        tipDialog = null;
    }
}
