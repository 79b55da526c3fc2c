/*
 * Lazily creates one customer-service manager that configures the chat SDK once, then uses the
 * signed-in user to query unread messages and to open a chat. The holder class delays construction
 * until getInstance is first called, and class initialization makes that happen only once. Before
 * a chat opens, startChat sends app, device and account details to the SDK as extra parameters.
 * Both entry points choose the display name the same way: the username for login type "1", the
 * nickname for any other type.
 */
package com.zenvitor.template.demo.customerservice;

import android.os.Build;

import com.zenvitor.template.demo.App;
import com.zenvitor.template.demo.session.UserManager;
import com.zenvitor.template.demo.loginAndVip.model.User;
import com.m7.imkfsdk.KfStartHelper;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.requesturl.RequestUrl;

import org.json.JSONException;
import org.json.JSONObject;
import com.yiganza.enozhhu.hagjan.R;

public class KfChatManager {
    /**
     * SDK helper assigned in the constructor. startChat uses it to open the chat.
     */
    private KfStartHelper kfHelper;

    public static KfChatManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //初始化
    private KfChatManager() {
        initKfSdk();
    }

    private static class SingletonHolder {
        private static final KfChatManager INSTANCE = new KfChatManager();
    }

    /**
     * Selects the SDK's request base and installs KfImageLoader, so the SDK loads its images
     * through Glide.
     */
    private void initKfSdk() {
        kfHelper = KfStartHelper.getInstance();
        RequestUrl.setRequestBasic(RequestUrl.TENCENT_REQUEST);
        kfHelper.setImageLoader(new KfImageLoader());
    }

    /**
     * Maps login-type codes "1" through "6" to readable labels. Any other code gets the unknown
     * label.
     */
    private String loginTypeLabel(String loginType) {
        switch (loginType) {
            case "1":
                return "账号登录";
            case "2":
                return "微信登录";
            case "3":
                return "QQ登录";
            case "4":
                return "华为账号登录";
            case "5":
                return "手机号登录";
            case "6":
                return "验证码登录";
        }
        return "未知";
    }

    /**
     * Collects app, device and account fields into one JSON object keyed by readable labels and
     * passes it to the SDK. A JSON error is only printed, so the chat still starts without the
     * extra fields.
     */
    private void setUserParams(User user) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("包名", "com.yiganza.enozhhu.hagjan");
            jsonObject.put("App版本", "v1.3.0");
            jsonObject.put("App名称", App.getInstance().getString(R.string.app_name));
            jsonObject.put("公司", App.getInstance().getString(R.string.companyname));
            jsonObject.put("渠道", App.getInstance().getString(R.string.channel));

            jsonObject.put("手机型号", Build.MODEL);
            jsonObject.put("手机类型", Build.BRAND);
            jsonObject.put("手机系统版本", Build.VERSION.RELEASE);
            // The SDK level is stored as a number, while the other fields are strings.
            jsonObject.put("AndroidSDK", Build.VERSION.SDK_INT);
            jsonObject.put("用户ID", user.getId());
            jsonObject.put("用户名", user.getUsername());
            jsonObject.put("用户昵称", user.getNickName());
            // VIP status comes from UserManager, not from the user object.
            String vip = UserManager.getInstance().isVip() ? "是" : "不是";
            jsonObject.put("会员用户", vip);
            jsonObject.put("用户登录方式", loginTypeLabel(user.getLoginType()));

            IMChatManager.getInstance().setUserOtherParams("", jsonObject, false, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void queryUnreadCount(IMChatManager.HttpUnReadListen httpUnReadListen) {
        // Does nothing when no one is signed in, so the listener is not called in that case.
        if (!UserManager.getInstance().isLoggedIn()) return;
        User user = UserManager.getInstance().getUser();
        String nickName = "1".equals(user.getLoginType()) ? user.getUsername() : user.getNickName();
        IMChatManager.getInstance().getMsgUnReadCountFromService(
                "YOUR_KF_ACCESS_ID",
                nickName, user.getId(), httpUnReadListen);
    }

    /**
     * Unlike queryUnreadCount, this method does not check sign-in first, so it needs a signed-in
     * user.
     */
    public void startChat() {
        User user = UserManager.getInstance().getUser();
        // The extra parameters are sent before initSdkChat, so the SDK has them before the chat
        // starts.
        setUserParams(user);
        String nickName = "1".equals(user.getLoginType()) ? user.getUsername() : user.getNickName();
        kfHelper.initSdkChat("YOUR_KF_ACCESS_ID", nickName, user.getId());
    }
}
