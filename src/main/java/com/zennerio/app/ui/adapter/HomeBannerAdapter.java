/*
 * Adapter for the youth Banner carousel that shows ImagesData slides from the
 * item_game_banner_layout layout. onCreateHolder and onBindView pass straight through to
 * createBannerHolder and bindBanner. The slide image comes from getImg. The description view is
 * shown only when the item has text.
 */
package com.zennerio.app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennerio.app.R;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.helper.CoilHelper;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<ImagesData, HomeBannerAdapter.GameBannerHolder> {

    /**
     * The context argument is not kept; only the list goes to BannerAdapter.
     */
    public HomeBannerAdapter(List<ImagesData> mData, Context context) {
        super(mData);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void bindBanner(GameBannerHolder holder, ImagesData data) {
        String thumb = data.getThumb();
        CoilHelper.Companion.get().loadImage(holder.image,data.getImg());
        String desc = data.getDesc();
        // TextUtils.isEmpty is true for both null and "", and visibility is reset on every bind so
        // a reused holder does not keep an earlier slide's state.
        holder.desc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(desc)) {
            holder.desc.setText(desc);
        }

    }

    public GameBannerHolder createBannerHolder(ViewGroup parent) {
        // BannerUtils inflates the layout against the banner's parent view.
        View view = BannerUtils.getView(parent, R.layout.item_game_banner_layout);
        return new GameBannerHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindView(GameBannerHolder holder, ImagesData data, final int position, final int size) {
        // position and size are not needed; each slide depends only on its data.
        bindBanner(holder, data);
    }


    @Override
    public GameBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createBannerHolder(parent);
    }

    public final class GameBannerHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView desc;

        public GameBannerHolder(@NonNull View view) {
            super(view);
            this.image = view.findViewById(R.id.thumb);
            RelativeLayout title = view.findViewById(R.id.tv_title);
            desc = view.findViewById(R.id.tv_desc);
        }
    }
}
