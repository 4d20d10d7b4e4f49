/*
 * Deletes one search term from the history kept in MMKV as a JSON string array under
 * "searchRecord", then asks the SearchActivity to redraw the history.
 */
package app.ui.item;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.SearchActivity;
import com.zennerio.app.ui.callback.RecordItemListener;

import java.util.Collections;
import java.util.List;

/**
 * 搜索历史上的删除图标：从 "searchRecord" 中删掉这个词并刷新历史
 */
public final class StringImageItemClickListener implements View.OnClickListener {
    public final ImageStringBinder binder;
    public final String content;
    public final int position;

    public StringImageItemClickListener(ImageStringBinder binder, String content, int position) {
        this.binder = binder;
        this.content = content;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageStringBinder.ItemActionListener listener = binder.listener;
        if (listener != null) {
            // This cast requires the binder's listener to be a RecordItemListener, whose activity
            // does the refresh.
            SearchActivity activity = ((RecordItemListener) listener).activity;
            List<String> records = JSON.parseArray(MMKVUtils.get().getString("searchRecord"), String.class);
            // When parsing yields no list, nothing is written back, but the history is still
            // refreshed.
            if (records != null) {
                // removeAll with a singleton drops every copy of the term, not only the first: [a,
                // b, a] minus a gives [b].
                records.removeAll(Collections.singleton(content));
                MMKVUtils.get().putString("searchRecord", JSON.toJSONString(records));
            }
            activity.refreshRecords();
        }
    }
}
