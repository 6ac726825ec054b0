// Stand-in for the AdMob SDK, which is not served by any registry: no ad server exists here.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty banner that layouts can hold. With no ad server, every load ends with no ad. */
public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** With no ad to show, the banner takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, request.testing ? "no ad server (test request)" : "no ad server");
		}
	}

	/** A load ends at once, so there is nothing left to stop. */
	public void stopLoading() {
	}
}
