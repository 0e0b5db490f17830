// Stand-in for the 2D engine's scene: a fixed number of layers, drawn in order, and the update
// handlers that the engine runs once a frame.
package com.brimero.engine.entity.scene;

import com.brimero.engine.engine.handler.UpdateHandler;
import com.brimero.engine.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class Scene extends Entity {

	private final List<UpdateHandler> updateHandlers = new ArrayList<UpdateHandler>();

	public Scene(int layerCount) {
		for (int i = 0; i < layerCount; i++)
			attachChild(new Entity());
	}

	public int getLayerCount() { return getChildren().size(); }

	public Entity getLayer(int layer) { return getChildren().get(layer); }

	public void registerUpdateHandler(UpdateHandler handler) {
		updateHandlers.add(handler);
	}

	/** One frame. */
	public void onUpdate(float secondsElapsed) {
		for (UpdateHandler handler : updateHandlers)
			handler.onUpdate(secondsElapsed);
	}
}
