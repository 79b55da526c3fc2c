/*
 * Wraps a code, a message and a SwitchSetData payload, all with non-null defaults.
 */
package com.zenvitor.template.demo.entity

class SwitchSetModel {



    var code = 0


    var msg = ""


    var data = SwitchSetData()
}
