package com.renronor.tronsoccer;

import java.util.ArrayList;

/**
 * Representa una zona del campo en la que se pueden
 * colocar el máximo de unos números de jugadores.
 */
public class Zona {

	/**
	 * Nothing checks for duplicates, so the same player added twice takes two places.
	 */
	private ArrayList<Jugador> linea = new ArrayList<Jugador>();
	private int njug;
	private float inicio;
	private float fin;
	
	/**
	 * Constructor
	 * 
	 * @param njugadoresMax Número de jugadores máximo que caben en la línea
	 * @param inicioLinea Principio de la línea
	 * @param finLinea Final de la línea
	 */
	public Zona(int njugadoresMax, float inicioLinea, float finLinea) {
		njug = njugadoresMax;
		inicio = inicioLinea;
		fin = finLinea;
	}
	
	/**
	 * Devuelve el principio de la línea
	 * @return Inicio de línea
	 */
	public float getInicio() {
		return inicio;
	}
	
	/**
	 * Devuelve el final de la línea
	 * @return Final de la línea
	 */
	public float getFin() {
		return fin;
	}
	
	/**
	 * Intenta introducir el jugador en una línea. Si no hay cabida
	 * el jugador no se introduce.
	 * @param jugador Jugador a introducir
	 * @return True si hubo éxito
	 */
	public boolean addJugador(Jugador jugador) {
		// If njug is zero or negative, every player is rejected.
		if (linea.size()>=njug)
			return false;
		linea.add(jugador);
		return true;
	}
	
	/**
	 * Devuelve el número de jugadores que quedan por colocar en la línea.
	 * @return Integer jugadores por colocar
	 */
	public int jugadoresPorColocar() {
		// The result stays between 0 and njug while njug is not negative, because addJugador
		// refuses entries beyond capacity.
		return njug - linea.size();
	}
	
}
