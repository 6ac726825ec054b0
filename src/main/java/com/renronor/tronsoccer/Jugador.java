/*
 * Player entity that runs a fixed route from inicio to fin with a velocity aimed along it. It also
 * carries flags for holding the ball and for being selected, and the team it belongs to.
 */
package com.renronor.tronsoccer;

public class Jugador extends Entidad implements Cloneable{

	private Coordenadas fin;
	private boolean posesion;
	private boolean seleccionado;
	private int equipo;
	  
	public Jugador() {
		fin=new Coordenadas();
		posesion=false;
		seleccionado = false;
	}
	
	/**
	 * A route no longer than the player's width is treated as no route: fin becomes a copy of
	 * inicio and speed is 0, so the player stands still. A longer route gets speed vel aimed from
	 * inicio toward f. The player starts paused.
	 */
	public Jugador(Coordenadas ini, Coordenadas f, Coordenadas p, boolean pos, int vel, int eq,Coordenadas tam) {
		double h; // hypotenuse length
		inicio=ini;
		fin=f;
		posicion=p;
		posesion=pos;
		pausado = true;
		tamano=tam;
		equipo = eq;
		v = new Velocidad();
		if(Coordenadas.distancia(inicio, fin)>tamano.getX()){
			h=Math.hypot(inicio.getX() - f.getX(), inicio.getY() - f.getY());
			v.setVelocidadTotal(vel);
			v.calculateAngle(Math.abs(inicio.getX() - f.getX()), h);
			v.calculateSpeed(inicio.getX(), inicio.getY(), f.getX(), f.getY());
		}else{
			fin=(Coordenadas)inicio.clone();
			v.setVelocidadTotal(0);
			v.calculateSpeed(inicio.getX(), inicio.getY(), f.getX(), f.getY());

		}
	  }
	
	 /**
	  * fin is copied so that changing the clone's route, as the mirroring in Partido does, leaves
	  * the original player's route untouched.
	  */
	 public Object clone() {
			Jugador obj = (Jugador)super.clone();
			obj.fin = (Coordenadas) obj.fin.clone();
			return obj;
		}
	
	public Coordenadas getFin() {
		return fin;
	}

	/**
	 * Runs only when not paused. A position below zero is mirrored back onto the field and that
	 * axis's direction flipped; for example x = -3 becomes 3.
	 */
	public void moverJugador(Coordenadas limite) {
		if (!pausado){
			posicion.setX(posicion.getX() + v.getXDirection() * v.getVx());//actualizamos el eje X positon
			
			posicion.setY(posicion.getY()  + v.getYDirection() * v.getVy());//actualizamos el eje Y position
			// rebota contra los bordes izquierdo y superior del campo
			if (posicion.getX() < 0) {
				  v.botarX();
				  posicion.setX(-posicion.getX());
			} 
			
			if (posicion.getY() < 0) {
			  v.botarY();
			  posicion.setY(-posicion.getY());
			} 
			// The velocity checks the new position against the route ends.
			v.calcularBote(inicio, fin, posicion);
			
			
		}
	}
	
	public boolean getPosesion() {
		return posesion;
	}

	public void setPosesion(boolean p) {
		this.posesion = p;
	}

	public void setFin(Coordenadas b) {
		this.fin=b;		
	}

	public void calcularVelocidad(){
		double h; // hypotenuse length
		h=Math.hypot(inicio.getX() - fin.getX(), inicio.getY() - fin.getY());
		v.calculateAngle(Math.abs(inicio.getX() - fin.getX()), h);
		v.calculateSpeed(inicio.getX(), inicio.getY(), fin.getX(), fin.getY());
		
	}

	public void setSeleccionado(boolean b) {
		this.seleccionado=b;
		
	}
	
	public boolean getSeleccionado(){
		return seleccionado;
	}

	public int getEquipo() {
		return equipo;
	}

	/**
	 * Parks the player paused at (-100, -100), off the field, until aparecer puts it back at its
	 * start and lets it move.
	 */
	public void desaparecer() {
		pausado = true;
		posicion.setXY(-100, -100);
		
	}

	public void aparecer() {
		pausado = false;
		posicion.setXY(inicio.getX(), inicio.getY());
	}
}
