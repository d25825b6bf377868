/*
 * Builds a BANNER-sized AdMob view with the unit id in Splash.adbanner, adds it to the given
 * container, then requests an ad for it.
 */
package com.telverel.telverel.ADS;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts an AdMob banner into the given container while ads are on.
 */
public class bannerAdsUtils {
    public static void showGoogleBannerAd(Activity activity, RelativeLayout container) {
        // With Splash.isads false the container is left untouched.
        if (Splash.isads) {
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Splash.adbanner);
            container.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
