/*
 * Opens the options activity from the main menu and compares its controls with Preferences. The
 * controls show what is stored, back stores what was changed, and a Test activity built afterwards
 * reads those values. guardadas loads a new Preferences each time, so assertions see only what was
 * written to the store.
 */
package com.renronor.tronsoccer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renronor.tronsoccer.graficos.Opciones;
import com.renronor.tronsoccer.graficos.Principal;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The options screen, opened from the main menu, and the match that reads what it stores. */
@RunWith(RobolectricTestRunner.class)
public class OpcionesTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private Opciones opciones;

	private void abrir() {
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		principal.findViewById(R.id.BotonOpciones).performClick();
		opciones = (Opciones) Robolectric.buildActivity(Opciones.class, shadowOf(principal).getNextStartedActivity())
				.setup().get();
	}

	private boolean marcado(int id) {
		return ((CompoundButton) opciones.findViewById(id)).isChecked();
	}

	private String texto(int id) {
		return ((TextView) opciones.findViewById(id)).getText().toString();
	}

	private SeekBar barra(int id) {
		return (SeekBar) opciones.findViewById(id);
	}

	private void pulsar(int... ids) {
		for (int id : ids) {
			opciones.findViewById(id).performClick();
		}
	}

	private Preferences guardadas() {
		Preferences pref = new Preferences();
		pref.loadPreferences(app);
		return pref;
	}

	@org.junit.Test
	public void losControlesMuestranLoGuardadoYAtrasSinTocarNadaNoLoCambia() {
		Preferences pref = guardadas();
		// Each stored value maps to one control. Six players check RadioButton02, {3, 2, 1} checks
		// team 1's second tactic toggle, {2, 3, 1} checks team 2's third toggle, and equipacion3
		// and equipacion5 check the matching kit buttons.
		pref.setNumJugadores(6);
		pref.setTactica1(new int[] { 3, 2, 1 });
		pref.setTactica2(new int[] { 2, 3, 1 });
		pref.setColor1(R.drawable.equipacion3, R.drawable.goal13);
		pref.setColor2(R.drawable.equipacion5, R.drawable.goal25);
		pref.setVelocidad(7);
		pref.setDuracion(4);
		pref.setSonido(false);
		pref.storePreferences(app);
		abrir();
		assertTrue(marcado(R.id.RadioButton02));
		assertFalse(marcado(R.id.Tactica01Jugador1));
		assertTrue(marcado(R.id.Tactica02Jugador1));
		assertTrue(marcado(R.id.Tactica03Jugador2));
		assertTrue(marcado(R.id.Equipacion03Jugador1));
		assertFalse(marcado(R.id.Equipacion01Jugador1));
		assertTrue(marcado(R.id.Equipacion05Jugador2));
		assertEquals("7", texto(R.id.TextView03));
		assertEquals("4", texto(R.id.TextView05));
		assertFalse(marcado(R.id.checkBoxSonido));
		// Back with nothing touched must write the same values back, including goal25, which was
		// stored alongside equipacion5.
		opciones.onBackPressed();
		assertTrue(opciones.isFinishing());
		Preferences despues = guardadas();
		assertEquals(6, despues.getNumJugadores());
		assertArrayEquals(new int[] { 3, 2, 1 }, despues.getTactica1());
		assertArrayEquals(new int[] { 2, 3, 1 }, despues.getTactica2());
		assertEquals(R.drawable.goal25, despues.getPorteria2());
		assertEquals(7, despues.getVelocidad());
		assertEquals(4, despues.getDur());
		assertFalse(despues.getSonido());
	}

	@org.junit.Test
	public void loCambiadoSeGuardaAlVolverYLoLeeElSiguientePartido() {
		abrir();
		// With nothing stored, the first player-count button is checked and the speed label reads
		// "5".
		assertTrue(marcado(R.id.RadioButton01));
		assertEquals("5", texto(R.id.TextView03));
		pulsar(R.id.RadioButton03, R.id.Tactica02Jugador1, R.id.Tactica03Jugador2, R.id.Equipacion06Jugador1,
				R.id.Equipacion07Jugador2, R.id.checkBoxSonido);
		// Each label shows progress plus one: speed progress 8 reads "9", and duration progress 1
		// reads "2".
		barra(R.id.SeekBar01).setProgress(8);
		assertEquals("9", texto(R.id.TextView03));
		barra(R.id.SeekBar02).setProgress(1);
		assertEquals("2", texto(R.id.TextView05));
		opciones.onBackPressed();
		Preferences pref = guardadas();
		assertEquals(R.drawable.equipacion6, pref.getColor1());
		assertEquals(R.drawable.goal16, pref.getPorteria1());
		assertEquals(R.drawable.equipacion7, pref.getColor2());
		assertEquals(R.drawable.goal27, pref.getPorteria2());
		// The sound box has been clicked once, so sound is stored as off.
		assertFalse(pref.getSonido());

		// A match built straight from the stored values gets 8 players from RadioButton03. The
		// chosen toggles give the tactics {4, 3, 1} and {3, 4, 1}, so team 1 has 4 defenders; the
		// speed is 9 and the duration 2.
		Test test = Robolectric.buildActivity(Test.class).setup().get();
		assertEquals(8, test.p.getNJugadores());
		assertArrayEquals(new int[] { 4, 3, 1 }, test.tactica1);
		assertArrayEquals(new int[] { 3, 4, 1 }, test.tactica2);
		assertEquals(4, test.p.getE1().getDef());
		assertEquals(R.drawable.equipacion6, test.getColorE1());
		assertEquals(R.drawable.equipacion7, test.getColorE2());
		assertEquals(9, test.velocidad);
		assertEquals(2, test.duracion);
	}

	@org.junit.Test
	public void elNumeroDeJugadoresReescribeLasTacticas() {
		abrir();
		// Choosing the third tactic and then six players resets both teams. Each first toggle is
		// checked again, and all six toggles take the J6 texts.
		pulsar(R.id.Tactica03Jugador1, R.id.RadioButton02);
		int[] botones = { R.id.Tactica01Jugador1, R.id.Tactica02Jugador1, R.id.Tactica03Jugador1,
				R.id.Tactica01Jugador2, R.id.Tactica02Jugador2, R.id.Tactica03Jugador2 };
		int[] tacticas = { R.string.J6Tactica1, R.string.J6Tactica2, R.string.J6Tactica3 };
		for (int i = 0; i < botones.length; i++) {
			ToggleButton boton = (ToggleButton) opciones.findViewById(botones[i]);
			// i % 3 maps the six toggles onto the three strings, with team 1 at indices 0 to 2 and
			// team 2 at 3 to 5.
			assertEquals(app.getString(tacticas[i % 3]), boton.getTextOn().toString());
			assertEquals(i % 3 == 0, boton.isChecked());
		}
		assertEquals(app.getString(R.string.J6Tactica1), texto(R.id.Tactica01Jugador1));
	}

	@org.junit.Test
	public void cadaGrupoDeBotonesDejaUnoSoloMarcado() {
		abrir();
		// Each group keeps one button checked. Team 1's fourth kit unchecks its first while team 2
		// keeps its second, and pressing team 2's third tactic unchecks team 2's first but leaves
		// team 1's alone.
		pulsar(R.id.Tactica01Jugador1, R.id.Equipacion04Jugador1);
		assertTrue(marcado(R.id.Tactica01Jugador1));
		assertTrue(marcado(R.id.Equipacion04Jugador1));
		assertFalse(marcado(R.id.Equipacion01Jugador1));
		assertTrue(marcado(R.id.Equipacion02Jugador2));
		pulsar(R.id.Tactica03Jugador2);
		assertFalse(marcado(R.id.Tactica01Jugador2));
		assertTrue(marcado(R.id.Tactica01Jugador1));
	}
}
