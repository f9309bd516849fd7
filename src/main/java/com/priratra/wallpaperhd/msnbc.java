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
	ConfigRecord k;
	private InterstitialAd separately;
	String alaska, beaver, looksmart, months, celeron, dominated, threshold;
	long antonio, varindra, revised, frontier, mahith;
	String facilities, investing, pujit, choral, rented;
	long marietta, lighting, norris;
    SharedPreferences merrill;

    String ritvik, winxp, viewing, cakes;
    int pathways;
    String coast;
    Button equity;
    String composed, prahlad, chandrakanta, ironically, evenings, zarir, pgsql;
    Button proclaimed;

    SharedPreferences.Editor fats;
	@Override
	protected void onCreate(Bundle myBundle) {
	  super.onCreate(myBundle);
	  // antonio counts resumes, and the first onResume leaves it at 1, so the return checks there
	  // run only on later resumes.
	  antonio = 0;
      k = new ConfigRecord();
	  merrill = getSharedPreferences("vyomakesh", 0);
	  coast = merrill.getString("regulated","");
	  facilities = merrill.getString("yarn","");
	  threshold = merrill.getString("tycoon","");
	  celeron = merrill.getString("harsh","");
	  viewing = merrill.getString("discharge","");
	  cakes = merrill.getString("nirijhar","");
	  investing = merrill.getString("sarbanes","");
	  looksmart = merrill.getString("stupid","");
	  months = merrill.getString("formatting","");
	  evenings = merrill.getString("mats","");
	  winxp = merrill.getString("situation","");
	  rented = "";
	  composed = merrill.getString("sachetan","");
	  prahlad = merrill.getString("fraction","");
	  chandrakanta = merrill.getString("sushi","");
	  ironically = merrill.getString("erotica","");
	  zarir = merrill.getString("bang","");
	  pgsql = merrill.getString("jewellery","");
	  alaska = merrill.getString("alias","");
	  choral = merrill.getString("reeves","");
	  ritvik = merrill.getString("paul","");
	  dominated = merrill.getString("ibiza","");
	  pujit = merrill.getString("ashu","");
	  beaver = merrill.getString("magnetic","");
	  // When "surprises" is absent, the "ashu" string is used instead; whichever is used must be a
	  // decimal int or parseInt throws.
	  pathways = Integer.parseInt(merrill.getString("surprises",pujit));
	  
	  SharedPreferences  camera = getSharedPreferences("vyomakesh", 0);
	  SharedPreferences.Editor first = camera.edit();
	  // "athletics" is reset to the "regulated" value on create, on destroy and on every later
	  // resume; onResume reads it back to decide whether to stay.
	  first.putString("athletics", coast).apply();
	  String jsonachetana = merrill.getString("aging","");
	  Gson gson = new Gson(); 
	  ConfigRecord vilas = gson.fromJson(jsonachetana, ConfigRecord.class);
	  varindra = merrill.getLong("ghana", 0);
	  revised = merrill.getLong("candles", 0);
	  frontier = merrill.getLong("fungi", 0);
	  mahith = merrill.getLong("dementia", 0);
	  marietta = merrill.getLong("nelly", 0);
	  lighting = merrill.getLong("math", 0);
	  norris = merrill.getLong("doubts", 0);
	  
	  setContentView(R.layout.cities);
	  proclaimed = (Button)findViewById (R.id.rachel);
	  proclaimed.setText(merrill.getString("haresh", ""));
	  equity = (Button) findViewById(R.id.nist);
	  equity.setText(merrill.getString("ranajit", ""));
      // partition parses "aging" in its constructor, so its clicks use the value stored at
      // creation time.
      proclaimed.setOnClickListener(new partition(this));

	  Button button = (Button) findViewById(R.id.russell);
	  RatingBar mg = (RatingBar) findViewById(R.id.wars);
	  mg.setVisibility(View.GONE);
	  button.setOnClickListener(new OnClickListener() {

	   @Override
	   public void onClick(View v) {
	    finish();
	   }
	  });
	  
	  equity.setOnClickListener(new OnClickListener() {

	  @Override
	  public void onClick(View v) {
		AdRule buttonRule;
        ConfigRecord antibodies = null;
        antibodies = new Gson().fromJson(merrill.getString("aging", ""), ConfigRecord.class);
	    if(antibodies.mitigation32 == null)
	    	antibodies.mitigation32 = "";
	    buttonRule = new AdRule(antibodies.mitigation32);
		// All five conditions must hold: both AdManager counts under the parsed limits, "math" still
		// 0, "drink" true, and frequencyAllows agreeing; otherwise the screen closes.
		if(AdManager.impressionsToday(msnbc.this, threshold) < buttonRule.maxImpressions && AdManager.clicksToday(msnbc.this, threshold) < buttonRule.maxClicks && merrill.getLong("math", 0) < 1 && merrill.getBoolean("drink", false) && AdManager.frequencyAllows(msnbc.this, threshold, buttonRule.start, buttonRule.rate, buttonRule.slotCap)) {
	 	if(AdManager.isReady(msnbc.this)) {
	 		AdManager.showPreloaded(msnbc.this, buttonRule.delay, threshold);
	 	} else{
	     finish();
	 	}
		} else {
		    finish();
		}
	  }
	 });
	  
	  if(vilas.mitigation31 == null)
		 vilas.mitigation31 = "";
	  AdManager.readSettings(msnbc.this);
	  AdRule autoRule = new AdRule(vilas.mitigation31);
	  
	  boolean startAutomatic = false;
	  // This is the same test as the equity click but against facilities and mitigation31; when it
	  // passes, the rating branch below is skipped.
	  if(AdManager.impressionsToday(msnbc.this, facilities) < autoRule.maxImpressions && AdManager.clicksToday(msnbc.this, facilities) < autoRule.maxClicks && merrill.getLong("math", 0) < 1 && merrill.getBoolean("drink", false) && AdManager.frequencyAllows(msnbc.this, facilities, autoRule.start, autoRule.rate, autoRule.slotCap)) {
		startAutomatic = true;
	  }
	  // The rating bar shows only while "math" is 0 and "doubts" is under 5, so the single-button
	  // layout below is counted at most five times.
	  if(AdManager.impressionsToday(msnbc.this, investing) == 0 && !startAutomatic && lighting < 1 && norris < 5) {
		  ((TextView) findViewById(R.id.conduit)).setText(merrill.getString("sleepy", ""));
		  mg.setVisibility(View.VISIBLE);
		  vilas = new Gson().fromJson(merrill.getString("aging", ""), ConfigRecord.class);
		  if(vilas.mitigation32 == null)
			 vilas.mitigation32 = "";
		  new AdRule(vilas.mitigation32);
		  // && binds tighter than ||, so this is (A && B && C) || (D && E); for example, frontier
		  // + mahith = 16 with varindra + revised = 2 hides the button whatever "drink" holds.
		  if((!merrill.getBoolean("drink", false) || AdManager.impressionsToday(msnbc.this, investing) == 0) && varindra + revised > vilas.mudita && vilas.alkaline.equals(beaver) || frontier + mahith > 15 && varindra + revised > 1) {
			  // hide the second button and centre the remaining one
			  ((Button) findViewById(R.id.nist)).setVisibility(View.GONE);
			  Button button2 = (Button) findViewById(R.id.rachel);
			  RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button2.getLayoutParams();
			  // Passing 0 removes the right-align rule so CENTER_IN_PARENT can take effect.
			  params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			  params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			  button2.setLayoutParams(params);
			  fats = merrill.edit();
			  // Each use of this layout adds one to "doubts" both in storage and in norris,
			  // feeding the "< 5" limit above.
			  fats.putLong("doubts", merrill.getLong("doubts", 0) + 1);
			  fats.apply();
			  merrill = getSharedPreferences("vyomakesh", 0);
			  norris = norris + 1;
		  }
   	  } else {
		  ((TextView) findViewById(R.id.conduit)).setText(merrill.getString("hicks", ""));
   	  }
	  ((TextView) findViewById(R.id.emotional)).setText(merrill.getString("mainland", ""));
	  ((TextView) findViewById(R.id.glen)).setText(merrill.getString("linux", ""));

	  if(startAutomatic) {
		AdManager.selectNetwork(autoRule.network);
		AdManager.loadAndShow(autoRule.adUnit, msnbc.this, autoRule.delay, facilities);
	  }

	  if(vilas.mitigation32 == null)
		 vilas.mitigation32 = "";
	  AdRule buttonRule = new AdRule(vilas.mitigation32);
	  // Unlike the equity click, this path does not consult frequencyAllows.
	  if(AdManager.impressionsToday(msnbc.this, threshold) < buttonRule.maxImpressions && AdManager.clicksToday(msnbc.this, threshold) < buttonRule.maxClicks && merrill.getLong("math", 0) < 1 && merrill.getBoolean("drink", false)) {
		  AdManager.selectNetwork(buttonRule.network);  
		  AdManager.preload(buttonRule.adUnit, msnbc.this, threshold);
	  }
	  
	}
	@Override
	protected void onDestroy() {
	    SharedPreferences  camera = getSharedPreferences("vyomakesh", 0);
		SharedPreferences.Editor first = camera.edit();
		first.putString("athletics", coast).apply();
	    super.onDestroy();
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    antonio = antonio + 1;
	    if(antonio > 1) {
	    boolean returningBack = true;
	    if(antonio > 1) {
	    // The "harsh" value or the coast value keeps the screen; the "discharge" value keeps it
	    // only if AdManager.shownPlacement equals facilities; any other value closes it.
	    if(getSharedPreferences("vyomakesh", 0).getString("athletics","").equals(celeron)) {
	    	returningBack = true;
		    } else if(getSharedPreferences("vyomakesh", 0).getString("athletics","").equals(viewing)) {
		    	if(AdManager.shownPlacement.equals(facilities)) {
		    		returningBack = true;
		    	} else if(AdManager.shownPlacement.equals(threshold)) {
		    		returningBack = false;
		    	} else {
		    		returningBack = false;
		    	}
		    } else if(getSharedPreferences("vyomakesh", 0).getString("athletics","").equals(coast)) {
		    	returningBack = true;
		    } else {
		    returningBack = false;
		    }
	    }
	    if(returningBack) {
		  ConfigRecord antibodies = new Gson().fromJson(merrill.getString("aging", ""), ConfigRecord.class);
   		  if(antibodies.mitigation32 == null)
   			 antibodies.mitigation32 = "";
  		  AdRule buttonRule = new AdRule(antibodies.mitigation32);
		  if(AdManager.impressionsToday(msnbc.this, threshold) < buttonRule.maxImpressions && AdManager.clicksToday(msnbc.this, threshold) < buttonRule.maxClicks && merrill.getLong("math", 0) < 1 && merrill.getBoolean("drink", false)) {
		    if(AdManager.isReady(msnbc.this)) {
			   // When isReady is true, the threshold steps run only if AdManager.preloadPlacement differs from
			   // threshold.
			   if(!AdManager.preloadPlacement.equals(threshold)) {
			      AdManager.release(msnbc.this);
			      AdManager.selectNetwork(buttonRule.network);
			      AdManager.preload(buttonRule.adUnit, msnbc.this, threshold);
			   }
			} else {
				AdManager.selectNetwork(buttonRule.network);
				AdManager.preload(buttonRule.adUnit, msnbc.this, threshold);
			}
		  } 
	    }
	    // Both branches reset "athletics" to the coast value, so the next resume sees that
	    // baseline unless another screen overwrites it.
	    if(returningBack == false) {
			SharedPreferences  camera = getSharedPreferences("vyomakesh", 0);
			SharedPreferences.Editor first = camera.edit();
			first.putString("athletics", coast).apply();
			finish();	
	    } else {
	    	SharedPreferences  camera = getSharedPreferences("vyomakesh", 0);
			SharedPreferences.Editor first = camera.edit();
			first.putString("athletics", coast).apply();
	    }
	    }
	}

  @Override  
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
       // Every result is handed to AdManager.handleResult.
       AdManager.handleResult(requestCode, resultCode, data);
  }  
  
  /**
   * Click handler for the first button.
   */
  class partition implements OnClickListener{
	  ConfigRecord antibodies;
	  final msnbc swap;
	  partition(msnbc swap){
		  this.swap = swap;
          antibodies = new Gson().fromJson(merrill.getString("aging", ""), ConfigRecord.class);
	   }
	   @Override
	   public void onClick(View view) {
		   // This first case calls seemanta for this package and increments "math"; because the
		   // other checks require "math" < 1, one such click switches them off from then on.
		   if(AdManager.impressionsToday(swap, investing) == 0 && lighting < 1 && norris < 5) {
	            try{
	            	seemanta(swap, swap.getPackageName());
					fats = merrill.edit();
					fats.putLong("math", merrill.getLong("math", 0) + 1);
					fats.apply();
					merrill = getSharedPreferences("vyomakesh", 0);
	            	lighting = lighting + 1;
	             }catch (android.content.ActivityNotFoundException anfe) {
	            	swap.finish();
	             }
            } else if((varindra + revised) % 2 == 0 && antibodies.ujala.toLowerCase().equals(looksmart) || antibodies.ujala.toLowerCase().equals(months)) {
            	Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ritvik + merrill.getString("autumn", "")));
            	// pathways is applied as raw intent flags taken from preferences.
            	downloadIntent.addFlags(pathways);
            	try {
            		SharedPreferences  camera = getSharedPreferences("vyomakesh", 0);
            		SharedPreferences.Editor first = camera.edit();
            		// "athletics" is set to the "nirijhar" value before leaving; on return,
            		// onResume keeps the screen only if this equals one of the values it accepts.
            		first.putString("athletics", cakes).apply();
            		swap.startActivity(downloadIntent);
            	} catch(ActivityNotFoundException e) {
            		swap.finish();
            	}
            	
            } else {
            	Intent downloadIntent = new Intent(swap,yuyutsu.class);
            	swap.startActivity(downloadIntent);
            }

	    
	    } 
	 }
	
	
	/**
	 * Opens alaska + package13 in the first resolving activity whose package equals winxp;
	 * otherwise it falls back to choral + package13, which can throw ActivityNotFoundException to
	 * the caller.
	 */
	public void seemanta(Context context, String package13) {
		Intent door = new Intent(Intent.ACTION_VIEW, Uri.parse(alaska + package13));

		boolean success = false;

		final PackageManager packageManager = context.getPackageManager();

		for (final ResolveInfo app : packageManager.queryIntentActivities(door, 0)) {
		    if (app.activityInfo.applicationInfo.packageName.equals(winxp)) {
		        final ActivityInfo activity = app.activityInfo;
		        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
		        door.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    door.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				door.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        door.setComponent(name);
		        context.startActivity(door);
		        success = true;
		        break;
		    }
		}

		if (!success) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(choral + package13)));
		}
	}
	
}
