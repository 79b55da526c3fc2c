/*
 * Holds a reply code and message, plus a nested phone holder that is never null.
 */
package com.zenvitor.template.demo.loginAndVip.model

class MobileLoginCheckModel {
    var code = 0
    var msg = ""
    var data = MobileLoginCheckDataModel()
}
