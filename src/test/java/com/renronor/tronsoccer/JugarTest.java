/*
 * Drives the match activity Test under Robolectric the way a player would. abrir opens it from the
 * main menu, shows its window, and creates and then destroys the panel's surface, so fotogramas
 * can move and draw frames by hand. colocar places both teams by dragging on the panel, and
 * empezar also confirms the ready dialog. The tests then check modes, dialogs, score, chronometer
 * and saved lineups. Looper time passes through segundos, while two tests sleep in real time.
 */
package com.renronor.tronsoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renronor.tronsoccer.graficos.Panel;
import com.renronor.tronsoccer.graficos.Principal;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The match screen, opened from the main menu's Jugar, with the test doing the system's part. */
@RunWith(RobolectricTestRunner.class)
public class JugarTest {
	/** Team 1 plays 1-2-1 and team 2 2-1-1: each drag places the next player, turn by turn. */
	private static final float[][] COLOCACION = { { 40, 400 }, { 40, 70 }, { 40, 250 }, { 280, 70 },
			{ 280, 250 }, { 40, 200 }, { 40, 100 }, { 280, 400 } };

	private Context app;
	private ActivityController<Test> controlador;
	private Test test;
	private Panel panel;
	private Canvas canvas;

	/**
	 * Runs before each test, so every match opened reads a 2-1-1 team 2 and a duration of 1. The
	 * end-of-match test shows that 1 means one minute.
	 */
	@Before
	public void tacticaYMinutos() {
		app = RuntimeEnvironment.getApplication();
		Preferences pref = new Preferences();
		pref.loadPreferences(app);
		pref.setTactica2(new int[] { 2, 1, 1 });
		pref.setDuracion(1);
		pref.storePreferences(app);
	}

	private void abrir() {
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		principal.findViewById(R.id.BotonJugar).performClick();
		controlador = Robolectric.buildActivity(Test.class, shadowOf(principal).getNextStartedActivity()).setup();
		test = controlador.get();
		// The system's part: the window is shown (Robolectric leaves it gone, and the chronometer
		// only ticks in a visible window) and the surface is created.
		test.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		panel = (Panel) test.findViewById(R.id.panel);
		panel.surfaceCreated(panel.getHolder());
		// The test draws the frames itself, as Hilo does: move, then draw.
		panel.surfaceDestroyed(panel.getHolder());
		// The bitmap takes the panel's laid-out size. A zero width or height would make
		// createBitmap throw, so this relies on setup() having laid the panel out.
		canvas = new Canvas(Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888));
	}

	private void fotogramas(int n) {
		for (int i = 0; i < n; i++) {
			// Each frame moves and then draws, without any looper time passing. Tests count
			// frames, for example up to 40 for a shot to score.
			panel.moverEntidades();
			panel.onDraw(canvas);
		}
	}

	private void arrastrar(float x1, float y1, float x2, float y2) {
		// All three events share one timestamp. The panel sees a down, one move straight to the
		// end point and an up, and then one frame is drawn without moving entities.
		long t = SystemClock.uptimeMillis();
		panel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		panel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x2, y2, 0));
		panel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x2, y2, 0));
		panel.onDraw(canvas);
	}

	private void colocar(int desde, int hasta) {
		for (int i = desde; i < hasta; i++) {
			// Each route runs 30 pixels towards the nearer side line.
			float x = COLOCACION[i][0];
			// For example, index 0 drags from (40, 400) to (10, 400), and index 3 drags from (280,
			// 70) to (310, 70).
			arrastrar(x, COLOCACION[i][1], x < 160 ? x - 30 : x + 30, COLOCACION[i][1]);
		}
	}

	private void empezar() {
		abrir();
		// The last of the eight drags brings up the ready dialog. Its positive button starts play,
		// and one frame follows.
		colocar(0, COLOCACION.length);
		pulsar(R.id.positiveButton);
		fotogramas(1);
	}

	private void pulsar(int boton) {
		// performClick returns true only when a click listener ran, so this also checks that the
		// button is wired.
		assertTrue(ShadowDialog.getLatestDialog().findViewById(boton).performClick());
	}

	private void segundos(int n) {
		// Moves the main looper's clock forward n seconds and runs the chronometer ticks and
		// posted work due in that time, without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
	}

	private String texto(View raiz, int id) {
		return ((TextView) raiz.findViewById(id)).getText().toString();
	}

	private String texto(int id) {
		return texto(test.getWindow().getDecorView(), id);
	}

	private void menu() {
		// Plays the part of the menu key. The tests expect it to return true and to put the match
		// in OPCIONES mode.
		assertTrue(test.onPrepareOptionsMenu(null));
	}

	private void marcarGol() {
		// Drags from the ball's kickoff spot (160, 235) towards (165, 10) near the top line. The
		// 40-frame cap turns a miss into a failed assert instead of an endless loop.
		arrastrar(160, 235, 165, 10);
		for (int i = 0; i < 40 && test.getGol1() == 0; i++) {
			fotogramas(1);
		}
		assertEquals(1, test.getGol1());
	}

	/**
	 * Placement alternates teams, and the counters shown belong to the team whose turn is next.
	 */
	@org.junit.Test
	public void colocarAmbosEquiposHastaEmpezar() {
		abrir();
		assertEquals(Test.ANADIR_JUGADORES, test.getModo());
		colocar(0, 1);
		// Team 1 has placed its defender at y 400, so team 2's untouched 2-1-1 is shown.
		assertEquals("2", texto(R.id.def2));
		assertEquals("1", texto(R.id.med2));
		colocar(1, 2);
		// After team 2's first player, team 1's 1-2-1 shows 0 defenders and 2 midfielders left.
		assertEquals("0", texto(R.id.def1));
		assertEquals("2", texto(R.id.med1));
		colocar(2, 4);
		assertEquals(View.VISIBLE, test.findViewById(R.id.infoJugadores1).getVisibility());
		assertEquals("1", texto(R.id.med1));
		colocar(4, 8);
		// After all eight players the latest dialog asks to start.
		assertEquals(app.getString(R.string.listo_jugar), texto(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
		pulsar(R.id.positiveButton);
		assertEquals(Test.JUGAR, test.getModo());
		assertEquals(View.VISIBLE, test.findViewById(R.id.infoPartido).getVisibility());
		segundos(2);
		// Two looper seconds must move the chronometer off 00:00. This depends on abrir having
		// made the window visible.
		assertNotEquals("00:00", texto(R.id.chronometer));
	}

	@org.junit.Test
	public void unDisparoMarcaGolYElMarcadorSubeEnElSiguienteSegundo() {
		empezar();
		assertEquals(Test.POSESION, test.getModo());
		marcarGol();
		// After the goal the ball is back at the centre, x 160 and half the panel's height, yet
		// the scoreboard still reads 0 until the next second.
		assertEquals(new Coordenadas(160, panel.getHeight() / 2f).toString(), test.getBalon().toString());
		assertEquals("0", texto(R.id.marcador1));
		segundos(1);
		assertEquals("1", texto(R.id.marcador1));
		assertEquals("0", texto(R.id.marcador2));
	}

	@org.junit.Test
	public void elPartidoTerminaASusMinutosConElResultado() {
		empezar();
		marcarGol();
		// The frames used to score take no looper time, so the one-minute match must still be
		// running after 58 seconds and over by 62.
		segundos(58);
		assertNotEquals(Test.FIN_PARTIDO, test.getModo());
		segundos(4);
		assertEquals(Test.FIN_PARTIDO, test.getModo());
		View fin = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals(app.getString(R.string.terminado), texto(fin, R.id.title));
		assertEquals("1", texto(fin, R.id.goles1));
		assertEquals("0", texto(fin, R.id.goles2));
		pulsar(R.id.positiveButton);
		assertTrue(test.isFinishing());
	}

	@org.junit.Test
	public void unSaqueQueEsperaMasDeDiezSegundosSePausaYContinua() throws InterruptedException {
		empezar();
		// The wait is a real 11-second sleep rather than looper time. One frame afterwards lets
		// the match react before the menu and Continuar must bring back POSESION.
		Thread.sleep(11000);
		fotogramas(1);
		menu();
		test.findViewById(R.id.BotonContinuar).performClick();
		assertEquals(Test.POSESION, test.getModo());
	}

	@org.junit.Test
	public void dejarLaAppEnUnaPausaNoReanudaElPartido() {
		empezar();
		menu();
		String reloj = texto(R.id.chronometer);
		// Pausing the activity while in OPCIONES keeps that mode and stops the chronometer.
		// Resuming does not restart play until Continuar is pressed.
		controlador.pause();
		assertEquals(Test.OPCIONES, test.getModo());
		segundos(2);
		assertEquals(reloj, texto(R.id.chronometer));
		controlador.resume();
		test.findViewById(R.id.BotonContinuar).performClick();
		assertEquals(Test.POSESION, test.getModo());
	}

	@org.junit.Test
	public void trasUnaPausaLaCuentaDePosesionSigueBajando() throws Exception {
		empezar();
		Thread.sleep(1500);
		menu();
		test.findViewById(R.id.BotonContinuar).performClick();
		fotogramas(1);
		// tiempo is a private Panel field read by reflection, so renaming it breaks this test. Its
		// current frame must change within two looper seconds after Continuar.
		Field campo = Panel.class.getDeclaredField("tiempo");
		campo.setAccessible(true);
		AnimationDrawable cuenta = (AnimationDrawable) campo.get(panel);
		Drawable antes = cuenta.getCurrent();
		segundos(2);
		assertNotSame(antes, cuenta.getCurrent());
	}

	@org.junit.Test
	public void laPorteriaPequenaSoloMarcaEntreSusPostesYAlAcabarVuelveALaBase() {
		empezar();
		// Five pixels above the bottom edge, by team 1's goal. The top shot uses y 5.
		float fondo = panel.getHeight() - 5;
		// Team 1 fires it: its own goal, the bottom one, shrinks from 106 to 74 wide.
		Evento porteria = test.p.getEventos().get(1);
		porteria.activar(Partido.EQUIPO1);
		// Relative to x 160, the shot at 201 is 41 off. That fits inside half of 106 (53) but not
		// half of 74 (37), so it misses while the goal is small. The shot at 165 scores either
		// way.
		tiro(201, fondo, 100);
		assertEquals(0, test.getGol2());
		tiro(165, fondo, 100);
		assertEquals(1, test.getGol2());
		// The top goal keeps its full mouth, so a shot at x 201 still scores there.
		tiro(201, 5, -100);
		assertEquals(1, test.getGol1());
		porteria.desactivar();
		// Once deactivated, the bottom goal accepts x 201 again.
		tiro(201, fondo, 100);
		assertEquals(2, test.getGol2());
	}

	/** Puts the ball at (x, y) and shoots it across the nearer goal line. */
	private void tiro(float x, float y, float dy) {
		// The ball is placed at (x, y) and shot towards (x + 2, y + dy), beyond the nearer line;
		// one frame is drawn.
		test.p.newBalon(new Coordenadas(x, y), test.p.offsetB());
		test.p.disparar(new Coordenadas(x + 2, y + dy));
		fotogramas(1);
	}

	@org.junit.Test
	public void laTeclaMenuPausaYContinuarReanuda() {
		empezar();
		arrastrar(160, 235, 200, 10);
		fotogramas(2);
		menu();
		assertEquals(Test.OPCIONES, test.getModo());
		assertEquals(View.VISIBLE, test.findViewById(R.id.botones).getVisibility());
		assertEquals(View.VISIBLE, test.findViewById(R.id.BotonContinuar).getVisibility());
		// A snapshot of the ball and clock is taken. Five frames and three looper seconds in the
		// pause must change neither.
		String balon = test.getBalon().toString();
		String reloj = texto(R.id.chronometer);
		fotogramas(5);
		segundos(3);
		assertEquals(balon, test.getBalon().toString());
		assertEquals(reloj, texto(R.id.chronometer));
		test.findViewById(R.id.BotonContinuar).performClick();
		assertEquals(View.GONE, test.findViewById(R.id.botones).getVisibility());
		fotogramas(1);
		// One frame after Continuar moves the ball again, and one looper second moves the clock.
		assertNotEquals(balon, test.getBalon().toString());
		segundos(1);
		assertNotEquals(reloj, texto(R.id.chronometer));
	}

	@org.junit.Test
	public void guardarLaAlineacionDeUnEquipoConUnNombre() {
		empezar();
		menu();
		test.findViewById(R.id.BotonGuardar2).performClick();
		Dialog dialogo = ShadowDialog.getLatestDialog();
		((EditText) dialogo.findViewById(R.id.nombre)).setText("Defensiva");
		pulsar(R.id.positiveButton);
		assertFalse(dialogo.isShowing());
		// cargarEstrategias(4) lists the four-player lineups; team 2's saved lineup appears with
		// its strategy text "2-1-1".
		HashMap[] guardadas = new DataHelper(app).cargarEstrategias(4);
		assertEquals(1, guardadas.length);
		assertEquals("Defensiva", guardadas[0].get("nombre"));
		assertEquals("2-1-1", guardadas[0].get("estrategia"));
	}

	@org.junit.Test
	public void cargarListaLasAlineacionesDeEsteNumeroYCargaLaElegida() {
		DataHelper dh = new DataHelper(app);
		// A six-player lineup is saved so it must not appear in this four-player match. The other
		// two start at x 100 and x 200.
		guardar(dh, "Seis", 6, 1, 3, 2, 1);
		guardar(dh, "Uno", 4, 100, 1, 2, 1);
		guardar(dh, "Dos", 4, 200, 1, 2, 1);
		abrir();
		menu();
		assertEquals(View.VISIBLE, test.findViewById(R.id.BotonCargar1).getVisibility());
		test.findViewById(R.id.BotonCargar1).performClick();
		Dialog dialogo = ShadowDialog.getLatestDialog();
		ListView lista = (ListView) dialogo.findViewById(R.id.list);
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("Dos", ((HashMap) lista.getAdapter().getItem(1)).get("nombre"));
		// Row 1 is "Dos". Clicking it closes the dialog and loads its players into team 1, so
		// player i stands at x 200 + i.
		shadowOf(lista).performItemClick(1);
		assertFalse(dialogo.isShowing());
		Jugador[] equipo1 = test.p.getE1().getAlineacion();
		for (int i = 0; i < equipo1.length; i++) {
			assertEquals(200 + i, equipo1[i].getPosicion().getX(), 0);
		}
	}

	/** Saves a lineup of n players, the i-th starting at (x + i, 300). */
	private static void guardar(DataHelper dh, String nombre, int n, int x, int def, int med, int del) {
		long id = dh.insertarAlineacion(nombre, def, med, del);
		for (int i = 0; i < n; i++) {
			dh.insertarJugador(x + i, 300, x + i, 300, id);
		}
	}

	/** Shoots from the ball to (x, y) and draws frames until the team given holds the ball. */
	private void pase(float x, float y, int equipo) {
		arrastrar(160, 235, x, y);
		// Up to 30 frames for the pass to reach its target before the assert.
		for (int i = 0; i < 30 && test.p.getEquipoPosesion() != equipo; i++) {
			fotogramas(1);
		}
		assertEquals(equipo, test.p.getEquipoPosesion());
	}

	@org.junit.Test
	public void cadaPausaMuestraSoloLoQueOfreceSuModo() {
		abrir();
		menu();
		assertEquals(View.VISIBLE, test.findViewById(R.id.BotonCargar1).getVisibility());
		test.findViewById(R.id.BotonContinuar).performClick();
		colocar(0, COLOCACION.length);
		pulsar(R.id.positiveButton);
		fotogramas(1);
		// The kickoff goes to team 1's defender, who passes along y 400 to team 2's forward.
		pase(25, 400, Partido.EQUIPO1);
		menu();
		// Once play has started, loading is hidden for both teams.
		assertEquals(View.GONE, test.findViewById(R.id.BotonCargar1).getVisibility());
		assertEquals(View.GONE, test.findViewById(R.id.BotonCargar2).getVisibility());
		test.findViewById(R.id.BotonContinuar).performClick();
		pase(310, 400, Partido.EQUIPO2);
		menu();
		// With team 2 in possession, only team 2's edit button shows.
		assertEquals(View.GONE, test.findViewById(R.id.BotonEditar1).getVisibility());
		assertEquals(View.VISIBLE, test.findViewById(R.id.BotonEditar2).getVisibility());
	}

	@org.junit.Test
	public void editarLaRutaDeUnJugadorDelEquipoConElBalon() {
		empezar();
		// The kickoff goes to team 1's defender, on his route from (40, 400) to (10, 400).
		pase(25, 400, Partido.EQUIPO1);
		menu();
		assertEquals(View.VISIBLE, test.findViewById(R.id.BotonEditar1).getVisibility());
		assertEquals(View.GONE, test.findViewById(R.id.BotonEditar2).getVisibility());
		test.findViewById(R.id.BotonEditar1).performClick();
		// Touching the midfielder (the player placed at (40, 250)) on his own spot selects him.
		// The next drag then sets his route's end to x 140.
		assertEquals(Test.EDITAR_JUGADORES, test.getModo());
		Jugador medio = test.p.getE1().getAlineacion()[1];
		Coordenadas donde = medio.getPosicion();
		arrastrar(donde.getX(), donde.getY(), donde.getX(), donde.getY());
		assertEquals(Test.EDITAR_JUGADOR, test.getModo());
		arrastrar(40, 250, 140, 250);
		assertEquals(140, medio.getFin().getX(), 0);
		assertEquals(View.VISIBLE, test.findViewById(R.id.botones).getVisibility());
		test.findViewById(R.id.BotonContinuar).performClick();
		fotogramas(5);
		// Five frames after Continuar he has left x 40 heading right, with y still 250 because the
		// new route is horizontal.
		assertTrue(medio.getPosicion().getX() > 60);
		assertEquals(250, medio.getPosicion().getY(), 0.01);
	}

	@org.junit.Test
	public void laAyudaSeAbreYSeCierra() {
		abrir();
		// The help dialog shows a title and message, has no negative button and no list, and
		// closes with its positive button.
		test.findViewById(R.id.howToButton).performClick();
		Dialog dialogo = ShadowDialog.getLatestDialog();
		View vista = dialogo.getWindow().getDecorView();
		assertEquals(app.getString(R.string.help_title), texto(vista, R.id.title));
		assertEquals(app.getString(R.string.help), texto(vista, R.id.message));
		assertEquals(View.GONE, vista.findViewById(R.id.negativeButton).getVisibility());
		assertEquals(View.GONE, vista.findViewById(R.id.list).getVisibility());
		pulsar(R.id.positiveButton);
		assertFalse(dialogo.isShowing());
	}

	@org.junit.Test
	public void atrasPreguntaAntesDeSalir() {
		empezar();
		// Back first asks for confirmation. The negative button keeps the match and its clock
		// running; a second back with the positive button finishes the activity.
		test.onBackPressed();
		assertEquals(app.getString(R.string.seguro_salir), texto(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message));
		pulsar(R.id.negativeButton);
		assertFalse(test.isFinishing());
		String reloj = texto(R.id.chronometer);
		segundos(1);
		assertNotEquals(reloj, texto(R.id.chronometer));
		test.onBackPressed();
		pulsar(R.id.positiveButton);
		assertTrue(test.isFinishing());
	}
}
