package com.brimero.curiouscatlite;

import android.content.Context;
import android.opengl.GLES10;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.region.TextureRegion;
import com.brimero.engine.graphics.texture.region.TextureRegionFactory;

import java.util.Random;

/**
 * A pool of 60 additively blended fireflies. Each drifts up or down with a sideways wave, fades in
 * and out, and wraps at the edges of a 480x800 area.
 */
public class FireflySystem
{

	static int fireflyCount = 60;

	public class Firefly {
		private TextureRegion texture;
		private Sprite sprite;
		float x, y, size, scale, speed, alpha, amplitude;
		double phase;
		int waveType, direction, layer; 
		boolean fadingIn ;
	}

	/**
	 * Static and shared. loadTextures creates the entries, so it must run before addToScene.
	 */
	public static Firefly fireflies[] = new Firefly[fireflyCount];
	Random random = new Random();



	//------------------------------------------------------
	//  	Load Firefly Textures
	//------------------------------------------------------

	public void loadTextures(	
												TextureAtlas assetAtlas,
												Context context
												)
	{

			TextureRegion fireflyRegion = TextureRegionFactory.createFromAsset
																	(
																			assetAtlas,
																			context,
																			"fireflies.png",
																			647, 66
																	);

			for (int count = 0; count < fireflyCount; count++)
			{
					fireflies[count] = new Firefly();

					// Set Texture
					fireflies[count].texture = fireflyRegion;

					fireflies[count].x = random.nextInt(480);									// x position
					fireflies[count].y = random.nextInt(800);	// y position
					// Scale falls in [0.1, 1.1), so speed adds 0.3 to 3.3 to
					// Settings.fireflySpeed.
					fireflies[count].scale = random.nextFloat()+ 0.1f; 							// makes firefly different sizes
					// Based on texture width only. update also passes size as the height in
					// wrapFirefly.
					fireflies[count].size = fireflies[count].texture.getWidth() * fireflies[count].scale; // size of firefly based on scale
					fireflies[count].speed =  fireflies[count].scale * 3; 							// bigger faster firefly, smaller slower firefly

					// initial fade direction
					if (random.nextInt(2)==0) { fireflies[count].fadingIn = true; } 	// fade in
					// Two independent draws. fadingIn ends true only when the first gives 0 and
					// the second gives 0, about one firefly in four.
					if (random.nextInt(2)==1) { fireflies[count].fadingIn = false; } 	// fade out

					fireflies[count].alpha = random.nextFloat(); 								// set random initial transparency

					fireflies[count].direction = random.nextInt(2); 									// controls whether y increases (0) or decreases (1)
					fireflies[count].amplitude = (float) (random.nextInt(20) * 0.5);				// controls the side-to-side amplitude of the waves the object can move in
					fireflies[count].phase = random.nextInt(100) * 0.01 + 1.56; 		// starting phase of the wave, between 1.56 and 2.55
					fireflies[count].waveType = random.nextInt(2); 															// random waveform (sin = 0 or cos = 1)
			}

	}


	/**
	 * Needs loadTextures to have run first. Fireflies with scale below 0.5 go to layer 0 and the
	 * rest to layer 3, so the scene needs at least four layers.
	 */
	public void addToScene(Scene scene)
	{

			for (int count = 0; count < fireflyCount; count++)
			{
					
					// Create the Firefly sprite
					fireflies[count].sprite = new Sprite(	fireflies[count].x, 
																											fireflies[count].y, 
																											fireflies[count].texture
																							);

					// Additive blending
					fireflies[count].sprite.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE);

					// Scale
					fireflies[count].sprite.setScale(fireflies[count].scale);

					// Define Layer
					if (fireflies[count].scale < 0.5f) // firefly size less than half
					{	fireflies[count].layer = 0; }
					else
					{	fireflies[count].layer = 3; } // firefly size half or greater


					// Add sprites and then decide separately whether to display some.
					scene.getLayer(fireflies[count].layer).attachChild(fireflies[count].sprite);

			}



	}




	//------------------------------------------------------
	//  		Update Firefly Visibility
	//------------------------------------------------------
			
	public void updateVisibility()
	{

			// Same cap rule as the bubbles: indices at or above Settings.fireflyCount stay hidden.
			for (int count = 0; count < fireflyCount; count++)
			{

					// if fireflies disabled, hide fireflies
					if (!Settings.firefliesEnabled)
					{   fireflies[count].sprite.setVisible(false); }

					// otherwise, show fireflies...
					else  
					{ 
							fireflies[count].sprite.setVisible(true); 

							// ...except for fireflies of index greater than cap from Settings
							if (count > (Settings.fireflyCount-1))
							{ fireflies[count].sprite.setVisible(false); }
					}

			}

	}




	//------------------------------------------------------
	//  			Animate Firefly Alpha
	//------------------------------------------------------

	private void animateAlpha(Firefly firefly)
	{

			// Fade in or out
			if (firefly.fadingIn) 
			{ firefly.alpha += LiveWallpaper.deltaTime; }

			// Alpha changes by 1 per second, so a full fade takes about one second. The overshoot
			// past 0 or 1 is clamped below before the sprite sees it.
			if (!firefly.fadingIn) 
			{ firefly.alpha -= LiveWallpaper.deltaTime; }

			// Fully visible: start fading out
			if (firefly.alpha > 1.0f) 	{ firefly.fadingIn = false; firefly.alpha  = 1;}

			// Invisible: start fading in
			if (firefly.alpha < 0 ) 		{ firefly.fadingIn = true;  firefly.alpha  = 0;}

			firefly.sprite.setAlpha(firefly.alpha);

	}





	//------------------------------------------------------
	//  			Reset Firefly Position
	//------------------------------------------------------

	private void wrapFirefly(Firefly firefly, float width, float height)
	{

			// Reset when bounds exceeded

			// y increasing (direction 0)
			if (firefly.direction == 0)
			{

					// A firefly moving down the screen re-enters just above the top edge at y =
					// -size, so it slides in from outside.
					if ( firefly.x > 480 || (firefly.x + width) 
							<
							0 || firefly.y > 800 )
					{
							firefly.x = random.nextInt(480);
							firefly.y = -firefly.size;
							// Only alpha is redrawn. The fade direction carries over.
							firefly.alpha = random.nextFloat();
					}
			}

			// y decreasing (direction 1)
			if (firefly.direction == 1)
			{
					if ( firefly.x > 480 || (firefly.x + width) 
							<
							0 || (firefly.y + height) < 0)
					{
							firefly.x = random.nextInt(480);
							// A firefly moving up the screen re-enters at the bottom edge.
							firefly.y = 800;
							firefly.alpha = random.nextFloat();
					}
			}

	}


	//------------------------------------------------------
	//  			Move Firefly
	//------------------------------------------------------

	private void moveFirefly(Firefly firefly)
	{

			// Vertical Movement, y increasing (direction 0)
			if (firefly.direction == 0)
			{ firefly.y += LiveWallpaper.deltaTime * (firefly.speed + Settings.fireflySpeed); }

			// Vertical Movement, y decreasing (direction 1)
			if (firefly.direction == 1)
			{ firefly.y -= LiveWallpaper.deltaTime * (firefly.speed + Settings.fireflySpeed); }

			// The same phase rule as the bubbles: 0.01 radian per pixel travelled.
			firefly.phase += LiveWallpaper.deltaTime * (firefly.speed + Settings.fireflySpeed) * 0.01;

			// Horizontal Movement - sin wave (type 0)
			if (firefly.waveType == 0)
			{ firefly.x += (Math.sin(firefly.phase) * firefly.amplitude * LiveWallpaper.deltaTime * (firefly.speed + Settings.fireflySpeed) * 0.25); }


			// Horizontal Movement - cos wave (type 1)
			if (firefly.waveType == 1)
			{ firefly.x += (Math.cos(firefly.phase) * firefly.amplitude * LiveWallpaper.deltaTime * (firefly.speed + Settings.fireflySpeed) * 0.25); }

	}




	//------------------------------------------------------
	//  		Update Fireflies
	//------------------------------------------------------
	 
	public void update()
	{


			// While disabled, nothing moves. Positions freeze and resume where they stopped.
			if (Settings.firefliesEnabled)
			{

					// Settings.fireflyCount must not exceed 60, the size of the array.
					for (int count = 0; count < Settings.fireflyCount; count++)
					{

							//Firefly Behavior
							moveFirefly(fireflies[count]); 		// move the firefly

							// check to see if the firefly needs to be reset and if so, do it
							wrapFirefly(fireflies[count], fireflies[count].size, fireflies[count].size);
							// Runs after wrapping, so a respawned firefly's new alpha gets this
							// frame's fade step before drawing.
							animateAlpha(fireflies[count]); 	// animate the firefly's transparency

							// update the position
							fireflies[count].sprite.setPosition(fireflies[count].x, fireflies[count].y);

					}

			}


	} 




}
