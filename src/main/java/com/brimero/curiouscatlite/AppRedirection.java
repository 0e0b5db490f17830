/*
 * Shows a thank-you screen with two buttons. One sends the user to the system live wallpaper
 * picker for this wallpaper. The other opens the Settings activity. Each button ends this screen
 * with finish() after trying its launch.
 */
package com.brimero.curiouscatlite;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class AppRedirection extends Activity {

	/**
	 * Kept in a field so the click listener can reuse the name in its toast messages.
	 */
	private String appName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_app_redirect);
		
		appName = getString(R.string.app_name);

		TextView tv = (TextView) findViewById(R.id.simpletext);
		tv.setText("Thank you for installing '" + appName
				+ "' live wallpaper! \n\n"
				+ "Tap 'Set Wallpaper' and select it from the following screen to use it or tap 'Settings' to customize your wallpaper.");

		Button setWallpaperButton = (Button) findViewById(R.id.button1);
		setWallpaperButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				Intent i = new Intent();
				// Above API level 15 the change-live-wallpaper action is used, with this package's
				// LiveWallpaper component as an extra, so the picker can open on it directly.
				// Lower levels get the generic chooser plus a toast asking the user to pick the
				// wallpaper.
				if (android.os.Build.VERSION.SDK_INT > 15) {
		            i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		            String packageName = LiveWallpaper.class.getPackage().getName();
		            String className = LiveWallpaper.class.getCanonicalName();
		            i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
		            		new ComponentName(packageName, className));
		        } else {
		            i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		            CharSequence text = "Please select '" + appName
		    				+ "'!";
		    		int duration = Toast.LENGTH_LONG;

		    		Toast toast = Toast.makeText(getApplicationContext(), text,
		    				duration);
		    		toast.show();
		        }
				// If the first launch throws, the same intent is retried with the generic chooser
				// action. A second failure is swallowed. In either failure case a toast asks for a
				// manual selection.
				try {
		            startActivityForResult(i, 0);
		        } catch (Exception e) {
		            try {
		                i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		                startActivityForResult(i, 0);
		            } catch (Exception e2) {
		            }
		            CharSequence text = "Please select '" + appName
		    				+ "' manually!";

		    		Toast toast = Toast.makeText(getApplicationContext(), text,
		    				Toast.LENGTH_LONG);
		    		toast.show();
		        }				
				// Runs whether or not any launch succeeded, so this screen always closes after a
				// tap.
				finish();
			}
		});

		Button settingsButton = (Button) findViewById(R.id.button2);
		settingsButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(getBaseContext(), Settings.class);
				// The intent is started with FLAG_ACTIVITY_NEW_TASK because it is built from the
				// base context rather than the activity.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				
				finish();
			}
		});
	}
	
}
