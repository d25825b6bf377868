package com.telverel.telverel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telverel.telverel.ADS.Exitact;
import com.telverel.telverel.messagechat.ChatScreenActivity;

/**
 * Fake call section: schedules an incoming voice or video call a few seconds ahead, or opens the
 * scripted chat.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Both the alarm delay and the toast text read this value, so they cannot disagree.
     */
    static final int CALL_DELAY_SECONDS = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call);

        findViewById(R.id.voiceCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleCall("VoiceCall");
            }
        });
        findViewById(R.id.videoCall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleCall("VideoCall");
            }
        });
        findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ChatScreenActivity.class)
                        .putExtra("name", getString(R.string.callingPersonName)));
            }
        });
    }

    /**
     * AlarmReceiver reads callingType when the alarm fires and opens the matching call screen; the
     * alarm's intent carries it too, for a process that was restarted in between.
     */
    void scheduleCall(String callingType) {
        ConstantData.callingType = callingType;
        // Request code 0 and an intent that differs only in extras give the same PendingIntent
        // each time. FLAG_UPDATE_CURRENT then swaps in the new callingType, and set() replaces the
        // pending alarm, so a second tap never adds a second call. Android 12 and later require a
        // mutability flag.
        PendingIntent operation = PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmReceiver.class).putExtra("callingType", callingType),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the due time, 5 * 1000 = 5000 ms from now.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + CALL_DELAY_SECONDS * 1000, operation);
        Toast.makeText(this, "You will get a call in " + CALL_DELAY_SECONDS + " seconds", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // This screen is not finished here, so it stays beneath the exit screen.
        startActivity(new Intent(this, Exitact.class));
    }
}
