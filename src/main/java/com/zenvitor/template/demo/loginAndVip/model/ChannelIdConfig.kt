/*
 * Maps store channel names to fixed integer ids and looks up the id for the channel name held in
 * the app's string resources.
 */
package com.zenvitor.template.demo.loginAndVip.model

import com.zenvitor.template.demo.App
import com.yiganza.enozhhu.hagjan.R

object ChannelIdConfig {
    private val channelMap = hashMapOf<String, Int>().apply {
        put("huawei", 8)
        put("vivo", 9)
        put("xiaomi", 11)
        put("oppo", 12)
        put("tecent", 13)
        put("wandoujia", 14)
        put("three", 15)
        put("baidu", 16)
        put("meizu", 17)
        put("honor", 21)
        put("official", 22)
        put("harmony", 23)

    }

    @JvmStatic
    fun getValue(): Int? {
        // A HashMap lookup, so the match is exact and case-sensitive, and it returns null when the
        // resource string is not one of the keys.
        return channelMap[App.getInstance().getString(R.string.channel)]
    }
}
