/*
 * Covers msnbc, the after-action screen that setting a wallpaper opens, along with the countdown
 * and more-apps screens it leads to and what each does when the user comes back. Store links reach
 * the store app only where installStoreFor registers a handler. Otherwise the app falls back to a
 * web or download link. Assertions read started intents, the "math", "doubts" and "athletics"
 * preferences, and AdManager's preload state.
 */
package com.priratra.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String STORE = "com.android.vending";

    /** Makes the store app the handler of a link, as an installed store app is. */
    private static void installStoreFor(String link) {
        // Robolectric resolves an intent only if a ResolveInfo is registered for the same action
        // and data, so the link must match what the app builds.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = STORE + ".Details";
        info.activityInfo.packageName = STORE;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = STORE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), info);
    }

    /**
     * Pops the next started activity, so each call consumes one intent, and reading past the last
     * one yields null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Sets the selected wallpaper and opens the after-action screen it starts. */
    private static ActivityController<msnbc> afterSet(silver gallery) {
        // Clicking pulp sets the wallpaper and starts msnbc. Robolectric does not launch
        // activities itself, so the screen is built from the started intent.
        gallery.findViewById(R.id.pulp).performClick();
        return Robolectric.buildActivity(msnbc.class, next(gallery)).setup();
    }

    private static void returnTo(ActivityController<?> screen) {
        // Runs the lifecycle a screen goes through when the user leaves it and comes back.
        screen.pause().stop().restart().start().resume();
    }

    @Test
    public void rateButtonOpensStoreAppThenMoreAppsOrDownloadLink() {
        installStoreFor("market://details?id=com.priratra.wallpaperhd");
        silver gallery = Host.launch();
        msnbc screen = afterSet(gallery).get();
        assertEquals("Rate us", ((Button) screen.findViewById(R.id.rachel)).getText().toString());
        assertEquals("Do you like these wallpapers?", ((TextView) screen.findViewById(R.id.conduit)).getText().toString());
        assertEquals("Wallpaper set", ((TextView) screen.findViewById(R.id.glen)).getText().toString());

        // The first rate tap opens the store app with the market link and sets "math" to 1. The
        // second tap on the same screen opens the more-apps screen instead.
        screen.findViewById(R.id.rachel).performClick();
        Intent store = next(screen);
        assertEquals(new ComponentName(STORE, STORE + ".Details"), store.getComponent());
        assertEquals("market://details?id=com.priratra.wallpaperhd", store.getDataString());
        assertEquals(1, Host.prefs().getLong("math", 0));

        screen.findViewById(R.id.rachel).performClick();
        assertEquals(yuyutsu.class.getName(), next(screen).getComponent().getClassName());

        ConfigRecord record = Host.stored();
        // "Direct" in place of the default "store" turns the rate button into a download link.
        // That intent carries FLAG_ACTIVITY_NEW_TASK and sets "athletics" to "downloading".
        record.ujala = "Direct";
        Host.store(record, 100);
        screen = afterSet(gallery).get();
        screen.findViewById(R.id.rachel).performClick();
        Intent download = next(screen);
        assertEquals("https://example.com/wallpaperhd/download?id=com.priratra.wallpaperhd", download.getDataString());
        assertTrue((download.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("downloading", Host.prefs().getString("athletics", ""));
    }

    @Test
    public void rateButtonWithoutStoreAppOpensWebLink() {
        // No handler is registered here, so the market link does not resolve and the https Play
        // page opens instead.
        msnbc screen = afterSet(Host.launch()).get();
        screen.findViewById(R.id.rachel).performClick();

        Intent web = next(screen);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.priratra.wallpaperhd", web.getDataString());
    }

    @Test
    public void secondActionShowsSingleCentredButton() {
        silver gallery = Host.launch();
        msnbc first = afterSet(gallery).get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.wars).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.nist).getVisibility());

        // On the second screen nist is gone and rachel moves to the centre with no right
        // alignment, and "doubts" records 1.
        msnbc second = afterSet(gallery).get();
        assertEquals(View.GONE, second.findViewById(R.id.nist).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) second.findViewById(R.id.rachel).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, Host.prefs().getLong("doubts", 0));
    }

    @Test
    public void closeButtonsFinishTheAfterActionScreen() {
        silver gallery = Host.launch();
        msnbc screen = afterSet(gallery).get();
        screen.findViewById(R.id.nist).performClick();
        assertTrue(screen.isFinishing());

        screen = afterSet(gallery).get();
        screen.findViewById(R.id.russell).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returnsToAfterActionScreenKeepOrCloseItByAthletics() {
        ConfigRecord record = Host.record();
        // Second field 3000 sends the nist tap through the countdown screen before its ad.
        record.mitigation32 = "5,3000,5,0,1,1000,admob,button-unit";
        Host.store(record, 100);
        ActivityController<msnbc> controller = afterSet(Host.launch());
        msnbc screen = controller.get();
        screen.findViewById(R.id.nist).performClick();
        Intent countdown = shadowOf(screen).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(enthusiast.class, countdown).setup();

        // Coming back before the countdown result leaves the screen open. Once the result has
        // shown the ad, the next return closes it.
        returnTo(controller);
        assertFalse(screen.isFinishing());

        shadowOf(screen).receiveResult(countdown, Activity.RESULT_OK, new Intent());
        assertEquals("Ad button-unit", Host.adView().getText().toString());
        returnTo(controller);
        assertTrue(screen.isFinishing());

        // The screen also closes on return after the rate button has led to the more-apps screen.
        controller = afterSet(Host.launch());
        controller.get().findViewById(R.id.rachel).performClick();
        controller.get().findViewById(R.id.rachel).performClick();
        Robolectric.buildActivity(yuyutsu.class, next(controller.get())).setup();
        returnTo(controller);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void returningToGalleryKeepsItAndPreloadsGalleryAd() {
        ConfigRecord record = Host.record();
        record.mitigation22 = "5,0,5,0,1,1000,admob,gallery-unit";
        record.mitigation32 = "5,0,5,0,1,1000,admob,button-unit";
        Host.store(record, 100);
        ActivityController<silver> gallery = Host.start();
        afterSet(gallery.get());
        // Setting the wallpaper moves the preload to the afterbutton placement.
        assertEquals("afterbutton", AdManager.preloadPlacement);

        // Returning to the gallery keeps it open, moves the preload back to gallery, and the ad is
        // ready.
        returnTo(gallery);
        assertFalse(gallery.get().isFinishing());
        assertEquals("gallery", AdManager.preloadPlacement);
        assertTrue(AdManager.isReady(gallery.get()));
    }

    @Test
    public void moreAppsScreenShowsAndOpensThePromotedApps() {
        // Only naturehd's link gets a store handler. The employer tap reaches the store component,
        // and the pradyun tap falls back to the Play web page.
        installStoreFor("market://details?id=com.example.naturehd");
        msnbc after = afterSet(Host.launch()).get();
        // The first rachel tap opens a store or web link, which next discards. The second tap
        // opens the more-apps screen.
        after.findViewById(R.id.rachel).performClick();
        next(after);
        after.findViewById(R.id.rachel).performClick();
        ActivityController<yuyutsu> controller = Robolectric.buildActivity(yuyutsu.class, next(after)).setup();
        yuyutsu screen = controller.get();

        // Title views are paired with expected texts by index, so the two arrays must keep the
        // same length and order.
        int[] titles = {R.id.comet, R.id.norm, R.id.bees, R.id.neel, R.id.slick, R.id.applause, R.id.edmund,
                R.id.chandak, R.id.bread};
        String[] expected = {"More apps", "Nature HD", "City Lights", "Ocean Waves", "Mountain Peaks",
                "Space Views", "Flower Garden", "Desert Dunes", "Winter Snow"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(expected[i], ((TextView) screen.findViewById(titles[i])).getText().toString());
        }
        assertEquals("Free wallpapers for your phone", ((TextView) screen.findViewById(R.id.flash)).getText().toString());

        screen.findViewById(R.id.employer).performClick();
        assertEquals(new ComponentName(STORE, STORE + ".Details"), next(screen).getComponent());
        screen.findViewById(R.id.pradyun).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wintersnow", next(screen).getDataString());

        // The share menu item sends the app's own Play page link as plain text.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent share = next(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.priratra.wallpaperhd",
                share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.hectares).performClick();
        assertTrue(screen.isFinishing());
    }
}
