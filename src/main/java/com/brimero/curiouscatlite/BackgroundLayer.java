package com.brimero.curiouscatlite;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

public class BackgroundLayer {
	
	private com.brimero.engine.f.c.a.b[] backgroundTextures = new com.brimero.engine.f.c.a.b[1];
	private com.brimero.engine.f.c.a.b popupTexture;
	private com.brimero.engine.f.c.a.b zuTexture;
	
	public com.brimero.engine.d.f.b[] backgroundSprites = new com.brimero.engine.d.f.b[1];
	private com.brimero.engine.d.f.b popupSprite;
	private com.brimero.engine.d.f.b zuSprite;

	public void loadResources(com.brimero.engine.f.c.a_2 atlas, Context context) {
		//Load the background texture from the assets directory
		backgroundTextures[0] = com.brimero.engine.f.c.a.c.a (atlas, context,
	    		"bg0.jpg", 337, 0);
		
		popupTexture = com.brimero.engine.f.c.a.c.a (atlas, context,
	    		"popup.png", 668, 921);
		
		zuTexture = com.brimero.engine.f.c.a.c.a (atlas, context,
	    		"zu_new.png", 668, 986);
    }
	
    public void attach(com.brimero.engine.d.d.b scene) {
        // And finally create the sprites
        for ( int i = 0; i < backgroundSprites.length; i++ )
        {
        	
        	// Each texture gets its own sprite. The arrays hold one entry, but the loop works for
        	// any matching length.
        	backgroundSprites[i] = new com.brimero.engine.d.f.b(0,0,backgroundTextures[i]) {
        		
        		protected void a(GL10 pGL) {
        			super.a(pGL);
        			com.brimero.engine.f.d.b.j(pGL);
        			com.brimero.engine.f.d.b.d(pGL);
        			com.brimero.engine.f.d.b.n(pGL);
        		};
        		
        		public void a_(float pSecondsElapsed) {
        			super.a_(pSecondsElapsed);
        			super.a(pSecondsElapsed, pSecondsElapsed, pSecondsElapsed);
        		};
        	};
        	// Stretched to the full 480×800 logical area whatever the texture size.
        	backgroundSprites[i].e(480.0f);
        	backgroundSprites[i].f(800.0f);

            // Hide all but the first sprite
            if ( i != 0 )
                backgroundSprites[i].a(false);
            // Layer 0 is drawn first, so the background stays behind everything else.
            scene.a(0).b(backgroundSprites[i]);
        }
        
        popupSprite = new com.brimero.engine.d.f.b(80,60,popupTexture);
        popupSprite.a(true);
        scaleSprite(popupSprite, 1.26f);
        scene.a(3).b(popupSprite);
        
        zuSprite = new com.brimero.engine.d.f.b(10,110,zuTexture);
        zuSprite.a(true);
        scene.a(3).b(zuSprite);
    }
    
    public void update()
    {
    	// The hint stays visible until Settings has been opened at version 131. Nothing here shows
    	// it again.
    	if (Settings.appVersion == 131)
    		zuSprite.a(false);
    	
    	// The popup is hidden once touchAction equals "down" or "move" and is only shown again by
    	// a new attach.
    	if(LiveWallpaper.touchAction.equals("down") || LiveWallpaper.touchAction.equals("move"))
    		popupSprite.a(false);
    }
    
    private void scaleSprite(com.brimero.engine.d.f.a sprite, float scale){
    	// Scales relative to the current size. A 300×200 sprite with 1.26 becomes 378×252.
    	sprite.e(sprite.q() * scale);
    	sprite.f(sprite.r() * scale);
    }
}
