/*
 * Runs the new-session stopwatch by message code: 100 starts, 101 resets, 103 pauses, 104 resumes,
 * and 102 refreshes the display. A refresh writes hours:minutes:seconds to the duration view,
 * moves the steps progress bar, and posts activity.msgRefresh again after the activity's tick
 * interval. Start and resume post msgRefresh at once. Pause and reset remove any pending
 * msgRefresh messages before they change the stopwatch.
 */
package com.belrevia.healthandfitnesspro.pedometer;

import android.os.Handler;
import android.os.Message;

import com.belrevia.healthandfitnesspro.util.NumberUtils;

/**
 * Handler for stopwatch timer events
 */
class StopwatchHandler extends Handler {

  final PedometerNewSessionActivity activity;

  StopwatchHandler(final PedometerNewSessionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(final Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 102:
        //update timer display
        activity.durationValue.setText(activity.stopwatch.getHours() + ":"
            + activity.stopwatch.getMinutes() + ":"
            + activity.stopwatch.getSeconds());


        //calculate progress in hours
        float minutes =
            NumberUtils.parseFloat(
                activity.stopwatch.getMinutes());
        float seconds =
            NumberUtils.parseFloat(
                activity.stopwatch.getSeconds());
        float milliseconds = (0 / 1000);

        // Converts minutes and seconds into a fraction of an hour. For example, 15 min 30 s gives
        // 0.25 + 0.00833, or about 0.258. Hours are not included in this sum.
        minutes = minutes / 60;
        seconds = seconds / 3600;

        //update steps progress bar
        float stepsProgress = minutes + seconds + milliseconds;
        // At zero elapsed time the progress bar is left as it is.
        if (stepsProgress > 0) {
          //avoid crossing maximum allowed radial progress bar value
          if (stepsProgress > 1) {
            // The fraction is capped at 1, the radial progress bar's full value.
            stepsProgress = 1;
          }
          activity.stepsProgress.setProgress(stepsProgress);
        }
        // Scheduling the next refresh is what keeps the display ticking; without it the view would
        // update only once.
        activity.timerHandler.sendEmptyMessageDelayed(activity.msgRefresh, activity.tickInterval);
        break;
      case 104:
        //unpause timer
        activity.stopwatch.resume();
        activity.timerHandler.sendEmptyMessage(activity.msgRefresh);
        break;
      case 103:
        //pause session
        activity.timerHandler.removeMessages(activity.msgRefresh);
        // The pending refresh is removed first, so a queued tick cannot redraw the display after
        // the pause.
        activity.stopwatch.pause();
        break;
      case 101:
        //reset timer
        activity.timerHandler.removeMessages(activity.msgRefresh);
        // As with pause, the refresh loop is stopped before the stopwatch is reset.
        activity.stopwatch.reset();
        break;
      case 100:
        //start timer
        activity.stopwatch.start();
        // The stopwatch is started before the first refresh is posted, so that refresh reads
        // running values.
        activity.timerHandler.sendEmptyMessage(activity.msgRefresh);
        break;
    }

  }
}
