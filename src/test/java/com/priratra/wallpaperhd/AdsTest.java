/*
 * Drives the ad flow end to end. Each test writes launch and gallery rules into mitigation21 and
 * mitigation22 of a stored record, starts the app through Host, then reads the placeholder dialog
 * and AdManager's per-day impression and click counts. Rules are comma-separated strings. The
 * seventh field names the network and the eighth the unit, and the placeholder text ends with the
 * unit shown. Counts are kept both per placement and under "allplacements".
 */
package com.priratra.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Counter 100 matches what a fresh launch writes (see ConfigTest), and an empty rule string
     * leaves that placement without an ad.
     */
    private static silver launchWith(String launchRule, String galleryRule) {
        ConfigRecord record = Host.record();
        record.mitigation21 = launchRule;
        record.mitigation22 = galleryRule;
        Host.store(record, 100);
        return Host.launch();
    }

    @Test
    public void launchAdIsShownOnEachNetwork() {
        silver activity = launchWith("5,0,5,0,1,1000,admob,admob-unit", "");
        assertEquals("Ad admob-unit", Host.adView().getText().toString());
        assertEquals(1, AdManager.impressionsToday(activity, "launch"));
        assertEquals(1, AdManager.impressionsToday(activity, "allplacements"));
        assertEquals("adshowing", Host.prefs().getString("athletics", ""));

        launchWith("5,0,5,0,1,1000,Facebook,facebook-unit", "");
        assertEquals("Ad facebook-unit", Host.adView().getText().toString());

        // For unity the unit is written as game#placement, and the placeholder shows only the part
        // after '#'. Dismissing it is what raises the click counts checked below.
        activity = launchWith("5,0,5,0,1,1000,unity,game#launch-placement", "");
        assertEquals("Ad launch-placement", Host.adView().getText().toString());
        Host.shownAd().dismiss();
        Host.idle();
        assertEquals(1, AdManager.clicksToday(activity, "launch"));
        assertEquals(1, AdManager.clicksToday(activity, "allplacements"));
    }

    @Test
    public void ruleWithAStartRateOrCapThatIsNoNumberShowsNoAd() {
        // Each rule differs from the working one only in the fourth, fifth or sixth field, which
        // must parse as numbers. A letter or a blank there gives no ad rather than an error.
        launchWith("5,0,5,x,1,1000,admob,admob-unit", "");
        assertNull(Host.shownAd());
        launchWith("5,0,5,0,x,1000,admob,admob-unit", "");
        assertNull(Host.shownAd());
        launchWith("5,0,5,0,1, ,admob,admob-unit", "");
        assertNull(Host.shownAd());
    }

    @Test
    public void galleryAdIsShownAfterTheCountdownScreen() {
        // The gallery rule's second field is 3000 and nothing shows before scrolling. After the
        // scroll, the countdown screen closes between 2900 and 3100 ms, in step with that value.
        silver activity = launchWith("", "5,3000,5,0,1,1000,admob,gallery-unit");
        assertNull(Host.shownAd());
        Host.scroll(activity);

        ShadowActivity.IntentForResult countdown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(enthusiast.class.getName(), countdown.intent.getComponent().getClassName());
        assertEquals(1, AdManager.impressionsToday(activity, "gallery"));
        enthusiast screen = Robolectric.buildActivity(enthusiast.class, countdown.intent).setup().get();
        ViewGroup shown = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Your ad starts in a moment", ((TextView) shown.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.hasExtra("countdown_done"));

        // The impression is counted as soon as the countdown starts, but the ad itself appears
        // only once the result carrying countdown_done comes back to the gallery.
        shadowOf(activity).receiveResult(countdown.intent, Activity.RESULT_OK, result);
        assertEquals("Ad gallery-unit", Host.adView().getText().toString());
    }

    @Test
    public void clickIsCountedAndTheDaysMaximumStopsTheNextAd() {
        // The third field is 1 here, not 5. After one click the ad closes, and the second launch
        // the same day shows nothing.
        silver activity = launchWith("5,0,1,0,1,1000,admob,admob-unit", "");
        Host.adView().performClick();
        Host.idle();
        assertNull(Host.shownAd());
        assertEquals(1, AdManager.clicksToday(activity, "launch"));
        assertEquals(1, AdManager.clicksToday(activity, "allplacements"));

        launchWith("5,0,1,0,1,1000,admob,admob-unit", "");
        assertNull(Host.shownAd());
    }

    @Test
    public void galleryAdOnUnityCountsItsFinishForTheGallery() {
        silver activity = launchWith("", "5,0,5,0,1,1000,unity,game#gallery-placement");
        Host.scroll(activity);
        assertEquals("Ad gallery-placement", Host.adView().getText().toString());
        Host.shownAd().dismiss();
        Host.idle();

        assertEquals(1, AdManager.clicksToday(activity, "gallery"));
        assertEquals(1, AdManager.clicksToday(activity, "allplacements"));
    }

    @Test
    public void frequencyAllowsEveryRateThRequestAfterStartUnderTheCap() {
        // With "bloomfieldrule" seeded at 50 and arguments 2, 3, 51, nine calls answer yes on the
        // third, sixth and ninth only. The same call with a last argument of 50 answers no.
        silver activity = Host.launch();
        Host.prefs().edit().putLong("bloomfieldrule", 50).commit();
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            answers.append(AdManager.frequencyAllows(activity, "rule", 2L, 3L, 51L) ? 'y' : 'n');
        }
        assertEquals("nnynnynny", answers.toString());
        assertFalse(AdManager.frequencyAllows(activity, "rule", 2L, 3L, 50L));
    }
}
