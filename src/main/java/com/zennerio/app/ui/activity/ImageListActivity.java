/*
 * Shows a two-column, paged grid of images for an album or category whose id and title come from
 * the intent. requestImages posts the page number, the id and a pageSize of 20. isMiddle decides
 * which endpoint and which id key are used. The response then replaces or appends the adapter's
 * data, switches the status view, and finishes the refresh layout's spinner. page is shared state:
 * onRefresh resets it to 1, onLoadMore raises it before requesting, and an empty, failed or short
 * load-more lowers it again.
 */
package com.zennerio.app.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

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
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.helper.GridSpaceItemDecoration;
import com.zennerio.app.helper.HttpCallback;
import com.zennerio.app.helper.WGridLayoutManager;
import com.zennerio.app.ui.adapter.ImageAdapter;
import com.zennerio.app.widget.StatusLayout;
import com.zennerio.app.widget.titlbar.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;

import app.ui.status.StatusContainer;
import common.app.core.ui.activity.ImageItemListeners;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class ImageListActivity extends MActivity implements OnRefreshLoadMoreListener, StatusContainer {

    public static final int NONE = 0;

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.statusLayout)
    public StatusLayout statusLayout;

    /**
     * Page number starting at 1, sent with every request.
     */
    public int page = 1;
    /**
     * When true, the request uses cate_id and imagesListType. Otherwise it uses album_config_id
     * and imagesList.
     */
    public boolean isMiddle;
    public String cateId;
    public String albumName;
    public ImageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    public void initData() {
        isMiddle = getIntent().getBooleanExtra("isMiddle",false);
        cateId = getIntent().getStringExtra("cateId");
        albumName = getIntent().getStringExtra("albumName");
        titlebar.titleView.setText(albumName);

        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // 30 is the item spacing. The grid has two columns.
        rv_item.addItemDecoration(new GridSpaceItemDecoration(30, false));
        rv_item.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        adapter = new ImageAdapter(getContext());
        adapter.listener = ImageItemListeners.CLICK;
        rv_item.setAdapter(adapter);

        // The first load uses LoadData, which shows the empty view on no results instead of
        // finishing a spinner.
        requestImages(Constant.LoadData);
    }

    /**
     * @param loadType 加载类型：1 首次加载，2 刷新，3 加载更多
     */
    public final void requestImages(int loadType) {
        // For example, with page 2 and isMiddle false, the body is
        // {"page":2,"album_config_id":cateId,"pageSize":20}.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        if (isMiddle) {
            params.put("cate_id", cateId);
        } else {
            params.put("album_config_id", cateId);
        }
        params.put("pageSize", 20);
        EasyHttp.post(this)
                .api(isMiddle? LlshApi.imagesListType: LlshApi.imagesList)
                .json(params)
                .request(new HttpCallback<Object>(new OnHttpListener<Object>() {
                    @Override
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        // The result is parsed from its string form. A code of 1 means success,
                        // and the image array sits as a string at data.data.data.
                        JSONObject json = JSON.parseObject(result.toString());
                        int code = json.getIntValue("code");
                        String msg = json.getString("msg");
                        List<ImagesData> list;
                        if (1 == code) {
                            JSONObject data = json.getJSONObject("data");
                            data = data.getJSONObject("data");
                            String dataStr = data.getString("data");
                            // An empty "[]" page ends the refresh or load-more without touching
                            // the list; a load-more that hits the end steps page back.
                            if (!TextUtils.isEmpty(dataStr) && "[]".equals(dataStr)) {
                                if (Constant.RefreshData == loadType) {
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishRefresh();
                                    }
                                } else if (Constant.LoadMoreData == loadType) {
                                    page--;
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                } else {
                                    // On the first load, an empty page shows the no-data view
                                    // instead of finishing a spinner.
                                    showNoData(R.string.no_list);
                                }
                                return;
                            }
                            list = JSON.parseArray(dataStr, ImagesData.class);
                            // The first load and a refresh both replace the adapter's data. The
                            // status view is hidden only when the list has items.
                            if (Constant.LoadData == loadType) {
                                if (list == null || list.size() == 0) {
                                    showNoData(R.string.no_list);
                                } else {
                                    statusLayout.hide();
                                }
                                adapter.setData(list);
                            } else if (Constant.RefreshData == loadType) {
                                if (list == null || list.size() == 0) {
                                    showNoData(R.string.no_list);
                                } else {
                                    statusLayout.hide();
                                }
                                adapter.setData(list);
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                            } else {
                                // A short page, under the pageSize of 20, is the last one: it is
                                // appended, page is rolled back and the loader is marked as having
                                // no more data.
                                if (list == null || list.size() < 20) {
                                    adapter.addData(list);
                                    // For example, page 3 returning 12 items appends them and sets
                                    // page back to 2.
                                    page--;
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                } else {
                                    adapter.addData(list);
                                    if (mRefreshLayout != null) {
                                        mRefreshLayout.finishLoadMore();
                                    }
                                }
                            }
                        } else {
                            // Any code other than 1 stops the active spinner, rolls back page on a
                            // load-more, and shows the server's message. On the first load it only
                            // shows the message.
                            if (Constant.RefreshData == loadType) {
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishRefresh();
                                }
                            } else if (Constant.LoadMoreData == loadType) {
                                page--;
                                if (mRefreshLayout != null) {
                                    mRefreshLayout.finishLoadMore();
                                }
                            }
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A transport failure is handled like a non-1 code, but the toast shows
                        // the exception's message.
                        if (Constant.RefreshData == loadType) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        } else if (Constant.LoadMoreData == loadType) {
                            page--;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                        toast(e.getMessage());
                    }
                }));
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    // 刷新
    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // A refresh always starts again from the first page, and its result replaces the grid.
        page = 1;
        requestImages(Constant.RefreshData);
    }

    // 加载更多
    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Raised before the request, so the request asks for the next page. Failure, an empty page
        // or a short page lowers it again.
        page ++;
        requestImages(Constant.LoadMoreData);
    }

    /**
     * Title bar callbacks required by the base class. This screen does nothing on them.
     */
    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

}
