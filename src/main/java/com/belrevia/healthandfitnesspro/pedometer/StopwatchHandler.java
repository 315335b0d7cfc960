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
      // 102 redraws the display and reposts itself every 1000 ms. 100 and 104 start that loop; 101
      // and 103 remove pending 102 messages to stop it.
      case 102:
        //update timer display
        activity.durationValue.setText(activity.duration.getHours() + ":"
            + activity.duration.getMinutes() + ":"
            + activity.duration.getSeconds());


        //calculate progress in hours
        float minutes =
            NumberUtils.parseFloat(
                activity.duration.getMinutes());
        float seconds =
            NumberUtils.parseFloat(
                activity.duration.getSeconds());
        float milliseconds = (0 / 1000);

        // Progress is a fraction of one hour. For example, 30 min 36 s gives 30/60 + 36/3600 = 0.5
        // + 0.01 = 0.51.
        minutes = minutes / 60;
        seconds = seconds / 3600;

        //update steps progress bar
        float stepsProgress = minutes + seconds + milliseconds;
        // Zero progress leaves the bar at its current value.
        if (stepsProgress > 0) {
          //avoid crossing maximum allowed radial progress bar value
          if (stepsProgress > 1) {
            stepsProgress = 1;
          }
          activity.stepsProgress.setProgress(stepsProgress);
        }
        // Reposting keeps the refresh going until a 101 or 103 removes it.
        activity.timerHandler.sendEmptyMessageDelayed(102, 1000);
        break;
      case 104:
        //unpause timer
        activity.duration.resume();
        activity.timerHandler.sendEmptyMessage(102);
        break;
      case 103:
        //pause session
        activity.timerHandler.removeMessages(102);
        activity.duration.pause();
        break;
      case 101:
        //reset timer
        activity.timerHandler.removeMessages(102);
        activity.duration.reset();
        break;
      case 100:
        //start timer
        activity.duration.start();
        activity.timerHandler.sendEmptyMessage(102);
        break;
    }

  }
}
