/*
 * Builds the game's dialogs from the dialog layout. The Builder collects string resource ids, an
 * optional content view, an optional list adapter with its item listener, and up to two buttons.
 * create then inflates the layout, makes visible only the parts that were given, and installs it
 * as the dialog's content. A text id of 0 means "not set", because the fields start at 0 and
 * mostrarTexto and mostrarBoton skip 0. Button clicks are passed to the DialogInterface listener
 * with this dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.renronor.tronsoccer.graficos;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renronor.tronsoccer.R;

/**
 * Dialogo del juego sobre el layout dialog: titulo, mensaje, contenido, lista y dos botones. Lo
 * que no se establece en el Builder queda oculto.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		// A window feature must be requested before content is set. create sets the content only
		// after this constructor has run, and the layout's own title view takes the place of the
		// system title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static class Builder {
		private Context context;
		private int titulo, mensaje, textoSi, textoNo;
		private View contenido;
		private ListAdapter adapter;
		private AdapterView.OnItemClickListener oyenteLista;
		private DialogInterface.OnClickListener oyenteSi, oyenteNo;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int titulo) {
			this.titulo = titulo;
			return this;
		}

		public Builder setMessage(int mensaje) {
			this.mensaje = mensaje;
			return this;
		}

		public Builder setContentView(View contenido) {
			this.contenido = contenido;
			return this;
		}

		public Builder setPositiveButton(int texto, DialogInterface.OnClickListener oyente) {
			textoSi = texto;
			oyenteSi = oyente;
			return this;
		}

		public Builder setNegativeButton(int texto, DialogInterface.OnClickListener oyente) {
			textoNo = texto;
			oyenteNo = oyente;
			return this;
		}

		public Builder setAdapter(ListAdapter adapter, AdapterView.OnItemClickListener oyente) {
			this.adapter = adapter;
			oyenteLista = oyente;
			return this;
		}

		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog, null);
			mostrarTexto(layout, R.id.title, titulo);
			mostrarTexto(layout, R.id.message, mensaje);
			// The content view is added as a child of the frame. A view that already has a parent
			// cannot be added again, so one view can go into only one created dialog.
			if (contenido != null) {
				ViewGroup marco = (ViewGroup) layout.findViewById(R.id.content);
				marco.addView(contenido);
				marco.setVisibility(View.VISIBLE);
			}
			if (adapter != null) {
				ListView lista = (ListView) layout.findViewById(R.id.list);
				lista.setAdapter(adapter);
				// La lista entrega la posicion y el id que el adapter da a esa fila.
				lista.setOnItemClickListener(oyenteLista);
				lista.setVisibility(View.VISIBLE);
			}
			// The dialog is passed in before its content is set, so each button's listener gets
			// the same instance that create returns.
			mostrarBoton(layout, R.id.positiveButton, textoSi, oyenteSi, DialogInterface.BUTTON_POSITIVE, dialog);
			mostrarBoton(layout, R.id.negativeButton, textoNo, oyenteNo, DialogInterface.BUTTON_NEGATIVE, dialog);
			dialog.setContentView(layout);
			return dialog;
		}

		private static void mostrarTexto(View layout, int id, int texto) {
			if (texto != 0) {
				TextView vista = (TextView) layout.findViewById(id);
				vista.setText(texto);
				vista.setVisibility(View.VISIBLE);
			}
		}

		private static void mostrarBoton(View layout, int id, int texto,
				final DialogInterface.OnClickListener oyente, final int cual, final CustomDialog dialog) {
			// A button with a text needs a non-null listener, because the click calls it directly.
			// The click does not dismiss the dialog by itself, so any closing is up to the
			// listener.
			if (texto != 0) {
				Button boton = (Button) layout.findViewById(id);
				boton.setText(texto);
				boton.setVisibility(View.VISIBLE);
				boton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						oyente.onClick(dialog, cual);
					}
				});
			}
		}
	}
}
