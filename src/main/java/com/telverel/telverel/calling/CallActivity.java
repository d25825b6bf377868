/*
 * Shows an incoming fake call whose label is the string resource passed to the constructor; the
 * public no-argument constructor gives the voice-call label, and subclasses pass another. Answer
 * hides answer and decline and shows end and a chronometer counting from zero. Decline or end
 * stops the chronometer, releases WakeLocker and finishes the screen.
 */
package com.telverel.telverel.calling;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telverel.telverel.R;
import com.telverel.telverel.WakeLocker;

/**
 * Incoming fake voice call: Answer shows the call running; Decline and End hang up, letting go of
 * the wake lock that AlarmReceiver took.
 */
public class CallActivity extends AppCompatActivity {
    /**
     * String resource id set as the callKind text in onCreate; it is fixed per class because
     * Android creates activities through the no-argument constructor.
     */
    private final int callKind;

    public CallActivity() {
        this(R.string.voiceCall);
    }

    protected CallActivity(int callKind) {
        this.callKind = callKind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        ((TextView) findViewById(R.id.callKind)).setText(callKind);
        final Chronometer chronometer = findViewById(R.id.chronometer);
        final View answer = findViewById(R.id.answer);
        final View decline = findViewById(R.id.decline);
        final View end = findViewById(R.id.end);

        answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer.setVisibility(View.GONE);
                decline.setVisibility(View.GONE);
                end.setVisibility(View.VISIBLE);
                chronometer.setVisibility(View.VISIBLE);
                // Setting the base to the current elapsed time makes the shown duration start at
                // 00:00 at the moment of answering.
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
            }
        });
        View.OnClickListener hangUp = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chronometer.stop();
                WakeLocker.release();
                finish();
            }
        };
        decline.setOnClickListener(hangUp);
        end.setOnClickListener(hangUp);
    }
}
