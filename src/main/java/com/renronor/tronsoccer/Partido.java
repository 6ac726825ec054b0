/*
 * Runs a match between two teams: it owns the teams, the ball, the field, a possession chronometer
 * and the random power-up events, and reports goals, rebounds, events and the end of the match to
 * control. mover is called repeatedly: it moves teams and ball, scores goals, checks catches while
 * the ball flies, and shows or triggers events. equipoPosesion carries the ball state: 0 while in
 * flight, EQUIPO1 or EQUIPO2 while held, BALON_PARADO while waiting at kickoff; disparar moves it
 * to 0 and a catch, a goal or a lost hold moves it back. The ball is null until newBalon is
 * called, so newBalon must come before mover, disparar, pausar or continuar. Lineups stored in the
 * database are in team 1's orientation and are mirrored through the field centre for team 2.
 */
package com.renronor.tronsoccer;

import android.content.Context;
import android.util.Log;
import android.widget.Chronometer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Partido implements Chronometer.OnChronometerTickListener{
	/**
	 * Seconds a team may hold the ball before getSegPos hands it to the other team.
	 */
	public static int LIMITE_POSESION=10;
	/**
	 * EQUIPO1, EQUIPO2 and BALON_PARADO are the held or waiting values of equipoPosesion; 0 means
	 * the ball is in flight.
	 */
	public static int EQUIPO1 = 1;
	public static int EQUIPO2 = 2;
	public static int BALON_PARADO = 3;
	public static int VELOCIDAD_BALON = 15;
	
	private Entidad balon;
	private boolean gol;
	/**
	 * Player holding the ball or the last one to throw it; it stays set after a throw so that
	 * player cannot catch its own throw, and it is null after a goal. Events trigger only while it
	 * is set.
	 */
	private Jugador lanzador;
	private Jugador seleccion;
	/**
	 * Chronometer ticks counted by onChronometerTick to detect the end of the match.
	 */
	private int segCounter = 0;
	/**
	 * True while team 1 places the next player in agregarJugador.
	 */
	private boolean turno = true;
	
	private Equipo eq1;
	private Equipo eq2;
	private int gol1;
	private int gol2;
	private Cronometro posesion;
	private Campo c;
	/**
	 * Largest distance between player and ball at which the player catches it.
	 */
	private float distancia_posesion;
	private int minutos;
	private Test control;
	private int velocidad;
	private boolean pausa;
	private int equipoPosesion;
	private Coordenadas tamJug;
	private ArrayList<Evento> eventos;
	
	/**
	 * Each tactic array needs at least three entries, passed to Equipo. The match starts paused,
	 * so disparar does nothing until continuar is called.
	 */
	public Partido(int n, int v, int tiempo, int d, Test t, int [] tac1, int [] tac2, int equipacion1, int equipacion2, Coordenadas tamjug, float tamEvento){
		this.eq1=new Equipo(equipacion1,n,tac1[0],tac1[1],tac1[2]);
		this.eq2=new Equipo(equipacion2,n,tac2[0],tac2[1],tac2[2]);
		this.gol1=0;
		this.gol2=0;
		this.posesion= new Cronometro();
		this.c = new Campo();
		distancia_posesion=d;
		minutos= tiempo;
		control=t;
		velocidad=v;
		pausa=true;
		equipoPosesion = BALON_PARADO;
		tamJug = tamjug;
		eventos = new ArrayList<Evento>();
		eventos.add(new EventoHielo(10, 50, 1, "hielo", "hielo_activacion", Evento.ANIMACION,"hielo",new Coordenadas(tamEvento,tamEvento),this));
		eventos.add(new EventoPorteriaPeque(20, 70, 1, "porteria", "porteria_activacion", Evento.ANIMACION,"porteria",new Coordenadas(tamEvento,tamEvento),this));

	}
	
	/**
	 * @return the e1
	 */
	public Equipo getE1() {
		return eq1;
	}
	
	/**
	 * @return the e2
	 */
	public Equipo getE2() {
		return eq2;
	}
	
	/**
	 * Start and current position are separate copies, so moving the player never shifts its start.
	 * The result is whether team 1 accepted the player.
	 */
	public boolean agregJugE1(Coordenadas i, Coordenadas f, Coordenadas tam, boolean forzado){
		Jugador j = new Jugador((Coordenadas)i.clone(),(Coordenadas)f.clone(), (Coordenadas)i.clone(), false, velocidad, Partido.EQUIPO1, tam);
		return eq1.nuevoJugador(j, forzado);
	}
	
	public boolean agregJugE2(Coordenadas i, Coordenadas f, Coordenadas tam, boolean forzado){
		Jugador j = new Jugador((Coordenadas)i.clone(),(Coordenadas)f.clone(), (Coordenadas)i.clone(), false, velocidad, Partido.EQUIPO2, tam);
		return eq2.nuevoJugador(j, forzado);
	}
	
	/**
	 * Returns POSESION or JUGAR from the catch check.
	 */
	public int mover(){
		eq1.mover(c.getTamano());
		eq2.mover(c.getTamano());
		// moverEntidad reports EQUIPO1 or EQUIPO2 for a goal and REBOTE for a rebound; other values
		// trigger nothing here.
		int resultado = balon.moverEntidad(c.getTamano(), c.getPorteriaA(), c.getPorteriaB());
		
		// For a goal both teams stop, the ball is recreated at the field centre with the same size
		// (an 800 by 480 field gives 400, 240), and BALON_PARADO makes the next disparar restart
		// both teams. The gol flag is read by the next chronometer tick to refresh the score.
		if (resultado == Partido.EQUIPO1) {
			//hay gol
			eq1.pausarEquipo();
			eq2.pausarEquipo();
			this.gol1 ++;
			this.gol = true;
			control.gol();
			newBalon(new Coordenadas(c.getTamano().getX()/2,c.getTamano().getY()/2), balon.getTamano());
			equipoPosesion = Partido.BALON_PARADO;
			lanzador = null;
		}else if (resultado == Partido.EQUIPO2) {
			//hay gol
			eq1.pausarEquipo();
			eq2.pausarEquipo();
			this.gol2 ++;
			this.gol = true;
			control.gol();
			newBalon(new Coordenadas(c.getTamano().getX()/2,c.getTamano().getY()/2), balon.getTamano());
			equipoPosesion = Partido.BALON_PARADO;
			lanzador = null;
		}else if(resultado == Entidad.REBOTE){
			control.rebote();
		}
		
		// Catching is only checked while the ball is in flight; POSESION means held or stopped,
		// JUGAR means nobody caught it.
		int m = Test.POSESION;
		// Catches are only checked while the ball is in flight.
		if(equipoPosesion == 0){
			m = this.posesion();
		}
		
		// The possession clock keeps running while the ball is held or waits at kickoff and the
		// match is not paused.
		if(m==Test.POSESION && !pausa)
			posesion.continuar();
		
		// Each call, every hidden inactive event appears with a chance of about getAparicion
		// percent, since r is uniform in [0, 100); with aparicion 1 that is about 1 in 100 per
		// call.
		Iterator<Evento> itr = eventos.iterator();
		while(itr.hasNext()){
			double r = 100*(Math.random());
			Evento e = itr.next();
			if(!e.activo() && e.getAparicion()>=r && !e.visible()){
				
				e.setVisibe(true);
				
				e.actualizarUbicacion(this.getCampo().getTamano());
			}
		}
		// A visible event that the ball overlaps is activated for the thrower's team.
		if(lanzador!=null){
			//tenemos un lanzador
			itr = eventos.iterator();
			while(itr.hasNext()){
				Evento e = itr.next();
				if(e.visible() && e.interior(balon.getTamano(), balon.getPosicion())){
					e.activar(this.lanzador.getEquipo());
					control.activarEvento(e);
				}
			}
		}
		
		return m;
		
	}
	/**
	 * controla si hay jugador con el que se intersecta el balón; en ese caso el balon se pega a las
	 * manos de ese jugador hasta que se ejecute un nuevo tiro.
	 * devuelve un entero que se utiliza para saber si hay jugador con posesion o no
	 * @return POSESION si un jugador coge el balón o el balón está parado, JUGAR si nadie lo coge
	 */
	private int posesion(){
		 
		 // Team 1 is checked first, so when players of both teams are in range, team 1 gets the
		 // ball. The first player found in range takes it, is paused with the ball, and the ball's
		 // position and start are set to copies of the player's position.
		 if (!balon.getPausado()){
			//comprobamos si hay algún jugador seleccionado
			 for (Jugador j :eq1.getAlineacion()){
				 //ccomprobamos si el jugador está cerca
				 if (j!=null && 
						 (Math.hypot(
		    		   j.getPosicion().getX() - balon.getPosicion().getX(), 
		    		   j.getPosicion().getY() - balon.getPosicion().getY()) < 
		    		   this.distancia_posesion
		    		   ) && lanzador!=j
				 ){
					 lanzador=j;
					 lanzador.setPosesion(true);
					 lanzador.pausar();
					 balon.pausar();
					 balon.setPosicion((Coordenadas)lanzador.getPosicion().clone());
					 balon.setInicio((Coordenadas)lanzador.getPosicion().clone());
					 this.equipoPosesion = Partido.EQUIPO1;
					 return Test.POSESION;
				 }
				 
			 }
			 
			 for (Jugador j :eq2.getAlineacion()){
				 //ccomprobamos si el jugador está cerca
				 if ( j!=null && 
						 (Math.hypot(
		    		   j.getPosicion().getX() - balon.getPosicion().getX(), 
		    		   j.getPosicion().getY() - balon.getPosicion().getY()) < 
		    		   this.distancia_posesion
		    		   ) && lanzador!=j
		    		   
				 ){
					 lanzador=j;
					 lanzador.setPosesion(true);
					 lanzador.pausar();
					 balon.pausar();
					 balon.setPosicion((Coordenadas)lanzador.getPosicion().clone());
					 balon.setInicio((Coordenadas)lanzador.getPosicion().clone());
					 this.equipoPosesion = Partido.EQUIPO2;
					 return Test.POSESION;
				 }
			 }
		 }else return Test.POSESION;
		 //devolvemos No seleccion
		 return Test.JUGAR;
    }
	
	/**
	 * Only the team holding the ball can select a player; while the ball flies or waits at kickoff
	 * the result is null.
	 */
	public Jugador seleccion(Coordenadas co){
		return equipoPosesion == Partido.EQUIPO1?
			eq1.seleccionarJugador(co.getX(),co.getY()):
			equipoPosesion == Partido.EQUIPO2?
			eq2.seleccionarJugador(co.getX(),co.getY()):
			null;
	}

	/**
	 * The new ball gets speed VELOCIDAD_BALON; inicio is used for both its start and its position.
	 */
	public void newBalon(Coordenadas inicio, Coordenadas tam) {
		
		balon = new Entidad();
		balon.setInicio(inicio);
		balon.setPosicion(inicio);
		balon.setTamano(tam);
		balon.setVelocidad(VELOCIDAD_BALON);
		
	}

	/**
	 * Returns the ball's live position, or (0, 0) before any ball exists.
	 */
	public Coordenadas getBalon() {
		return (this.balon==null?
				new Coordenadas(0, 0):
				balon.getPosicion());
		
		
		
	}

	/**
	 * Ignored while paused. The possession clock is reset, a kickoff restarts both teams, and
	 * equipoPosesion 0 makes mover check catches again. The holder is released to move, but stays
	 * as lanzador until someone else catches.
	 */
	public void disparar(Coordenadas fin) {
		if (!pausa){
			posesion.pausar();
			posesion.reiniciar();
			
			if(equipoPosesion == Partido.BALON_PARADO){
				eq1.continuarEquipo();
				eq2.continuarEquipo();
			}
			equipoPosesion = 0;
			if(this.lanzador!=null){
				lanzador.continuar();
				lanzador.setPosesion(false);
			}
			
			balon.disparar(fin);
			
		}
		
	}
	
	public Coordenadas offsetB(){
		return (this.balon==null?
				new Coordenadas(0, 0):
				balon.getTamano());
		
		
	}
	
	public Campo getCampo(){
		return c;
	}

	
	public int getGol1() {
		return gol1;
	}
	
	public int getGol2() {
		return gol2;
	}
	
	private void finPartido() {
		eq1.pausarEquipo();
		eq2.pausarEquipo();
		balon.pausar();
		control.finPartido();
	}
	
	public boolean getSegPos() {
		boolean salida = false;
		int s = posesion.getSegundos();
		// With LIMITE_POSESION at 10, holding for 10 seconds hands the ball to the other team, and
		// the clock starts over, also for a ball waiting at kickoff; true reports the limit.
		if(s>=Partido.LIMITE_POSESION){
			perderBalon();
			posesion.reiniciar();
			salida= true;
		}
		return salida;
	}

	/**
	 * Tenths reported by the possession chronometer.
	 */
	public int getDSegPos() {
		return posesion.getDecimas();
	}

	
	/**
	 * Only a held ball changes hands; with the ball in flight or at kickoff nothing happens.
	 */
	private void perderBalon(){
		if(this.equipoPosesion==Partido.EQUIPO1){
			cambiarPosesion(lanzador, eq2);
			this.equipoPosesion=Partido.EQUIPO2;
		}else if(this.equipoPosesion==Partido.EQUIPO2){
			cambiarPosesion(lanzador, eq1);
			this.equipoPosesion=Partido.EQUIPO1;
		}
		
	}
	
	/**
	 * Picks the opponent nearest to the holder; only distances under 10000 count. For example, at
	 * distances 120 and 80 the player at 80 takes the ball. The old holder moves again, the new
	 * one stops with the ball and the possession clock restarts. If no player is found, nothing
	 * changes.
	 */
	private void cambiarPosesion(Jugador lanz, Equipo eq){
		Jugador sig=null;
		double distancia = 10000;
		for (Jugador j : eq.getAlineacion()){
			double d = Coordenadas.distancia(j.getPosicion(), lanz.getPosicion());
			if (d<distancia){
				distancia = d;
				sig=j;
			}
		}
		if(sig != null){
			lanzador.continuar();
			lanzador.setPosesion(false);
			lanzador=sig;
			sig.setPosesion(true);
			sig.pausar();
			balon.pausar();
			balon.setPosicion((Coordenadas)sig.getPosicion().clone());
			balon.setInicio((Coordenadas)sig.getPosicion().clone());
			posesion.reiniciar();
			
		}
	}
	
	/**
	 * A flying ball is paused; otherwise the possession clock is stopped. Returns the seconds on
	 * the possession clock.
	 */
	public int pausar(){
		eq1.pausarEquipo();
		eq2.pausarEquipo();
		if(this.equipoPosesion==0){
			balon.pausar();
		}else{
			posesion.pausar();
		}
		pausa=true;
		Iterator<Evento> itr = eventos.iterator();
		while(itr.hasNext()){
			itr.next().pausar();
		}
		return posesion.getSegundos();
	}
	
	/**
	 * Mirrors pausar: restarts the teams, the ball or the possession clock, and the events.
	 */
	public int continuar(){
		eq1.continuarEquipo();
		eq2.continuarEquipo();
		if(this.equipoPosesion==0){
			balon.continuar();
		}else{
			posesion.continuar();
		}
		pausa=false;
		Iterator<Evento> itr = eventos.iterator();
		while(itr.hasNext()){
			itr.next().continuar();
		}
		return posesion.getSegundos();
	}
	public int getEquipoPosesion(){
		return equipoPosesion;

	}
	/**
	 * el getter de evento que devuelve la lista
	 */
	public ArrayList<Evento> getEventos(){
		return eventos;
	}

	/**
	 * Sets the opposing team's speed to cantidad percent of the base speed using integer division:
	 * base 10 and cantidad 50 give 5, and 100 restores it.
	 */
	public void modificarOpVel(int cantidad, int equipo) {
		if(equipo==Partido.EQUIPO1){
			eq2.setVelocidad(this.velocidad*cantidad/100);
		}
		if(equipo==Partido.EQUIPO2){
			eq1.setVelocidad(this.velocidad*cantidad/100);
		}
		
	}

	/**
	 * Both team zones use the field height, team 1 with (height, 0) and team 2 with (0, height).
	 */
	public void setTamanocampo(Coordenadas tam) {
		c.setTamano(tam);
		eq1.setZonas(c.getTamano().getY(),0);
		eq2.setZonas(0,c.getTamano().getY());
	}

	public void setPorteriaA(int i){
		c.setPorteriaA(i);
	}

	public void setPorteriaB(int i) {
		c.setPorteriaB(i);
	}
	/**
	 * Sets the base goal width and both current widths to i.
	 */
	public void setPorteria(int i) {
		c.setPorteriaA(i);
		c.setPorteria(i);
		c.setPorteriaB(i);
	}

	public int getNJugadores() {
		return eq1.getNJugadores();
	}
	
	/**
	 * cantidad is a percent of the base width. Above 100, team 1 enlarges goal B and team 2 goal
	 * A. Below 100, team 1 shrinks goal B and team 2 goal A. Exactly 100 restores both. For
	 * example, base 200 and cantidad 70 give 140.
	 */
	public void modificarPorteria(int cantidad,int activador){
		if(cantidad>100){//porteria grande
			if(activador == Partido.EQUIPO1){
				c.setPorteriaB(c.getPorteria()*cantidad/100);
			}else if(activador == Partido.EQUIPO2){
				c.setPorteriaA(c.getPorteria()*cantidad/100);
			}
		}else if(cantidad<100){//porteria pequeña
			if(activador == Partido.EQUIPO2){
				Log.d("evento","moficamos porteria de equipo B a "+cantidad);
				c.setPorteriaA(c.getPorteria()*cantidad/100);
			}else if(activador == Partido.EQUIPO1){
				Log.d("evento","moficamos porteria de equipo A a "+cantidad);
				c.setPorteriaB(c.getPorteria()*cantidad/100);
			}
		}else{//restaurar
			Log.d("evento","moficamos las porterias a su tamaño inicial ");
			c.setPorteriaA(c.getPorteria());
			c.setPorteriaB(c.getPorteria());
		}
	}

	/**
	 * Removes a random opposing player and returns the index Equipo reports, or -1 when activador
	 * is neither team; restaurarOpJugador takes that index back.
	 */
	public int eliminarOpJugador(int cantidad, int activador){
		int jugador = -1;
		if(activador == Partido.EQUIPO1){
			jugador = eq2.matarJugadorAzar(cantidad);
		}else if(activador == Partido.EQUIPO2){
			jugador = eq1.matarJugadorAzar(cantidad);
		}
		
		return jugador;
	}

	public void restaurarOpJugador(int activador, int jugador) {
		if(activador == Partido.EQUIPO1){
			eq2.revivirJugador(jugador);
		}else if(activador == Partido.EQUIPO2){
			eq1.revivirJugador(jugador);
		}
		
	}

	/**
	 * Any value other than EQUIPO1 saves team 2. Team 2 is mirrored through the centre on copies
	 * first, so the stored lineup is in team 1's orientation and the live team is left unchanged.
	 */
	public void guardarEquipo(int equipo, String nombre, Context context) {
		//Comprobamos qué equipo queremos guardar.
		Jugador[] alineacion;
		Equipo e = eq1;
		if (equipo == EQUIPO1) {
			alineacion = eq1.getAlineacion();
		}else{
			e = eq2;
			alineacion = normalizarCoordenadas(eq2.getAlineacion());
		}
		
		DataHelper dh = new DataHelper(context);
		long ali = dh.insertarAlineacion(nombre, e.getDef(), e.getMed(), e.getDel());
		for(Jugador j: alineacion){
			
			System.out.println("Inicio: "+j.getInicio().getX()+" "+j.getInicio().getY()+", final"+j.getFin().getX()+" "+j.getFin().getY());
			dh.insertarJugador(j.getInicio().getX(), j.getInicio().getY(), j.getFin().getX(), j.getFin().getY(),ali);
		}
		
	}

	/**
	 * Clears the chosen team and re-adds each stored player with forzado true; keys x1, y1 hold
	 * the start and x2, y2 the end. Team 2's points are mirrored back. Returns true only when both
	 * teams are full afterwards.
	 */
	public boolean cargarEquipo(int equipo, int alineacion, Context context) {
		DataHelper dh = new DataHelper(context);
		HashMap<String, Long>[] estrategia;
		estrategia = dh.cargarAlineacion(alineacion);
		float x,y,x1,y1;
		if(equipo == EQUIPO1){
			eq1.resetEquipo();
			for(int i = 0; i<estrategia.length;i++){
				HashMap<String, Long> jug = estrategia[i];
				x = jug.get("x1");
				x1 = jug.get("x2");
				y = jug.get("y1");
				y1 = jug.get("y2");
				agregJugE1(new Coordenadas(x,y), new Coordenadas(x1,y1), tamJug,true);
			}
		}else{
			eq2.resetEquipo();
			for(int i = 0; i<estrategia.length;i++){
				HashMap<String, Long> jug = estrategia[i];
				x = jug.get("x1");
				x1 = jug.get("x2");
				y = jug.get("y1");
				y1 = jug.get("y2");
				System.out.println(normalizarCoordenadas(new Coordenadas(x,y)).toString()+" "+normalizarCoordenadas(new Coordenadas(x1,y1)).toString());
				agregJugE2(normalizarCoordenadas(new Coordenadas(x,y)), normalizarCoordenadas(new Coordenadas(x1,y1)), tamJug,true);
			}
		}
		
		return (eq1.getAlineacion().length == eq1.getNJugadoresAhora())&&
				(eq2.getAlineacion().length == eq2.getNJugadoresAhora());
	}
	
	/**
	 * refleja las coordenadas de inicio y fin de cada jugador respecto al centro del campo
	 * @param alineacion jugadores a reflejar
	 * @return copia de la alineacion con las coordenadas reflejadas
	 */
	private Jugador[] normalizarCoordenadas(Jugador[] alineacion) {
		// The array copy is shallow, so each player is cloned as well before its start and end are
		// reflected.
		Jugador[] salida = alineacion.clone();
		for(int i = 0; i<salida.length;i++){
			Jugador j1 = (Jugador)salida[i].clone();
			float x = j1.getInicio().getX();
			float y = j1.getInicio().getY();
			// Reflection through the centre: on an 800 wide field, x = 100 gives -(100 - 400) +
			// 400 = 700.
			x=-(x-c.getTamano().getX()/2)+c.getTamano().getX()/2;
			y=-(y-c.getTamano().getY()/2)+c.getTamano().getY()/2;
			j1.setInicio(new Coordenadas(x,y));
			x= j1.getFin().getX();
			y= j1.getFin().getY();
			x=-(x-c.getTamano().getX()/2)+c.getTamano().getX()/2;
			y=-(y-c.getTamano().getY()/2)+c.getTamano().getY()/2;
			j1.setFin(new Coordenadas(x,y));
			// The velocity must be recomputed because the reflected route points the other way.
			j1.calcularVelocidad();
			salida[i] = j1;
		}
		return salida;
	}

	/**
	 * Reflects the given point in place and returns the same object.
	 */
	private Coordenadas normalizarCoordenadas(Coordenadas coordenadas) {
		System.out.println("nose llegan las coordenadas: "+coordenadas.toString());
		
		float x = coordenadas.getX();
		float y = coordenadas.getY();
		x=-(x-c.getTamano().getX()/2)+c.getTamano().getX()/2;
		y=-(y-c.getTamano().getY()/2)+c.getTamano().getY()/2;
		coordenadas.setXY(x,y);
		System.out.println("salen las coordenadas: "+coordenadas.toString());
		return coordenadas;
	}
	
	public boolean agregarJugador(Coordenadas ini, Coordenadas fin, Coordenadas tamJug) {
		//Turno de los equipos
		boolean completos = false;
		// Team 1 places when it has room and team 2 is full or it is team 1's turn; otherwise team
		// 2 places under the mirrored rule. turno flips only when the player is accepted, so a
		// rejected placement keeps the same turn. Returns true once both teams are full.
		if(this.eq1.getAlineacion().length>this.eq1.getNJugadoresAhora() && (
				this.eq2.getAlineacion().length==this.eq2.getNJugadoresAhora() || turno)
			){
			//turno para el equipo 1
			if(agregJugE1(ini, fin, tamJug, false)){
				//si se ha podido añadir el jugador cambiamos el turno
				turno=!turno;
			}
		}else if(this.eq2.getAlineacion().length>this.eq2.getNJugadoresAhora() &&(
				this.eq1.getAlineacion().length==this.eq1.getNJugadoresAhora()  || !turno)
			){
			//turno para el equipo 2
			if(agregJugE2(ini, fin, tamJug, false)){
				//si se ha podido añadir el jugador cambiamos el turno
				turno=!turno;
			}
			
		}
		if(this.eq1.getAlineacion().length==this.eq1.getNJugadoresAhora() &&
				this.eq2.getAlineacion().length==this.eq2.getNJugadoresAhora()){
			completos=true;
		}
		return completos;
	}

	/**
	 * evento de actualizar el tiempo de juego
	 */
	@Override
	public void onChronometerTick(Chronometer chronometer) {
		segCounter++;
		// The match ends on tick minutos * 60 + 2; with 3 minutes that is tick 182. The equality
		// test makes it fire once.
		if(minutos*60==segCounter-2){//le resto dos segundos.
			this.finPartido();
		}
		System.out.println("Ha pasado un segundo");
		if(gol){
			gol=false;
			//nos aseguramos de que se actualice el marcador
			control.actualizarMarcador();
		}
		
	}
	
	public void ajustarCuenta(){
		// Subtracting two ticks delays the end of the match by two seconds.
		segCounter-=2;
	}

	public void setHelado(int activador){
		// Freezes the team opposing activador; any value other than EQUIPO1 freezes team 1, and
		// resetHelado follows the same rule.
		if(activador==EQUIPO1){
			eq2.setHelado(true);
		}else{
			eq1.setHelado(true);
		}
	}

	public void resetHelado(int activador) {
		if(activador == EQUIPO1 ){eq2.setHelado(false);}
		else{
			eq1.setHelado(false);
		}
		
	}

	public void deseleccionar() {
		// Only the team holding the ball has a selection to clear.
		if(this.equipoPosesion==EQUIPO1){
			eq1.deseleccionar();
		}else if(this.equipoPosesion==EQUIPO2){
			eq2.deseleccionar();
		}
		
	}

	public boolean getTurno() {
		return turno;
	}
}
