/*
 * Shows a native ad view with a five-second countdown skip button, and reports closing through
 * mOnClose with the ad provider type. The view accessors read child views from rootView by id, and
 * the base class's showNative uses them. showNative calls the base setup first, sizes the media
 * areas, attaches the skip view and then starts a CountDownTimer. Both a skip click and the timer
 * finishing invoke mOnClose. A click cancels the timer first, so only one close is reported.
 */
package com.selrevan.native_.view

import android.os.CountDownTimer
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.custom.splashSkip.SplashSkipViewSimple3
import com.base.listener.NativeViewListener
import com.base.utils.ScreenUtil
import kotlin.math.roundToInt

/**
 * mOnClose is optional; if it is null, skipping and timing out do nothing visible from this class.
 */
class NativeViewCsjSimple4(private var mOnClose: ((adProviderType: String) -> Unit)? = null) :
    BaseNativeViewCsj() {

    private var mTimer: CountDownTimer? = null

    /**
     * Like every accessor below, this returns null until rootView exists.
     */
    override fun getDescTextView(): TextView? {
        return rootView?.findViewById(R.id.native_gdt_desc)
    }

    override fun getImageContainer(): ViewGroup? {
        return rootView?.findViewById(R.id.fl_ad_image_con)
    }

    override fun getMainImageView_1(): ImageView? {
        return rootView?.findViewById(R.id.iv_ad_cover_1)
    }

    override fun getMainImageView_2(): ImageView? {
        return rootView?.findViewById(R.id.iv_ad_cover_2)
    }

    override fun getMainImageView_3(): ImageView? {
        return rootView?.findViewById(R.id.iv_ad_cover_3)
    }

    override fun getTitleTextView(): TextView? {
        return rootView?.findViewById(R.id.native_gdt_title)
    }

    override fun getVideoContainer(): ViewGroup? {
        return rootView?.findViewById(R.id.fl_gdt_media_con)
    }

    override fun getLayoutRes(): Int {
        return R.layout.native_view_csj_simple_4
    }

    override fun showNative(
        adProviderType: String,
        adObject: Any,
        container: ViewGroup,
        listener: NativeViewListener?
    ) {
        // After the base setup, the image and video containers both get a 16:9 height from the
        // screen width, using integer math: a width of 1080 gives 1080 * 9 / 16 = 607.
        super.showNative(adProviderType, adObject, container, listener)
        // 设置图片/视频区域的高度
        getImageContainer()?.layoutParams?.height =
            ScreenUtil.getDisplayMetricsWidth(container.context) * 9 / 16

        getVideoContainer()?.layoutParams?.height =
            ScreenUtil.getDisplayMetricsWidth(container.context) * 9 / 16

        // A new skip view is created and added to the container on each call, using the layout
        // params that its own object supplies.
        val customSkipView = SplashSkipViewSimple3()
        val skipView = customSkipView.onCreateSkipView(container.context)
        container.addView(skipView, customSkipView.layoutParams)
        // The timer is cancelled before closing so that onFinish cannot report a second close
        // after a skip.
        skipView.setOnClickListener {
            mTimer?.cancel()
            this@NativeViewCsjSimple4.mOnClose?.invoke(adProviderType)
        }

        // Any timer from an earlier showNative call is stopped before it is replaced, so only one
        // countdown drives the skip view.
        mTimer?.cancel()
        mTimer = object : CountDownTimer(5 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The remaining milliseconds are rounded to whole seconds, so a tick at 4987 ms
                // shows 5 and a tick at 3012 ms shows 3.
                val skipSeconds = ((millisUntilFinished * 1.0f) / 1000).roundToInt()
                customSkipView.handleTime(skipSeconds)
            }

            override fun onFinish() {
                // The countdown ran the full 5000 ms without a skip, so the ad closes by itself.
                this@NativeViewCsjSimple4.mOnClose?.invoke(adProviderType)
            }
        }
        mTimer?.start()
    }
}
