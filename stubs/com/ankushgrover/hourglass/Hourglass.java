/*
 * Stand-in for the Hourglass countdown library, which no registry here serves: a pausable countdown
 * on the main looper with only the members that StartStopWorkActivity calls.
 */
package com.ankushgrover.hourglass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class Hourglass {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long intervalMillis;
    private long remainingMillis;
    private long nextTickAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainingMillis -= intervalMillis;
            if (remainingMillis > 0) {
                onTimerTick(remainingMillis);
                // Planned from the last tick, so time spent in onTimerTick does not add up.
                nextTickAt += intervalMillis;
                handler.postAtTime(this, nextTickAt);
            } else {
                remainingMillis = 0;
                running = false;
                onTimerFinish();
            }
        }
    };

    public Hourglass(long totalMillis, long intervalMillis) {
        this.remainingMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    public abstract void onTimerTick(long timeRemaining);

    public abstract void onTimerFinish();

    /** Ticks at once with the whole time, then every interval until none is left. */
    public void startTimer() {
        onTimerTick(remainingMillis);
        resumeTimer();
    }

    public void pauseTimer() {
        handler.removeCallbacks(tick);
        running = false;
    }

    /** Goes on from where pauseTimer stopped; a finished or stopped countdown stays so. */
    public void resumeTimer() {
        if (!running && remainingMillis > 0) {
            running = true;
            nextTickAt = SystemClock.uptimeMillis() + intervalMillis;
            handler.postAtTime(tick, nextTickAt);
        }
    }

    public void stopTimer() {
        pauseTimer();
        remainingMillis = 0;
    }
}
