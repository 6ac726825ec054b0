package com.renronor.tronsoccer.graficos;

import android.util.Log;

import com.renronor.tronsoccer.Coordenadas;

//esta clase trabaja con el tamaño de la pantalla y las coordenadas del campo, hay que poner correcto el tamaño de la pantalla con setTamPant antes de que se use
public class Conversor {
	private Coordenadas tam_p; //tamaño del panel en pixeles
	private Coordenadas tam_c; //tamaño del campo
	private Coordenadas inicio; //posicion del inicio del campo dentro del  panel	
	
	
	public Conversor(Coordenadas p, Coordenadas c, Coordenadas i){
		tam_p=p;
		inicio=i;
		tam_c=c;
	}
	public Coordenadas toPantalla(Coordenadas c){
		if(c==null)
		return null;
		Coordenadas sol=new Coordenadas();
		// Scales field units to pixels, then shifts by the origin; with a field 100 wide, a panel
		// 500 px wide and origin 20, x 10 maps to 20+10*500/100 = 70. Null input gives null.
		sol.setX(inicio.getX()+c.getX()*tam_p.getX()/tam_c.getX());
		sol.setY(inicio.getY()+c.getY()*tam_p.getY()/tam_c.getY());
		return sol;
	}
	
	/**
	 * Inverse of toPantalla; unlike it, a null argument is not handled.
	 */
	public Coordenadas toCampo(Coordenadas p){
		Coordenadas sol=new Coordenadas();
		sol.setX((p.getX()-inicio.getX())*tam_c.getX()/tam_p.getX());
		sol.setY((p.getY()-inicio.getY())*tam_c.getY()/tam_p.getY());
		return sol;
	}
	
	public Coordenadas setTamPant(Coordenadas tam){
		// This writes into the field-size object itself, and tam_p then refers to the same object.
		// With the origin at 0,0, both conversions return the input values unchanged.
		tam_c.setXY(tam.getX(), tam.getY());
		tam_p=tam_c;
		Log.d("futbolito","ancho y alto del campo en pantalla" + tam_c.getX() + "," + tam_c.getY());
		inicio= new Coordenadas(0,0);
		return tam_c;
	}	
	
	public Coordenadas getTamCampo(){
		return tam_p;
	}
	
	public Coordenadas getIniCampo(){
		return inicio;
	}
	/**
	 * Both return the argument itself, not a copy.
	 */
	public Coordenadas tamtoCampo(Coordenadas c){
		return c;
	}
	
	public Coordenadas tamtoPant(Coordenadas c){
		return c;
	}
}
