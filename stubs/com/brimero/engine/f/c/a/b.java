// Stand-in: the 2D engine's texture region under its short name; TextureRegion holds it.
package com.brimero.engine.f.c.a;

import com.brimero.engine.graphics.texture.region.TextureRegion;

public class b extends TextureRegion {

	public b(TextureRegion region) {
		super(region.getWidth(), region.getHeight());
	}
}
