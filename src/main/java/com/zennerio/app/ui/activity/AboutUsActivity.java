/*
 * Shows the about screen and, when the update row is tapped, posts an update-check request whose
 * reply goes to a listener that holds this activity.
 */
package com.zennerio.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.base.https.EasyHttp;
import com.zennerio.app.R;
import com.zennerio.app.api.LlshApi;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.helper.HttpCallback;
import app.ui.callback.AboutUsHttpListener;

public class AboutUsActivity extends MActivity {

  @BindView(R.id.rl_update)
  public RelativeLayout rl_update;


  public static final int ZERO_VALUE=0;
  @Override
  public int getLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  public void initData() {
    // Without this registration onClick never receives taps on the update row.
    setOnClickListener(rl_update);
  }

  @Override
  public void onRightClick(View v) {

  }

  /**
   * 标题栏点击事件
   */
  @Override
  public void onTitleClick(View v) {

  }

  /**
   * 点击事件
   */
  @Override
  public void onClick(View view) {
    // Only the update row triggers a request; other clicks do nothing.
    if (view == rl_update) {//检查更新
      EasyHttp.post(this)
        .api(LlshApi.checkUpdate)
        .request(new HttpCallback<>(new AboutUsHttpListener(this)));
    }
  }
}
