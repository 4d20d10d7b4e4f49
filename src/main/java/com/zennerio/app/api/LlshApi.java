package com.zennerio.app.api;

/**
 * Paths of the app's own API, relative to Constant.host.
 */
public final class LlshApi {

    //分类列表
    public static final String cateList = "/api/wallpaper/cateList";
    //分类下的子分类
    public static final String cateImgList = "/api/wallpaper/cateImgList";
    //子分类的图片
    public static final String imagesListType = "/api/wallpaper/imagesListType";
    //专辑的图片
    public static final String imagesList = "/api/wallpaper/imagesList";
    //专辑列表
    public static final String albumList = "/api/wallpaper/albumList";
    //检查更新
    public static final String checkUpdate = "/api/app/checkUpdate";
}
