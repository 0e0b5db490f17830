// Stand-in for the 2D engine itself, which this project does not ship. It renders nothing: once
// started it runs the update handlers and the scene each frame it is given, and keeps the loaded
// texture atlases.
package com.brimero.engine.engine;

import com.brimero.engine.engine.handler.UpdateHandler;
import com.brimero.engine.engine.options.EngineOptions;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.graphics.texture.TextureAtlas;

import java.util.ArrayList;
import java.util.List;

public class Engine {

	public final EngineOptions options;
	private final List<UpdateHandler> updateHandlers = new ArrayList<UpdateHandler>();
	private final TextureManager textureManager = new TextureManager();
	private Scene scene;
	private boolean running;

	public Engine(EngineOptions options) {
		this.options = options;
	}

	/** Registers a handler run before the scene each frame. */
	public void registerUpdateHandler(UpdateHandler handler) {
		updateHandlers.add(handler);
	}

	public TextureManager getTextureManager() { return textureManager; }

	public void setScene(Scene scene) { this.scene = scene; }

	public void start() { running = true; }

	public void stop() { running = false; }

	/** One frame, while running. */
	public void onUpdate(float secondsElapsed) {
		if (!running)
			return;
		for (UpdateHandler handler : updateHandlers)
			handler.onUpdate(secondsElapsed);
		scene.onUpdate(secondsElapsed);
	}

	public static class TextureManager {

		public final List<TextureAtlas> loaded = new ArrayList<TextureAtlas>();

		public void loadTexture(TextureAtlas atlas) {
			loaded.add(atlas);
		}
	}
}
