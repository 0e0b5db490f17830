package com.brimero.curiouscatlite;

import android.content.Context;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.graphics.texture.TextureAtlas;
import com.brimero.engine.graphics.texture.region.TextureRegion;
import com.brimero.engine.graphics.texture.region.TextureRegionFactory;

/**
 * The settings shortcut on the wallpaper: a button in the bottom right corner, shown while
 * Settings.settingsShortcut is on.
 */
public class ExtraSystem {

	private TextureRegion shortcutTexture;

	public TouchButton shortcutButton;

	/** True for the frame in which the shortcut was released. */
	public boolean released;

	public void loadResources(TextureAtlas atlas, Context context) {
		shortcutTexture = TextureRegionFactory.createFromAsset(atlas, context,
				"settings_shortcut.png", 0, 921);
	}

	public void attach(Scene scene) {
		shortcutButton = new TouchButton(470 - shortcutTexture.getWidth(),
				790 - shortcutTexture.getHeight(), shortcutTexture, scene);
	}

	public void reset() {
		shortcutButton.setVisible(Settings.settingsShortcut);
	}

	public void update() {
		released = shortcutButton.checkReleased();
	}
}
