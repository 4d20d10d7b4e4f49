/*
 * Builds the home screen: a collapsing header with a banner and a search row, and below it one tab
 * and one WallpaperFragment page per wallpaper category fetched from a remote service. initData
 * starts two requests. One passes its result to HomeBannerHttpListener, and the other, in getType,
 * fills the tabs and the pager. The categories are shuffled, then tabs and pages are built from
 * that one list in the same order, so tab i maps to page i. The toolbar is hidden while the
 * collapsing layout reports its scrims state as true.
 */
package com.zennerio.app.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.FragmentPagerAdapter;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.R;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.base.TitleBarFragment;
import com.zennerio.app.entity.CateTypeEntity;
import com.zennerio.app.helper.DensityUtil;
import com.zennerio.app.helper.HttpCallback;
import com.zennerio.app.ui.activity.SearchActivity;
import app.ui.callback2.HomeBannerHttpListener;
import com.zennerio.app.widget.XCollapsingToolbarLayout;
import com.zennerio.app.widget.tablayout.DslTabLayout;
import com.zennerio.app.widget.tablayout.ViewPager1Delegate;
import com.widget.layout.NoScrollViewPager;
import com.youth.banner.Banner;
import com.youth.banner.transformer.AlphaPageTransformer;

import com.zennerio.app.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends TitleBarFragment<MActivity> implements XCollapsingToolbarLayout.OnScrimsListener {

    /**
     * Page selected once the pager has been filled.
     */
    public static final int INITIAL_INDEX = 0;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mCollapsingToolbarLayout)
    public XCollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.tab_layout_inside)
    public DslTabLayout tab_layout_inside;
    @BindView(R.id.view_pager)
    public NoScrollViewPager view_pager;
    @BindView(R.id.rl_search)
    public RelativeLayout rl_search;
    @BindView(R.id.banner_view)
    public Banner banner_view;
    /**
     * Created in initData before the category request, so the success callback has an adapter to
     * add pages to.
     */
    public FragmentPagerAdapter<TitleBarFragment> pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // Registers this fragment so that scrims changes reach onScrimsStateChange.
        mCollapsingToolbarLayout.setScrimsListener(this);

        setOnClickListener(rl_search);
        banner_view.setBannerGalleryEffect(10, 10, 0.98f);
        banner_view.addPageTransformer(new AlphaPageTransformer());


        pagerAdapter = new FragmentPagerAdapter<>(this);
        EasyHttp.get(this).server("https://service.picasso.adesk.com/").api("v3/homepage/vertical")
                .request(new HttpCallback<>(new HomeBannerHttpListener(this)));
        getType();
    }

    @Override
    public void onClick(View view) {
        // Only rl_search is registered in initData, so clicks on any other view are ignored.
        if (view == rl_search) {
            SearchActivity.start(getContext());
        }
    }

    private void getType() {
        // https://service.picasso.adesk.com/v1/vertical/category
        EasyHttp.post(this).server("https://service.picasso.adesk.com/").api("v1/vertical/category")
                .request(new HttpCallback<>(new OnHttpListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSucceed(Object result) {
                        // The result is logged, then parsed again from its string form with
                        // fastjson.
                        Logger.d(result.toString());
                        JSONObject object = JSON.parseObject(result.toString());
                        int code = object.getIntValue("code");
                        String msg = object.getString("msg");
                        // A code of 0 counts as success; any other code shows msg as a toast and
                        // leaves the tabs and pager empty.
                        if (code == 0) {
                            JSONObject res = object.getJSONObject("res");
                            String list = res.getString("category");
                            List<CateTypeEntity> cate = JSON.parseArray(list, CateTypeEntity.class);
                            // Shuffling gives a new tab order on each load, and because it happens
                            // before both loops, names and pages stay aligned.
                            Collections.shuffle(cate);
                            ArrayList<Fragment> fragments = new ArrayList<>();
                            for (int i = 0; i < cate.size(); i++) {
                                String cateId = "" + cate.get(i).getId();
                                //通过id获取图片列表
                                WallpaperFragment fragment = new WallpaperFragment();
                                Bundle bundle = new Bundle();
                                // The "cateId" key must match the one WallpaperFragment.initData
                                // reads; the id became a String through concatenation with "".
                                bundle.putString("cateId", cateId);
                                fragment.setArguments(bundle);
                                fragments.add(fragment);
                            }
                            // Tab padding in pixels, from 14dp; at 3x density this is 42px.
                            int padding = DensityUtil.dp2px(getContext(), 14);
                            for (int i = 0; i < cate.size(); i++) {
                                String name = cate.get(i).getName();
                                // Inflating with a null parent means the root's XML layout params
                                // are not applied.
                                View layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_view, null);
                                TextView textView = layout.findViewById(R.id.tv_name);
                                textView.setText(name);
                                // The last tab gets extra right padding: with 42px, 42 * 5 / 4
                                // gives 52 in integer arithmetic, against 42 on the other tabs.
                                if (i == cate.size() - 1) {
                                    textView.setPadding(padding, 0, padding * 5 / 4, 0);
                                } else {
                                    textView.setPadding(padding, 0, padding, 0);
                                }
                                tab_layout_inside.addView(textView);
                            }
                            for (int i = 0; i < fragments.size(); i++) {
                                // The cast holds because every element is a WallpaperFragment,
                                // which extends TitleBarFragment.
                                pagerAdapter.addFragment((TitleBarFragment) fragments.get(i));
                            }
                            pagerAdapter.setLazyMode(true);
                            // The adapter is attached only after every page has been added.
                            view_pager.setAdapter(pagerAdapter);
                            // Created after setAdapter, from the pager and the tab layout; the
                            // instance is not kept in a field.
                            new ViewPager1Delegate(view_pager, tab_layout_inside, false);
                            TabIndicator config = tab_layout_inside.tabIndicator;
                            // Width, height and offset are written directly into the tab layout's
                            // tabIndicator object.
                            config.indicatorWidth = 60;
                            config.indicatorHeight = 10;
                            config.indicatorYOffset = 0;
                            view_pager.setCurrentItem(INITIAL_INDEX);
                        } else {
                            toast(msg);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On a network failure the exception message is shown and the tabs stay
                        // empty.
                        toast(e.getMessage());
                    }
                }));

    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout collapsingToolbarLayout, boolean status) {
        // INVISIBLE, unlike GONE, keeps the toolbar's space in the layout, so the header does not
        // shift when it toggles.
        mToolbar.setVisibility(status ? View.INVISIBLE : View.VISIBLE);
    }

}
