package com.brimero.curiouscatlite;

import android.content.Context;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.region.TextureRegion;
import com.brimero.engine.graphics.texture.region.TextureRegionFactory;

import java.util.Random;

/**
 * Keeps a fixed pool of bubble sprites drifting upward over a 480x800 area with a sideways wave,
 * and sends each one back to the bottom edge once it leaves that area.
 */
public class BubbleSystem
{

	static int bubbleCount = 30;

	public class Bubble {
		/**
		 * addBubbles leaves speed at its default 0, so only Settings.bubbleSpeed sets how fast a
		 * bubble rises.
		 */
		float x, y, width, speed, amplitude;
		Sprite sprite;
		int waveType, layer, layerType;
		/**
		 * Advances by 0.01 radian per pixel risen. A bubble rising 100 px per second advances 1
		 * radian per second and so completes a sway cycle about every 6.3 seconds.
		 */
		float phase;
	}

	/**
	 * Static and shared by every instance. addBubbles fills it, so updateVisibility and update
	 * must not run before it.
	 */
	public static Bubble bubbles[] = new Bubble[bubbleCount];

	private Random rng = new Random();

	private TextureRegion bubbleTexture;



	//------------------------------------------------------
	//  	Load Bubble Texture
	//------------------------------------------------------

	public void loadTexture(	
													TextureAtlas assetAtlas,
													Context context
													)
	{

			bubbleTexture = TextureRegionFactory.createFromAsset(	
												assetAtlas,
												context,
												"small_bubble.png",
												630, 145
												);
	}



	//------------------------------------------------------
	//  	Add Bubbles to Scene
	//------------------------------------------------------

	public void addBubbles(Scene scene)
	{

			for (int count = 0; count < bubbleCount; count++)
			{
					bubbles[count] = new Bubble();

					bubbles[count].x = rng.nextInt(480);									// x position
					bubbles[count].y = rng.nextInt(800);			// y position
					bubbles[count].layerType = rng.nextInt(2); 				// random 0 or 1
					// Gives 0 to 9.5 in steps of 0.5. A value of 0 makes a bubble rise straight
					// up.
					bubbles[count].amplitude = (float) (rng.nextInt(20) * 0.5);						// controls the side-to-side amplitude of the waves the object can move in
					// Stores the sine of a random whole-degree angle, so the start value lies
					// between -1 and 1. moveBubble then advances it as radians.
					bubbles[count].phase = (float) Math.sin(Math.toRadians(rng.nextInt(360)));		// starting phase of the wave
					bubbles[count].waveType = rng.nextInt(2);				// waveform (sin = 0, cos = 1)
					bubbles[count].layer = 1;												// layer/depth at which to draw

					// Create the bubble sprite
					bubbles[count].sprite = new Sprite(	bubbles[count].x, 
																									bubbles[count].y,
																									bubbleTexture
																								);
					// Read once here. resetBubble uses this width for both the horizontal and the
					// vertical bounds.
					bubbles[count].width = bubbles[count].sprite.getWidth(); 				// set width

					// The layer is always 1, so the scene needs at least two layers.
					scene.getLayer(bubbles[count].layer).attachChild(bubbles[count].sprite); 	// add sprite at specified layer
			}

	}




	//------------------------------------------------------
	//  		Update Bubble Visibility
	//------------------------------------------------------
			
	public void updateVisibility()
	{

			// Walks the whole pool. Indices at or above Settings.bubbleCount stay hidden, so a cap
			// of 10 shows indices 0 to 9.
			for (int count = 0; count < bubbleCount; count++)
			{

					// if bubbles disabled, hide bubbles
					if (!Settings.bubblesEnabled)
					{   bubbles[count].sprite.setVisible(false); }

					// otherwise, show bubbles...
					else  
					{ 
							// Shown first, then hidden again if the bubble is over the cap. This
							// order lets one pass handle both cases.
							bubbles[count].sprite.setVisible(true); 
	
							// ...except for bubbles of index greater than cap from Settings
							if (count > (Settings.bubbleCount - 1))
							{ bubbles[count].sprite.setVisible(false); }
					}

			}

	}





	//------------------------------------------------------
	//  			Reset Bubble Position
	//------------------------------------------------------

	private void resetBubble(Bubble bubble)
	{

			// Reset position when bounds are exceeded
			if ( bubble.x > 480 
					|| (bubble.x + bubble.width) < 0 
					|| bubble.y > 800 
					|| (bubble.y + bubble.width) < 0 )
			{

					// The bubble re-enters at the bottom edge with a random x from 0 to 479.
					bubble.x = rng.nextInt(480);
					bubble.y = 800;

			}

	}




	//------------------------------------------------------
	//  		Move Bubbles
	//------------------------------------------------------

	private void moveBubble(Bubble bubble)
	{

			// Vertical Movement
			bubble.y -= LiveWallpaper.deltaTime * (bubble.speed + Settings.bubbleSpeed);						// the vertical force of the object moving upward

			// Sine wave Horizontal Movement
			bubble.phase += LiveWallpaper.deltaTime * (bubble.speed + Settings.bubbleSpeed) * 0.01;  				// the phase of the movement:: the position in the wave cycle of the object

			//Horizontal Movement - waveType 0 (sin wave)
			if (bubble.waveType == 0)
			{ bubble.x += (Math.sin(bubble.phase) 
												* bubble.amplitude 
												* LiveWallpaper.deltaTime 
												* ( bubble.speed + Settings.bubbleSpeed ) 
												* 0.25); 
			}

			//Horizontal Movement - waveType 1 (cos wave)
			if (bubble.waveType == 1)
			{ bubble.x += (Math.cos(bubble.phase) 
												* bubble.amplitude 
												* LiveWallpaper.deltaTime 
												* ( bubble.speed + Settings.bubbleSpeed ) 
												* 0.25); 
			}

	}




	//------------------------------------------------------
	//  		Update Bubbles
	//------------------------------------------------------
	 
	public void update()
	{

			//Bubble Behavior
			for (int count = 0; count < Settings.bubbleCount; count++)
			{
					// Settings.bubbleCount must not exceed 30, the size of the array. Resetting
					// after moving keeps an out-of-bounds position from ever reaching the sprite.
					moveBubble(bubbles[count]); 									// move the bubble
					resetBubble(bubbles[count]); 		// check to see if the bubble needs to be reset and if so, do so
					// The sprite does not follow x and y by itself, so the fields are copied to it
					// every frame.
					bubbles[count].sprite.setPosition(bubbles[count].x, bubbles[count].y);		// update the position
			}

	}




}
