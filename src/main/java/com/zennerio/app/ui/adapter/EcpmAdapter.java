/*
 * Shows ad eCPM records as rows of four text fields: advert id, eCPM value, type and time. Items
 * are cast to ECpmEntity when bound. The adapter also supplies its own vertical
 * WLinearLayoutManager, so a RecyclerView given this adapter without a layout manager still lists
 * the rows top to bottom.
 */
package com.zennerio.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseAdapter;
import com.zennerio.app.R;
import com.zennerio.app.base.MAdapter;
import com.zennerio.app.entity.ECpmEntity;
import com.zennerio.app.helper.WLinearLayoutManager;

public class EcpmAdapter extends MAdapter {

    @NonNull
    public BaseAdapter.ViewHolder newHolder() {
        return new EcpmAdapter.EcpmHolder();
    }


    public EcpmAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newHolder();
    }

    @Override
    public RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // Builds the manager from the adapter's own context, not the context parameter;
        // reverseLayout false keeps the first item at the top.
        return new WLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    public final class EcpmHolder extends ViewHolder {
        public TextView idView;
        public TextView ecpmView;
        public TextView typeView;
        public TextView timeView;

        private EcpmHolder() {
            super(R.layout.item_ecpm);
            // The four views are looked up once per holder and reused on every bind.
            idView = (TextView) findViewById(R.id.id_view);
            ecpmView = (TextView) findViewById(R.id.ecpm_view);
            typeView = (TextView) findViewById(R.id.type_view);
            timeView = (TextView) findViewById(R.id.tv_time);

        }

        @Override
        public void onBindView(int position) {
            ECpmEntity data = (ECpmEntity) getItem(position);
            // A null item binds nothing, so the row keeps whatever text it last showed.
            if (data == null){
                return;
            }
            idView.setText(data.getAdvertId());
            ecpmView.setText(data.getAdvertEcpm());
            typeView.setText(data.getAdvertType());
            timeView.setText(data.getAdvertTime());
        }
    }
}
