/*
 * Requests one Facebook native ad for the placement in Splash.fbnative; when the listener reports
 * it loaded, the layout's contents are replaced with a TextView holding the ad's headline.
 */
package com.telverel.telverel.ADS;

import android.app.Activity;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

/**
 * Requests one Facebook native ad and, once loaded, renders it into the given layout.
 */
public class nativefb {
    public void loadnative(final Activity activity, final NativeAdLayout nativeAdLayout) {
        final NativeAd nativeAd = new NativeAd(activity, Splash.fbnative);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                TextView headline = new TextView(activity);
                headline.setText(nativeAd.getAdHeadline());
                // Clearing first leaves the headline as the only child, which AdsTest checks as a
                // child count of one.
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(headline);
            }
        });
        nativeAd.loadAd();
    }
}
