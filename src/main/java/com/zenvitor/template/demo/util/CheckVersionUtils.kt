package com.zenvitor.template.demo.util

import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.entity.AppUpdateModel
import com.zenvitor.template.demo.entity.AppUpdateResp
import com.yiganza.enozhhu.hagjan.R
import h.b
import rxhttp.wrapper.param.s
import update.UpdateAppUtils

object CheckVersionUtils {

    fun checkAppVersion(event: (Int) -> Unit = {}) {
        val request = s.r("api/appIsRenew")
        request.v("appid", "YOUR_APP_ID")
        request.v("versionCode", 130);
        request.v("channel", App.getInstance().getString(R.string.channel))

        request.c(AppUpdateResp::class.java)
            .c(f.a.a.a.b.b.b())
            .f { it ->
                event(it.code)
                if (it.code == 200) {
                    showUpdateDialog(it.obj)
                }
            }
    }

    private fun showUpdateDialog(model: AppUpdateModel) {
        val updateDialog = b();
        updateDialog.p(model.isRenew() == 1)
        updateDialog.o(true)

        UpdateAppUtils.c().apply {
            a(model.apkUrl)
            m("版本更新")
            k(updateDialog)
            l("更新版本：${model.versionName}\n${model.renewContent}")
            j()
        }
    }

}
