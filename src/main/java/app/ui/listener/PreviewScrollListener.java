/*
 * Keeps the photo preview's position-dependent UI in step with scrolling. On each scroll state
 * change it finds the snapped item. If that item's position differs from the one stored in
 * activity.s, it stores the new position, updates the counter text and calls the activity's
 * follow-up methods.
 */
package app.ui.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.ui.PreviewActivity;
import com.zennerio.app.R;

/**
 * @name PreviewScrollListener
 * @package com.zennerio.app.ui.listener
 * @description 预览的滚动监听
 **/
public class PreviewScrollListener extends RecyclerView.OnScrollListener {

    public final PreviewActivity activity;


    public PreviewScrollListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);

        View snap = activity.n.findSnapView(activity.o);
        // No snapped view means there is nothing to update.
        if (snap == null) return;

        int pos = activity.o.getPosition(snap);
        // An unchanged position returns early, so the updates below run once per position change
        // rather than on every state change.
        if (activity.s == pos) return;

        activity.s = pos;

        activity.w.c(-1);
        // The counter is one-based: snapped position 0 with activity.q holding 5 items shows 1 and
        // 5 through preview_counter.
        activity.i.setText(activity.getString(R.string.preview_counter, (activity.s + 1), activity.q.size()));
        activity.l();
    }
}
