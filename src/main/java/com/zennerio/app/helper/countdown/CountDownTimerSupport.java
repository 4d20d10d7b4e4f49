package com.zennerio.app.helper.countdown;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main looper that can be paused and resumed: onTick every interval (first at
 * start), onFinish when the time is used up, onCancel when stopped early.
 */
public class CountDownTimerSupport {

  private final long millisInFuture;
  private final long interval;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private OnCountDownTimerListener listener;
  private TimerState timerState = TimerState.FINISH;
  private long millisUntilFinished;
  private long endTime;

  private final Runnable tickRunnable = new Runnable() {
    @Override
    public void run() {
      // Time left is measured against elapsedRealtime, so late ticks never stretch the total.
      long left = endTime - SystemClock.elapsedRealtime();
      if (left <= 0) {
        timerState = TimerState.FINISH;
        millisUntilFinished = 0;
        if (listener != null) {
          listener.onFinish();
        }
        return;
      }
      if (listener != null) {
        listener.onTick(left);
      }
      // The last delay is cut to the time left. For 10 s with 3 s ticks: ticks at 10, 7, 4 and 1 s
      // left, then finish.
      handler.postDelayed(this, Math.min(interval, left));
    }
  };

  public CountDownTimerSupport(long millisInFuture, long interval) {
    this.millisInFuture = millisInFuture;
    this.interval = interval;
  }

  public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
    this.listener = listener;
  }

  public TimerState getTimerState() {
    return timerState;
  }

  /** Starts from the full time; ignored while already running. */
  public void start() {
    if (timerState == TimerState.START) {
      return;
    }
    // Also restarts from the full time after a pause or finish, unlike resume.
    millisUntilFinished = millisInFuture;
    run();
  }

  public void pause() {
    if (timerState != TimerState.START) {
      return;
    }
    handler.removeCallbacks(tickRunnable);
    // Keeps the remainder so resume continues from it. Clamped at zero if the end time has already
    // passed.
    millisUntilFinished = Math.max(0, endTime - SystemClock.elapsedRealtime());
    timerState = TimerState.PAUSE;
  }

  public void resume() {
    if (timerState == TimerState.PAUSE) {
      run();
    }
  }

  /** Cancels a running or paused countdown; onFinish will not come. */
  public void stop() {
    if (timerState == TimerState.FINISH) {
      return;
    }
    handler.removeCallbacks(tickRunnable);
    timerState = TimerState.FINISH;
    if (listener != null) {
      listener.onCancel();
    }
  }

  private void run() {
    timerState = TimerState.START;
    // endTime is recomputed here, so time spent paused is not counted.
    endTime = SystemClock.elapsedRealtime() + millisUntilFinished;
    tickRunnable.run();
  }
}
