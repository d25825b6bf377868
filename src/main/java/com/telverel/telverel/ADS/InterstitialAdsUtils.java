/*
 * Shows an interstitial at most once every Splash.mycounter calls. Each call puts up a one-second
 * spinner, then counts the call against Splash.myincrement, and on a match shows the ad of the
 * network that Splash.myadtype names if it is ready. The count lives in static fields of Splash
 * shared by every calling screen.
 */
package com.telverel.telverel.ADS;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

public class InterstitialAdsUtils {

    public static Boolean testMode = true ;
    public static void showinterstitalAd(final Activity context) {

        // Each call dismisses its own overlay, also when a second call comes within the second.
        final KProgressHUD hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setSize(250, 200)
                .setLabel("ADS Showing..!")
                .setCornerRadius(10)
                .setBackgroundColor(Color.BLACK)
                .setMaxProgress(100);
        // A finishing activity loses its window before the overlay would be dismissed, so the
        // overlay shows only on one that stays.
        if (!context.isFinishing()) hud.show();
        // A Handler built without a looper argument posts to the calling thread's looper, so this
        // must be called from a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                hud.dismiss();
                if (Splash.isads)
                {
                    // With mycounter 3 and myincrement 1, calls one and two raise myincrement to 2
                    // and 3, and call three matches, shows the ad and resets it to 1. If no ad is
                    // ready, myincrement stays equal and the next call tries again.
                    if(Splash.mycounter==Splash.myincrement)
                    {
                        if (Splash.myadtype.equals("facebook"))
                        {
                            if (Splash.fbinterstitalad.isAdLoaded()) {
                                Splash.myincrement = 1;
                                Splash.fbinterstitalad.show();
                            }
                        }
                        else if (Splash.myadtype.equals("admob"))
                        {
                            if (Splash.adinterstitialAd1 != null) {
                                Splash.myincrement = 1;
                                Splash.adinterstitialAd1.show(context);
                            }
                        }
                    }
                    else {
                        Splash.myincrement = Splash.myincrement + 1;
                    }
                }
            }
        }, 1000);
    }

}
