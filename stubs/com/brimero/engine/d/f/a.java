// Stand-in: the 2D engine's sprite under its short names; Sprite holds the behaviour.
package com.brimero.engine.d.f;

import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.graphics.texture.region.TextureRegion;

import javax.microedition.khronos.opengles.GL10;

public class a extends Sprite {

	public a(float x, float y, TextureRegion region) {
		super(x, y, region);
	}

	public float q() { return getWidth(); }
	public float r() { return getHeight(); }
	public float d() { return getX(); }
	public float e() { return getY(); }
	public void e(float width) { setWidth(width); }
	public void f(float height) { setHeight(height); }
	public void a(boolean visible) { setVisible(visible); }
	public void a_(float x, float y) { setPosition(x, y); }
	public void a_(float alpha) { setAlpha(alpha); }
	public void c(float scale) { setScale(scale); }
	public void a(int source, int destination) { setBlendFunction(source, destination); }

	/** Colour. */
	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	/** Drawing: this stand-in draws nothing, so nothing calls it. */
	protected void a(GL10 gl) {
	}
}
