package com.priratra.wallpaperhd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

/**
 * Nearly all texts, keys and limits come from the "vyomakesh" preferences; each branch compares
 * stored counters against limits parsed by AdRule.
 */
public class msnbc extends Activity {
	ConfigRecord defaults;
	private InterstitialAd interstitial;
	String intentUriPrefix, singleButtonMode, alternateDownloadMode, downloadMode, countdownState, unusedText2, afterButtonPlacement;
	long resumeCount, setsThisLaunch, savesThisLaunch, totalSets, totalSaves;
	String afterAutoPlacement, allPlacements, linkFlags, storeUrlPrefix, emptyText;
	long launchCount, rateClicks, singleButtonCount;
    SharedPreferences prefs;

    String downloadLinkPrefix, storePackage, adShowingState, downloadState;
    int downloadFlags;
    String afterActionState;
    Button adButton;
    String logSuffix, imageType, dot, unusedText1, pathSeparator, sharedExtension, savedExtension;
    Button rateButton;

    SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle myBundle) {
	  super.onCreate(myBundle);
	  // resumeCount counts resumes, and the first onResume leaves it at 1, so the return checks there
	  // run only on later resumes.
	  resumeCount = 0;
      defaults = new ConfigRecord();
	  prefs = getSharedPreferences("vyomakesh", MODE_PRIVATE);
	  afterActionState = prefs.getString("regulated","");
	  afterAutoPlacement = prefs.getString("yarn","");
	  afterButtonPlacement = prefs.getString("tycoon","");
	  countdownState = prefs.getString("harsh","");
	  adShowingState = prefs.getString("discharge","");
	  downloadState = prefs.getString("nirijhar","");
	  allPlacements = prefs.getString("sarbanes","");
	  alternateDownloadMode = prefs.getString("stupid","");
	  downloadMode = prefs.getString("formatting","");
	  pathSeparator = prefs.getString("mats","");
	  storePackage = prefs.getString("situation","");
	  emptyText = "";
	  logSuffix = prefs.getString("sachetan","");
	  imageType = prefs.getString("fraction","");
	  dot = prefs.getString("sushi","");
	  unusedText1 = prefs.getString("erotica","");
	  sharedExtension = prefs.getString("bang","");
	  savedExtension = prefs.getString("jewellery","");
	  intentUriPrefix = prefs.getString("alias","");
	  storeUrlPrefix = prefs.getString("reeves","");
	  downloadLinkPrefix = prefs.getString("paul","");
	  unusedText2 = prefs.getString("ibiza","");
	  linkFlags = prefs.getString("ashu","");
	  singleButtonMode = prefs.getString("magnetic","");
	  // When "surprises" is absent, the "ashu" string is used instead; whichever is used must be a
	  // decimal int or parseInt throws.
	  downloadFlags = Integer.parseInt(prefs.getString("surprises",linkFlags));
	  
	  SharedPreferences  preferences = getSharedPreferences("vyomakesh", MODE_PRIVATE);
	  SharedPreferences.Editor edit = preferences.edit();
	  // "athletics" is reset to the "regulated" value on create, on destroy and on every later
	  // resume; onResume reads it back to decide whether to stay.
	  edit.putString("athletics", afterActionState).apply();
	  String json = prefs.getString("aging","");
	  Gson gson = new Gson(); 
	  ConfigRecord record = gson.fromJson(json, ConfigRecord.class);
	  setsThisLaunch = prefs.getLong("ghana", 0);
	  savesThisLaunch = prefs.getLong("candles", 0);
	  totalSets = prefs.getLong("fungi", 0);
	  totalSaves = prefs.getLong("dementia", 0);
	  launchCount = prefs.getLong("nelly", 0);
	  rateClicks = prefs.getLong("math", 0);
	  singleButtonCount = prefs.getLong("doubts", 0);
	  
	  setContentView(R.layout.cities);
	  rateButton = findViewById (R.id.rachel);
	  rateButton.setText(prefs.getString("haresh", ""));
	  adButton = findViewById(R.id.nist);
	  adButton.setText(prefs.getString("ranajit", ""));
      // RateClickListener parses "aging" in its constructor, so its clicks use the value stored at
      // creation time.
      rateButton.setOnClickListener(new RateClickListener(this));

	  Button closeButton = findViewById(R.id.russell);
	  RatingBar ratingBar = findViewById(R.id.wars);
	  ratingBar.setVisibility(View.GONE);
	  closeButton.setOnClickListener(new OnClickListener() {

	   @Override
	   public void onClick(View v) {
	    finish();
	   }
	  });
	  
	  adButton.setOnClickListener(new OnClickListener() {

	  @Override
	  public void onClick(View v) {
		AdRule buttonRule;
        ConfigRecord current = new Gson().fromJson(prefs.getString("aging", ""), ConfigRecord.class);
	    if(current.mitigation32 == null)
	    	current.mitigation32 = "";
	    buttonRule = new AdRule(current.mitigation32);
		// All five conditions must hold: both AdManager counts under the parsed limits, "math" still
		// 0, "drink" true, and frequencyAllows agreeing; otherwise the screen closes.
		if(AdManager.impressionsToday(msnbc.this, afterButtonPlacement) < buttonRule.maxImpressions && AdManager.clicksToday(msnbc.this, afterButtonPlacement) < buttonRule.maxClicks && prefs.getLong("math", 0) < 1 && prefs.getBoolean("drink", false) && AdManager.frequencyAllows(msnbc.this, afterButtonPlacement, buttonRule.start, buttonRule.rate, buttonRule.slotCap)) {
	 	if(AdManager.isReady(msnbc.this)) {
	 		AdManager.showPreloaded(msnbc.this, buttonRule.delay, afterButtonPlacement);
	 	} else{
	     finish();
	 	}
		} else {
		    finish();
		}
	  }
	 });
	  
	  if(record.mitigation31 == null)
		 record.mitigation31 = "";
	  AdManager.readSettings(msnbc.this);
	  AdRule autoRule = new AdRule(record.mitigation31);
	  
	  boolean startAutomatic = false;
	  // This is the same test as the adButton click but against afterAutoPlacement and mitigation31;
	  // when it passes, the rating branch below is skipped.
	  if(AdManager.impressionsToday(msnbc.this, afterAutoPlacement) < autoRule.maxImpressions && AdManager.clicksToday(msnbc.this, afterAutoPlacement) < autoRule.maxClicks && prefs.getLong("math", 0) < 1 && prefs.getBoolean("drink", false) && AdManager.frequencyAllows(msnbc.this, afterAutoPlacement, autoRule.start, autoRule.rate, autoRule.slotCap)) {
		startAutomatic = true;
	  }
	  // The rating bar shows only while "math" is 0 and "doubts" is under 5, so the single-button
	  // layout below is counted at most five times.
	  if(AdManager.impressionsToday(msnbc.this, allPlacements) == 0 && !startAutomatic && rateClicks < 1 && singleButtonCount < 5) {
		  ((TextView) findViewById(R.id.conduit)).setText(prefs.getString("sleepy", ""));
		  ratingBar.setVisibility(View.VISIBLE);
		  record = new Gson().fromJson(prefs.getString("aging", ""), ConfigRecord.class);
		  if(record.mitigation32 == null)
			 record.mitigation32 = "";
		  new AdRule(record.mitigation32);
		  // && binds tighter than ||, so this is (A && B && C) || (D && E); for example, totalSets
		  // + totalSaves = 16 with setsThisLaunch + savesThisLaunch = 2 hides the button whatever
		  // "drink" holds.
		  if((!prefs.getBoolean("drink", false) || AdManager.impressionsToday(msnbc.this, allPlacements) == 0) && setsThisLaunch + savesThisLaunch > record.mudita && record.alkaline.equals(singleButtonMode) || totalSets + totalSaves > 15 && setsThisLaunch + savesThisLaunch > 1) {
			  // hide the second button and centre the remaining one
			  findViewById(R.id.nist).setVisibility(View.GONE);
			  Button centredButton = findViewById(R.id.rachel);
			  RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centredButton.getLayoutParams();
			  // Passing 0 removes the right-align rule so CENTER_IN_PARENT can take effect.
			  params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			  params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			  centredButton.setLayoutParams(params);
			  editor = prefs.edit();
			  // Each use of this layout adds one to "doubts" both in storage and in
			  // singleButtonCount, feeding the "< 5" limit above.
			  editor.putLong("doubts", prefs.getLong("doubts", 0) + 1);
			  editor.apply();
			  prefs = getSharedPreferences("vyomakesh", MODE_PRIVATE);
			  singleButtonCount = singleButtonCount + 1;
		  }
   	  } else {
		  ((TextView) findViewById(R.id.conduit)).setText(prefs.getString("hicks", ""));
   	  }
	  ((TextView) findViewById(R.id.emotional)).setText(prefs.getString("mainland", ""));
	  ((TextView) findViewById(R.id.glen)).setText(prefs.getString("linux", ""));

	  if(startAutomatic) {
		AdManager.selectNetwork(autoRule.network);
		AdManager.loadAndShow(autoRule.adUnit, msnbc.this, autoRule.delay, afterAutoPlacement);
	  }

	  if(record.mitigation32 == null)
		 record.mitigation32 = "";
	  AdRule buttonRule = new AdRule(record.mitigation32);
	  // Unlike the adButton click, this path does not consult frequencyAllows.
	  if(AdManager.impressionsToday(msnbc.this, afterButtonPlacement) < buttonRule.maxImpressions && AdManager.clicksToday(msnbc.this, afterButtonPlacement) < buttonRule.maxClicks && prefs.getLong("math", 0) < 1 && prefs.getBoolean("drink", false)) {
		  AdManager.selectNetwork(buttonRule.network);  
		  AdManager.preload(buttonRule.adUnit, msnbc.this, afterButtonPlacement);
	  }
	  
	}
	@Override
	protected void onDestroy() {
	    SharedPreferences  preferences = getSharedPreferences("vyomakesh", MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("athletics", afterActionState).apply();
	    super.onDestroy();
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    resumeCount = resumeCount + 1;
	    if(resumeCount > 1) {
	    boolean returningBack = true;
	    if(resumeCount > 1) {
	    // The "harsh" value or the afterActionState value keeps the screen; the "discharge" value
	    // keeps it only if AdManager.shownPlacement equals afterAutoPlacement; any other value closes
	    // it.
	    if(getSharedPreferences("vyomakesh", MODE_PRIVATE).getString("athletics","").equals(countdownState)) {
	    	returningBack = true;
		    } else if(getSharedPreferences("vyomakesh", MODE_PRIVATE).getString("athletics","").equals(adShowingState)) {
		    	if(AdManager.shownPlacement.equals(afterAutoPlacement)) {
		    		returningBack = true;
		    	} else if(AdManager.shownPlacement.equals(afterButtonPlacement)) {
		    		returningBack = false;
		    	} else {
		    		returningBack = false;
		    	}
		    } else if(getSharedPreferences("vyomakesh", MODE_PRIVATE).getString("athletics","").equals(afterActionState)) {
		    	returningBack = true;
		    } else {
		    returningBack = false;
		    }
	    }
	    if(returningBack) {
		  ConfigRecord current = new Gson().fromJson(prefs.getString("aging", ""), ConfigRecord.class);
   		  if(current.mitigation32 == null)
   			 current.mitigation32 = "";
  		  AdRule buttonRule = new AdRule(current.mitigation32);
		  if(AdManager.impressionsToday(msnbc.this, afterButtonPlacement) < buttonRule.maxImpressions && AdManager.clicksToday(msnbc.this, afterButtonPlacement) < buttonRule.maxClicks && prefs.getLong("math", 0) < 1 && prefs.getBoolean("drink", false)) {
		    if(AdManager.isReady(msnbc.this)) {
			   // When isReady is true, the button ad is preloaded again only if
			   // AdManager.preloadPlacement differs from afterButtonPlacement.
			   if(!AdManager.preloadPlacement.equals(afterButtonPlacement)) {
			      AdManager.release(msnbc.this);
			      AdManager.selectNetwork(buttonRule.network);
			      AdManager.preload(buttonRule.adUnit, msnbc.this, afterButtonPlacement);
			   }
			} else {
				AdManager.selectNetwork(buttonRule.network);
				AdManager.preload(buttonRule.adUnit, msnbc.this, afterButtonPlacement);
			}
		  } 
	    }
	    // Both branches reset "athletics" to the afterActionState value, so the next resume sees that
	    // baseline unless another screen overwrites it.
	    if(returningBack == false) {
			SharedPreferences  preferences = getSharedPreferences("vyomakesh", MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("athletics", afterActionState).apply();
			finish();	
	    } else {
	    	SharedPreferences  preferences = getSharedPreferences("vyomakesh", MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString("athletics", afterActionState).apply();
	    }
	    }
	}

  @Override  
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
       // Every result is handed to AdManager.handleResult.
       AdManager.handleResult(requestCode, resultCode, data);
  }  
  
  /**
   * Click handler for the rate button.
   */
  class RateClickListener implements OnClickListener{
	  ConfigRecord current;
	  final msnbc screen;
	  RateClickListener(msnbc screen){
		  this.screen = screen;
          current = new Gson().fromJson(prefs.getString("aging", ""), ConfigRecord.class);
	   }
	   @Override
	   public void onClick(View view) {
		   // This first case calls openInStore for this package and increments "math"; because the
		   // other checks require "math" < 1, one such click switches them off from then on.
		   if(AdManager.impressionsToday(screen, allPlacements) == 0 && rateClicks < 1 && singleButtonCount < 5) {
	            try{
	            	openInStore(screen, screen.getPackageName());
					editor = prefs.edit();
					editor.putLong("math", prefs.getLong("math", 0) + 1);
					editor.apply();
					prefs = getSharedPreferences("vyomakesh", MODE_PRIVATE);
	            	rateClicks = rateClicks + 1;
	             }catch (android.content.ActivityNotFoundException anfe) {
	            	screen.finish();
	             }
            } else if((setsThisLaunch + savesThisLaunch) % 2 == 0 && current.ujala.toLowerCase().equals(alternateDownloadMode) || current.ujala.toLowerCase().equals(downloadMode)) {
            	Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadLinkPrefix + prefs.getString("autumn", "")));
            	// downloadFlags is applied as raw intent flags taken from preferences.
            	downloadIntent.addFlags(downloadFlags);
            	try {
            		SharedPreferences  preferences = getSharedPreferences("vyomakesh", MODE_PRIVATE);
            		SharedPreferences.Editor edit = preferences.edit();
            		// "athletics" is set to the "nirijhar" value before leaving; on return,
            		// onResume keeps the screen only if this equals one of the values it accepts.
            		edit.putString("athletics", downloadState).apply();
            		screen.startActivity(downloadIntent);
            	} catch(ActivityNotFoundException e) {
            		screen.finish();
            	}
            	
            } else {
            	Intent moreApps = new Intent(screen,yuyutsu.class);
            	screen.startActivity(moreApps);
            }

	    
	    } 
	 }
	
	
	/**
	 * Opens intentUriPrefix + packageName in the first resolving activity whose package equals
	 * storePackage; otherwise it falls back to storeUrlPrefix + packageName, which can throw
	 * ActivityNotFoundException to the caller.
	 */
	public void openInStore(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUriPrefix + packageName));

		boolean success = false;

		final PackageManager packageManager = context.getPackageManager();

		for (final ResolveInfo app : packageManager.queryIntentActivities(intent, 0)) {
		    if (app.activityInfo.applicationInfo.packageName.equals(storePackage)) {
		        final ActivityInfo activity = app.activityInfo;
		        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        intent.setComponent(name);
		        context.startActivity(intent);
		        success = true;
		        break;
		    }
		}

		if (!success) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrlPrefix + packageName)));
		}
	}
	
}
