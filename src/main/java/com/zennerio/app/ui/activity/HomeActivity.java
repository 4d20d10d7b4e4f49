/*
 * Builds the home screen: initData wires the click listeners, gives the user a stored random ID,
 * sets up the banner, and sends two requests, one for banner data and one for categories. When the
 * category request succeeds, getType shuffles the list and hands it to setCateType. That method
 * builds one WallpaperFragment per category, then addTab and addFragment create tabs and pages
 * from the same list and link the pager to the tab layout. onClick opens or closes the side drawer
 * through animateDrawLayout and starts the other screens. A back press exits only when
 * DoubleClickHelper reports a double click.
 */
package com.zennerio.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.FragmentPagerAdapter;
import com.base.R;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.base.Constant;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.base.TitleBarFragment;
import com.zennerio.app.entity.CateTypeEntity;
import com.zennerio.app.helper.DensityUtil;
import com.zennerio.app.helper.DoubleClickHelper;
import com.zennerio.app.helper.HttpCallback;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.ui.callback.ExitRunnable;
import app.ui.callback.HomeBannerHttpListener;
import com.zennerio.app.ui.fragment.WallpaperFragment;
import com.zennerio.app.widget.XCollapsingToolbarLayout;
import com.zennerio.app.widget.tablayout.TabIndicator;
import com.zennerio.app.widget.tablayout.DslTabLayout;
import com.zennerio.app.widget.tablayout.ViewPager1Delegate;
import com.widget.layout.NoScrollViewPager;
import com.youth.banner.Banner;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class HomeActivity extends MActivity implements XCollapsingToolbarLayout.OnScrimsListener {
    /**
     * addFragment selects this page once the category pages are attached; 0 picks the first entry
     * of the shuffled list, so the first page shown can change between launches.
     */
    public static final int defaultTabIndex = 0;
    @BindView(com.zennerio.app.R.id.mCollapsingToolbarLayout)
    public XCollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(com.zennerio.app.R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(com.zennerio.app.R.id.tab_layout_inside)
    public DslTabLayout tab_layout_inside;
    @BindView(com.zennerio.app.R.id.view_pager)
    public NoScrollViewPager view_pager;

    @BindView(com.zennerio.app.R.id.ll_soucang)
    public RelativeLayout ll_soucang;
    @BindView(com.zennerio.app.R.id.ll_xiazai)
    public RelativeLayout ll_xiazai;
    @BindView(com.zennerio.app.R.id.ll_fenxiang)
    public RelativeLayout ll_fenxiang;
    @BindView(com.zennerio.app.R.id.ll_xieyi)
    public RelativeLayout ll_xieyi;
    @BindView(com.zennerio.app.R.id.ll_yinsi)
    public RelativeLayout ll_yinsi;
    @BindView(com.zennerio.app.R.id.rl_set_more)
    public RelativeLayout rl_set_more;
    @BindView(com.zennerio.app.R.id.ll_ecpm)
    public RelativeLayout ll_ecpm;
    @BindView(com.zennerio.app.R.id.tv_name)
    public TextView tv_name;
    @BindView(com.zennerio.app.R.id.rl_search)
    public RelativeLayout rl_search;
    @BindView(com.zennerio.app.R.id.ll_drawlayout)
    public LinearLayout ll_drawlayout;
    @BindView(com.zennerio.app.R.id.v_empty)
    public View v_empty;


    @BindView(com.zennerio.app.R.id.banner_view)
    public Banner banner_view;

    /**
     * initData creates this empty before the category request starts. It gets pages only when that
     * request succeeds, so it stays empty if the request fails.
     */
    public FragmentPagerAdapter<TitleBarFragment> pagerAdapter;

    @Override
    public int getLayoutId() {
        return com.zennerio.app.R.layout.activity_home;
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown) {
        // When shown is true the toolbar is hidden with INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        this.mToolbar.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void initData() {
        // Registering here lets onScrimsStateChange switch the toolbar as soon as the header
        // collapses.
        mCollapsingToolbarLayout.setScrimsListener(this);
        // All nine views go to onClick, which tells them apart by identity.
        setOnClickListener(rl_set_more, ll_fenxiang, ll_soucang, ll_xiazai, ll_xieyi, ll_yinsi, v_empty, ll_ecpm, rl_search);
        // The ID is read from MMKV under "UserId" and made only when empty, so once stored it
        // stays the same on later launches.
        String userId = MMKVUtils.get().getString("UserId");
        if (TextUtils.isEmpty(userId)) {
            // nextInt(9000000) gives 0 to 8999999, and adding 1000000 gives 1000000 to 9999999, so
            // the ID always has seven digits; for example, 0 becomes 1000000.
            userId = String.valueOf(new Random().nextInt(9000000) + 1000000);
            MMKVUtils.get().putString("UserId", userId);
        }
        tv_name.setText("用户ID:" + userId);

        banner_view.setBannerGalleryEffect(10, 10, 0.8f);
        banner_view.addPageTransformer(new AlphaPageTransformer());

        // The adapter must exist before getType runs, because that request's success path ends in
        // addFragment, which adds pages to it.
        pagerAdapter = new FragmentPagerAdapter<>(this);
        // The banner and category requests go out one after the other without waiting, and each
        // result is handled in its own callback. The banner result goes to HomeBannerHttpListener,
        // which is given this activity.
        EasyHttp.get(this)
                .server("https://service.picasso.adesk.com/")
                .api("v3/homepage/vertical")
                .request(new HttpCallback<>(new HomeBannerHttpListener(this)));
        getType();
    }

    /**
     * Posts the category request. On code 0 the category array is parsed, shuffled and passed to
     * setCateType. A nonzero code or a failed request shows a toast and leaves the pager empty.
     */
    private void getType() {
        EasyHttp.post(this)
                .server("https://service.picasso.adesk.com/")
                .api("v1/vertical/category")
                .request(new HttpCallback<>(new OnHttpListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(Object result) {
                        Logger.d(result.toString());
                        JSONObject object = JSON.parseObject(result.toString());
                        // fastjson's getIntValue returns 0 when "code" is absent, so a body
                        // without that key takes the success branch.
                        int code = object.getIntValue("code");
                        String msg = object.getString("msg");
                        if (code == 0) {
                            JSONObject res = object.getJSONObject("res");
                            List<CateTypeEntity> cateTypeEntities = JSON.parseArray(res.getString("category"), CateTypeEntity.class);
                            // The list is shuffled in place before both tabs and pages are built
                            // from it, so both use the same random order and tab i stays matched
                            // to page i.
                            Collections.shuffle(cateTypeEntities);
                            setCateType(cateTypeEntities);
                        } else {
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }
                }));
    }

    /**
     * Makes the fragments in list order, then builds tabs and pages from the same list. An empty
     * list adds no tabs and no pages.
     */
    private void setCateType(List<CateTypeEntity> cateTypeEntities) {
        List<TitleBarFragment> list = new ArrayList<>();
        for (int i = 0; i < cateTypeEntities.size(); i++) {
            // The id is passed as a string argument, and each WallpaperFragment reads it under the
            // key "cateId".
            String cateId = cateTypeEntities.get(i).getId() + "";
            WallpaperFragment fragment = new WallpaperFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cateId", cateId);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        addTab(cateTypeEntities);
        addFragment(list);
    }

    /**
     * The padding is 14 dp turned into pixels. item_tab_view is inflated once per category, but
     * only its TextView is added to the tab layout.
     */
    private void addTab(List<CateTypeEntity> cateTypeEntities) {
        int padding = DensityUtil.dp2px(this.getContext(), 14);
        for (int i = 0; i < cateTypeEntities.size(); i++) {
            String cateName = cateTypeEntities.get(i).getName();
            View view = LayoutInflater.from(this.getActivity()).inflate(com.zennerio.app.R.layout.item_tab_view, null);
            TextView textView = view.findViewById(com.zennerio.app.R.id.tv_name);
            textView.setText(cateName);
            //最后一个标签右侧多留一些间距
            if (i == cateTypeEntities.size() - 1) {
                // The right padding is five quarters of the left, with integer division; at
                // density 3 the padding is 42 px, so this gives 42 * 5 / 4 = 52.
                textView.setPadding(padding, 0, padding * 5 / 4, 0);
            } else {
                textView.setPadding(padding, 0, padding, 0);
            }
            tab_layout_inside.addView(textView);
        }
    }

    /**
     * Pages are added before the adapter is set on the pager, and the pager is linked to the tab
     * layout before the default page is selected, so the selection shows in both.
     */
    private void addFragment(List<TitleBarFragment> list) {
        for (int i = 0; i < list.size(); i++) {
            pagerAdapter.addFragment(list.get(i));
        }
        pagerAdapter.setLazyMode(true);
        view_pager.setAdapter(pagerAdapter);
        new ViewPager1Delegate(view_pager, tab_layout_inside, false);
        // The indicator settings are applied to the tab layout's own TabIndicator object after the
        // delegate has linked the two views.
        TabIndicator tabIndicator = tab_layout_inside.tabIndicator;
        tabIndicator.indicatorWidth = 60;
        tabIndicator.indicatorHeight = 10;
        tabIndicator.indicatorYOffset = 0;
        view_pager.setCurrentItem(defaultTabIndex);
    }

    /**
     * Loads and starts the animation, then sets visibility right away rather than when the
     * animation ends. Passing false uses GONE, so the drawer also gives up its space in the
     * layout.
     */
    public final void animateDrawLayout(int animationId, boolean visible) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), animationId);
        ll_drawlayout.startAnimation(animation);
        ll_drawlayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows the quite_tips toast. A press that counts as a double click
        // sends the task to the back and posts ExitRunnable to run 300 ms later.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(new ExitRunnable(this), 300L);
        } else {
            toast(R.string.quite_tips);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch except rl_set_more and rl_search closes the drawer with left_out_window.
        // rl_set_more is the only branch that opens it, and rl_search leaves it as it is.
        if (v == ll_fenxiang) {
            // startActivity throws ActivityNotFoundException when no app handles ACTION_SEND. The
            // catch turns that into a toast, and the drawer closes either way.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "快来怡然时光App吧~\n下载地址：" + Html.fromHtml("http://download.example/apk/ltbz.apk"));
                intent.setType("text/plain");
                startActivity(intent);
            } catch (Exception e) {
                toast("哦豁，分享开小差了~");
            }
            animateDrawLayout(R.anim.left_out_window, false);

        } else if (v == ll_soucang) {
            // CollectDownActivity is started with 1 here and with 0 for ll_xiazai; that number is
            // the only difference between the two branches.
            CollectDownActivity.start(getContext(), 1);
            animateDrawLayout(R.anim.left_out_window, false);

        } else if (v == ll_xiazai) {
            CollectDownActivity.start(getContext(), 0);
            animateDrawLayout(R.anim.left_out_window, false);

        } else if (v == ll_xieyi) {
            // This branch and ll_yinsi both pass a title and a Constant value to
            // CommonBrowserActivity.
            CommonBrowserActivity.start(getContext(), "服务协议", Constant.Protocol);
            animateDrawLayout(R.anim.left_out_window, false);

        } else if (v == ll_yinsi) {
            CommonBrowserActivity.start(getContext(), "隐私政策", Constant.Privacy);
            animateDrawLayout(R.anim.left_out_window, false);

        } else if (v == rl_set_more) {
            animateDrawLayout(R.anim.left_in_window, true);

        } else if (v == v_empty) {
            animateDrawLayout(R.anim.left_out_window, false);
        } else if (v == ll_ecpm) {
            animateDrawLayout(R.anim.left_out_window, false);
            Context context = getContext();
            Intent intent = new Intent(context, ECpmActivity.class);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (v == rl_search) {
            SearchActivity.start(getContext());
        }
    }

}
