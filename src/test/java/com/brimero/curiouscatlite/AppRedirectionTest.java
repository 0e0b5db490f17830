/*
 * Robolectric tests of the AppRedirection activity: the thank-you text it shows and what each of
 * its two buttons starts. Each test clicks a view by id, reads the next started intent from the
 * activity's shadow and checks that the activity is finishing.
 */
package com.brimero.curiouscatlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppRedirectionTest {

	/**
	 * JUnit builds a new test instance for each test, so each test gets its own activity taken
	 * through setup(), which runs create, start and resume.
	 */
	private final AppRedirection activity = Robolectric.buildActivity(AppRedirection.class).setup().get();

	@Test
	public void thanksTheUserByTheAppName() {
		TextView text = activity.findViewById(R.id.simpletext);
		assertTrue(text.getText().toString().startsWith("Thank you for installing 'Cat and Bubbles'"));
	}

	@Test
	public void setWallpaperAsksForThisWallpapersPreviewAndCloses() {
		activity.findViewById(R.id.button1).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(activity, LiveWallpaper.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutAPreviewItFallsBackToTheChooserAndAToast() {
		// With checkActivities(true), an intent that no registered activity resolves fails to
		// start, so the preview request cannot start and the button must fall back; only the
		// chooser is registered here.
		shadowOf(activity.getApplication()).checkActivities(true);
		ComponentName chooser = new ComponentName("android", "Chooser");
		IntentFilter filter = new IntentFilter(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		// An implicit intent started as an activity resolves only through a filter with the
		// default category, so without it the chooser would not be found either.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooser);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooser, filter);

		activity.findViewById(R.id.button1).performClick();

		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
				shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("Please select 'Cat and Bubbles' manually!", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsOpensThePreferencesInANewTaskAndCloses() {
		activity.findViewById(R.id.button2).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		// Tested as one bit, since other flags may be set beside it.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(activity.isFinishing());
	}
}
