package com.renronor.tronsoccer;

import java.util.ArrayList;

/**
 * alineacion has a fixed size of n, and njug counts the filled slots from index 0 upward.
 */
public class Equipo {

	private boolean pausa;
	private int njug, color;
	private Jugador[] alineacion;
	private int def,med,del;
	private Zona defensa, media, delantera;
	private ArrayList<Jugador> muertos;
	private boolean helado;
	
	//se definen los atributos del equipo y se inicia a nulo
	public Equipo(int c,int n, int defensas, int medios, int delanteros){
		alineacion= new Jugador[n];
		color=c;
		njug=0;
		pausa=true;
		def=defensas;
		med=medios;
		del=delanteros;
		muertos = new ArrayList<Jugador>();
	}
	
	//se añade un nuevo jugador al equipo si cabe en alguna de las zonas del equipo, o siempre si es forzado
	public boolean nuevoJugador(Jugador j, boolean forzado){
		// Forced adds skip the zone limits; adding more than n players throws
		// ArrayIndexOutOfBoundsException.
		if (forzado){
			alineacion[njug]=j;
			njug++;
			return true;
		}else{
			// setZonas must run first. Bounds are strict, so a player exactly on a zone border
			// joins no zone and the call returns false.
			float y= j.getInicio().getY();
			// Both orderings are accepted because a zone may run from a higher to a lower y.
			if ((defensa.getInicio()<y && defensa.getFin()>y) || (defensa.getInicio()>y && defensa.getFin()<y)){
				if (defensa.addJugador(j)){
					alineacion[njug]=j;
					njug++;
					return true;
				}
			}else if ((media.getInicio()<y && media.getFin()>y) || (media.getInicio()>y && media.getFin()<y)){
				if (media.addJugador(j)){
					alineacion[njug]=j;
					njug++;
					return true;
				}
			}else if ((delantera.getInicio()<y && delantera.getFin()>y) || (delantera.getInicio()>y && delantera.getFin()<y)){
				if (delantera.addJugador(j)){
					alineacion[njug]=j;
					njug++;
					return true;
				}
			}
		}
		return false;
	}
	
	//con esta funcion seleccionamos a un jugador
	public Jugador seleccionarJugador(float x, float y){
		// The first player that contains the point and does not hold the ball is selected; the
		// others keep their state.
		for(Jugador j:alineacion){
			if (j.interior(x, y) && !j.getPosesion()){
				j.setSeleccionado(true);
				return j;
			}
		}
		return null;
	}
	
	//pausamos al equipo
	public void pausarEquipo(){
		pausa=true;
		for(Jugador j:alineacion){
			if(j!=null)
				j.pausar();
		}
	}
	
	//continuamos el juego
	public void continuarEquipo(){
		pausa=false;
		for(Jugador j:alineacion){
			if(!j.getPosesion()){
				j.continuar();
			}
		}
	}
	
	//actualizamos el movimiento de cada jugador
	public void mover(Coordenadas limite){
		if (!pausa){
			for(Jugador j:alineacion){
				if (j!=null){
					j.moverJugador(limite);
				}
			}
		}
	}

	//devolvemos el color del equipo
	public int getColor() {
		return color;
	}
	
	//devolvemos las coordenadas de posicion y tamaño de los jugadores en el equipo
	public Coordenadas[][] getCoord(){
		// Rows follow njug, not capacity. The entries are clones, so changing them does not move
		// the players.
		Coordenadas[][] c= new Coordenadas[njug][2];
		for (int n=0;n<njug;n++){
			if (alineacion[n]!=null){
				c[n][0]=(Coordenadas)alineacion[n].getPosicion().clone();
				c[n][1]=(Coordenadas)alineacion[n].getTamano().clone();
			}
		}
		return c;
	}
	
	//actualizamos el color del equipo
	public void setColor(int c){
		color=c;
	}
	
	//devolvemos los jugadores que hay en alineacion
	public Jugador[] getAlineacion(){
		return alineacion;
	}
	
	//o si estan o no seleccionados
	public boolean[] getSeleccion(){
		boolean[] b= new boolean[njug];
		for (int n=0;n<njug;n++){
			b[n]=alineacion[n].getSeleccionado();
		}
		return b;
	}
	
	//actualizamos la velocidad de los jugadores
	public void setVelocidad(int i){
		for (Jugador j:alineacion){
			j.setVelocidad(i);
			j.calcularVelocidad();
		}
	}
	
	//preparamos las zonas del equipo segun el posicionamiento por defecto
	public void setZonas(float inicampo,float fincampo) {
		// The pitch is split into thirds, e.g. 0 to 300 gives 0-100, 100-200 and 200-300; with
		// fincampo < inicampo the zones come out reversed.
		defensa=new Zona(def, inicampo, ((fincampo-inicampo)/3)+inicampo);
		media= new Zona(med, ((fincampo-inicampo)/3)+inicampo, (2*((fincampo-inicampo)/3))+inicampo);
		delantera= new Zona(del, (2*((fincampo-inicampo)/3))+inicampo, fincampo);
	}
	
	//obtenemos el número de jugadores del equipo
	public int getNJugadores(){
		// This is the capacity n, not the number placed; see getNJugadoresAhora.
		return alineacion.length;
	}
	
	//se elige aleatoriamente un jugador para ser matado o retirado del campo
	public int matarJugadorAzar(int cantidad){
		// At most one player is removed. The index returned is what revivirJugador takes, and it
		// is 0 with nobody removed when cantidad <= 0.
		int ju=0;
		if(cantidad>0){
			ju=(int)(Math.random()*alineacion.length);
			muertos.add(alineacion[ju]);
			alineacion[ju].desaparecer();
		}
		return ju;
	}
	
	//se revive al jugador dado su id
	public void revivirJugador(int ju){
			alineacion[ju].aparecer();
	}
	
	//se devuelve el número de jugadores de defensa
	public int getDef(){
		return def;
	}
	
	//se devuelve el número de jugadores de medios
	public int getMed(){
		return med;
	}
	
	//se devuelve el número de jugadores de delantera
	public int getDel(){
		return del;
	}
	
	//obtenemos el número de jugadores asignados al equipo
	public int getNJugadoresAhora(){
		return njug;
	}

	//obtenemos el número de jugadores que se pueden poner en defensa
	public int defPorColocar() {
		return defensa.jugadoresPorColocar();
	}

	//obtenemos el número de jugadores que se pueden poner en delantera
	public int delPorColocar() {
		return delantera.jugadoresPorColocar();
	}

	//obtenemos el número de jugadores que se pueden poner en medios
	public int medPorColocar() {
		return media.jugadoresPorColocar();
	}

	//reseteamos el equipo a 0 jugadores
	public void resetEquipo() {
		// Only the counter is reset; slots keep their old players until overwritten, and the zones
		// keep their counts.
		njug=0;
	}
	
	//modificamos el congelamiento del equipo
	public void setHelado(boolean h){
		helado=h;
	}
	
	//obtenemos si el equipo esta congelado o no
	public boolean helado(){
		return helado;
	}

	public void deseleccionar() {
		for (Jugador j:alineacion){
			j.setSeleccionado(false);
		}		
	}
	
	
}
