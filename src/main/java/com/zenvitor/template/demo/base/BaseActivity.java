/*
 * Base screen for QMUIActivity pages. onCreate sets the status bar mode and the enter animation,
 * then calls the subclass hooks initBeforeView, createContentView and init in that order. The show
 * methods share two dialog slots. Loading dialogs sit in the persistent slot until hideLoading is
 * called. Success, error and warning tips sit in the delayed slot and close themselves after 1000
 * ms. Every show method first closes both slots, so only one of these dialogs is on screen at a
 * time, and onDestroy unregisters EventBus and closes both.
 */
package com.zenvitor.template.demo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.yiganza.enozhhu.hagjan.R;

import org.greenrobot.eventbus.EventBus;

/**
 * activity基类
 */
public abstract class BaseActivity extends QMUIActivity {
    /**
     * Both fields point at this activity from onCreate on and are null before it. mActivity gives
     * subclasses the BaseActivity type without a cast.
     */
    protected Context mContext;
    protected BaseActivity mActivity;

    /**
     * Holds the dialog from showLoading or showNonCancelableLoading until the next tip,
     * hideLoading, dismissPersistentDialog or onDestroy closes it and clears the field.
     */
    private QMUITipDialog persistentTipDialog;    // 持久化Dialog
    /**
     * Holds the latest success, error or warning tip. Its own posted timer closes it after 1000
     * ms, and the next tip or onDestroy closes it sooner and clears the field.
     */
    private QMUITipDialog delayedTipDialog;       // 延时取消Dialog

    /** ******************************【需重写的方法】********************************* **/

    /**
     * 添加页面布局（必须重写）
     */
    protected abstract View createContentView();

    /**
     * 其他控件初始化
     */
    protected void init() {

    }

    /**
     * 在 setContentView 之前处理一些事宜
     */
    protected void initBeforeView() {
    }

    /**
     * 处理系统权限返回
     */
    protected void handleSystemPermissionBack() {
        // Called from onActivityResult only for request code 1025. The default only prints a line,
        // so subclasses override it to react.
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }



    /**
     * 处理 startActivityForResult 回调
     */
    protected void doOnActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Receives every request code except 1025, which goes to handleSystemPermissionBack
        // instead.
        System.out.println("BaseActivity-doOnActivityResult：requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
    }

    /**
     * 注册监听事件
     */
    protected void registerEventBus() {
        // The isRegistered check lets subclasses call this more than once, because EventBus
        // rejects a second register of the same subscriber. onDestroy does the matching
        // unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /** ***************************** 是/否 ******************************** **/

    /**
     * 当前Activity是否需要状态栏
     */
    protected boolean shouldFitStatusBar() {
        // Read only once, in onCreate, to choose between light and dark status bar mode. Changing the answer later
        // has no effect.
        return true;
    }


    /** ***************************** 延时自动取消 ******************************** **/

    /**
     * 显示成功框
     */
    protected void showSuccessTip(String msg) {
        // Both slots are closed first, so only the new tip is visible and neither field still
        // refers to an older dialog.
        dismissDelayedDialog();
        dismissPersistentDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(msg);
        delayedTipDialog = builder.create();
        delayedTipDialog.show();
        // The timer closes this tip only, so a tip shown less than 1000 ms after another one keeps
        // its full second.
        new Handler(Looper.getMainLooper()).postDelayed(delayedTipDialog::dismiss, 1000);
    }

    /**
     * 显示加载框（无文字）
     */
    protected void showLoading() {
        // Passes an empty word, so the dialog shows only the loading icon.
        showLoading("");
    }

    /**
     * 显示加载框
     */
    protected void showLoading(String msg) {
        dismissDelayedDialog();
        dismissPersistentDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg);
        // create() with no argument builds the cancelable form. showNonCancelableLoading differs
        // only in calling create(false).
        persistentTipDialog = builder.create();
        persistentTipDialog.show();
    }

    /**
     * 显示不可取消的加载框（无文字）
     */
    protected void showNonCancelableLoading() {
        showNonCancelableLoading("");
    }

    /**
     * 显示不可取消的加载框
     */
    protected void showNonCancelableLoading(String msg) {
        dismissDelayedDialog();
        dismissPersistentDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg);
        // With false the user cannot close the dialog, so the caller must end it with hideLoading
        // or dismissPersistentDialog.
        persistentTipDialog = builder.create(false);
        persistentTipDialog.show();
    }

    /**
     * 显示失败框
     */
    protected void showErrorTip(String msg) {
        dismissDelayedDialog();
        dismissPersistentDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg);
        delayedTipDialog = builder.create();
        delayedTipDialog.show();
        // The timer holds this dialog instance even after a newer tip replaces it in
        // delayedTipDialog.
        new Handler(Looper.getMainLooper()).postDelayed(delayedTipDialog::dismiss, 1000);
    }

    /**
     * 显示警告框
     */
    protected void showWarningTip(String msg) {
        dismissDelayedDialog();
        dismissPersistentDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(msg);
        delayedTipDialog = builder.create();
        delayedTipDialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(delayedTipDialog::dismiss, 1000);
    }

    /**
     * 关闭持久化Dialog
     */
    protected void dismissPersistentDialog() {
        // Clearing the field after dismiss makes repeated calls do nothing, for example
        // hideLoading followed by onDestroy.
        if (persistentTipDialog != null) persistentTipDialog.dismiss();
        persistentTipDialog = null;
    }

    /**
     * Closes only the loading slot. A success, error or warning tip stays until its timer fires.
     */
    protected void hideLoading() {
        dismissPersistentDialog();
    }

    /**
     * 关闭延时Dialog
     */
    private void dismissDelayedDialog() {
        // Private. It runs before each new tip is shown and from onDestroy.
        if (delayedTipDialog != null) delayedTipDialog.dismiss();
        delayedTipDialog = null;
    }



    /** ******************************【生命周期】************************** **/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. setContentView must run before ButterKnife.bind looks up views in
        // it, and init runs last so subclasses see bound fields.
        super.onCreate(savedInstanceState);
        if (shouldFitStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        this.mContext = this;
        this.mActivity = this;
        // Applies the push_left pair as this activity's enter transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        initBeforeView();
        setContentView(createContentView());
        ButterKnife.bind(this);
        init();
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the back_enter and back_exit pair replaces the default
        // close animation.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);     // 自定义动画
    }


    @Override
    protected void onDestroy() {
        // Unregisters only a registered subscriber, and closes both dialogs before
        // super.onDestroy.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        dismissPersistentDialog();
        dismissDelayedDialog();
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1025 never reaches doOnActivityResult, so subclasses cannot use it for their own
        // requests.
        if (requestCode == 1025) {     // 处理系统权限
            handleSystemPermissionBack();
        } else {
            doOnActivityResult(requestCode, resultCode, data);       // 子类实现
        }
    }






}
