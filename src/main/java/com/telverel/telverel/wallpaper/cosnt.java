/*
 * Shared string constants: the API address parts, the log tag, the preferences file name and the
 * preference keys.
 */
package com.telverel.telverel.wallpaper;

public class cosnt {

    public static final String API_URL = "http://wallpapers.example/photos/wallpaper.php?",
            GET_IMAGES_API_URL = "foldername=jhanvi",
            TAG = "MyTag",
            PREFS_FILENAME = "com.device.myapplication.prefs";
    public static String REFER_CODE_KEY = "Refer Code";

    public static String FOLDER_URI_KEY = "folder_uri";
}
