/*
 * Shows a full-screen, centred white text for a set number of milliseconds, then closes with
 * RESULT_OK and an intent holding an empty extra under a key read from preferences. onCreate takes
 * the delay and text from the launching intent's extras, copies the "harsh" preference into
 * "athletics", builds the layout in code and starts a one-shot timer. onDestroy cancels that
 * timer.
 */
package com.priratra.wallpaperhd;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class enthusiast extends Activity {
	/**
	 * Delay in milliseconds; a value of 0 or below starts no timer, so the screen stays open until
	 * something else closes it.
	 */
	long delay;
	String text;
    SharedPreferences prefs;
    Bundle extras;
    String resultKey;
    CountDownTimer closing;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
	    if(extras == null) {
	    	// Without extras the text is blank and no timer starts.
	    	delay = 0;
	    	text = "";
	    } else {
	      delay= extras.getLong("compounds");
	      text= extras.getString("literal");
	    }
	    prefs = getSharedPreferences("vyomakesh", MODE_PRIVATE);
		resultKey = prefs.getString("mayotte", "");
		String countdownState = prefs.getString("harsh", "");
		SharedPreferences.Editor editor = prefs.edit();
		// msnbc.onResume reads "athletics", and a value equal to "harsh" lets its screen stay open
		// when the user returns to it.
		editor.putString("athletics", countdownState).apply();
		// Must run before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
    RelativeLayout layout = new RelativeLayout(this);
    TextView textView = new TextView(this);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layout.setLayoutParams(layoutParams);
    RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    textView.setText(text);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    textView.setTextColor(Color.WHITE);
    layout.addView(textView, textParams);
    setContentView(layout);
	        if(delay > 0) {
		    // closes the screen with RESULT_OK once the requested delay has passed
		    closing = new CountDownTimer(delay,delay) {
		        public void onTick(long millisUntilFinished) {
		        }

		        public void onFinish() {
		        	Intent result = new Intent();
			        result.putExtra(resultKey, "");
			        setResult(Activity.RESULT_OK,result);
			        finish();
		        }
		    }.start();
	        }
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// a screen closed before its delay neither sets a result nor finishes again
		if(closing != null) {
			closing.cancel();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
