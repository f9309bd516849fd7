// Stand-in for the Unity Ads SDK, an ad service not rebuilt here. A placement becomes known once
// the app asks whether it is ready; initializing makes each known placement ready (told to the
// listener given last), and showing a ready one puts a full-screen placeholder over the activity
// that finishes COMPLETED when closed; a shown placement is ready again after the next initialize.
package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final Set<String> known = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        known.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        for (String placementId : new ArrayList<>(known)) {
            if (ready.add(placementId)) {
                listener.onUnityAdsReady(placementId);
            }
        }
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener shown = listener;
        if (!ready.remove(placementId)) {
            shown.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
            shown.onUnityAdsFinish(placementId, FinishState.ERROR);
            return;
        }
        Dialog ad = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText("Ad " + placementId);
        ad.setContentView(view);
        ad.setOnDismissListener(d -> shown.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        ad.show();
        shown.onUnityAdsStart(placementId);
    }
}
