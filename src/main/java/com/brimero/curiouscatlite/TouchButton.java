/*
 * A sprite that attaches itself to the scene's top layer and tracks a press and release from the
 * shared touch state in LiveWallpaper. Call checkReleased once per frame; it runs checkPressed
 * itself, so both results for that frame come from one touch action.
 */
package com.brimero.curiouscatlite;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.graphics.texture.region.TextureRegion;

public class TouchButton extends Sprite
{

	private Scene scene;
	private float originX, originY;
	private boolean held, hit;

	private boolean pressedThisFrame; 
	private boolean releasedThisFrame; 

	public TouchButton(float x, float y, TextureRegion tex, Scene scene)
	{
			super(x, y, tex);
			scene.getLayer(scene.getLayerCount() - 1).attachChild(this);
	
			originX = x;
			originY = y;
			this.scene = scene;
	}

  // check if sprite is touched
  private boolean isTouched()
  {

	hit = false;

	if (isVisible())
	{

	  // Det. touch point
	  float touchX = LiveWallpaper.touchX;
	  float touchY = LiveWallpaper.touchY;

	  // The bounds use originX and originY, not the current position, so the 2-unit shift while
	  // pressed does not move the hit area.
	  if( 
			  (LiveWallpaper.touchScaleX * touchX > originX * scene.getScaleX()) 
			  &&
			  (touchX * LiveWallpaper.touchScaleX < (originX + getWidth()) * scene.getScaleX()) 
			  &&
			  (LiveWallpaper.touchScaleY * touchY > originY * scene.getScaleY()) 
			  &&
			  (LiveWallpaper.touchScaleY * touchY < (originY + getHeight()) * scene.getScaleY()) 
		)
	  { hit = true; }
	  
	}

	return hit;

  }

  public boolean checkPressed()
  {

	pressedThisFrame = false;

	if ( LiveWallpaper.touchAction.equals("down") && isTouched())
	{ held = true; setPosition(originX + 2,originY + 2);  pressedThisFrame = true; }

	return pressedThisFrame;

  }

  public boolean checkReleased()
  {

	checkPressed();

	releasedThisFrame = false;


	// A release needs only held, not a hit, so lifting the finger outside the button still counts.
	if ( LiveWallpaper.touchAction.equals("up") && held )
	{ held = false; setPosition(originX,originY); releasedThisFrame = true; }

	return releasedThisFrame;

  }


}
