/*
 * Fetches server-side feature switches and reconciles the local VIP flag with the server.
 * getSwitchValue caches the switch data on success, and getPayReferer reads that cache.
 * checkUserVip compares the server's isVip with UserManager and calls markVipExpired when they
 * differ or when the server returns -1.
 */
package com.zenvitor.template.demo.util

import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.entity.SwitchSetData
import com.zenvitor.template.demo.entity.SwitchSetModel
import com.zenvitor.template.demo.loginAndVip.model.UserModel
import com.zenvitor.template.demo.session.UserManager
import com.yiganza.enozhhu.hagjan.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp

object FuncSwitchUtils {

    /**
     * Null until a getSwitchValue reply with code 200; later successes overwrite it, while
     * failures keep the last value.
     */
    private var cachedSwitchData: SwitchSetData? = null

    /**
     * The callback runs on the main thread with the data on code 200, and with null on any other
     * code or a request error.
     */
    @JvmStatic
    fun getSwitchValue(event: (SwitchSetData?) -> Unit = {}) {
        val request = RxHttp.postForm("api/switch/getSwitchValueByParam")
        request.add("appid", "YOUR_APP_ID")
        request.add("channel", App.getInstance().getString(R.string.channel))

        request.asClass(SwitchSetModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ it ->
                if (it.code == 200) {
                    cachedSwitchData = it.data
                    event(cachedSwitchData)
                } else {
                    event(null)
                }
            }, {
                event(null)
            })
    }

    @JvmStatic
    fun checkUserVip() {
        val request = RxHttp.postForm("api/userIsVip")
        request.add("appid", "YOUR_APP_ID")
        request.add("userId", UserManager.getInstance().getUserId())

        request.asClass(UserModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                if (it.code == 200) {
                    // Local VIP state disagrees with the server
                    if (UserManager.getInstance().isVip() && it.obj.isVip == 0) {
                        UserManager.getInstance().markVipExpired();
                    } else if (!UserManager.getInstance().isVip() && it.obj.isVip == 1) {
                        UserManager.getInstance().markVipExpired();
                    }
                } else if (it.code == -1) {
                    UserManager.getInstance().markVipExpired();
                }
            }
    }

    /**
     * Returns "" until a successful fetch, or when the cached payReferer is null.
     */
    fun getPayReferer(): String {
        return cachedSwitchData?.payReferer ?: ""
    }

}
