// Stand-in for the 2D engine's frame counter: the frames run.
package com.brimero.engine.entity.util;

import com.brimero.engine.engine.handler.UpdateHandler;

public class FrameCounter implements UpdateHandler {

	public int frames;

	public void onUpdate(float secondsElapsed) {
		frames++;
	}
}
