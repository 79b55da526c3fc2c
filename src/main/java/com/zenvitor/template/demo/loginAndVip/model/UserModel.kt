/*
 * Server answer envelope: code, msg, and obj, a User that is non-null by default.
 */
package com.zenvitor.template.demo.loginAndVip.model

class UserModel {
    var code = 0
    var msg = ""
    var obj = User()
}
