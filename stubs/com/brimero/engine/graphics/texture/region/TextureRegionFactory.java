// Stand-in for the 2D engine's region factory: it reads an image from the app's assets and gives a
// region of that image's size. The place in the atlas is not kept, as nothing is drawn.
package com.brimero.engine.graphics.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.brimero.engine.graphics.texture.TextureAtlas;

import java.io.IOException;
import java.io.InputStream;

public class TextureRegionFactory {

	public static TextureRegion createFromAsset(TextureAtlas atlas, Context context,
			String assetPath, int x, int y) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("asset " + assetPath, e);
		}
		return new TextureRegion(bounds.outWidth, bounds.outHeight);
	}
}
