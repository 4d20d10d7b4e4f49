/*
 * Opens ImagePreviewActivity over all current search results, starting at the tapped one, in the
 * same way as DownloadItemClickListener but with result URLs. The adapter's listener must be a
 * ResultClickListener; the SearchActivity taken from it builds and starts the intent.
 */
package com.zennerio.app.ui.item;

import android.content.Intent;
import android.view.View;

import com.zennerio.app.base.Constant;
import com.zennerio.app.entity.SearchListEntity;
import com.zennerio.app.ui.activity.ImagePreviewActivity;
import com.zennerio.app.ui.activity.SearchActivity;
import com.zennerio.app.ui.adapter.SearchResultAdapter;
import com.zennerio.app.ui.callback.ResultClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果点击：预览全部结果图片，从点击的那张开始
 */
public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchResultAdapter.SearchResultViewHolder holder;
    public final SearchListEntity item;

    public SearchResultClickListener(SearchResultAdapter.SearchResultViewHolder holder, SearchListEntity item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SearchResultAdapter.SearchResultListener listener = holder.adapter.listener;
        if (listener != null) {
            SearchActivity activity = ((ResultClickListener) listener).activity;
            // The URLs follow adapter order, so the index below matches them: tapping the first of
            // three results sends all three URLs and index 0.
            List<SearchListEntity> results = holder.adapter.getData();
            ArrayList<String> urls = new ArrayList<>();
            for (SearchListEntity result : results) {
                urls.add(result.getUrl());
            }
            Intent intent = new Intent(activity, ImagePreviewActivity.class);
            intent.putStringArrayListExtra(Constant.IMAGE, urls);
            // Found with indexOf, so a result removed since binding gives -1, and among equal
            // results the first match is used.
            intent.putExtra(Constant.INDEX, results.indexOf(item));
            activity.startActivity(intent);
        }
    }
}
