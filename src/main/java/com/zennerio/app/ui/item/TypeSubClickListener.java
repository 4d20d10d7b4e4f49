/*
 * Click handler for a sub category cell that opens ImageListActivity for that category.
 */
package com.zennerio.app.ui.item;

import android.content.Intent;
import android.view.View;

import com.zennerio.app.entity.ImageBean;
import com.zennerio.app.ui.activity.ImageListActivity;
import com.zennerio.app.ui.adapter.TypeSubAdapter;

/**
 * 分类子项点击：打开该子分类的图片列表
 */
public final class TypeSubClickListener implements View.OnClickListener {
    public final TypeSubAdapter.TypeSubViewHolder holder;
    public final ImageBean item;

    public TypeSubClickListener(TypeSubAdapter.TypeSubViewHolder holder, ImageBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Only the listener's presence is checked and it is never called; with none set, taps do
        // nothing.
        if (holder.adapter.listener != null) {
            Intent intent = new Intent(view.getContext(), ImageListActivity.class);
            intent.putExtra("isMiddle", true);
            intent.putExtra("cateId", String.valueOf(item.getId()));
            intent.putExtra("albumName", item.getAlbum_name());
            // Started from the view's own context, so the cell needs no reference to an activity.
            view.getContext().startActivity(intent);
        }
    }
}
