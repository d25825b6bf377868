/*
 * Shows one wallpaper full screen, taken from the address in the "image" intent extra, and lets
 * the user toggle its crop, share it or save it. onCreate loads the image with Glide and wires
 * three buttons. A shared loading indicator is shown while Glide or a background task works and is
 * hidden when it finishes. Saving needs a folder picked through the Storage Access Framework: the
 * first tap opens the picker, onActivityResult persists the grant and stores the folder URI in
 * preferences, and later taps create a file there and hand it to DownloadImage. Sharing fetches
 * the image again, writes it to the external cache and sends it through a FileProvider URI.
 */
package com.telverel.telverel.wallpaper;

import static com.telverel.telverel.wallpaper.cosnt.TAG;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telverel.telverel.ADS.InterstitialAdsUtils;
import com.telverel.telverel.ADS.bannerAdsUtils;
import com.telverel.telverel.R;
import com.thekhaeng.pushdownanim.PushDownAnim;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShowImage extends AppCompatActivity {
    ImageView imageWallpaper;
    RelativeLayout exitLayout;
    AVLoadingIndicatorView loading;
    /**
     * Wallpaper address from the launching intent; the crop toggle, share and download each fetch
     * from this same address again.
     */
    String imageUrl;
    RelativeLayout downloadLayout,shareLayout;
    ProgressDialog dialog;

    /**
     * Paused and resumed with the activity lifecycle and cancelled in onDestroy, each time after a
     * null check.
     */
    private CountDownTimerWith timer;


    // registered request code
    private int FILE_SAVE_REQUEST_CODE = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        // getStringExtra gives null when the extra is absent, and that value is passed unchanged
        // to Glide and both tasks.
        imageUrl = getIntent().getStringExtra("image");
        bannerAdsUtils.showGoogleBannerAd(this, findViewById(R.id.bannerContainer));
        loading = findViewById(R.id.loading);
        imageWallpaper = findViewById(R.id.imageWallpaper);
        exitLayout = findViewById(R.id.exitLayout);
        shareLayout = findViewById(R.id.shareLayout);
        downloadLayout = findViewById(R.id.downloadLayout);
        // Shown before the first request starts; both Glide listener callbacks hide it again.
        loading.setVisibility(View.VISIBLE);

        dialog = new ProgressDialog(this);
        // Spinner-style progress dialog
        dialog.setCancelable(true);
        // setCancelable(true) paired with this means back can dismiss the dialog but a touch
        // outside it cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("Downloading..!");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // skipMemoryCache keeps this full-size image out of the memory cache, while
        // DiskCacheStrategy.ALL stores both the source data and the decoded result on disk, so the
        // re-load in the click handler can come from disk. thumbnail(0.2f) first shows a copy at
        // 20% of the target size, e.g. 216×384 for a 1080×1920 view.
        Glide.with(this)
                .load(imageUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.2f)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.d(TAG, "onLoadFailed Show Image Activity : " + (e == null ? null : e.getMessage()) );
                        loading.setVisibility(View.GONE);
                        Toast.makeText(ShowImage.this, "Some Error Occurred.", Toast.LENGTH_SHORT).show();
                        // Returning false lets Glide go on to put the error drawable into the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loading.setVisibility(View.GONE);
                        // Returning false lets Glide set the drawable on the view and run the
                        // cross-fade.
                        return false;
                    }
                })
                .error(R.drawable.error)
                .into(imageWallpaper);

        imageWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches between filling the view with cropped edges and fitting the whole image
                // inside it, then requests the image again so Glide sizes it for the new scale
                // type. This request has no listener and no skipMemoryCache, so the indicator is
                // not touched here.
                if(imageWallpaper.getScaleType() == ImageView.ScaleType.CENTER_CROP){
                    imageWallpaper.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                else
                    imageWallpaper.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ShowImage.this)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.2f)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .error(R.drawable.error)
                        .into(imageWallpaper);
            }
        });

        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed so the exit button closes the screen the same way
                // system back does.
                onBackPressed();
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is built on every tap, because an AsyncTask instance can be executed
                // only once.
                new ShareWall().execute(imageUrl);
            }
        });

        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored value means no folder has been chosen yet; the picker opens and
                // this tap ends, so the user must tap again after choosing. Otherwise the stored
                // string is parsed back into the tree URI.
                if(Utils.getFolderUri(ShowImage.this).trim().isEmpty()){
                    Utils.openDocumentTree(ShowImage.this, FILE_SAVE_REQUEST_CODE);
                }else{
                    Toast.makeText(ShowImage.this, "Starting Download", Toast.LENGTH_SHORT).show();
                    saveImage(Uri.parse(Utils.getFolderUri(ShowImage.this)));
                }
            }
        });

        // The same press effect goes on all three buttons: shrink by 8 dp over 50 ms on press,
        // restore over 125 ms on release.
        PushDownAnim.setPushDownAnimTo( exitLayout )
                .setScale( PushDownAnim.MODE_STATIC_DP, 8f )
                .setDurationPush( 50 )
                .setDurationRelease( 125 )
                .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR )
                .setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR );
        PushDownAnim.setPushDownAnimTo( shareLayout )
                .setScale( PushDownAnim.MODE_STATIC_DP, 8f )
                .setDurationPush( 50 )
                .setDurationRelease( 125 )
                .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR )
                .setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR );
        PushDownAnim.setPushDownAnimTo( downloadLayout )
                .setScale( PushDownAnim.MODE_STATIC_DP, 8f )
                .setDurationPush( 50 )
                .setDurationRelease( 125 )
                .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR )
                .setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR );
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Only a running timer is paused; onResume in turn resumes only a paused one.
        if(timer != null){
            if(timer.isRunning()){
                timer.pause();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clears the indicator whenever the activity returns to the foreground.
        if(loading.getVisibility() == View.VISIBLE){
            loading.setVisibility(View.GONE);
        }
        if(timer != null){
            if(timer.isPaused()){
                timer.resume();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Checks whether user granted permission or not.
        if (resultCode == Activity.RESULT_OK && requestCode == FILE_SAVE_REQUEST_CODE) {
            // Reached only for RESULT_OK from the folder picker. A cancelled picker leaves the
            // stored folder empty, so the next download tap opens it again.
            if (resultData != null) {
                Uri uri = resultData.getData();
                if (uri != null) {
                    Log.d(TAG, "got uri: " + uri.toString());
                    // A tree URI whose decoded form ends in a colon, such as one ending "primary:"
                    // with no path after it, points at a volume root, so the choice is refused and
                    // the picker reopens without storing anything.
                    if(Uri.decode(uri.toString()).endsWith(":")){
                        //user has selected the root folder of the storage
                        Toast.makeText( this, "Cannot use root folder! Please Select Another Folder" , Toast.LENGTH_SHORT).show();
                        //ask user to select again
                        Utils.openDocumentTree(this, FILE_SAVE_REQUEST_CODE);
                        return;
                    }
                    //persist access permissions.
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    //save uri
                    Utils.setFolderUri(this, uri.toString());
                }
            }
        }
    }

    /**
     * Creates a new file in the chosen tree named by the current epoch milliseconds, e.g.
     * 1234567890123.jpg, and starts DownloadImage with the image address and the new file's URI as
     * two strings. If the tree no longer exists, the persisted grant is released, the stored
     * folder is cleared and the picker reopens.
     */
    private void saveImage(Uri parentUri){
        DocumentFile parentFolder = DocumentFile.fromTreeUri(this, parentUri);
        if (parentFolder != null && parentFolder.exists()) {
            // File or directory exists
            DocumentFile file = parentFolder.createFile("image/*", System.currentTimeMillis()+".jpg");
            // createFile returns null when the provider cannot make the file; that case and a
            // non-writable file both end in a toast with no download.
            if(file != null && file.canWrite()) {
                Log.d(TAG, "file.uri = "+file.getUri().toString());
                new DownloadImage().execute(imageUrl, file.getUri().toString());
            }else{
                Log.d(TAG, "no file or cannot write");
                Toast.makeText(this, "No file or cannot write!", Toast.LENGTH_SHORT).show();
            }

        } else {
            Log.d(TAG, "No Dir");
            // File or directory does not exist
            Utils.releasePermissions(this, parentUri);
            Toast.makeText( this , "This Folder Is Deleted, please choose another!" , Toast.LENGTH_SHORT).show();
            //ask user to select again
            Utils.openDocumentTree(this, FILE_SAVE_REQUEST_CODE);
        }
    }

    /**
     * Runs on a background thread with params[0] as the image address and params[1] as the target
     * document URI string; the returned message is toasted on the UI thread.
     */
    public class DownloadImage extends AsyncTask<String,Void,String> {

        Bitmap bitmap ;

        private DownloadImage() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loading.setVisibility(View.VISIBLE);
        }
        @Override
        public String doInBackground(String ... params) {
            // A null bitmap covers both an I/O failure and a response that BitmapFactory cannot
            // decode.
            bitmap=getBitmapFromURL(params[0]);
            if(bitmap == null){
                return "Failed To Download Image";
            }
            try {
                // The document is opened in write mode through the content resolver, because a
                // Storage Access Framework document is reached by URI, not by file path. The
                // bitmap is re-encoded as JPEG at quality 100 rather than copying the downloaded
                // bytes.
                ParcelFileDescriptor pfd = getContentResolver().
                        openFileDescriptor(Uri.parse(params[1]), "w");
                FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                pfd.close();
                return "Image Downloaded Successfully";
            } catch (Exception e){
                Log.d(TAG, "doInBackground: " + e.getMessage());
                return "Failed To Download Image, Error " + e.getMessage();
            }
        }


        /**
         * Opens the connection, decodes the whole response body into one bitmap and returns it;
         * any IOException, a malformed URL included, yields null. ShareWall repeats this same
         * helper.
         */
        public Bitmap getBitmapFromURL(String strURL) {
            try {
                URL url = new URL(strURL);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
                return myBitmap;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // doInBackground returns a message on every path it completes, so a toast always
            // appears, and the interstitial ad follows every attempt, success or failure.
            if(result != null){
                Toast.makeText(ShowImage.this, result, Toast.LENGTH_SHORT).show();
            }
            loading.setVisibility(View.GONE);
            InterstitialAdsUtils.showinterstitalAd(ShowImage.this);
        }
    }


    /**
     * Works like DownloadImage but writes into the app's external cache directory and returns null
     * on success, so onPostExecute toasts only errors.
     */
    private class ShareWall extends AsyncTask<String,Void,String> {
        Bitmap bitmap ;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loading.setVisibility(View.VISIBLE);

        }

        @Override
        public String doInBackground(String ... params) {
            bitmap=getBitmapFromURL(params[0]);
            if(bitmap == null){
                return "Failed To Share Image";
            }
            try {
                File cachePath = getExternalCacheDir();
                File newFile = new File(cachePath, System.currentTimeMillis()+".jpg");
                FileOutputStream outputStream = new FileOutputStream(newFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                // getUriForFile throws IllegalArgumentException when no provider with this
                // authority covers the file, and the catch turns that into an error toast.
                newFile.setReadable(true, false);
                final Intent intent = new Intent(Intent.ACTION_SEND);
                Uri photoURI = FileProvider.getUriForFile(ShowImage.this, getPackageName() + ".provider", newFile);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The shared text carries the app name and a store link built from the package
                // name.
                intent.putExtra(Intent.EXTRA_TEXT, "Download " + getString(R.string.app_name) + " App At : https://play.google.com/store/apps/details?id="+getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                intent.setType("image/jpg");
                startActivity(Intent.createChooser(intent, "Share Via"));
                // Null marks success, so onPostExecute shows no toast.
                return null;
            } catch (Exception e){
                return "Error " + e.getMessage();
            }
        }

        public Bitmap getBitmapFromURL(String strURL) {
            try {
                URL url = new URL(strURL);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
                return myBitmap;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result != null){
                Toast.makeText(ShowImage.this, result, Toast.LENGTH_SHORT).show();
            }
            loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {

        // Cancels the timer and clears the reference before the activity is torn down.
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
