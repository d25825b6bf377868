/*
 * Hosts the wallpaper grid. It builds a two-column staggered RecyclerView whose ImagesAdapter
 * starts in placeholder mode. If a connection exists, it fetches a JSON array of URL strings with
 * OkHttp on an AsyncTask. onPostExecute appends them to imagesList, the same instance the adapter
 * holds, switches the adapter out of placeholder mode and notifies. Without a connection only the
 * nothing-found text shows. A tap opens ShowImage with the chosen URL, then requests an
 * interstitial ad.
 */
package com.telverel.telverel.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.telverel.telverel.ADS.InterstitialAdsUtils;
import com.telverel.telverel.ADS.bannerAdsUtils;
import com.telverel.telverel.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends AppCompatActivity implements ImagesAdapter.ImageClick {
    RecyclerView recyclerViewImages;
    private ImagesAdapter imagesAdapter;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * The adapter holds this same instance, and onImageClick indexes it with adapter positions.
     */
    ArrayList<String> imagesList = new ArrayList<>();
    LinearLayout loadingLayout;
    TextView nothingFoundTxt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        bannerAdsUtils.showGoogleBannerAd(this,findViewById(R.id.bannerContainer));

        recyclerViewImages = findViewById(R.id.recyclerView_images);
        loadingLayout = findViewById(R.id.loadingLayout);
        nothingFoundTxt = findViewById(R.id.nothingFoundTxt);


        // Two vertical columns. GAP_HANDLING_NONE leaves items where they are rather than moving
        // them to fill gaps left by uneven heights.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerViewImages.setLayoutManager(layoutManager);
        // Keep no recycled views of view type 0
        recyclerViewImages.getRecycledViewPool().setMaxRecycledViews(0, 0);
        recyclerViewImages.setItemAnimator(new DefaultItemAnimator());
        imagesAdapter = new ImagesAdapter(this, imagesList, this);
        recyclerViewImages.setAdapter(imagesAdapter);
        // The adapter's placeholder cells act as the loading state, so this layout is hidden at
        // once.
        loadingLayout.setVisibility(View.GONE);

        // Connectivity is checked only once, at creation; without it no request is made and
        // nothing retries here.
        if (Utils.checkInternetConnection(this)) {
            recyclerViewImages.setVisibility(View.VISIBLE);
            nothingFoundTxt.setVisibility(View.GONE);
            new ImagesLoader().load(this);
        } else {
            nothingFoundTxt.setVisibility(View.VISIBLE);
            recyclerViewImages.setVisibility(View.GONE);
        }


    }


    @Override
    public void onImageClick(int pos) {
        Intent i = new Intent(MainActivity.this, ShowImage.class);
        // The URL goes under the key "image"; pos comes from the adapter and indexes this list.
        i.putExtra("image", imagesList.get(pos));
        startActivity(i);
        InterstitialAdsUtils.showinterstitalAd(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * doInBackground returns the raw body text. onPostExecute parses it on the main thread, where
     * the adapter and views may be touched.
     */
    private class GetImagesTask extends AsyncTask<String, Void, String> {

        private String responseBody;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            OkHttpClient client = new OkHttpClient();

            Request request = new Request.Builder()
                    .url("http://wallpapers.example/photos/wallpaper.php?foldername=jhanvi")
                    .build();

            Response response = null;
            try {
                // On an IOException responseBody stays null, and onPostExecute then returns early.
                response = client.newCall(request).execute();
                responseBody = response.body().string().trim();
                response.body().close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            return responseBody;
        }

        @Override
        protected void onPostExecute(String s) {
            // A failed request leaves the grid on its eight placeholders.
            if (s == null) {
                return;
            }
            try {
                // For a two-element array, the first pass adds one URL, turns placeholder mode off
                // and notifies. The second pass notifies again with two items. For an empty array
                // the loop never runs, so the placeholders stay.
                JSONArray ja = new JSONArray(s);
                for (int i = 0; i < ja.length(); i++) {
                    String ans = ja.getString(i);
                    imagesList.add(ans);

                    imagesAdapter.SHOW_SHIMMER = false;
                    imagesAdapter.notifyDataSetChanged();
                    nothingFoundTxt.setVisibility(View.GONE);
                    recyclerViewImages.setVisibility(View.VISIBLE);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    private class ImagesLoader {

        Context mContext;

        public void load(Context context) {
            mContext = context;

            // execute runs doInBackground off the main thread and delivers its result to
            // onPostExecute on the main thread.
            new GetImagesTask().execute();
        }
    }
}
