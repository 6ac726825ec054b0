/*
 * Draws a fixed soccer field that fills the view: 16 alternating green stripes, a white border, a
 * halfway line, a centre circle, and two red 100-pixel goal lines centred on the top and bottom
 * edges. Every touch is consumed without any action, and the SurfaceHolder callbacks do nothing.
 */
package com.renronor.tronsoccer.graficos;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

public class PantallaPrincipal extends View implements SurfaceHolder.Callback{
	
	private Principal principal;
	
	private int pendingCount = 0;
	
	public PantallaPrincipal(Context context, Principal principal) {
		super(context);
		Log.d("Principal","se crea la pantalla principal");
		this.principal=principal;
	}

	/**
	 * Returning true consumes every touch, and nothing else is done with it.
	 */
	public boolean onTouchEvent(MotionEvent motionEvent) {
		return true;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		Paint pintura=new Paint();
		pintura.setColor(Color.WHITE);
		pintura.setAntiAlias(true);
		pintura.setStrokeWidth(2);
		pintura.setStrokeCap(Paint.Cap.ROUND);

		pintura.setStyle(Paint.Style.FILL);
		pintura.setTextSize(12);
		
		float iniX=0;
		// The field starts at y=1 and its height is one less than the view's, so it ends at the
		// view's bottom edge.
		float iniY=1;
		float tamX=getWidth();
		float tamY=getHeight() - 1;

		//dibujar campo
		int partes = 16;
		for (int i = 0; i < partes; i++) 
		{
			if(Math.IEEEremainder(i,2)==0){
				pintura.setColor(Color.rgb(30, 255, 104));
			}
			else{
				pintura.setColor(Color.rgb(40, 172, 30));
			}
			canvas.drawRect( iniX, iniY + i*(tamY/partes), iniX+tamX, iniY + (i+1)*(tamY/partes), pintura);
		}
		
		
		pintura.setColor(Color.WHITE);
		
		//bordes
		canvas.drawLine(iniX, iniY, iniX+tamX, iniY, pintura);
		canvas.drawLine(iniX, iniY, iniX, iniY + tamY, pintura);
		canvas.drawLine(iniX, iniY+tamY, iniX + tamX, iniY + tamY, pintura);
		canvas.drawLine(iniX + tamX, iniY, iniX + tamX, iniY + tamY, pintura);
		
		//linea central
		canvas.drawLine(iniX, iniY + tamY/2, iniX+tamX, iniY + tamY/2, pintura);
		
		//circulo central
		pintura.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(iniX + tamX/2, iniY+tamY/2, tamX/5, pintura);

		pintura.setStyle(Paint.Style.FILL);
		
		pintura.setColor(Color.RED);
		
		// Goal lines are 100 pixels wide and centred; a view 480 wide puts them from x 190 to 290.
		float x = iniX + (tamX - 100) / 2;
		canvas.drawLine(x, iniY, x+100, iniY, pintura);
		canvas.drawLine(x, iniY+tamY,  x + 100, iniY+tamY, pintura);
		
		pintura.setColor(Color.WHITE);
		
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
	
}
