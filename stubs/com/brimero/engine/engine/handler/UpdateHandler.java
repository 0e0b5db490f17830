// Stand-in for the 2D engine's update handler: onUpdate(seconds) runs once a frame.
package com.brimero.engine.engine.handler;

public interface UpdateHandler {

	void onUpdate(float secondsElapsed);
}
