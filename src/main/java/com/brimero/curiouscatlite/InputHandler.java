package com.brimero.curiouscatlite;

/**
 * Turns the touch state into the cat's mode once a frame, and tells LiveWallpaper when the
 * settings shortcut was released.
 */
public class InputHandler {

	static boolean isOpenSettings;

	public void update() {
		isOpenSettings = LiveWallpaper.extraSystem.released;

		HeadAnimator head = LiveWallpaper.head;
		boolean fingerDown = LiveWallpaper.touchAction.equals("down")
				|| LiveWallpaper.touchAction.equals("move");

		if (LiveWallpaper.bubble.popping && !head.settled) {
			// A pop makes the cat curious until its head has risen, settled and eased back.
			CatState.mode = 6;
		} else if (CatState.mode == 6) {
			if (head.settled && head.posX < 1 && head.posY < 1)
				CatState.mode = 0;
		} else if (Settings.touchEnabled && fingerDown && head.isTouched()) {
			CatState.mode = 1;
			LiveWallpaper.soundManager.playMusic();
		} else if (CatState.mode == 1) {
			CatState.mode = 0;
			LiveWallpaper.soundManager.pauseMusic();
		}
	}
}
