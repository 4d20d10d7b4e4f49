/*
 * Moves the launch screen on to MainActivity by one of two routes: a one-second countdown, or the
 * GroMore ad SDK when a remote switch says so. Once privacy consent is stored, a fixed cutoff
 * decides whether to go straight to the countdown or first ask for storage permission and then
 * fetch the switch for this package. A status of "1" hands control to SplashInitCallback. Any
 * other code or status, a parse error or a network failure falls back to the countdown. The
 * countDownTimer field is shared with the lifecycle callbacks, which pause it in onPause, resume
 * it in onResume and stop it in onDestroy.
 */
package com.zennerio.app.ui.activity;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.R;
import com.base.custom.GSplashAdHelper;
import com.base.custom.GroMoreInitHelper;
import com.base.https.EasyHttp;
import com.base.https.Logger;
import com.base.https.listener.OnHttpListener;
import com.zennerio.app.base.AppConfig;
import com.zennerio.app.base.Constant;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.helper.DateUtil;
import com.zennerio.app.helper.HttpCallback;
import com.zennerio.app.helper.MMKVUtils;
import com.zennerio.app.helper.countdown.CountDownTimerSupport;
import com.zennerio.app.helper.countdown.OnCountDownTimerListener;
import com.zennerio.app.helper.countdown.TimerState;
import app.ui.callback.SplashInitCallback;
import app.ui.callback.SplashPrivacyClickListener;
import app.ui.dialog.UserAgreementDialog;
import com.zennerio.app.ui.fragment.HomeFragment;

import com.permissions.core.PermissionCallback;
import com.permissions.core.PermissionHelper;
import com.permissions.core.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页
 */
public class SplashActivity extends MActivity {


    /**
     * Required view filled in by SplashActivity_ViewBinding; nothing in this class reads it.
     */
    @BindView(R.id.fl_content)
    public FrameLayout fl_content;
    /**
     * Stays null until startCountDown runs, which is why each lifecycle hook null-checks it; every
     * call replaces it with a fresh timer.
     */
    public CountDownTimerSupport countDownTimer;


    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    /**
     * Startup has three paths: without stored privacy consent the agreement dialog is shown; after
     * the fixed date has passed, storage permission is asked for and then the remote switch is
     * fetched; before that date the app goes straight to the one-second countdown.
     */
    @Override
    public void initData() {
        //隐私协议
        boolean isAgreePrivacyProtocol = MMKVUtils.get().getBoolean("isAgreeLlshPrivacyProtocol", false);
        if (isAgreePrivacyProtocol){
            // DateUtil does the comparison against this fixed timestamp string; a true result
            // sends startup through permission and switch fetching.
            boolean isExpiredDate = DateUtil.isExpiredDate("2024-07-01 00:00:01");
            if (isExpiredDate){
                // Both storage permissions must already be granted to skip the request; one
                // missing one triggers it.
                if (!PermissionRequest.isGranted(this, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)) {
                    requestStoragePermission();
                } else {
                    fetchSwitchConfig();
                }
            }else {
                //启动正常逻辑
                startCountDown(1000);
            }
        }else {
            // Consent handling continues in SplashPrivacyClickListener, which is given this
            // activity.
            UserAgreementDialog dialog = new UserAgreementDialog(getContext());
            dialog.listener = new SplashPrivacyClickListener(this);
            dialog.show();
        }
    }


    /**
     * Runs one timer of the given length with one-second ticks, so the 1000 ms every caller passes
     * finishes after about one tick. onTick and onCancel are empty, so only completion has an
     * effect.
     */
    public final void startCountDown(long millisInFuture){
        countDownTimer = new CountDownTimerSupport(millisInFuture, 1000);
        countDownTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // If the activity is already finishing, MainActivity is not started at all.
                if (isFinishing()) {
                    return;
                }
                Context context = getContext();
                Intent intent = new Intent(context, MainActivity.class);
                // The Class object goes in as a Serializable extra under the key "fragmentClass".
                intent.putExtra("fragmentClass", HomeFragment.class);

                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                // non-Activity context; otherwise startActivity throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);

                // Finishing here takes the splash off the back stack, so Back from MainActivity
                // does not return to it.
                finish();

            }

            @Override
            public void onCancel() {
            }
        });
        countDownTimer.start();
    }

    public static final int defaultIndex = 0;

    /**
     * A partial grant is followed by onDenied for the rest, so every answer moves the splash on to
     * the switch config; the permission is only needed for downloads.
     */
    public final void requestStoragePermission() {
        PermissionRequest request = new PermissionRequest(SplashActivity.this);
        ArrayList<String> list = PermissionHelper.asList(new String[]{permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE});
        // Each permission is added only if it is not already in request.permissions, so it is
        // never requested twice.
        if (!list.isEmpty()) {
            for (String s : list) {
                if (PermissionHelper.contains(request.permissions, s)) {
                    continue;
                }
                request.permissions.add(s);
            }
        }
        request.request(new PermissionCallback() {
            @Override
            public void onGranted(@androidx.annotation.NonNull List<String> permissions, boolean all) {
                if (all) {
                    fetchSwitchConfig();
                }
            }

            @Override
            public void onDenied(@androidx.annotation.NonNull List<String> permissions, boolean never) {
                // Only a permanent denial shows a message; either way the splash goes on.
                if (never) {
                    toast("\u6743\u9650\u88ab\u6c38\u4e45\u62d2\u7edd\uff0c\u8bf7\u53bb\u5e94\u7528\u8bbe\u7f6e\u91cc\u6253\u5f00\u624d\u80fd\u4e0b\u8f7d");
                }
                fetchSwitchConfig();
            }
        });
    }

    public final void fetchSwitchConfig(){
        // GET to the switch server; for example, package com.example.app becomes the path
        // common/getSwitchByPgName/com.example.app.
        EasyHttp.get(this)
                .server("http://switch-server.example/")
                .api("common/getSwitchByPgName/"+ AppConfig.getPackageName())
                .request(new HttpCallback<Object>(new OnHttpListener() {
                    @Override
                    public void onSucceed(Object o) {
                        try {
                            Logger.d(o.toString());
                            // The body is expected to look like {"code":0,"data":{"status":"1"}};
                            // anything else fails on one of the lookups below and lands in the
                            // catch.
                            JSONObject jsonObject = JSON.parseObject(o.toString());
                            Integer code = jsonObject.getInteger("code");
                            // If "code" is missing, this unboxing throws, and the catch falls back
                            // to the countdown.
                            if (code == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String status = data.getString("status");
                                // The status is stored globally before it is checked, so other
                                // code sees it even when the countdown path follows.
                                Constant.switchOpen = status;
                                if ("1".equals(status)) {
                                    // return skips the countdown, so after SDK init the way onward
                                    // depends entirely on SplashInitCallback.
                                    GroMoreInitHelper.getInstance().init(SplashActivity.this,"YOUR_GROMORE_APP_ID",getString(R.string.app_name), AppConfig.isDebug());
                                    GroMoreInitHelper.getInstance().setCallbackListener(new SplashInitCallback(SplashActivity.this));
                                    return;
                                }
                            }

                            // Reached when code is not 0 or status is not "1".
                            startCountDown(1000);
                        } catch (Exception e) {
                            //如果发生异常继续走启动逻辑，开屏按照默认加载

                            startCountDown(1000);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network failure takes the same default route as a bad response.
                        startCountDown(1000);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Stopping the timer keeps onFinish from launching MainActivity after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        super.onDestroy();
        hideDialog();
        // Releases the splash ad held by the GSplashAdHelper singleton.
        GSplashAdHelper.getInstance().destroyAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the remaining time, so the countdown does not run out while the screen is
        // in the background.
        if (countDownTimer != null)
            countDownTimer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (countDownTimer == null) {
            return;
        }
        // Only a timer paused by onPause is resumed; any other state is left as it is.
        if (countDownTimer.getTimerState() == TimerState.PAUSE) {
            countDownTimer.resume();
        }

    }



    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }



}
