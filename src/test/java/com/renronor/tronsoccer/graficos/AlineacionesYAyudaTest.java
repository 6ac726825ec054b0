/*
 * Drives the lineup-deletion screen and the how-to-play screen the way a user reaches them: it
 * clicks a button on the options or main screen, then builds the activity that the click started.
 * Lineups are put straight into the database through DataHelper, so the list test can compare the
 * rows shown with the rows left after a delete. The empty case checks the dialog that appears
 * instead of a list, and the help case looks for the explanation text in the view tree.
 */
package com.renronor.tronsoccer.graficos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renronor.tronsoccer.DataHelper;
import com.renronor.tronsoccer.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The delete-lineups screen, opened from the options, and the how-to-play screen. */
@RunWith(RobolectricTestRunner.class)
public class AlineacionesYAyudaTest {
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * getNextStartedActivity returns the intent that the click produced, and the screen is built
	 * from that intent. The options button must therefore really start BorrarAlineaciones, or the
	 * cast fails.
	 */
	private BorrarAlineaciones abrirBorrar() {
		Opciones opciones = Robolectric.buildActivity(Opciones.class).setup().get();
		opciones.findViewById(R.id.botonBorrarAlineaciones).performClick();
		return (BorrarAlineaciones) Robolectric
				.buildActivity(BorrarAlineaciones.class, shadowOf(opciones).getNextStartedActivity()).setup().get();
	}

	@org.junit.Test
	public void listaTodasLasAlineacionesYBorraLaPulsada() {
		DataHelper dh = new DataHelper(app);
		// The value that insertarAlineacion returns is passed as the player's last argument, tying
		// one player to each lineup. The three numbers after the name, here 1, 2, 1 and then 2, 2,
		// 2, later show up as the strategy text.
		dh.insertarJugador(1, 2, 3, 4, dh.insertarAlineacion("Cuatro", 1, 2, 1));
		dh.insertarJugador(1, 2, 3, 4, dh.insertarAlineacion("Seis", 2, 2, 2));
		BorrarAlineaciones pantalla = abrirBorrar();
		// Both banners ask for an ad, as test requests; the options screen's own are not.
		int pedidos = 0;
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("AdMob")) {
			if (log.msg.endsWith("(test request)")) {
				pedidos++;
			}
		}
		assertEquals(2, pedidos);
		ListView lista = (ListView) pantalla.findViewById(R.id.lista);
		// Idling the main looper runs the posted work, so the list has laid out its rows before
		// they are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, lista.getChildCount());
		assertEquals("2-2-2", ((TextView) lista.getChildAt(1).findViewById(R.id.estrategia)).getText().toString());
		// Row 0 holds Cuatro, so deleting it should leave only Seis, both in the database and,
		// after another idle, in the list.
		lista.getChildAt(0).findViewById(R.id.borrar).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		HashMap[] quedan = dh.cargarTodasEstrategias();
		assertEquals(1, quedan.length);
		assertEquals("Seis", quedan[0].get("nombre"));
		assertEquals(1, lista.getChildCount());
		assertEquals("Seis", ((TextView) lista.getChildAt(0).findViewById(R.id.nombre)).getText().toString());
	}

	@org.junit.Test
	public void sinAlineacionesSuDialogoCierraLaPantalla() {
		BorrarAlineaciones pantalla = abrirBorrar();
		// With no lineups saved, opening the screen shows a dialog, and getLatestDialog picks it
		// up.
		View dialogo = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals(app.getString(R.string.no_estrategias),
				((TextView) dialogo.findViewById(R.id.message)).getText().toString());
		dialogo.findViewById(R.id.positiveButton).performClick();
		assertTrue(pantalla.isFinishing());
	}

	@org.junit.Test
	public void comoJugarMuestraLaExplicacion() {
		Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
		principal.findViewById(R.id.BotonComo).performClick();
		Activity como = Robolectric.buildActivity(ComoJugar.class, shadowOf(principal).getNextStartedActivity())
				.setup().get();
		ArrayList<View> vistas = new ArrayList<View>();
		como.getWindow().getDecorView().findViewsWithText(vistas, app.getString(R.string.explicacion),
				View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view in the how-to-play window must carry the explanation text.
		assertEquals(1, vistas.size());
	}
}
