/*
 * Renders a table-soccer game on a SurfaceView and turns touches into calls on the Test model. The
 * surface callbacks start and stop a Hilo thread and pass the screen size to Test. Test then
 * supplies the field origin, field size and event list used by the drawing code. onDraw rereads
 * the mode, player positions, selection flags and team colours from Test on every call, then
 * layers background, goals, players, events, ball and overlays. onTouchEvent updates the shared
 * points ini, med and fin so that the drag line and shot arrow follow the finger, and setSegPos
 * swaps the countdown that onDraw shows in POSESION. setTest must be called before the surface is
 * created or any touch arrives, because both paths dereference test.
 */
package com.renronor.tronsoccer.graficos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.renronor.tronsoccer.Coordenadas;
import com.renronor.tronsoccer.Jugador;
import com.renronor.tronsoccer.Preferences;
import com.renronor.tronsoccer.R;
import com.renronor.tronsoccer.Test;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * SurfaceView that paints the state held by Test. Drawing is driven by a Hilo thread created per
 * surface. Touches are interpreted according to test.getModo(): ANADIR_JUGADORES new player,
 * EDITAR_JUGADORES selection, POSESION shot, EDITAR_JUGADOR editing.
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Recreated in every surfaceCreated and stopped and joined in surfaceDestroyed; onTouchEvent
	 * locks on its surface holder.
	 */
	private Hilo hilo;
	private Test test;
	/**
	 * Player picked on touch-down in EDITAR_JUGADORES and kept until the release that finishes the
	 * edit in EDITAR_JUGADOR, then set back to null.
	 */
	private Jugador seleccion;
	/**
	 * Starts at 1, is passed to test.seleccionar, and goes up by one after each player added in
	 * ANADIR_JUGADORES.
	 */
	int turno;
	private Paint pintura;
	/**
	 * Drag points: ini is the touch-down point, med follows the finger for the drawn line, and fin
	 * is the release point, which in POSESION is also the target that aims the arrow.
	 */
	private Coordenadas ini, fin, med;
	public Context context;
	/**
	 * tam is the surface size sent to Test; tam_campo and ini_campo are the field size and
	 * top-left corner read back from Test for zones, field and goals.
	 */
	private Coordenadas tam, tam_campo, ini_campo;
	/**
	 * sel is the ring drawn over selected players; tiempo is the possession countdown, replaced
	 * whenever the count restarts or changes.
	 */
	private AnimationDrawable sel, tiempo;
	/**
	 * Refreshed through test.actualizarEventosVisibles on every frame in JUGAR or POSESION.
	 */
	private ArrayList<EventoGrafico> events;
	/**
	 * Activation animations queued by addAnimacionActivacionEvento; each is removed once it shows
	 * its last frame.
	 */
	private ArrayList<EventoGrafico> eventsActivados;
	/**
	 * Loaded in both constructors; supplies the drawable ids of the two goals.
	 */
	private Preferences pref= new Preferences();
	boolean add = false;
	/**
	 * True from touch-down to release in POSESION; while true, onDraw draws the aiming arrow from
	 * the ball towards fin.
	 */
	private boolean disparando;
	private int segPosesion=0;

	/**
	 * Loads both animations and registers this view as their callback so that their frame changes
	 * request redraws, then registers for surface callbacks.
	 */
	public Panel(Context context) {
		super(context);

		this.context = context;
		ini = new Coordenadas();
		fin = new Coordenadas();
		med = new Coordenadas();
		tam = new Coordenadas();
		tam_campo = new Coordenadas();
		ini_campo = new Coordenadas();

		tiempo = (AnimationDrawable) context.getResources().getDrawable(
				R.drawable.tmp0);
		
		sel = (AnimationDrawable) context.getResources().getDrawable(
				R.drawable.seleccion);
		sel.setCallback(this);
		tiempo.setCallback(this);

		getHolder().addCallback(this);

		hilo = new Hilo(getHolder(), this);

		turno = 1;
		add = false;

		pintura = new Paint();
		pintura.setColor(Color.WHITE);
		pintura.setAntiAlias(true);
		pintura.setStrokeWidth(2);
		pintura.setStrokeCap(Paint.Cap.ROUND);
		pintura.setStyle(Paint.Style.FILL);
		pintura.setTextSize(16);

		setFocusable(true);
		eventsActivados = new ArrayList <EventoGrafico> ();
		pref.loadPreferences(context);
	}

	/**
	 * Layout constructor with the same setup as the other one, except that hilo is left unset
	 * until surfaceCreated assigns it.
	 */
	public Panel(Context context, AttributeSet atrs) {
		super(context, atrs);

		ini = new Coordenadas();
		fin = new Coordenadas();
		med = new Coordenadas();
		tam = new Coordenadas();
		tam_campo = new Coordenadas();
		ini_campo = new Coordenadas();

		this.context = context;

		sel = (AnimationDrawable) this.context.getResources().getDrawable(
				R.drawable.seleccion);
		tiempo = (AnimationDrawable) this.context.getResources().getDrawable(
				R.drawable.tmp0);
		
		sel.setCallback(this);
		tiempo.setCallback(this);

		getHolder().addCallback(this);

		turno = 1;
		add = false;

		pintura = new Paint();
		pintura.setColor(Color.WHITE);
		pintura.setAntiAlias(true);
		pintura.setStrokeWidth(2);
		pintura.setStrokeCap(Paint.Cap.ROUND);
		pintura.setStyle(Paint.Style.FILL);
		pintura.setTextSize(16);

		setFocusable(true);
		eventsActivados = new ArrayList <EventoGrafico> ();
		pref.loadPreferences(this.context);
		
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/*
	 * @param Test modelo a establecer
	 */
	public void setTest(Test test) {
		this.test = test;
	}

	/*
	 * Llama a la función mover del test
	 */
	public void moverEntidades() {
		test.mover();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * The view size is read here, once the surface exists, and the field geometry and events are
	 * read back from Test only after setTamPant has passed that size on.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("Hilo", "intentamos arrancar el hilo");
		// A new Hilo each time, so a surface recreated after surfaceDestroyed gets a running
		// thread again.
		hilo = new Hilo(getHolder(), this);
		hilo.setRunning(true);
		hilo.start();
		sel.start();
		tam.setXY(getWidth(), getHeight());
		Log.d("futbolito", "ancho y alto" + tam.getX() + "," + tam.getY());
		test.setTamPant(tam);
		tam_campo = test.getTamCampo();
		ini_campo = test.getInicampo();
		events = test.getEventos();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d("Hilo", "intentamos parar el hilo");
		// Clears the running flag, then waits for the thread to end, retrying the join after any
		// interruption, so the method returns only after the thread has finished.
		boolean retry = true;
		hilo.setRunning(false);
		while (retry) {
			try {
				hilo.join();
				retry = false;
			} catch (InterruptedException e) {

			}
		}
	}

	/*
	 * Dibuja el campo, los jugadores, los eventos y el balón
	 * 
	 * @param canvas donde se debe dibujar
	 */
	@Override
	public void onDraw(Canvas canvas) {

		// Mode decides the layers. Edit zones and the drag line are drawn in ANADIR_JUGADORES;
		// events, ball and shot arrow in JUGAR and POSESION; the possession countdown only in
		// POSESION; the drag line also in EDITAR_JUGADOR.
		int modo = test.getModo();

		// fondo
		NinePatchDrawable bg = (NinePatchDrawable) getResources().getDrawable(
				R.drawable.campo);
		if (bg != null) {
			// The background nine-patch is stretched over the whole view.
			bg.setBounds(0, 0, getWidth(), getHeight());
			bg.draw(canvas);
		}

		// dibujo zonas edicion
		if (modo == Test.ANADIR_JUGADORES) {
			dibujarZonasEdicion(canvas);
		}
		
		dibujarPorterias(canvas);
		
		// jugadores equipo1
		Coordenadas[][] coord = test.getJugadoresE1();

		boolean[] seleccionado = test.getSeleccionE1();

		// The colour value is a drawable resource id, decoded here into that team's player bitmap.
		int color = test.getColorE1();
		Bitmap helado = BitmapFactory.decodeResource(getResources(),
				R.drawable.helado);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), color);

		int x1 = 0;
		int y1 = 0;
		int x2 = 0;
		int y2 = 0;
		int j = 0;

		// Each entry is {centre, size}, and the bitmap is scaled into a rect centred on c[0].
		// Example: centre (100,200) and size (40,40) give (80,180,120,220).
		for (Coordenadas c[] : coord) {
			x1 = (int) (c[0].getX() - c[1].getX() / 2);
			y1 = (int) (c[0].getY() - c[1].getY() / 2);
			x2 = x1 + (int) c[1].getX();
			y2 = y1 + (int) c[1].getY();
			canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
					bitmap.getHeight()), new Rect(x1, y1, x2, y2), null);

			// seleccionado is indexed in step with coord, so it needs one flag per player.
			if (seleccionado[j++]) {
				int aux_x = (int) (c[0].getX() - sel.getIntrinsicWidth() / 2);
				int aux_y = (int) (c[0].getY() - sel.getIntrinsicHeight() / 2);
				sel.setBounds(aux_x, aux_y,
						aux_x + sel.getIntrinsicWidth(), aux_y
								+ sel.getIntrinsicHeight());
				sel.draw(canvas);
			}

			// While eq1Helado() is true, the helado bitmap is drawn at its natural size, centred
			// over every player of this team.
			if (test.eq1Helado()) {
				x1 = (int) (c[0].getX() - helado.getWidth() / 2);
				x2 = x1 + helado.getWidth();
				y1 = (int) (c[0].getY() - helado.getHeight() / 2);
				y2 = y1 + helado.getHeight();
				canvas.drawBitmap(helado, new Rect(0, 0, helado.getWidth(),
						helado.getHeight()), new Rect(x1, y1, x2, y2), null);
			}

		}

		// jugadores equipo2
		coord = test.getJugadoresE2();
		color = test.getColorE2();
		seleccionado = test.getSeleccionE2();
		// j restarts so that team 2's flags are indexed from 0.
		j = 0;
		bitmap = BitmapFactory.decodeResource(getResources(), color);

		for (Coordenadas c[] : coord) {
			x1 = (int) (c[0].getX() - c[1].getX() / 2);
			y1 = (int) (c[0].getY() - c[1].getY() / 2);
			x2 = x1 + (int) c[1].getX();
			y2 = y1 + (int) c[1].getY();
			canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(),
					bitmap.getHeight()), new Rect(x1, y1, x2, y2), null);

			if (seleccionado[j++]) {
				int aux_x = (int) (c[0].getX() - sel.getIntrinsicWidth() / 2);
				int aux_y = (int) (c[0].getY() - sel.getIntrinsicHeight() / 2);
				sel.setBounds(aux_x, aux_y,
						aux_x + sel.getIntrinsicWidth(), aux_y
								+ sel.getIntrinsicHeight());
				sel.draw(canvas);
			}
			
			if (test.eq2Helado()) {
				x1 = (int) (c[0].getX() - helado.getWidth() / 2);
				x2 = x1 + helado.getWidth();
				y1 = (int) (c[0].getY() - helado.getHeight() / 2);
				y2 = y1 + helado.getHeight();
				canvas.drawBitmap(helado, new Rect(0, 0, helado.getWidth(),
						helado.getHeight()), new Rect(x1, y1, x2, y2), null);
			}
		}

		if (modo == Test.JUGAR || modo == Test.POSESION) {
			// dibujo eventos
			events = test.actualizarEventosVisibles(events);
			
			Iterator <EventoGrafico> itr = events.iterator();
			while (itr.hasNext()) {
				EventoGrafico e = itr.next();
				
				if (e.Visible()) {
					Coordenadas p = e.getPosicion();
					Coordenadas t = e.getTamano();
	
					// Example: position (50,60) and size (20,10) give the rect (40,55,60,65).
					int x_1 = (int) (p.getX() - t.getX() / 2);
					int y_1 = (int) (p.getY() - t.getY() / 2);
					int x_2 = x_1 + (int) t.getX();
					int y_2 = y_1 + (int) t.getY();
					// IMAGEN is a bitmap and ANIMACION an animation; any other tipo draws nothing.
					if (e.getTipo() == EventoGrafico.IMAGEN) { // jpg
						bitmap = e.getImg();
						canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap
								.getWidth(), bitmap.getHeight()), new Rect(x_1,
								y_1, x_2, y_2), null);
	
					} else if (e.getTipo() == EventoGrafico.ANIMACION) { // anim
						AnimationDrawable anim = e.getAnim();
						anim.setCallback(this);
				        anim.setBounds(new Rect(x_1, y_1, x_2, y_2));
				        anim.start();
				        anim.draw(canvas);
					}
				}
			
				// animacion activar evento
				Iterator <EventoGrafico> itrActivados = eventsActivados.iterator();
				while (itrActivados.hasNext()) {
					EventoGrafico eg = itrActivados.next();
					
					Coordenadas p = eg.getPosicion();
					Coordenadas t = eg.getTamano();
	
					int x_1 = (int) (p.getX() - t.getX() / 2);
					int y_1 = (int) (p.getY() - t.getY() / 2);
					int x_2 = x_1 + (int) t.getX();
					int y_2 = y_1 + (int) t.getY();
					AnimationDrawable anim = eg.getAnimActivacion();
					anim.setCallback(this);
			        anim.setBounds(new Rect(x_1, y_1, x_2, y_2));
			        anim.start();
			        anim.draw(canvas);
					// A one-shot activation is dropped once it shows its last frame.
					if (anim.getCurrent() == anim.getFrame(anim.getNumberOfFrames() - 1)) {
						itrActivados.remove();
					}
				}
			}
		}

		// dibujar balón
		if (modo == Test.JUGAR || modo == Test.POSESION) {
			// Half of offsetB is subtracted from the ball centre to get the bitmap's top-left
			// corner. Example: ball (200,300) and offset (20,20) draw at (190,290).
			Coordenadas offset = test.offsetB();
			Coordenadas balon = test.getBalon();

			// Si estamos disparando, mostrar flecha
			if (disparando) { // flecha
				Bitmap flecha_original = BitmapFactory.decodeResource(
						getResources(), R.drawable.flecha);
				Bitmap flecha = rotarflecha(flecha_original, fin, balon);

				float x, y;
				// The corner of the rotated bitmap is chosen so that the arrow's tail sits on the
				// ball. With the target to the right, the left edge starts half the original arrow
				// height before the ball; otherwise the right edge ends that far past it. The same
				// rule applies vertically.
				if (balon.getX() < fin.getX()) {
					x = balon.getX() - flecha_original.getHeight() / 2;
				} else {
					x = balon.getX() - flecha.getWidth() + flecha_original.getHeight() / 2;
				}
				if (balon.getY() < fin.getY()) {
					y = balon.getY() - flecha_original.getHeight() / 2;
				} else {
					y = balon.getY() - flecha.getHeight() + flecha_original.getHeight() / 2;
				}
				canvas.drawBitmap(flecha, x, y, null);
			}

			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.balonp);

			canvas.drawBitmap(bitmap, balon.getX() - offset.getX() / 2, balon.getY()
					- offset.getY() / 2, null);
			if (modo == Test.POSESION) { // contador
				// tiempo contador de posesion
				x1 = (int) (balon.getX() - tiempo.getIntrinsicWidth() / 2);
				y1 = (int) (balon.getY() - tiempo.getIntrinsicHeight() / 2);
				x2 = x1 + tiempo.getIntrinsicWidth();
				y2 = y1 + tiempo.getIntrinsicHeight();
				tiempo.setBounds(x1, y1, x2, y2);
				tiempo.start();
				tiempo.draw(canvas);
				
				// When getSegPos() returns true, the countdown is reloaded from tmp0 so that it
				// starts over.
				if(test.getSegPos()) {
					tiempo= (AnimationDrawable) context.getResources().getDrawable(
							R.drawable.tmp0);
					tiempo.setCallback(this);
				
				}
			}
			
		}

		if (modo == Test.EDITAR_JUGADOR || modo == Test.ANADIR_JUGADORES) { // creando un nuevo jugador/editando uno
										// existente
			canvas.drawLine(ini.getX(), ini.getY(), med.getX(), med.getY(),
					pintura);
		}

	}

	/**
	 * Returns a rotated copy of the arrow. asin of the vertical offset over the distance gives an
	 * angle from -90 to 90 degrees, and a target to the right of ori turns it into 180 minus that
	 * angle. Example: ori (0,10) and destino (10,0) give y=10, hip≈14.14 and alpha 45, which
	 * becomes 135. If destino equals ori, hip is 0 and the angle is NaN.
	 */
	private Bitmap rotarflecha(Bitmap bitmap, Coordenadas destino, Coordenadas ori) {

		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		double hip = Coordenadas.distancia(ori, destino);

		double y = (double) ori.getY() - (double) destino.getY();
		double alpha = Math.asin(y / hip);
		
		
		Matrix matrix = new Matrix();
		float alphag = ((float) Math.toDegrees(alpha));
		
		if(destino.getX()>ori.getX()){
			alphag = 180 - alphag;
		}
		matrix.postRotate(alphag);
		return Bitmap.createBitmap(bitmap, 0, 0, w, h,
				matrix, true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Coordenadas touch = new Coordenadas();
		int modo = test.getModo();
		// Every update runs while holding the object returned by hilo.getSurfaceHolder(), so other
		// code that locks on it sees the points and selection in a consistent state. The event is
		// always consumed.
		synchronized (hilo.getSurfaceHolder()) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				if (modo == Test.ANADIR_JUGADORES || modo == Test.EDITAR_JUGADOR) {
					ini.setXY(event.getX(), event.getY());
					med.setXY(event.getX(), event.getY());
					fin.setXY(event.getX(), event.getY());
				} else if (modo == Test.EDITAR_JUGADORES) // fase seleccion
				{
					touch.setX(event.getX());
					touch.setY(event.getY());

					// The chosen player is kept until ACTION_UP. Lifting the finger with a
					// selection in EDITAR_JUGADORES moves to EDITAR_JUGADOR.
					seleccion = test.seleccionar(touch, turno);

				} else if (modo == Test.POSESION) {
					fin.setXY(event.getX(), event.getY());
					disparando = true;
				}

			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				if (modo == Test.ANADIR_JUGADORES || modo == Test.EDITAR_JUGADOR) {
					med.setXY(event.getX(), event.getY());
					add = true;
				} else if (modo == Test.POSESION) {
					fin.setXY(event.getX(), event.getY());
					disparando = true;
				}

			} else if (event.getAction() == MotionEvent.ACTION_UP)// levanta el
																	// dedo
			{
				// fin takes the release point in every mode before the mode-specific step runs.
				fin.setXY(event.getX(), event.getY());
				add = false;
				// Editing needs a player picked in EDITAR_JUGADORES. The selection is cleared
				// afterwards, so the next edit needs a new pick.
				if (seleccion != null && modo == Test.EDITAR_JUGADOR) { // modo=edicion
					// The edit is applied first, then the selection is dropped, and only then does
					// terminarEdicion run.
					test.editarJugador(ini, fin, seleccion);
					seleccion = null;
					test.terminarEdicion();
				} else if (modo == Test.ANADIR_JUGADORES) { // modo=nuevo
					test.nuevoJugador(ini, fin);
					turno++;
				} else if (modo == Test.POSESION) {
					fin.setXY(event.getX(), event.getY());
					disparando = false;
					// Shoots towards the release point and restarts the countdown animation from
					// tmp0.
					test.disparar(fin);
					
					tiempo = (AnimationDrawable) context.getResources().getDrawable(
							R.drawable.tmp0);
					tiempo.setCallback(this);
				} else if (modo == Test.EDITAR_JUGADORES && seleccion != null) {
						test.setModo(Test.EDITAR_JUGADOR);
				}

			}
			return true;
		}
	}

	/**
	 * Splits the field into three equal horizontal bands, red, blue and yellow, each with alpha
	 * 100 of 255. Example: top 50 and height 300 give bands 50–150, 150–250 and 250–350. pintura
	 * keeps the last colour set here.
	 */
	public void dibujarZonasEdicion(Canvas canvas) {
		float iniX = ini_campo.getX();
		float iniY = ini_campo.getY();
		float tamX = tam_campo.getX();
		float tamY = tam_campo.getY();

		pintura.setARGB(100, 255, 0, 0);
		canvas.drawRect(iniX, iniY, iniX + tamX, iniY + tamY
				/ 3, pintura);
		pintura.setARGB(100, 0, 0, 255);
		canvas.drawRect(iniX, iniY + tamY / 3, iniX + tamX,
				iniY + 2 * tamY / 3, pintura);
		pintura.setARGB(100, 255, 255, 0);
		canvas.drawRect(iniX, iniY + 2 * tamY / 3, iniX
				+ tamX, iniY + tamY, pintura);
	}

	/**
	 * Draws 16 stripes that alternate by even and odd index, the optional zones, a white border,
	 * the halfway line, and a centre circle whose radius is one fifth of the field width. The
	 * goals are drawn last, and pintura is left white and FILL.
	 */
	public void dibujarCampo(Canvas canvas, boolean zonaEdicion) {
		float iniX = ini_campo.getX();
		float iniY = ini_campo.getY();
		float tamX = tam_campo.getX();
		float tamY = tam_campo.getY();

		// dibujar campo
		int partes = 16;
		for (int i = 0; i < partes; i++) {
			if (Math.IEEEremainder(i, 2) == 0) {
				pintura.setColor(Color.rgb(30, 255, 104));
			} else {
				pintura.setColor(Color.rgb(40, 172, 30));
			}
			canvas.drawRect(iniX, iniY + i * (tamY / partes), iniX + tamX,
					iniY + (i + 1) * (tamY / partes), pintura);
		}

		if (zonaEdicion) {
			dibujarZonasEdicion(canvas);
		}

		pintura.setColor(Color.WHITE);

		// bordes
		canvas.drawLine(iniX, iniY, iniX + tamX, iniY, pintura);
		canvas.drawLine(iniX, iniY, iniX, iniY + tamY, pintura);
		canvas
				.drawLine(iniX, iniY + tamY, iniX + tamX, iniY + tamY,
						pintura);
		canvas
				.drawLine(iniX + tamX, iniY, iniX + tamX, iniY
						+ tamY, pintura);

		// linea central
		canvas.drawLine(iniX, iniY + tamY / 2, iniX + tamX,
				iniY + tamY / 2, pintura);

		// circulo central
		pintura.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(iniX + tamX / 2, iniY + tamY / 2,
				tamX / 5, pintura);

		pintura.setStyle(Paint.Style.FILL);

		dibujarPorterias(canvas);
		pintura.setColor(Color.WHITE);
	}

	/**
	 * Each goal is centred horizontally at the width Test gives it. The goal from getPorteria2
	 * sits on the top edge and the one from getPorteria1 on the bottom edge, each at its
	 * drawable's intrinsic height. Example: field x 0, width 400 and goal 100 span x 150 to 250.
	 */
	private void dibujarPorterias(Canvas canvas) {
		int portId = pref.getPorteria2();
		NinePatchDrawable drawableA = (NinePatchDrawable) getResources().getDrawable(portId);
		float x = ini_campo.getX() + (tam_campo.getX() - test.getPorteriaA()) / 2;
		if (drawableA != null) {
			drawableA.setBounds((int) x, (int) ini_campo.getY(), (int) (x + test.getPorteriaA()), (int) (ini_campo.getY() + drawableA.getIntrinsicHeight()));
			drawableA.draw(canvas);
		}
		
		// eje Y
		portId = pref.getPorteria1();
		NinePatchDrawable drawableB = (NinePatchDrawable) getResources().getDrawable(portId);
		x = ini_campo.getX() + (tam_campo.getX() - test.getPorteriaB()) / 2;
		if (drawableB != null) {
			drawableB.setBounds((int) x, (int) (ini_campo.getY() + tam_campo.getY() - drawableB.getIntrinsicHeight()), (int) (x + test.getPorteriaB()), (int) (ini_campo.getY() + tam_campo.getY()));
			drawableB.draw(canvas);
		}
		
	}

	public void iniciarAnimaciones() {

	}
	
	/**
	 * Accepts any non-null drawable, so redraw requests from sel, tiempo and the event animations
	 * that use this view as callback are honoured.
	 */
	@Override
    public boolean verifyDrawable(Drawable who)
    {
        return (who != null);
    }
	
	/**
	 * For a positive count, finds the drawable named tmp plus the count (3 gives tmp3) and makes
	 * it the countdown; zero or a negative count keeps the current one. If no such resource
	 * exists, getIdentifier returns 0 and getDrawable throws.
	 */
	public synchronized void setSegPos(int seg) {
		segPosesion=seg;
		if(segPosesion>0) {
			Log.d("pausa","intentamos abrir resource tiempo"+segPosesion);
			int id=getResources().getIdentifier("tmp"+segPosesion, "drawable", context.getPackageName());
			Log.d("pausa","id del resource tmp"+segPosesion+": "+id+"del paquete " + context.getPackageName());
			tiempo= (AnimationDrawable) context.getResources().getDrawable(id);
			tiempo.setCallback(this);
			segPosesion=0;
		}
	}

	/**
	 * Queued animations are drawn in JUGAR and POSESION at each event's position and size, until
	 * they reach their last frame.
	 */
	public void addAnimacionActivacionEvento(EventoGrafico eventoGrafico) {
		eventsActivados.add(eventoGrafico);
	}
	
}
