/*
 * Shows a list of icon resources and puts an unread-count badge on the customer-service icon only.
 * setBadgeCount stores the count and redraws just that icon's row.
 */
package com.zenvitor.template.demo.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yiganza.enozhhu.hagjan.R;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Badge count shared by convert and setBadgeCount. A value of 0 or less hides the badge.
     */
    private int count = 0;

    public MineAdapter(List<Integer> data) {
        super(R.layout.item_mine, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
        TextView tv = helper.getView(R.id.tv_item);
        // Every other icon hides the text view, so a recycled row never keeps a badge from the
        // service row.
        if (item == R.mipmap.icon_set_contact_service) {
            if (count > 0) {
                tv.setVisibility(View.VISIBLE);
                String tCount = "";
                // Counts above 99 are capped in the label: 150 shows "99+", while 42 shows "42".
                if (count > 99) {
                    tCount = "99+";
                } else {
                    tCount = count + "";
                }
                tv.setText(tCount);
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    public void setBadgeCount(int count) {
        // An unchanged count skips the redraw.
        if (this.count == count) return;
        this.count = count;
        // Only the service icon's row is refreshed, located by its resource id in the data.
        notifyItemChanged(getItemPosition(R.mipmap.icon_set_contact_service));
    }
}
