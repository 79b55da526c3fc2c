/*
 * Holds a policy entry's id and page URL; toString prints only the URL, not the id.
 */
package com.zenvitor.template.demo.loginAndVip.model

/**
 * 隐私政策的对应内容
 */
class PolicyInfoObjModel {
    var id = 0
    var pageUrl = ""

    override fun toString(): String {
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }
}
