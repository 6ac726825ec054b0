package com.renronor.tronsoccer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Clase de utilidades varias
 */
public class Utils {

	/**
	 * Devuelve si hay una red conectada, segun el servicio de conectividad.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo red = cm.getActiveNetworkInfo();
		return red != null && red.isConnected();
	}
	
}
