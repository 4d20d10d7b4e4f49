/*
 * Opens ImagePreviewActivity over every download in the adapter, starting at the tapped one. The
 * holder leads to the adapter, whose listener must be a DownloadItemCallback so that the fragment
 * can be reached. The file paths of all the adapter's tasks are passed in adapter order, together
 * with the tapped task's index.
 */
package com.zennerio.app.ui.item;

import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.download.DownloadEntity;
import com.zennerio.app.base.Constant;
import com.zennerio.app.ui.activity.ImagePreviewActivity;
import com.zennerio.app.ui.adapter.DownloadAdapter;
import com.zennerio.app.ui.callback2.DownloadItemCallback;
import com.zennerio.app.ui.fragment.DownloadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载项点击：预览全部已下载的图片，从点击的那张开始
 */
public final class DownloadItemClickListener implements View.OnClickListener {
    public final DownloadAdapter.DownloadHolder holder;
    public final DownloadEntity entity;

    public DownloadItemClickListener(DownloadAdapter.DownloadHolder holder, DownloadEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public final void onClick(View view) {
        DownloadAdapter.DownloadClickListener listener = holder.adapter.listener;
        if (listener != null) {
            DownloadFragment fragment = ((DownloadItemCallback) listener).fragment;
            // Example: with tasks A, B and C and C tapped, the paths of A, B and C are sent and
            // the index is 2.
            List<DownloadEntity> tasks = holder.adapter.getData();
            ArrayList<String> paths = new ArrayList<>();
            for (DownloadEntity task : tasks) {
                paths.add(task.getFilePath());
            }
            Intent intent = new Intent(fragment.getContext(), ImagePreviewActivity.class);
            intent.putStringArrayListExtra(Constant.IMAGE, paths);
            // indexOf compares with equals; an entity that is no longer in the list gives -1.
            intent.putExtra(Constant.INDEX, tasks.indexOf(entity));
            fragment.startActivity(intent);
        }
    }
}
