package com.renronor.tronsoccer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Clase Preferences.<br>
 * Almacena las preferencias del usuario del juego entre ejecuciones
 *
 */
public class Preferences {

	/** Nombre al almacenar las preferencias */
	public static final String PREFS_NAME = "TronSoccerPreferences";
	/** Nombre del numero de jugadores */
	public static final String NUM_JUGADORES = "num_jugadores";
	/** Nombre de la tactica del jugador 1 de mediocentros */
	public static final String TACTICA_1_MED = "tactica_1_med";
	/** Nombre de la tactica del jugador 2 de mediocentros */
	public static final String TACTICA_2_MED = "tactica_2_med";
	/** Nombre de la tactica del jugador 1 de delanteros */
	public static final String TACTICA_1_DEL = "tactica_1_del";
	/** Nombre de la tactica del jugador 2 de delanteros */
	public static final String TACTICA_2_DEL = "tactica_2_del";
	/** Nombre de la tactica del jugador 1 de defensas */
	public static final String TACTICA_1_DEF = "tactica_1_def";
	/** Nombre de la tactica del jugador 2 de defensas */
	public static final String TACTICA_2_DEF = "tactica_2_def";
	/** Nombre del color del jugador 1 */
	public static final String COLOR_1 = "color_1";
	/** Nombre del color del jugador 2 */
	public static final String COLOR_2 = "color_2";
	/** Nombre de la porteria 1 */
	public static final String PORTERIA_1 = "porteria1";
	/** Nombre de la porteria 2 */
	public static final String PORTERIA_2 = "porteria2";
	/** Nombre de la velocidad de los jugadores */
	public static final String VELOCIDAD_JUG = "velocidad_jug";
	/** Nombre de la duracion del partido */
	public static final String DURACION = "duracion";
	/** Nombre del valor del sonido (on/off) */
	public static final String SONIDO = "sonido";
	/** Defecto del numero de jugadores, al no haber almacenamiento anterior */
	public static final int NUM_JUGADORES_DEFECTO = 4;
	/** Defecto del numero de jugadores de defensa, midcentros y delanteros */
	public static final int NUM_JUGADORES_DEF_DEFECTO = 1,
			NUM_JUGADORES_MED_DEFECTO = 2, NUM_JUGADORES_DEL_DEFECTO = 1;
	/** Defecto el color del jugador, al no haber almacenamiento anterior */
	public static final int COLOR1_DEFECTO = R.drawable.equipacion1,
			COLOR2_DEFECTO = R.drawable.equipacion2;
	/** Defecto la porteria del jugador, al no haber almacenamiento anterior */
	public static final int PORTERIA1_DEFECTO = R.drawable.goal11,
			PORTERIA2_DEFECTO = R.drawable.goal22;
	/** Velocidad por defecto del jugador, al no haber almacenamiento anterior */
	public static final int VELOCIDAD_DEFECTO = 5;
	/** Duracion por defecto del juego, al no haber almacenamiento anterior */
	public static final int DURACION_DEFECTO = 3;
	/** Sonido por defecto del juego, al no haber almacenamiento anterior */
	public static final boolean SONIDO_DEFECTO = true;

	/** Numero de jugadores del partido */
	private int numJug = 0;
	/** Gama de colores del jugador 1 */
	private int color1 = 0;
	/** Gama de colores del jugador 2 */
	private int color2 = 0;
	/** Tipo de porteria del jugador 1 */
	private int porteria1;
	/** Tipo de porteria del jugador 2 */
	private int porteria2;
	/** Vector para definir la cantidad de jugadores de defensa, medios y delanteros */
	private int[] tact1 = new int[3], tact2 = new int[3];
	/** Velocidad a la que se moveran los jugadores */
	private int velocidad = 0;
	/** Duracion del partido */
	private int duracion = 0;
	/** Sonido del juego */
	private boolean sonido = false;

	/**
	 * Constructor por defecto
	 */
	public Preferences() {

	}

	/**
	 * Carga las preferencias del ultimo juego realizado, desde el almacenamiento interno
	 * @param pActivity Actividad padre
	 */
	public void loadPreferences(Context pActivity) {
		// The file name must match the one used by storePreferences, or saved values are never
		// read back.
		SharedPreferences settings = pActivity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Until this method runs, every getter returns 0 or false rather than the defaults below.
		// Each default applies only when its key has never been written.
		numJug = settings.getInt(NUM_JUGADORES, NUM_JUGADORES_DEFECTO);
		// Array index 0 holds defenders, 1 midfielders and 2 forwards. The default split is 1-2-1,
		// which adds up to the default of 4 players. If a key was saved under another type, getInt
		// throws ClassCastException.
		tact1[0] = settings.getInt(TACTICA_1_DEF, NUM_JUGADORES_DEF_DEFECTO);
		tact1[1] = settings.getInt(TACTICA_1_MED, NUM_JUGADORES_MED_DEFECTO);
		tact1[2] = settings.getInt(TACTICA_1_DEL, NUM_JUGADORES_DEL_DEFECTO);
		tact2[0] = settings.getInt(TACTICA_2_DEF, NUM_JUGADORES_DEF_DEFECTO);
		tact2[1] = settings.getInt(TACTICA_2_MED, NUM_JUGADORES_MED_DEFECTO);
		tact2[2] = settings.getInt(TACTICA_2_DEL, NUM_JUGADORES_DEL_DEFECTO);
		// Colours and goals are stored as the drawable resource id itself, so what is read back is
		// exactly the id passed to setColor1 or setColor2.
		color1 = settings.getInt(COLOR_1, COLOR1_DEFECTO);
		color2 = settings.getInt(COLOR_2, COLOR2_DEFECTO);
		porteria1 = settings.getInt(PORTERIA_1, PORTERIA1_DEFECTO);
		porteria2 = settings.getInt(PORTERIA_2, PORTERIA2_DEFECTO);
		velocidad = settings.getInt(VELOCIDAD_JUG, VELOCIDAD_DEFECTO);
		duracion = settings.getInt(DURACION, DURACION_DEFECTO);
		sonido = settings.getBoolean(SONIDO, SONIDO_DEFECTO);
	}

	/**
	 * Almacena las preferencias actuales en el almacenamiento interno, para recuperarlas posteriormente
	 * @param pActivity Actividad padre
	 */
	public void storePreferences(Context pActivity) {
		SharedPreferences settings = pActivity.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Every key goes through one editor, so all values are written together in a single
		// commit.
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(NUM_JUGADORES, numJug);
		// The key for each index must match the one used in loadPreferences, or values come back
		// swapped between lines.
		editor.putInt(TACTICA_1_DEF, tact1[0]);
		editor.putInt(TACTICA_1_MED, tact1[1]);
		editor.putInt(TACTICA_1_DEL, tact1[2]);
		editor.putInt(TACTICA_2_DEF, tact2[0]);
		editor.putInt(TACTICA_2_MED, tact2[1]);
		editor.putInt(TACTICA_2_DEL, tact2[2]);
		editor.putInt(COLOR_1, color1);
		editor.putInt(COLOR_2, color2);
		editor.putInt(PORTERIA_1, porteria1);
		editor.putInt(PORTERIA_2, porteria2);
		editor.putInt(VELOCIDAD_JUG, velocidad);
		editor.putInt(DURACION, duracion);
		editor.putBoolean(SONIDO, sonido);
		// commit writes to disk on the calling thread before returning.
		editor.commit();
	}

	/**
	 * Almacena el numero de jugadores
	 * @param pNumJugadores Numero de jugadores
	 */
	public void setNumJugadores(int pNumJugadores) {
		numJug = pNumJugadores;
	}

	/**
	 * Devuelve el numero de jugadores
	 * @return Numero de jugadores del partido
	 */
	public int getNumJugadores() {
		return numJug;
	}

	/**
	 * Almacena las tacticas del equipo 1
	 * @param pTacticas Array con las tacticas (defensa, medios y delanteros)
	 */
	public void setTactica1(int[] pTacticas) {
		// Only the values are copied, so later changes to the caller's array do not affect this
		// object. The array must have at least 3 elements; extra elements are ignored and a null
		// array throws NullPointerException.
		tact1[0] = pTacticas[0];
		tact1[1] = pTacticas[1];
		tact1[2] = pTacticas[2];
	}

	/**
	 * Devuelve las tacticas del equipo 1
	 * @return Copia del array con las tacticas
	 */
	public int[] getTactica1() {
		// A new array is returned, so callers cannot change the stored tactics through it.
		return new int[] { tact1[0], tact1[1], tact1[2] };
	}

	/**
	 * Almacena las tacticas del equipo 2
	 * @param pTacticas Array con las tacticas (defensa, medios y delanteros)
	 */
	public void setTactica2(int[] pTacticas) {
		// Same rules as setTactica1: at least 3 elements, copied by value.
		tact2[0] = pTacticas[0];
		tact2[1] = pTacticas[1];
		tact2[2] = pTacticas[2];
	}

	/**
	 * Devuelve las tacticas del equipo 2
	 * @return Copia del array con las tacticas
	 */
	public int[] getTactica2() {
		return new int[] { tact2[0], tact2[1], tact2[2] };
	}

	/**
	 * Almacena la gama de colores y el tipo de porteria del equipo 1
	 * @param pColor Identificador de la gama de colores
	 * @param pPorteria Identificador del tipo de porteria
	 */
	public void setColor1(int pColor, int pPorteria) {
		// The goal has no setter of its own; it is only ever set together with the colour.
		color1 = pColor;
		porteria1 = pPorteria;
	}

	/**
	 * Devuelve el identificador de la gama de colores del equipo 1
	 * @return Identificador de la gama de colores
	 */
	public int getColor1() {
		return color1;
	}

	/**
	 * Almacena la gama de colores y el tipo de porteria del equipo 2
	 * @param pColor Identificador de la gama de colores
	 * @param pPorteria Identificador del tipo de porteria
	 */
	public void setColor2(int pColor, int pPorteria) {
		// Sets both colour and goal, as setColor1 does for team 1.
		color2 = pColor;
		porteria2 = pPorteria;
	}

	/**
	 * Devuelve el identificador de la gama de colores del equipo 2
	 * @return Identificador de la gama de colores
	 */
	public int getColor2() {
		return color2;
	}

	/**
	 * Establece la velocidad a la que se moveran los jugadores
	 * @param pVelocidad Velocidad de los jugadores
	 */
	public void setVelocidad(int pVelocidad) {
		velocidad = pVelocidad;
	}

	/**
	 * Devuelve la velocidad de los jugadores
	 * @return Velocidad de los jugadores
	 */
	public int getVelocidad() {
		return velocidad;
	}

	/**
	 * Establece la duracion de un partido
	 * @param pDuracion Tiempo que durara el partido
	 */
	public void setDuracion(int pDuracion) {
		duracion = pDuracion;
	}

	/**
	 * Devuelve la duracion de un partido
	 * @return Duracion del partido
	 */
	public int getDur() {
		return duracion;
	}

	/**
	 * Establece si el sonido del juego debe estar activado
	 * @param pSonido Si sonara el sonido
	 */
	public void setSonido(boolean pSonido) {
		sonido = pSonido;
	}

	/**
	 * Devuelve si el sonido del juego esta activado
	 * @return true si esta activado, false si no
	 */
	public boolean getSonido() {
		return sonido;
	}

	/**
	 * Devuelve la porteria del equipo 1
	 * @return Identificador de la porteria
	 */
	public int getPorteria1() {
		return porteria1;
	}

	/**
	 * Devuelve la porteria del equipo 2
	 * @return Identificador de la porteria
	 */
	public int getPorteria2() {
		return porteria2;
	}
}
