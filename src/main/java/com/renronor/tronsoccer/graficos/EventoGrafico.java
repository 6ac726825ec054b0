/*
 * Carries one drawable game event: its position, size, name, a Bitmap and an AnimationDrawable,
 * plus a tipo code whose named values are ANIMACION and IMAGEN. Each object starts hidden, and
 * setVisible switches that flag. Only the position can be replaced later. The second constructor
 * also stores an activation animation, which stays null when the first constructor is used.
 */
package com.renronor.tronsoccer.graficos;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;

import com.renronor.tronsoccer.Coordenadas;

public class EventoGrafico {
	private Coordenadas posicion;
	private Coordenadas tamano;
	private	int tipo;
	private AnimationDrawable animacion;
	private AnimationDrawable animacionActivacion;
	private String nombre;
	private boolean visible;
	private Bitmap imagen;
	/**
	 * Values for tipo. The constructors accept any int without checking it.
	 */
	public static final int ANIMACION=0;
	public static final int IMAGEN=1;
	
	public EventoGrafico(Coordenadas pos, int t, Bitmap b, AnimationDrawable graf, Coordenadas tam, String nom){
		posicion=pos;
		tipo=t;
		animacion=graf;
		imagen=b;
		tamano=tam;
		visible=false;
		nombre=nom;	
	}

	public EventoGrafico(Coordenadas pos, int t, Bitmap b, AnimationDrawable anim,AnimationDrawable act, Coordenadas tam, String nom){
		posicion=pos;
		tipo=t;
		animacion=anim;
		animacionActivacion=act;
		imagen=b;
		tamano=tam;
		visible=false;
		nombre=nom;	
	}
	
	public AnimationDrawable getAnim(){
		return animacion;
	}
	
	public AnimationDrawable getAnimActivacion(){
		return animacionActivacion;
	}
	
	public Bitmap getImg(){
		return imagen;
	}
	
	public Coordenadas getPosicion(){
		return posicion;
	}
	
	public Coordenadas getTamano(){
		return tamano;
	}
	
	public int getTipo(){
		return tipo;
	}
	
	public void setVisible(boolean v){
		visible=v;
	}
	
	public String getNombre(){
		return nombre;
	}
	
	public boolean Visible(){
		return visible;
	}
	
	public void setPosicion(Coordenadas pos){
		posicion=pos;
	}
}
