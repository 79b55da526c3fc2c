/*
 * Keeps one selected row index for list adapters and, when it moves, redraws only the old and new
 * rows. Subclasses read checkedPosition in convert to style the selected row.
 */
package com.zenvitor.template.demo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 用于在adapter中标志当前的位置.
 */

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Index of the selected row. As an int field it starts at 0 unless a subclass constructor sets
     * it.
     */
    protected int checkedPosition;

    public BaseCheckPositionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns false and changes nothing when the position is already selected or lies past the
     * last item. Otherwise it records the position and redraws both rows; moving from 2 to 5
     * refreshes rows 2 and 5.
     */
    public boolean selectPosition(int position) {
        if (checkedPosition == position) {
            return false;
        }
        if (position > getItemCount() - 1) {
            return false;
        }
        // Saved before the overwrite so the previously selected row can still be refreshed.
        int lastCheckPos = checkedPosition;
        this.checkedPosition = position;
        notifyItemChanged(lastCheckPos);
        notifyItemChanged(checkedPosition);
        return true;
    }

}
