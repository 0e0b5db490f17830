// Stand-in for the 2D engine's texture options (filtering and alpha handling). Nothing is drawn,
// so an option is only a name.
package com.brimero.engine.graphics.texture;

public class TextureOptions {

	/** Smooth filtering with premultiplied alpha. */
	public static final TextureOptions f = new TextureOptions();
}
