/*
 * Response wrapper holding a code, a message and an AppUpdateModel payload.
 */
package com.zenvitor.template.demo.entity

class AppUpdateResp {
    var code = 0
    var msg = ""
    var obj = AppUpdateModel()
}
