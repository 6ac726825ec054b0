/*
 * Shows the saved strategies loaded through DataHelper in a full-screen list, with two ad banners
 * placed around it. onCreate requests the no-title feature and the fullscreen flag before
 * setContentView, loads every strategy as an array of maps and hands that array to
 * BorrarAlineacionesAdapter. When the array is empty, a CustomDialog tells the user, and its
 * button closes the activity. Tapping a row only prints the view and the row id to standard
 * output.
 */
package com.renronor.tronsoccer.graficos;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renronor.tronsoccer.AdsListener;
import com.renronor.tronsoccer.DataHelper;
import com.renronor.tronsoccer.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.HashMap;

public class BorrarAlineaciones extends Activity {    
	
	/**
	 * Assigned in onCreate. It shows one row for each map in the strategies array.
	 */
	private ListView lv;
	
	public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.alineaciones);//cargamos el layout que asocia el mundo java al archivo xml
        
        //AdMob
        AdView ad = (AdView) findViewById(R.id.adView);
        ad.setAdListener(new AdsListener());
        AdRequest request = new AdRequest();
        request.setTesting(true);
        ad.loadAd(request);

        // The second banner gets its own listener and request, and it loads independently of the
        // first.
        AdView ad2 = (AdView) findViewById(R.id.adView2);
        ad2.setAdListener(new AdsListener());
        AdRequest request2 = new AdRequest();
        request2.setTesting(true);
        ad2.loadAd(request2);   

        lv = (ListView) findViewById(R.id.lista);
        
        DataHelper dh = new DataHelper(this);
        HashMap[] estrategias = dh.cargarTodasEstrategias();
        
        if(estrategias.length==0){ //si no hay estrategias guardadas muestra un error      		            		
    		CustomDialog.Builder builder = new CustomDialog.Builder(this);
    		
    		builder.setMessage(R.string.no_estrategias)   		
    		       .setPositiveButton(R.string.ok_atras, new DialogInterface.OnClickListener() {
    		           public void onClick(DialogInterface dialog, int id) {
    		        	   // Closes the whole screen, returning to the previous activity, and also
    		        	   // cancels the dialog.
    		        	   finish();	//cierra la actividad  
    		                dialog.cancel();    	                
    		           }
    		       });
    		CustomDialog alert = builder.create();
    		alert.show();
    	}
        // This still runs after the dialog appears, because show() does not block. With no
        // strategies, the adapter gets an empty array.
        lv.setAdapter(new BorrarAlineacionesAdapter(estrategias, this));
        
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The id comes from the adapter, so its value depends on
				// BorrarAlineacionesAdapter's getItemId, not on the position itself.
				long indice = parent.getItemIdAtPosition(position);				
				
				System.out.println("view: " + view + " indice" + indice);
				
			}           
            
        });
    }
}
