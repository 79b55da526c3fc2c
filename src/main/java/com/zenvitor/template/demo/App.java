/*
 * Sets up process-wide services when the process starts: the instance that getInstance() returns,
 * RxHttp, the RxJava error handler, the LitePal database, Umeng pre-initialisation with the
 * channel string, and the update helper. Each directory getter creates its folder on every call
 * and returns the folder's absolute path.
 */
package com.zenvitor.template.demo;

import android.app.Application;
import android.os.Environment;

import com.umeng.commonsdk.UMConfigure;
import com.yiganza.enozhhu.hagjan.R;
import com.zenvitor.template.demo.session.AppConfig;
import com.zenvitor.template.demo.util.RxHttpInitializer;

import org.litepal.LitePal;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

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
        // Set before the initialisers below run; until onCreate runs, getInstance() returns null.
        instance = this;
        RxHttpInitializer.initRxHttp(this);
        // Errors of requests subscribed without an error consumer are logged, not thrown on the main thread.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        LitePal.initialize(this);
        UMConfigure.preInit(this, AppConfig.appId, getString(R.string.channel));
        UpdateAppUtils.init(this);
    }

    private String dir(File parent, String name) {
        File dir = new File(parent, name);
        // The path is returned whether or not mkdirs() made anything, as happens when the folder
        // already exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getTempCachePath() {
        // Both cache folders sit in the app's private cache directory, which the system may clear
        // when space runs low.
        return dir(getCacheDir(), "temp");
    }

    public String getPhotoCachePath() {
        return dir(getCacheDir(), "photo");
    }

    /** Saved photos: a folder under the shared Pictures directory, named after the app, that the gallery sees. */
    public String getImagePath() {
        return dir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
    }
}
