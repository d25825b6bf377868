/*
 * Counts down against an end time on the elapsed-real-time clock: start sets stopAt from
 * millisLeft and posts tick on the main looper, which calls onTick and reposts itself until the
 * end passes, then calls onFinish. pause removes the pending tick and saves what was left, so
 * resume, which acts only on a paused timer, restarts from that remainder.
 */
package com.telverel.telverel.wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown timer, like android.os.CountDownTimer, that can also pause and resume: a paused timer
 * keeps the time it had left and counts on from there.
 */
public abstract class CountDownTimerWith {
    private final long countDownInterval;
    private long millisLeft;
    private long stopAt;
    private boolean running, paused;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = stopAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                onFinish();
            } else {
                onTick(left);
                // Never waits past the end: with a 1000 ms interval and 400 ms left it waits 400,
                // and the next run finishes.
                handler.postDelayed(this, Math.min(left, countDownInterval));
            }
        }
    };

    public CountDownTimerWith(long millisInFuture, long countDownInterval) {
        this.millisLeft = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public CountDownTimerWith start() {
        stopAt = SystemClock.elapsedRealtime() + millisLeft;
        running = true;
        paused = false;
        handler.post(tick);
        return this;
    }

    public void pause() {
        if (running) {
            handler.removeCallbacks(tick);
            // For example, 10000 started and paused 3000 later gives millisLeft 7000, and resume
            // ends 7000 after it.
            millisLeft = stopAt - SystemClock.elapsedRealtime();
            running = false;
            paused = true;
        }
    }

    public void resume() {
        if (paused) start();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }
}
