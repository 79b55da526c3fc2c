/*
 * Shows a row of image resources with the first item selected at start, and draws a border only
 * around the selected image.
 */
package com.zenvitor.template.demo.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yiganza.enozhhu.hagjan.R;

import java.util.List;

public class ChangeAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {


    public ChangeAdapter(List<Integer> data) {
        super(R.layout.item_change, data);
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The border is hidden on every row except the one whose index, looked up from the item,
        // equals checkedPosition.
        helper.setGone(R.id.iv_border_img, checkedPosition != getItemPosition(item));
        helper.setImageResource(R.id.iv_item, item);
    }
}
