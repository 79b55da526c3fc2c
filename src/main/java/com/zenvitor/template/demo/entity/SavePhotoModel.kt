package com.zenvitor.template.demo.entity

import java.io.Serializable

/**
 * Java serialization also needs PhotoEntity to be Serializable, since photoEntity is a
 * non-transient field.
 */
class SavePhotoModel : Serializable {
    companion object{
        const val TYPE_PHOTO_EDIT = 2000
        const val TYPE_MODIFY_PHOTO_SIZE = 1001
        const val TYPE_ADD_WATERMARK = 1002
        const val TYPE_MODIFY_PHOTO_FORMAT = 1003
        const val TYPE_MODIFY_PHOTO_DPI = 1004
        const val TYPE_PHOTO_ROTATE = 1005
        const val TYPE_MODIFY_CLOTHES = 2001
        const val TYPE_MODIFY_BG = 2002
    }

    /**
     * -1 holds only until a constructor sets it, and every constructor here assigns saveType.
     */
    var saveType = -1
    var photoPath = "" //文件路径
    var photoName = ""
    var photoWidth = 0 //照片宽度（像素）
    var photoHeight = 0//照片高度（像素）
    var format = ""//文件格式
    /**
     * This defaults to true unless the constructor that takes it sets it.
     */
    var isTempPath = true//此路径是否为临时路径
    var photoEntity = PhotoEntity()
    var dpi = 0//以像素每英寸为单位

    /**
     * @param photoPath 照片路径
     * @param format 格式
     */
    constructor(photoPath: String, format: String) {
        this.photoPath = photoPath
        this.format = format
        saveType = TYPE_MODIFY_PHOTO_FORMAT
    }

    /**
     * @param photoPath 照片路径
     * @param dpi 初始dpi
     */
    constructor(photoPath: String, dpi: Int) {
        this.photoPath = photoPath
        this.dpi = dpi
        saveType = TYPE_MODIFY_PHOTO_DPI
    }

    /**
     * 修改证件照尺寸
     *
     * @param photoPath 照片路径
     * @param photoWidth 宽
     * @param photoHeight 高
     */
    constructor(photoPath: String, photoWidth: Int, photoHeight: Int) {
        this.photoPath = photoPath
        this.photoWidth = photoWidth
        this.photoHeight = photoHeight
        saveType = TYPE_MODIFY_PHOTO_SIZE
    }

    /**
     * @param photoPath 照片路径
     * @param isTempPath 是否是暂时性路径
     * @param saveType 保存方式
     */
    constructor(photoPath: String, isTempPath: Boolean, saveType: Int) {
        // This is the only constructor that takes saveType from the caller; the others fix it
        // themselves.
        this.photoPath = photoPath
        this.isTempPath = isTempPath
        this.saveType = saveType
    }

    /**
     * @param photoPath 照片路径
     * @param entity 原始数据
     */
    constructor(photoPath: String, entity: PhotoEntity) {
        this.photoPath = photoPath
        this.photoEntity = entity
        saveType = TYPE_PHOTO_EDIT
    }
}
