/*
 * Runs one match screen. A Panel view, linked through setTest, calls back into this activity to
 * draw and steer the game, and each coordinate is passed through a Conversor between the screen
 * and the Partido model's field units. The int field modo drives a state machine: players are
 * placed in ANADIR_JUGADORES, the ball moves in JUGAR or POSESION, OPCIONES shows the button
 * overlay, EDITAR_JUGADORES and EDITAR_JUGADOR retarget players, and FIN_PARTIDO ends the match.
 * Pausing and resuming always pair p.pausar/p.continuar with pausarCrono/continuarCrono, so the
 * chronometer skips the time spent paused. Buttons and the menu and back keys move between modes,
 * and modoAnterior remembers where to return.
 */
package com.renronor.tronsoccer;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renronor.tronsoccer.graficos.AlineacionesAdapter;
import com.renronor.tronsoccer.graficos.Conversor;
import com.renronor.tronsoccer.graficos.CustomDialog;
import com.renronor.tronsoccer.graficos.EventoGrafico;
import com.renronor.tronsoccer.graficos.Panel;
import com.renronor.tronsoccer.graficos.SoundManager;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the UI state for a single match. The Partido model in p owns the players, ball, events and
 * score, and this class converts coordinates, plays sounds and switches overlays around it.
 */
public class Test extends Activity implements View.OnClickListener {
	
	/**
	 * Custom view that draws the field and reads state back through the public getters below.
	 */
	Panel panel;
	/**
	 * Match model in field units. Any screen point must go through conversor before reaching it.
	 */
	Partido p;

	int numJugadores, velocidad, duracion, eq1, eq2;
	int[] tactica1, tactica2;
	/**
	 * Holds one of the mode constants below. Panel reads it through getModo and can change it
	 * through setModo.
	 */
	int modo;
	
	/**
	 * Values for modo and modoAnterior. mover only advances the simulation for JUGAR and POSESION.
	 */
	public static final int OPCIONES=1;
	public static final int ANADIR_JUGADORES=2;
	public static final int MENU_PRINCIPAL=3;
	public static final int JUGAR=4;
	public static final int EDITAR_JUGADORES=5;
	public static final int FIN_PARTIDO=6;
	public static final int POSESION=7;
	public static final int EDITAR_JUGADOR=8;
	
	/**
	 * Value of SystemClock.elapsedRealtime taken by the last pausarCrono. continuarCrono uses it
	 * to shift the chronometer base.
	 */
	private long auxtime;
	private Chronometer crono;
	private int jugadores;
	private TextView marcador1,marcador2;
	Button bcargar1, bcargar2, bguardar1, bguardar2, bhelp, bhelp2;
	Button bcontinuar, bedit1, bedit2;
	private AdView adView;
	private RelativeLayout botones, fondo;
	private boolean turno; //si true turno eq1, si false turno eq2
	private View infoPartido,infoJugadores1,infoJugadores2;
	private ImageView img_eq1, img_eq2;
	private TextView def1,def2,del1,del2,med1,med2;
	/**
	 * Mode to restore when the OPCIONES overlay closes, set each time the overlay is opened from
	 * play or placement.
	 */
	private int modoAnterior;
	private boolean sonido,eq1cargado,eq2cargado;
	/**
	 * Maps field coordinates to screen coordinates and back, with sizes converted separately by
	 * tamtoPant.
	 */
	Conversor conversor;
	private Animation animacion, animacion2, animacionFondo, animacionFondo2, animInfo, animInfo2;
	private Coordenadas tamJug; //tamaño en coordenadas de campo de un jugador
	private SoundManager smanager;
	private TextView tiempo;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These flags are set before super.onCreate so any callback during creation sees a fresh
		// placement state with team 1 to move.
		turno=true;
		eq1cargado=false;
		eq2cargado=false;
		auxtime = 0;
	    super.onCreate(savedInstanceState);
	    // The window feature must be requested before setContentView, or Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    animacion = AnimationUtils.loadAnimation(this, R.anim.anim_boton);
	    animacion2 = AnimationUtils.loadAnimation(this, R.anim.anim_boton2);
	    animacionFondo = AnimationUtils.loadAnimation(this, R.anim.anim_fondo);
	    animacionFondo2 = AnimationUtils.loadAnimation(this, R.anim.anim_fondo2);
	    animInfo = AnimationUtils.loadAnimation(this, R.anim.entrada_info);
	    animInfo2 = AnimationUtils.loadAnimation(this, R.anim.salida_info);
	    setContentView(R.layout.jugar);
	    // The button overlay is a second full-screen layer added over the jugar layout, so botones
	    // and fondo can be shown and hidden without touching the panel.
	    View more= getLayoutInflater().inflate(R.layout.jugar_botones, null);
	    addContentView(more, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
	    smanager=new SoundManager(this);
	    adView=(AdView)this.findViewById(R.id.adView1);
	    adView.setAdListener(new AdsListener());
	    AdRequest request=new AdRequest();
	    request.setTesting(true);
	    adView.loadAd(request);
	    infoPartido=findViewById(R.id.infoPartido);
	    // The score and clock bar stays hidden until a match actually starts.
	    infoPartido.setVisibility(View.INVISIBLE);
	    img_eq1=(ImageView)findViewById(R.id.equipo1);
	    img_eq2=(ImageView)findViewById(R.id.equipo2);
	    marcador1=(TextView)findViewById(R.id.marcador1);
	    marcador2=(TextView)findViewById(R.id.marcador2);
	    crono=(Chronometer)findViewById(R.id.chronometer);
	    crono.stop();
	    fondo=(RelativeLayout)findViewById(R.id.fondo);
	    botones=(RelativeLayout)findViewById(R.id.botones);
	    bcontinuar=(Button)findViewById(R.id.BotonContinuar);
	    bedit1=(Button)findViewById(R.id.BotonEditar1);
	    bedit2=(Button)findViewById(R.id.BotonEditar2);
	    bguardar1=(Button)findViewById(R.id.BotonGuardar1);
	    bguardar2=(Button)findViewById(R.id.BotonGuardar2);
	    bcargar1=(Button)findViewById(R.id.BotonCargar1);
	    bcargar2=(Button)findViewById(R.id.BotonCargar2);
	    bhelp=(Button)findViewById(R.id.howToButton);
	    bhelp2=(Button)findViewById(R.id.howToButton2);
	    panel=(Panel)findViewById(R.id.panel);
	    // The panel needs this activity before it draws, since every frame queries positions and
	    // modo from here.
	    panel.setTest(this);
	    bcontinuar.setOnClickListener(this);
	    bedit1.setOnClickListener(this);
	    bedit2.setOnClickListener(this);
	    bhelp.setOnClickListener(this);
	    bhelp2.setOnClickListener(this);
	    // Save opens a name dialog. On confirm, team 1's current lineup is stored under the typed
	    // name by p.guardarEquipo.
	    bguardar1.setOnClickListener(new View.OnClickListener(){
	    	public void onClick(View v) {
	    		View textEntryView = LayoutInflater.from(Test.this).inflate(R.layout.alertanombre, null);
	    		CustomDialog.Builder builder = new CustomDialog.Builder(Test.this);
	    		builder.setTitle(R.string.introducenombre);
	    		builder.setContentView(textEntryView);
	    		final EditText input1 = (EditText) textEntryView.findViewById(R.id.nombre);
	    		builder.setPositiveButton(R.string.guardar, new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int whichButton) {
	    				p.guardarEquipo(Partido.EQUIPO1, input1.getText().toString(), Test.this);
	    				dialog.dismiss();
	    			}
	    		});
	    		CustomDialog alert=builder.create();
		       	alert.show();
	    	}
	    });
	    // Same name dialog as bguardar1, but it stores team 2's lineup.
	    bguardar2.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		View textEntryView = LayoutInflater.from(Test.this).inflate(R.layout.alertanombre, null);
	    		CustomDialog.Builder builder = new CustomDialog.Builder(Test.this);
	    		builder.setTitle(R.string.introducenombre);
	    		builder.setContentView(textEntryView);
	    		final EditText input1 = (EditText) textEntryView.findViewById(R.id.nombre);
	    		builder.setPositiveButton(R.string.guardar, new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int whichButton) {
	    				p.guardarEquipo(Partido.EQUIPO2, input1.getText().toString(), Test.this);
	    				dialog.dismiss();
	    			}
	    		});
	    		CustomDialog alert=builder.create();
		       	alert.show();
	    	}
	    });
	    bcargar1.setOnClickListener(new View.OnClickListener() {
	    	// The dialog is kept in a field of this listener so the item callback, which runs
	    	// later, can close it through dismiss().
	    	CustomDialog alert;

	    	private void dismiss() {
	    		alert.dismiss();
	    	}

	        public void onClick(View view) {
	            final DataHelper dh = new DataHelper(Test.this);
	            // Only lineups saved for the current number of players are offered. An empty array
	            // falls through to the no-strategies message.
	            HashMap[] estrategias=dh.cargarEstrategias(p.getNJugadores());
	            if(estrategias.length>0){
	            	System.out.println("hemos encontrado "+estrategias.length+" estrategias");
	            	CustomDialog.Builder builder = new CustomDialog.Builder(Test.this);
	            	builder.setTitle(R.string.selectEstrategia);
	            	
	                AlineacionesAdapter adapter=new AlineacionesAdapter(estrategias, Test.this);
	                builder.setAdapter(adapter, new AdapterView.OnItemClickListener() {
	                	public void onItemClick(AdapterView<?> parent, View view,
	                            int item, long id) {
	                        // id is the saved id of the lineup picked. On success modoAnterior is
	                        // set to JUGAR, so Continuar starts the match from OPCIONES.
	                        if(p.cargarEquipo(Partido.EQUIPO1, (int) id, Test.this)){
	                            modoAnterior=JUGAR;
	                            modo=OPCIONES;
	                            //hay que comprobar que todo esta bien si quieres empezar
	                            System.out.println("equipos completos! a jugar!");
	                            // The ball's size in field units is taken from the drawable's
	                            // intrinsic pixel size.
	                            float x=getResources().getDrawable(R.drawable.balonp).getIntrinsicWidth();
	                            float y=getResources().getDrawable(R.drawable.balonp).getIntrinsicHeight();
	                            // pongo el balon en el centro
	                            p.newBalon(new Coordenadas(p.getCampo().getTamano().getX()/2,p.getCampo().getTamano().getY()/2), new Coordenadas(x,y));
	                            infoPartido.setVisibility(View.VISIBLE);
	                            // The clock is reset, started and at once paused. auxtime then
	                            // equals the new base, so when Continuar calls continuarCrono the
	                            // shown time starts from zero.
	                            crono.setBase(SystemClock.elapsedRealtime());
	                            crono.start();
	                            pausarCrono();
	                        }
	                        // Runs whether or not the load succeeded, so aparecerInfo will redraw
	                        // the info panel on the next turn change.
	                        turno=true;
	                        dismiss();
	                    }
	                });
	                // Assigned before show so dismiss() in the item callback has a dialog to
	                // close.
	                alert = builder.create();
	                alert.show();
	            }
	            else{
	            	CustomDialog.Builder builder = new CustomDialog.Builder(Test.this);
	            	builder.setMessage(R.string.noestrategias)
	            	       .setPositiveButton(R.string.ok_atras, new DialogInterface.OnClickListener() {
	            	           public void onClick(DialogInterface dialog, int id) {
	            	                dialog.cancel();
	            	           }
	            	       });
	            	
	            	CustomDialog alert = builder.create();
	            	alert.show();
	            }
	        }
	    });
	    
	    // Load for team 2, the same flow as bcargar1 with Partido.EQUIPO2.
	    bcargar2.setOnClickListener(new View.OnClickListener() {
	    	CustomDialog alert;

	    	private void dismiss() {
	    		alert.dismiss();
	    	}

	        public void onClick(View view) {
	        	final DataHelper dh = new DataHelper(Test.this);
	        	// Uses the same player-count filter as team 1.
	        	HashMap[] estrategias=dh.cargarEstrategias(p.getNJugadores());
	        	if(estrategias.length>0){
	        		System.out.println("hemos encontrado "+estrategias.length+" estrategias");
	        		CustomDialog.Builder builder = new CustomDialog.Builder(Test.this);
	        		builder.setTitle(R.string.selectEstrategia);
		            
	                AlineacionesAdapter adapter=new AlineacionesAdapter(estrategias, Test.this);
	                builder.setAdapter(adapter, new AdapterView.OnItemClickListener() {
	                	public void onItemClick(AdapterView<?> parent, View view,
	                            int item, long id) {
	                        // Same saved id and start-on-Continuar handling as for team 1.
	                        if(p.cargarEquipo(Partido.EQUIPO2, (int) id, Test.this)){
	                            modoAnterior=JUGAR;
	                            modo=OPCIONES;
	                            //hay que comprobar que todo esta bien si quieres empezar
	                            System.out.println("equipos completos! a jugar!");
	                            float x=getResources().getDrawable(R.drawable.balonp).getIntrinsicWidth();
	                            float y=getResources().getDrawable(R.drawable.balonp).getIntrinsicHeight();
	                            // pongo el balon en el centro
	                            p.newBalon(new Coordenadas(p.getCampo().getTamano().getX()/2,p.getCampo().getTamano().getY()/2), new Coordenadas(x,y));
	                            infoPartido.setVisibility(View.VISIBLE);
	                            // Same start-then-pause sequence as for team 1. The clock begins
	                            // counting only when Continuar resumes it.
	                            crono.setBase(SystemClock.elapsedRealtime());
	                            crono.start();
	                            pausarCrono();
	                        }
	                        turno=true;
	                        dismiss();
	                    }
	                });
	                alert = builder.create();
	                alert.show();
		        }
		        else{
		        	CustomDialog.Builder builder = new CustomDialog.Builder(Test.this);
		        	builder.setMessage(R.string.noestrategias)
		        	       .setPositiveButton(R.string.ok_atras, new DialogInterface.OnClickListener() {
		        	           public void onClick(DialogInterface dialog, int id) {
		        	                dialog.cancel();
		        	           }
		        	       });
		        	
		        	CustomDialog alert = builder.create();
		        	alert.show();
		        }
	        }
	    });
	    
	    
	    // The screen opens in placement mode. The menu key then offers loading lineups.
	    modo=ANADIR_JUGADORES;
	    
	    // Every match setting comes from stored preferences, read once here.
	    Preferences pref=new Preferences();
	    pref.loadPreferences(this);
	    numJugadores=pref.getNumJugadores();
	    velocidad= pref.getVelocidad();
	    duracion= pref.getDur();
	    tactica1=pref.getTactica1();
	    tactica2=pref.getTactica2();
	    eq1=pref.getColor1();
	    eq2=pref.getColor2();
	    sonido=pref.getSonido();
	    
	    Log.d("Test:","velocidad que nos llega"+velocidad);
	    
	    Log.d("Futbolito", "tama\u00f1o pantalla: "+panel.getHeight()+","+panel.getWidth());
	    // Conversor starts with screen and field both set to the panel's current size and origin
	    // (0,0). setTamPant later supplies the real size.
	    Coordenadas tam=new Coordenadas(panel.getWidth(), panel.getHeight());
	    conversor=new Conversor(tam, tam, new Coordenadas(0,0));
	    // Player size in field units is the kit drawable's intrinsic size, and tamJug is reused
	    // for every player added later.
	    float x=getResources().getDrawable(R.drawable.equipacion1).getIntrinsicWidth();
	    float y=getResources().getDrawable(R.drawable.equipacion1).getIntrinsicHeight();
	    tamJug=new Coordenadas(x,y);
	    x=getResources().getDrawable(R.drawable.balonp).getIntrinsicWidth();
	    float tamEvento=getResources().getDrawable(R.drawable.hielo1).getIntrinsicWidth();
	    // The fourth argument is the mean of ball width and player width, truncated to int. A ball
	    // of 20 and a player of 41 give (int) 30.5 = 30.
	    p=new Partido(
	    		numJugadores,
	    		velocidad,
	    		duracion,
	    		(int) ((x + (tamJug.getX()))/2),
	    		this,
	    		tactica1,
	    		tactica2,
	    		eq1,
	    		eq2,
	    		tamJug,
	    		tamEvento);
	    // The match model is the tick listener, so its timing follows the chronometer and stops
	    // whenever crono stops.
	    crono.setOnChronometerTickListener(p);
	    img_eq1.setImageResource(eq1);
		img_eq2.setImageResource(eq2);
		
		((ImageView)findViewById(R.id.eq1)).setImageResource(eq1);
		((ImageView)findViewById(R.id.eq2)).setImageResource(eq2);
		infoJugadores1=findViewById(R.id.infoJugadores1);
		infoJugadores2=findViewById(R.id.infoJugadores2);
		// Only team 1's counts show at first, matching turno = true.
		infoJugadores2.setVisibility(View.INVISIBLE);
		def1=(TextView)findViewById(R.id.def1);
		// Index 0 of each tactica array fills the def views, index 1 the med views and index 2 the
		// del views.
		def1.setText(Integer.toString(tactica1[0]));
		def2=(TextView)findViewById(R.id.def2);
		def2.setText(Integer.toString(tactica2[0]));
		del1=(TextView)findViewById(R.id.del1);
		del1.setText(Integer.toString(tactica1[2]));
		del2=(TextView)findViewById(R.id.del2);
		del2.setText(Integer.toString(tactica2[2]));
		med1=(TextView)findViewById(R.id.med1);
		med1.setText(Integer.toString(tactica1[1]));
		med2=(TextView)findViewById(R.id.med2);
		med2.setText(Integer.toString(tactica2[1]));
		
		// eq1 and eq2 are drawable resource ids, so each team's buttons carry that team's kit icon
		// on the left.
		bcargar1.setCompoundDrawablesWithIntrinsicBounds(eq1, 0, 0, 0);
		bcargar2.setCompoundDrawablesWithIntrinsicBounds(eq2, 0, 0, 0);
		bguardar1.setCompoundDrawablesWithIntrinsicBounds(eq1, 0, 0, 0);
		bguardar2.setCompoundDrawablesWithIntrinsicBounds(eq2, 0, 0, 0);
		bedit1.setCompoundDrawablesWithIntrinsicBounds(eq1, 0, 0, 0);
		bedit2.setCompoundDrawablesWithIntrinsicBounds(eq2, 0, 0, 0);
		
	}
	
	/**
	 * Advances the simulation only in JUGAR or POSESION. Whatever p.mover returns becomes the new
	 * mode, JUGAR or POSESION.
	 */
	public void mover(){
		if(modo==JUGAR||modo==POSESION)
			modo=p.mover();
	}
	
	/**
	 * Each row of the array holds a position at index 0 and a size at index 1. Both are
	 * overwritten with screen values before the array is returned to the panel.
	 */
	public Coordenadas[][] getJugadoresE1(){
		Coordenadas[][] coord=p.getE1().getCoord();
		for(Coordenadas[] c: coord){
			c[0]=conversor.toPantalla(c[0]);
			c[1]=conversor.tamtoPant(c[1]);
		}
		return coord;
	}
	
	
	/**
	 * Same conversion as getJugadoresE1, applied to team 2.
	 */
	public Coordenadas[][] getJugadoresE2(){
		Coordenadas[][] coord=p.getE2().getCoord();
		for(Coordenadas[] c: coord){
			c[0]=conversor.toPantalla(c[0]);
			c[1]=conversor.tamtoPant(c[1]);
		}
		return coord;
	}
	
	public int getColorE1(){
		return p.getE1().getColor();
	}

	public int getColorE2(){
		return p.getE2().getColor();
	}

	/**
	 * The touch point is moved to field units before p.seleccion. The result may be null, in which
	 * case nothing is logged and null goes back to the caller.
	 */
	public Jugador seleccionar(Coordenadas co, int turno){
		Jugador j=p.seleccion(conversor.toCampo(co));
		if(j!=null)
			Log.d("seleccion", "jugador: "+j.getPosicion().getX()+" "+j.getPosicion().getY());
		return j;
	}
	
	/**
	 * A drag from ini to fin adds a player for the team whose turn it is. When p.agregarJugador
	 * returns true, a dialog asks whether to start; otherwise the info panel is updated for the
	 * next turn.
	 */
	public void nuevoJugador(Coordenadas ini, Coordenadas fin){
		if(p.agregarJugador(conversor.toCampo(ini), conversor.toCampo(fin), tamJug)){
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
		       builder.setMessage(R.string.listo_jugar)
		              .setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
		                  public void onClick(DialogInterface dialog, int id) {
		                	  // pongo el balon en el centro
		                	  float x=getResources().getDrawable(R.drawable.balonp).getIntrinsicWidth();
		  				      float y=getResources().getDrawable(R.drawable.balonp).getIntrinsicHeight();
		                	  // The ball is placed at half the field's width and height. A 300 by
		                	  // 500 field puts it at (150, 250).
		                	  p.newBalon(new Coordenadas(p.getCampo().getTamano().getX()/2,p.getCampo().getTamano().getY()/2), new Coordenadas(x,y));
		                	  Log.d("balon", (p.getCampo().getTamano().getX()/2)+" "+p.getCampo().getTamano().getY());
		                	  // modo becomes JUGAR before the clock restarts, so the panel starts
		                	  // moving the ball on its next frame.
		                	  modo=JUGAR;
		                	  if(sonido){
		                		  smanager.playInicio();
		                	  }
		                	  crono.setBase(SystemClock.elapsedRealtime());
		                	  crono.start();
		                	  p.continuar();
		                	  infoPartido.setVisibility(View.VISIBLE);
		                	  infoJugadores1.setVisibility(View.INVISIBLE);
		                	  infoJugadores2.setVisibility(View.INVISIBLE);
		                      dialog.cancel(); 
		                  }
		              });
		       
		       CustomDialog alert = builder.create();
		       alert.show();
		}else{
			aparecerInfo();
		}	
	}
	
	/**
	 * Acts only when p's turn differs from the cached turno. It slides in the panel of the team
	 * now placing, slides out the other one, and fills in that team's remaining defender,
	 * midfielder and forward counts.
	 */
	private void aparecerInfo(){
		if(turno!=p.getTurno()){
	    	 //la info se puede ir cambiando
	    	 if(p.getTurno()){
	    		 infoJugadores1.setVisibility(View.VISIBLE);
	    		 infoJugadores1.startAnimation(animInfo);
	    		 infoJugadores2.startAnimation(animInfo2);
	    		 infoJugadores2.setVisibility(View.GONE);
	    		 Equipo e=p.getE1();
	    		 def1.setText(Integer.toString(e.defPorColocar()));
	    		 del1.setText(Integer.toString(e.delPorColocar()));
	    		 med1.setText(Integer.toString(e.medPorColocar()));
	    	 }
	    	 else{
	    		 infoJugadores2.setVisibility(View.VISIBLE);
	    		 infoJugadores2.startAnimation(animInfo);
	    		 infoJugadores1.startAnimation(animInfo2);
	    		 infoJugadores1.setVisibility(View.GONE);
	    		 Equipo e=p.getE2();
	    		 def2.setText(Integer.toString(e.defPorColocar()));
	    		 del2.setText(Integer.toString(e.delPorColocar()));
	    		 med2.setText(Integer.toString(e.medPorColocar()));
	    	 }
    		 // Caching the turn keeps repeated calls on the same turn from restarting the
    		 // animations.
    		 turno=p.getTurno();
        }
	}

	public int getModo(){
		return modo;
	}

	/**
	 * The ball position is returned in screen units, ready to draw.
	 */
	public Coordenadas getBalon() {
		return conversor.toPantalla(p.getBalon());
	}

	/**
	 * The target is converted to field units first, and the kick sound plays only when sound is
	 * enabled.
	 */
	public void disparar(Coordenadas fin) {
		p.disparar(conversor.toCampo(fin));
		if(sonido){
			smanager.playRandomKick();
		}
	}
	
	/**
	 * The ball offset is a size, so it uses tamtoPant, not toPantalla.
	 */
	public Coordenadas offsetB(){
		return conversor.tamtoPant(p.offsetB());
	}

	/**
	 * conversor takes the real screen size and returns the field size for p. The goal is set to a
	 * third of the screen width, so 900 px gives 300.
	 */
	public void setTamPant(Coordenadas tam) {
		p.setTamanocampo(conversor.setTamPant(tam));
		p.setPorteria((int) ((tam.getX())/3));
	}

	public Coordenadas getTamCampo() {
		return conversor.getTamCampo();
	}
	
	public Coordenadas getInicampo(){
		return conversor.getIniCampo();
	}

	public int getGol1() {
		return p.getGol1();
	}
	
	public int getGol2() {
		return p.getGol2();
	}
	
	/**
	 * Only the x part matters. The goal value is placed at y 0 and converted to screen units.
	 */
	public float getPorteria(){
		return conversor.toPantalla(new Coordenadas(p.getCampo().getPorteria(),0)).getX();
	}

	/**
	 * Stops the clock and sets FIN_PARTIDO, so mover no longer advances anything. A dialog then
	 * shows both kits and scores, and Volver closes the activity.
	 */
	public void finPartido() {
		crono.stop();
		modo=FIN_PARTIDO;
		if(sonido){
			smanager.playFin();
		}
		View finalView = LayoutInflater.from(Test.this).inflate(R.layout.alerta_fin, null);
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.terminado);
		builder.setContentView(finalView);
		ImageView eq1=(ImageView) finalView.findViewById(R.id.equipo1);
		eq1.setImageResource(p.getE1().getColor());
		ImageView eq2=(ImageView) finalView.findViewById(R.id.equipo2);
		eq2.setImageResource(p.getE2().getColor());
		TextView g1=(TextView) finalView.findViewById(R.id.goles1);
		g1.setText(String.valueOf(p.getGol1()));
		TextView g2=(TextView) finalView.findViewById(R.id.goles2);
		g2.setText(String.valueOf(p.getGol2()));
	       builder.setPositiveButton(R.string.volver, new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int whichButton) {
	               finish();
	        	   dialog.cancel();
	           }
	       });
	       CustomDialog alert = builder.create();
	       alert.show();
	}

	public boolean getSegPos() {
		return p.getSegPos();
	}
	
	public int getDSegPos(){
		return p.getDSegPos();
	}

	public void setModo(int m) {
		modo=m;
	}

	/**
	 * Continuar restores modoAnterior and resumes the model and the clock only if that mode was
	 * JUGAR or POSESION. Coming from placement it just hides the overlay.
	 */
	@Override
	public void onClick(View v) {
		
		Log.d("boton", "id del boton:"+v.getId());
		if(v.getId()==R.id.BotonContinuar){
			salidaBotones();
	        modo=modoAnterior;
	        if((modo==JUGAR)||(modo==POSESION)){
	        	//reanudamos la simulacion
	        	panel.setSegPos(p.continuar());
	        	p.continuar();
	        	continuarCrono();
	        }
        }
		else if(v.getId()==R.id.BotonEditar1){
			salidaBotones();
	        Log.d("botones", "Pulsamos sobre boton editar 1");
			modo=EDITAR_JUGADORES;
		}
        else if(v.getId()==R.id.BotonEditar2){
        	salidaBotones();
	        Log.d("botones", "Pulsamos sobre boton editar 2");
			modo=EDITAR_JUGADORES;
        }
        else if(v.getId()==R.id.howToButton||v.getId()==R.id.howToButton2){
        	CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setMessage(R.string.help)
			       .setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       });
			      
			      builder.setTitle(R.string.help_title);
			      CustomDialog alert = builder.create();
			      alert.show();
        }
	}

	/**
	 * Reopens the overlay after editing with Continuar and the save buttons, and Edit only for the
	 * team holding the ball. modo is set to JUGAR while modoAnterior stays unchanged.
	 */
	public void terminarEdicion() {
		entradaBotones();
		bcontinuar.setVisibility(View.VISIBLE);
		bguardar1.setVisibility(View.VISIBLE);
	    bguardar2.setVisibility(View.VISIBLE);
		if(p.getEquipoPosesion()==Partido.EQUIPO1){
			bedit1.setVisibility(View.VISIBLE);
	    }
		if(p.getEquipoPosesion()==Partido.EQUIPO2){
			bedit2.setVisibility(View.VISIBLE);
	    }
		modo=JUGAR;
	}
	
	/**
	 * Views are made visible before their enter animations start so the animations can be seen.
	 */
	private void entradaBotones(){
		botones.setVisibility(View.VISIBLE);
		fondo.setVisibility(View.VISIBLE);
        fondo.startAnimation(animacionFondo2);
		botones.startAnimation(animacion2);
	}
	
	/**
	 * Exit animations start first, and the views are set to GONE straight after.
	 */
	private void salidaBotones(){
		botones.startAnimation(animacion);
        fondo.startAnimation(animacionFondo);
        botones.setVisibility(View.GONE);
        fondo.setVisibility(View.GONE);
	}

	/**
	 * Gives the selected player a new start and end in field units, recomputes its speed from them
	 * and moves it to the new start. The selection flag is cleared first.
	 */
	public void editarJugador(Coordenadas ini, Coordenadas fin, Jugador seleccion) {
		seleccion.setSeleccionado(false);
		seleccion.setInicio(conversor.toCampo(ini));
		seleccion.setFin(conversor.toCampo(fin));
		seleccion.calcularVelocidad();
		seleccion.setPosicion(conversor.toCampo(ini));
	}

	public boolean[] getSeleccionE1(){
		return p.getE1().getSeleccion();
	}

	public boolean[] getSeleccionE2() {
		return p.getE2().getSeleccion();
	}

	/**
	 * Builds one EventoGrafico per model event, in the same order as p.getEventos.
	 * actualizarEventosVisibles depends on that order.
	 */
	public ArrayList<EventoGrafico> getEventos() {
		ArrayList<Evento> e=p.getEventos();
		ArrayList<EventoGrafico> eg=new ArrayList<EventoGrafico>();
		Iterator<Evento> itr=e.iterator();
		Evento event;
		while(itr.hasNext()){
			event=itr.next();
			Coordenadas c=conversor.toPantalla(event.getPosicion());
			Coordenadas tam=conversor.tamtoPant(event.getTamano());
			AnimationDrawable d=null;
			Bitmap b=null;
			
			// tipoImg IMAGEN gives a still Bitmap and ANIMACION an AnimationDrawable. Any other value
			// leaves both null. The name in getAnim must match a drawable resource in this
			// package.
			if(event.getTipoImg()==Evento.IMAGEN){
				// The event's anim name is looked up as a drawable in the com.renronor.tronsoccer
				// package and decoded as a Bitmap.
				b=BitmapFactory.decodeResource(getResources(), 
						panel.context.getResources().getIdentifier(event.getAnim(), 
								"drawable", "com.renronor.tronsoccer"));
			}else if(event.getTipoImg()==Evento.ANIMACION){
				Log.d("animacion evento:", event.getAnim());
				d=(AnimationDrawable) panel.context.getResources().getDrawable(
						panel.context.getResources().getIdentifier(event.getAnim(), 
								"drawable", "com.renronor.tronsoccer"));
			}
			EventoGrafico evg=new EventoGrafico(c, event.getTipoImg(), b , d, tam, event.getAnim());
			eg.add(evg);
		}
		return eg;
	}
	
	
	/**
	 * eg must come from getEventos over the same event list, since both iterators advance together
	 * and pairs are matched by position. A null list is returned unchanged.
	 */
	public ArrayList<EventoGrafico> actualizarEventosVisibles(ArrayList<EventoGrafico> eg){
		if(eg!=null){
			ArrayList<Evento> e=p.getEventos();
			Iterator<Evento> itr1=e.iterator();
			Iterator<EventoGrafico> itr2=eg.iterator();
			while(itr1.hasNext()){
				Evento e1=itr1.next();
				EventoGrafico e2=itr2.next();
				e2.setVisible(e1.visible());
				e2.setPosicion(conversor.toPantalla(e1.getPosicion()));
			}
			return eg;
		}else{
			return eg;
		}
	}
	
	public float getPorteriaA() {
		return conversor.toPantalla(new Coordenadas(p.getCampo().getPorteriaA(),0)).getX();
	}
	
	public float getPorteriaB() {
		return conversor.toPantalla(new Coordenadas(p.getCampo().getPorteriaB(),0)).getX();
	}

	/**
	 * The menu key opens or closes the pause overlay through pausarPartido, which always returns
	 * true.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) { 
	    return pausarPartido();
	}
	
	/**
	 * Toggles the overlay. During play it pauses the model and clock and offers save and edit.
	 * During placement it offers load and continue. If the overlay is already open it closes it
	 * and resumes play. In any other mode only entradaBotones runs and modo does not change.
	 */
	private boolean pausarPartido(){
		entradaBotones();
		if((modo==JUGAR)||(modo==POSESION)){
            p.pausar();
            pausarCrono();
            // Runs after the model and the clock are both paused.
            p.ajustarCuenta();
            bcontinuar.setVisibility(View.VISIBLE);
            bguardar1.setVisibility(View.VISIBLE);
    	    bguardar2.setVisibility(View.VISIBLE);
    	    // Loading is only offered during placement, and edit only to this pause's holder.
    	    bcargar1.setVisibility(View.GONE);
    	    bcargar2.setVisibility(View.GONE);
    	    bedit1.setVisibility(View.GONE);
    	    bedit2.setVisibility(View.GONE);
	        if(p.getEquipoPosesion()==Partido.EQUIPO1){
	        	bedit1.setVisibility(View.VISIBLE);
	        }
	        if(p.getEquipoPosesion()==Partido.EQUIPO2){
	        	bedit2.setVisibility(View.VISIBLE);
	        }
	        // The play mode is saved before switching, so Continuar or a second press returns to
	        // it.
	        modoAnterior=modo;
	        modo=OPCIONES;
		}else{
			if(modo==ANADIR_JUGADORES){
				bcargar1.setVisibility(View.VISIBLE);
		        bcargar2.setVisibility(View.VISIBLE);
		        bcontinuar.setVisibility(View.VISIBLE);
		        modoAnterior=modo;
		        modo=OPCIONES;
			}else{
				if(modo==OPCIONES){
					salidaBotones();
					modo=modoAnterior;
					if((modo==JUGAR)||(modo==POSESION)){
						//reanudamos la simulacion
			        	p.continuar();
			        	continuarCrono();
					}
				}
			}	
		}
		//si se devuelve true la operacion del boton del menu se realiza, de lo contrario no
		return true;
	}

	/**
	 * Records when the pause began, and continuarCrono needs that time to shift the base.
	 */
	private void pausarCrono() {
		this.auxtime=SystemClock.elapsedRealtime();
		crono.stop();
	}

	/**
	 * The base moves forward by the time spent paused. With base 1000, a pause at 5000 and a
	 * resume at 8000, the base becomes 4000 and the clock still reads 4000.
	 */
	private void continuarCrono() {
		crono.setBase(crono.getBase() + SystemClock.elapsedRealtime() - this.auxtime);
		crono.start();
	}

	/**
	 * Back steps out one level: overlay to previous mode, player list back to the overlay, single
	 * player back to the list. From other modes it pauses and asks to leave.
	 */
	@Override
	public void onBackPressed(){
        if(modo==OPCIONES){
            salidaBotones();
	        modo=modoAnterior;
	        if((modo==JUGAR)||(modo==POSESION)){
	        	//reanudamos la simulacion
	        	p.continuar();
	        	continuarCrono();
	        }
        }else{
        	if(modo==EDITAR_JUGADORES){
        		entradaBotones();
        		modo=OPCIONES;
        		bcontinuar.setVisibility(View.VISIBLE);
        		bguardar1.setVisibility(View.VISIBLE);
        	    bguardar2.setVisibility(View.VISIBLE);
        		if(p.getEquipoPosesion()==Partido.EQUIPO1){
        			bedit1.setVisibility(View.VISIBLE);
        	    }
        		if(p.getEquipoPosesion()==Partido.EQUIPO2){
        			bedit2.setVisibility(View.VISIBLE);
        	    }
        	}else{
        		// Clears the current selection and returns to choosing players.
        		if(modo==EDITAR_JUGADOR){
        			p.deseleccionar();
        			modo=EDITAR_JUGADORES;
        		}else{
        			// Pauses even outside play, so the clock stays frozen while the dialog is
        			// open.
        			p.pausar();
        			pausarCrono();
        			p.ajustarCuenta();
        			CustomDialog.Builder builder = new CustomDialog.Builder(this);
		       		builder.setMessage(R.string.seguro_salir)
				       		.setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
				       			public void onClick(DialogInterface dialog, int id) {
				                 	finish();
				                    dialog.cancel();
				           		}
				       		})
				       		.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				       			public void onClick(DialogInterface dialog, int id) {
				       				// modo is not changed on this path, so only a match that was
				       				// in play resumes when the player answers No.
				       				if((modo==JUGAR)||(modo==POSESION)){
				       					p.continuar();
				       					continuarCrono();
				       				}
				       				dialog.cancel();
				           		}
				       		});
				      
				      CustomDialog alert = builder.create();
				      alert.show();
        		}
        	}
        }
	}
	
	/**
	 * Ad loading stops, and the sound manager is stopped only when sound was enabled.
	 */
	@Override
    public void onDestroy() {
		adView.stopLoading();
		if(sonido)
			smanager.stop();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// Uses the same toggle as the menu key, so what happens on pause depends on the current
		// modo; a pause already open stays open, as the toggle would resume the match.
		if(modo!=OPCIONES)
			pausarPartido();
		super.onPause();
	}

	/**
	 * Reads both scores from the model and writes them to the score bar.
	 */
	public void actualizarMarcador() {
		marcador1.setText(Integer.toString(p.getGol1()));
		marcador2.setText(Integer.toString(p.getGol2()));
	}

	/**
	 * Only HIELO and PORTERIA make a sound, and any other type stays silent.
	 */
	public void sonidoEvento(int tipo) {
		if(sonido)
			switch(tipo){
			case Evento.HIELO:
				smanager.playHielo();
				break;
			case Evento.PORTERIA:
				smanager.playPorteria();
				break;
			}
	}

	/**
	 * Both frozen checks pass straight through to the team objects.
	 */
	public boolean eq1Helado() {
		return p.getE1().helado();
	}

	public boolean eq2Helado() {
		return p.getE2().helado();
	}

	public void gol() {
		if(sonido)
			smanager.playGoal();
	}

	/**
	 * Builds a graphic for an event being triggered, holding its idle animation d and its
	 * activation animation a. The size is taken from the activation animation's intrinsic size,
	 * and the panel plays it.
	 */
	public void activarEvento(Evento e) {
		//Lanza una animacion de activacion sobre el evento
		sonidoEvento(e.getTipo());
		
		Coordenadas c=conversor.toPantalla(e.getPosicion());
		Bitmap b=null;
		AnimationDrawable d= (AnimationDrawable) panel.context.getResources().getDrawable(
				panel.context.getResources().getIdentifier(e.getAnim(), "drawable", "com.renronor.tronsoccer"));
		AnimationDrawable a=(AnimationDrawable) this.getResources().getDrawable(
				panel.context.getResources().getIdentifier(e.getAnimActivacion(), "drawable", "com.renronor.tronsoccer"));
		Coordenadas tam=new Coordenadas(a.getIntrinsicWidth(), a.getIntrinsicHeight());
		panel.addAnimacionActivacionEvento(new EventoGrafico(c, e.getTipoImg(), b, d, a, tam, e.getAnim()));
	}

	/**
	 * Plays a random bounce sound, only when sound is enabled.
	 */
	public void rebote() {
		if(sonido)
			smanager.playRandomRebote();
	}

}
