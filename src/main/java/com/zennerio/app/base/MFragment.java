package com.zennerio.app.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.toast.ToastUtils;

/**
 * Base of every page. Its view is getLayoutId() with the butterknife fields bound; initData()
 * runs on the first resume of each view, so a page in a FragmentPagerAdapter loads only once it
 * is the current page. The bindings are cleared when the view goes.
 */
public abstract class MFragment<A extends MActivity> extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;
    private boolean initialized;

    public abstract int getLayoutId();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reset for each new view, so a page whose view was destroyed and recreated loads its data
        // again on its next resume.
        initialized = false;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes, such as coming back from another screen or paging back, do not load
        // again.
        if (!initialized) {
            initialized = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the butterknife fields. They must not be used again until the next onCreateView.
        unbinder.unbind();
    }

    public Bundle getBundle() {
        return getArguments();
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(requireContext(), id);
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(getString(id));
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Does nothing by default. Subclasses override it to handle the views passed to
     * setOnClickListener.
     */
    @Override
    public void onClick(View view) {
    }
}
