/*
 * Preference screen for the wallpaper that also hosts a banner ad, interstitial ads, a share
 * action and several info dialogs. Its static fields are the live settings that wallpaper
 * components read directly, such as touchEnabled in Bubble and appVersion in BackgroundLayer.
 * onSharedPreferenceChanged copies the touch and sound checkboxes into those statics as the user
 * toggles them. onPause writes the statics to the same preferences file that
 * LiveWallpaper.onLoadScene reads. Pressing Back opens AppRedirection and shows one of two
 * interstitials, alternating through AdCounter.count.
 */
package com.brimero.curiouscatlite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Random;

public class Settings extends PreferenceActivity implements
		OnSharedPreferenceChangeListener {

	private AdView adView;
	private InterstitialAd interstitial;
	
	/**
	 * Set to 131 on every onCreate and saved under sCurAppVersion on pause. LiveWallpaper
	 * re-enables the shortcut when the saved value differs from 131.
	 */
	static int appVersion;

	private StartAppAd startAppAd = new StartAppAd(this);

	static boolean bubblesEnabled = true;
	static int bubbleCount = 15;
	static int bubbleSpeed = 30;
	static boolean firefliesEnabled = true;
	static int fireflyCount = 30;
	static int fireflySpeed = 30;
	/**
	 * Overwritten from saved preferences when the wallpaper scene loads, and from checkbox changes
	 * while this screen is open.
	 */
	static boolean touchEnabled = true;
	static boolean soundEnabled = true;
	
	static boolean settingsShortcut = true;

	/**
	 * count in this object chooses which ad network showInterstitial tries next.
	 */
	private AdCounter adCounter = AdCounter.getInstance();

	private Random random = new Random();

	private float progress = 0;

	/**
	 * Set only by the StartApp load listener; the AdMob interstitial's own isLoaded check is used
	 * instead.
	 */
	private boolean interstitialLoaded;

	protected void onCreate(Bundle savedInstanceState) {
		setTheme(android.R.style.Theme_Black);
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, getString(R.string.startapp_dev_id),
				getString(R.string.startapp_app_id), false);
		loadStartAppAd();

		// Naming the file before addPreferencesFromResource makes the preference widgets read and
		// write the same file used by onPause and LiveWallpaper.
		getPreferenceManager().setSharedPreferencesName("cclpf112");

		addPreferencesFromResource(R.xml.wallpaper_settings);

		setContentView(R.layout.main);

		// Registered here and unregistered in onDestroy, so changes are only tracked while this
		// activity exists.
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		
		appVersion = 131;

		final Preference share = findPreference("cbp_share");

		share.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {
				shareApp();
				return true;
			}
		});

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Create the interstitial (admob)
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(this.getString(R.string.interstitial_id));

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
		});

		AdRequest interstitialRequest = new AdRequest.Builder().build();

		interstitial.loadAd(interstitialRequest);

		Preference promo = findPreference("pref_mychuevo_ad");

		// The promo entry is removed when a particular other package is installed. Any exception
		// from the removal is ignored.
		if (isPackageInstalled("com.brimero.mychuevolution", this)) {
			PreferenceScreen preferenceScreen = getPreferenceScreen();
			try {
				preferenceScreen.removePreference(promo);

			} catch (Exception e) {
			}
		}
		
		final Preference aboutBrimero = findPreference("aboutapofiss");

		aboutBrimero.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {
				Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.about);
				dialog.setTitle("About");
				dialog.setCancelable(true);
				
				// Each info dialog widens its window to the full width by setting FILL_PARENT in
				// the window's layout params before showing it.
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		        lp.width = WindowManager.LayoutParams.FILL_PARENT;

		        dialog.getWindow().setAttributes(lp); 
				
				TextView tv = (TextView) dialog.findViewById(R.id.appVersion);
				// LiveWallpaper.versionName is filled only when the wallpaper service loads its
				// engine in this process. Until then it is null.
				tv.setText("app version " + LiveWallpaper.versionName);
				
				// Each of the three image buttons opens a fixed web page through ACTION_VIEW.
				ImageButton facebookButton = (ImageButton) dialog.findViewById(R.id.ImageButton03);
				facebookButton.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse("http://www.facebook.com/examplepage"));
						startActivity(i);
					}
				});
				
				ImageButton twitterButton = (ImageButton) dialog.findViewById(R.id.ImageButton02);
				twitterButton.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse("http://twitter.com/#!/exampleuser"));
						startActivity(i);
					}
				});
				
				ImageButton youtubeButton = (ImageButton) dialog.findViewById(R.id.ImageButton01);
				youtubeButton.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View arg0) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse("http://www.youtube.com/user/exampleuser"));
						startActivity(i);
					}
				});

				dialog.show();
				return true;
			}
		});
		
		final Preference fullLite = findPreference("fullversion_lite");

		fullLite.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			public boolean onPreferenceClick(Preference preference) {
				Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.whats_in_full_version);
				dialog.setTitle("What's in full version");
				dialog.setCancelable(true);
				
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		        lp.width = WindowManager.LayoutParams.FILL_PARENT;

		        dialog.getWindow().setAttributes(lp); 

				dialog.show();
				return true;
			}
		});
		
		final Preference extraLite = findPreference("extra_lite");

		extraLite.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			public boolean onPreferenceClick(Preference preference) {
				Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.extra_features);
				dialog.setTitle("News / Extra features");
				dialog.setCancelable(true);
				
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		        lp.width = WindowManager.LayoutParams.FILL_PARENT;

		        dialog.getWindow().setAttributes(lp); 

				dialog.show();
				return true;
			}
		});
		
		final Preference soundInfo = findPreference("soundInfo");
		
		soundInfo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {
				Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.sound_volume_info);
				dialog.setTitle("Sound volume");
				dialog.setCancelable(true);

				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				lp.width = WindowManager.LayoutParams.FILL_PARENT;

				dialog.getWindow().setAttributes(lp);

				dialog.show();
				return true;
			}
		});

		final Preference shortcut = findPreference("checkBoxSettingsInfo");
		
		shortcut.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			public boolean onPreferenceClick(Preference preference) {
				Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.layout_settings_shortcut);
				dialog.setTitle("Info about settings shortcut");
				dialog.setCancelable(true);

				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
				lp.width = WindowManager.LayoutParams.FILL_PARENT;

				dialog.getWindow().setAttributes(lp);
				
				final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.checkbox012);
				// The checkbox starts from the static settingsShortcut and writes straight back to
				// it. The value reaches the preferences file only when onPause runs.
				checkBox.setChecked(settingsShortcut);
				
				checkBox.setOnClickListener(new View.OnClickListener() {

					public void onClick(View arg0) {
						if (checkBox.isChecked()) {
							settingsShortcut = true;
				        } else {
				        	settingsShortcut = false;
				        }
					}
				});

				dialog.show();
				return true;
			}
		});
	}
	
	protected void onPause() {
		Log.i(">>>>>>>>>>>>>>", "Settings.onPause");
		super.onPause();

		// commit writes synchronously, so the file is current when onPause returns.
		SharedPreferences pref = getSharedPreferences("cclpf112",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("sTouch", Settings.touchEnabled);
		edit.putBoolean("sSound", Settings.soundEnabled);
		edit.putBoolean("sSettingsShortcut", Settings.settingsShortcut);
		edit.putInt("sCurAppVersion", Settings.appVersion);
		edit.commit();

		// The first background sprite exists only after BackgroundLayer.attach has run, so reset
		// is skipped when no wallpaper scene has been built.
		if (LiveWallpaper.bgLayer.backgroundSprites[0] != null)
			LiveWallpaper.extraSystem.reset();
		
		startAppAd.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onBackPressed() {
		// AppRedirection is started first, then an interstitial may show, then the default back
		// handling finishes this activity.
		startActivity(new Intent(this, AppRedirection.class));
		showInterstitial();
		super.onBackPressed();
	}

	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Only the two checkbox keys are handled. Each value is read with true as the default.
		if (key.equals("checkboxTouch1")) {
			Settings.touchEnabled = sharedPreferences.getBoolean(
					"checkboxTouch1", true);
		}

		if (key.equals("checkboxSound1")) {
			Settings.soundEnabled = sharedPreferences.getBoolean(
					"checkboxSound1", true);
		}
	}

	@Override
	protected boolean isValidFragment(String fragmentName) {
		// Returning false rejects every fragment name.
		return false;
	}

	// Alternates between the admob interstitial and the StartApp ad
	private void showInterstitial() {

		// With count 0 the AdMob interstitial is tried; otherwise the StartApp ad is tried. Each
		// ad actually shown moves count 0 → 1 or 1 → 2 → 0. If the chosen ad is not ready, nothing
		// shows and count stays, so the same network is tried again next time. runOnUiThread runs
		// the body immediately when called on the UI thread, as it is from onBackPressed.
		if (adCounter.count == 0)
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (interstitial != null && interstitial.isLoaded()) {
						interstitial.show();
						adCounter.count++;
						if (adCounter.count > 1)
							adCounter.count = 0;
					}
				}
			});
		else
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if (interstitialLoaded) {
						startAppAd.onBackPressed();
						adCounter.count++;
						if (adCounter.count > 1)
							adCounter.count = 0;
					}
				}
			});
	}

	private void loadStartAppAd() {
		// loadStartAppAd runs once per onCreate. A failed load leaves interstitialLoaded false, so
		// the StartApp branch shows nothing for this activity.
		startAppAd.loadAd(new AdEventListener() {

			@Override
			public void onReceiveAd(Ad arg0) {
				interstitialLoaded = true;
			}

			@Override
			public void onFailedToReceiveAd(Ad arg0) {
			}
		});

	}

	private void shareApp() {
		// A plain-text send intent with the store link and a subject. It is wrapped in a chooser
		// so the user picks the target app.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent
				.putExtra(
						android.content.Intent.EXTRA_TEXT,
						"https://play.google.com/store/apps/details?id=com.brimero.curiouscatlite");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Check out my new live wallpaper <3");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	/**
	 * Returns true exactly when getPackageInfo finds the package; NameNotFoundException maps to
	 * false. It uses the context argument's package manager rather than this activity's.
	 */
	public boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
