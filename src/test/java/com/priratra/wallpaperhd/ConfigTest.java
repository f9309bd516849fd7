/*
 * Checks how launch reconciles the record kept in the "vyomakesh" preferences with the one at
 * wallpaperhd/record in the Firebase Realtime Database. Each test empties the remote node, may
 * seed a CountedRecord (counter johannes, record estimation) or a local record, and launches. It
 * then compares the "manchester" counter, the stored record and the remote node. A shadow makes
 * Play services report as available.
 */
package com.priratra.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConfigTest.PlayServicesPresent.class)
public class ConfigTest {
    /** The host's answer on a device with Play services, which Robolectric lacks. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * Node the tests read and write. The app's upload must land here for
     * emptyRemoteGetsTheNewRecord to see it.
     */
    private final DatabaseReference remote = FirebaseDatabase.getInstance().getReference("wallpaperhd/record");

    @Before
    public void emptyDatabase() {
        // Clearing before each test keeps one test's upload from deciding the next test's
        // comparison.
        remote.setValue(null);
    }

    /**
     * Returns whatever the listener stored by the time addListenerForSingleValueEvent returns, so
     * it relies on the callback running synchronously here. A null result means nothing is stored
     * or the callback has not run.
     */
    private CountedRecord remote() {
        CountedRecord[] read = new CountedRecord[1];
        remote.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(CountedRecord.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return read[0];
    }

    private void putRemote(long counter, ConfigRecord record) {
        CountedRecord stored = new CountedRecord();
        stored.johannes = counter;
        stored.estimation = record;
        remote.setValue(stored);
    }

    @Test
    public void firstLaunchOfflineWritesFreshLocalRecord() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline. A fresh record is written locally with
        // counter 100, and the remote node stays empty.
        shadowOf(manager).setActiveNetworkInfo(null);
        Host.launch();

        assertEquals(100, Host.prefs().getLong("manchester", 0));
        ConfigRecord local = Host.stored();
        assertEquals("releaserecord", local.prabuddha);
        assertEquals(100, local.uniforms);
        assertEquals(1, local.panama);
        assertEquals(4, local.harshaman);
        assertEquals("store", local.ujala);
        assertEquals("", local.mitigation21);
        assertNull(remote());
    }

    @Test
    public void emptyRemoteGetsTheNewRecord() {
        Host.launch();

        CountedRecord uploaded = remote();
        assertEquals(100, uploaded.johannes);
        assertEquals("releaserecord", uploaded.estimation.prabuddha);
        assertEquals(100, Host.prefs().getLong("manchester", 0));
        assertTrue(Host.prefs().getBoolean("drink", false));
    }

    @Test
    public void remoteRecordWithOtherCounterReplacesLocalOneAndApplies() {
        ConfigRecord record = Host.record();
        record.parts = "remote";
        // The remote counter 7 differs from the local state, so the remote record is taken:
        // manchester becomes 7, parts reads "remote", and "drink" ends false where an upload
        // leaves it true.
        record.uniforms = 0;
        putRemote(7, record);
        Host.launch();

        assertEquals(7, Host.prefs().getLong("manchester", 0));
        assertEquals("remote", Host.stored().parts);
        assertFalse(Host.prefs().getBoolean("drink", true));
    }

    @Test
    public void equalCountersOrRemote999KeepTheLocalRecord() {
        ConfigRecord local = Host.record();
        local.parts = "local";
        Host.store(local, 100);
        ConfigRecord record = Host.record();
        record.parts = "remote";
        // Counter 100 equals the local one, and 999 does not replace it either, so in both rounds
        // the local counter and record stay.
        for (long counter : new long[] {100, 999}) {
            putRemote(counter, record);
            Host.launch();

            assertEquals(100, Host.prefs().getLong("manchester", 0));
            assertEquals("local", Host.stored().parts);
        }
    }

    @Test
    public void debugRecordSetsDebugModeAndLoadsNoAd() {
        ConfigRecord record = Host.record();
        record.prabuddha = "debugrecord";
        // A valid launch rule is present, yet debugrecord sets "adhikara" and no ad loads, so no
        // impression is recorded.
        record.mitigation21 = "5,0,5,0,1,1000,admob,launch-unit";
        Host.store(record, 100);
        silver activity = Host.launch();

        assertTrue(Host.prefs().getBoolean("adhikara", false));
        assertNull(Host.shownAd());
        assertEquals(0, AdManager.impressionsToday(activity, "launch"));
    }
}
