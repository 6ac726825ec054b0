package com.renronor.tronsoccer;

import android.util.Log;

import com.google.ads.AdListener;
import com.google.ads.AdView;

/**
 * Oyente de cada banner de publicidad: registra lo que el banner informa.
 */
public class AdsListener implements AdListener {

	public void onFailedToReceiveAd(AdView ad, String error) {
		Log.d("AdMob", "no hay anuncio: " + error);
	}
}
