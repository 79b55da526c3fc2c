/*
 * Holds the logged-in user as the server returns it in a UserModel's obj. UserManager stores it,
 * and the profile and VIP screens read it.
 */
package com.zenvitor.template.demo.loginAndVip.model;

/**
 * 登录用户信息（服务器返回的 obj）
 */
public class User {
    private String id = "";
    private String username = "";
    /** MD5 (upper case) of the password the user logged in with */
    private String password = "";
    private String nickName = "";
    /** "1" 账号密码, "2" 微信, "4" 华为, "5" 本机号码, "6" 短信验证码 */
    private String loginType = "";
    /**
     * After a payment, VipActivity treats only 1 as VIP; 0 is the default.
     */
    private int isVip;
    /** "0" 永久会员 */
    private String vipType = "";
    private String vipDay = "";

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * VipActivity uses this to copy the stored hash into a User fresh from the server before
     * saving it.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLoginType() {
        return loginType;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipType() {
        return vipType;
    }

    public String getVipDay() {
        return vipDay;
    }
}
