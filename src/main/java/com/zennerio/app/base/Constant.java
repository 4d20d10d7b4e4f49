/*
 * Holds app-wide static values: the load-mode codes, the API base taken from AppConfig when the
 * class loads, document locations, key names used for stored user data, and a shared list of
 * installed packages.
 */
package com.zennerio.app.base;

import android.content.pm.PackageInfo;

import java.util.List;

public class Constant {
  /**
   * Codes for the three load modes: first load is 1, refresh is 2 and load more is 3.
   */
  public static final int LoadData = 1;
  public static final int RefreshData = 2;
  public static final int LoadMoreData = 3;

  public static String switchOpen="";
  //APP基地址
  public static String host = AppConfig.getHostUrl();

  //隐私政策
  public static String Privacy = "http://docs-host.example/apk/policy.html";
  //用户协议
  public static String Protocol = "http://docs-host.example/apk/policy.html";

  //用户Token
  public static String UserToken = "userToken";
  public static String AccessCode = "AccessCode";
  //用户手机号
  public static String  UserPhone="UserPhone";
  //跳转图片查看
  public static final String IMAGE = "picPreview";
  public static final String INDEX = "picIndex";
  public static final String VideoPlaySet = "videoPlaySet";
  public static final String CompressImages = "llshCompress";

  /**
   * Stays null until some code assigns it, so readers must check before use.
   */
  public static List<PackageInfo> installPackageList;
}
