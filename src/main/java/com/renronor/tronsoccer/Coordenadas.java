package com.renronor.tronsoccer;

/**
 * Punto (x, y) en coordenadas de campo o de pantalla.
 */
public class Coordenadas implements Cloneable {
	private float x;
	private float y;

	public Coordenadas() {
		this(0, 0);
	}

	public Coordenadas(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Object clone() {
		return new Coordenadas(x, y);
	}

	public String toString() {
		return "(" + x + ", " + y + ")";
	}

	//distancia en linea recta entre dos puntos
	public static double distancia(Coordenadas a, Coordenadas b) {
		return Math.hypot(a.getX() - b.getX(), a.getY() - b.getY());
	}
}
