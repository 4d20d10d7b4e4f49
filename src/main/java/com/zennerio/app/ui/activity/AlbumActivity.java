/*
 * Fetches albums page by page as JSON and fills a two-column grid. The response must carry code 1,
 * and its list sits at data.data.data. The page field is shared by the refresh and load-more
 * handlers and the request. The handlers move the field before each call, and a failed load-more
 * moves it back. A first load or refresh replaces the grid and sets the header cover; a load-more
 * appends.
 */
package com.zennerio.app.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.R;
import com.zennerio.app.api.LlshApi;
import com.zennerio.app.base.Constant;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.entity.ImageBean;
import com.zennerio.app.helper.CoilHelper;
import com.zennerio.app.helper.GridSpaceItemDecoration;
import com.zennerio.app.helper.HttpCallback;
import com.zennerio.app.helper.WGridLayoutManager;
import com.zennerio.app.ui.adapter.AlbumAdapter;
import com.zennerio.app.widget.StatusLayout;
import com.zennerio.app.widget.titlbar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.widget.layout.WrapRecyclerView;

import app.ui.status.StatusContainer;

import java.util.HashMap;
import java.util.List;

/**
 * Album grid from LlshApi.albumList (pages of 20) under a collapsing header showing the first
 * album's cover; pull to refresh, load-more until a short page; an album opens its images
 * (AlbumItemClickListener).
 */
public class AlbumActivity extends MActivity
        implements OnRefreshLoadMoreListener, StatusContainer, AlbumAdapter.AlbumClickListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rv_view)
    public WrapRecyclerView rv_view;
    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.hl_status)
    public StatusLayout statusLayout;

    /**
     * Created in initData; the request callbacks use it.
     */
    public AlbumAdapter adapter;
    /**
     * The request sends whatever this holds. onRefresh resets it to 1, and onLoadMore raises it
     * before requesting.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    public void initData() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // With includeEdge false and 2 columns, each 20 px gap is split 10 and 10: column 0 gets
        // left 0 and right 10, column 1 gets left 10 and right 0, and rows after the first get 20
        // on top.
        rv_view.addItemDecoration(new GridSpaceItemDecoration(20, false));
        rv_view.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        adapter = new AlbumAdapter(getContext());
        adapter.listener = this;
        rv_view.setAdapter(adapter);
        // The first load uses the default page 1.
        requestAlbums(Constant.LoadData);
    }

    /**
     * @param loadType Constant.LoadData / RefreshData replace the grid, LoadMoreData appends
     */
    public final void requestAlbums(final int loadType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page size of 20 is also the short-page test below: fewer than 20 rows means there is
        // no later page.
        params.put("pageSize", 20);
        EasyHttp.post(this)
                .api(LlshApi.albumList)
                .json(params)
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        JSONObject json = JSON.parseObject(result.toString());
                        // Any code other than 1 is sent to onFail with the server's msg, so it
                        // gets the same toast and page rollback as a network failure.
                        if (1 != json.getIntValue("code")) {
                            onFail(new Exception(json.getString("msg")));
                            return;
                        }
                        String dataStr = json.getJSONObject("data").getJSONObject("data").getString("data");
                        List<ImageBean> list = JSON.parseArray(dataStr, ImageBean.class);
                        // Load-more appends the page. A null or short list, such as 12 of 20,
                        // switches load-more off with no-more-data.
                        if (loadType == Constant.LoadMoreData) {
                            if (list != null) {
                                adapter.addData(list);
                            }
                            if (list == null || list.size() < 20) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                            return;
                        }
                        // On a first load or refresh, an empty list shows the no-list status.
                        // Otherwise the header loads the first album's thumb, with Constant.host
                        // put in front because thumbs are relative.
                        if (list == null || list.size() == 0) {
                            showNoData(R.string.no_list);
                        } else {
                            statusLayout.hide();
                            CoilHelper.Companion.get().loadImage(iv_image, Constant.host + list.get(0).getAlbum_thumb());
                        }
                        // This replaces the grid contents with this page, so a refresh drops the
                        // albums loaded earlier.
                        adapter.setData(list);
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A refresh stops its spinner. A load-more takes back the page it moved
                        // to, so the next pull asks for the same page again. A first load only
                        // shows the toast.
                        if (loadType == Constant.RefreshData) {
                            mRefreshLayout.finishRefresh();
                        } else if (loadType == Constant.LoadMoreData) {
                            page--;
                            mRefreshLayout.finishLoadMore();
                        }
                        toast(e.getMessage());
                    }
                }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh restarts from page 1, so the next load-more asks for page 2.
        page = 1;
        requestAlbums(Constant.RefreshData);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, and onFail lowers it again if the load fails.
        page++;
        requestAlbums(Constant.LoadMoreData);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
