package com.telverel.telverel;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Launches the fake voice or video call screen when the scheduled alarm fires, waking the device
 * first so the call screen shows over a sleeping phone.
 */
public class AlarmReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A process restarted before the alarm starts with callingType null again, so the type the
        // alarm carries is taken; any value other than the two names does nothing.
        if (ConstantData.callingType == null) ConstantData.callingType = intent.getStringExtra("callingType");
        if ("VoiceCall".equalsIgnoreCase(ConstantData.callingType)) {
            WakeLocker.acquire(context);
            Intent i = new Intent();
            i.setClassName(context, "com.telverel.telverel.calling.CallActivity");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if("VideoCall".equalsIgnoreCase(ConstantData.callingType)) {
            WakeLocker.acquire(context);
            Intent i = new Intent();
            i.setClassName(context, "com.telverel.telverel.videocall.CallPeopleActivity");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
