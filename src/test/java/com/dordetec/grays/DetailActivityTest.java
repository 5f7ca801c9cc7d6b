/*
 * Runs DetailActivity under Robolectric with one fixed entry passed as the DESCRIPTION and
 * RESOURCES extras. It checks what the screen shows, which screen each menu item starts, what the
 * bookmark button writes, how far a pinch can zoom the image and what the tracker logs; it also
 * checks the buy and about screens. Each test builds a fresh activity through start(). The zoom
 * test sends synthetic multi-touch events and idles the main looper before reading the image
 * matrix.
 */
package com.dordetec.grays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.InputDevice;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

	/**
	 * setup() drives create, start, resume and visible, so views and the action bar exist on
	 * return.
	 */
	private static ActivityController<DetailActivity> start() {
		Intent intent = new Intent().putExtra("DESCRIPTION", "The heart from the front").putExtra("RESOURCES", "gray0490");
		return Robolectric.buildActivity(DetailActivity.class, intent).setup();
	}

	@Test
	public void showsTheEntryWithDescriptionAsTitleInMyTypeface() {
		DetailActivity activity = start().get();
		assertEquals("The heart from the front", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
		assertEquals("gray0490", ((TextView) activity.findViewById(R.id.textResource)).getText().toString());
		assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());

		ActionBar actionBar = activity.getSupportActionBar();
		assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		Spanned title = (Spanned) actionBar.getTitle();
		assertEquals("The heart from the front", title.toString());
		TypefaceSpan[] spans = title.getSpans(0, title.length(), TypefaceSpan.class);
		assertEquals(1, spans.length);
		TextPaint paint = new TextPaint();
		spans[0].updateDrawState(paint);
		// The shadow typeface reports the asset path it was created from as its family name, which
		// proves which font file the span loaded.
		assertEquals("fonts/MyTypeface.ttf", shadowOf(paint.getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void eachMenuItemStartsItsScreen() {
		DetailActivity activity = start().get();
		// findItem below finds items only if onCreateOptionsMenu has filled this bare menu.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		int[] ids = {R.id.menu_search, R.id.menu_bookmark, R.id.menu_buy, R.id.menu_about};
		// Search and bookmark are expected to open the same buy screen as buy itself; the two
		// arrays are matched by index.
		Class<?>[] screens = {BuyActivity.class, BuyActivity.class, BuyActivity.class, AboutActivity.class};
		for (int i = 0; i < ids.length; i++) {
			activity.onOptionsItemSelected(menu.findItem(ids[i]));
			// getNextStartedActivity removes the oldest recorded intent, so each pass checks only
			// the start caused by its own tap.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		// The up arrow arrives as android.R.id.home, which is not in the inflated menu, so a bare
		// item carries that id.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Exit is expected to start the home screen, so it shows up as a started intent with MAIN
		// and HOME.
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_exit));
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void bookmarkSavesResourceUnderTitleAndTitleOpensDialog() throws Exception {
		DetailActivity activity = start().get();
		activity.findViewById(R.id.bookmarkButton).performClick();
		// The file is named by the description, which the screen shows as its title, and it holds
		// the resource name.
		File saved = new File(activity.getFilesDir(), "The heart from the front");
		assertEquals("gray0490", new String(Files.readAllBytes(saved.toPath())));

		activity.findViewById(R.id.textTitle).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("The heart from the front", ((TextView) dialog.findViewById(R.id.tvDialog)).getText().toString());
		// Clicking the cancel button must dismiss the dialog, which isShowing then reports.
		dialog.findViewById(R.id.ibCancelDialog).performClick();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Reads the horizontal scale from the image matrix; with uniform scaling this stands for the
	 * zoom.
	 */
	private static float scale(ImageView image) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Sends one touch event whose pointers stand on a line at the given x. */
	private static void touch(ImageView image, int action, float... xs) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		// Pointer ids equal their indices, so id 0 stays the first finger through down, move and
		// up.
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 150;
			coords[i].pressure = 1;
		}
		long now = SystemClock.uptimeMillis();
		// The trailing arguments are meta state, button state, x and y precision, device id, edge
		// flags, source and flags, in the order obtain takes them.
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	/** Pinches two fingers from one distance apart to another, lets go and returns the scale. */
	private static float pinch(ImageView image, float from, float to) {
		// Puts pointer index 1 in the action, so POINTER_DOWN and POINTER_UP refer to the second
		// finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// The fingers sit evenly about x=160, so their distance equals the span; from 200 puts
		// them at 60 and 260.
		touch(image, MotionEvent.ACTION_DOWN, 160 - from / 2);
		touch(image, MotionEvent.ACTION_POINTER_DOWN | second, 160 - from / 2, 160 + from / 2);
		// Forty equal steps; 200 to 500 widens the span by 7.5 per event, so the gesture detector
		// sees a gradual pinch.
		for (int i = 1; i <= 40; i++) {
			float span = from + (to - from) * i / 40;
			touch(image, MotionEvent.ACTION_MOVE, 160 - span / 2, 160 + span / 2);
		}
		touch(image, MotionEvent.ACTION_POINTER_UP | second, 160 - to / 2, 160 + to / 2);
		touch(image, MotionEvent.ACTION_UP, 160 - to / 2);
		// Idles a second of the main looper so that any animated return into bounds ends before
		// the scale is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return scale(image);
	}

	@Test
	public void imageZoomsByTouchBetweenItsBounds() {
		ImageView image = (ImageView) start().get().findViewById(R.id.imageView);
		// Zoom is measured against the scale the image starts with when fitted to its view.
		float base = scale(image);
		// Spreading 200 to 500 asks for 2.5x but must stop near 1.75x; then 600 to 180 asks for
		// 0.3 of that, about 0.53x, and must stop at 0.75x.
		assertEquals(1.75f, pinch(image, 200, 500) / base, 0.05f);
		assertEquals(0.75f, pinch(image, 600, 180) / base, 0.01f);
	}

	@Test
	public void analyticsStartAndStopWithTheActivity() {
		ActivityController<DetailActivity> controller = start();
		// stop() runs the activity down to stopped, so the log must hold the start from setup()
		// and then the stop, in that order.
		controller.stop();
		// The tracker logs under this tag with the activity's class name relative to the package.
		String[] seen = ShadowLog.getLogsForTag("EasyTracker").stream().map(l -> l.msg).toArray(String[]::new);
		assertEquals("activityStart DetailActivity", seen[0]);
		assertEquals("activityStop DetailActivity", seen[1]);
	}

	@Test
	public void buyOpensTheStorePageAndAboutShowsItsText() {
		BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
		buy.findViewById(R.id.buyButton).performClick();
		Intent store = shadowOf(buy).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.dordetec.grays", store.getDataString());

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// Compares with the string resource rather than a literal, so edits to about_text do not
		// break the test.
		assertEquals(about.getString(R.string.about_text), ((TextView) about.findViewById(R.id.aboutText)).getText().toString());
	}
}
