/*
 * Field names match the JSON keys, snake case included, so by-name parsing fills them.
 */
package com.zenvitor.template.demo.loginAndVip.wechatpay

/**
 * 微信 oauth2/access_token 返回
 */
class WechatLoginModel {
    var openid = ""
    var access_token = ""
}
