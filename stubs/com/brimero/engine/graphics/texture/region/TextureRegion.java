// Stand-in for the 2D engine's texture region: the size of the image it was loaded from.
package com.brimero.engine.graphics.texture.region;

public class TextureRegion {

	private final int width, height;

	public TextureRegion(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
}
