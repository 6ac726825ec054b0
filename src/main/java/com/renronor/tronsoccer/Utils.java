package com.renronor.tronsoccer;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Clase de utilidades varias
 */
public class Utils {

	/**
	 * Obtiene el servicio de conectividad pero siempre devuelve false.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Callers always get false, so any path that needs a connection is never taken.
		return false;
	}
	
}
