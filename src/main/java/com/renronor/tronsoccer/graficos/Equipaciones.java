/*
 * Holds one static, untyped list that is shared across the package.
 */
package com.renronor.tronsoccer.graficos;

import java.util.ArrayList;

public class Equipaciones {
	static ArrayList equipaciones=new ArrayList();
}
