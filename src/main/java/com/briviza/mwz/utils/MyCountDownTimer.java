package com.briviza.mwz.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * A countdown that can be paused with stop() and resumed with start(). mMillisFinished accumulates
 * the time that has run, and mElapsedRealtime marks when that total was last updated.
 */
public abstract class MyCountDownTimer {
    private long mMillisInFuture;

    private final long mCountdownInterval;

    private long mElapsedRealtime;

    private long mMillisFinished;

    private boolean mCancelled = false;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * Resets progress to zero, counted from now, but does not post or remove any message; call
     * start() to run again.
     */
    public void setMillisInFuture(long millisInFuture) {
        this.mElapsedRealtime = SystemClock.elapsedRealtime();
        this.mMillisFinished = 0L;
        this.mMillisInFuture = millisInFuture;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        // Clearing the progress means the next start() begins the full duration again.
        mCancelled = true;
        mElapsedRealtime = 0L;
        mMillisFinished = 0L;
        mHandler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final MyCountDownTimer start() {
        mCancelled = false;
        // Already running: the time since the last mark is folded in and its message removed, so
        // one message loop goes on.
        stop();
        // If the time is already used up, onFinish runs right away and no message is posted.
        if (mMillisInFuture <= mMillisFinished) {
            onFinish();
            return this;
        }
        mElapsedRealtime = SystemClock.elapsedRealtime();
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    /**
     * Pauses without resetting: the time since the last mark is folded into mMillisFinished, so
     * start() resumes from there. A countdown that is not running (no message queued) has no time
     * to fold in.
     */
    public synchronized final MyCountDownTimer stop() {
        if (!mHandler.hasMessages(MSG)) return this;
        mHandler.removeMessages(MSG);
        long mElapsedRealtimePre = mElapsedRealtime;
        mElapsedRealtime = SystemClock.elapsedRealtime();
        mMillisFinished += (mElapsedRealtime - mElapsedRealtimePre);
        return this;
    }

    public synchronized final long getNowTime() {
        // Time run so far, including the time since the last mark.
        return mMillisFinished + SystemClock.elapsedRealtime() - mElapsedRealtime;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private static final int MSG = 1;

    // handles counting down
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (MyCountDownTimer.this) {
                // Drops a message that was already queued when cancel() ran.
                if (mCancelled) {
                    return;
                }

                long mElapsedRealtimePre = mElapsedRealtime;
                mElapsedRealtime = SystemClock.elapsedRealtime();
                mMillisFinished += (mElapsedRealtime - mElapsedRealtimePre);

                final long millisLeft = mMillisInFuture - mMillisFinished;

                if (mMillisInFuture <= mMillisFinished) {
                    onFinish();
                } else {
                    onTick(millisLeft);

                    // When less than one interval remains, the next message is scheduled for
                    // exactly the finish.
                    long delay = mMillisInFuture - mMillisFinished;
                    // Aligns ticks to whole intervals of run time. For example, with an interval
                    // of 1000 and 2300 finished, the delay is about 700.
                    if (delay > mCountdownInterval) {
                        // set next message after countDownInterval elapsed
                        delay = mElapsedRealtime + mCountdownInterval
                                - SystemClock.elapsedRealtime()
                                - mMillisFinished % mCountdownInterval;
                    }
                    while (delay < 0) delay += mCountdownInterval;
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
