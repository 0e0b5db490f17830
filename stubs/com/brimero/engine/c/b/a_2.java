// Stand-in for the 2D engine's update handler: a(seconds) runs once a frame.
package com.brimero.engine.c.b;

public interface a_2 {

	void a(float secondsElapsed);
}
