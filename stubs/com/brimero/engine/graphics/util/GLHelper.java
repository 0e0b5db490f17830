// Stand-in for the 2D engine's GL state helper. The stand-in engine draws nothing, so these
// calls change nothing.
package com.brimero.engine.graphics.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {

	public static void d(GL10 gl) {
	}

	public static void j(GL10 gl) {
	}

	public static void n(GL10 gl) {
	}
}
