/*
 * Animates one large bubble that drifts up and down around a resting height and wobbles its width
 * against its height. When tapped, it pops into a blended burst sprite that grows while fading
 * out. State comes through LiveWallpaper statics: deltaTime scales every step, the touch fields
 * feed the hit test, soundManager plays the pop, and head.settled is cleared on each pop.
 * loadResources must run before attach, and attach before update. Each update moves the bubble,
 * wobbles it, handles touch, then writes the drawn position.
 */
package com.brimero.curiouscatlite;

import android.content.Context;
import android.opengl.GLES10;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.region.TextureRegion;
import com.brimero.engine.graphics.texture.region.TextureRegionFactory;

public class Bubble {

	public boolean popping;
	private boolean falling;
	private boolean touched;

	/**
	 * Logical vertical position. The drawn y is derived from it in update, after subtracting half
	 * the wobble offset.
	 */
	public float spriteY;

	public float popTime;
	public float popAlpha;

	/**
	 * Captured as 284 from the starting sprite in attach. Bobbing keeps spriteY between about 269
	 * and 299.
	 */
	public float restY;
	public float bobVelocity;
	public float spawnTimer;

	public float spriteX;

	public float offsetX;
	public float offsetY;

	public float baseSize;
	private int wobbleDirection = 1;

	// Constants for gradual wiggle/bob of bubble
	private final int bobRange = 15; // How far to move
	private final int startDelay = 3; // How long to wait after default movement

	public Sprite bubbleSprite;
	public Sprite popSprite;

	private TextureRegion bubbleTexture;
	private TextureRegion popTexture;

	public void loadResources(TextureAtlas atlas, Context context) {
		// Load the bubble texture from the assets directory
		bubbleTexture = TextureRegionFactory.createFromAsset(atlas, context,
				"big_bubble.png", 337, 201);
		
		popTexture = TextureRegionFactory.createFromAsset(atlas, context,
				"bubble_pop.png", 700, 0);
	}

	public void attach(Scene scene) {
		// Set start position for bubble

		bubbleSprite = new Sprite(23, 284, bubbleTexture);

		spriteX = bubbleSprite.getX();
		spriteY = bubbleSprite.getY();

		restY = bubbleSprite.getY();
		baseSize = bubbleSprite.getWidth();

		scene.getLayer(3).attachChild(bubbleSprite);
		
		popSprite = new Sprite(0, 0, popTexture);
		// GL_SRC_ALPHA with GL_ONE adds the burst's colour onto what lies beneath it, so the burst
		// brightens the scene instead of covering it.
		popSprite.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE);
		
		scene.getLayer(3).attachChild(popSprite);
		popSprite.setVisible(false);
	}

	/**
	 * Right after a pop, spriteY is far below restY − 15. Once spawnTimer passes 3 seconds, each
	 * frame adds 0.1 times the magnitude gap as extra speed. At spriteY −100 with restY 284 that
	 * gap is 184, adding 18.4, and the boost shrinks as the bubble nears rest.
	 */
	private void updatePosition() {
		// update bobble sprite. First spawned bubble lowers, then bobs around.
		if (spawnTimer < startDelay)
			spawnTimer += LiveWallpaper.deltaTime;

		// Lower to resting position when genesis
		if (spriteY < restY - bobRange && spawnTimer > startDelay) {
			// Creating bobble effect
			bobVelocity = 0.1f * absDifference(restY, spriteY);
		} else
			bobVelocity = 0;

		// The direction flips only past the band edges, so inside the band the bubble keeps its
		// last direction. With restY 284, y starts decreasing above 299 and increasing below 269,
		// at 8 units per second.
		if (spriteY > restY + bobRange)
			falling = true;
		else if (spriteY < restY - bobRange)
			falling = false;

		if (falling)
			spriteY -= LiveWallpaper.deltaTime * 8.0;
		else
			spriteY += LiveWallpaper.deltaTime * 8.0 + bobVelocity;

	}

	/**
	 * offsetX changes by 15 × deltaTime per frame (60 × 0.25), and the height gets the opposite
	 * offset. Width therefore swings between roughly 94% and 106% of baseSize while the height
	 * mirrors it. At deltaTime 0.04 each step is 0.6.
	 */
	private void wobble(Sprite sprite) {
		// wobble the sprite's width and height
		if (sprite.getWidth() > baseSize * 1.06f)
			wobbleDirection = -1;

		if (sprite.getWidth() < baseSize * 0.94f)
			wobbleDirection = 1;

		offsetX += LiveWallpaper.deltaTime * 60 * 0.25 * wobbleDirection;
		offsetY = offsetX * -1;

		sprite.setWidth(baseSize + offsetX);
		sprite.setHeight(baseSize + offsetY);
	}

	/**
	 * The hit box is a baseSize square at (spriteX, spriteY) in the 480×800 space, because update
	 * passes scaled touch coordinates. popBubble runs on every frame with touch enabled, not only
	 * on hits, because it also advances a running pop. touched is cleared afterwards, so one hit
	 * gives one pop.
	 */
	private void handleTouch(float x, float y) {
		// Check whether touch is enabled
		if (Settings.touchEnabled) {
			// Check for touch/click
			if (LiveWallpaper.touchAction == "down") {
				// Check wether clicked
				if (x > spriteX && x < spriteX + baseSize) {
					if (y > spriteY && y < spriteY + baseSize) {
						// If clicked pop
						touched = true;
					}
				}
			}
			popBubble();
			touched = false;
		}
	}

	private void popBubble() {
		if (touched == true) {
			LiveWallpaper.soundManager.playRandomPop();

			// The burst is placed at a fixed offset of (70, 50) from the bubble's logical
			// position.
			popSprite.setPosition(spriteX + 70, spriteY + 50);
			popSprite.setVisible(true);
			
			
			// Sending the bubble to -baseSize puts it beyond the low-y edge, so it rises back to
			// restY like a newly spawned bubble.
			spriteY = -baseSize;
			popAlpha = 1.0f;
			// popTime doubles as the burst's scale: it starts at 3.5 and grows by deltaTime.
			// popAlpha falls from 1 by deltaTime, so the burst lasts about one second and ends
			// near scale 4.5.
			popTime = 3.5f;
			popping = true;

			// Reset delay for bobbing bubble
			spawnTimer = 0;

			// Reset the head's settled state
			LiveWallpaper.head.settled = false;
		}

		if (popping == true) {
			popTime += LiveWallpaper.deltaTime;
			popAlpha -= LiveWallpaper.deltaTime;

			popSprite.setScale(popTime);

			if (popAlpha < 0) {
				popAlpha = 0;
				popSprite.setVisible(false);
				popping = false;
			}

			popSprite.setAlpha(popAlpha);

		}
	}

	public void update() {
		updatePosition();
		wobble(bubbleSprite);
		
		handleTouch(LiveWallpaper.touchX * LiveWallpaper.touchScaleX, LiveWallpaper.touchY * LiveWallpaper.touchScaleY);

		// x is fixed at 23 rather than spriteX. Subtracting half of each offset keeps the bubble
		// centred as it resizes: offsetX 6 makes it 6 wider and shifts it 3 left.
		bubbleSprite.setPosition(23 - offsetX * 0.5f, spriteY - offsetY * 0.5f);
	}

	/**
	 * Compares magnitudes only, so absDifference(284, -100) is 184, not 384.
	 */
	public static float absDifference(float f, float g) {
		return Math.abs(Math.abs(f) - Math.abs(g));
	}

}
