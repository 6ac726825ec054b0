package com.renronor.tronsoccer;

import java.util.Timer;
import java.util.TimerTask;

//evento que aparece en el campo durante un tiempo y que, al activarse, modifica el partido durante 10 segundos
public abstract class Evento extends Entidad{
	/**
	 * Constants belong to separate groups that reuse values, e.g. IMAGEN and TAMANO are both 1, so
	 * compare only within a group.
	 */
	public final static int ANIMACION=0;
	public final static int IMAGEN=1;
	public final static int TIEMPO_POS=2;
	public static final int TIEMPO_POSESION = 4;
	public static final int PORTERIA = 3;
	public final static int TAMANO=1;
	public final static int VELOCIDAD=0;
	public static final int BALON = 0;
	public static final int ALIADO = 2;
	public static final int OPONENTE = 1;
	public static final int HIELO = 0;
	private boolean activo;
	private boolean visible;
	private double aparicion;
	private String animacion;
	private String animActivacion;
	private String informacion;
	private int tipoImagen;
	protected int tipo;
	protected int activador;
	protected int cantidad;
	private int segundos;
	private int tiempo;
	private Timer timer;
	/**
	 * This hides Entidad.pausado; pausar and continuar below pause and resume the countdown.
	 */
	private boolean pausado;
	protected Partido partido;
	
	//definimos todos los atributos de cada evento
	public Evento(int tiemp, int cant, double aparic,String anim, String animAct, int tip_imag, String info, Coordenadas tam, Partido p){
		tiempo=tiemp;
		cantidad=cant;
		aparicion=aparic;
		animacion=anim;
		informacion=info;
		activo=false;
		visible=false;
		tipoImagen=tip_imag;
		tamano=tam;
		segundos=0;
		pausado=true;
		timer = new Timer();
		partido=p;
		animActivacion = animAct;
	}
	
	//pausamos la cuenta del evento
	public synchronized void pausar(){
		pausado=true;
	}
	
	//reanudamos la cuenta del evento
	public synchronized void continuar(){
		pausado=false;
	}
	
	//comprobamos si el evento se encuentra activo o no (si ha cambiado algun parametro)
	public boolean activo(){
		return activo;
	}
	
	//devolvemos el intervalo de aparicion de los eventos
	public double getAparicion(){
		return aparicion;
	}
	
	//comprobamos si se encuentra en el campo de juego o no
	public boolean visible(){
		return visible;
	}
	
	//se muestra el evento en el campo y salta el temporizador, si se oculta se cancela el temporizador
	public synchronized void setVisibe(boolean b){
		visible=b;
		if (visible){
			pausado=false;
			// java.util.Timer cannot be rescheduled once cancelled, so each show ends the last one
			// and builds a new one, ticking every second from now.
			timer.cancel();
			timer = new Timer();
			timer.scheduleAtFixedRate(new timertask(), 0, 1000);
		}else{
			// Resetting the count makes the next show start from zero.
			timer.cancel();
			segundos=0;
		}
	}
	
	//se actualiza la ubicacion del evento a una aleatoria dentro de los limites del campo
	public void actualizarUbicacion(Coordenadas coordenadas) {
		double x = Math.random()*coordenadas.getX();
		double y = Math.random()*coordenadas.getY();
		posicion.setXY((float) x,(float) y);
	}
	
	//recogemos la animacion del evento
	public String getAnim(){
		return animacion;
	}
	
	//se obtiene el tipo de imagen para saber si es animada o no
	public int getTipoImg(){
		return tipoImagen;
	}
	
	//funcion que activa un evento y cambia las estadisticas del partido
	public abstract void activar(int eq);
	
	//se oculta el evento, se marca como activo y se programa una tarea para que en 10 segundos se desactive
	public synchronized void iniciarActivacion(){
		// Stops the visibility countdown before the timer is replaced for the 10000 ms
		// deactivation.
		timer.cancel();
		visible=false;
		segundos=0;
		activo=true;
		timer = new Timer();
		timer.schedule(new contador(),10000);
	}
	
	//funcion que desactiva el evento y devuelve los parametros modificados al estado original
	public abstract void desactivar();
	
	//cuenta los segundos que el evento esta en el campo y si se termina el tiempo el evento se desvanece solo
	class timertask extends TimerTask{
		/**
		 * Runs on the Timer thread. The first tick is immediate, so with tiempo 5 the event hides
		 * after about 4 seconds. It counts only while the event is shown, and under the event's
		 * lock, so a tick that runs late cannot cancel the timer of a later show or activation.
		 */
		public void run() {
			synchronized (Evento.this) {
				if (!pausado && visible){
					segundos++;
					if (segundos==tiempo){
						segundos=0;
						visible=false;
						timer.cancel();
					}
				}
			}
		}
	}
	
	//tarea al activar el evento, una vez que duran 10 segundos el evento se desactiva y se revierten los parametros originales
	class contador extends TimerTask{
		public void run(){
			// desactivar runs on the timer thread, and activo only turns false after it returns.
			desactivar();
			timer.cancel();
			activo=false;
		}
	}

	//se devuelve el tipo de evento que es
	public int getTipo() {
		
		return tipo;
	}

	public String getAnimActivacion() {
		
		return animActivacion;
	}


	
}
