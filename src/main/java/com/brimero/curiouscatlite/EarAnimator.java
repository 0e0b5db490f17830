package com.brimero.curiouscatlite;

import android.content.Context;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.region.TextureRegion;
import com.brimero.engine.graphics.texture.region.TextureRegionFactory;

import java.util.Random;

/**
 * Rotates the two ear sprites by CatState.mode: 0 gives periodic twitches, 1 gives a gradual
 * swing, and 6 gives a fixed pose. Both ear angles are in degrees.
 */
public class EarAnimator
{


	//------------------------------------------------------
	//  		Ears
	//------------------------------------------------------

	// ear rotation amounts
	private float backEarAngle, rearEarAngle;

	// textures
	private TextureRegion
		backEarTexture,
		rearEarTexture;

	// sprites
	public Sprite 
			backEar, 
			rearEar;

	private boolean wiggling, active;

	private float framePause, screenPause;

	private boolean initialized; 

	private int twitchEar;

	private Random rng = new Random();



	// (1) Load Textures
	public void loadTextures(
														TextureAtlas assetAtlas,
														Context context
														) 
	{

			backEarTexture = TextureRegionFactory.createFromAsset(
																	assetAtlas,
																	context,
																	"back_ear.png",
																	550, 117
																 );

			rearEarTexture = TextureRegionFactory.createFromAsset(
																		assetAtlas,
																		context,
																		"rear_ear.png",
																		558, 0
																	);

	}




	// (2) Add Ear Sprites
	public void addBackEar(	Scene scene, Entity catNode ) 
	{

			backEar = new Sprite( 360, 118, backEarTexture);

			scaleSprite(backEar, 2.0f);

			// Set after scaling so the pivot uses the doubled size. The ear turns about the middle
			// of its bottom edge.
			backEar.setRotationCenter((backEar.getWidth() * 0.5f), 
																backEar.getHeight());

			backEar.setVisible(true);

			catNode.attachChild(backEar);

	}


	public void addRearEar(	Scene scene, Entity catNode ) 
	{

			rearEar = new Sprite( 378, 92, rearEarTexture);

			scaleSprite(rearEar, 2.0f);

			// Same base pivot as the back ear, also set after scaling.
			rearEar.setRotationCenter((rearEar.getWidth() * 0.5f), 
																rearEar.getHeight());

			rearEar.setVisible(true);

			catNode.attachChild(rearEar);

	}




	// (3) Ear Movement

	// Wiggle (state 0) ****************************************************
		
		private void animateWiggle(int seconds)
		{

		  // On entering mode 0, any positive rearEarAngle, such as the 7 left by mode 1 or 6, resets
		  // both ears to 0.
		  if (rearEarAngle > 0)  { backEarAngle = 0; rearEarAngle = 0; }

		  // Once framePause exceeds `seconds` (5 in mode 0), a twitch starts and one ear is picked
		  // at random.
		  if (framePause < seconds)
		  { framePause += LiveWallpaper.deltaTime; }
		  else
		  { framePause = 0; active = true; wiggling = true; twitchEar = rng.nextInt(2);  }

		  if (active)
		  {
				if (!wiggling)
				{
					  if (twitchEar == 0){ backEarAngle = 0;}
					  if (twitchEar == 1){ rearEarAngle = 0;}
					  active = false;
				}

				if (wiggling)
				{
					  if (twitchEar == 0){ backEarAngle = 7;}
					  if (twitchEar == 1){ rearEarAngle = 7;}

					  // The twitch holds its 7-degree offset for 0.2 s. The next frame then
					  // returns that ear to 0.
					  if (screenPause < 0.2f)
					  { screenPause += LiveWallpaper.deltaTime; }	
					  else
					  { screenPause = 0; wiggling = false; }
				}

		  }

	 }


	// State 1 *************************************************************

		private void animateSway()
		{

			// Increases/decreases ear offset
			if (initialized == false)
			{ backEarAngle = 0; rearEarAngle = 0; initialized = true; }


			// Moves the back ear toward -7 at 2 degrees per second (about 3.5 s from 0) and the
			// rear ear toward 7 at 3 degrees per second (about 2.3 s). Each can pass its limit by
			// one frame's step.
			if (backEarAngle > -7) { backEarAngle -= LiveWallpaper.deltaTime * 2; }
			if (rearEarAngle < 7) { rearEarAngle += LiveWallpaper.deltaTime * 3; }


		}


	// State 6 *************************************************************

		private void resetPose()
		{

			// Hold both ears at a fixed offset
			backEarAngle = 7;
			rearEarAngle = 7;
		}





	// (4) updateFrame

	public void update()
	{

			// Cleared on every mode 0 frame so the next switch to mode 1 starts the sway from zero
			// angles.
			if (CatState.mode == 0)	{ animateWiggle(5); initialized = false; }
			if (CatState.mode == 1)	{ animateSway(); }
			if (CatState.mode == 6)	{ resetPose(); }


			backEar.setRotation(backEarAngle);
			rearEar.setRotation(rearEarAngle);

	}

	private void scaleSprite(final Sprite vSprite, float scaleValue)
	{

		vSprite.setWidth(vSprite.getWidth() * scaleValue);
		vSprite.setHeight(vSprite.getHeight() * scaleValue);

	}


}
