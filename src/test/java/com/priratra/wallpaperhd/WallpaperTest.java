/*
 * Exercises the gallery's set, save and share buttons on the third wallpaper, which is selected
 * before each test. Set hands the bitmap to WallpaperManager. Save copies the raw drawable into
 * public Downloads and inserts it into MediaStore. Share writes a PNG to the cache and offers it
 * through a content URI. Set and save each open msnbc and leave a status message under "linux".
 */
package com.priratra.wallpaperhd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private silver activity;
    private String selected;

    /**
     * Index 2 picks the third gallery entry, and selected keeps the matching malibu name so the
     * expected file name and colour can be derived.
     */
    @Before
    public void selectThirdWallpaper() {
        activity = Host.launch();
        ((Gallery) activity.findViewById(R.id.tenant)).setSelection(2);
        Host.idle();
        selected = activity.getResources().getStringArray(R.array.malibu)[2];
    }

    private void grant() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Path the save must produce in public Downloads, named after the selected wallpaper.
     */
    private File saved() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "wallpaperhd_" + selected + ".png");
    }

    private void assertSaved() throws Exception {
        // Comparing bytes with the raw resource shows the file is a straight copy rather than a
        // decoded and re-encoded image.
        int id = activity.getResources().getIdentifier(selected, "drawable", activity.getPackageName());
        try (InputStream in = activity.getResources().openRawResource(id)) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved().toPath()));
        }
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Only the first insert is checked. It must target the external images table and point
        // _data at the saved file.
        ShadowContentResolver.InsertStatement row = resolver.getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        ContentValues values = row.getContentValues();
        assertEquals(saved().getAbsolutePath(), values.getAsString("_data"));
        assertEquals("image/*", values.getAsString("mime_type"));
        assertTrue(values.containsKey("datetaken"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(msnbc.class.getName(), next.getComponent().getClassName());
        assertEquals("Saved to Downloads as wallpaperhd_" + selected + ".png", Host.prefs().getString("linux", ""));
    }

    @Test
    public void setMakesSelectedWallpaperTheDeviceWallpaper() {
        activity.findViewById(R.id.pulp).performClick();

        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // Compared by top-left pixel colour because the wallpaper bitmap is a decoded image, not
        // the resource bytes.
        assertEquals(Host.colour(selected), Host.colour(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(msnbc.class.getName(), next.getComponent().getClassName());
        assertEquals("Wallpaper set", Host.prefs().getString("linux", ""));
    }

    @Test
    public void saveCopiesSelectedWallpaperIntoDownloads() throws Exception {
        grant();
        activity.findViewById(R.id.iraiyavan).performClick();
        // Tapped twice. assertSaved reads only the first insert and the next started activity, and
        // both must still pass.
        activity.findViewById(R.id.iraiyavan).performClick();

        assertSaved();
    }

    @Test
    public void shareSendsSelectedWallpaperThroughFileProvider() throws Exception {
        grant();
        // Share goes through a chooser titled "Share wallpaper" that wraps an ACTION_SEND.
        activity.findViewById(R.id.gran).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share wallpaper", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI maps to shared/image.png in the cache directory, and the read grant lets
        // the receiving app open it.
        assertEquals("content://com.priratra.wallpaperhd/shared/image.png", uri.toString());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File png = new File(activity.getCacheDir(), "shared/image.png");
        assertEquals(Host.colour(selected), Host.colour(BitmapFactory.decodeFile(png.getPath())));
    }

    @Test
    public void withoutPermissionAsksFirstAndGrantFinishesThePendingSave() throws Exception {
        activity.findViewById(R.id.iraiyavan).performClick();

        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]
                .equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertFalse(saved().exists());
        // Cleared so the null check after the denial sees only activities started by that answer.
        shadowOf(activity).clearNextStartedActivities();

        // A denial for request code 0 must neither save the file nor start another screen.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(saved().exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        grant();
        // Granting and then answering again completes the save left pending by the first tap.
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertSaved();
    }
}
