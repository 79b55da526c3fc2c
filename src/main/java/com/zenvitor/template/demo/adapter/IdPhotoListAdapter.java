/*
 * Binds each ID-photo model to a row that shows its trimmed title and its print size.
 */
package com.zenvitor.template.demo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvitor.template.demo.entity.IdPhotoModel;
import com.yiganza.enozhhu.hagjan.R;

/**
 * title:功能：证件照列表的Adapter
 * <p>
 */

public class IdPhotoListAdapter extends BaseQuickAdapter<IdPhotoModel, BaseViewHolder> {

    public IdPhotoListAdapter() {
        super(R.layout.item_id_photo_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdPhotoModel item) {
        helper.setText(R.id.tv2, item.getTitle().trim());
        // The print size is written as width x height in millimetres, so 25 and 35 give "25x35mm".
        String size = item.getPrintingWidth() + "x" + item.getPrintingHeight() + "mm";
        helper.setText(R.id.tv3, size);
    }
}
