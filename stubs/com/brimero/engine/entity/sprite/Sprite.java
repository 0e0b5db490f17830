// Stand-in for the 2D engine's sprite: an entity the size of its texture region, with a blend
// function. Nothing is drawn.
package com.brimero.engine.entity.sprite;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.graphics.texture.region.TextureRegion;

import javax.microedition.khronos.opengles.GL10;

public class Sprite extends Entity {

	protected int blendSource, blendDestination;

	public Sprite(float x, float y, TextureRegion region) {
		super(x, y);
		width = region.getWidth();
		height = region.getHeight();
	}

	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public void setWidth(float width) { this.width = width; }
	public void setHeight(float height) { this.height = height; }

	public void setBlendFunction(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	/** Drawing: this stand-in draws nothing, so nothing calls it. */
	protected void onInitDraw(GL10 gl) {
	}
}
