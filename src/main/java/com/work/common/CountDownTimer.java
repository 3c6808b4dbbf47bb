/*
 * Drives the countdown by posting one Runnable to the main looper that reschedules itself. start
 * fixes a deadline on the elapsed-realtime clock and posts the first run; each run compares the
 * clock with that deadline, and cancel raises a flag and drops the pending post.
 */
package com.work.common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down millisInFuture on the main thread: onTick every countDownInterval with the time
 * left (first tick at once), then onFinish. cancel stops it; start restarts it from the full time.
 */
public abstract class CountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTimeInFuture;
    private boolean mCancelled;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            onTick(left);
            // Waits no longer than the time left, so with 250 ms left and a 1000 ms interval the
            // next run comes after 250 ms and finishes.
            long delay = Math.min(left, mCountdownInterval);
            mHandler.postDelayed(this, delay);
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public final synchronized CountDownTimer start() {
        // Clears any pending tick so that a restart keeps one chain of runs, not two.
        mHandler.removeCallbacks(mTick);
        mCancelled = false;
        // A zero or negative length calls onFinish at once on the calling thread, with no tick.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(mTick);
        return this;
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
