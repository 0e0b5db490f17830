package com.brimero.curiouscatlite;

/**
 * What the cat is doing, read by the animators each frame: 0 idle, 1 petted, 6 curious after a
 * bubble pop. InputHandler sets it.
 */
public class CatState {

	public static int mode = 0;
}
