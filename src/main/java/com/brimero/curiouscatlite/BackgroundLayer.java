/*
 * Builds the static parts of the scene from three texture regions in a shared atlas. A full-screen
 * background sprite goes on layer 0, and a popup and a second overlay image go on layer 3.
 * loadResources must run before attach, since attach builds its sprites from the regions it fills.
 * update is meant to run every frame: it hides the popup on the first touch and hides the overlay
 * image once Settings.appVersion is 131.
 */
package com.brimero.curiouscatlite;

import android.content.Context;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.region.TextureRegion;
import com.brimero.engine.graphics.texture.region.TextureRegionFactory;
import com.brimero.engine.graphics.util.GLHelper;

import javax.microedition.khronos.opengles.GL10;

public class BackgroundLayer {
	
	private TextureRegion[] backgroundTextures = new TextureRegion[1];
	private TextureRegion popupTexture;
	private TextureRegion zuTexture;
	
	public Sprite[] backgroundSprites = new Sprite[1];
	private Sprite popupSprite;
	private Sprite zuSprite;

	/**
	 * All three regions go into the atlas passed in. LiveWallpaper hands that atlas to the texture
	 * manager only after every component has added its regions.
	 */
	public void loadResources(TextureAtlas atlas, Context context) {
		//Load the background texture from the assets directory
		backgroundTextures[0] = TextureRegionFactory.createFromAsset(atlas, context,
	    		"bg0.jpg", 337, 0);
		
		popupTexture = TextureRegionFactory.createFromAsset(atlas, context,
	    		"popup.png", 668, 921);
		
		zuTexture = TextureRegionFactory.createFromAsset(atlas, context,
	    		"zu_new.png", 668, 986);
    }
	
    public void attach(Scene scene) {
        // And finally create the sprites
        for ( int i = 0; i < backgroundSprites.length; i++ )
        {
        	
        	// Each background sprite is an anonymous subclass. onInitDraw adds three GLHelper
        	// calls after the base setup. setAlpha also sets the RGB colour to the same value, so
        	// setAlpha(0.5f) both fades the sprite and darkens it to (0.5, 0.5, 0.5).
        	backgroundSprites[i] = new Sprite(0,0,backgroundTextures[i]) {
        		
        		protected void onInitDraw(GL10 pGL) {
        			super.onInitDraw(pGL);
        			GLHelper.j(pGL);
        			GLHelper.d(pGL);
        			GLHelper.n(pGL);
        		};
        		
        		public void setAlpha(float pAlpha) {
        			super.setAlpha(pAlpha);
        			super.setColor(pAlpha, pAlpha, pAlpha);
        		};
        	};
        	// Fixing the size to 480×800 stretches the background over the whole camera space,
        	// whatever the image's own size.
        	backgroundSprites[i].setWidth(480.0f);
        	backgroundSprites[i].setHeight(800.0f);

            // Hide all but the first sprite
            if ( i != 0 )
                backgroundSprites[i].setVisible(false);
            scene.getLayer(0).attachChild(backgroundSprites[i]);
        }
        
        popupSprite = new Sprite(80,60,popupTexture);
        popupSprite.setVisible(true);
        // Resizes rather than moves: the top-left corner stays at (80, 60), and a region 200 wide
        // becomes 252 wide.
        scaleSprite(popupSprite, 1.26f);
        scene.getLayer(3).attachChild(popupSprite);
        
        zuSprite = new Sprite(10,110,zuTexture);
        zuSprite.setVisible(true);
        scene.getLayer(3).attachChild(zuSprite);
    }
    
    public void update()
    {
    	// Settings.onCreate sets appVersion to 131, so after the settings screen has been opened
    	// the image is hidden each frame. Nothing in this class shows it again.
    	if (Settings.appVersion == 131)
    		zuSprite.setVisible(false);
    	
    	// The popup is hidden once touchAction equals "down" or "move" and is only shown again by
    	// a new attach.
    	if(LiveWallpaper.touchAction.equals("down") || LiveWallpaper.touchAction.equals("move"))
    		popupSprite.setVisible(false);
    }
    
    /**
     * Multiplies the current size, so scaling the same sprite twice compounds: 1.26 × 1.26 ≈ 1.59.
     */
    private void scaleSprite(Sprite sprite, float scale){
    	sprite.setWidth(sprite.getWidth() * scale);
    	sprite.setHeight(sprite.getHeight() * scale);
    }
}
