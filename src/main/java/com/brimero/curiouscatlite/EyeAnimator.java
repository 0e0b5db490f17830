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
 * Aims the pupil at the gaze target and rotates the lid sprite according to CatState.mode.
 */
public class EyeAnimator
{


	//------------------------------------------------------
	//  		Eyes
	//------------------------------------------------------

	// lid animation timers
		private float doubleTimer, singleTimer, doublePhase, singlePhase;
		private boolean doubleActive, singleActive; 

	private float targetX, targetY; // x and y where pupil is ultimately aimed
	private TextureRegion pupilTexture, reflectionTexture;

	private TextureRegion[] 
		fillTextures = new TextureRegion[1],
		lidTextures = new TextureRegion[1];

	// sprite objects
	public Sprite 
														pupilSprite, reflectionSprite,
														fillSprite, lidSprite;

	// random choice between the two lid patterns
	private Random rng = new Random(); 
	// idle seconds before the next blink, drawn anew at the end of each blink
	private int doubleLimit = rng.nextInt(5) + 4, singleLimit = rng.nextInt(5) + 4;
	/**
	 * Chooses doubleBlink (0) or singleBlink (1). It is redrawn at the end of each blink cycle.
	 */
	private int blinkPattern = 0;
	/**
	 * The lid rotation in degrees. 40 is the resting angle and -22 is the far angle the blinks
	 * swing to.
	 */
	public float lidAngle = 40;



	// (1) Load Textures
	public void loadTextures(
														TextureAtlas assetAtlas,
														Context context
														) 
	{

			pupilTexture = TextureRegionFactory.createFromAsset(
																		assetAtlas,
																		context,
																		"pupil.png",
																		680, 67
																	);

			reflectionTexture = TextureRegionFactory.createFromAsset(
																		assetAtlas,
																		context,
																		"eye_reflection.png",
																		559, 96
																		);

			// fillSprite Layer
			fillTextures[0] = TextureRegionFactory.createFromAsset(
																		assetAtlas,
																		context,
																		"eye_fill.png",
																		458, 109
														);

			// lidSprite Layer
			lidTextures[0] = TextureRegionFactory.createFromAsset(
																 assetAtlas,
																 context,
																	"eye_lid.png",
																	630, 98
														);

	}




	// (2) Add Sprites to Scene
	public void addSprites(
														Scene scene,
														Entity catNode
													) 
	{

					// fillSprite layer
					fillSprite = new Sprite( 312,
																		334,
																		fillTextures[0] 
													);

					catNode.attachChild(fillSprite);
	
					// pupilSprite layer
					pupilSprite = new Sprite( 341,
																		368,
																		pupilTexture 
														);

					catNode.attachChild(pupilSprite);

					// reflectionSprite layer
					reflectionSprite = new Sprite(	334, 
																				362, 
																				reflectionTexture
																			);

					catNode.attachChild(reflectionSprite);



					// lid Layer
					lidSprite = new Sprite( 299,
																	305,
																	lidTextures[0] 
														);

					scaleSprite(lidSprite, 2.0f);

					// Set after scaling so the pivot, at the middle of the right edge, uses the
					// doubled size.
					lidSprite.setRotationCenter(	lidSprite.getWidth() 
																				, lidSprite.getHeight() * 0.5f);

					// Holds only until the first update, which sets the rotation from lidAngle.
					lidSprite.setRotation(50);

					catNode.attachChild(lidSprite);


	}






	public void aimPupil(	
												float x1, float y1, 
												float x2, float y2, int spread
												) 
	{

			float length;
			float vX = x2 - x1;
			float vY = y2 - y1;
			// The two points must differ. With a length of 0 the division makes both targets NaN.
			length = (float) Math.sqrt(vX * vX + vY * vY);
			// Places the pupil `spread` px from the origin toward the target, then adds one pupil
			// width to x. For example, origin (341, 368), target (20, 368) and spread 5 give x =
			// 336 + width and y = 368.
			targetX = ((spread * vX / length) + 	x1) + (1 * pupilSprite.getWidth());
			targetY = ((spread * vY / length) + 	y1);

	}


	// State 0: double lid movement ****************************************
	private void doubleBlink()
	{

		  	// Idle (amount of time between movement randomized)
		  	if (doubleTimer < doubleLimit) 
			{ doubleTimer += (float) LiveWallpaper.deltaTime; lidAngle = 40; }
		  	else
			{ doubleActive = true; }

		  	// The limit doubleTimer must reach is redrawn at the end of each blink as 4 to 8
		  	// seconds, so the idle time between blinks varies.
		  	if (doubleActive)
		  	{

				doublePhase += (float) LiveWallpaper.deltaTime;


				// Alternate between the two lid angles
				if (doublePhase < 0.2f) 		{ lidAngle = -22;	}
				// Two dips in 0.6 s: -22, 40, -22, then back to rest. A frame landing exactly on
				// 0.2 or 0.4 keeps the previous angle.
				if (doublePhase > 0.2f && doublePhase < 0.4f) { lidAngle = 40; }
				if (doublePhase > 0.4f && doublePhase < 0.6f) { lidAngle = -22; }
				// Ending the cycle clears all of its state and picks which blink runs next.
				if (doublePhase > 0.6f) { lidAngle = 40; doubleActive = false; doubleTimer = 0; doublePhase = 0; doubleLimit = rng.nextInt(5) + 4; blinkPattern = rng.nextInt(2); }

		 	}

	}


	// State 0: single lid movement ****************************************
	private void singleBlink()
	{

		  	// Idle (amount of time between movement randomized)
		  	if (singleTimer < singleLimit) 
		  	{ singleTimer += (float) LiveWallpaper.deltaTime; lidAngle = 40; }
		  	else
		  	{ singleActive = true; }

		  	// A single dip: -22 for 0.2 s, then back to 40.
		  	if (singleActive)
		  	{

				singlePhase += (float) LiveWallpaper.deltaTime;

				if (singlePhase < 0.2f) 
				{ lidAngle =  -22; }

				if (singlePhase > 0.2f)
				{ lidAngle = 40; singleActive = false; singleTimer = 0; singlePhase = 0; singleLimit = rng.nextInt(5) + 4; blinkPattern = rng.nextInt(2); }

		 }

	}




	// State 1 *************************************************************

		private void animateBlink()
		{

			// wrap back to the open angle
			if (lidAngle < -23) { lidAngle = 40; }

			// lower the lid gradually
			if (lidAngle > -22) { lidAngle -= LiveWallpaper.deltaTime * 7; }

		}

	// ***********************************************************************


	// (4) updateFrame
	public void update()
	{

			// Aim the pupil once a gaze target is set
			if (LiveWallpaper.bubble.spriteY > 0) { aimPupil(LiveWallpaper.head.posX + 341,			// origin x
																																				368 - LiveWallpaper.head.posY, 	// origin y
																																				20,																							// target x
																																				LiveWallpaper.bubble.spriteY,									// target y
																																				5);																							// spread amount
			}

			// Only one blink runs per frame. The other keeps its timer frozen until it is picked.
			if (CatState.mode == 0)	
			{ 					

					if (blinkPattern == 0) doubleBlink();
					else singleBlink();

			}

			// Lowers the lid from 40 toward -22 at 7 degrees per second, about 9 s, then holds
			// there.
			if (CatState.mode == 1)	{ animateBlink(); }
			// Mode 6 keeps the lid at its resting angle.
			if (CatState.mode == 6)	{ lidAngle = 40; }

			lidSprite.setRotation(lidAngle);
			// Until aimPupil has run once, both targets are 0 and the pupil sits at the node
			// origin.
			pupilSprite.setPosition(targetX, targetY);

	}




	// Scale Sprite
	private void scaleSprite(	final Sprite vSprite, float scaleValue )
	{

			vSprite.setWidth(vSprite.getWidth() 	* scaleValue);
			vSprite.setHeight(vSprite.getHeight() * scaleValue);

	}



}
