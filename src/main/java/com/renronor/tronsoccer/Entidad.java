package com.renronor.tronsoccer;

/**
 * clone copies inicio, posicion and v, but tamano stays shared between the original and the copy.
 */
public class Entidad implements Cloneable{
	
	//valor devuelto al mover la entidad cuando esta rebota
	public static final int REBOTE=3;
	
	//datos que posee cualquier entidad, su tamaño, su posicion inicial y actual, su velocidad y si se mueve o esta parado
	protected Coordenadas tamano;
	protected Coordenadas inicio=new Coordenadas();
	protected Coordenadas posicion=new Coordenadas();
	protected Velocidad v= new Velocidad();
	protected boolean pausado;
	
	//constructor
	public Entidad(){
		pausado=true;
	}

	public Object clone(){
		Entidad obj=null;
        // Entidad implements Cloneable, so Object.clone does not throw here.
        try{
            // Llamada al método clone de la clase padre.
            obj=(Entidad)super.clone();
        }catch(CloneNotSupportedException ex){
            System.out.println(" no se puede duplicar");
        }
        // Llamada a los métodos clone de los objetos miembros.
        obj.inicio = (Coordenadas)obj.inicio.clone();        
        obj.posicion = (Coordenadas)obj.posicion.clone();  
        obj.v = (Velocidad)obj.v.clone(); 
        return obj;
	}
	
	//paramos la entidad
	public void pausar(){
		pausado=true;
	}
	
	//reanudamos el movimiento de la entidad
	public void continuar(){
		pausado=false;
	}
	
	//movemos la entidad a lo largo del campo, se comprueba si ha chocado con la pared exterior o si ha entrado en una porteria
	//devuelve 1 o 2 segun la porteria en la que entra, REBOTE si rebota y 0 en otro caso
	public int moverEntidad(Coordenadas limite,float porteriaA,float porteriaB){
		
		if (!pausado){
			// Each call advances one step of direction times speed on each axis.
			posicion.setX(posicion.getX()+
					(v.getXDirection())*v.getVx());
			posicion.setY(posicion.getY()+
					v.getYDirection()*v.getVy());
			// Left wall reflects the overshoot, e.g. x = -3 becomes 3, and reverses the X
			// direction.
			if (posicion.getX()<0){
				v.botarX();
				posicion.setX(-posicion.getX());
				return REBOTE;
			}
			// The right wall clamps to the limit instead of reflecting the overshoot.
			if (posicion.getX()>limite.getX()){
				v.botarX();
				posicion.setX(limite.getX());
				return REBOTE;
			}
			// The goal mouth is the centred span, e.g. limite.x 300, porteria 100, tamano.x 20
			// gives 110 < x < 190; porteriaA is the top goal and porteriaB the bottom one. A goal
			// returns without bouncing and leaves the position past the line.
			if (posicion.getY()<0){
				if(posicion.getX()>(limite.getX()+tamano.getX()-porteriaA)/2
						&& posicion.getX()<(limite.getX()+porteriaA-tamano.getX())/2)
					return 1;
				v.botarY();
				posicion.setY(-posicion.getY());
				return REBOTE;
			}
			if (posicion.getY()>limite.getY()){
				if(posicion.getX()>(limite.getX()+tamano.getX()-porteriaB)/2
						&& posicion.getX()<(limite.getX()+porteriaB-tamano.getX())/2)
					return 2;
				v.botarY();
				posicion.setY(limite.getY());
				return REBOTE;
			}
			
		}
		return 0;
	}
	
	//funcion que nos devuelve el punto incial
	public Coordenadas getInicio(){
		return inicio;
	}
	
	//nos devuelve la posicion actual
	public Coordenadas getPosicion(){
		return posicion;
	}
	
	//actulizamos la posicion del inicio
	public void setInicio(Coordenadas c){
		inicio=c;
	}
	
	//actualizamos la posicion actual
	public void setPosicion(Coordenadas p){
		posicion=p;
	}
	
	//nos devuelve el tamaño de la entidad
	public Coordenadas getTamano(){
		return tamano;
	}
	
	//modificamos el tamaño de la entidad
	public void setTamano(Coordenadas c){
		tamano=c;
	}
	
	//se dispara el objeto hacia un destino dado
	public void disparar(Coordenadas dest){
		double d = Math.hypot(posicion.getX()-dest.getX(), posicion.getY()-dest.getY());			//distancia recorrida
		double a = Math.abs(inicio.getX()-dest.getX());											//distancia desde la ordenada incial
		v.calculateAngle(a,d);																	//calculamos al angulo resultante
		v.calculateSpeed(inicio.getX(), inicio.getY(), dest.getX(), dest.getY());				//calculamos la velocidad
		pausado=false;
	}
	
	//funcion que nos devuelve si la entidad se haya parada o no
	public boolean getPausado(){
		return pausado;
	}
	
	//modificamos la velocidad maxima
	public void setVelocidad(int i){
		v.setVelocidadTotal(i);
	}
	
	//nos devuelve la velocidad de la entidad
	public Velocidad getVelocidad(){
		return v;
	}
	
	//reseteamos la velocidad a 0
	public void resetVelocidad(){
		// This swaps in a new object, so a Velocidad obtained earlier from getVelocidad keeps its
		// old values.
		v=new Velocidad();
	}

	//comprobamos deteccion de colisión entre la entidad y un objeto, pasado por sus coordenadas x e y
	public boolean interior(float x, float y) {
		// tamano counts as a half-width on each side, and the bounds are strict, so a point
		// exactly on the edge is outside.
		return (posicion.getX()+tamano.getX()>x 
				&& posicion.getX()-tamano.getX()<x
				&& posicion.getY()+tamano.getY()>y
				&& posicion.getY()-tamano.getY()<y);
	}
	
	//deteccion de colisiones: comprobamos la distancia con un objeto de tal forma que si es menor que el radio sumado de los objetos, entonces hay colision
	//de esta forma conseguimos detectar colisiones entre objetos triangulares o redondeados
	public boolean interior(Coordenadas tam,Coordenadas pos){
		
		double distancia=Coordenadas.distancia(posicion,pos);
		
		// Half the summed widths acts as the radius, e.g. widths 20 and 30 collide under a
		// distance of 25.
		return distancia<(tamano.getX()+tam.getX())/2;
		
	}
}
