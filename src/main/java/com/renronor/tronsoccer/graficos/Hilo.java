package com.renronor.tronsoccer.graficos;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

public class Hilo extends Thread {
	/**
	 * queremos 30 fotogramas por segundo
	 */
	static final long FPS = 30;
	//vamos a tener un SurfaceHolder del tipo Canvas ya que sino no podremos dibujar sobre el
	private SurfaceHolder _surfaceHolder;
	//un puntero a nuestro panel, que es donde pintaremos
	private Panel _panel;
	//nos servira para finalizar el hilo cuando lo necesitemos (p.e. al pausar el juego)
	private volatile boolean _run = false;
	/**
	 * Constructor
	 * @param surfaceHolder
	 * @param panel
	 */
	public Hilo(SurfaceHolder surfaceHolder, Panel panel) {
		super();
		this._surfaceHolder = surfaceHolder;
		this._panel = panel;
	}
	/**
	 * Activa o detiene el bucle de dibujo del hilo
	 * @param run
	 */
	public void setRunning(boolean run) {
		_run = run;
	}
	/**
	 * No es esencial pero resulta muy util
	 * @return
	 */
	public SurfaceHolder getSurfaceHolder() {
		return _surfaceHolder;
	}
	@Override
	public void run(){
		// After setRunning(false), the loop ends only once the current frame and its sleep finish.
		while(_run) {
			// Integer division: 1000/30 gives 33 ms per frame, about 30.3 frames per second.
			long ticksPS = 1000 / FPS;
			Canvas c = null;
			long startTime = System.currentTimeMillis();	//tiempo de partida
			try {
				// lockCanvas can return null if the surface is not ready; onDraw then receives
				// null.
				c = _surfaceHolder.lockCanvas(null);//bloqueamos el Canvas, es decir, evitamos que se pueda dibujar sobre la copia en memoria
				// Moving and drawing happen under the holder's lock, so other code synchronizing
				// on it never sees a half-updated frame.
				synchronized (_surfaceHolder) {
					_panel.moverEntidades();	//mueve las entidades y despues se dibujan en el lienzo
					_panel.onDraw(c);			
				}
			}catch(Exception e){
				Log.d("RUN","ha habido una excepcion");
				e.printStackTrace();
			}finally{
				// Only a canvas that was actually locked is posted. Doing this in finally keeps
				// the surface from staying locked after an exception.
				if (c!= null) {
					_surfaceHolder.unlockCanvasAndPost(c);	//desbloquea el canvas y se puedan hacer cambios, pero se introducen en la matriz y se muestran en pantalla
				}
			}
			//esto es para establecer un tiempo de sleep entre dibujos
			long sleepTime = ticksPS-(System.currentTimeMillis() - startTime);
			try {
				// A frame that ran past 33 ms still sleeps 10 ms, so the loop never spins without
				// pause.
				if (sleepTime > 0)
					sleep(sleepTime);
				else
					sleep(10);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
}
