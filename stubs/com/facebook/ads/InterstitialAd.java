// Stand-in for Audience Network's InterstitialAd: every load succeeds, and show() puts up a toast
// labelled as an ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.Toast;

public class InterstitialAd {
    private final Context context;
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context.getApplicationContext();
        this.placementId = placementId;
    }

    public void loadAd() {
        // Sets loaded at once, while Audience Network loads asynchronously.
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Toast.makeText(context, "Interstitial ad " + placementId, Toast.LENGTH_SHORT).show();
    }
}
