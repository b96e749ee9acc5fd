/*
 * Wraps an Android CountDownTimer that ticks once per second and reports the remaining time to a
 * CountdownCallback, split into days, hours, minutes and seconds. Both start methods first cancel
 * any running timer and build a new one through createTimer. They then either start it or, when no
 * time is left, call the callback's onFinish at once without starting it. cancel and finish act on
 * the single timer held in the field.
 */
package app.util;

import android.os.CountDownTimer;

/**
 * 说明:倒计时封装
 */
public class Countdown {
    /**
     * Set by each start call after the previous timer has been cancelled.
     */
    private CountDownTimer timer;
    private int tickInterval = 1 * 1000;

    private CountDownTimer createTimer(long timeToTickIn, final long countDownInterval,
                                       final CountdownCallback callback) {
        return new CountDownTimer(timeToTickIn, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                // countDownInterval is the one-second tick, so this turns milliseconds into whole
                // seconds. For example, 90061000 ms gives 90061 s, minute 1501 and second 1, which
                // the steps below turn into 1 day, 1 hour and 1 minute.
                int totalMinute = (int) (millisUntilFinished / countDownInterval / 60);
                int second = (int) (millisUntilFinished / countDownInterval % 60);

                int hour = 0;
                if (totalMinute >= 60) {
                    hour = totalMinute / 60;
                    totalMinute = totalMinute % 60;
                }

                int day = 0;
                if (hour >= 24) {
                    day = hour / 24;
                    hour = hour % 24;
                }
                if (callback != null) {
                    callback.onProcess(day, hour, totalMinute, second);
                }
            }

            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
    }


    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Stops ticking and fires onFinish directly; the field is kept, so a later cancel still clears
     * it.
     */
    public void finish() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
        }
    }


    public void startWithinMinutes(long endTime, int minutes, CountdownCallback callBack) {
        //倒计时间隔
        long countDownInterval = minutes * 60 * tickInterval;
        // 非13位毫秒时间戳时按秒换算为毫秒
        if (String.valueOf(endTime).length() != 13) {
            // Any value whose decimal form is not 13 digits long is taken as seconds and scaled to
            // milliseconds.
            endTime *= tickInterval;
        }

        // The countdown ends one window after endTime, so the remaining time is that target minus
        // now.
        long timeToTickIn = countDownInterval + endTime;
        long currentTime = System.currentTimeMillis();
        long tickInUntilFinish = timeToTickIn - currentTime;

        cancel();
        timer = createTimer(tickInUntilFinish, tickInterval, callBack);

        // If now lies more than the window away from endTime, before or after, the callback
        // finishes at once and the new timer is never started.
        if (Math.abs(currentTime - endTime) > countDownInterval) {
            if (callBack != null) {
                callBack.onFinish();
            }
        } else {
            timer.start();
        }

    }

    public void startCountdown(long timeToTickIn, CountdownCallback callBack) {
        cancel();
        timer = createTimer(timeToTickIn, tickInterval, callBack);

        // Less than one tick left counts as already finished.
        if (timeToTickIn < tickInterval) {
            if (callBack != null) {
                callBack.onFinish();
            }
        } else {
            timer.start();
        }

    }

    public interface CountdownCallback {
        void onProcess(int day, int hour, int minutes, int second);

        void onFinish();
    }

}
