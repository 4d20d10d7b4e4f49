/*
 * Shows the stored eCPM records in a list that can only be pulled to refresh. initData sets up the
 * refresh layout and adapter and then calls loadRecords. Each pull calls loadRecords again, which
 * rereads the stored JSON string, replaces the adapter's data and ends the refresh. The status
 * layout shows a no-list message when nothing parses, and is hidden otherwise.
 */
package com.zennerio.app.ui.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.zennerio.app.R;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.entity.ECpmEntity;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.adapter.EcpmAdapter;
import com.zennerio.app.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.widget.layout.WrapRecyclerView;

import app.ui.status.StatusContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the eCPM records of shown ads, stored as a JSON list of ECpmEntity under "eCpmRecord";
 * pull to reload, the empty state when there are none.
 */
public class ECpmActivity extends MActivity implements OnRefreshListener, StatusContainer {

    @BindView(R.id.rv_view)
    public WrapRecyclerView rv_view;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.hl_status)
    public StatusLayout statusLayout;

    public EcpmAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ecpm;
    }

    @Override
    public void initData() {
        // Only pull-to-refresh is used, because the whole record list is read at once and there
        // are no further pages to load.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        adapter = new EcpmAdapter(getContext());
        rv_view.setAdapter(adapter);
        loadRecords();
    }

    public final void loadRecords() {
        String records = MMKVUtils.get().getString("eCpmRecord");
        // A missing or empty string skips parsing and counts as no records, the same as a stored
        // empty array.
        List<ECpmEntity> list = TextUtils.isEmpty(records) ? null : JSON.parseArray(records, ECpmEntity.class);
        if (list == null || list.size() == 0) {
            // The adapter is handed an empty list rather than null in the no-data case.
            list = new ArrayList<>();
            showNoData(R.string.no_list);
        } else {
            statusLayout.hide();
        }
        adapter.setData(list);
        // Reached on every path, so each pull ends here whether or not records were found.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadRecords();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
