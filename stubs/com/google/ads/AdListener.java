// Stand-in for the AdMob SDK, which is not served by any registry: no ad server exists here.
package com.google.ads;

/** What an AdView reports to the app: here only that no ad came. */
public interface AdListener {
	void onFailedToReceiveAd(AdView ad, String error);
}
