package com.telverel.telverel.ADS;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Launcher: holds the ad settings the other screens read, loads the interstitial of the configured
 * network, then hands over to home, or to the Qureka screen when neither network is configured.
 */
public class Splash extends AppCompatActivity {
    /** "admob", "facebook", or another value for the Qureka card alone. */
    public static String myadtype = "admob";
    public static boolean isads = true;
    /** An interstitial is shown on every mycounter-th request. */
    public static int mycounter = 3;
    public static int myincrement = 1;
    public static String adbanner = "ca-app-pub-3940256099942544/6300978111";
    public static String adinterstitial = "ca-app-pub-3940256099942544/1033173712";
    public static String adnative = "ca-app-pub-3940256099942544/2247696110";
    public static String fbinterstitial = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String fbnative = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    /**
     * Link that the Qureka screen's Play now button opens.
     */
    public static String other = "https://www.qureka.com";
    public static com.facebook.ads.InterstitialAd fbinterstitalad;
    public static InterstitialAd adinterstitialAd1;
    public static int l = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a successful load sets adinterstitialAd1; when the load fails, the static field
        // keeps whatever it held before.
        if (myadtype.equals("admob")) {
            InterstitialAd.load(this, adinterstitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    adinterstitialAd1 = interstitialAd;
                }
            });
        } else if (myadtype.equals("facebook")) {
            // The Facebook ad object is stored right away, before its load has finished.
            fbinterstitalad = new com.facebook.ads.InterstitialAd(this, fbinterstitial);
            fbinterstitalad.loadAd();
        }
        // Hands over after 2000 ms whether or not the load is done; the load callback can still
        // arrive after this screen has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any value other than the two network names leads to the Qureka screen instead of
                // home.
                boolean network = myadtype.equals("admob") || myadtype.equals("facebook");
                startActivity(new Intent(Splash.this, network ? MainActivity2.class : QuerekaActivity.class));
                finish();
            }
        }, 2000);
    }
}
