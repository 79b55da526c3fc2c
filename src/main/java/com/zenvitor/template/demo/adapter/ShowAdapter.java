/*
 * Lists saved photo entries. Glide loads each file into a thumbnail, and the row shows the entry's
 * pixel size and name.
 */
package com.zenvitor.template.demo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenvitor.template.demo.entity.PhotoEntity;
import com.yiganza.enozhhu.hagjan.R;

import java.util.List;

public class ShowAdapter extends BaseQuickAdapter<PhotoEntity,BaseViewHolder> {
    public ShowAdapter(List<PhotoEntity> data) {
        super(R.layout.item_show, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PhotoEntity item) {
        // The empty placeholder shows until the file finishes loading.
        Glide.with(getContext()).load(item.getFilePath()).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
        // A width of 0 marks an entry with no recorded size, so fixed labels replace both the size
        // and the name.
        if (item.getWidth() == 0) {
            helper.setText(R.id.tv2, "无记录");
            helper.setText(R.id.tv1, "其他编辑");
        } else {
            // A width of 600 and a height of 800 give "600X800px".
            helper.setText(R.id.tv2, item.getWidth() + "X" + item.getHeight()+"px");
            helper.setText(R.id.tv1, item.getName());
        }
    }
}
