/*
 * Shows the how-to-play screen as a full-screen activity with no title bar. It loads the comojugar
 * layout and fills two ad banners, each with its own listener and request. Nothing else happens
 * after onCreate, so the screen's content comes entirely from the layout.
 */
package com.renronor.tronsoccer.graficos;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.renronor.tronsoccer.AdsListener;
import com.renronor.tronsoccer.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ComoJugar extends Activity {
	public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	// The title feature has to be requested before setContentView, or Android throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.comojugar);//cargamos el layout que asocia el mundo java al archivo xml
        
        //AdMob
        AdView ad = (AdView) findViewById(R.id.adView);
        ad.setAdListener(new AdsListener());
        AdRequest request = new AdRequest();
        request.setTesting(true);
        ad.loadAd(request);
        
        AdView ad2 = (AdView) findViewById(R.id.adView2);
        ad2.setAdListener(new AdsListener());
        AdRequest request2 = new AdRequest();
        request2.setTesting(true);
        ad2.loadAd(request2);   
    }
}
