// Stand-in for the 2D engine's frame counter: the frames run.
package com.brimero.engine.d.g;

public class a implements com.brimero.engine.c.b.a_2 {

	public int frames;

	public void a(float secondsElapsed) {
		frames++;
	}
}
