// Stand-in for the 2D engine itself, which this project does not ship. It renders nothing: once
// started it runs the update handlers and the scene each frame it is given, and keeps the loaded
// texture atlases.
package com.brimero.engine.c;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.graphics.texture.TextureAtlas;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

	public final com.brimero.engine.c.c.a_2 options;
	private final List<com.brimero.engine.c.b.a_2> updateHandlers = new ArrayList<com.brimero.engine.c.b.a_2>();
	private final TextureManager textureManager = new TextureManager();
	private Scene scene;
	private boolean running;

	public a_2(com.brimero.engine.c.c.a_2 options) {
		this.options = options;
	}

	/** Registers a handler run before the scene each frame. */
	public void a(com.brimero.engine.c.b.a_2 handler) {
		updateHandlers.add(handler);
	}

	public TextureManager g() { return textureManager; }

	public void setScene(Scene scene) { this.scene = scene; }

	/** Starts the engine. */
	public void a() { running = true; }

	public void stop() { running = false; }

	/** One frame, while running. */
	public void onUpdate(float secondsElapsed) {
		if (!running)
			return;
		for (com.brimero.engine.c.b.a_2 handler : updateHandlers)
			handler.a(secondsElapsed);
		scene.onUpdate(secondsElapsed);
	}

	public static class TextureManager {

		public final List<TextureAtlas> loaded = new ArrayList<TextureAtlas>();

		/** Loads an atlas. */
		public void a(TextureAtlas atlas) {
			loaded.add(atlas);
		}
	}
}
