/*
 * Main menu: a full-screen PantallaPrincipal view with the main layout's three buttons laid over
 * it. Each button opens another activity.
 */
package com.renronor.tronsoccer.graficos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.renronor.tronsoccer.R;
import com.renronor.tronsoccer.Test;

/**
 * Menu principal: el campo de PantallaPrincipal con los botones del layout main encima.
 */
public class Principal extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature and the fullscreen flag must be set before setContentView. Android
		// rejects requestWindowFeature after content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(new PantallaPrincipal(this, this));
		View botones = getLayoutInflater().inflate(R.layout.main, null);
		// addContentView stacks the buttons above the field view instead of replacing it, so both
		// stay on screen.
		addContentView(botones, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		findViewById(R.id.BotonJugar).setOnClickListener(this);
		findViewById(R.id.BotonOpciones).setOnClickListener(this);
		findViewById(R.id.BotonComo).setOnClickListener(this);
	}

	public void onClick(View v) {
		// Any id other than the options or how-to buttons, including BotonJugar, starts the Test
		// match activity.
		Class<?> pantalla = Test.class;
		if (v.getId() == R.id.BotonOpciones) {
			pantalla = Opciones.class;
		} else if (v.getId() == R.id.BotonComo) {
			pantalla = ComoJugar.class;
		}
		startActivity(new Intent(this, pantalla));
	}
}
