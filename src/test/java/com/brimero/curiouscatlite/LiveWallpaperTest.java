/*
 * Robolectric tests that create the LiveWallpaper service, make its engine visible and drive it
 * with real-time frames and synthesized touches. They check the scene it builds, the settings it
 * reads, its animations, bubble popping, petting, the settings shortcut and the sound lifecycle.
 * The wallpaper keeps its state in statics, so start() resets CatState, the touch action and the
 * animators before each new service, and private fields are read with ReflectionHelpers.
 */
package com.brimero.curiouscatlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.brimero.engine.engine.options.EngineOptions;
import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	private ServiceController<LiveWallpaper> controller;
	private LiveWallpaper wallpaper;
	private WallpaperService.Engine engine;

	@Before
	public void start() {
		// A new process: the statics outlive each test.
		CatState.mode = 0;
		// An empty action is neither "down" nor "move", so InputHandler sees no finger until a
		// test touches.
		LiveWallpaper.touchAction = "";
		LiveWallpaper.bubble = new Bubble();
		LiveWallpaper.head = new HeadAnimator();
		LiveWallpaper.ear = new EarAnimator();
		LiveWallpaper.eye = new EyeAnimator();
		create();
	}

	private void create() {
		// Registers the purr resource with the shadow media player, 200 ms long with no
		// preparation delay, so the wallpaper's player can load it on every create().
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.cat_purr),
				new ShadowMediaPlayer.MediaInfo(200, 0));
		controller = Robolectric.buildService(LiveWallpaper.class).create();
		wallpaper = controller.get();
		engine = wallpaper.onCreateEngine();
		// Only a visible engine counts frames, as hiddenItPausesAndDestroyedItReleasesTheSounds
		// shows.
		engine.onVisibilityChanged(true);
	}

	/** Frames as the device runs them: the wallpaper times its animations by the wall clock. */
	private static void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			// The real sleep moves the wall clock the animations read, and idling the main looper
			// by the same 33 ms runs what the wallpaper posted for that span.
			Thread.sleep(33);
			ShadowLooper.idleMainLooper(33, TimeUnit.MILLISECONDS);
		}
	}

	/** A touch at a point of the 480x800 scene, given in screen pixels as Android gives it. */
	private void touch(int action, float x, float y) {
		// Dividing by the wallpaper's touch scale gives the raw pixel that maps back onto the
		// scene point; with a scale of 2, scene x 100 is sent as 50.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x / LiveWallpaper.touchScaleX,
				y / LiveWallpaper.touchScaleY, 0));
	}

	private void touchHead(int action) {
		touch(action, 341, 278);
	}

	private void tapBubble() {
		// Offset 100 from the big bubble's current spriteY, so the tap follows the bubble as it
		// floats.
		touch(MotionEvent.ACTION_DOWN, 123, LiveWallpaper.bubble.spriteY + 100);
	}

	private static boolean popPlayed() {
		SoundPool pool = ReflectionHelpers.getField(LiveWallpaper.soundManager, "soundPool");
		// The pop sound may be any of four resources, so any one having played counts.
		for (int pop : new int[] { R.raw.bubble_pop0, R.raw.bubble_pop1, R.raw.bubble_pop2, R.raw.bubble_pop3 })
			if (shadowOf(pool).wasResourcePlayed(pop))
				return true;
		return false;
	}

	private static Sprite sprite(Object owner, String name) {
		return ReflectionHelpers.getField(owner, name);
	}

	@Test
	public void startsWithItsOptionsTexturesSoundsAndScene() {
		EngineOptions options = wallpaper.getEngine().options;
		assertEquals(EngineOptions.ScreenOrientation.PORTRAIT, options.orientation);
		assertEquals(480, options.camera.width, 0);
		assertEquals(800, options.camera.height, 0);
		assertEquals(1, wallpaper.getEngine().getTextureManager().loaded.size());

		assertEquals(200, LiveWallpaper.bubble.baseSize, 0);
		assertEquals(200, LiveWallpaper.head.headWidth, 0);
		int[] sounds = ReflectionHelpers.getField(LiveWallpaper.soundManager, "soundIds");
		assertFalse(Arrays.toString(sounds).contains("-1"));
		assertNotNull(LiveWallpaper.soundManager.music);

		Scene scene = LiveWallpaper.scene;
		// Backgrounds and hearts sit in layer 0, small bubbles in 1, the cat node in 2, the big
		// bubble and shortcut in 3; the head, ears and pupil are children of the cat node.
		assertEquals(4, scene.getLayerCount());
		assertTrue(scene.getLayer(0).getChildren().containsAll(Arrays.asList(
				LiveWallpaper.bgLayer.backgroundSprites[0], sprite(HeartSystem.hearts[0], "sprite"))));
		assertTrue(scene.getLayer(1).getChildren().contains(BubbleSystem.bubbles[0].sprite));
		Entity cat = LiveWallpaper.head.catNode;
		assertTrue(scene.getLayer(2).getChildren().contains(cat));
		assertTrue(cat.getChildren().containsAll(Arrays.asList(LiveWallpaper.head.headSprites[0],
				LiveWallpaper.ear.backEar, LiveWallpaper.ear.rearEar, LiveWallpaper.eye.pupilSprite)));
		assertTrue(scene.getLayer(3).getChildren().containsAll(Arrays.asList(
				LiveWallpaper.bubble.bubbleSprite, LiveWallpaper.extraSystem.shortcutButton)));
		Sprite firefly = sprite(FireflySystem.fireflies[0], "sprite");
		assertTrue(scene.getLayer(0).getChildren().contains(firefly)
				|| scene.getLayer(3).getChildren().contains(firefly));

		// First start: stored defaults, shown up to Settings' counts.
		assertTrue(Settings.touchEnabled && Settings.soundEnabled);
		assertTrue(LiveWallpaper.extraSystem.shortcutButton.isVisible());
		// Index bubbleCount - 1 shown and index bubbleCount hidden proves exactly the first
		// bubbleCount bubbles are shown.
		assertTrue(BubbleSystem.bubbles[Settings.bubbleCount - 1].sprite.isVisible());
		assertFalse(BubbleSystem.bubbles[Settings.bubbleCount].sprite.isVisible());
		assertTrue(sprite(FireflySystem.fireflies[Settings.fireflyCount - 1], "sprite").isVisible());
		assertFalse(sprite(FireflySystem.fireflies[Settings.fireflyCount], "sprite").isVisible());
	}

	@Test
	public void readsStoredSettingsAndShowsTheShortcutAfterAnUpdate() {
		SharedPreferences.Editor stored = wallpaper.getSharedPreferences("cclpf112", Context.MODE_PRIVATE).edit();
		stored.putBoolean("sTouch", false).putBoolean("sSound", false)
				.putBoolean("sSettingsShortcut", false).putInt("sCurAppVersion", 131).commit();
		// A new service reads the values written under the preference file Settings uses; a stored
		// version of 131, the one Settings stamps, keeps the stored choices, so the shortcut stays
		// hidden.
		create();
		assertFalse(Settings.touchEnabled || Settings.soundEnabled);
		assertFalse(LiveWallpaper.extraSystem.shortcutButton.isVisible());

		// With an older stored version of 130 the shortcut shows again although sSettingsShortcut
		// is still stored false.
		stored.putInt("sCurAppVersion", 130).commit();
		create();
		assertTrue(LiveWallpaper.extraSystem.shortcutButton.isVisible());
	}

	@Test
	public void animatesEveryFrameWhileShown() throws InterruptedException {
		BubbleSystem.Bubble small = BubbleSystem.bubbles[0];
		// A y of -100 is out of range; after ten frames it must have been replaced by one past
		// 700, with the sprite following.
		small.y = -100;
		FireflySystem.Firefly firefly = FireflySystem.fireflies[0];
		firefly.direction = 1;
		firefly.y = -100;
		float fireflyAlpha = firefly.alpha;
		Bubble bubble = LiveWallpaper.bubble;
		float bubbleY = bubble.spriteY, bubbleWidth = bubble.bubbleSprite.getWidth();
		float headY = LiveWallpaper.head.catNode.getY();
		Sprite hint = sprite(LiveWallpaper.bgLayer, "zuSprite"), popup = sprite(LiveWallpaper.bgLayer, "popupSprite");

		frames(10);

		assertTrue(small.y > 700 && small.sprite.getY() == small.y);
		assertTrue(firefly.y > 700);
		assertNotEquals(fireflyAlpha, firefly.alpha, 0);
		assertNotEquals(bubbleY, bubble.spriteY, 0);
		assertNotEquals(bubbleWidth, bubble.bubbleSprite.getWidth(), 0);
		assertNotEquals(headY, LiveWallpaper.head.catNode.getY(), 0);
		assertTrue(hint.isVisible() && popup.isVisible());

		// Stamps the current version; with it any touch, here at 10,10 away from the head and
		// bubble, hides the hint and popup on the next frame.
		Settings.appVersion = 131;
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		frames(1);
		assertFalse(hint.isVisible() || popup.isVisible());
	}

	@Test
	public void aTapOnTheBigBubblePopsItAndMakesTheCatCurious() throws InterruptedException {
		Bubble bubble = LiveWallpaper.bubble;
		HeadAnimator head = LiveWallpaper.head;
		tapBubble();
		// The tap takes effect on the next frame: the pop sound plays, the pop sprite shows and
		// the bubble jumps to -baseSize, -200 with the size checked above.
		frames(1);
		assertTrue(popPlayed());
		assertTrue(bubble.popSprite.isVisible());
		assertEquals(-bubble.baseSize, bubble.spriteY, 1);

		// Lifting the finger does not end the curious mode: InputHandler keeps 6 while the bubble
		// pops and the head is not settled.
		touch(MotionEvent.ACTION_UP, 123, 384);
		frames(5);
		assertEquals(6, CatState.mode);
		assertTrue(bubble.popSprite.getScaleX() > 3.5f && bubble.popSprite.getAlpha() < 1);
		assertTrue(head.posY > 10);
		assertEquals(7, LiveWallpaper.ear.backEar.getRotation(), 0);

		// About four seconds: the pop ends, the head settles and eases under 1 on both axes, so
		// InputHandler returns the mode to 0, and the bubble is back with a positive y.
		frames(120);
		assertFalse(bubble.popSprite.isVisible());
		assertTrue(head.settled);
		assertEquals(0, CatState.mode);
		assertTrue(bubble.spriteY > 0);
		// The eye aims up at the bubble, which floats above it.
		assertTrue(LiveWallpaper.eye.pupilSprite.getY() < 368 - head.posY);
	}

	@Test
	public void aFingerOnTheHeadPetsTheCat() throws InterruptedException {
		MediaPlayer purr = LiveWallpaper.soundManager.music;
		touchHead(MotionEvent.ACTION_DOWN);
		// The mode turns 1 on this first frame; the tilt is sampled here so 70 more frames can
		// show it decreasing.
		frames(1);
		float tilt = LiveWallpaper.head.tilt;
		frames(70);

		assertEquals(1, CatState.mode);
		assertTrue(purr.isPlaying());
		assertTrue(LiveWallpaper.head.tilt < tilt);
		assertTrue(LiveWallpaper.eye.lidSprite.getRotation() < 40);
		assertTrue(LiveWallpaper.ear.backEar.getRotation() < 0 && LiveWallpaper.ear.rearEar.getRotation() > 0);
		float heartY = ReflectionHelpers.getField(HeartSystem.hearts[0], "y");
		assertTrue(heartY > 0 && heartY < 220);

		// An up action is neither "down" nor "move", so InputHandler's last branch resets the mode
		// and pauses the purr.
		touchHead(MotionEvent.ACTION_UP);
		frames(1);
		assertEquals(0, CatState.mode);
		assertFalse(purr.isPlaying());
	}

	@Test
	public void touchOffIgnoresTouchesAndSoundOffPlaysNothing() throws InterruptedException {
		// InputHandler's petting branch needs Settings.touchEnabled; the bubble tap is ignored
		// too.
		Settings.touchEnabled = false;
		tapBubble();
		frames(2);
		touchHead(MotionEvent.ACTION_DOWN);
		frames(2);
		assertFalse(LiveWallpaper.bubble.popping);
		assertEquals(0, CatState.mode);

		Settings.touchEnabled = true;
		Settings.soundEnabled = false;
		// No new touch: the action is still "down" from the head touch, so turning touch back on
		// pets the cat within two frames.
		frames(2);
		assertEquals(1, CatState.mode);
		assertFalse(LiveWallpaper.soundManager.music.isPlaying());
		tapBubble();
		frames(1);
		assertTrue(LiveWallpaper.bubble.popping);
		assertFalse(popPlayed());
	}

	@Test
	public void aTapOnTheShownShortcutOpensSettings() throws InterruptedException {
		TouchButton shortcut = LiveWallpaper.extraSystem.shortcutButton;
		// The button's centre in scene coordinates; down and up go to separate frames because
		// ExtraSystem.released holds only for the frame of the release.
		float x = shortcut.getX() + shortcut.getWidth() / 2, y = shortcut.getY() + shortcut.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
		Intent intent = shadowOf(wallpaper).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());

		Settings.settingsShortcut = false;
		// reset() hides the button with settingsShortcut off, and the same taps then start
		// nothing.
		LiveWallpaper.extraSystem.reset();
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
		assertNull(shadowOf(wallpaper).getNextStartedActivity());
	}

	@Test
	public void hiddenItPausesAndDestroyedItReleasesTheSounds() throws InterruptedException {
		MediaPlayer purr = LiveWallpaper.soundManager.music;
		touchHead(MotionEvent.ACTION_DOWN);
		frames(2);
		assertTrue(purr.isPlaying());

		engine.onVisibilityChanged(false);
		assertFalse(purr.isPlaying());
		int shown = LiveWallpaper.frameCounter.frames;
		frames(3);
		// No frames are counted while hidden, and counting resumes once shown.
		assertEquals(shown, LiveWallpaper.frameCounter.frames);
		engine.onVisibilityChanged(true);
		frames(3);
		assertTrue(LiveWallpaper.frameCounter.frames > shown);

		controller.destroy();
		// Destroying the service drops the sound pool and releases the purr, which puts the player
		// in its END state.
		assertNull(ReflectionHelpers.getField(LiveWallpaper.soundManager, "soundPool"));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(purr).getState());
	}
}
