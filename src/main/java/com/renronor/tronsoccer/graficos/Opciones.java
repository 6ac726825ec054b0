/*
 * Settings screen for a two-player game: it loads saved preferences, restores them into radio
 * buttons, toggle groups, seek bars and a checkbox, and writes the widget state back when the user
 * presses Back. The activity itself listens to the player-count RadioGroup and both seek bars. The
 * inner listener keeps each toggle group exclusive and, when a player count is chosen, relabels
 * the six tactic toggles with that count's formations. Restore order in onCreate matters:
 * selecting the radio button fires both listeners, which relabel and reset the tactics, so saved
 * tactics are matched only afterwards. Two ad banners and an analytics tracker are set up at
 * start.
 */
package com.renronor.tronsoccer.graficos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renronor.tronsoccer.AdsListener;
import com.renronor.tronsoccer.Preferences;
import com.renronor.tronsoccer.R;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.Arrays;

/**
 * Two listener roles are split: this class handles the RadioGroup and seek bars, while the inner
 * listener handles toggle clicks and per-radio-button check changes.
 */
public class Opciones extends Activity implements OnCheckedChangeListener, OnSeekBarChangeListener{
	private GoogleAnalyticsTracker tracker;
	/**
	 * Set only by onCheckedChanged from the checked radio button's label; it stays 0 if no radio
	 * button is ever checked, and that value is what gets saved.
	 */
	int jugadores; //número de jugadores
	/**
	 * Velocidad and tiempo mirror the seek bars for display only; saving reads the bars directly.
	 */
	int velocidad;
	int tiempo;
	/**
	 * Equipaciones, porterias1 and porterias2 are parallel to equip1 and equip2: index i of a
	 * toggle selects entry i of each table.
	 */
	int[] equipaciones; //los colores de la equipación
	int[] porterias1; //la portería jugador1
	int[] porterias2; //la portería jugador2
	ToggleButton equip1[]; // contiene el color de la equipación de cada jugador
	ToggleButton equip2[]; // contiene el color de la equipación de cada jugador
	/**
	 * t1 to t3 form player 1's tactic group and t4 to t6 player 2's; each toggle's on-text holds a
	 * formation that is parsed into digits.
	 */
	ToggleButton t1,t2,t3;
	ToggleButton t4,t5,t6;
	/**
	 * A single instance is shared by every toggle and radio button.
	 */
	listener oyente; // oyente de los botones de configuración
	RadioButton r1,r2,r3;
	TextView tv;
	TextView tv2;
	SeekBar sb1;
	SeekBar sb2;
	CheckBox sonido;
	Preferences pref;
	Button borrar;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before any findViewById call below, or the lookups find nothing.
        setContentView(R.layout.opciones);
        
		// Usamos adMob para mostrar publicidad
		AdView adView = (AdView)this.findViewById(R.id.adView);
		// Each banner gets its own listener and request.
		adView.setAdListener(new AdsListener());
		AdRequest mAdsRequest = new AdRequest();
		adView.loadAd(mAdsRequest);
		
		adView = (AdView)this.findViewById(R.id.adView2);
		adView.setAdListener(new AdsListener());
		mAdsRequest = new AdRequest();
		adView.loadAd(mAdsRequest);
        
        // Google analytics
        tracker = GoogleAnalyticsTracker.getInstance();
		// The tracker started here is later used by the delete-lineups button to record a page
		// view.
		tracker.start("UA-00000000-0", 30, this);
		
        // Preferences are loaded before any widget is restored, since every restore step below
        // reads from pref.
        pref = new Preferences(); // las preferencias del usuario
		pref.loadPreferences(this);
		
		// nombre de los colores de la equipación
        equipaciones = new int[7];
        // These resource ids are compared with pref.getColor1 and pref.getColor2 to find which
        // color toggle to check.
        equipaciones[0]= R.drawable.equipacion1;
        equipaciones[1]= R.drawable.equipacion2;
        equipaciones[2]= R.drawable.equipacion3;
        equipaciones[3]= R.drawable.equipacion4;
        equipaciones[4]= R.drawable.equipacion5;
        equipaciones[5]= R.drawable.equipacion6;
        equipaciones[6]= R.drawable.equipacion7;

        // porterías del jugador 1
        porterias1 = new int[7];
        porterias1[0]= R.drawable.goal11;
        porterias1[1]= R.drawable.goal12;
        porterias1[2]= R.drawable.goal13;
        porterias1[3]= R.drawable.goal14;
        porterias1[4]= R.drawable.goal15;
        porterias1[5]= R.drawable.goal16;
        porterias1[6]= R.drawable.goal17;

        // porterías del jugador 2
        porterias2 = new int[7];
        porterias2[0]= R.drawable.goal21;
        porterias2[1]= R.drawable.goal22;
        porterias2[2]= R.drawable.goal23;
        porterias2[3]= R.drawable.goal24;
        porterias2[4]= R.drawable.goal25;
        porterias2[5]= R.drawable.goal26;
        porterias2[6]= R.drawable.goal27;
        
        // botones de equipación de cada jugador
        equip1 = new ToggleButton[7];
        // The order of equip1 and equip2 must match equipaciones, porterias1 and porterias2,
        // because only the index links a button to its drawables.
        equip1[0]= (ToggleButton) findViewById(R.id.Equipacion01Jugador1);
        equip1[1]= (ToggleButton) findViewById(R.id.Equipacion02Jugador1);
        equip1[2]= (ToggleButton) findViewById(R.id.Equipacion03Jugador1);
        equip1[3]= (ToggleButton) findViewById(R.id.Equipacion04Jugador1);
        equip1[4]= (ToggleButton) findViewById(R.id.Equipacion05Jugador1);
        equip1[5]= (ToggleButton) findViewById(R.id.Equipacion06Jugador1);
        equip1[6]= (ToggleButton) findViewById(R.id.Equipacion07Jugador1);

        equip2 = new ToggleButton[7];
        equip2[0]= (ToggleButton) findViewById(R.id.Equipacion01Jugador2);
        equip2[1]= (ToggleButton) findViewById(R.id.Equipacion02Jugador2);
        equip2[2]= (ToggleButton) findViewById(R.id.Equipacion03Jugador2);
        equip2[3]= (ToggleButton) findViewById(R.id.Equipacion04Jugador2);
        equip2[4]= (ToggleButton) findViewById(R.id.Equipacion05Jugador2);
        equip2[5]= (ToggleButton) findViewById(R.id.Equipacion06Jugador2);
        equip2[6]= (ToggleButton) findViewById(R.id.Equipacion07Jugador2);
        
        // Las tácticas de juego de cada combinación de jugadores.
        t1=(ToggleButton) findViewById(R.id.Tactica01Jugador1);
        t2=(ToggleButton) findViewById(R.id.Tactica02Jugador1);
        t3=(ToggleButton) findViewById(R.id.Tactica03Jugador1);
        t4=(ToggleButton) findViewById(R.id.Tactica01Jugador2);
        t5=(ToggleButton) findViewById(R.id.Tactica02Jugador2);
        t6=(ToggleButton) findViewById(R.id.Tactica03Jugador2);

        oyente = new listener(); // El oyente de los botones
		// All fourteen color toggles share oyente, which unchecks the rest of a player's group
		// when one is clicked.
		equip2[0].setOnClickListener(oyente);
		equip2[1].setOnClickListener(oyente);
		equip2[2].setOnClickListener(oyente);
		equip2[3].setOnClickListener(oyente);
		equip2[4].setOnClickListener(oyente);
		equip2[5].setOnClickListener(oyente);
		equip2[6].setOnClickListener(oyente);
		equip1[0].setOnClickListener(oyente);
		equip1[1].setOnClickListener(oyente);
		equip1[2].setOnClickListener(oyente);
		equip1[3].setOnClickListener(oyente);
		equip1[4].setOnClickListener(oyente);
		equip1[5].setOnClickListener(oyente);
		equip1[6].setOnClickListener(oyente);

		sonido = (CheckBox) findViewById(R.id.checkBoxSonido);
        // The RadioGroup listener records jugadores, while the per-button listeners set below
        // relabel the tactics; both run on each change.
        RadioGroup op = (RadioGroup) findViewById(R.id.RadioGroup01);
        op.setOnCheckedChangeListener(this);
        // seleccionamos el número de jugadores guardados
        r1 = (RadioButton) findViewById(R.id.RadioButton01);
        r2 = (RadioButton) findViewById(R.id.RadioButton02);
        r3 = (RadioButton) findViewById(R.id.RadioButton03);
        r1.setOnCheckedChangeListener(oyente);
        r2.setOnCheckedChangeListener(oyente);
        r3.setOnCheckedChangeListener(oyente);
        
        // The listeners are attached before this, so checking a button here sets jugadores and
        // relabels t1 to t6 for that count, checking t1 and t4. If the saved count matches no
        // label, nothing is checked and the layout's labels stay.
        if (pref.getNumJugadores()==Integer.parseInt((String) r1.getText()))
        {
        	r1.setChecked(true);
        }
        else if (pref.getNumJugadores()==Integer.parseInt((String) r2.getText()))
        {
        	r2.setChecked(true);
        }
        else if (pref.getNumJugadores()==Integer.parseInt((String) r3.getText()))
        {
        	r3.setChecked(true);
        }
        
        // rellenamos las tácticas de cada jugador con las guardadas
        t1.setChecked(false);
        t2.setChecked(false);
        t3.setChecked(false);
        CharSequence tj1 = t1.getTextOn();
        CharSequence tj2 = t2.getTextOn();
        CharSequence tj3 = t3.getTextOn();
        
        // Each on-text is parsed into three digits and compared element by element with the saved
        // array; a label like "2-3-1" gives {2,3,1}. If none matches, no player 1 tactic is
        // checked.
        if (Arrays.equals(toIntArray(tj1),pref.getTactica1()))
        {
        	t1.setChecked(true);
        }
        else if (Arrays.equals(toIntArray(tj2),pref.getTactica1()))
        {
        	t2.setChecked(true);
        }
        else if (Arrays.equals(toIntArray(tj3),pref.getTactica1()))
        {
        	t3.setChecked(true);
        }

		// Click listeners are attached only after the restore.
		t1.setOnClickListener(oyente);
		t2.setOnClickListener(oyente);
		t3.setOnClickListener(oyente);
        
        // Same restore for player 2, matched against getTactica2.
        t4.setChecked(false);
        t5.setChecked(false);
        t6.setChecked(false);
        tj1 = t4.getTextOn();
        tj2 = t5.getTextOn();
        tj3 = t6.getTextOn();
        
        if (Arrays.equals(toIntArray(tj1),pref.getTactica2()))
        {
        	t4.setChecked(true);
        }
        else if (Arrays.equals(toIntArray(tj2),pref.getTactica2()))
        {
        	t5.setChecked(true);
        }
        else if (Arrays.equals(toIntArray(tj3),pref.getTactica2()))
        {
        	t6.setChecked(true);
        }
        
		t4.setOnClickListener(oyente);
		t5.setOnClickListener(oyente);
		t6.setOnClickListener(oyente);

		sb1 = (SeekBar) findViewById(R.id.SeekBar01);
		// Bar progress starts at 0 while the stored value starts at 1, so a saved speed of 5
		// becomes progress 4. The listener is attached after setProgress, so the label is set by
		// hand below.
		sb1.setProgress(pref.getVelocidad()-1);
		sb1.setOnSeekBarChangeListener(this);
		
		sb2 = (SeekBar) findViewById(R.id.SeekBar02);
		sb2.setProgress(pref.getDur()-1);
		sb2.setOnSeekBarChangeListener(this);

		tv = (TextView) findViewById(R.id.TextView03);
        tv.setText(String.valueOf(pref.getVelocidad()));
        tv2 = (TextView) findViewById(R.id.TextView05);
        tv2.setText(String.valueOf(pref.getDur()));

        // Checks the first toggle whose drawable id equals the saved color; with no match every
        // color toggle stays unchecked.
        for (int i = 0; i < equipaciones.length; i++) {
        	if (equipaciones[i]==pref.getColor1())
        	{
        		equip1[i].setChecked(true);
        		break;
        	}
        }
        for (int i = 0; i < equipaciones.length; i++) {
        	if (equipaciones[i]==pref.getColor2())
        	{
        		equip2[i].setChecked(true);
        		break;
        	}
        }
        
        sonido.setChecked(pref.getSonido());
        
        borrar = (Button) findViewById(R.id.botonBorrarAlineaciones);
        // Opens the BorrarAlineaciones screen and records the visit with the tracker started in
        // onCreate.
        borrar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        tracker.trackPageView("/BorrarAlineaciones");
				Intent menu = new Intent(Opciones.this,BorrarAlineaciones.class);
				startActivity(menu);
			}

        });
    }

    // Guardamos el cambio.
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The player count is taken from the checked button's label, so the labels must be plain
		// integers or parseInt throws.
		if (checkedId==r1.getId())
			{
			jugadores = Integer.parseInt((String) r1.getText());
			}
		else if (checkedId==r2.getId())
		{
		jugadores = Integer.parseInt((String) r2.getText());
		}
		else if (checkedId==r3.getId())
		{
		jugadores = Integer.parseInt((String) r3.getText());
		}
		
		Log.d("Opciones","ha cambiado la seleccion:"+jugadores);
		
	}
	
	/**
	 * Maps 0-based progress to a 1-based value and shows it: progress 0 displays 1, progress 9
	 * displays 10.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		if (seekBar==sb1)
		{
			velocidad = progress+1;
			tv.setText(Integer.toString(velocidad));
		}
		else
		if (seekBar==sb2)
			{
			tiempo = progress+1;
			tv2.setText(Integer.toString(tiempo));
			}
	}
	
	// oyente de los botones de configuración. Escribimos en los botones
	// las tácticas que corresponden al número de jugadores.
	class listener implements OnClickListener,CompoundButton.OnCheckedChangeListener {

		/**
		 * A ToggleButton flips its own state before onClick runs, so clicking an already-checked
		 * toggle unchecks it; the explicit setChecked(true) checks it again, keeping one button
		 * checked per group.
		 */
		public void onClick(View boton) {
			//hay que hacerlo con un switch
			if (boton.getId()==R.id.Tactica01Jugador1)
			{
				t1.setChecked(true);
				t2.setChecked(false);
				t3.setChecked(false);
			}
			else if (boton.getId()==R.id.Tactica02Jugador1)
			{
				t2.setChecked(true);
				t1.setChecked(false);
				t3.setChecked(false);
			}
			else if (boton.getId()==R.id.Tactica03Jugador1)
			{
				t3.setChecked(true);
				t2.setChecked(false);
				t1.setChecked(false);
			}
			else if (boton.getId()==R.id.Tactica01Jugador2)
			{
				t4.setChecked(true);
				t5.setChecked(false);
				t6.setChecked(false);
			}
			else if (boton.getId()==R.id.Tactica02Jugador2)
			{
				t5.setChecked(true);
				t4.setChecked(false);
				t6.setChecked(false);
			}
			else if (boton.getId()==R.id.Tactica03Jugador2)
			{
				t6.setChecked(true);
				t4.setChecked(false);
				t5.setChecked(false);
			}			
			else if (boton.getId()==R.id.Equipacion01Jugador1)
			{
				// Clears all seven of player 1's colors, then checks the clicked one.
				for (int i = 0; i < equip1.length; i++) {
				equip1[i].setChecked(false);	
				}
				equip1[0].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion02Jugador1)
			{
				for (int i = 0; i < equip1.length; i++) {
					equip1[i].setChecked(false);	
				}
				equip1[1].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion03Jugador1)
			{
				for (int i = 0; i < equip1.length; i++) {
				equip1[i].setChecked(false);	
				}
				equip1[2].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion04Jugador1)
			{
				for (int i = 0; i < equip1.length; i++) {
				equip1[i].setChecked(false);	
				}
				equip1[3].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion05Jugador1)
			{
				for (int i = 0; i < equip1.length; i++) {
				equip1[i].setChecked(false);	
				}
				equip1[4].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion06Jugador1)
			{
				for (int i = 0; i < equip1.length; i++) {
				equip1[i].setChecked(false);	
				}
				equip1[5].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion07Jugador1)
			{
				for (int i = 0; i < equip1.length; i++) {
				equip1[i].setChecked(false);	
				}
				equip1[6].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion01Jugador2)
			{
				// Same exclusivity for player 2's colors, using equip2.
				for (int i = 0; i < equip2.length; i++) {
				equip2[i].setChecked(false);	
				}
				equip2[0].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion02Jugador2)
			{
				for (int i = 0; i < equip2.length; i++) {
				equip2[i].setChecked(false);	
				}
				equip2[1].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion03Jugador2)
			{
				for (int i = 0; i < equip2.length; i++) {
				equip2[i].setChecked(false);	
				}
				equip2[2].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion04Jugador2)
			{
				for (int i = 0; i < equip2.length; i++) {
				equip2[i].setChecked(false);	
				}
				equip2[3].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion05Jugador2)
			{
				for (int i = 0; i < equip2.length; i++) {
				equip2[i].setChecked(false);	
				}
				equip2[4].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion06Jugador2)
			{
				for (int i = 0; i < equip2.length; i++) {
				equip2[i].setChecked(false);	
				}
				equip2[5].setChecked(true);				
			}
			else if (boton.getId()==R.id.Equipacion07Jugador2)
			{
				for (int i = 0; i < equip2.length; i++) {
				equip2[i].setChecked(false);	
				}
				equip2[6].setChecked(true);				
			}
		}

		/**
		 * Fires for both checking and unchecking. The marcado test ensures that only the newly
		 * selected radio button rewrites the texts. Each change resets both players to their first
		 * tactic.
		 */
		@Override
		public void onCheckedChanged(CompoundButton boton, boolean marcado) {
			
			if (boton.getId()==R.id.RadioButton01&& marcado)
			{
				//hay que escribir las tacticas en los botones
				t1.setTextOn(getString(R.string.J4Tactica1));
				// On-text and off-text are set to the same formation so the label doesn't change
				// with the check state; tactica1 and tactica2 read the on-text.
				t2.setTextOn(getString(R.string.J4Tactica2));
				t3.setTextOn(getString(R.string.J4Tactica3));
				t1.setTextOff(getString(R.string.J4Tactica1));
				t2.setTextOff(getString(R.string.J4Tactica2));
				t3.setTextOff(getString(R.string.J4Tactica3));
				// Checking t1 and t4 leaves one checked tactic per player, which tactica1 and
				// tactica2 need when the screen is left.
				t1.setChecked(true);
				t2.setChecked(false);
				t3.setChecked(false);	
				t4.setTextOn(getString(R.string.J4Tactica1));
				t5.setTextOn(getString(R.string.J4Tactica2));
				t6.setTextOn(getString(R.string.J4Tactica3));
				t4.setTextOff(getString(R.string.J4Tactica1));
				t5.setTextOff(getString(R.string.J4Tactica2));
				t6.setTextOff(getString(R.string.J4Tactica3));
				t4.setChecked(true);
				t5.setChecked(false);
				t6.setChecked(false);
				// Requests a redraw of the table that holds the relabeled toggles.
				findViewById(R.id.TableLayout01).postInvalidate();
			}
			else if (boton.getId()==R.id.RadioButton02&& marcado)
			{
				//hay que escribir las tacticas en los botones
				t1.setTextOn(getString(R.string.J6Tactica1));
				// Same relabeling as above, with the J6 formation strings.
				t2.setTextOn(getString(R.string.J6Tactica2));
				t3.setTextOn(getString(R.string.J6Tactica3));
				t1.setTextOff(getString(R.string.J6Tactica1));
				t2.setTextOff(getString(R.string.J6Tactica2));
				t3.setTextOff(getString(R.string.J6Tactica3));
				t1.setChecked(true);
				t2.setChecked(false);
				t3.setChecked(false);	
				t4.setTextOn(getString(R.string.J6Tactica1));
				t5.setTextOn(getString(R.string.J6Tactica2));
				t6.setTextOn(getString(R.string.J6Tactica3));
				t4.setTextOff(getString(R.string.J6Tactica1));
				t5.setTextOff(getString(R.string.J6Tactica2));
				t6.setTextOff(getString(R.string.J6Tactica3));
				t4.setChecked(true);
				t5.setChecked(false);
				t6.setChecked(false);	
				findViewById(R.id.TableLayout01).postInvalidate();
			}
			else if (boton.getId()==R.id.RadioButton03&& marcado)
			{
				//hay que escribir las tacticas en los botones
				t1.setTextOn(getString(R.string.J8Tactica1));
				// Same relabeling again, with the J8 formation strings.
				t2.setTextOn(getString(R.string.J8Tactica2));
				t3.setTextOn(getString(R.string.J8Tactica3));
				t1.setTextOff(getString(R.string.J8Tactica1));
				t2.setTextOff(getString(R.string.J8Tactica2));
				t3.setTextOff(getString(R.string.J8Tactica3));				
				t1.setChecked(true);
				t2.setChecked(false);
				t3.setChecked(false);
				t4.setTextOn(getString(R.string.J8Tactica1));
				t5.setTextOn(getString(R.string.J8Tactica2));
				t6.setTextOn(getString(R.string.J8Tactica3));
				t4.setTextOff(getString(R.string.J8Tactica1));
				t5.setTextOff(getString(R.string.J8Tactica2));
				t6.setTextOff(getString(R.string.J8Tactica3));
				t4.setChecked(true);
				t5.setChecked(false);
				t6.setChecked(false);
				findViewById(R.id.TableLayout01).postInvalidate();
			}
		}
	}

	// obtenemos la equipación o la portería que corresponde al botón
	// seleccionado de cada jugador; 0 si no hay ninguno seleccionado.
	private int equipacion2() {
		// Returns the entry of the first checked toggle, so the result stays valid even if more
		// than one were checked.
		for (int i = 0; i < equip2.length; i++) {
		if (equip2[i].isChecked())
		{
		return equipaciones[i];
		}
		}
		return 0;
	}
	
	/**
	 * Uses the same index as equipacion2 so the saved color and goal drawables stay a matching
	 * pair.
	 */
	private int porteria2() {
		for (int i = 0; i < equip2.length; i++) {
		if (equip2[i].isChecked())
		{
		return porterias2[i];
		}
		}
		return 0;
	}
	
	/**
	 * Player 1 counterpart of equipacion2, returning 0 when no color toggle is checked.
	 */
	private int equipacion1() {
		for (int i = 0; i < equip1.length; i++) {
		if (equip1[i].isChecked())
		{
		return equipaciones[i];
		}
		}
		return 0;
	}
	
	/**
	 * Player 1 counterpart of porteria2, indexed the same way as equipacion1.
	 */
	private int porteria1() {
		for (int i = 0; i < equip1.length; i++) {
		if (equip1[i].isChecked())
		{
		return porterias1[i];
		}
		}
		return 0;
	}


	/**
	 * Reads the on-text of the first checked toggle among t1 to t3; it needs one of them to be
	 * checked, since tact stays null otherwise.
	 */
	private int[] tactica1() {
		int[] res = new int[3];
		CharSequence tact = null;
		if (t1.isChecked())
		{
			tact = t1.getTextOn();
		}
		else if (t2.isChecked())
			{
				tact = t2.getTextOn();
			}
			else if (t3.isChecked())
				{
					tact = t3.getTextOn();
				}

		// Digits are read at positions 0, 2 and 4, so the label must be three single digits each
		// followed by one separator, for example "1-2-1" giving {1,2,1}.
		res[0] = Integer.parseInt(""+tact.charAt(0));
		res[1] = Integer.parseInt(""+tact.charAt(2));
		res[2] = Integer.parseInt(""+tact.charAt(4));

		return res;
	}

	/**
	 * Player 2 counterpart of tactica1, reading t4 to t6 with the same one-checked requirement.
	 */
	private int[] tactica2() {
		int[] res = new int[3];
		CharSequence tact = null;
		if (t4.isChecked())
		{
			tact = t4.getTextOn();
		}
		else if (t5.isChecked())
			{
				tact = t5.getTextOn();
			}
			else if (t6.isChecked())
				{
					tact = t6.getTextOn();
				}
		res[0] = Integer.parseInt(""+tact.charAt(0));
		res[1] = Integer.parseInt(""+tact.charAt(2));
		res[2] = Integer.parseInt(""+tact.charAt(4));
		return res;
	}
	
    /**
     * Uses the same 0, 2, 4 digit layout as tactica1, so saved arrays and labels can be compared
     * with Arrays.equals.
     */
    private int[] toIntArray(CharSequence cs) {
		int[] res = new int[3];
        
		res[0]= Integer.parseInt(""+cs.charAt(0));
		res[1]= Integer.parseInt(""+cs.charAt(2));
		res[2]= Integer.parseInt(""+cs.charAt(4));

		return res;
	}

	@Override
    public void onBackPressed() {
    	// Saving runs after the superclass has handled Back; the widget fields are still readable
    	// at this point.
    	super.onBackPressed();
    	// Jugadores comes from the radio listener, not from re-reading the radio buttons.
    	pref.setNumJugadores(jugadores);
        // Adds back the 1 subtracted when the bars were restored, so a bar at progress 4 saves 5.
        pref.setVelocidad(sb1.getProgress()+1);
        pref.setDuracion(sb2.getProgress()+1);
        pref.setTactica1(tactica1());
        pref.setTactica2(tactica2());
        // Each player's color and goal drawable are saved as one pair taken from the same toggle
        // index; either is 0 if no toggle is checked.
        pref.setColor1(equipacion1(),porteria1());
        pref.setColor2(equipacion2(),porteria2());
        pref.setSonido(sonido.isChecked());
        // Until this call the setters above have written nothing to storage.
        pref.storePreferences(this);
    } 

	/**
	 * OnSeekBarChangeListener requires these; values are only handled in onProgressChanged.
	 */
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
