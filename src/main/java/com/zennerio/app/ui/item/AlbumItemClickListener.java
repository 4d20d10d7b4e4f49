/*
 * Click handler for one album row that opens ImageListActivity for that album.
 */
package com.zennerio.app.ui.item;

import android.content.Intent;
import android.view.View;

import com.zennerio.app.entity.ImageBean;
import com.zennerio.app.ui.activity.AlbumActivity;
import com.zennerio.app.ui.activity.ImageListActivity;
import com.zennerio.app.ui.adapter.AlbumAdapter;

/**
 * 专辑点击：打开该专辑的图片列表
 */
public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumAdapter.AlbumHolder holder;
    public final ImageBean album;

    public AlbumItemClickListener(AlbumAdapter.AlbumHolder holder, ImageBean album) {
        this.holder = holder;
        this.album = album;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the adapter at click time, so one set after binding still
        // applies; if it is null, the tap does nothing.
        AlbumAdapter.AlbumClickListener listener = holder.adapter.listener;
        if (listener != null) {
            // The album adapter's listener must be the AlbumActivity itself, because that activity
            // is used to start the next screen.
            AlbumActivity activity = (AlbumActivity) listener;
            Intent intent = new Intent(activity, ImageListActivity.class);
            // isMiddle is false for an album, while TypeSubClickListener passes true for a sub
            // category; the id is sent as a string.
            intent.putExtra("isMiddle", false);
            intent.putExtra("cateId", String.valueOf(album.getId()));
            intent.putExtra("albumName", album.getAlbum_name());
            activity.startActivity(intent);
        }
    }
}
