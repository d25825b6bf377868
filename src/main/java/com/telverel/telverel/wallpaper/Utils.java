/*
 * Static helpers for a network check and for the folder chosen through the Storage Access
 * Framework. The folder's tree URI is kept as a string in private shared preferences under
 * cosnt.FOLDER_URI_KEY, with an empty string meaning none. openDocumentTree asks for a folder, the
 * caller's onActivityResult stores it with setFolderUri, and releasePermissions drops the
 * persisted grant and clears the stored value.
 */
package com.telverel.telverel.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

public class Utils {
    public static boolean checkInternetConnection(Activity activity) {
        try{
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // True when either mobile or Wi-Fi reports CONNECTED; otherwise a toast is shown and
            // false returned. Any exception is logged and yields false with no toast.
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
                    || cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                return true;
            } else {
                Toast.makeText(activity, "No Internet Connection.", Toast.LENGTH_SHORT).show();
            }
            return false;
        }catch (Exception ex){
            Log.d("ContentValues", "onCreate: " + ex.getMessage());
        }
        return false;
    }

    public static void setFolderUri(Context context, String uri){
        context.getSharedPreferences(cosnt.PREFS_FILENAME, Context.MODE_PRIVATE).edit()
                .putString(cosnt.FOLDER_URI_KEY, uri).apply();
    }
    //get the stored uri. return empty string if not set.
    public static String getFolderUri(Context context){
        return context.getSharedPreferences(cosnt.PREFS_FILENAME, Context.MODE_PRIVATE)
                .getString(cosnt.FOLDER_URI_KEY, "");
    }

    /**
     * True only when a persisted grant has exactly this URI string and includes both read and
     * write; an empty list or any mismatch gives false.
     */
    public static boolean arePermissionsGranted(String uriString, Context context){
        List<UriPermission> permissions = context.getContentResolver().getPersistedUriPermissions();
        for(UriPermission uriPermission: permissions){
            String uri = uriPermission.getUri().toString();
            Log.d(cosnt.TAG, "comparing $persistedUriString and $uriString");
            if(uri.equals(uriString)
                    && uriPermission.isWritePermission() && uriPermission.isReadPermission()){
                Log.d(cosnt.TAG, "permission ok");
                return true;
            }
        }
        return false;
    }

    public static void releasePermissions(Context context, Uri uri){
        context.getContentResolver().releasePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        //unset stored uri
        setFolderUri(context, "");
    }
    //use Storage access framework to display a folder chooser dialog
    public static void openDocumentTree(Activity activity, int requestCode){
        Toast.makeText(activity, "Please Select A Folder For The App To Use And Save Files", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The persistable flag is what lets onActivityResult later call
        // takePersistableUriPermission; the result comes back to the activity under requestCode.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

}
