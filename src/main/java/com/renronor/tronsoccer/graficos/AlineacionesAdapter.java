/*
 * Turns an array of saved-lineup maps into list rows. The constructor copies the array into a
 * growable list that subclasses can shrink, getView writes a row's name and strategy into its two
 * text views, and getItemId parses the row's "id" entry. The public constructor uses the
 * alineacioninfo row layout, and subclasses pass their own through the protected one.
 */
package com.renronor.tronsoccer.graficos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renronor.tronsoccer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Filas de la lista de alineaciones guardadas, a partir de los mapas de
 * DataHelper.cargarEstrategias (nombre, estrategia, id). El id de cada fila es el de la alineacion.
 */
public class AlineacionesAdapter extends BaseAdapter {
	protected ArrayList<HashMap> estrategias;
	protected Context context;
	private int layout;

	public AlineacionesAdapter(HashMap[] estrategias, Context context) {
		this(estrategias, context, R.layout.alineacioninfo);
	}

	protected AlineacionesAdapter(HashMap[] estrategias, Context context, int layout) {
		// Arrays.asList returns a fixed-size view, so it is wrapped in an ArrayList; a subclass
		// removing a row would otherwise get UnsupportedOperationException.
		this.estrategias = new ArrayList<HashMap>(Arrays.asList(estrategias));
		this.context = context;
		this.layout = layout;
	}

	public int getCount() {
		return estrategias.size();
	}

	public Object getItem(int position) {
		return estrategias.get(position);
	}

	public long getItemId(int position) {
		// The id is held as a String, so "12" gives 12, while a missing or non-numeric "id" makes
		// parseLong throw NumberFormatException.
		return Long.parseLong((String) estrategias.get(position).get("id"));
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View fila = convertView;
		// Only a new row is inflated; a recycled row is reused, and both of its text views are
		// overwritten below, so no text from its earlier position remains.
		if (fila == null) {
			fila = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		HashMap estrategia = estrategias.get(position);
		((TextView) fila.findViewById(R.id.nombre)).setText((String) estrategia.get("nombre"));
		((TextView) fila.findViewById(R.id.estrategia)).setText((String) estrategia.get("estrategia"));
		return fila;
	}
}
