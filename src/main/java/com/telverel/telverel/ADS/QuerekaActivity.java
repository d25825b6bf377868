/*
 * Promo screen with a five-second countdown label, a play button that opens a link in a browser,
 * and a close button, plus an eight-second timer that leaves for MainActivity2. The timer and the
 * close button both go through callHome, which acts only when the launching intent has no "from"
 * extra or sets it to 0; any other value keeps the user here.
 */
package com.telverel.telverel.ADS;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telverel.telverel.R;

public class QuerekaActivity extends AppCompatActivity {
    /**
     * Static, so a value set elsewhere stays for every later instance; while it is empty, playnow
     * falls back to Splash.other.
     */
    public static String querekaUrl = "";
    TextView txtAds;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quereka);
        txtAds = findViewById(R.id.txtAds);

        waitFor5sec();
        new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the milliseconds, so for example 3999 ms left shows as 3.
                txtAds.setText(getString(R.string.adtext) + " " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                txtAds.setVisibility(View.GONE);

            }
        }.start();
    }

    public void waitFor5sec() {
        // The delay is 8000 ms, so home opens three seconds after the countdown label is hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callHome();
            }
        }, 8000);
    }

    public void callHome() {
        int i=getIntent().getIntExtra("from",0);

        if (i==0){
            startActivity(new Intent(QuerekaActivity.this, MainActivity2.class).putExtra("bool",true));
            // finish keeps this screen off the back stack behind the home screen.
            finish();
        }
    }

    public void playnow(View view) {
        if (querekaUrl.equalsIgnoreCase("")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Splash.other));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.setPackage("com.android.chrome");
            try {
                getApplicationContext().startActivity(browserIntent);
            } catch (ActivityNotFoundException ex) {
                // Chrome browser presumably not installed so allow user to choose instead
                browserIntent.setPackage(null);
                getApplicationContext().startActivity(browserIntent);
            }
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(querekaUrl));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            browserIntent.setPackage("com.android.chrome");
            try {
                getApplicationContext().startActivity(browserIntent);
            } catch (ActivityNotFoundException ex) {
                // Chrome browser presumably not installed so allow user to choose instead
                browserIntent.setPackage(null);
                getApplicationContext().startActivity(browserIntent);
            }
        }
    }

    /**
     * Close shares callHome with the timer, so with a nonzero "from" extra it does nothing.
     */
    public void cross(View view) {
        callHome();
    }

    @Override
    protected void onDestroy() {
        // A screen left before the 8 seconds must not open home a second time.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
