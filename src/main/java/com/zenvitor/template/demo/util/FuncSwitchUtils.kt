package com.zenvitor.template.demo.util

import com.zenvitor.template.demo.App
import com.zenvitor.template.demo.entity.SwitchSetData
import com.zenvitor.template.demo.entity.SwitchSetModel
import com.zenvitor.template.demo.loginAndVip.model.UserModel
import com.zenvitor.template.demo.session.UserManager
import com.yiganza.enozhhu.hagjan.R
import f.a.a.a.b.b
import rxhttp.wrapper.param.s

object FuncSwitchUtils {

    private var cachedSwitchData: SwitchSetData? = null

    @JvmStatic
    fun getSwitchValue(event: (SwitchSetData?) -> Unit = {}) {
        val request = s.r("api/switch/getSwitchValueByParam")
        request.v("appid", "YOUR_APP_ID")
        request.v("channel", App.getInstance().getString(R.string.channel))

        request.c(SwitchSetModel::class.java)
            .c(b.b())
            .g({ it ->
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
        val request = s.r("api/userIsVip")
        request.v("appid", "YOUR_APP_ID")
        request.v("userId", UserManager.getInstance().getUserId())

        request.c(UserModel::class.java)
            .c(b.b())
            .f { it ->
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

    fun getPayReferer(): String {
        return cachedSwitchData?.payReferer ?: ""
    }

}
