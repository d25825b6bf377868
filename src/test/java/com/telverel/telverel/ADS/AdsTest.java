/*
 * Robolectric tests of the ad and navigation screens: the Splash hand-over to home or
 * QuerekaActivity, which native slot shows for each network, the interstitial counter, the rate,
 * share and privacy intents, the exit screen and the QuerekaActivity countdown. Splash keeps its
 * settings in static fields, so a @Before method resets them, and Host starts activities and reads
 * back the intents they ask for.
 */
package com.telverel.telverel.ADS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.telverel.telverel.Host;
import com.telverel.telverel.MainActivity;
import com.telverel.telverel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static final String STORE = "market://details?id=com.telverel.telverel";

    /**
     * Tests below change these static fields, so each test starts from admob, a counter of 3, an
     * increment of 1 and no loaded interstitial.
     */
    @Before
    public void settings() {
        Splash.myadtype = "admob";
        Splash.mycounter = 3;
        Splash.myincrement = 1;
        Splash.adinterstitialAd1 = null;
    }

    /**
     * Starts the named activity directly, skipping Splash and its delay.
     */
    static Activity start(Class<?> type) {
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static String startedClass() {
        return Host.started().getComponent().getClassName();
    }

    @Test
    public void startReachesHomeWithTheInterstitialLoaded() throws InterruptedException {
        // Host.launch resolves the launcher activity, waits until it finishes after its 2-second
        // delay, and starts what it handed over to; by then the admob load callback must have
        // stored the interstitial.
        assertTrue(Host.launch() instanceof MainActivity2);
        assertTrue(Splash.adinterstitialAd1 != null);
    }

    @Test
    public void startWithNeitherNetworkGoesToQureka() throws InterruptedException {
        // Any type other than admob or facebook makes Splash hand over to QuerekaActivity.
        Splash.myadtype = "qureka";
        assertTrue(Host.launch() instanceof QuerekaActivity);
    }

    @Test
    public void homeOpensFakeCallAndWallpapers() {
        Activity home = start(MainActivity2.class);
        home.findViewById(R.id.fakecall).performClick();
        assertEquals(MainActivity.class.getName(), startedClass());
        home.findViewById(R.id.aaa).performClick();
        assertEquals(com.telverel.telverel.wallpaper.MainActivity.class.getName(), startedClass());
    }

    @Test
    public void nativeSlotShowsOnlyTheConfiguredNetwork() {
        // Each type gets a fresh home screen; the type passed first to assertEquals names it in a
        // failure message.
        for (String type : new String[]{"facebook", "admob", "qureka"}) {
            Splash.myadtype = type;
            Activity home = start(MainActivity2.class);
            View card = home.findViewById(R.id.qqrekka);
            TextView template = home.findViewById(R.id.my_template);
            NativeAdLayout facebook = home.findViewById(R.id.facebook_native_layB);
            assertEquals(type, type.equals("qureka"), card.getVisibility() == View.VISIBLE);
            assertEquals(type, type.equals("admob"), template.getVisibility() == View.VISIBLE);
            assertEquals(type, type.equals("facebook"), facebook.getVisibility() == View.VISIBLE);
            // Only under admob does the template's text start with "Native ad", and only under
            // facebook does the layout hold the single headline view nativefb adds.
            assertEquals(type.equals("admob"), template.getText().toString().startsWith("Native ad"));
            assertEquals(type.equals("facebook"), facebook.getChildCount() == 1);
        }
    }

    @Test
    public void interstitialShowsOnEveryNthCallAfterTheHud() throws InterruptedException {
        Activity home = Host.launch();
        // With mycounter 3 and myincrement starting at 1, only the third of five calls shows the
        // interstitial, seen here as a toast; every call first shows a dialog that must close
        // within one second.
        for (int call = 1; call <= 5; call++) {
            ShadowToast.reset();
            InterstitialAdsUtils.showinterstitalAd(home);
            Dialog hud = ShadowDialog.getLatestDialog();
            assertTrue(hud.isShowing());
            // Advancing the main looper one second runs the dialog's delayed dismissal and the ad
            // step after it.
            Host.idle(1000);
            assertFalse(hud.isShowing());
            assertEquals("call " + call, call == 3, ShadowToast.getLatestToast() != null);
        }
        assertEquals(3, Splash.myincrement);
    }

    @Test
    public void unloadedFacebookInterstitialIsRetriedOnTheNextCall() {
        Activity home = start(MainActivity2.class);
        Splash.myadtype = "facebook";
        Splash.mycounter = 1;
        // A new, unloaded interstitial: the first call shows nothing, and after loadAd the next
        // call shows it, as the toast naming the placement.
        Splash.fbinterstitalad = new com.facebook.ads.InterstitialAd(home, "placement");
        InterstitialAdsUtils.showinterstitalAd(home);
        Host.idle(1000);
        assertNull(ShadowToast.getLatestToast());
        Splash.fbinterstitalad.loadAd();
        InterstitialAdsUtils.showinterstitalAd(home);
        Host.idle(1000);
        assertEquals("Interstitial ad placement", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeRatesSharesAndOpensPrivacy() {
        Activity home = start(MainActivity2.class);
        home.findViewById(R.id.rate).performClick();
        assertEquals(STORE, Host.started().getDataString());
        home.findViewById(R.id.share).performClick();
        Intent send = Host.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download Telverel App At : " + Common.STORE_PAGE + "com.telverel.telverel",
                send.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.privacy).performClick();
        assertEquals(home.getString(R.string.privacy_policy), Host.started().getDataString());

        // With no store app, rating falls back to the store page in a browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no activity resolves an intent, so
        // the market intent fails; the browser registered here resolves only the web store page
        // that RateUs falls back to.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse(Common.STORE_PAGE + "com.telverel.telverel"));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(page, browser);
        home.findViewById(R.id.rate).performClick();
        assertEquals(page.getData(), Host.started().getData());
    }

    @Test
    public void exitScreenButtons() {
        // On the exit screen rr rates like home, no starts home, finishes the screen and leaves no
        // dialog, and buttonOk finishes a second exit screen.
        Activity exit = start(Exitact.class);
        exit.findViewById(R.id.rr).performClick();
        assertEquals(STORE, Host.started().getDataString());
        exit.findViewById(R.id.no).performClick();
        assertEquals(MainActivity2.class.getName(), startedClass());
        assertTrue(exit.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        Activity again = start(Exitact.class);
        again.findViewById(R.id.buttonOk).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void qurekaCountsDownAndReturnsHomeAfterEightSeconds() {
        // Timeline: "4" at start, "3" after one second, label hidden at five seconds with nothing
        // started yet, then home started and the screen finishing at eight seconds.
        Activity qureka = start(QuerekaActivity.class);
        TextView label = qureka.findViewById(R.id.txtAds);
        assertEquals("Ad ends in 4", label.getText().toString());
        Host.idle(1000);
        assertEquals("Ad ends in 3", label.getText().toString());
        Host.idle(4000);
        assertEquals(View.GONE, label.getVisibility());
        assertNull(Host.started());
        Host.idle(3000);
        assertEquals(MainActivity2.class.getName(), startedClass());
        assertTrue(qureka.isFinishing());
    }

    @Test
    public void qurekaCrossGoesHomeOnce() {
        // Destroying the screen after the cross tap and then idling past eight seconds checks that
        // the countdown does not start home a second time.
        ActivityController<QuerekaActivity> qureka = Robolectric.buildActivity(QuerekaActivity.class).setup();
        qureka.get().findViewById(R.id.cross).performClick();
        assertEquals(MainActivity2.class.getName(), startedClass());
        qureka.destroy();
        Host.idle(8000);
        assertNull(Host.started());
    }

    @Test
    public void qurekaFromOneStaysAndPlayNowOpensTheLink() {
        // With the extra from set to 1, neither the timeout nor the cross leaves the screen, and
        // play now opens Splash.other.
        Activity qureka = Host.start(new Intent(RuntimeEnvironment.getApplication(), QuerekaActivity.class).putExtra("from", 1));
        Host.idle(8000);
        qureka.findViewById(R.id.cross).performClick();
        assertFalse(qureka.isFinishing());
        assertNull(Host.started());
        qureka.findViewById(R.id.playnow).performClick();
        assertEquals(Splash.other, Host.started().getDataString());
    }
}
