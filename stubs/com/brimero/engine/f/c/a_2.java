// Stand-in: the 2D engine's texture atlas under its short name; TextureAtlas holds it.
package com.brimero.engine.f.c;

import com.brimero.engine.graphics.texture.TextureAtlas;

public class a_2 extends TextureAtlas {

	public a_2(int width, int height, d options) {
		super(width, height, options);
	}
}
