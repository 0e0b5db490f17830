/*
 * Floats a pool of five heart sprites upward while CatState.mode is 1, and each heart grows and
 * fades as it rises. loadTexture must run before addToScene, and addToScene must run before
 * update, because it fills the static hearts array that every later loop reads in full.
 */
package com.brimero.curiouscatlite;

import android.content.Context;
import android.opengl.GLES10;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.region.TextureRegion;
import com.brimero.engine.graphics.texture.region.TextureRegionFactory;

import java.util.Random;

public class HeartSystem
{

	static int heartCount = 5;
	public static Heart hearts[] = new Heart[heartCount];
	public class Heart
	{

		private float x, y, scale, alpha;
		private Sprite sprite;

	}

	private TextureRegion heartTexture;


	private final int baseX = 250, baseY = 220;

	Random random = new Random();

	private boolean ready = true;


	public void loadTexture(
														TextureAtlas assetAtlas, Context context
														)
	{

			heartTexture = 	TextureRegionFactory.createFromAsset(
																				assetAtlas,
																				context,
																				"heart.png", 690, 66
																			);

	}




	public void addToScene(Scene scene)
	{

			for (int count = 0; count < heartCount; count++)
			{

					hearts[count] = new Heart();

					hearts[count].sprite = new Sprite(0, 0, heartTexture);

					// Add to scene
					scene.getLayer(0).attachChild(hearts[count].sprite);

					// Blending & alpha
					hearts[count].sprite.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE);
					hearts[count].sprite.setAlpha(0.3f);

					// x is drawn only once here, from 250 to 279, and is kept on respawn. A y of
					// -1 lets each heart drift up to -40 on the first frames before it can be
					// reused.
					hearts[count].x = random.nextInt(30) + 250;
					hearts[count].y = -1;
			}

	 }



	private void respawnHeart(Heart heart) 
	{
		boolean canRespawn = true;

		// A heart is reset only when no heart is still below y 160. Since hearts rise 20 units per
		// second from 220, new hearts start at least 3 seconds apart.
		for (int count = 0; count < heartCount; count++)
		{ if (hearts[count].y > 160) { canRespawn = false; } }

		if (canRespawn) { heart.y = 220; heart.scale = 1.0f; heart.alpha = 0.35f; }

	}


	public void update()
	{

			for (int count = 0; count < heartCount; count++)
			{

					// Move up, scale, and fade
					if (hearts[count].y < 
							-40) 
					{ if (CatState.mode == 1) { respawnHeart(hearts[count]); } } 	// reset position

					if (hearts[count].y > -40) 
					{

							// The path from 220 to -40 is 260 units, which takes 13 seconds at
							// this rate. Scale therefore ends near 1 + 13 × 0.15 = 2.95, and alpha
							// ends near 0.35 - 0.26 = 0.09.
							hearts[count].y += (-20 * LiveWallpaper.deltaTime); 		// up
							hearts[count].scale += (0.15 * LiveWallpaper.deltaTime);				// scale
							hearts[count].alpha += (-0.02 * LiveWallpaper.deltaTime); 	// fade

							if (hearts[count].alpha < 0f) 
							{ hearts[count].alpha = 0.01f; }

							hearts[count].sprite.setScale(hearts[count].scale);
							hearts[count].sprite.setAlpha(hearts[count].alpha);

							// update the position
							hearts[count].sprite.setPosition(hearts[count].x, hearts[count].y);

					}

			}


	}



}
