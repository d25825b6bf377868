/*
 * Requests one AdMob native ad for the unit id in Splash.adnative and, once it arrives, binds it
 * to the given template view with a default style.
 */
package com.telverel.telverel.ADS;

import android.app.Activity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

public class Nativeads {
    public void loadnative(final Activity activity,final TemplateView template) {

        AdLoader adLoader = new AdLoader.Builder(activity, Splash.adnative)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                }).build();
        // Loading is asynchronous, and the template is touched only in the success callback, so it
        // stays unfilled if no ad loads.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
