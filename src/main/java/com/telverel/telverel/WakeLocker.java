/*
 * Wakes the device and lifts the lock screen for an incoming screen, holding one full wake lock
 * and one keyguard lock in static fields until release.
 */
package com.telverel.telverel;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocker {
    private static PowerManager.WakeLock wakeLock;
    private static KeyguardManager.KeyguardLock keyguardLock;

    public static void acquire(Context ctx) {
        // Locks from an earlier acquire are let go first so repeated calls don't stack; the fields
        // are then replaced.
        if (wakeLock != null) wakeLock.release();
        if (keyguardLock != null) keyguardLock.reenableKeyguard();
        PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                BuildConfig.APPLICATION_ID);
        KeyguardManager keyguardManager =(KeyguardManager)
                ctx.getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock(BuildConfig.APPLICATION_ID);
        // The keyguard is disabled before the screen is forced on; release() re-enables it.
        keyguardLock.disableKeyguard();
        wakeLock.acquire();
    }

    public static void release() {
        // Only the release call is guarded; the null assignment runs every time, so a second
        // release finds nothing to free.
        if (wakeLock != null) wakeLock.release(); wakeLock = null;
        if (keyguardLock != null) keyguardLock.reenableKeyguard(); keyguardLock = null;
    }
}
