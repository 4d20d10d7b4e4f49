/*
 * Keeps one ImageDetailActivity in a final field so another object can reach that detail page
 * later.
 */
package app.ui.callback;

import com.zennerio.app.ui.activity.ImageDetailActivity;

/**
 * @name ActivityHolder
 * @package com.zennerio.app.ui.callback
 * @description 下载成功弹框持有的详情页，用它打开相册
 **/
public final class ActivityHolder {

    public final ImageDetailActivity activity;

    public ActivityHolder(ImageDetailActivity activity) {
        this.activity = activity;
    }

}
