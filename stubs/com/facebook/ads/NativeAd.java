// Stand-in for Audience Network's NativeAd: every load reports a loaded ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports inside loadAd; Audience Network reports asynchronously after fetching.
     */
    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public String getAdHeadline() {
        return "Native ad " + placementId;
    }
}
