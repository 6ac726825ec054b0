package com.renronor.tronsoccer.graficos;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.renronor.tronsoccer.DataHelper;
import com.renronor.tronsoccer.R;

import java.util.HashMap;

/**
 * Filas de la pantalla de borrar alineaciones: el boton borrar de cada fila borra esa alineacion
 * de la base de datos y la quita de la lista.
 */
public class BorrarAlineacionesAdapter extends AlineacionesAdapter {

	public BorrarAlineacionesAdapter(HashMap[] estrategias, Activity activity) {
		super(estrategias, activity, R.layout.alineacion_borrar);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View fila = super.getView(position, convertView, parent);
		fila.findViewById(R.id.borrar).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new DataHelper(context).borrarEstrategia(getItemId(position));
				estrategias.remove(position);
				notifyDataSetChanged();
			}
		});
		return fila;
	}
}
