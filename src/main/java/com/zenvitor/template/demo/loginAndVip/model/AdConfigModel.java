/*
 * Carries the server's ad configuration: the ad app and slot ids, one version string per store
 * channel, integer switches for ads and the splash screen, and a Umeng key. The fields are private
 * with getters only, so a JSON parser fills them by name and the keys must keep these spellings.
 */
package com.zenvitor.template.demo.loginAndVip.model;

/**
 * Answer of api/queryAdIdByPackage: ad ids, the store-review version per channel and the ad switches.
 */
public class AdConfigModel {
    private int code;
    /**
     * msg has no getter; only toString reads it.
     */
    private String msg;
    private int status;
    private String adAppId;
    private String splashCodeId;
    private String bannerCodeId;
    private String videoCodeId;
    private String dialogCodeId;
    /**
     * Each of these per-channel strings stays null when the answer omits its key.
     */
    private String official;
    private String baidu;
    private String honor;
    private String huawei;
    private String oppo;
    private String tencent;
    private String three;
    private String vivo;
    private String xiaomi;
    private String harmony;
    /**
     * The int switches read 0 when the answer omits them.
     */
    private int closeAd;
    private int vacationNormal;
    private int adGeneralMode;
    private int isShowSplashAd;
    private String umengId;

    public int getCode() { return code; }
    public int getStatus() { return status; }
    public String getAdAppId() { return adAppId; }
    public String getSplashCodeId() { return splashCodeId; }
    public String getBannerCodeId() { return bannerCodeId; }
    public String getVideoCodeId() { return videoCodeId; }
    public String getDialogCodeId() { return dialogCodeId; }
    public String getOfficial() { return official; }
    public String getBaidu() { return baidu; }
    public String getHonor() { return honor; }
    public String getHuawei() { return huawei; }
    public String getOppo() { return oppo; }
    public String getTencent() { return tencent; }
    public String getThree() { return three; }
    public String getVivo() { return vivo; }
    public String getXiaomi() { return xiaomi; }
    public String getHarmony() { return harmony; }
    public int getCloseAd() { return closeAd; }
    public int getVacationNormal() { return vacationNormal; }
    public int getAdGeneralMode() { return adGeneralMode; }
    public int getIsShowSplashAd() { return isShowSplashAd; }
    public String getUmengId() { return umengId; }

    @Override
    public String toString() {
        // For logging; it leaves out the video and dialog ids, the per-channel strings and
        // vacationNormal.
        return "AdConfigModel{code=" + code + ", msg='" + msg + "', status=" + status + ", adAppId='" + adAppId
                + "', splashCodeId='" + splashCodeId + "', bannerCodeId='" + bannerCodeId + "', closeAd=" + closeAd
                + ", adGeneralMode=" + adGeneralMode + ", isShowSplashAd=" + isShowSplashAd + ", umengId='" + umengId + "'}";
    }
}
