/*
 * Test screen that writes the time it was opened into tv_time once, in initData; the text is not
 * updated afterwards.
 */
package com.zennerio.app.ui.activity;


import butterknife.BindView;

import com.zennerio.app.R;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.widget.LastLineSpaceTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Test screen: shows the current time in tv_time.
 */
public class TestActivity extends MActivity {

    @BindView(R.id.tv_time)
    public LastLineSpaceTextView tv_time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initData() {
        // The pattern is fixed and uses a 24-hour clock, so the locale only affects how the digits
        // are formatted.
        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
    }
}
