// Stand-in for the 2D engine's texture atlas: the size and options of one texture that the
// regions are cut from. No texture is uploaded.
package com.brimero.engine.graphics.texture;

public class TextureAtlas {

	public final int width, height;
	public final TextureOptions options;

	public TextureAtlas(int width, int height, TextureOptions options) {
		this.width = width;
		this.height = height;
		this.options = options;
	}
}
