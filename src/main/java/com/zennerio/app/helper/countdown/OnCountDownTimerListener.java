package com.zennerio.app.helper.countdown;

/**
 * Callbacks of a CountDownTimerSupport, all on the main thread.
 */
public interface OnCountDownTimerListener {

  /**
   * Receives the milliseconds still left, not those elapsed.
   */
  void onTick(long millisUntilFinished);

  void onFinish();

  void onCancel();
}
