/*
 * Robolectric tests of the wallpaper grid and viewer against a local HTTP server: a class-rule
 * folder holds two generated PNGs, WallpaperServer serves that folder, and the JVM HTTP proxy
 * properties send the app's plain http requests to it. Tests cover the grid list and tap, the
 * no-connection message, the viewer's scale toggle, sharing a JPEG through the app's provider
 * authority, and the download flow that asks for a folder through the document tree picker, saves
 * into it, and asks again once it is gone.
 */
package com.telverel.telverel.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;
import com.telverel.telverel.Host;
import com.telverel.telverel.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import documents.LocalDocumentsProvider;
import wallpapers.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The host is reached only through the proxy set in serve, and the path mirrors the folder and
     * file created there.
     */
    static final String FIRST = "http://wallpapers.example/photos/jhanvi/a.png";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static HttpServer server;

    @BeforeClass
    public static void serve() throws Exception {
        File jhanvi = folder.newFolder("jhanvi");
        for (String name : new String[]{"a.png", "b.png"}) {
            // Two 40 by 60 black RGB images written as PNG; the grid is expected to list each
            // once.
            ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", new File(jhanvi, name));
        }
        // The port the server bound is read back from its address for the proxy setting below.
        server = WallpaperServer.start(folder.getRoot(), 0);
        // Routing plain http through a proxy at the local server lets the app's absolute URLs
        // reach these files whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** Glide outlives a test; a new one keeps the last test's loads out of the next. */
    @After
    public void newGlide() {
        Glide.tearDown();
    }

    static ShowImage view(String url) {
        return (ShowImage) Host.start(new Intent(RuntimeEnvironment.getApplication(), ShowImage.class).putExtra("image", url));
    }

    /**
     * A JPEG starts with the bytes FF D8, its start-of-image marker; this tells saved or shared
     * output apart from the PNG source.
     */
    static boolean isJpeg(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
    }

    @Test
    public void gridShowsEachImageOnceAndATapOpensIt() throws Exception {
        MainActivity grid = (MainActivity) Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView list = grid.findViewById(R.id.recyclerView_images);
        // Loading runs in the background, so the looper is pumped until the list fills; the two
        // URLs must then appear once each, a before b.
        Host.waitFor(() -> !grid.imagesList.isEmpty());
        assertEquals(List.of(FIRST, "http://wallpapers.example/photos/jhanvi/b.png"), grid.imagesList);
        assertEquals(2, list.getAdapter().getItemCount());
        // Waits until the first item is clickable before tapping; the started intent must then
        // carry that item's URL as the image extra.
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView.isClickable());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(FIRST, Host.started().getStringExtra("image"));
    }

    @Test
    public void withoutConnectionNothingFoundShows() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Both mobile and wifi are reported disconnected, so the grid must show the nothing-found
        // text and hide the list.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Activity grid = Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals(View.VISIBLE, grid.findViewById(R.id.nothingFoundTxt).getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.recyclerView_images).getVisibility());
    }

    @Test
    public void viewerLoadsTogglesScaleAndExits() throws Exception {
        ShowImage viewer = view(FIRST);
        ImageView image = viewer.findViewById(R.id.imageWallpaper);
        // Waits until the image view has a drawable; a null toast text then means the viewer
        // raised no error message.
        Host.waitFor(() -> image.getDrawable() != null);
        assertNull("the error image shows", ShadowToast.getTextOfLatestToast());
        // Each tap flips the scale type: first to CENTER_INSIDE, then back to CENTER_CROP.
        image.performClick();
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, image.getScaleType());
        image.performClick();
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        viewer.findViewById(R.id.exitLayout).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void shareWritesAJpegAndOffersItThroughTheProvider() throws Exception {
        ShowImage viewer = view(FIRST);
        viewer.findViewById(R.id.shareLayout).performClick();
        Intent[] chooser = new Intent[1];
        // The share intent arrives wrapped in a chooser; its EXTRA_INTENT holds the send intent,
        // whose stream URI must use the app's provider authority while the external cache holds
        // exactly one file, a JPEG.
        Host.waitFor(() -> (chooser[0] = Host.started()) != null);
        Uri stream = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.telverel.telverel.provider", stream.getAuthority());
        File[] cached = viewer.getExternalCacheDir().listFiles();
        assertEquals(1, cached.length);
        assertTrue(isJpeg(cached[0]));
    }

    @Test
    public void downloadAsksForAFolderKeepsItAndSavesIntoIt() throws Exception {
        // Registers LocalDocumentsProvider under its authority so the tree URIs built below can be
        // opened through it.
        Robolectric.setupContentProvider(LocalDocumentsProvider.class, LocalDocumentsProvider.AUTHORITY);
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        assertTrue(pictures.mkdirs());

        ShowImage viewer = view(FIRST);
        View download = viewer.findViewById(R.id.downloadLayout);
        download.performClick();
        Intent picker = Host.started();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Picking the storage root, with no folder after the colon, is refused: the picker is
        // asked for again and no folder URI is stored.
        Intent root = new Intent().setData(DocumentsContract.buildTreeDocumentUri(LocalDocumentsProvider.AUTHORITY, "primary:"));
        shadowOf(viewer).receiveResult(picker, Activity.RESULT_OK, root);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, Host.started().getAction());
        assertEquals("", Utils.getFolderUri(viewer));

        Uri tree = DocumentsContract.buildTreeDocumentUri(LocalDocumentsProvider.AUTHORITY, "primary:Pictures");
        // Picking Pictures stores its tree URI, and the app must then hold permission for it.
        shadowOf(viewer).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), Utils.getFolderUri(viewer));
        assertTrue(Utils.arePermissionsGranted(tree.toString(), viewer));

        // The download runs in the background; the success toast marks its end, after which
        // Pictures holds one .jpg file with JPEG bytes.
        download.performClick();
        Host.waitFor(() -> "Image Downloaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && isJpeg(saved[0]));

        // A folder that is gone is released and asked for again.
        assertTrue(saved[0].delete() && pictures.delete());
        // The checks follow the click without waiting, so the gone folder is noticed on the click
        // itself, before any download starts.
        download.performClick();
        assertEquals("", Utils.getFolderUri(viewer));
        assertFalse(Utils.arePermissionsGranted(tree.toString(), viewer));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, Host.started().getAction());
    }
}
