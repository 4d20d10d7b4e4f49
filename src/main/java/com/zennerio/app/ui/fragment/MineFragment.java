/*
 * A profile screen that shows an avatar, a "UserId:" label and four rows that open other screens.
 * The id is created once and stored under "UserId" through MMKVUtils, and later visits read the
 * stored value. getStatusBarConfig gives a transparent status bar with dark icons.
 */
package com.zennerio.app.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.base.R;
import com.gyf.immersionbar.ImmersionBar;
import com.zennerio.app.base.Constant;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.base.TitleBarFragment;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.activity.CollectDownActivity;
import com.zennerio.app.ui.activity.CommonBrowserActivity;
import com.zennerio.app.ui.activity.SearchActivity;
import app.ui.status.StatusContainer;
import app.ui.status.StatusLayoutHelper;
import com.zennerio.app.widget.StatusLayout;

import java.util.Random;

public class MineFragment extends TitleBarFragment<MActivity> implements StatusContainer {
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.ll_soucang)
    public RelativeLayout ll_soucang;
    @BindView(R.id.ll_xiazai)
    public RelativeLayout ll_xiazai;
    @BindView(R.id.ll_sousuo)
    public RelativeLayout ll_sousuo;
    @BindView(R.id.ll_xieyi)
    public RelativeLayout ll_xieyi;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // Routes the four rows to onClick; no other view is registered.
        setOnClickListener(ll_xiazai, ll_soucang, ll_sousuo, ll_xieyi);
        iv_head.setImageDrawable(getDrawable(R.drawable.ic_avatar));
        String userId = MMKVUtils.get().getString("UserId");
        // TextUtils.isEmpty covers both a null and an empty stored id, and either one triggers a
        // new id.
        if (TextUtils.isEmpty(userId)) {
            // nextInt(9000000) yields 0 to 8999999, so the id runs from 1000000 to 9999999 and has
            // seven digits; for example, 0 gives 1000000.
            userId = String.valueOf(new Random().nextInt(9000000) + 1000000);
            // Saved immediately, so the next initData finds it and skips generation.
            MMKVUtils.get().putString("UserId", userId);
        }
        tv_name.setText("UserId:" + userId);
    }

    @Override
    public void onClick(View view) {
        if (view == ll_xiazai) {
            // ll_xiazai and ll_soucang open the same activity and differ only in the int they
            // pass, 0 or 1.
            CollectDownActivity.start(getContext(), 0);
        } else if (view == ll_soucang) {
            CollectDownActivity.start(getContext(), 1);
        } else if (view == ll_sousuo) {
            SearchActivity.start(getContext());
        } else if (view == ll_xieyi) {
            // Opens the in-app browser on Constant.Privacy with a fixed title.
            CommonBrowserActivity.start(getContext(), "隐私政策协议", Constant.Privacy);

        }
    }

    @NonNull
    @Override
    public ImmersionBar getStatusBarConfig() {
        return ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)     //状态栏颜色
                .statusBarDarkFont(true);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Delegates to StatusLayoutHelper, passing this fragment as the StatusContainer.
     */
    @Override
    public void showNoData(int strId) {
        StatusLayoutHelper.showNoData(this, strId);
    }

    @Override
    public void showStatus(int iconId, int textId, View.OnClickListener listener) {
        StatusLayoutHelper.showStatus(this, iconId, textId, listener);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return null;
    }
}
