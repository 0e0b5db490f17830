// Stand-in for the 2D engine's resolution policy: the size of the scene that the screen is
// fitted to.
package com.brimero.engine.engine.options.resolutionpolicy;

public class ResolutionPolicy {

	public final float width, height;

	public ResolutionPolicy(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
