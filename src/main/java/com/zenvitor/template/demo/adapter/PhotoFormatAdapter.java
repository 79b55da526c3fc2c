/*
 * Lists format names as labels, with the first one selected at start. The selected row's label
 * gets the selected state, so its selector styling applies.
 */
package com.zenvitor.template.demo.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yiganza.enozhhu.hagjan.R;

import java.util.List;

/**
 * title：格式替换的adapter
 */

public class PhotoFormatAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public PhotoFormatAdapter(List<String> data) {
        super(R.layout.item_modify_photo_format, data);
        this.checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tvFormat, item);
        TextView tvFormat = helper.getView(R.id.tvFormat);
        // Selected is true only for the row at checkedPosition. Setting it on every row clears the
        // state left on recycled rows.
        tvFormat.setSelected(checkedPosition == getItemPosition(item));
    }

}
