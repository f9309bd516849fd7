/*
 * Launches the app once and checks its first-run state. Every key in KEYS must hold a non-empty
 * string, and the counter and record must be the fresh ones. The gallery must show each thumbnail
 * from the tumble array, and the large view the first wallpaper in malibu. Images are matched by
 * the top-left pixel colour that Host.colour reads.
 */
package com.priratra.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Keys are split on single spaces. A double space would add an empty key, and the loop below
     * would then fail on it.
     */
    private static final String[] KEYS = ("administer ekaaksha gmail organizers wellness easton patagonia"
            + " akon ashu surprises newport pocketpc yarn tycoon insects scrolling mithun readiness sarbanes"
            + " emily ebusiness madhu egyptian regulated harsh discharge talaketu nirijhar continued amitiyoti"
            + " nightwish prefix astros sachetan midnight chunk hawk elements autumn stupid formatting"
            + " magnetic greyhound mats jacks fraction sushi bang albania jade jewellery castro stargate assets"
            + " conform magna katz somnath haresh ranajit sleepy hicks mainland strictly flick sulochan"
            + " quarters accumulate steroids hypothesis parity courts itinerary erotica ibiza alias reeves"
            + " situation paul palash longhorn pueblo offenders sensory raakaa divakar closes gadgets mayotte")
            .split(" ");

    @Test
    public void launchStoresConfigurationAndShowsGallery() {
        silver activity = Host.launch();

        SharedPreferences prefs = Host.prefs();
        for (String key : KEYS) {
            assertFalse(key, prefs.getString(key, "").isEmpty());
        }
        assertEquals(100, prefs.getLong("manchester", 0));
        assertEquals("releaserecord", Host.stored().prabuddha);

        Gallery gallery = activity.findViewById(R.id.tenant);
        String[] thumbs = activity.getResources().getStringArray(R.array.tumble);
        assertEquals(thumbs.length, gallery.getCount());
        for (int i = 0; i < thumbs.length; i++) {
            // Rows come straight from the adapter so every index is checked, not only the rows the
            // Gallery has laid out.
            ImageView row = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertEquals(Host.colour(thumbs[i]), Host.colour(row));
        }
        String first = activity.getResources().getStringArray(R.array.malibu)[0];
        assertEquals(Host.colour(first), Host.colour((ImageView) activity.findViewById(R.id.yatin)));
    }
}
