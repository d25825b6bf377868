package com.telverel.telverel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would, waits until the launcher has handed over, and prints the
 * screen then showing. With -Dtap=id[,id...] it then taps those views in turn and prints each
 * screen they open. Run: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws InterruptedException {
        Activity shown = Host.launch();
        print(shown);
        // Without -Dtap the split gives one empty entry, which is skipped, so only the first
        // screen prints; empty entries such as in "a,,b" are skipped too.
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) continue;
            // Ids are looked up by name in this app's package. An unknown name resolves to 0,
            // finds no view, and the click throws.
            shown.findViewById(shown.getResources().getIdentifier(tap, "id", shown.getPackageName())).performClick();
            Intent[] next = new Intent[1];
            // The array cell lets the lambda pass the intent out. The loop waits up to Host's 20 s
            // for the tap to start an activity.
            Host.waitFor(() -> (next[0] = Host.started()) != null);
            shown = Host.start(next[0]);
            // 300 rounds of 10 ms sleep and 10 ms of looper time give the new screen about 3 s to
            // load before it prints.
            for (int i = 0; i < 300; i++) {
                Thread.sleep(10);
                Host.idle(10);
            }
            print(shown);
        }
    }

    static void print(Activity activity) {
        System.out.println("Showing " + activity.getClass().getName() + ":");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("  [image " + (view.getContentDescription() != null ? view.getContentDescription() : "") + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
