/*
 * Stores field settings with plain setters and getters and no other logic: a Coordenadas size plus
 * the values held in njug, fondo, tamport, portA, portB and fuera.
 */
package com.renronor.tronsoccer;

public class Campo {
	private Coordenadas tamano;
	private int njug;
	private int fondo;
	private int tamport;
	private int portA;
	private int portB;
	private boolean fuera;
	
	public void setNJ(int n){
		njug=n;
	}
	
	public int getNJ(){
		return njug;
	}
	
	public void setFuera(boolean b){
		fuera=b;
	}
	
	public boolean getFuera(){
		return fuera;
	}
	
	public void setTamano(Coordenadas c){
		tamano=c;
	}
	
	public Coordenadas getTamano(){
		return tamano;
	}
	
	public void setFondo(int n){
		fondo=n;
	}
	
	public int getFondo(){
		return fondo;
	}
	
	public void setPorteria(int tam){
		tamport=tam;
	}
	
	public int getPorteria(){
		return tamport;
	}

	public void setPorteriaA(int valor) {
		portA=valor;
	}

	public void setPorteriaB(int valor) {
		portB=valor;
	}
	
	/**
	 * portA and portB are stored as int and widened to float on the way out, so a stored 120 comes
	 * back as 120.0.
	 */
	public float getPorteriaA(){
		return portA;
	}
	
	public float getPorteriaB(){
		return portB;
	}
	
	
	
}
