// Stand-in for the live wallpaper base service of the 2D engine's wallpaper extension, which this
// project does not ship. It draws nothing. onCreate builds the game through onLoadEngine,
// onLoadResources, onLoadScene and onLoadComplete and starts the engine; each wallpaper Engine runs
// a frame about every 33 ms on the main looper while shown, calls onPauseGame when hidden and
// onResumeGame when shown again, and hands each touch to onTouchEvent.
package com.brimero.lwextensiongls1;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brimero.engine.entity.scene.Scene;

public abstract class BaseLiveWallpaperService extends WallpaperService {

	private static final long FRAME_MILLIS = 33;

	protected com.brimero.engine.engine.Engine engine;

	public abstract com.brimero.engine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	/** The wallpaper was hidden. */
	protected void onPauseGame() {
	}

	/** The wallpaper is shown again. */
	public void onResumeGame() {
	}

	public com.brimero.engine.engine.Engine getEngine() { return engine; }

	/** A touch on the wallpaper, in screen pixels. */
	public void onTouchEvent(MotionEvent event) {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		engine = onLoadEngine();
		onLoadResources();
		engine.setScene(onLoadScene());
		onLoadComplete();
		engine.start();
	}

	@Override
	public Engine onCreateEngine() {
		return new GameEngine();
	}

	class GameEngine extends Engine implements Runnable {

		private final Handler handler = new Handler(Looper.getMainLooper());
		private boolean shown;
		private long lastFrame;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			handler.removeCallbacks(this);
			if (visible) {
				if (shown)
					onResumeGame();
				shown = true;
				lastFrame = SystemClock.uptimeMillis();
				handler.post(this);
			} else {
				engine.stop();
				onPauseGame();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			BaseLiveWallpaperService.this.onTouchEvent(event);
		}

		@Override
		public void onDestroy() {
			handler.removeCallbacks(this);
			super.onDestroy();
		}

		public void run() {
			long now = SystemClock.uptimeMillis();
			engine.onUpdate((now - lastFrame) / 1000f);
			lastFrame = now;
			handler.postDelayed(this, FRAME_MILLIS);
		}
	}
}
