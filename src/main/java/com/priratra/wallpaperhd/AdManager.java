package com.priratra.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * All state is static and shared. loadAndShow loads an ad and shows it once loaded, while
 * preload preloads a second ad that showPreloaded shows later. fromCallback tells showAd which of
 * the two slots to show.
 */
public class AdManager {

	/**
	 * Set only in showPreloaded, and used by the toasts in isReady, showAd and showPreloaded.
	 */
	private static Context appContext;

	// shared state
    private static int loadCount;
    private static int requestCode;
    private static Activity showActivity;
    private static Activity loadActivity;
	private static Context context;
	/**
	 * showLoaded sets this to true, which makes showAd show loadAndShow's ad, and showPreloaded sets
	 * it to false, which makes showAd show preload's ad. It therefore has to be set before showAd
	 * runs.
	 */
	private static boolean fromCallback;
    private static SharedPreferences prefs;

	public static String loadPlacement;
    public static String lastPlacement;
	public static String shownPlacement;

	// default value for the request code preference
	private static String requestCodeDefault;

	// logging & preferences
	private static String logSuffix;
	private static String empty;
	private static String dateSeparator;
	private static String network;

	// networks
	private static String admobNetwork;
	private static String unityNetwork;
	private static String facebookNetwork;

	// ads
	private static com.facebook.ads.InterstitialAd facebookInterstitial;
	private static com.facebook.ads.InterstitialAd preloadedFacebook;
	public static InterstitialAd preloadedAdmob;
	private static AdRequest adRequest;
	private static InterstitialAd admobInterstitial;

	// Unity ads
	public static String unityGameId = "";
	public static String unityPlacement = "";
    public static String preloadUnityGameId = "";
    public static String preloadUnityPlacement = "";

	// placements
	public static String preloadPlacement;

	// selects the ad network
	public static void selectNetwork(String network) {
		// Stored network names are compared with equals, so they must be lowercase to ever match.
		// While network is null, loadAndShow, preload, isReady and showAd throw inside their try
		// blocks and show nothing.
		AdManager.network = network.toLowerCase();
	}

	// reads the network names and settings from the preferences once
	public static void readSettings(Activity activity) {

		// init prefs
		if (AdManager.facebookNetwork == null) {
			prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
			loadCount = 0;
			empty = "";
			logSuffix = prefs.getString("sachetan", empty);
			requestCodeDefault = prefs.getString("gmail", empty);
			AdManager.facebookNetwork = prefs.getString("ebusiness", empty);
			AdManager.admobNetwork = prefs.getString("emily", empty);
			AdManager.unityNetwork = prefs.getString("madhu", empty);
			// Throws NumberFormatException when neither "organizers" nor "gmail" holds an integer,
			// including the empty default, and nothing here catches it.
			requestCode = Integer.parseInt(prefs.getString("organizers", requestCodeDefault));
			// dateSeparator is set only here, and every counter key calls replace with it, which
			// throws on null. This method must therefore run before impressionsToday, clicksToday,
			// showPreloaded, showLoaded or any click callback.
			dateSeparator = "-";
		}
	}

	// daily impression and click counters
	public static long impressionsToday(Activity activity, String placement) {
		// The key changes daily, so this returns today's impressions for the placement, and 0 when
		// there are none yet.
		Date now = new Date(System.currentTimeMillis());
		String day = now.toString();
		// java.sql.Date.toString gives yyyy-mm-dd in the default time zone, so removing "-" makes
		// keys such as "inferior" + yyyymmdd + placement. The counts therefore start again at zero
		// each local day.
		String impression = "inferior" + day.replace(dateSeparator, empty) + placement;
		prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
		return prefs.getLong(impression, 0);
	}
	/**
	 * Today's click count for the placement, read from the "manner" key with the same daily
	 * format.
	 */
	public static long clicksToday(Activity activity, String placement) {
		Date now = new Date(System.currentTimeMillis());
		String day = now.toString();
		String click = "manner" + day.replace(dateSeparator, empty) + placement;
		prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
		return prefs.getLong(click, 0);
	}

	// internals
	public static Boolean frequencyAllows(Activity activity, String placement, Long start, Long rate, Long slotCap) {

		// get impressions & clicks
		prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		String key = "egaiarasu" + placement;
		Long impressions = prefs.getLong(key, 0);
		impressions++;

		// check for parameters
		edit.putLong(key, impressions);
		edit.apply();
		// The preferences are fetched again after apply. That apply updates the in-memory values
		// right away, so the read below sees the new count.
		prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
		Long slot = prefs.getLong("bloomfield" + placement, 0);
		Long pos = impressions - start - 1;
		// Worked example: with start=2 and rate=3, the counter values 3, 6 and 9 give pos 0, 3 and
		// 6, so every third call after the first two returns true while the "bloomfield" slot of
		// the placement stays under slotCap. The counter goes up and is saved even when the result
		// is false. The modulo runs only once impressions > start, so a zero rate throws only
		// then, and any null Long argument throws on unboxing.
		if(impressions > start && pos%rate == 0 && slot < slotCap) {
			return true;
		}
		else {
			return false;
		}
	}

	// interstitial ad load
	public static void loadAndShow(String adUnit, final Activity activity, final Long delay, final String placement) {

        // init prefs
        prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);

		try {

			// init variables
			loadActivity = activity;
			context = activity;
			// The click listeners read the static loadPlacement when they fire, not the placement
			// passed here, so a later loadAndShow call changes the placement an earlier ad's clicks
			// are credited to.
			loadPlacement = placement;
			lastPlacement = placement;
			loadCount++;

			// perform ad request
			if (network.equals(admobNetwork)) {

				// request and load ad & set listener
				admobInterstitial = new InterstitialAd(activity);
				admobInterstitial.setAdUnitId(adUnit);
				adRequest = new AdRequest.Builder().build();
				admobInterstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						if(admobInterstitial != null) {
							// Goes through showLoaded, so the delay argument still applies. The
							// Facebook branch shows right on load and the Unity branch on ready,
							// and both ignore delay.
							showLoaded(loadActivity, delay, placement);
						}
					}
					@Override
					public void onAdFailedToLoad(int error) {
						System.out.println(error+logSuffix);
						// Error toasts show only when the "adhikara" flag is true. Otherwise the
						// error only goes to standard output.
						if(prefs.getBoolean("adhikara", false)) {
							Toast.makeText(context, error+logSuffix, Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onAdOpened() {

					}
					@Override
					public void onAdLeftApplication() {

						// increment click counter
						SharedPreferences.Editor edit = prefs.edit();
						Date now = new Date(System.currentTimeMillis());
						String day = now.toString();
						// A click adds one to the per-placement key and to a key built from the
						// "sarbanes" value. Both go in the same editor, so they are saved together
						// by a single apply.
						String click = "manner" + day.replace(dateSeparator, empty) + loadPlacement;
						Long clicks = prefs.getLong(click, 0);
						clicks++;
						edit.putLong(click, clicks);
						String total = "manner" + day.replace(dateSeparator, empty) + prefs.getString("sarbanes", empty);
						clicks = prefs.getLong(total, 0);
						clicks++;
						edit.putLong(total, clicks);
						edit.apply();
						prefs = loadActivity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
					}
					@Override
					public void onAdClosed() {

					}
				});
				admobInterstitial.loadAd(adRequest);
			}
			else if (network.equals(facebookNetwork)) {

				// init an facebook request and show if loaded
				facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnit);
				facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {}
					@Override
					public void onInterstitialDismissed(com.facebook.ads.Ad ad) {}
					@Override
					public void onLoggingImpression(com.facebook.ads.Ad ad) {}
					@Override
					public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

						// Ad error callback
						System.out.println(error.getErrorMessage());
						if(prefs.getBoolean("adhikara", false)) {
							Toast.makeText(context, error.getErrorMessage(), Toast.LENGTH_LONG).show();
						}

					}
					@Override
					public void onAdLoaded(com.facebook.ads.Ad ad) {
						if(facebookInterstitial != null) {
							facebookInterstitial.show();
						}
					}
					@Override
					public void onAdClicked(com.facebook.ads.Ad ad) {

						// Ad clicked callback
						// increment click counter
						SharedPreferences.Editor edit = prefs.edit();
						Date now = new Date(System.currentTimeMillis());
						String day = now.toString();
						String click = "manner" + day.replace(dateSeparator, empty) + loadPlacement;
						Long clicks = prefs.getLong(click, 0);
						clicks++;
						edit.putLong(click, clicks);
						String total = "manner" + day.replace(dateSeparator, empty) + prefs.getString("sarbanes", empty);
						clicks = prefs.getLong(total, 0);
						clicks++;
						edit.putLong(total, clicks);
						edit.apply();
						prefs = loadActivity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
					}
				});
				facebookInterstitial.loadAd();

			}
			else if (network.equals(unityNetwork)) {

				// show unity request
				final String[] parameters = adUnit.split("#");
				AdManager.unityGameId = "";
				AdManager.unityPlacement = "";
				if(parameters.length == 2) {
					AdManager.unityGameId = parameters[0];
					AdManager.unityPlacement = parameters[1];
					if(!UnityAds.isReady(AdManager.unityPlacement)) {
						UnityAds.initialize(loadActivity, AdManager.unityGameId, new IUnityAdsListener() {
							// set by the first show, so a placement that is ready again is not shown again
							boolean shown;
							@Override
							public void onUnityAdsReady(String placement) {
								if(!shown && placement.equals(unityPlacement)) {
									shown = true;
									UnityAds.show(loadActivity, AdManager.unityPlacement);
								}
							}
							@Override
							public void onUnityAdsStart(String placement) {}
							@Override
							public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {
								// COMPLETED and ERROR both add to the click counters, while
								// SKIPPED adds nothing.
								if (finishState == UnityAds.FinishState.COMPLETED) {

									// increment click counter
									SharedPreferences.Editor edit = prefs.edit();
									Date now = new Date(System.currentTimeMillis());
									String day = now.toString();
									String click = "manner" + day.replace(dateSeparator, empty) + AdManager.loadPlacement;
									Long clicks = prefs.getLong(click, 0);
									clicks++;
									edit.putLong(click, clicks);
									String total = "manner" + day.replace(dateSeparator, empty) + prefs.getString("sarbanes", empty);
									clicks = prefs.getLong(total, 0);
									clicks++;
									edit.putLong(total, clicks);
									edit.apply();
									prefs = loadActivity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
								} else if (finishState == UnityAds.FinishState.SKIPPED) {

									// showed and closed
								} else if (finishState == UnityAds.FinishState.ERROR) {

									// increment click counter
									SharedPreferences.Editor edit = prefs.edit();
									Date now = new Date(System.currentTimeMillis());
									String day = now.toString();
									String click = "manner" + day.replace(dateSeparator, empty) + AdManager.loadPlacement;
									Long clicks = prefs.getLong(click, 0);
									clicks++;
									edit.putLong(click, clicks);
									String total = "manner" + day.replace(dateSeparator, empty) + prefs.getString("sarbanes", empty);
									clicks = prefs.getLong(total, 0);
									clicks++;
									edit.putLong(total, clicks);
									edit.apply();
									prefs = loadActivity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
								}
							}
							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
								System.out.println(s);
								if(prefs.getBoolean("adhikara", false)) {
									Toast.makeText(context, s, Toast.LENGTH_LONG).show();
								}
							}
						}, prefs.getBoolean("adhikara", false));
					}
				}
				else {
					if(prefs.getBoolean("adhikara", false)) {
						Toast.makeText(context, prefs.getString("prefix", empty), Toast.LENGTH_LONG).show();
					}
				}

			}
		}
		catch (Exception e) {

			System.out.println(e.getMessage());

			// check debug mode
			if(prefs.getBoolean("adhikara", false)) {
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	// preloads an interstitial to be shown later
	public static void preload(String adUnit, final Activity activity, final String placement) {

        // init prefs
        prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);

		try {

			// init variables
			loadActivity = activity;
			context = activity;
			AdManager.preloadPlacement = placement;
			lastPlacement = placement;
			loadCount++;

			// perform ad request
			if (network.equals(admobNetwork)) {

				// request and load ad & set listener
				preloadedAdmob = new InterstitialAd(activity);
				preloadedAdmob.setAdUnitId(adUnit);
				adRequest = new AdRequest.Builder().build();
				preloadedAdmob.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {

						// ad is ready
					}
					@Override
					public void onAdFailedToLoad(int error) {
						Log.e("journals", error+logSuffix);

						// check debug mode
						if(prefs.getBoolean("adhikara", false)) {
							Toast.makeText(context, error+logSuffix, Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onAdOpened() {

					}
					@Override
					public void onAdLeftApplication() {

						// increment click counter
						SharedPreferences.Editor edit = prefs.edit();
						Date now = new Date(System.currentTimeMillis());
						String day = now.toString();
						String click = "manner" + day.replace(dateSeparator, empty) + preloadPlacement;
						Long clicks = prefs.getLong(click, 0);
						clicks++;
						edit.putLong(click, clicks);
						String total = "manner" + day.replace(dateSeparator, empty) + prefs.getString("sarbanes", empty);
						clicks = prefs.getLong(total, 0);
						clicks++;
						edit.putLong(total, clicks);
						edit.apply();
						prefs = loadActivity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
					}
					@Override
					public void onAdClosed() {

					}
				});
				preloadedAdmob.loadAd(adRequest);
			}
			else if (network.equals(facebookNetwork)) {

				// init a facebook request
				preloadedFacebook = new com.facebook.ads.InterstitialAd(activity, adUnit);
				preloadedFacebook.setAdListener(new com.facebook.ads.InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {}
					@Override
					public void onInterstitialDismissed(com.facebook.ads.Ad ad) {}
					@Override
					public void onLoggingImpression(com.facebook.ads.Ad ad) {}
					@Override
					public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

						// Ad error callback
						Log.e("journals", error.getErrorMessage()+logSuffix);

						// check debug mode
						if(prefs.getBoolean("adhikara", false)) {
							Toast.makeText(context, error.getErrorMessage(), Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onAdLoaded(com.facebook.ads.Ad ad) {

					}
					@Override
					public void onAdClicked(com.facebook.ads.Ad ad) {

						// Ad clicked callback
						// increment click counter
						SharedPreferences.Editor edit = prefs.edit();
						Date now = new Date(System.currentTimeMillis());
						String day = now.toString();
						String click = "manner" + day.replace(dateSeparator, empty) + preloadPlacement;
						Long clicks = prefs.getLong(click, 0);
						clicks++;
						edit.putLong(click, clicks);
						String total = "manner" + day.replace(dateSeparator, empty) + prefs.getString("sarbanes", empty);
						clicks = prefs.getLong(total, 0);
						clicks++;
						edit.putLong(total, clicks);
						edit.apply();
						prefs = loadActivity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
					}
				});
				preloadedFacebook.loadAd();

			}
			else if (network.equals(unityNetwork)) {

				// init unity request
				final String[] parameters = adUnit.split("#");
                AdManager.preloadUnityGameId = "";
                AdManager.preloadUnityPlacement = "";
				if(parameters.length == 2) {
                    AdManager.preloadUnityGameId = parameters[0];
                    AdManager.preloadUnityPlacement = parameters[1];
					if(!UnityAds.isReady(AdManager.preloadUnityPlacement)) {
						UnityAds.initialize(loadActivity, AdManager.preloadUnityGameId, new IUnityAdsListener() {
							@Override
							public void onUnityAdsReady(String placement) {
							}
							@Override
							public void onUnityAdsStart(String placement) {}
							@Override
							public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {
								if (finishState == UnityAds.FinishState.COMPLETED) {

									// increment click counter
									SharedPreferences.Editor edit = prefs.edit();
									Date now = new Date(System.currentTimeMillis());
									String day = now.toString();
									String click = "manner" + day.replace(dateSeparator, empty) + preloadPlacement;
									Long clicks = prefs.getLong(click, 0);
									clicks++;
									edit.putLong(click, clicks);
									String total = "manner" + day.replace(dateSeparator, empty) + prefs.getString("sarbanes", empty);
									clicks = prefs.getLong(total, 0);
									clicks++;
									edit.putLong(total, clicks);
									edit.apply();
									prefs = loadActivity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
								} else if (finishState == UnityAds.FinishState.SKIPPED) {

									// showed and closed
								} else if (finishState == UnityAds.FinishState.ERROR) {

									// increment click counter
									SharedPreferences.Editor edit = prefs.edit();
									Date now = new Date(System.currentTimeMillis());
									String day = now.toString();
									String click = "manner" + day.replace(dateSeparator, empty) + preloadPlacement;
									Long clicks = prefs.getLong(click, 0);
									clicks++;
									edit.putLong(click, clicks);
									String total = "manner" + day.replace(dateSeparator, empty) + prefs.getString("sarbanes", empty);
									clicks = prefs.getLong(total, 0);
									clicks++;
									edit.putLong(total, clicks);
									edit.apply();
									prefs = loadActivity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
								}
							}
							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
								System.out.println(s);

								// check debug mode
								if(prefs.getBoolean("adhikara", false)) {
									Toast.makeText(context, s, Toast.LENGTH_LONG).show();
								}
							}
						}, prefs.getBoolean("adhikara", false));
					}
				}
			}
			else {

				// check debug mode
				if(prefs.getBoolean("adhikara", false)) {
					Toast.makeText(context, context.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE).getString("prefix", empty), Toast.LENGTH_LONG).show();
				}
			}
		}
		catch (Exception e) {

			System.out.println(e.getMessage());
			Log.e("journals", e.getMessage()+ logSuffix);

			// check debug mode
			if(prefs.getBoolean("adhikara", false)) {
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}

	}

	// check if ad is ready
	public static boolean isReady(Activity activity) {
		boolean isAdReady = false;
		// A null activity or no earlier load means not ready, and prefs is left untouched.
		if(loadActivity == null || activity == null) return isAdReady;
		prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);
		if(!loadActivity.getLocalClassName().equals(activity.getLocalClassName())) {
			return isAdReady;
		}
		try {

            if(loadCount == 0) {
                return false;
            }

			if (network.equals(admobNetwork)) {

				if(preloadedAdmob == null) {
					return false;
				}
				return preloadedAdmob.isLoaded();

			} else if (network.equals(facebookNetwork)) {

				if(preloadedFacebook == null) {
					return false;
				}
				return preloadedFacebook.isAdLoaded();

			} else if (network.equals(unityNetwork)) {

				// For Unity, this also clears loadAndShow's game id and placement, and only
				// preloadUnityPlacement is checked for readiness.
				unityGameId = "";
				unityPlacement = "";
				isAdReady = UnityAds.isReady(preloadUnityPlacement);
			} else {

				// check debug mode
				if(prefs.getBoolean("adhikara", false)) {
					Toast.makeText(appContext, prefs.getString("prefix", empty), Toast.LENGTH_LONG).show();
				}
			}

		} catch (Exception e) {

			Log.e("journals", e.getMessage()+logSuffix);

			// check debug mode
			if(prefs.getBoolean("adhikara", false)) {
				Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}

		return isAdReady;

	}
	/**
	 * Shows the preloaded ad, but only in an activity of the same class as the loading one. The
	 * impression counters go up before the show, whether or not a slot holds an ad.
	 */
	public static void showPreloaded(Activity activity, long delay, String placement) {
		prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);

		fromCallback = false;

		try {

			// init variables
			showActivity = activity;
			// appContext is set here before the class check, so the toasts below have a context.
			appContext = showActivity.getApplicationContext();

			// check showActivity
			if(!loadActivity.getLocalClassName().equals(showActivity.getLocalClassName())) {
				if(prefs.getBoolean("adhikara", false)) {
					Toast.makeText(appContext, prefs.getString("astros", empty), Toast.LENGTH_LONG).show();
				}
				return;
			}

			// increment impressions counter
            shownPlacement = placement;
            SharedPreferences.Editor edit = prefs.edit();
            Date now = new Date(System.currentTimeMillis());
            String day = now.toString();
            String impression = "inferior" + day.replace(dateSeparator, empty) + placement;
            Long impressions = prefs.getLong(impression, 0);
            impressions++;
            edit.putLong(impression, impressions);
            String total = "inferior" + day.replace(dateSeparator, empty) + prefs.getString("sarbanes", empty);
            impressions = prefs.getLong(total, 0);
            impressions++;
            edit.putLong(total, impressions);
            edit.apply();
            // Fetched again so the reads of "literal" below use the same preferences instance that
            // was just written.
            prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);

            // if time is set
            if (delay != 0) {

                // start the intermediate activity, the ad is shown on its result
                Intent intent = new Intent(appContext, enthusiast.class);
                intent.putExtra("compounds", delay);
                intent.putExtra("literal", prefs.getString("literal", empty));
                showActivity.startActivityForResult(intent, requestCode);
            } else {
                showAd();
            }

		} catch (Exception e) {

			Log.e("journals", e.getMessage()+logSuffix);

			// check debug mode
			if(prefs.getBoolean("adhikara", false)) {
				Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Callback counterpart of showPreloaded. It sets fromCallback so showAd picks loadAndShow's ad,
	 * and it uses context and loadActivity from the last load.
	 */
	public static void showLoaded(Activity activity, long delay, String placement) {
		prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);

		fromCallback = true;

		try {

			// increment impressions counter
            shownPlacement = placement;
            SharedPreferences.Editor edit = prefs.edit();
            Date now = new Date(System.currentTimeMillis());
            String day = now.toString();
            String impression = "inferior" + day.replace(dateSeparator, empty) + placement;
            Long impressions = prefs.getLong(impression, 0);
            impressions++;
            edit.putLong(impression, impressions);
            String total = "inferior" + day.replace(dateSeparator, empty) + prefs.getString("sarbanes", empty);
            impressions = prefs.getLong(total, 0);
            impressions++;
            edit.putLong(total, impressions);
            edit.apply();
            prefs = activity.getSharedPreferences("vyomakesh", Context.MODE_PRIVATE);

            // if time is set
            if (delay != 0) {

                // start the intermediate activity, the ad is shown on its result
                prefs.edit().putString("athletics", prefs.getString("harsh", empty)).apply();
                Intent intent = new Intent(context, enthusiast.class);
                intent.putExtra("compounds", delay);
                intent.putExtra("literal", prefs.getString("literal", empty));
                loadActivity.startActivityForResult(intent, requestCode);
            } else {
                showAd();
            }
		}
		catch (Exception e) {

			// check debug mode
			if(prefs.getBoolean("adhikara", false)) {
				Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Admob ads are only dropped, while Facebook ads are destroyed but the fields still point to
	 * them. Unity and a null network need no release.
	 */
	public static void release(Activity activity) {

		// release loaded ads
		try {
			if(network == null) {

			}
			else if (network.equals(admobNetwork)) {
                if(preloadedAdmob != null) {
                    preloadedAdmob = null;
                }
				if(admobInterstitial != null) {
					admobInterstitial = null;
				}
			} else if (network.equals(facebookNetwork)) {
				if (preloadedFacebook != null) {
					preloadedFacebook.destroy();
				}
				if (facebookInterstitial != null) {
					facebookInterstitial.destroy();
				}
			} else if (network.equals(unityNetwork)) {

			} else {

				// check debug mode
				if(prefs.getBoolean("adhikara", false)) {
					Toast.makeText(activity, prefs.getString("prefix", empty), Toast.LENGTH_LONG).show();
				}
			}
		}
		catch (Exception e) {

			Log.e("journals", e.getMessage());

			// check debug mode
			if(prefs.getBoolean("adhikara", false)) {
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * A cancelled result or another request code shows nothing.
	 */
	static void handleResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == AdManager.requestCode && resultCode == Activity.RESULT_OK) {
			showAd();
		}
	}

	// shows loaded ad
	static void showAd() {
		try {

            // value stored under "athletics" before the ad is shown
            String adShowingState = prefs.getString("discharge", empty);

			if (network.equals(admobNetwork)) {
				// true means the ad loaded by loadAndShow, false the one preloaded by preload.
				if(fromCallback) {
					if(admobInterstitial != null) {
                        prefs.edit().putString("athletics", adShowingState).apply();
						admobInterstitial.show();
					}
				}
				else {
					if(preloadedAdmob != null) {
                        prefs.edit().putString("athletics", adShowingState).apply();
						preloadedAdmob.show();
					}
				}
			} else if (network.equals(facebookNetwork)) {
				if(fromCallback) {
					if(facebookInterstitial != null) {
                        prefs.edit().putString("athletics", adShowingState).apply();
						facebookInterstitial.show();
					}
				}
				else {
					if(preloadedFacebook != null) {
                        prefs.edit().putString("athletics", adShowingState).apply();
						preloadedFacebook.show();
					}
				}
			} else if (network.equals(unityNetwork)) {
				if(fromCallback) {
                    prefs.edit().putString("athletics", adShowingState).apply();
					UnityAds.show(loadActivity, unityPlacement);
				}
				else {
                    prefs.edit().putString("athletics", adShowingState).apply();
					UnityAds.show(loadActivity, preloadUnityPlacement);
				}
			} else {

				// check debug mode
				if(prefs.getBoolean("adhikara", false)) {
					Toast.makeText(appContext, prefs.getString("prefix", empty), Toast.LENGTH_LONG).show();
				}
			}
		}
		catch (Exception e) {

			Log.e("journals", e.getMessage());

			// check debug mode
			if(prefs.getBoolean("adhikara", false)) {
				Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
