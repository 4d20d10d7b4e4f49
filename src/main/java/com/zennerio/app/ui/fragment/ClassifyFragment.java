/*
 * Category browsing screen: a category list beside a two-column image grid. initData builds both
 * adapters, wires pull-to-refresh and load-more, and requests the category list; the response goes
 * to a separate listener that is given this fragment. Image pages for cateId are fetched by
 * requestPage. The page and cateId fields are shared between onRefresh, onLoadMore and the
 * response handler, and the mode passed in decides whether the results replace the grid or extend
 * it. An empty first page shows a no-data status, while a failure stops the running indicator and
 * shows a toast.
 */
package com.zennerio.app.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.https.EasyHttp;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.R;
import com.zennerio.app.api.LlshApi;
import com.zennerio.app.base.Constant;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.base.TitleBarFragment;
import com.zennerio.app.entity.ImageBean;
import com.zennerio.app.helper.DensityUtil;
import com.zennerio.app.helper.GridSpaceItemDecoration;
import com.zennerio.app.helper.HttpCallback;
import com.zennerio.app.helper.WGridLayoutManager;
import app.ui.status.StatusContainer;
import app.ui.status.StatusLayoutHelper;
import com.zennerio.app.ui.adapter.TypeItemAdapter;
import com.zennerio.app.ui.adapter.TypeSubAdapter;
import app.ui.callback2.ClassifyCallback;
import app.ui.callback2.ClassifyHttpListener;
import com.zennerio.app.ui.callback2.TypeSubCallback;
import com.zennerio.app.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.layout.WrapRecyclerView;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class ClassifyFragment extends TitleBarFragment<MActivity> implements OnRefreshLoadMoreListener, StatusContainer {

    /**
     * Compared with the parsed list size to detect an empty page.
     */
    public static final int ZERO = 0;
    @BindView(R.id.rl_my_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_item)
    public WrapRecyclerView rv_item;
    @BindView(R.id.rv_sub)
    public WrapRecyclerView rv_sub;
    @BindView(R.id.hl_test_hint)
    public StatusLayout statusLayout;
    public TypeItemAdapter typeAdapter;
    public TypeSubAdapter subAdapter;
    /**
     * Sent as cate_id with every image page request.
     */
    public int cateId;
    /**
     * A 1-based page number. onRefresh resets it to 1 and onLoadMore raises it before requesting,
     * and the response handler steps it back when a load-more fails or returns a short page.
     */
    public int page = 1;

    /**
     * Exposes the status view so the shared status helper can show or hide states on it.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Reset first, because requestPage reads the field rather than taking a page argument.
        page = 1;
        requestPage(Constant.RefreshData);
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Raised before the request; if this page turns out short or fails, the handler lowers it
        // again.
        page = page + 1;
        requestPage(Constant.LoadMoreData);
    }

    /**
     * Posts page, cate_id and a fixed page size of 20 as JSON. The mode should be LoadData,
     * RefreshData or LoadMoreData. On success any other value takes the load-more branch, and on
     * failure only the refresh and load-more modes stop an indicator.
     */
    public final void requestPage(final int mode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("cate_id", cateId);
        params.put("pageSize", 20);
        EasyHttp.post(this)
                .api(LlshApi.cateImgList)
                .json(params).request(new HttpCallback<Object>(new OnHttpListener<Object>() {

            @Override
            public void onSucceed(Object result) {
                com.base.https.Logger.d(result.toString());
                JSONObject jsonObject = JSON.parseObject(result.toString());
                // A code of 1 means success; any other code shows msg as a toast.
                int code = jsonObject.getIntValue("code");
                String msg = jsonObject.getString("msg");
                if (1 == code) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The image array sits three levels deep, under data, then data, then data. It
                    // is read as JSON text and parsed into ImageBean objects.
                    String items = data.getJSONObject("data").getString("data");
                    List<ImageBean> imageList = JSON.parseArray(items, ImageBean.class);
                    // LoadData replaces the grid but leaves the refresh indicator alone, since no
                    // gesture started it.
                    if (mode == Constant.LoadData) {
                        if (imageList == null || imageList.size() == ZERO) {
                            showNoData(R.string.no_list);
                        } else {
                            statusLayout.hide();
                        }
                        subAdapter.setData(imageList);
                    } else if (mode == Constant.RefreshData) {
                        if (imageList == null || imageList.size() == ZERO) {
                            showNoData(R.string.no_list);
                        } else {
                            statusLayout.hide();
                        }
                        // A refresh also replaces the grid, then ends the pull-to-refresh
                        // animation.
                        subAdapter.setData(imageList);
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    } else {
                        // A short page is the last one: it is appended, page is stepped back and
                        // the loader is marked as having no more data. E.g. 13 items on page 3 are
                        // shown and page returns to 2.
                        if (imageList == null || imageList.size() < 20) {
                            // 不足一页时视为没有更多数据
                            subAdapter.addData(imageList);
                            page--;
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A full page of 20 keeps the page number and leaves further load-more
                            // enabled.
                            subAdapter.addData(imageList);
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                } else {
                    // The branch stops whichever indicator the mode started; LoadData started
                    // none.
                    if (mode == Constant.RefreshData) {
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    } else if (mode == Constant.LoadMoreData) {
                        // Undo the increment made in onLoadMore so a failed load-more retries the
                        // same page.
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
                // Mirrors the non-success branch, so a failed load-more also goes back to the
                // previous page.
                if (mode == Constant.RefreshData) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                } else if (mode == Constant.LoadMoreData) {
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
    public int getLayoutId() {
        return R.layout.type_page_layout;
    }

    @Override
    public void initData() {
        DensityUtil.screenWidthPx(getContext());
        DensityUtil.screenHeightPx(getContext());
        typeAdapter = new TypeItemAdapter(getContext());
        // The category adapter's listener is given this fragment so that category taps can act on
        // it.
        typeAdapter.listener = new ClassifyCallback(this);
        typeAdapter.setHasStableIds(true);
        // 设置适配器
        rv_item.setAdapter(typeAdapter);
        // 初始化右侧图片列表
        rv_sub.addItemDecoration(new GridSpaceItemDecoration(20, false));
        // The image grid has two columns.
        rv_sub.setLayoutManager(new WGridLayoutManager(getContext(), 2));
        subAdapter = new TypeSubAdapter(getContext());
        subAdapter.listener = TypeSubCallback.INSTANCE;
        subAdapter.setHasStableIds(true);
        rv_sub.setAdapter(subAdapter);

        // One listener serves both the pull-to-refresh and the load-more gestures, through
        // onRefresh and onLoadMore.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // 拉取列表数据
        EasyHttp.post(this)
            .api(LlshApi.cateList)
            .request(new HttpCallback<Object>(new ClassifyHttpListener(ClassifyFragment.this)));
    }

    @Override
    public void showNoData(int resId) {
        // Delegates to the shared helper, which reaches statusLayout through getStatusLayout.
        StatusLayoutHelper.showNoData(this, resId);
    }

    @Override
    public void showStatus(int iconId, int textId, View.OnClickListener listener) {
        StatusLayoutHelper.showStatus(this, iconId, textId, listener);
    }
}
