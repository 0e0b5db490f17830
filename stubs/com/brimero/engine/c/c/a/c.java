// Stand-in for the 2D engine's resolution policy: the size of the scene that the screen is
// fitted to.
package com.brimero.engine.c.c.a;

public class c {

	public final float width, height;

	public c(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
