/*
 * Describes an ID photo specification, stored through LitePalSupport and passed between components
 * as Parcelable. The crop fields carry @Column(ignore = true), so they are kept out of the
 * database but still written to parcels. Equality and hashing use only title and typeName.
 */
package com.zenvitor.template.demo.entity

import android.os.Parcel
import android.os.Parcelable
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

class IdPhotoModel() : LitePalSupport(), Parcelable {
    var id: Long = 0//数据库ID
    var title = ""
    var electronicWidth = 0
    var electronicHeight = 0
    var printingWidth = 0
    var printingHeight = 0
    var type = 0
    var typeName = ""
    var minSize: Long = 0
    var maxSize: Long = 0
    var dpi = 0//以像素每英寸为单位

    /**
     * Crop defaults: 300 for dpi, 5 for the minimum size and 5 × 1024 = 5120 for the maximum size.
     * They exist only in memory and in parcels.
     */
    @Column(ignore = true)
    var cropDpi = 300L

    @Column(ignore = true)
    var cropMinSize = 5

    @Column(ignore = true)
    var cropMaxSize = 5 * 1024

    /**
     * Two specs with the same title and typeName are equal even if their sizes, dpi or id differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdPhotoModel) return false

        if (title != other.title) return false
        if (typeName != other.typeName) return false

        return true
    }

    /**
     * Uses the same two fields as equals, combined as 31 × title.hashCode() + typeName.hashCode(),
     * so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + typeName.hashCode()
        return result
    }

    /**
     * Writes all fields in a fixed order that the Parcel constructor reads back exactly. Adding,
     * removing or reordering a field on one side only would shift every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeInt(electronicWidth)
        parcel.writeInt(electronicHeight)
        parcel.writeInt(printingWidth)
        parcel.writeInt(printingHeight)
        parcel.writeInt(type)
        parcel.writeString(typeName)
        parcel.writeLong(minSize)
        parcel.writeLong(maxSize)
        parcel.writeInt(dpi)
        parcel.writeLong(cropDpi)
        parcel.writeInt(cropMinSize)
        parcel.writeInt(cropMaxSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * If readString yields null, the field falls back to "", so title and typeName stay non-null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        title = parcel.readString() ?: ""
        electronicWidth = parcel.readInt()
        electronicHeight = parcel.readInt()
        printingWidth = parcel.readInt()
        printingHeight = parcel.readInt()
        type = parcel.readInt()
        typeName = parcel.readString() ?: ""
        minSize = parcel.readLong()
        maxSize = parcel.readLong()
        dpi = parcel.readInt()
        cropDpi = parcel.readLong()
        cropMinSize = parcel.readInt()
        cropMaxSize = parcel.readInt()
    }

    /**
     * The companion must be named CREATOR for Android to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<IdPhotoModel> {
        override fun createFromParcel(parcel: Parcel): IdPhotoModel {
            return IdPhotoModel(parcel)
        }

        override fun newArray(size: Int): Array<IdPhotoModel?> {
            return arrayOfNulls(size)
        }
    }
}
