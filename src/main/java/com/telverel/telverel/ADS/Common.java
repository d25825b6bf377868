/*
 * Opens the store listing to rate the app, shares a store link as plain text through a chooser,
 * and opens the privacy policy address kept in string resources. Each method reads the package
 * name or strings from the Activity it is given and starts its intent from that Activity.
 */
package com.telverel.telverel.ADS;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.telverel.telverel.R;

/**
 * Rate, share and privacy actions shared by the home and exit screens.
 */
public class Common {
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void RateUs(Activity activity) {
        try {
            // The market scheme needs a store app; without one, startActivity throws
            // ActivityNotFoundException and the catch opens STORE_PAGE plus the package name
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app: open the store page in a browser
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + activity.getPackageName())));
        }
    }

    public static void ShareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Download " + activity.getString(R.string.app_name) + " App At : " + STORE_PAGE + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share Via"));
    }

    public static void privacy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy))));
    }
}
