/*
 * Event that, when triggered, resizes one goal through the match to cantidad percent of its base
 * width, and sets both goals back to 100 percent when deactivated.
 */
package com.renronor.tronsoccer;

public class EventoPorteriaPeque extends Evento {

	public EventoPorteriaPeque(int tiemp, int cant, double aparic, String anim, String animAct, int tipImag, String info, Coordenadas tam, Partido p) {
		super(tiemp, cant, aparic, anim, animAct, tipImag, info,tam,p);
		tipo = PORTERIA;
		}
	
	public void activar(int equipo){
			activador=equipo;
			super.iniciarActivacion();
			partido.modificarPorteria(cantidad, this.activador);
		}
	
	public void desactivar(){
		partido.modificarPorteria(100, this.activador);
		
	}

}
