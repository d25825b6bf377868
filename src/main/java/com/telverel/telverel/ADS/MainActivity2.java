/*
 * Home hub that fills its native ad slot, then links to two features (the calling MainActivity and
 * the wallpaper MainActivity) and to share, privacy and rate actions in Common. Each feature link
 * starts its screen first and then asks InterstitialAdsUtils for an ad, so the shared click
 * counter advances on every feature visit.
 */
package com.telverel.telverel.ADS;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.telverel.telverel.MainActivity;
import com.telverel.telverel.R;

public class MainActivity2 extends AppCompatActivity {
    ImageView rate,share,privacy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Splash.l = 1;

        final CardView cardView = findViewById(R.id.qqrekka);
        final TemplateView template = findViewById(R.id.my_template);
        final NativeAdLayout nativeAdLayout = findViewById(R.id.facebook_native_layB);
        Commannatives.shownativeads(MainActivity2.this,cardView,template,nativeAdLayout);

        Splash.l = 1;
        TextView call = findViewById(R.id.fakecall);
        TextView walls = findViewById(R.id.aaa);

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity2.this, MainActivity.class);
                startActivity(intent);
                // This activity does not finish here, so the spinner check passes and the ad
                // request runs one second after the new screen starts.
                InterstitialAdsUtils.showinterstitalAd(MainActivity2.this);
            }
        });

        walls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both feature classes are named MainActivity; the fully qualified name picks the
                // one in the wallpaper package, while the import covers the other.
                Intent intent = new Intent(MainActivity2.this, com.telverel.telverel.wallpaper.MainActivity.class);
                startActivity(intent);
                InterstitialAdsUtils.showinterstitalAd(MainActivity2.this);
            }
        });

        rate = findViewById(R.id.rate);
        share = findViewById(R.id.share);
        privacy = findViewById(R.id.privacy);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.ShareApp(MainActivity2.this);
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.privacy(MainActivity2.this);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.RateUs(MainActivity2.this);
            }
        });
    }



    @Override
    public void onBackPressed()
    {
      // Back from the hub closes every activity in this task instead of popping only this screen.
      finishAffinity();
    }
}
