/*
 * Starts MainActivity from the app's own launch intent under Robolectric and checks the region
 * grid. The tests cover its eight titles and images, its column count at two screen widths, the
 * screen a tapped cell starts with its extra and transition, and whether the ad banner hides when
 * there is no network.
 */
package com.dordetec.grays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving the launch intent proves that the manifest makes MainActivity the launcher
		// activity.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	private GridView grid(MainActivity activity) {
		return (GridView) activity.findViewById(R.id.gridView);
	}

	@Test
	public void gridShowsTheEightRegionsWithImages() {
		// Qualifiers must be set before launch, since resources and the column count are chosen at
		// inflation.
		RuntimeEnvironment.setQualifiers("w320dp-h480dp-mdpi");
		GridView grid = grid(launch());
		String[] titles = {"Head", "Neck", "Upper Limb", "Back", "Thorax", "Abdomen", "Pelvis and Perineum", "Lower Limb"};
		assertEquals(8, grid.getCount());
		for (int i = 0; i < titles.length; i++) {
			// Passing a null convertView forces a new cell, so each check sees one built by the
			// adapter itself.
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(titles[i], ((TextView) cell.findViewById(R.id.item_text)).getText().toString());
			assertNotNull(((ImageView) cell.findViewById(R.id.item_image)).getDrawable());
		}
		assertEquals(2, grid.getNumColumns());
	}

	@Test
	public void wideScreensGetThreeColumns() {
		// One dp wider than 640; the test expects three columns here, against two at 320dp.
		RuntimeEnvironment.setQualifiers("w641dp-h480dp-mdpi");
		assertEquals(3, grid(launch()).getNumColumns());
	}

	@Test
	public void tapOnRegionStartsSubActivityWithItsTitle() {
		MainActivity activity = launch();
		GridView grid = grid(activity);
		// Position 2 is Upper Limb in the grid's order; the id passed equals the position.
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		ShadowActivity shadow = shadowOf(activity);
		Intent started = shadow.getNextStartedActivity();
		assertEquals(SubActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Upper Limb", started.getStringExtra("SENDTEXT"));
		// ShadowActivity records these from overridePendingTransition, which must be called right
		// after startActivity to apply.
		assertEquals(R.anim.right_in, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.left_out, shadow.getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void bannerIsGoneOfflineAndStaysOnline() {
		// Robolectric starts with an active connected network, so the banner is expected to be
		// visible.
		assertEquals(View.VISIBLE, launch().findViewById(R.id.adView).getVisibility());
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The flag is read only in onCreate, so a second launch is needed to see the missing
		// network.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(View.GONE, launch().findViewById(R.id.adView).getVisibility());
	}
}
