/*
 * Shows one image passed in the intent and lets the user save it as a favourite, download it, or
 * open it in a preview dialog. Favourites are a JSON array stored in MMKV under "collectRecord":
 * initData loads it into collectList, and toggleCollect reads it and writes the whole list back.
 * Downloads go through cacheHelper, and every download callback ends in handleTask. When a
 * download completes, handleTask adds the file to MediaStore and writes the path read back from
 * MediaStore onto the task for downloadId. When Constant.switchOpen is "1", interstitial and
 * banner ads load on start, and the download button loads a reward ad instead of asking for
 * storage permission.
 */
package com.zennerio.app.ui.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.base.custom.GAdvertHelper;
import com.zennerio.app.R;
import com.zennerio.app.base.Constant;
import com.zennerio.app.base.MActivity;
import com.zennerio.app.entity.ECpmEntity;
import com.zennerio.app.entity.ImagesData;
import com.zennerio.app.helper.AnimUtils;
import com.zennerio.app.helper.CacheHelper;
import com.zennerio.app.helper.CacheListener;
import com.zennerio.app.helper.CoilHelper;
import com.zennerio.app.helper.DensityUtil;
import com.zennerio.app.helper.FileUtils;
import com.zennerio.app.helper.MMKVUtils;

import app.ui.callback.ActivityHolder;
import app.ui.callback.ImageDetailBannerListener;
import app.ui.callback.ImageDetailInsertAdListener;
import app.ui.callback.ImageDetailPermissionListener;
import app.ui.callback.ImageDetailRewardListener;
import common.app.core.ui.activity.ShotAnimRunnable;
import app.ui.dialog.ImagePreviewDialog;
import app.ui.dialog.PickImageDialog;

import com.permissions.core.PermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageDetailActivity extends MActivity implements CacheListener {

    public static final int NONE = 0;

    @BindView(R.id.iv_image)
    public ImageView iv_image;
    @BindView(R.id.ll_collect)
    public LinearLayout ll_collect;
    @BindView(R.id.iv_collect)
    public ImageView iv_collect;
    @BindView(R.id.tv_collect)
    public TextView tv_collect;
    @BindView(R.id.ll_download)
    public LinearLayout ll_download;
    @BindView(R.id.ll_more)
    public LinearLayout ll_more;

    @BindView(R.id.mBannerContainer)
    public FrameLayout mBannerContainer;

    /**
     * Read from the "imageEntity" extra. If it is null, initData returns before any listener,
     * image or favourite list is set up.
     */
    public ImagesData imageData;
    /**
     * In-memory copy of the favourites. Every change rewrites the whole list as JSON, so this list
     * and the stored record stay equal.
     */
    public List<ImagesData> collectList;
    public AnimatorSet shotAnimator;
    public CacheHelper cacheHelper;
    /**
     * Id returned by the most recent cacheHelper.start, or -1 when the start failed. handleTask
     * uses it for whichever task completes.
     */
    public long downloadId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    @Override
    public void initData() {
        // Registered before any download starts, so CacheListener callbacks reach this activity.
        // onDestroy unregisters it.
        cacheHelper = new CacheHelper(getContext());
        cacheHelper.setCacheListener(this);

        DensityUtil.screenWidthPx(getContext());
        DensityUtil.screenHeightPx(getContext());

        imageData = (ImagesData) getIntent().getSerializableExtra("imageEntity");
        // Without the extra nothing else runs. There are no click listeners or ads, and
        // collectList stays null.
        if (imageData == null) {
            return;
        }
        setOnClickListener(ll_collect, ll_download, ll_more);

        CoilHelper.Companion.get().loadImage(iv_image, imageData.getImg());
        // shot animation
        shotAnimator = AnimUtils.initShotAnim(iv_image);

        // A missing or empty record, or a parse that yields null, leaves an empty list, so
        // toggleCollect can always add to it.
        String collectRecord = MMKVUtils.get().getString("collectRecord");
        if (!TextUtils.isEmpty(collectRecord)) {
            collectList = JSON.parseArray(collectRecord, ImagesData.class);
            if (collectList == null) {
                collectList = new ArrayList<>();
            }
        } else {
            collectList = new ArrayList<>();
        }
        // With false, the call only sets the label and icon from the stored state and changes
        // nothing.
        toggleCollect(false);

        // The listener fires after the first layout pass and then removes itself, so the runnable
        // is posted once, one second later.
        iv_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                postDelayed(new ShotAnimRunnable(ImageDetailActivity.this), 1000L);
                iv_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The ad helper is given this activity plus listeners that hold it. showDialog(true) runs
        // before the loads start.
        if (!TextUtils.isEmpty(Constant.switchOpen) && "1".equals(Constant.switchOpen)) {
            showDialog(true);
            // The interstitial gets "userid" plus the current time in seconds, while the banner
            // below gets the time in milliseconds as a plain string.
            GAdvertHelper.getInstance().loadInsertAd(this, "userid" + System.currentTimeMillis() / 1000L);
            GAdvertHelper.getInstance().setGInsertListener(new ImageDetailInsertAdListener(this));
            // banner
            GAdvertHelper.getInstance().loadBannerAd(this, mBannerContainer, String.valueOf(System.currentTimeMillis()));
            GAdvertHelper.getInstance().setGBannerListener(new ImageDetailBannerListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ll_collect) {
            toggleCollect(true);
        } else if (v == ll_download) {
            // The same switch as in initData decides between a reward ad and a
            // WRITE_EXTERNAL_STORAGE request. Each path hands this activity to its listener.
            if (!TextUtils.isEmpty(Constant.switchOpen) && "1".equals(Constant.switchOpen)) {
                showDialog(true);
                GAdvertHelper.getInstance().loadRewardAd(this, String.valueOf(System.currentTimeMillis()));
                GAdvertHelper.getInstance().setGRewardListener(new ImageDetailRewardListener(this));
            } else {
                PermissionRequest request = new PermissionRequest(this);
                request.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                request.request(new ImageDetailPermissionListener(this));
            }
        } else if (v == ll_more) {
            new ImagePreviewDialog(getContext(), imageData).show();
        }
    }

    /**
     * Searches collectList for an entry whose id matches imageData's id. With toggle false, it
     * only shows the selected or normal state. With toggle true, a missing entry is added and a
     * present one is removed, and the list is saved. For example, list [A, B], showing B, toggle
     * true: B is found and removed, [A] is saved, and the label goes back to "收藏".
     */
    public final void toggleCollect(boolean toggle) {
        ImagesData collectEntity = null;
        if (collectList != null && collectList.size() != 0) {
            String imageId = imageData.getId();
            for (int i = 0; i < collectList.size(); i++) {
                // Prefixing "" turns a null entry id into the string "null", so the comparison
                // does not throw on such entries.
                if (imageId.equals("" + collectList.get(i).getId())) {
                    collectEntity = collectList.get(i);
                    break;
                }
            }
        }
        if (toggle) {
            if (collectEntity == null) {
                tv_collect.setText("已收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collect_selected));
                // 加入收藏
                collectList.add(imageData);
                MMKVUtils.get().putString("collectRecord", JSON.toJSONString(collectList));
            } else {
                tv_collect.setText("收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collect_normal));
                // 取消收藏
                Iterator<ImagesData> iterator = collectList.iterator();
                while (iterator.hasNext()) {
                    ImagesData next = iterator.next();
                    if (collectEntity.getId().equals(next.getId())) {
                        iterator.remove();
                    }
                }
                MMKVUtils.get().putString("collectRecord", JSON.toJSONString(collectList));
            }
        } else {
            if (collectEntity != null) {
                tv_collect.setText("已收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collect_selected));
            } else {
                tv_collect.setText("收藏");
                iv_collect.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_collect_normal));
            }
        }
    }

    /**
     * Parses the "eCpmRecord" MMKV string into ECpmEntity objects. It returns an empty raw List,
     * never null, when the record is empty or fails to parse.
     */
    public static List getECpmRecords(ImageDetailActivity imageDetailActivity) {
        List eCpmEntityList;
        String eCpmRecordStr = MMKVUtils.get().getString("eCpmRecord");
        if (!TextUtils.isEmpty(eCpmRecordStr)) {
            eCpmEntityList = JSON.parseArray(eCpmRecordStr, ECpmEntity.class);
            if (eCpmEntityList == null) {
                eCpmEntityList = new ArrayList();
            }
        } else {
            eCpmEntityList = new ArrayList();
        }
        return eCpmEntityList;
    }

    /**
     * Looks for an earlier task whose extra string is JSON with an "imageId" equal to this image's
     * id, and uses that task's file path. If the path exists on disk, it only shows a toast.
     * Otherwise it starts a new download with the image id, description and URL, stores the
     * returned id, and shows a failure toast when the id is -1.
     */
    public static void downloadImage(ImageDetailActivity imageDetailActivity) {
        List<DownloadEntity> taskList = imageDetailActivity.cacheHelper.getTaskList();
        String downloadUrl = "";
        //记录已经下载的文件路径，做去重
        if (taskList != null && taskList.size() != 0) {
            for (int i = 0; i < taskList.size(); i++) {
                DownloadEntity taskEntity = taskList.get(i);
                String params = taskEntity.getStr();
                // Tasks with no extra string cannot be matched and are skipped.
                if (!TextUtils.isEmpty(params)) {
                    JSONObject ext = JSON.parseObject(params);
                    String imgId = ext.getString("imageId");
                    if (imgId.equals(imageDetailActivity.imageData.getId())) {
                        downloadUrl = taskEntity.getFilePath();
                        // The first matching task wins.
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(downloadUrl)) {
            if (FileUtils.isFileExists(downloadUrl)) {
                imageDetailActivity.toast("您已下载过了请勿重复下载，点击\"首页右上角\"-\"我的下载\"查看吧");
            } else {
                // A recorded task whose file has been deleted is downloaded again, exactly as if
                // no task had been found.
                long id = imageDetailActivity.cacheHelper.start(imageDetailActivity, imageDetailActivity.imageData.getId(), imageDetailActivity.imageData.getDesc(), imageDetailActivity.imageData.getImg());
                imageDetailActivity.downloadId = id;
                if (-1L == id) {
                    imageDetailActivity.toast("下载失败");
                }
            }
        } else {
            long id = imageDetailActivity.cacheHelper.start(imageDetailActivity, imageDetailActivity.imageData.getId(), imageDetailActivity.imageData.getDesc(), imageDetailActivity.imageData.getImg());
            imageDetailActivity.downloadId = id;
            if (-1L == id) {
                imageDetailActivity.toast("下载失败");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops download callbacks, the shot animation and the ads before the base class tears the
        // activity down.
        if (cacheHelper != null) {
            cacheHelper.unRegister();
        }
        if (shotAnimator != null) {
            shotAnimator.cancel();
        }
        GAdvertHelper.getInstance().destroyAd();
        super.onDestroy();
    }

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context, ImagesData imageEntity) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("imageEntity", imageEntity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Each CacheListener callback forwards to handleTask, which acts only on the fail and complete
     * states.
     */
    @Override
    public void running(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void taskCancel(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void taskComplete(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void taskFail(DownloadTask task, Exception e) {
        handleTask(task);
    }

    @Override
    public void onPre(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void onWait(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void taskResume(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void taskStart(DownloadTask task) {
        handleTask(task);
    }

    @Override
    public void taskStop(DownloadTask task) {
        handleTask(task);
    }

    /**
     * Ignores null tasks. A failed task shows a toast. A completed task gets a MediaStore row for
     * its file and a success dialog. The newest MediaStore image path is then read back and stored
     * on the task for downloadId. Any other state does nothing.
     */
    public final void handleTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        int state = task.getState();
        // 0：下载失败，1：下载完成
        if (state == IEntity.STATE_FAIL) {
            toast("下载失败");
        } else if (state == IEntity.STATE_COMPLETE) {
            String filePath = task.getFilePath();
            File file = new File(filePath);

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // DATE_ADDED is in seconds and DATE_TAKEN is in milliseconds, following MediaStore's
            // units.
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            ContentResolver resolver = getContentResolver();
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            PickImageDialog dialog = new PickImageDialog(getContext(), "温馨提示", "下载成功，已保存至相册！", "打开相册", true);
            // The dialog's listener holds this activity through ActivityHolder.
            dialog.listener = new ActivityHolder(this);
            dialog.show();

            Context context = getContext();
            Cursor cursor = null;
            String result = "";
            try {
                String[] projection = new String[]{MediaStore.Images.Media.DATA};
                // Sorting by DATE_TAKEN descending puts the newest image first. The row inserted
                // above carries the current time.
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (!TextUtils.isEmpty(result)) {
                // Uses downloadId, the id from the last start call, rather than an id taken from
                // the task itself.
                cacheHelper.modifyFilePath(downloadId, result);
            }
        }
    }

    /**
     * Title bar callbacks required by the base class. This screen does nothing on them.
     */
    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

}
