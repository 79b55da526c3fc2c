/*
 * Lists the colors from FontColorUtils as swatches, tinting one image with each color and showing
 * a mark on the selected swatch.
 */
package com.zenvitor.template.demo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvitor.template.demo.util.FontColorUtils;
import com.yiganza.enozhhu.hagjan.R;

public class ColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color, FontColorUtils.getColors());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView ivItem2 = helper.getView(R.id.iv_item2);
        int pos = getItemPosition(item);
        // The item is a color int, applied as a tint over the swatch image.
        ivItem2.setColorFilter(item);
        // The mark shows only on the row at checkedPosition, which here starts at the field
        // default of 0.
        helper.setVisible(R.id.iv_item1, pos == checkedPosition);
    }
}
