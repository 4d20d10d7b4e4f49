package com.zennerio.app.helper.countdown;

/**
 * State of a CountDownTimerSupport.
 */
public enum TimerState {
  /**
   * FINISH is the initial state and also the state after stop or finish.
   */
  START, PAUSE, FINISH
}
