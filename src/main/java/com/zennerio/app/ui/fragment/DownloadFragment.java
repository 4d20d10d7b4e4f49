/*
 * Shows the download tasks kept by CacheHelper in a two-column grid with pull-to-refresh, and
 * switches to a "no record" status when none are left. initData must run first, because it creates
 * cacheHelper and downloadAdapter, which refreshTaskList reads. The list is reloaded on every
 * onResume and on each pull. Each reload drops and cancels tasks whose file is gone from disk
 * before the adapter receives the list, and onDestroyView unregisters the helper.
 */
package com.zennerio.app.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.zennerio.app.R;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.base.TitleBarFragment;
import com.zennerio.app.helper.CacheHelper;
import com.zennerio.app.helper.FileUtils;
import com.zennerio.app.helper.GridSpaceItemDecoration;
import com.zennerio.app.helper.WGridLayoutManager;
import com.zennerio.app.ui.adapter.DownloadAdapter;
import com.zennerio.app.ui.callback2.DownloadItemCallback;
import app.ui.status.StatusContainer;
import app.ui.status.StatusLayoutHelper;
import com.zennerio.app.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.Iterator;
import java.util.List;

public class DownloadFragment extends TitleBarFragment<MActivity>
        implements OnRefreshListener, StatusContainer {

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;
    /**
     * Created in initData and released in onDestroyView; refreshTaskList reads it without a null
     * check, so it needs initData to have run.
     */
    public CacheHelper cacheHelper;
    public DownloadAdapter downloadAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshTaskList();
    }

    @Override
    public void initData() {
        cacheHelper = new CacheHelper(getContext());
        // Only pull-to-refresh is used, because each refresh reloads the whole task list and there
        // is no paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        rv_item.addItemDecoration(new GridSpaceItemDecoration(20, false));
        //初始化list列表
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        downloadAdapter = new DownloadAdapter(getContext());
        downloadAdapter.setListener(new DownloadItemCallback(this));
        // Stable ids are set before setAdapter because RecyclerView throws if this flag is changed
        // while the adapter has observers attached.
        downloadAdapter.setHasStableIds(true);
        rv_item.setAdapter(downloadAdapter);
    }

    @Override
    public void onDestroyView() {
        // Guarded because cacheHelper exists only after initData has run.
        if (cacheHelper != null) cacheHelper.unRegister();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets changes made to tasks or files while the fragment was
        // hidden show up.
        refreshTaskList();
    }

    // 刷新任务列表
    public final void refreshTaskList() {

        List<DownloadEntity> tasks = cacheHelper.getTaskList();
        if (tasks != null && tasks.size() != 0) {
            // Removal goes through the iterator, since calling tasks.remove inside the loop would
            // throw ConcurrentModificationException.
            Iterator<DownloadEntity> iter = tasks.iterator();
            while (iter.hasNext()) {
                DownloadEntity task = iter.next();
                if(!FileUtils.isFileExists(task.getFilePath())){
                    iter.remove();
                    // The missing-file task is cancelled as well as removed from this local list;
                    // for example, three tasks with one deleted file leave two shown and one
                    // cancelled.
                    cacheHelper.cancel(task.getId(), true);
                }
            }
            // The loop may have dropped every task, so emptiness is checked again here.
            if (tasks.size() == 0) {
                showNoData(R.string.no_record);
            } else {
                statusLayout.hide();
            }
        } else {
            showNoData(R.string.no_record);
        }
        // Every path hands the list over, so an emptied list also clears the grid.
        downloadAdapter.setData(tasks);
        // Guarded because unbind sets the bound view fields to null.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showNoData(int strId) {
        StatusLayoutHelper.showNoData(this, strId);
    }

    @Override
    public void showStatus(int iconId, int textId, View.OnClickListener listener) {
        StatusLayoutHelper.showStatus(this, iconId, textId, listener);
    }

}
