/*
 * Stores saved formations in a local SQLite database: one alineacion row per formation with its
 * name and defender, midfielder and forward counts, and one jugador row per player with start and
 * end coordinates pointing back to it. insertarJugador expects as alineacion the row id returned
 * by insertarAlineacion, because that row id is the formation's alineacion_id. Each method opens
 * the database through OpenHelper, runs one statement or query, and closes it again before
 * returning.
 */
package com.renronor.tronsoccer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class DataHelper {
	private static final String DATABASE_NAME = "tronsoccer.db";
	/**
	 * Passed to SQLiteOpenHelper; onCreate builds the schema only when no database file exists
	 * yet, and raising this number calls onUpgrade instead.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_JUGADOR = "jugador";
	private static final String TABLE_ALINEACION = "alineacion";
	private static final String TABLE_JUGADOR_ID = "jugador_id";
	private static final String TABLE_JUGADOR_INICIO_X = "inicio_x";
	private static final String TABLE_JUGADOR_INICIO_Y = "inicio_Y";
	private static final String TABLE_JUGADOR_FIN_X = "fin_x";
	private static final String TABLE_JUGADOR_FIN_Y = "fin_y";
	/**
	 * Column of the jugador table holding the owning formation's alineacion_id; it shares its text
	 * with the alineacion table name, but here it names a column.
	 */
	private static final String TABLE_JUGADOR_ALINEACION = "alineacion";
	private static final String TABLE_ALINEACION_ID = "alineacion_id";
	private static final String TABLE_ALINEACION_NUM_DEF = "num_def";
	private static final String TABLE_ALINEACION_NUM_MED = "num_med";
	private static final String TABLE_ALINEACION_NUM_DEL = "num_del";
	private static final String TABLE_ALINEACION_NUM_TOTAL = "num_total";
	private static final String TABLE_ALINEACION_NOMBRE = "nombre";


	private Context context;
	/**
	 * Reassigned by every method that touches the database and closed before that method returns,
	 * so it holds no open connection between calls.
	 */
	private SQLiteDatabase db;
	private OpenHelper openHelper;

	public DataHelper(Context context) {
		this.context = context;
		this.openHelper = new OpenHelper(this.context);
	}
	
	//borramos todos los datos de todas las estrategias
	public void deleteAll() {
		this.db = openHelper.getWritableDatabase();
		// Players are removed before formations, so when the delete trigger fires it finds no
		// jugador rows left to remove.
		db.delete(TABLE_JUGADOR, null, null);
		db.delete(TABLE_ALINEACION, null, null);
		db.close();
	}
	
	//insertamos la cabecera de la alineacion a guardar y su nombre
	public long insertarAlineacion(String nombre, int num_def, int num_med, int num_del){
		
		ContentValues cv = new ContentValues();
		cv.put(TABLE_ALINEACION_NOMBRE, nombre);
		cv.put(TABLE_ALINEACION_NUM_DEF, num_def);
		cv.put(TABLE_ALINEACION_NUM_MED, num_med);
		cv.put(TABLE_ALINEACION_NUM_DEL, num_del);
		// Stored so that cargarEstrategias can filter on a single column; for example, 4
		// defenders, 4 midfielders and 2 forwards give a total of 10.
		cv.put(TABLE_ALINEACION_NUM_TOTAL, num_del+num_med+num_def);
		this.db = openHelper.getWritableDatabase();
		// SQLiteDatabase.insert returns -1 when the row cannot be written, and that value is
		// passed back to the caller unchanged.
		long rowid = db.insert(TABLE_ALINEACION, null, cv);
		System.out.println("numero de fila insertado: " +rowid);
		db.close();
		return rowid;
	}

	//insertamos a cada jugador en la base de datos
	public long insertarJugador(double inix, double iniy, double finx, double finy, long alineacion) {
		ContentValues cv = new ContentValues();
		cv.put(TABLE_JUGADOR_INICIO_X, inix);
		cv.put(TABLE_JUGADOR_INICIO_Y, iniy);
		cv.put(TABLE_JUGADOR_FIN_X, finx);
		cv.put(TABLE_JUGADOR_FIN_Y, finy);
		cv.put(TABLE_JUGADOR_ALINEACION, alineacion);
		
		this.db = openHelper.getWritableDatabase();
		long rowid = db.insert(TABLE_JUGADOR, null, cv);
		System.out.println("numero de fila insertado: " +rowid);
		db.close();

		return rowid;
	}
	
	//se carga una alineacion concreta dado el id
	public HashMap<String,Long>[] cargarAlineacion(int alineacion){
		this.db=openHelper.getReadableDatabase();
		String[] columns = new String[] {TABLE_JUGADOR_INICIO_X,TABLE_JUGADOR_INICIO_Y,TABLE_JUGADOR_FIN_X,TABLE_JUGADOR_FIN_Y};
		// The id is concatenated into the WHERE text, so an id of 3 gives the clause alineacion=3;
		// with no ORDER BY, rows come back in whatever order SQLite chooses.
		Cursor c = db.query(TABLE_JUGADOR, columns, TABLE_JUGADOR_ALINEACION+"="+alineacion, null, null, null, null);
		// One map per matching row; with no rows the array is empty and the loop below is skipped,
		// because moveToFirst returns false.
		HashMap[] jugadores = new HashMap[c.getCount()]; 
		int i=0;
		if (c.moveToFirst()) {

			do {
				  jugadores[i]= new HashMap<String,Long>();
				  // Keys x1 and y1 hold the start point and keys x2 and y2 hold the end point,
				  // each read with getLong.
				  jugadores[i].put("x1", c.getLong(c.getColumnIndex(TABLE_JUGADOR_INICIO_X)));
				  jugadores[i].put("y1", c.getLong(c.getColumnIndex(TABLE_JUGADOR_INICIO_Y)));
				  jugadores[i].put("x2", c.getLong(c.getColumnIndex(TABLE_JUGADOR_FIN_X)));
				  jugadores[i].put("y2", c.getLong(c.getColumnIndex(TABLE_JUGADOR_FIN_Y)));
				  i++;
			} while (c.moveToNext());
		}		  	
		
		db.close();
		c.close();
		
		return jugadores;
		
	}
	
	//cargamos las estrategias con el numero de jugadores dado
		public HashMap<String,String>[] cargarEstrategias(int jugadores){
			this.db=openHelper.getReadableDatabase();
			String[] columns = new String[] {TABLE_ALINEACION_NOMBRE,TABLE_ALINEACION_NUM_DEF,TABLE_ALINEACION_NUM_MED,TABLE_ALINEACION_NUM_DEL,TABLE_ALINEACION_ID};
			System.out.println("buscamos en la base de datos las estrategias");
			// Only formations whose stored total equals jugadores are returned.
			Cursor c = db.query(TABLE_ALINEACION, columns, TABLE_ALINEACION_NUM_TOTAL+"="+jugadores, null, null, null, null);
			HashMap[] estrategias = new HashMap[c.getCount()];
			int i=0;
			if (c.moveToFirst()) {

				do {
					String nombre = c.getString(c.getColumnIndex(TABLE_ALINEACION_NOMBRE));
					estrategias[i]=new HashMap<String,String>();
					estrategias[i].put("nombre", nombre);
					long estrategiaLong = c.getLong(c.getColumnIndex(TABLE_ALINEACION_NUM_DEF));
					// Builds the label defenders-midfielders-forwards, so counts of 4, 4 and 2
					// give 4-4-2.
					String estrategia = String.valueOf(estrategiaLong)+"-";
					estrategiaLong = c.getLong(c.getColumnIndex(TABLE_ALINEACION_NUM_MED));
					estrategia += String.valueOf(estrategiaLong)+"-";
					estrategiaLong = c.getLong(c.getColumnIndex(TABLE_ALINEACION_NUM_DEL));
					estrategia += String.valueOf(estrategiaLong);
					estrategias[i].put("estrategia", estrategia);
					int id = c.getInt(c.getColumnIndex(TABLE_ALINEACION_ID));
					// The alineacion_id is stored as text, so a caller passing it back to
					// cargarAlineacion or borrarEstrategia must parse it first.
					estrategias[i].put("id", String.valueOf(id));
					i++;
				} while (c.moveToNext());
			}		  	
	
			db.close();
			c.close();
			
			return estrategias;
			
		}
		
		//cargamos todas las estrategias 
		public HashMap<String,String>[] cargarTodasEstrategias(){
			this.db=openHelper.getReadableDatabase();
			String[] columns = new String[] {TABLE_ALINEACION_NOMBRE,TABLE_ALINEACION_NUM_DEF,TABLE_ALINEACION_NUM_MED,TABLE_ALINEACION_NUM_DEL,TABLE_ALINEACION_ID};
			System.out.println("buscamos en la base de datos las estrategias");
			// No selection is given, so every formation is listed whatever its total; each row is
			// mapped the same way as in cargarEstrategias.
			Cursor c = db.query(TABLE_ALINEACION, columns, null,  null, null, null, null);
			HashMap[] estrategias = new HashMap[c.getCount()];
			int i=0;
			if (c.moveToFirst()) {

				do {
					String nombre = c.getString(c.getColumnIndex(TABLE_ALINEACION_NOMBRE));
					estrategias[i]=new HashMap<String,String>();
					estrategias[i].put("nombre", nombre);
					long estrategiaLong = c.getLong(c.getColumnIndex(TABLE_ALINEACION_NUM_DEF));
					String estrategia = String.valueOf(estrategiaLong)+"-";
					estrategiaLong = c.getLong(c.getColumnIndex(TABLE_ALINEACION_NUM_MED));
					estrategia += String.valueOf(estrategiaLong)+"-";
					estrategiaLong = c.getLong(c.getColumnIndex(TABLE_ALINEACION_NUM_DEL));
					estrategia += String.valueOf(estrategiaLong);
					estrategias[i].put("estrategia", estrategia);
					int id = c.getInt(c.getColumnIndex(TABLE_ALINEACION_ID));
					estrategias[i].put("id", String.valueOf(id));
					i++;
				} while (c.moveToNext());
			}		  	
	
			db.close();
			c.close();
			
			return estrategias;
			
		}
	
	//se borra una alineacion dado su id
	public void borrarEstrategia(long index){
		this.db=openHelper.getReadableDatabase();
		
		// Deleting the formation row fires the eliminar_alineacion trigger, which removes that
		// formation's players within the same statement.
		db.execSQL("DELETE FROM " + TABLE_ALINEACION + " WHERE " + TABLE_ALINEACION_ID+ "=" + index);
		
		db.close();
	}

	//generamos la base de datos, crea tablas y triggers:
	//jugador: guarda los datos de cada jugador de una alineacion dada: id, posicion inicio x e y, posicion final x e y y referencia a su alineacion
	//alineacion: guarda los datos generales de cada alineacion: id, nombre y el numero de jugadores en defensa, medio, delantera y total.
	//trigger: si borramos una alineacion se encarga de borrar todos los jugadores que haya en ella
	private class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// INTEGER PRIMARY KEY makes jugador_id the SQLite rowid, so the value insert returns
			// is this id.
			db.execSQL("CREATE TABLE " + TABLE_JUGADOR + " (" 
					+ TABLE_JUGADOR_ID+ " INTEGER PRIMARY KEY, " 
					+ TABLE_JUGADOR_INICIO_X + " REAL, " 
					+ TABLE_JUGADOR_INICIO_Y + " REAL, " 
					+ TABLE_JUGADOR_FIN_X+ " REAL, " 
					+ TABLE_JUGADOR_FIN_Y + " REAL, " 
					+ TABLE_JUGADOR_ALINEACION + " INTEGER" 
					+ ");");
			// alineacion_id is likewise the rowid, which is why the id returned by
			// insertarAlineacion is the one that jugador rows and the trigger match on.
			db.execSQL("CREATE TABLE " + TABLE_ALINEACION + " (" 
					+ TABLE_ALINEACION_ID+ " INTEGER PRIMARY KEY, " 
					+ TABLE_ALINEACION_NOMBRE+ " STRING, "
					+ TABLE_ALINEACION_NUM_DEF + " INTEGER, " 
					+ TABLE_ALINEACION_NUM_MED+ " INTEGER, " 
					+ TABLE_ALINEACION_NUM_DEL+ " INTEGER, " 
					+ TABLE_ALINEACION_NUM_TOTAL + " INTEGER" 
					+ ");");
			// old.alineacion_id is the id of the formation row just deleted, so its players are
			// deleted along with it.
			db.execSQL("CREATE TRIGGER eliminar_alineacion "
					+ "AFTER DELETE ON " + TABLE_ALINEACION 
					+ " BEGIN "
					+ "DELETE FROM " + TABLE_JUGADOR 
					+ " WHERE " + TABLE_JUGADOR_ALINEACION+ " =old." + TABLE_ALINEACION_ID + ";"
					+ " END;"
					);

		}

		/**
		 * With an empty body, a higher DATABASE_VERSION leaves the existing tables exactly as they
		 * are.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}
}
