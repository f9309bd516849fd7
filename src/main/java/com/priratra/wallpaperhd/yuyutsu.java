/*
 * Shows eight app tiles whose names, shared description text and click targets come from one
 * private SharedPreferences file, and may show an ad when stored limits permit. onCreate loads
 * string settings into fields, wires each tile image to openTarget, then parses a JSON rule and
 * runs AdManager checks before it selects a network and loads the ad. openTarget and the share
 * menu item build URIs from prefixes held in those fields, so both rely on onCreate having run
 * first, which the activity lifecycle ensures. Results from activities started here are handed to
 * AdManager.
 */
package com.priratra.wallpaperhd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class yuyutsu extends Activity  {
    /**
     * Opened in onCreate; the tile click listeners query it again at click time, so a target key
     * changed after the screen opens still takes effect.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
        /**
         * Filled once in onCreate; moreAppsPlacement is the placement passed to every AdManager
         * call below, while the URI prefixes and storePackage drive openTarget and the share
         * action.
         */
        String moreAppsPlacement;
        String intentUriPrefix;
        String storeUrlPrefix;
        String storePackage;
        String shareMimeType;

    /**
     * Set before the reads in onCreate and reused as the fallback for every tile target key in the
     * click listeners.
     */
    String defaultValue;
    String downloadLinkPrefix;
    String unusedText2;
    String nameSeparator,moreAppsState;
    public void
    exits(View v){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kendall);
        findViewById(R.id.hectares)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        yuyutsu.this.finish();
                    }
                });

        prefs = getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
        // Every read falls back to defaultValue, so a missing key gives an empty string rather
        // than null; concatenating null in openTarget would instead insert the text "null" into
        // the URI.
        defaultValue= "";moreAppsState=prefs.getString("talaketu",defaultValue);moreAppsPlacement= prefs.getString("insects",defaultValue);intentUriPrefix =prefs.getString("alias",defaultValue);storeUrlPrefix =prefs.getString("reeves",defaultValue);downloadLinkPrefix= prefs.getString("paul",defaultValue);unusedText2= prefs.getString("ibiza",defaultValue);storePackage =prefs.getString("situation",defaultValue);shareMimeType = prefs.getString("palash",defaultValue);nameSeparator= prefs.getString("jade",defaultValue);
        // Same file name and mode as prefs, so this edits the same store; apply() writes in the
        // background without blocking onCreate.
        SharedPreferences pref = getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
        // Copies the value read from "talaketu" into "athletics" on every launch of this screen.
        pref.edit().putString("athletics", moreAppsState).apply();
        TextView title = yuyutsu.this.findViewById(R.id.comet);
        title.setText(prefs.getString("strictly", ""));

        // Each of the eight tiles below follows one pattern: a name from its own key, a
        // description from the shared "itinerary" key, and an image click that opens the package
        // stored under a tile-specific key.
        TextView app1Name = yuyutsu.this.findViewById(R.id.norm);
        app1Name.setText(prefs.getString("flick", ""));

        ImageView app1Image = yuyutsu.this.findViewById(R.id.employer);
        TextView app1Description = yuyutsu.this.findViewById(R.id.shri);

        // All eight descriptions read this same key, so they always show the same text.
        app1Description.setText(prefs.getString("itinerary",""));

        app1Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The key is read inside onClick, so the value stored at click time is used; if it
                // is absent, openTarget gets defaultValue.
                openTarget(yuyutsu.this, prefs.getString("longhorn",defaultValue));
            }
        });

        TextView app2Name = yuyutsu.this.findViewById(R.id.bees);
        app2Name.setText(prefs.getString("sulochan", ""));

        ImageView app2Image = yuyutsu.this.findViewById(R.id.pumps);
        TextView app2Description = yuyutsu.this.findViewById(R.id.wyconda);

        app2Description.setText(prefs.getString("itinerary",""));

        app2Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("pueblo",defaultValue));
            }
        });

        TextView app3Name = yuyutsu.this.findViewById(R.id.neel);
        app3Name.setText(prefs.getString("quarters", ""));

        ImageView app3Image = yuyutsu.this.findViewById(R.id.straps);
        TextView app3Description = yuyutsu.this.findViewById(R.id.cont);

        app3Description.setText(prefs.getString("itinerary",""));

        app3Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("offenders",defaultValue));
            }
        });

        TextView app4Name = yuyutsu.this.findViewById(R.id.slick);
        app4Name.setText(prefs.getString("accumulate",""));

        ImageView app4Image = yuyutsu.this.findViewById(R.id.kellogg);
        TextView app4Description = yuyutsu.this.findViewById(R.id.camino);

        app4Description.setText(prefs.getString("itinerary",""));

        app4Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("sensory",defaultValue));
            }
        });
        TextView app5Name = yuyutsu.this.findViewById(R.id.applause);
        app5Name.setText(prefs.getString("steroids", ""));

        ImageView app5Image = yuyutsu.this.findViewById(R.id.palani);
        TextView app5Description = yuyutsu.this.findViewById(R.id.occupancy);

        app5Description .setText(prefs.getString("itinerary",""));

        app5Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("raakaa",defaultValue));
            }
        });
        TextView app6Name = yuyutsu.this.findViewById(R.id.edmund);
        app6Name.setText(prefs.getString("hypothesis", ""));

        ImageView app6Image = yuyutsu.this.findViewById(R.id.digital);
        TextView app6Description = yuyutsu.this.findViewById(R.id.megapixel);

        app6Description .setText(prefs.getString("itinerary",""));

        app6Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("divakar",defaultValue));
            }
        });
        TextView app7Name = yuyutsu.this.findViewById(R.id.chandak);
        app7Name.setText(prefs.getString("parity", ""));

        ImageView app7Image = yuyutsu.this.findViewById(R.id.section);
        TextView app7Description = yuyutsu.this.findViewById(R.id.burgundy);

        app7Description .setText(prefs.getString("itinerary",""));

        app7Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("closes",defaultValue));
            }
        });


        TextView app8Name = yuyutsu.this.findViewById(R.id.bread);
        app8Name.setText(prefs.getString("courts", ""));

        ImageView app8Image = yuyutsu.this.findViewById(R.id.pradyun);
        TextView app8Description = yuyutsu.this.findViewById(R.id.flash);

        app8Description.setText(prefs.getString("itinerary",""));

        app8Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("gadgets",defaultValue));
            }
        });
        RelativeLayout mainLayout = yuyutsu.this.findViewById(R.id.mainLL);
        // The background is set in code after the layout is inflated, so it replaces any
        // background the layout declares for mainLL.
        mainLayout.setBackgroundColor(Color.BLACK);
        // The "aging" JSON is parsed into ConfigRecord, and a null mitigation41 is turned into ""
        // before it reaches AdRule.
        ConfigRecord record = new Gson().fromJson(prefs.getString("aging", defaultValue), ConfigRecord.class);
        // Only a null field is normalised here, so AdRule always receives a non-null string.
        if(record.mitigation41==null)record.mitigation41="";
        // Runs before the AdRule is built and before any of the count and frequency queries below.
        AdManager.readSettings(this);
       // One parsed rule supplies every limit and ad parameter used below: impression and click
       // caps, start, rate, slot cap, network, ad unit and delay.
       AdRule rule = new AdRule(record.mitigation41);
        // All five checks must pass. Because && short-circuits, AdManager.frequencyAllows runs only
        // when the first four hold. "math" must be below 1 (absent counts as 0), and "drink" must be
        // stored as true (absent counts as false).
        if(
                AdManager.impressionsToday(this, moreAppsPlacement)<rule.maxImpressions&&
                        AdManager.clicksToday(this, moreAppsPlacement)<rule.maxClicks &&
                        prefs.getLong("math",0)<1 &&
                        prefs.getBoolean("drink",false) &&
                        AdManager.frequencyAllows(this, moreAppsPlacement, rule.start, rule.rate, rule.slotCap)
                )
        {
                                                                                                // selectNetwork is called before loadAndShow, and both use
                                                                                                // values parsed from the same AdRule instance.
                                                                                                AdManager.selectNetwork(rule.network);
                                                                                                                                                                                                // For example, with rule.maxImpressions 3 and
                                                                                                                                                                                                // impressionsToday returning 3, the test 3<3 fails,
                                                                                                                                                                                                // so neither selectNetwork nor this call runs on
                                                                                                                                                                                                // this launch.
                                                                                                                                                                                                AdManager.loadAndShow(rule.adUnit,this, rule.delay, moreAppsPlacement);
                                                                                                                                                                                                                                                                            }

    }
        @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dive, menu);
        // Returning the superclass result leaves the default decision on whether the menu is
        // displayed.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Share is the only item handled here; it returns true so the event is not passed on.
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is storeUrlPrefix followed by this app's own package name, so a
            // prefix "s/" and a package "p.q" give "s/p.q".
            sendIntent.putExtra(Intent.EXTRA_TEXT, storeUrlPrefix +getPackageName());
            // The MIME type comes from the "palash" preference read in onCreate, not from a
            // constant.
            sendIntent.setType(shareMimeType);
            startActivity(sendIntent);
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Only the superclass work runs on pause and resume; no state is saved or restored here.
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    // Opens the target in the preferred app if it is installed, otherwise falls back to the store URL.
    public void openTarget(Context context, String targetPackage) {

        // The URI is intentUriPrefix directly followed by the package, so a prefix "v:" and a
        // package "a.b" parse as "v:a.b".
        final Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(intentUriPrefix+targetPackage));
        PackageManager manager = context.getPackageManager();
        // Flag 0 asks for every activity that can handle this view intent; an empty list skips the
        // loop and leads straight to the fallback.
        List<ResolveInfo> infos = manager.queryIntentActivities( intent, 0);
        boolean opened = false;
        for (ResolveInfo info : infos) {
            // Only a handler whose package equals storePackage is accepted; other apps that could
            // handle the URI are ignored.
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                opened = true;
                ActivityInfo activityInfo = info.activityInfo;
                ComponentName cn = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK lets the launch work from any Context, not only an Activity, and
                // CLEAR_TOP with RESET_TASK_IF_NEEDED reuse an existing task of that app instead
                // of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Naming the component makes the intent explicit, so the system launches that
                // handler without offering a chooser.
                intent.setComponent(cn);
                context.startActivity(intent);
                // Stops at the first matching handler, so at most one activity is launched.
                break;
            }
        }

        if(!opened) {

            // The fallback is an implicit view intent for storeUrlPrefix plus the package, without
            // the flags used above.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+targetPackage)));
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to AdManager.handleResult, whatever the request code; none are
        // handled here.
        AdManager.handleResult(requestCode, resultCode, data);
    }


}
