/*
 * Single shared holder of the signed-in User. restoreUser loads the saved JSON. loadUser then logs
 * in again with the saved username and password, and replaces the user through updateUser when the
 * server answers with code 200. logout and markVipExpired change the user afterwards. Signed in
 * means only a non-empty username, so an empty User stands for signed out, and every writer sets
 * the in-memory user before the preferences write, so getters see the change at once.
 */
package com.zenvitor.template.demo.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.yiganza.enozhhu.hagjan.R;
import com.zenvitor.template.demo.App;
import com.zenvitor.template.demo.entity.event.EventBusBean;
import com.zenvitor.template.demo.loginAndVip.model.User;
import com.zenvitor.template.demo.loginAndVip.model.UserEvent;
import com.zenvitor.template.demo.loginAndVip.model.UserModel;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * 当前登录用户：保存在内存和 SharedPreferences（Gson JSON）中，每次变化都发送 UserEvent
 */
public class UserManager {
    private static final String PREFS_NAME = "user_info";
    private static final String KEY_USER = "user";
    private static UserManager instance;
    private final Gson gson = new Gson();
    /**
     * Never null: every assignment swaps an empty User in for null, which getUser and the checks
     * below rely on.
     */
    private User user = new User();

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取保存的用户，notify 为 true 时发送 UserEvent
     */
    public void restoreUser(boolean notify) {
        String json = getPreferences().getString(KEY_USER, "");
        // A missing or empty entry, or JSON that parses to null, leaves an empty User, which reads
        // as signed out.
        User saved = TextUtils.isEmpty(json) ? null : gson.fromJson(json, User.class);
        user = saved == null ? new User() : saved;
        // Passing false lets a caller restore silently without waking UserEvent subscribers.
        if (notify) {
            EventBus.getDefault().post(new UserEvent());
        }
    }

    /**
     * 用保存的账号重新登录，刷新用户信息（会员状态）
     */
    public void loadUser() {
        restoreUser(true);
        if (!isLoggedIn()) {
            return;
        }
        // Kept aside so it can be copied onto the user the server returns before that user is
        // saved, letting the next loadUser log in again.
        final String password = user.getPassword();
        RxHttp.postForm("api/doLoginOnNew")
                .add("appid", "YOUR_APP_ID")
                .add("username", user.getUsername())
                .add("pwd", password)
                .add("loginType", user.getLoginType())
                .add("appname", App.getInstance().getString(R.string.app_name))
                .add("packageName", App.getInstance().getPackageName())
                .asClass(UserModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userModel -> {
                    // isLoggedIn is checked again because logout may run while the request is in
                    // flight; without it the answer would sign the user back in. Other codes and
                    // errors leave the restored user untouched.
                    if (userModel.getCode() == 200 && isLoggedIn()) {
                        userModel.getObj().setPassword(password);
                        updateUser(userModel.getObj());
                    }
                }, throwable -> {
                });
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(user.getUsername());
    }

    public boolean isVip() {
        // A signed-out user is never VIP, whatever isVip value an empty or stale User holds.
        return isLoggedIn() && user.getIsVip() == 1;
    }

    public String getUserId() {
        return user.getId() == null ? "" : user.getId();
    }

    /**
     * 不会为 null，未登录时为空用户
     */
    public User getUser() {
        return user;
    }

    public void updateUser(User newUser) {
        // Null clears to an empty User, the same state logout gives, but here the empty user is
        // still written to preferences.
        user = newUser == null ? new User() : newUser;
        // apply writes in the background; the in-memory field is already current by then.
        getPreferences().edit().putString(KEY_USER, gson.toJson(user)).apply();
        EventBus.getDefault().post(new UserEvent());
    }

    public void logout() {
        user = new User();
        // Removing the key, rather than storing an empty user, makes the next restoreUser take its
        // empty-entry path.
        getPreferences().edit().remove(KEY_USER).apply();
        EventBus.getDefault().post(new UserEvent());
    }

    /**
     * 服务器告知会员已失效
     */
    public void markVipExpired() {
        // Only a VIP is downgraded, so repeated expiry notices post the events once.
        if (!isVip()) {
            return;
        }
        user.setIsVip(0);
        // updateUser saves the change and posts UserEvent; the EventBusBean follows it.
        updateUser(user);
        EventBus.getDefault().post(new EventBusBean(99999));
    }
}
