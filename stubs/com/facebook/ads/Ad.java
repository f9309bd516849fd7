// Stand-in for the Facebook Audience Network SDK (see InterstitialAd): any ad.
package com.facebook.ads;

public interface Ad {
}
