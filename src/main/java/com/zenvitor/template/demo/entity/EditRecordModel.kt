/*
 * Records one edit step of kind recordType. Each setting is paired with a pre-prefixed field that
 * holds the value it had before the step.
 */
package com.zenvitor.template.demo.entity

class EditRecordModel(var recordType : Int) {

    /**
     * Possible values for recordType.
     */
    companion object {
        const val TYPE_BG = 111//背景
        const val TYPE_BEAUTY = 112//美颜
        const val TYPE_CLOTHES = 113//换装
        const val TYPE_ERASER = 114//魔法橡皮擦
    }

    var colorModel : ColorModel? = null
    var preColorModel : ColorModel? = null
    var colorPosition = 0
    var preColorPosition = 0

    var clothesCheckType = 0

    var preClothesCheckType = 0
    var clothesCheckPosition = 0

    var preClothesCheckPosition = 0
    /**
     * -1 marks that no clothes resource has been chosen, both now and before the step.
     */
    var clothesResId = -1
    var preClothesResId = -1


    var smoothValue = 0f
    var preSmoothValue = 0f

    var path = ""//保存处理完后的图片路径
    var prePath = ""//处理前的图
}
