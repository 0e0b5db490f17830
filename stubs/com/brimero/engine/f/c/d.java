// Stand-in for the 2D engine's texture options (filtering and alpha handling). Nothing is drawn,
// so an option is only a name.
package com.brimero.engine.f.c;

public class d {

	/** Smooth filtering with premultiplied alpha. */
	public static final d f = new d();
}
