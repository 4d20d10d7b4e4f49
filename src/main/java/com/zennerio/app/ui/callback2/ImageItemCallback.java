/*
 * Connects the wallpaper grid's image taps to the image detail screen.
 */
package com.zennerio.app.ui.callback2;

import android.view.View;

import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.ui.activity.ImageDetailActivity;
import com.zennerio.app.ui.adapter.ImageAdapter;
import com.zennerio.app.ui.fragment.WallpaperFragment;

/**
 * 壁纸列表点击：打开图片详情
 */
public final class ImageItemCallback implements ImageAdapter.ImageClickListener {

    public final WallpaperFragment fragment;

    public ImageItemCallback(WallpaperFragment wallpaperFragment) {
        fragment = wallpaperFragment;
    }

    @Override
    public void onItemClick(View view, ImagesData imgData) {
        // The context is read from the fragment at the moment of the tap, not stored in this
        // object.
        ImageDetailActivity.launch(fragment.getContext(), imgData);
    }
}
