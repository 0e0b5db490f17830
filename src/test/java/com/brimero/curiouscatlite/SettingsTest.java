/*
 * Robolectric tests of the Settings preference activity: its stored preference file, the
 * checkboxes, saving on pause and how that reaches the wallpaper, the share, about and info
 * entries, the shortcut dialog, the promo entry and the back button with its alternating
 * interstitials. Settings' flags and AdCounter's count are statics, so open() resets them before
 * building each activity through setup().
 */
package com.brimero.curiouscatlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private ActivityController<Settings> controller;
	private Settings settings;

	@Before
	public void open() {
		// The statics outlive each test, as they outlive an activity.
		Settings.touchEnabled = Settings.soundEnabled = Settings.settingsShortcut = true;
		Settings.appVersion = 0;
		AdCounter.getInstance().count = 0;
		controller = Robolectric.buildActivity(Settings.class).setup();
		settings = controller.get();
	}

	private static void click(Settings settings, String key) {
		// Finds the list row whose adapter item is the preference with this key and clicks it as a
		// user would; an unknown key clicks nothing, so the later asserts catch it.
		ListAdapter adapter = settings.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) == settings.findPreference(key))
				settings.getListView().performItemClick(null, i, i);
	}

	private Intent nextStarted() {
		// Each call takes the next started intent off the shadow's queue, or null when none is
		// left.
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void opensItsStoredPreferencesAndBannerAndStampsTheVersion() {
		assertEquals("cclpf112", settings.getPreferenceManager().getSharedPreferencesName());
		assertNotNull(settings.findPreference("checkboxTouch1"));
		assertTrue(settings.findViewById(R.id.adView) instanceof AdView);
		// Opening stamps the version: open() set 0 and the activity raised it to 131.
		assertEquals(131, Settings.appVersion);
	}

	@Test
	public void touchAndSoundCheckboxesSwitchAtOnce() {
		// Each click flips its static at once, before anything is stored.
		click(settings, "checkboxTouch1");
		assertFalse(Settings.touchEnabled);
		click(settings, "checkboxSound1");
		assertFalse(Settings.soundEnabled);
		click(settings, "checkboxTouch1");
		assertTrue(Settings.touchEnabled);
	}

	@Test
	public void leavingStoresTheSettingsAndReappliesTheWallpapersShortcut() {
		SharedPreferences stored = settings.getSharedPreferences("cclpf112", Context.MODE_PRIVATE);
		// Nothing changed: the defaults are stored.
		controller.pause();
		assertTrue(stored.getBoolean("sTouch", false) && stored.getBoolean("sSound", false)
				&& stored.getBoolean("sSettingsShortcut", false));
		assertEquals(131, stored.getInt("sCurAppVersion", 0));

		// A created wallpaper service gives LiveWallpaper its ExtraSystem, whose shortcut shows
		// while settingsShortcut is on.
		Robolectric.buildService(LiveWallpaper.class).create();
		assertTrue(LiveWallpaper.extraSystem.shortcutButton.isVisible());
		controller.resume();
		click(settings, "checkboxSound1");
		Settings.settingsShortcut = false;
		controller.pause();

		// True fallbacks here, so only a stored false passes; pausing also hides the running
		// wallpaper's shortcut.
		assertFalse(stored.getBoolean("sSound", true));
		assertFalse(stored.getBoolean("sSettingsShortcut", true));
		assertFalse(LiveWallpaper.extraSystem.shortcutButton.isVisible());
	}

	@Test
	public void shareOffersTheStoreLinkThroughAChooser() {
		click(settings, "cbp_share");

		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.brimero.curiouscatlite"));
	}

	@Test
	public void aboutShowsTheVersionAndOpensThreePages() {
		Robolectric.buildService(LiveWallpaper.class).create();
		click(settings, "aboutapofiss");

		Dialog about = ShadowDialog.getLatestDialog();
		assertEquals("app version 1.3.1",
				((TextView) about.findViewById(R.id.appVersion)).getText().toString());
		String pages = "";
		// Each button starts a view intent; the hosts are gathered in button order, each followed
		// by a space.
		for (int button : new int[] { R.id.ImageButton01, R.id.ImageButton02, R.id.ImageButton03 }) {
			about.findViewById(button).performClick();
			Intent page = nextStarted();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			pages += page.getData().getHost() + " ";
		}
		assertEquals("www.youtube.com twitter.com www.facebook.com ", pages);
	}

	@Test
	public void infoEntriesOpenTheirDialogs() {
		// Pairs of preference key and the title of the dialog its click opens.
		String[][] entries = { { "fullversion_lite", "What's in full version" },
				{ "extra_lite", "News / Extra features" }, { "soundInfo", "Sound volume" } };
		for (String[] entry : entries) {
			click(settings, entry[0]);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals(entry[1], shadowOf(dialog).getTitle().toString());
		}
	}

	@Test
	public void shortcutDialogShowsAndSetsTheShortcut() {
		// Off first, so the unchecked box shows that the dialog reads the static; clicking it sets
		// the static at once.
		Settings.settingsShortcut = false;
		click(settings, "checkBoxSettingsInfo");

		CheckBox box = ShadowDialog.getLatestDialog().findViewById(R.id.checkbox012);
		assertFalse(box.isChecked());
		box.performClick();
		assertTrue(Settings.settingsShortcut);
	}

	@Test
	public void promoEntryGoesOnlyOnceItsAppIsInstalled() {
		assertNotNull(settings.findPreference("pref_mychuevo_ad"));

		PackageInfo promoted = new PackageInfo();
		promoted.packageName = "com.brimero.mychuevolution";
		// Installs the promoted package in the shadow package manager; a newly built Settings then
		// lacks the entry.
		shadowOf(settings.getPackageManager()).installPackage(promoted);

		assertNull(Robolectric.buildActivity(Settings.class).setup().get()
				.findPreference("pref_mychuevo_ad"));
	}

	@Test
	public void backOpensTheLauncherScreenAndAlternatesTheLoadedAds() {
		InterstitialAd admob = ReflectionHelpers.getField(settings, "interstitial");
		// receiveAd() marks the ad loaded.
		admob.receiveAd();
		// Count 0 is AdMob's turn: back starts AppRedirection and finishes, shows the loaded AdMob
		// ad, which is then no longer loaded, and passes the turn to StartApp.
		settings.onBackPressed();

		assertEquals(AppRedirection.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(settings.isFinishing());
		assertFalse(admob.isLoaded());
		assertEquals(1, AdCounter.getInstance().count);

		// StartApp's turn: with only an AdMob ad loaded, none shows and the turn stays.
		Settings second = Robolectric.buildActivity(Settings.class).setup().get();
		InterstitialAd secondAdmob = ReflectionHelpers.getField(second, "interstitial");
		secondAdmob.receiveAd();
		second.onBackPressed();
		assertTrue(secondAdmob.isLoaded());
		assertEquals(1, AdCounter.getInstance().count);

		Settings third = Robolectric.buildActivity(Settings.class).setup().get();
		((StartAppAd) ReflectionHelpers.getField(third, "startAppAd")).receiveAd();
		// With the StartApp ad loaded on its turn, back shows it and hands the turn back to AdMob.
		third.onBackPressed();
		assertEquals(0, AdCounter.getInstance().count);
	}
}
