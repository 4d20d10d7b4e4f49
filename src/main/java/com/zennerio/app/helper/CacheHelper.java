package com.zennerio.app.helper;

import android.content.Context;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.processor.IHttpFileLenAdapter;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Image downloads through the Aria downloader (Aria.init runs in the Application). Each helper
 * registers with Aria on creation and must be unregistered when its screen goes; Aria's events
 * are passed on to the CacheListener, if one is set.
 */
public class CacheHelper implements DownloadTaskListener {

  private CacheListener cacheListener;

  /**
   * The context is not used. Registering ties Aria's events to this object, so unRegister must be
   * called later.
   */
  public CacheHelper(Context context) {
    Aria.download(this).register();
  }

  public void setCacheListener(CacheListener cacheListener) {
    this.cacheListener = cacheListener;
  }

  public void unRegister() {
    Aria.download(this).unRegister();
  }

  /** Every download task Aria keeps, or null when there are none. */
  public List<DownloadEntity> getTaskList() {
    return Aria.download(this).getTaskList();
  }

  /**
   * Downloads url into the app's pictures folder as "id.png", with {"imageId", "desc"} as the
   * task's extra; returns the task id, or -1 when Aria refuses the task (e.g. storage permission
   * missing).
   */
  public long start(Context context, String id, String desc, String url) {
    JSONObject extra = new JSONObject();
    // Listeners read the image id back from this extra.
    extra.put("imageId", id);
    extra.put("desc", desc);
    // One file per image id, so downloading the same id again writes to the same path.
    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), id + ".png");
    // The custom length reader replaces Aria's default for this task only.
    return Aria.download(this).load(url).option(new HttpOption().setFileLenAdapter(new FileLenAdapter()))
        .setFilePath(file.getPath()).setExtendField(extra.toJSONString()).create();
  }

  /** Removes the task; with removeFile its file goes too. */
  public void cancel(long taskId, boolean removeFile) {
    Aria.download(this).load(taskId).cancel(removeFile);
  }

  /** Points the task's record at the file's new path (the file itself is not moved). */
  public void modifyFilePath(long taskId, String filePath) {
    Aria.download(this).load(taskId).modifyFilePath(filePath).save();
  }

  /**
   * Reads the file length from Content-Length in any letter case, as HTTP header names are
   * case-insensitive; Aria's own reader asks for the exact spelling "Content-Length" and so gets
   * no length from a server that spells it otherwise, and then fails the finished download.
   */
  static class FileLenAdapter implements IHttpFileLenAdapter {
    @Override
    public long handleFileLen(Map<String, List<String>> headers) {
      for (Map.Entry<String, List<String>> header : headers.entrySet()) {
        if ("Content-Length".equalsIgnoreCase(header.getKey())) {
          // Only the first value is used. A non-numeric value throws NumberFormatException out of
          // the adapter.
          return Long.parseLong(header.getValue().get(0));
        }
      }
      // Returned when no header matches, so Aria gets no length for the file.
      return -1;
    }
  }

  @Override
  public void onWait(DownloadTask task) {
    // Each forwarder checks for a listener, because events may arrive before setCacheListener is
    // called.
    if (cacheListener != null) cacheListener.onWait(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    if (cacheListener != null) cacheListener.onPre(task);
  }

  /**
   * onTaskPre and onNoSupportBreakPoint are dropped, because CacheListener has no method for them.
   */
  @Override
  public void onTaskPre(DownloadTask task) {
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    if (cacheListener != null) cacheListener.taskResume(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    if (cacheListener != null) cacheListener.taskStart(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    if (cacheListener != null) cacheListener.taskStop(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    if (cacheListener != null) cacheListener.taskCancel(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    if (cacheListener != null) cacheListener.taskFail(task, e);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    if (cacheListener != null) cacheListener.taskComplete(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    if (cacheListener != null) cacheListener.running(task);
  }

  @Override
  public void onNoSupportBreakPoint(DownloadTask task) {
  }
}
