// Stand-in for the 2D engine's options: what the app asks of the engine. Nothing is drawn, so
// they are kept, not applied.
package com.brimero.engine.engine.options;

import com.brimero.engine.engine.camera.Camera;
import com.brimero.engine.engine.options.resolutionpolicy.ResolutionPolicy;

public class EngineOptions {

	public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

	public final boolean fullscreen;
	public final ScreenOrientation orientation;
	public final ResolutionPolicy resolutionPolicy;
	public final Camera camera;
	/** Two switches whose meaning the app's calls do not tell; they are kept, not used. */
	public boolean switchA, switchB;
	public final RenderOptions renderOptions = new RenderOptions();

	public EngineOptions(boolean fullscreen, ScreenOrientation orientation,
			ResolutionPolicy resolutionPolicy, Camera camera) {
		this.fullscreen = fullscreen;
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	public EngineOptions a(boolean on) {
		switchA = on;
		return this;
	}

	public EngineOptions b(boolean on) {
		switchB = on;
		return this;
	}

	public RenderOptions getRenderOptions() { return renderOptions; }

	public static class RenderOptions {

		public boolean extensions = true;

		/** Turns the renderer's extensions off. */
		public void a() { extensions = false; }
	}
}
