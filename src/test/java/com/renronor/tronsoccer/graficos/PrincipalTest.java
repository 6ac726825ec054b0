/*
 * Checks that the package's launch intent resolves to Principal, then clicks the three menu
 * buttons one by one and reads each started intent to confirm which screen that button opens.
 */
package com.renronor.tronsoccer.graficos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renronor.tronsoccer.R;
import com.renronor.tronsoccer.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

	@org.junit.Test
	public void elLanzadorAbreElMenuYCadaBotonSuPantalla() {
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.renronor.tronsoccer");
		assertEquals(Principal.class.getName(), lanzador.getComponent().getClassName());
		Principal principal = Robolectric.buildActivity(Principal.class, lanzador).setup().get();
		// The shadow queues started intents, and each getNextStartedActivity call takes the next
		// one off. That is why every click is checked right after it is made.
		ShadowActivity sombra = shadowOf(principal);

		principal.findViewById(R.id.BotonJugar).performClick();
		// Test is the app's own class, imported from the main package. Because of that clash, the
		// test method's annotation is written out in full as org.junit.Test.
		assertEquals(Test.class.getName(), sombra.getNextStartedActivity().getComponent().getClassName());
		principal.findViewById(R.id.BotonOpciones).performClick();
		assertEquals(Opciones.class.getName(), sombra.getNextStartedActivity().getComponent().getClassName());
		principal.findViewById(R.id.BotonComo).performClick();
		assertEquals(ComoJugar.class.getName(), sombra.getNextStartedActivity().getComponent().getClassName());
	}
}
