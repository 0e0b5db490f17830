/*
 * Runs the wallpaper as an engine-driven scene in a fixed 480×800 portrait space. Every component
 * loads its textures into one 1024×1024 atlas, the scene is built with four layers, and all
 * components are driven from a single per-frame update handler. The components are static fields
 * and share state through statics here: the latest touch, the touch scale factors and deltaTime,
 * the frame time in seconds. Saved preferences are read into the Settings statics when the scene
 * is built.
 */
package com.brimero.curiouscatlite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.brimero.engine.engine.camera.Camera;
import com.brimero.engine.engine.handler.UpdateHandler;
import com.brimero.engine.engine.options.EngineOptions;
import com.brimero.engine.engine.options.resolutionpolicy.ResolutionPolicy;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.util.FrameCounter;
import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.TextureOptions;
import com.brimero.lwextensiongls1.BaseLiveWallpaperService;

public class LiveWallpaper extends BaseLiveWallpaperService implements
		OnSharedPreferenceChangeListener {

	static FrameCounter frameCounter;

	public static Scene scene;

	static float touchScaleX;
	static float touchScaleY;
	static int screenWidth;
	static int screenHeight;

	/**
	 * The last touch: "down", "move" or "up", at a point in screen pixels.
	 */
	static String touchAction = "";
	static float touchX;
	static float touchY;

	/**
	 * Starts at 0.1 and is replaced each frame with the measured gap between frames, in seconds.
	 */
	static double deltaTime = 0.1f;
	
	public static String versionName;

	static BackgroundLayer bgLayer = new BackgroundLayer();
	static Bubble bubble = new Bubble();
	static EyeAnimator eye = new EyeAnimator();
	static EarAnimator ear = new EarAnimator();
	static HeadAnimator head = new HeadAnimator();
	static FireflySystem firefly = new FireflySystem();
	static SoundManager soundManager = new SoundManager();
	static InputHandler inputHandler = new InputHandler();
	static HeartSystem heartSystem = new HeartSystem();
	static BubbleSystem bubbleSystem = new BubbleSystem();
	static ExtraSystem extraSystem = new ExtraSystem();

	private TextureAtlas atlas;

	private AdCounter adCounter = AdCounter.getInstance();

	/**
	 * Holds the wall-clock time at the end of the previous frame. Inside the update handler it
	 * briefly holds the elapsed milliseconds instead.
	 */
	private long lastTime = System.currentTimeMillis();

	@Override
	public com.brimero.engine.engine.Engine onLoadEngine() {
		// Runs first so that Settings' About dialog can show versionName once the engine has
		// loaded.
		updateVersionName();
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
		// Everything is laid out in a fixed 480×800 space. These factors map device pixels into
		// it: a 1080 px wide screen gives touchScaleX = 480/1080 ≈ 0.444, so x 540 becomes 240.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		touchScaleX = 480.0f / screenWidth;
		touchScaleY = 800.0f / screenHeight;
		
		Camera camera = new Camera(0,
				0, 480.0f,
				800.0f);
		
		EngineOptions engineOptions = new EngineOptions(
				true, EngineOptions.ScreenOrientation.PORTRAIT,
				new ResolutionPolicy(
						480.0f,
						800.0f), camera).a(
				true).b(true);

		engineOptions.getRenderOptions().a();

		return new com.brimero.engine.engine.Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		atlas = new TextureAtlas(1024, 1024,
				TextureOptions.f);

		bgLayer.loadResources(atlas, this);
		ear.loadTextures(atlas, this);
		head.loadTextures(atlas, this);
		eye.loadTextures(atlas, this);
		bubble.loadResources(atlas,this);
		firefly.loadTextures(atlas,this);
		heartSystem.loadTexture(atlas, this);
		bubbleSystem.loadTexture(atlas, this);
		extraSystem.loadResources(atlas, this);
		soundManager.loadSounds(this);
		// The atlas is handed to the texture manager only after every component has added its
		// regions.
		engine.getTextureManager().loadTexture(atlas);
	}

	@Override
	public Scene onLoadScene() {
		frameCounter = new FrameCounter();
		engine.registerUpdateHandler(frameCounter);

		// Four layers: the background sprite is attached to layer 0, and the popup, overlay image
		// and bubble to layer 3.
		scene = new Scene(4);

		bgLayer.attach(scene);
		head.createNode(scene);
		// Ears and eye are placed relative to head.catNode, so head.createNode must run before
		// them.
		ear.addBackEar(scene, head.catNode);
		ear.addRearEar(scene, head.catNode);
		eye.addSprites(scene, head.catNode);
		head.addHead(scene);
		bubble.attach(scene);
		firefly.addToScene(scene);
		heartSystem.addToScene(scene);
		bubbleSystem.addBubbles(scene);
		extraSystem.attach(scene);

		registerUpdateLoop(scene);

		// A missing key falls back to these defaults: touch, sound and the settings shortcut on,
		// and stored version 0.
		SharedPreferences pref = getSharedPreferences("cclpf112",
				Context.MODE_PRIVATE);
		Settings.touchEnabled = pref.getBoolean("sTouch", true);
		Settings.soundEnabled = pref.getBoolean("sSound", true);
		Settings.settingsShortcut = pref.getBoolean("sSettingsShortcut", true);
		Settings.appVersion = pref.getInt("sCurAppVersion", 0);
		
		// check if there was an update
		if(Settings.appVersion != 131) {
			// enable settings shortcut on updates
			Settings.settingsShortcut = true;
		}
		
		bubbleSystem.updateVisibility();
		firefly.updateVisibility();
		extraSystem.reset();

		return scene;
	}

	/**
	 * Frame time is measured with System.currentTimeMillis rather than pSecondsElapsed. A 40 ms
	 * gap gives deltaTime 0.04. A 0 ms gap keeps the previous value. Any value above 0.7 s is
	 * replaced by 0.04, so one long stall cannot throw the animations forward.
	 */
	private void registerUpdateLoop(Scene pScene) {
		pScene.registerUpdateHandler(new UpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// updates speed
				lastTime = System.currentTimeMillis() - lastTime;
				
				if (lastTime > 0)
					deltaTime = lastTime * 0.001;
				
	    		if(deltaTime > 0.7)
	    			deltaTime = 0.04;
				
				extraSystem.update();
				inputHandler.update();
				// Checked right after inputHandler.update in the same frame. Settings is opened on
				// every frame in which the flag is true.
				if (InputHandler.isOpenSettings) {
					openSettings(Settings.class);
				}
				

				firefly.update();
				bubble.update();
				eye.update();
				ear.update();
				head.update();
				heartSystem.update();
				bubbleSystem.update();
				bgLayer.update();

				// Taken after all updates, so the next frame's gap runs from the end of this
				// frame's work.
				lastTime = System.currentTimeMillis();

			}
		});

	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	protected void onPauseGame() {
		// Only the music is paused here. Resuming calls the base resume, then starts the engine
		// again.
		soundManager.pauseMusic();
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		getEngine().start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		soundManager.release();
	}

	/**
	 * Coordinates are raw screen pixels; components multiply them by touchScaleX and touchScaleY.
	 * Any action other than down or move, including ACTION_CANCEL, is stored as "up".
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			touchAction = "down";
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
			touchAction = "move";
		else
			touchAction = "up";
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}
	
	/**
	 * Started from the service's context rather than an activity, so the intent carries
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	public void openSettings(Class<?> cls) {
		Intent intent = new Intent(getBaseContext(), Settings.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	/**
	 * Reads the version name of this app's own package. A NameNotFoundException is only logged,
	 * leaving versionName unchanged.
	 */
	private void updateVersionName() {
		try {
		    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		    versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		    Log.v(">>>>>>>>>>>>", e.getMessage());
		}
	}
}
