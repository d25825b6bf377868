// Stand-in for Google Mobile Ads' InterstitialAd: every load succeeds, and show() puts up a toast
// labelled as an ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    private final String adUnitId;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Calls back at once; Google Mobile Ads loads asynchronously.
        callback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        Toast.makeText(activity, "Interstitial ad " + adUnitId, Toast.LENGTH_SHORT).show();
    }
}
