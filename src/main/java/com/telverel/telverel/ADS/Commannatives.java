/*
 * Shows one native ad slot out of three views, chosen by the network name in Splash.myadtype, and
 * hides the other two. The card view is hidden in both branches, and a name that is neither
 * "facebook" nor "admob" leaves all three views as the layout set them.
 */
package com.telverel.telverel.ADS;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class Commannatives {
    public static void shownativeads(final Activity activity,final CardView cardView, final TemplateView template,final NativeAdLayout nativeAdLayout) {


        if (Splash.myadtype.equals("facebook")){
            cardView.setVisibility(View.GONE);
            template.setVisibility(View.GONE);
            nativeAdLayout.setVisibility(View.VISIBLE);
            new nativefb().loadnative(activity,nativeAdLayout);
        }
        else if (Splash.myadtype.equals("admob"))
        {
            nativeAdLayout.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
            template.setVisibility(View.VISIBLE);
           new Nativeads().loadnative(activity,template);
        }
    }
}
