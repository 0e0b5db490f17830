// Stand-in for the 2D engine's options: what the app asks of the engine. Nothing is drawn, so
// they are kept, not applied.
package com.brimero.engine.c.c;

public class a_2 {

	/** Screen orientation. */
	public enum a { LANDSCAPE, PORTRAIT }

	public final boolean fullscreen;
	public final a orientation;
	public final com.brimero.engine.c.c.a.c resolutionPolicy;
	public final com.brimero.engine.c.a.a_2 camera;
	/** Two switches whose meaning the app's calls do not tell; they are kept, not used. */
	public boolean switchA, switchB;
	public final RenderOptions renderOptions = new RenderOptions();

	public a_2(boolean fullscreen, a orientation, com.brimero.engine.c.c.a.c resolutionPolicy,
			com.brimero.engine.c.a.a_2 camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	public a_2 a(boolean on) {
		switchA = on;
		return this;
	}

	public a_2 b(boolean on) {
		switchB = on;
		return this;
	}

	public RenderOptions b() { return renderOptions; }

	public static class RenderOptions {

		public boolean extensions = true;

		/** Turns the renderer's extensions off. */
		public void a() { extensions = false; }
	}
}
