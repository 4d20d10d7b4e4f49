/*
 * Shows the user's collected images from a JSON record kept in local storage under the key
 * collectRecord. initData sets up a refresh-only layout and a two-column grid. reloadRecords
 * parses the record and hands the list to the adapter. The record is reread on every resume and
 * every pull-to-refresh, so collection changes made elsewhere show up on return. A missing, empty
 * or null record shows the no-collect status.
 */
package com.zennerio.app.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.zennerio.app.R;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.base.TitleBarFragment;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.helper.GridSpaceItemDecoration;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.helper.WGridLayoutManager;
import app.ui.status.StatusContainer;
import app.ui.status.StatusLayoutHelper;
import com.zennerio.app.ui.adapter.ImagesAdapter;
import app.ui.callback2.CollectImagesCallback;
import com.zennerio.app.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CollectFragment extends TitleBarFragment<MActivity> implements OnRefreshListener, StatusContainer {

    @BindView(R.id.rl_my_refresh)
    public SmartRefreshLayout  mRefreshLayout;
    @BindView(R.id.rv_item)
    public WrapRecyclerView    rv_item;
    @BindView(R.id.hl_test_hint)
    public StatusLayout    statusLayout;
    /**
     * The last parsed record list, handed as-is to the adapter; it is non-null after any reload.
     */
    public List<ImagesData> records;
    public ImagesAdapter imagesAdapter;

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 持久化加载收藏过的图片记录
        reloadRecords();
    }

    /**
     * Uses imagesAdapter and statusLayout, so initData must have run before the first call.
     */
    public final void reloadRecords() {
        // 本地持久化记录收藏过的图片
        String recordJson = MMKVUtils.get().getString("collectRecord");
        // A missing or empty stored string skips parsing and is treated as no record.
        if (!TextUtils.isEmpty(recordJson)) {
            records = JSON.parseArray(recordJson, ImagesData.class);
            // Parsing "null" gives null and an emptied record gives an empty list, both treated the
            // same as no record.
            if (records == null || records.isEmpty()) {
                records = new ArrayList<>();
                showNoData(R.string.no_collect);
            } else {
                // A non-empty record hides the status view, clearing any no-data state shown
                // earlier.
                statusLayout.hide();
            }
        } else {
            records = new ArrayList<>();
            showNoData(R.string.no_collect);
        }
        // The adapter always receives a non-null list.
        imagesAdapter.setData(records);
        // Ends the pull-to-refresh animation when this call came from the refresh gesture.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.collect_fragment_layout;
    }

    @Override
    public void initData() {
        // Collections are not paged, so load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        rv_item.addItemDecoration(new GridSpaceItemDecoration(20, false));
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        imagesAdapter = new ImagesAdapter(getContext());
        imagesAdapter.listener = new CollectImagesCallback(this);
        imagesAdapter.setHasStableIds(true);
        rv_item.setAdapter(imagesAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading on each resume picks up collections added or removed on other screens.
        reloadRecords();
    }

    @Override
    public void showNoData(int resId) {
        StatusLayoutHelper.showNoData(this, resId);
    }

    @Override
    public void showStatus(int iconId, int textId, View.OnClickListener listener) {
        StatusLayoutHelper.showStatus(this, iconId, textId, listener);
    }

}
