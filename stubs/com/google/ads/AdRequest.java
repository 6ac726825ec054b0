// Stand-in for the AdMob SDK, which is not served by any registry: no ad server exists here.
package com.google.ads;

/** An ad request; it only records whether it is a test request. */
public class AdRequest {
	boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
