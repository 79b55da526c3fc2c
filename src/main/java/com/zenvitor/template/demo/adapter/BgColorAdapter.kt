/*
 * Binds background colour swatches on top of the checked-position base adapter, and shows the
 * border view only on the checked row.
 */
package com.zenvitor.template.demo.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenvitor.template.demo.entity.ColorModel
import com.yiganza.enozhhu.hagjan.R

/**
 * The first item starts checked.
 */
class BgColorAdapter : BaseCheckPositionAdapter<ColorModel, BaseViewHolder>(R.layout.item_bg_color) {
    init {
        // Row 0 is checked until checkedPosition is changed.
        checkedPosition = 0
    }

    override fun convert(holder: BaseViewHolder, item: ColorModel) {
        // The index comes from looking the item up in the data list, so for equal items the first
        // match is used.
        val position = getItemPosition(item)
        holder.setVisible(R.id.v_border, position == checkedPosition)
        holder.setVisible(R.id.tvBorder, position == 1)
        // A multi-colour entry is drawn from resId and a single colour directly, so colorAry needs
        // at least one entry.
        if (item.colorAry.size > 1) {
            holder.setBackgroundResource(R.id.v_checked, item.resId)
        } else {
            holder.setBackgroundColor(R.id.v_checked, item.colorAry[0])
        }
    }
}
