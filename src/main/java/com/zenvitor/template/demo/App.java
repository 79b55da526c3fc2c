package com.zenvitor.template.demo;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.yiganza.enozhhu.hagjan.R;
import com.zenvitor.template.demo.session.AppConfig;
import com.zenvitor.template.demo.util.RxHttpInitializer;

import org.litepal.LitePal;

import java.io.File;

import update.UpdateAppUtils;

/**
 * Application: network, database and analytics set-up, and the app's working directories.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RxHttpInitializer.initRxHttp(this);
        LitePal.initialize(this);
        UMConfigure.preInit(this, AppConfig.appId, getString(R.string.channel));
        UpdateAppUtils.init(this);
    }

    private String dir(File parent, String name) {
        File dir = new File(parent, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getTempCachePath() {
        return dir(getCacheDir(), "temp");
    }

    public String getPhotoCachePath() {
        return dir(getCacheDir(), "photo");
    }

    public String getImagePath() {
        return dir(getFilesDir(), "images");
    }
}
