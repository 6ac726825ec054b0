package com.renronor.tronsoccer;

public class EventoCalavera extends Evento{
	private int jugador;

	//definimos todos los atributos de cada evento
	public EventoCalavera(int tiemp, int cant, double aparic,String anim, String animAct, int tipImag, String info, Coordenadas tam,Partido p) {
		super(tiemp, cant, aparic, anim,animAct, tipImag, info, tam, p);
	}

	//activamos la calavera, eliminamos un jugador del equipo oponente
	public void activar(int eq) {
		// activador is stored first so that desactivar, 10 seconds later, restores the same team.
		activador=eq;
		super.iniciarActivacion();
		// The returned index is kept so that desactivar brings back the same player.
		jugador=partido.eliminarOpJugador(cantidad, activador);		
	}

	//desactivamos la calavera, devolvemos el jugador al equipo
	public void desactivar() {
		partido.restaurarOpJugador(activador,jugador);
	}

}
