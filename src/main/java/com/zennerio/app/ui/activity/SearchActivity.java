/*
 * Lets the user search images by keyword, showing saved search history, suggested terms and a
 * two-column grid of results. History is kept in MMKV under searchRecord as a JSON string array,
 * with the newest entry appended last, and refreshRecords shows up to ten of them, newest first.
 * Suggestions are requested once at startup, and each search sends the keyword to the remote API,
 * with the results handled by separate listener classes. The back control and the back key both
 * use closeResultsIfShown, which returns from results to the default view before the screen can
 * close.
 */
package com.zennerio.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.base.https.EasyHttp;
import com.zennerio.app.R;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.helper.GridSpaceItemDecoration;
import com.zennerio.app.helper.HttpCallback;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.adapter.SearchResultAdapter;
import com.zennerio.app.ui.callback.RecordItemClickListener;
import com.zennerio.app.ui.callback.RecordItemListener;
import com.zennerio.app.ui.callback.ResultClickListener;
import com.zennerio.app.ui.callback.SearchEditorActionListener;
import app.ui.callback.SearchHistoryItemClickListener;
import app.ui.callback.SearchResultHttpListener;
import app.ui.callback.SearchSuggestHttpListener;
import app.ui.item.ImageStringBinder;
import app.ui.item.StringImageBinder;
import com.zennerio.app.widget.SearchEditText;
import com.zennerio.app.widget.flowlayout.FlowLayout2;
import com.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends MActivity {

    @BindView(R.id.title_bar_back_layout)
    public RelativeLayout rl_back;
    @BindView(R.id.et_search)
    public SearchEditText et_search;
    @BindView(R.id.ll_record)
    public LinearLayout ll_record;
    @BindView(R.id.ll_default)
    public LinearLayout ll_default;
    @BindView(R.id.flowlayout)
    public FlowLayout2 flowlayout;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.rv_recommend)
    public FlowLayout2 rv_recommend;
    @BindView(R.id.rv_result)
    public WrapRecyclerView rv_result;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;

    /**
     * Adapters for the history and suggestion flow layouts, while the result adapter fills the
     * grid.
     */
    public ImageStringBinder recordHelper;
    public StringImageBinder recommendHelper;
    public SearchResultAdapter resultAdapter;
    // 搜索参数
    public String keyword;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform rejects the call.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    public void initData() {
        this.recordHelper = new ImageStringBinder();
        this.flowlayout.setAdapter(this.recordHelper);
        this.recordHelper.setOnItemClickListener(new RecordItemClickListener(this));
        this.recordHelper.setListener(new RecordItemListener(this));
        this.recommendHelper = new StringImageBinder();
        this.rv_recommend.setAdapter(this.recommendHelper);
        this.recommendHelper.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag on the back control tracks whether the box holds text, and the delete
                // icon shows only for non-empty text.
                if (s == null || TextUtils.isEmpty(s)) {
                    iv_delete.setVisibility(View.GONE);
                    rl_back.setTag("Cancel");
                } else {
                    rl_back.setTag("Search");
                    iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });
        et_search.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Results use a two-column grid. Stable ids let RecyclerView match items across data
        // changes, so the adapter must return distinct ids.
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(30, false);
        rv_result.addItemDecoration(itemDecoration);
        rv_result.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.resultAdapter = new SearchResultAdapter(getContext());
        this.resultAdapter.setListener(new ResultClickListener(this));
        this.resultAdapter.setHasStableIds(true);
        this.rv_result.setAdapter(this.resultAdapter);

        setOnClickListener(rl_back, iv_clear, iv_delete);

        // History comes from local storage and shows at once, while suggestions arrive later
        // through the listener callback.
        refreshRecords();

        EasyHttp.get(this).server("https://openbox.mobilem.360.cn/")
                .api("html/api/wallpaperhot.html")
                .request(new HttpCallback<>(new SearchSuggestHttpListener(this)));
    }


    /**
     * 处理返回与取消搜索逻辑. 如果还在搜索界面，则返回搜索界面，否则回退
     */
    public final boolean closeResultsIfShown(){
        // Returns false when it switched from the empty or result view back to the default view.
        // Returns true when the default view was already showing, meaning the caller may close the
        // screen.
        if (ll_empty.getVisibility() == View.VISIBLE) {
            ll_empty.setVisibility(View.GONE);
            ll_default.setVisibility(View.VISIBLE);
            rv_result.setVisibility(View.GONE);
            return false;
        }else if(rv_result.getVisibility() == View.VISIBLE){
            ll_empty.setVisibility(View.GONE);
            rv_result.setVisibility(View.GONE);
            ll_default.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if(this.closeResultsIfShown()){
            super.onBackPressed();
        }
    }

    /**
     * 执行搜索任务
     */
    public final void doSearch(boolean writeRecord) {
        // Reads the keyword field, so it must be set first, and the request encodes it with
        // Uri.encode. Results arrive later through the listener, while the history is updated
        // straight away.
        rl_back.setTag("Cancel");
        showDialog(true);
        final HashMap<String, Object> params = new HashMap<>();
        params.put("search", keyword);
        EasyHttp.get(this).server("http://wallpaper.apc.360.cn/")
                .api("index.php?c=WallPaper&a=search&start=0&count=99&kw=" + Uri.encode(keyword) + "&start=0&count=99")
                .request(new HttpCallback<>(new SearchResultHttpListener(this)));
        // Writes the keyword to history only if no exact, case-sensitive match is stored. A
        // repeated search therefore keeps its older position rather than moving to the newest
        // slot.
        if(writeRecord) {
            /*
             * 判断是否已存在此record
             */
            boolean isExist = false;
            String searchRecord = keyword;
            String records = MMKVUtils.get().getString("searchRecord");
            if(!TextUtils.isEmpty(records)){
                List<String> recordList = JSON.parseArray(records, String.class);
                if(recordList != null && recordList.size() != 0){
                    for(String item:recordList){
                        if(item.equals(searchRecord)){
                            isExist = true;
                            break;
                        }
                    }
                }
            }
            if(!isExist) {
                /*
                 * 保存搜索记录，添加到缓存中
                 */
                String savedRecords = MMKVUtils.get().getString("searchRecord");
                List<String> recordList;
                if (!TextUtils.isEmpty(savedRecords)) {
                    recordList = JSON.parseArray(savedRecords, String.class);
                } else {
                    recordList = new ArrayList<>();
                }
                // New keywords go to the end, and refreshRecords reverses the order for display.
                recordList.add(keyword);
                MMKVUtils.get().putString("searchRecord", JSON.toJSONString(recordList));
            }
            refreshRecords();
        }
    }

    @Override
    public void onClick(View v) {
        if(v == rl_back){
            // The back control closes the screen only when no result or empty view had to be
            // hidden first.
            if(this.closeResultsIfShown()){
                finish();
            }
        }else if(v == iv_clear){
            // Clearing stores an empty string, which refreshRecords treats the same as no history.
            recordHelper.clear();
            MMKVUtils.get().putString("searchRecord", "");
            ll_record.setVisibility(View.GONE);
        }else if(v == iv_delete){
            et_search.setText("");
        }
    }

    public final void refreshRecords(){
        try {
            String records = MMKVUtils.get().getString("searchRecord");
            if (!TextUtils.isEmpty(records)) {
                List<String> recordList = JSON.parseArray(records, String.class);
                // A stored empty array hides the history section.
                if(recordList == null || recordList.size() == 0){
                    ll_record.setVisibility(View.GONE);
                    return;
                }
                // Keeps only the newest ten entries, then reverses them so the newest shows first.
                // For twelve saved entries r1 to r12, this keeps r3 to r12 and displays r12 down
                // to r3. The stored list itself is not trimmed.
                if (recordList.size() >= 10) {
                    recordList = recordList.subList(recordList.size() - 10, recordList.size());
                }
                ll_record.setVisibility(View.VISIBLE);
                Collections.reverse(recordList);
                this.recordHelper.clear();
                this.recordHelper.setSource(recordList);
            }else{
                ll_record.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }
}
