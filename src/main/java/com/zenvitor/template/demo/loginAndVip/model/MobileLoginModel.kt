/*
 * Holds a prefetch flag, a message, a token and a mobile string, all mutable.
 */
package com.zenvitor.template.demo.loginAndVip.model

class MobileLoginModel {
    var isPrefetchResult = false

    /**
     * 信息反馈
     */
    var msg = ""

    var token = ""

    var mobile = ""
}
