package com.renronor.tronsoccer;

public class EventoHielo extends Evento {
	
	//definimos todos los atributos de cada evento
	public EventoHielo(int tiemp, int cant, double aparic,String anim, String animAct,int tipImag, String info, Coordenadas tam,Partido p) {
		super(tiemp, cant, aparic, anim, animAct,tipImag, info, tam, p);
		tipo=HIELO;
	}

	//activamos el hielo, modificamos la velocidad del equipo oponente
	public void activar(int eq) {
		activador=eq;
		super.iniciarActivacion();
		// desactivar undoes this with the same call using 100, so cantidad is on that scale.
		partido.modificarOpVel(cantidad, activador);
		partido.setHelado(activador);
	}

	//desactivamos el hielo, se devuelven todos los atributos al estado original
	public void desactivar() {
		// Must reverse both changes made in activar, using the activador stored there.
		partido.modificarOpVel(100, activador);
		partido.resetHelado(activador);
	}
	
}
