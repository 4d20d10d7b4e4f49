/*
 * Shows one category's wallpapers in a two-column grid, fetched from a remote service for the
 * cateId that HomeFragment puts in the arguments. initData reads the id and starts the first load.
 * Pull-to-refresh and load-more call loadWallpapers with a type constant, which decides whether
 * the result replaces or extends the adapter data and which refresh indicator to finish. page is
 * reset on refresh, raised before a load-more, and lowered again when that load fails or returns a
 * short page. Results and errors arrive in an anonymous OnHttpListener.
 */
package com.zennerio.app.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.R;
import com.zennerio.app.base.Constant;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.base.TitleBarFragment;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.helper.GridSpaceItemDecoration;
import com.zennerio.app.helper.HttpCallback;
import com.zennerio.app.helper.WGridLayoutManager;
import com.zennerio.app.ui.adapter.ImageAdapter;
import com.zennerio.app.ui.callback2.ImageItemCallback;
import app.ui.status.StatusContainer;
import app.ui.status.StatusLayoutHelper;
import com.zennerio.app.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class WallpaperFragment extends TitleBarFragment<MActivity>
        implements OnRefreshLoadMoreListener, StatusContainer {

    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    public ImageAdapter imageAdapter;
    /**
     * Starts at 1 for the first page; loadWallpapers rolls it back when a load-more does not
     * succeed.
     */
    public int page = 1;
    /**
     * Null until initData reads it from the arguments; loadWallpapers puts it into the request
     * path.
     */
    public String cateId;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Reset before the request, so a later load-more continues from 2.
        page = 1;
        loadWallpapers(Constant.RefreshData);
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Raised before the request and lowered again by loadWallpapers on failure; for example, 3
        // becomes 4, then 3 again if the request fails.
        page++;
        loadWallpapers(Constant.LoadMoreData);
    }

    /**
     * type is one of Constant.LoadData, RefreshData or LoadMoreData, and the callback captures it,
     * so the same value picks the branch when the response arrives.
     */
    public final void loadWallpapers(int type) {
        // For a cateId of "7" the path is "v1/vertical/category/7/vertical".
        String url = "v1/vertical/category/" + cateId +
                "/vertical";
        EasyHttp.get(this).server("https://service.picasso.adesk.com/").api(url)
                .request(new HttpCallback<>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        JSONObject object = JSON.parseObject(result.toString());
                        int code = object.getIntValue("code");
                        String msg = object.getString("msg");
                        // Only code 0 is treated as success; any other code leads to msg being
                        // shown.
                        if (code == 0) {
                            JSONObject res = object.getJSONObject("res");
                            String list = res.getString("vertical");
                            List<ImagesData> imagesList =
                                    JSON.parseArray(list, ImagesData.class);
                            // The three Constant values are compile-time constants, as switch case
                            // labels require.
                            switch (type) {
                                //初始化
                                case Constant.LoadData:
                                    // The first load has no indicator to finish; a null or empty
                                    // list shows the no_list status and is still passed to the
                                    // adapter.
                                    if (imagesList == null || imagesList.size() == 0)
                                        showNoData(R.string.no_list);
                                    else statusLayout.hide();
                                    imageAdapter.setData(imagesList);
                                    break;
                                // Same as the first load, but it also ends the pull animation.
                                case Constant.RefreshData:
                                    if (imagesList == null || imagesList.size() == 0)
                                        showNoData(R.string.no_list);
                                    else statusLayout.hide();
                                    imageAdapter.setData(imagesList);
                                    if (mRefreshLayout != null)
                                        mRefreshLayout.finishRefresh();
                                    break;
                                case Constant.LoadMoreData:
                                    // A page counts as full at 20 or more items. With 20 items the
                                    // page is appended and page stays; with 12, page rolls back
                                    // and the list is marked as having no more data.
                                    if (imagesList != null &&
                                            imagesList.size() >= 20) {
                                        imageAdapter.addData(imagesList);
                                        if (mRefreshLayout != null)
                                            mRefreshLayout.finishLoadMore();
                                    } else {
                                        page--;
                                        if (mRefreshLayout != null)
                                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    break;
                            }
                        } else {
                            // A non-zero code ends whichever indicator is running; for load-more
                            // it also undoes the increment, so page again equals the last loaded
                            // page.
                            if (type == Constant.RefreshData) {
                                if (mRefreshLayout != null)
                                    mRefreshLayout.finishRefresh();
                            } else if (type == Constant.LoadMoreData) {
                                page--;
                                if (mRefreshLayout != null)
                                    mRefreshLayout.finishLoadMore();
                            }
                            // Shown after the indicator has been released, whatever the type.
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Same clean-up as the error-code branch, with the exception message as
                        // the toast.
                        if (type == Constant.RefreshData) {
                            if (mRefreshLayout != null)
                                mRefreshLayout.finishRefresh();
                        } else if (type == Constant.LoadMoreData) {
                            page--;
                            if (mRefreshLayout != null)
                                mRefreshLayout.finishLoadMore();
                        }
                        toast(e.getMessage());
                    }
                }));
    }


    @Override
    public void initData() {
        // The key must match the one HomeFragment writes with putString.
        cateId = getBundle().getString("cateId");
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        rv_item.addItemDecoration(new GridSpaceItemDecoration(30, false));
        //初始化list列表
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        // The adapter is created before loadWallpapers runs, so the callback has an adapter to
        // write into.
        imageAdapter = new ImageAdapter(getContext());
        imageAdapter.setListener(new ImageItemCallback(this));
        rv_item.setAdapter(imageAdapter);
        // The initial load uses LoadData, which replaces the data and leaves both indicators
        // untouched.
        loadWallpapers(Constant.LoadData);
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
