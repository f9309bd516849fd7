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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class yuyutsu extends Activity  {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
        String insects;
        String intentUriPrefix;
        String storeUrlPrefix;
        String appPackage;
        String shareMimeType;

    String defaultValue;
    String paul;
    String ibiza;
    String jade,talaketu;
    public void
    exits(View v){
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kendall);
        ((Button)findViewById(R.id.hectares))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        yuyutsu.this.finish();
                    }
                });

        prefs = getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
        // Every config string is read once here, and a missing key becomes "". Later changes to
        // these keys are not seen until the activity is created again.
        defaultValue= ("");talaketu=prefs.getString("talaketu",defaultValue);insects= prefs.getString("insects",defaultValue);intentUriPrefix =prefs.getString("alias",defaultValue);storeUrlPrefix =prefs.getString("reeves",defaultValue);paul= prefs.getString("paul",defaultValue);ibiza= prefs.getString("ibiza",defaultValue);appPackage =prefs.getString("situation",defaultValue);shareMimeType = prefs.getString("palash",defaultValue);jade= prefs.getString("jade",defaultValue);
        SharedPreferences pref = getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
        // Copies the "talaketu" value to "athletics" in the same preferences file on every
        // creation; apply() writes it asynchronously.
        pref.edit().putString("athletics", talaketu).apply();
        TextView sitara = (TextView) yuyutsu.this.findViewById(R.id.comet);
        sitara.setText(prefs.getString("strictly", ""));

        TextView mitra = (TextView) yuyutsu.this.findViewById(R.id.norm);
        mitra.setText(prefs.getString("flick", ""));

        ImageView mitra_image = (ImageView) yuyutsu.this.findViewById(R.id.employer);
        TextView mitra_desc = (TextView) yuyutsu.this.findViewById(R.id.shri);

        // Every description field shows the same "itinerary" text.
        mitra_desc.setText(prefs.getString("itinerary",""));

        mitra_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The target key is read when the image is clicked, not at creation, so a value
                // stored after onCreate is still used.
                openTarget(yuyutsu.this, prefs.getString("longhorn",defaultValue));
            }
        });

        TextView mitra1 = (TextView) yuyutsu.this.findViewById(R.id.bees);
        mitra1.setText(prefs.getString("sulochan", ""));

        ImageView mitra_image1 = (ImageView) yuyutsu.this.findViewById(R.id.pumps);
        TextView mitra_desc1 = (TextView) yuyutsu.this.findViewById(R.id.wyconda);

        mitra_desc1.setText(prefs.getString("itinerary",""));

        mitra_image1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("pueblo",defaultValue));
            }
        });

        TextView mitra2 = (TextView) yuyutsu.this.findViewById(R.id.neel);
        mitra2.setText(prefs.getString("quarters", ""));

        ImageView mitra_image2 = (ImageView) yuyutsu.this.findViewById(R.id.straps);
        TextView mitra_desc2 = (TextView) yuyutsu.this.findViewById(R.id.cont);

        mitra_desc2.setText(prefs.getString("itinerary",""));

        mitra_image2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("offenders",defaultValue));
            }
        });

        TextView paratma1 = (TextView) yuyutsu.this.findViewById(R.id.slick);
        paratma1.setText(prefs.getString("accumulate",""));

        ImageView paratma2 = (ImageView) yuyutsu.this.findViewById(R.id.kellogg);
        TextView paratma3 = (TextView) yuyutsu.this.findViewById(R.id.camino);

        paratma3.setText(prefs.getString("itinerary",""));

        paratma2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("sensory",defaultValue));
            }
        });
        TextView paratma4 = (TextView) yuyutsu.this.findViewById(R.id.applause);
        paratma4.setText(prefs.getString("steroids", ""));

        ImageView paratma5 = (ImageView) yuyutsu.this.findViewById(R.id.palani);
        TextView paratma6 = (TextView) yuyutsu.this.findViewById(R.id.occupancy);

        paratma6 .setText(prefs.getString("itinerary",""));

        paratma5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("raakaa",defaultValue));
            }
        });
        TextView devraj6 = (TextView) yuyutsu.this.findViewById(R.id.edmund);
        devraj6.setText(prefs.getString("hypothesis", ""));

        ImageView devraj7 = (ImageView) yuyutsu.this.findViewById(R.id.digital);
        TextView devraj8 = (TextView) yuyutsu.this.findViewById(R.id.megapixel);

        devraj8 .setText(prefs.getString("itinerary",""));

        devraj7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("divakar",defaultValue));
            }
        });
        TextView excel6 = (TextView) yuyutsu.this.findViewById(R.id.chandak);
        excel6.setText(prefs.getString("parity", ""));

        ImageView excel7 = (ImageView) yuyutsu.this.findViewById(R.id.section);
        TextView excel8 = (TextView) yuyutsu.this.findViewById(R.id.burgundy);

        excel8 .setText(prefs.getString("itinerary",""));

        excel7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("closes",defaultValue));
            }
        });


        TextView devarj1 = (TextView) yuyutsu.this.findViewById(R.id.bread);
        devarj1.setText(prefs.getString("courts", ""));

        ImageView devarj2 = (ImageView) yuyutsu.this.findViewById(R.id.pradyun);
        TextView devarj3 = (TextView) yuyutsu.this.findViewById(R.id.flash);

        devarj3.setText(prefs.getString("itinerary",""));

        devarj2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openTarget(yuyutsu.this, prefs.getString("gadgets",defaultValue));
            }
        });
        RelativeLayout chalo = (RelativeLayout) yuyutsu.this.findViewById(R.id.mainLL);
        // Sets the background to black in code, whatever the layout sets.
        chalo.setBackgroundColor(Color.rgb(0, 0, 0));
        // The "aging" JSON is parsed into ConfigRecord, and a null mitigation41 is turned into "" before
        // it reaches AdRule.
        ConfigRecord new_home = new Gson().fromJson(prefs.getString("aging", defaultValue), ConfigRecord.class);
        if(new_home.mitigation41==null)new_home.mitigation41="";
        // This runs on every creation, whether or not the condition below passes.
        AdManager.readSettings(this);
       AdRule rule = new AdRule(new_home.mitigation41);
        // All five checks must pass. Because && short-circuits, AdManager.frequencyAllows runs only
        // when the first four hold. "math" must be below 1 (absent counts as 0), and "drink" must be
        // stored as true (absent counts as false).
        if(
                AdManager.impressionsToday(this, insects)<rule.maxImpressions&&
                        AdManager.clicksToday(this, insects)<rule.maxClicks &&
                        prefs.getLong("math",0)<1 &&
                        prefs.getBoolean("drink",false) &&
                        AdManager.frequencyAllows(this, insects, rule.start, rule.rate, rule.slotCap)
                )
        {
                                                                                                // selectNetwork is called before loadAndShow, and both use
                                                                                                // values parsed from the same AdRule instance.
                                                                                                AdManager.selectNetwork(rule.network);
                                                                                                                                                                                                AdManager.loadAndShow(rule.adUnit,this, rule.delay, insects);
                                                                                                                                                                                                                                                                            }

    }
        @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dive, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is the "reeves" prefix followed by this app's own package name; the
            // MIME type comes from the "palash" key.
            sendIntent.putExtra(Intent.EXTRA_TEXT, storeUrlPrefix +getPackageName());
            sendIntent.setType(shareMimeType);
            startActivity(sendIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    // Opens the target in the preferred app if it is installed, otherwise falls back to the store URL.
    public void openTarget(Context context, String target_appname) {

        // The URI is the "alias" prefix with the target appended, so the prefix decides which
        // handlers can match.
        final Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(intentUriPrefix+target_appname));
        PackageManager manager = context.getPackageManager();
        // Only a handler from the "situation" package is used. The first match is launched and the
        // loop stops, so any later matches are ignored.
        List<ResolveInfo> infos = manager.queryIntentActivities( intent, 0);
        boolean mdecider = false;
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals(appPackage)) {
                mdecider = true;
                ActivityInfo activityInfo = info.activityInfo;
                ComponentName cn = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK lets the launch work when the given context is not an Activity, since
                // this method is public and takes any Context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component makes the launch go straight to the matched activity
                // instead of showing a chooser.
                intent.setComponent(cn);
                context.startActivity(intent);
                break;
            }
        }

        // This also covers an empty handler list. The fallback URI is the "reeves" prefix with the
        // same target appended.
        if(!mdecider) {

            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix+target_appname)));
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to AdManager.handleResult, whatever the request code; none are
        // handled here.
        AdManager.handleResult(requestCode, resultCode, data);
    }


}
