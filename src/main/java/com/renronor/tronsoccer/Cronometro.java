package com.renronor.tronsoccer;

import java.util.Timer;
import java.util.TimerTask;

//timer para controlar el tiempo

public class Cronometro {
	private int segundos;
	private int minutos;
	private int decimas;
	private boolean pausado;
	private Timer tiempo;
	/**
	 * Ticks every 100 ms, so decimas counts tenths: 10 tenths roll into a second, and 60 seconds
	 * into a minute.
	 */
	TimerTask timertask = new TimerTask() {
		
		public void run() {
			synchronized (Cronometro.this) {
				if (!pausado){
					decimas++;
					if (decimas==10){
						segundos++;
						decimas=0;
						if (segundos==60){
							minutos++;
							segundos=0;
						}
					}
					
				}
			}
		}
	};
	
	//constructor, se crea el timer
	public Cronometro(){
		segundos=0;
		minutos=0;
		decimas=0;
		pausado=true;
		tiempo = new Timer();
		// The timer runs from construction, but nothing counts until continuar clears pausado.
		tiempo.scheduleAtFixedRate(timertask, 0, 100);
		// Runs while pausado is still true, so it changes nothing.
		timertask.run();
	}
	
	//pausamos el juego
	public synchronized void pausar(){
		pausado=true;
	}
	
	//iniciamos o continuamos el juego
	public synchronized void continuar(){
		pausado=false;
	}
	
	//obtenemos los minutos del timer
	public synchronized int getMinutos(){
		return minutos;
	}
	
	//obtenemos los segundos
	public synchronized int getSegundos(){
		return segundos;
	}
	
	//obtenemos las decimas
	public synchronized int getDecimas(){
		return decimas;
	}
	
	//reiniciamos el timer
	public synchronized void reiniciar(){
		segundos=0;
		minutos=0;
		decimas=0;
		pausado=true;
	}

}
