/*
 * Handles a tap on a category row in ClassifyFragment. When the tapped category differs from the
 * current one, it resets paging to page 1, records the new id, moves the chosen mark to this row
 * and reloads the sub list.
 */
package app.ui.item;

import android.view.View;

import com.zennerio.app.base.Constant;
import com.zennerio.app.entity.TypeEntity;
import com.zennerio.app.ui.adapter.TypeItemAdapter;
import app.ui.callback2.ClassifyCallback;
import com.zennerio.app.ui.fragment.ClassifyFragment;

import java.util.List;

/**
 * 切换分类：标记选中项，清空数据并重新加载第一页。
 */
public final class TypeItemClickListener implements View.OnClickListener {
    public final TypeItemAdapter.TypeItemViewHolder holder;
    public final TypeEntity typeEntity;
    public final int position;

	public TypeItemClickListener(TypeItemAdapter.TypeItemViewHolder holder, TypeEntity typeEntity, int position) {
        this.holder = holder;
        this.typeEntity = typeEntity;
        this.position = position;
	}

	@Override
	public final void onClick(View view) {
        TypeItemAdapter.TypeItemListener listener = holder.adapter.listener;
        if (listener != null) {
            // The adapter's listener must be a ClassifyCallback, whose fragment holds the paging
            // and category state.
            ClassifyFragment fragment = ((ClassifyCallback) listener).fragment;

            if (typeEntity != null) {
                int cateId = typeEntity.getId();
                // Tapping the already selected category does nothing, so no reload is issued.
                if (fragment.cateId != cateId) {
                    fragment.page = 1;
                    fragment.cateId = cateId;
                    typeEntity.getCate_name();

                    List<TypeEntity> dataList = fragment.typeAdapter.getData();
                    if (dataList != null && dataList.size() != 0) {
                        // Every row is rewritten and refreshed, so only the row at position ends
                        // up chosen. For example, tapping position 2 in four rows gives false,
                        // false, true, false.
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).setChoice(i == position);
                            fragment.typeAdapter.notifyItemChanged(i);
                        }

                        // The sub list is cleared before the request so the new category's first
                        // page does not follow old items. With an empty category list, page and
                        // cateId still change but nothing reloads.
                        fragment.subAdapter.clearData();
                        fragment.requestPage(Constant.LoadData);
                    }
                }
            }
        }
	}

}
