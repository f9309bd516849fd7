// Stand-in for the AdMob interstitial, an ad service not rebuilt here: a load succeeds at once,
// and showing puts a full-screen placeholder with the ad unit over the activity; tapping it is the
// ad's click, which leaves the application, and closing it closes the ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final Dialog ad = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setText("Ad " + adUnitId);
        view.setOnClickListener(v -> {
            listener.onAdLeftApplication();
            ad.dismiss();
        });
        ad.setContentView(view);
        ad.setOnDismissListener(d -> listener.onAdClosed());
        ad.show();
        listener.onAdOpened();
    }
}
