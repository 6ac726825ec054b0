package com.renronor.tronsoccer;

import android.util.Log;

/**
 * Representa la velocidad de los diferentes elementos.
 */
public class Velocidad implements Cloneable{
	private int velocidad = 10;
	/**
	 * The sign of the movement is kept in _xDirection and _yDirection, not in these values.
	 */
	private float _x = 1;
	private float _y = 1;
	/**
	 * La dirección
	 */
	private int _xDirection = 1;
	private int _yDirection = 1;
	private double alfa = 0;
	
	public static final int X_DIRECTION_RIGHT = 1;
	public static final int X_DIRECTION_LEFT = -1;
	public static final int Y_DIRECTION_DOWN = 1;
	public static final int Y_DIRECTION_UP = -1;
	
	
	/**
	 * Devuelve la direccion en x
	 * @return dirección en x
	 */
	public int getXDirection() {
		return _xDirection;
	}
	
	/**
	 * Settea la direccion en x
	 * @param direction dirección en x
	 */
	public void setXDirection(int direction) {
		_xDirection = direction;
	}
	
	/**
	 * Botar la velocidad el el eje x
	 */
	public void botarX() {
		// Any value other than RIGHT, including 0, becomes RIGHT.
		if(_xDirection == X_DIRECTION_RIGHT)
			_xDirection = X_DIRECTION_LEFT;
		else
			_xDirection = X_DIRECTION_RIGHT;
	}
	
	/**
	 * Devuelve la direccion en y
	 * @return dirección en y
	 */	
	public int getYDirection() {
		return _yDirection;
	}

	/**
	 * Settea el eje y
	 * @param direction dirección en el eje y
	 */
	public void setYDirection(int direction) {
		_yDirection = direction;
	}
	
	/**
	 * Botar el eje y
	 */
	public void botarY() {
		// Any value other than DOWN, including 0, becomes DOWN.
		if(_yDirection == Y_DIRECTION_DOWN)
			_yDirection = Y_DIRECTION_UP;
		else
			_yDirection = Y_DIRECTION_DOWN;
	}	

	/**
	 * Devuelve la velocidad en el eje x
	 * @return velocidad en x
	 */
	public float getVx() {
		return _x;
	}
	
	/**
	 * Settea la velocidad en x
	 * @param x velocidad en x
	 */
	public void setX(int x) {
		_x = x;
	}

	/**
	 * Devuelve la velocidad en el eje y
	 * @return velocidad en y
	 */	
	public float getVy() {
		return _y;
	}

	/**
	 * Settea la velocidad en y
	 * @param y velocidad en y
	 */
	public void setY(int y) {
		_y = y;
	}	
	
	@Override
	public String toString() {
		String direccion = "left";
		if (_xDirection==X_DIRECTION_RIGHT)
			direccion = "right";
		return "Speed: x: "+_x+" | y: "+_y+" | xDirection: "+direccion;
	}
	
	/**
	 * Devuelve el ángulo.
	 */
	public double getAngle() {
		return alfa;
	}
	
	/**
	 * Calcula el ángulo
	 * {Seno del ángulo} = {Cateto opuesto} / {Hipotenusa}
	 * @param catetoOpuesto
	 * @param hipotenusa
	 */
	public void calculateAngle(double catetoOpuesto, double hipotenusa) {
		// Math.asin returns NaN when |catetoOpuesto| exceeds |hipotenusa|, and that NaN passes
		// straight into calculateSpeed.
		if (catetoOpuesto == 0 || hipotenusa == 0)
			alfa = 0;
		else
			alfa = Math.asin(catetoOpuesto/hipotenusa);
	}
	
	/**
	 * Método para calcular las velocidades
	 * parciales en función de las cordenadas de
	 * origen y fin del objeto a mover
	 * @param desdeX
	 * @param desdeY
	 * @param hastaX
	 * @param hastaY
	 */
	public void calculateSpeed(float desdeX, float desdeY, float hastaX, float hastaY) {
		//Si no hay desplazamiento
		if (desdeX == hastaX && desdeY == hastaY) {
			_x = 0;
			_y = 0;
		}
		else {
			
			//Calculo X:
			double v = Math.sin(alfa) * velocidad;
			_x = (float) v;
			// Equal X counts as moving right, and equal Y below counts as moving down.
			if (hastaX<desdeX)
				_xDirection = X_DIRECTION_LEFT;
			else
				_xDirection = X_DIRECTION_RIGHT;
			
			//Calculo Y:
			v = Math.sin(Math.PI/2 - alfa) * velocidad;
			_y = (float) v;
			if (hastaY<desdeY)
				_yDirection = Y_DIRECTION_UP;
			else
				_yDirection = Y_DIRECTION_DOWN;
		}
	}
	
	@Override
	public Object clone() {
		Velocidad obj=null;
		try {
	       // Hacemos un Clone de la clase Base 
	       obj=(Velocidad)super.clone();
	    } catch(CloneNotSupportedException ex){
	       System.out.println(" no se puede duplicar");
	    }
		// This stays non-null because the class implements Cloneable.
		return obj;
	}
	
	public void setVelocidadTotal(int vel) {
		Log.d("Velocidad", "set velocidad:"+vel);
		// _x and _y keep their old values until calculateSpeed runs again.
		velocidad = vel;
	}

	/**
	 * Invierte la dirección en ambos ejes si Punto1 y Punto2 quedan
	 * al mismo lado de Punto3, en X o en Y, en el sentido en que
	 * se mueve la velocidad en ese eje.
	 * @param Punto1
	 * @param Punto2
	 * @param Punto3
	 */
	public void calcularBote(Coordenadas Punto1, Coordenadas Punto2, Coordenadas Punto3) {
		// A bounce detected on either axis flips both directions, not only the axis that triggered
		// it.
		boolean bote = false;
		//eje X
		if (Punto1.getX()<Punto3.getX() && Punto2.getX()<Punto3.getX() && _xDirection==Velocidad.X_DIRECTION_RIGHT)
			bote = true;
		else if (Punto1.getX()>Punto3.getX() && Punto2.getX()>Punto3.getX() && _xDirection==Velocidad.X_DIRECTION_LEFT)
			bote = true;
		//eje Y
		if (Punto1.getY()<Punto3.getY() && Punto2.getY()<Punto3.getY() && _yDirection==Velocidad.Y_DIRECTION_DOWN)
			bote = true;
		else if (Punto1.getY()>Punto3.getY() && Punto2.getY()>Punto3.getY() && _yDirection==Velocidad.Y_DIRECTION_UP)
			bote = true;
		
		//Calculamos rebote
		if (bote) {
			botarX();
			botarY();
		}
	}	
	
}
