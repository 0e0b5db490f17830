// Stand-in: the 2D engine's scene under its short name; Scene holds the behaviour.
package com.brimero.engine.d.d;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;

public class b extends Scene {

	public b(int layerCount) {
		super(layerCount);
	}

	/** The layer at that index. */
	public Entity a(int layer) { return getLayer(layer); }

	public void a(com.brimero.engine.c.b.a_2 handler) {
		registerUpdateHandler(handler);
	}
}
