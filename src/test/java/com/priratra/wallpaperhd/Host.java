package com.priratra.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the app as Android does and reads what it shows and stores. */
final class Host {
    private Host() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
    }

    /** Starts the manifest's launcher activity (silver) from the launcher intent. */
    static ActivityController<silver> start() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(silver.class.getName(), launch.getComponent().getClassName());
        ActivityController<silver> controller = Robolectric.buildActivity(silver.class, launch).setup();
        idle();
        return controller;
    }

    static silver launch() {
        return start().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A record as the app writes a new one, without ad rules. */
    static ConfigRecord record() {
        ConfigRecord record = new ConfigRecord();
        record.prabuddha = "releaserecord";
        record.uniforms = 100;
        record.panama = 1;
        record.harshaman = 4;
        record.mudita = 1;
        record.alkaline = "single";
        record.ujala = "store";
        record.parts = "com.priratra.wallpaperhd";
        return record;
    }

    static void store(ConfigRecord record, long counter) {
        prefs().edit().putString("aging", new Gson().toJson(record)).putLong("manchester", counter).commit();
    }

    static ConfigRecord stored() {
        return new Gson().fromJson(prefs().getString("aging", ""), ConfigRecord.class);
    }

    /** The colour of a drawable resource named in the wallpaper or thumbnail arrays. */
    static int colour(String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
        return BitmapFactory.decodeResource(app.getResources(), id).getPixel(0, 0);
    }

    static int colour(Bitmap bitmap) {
        return bitmap.getPixel(0, 0);
    }

    static int colour(ImageView view) {
        return colour(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    /** Scrolls the gallery from the first wallpaper to the last. */
    static void scroll(silver activity) {
        Gallery gallery = activity.findViewById(R.id.tenant);
        for (int i = 1; i < gallery.getCount(); i++) {
            gallery.setSelection(i);
            idle();
        }
    }

    /** What the ad placeholder on screen shows. */
    static TextView adView() {
        return (TextView) ((ViewGroup) shownAd().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The ad placeholder on screen, or null. */
    static Dialog shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
