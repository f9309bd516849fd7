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

/**
 * Full-screen screen that shows one centred line of text and, when given a positive delay, closes
 * itself with RESULT_OK after that delay.
 */
public class enthusiast extends Activity {
	long seals;
	String folk;
    SharedPreferences merrill;
    Bundle undergoing;
    String tested;
    CountDownTimer closing;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no extras the delay is 0 and the text is empty, so no timer starts and the screen
		// stays open until closed.
		undergoing = getIntent().getExtras();
	    if(undergoing == null) {
	    	seals = 0;
	    	folk = "";
	    } else {
	      seals= undergoing.getLong("compounds");
	      folk= undergoing.getString("literal");
	    }
	    merrill = getSharedPreferences("vyomakesh", 0);
		tested = merrill.getString("mayotte", "");
		String cochran = merrill.getString("harsh", "");
		SharedPreferences.Editor first = merrill.edit();
		// Copies the "harsh" value into "athletics"; msnbc.onResume keeps its screen open when
		// "athletics" equals the value it read from "harsh".
		first.putString("athletics", cochran).apply();
		// This must run before setContentView, because requesting a window feature after content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
         WindowManager.LayoutParams.FLAG_FULLSCREEN);
    RelativeLayout relative = new RelativeLayout(this);
    TextView texte = new TextView(this);
    RelativeLayout.LayoutParams RlayoutParam1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    relative.setLayoutParams(RlayoutParam1);
    RelativeLayout.LayoutParams RlayoutParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    RlayoutParam2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    texte.setText(folk);
    texte.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    texte.setTextColor(Color.WHITE);
    relative.addView(texte, RlayoutParam2);
    setContentView(relative);
	        if(seals > 0) {
		    // closes the screen with RESULT_OK once the requested delay has passed
		    closing = new CountDownTimer(seals,seals) {
		        public void onTick(long moreAfter) {
		        }

		        public void onFinish() {
		        	Intent bowler = new Intent();
			        // The only extra uses the stored "mayotte" string as its key, with an empty
			        // value.
			        bowler.putExtra(tested, "");
			        setResult(Activity.RESULT_OK,bowler);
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
