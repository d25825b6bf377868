/*
 * Exit-confirmation screen that fills its native ad slot through Commannatives and offers three
 * buttons: leave the app, go back to the home screen with an interstitial, or open the rating flow
 * in Common.
 */
package com.telverel.telverel.ADS;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.telverel.telverel.R;

public class Exitact extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitlayout);
        final CardView cardView = findViewById(R.id.qqrekka1);
        final TemplateView template = findViewById(R.id.my_template1);
        final NativeAdLayout nativeAdLayout = findViewById(R.id.facebook_native_layB1);
        Commannatives.shownativeads(Exitact.this,cardView,template,nativeAdLayout);

        Button buttonyes = findViewById(R.id.buttonOk);
        Button buttonno = findViewById(R.id.no);
        Button rateits = findViewById(R.id.rr);
        buttonyes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the same
                // task, so "yes" ends the app's visible stack.
                finishAffinity();
            }
        });

        buttonno.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Exitact.this,MainActivity2.class);
                startActivity(intent);
                // The home screen is started before this one finishes, and the interstitial is
                // asked for afterwards with this finishing activity as context, so by the check in
                // InterstitialAdsUtils no spinner shows here; only the delayed ad runs.
                finish();
                InterstitialAdsUtils.showinterstitalAd(Exitact.this);
            }
        });


        rateits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.RateUs(Exitact.this);
            }
        });
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
}
