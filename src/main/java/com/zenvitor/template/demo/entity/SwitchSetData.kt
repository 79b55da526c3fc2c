/*
 * Plain holder for if_need_vip and payReferer, defaulting to false and empty.
 */
package com.zenvitor.template.demo.entity

class SwitchSetData {



    var if_need_vip = false



    var payReferer = ""
}
