// Stand-in: the 2D engine's region factory under its short name; TextureRegionFactory does the
// work.
package com.brimero.engine.f.c.a;

import android.content.Context;

import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.region.TextureRegionFactory;

public class c extends TextureRegionFactory {

	public static b a(TextureAtlas atlas, Context context, String assetPath, int x, int y) {
		return new b(createFromAsset(atlas, context, assetPath, x, y));
	}
}
