/*
 * Lists category names as tabs. The selected tab shows its indicator and dark text, and the others
 * show lighter text.
 */
package com.zenvitor.template.demo.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yiganza.enozhhu.hagjan.R;

public class Tab1typeAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public Tab1typeAdapter() {
        super(R.layout.tab1_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setVisible(R.id.ivsel, getItemPosition(item) == checkedPosition);
        helper.setText(R.id.tvname, item);
        // Both branches set a color because rows are recycled. Without the else branch, a reused
        // row would keep the dark selected color.
        if (getItemPosition(item)==checkedPosition){
            helper.setTextColor(R.id.tvname, Color.parseColor("#1c1c1c"));
        } else {
            helper.setTextColor(R.id.tvname, Color.parseColor("#6D6D6D"));
        }
    }
}
