// Replacement for com.kaopiz:kprogresshud, which no registry serves: a dialog with a spinner and
// a label, with only the members this app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style {SPIN_INDETERMINATE}

    private final Dialog dialog;
    private final LinearLayout box;
    private final TextView label;
    private final GradientDrawable background = new GradientDrawable();
    private final float density;

    private KProgressHUD(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackground(background);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        dialog.setContentView(box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * Ignores the style and puts one more spinner at the top on each call, while the library also
     * offers determinate pie, annulus and bar styles.
     */
    public KProgressHUD setStyle(Style style) {
        box.addView(new ProgressBar(box.getContext()), 0);
        return this;
    }

    public KProgressHUD setSize(int width, int height) {
        box.setMinimumWidth((int) (width * density));
        box.setMinimumHeight((int) (height * density));
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        if (label.getParent() == null) box.addView(label);
        return this;
    }

    public KProgressHUD setCornerRadius(float radius) {
        background.setCornerRadius(radius * density);
        return this;
    }

    public KProgressHUD setBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        // The spinner is indeterminate: there is no progress to bound.
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
