// Stand-in for the 2D engine's scene-graph node, which this project does not ship. It renders
// nothing: it keeps what the app sets (position, size, rotation and its centre, scale, alpha,
// colour, visibility, children) so the scene can be run and inspected.
package com.brimero.engine.entity;

import java.util.ArrayList;
import java.util.List;

public class Entity {

	protected float x, y, width, height;
	protected float rotation, rotationCenterX, rotationCenterY;
	protected float scale = 1, alpha = 1, red = 1, green = 1, blue = 1;
	protected boolean visible = true;
	private final List<Entity> children = new ArrayList<Entity>();

	public Entity() {
	}

	public Entity(float x, float y) {
		setPosition(x, y);
	}

	public float getX() { return x; }
	public float getY() { return y; }

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getRotation() { return rotation; }
	public void setRotation(float rotation) { this.rotation = rotation; }

	public void setRotationCenter(float x, float y) {
		rotationCenterX = x;
		rotationCenterY = y;
	}

	public float getScaleX() { return scale; }
	public float getScaleY() { return scale; }
	public void setScale(float scale) { this.scale = scale; }

	public float getAlpha() { return alpha; }
	public void setAlpha(float alpha) { this.alpha = alpha; }

	public void setColor(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public boolean isVisible() { return visible; }
	public void setVisible(boolean visible) { this.visible = visible; }

	public List<Entity> getChildren() { return children; }

	public void attachChild(Entity child) {
		children.add(child);
	}
}
