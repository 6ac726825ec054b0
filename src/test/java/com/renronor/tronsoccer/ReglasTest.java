/*
 * Checks the match rules on model objects, with a context only where the database needs one. Ball
 * moves and goals go through Entidad.moverEntidad, player routes through Jugador, line limits
 * through Equipo, and lineup saving and loading through Partido and DataHelper. Two events are
 * checked for what they do to the rival team. The field is 320 by 470, and every goal mouth passed
 * in is 106 wide.
 */
package com.renronor.tronsoccer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the match rests on. */
@RunWith(RobolectricTestRunner.class)
public class ReglasTest {
	private static final Coordenadas CAMPO = new Coordenadas(320, 470);
	private static final Coordenadas TAM_JUGADOR = new Coordenadas(24, 24);

	/**
	 * A 12 by 12 ball at (x, y), shot towards the target at VELOCIDAD_BALON.
	 */
	private static Entidad balon(float x, float y, float destinoX, float destinoY) {
		Entidad balon = new Entidad();
		balon.setTamano(new Coordenadas(12, 12));
		balon.setInicio(new Coordenadas(x, y));
		balon.setPosicion(new Coordenadas(x, y));
		balon.setVelocidad(Partido.VELOCIDAD_BALON);
		balon.disparar(new Coordenadas(destinoX, destinoY));
		return balon;
	}

	private static Partido partido(int[] tactica1, int[] tactica2) {
		// A four-a-side match. The field size and goal width are set after construction to this
		// test's 320 by 470 and 106.
		Partido p = new Partido(4, 5, 3, 18, null, tactica1, tactica2, R.drawable.equipacion1,
				R.drawable.equipacion2, TAM_JUGADOR, 24);
		p.setTamanocampo(new Coordenadas(CAMPO.getX(), CAMPO.getY()));
		p.setPorteria(106);
		return p;
	}

	@org.junit.Test
	public void elBalonSoloEsGolPorLaBocaDeLaPorteria() {
		// Crossing the top line inside the mouth gives EQUIPO1, and crossing the bottom one gives
		// EQUIPO2.
		assertEquals(Partido.EQUIPO1, balon(160, 5, 165, -100).moverEntidad(CAMPO, 106, 106));
		assertEquals(Partido.EQUIPO2, balon(160, 465, 155, 600).moverEntidad(CAMPO, 106, 106));
		// At x 30 the ball is outside the mouth: it rebounds, stays inside the field and turns
		// downwards.
		Entidad fuera = balon(30, 5, 35, -100);
		assertEquals(Entidad.REBOTE, fuera.moverEntidad(CAMPO, 106, 106));
		assertTrue(fuera.getPosicion().getY() > 0);
		assertEquals(Velocidad.Y_DIRECTION_DOWN, fuera.getVelocidad().getYDirection());
	}

	@org.junit.Test
	public void unDisparoYUnaRutaEnVerticalAvanzanYSoloUnoSinRecorridoSeQuedaQuieto() {
		Entidad abajo = balon(160, 100, 160, 300);
		abajo.moverEntidad(CAMPO, 106, 106);
		assertEquals(160, abajo.getPosicion().getX(), 0.01);
		// One move goes exactly VELOCIDAD_BALON down a vertical shot, with x unchanged. A shot
		// aimed at its own position does not move.
		assertEquals(100 + Partido.VELOCIDAD_BALON, abajo.getPosicion().getY(), 0.01);
		Entidad quieto = balon(160, 100, 160, 100);
		quieto.moverEntidad(CAMPO, 106, 106);
		assertEquals(100, quieto.getPosicion().getY(), 0.01);
		// The asserted 135 is one 5-pixel step from y 140 towards y 100.
		Jugador j = new Jugador(new Coordenadas(100, 140), new Coordenadas(100, 100), new Coordenadas(100, 140),
				false, 5, Partido.EQUIPO1, TAM_JUGADOR);
		j.continuar();
		j.moverJugador(CAMPO);
		assertEquals(135, j.getPosicion().getY(), 0.01);
	}

	@org.junit.Test
	public void cadaLineaAdmiteSusJugadoresYNingunoFueraDeSusZonas() {
		Equipo equipo = new Equipo(R.drawable.equipacion1, 4, 1, 2, 1);
		// With tactic 1-2-1, the first player at y 400 takes the only defender slot and the second
		// at (80, 420) is refused. y 100 takes the forward slot, leaving 2 midfielders.
		equipo.setZonas(470, 0);
		assertTrue(equipo.nuevoJugador(jugador(40, 400), false));
		assertFalse(equipo.nuevoJugador(jugador(80, 420), false));
		assertEquals(0, equipo.defPorColocar());
		assertTrue(equipo.nuevoJugador(jugador(40, 100), false));
		assertEquals(0, equipo.delPorColocar());
		assertEquals(2, equipo.medPorColocar());
		// With the last argument true, (40, 420) is accepted and the count reaches 3.
		assertTrue(equipo.nuevoJugador(jugador(40, 420), true));
		assertEquals(3, equipo.getNJugadoresAhora());
	}

	private static Jugador jugador(float x, float y) {
		return new Jugador(new Coordenadas(x, y), new Coordenadas(x, y), new Coordenadas(x, y), false, 5,
				Partido.EQUIPO1, TAM_JUGADOR);
	}

	@org.junit.Test
	public void unJugadorRecorreSuRutaYVuelve() {
		Jugador j = new Jugador(new Coordenadas(100, 100), new Coordenadas(130, 140), new Coordenadas(100, 100),
				false, 5, Partido.EQUIPO1, TAM_JUGADOR);
		j.continuar();
		float ultima = 100;
		// The route goes 30 across and 40 down, 50 in all, so each 5-pixel step is 3 in x and 4 in
		// y, and ten steps land exactly on x 130.
		for (int i = 0; i < 10; i++) {
			j.moverJugador(CAMPO);
			assertTrue(j.getPosicion().getX() > ultima);
			ultima = j.getPosicion().getX();
		}
		assertEquals(130, ultima, 0.01);
		// Three more moves leave the player one step back from the end, at (127, 136).
		j.moverJugador(CAMPO);
		j.moverJugador(CAMPO);
		j.moverJugador(CAMPO);
		assertEquals(127, j.getPosicion().getX(), 0.01);
		assertEquals(136, j.getPosicion().getY(), 0.01);
	}

	@org.junit.Test
	public void laAlineacionDelEquipo2SeGuardaReflejadaYVuelveASuSitio() {
		Context context = RuntimeEnvironment.getApplication();
		int[] tactica = { 1, 2, 1 };
		Partido p = partido(tactica, tactica);
		for (int i = 0; i < 4; i++) {
			// Team 2 starts at x 20 to 23 and y 60, with route ends at x 60 to 63, and is saved as
			// "Espejo".
			p.agregJugE2(new Coordenadas(20 + i, 60), new Coordenadas(60 + i, 60), TAM_JUGADOR, true);
		}
		p.guardarEquipo(Partido.EQUIPO2, "Espejo", context);
		// "Espejo" is the only four-player lineup; its id is stored as a String.
		int id = Integer.parseInt((String) new DataHelper(context).cargarEstrategias(4)[0].get("id"));
		assertTrue(p.cargarEquipo(Partido.EQUIPO1, id, context));
		// Loaded into team 1, the lineup is mirrored across the 320 by 470 field: (20, 60) becomes
		// (300, 410), and end x 60 becomes 260. Loaded back into team 2, it returns to (20, 60).
		assertEquals(300, p.getE1().getAlineacion()[0].getPosicion().getX(), 0);
		assertEquals(410, p.getE1().getAlineacion()[0].getPosicion().getY(), 0);
		assertEquals(260, p.getE1().getAlineacion()[0].getFin().getX(), 0);
		assertTrue(p.cargarEquipo(Partido.EQUIPO2, id, context));
		assertEquals(20, p.getE2().getAlineacion()[0].getPosicion().getX(), 0);
		assertEquals(60, p.getE2().getAlineacion()[0].getPosicion().getY(), 0);
	}

	@org.junit.Test
	public void borrarUnaAlineacionBorraSusJugadoresYSoloSeListanLasDeSuNumero() {
		DataHelper dh = new DataHelper(RuntimeEnvironment.getApplication());
		// Deleting "Cuatro" also removes its player, and the six-player list shows only "Seis".
		long cuatro = dh.insertarAlineacion("Cuatro", 1, 2, 1);
		dh.insertarJugador(1, 2, 3, 4, cuatro);
		long seis = dh.insertarAlineacion("Seis", 2, 2, 2);
		dh.insertarJugador(5, 6, 7, 8, seis);
		assertEquals(1, dh.cargarEstrategias(6).length);
		assertEquals("Seis", dh.cargarEstrategias(6)[0].get("nombre"));
		dh.borrarEstrategia(cuatro);
		assertEquals(0, dh.cargarAlineacion((int) cuatro).length);
		assertEquals(1, dh.cargarAlineacion((int) seis).length);
		assertEquals(1, dh.cargarTodasEstrategias().length);
	}

	/** A match with both teams of four placed. */
	private static Partido completo() {
		int[] tactica = { 1, 2, 1 };
		Partido p = partido(tactica, tactica);
		for (int i = 0; i < 4; i++) {
			// Team 1 stands at x 40 and y 400, 350, 300 and 250, with zero-length routes. Team 2
			// runs from x 20 to x 120.
			p.agregJugE1(new Coordenadas(40, 400 - 50 * i), new Coordenadas(40, 400 - 50 * i), TAM_JUGADOR, true);
			p.agregJugE2(new Coordenadas(20, 60 + 50 * i), new Coordenadas(120, 60 + 50 * i), TAM_JUGADOR, true);
		}
		return p;
	}

	private static int retirados(Equipo equipo) {
		int n = 0;
		for (Jugador j : equipo.getAlineacion()) {
			// The skull's removal is counted here as a player at x -100.
			if (j.getPosicion().getX() == -100) {
				n++;
			}
		}
		return n;
	}

	@org.junit.Test
	public void laCalaveraRetiraAUnRivalYLoDevuelveAlAcabar() {
		Partido p = completo();
		Evento calavera = new EventoCalavera(10, 1, 1, "calavera", "calavera_activacion", 0, "calavera", TAM_JUGADOR, p);
		// Fired by team 1, the skull takes exactly one team 2 player out, and deactivating it
		// brings that player back.
		calavera.activar(Partido.EQUIPO1);
		assertEquals(1, retirados(p.getE2()));
		calavera.desactivar();
		assertEquals(0, retirados(p.getE2()));
	}

	@org.junit.Test
	public void elHieloFrenaYCongelaAlRivalHastaQueSeDesactiva() {
		Partido p = completo();
		Evento hielo = new EventoHielo(10, 50, 1, "hielo", "hielo_activacion", 0, "hielo", TAM_JUGADOR, p);
		hielo.activar(Partido.EQUIPO1);
		assertTrue(p.getE2().helado());
		assertFalse(p.getE1().helado());
		// Ice drops team 2's horizontal speed from 5 to 2 while it is active; team 1 stays
		// unfrozen, and deactivation restores 5.
		assertEquals(2, p.getE2().getAlineacion()[0].getVelocidad().getVx(), 0.01);
		hielo.desactivar();
		assertFalse(p.getE2().helado());
		assertEquals(5, p.getE2().getAlineacion()[0].getVelocidad().getVx(), 0.01);
	}
}
