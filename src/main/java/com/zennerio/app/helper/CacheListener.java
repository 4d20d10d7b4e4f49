package com.zennerio.app.helper;

import com.arialyy.aria.core.task.DownloadTask;

/**
 * Download events CacheHelper passes on, all on the main thread. The task's state tells the
 * outcome (1 done, 0 failed); its extra string holds the image id.
 */
public interface CacheListener {

  void onWait(DownloadTask task);

  void onPre(DownloadTask task);

  void taskStart(DownloadTask task);

  /**
   * Called again and again while data arrives. It runs on the main thread, so keep it light.
   */
  void running(DownloadTask task);

  void taskResume(DownloadTask task);

  void taskStop(DownloadTask task);

  void taskCancel(DownloadTask task);

  void taskFail(DownloadTask task, Exception e);

  void taskComplete(DownloadTask task);
}
