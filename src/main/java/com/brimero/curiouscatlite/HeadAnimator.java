/*
 * Moves and tilts catNode, the parent entity that holds the head sprite, according to
 * CatState.mode: mode 0 sways it, mode 6 raises and tilts it and then eases it back, and mode 1
 * lets it tip back. loadTextures, createNode and addHead must run in that order before update or
 * isTouched, because those two read catNode and headSprites[0]. Each mode step changes posX, posY
 * and tilt, and update copies them to catNode on every frame.
 */
package com.brimero.curiouscatlite;

import android.content.Context;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.region.TextureRegion;
import com.brimero.engine.graphics.texture.region.TextureRegionFactory;

import java.util.Random;

public class HeadAnimator
{


	//------------------------------------------------------
	//  		Nodes
	//------------------------------------------------------

	public Entity catNode;

	public float	posX, posY, tilt,
								headWidth, headHeight,
								stepDelta;

	/**
	 * Set when the mode 6 rise gets close to its target; from then on animateRise eases the head
	 * back down instead of up.
	 */
	public boolean settled;

	private boolean swayRight;

	private final float swingAmount = 3f, swingLimit = 5;

	private TextureRegion[] headTextures = new TextureRegion[1];

	public Sprite[] headSprites = new Sprite[1];

	private Random random = new Random();



	// (1) Load Textures
	public void loadTextures(
														TextureAtlas assetAtlas,
														Context context
														) 
	{

			headTextures[0] = TextureRegionFactory.createFromAsset(
																	assetAtlas,
																	context,
																	"head.png", 0, 0);
	}



	// (2) Create Node
	public void createNode(Scene scene) 
	{

			catNode = new Entity(0, 0);
			scene.getLayer(2).attachChild(catNode);

			// tilt starts at -5, which is the same angle that mode 6 eases back to.
			posX = catNode.getX();
			posY = catNode.getY();
			tilt = -5;

	}


	public void addHead(Scene scene)
	{

			// Create sprites
			headSprites[0] = new Sprite(241, 188, headTextures[0]);

			for (int count = 0; count < 1; count++)
			{

					headWidth = headSprites[count].getWidth();
					headHeight = headSprites[count].getHeight();

					headSprites[count].setVisible(true);
					catNode.attachChild(headSprites[count]);

			}

	}





	// (3) Detect if Head Touched
	public boolean isTouched() 
	{

			boolean hit = false;

			// Det. touch point
			float touchX = LiveWallpaper.touchX;
			float touchY = LiveWallpaper.touchY;

			//Det. coordinates of sprite
			float hX = catNode.getX() + headSprites[0].getX();
			float hY = catNode.getY() + headSprites[0].getY();

			// The touch point is scaled by touchScaleX/Y and the head's bounds by the scene's
			// scale. The bounds add the sprite's offset to the node's offset, but they ignore the
			// node's rotation.
			if ((LiveWallpaper.touchScaleX * touchX > LiveWallpaper.scene.getScaleX() * 	hX ) &&
			(touchX * LiveWallpaper.touchScaleX < (hX + headSprites[0].getWidth()) * LiveWallpaper.scene.getScaleX()) &&
			(LiveWallpaper.touchScaleY * touchY > LiveWallpaper.scene.getScaleY() * hY) &&
			(LiveWallpaper.touchScaleY * touchY < (headSprites[0].getHeight() + hY) * LiveWallpaper.scene.getScaleY()))
			{ hit = true; }

			return hit;

	}




	// (4) Head Movement Animations

	// State 0 *************************************************************

		private void animateSway()
		{

		  	// posY bounces between -5 and 5: below -5 it turns to growing, above 5 it turns to
		  	// shrinking, and in between the current direction is kept.
		  	if (posY < -5.0f) { swayRight = false; }
		
		  	if (posY > 5.0f) { swayRight = true; }

		  	if (tilt < -7) { tilt += LiveWallpaper.deltaTime; }

		  	posX = 0;
			catNode.setRotationCenter(480,400);

			// Swaying side-to-side
			if (swayRight) { posY -= LiveWallpaper.deltaTime * 3; tilt += LiveWallpaper.deltaTime; }
			// posY grows at 6 units per second, twice the rate at which it shrinks, while tilt
			// falls 2 degrees per second.
			if (!swayRight) { posY += LiveWallpaper.deltaTime * 3 * 2; tilt -= LiveWallpaper.deltaTime * 2; }

		}




	// State 6 *************************************************************

		private void animateRise()
		{

		  	// Each step moves a value by deltaTime × 3 × its remaining gap, so it slows as it
		  	// nears the target. With posX at 0 and deltaTime at 0.02, the first step is 0.02 × 3 ×
		  	// 100 = 6.
		  	if (!settled)
		  	{
						// Part 1: up forward
				if (posX < 100)
				{ stepDelta = absDifference(posX, 100); posX += LiveWallpaper.deltaTime * stepDelta * 3; }

				if (posY < 100)
				{ stepDelta = absDifference(posY, 100); posY += LiveWallpaper.deltaTime * stepDelta * 3; }

				// Part 2: tilt

				if (tilt < 15)
				{ stepDelta = absDifference(tilt, 15); tilt += LiveWallpaper.deltaTime * stepDelta * 3; }

		  	}

		  	// The eased values approach 100, 100 and 15 without reaching them, so settling is
		  	// tested against 99, 99 and 14.
		  	if (posX > 99 && posY > 99 && tilt > 14)
		  	{ settled = true; }

		  	if (settled)
		  	{
						// Part 3: reverse down, resetting sprite offsets
				if (posX > 0)
				{ stepDelta = absDifference(0, posX); posX -= LiveWallpaper.deltaTime * stepDelta * 3; }

				if (posY > 0)
				{ stepDelta = absDifference(0, posY); posY -= LiveWallpaper.deltaTime * stepDelta * 3; }

				if (tilt > -5)
				{ stepDelta = absDifference(-5, tilt); tilt -= LiveWallpaper.deltaTime * stepDelta * 3; }
		  	}

	}


	// State 1 *************************************************************

		private void animateDrop()
		{

			// Part 1: drop back
			if (tilt > -10)
			{ tilt -= LiveWallpaper.deltaTime;	}

		}





	// (5) updateFrame

	public void update()
	{

			// Any other mode changes nothing, but the current values are still applied below.
			if (CatState.mode == 0)	{ animateSway(); }
			if (CatState.mode == 6)	{ animateRise(); }
			if (CatState.mode == 1)	{ animateDrop(); }

			catNode.setPosition(posX, posY);
			catNode.setRotation(tilt);



	}



	// returns the distance from one value to another
	public static float absDifference(float start, float end)
	{ return Math.abs(start - end); }


}
