/*
 * Asks the server whether a newer app version exists and, when it does, shows an update dialog
 * through UpdateAppUtils. checkAppVersion posts appid, a version code and the channel string, then
 * handles the reply on the main thread. The reply's code goes to the callback first, and the
 * dialog is built only when that code is 200.
 */
package com.zenvitor.template.demo.util

import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.entity.AppUpdateModel
import com.zenvitor.template.demo.entity.AppUpdateResp
import com.yiganza.enozhhu.hagjan.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import model.UpdateConfig
import rxhttp.wrapper.param.RxHttp
import update.UpdateAppUtils

object CheckVersionUtils {

    /**
     * event receives the response code for every successful reply, before any dialog appears; the
     * default does nothing.
     */
    fun checkAppVersion(event: (Int) -> Unit = {}) {
        val request = RxHttp.postForm("api/appIsRenew")
        request.add("appid", "YOUR_APP_ID")
        request.add("versionCode", 130);
        request.add("channel", App.getInstance().getString(R.string.channel))

        request.asClass(AppUpdateResp::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                event(it.code)
                if (it.code == 200) {
                    showUpdateDialog(it.obj)
                }
            }
    }

    private fun showUpdateDialog(model: AppUpdateModel) {
        val config = UpdateConfig();
        // isRenew equal to 1 makes the update forced; any other value leaves it optional.
        config.force = model.isRenew == 1
        config.alwaysShowDownLoadDialog = true

        UpdateAppUtils.getInstance().apply {
            apkUrl(model.apkUrl)
            updateTitle("版本更新")
            updateConfig(config)
            // The content puts the version name on the first line and the server's update text
            // below it.
            updateContent("更新版本：${model.versionName}\n${model.renewContent}")
            update()
        }
    }

}
