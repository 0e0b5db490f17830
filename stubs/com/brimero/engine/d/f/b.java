// Stand-in: the 2D engine's sprite made from a region under its short name.
package com.brimero.engine.d.f;

public class b extends a {

	public b(float x, float y, com.brimero.engine.f.c.a.b region) {
		super(x, y, region);
	}
}
