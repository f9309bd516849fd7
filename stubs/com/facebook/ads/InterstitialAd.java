// Stand-in for the Facebook Audience Network interstitial, an ad service not rebuilt here: a load
// succeeds at once, and showing puts a full-screen placeholder with the placement over the
// activity; tapping it is the ad's click, and closing it dismisses the ad.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final Dialog ad = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setText("Ad " + placementId);
        view.setOnClickListener(v -> {
            listener.onAdClicked(this);
            ad.dismiss();
        });
        ad.setContentView(view);
        ad.setOnDismissListener(d -> listener.onInterstitialDismissed(this));
        ad.show();
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
    }

    public void destroy() {
        loaded = false;
    }
}
