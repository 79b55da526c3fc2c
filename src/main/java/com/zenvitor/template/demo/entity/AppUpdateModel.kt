package com.zenvitor.template.demo.entity

/**
 * Unset fields keep these defaults, so isRenew starts at 1.
 */
class AppUpdateModel {
    var isRenew = 1
    var appName = "" //软件名称
    var apkUrl = "" //apk下载地址
    var versionName = "" //版本名称
    var renewContent = "" //更新内容
}
