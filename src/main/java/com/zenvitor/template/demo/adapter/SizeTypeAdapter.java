/*
 * Lists ID photo size choices, with the title in tv1 and the electronic pixel size in tv2 for each
 * IdPhotoModel.
 */
package com.zenvitor.template.demo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvitor.template.demo.entity.IdPhotoModel;
import com.yiganza.enozhhu.hagjan.R;

public class SizeTypeAdapter extends BaseQuickAdapter<IdPhotoModel,BaseViewHolder> {
    public SizeTypeAdapter() {
        super(R.layout.item_sizetype);
    }

    @Override
    protected void convert(BaseViewHolder holder, IdPhotoModel item) {
        // Row 0 is always shown as the custom-size entry, whatever its model holds. Other rows
        // show the electronic size, for example "295x413px".
        if (getItemPosition(item)==0){
            holder.setText(R.id.tv1, "自定义");
            holder.setText(R.id.tv2, "自定义x自定义");
        }else {
            // trim() needs a non-null title; a null one throws a NullPointerException.
            holder.setText(R.id.tv1, item.getTitle().trim());
            holder.setText(R.id.tv2, item.getElectronicWidth() + "x" + item.getElectronicHeight()+"px");
        }


    }
}
