/*
 * Supplies fixed menu and category lists, a login check and a start point for the
 * installed-package task, all through one lazily created shared instance; each list is built anew
 * on every call, so changing one does not affect the next.
 */
package com.zennerio.app.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.base.R;
import com.zennerio.app.base.Constant;
import com.zennerio.app.entity.CommonCategoryEntity;
import com.zennerio.app.entity.CommonItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonDataHelper {

  private static CommonDataHelper instance;

  /**
   * Created on the first call, then reused.
   */
  public static CommonDataHelper getInstance() {
    if (instance == null) {
      instance = new CommonDataHelper();
    }
    return instance;
  }

  /**
   * 相册和相机
   */
  public List<CommonItemEntity> getCameraPhotoEntity(Context context) {
    List<CommonItemEntity> items = new ArrayList<>();
    // Id -1 marks a title row rather than a choice; the two options use id 1 for photos and id 2
    // for the camera.
    items.add(new CommonItemEntity(-1, "获取图片", ContextCompat.getColor(context, R.color.C801A1A1A)));
    items.add(new CommonItemEntity(1, context.getString(R.string.from_photo), ContextCompat.getColor(context, R.color.C1A1A1A)));
    items.add(new CommonItemEntity(2, context.getString(R.string.from_camera), ContextCompat.getColor(context, R.color.C1A1A1A)));
    return items;
  }

  public List<CommonCategoryEntity> getCommonCategoryEntity() {
    List<CommonCategoryEntity> categoryEntities = new ArrayList<>();
    categoryEntities.add(new CommonCategoryEntity(1, "我的下载",0L));
    categoryEntities.add(new CommonCategoryEntity(2, "我的收藏",0L));
    return categoryEntities;
  }

  public boolean isLogin(){
    // True only when a non-empty value is stored under the token key; a missing or empty value
    // counts as logged out.
    return !TextUtils.isEmpty(MMKVUtils.get().getString(Constant.UserToken));
  }

  public void getInstallPackageList(Activity activity){
    // Runs the task on the activity's UI thread, starting from an empty list.
    activity.runOnUiThread(new InstallPackageTask(activity,new ArrayList<>()));
  }
}
