/*
 * Holds a policy reply: code, message and a nested id-and-page-URL object; toString prints all
 * three.
 */
package com.zenvitor.template.demo.loginAndVip.model

/**
 * 隐私政策信息类
 */
class PolicyInfoModel {
    var code = 0
    var msg = ""
    var obj = PolicyInfoObjModel()

    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }
}
