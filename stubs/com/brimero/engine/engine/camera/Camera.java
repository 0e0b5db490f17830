// Stand-in for the 2D engine's camera: the part of the scene that is shown.
package com.brimero.engine.engine.camera;

public class Camera {

	public final float x, y, width, height;

	public Camera(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
