/*
 * Holds a single phone string that defaults to empty before any assignment.
 */
package com.zenvitor.template.demo.loginAndVip.model

class MobileLoginCheckDataModel {
    var phone = ""
}
