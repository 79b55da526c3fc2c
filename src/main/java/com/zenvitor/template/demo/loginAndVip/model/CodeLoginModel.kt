/*
 * Holds a reply's code, msg, desc and obj, all as plain mutable defaults.
 */
package com.zenvitor.template.demo.loginAndVip.model

class CodeLoginModel {
    var code = 0
    var msg = ""
    var desc = ""
    var obj = ""
}
