/*
 * errcode stays null unless the answer holds one; nickname and openid default to empty.
 */
package com.zenvitor.template.demo.loginAndVip.wechatpay

/**
 * 微信 sns/userinfo 返回，errcode 非空表示失败
 */
class WechatUserInfo {
    val errcode: String? = null
    var nickname = ""
    var openid = ""
}
