/*
 * Drives SubActivity under Robolectric with a region title in the SENDTEXT extra. The tests check
 * which list that title selects and how a row tap shows the detail: replacing the list on normal
 * screens, beside it on large ones. They also check going back, the bookmark file and the title
 * dialog. Every fragment change is followed by idling the main looper, because fragment
 * transactions commit asynchronously and their views appear only afterwards.
 */
package com.dordetec.grays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {

	private SubActivity launch(String title) {
		Intent intent = new Intent().putExtra("SENDTEXT", title);
		SubActivity activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String text(SubActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the first row of the list, as a person would. */
	private static SubActivity tapFirstRow(SubActivity activity) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// getView builds a row only to pass it to the click; the tapped item comes from position
		// 0.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void listsTheArrayNamedByTheTitlesFirstWord() {
		ListView list = (ListView) launch("Head").findViewById(android.R.id.list);
		// The Head array is expected to hold exactly two entries.
		assertEquals(2, list.getCount());
		ListItem first = (ListItem) list.getItemAtPosition(0);
		assertEquals("Skull", first.getTitle());
		assertEquals("The skull seen from the side", first.getDesc());
		// The drawable part of the entry resolves to a resource id, while getResource keeps the
		// name as text.
		assertEquals(R.drawable.gray0188, first.getImage());
		assertNotNull(((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.list_image)).getDrawable());

		list = (ListView) launch("Pelvis and Perineum").findViewById(android.R.id.list);
		// A multi-word title must still find its array; its first entry names gray1166.
		assertEquals("gray1166", ((ListItem) list.getItemAtPosition(0)).getResource());
	}

	@Test
	public void rowTapShowsDetailInPlaceOfListAndBackReturns() {
		SubActivity activity = tapFirstRow(launch("Head"));
		// On a normal screen the detail replaces the list in phone_container, so the list view is
		// gone.
		assertEquals(null, activity.findViewById(android.R.id.list));
		assertEquals("The skull seen from the side", text(activity, R.id.textTitle));
		assertEquals("gray0188", text(activity, R.id.textResource));
		assertNotNull(((ImageView) activity.findViewById(R.id.imageView)).getDrawable());

		// The list can return only if the replace was put on the back stack; otherwise back would
		// finish the activity.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((ListView) activity.findViewById(android.R.id.list)).getCount());
		assertEquals(null, activity.findViewById(R.id.textTitle));
	}

	@Test
	@Config(qualifiers = "large")
	public void onLargeScreenRowTapFillsDetailPane() {
		SubActivity activity = launch("Thorax");
		// isSinglePane is static, so this value was set by this launch's onCreate.
		assertFalse(SubActivity.isSinglePane);
		tapFirstRow(activity);
		// The list stays on screen while the detail pane fills.
		assertNotNull(activity.findViewById(android.R.id.list));
		assertEquals("The heart from the front", text(activity, R.id.textTitle));
		assertEquals("gray0490", text(activity, R.id.textResource));
	}

	@Test
	public void bookmarkSavesResourceUnderTitleAndTitleOpensDialog() throws Exception {
		SubActivity activity = tapFirstRow(launch("Neck"));
		activity.findViewById(R.id.bookmarkButton).performClick();
		// The file is named by the entry's description and holds its resource name.
		File saved = new File(activity.getFilesDir(), "Muscles of the neck from the side");
		assertEquals("gray0507", new String(Files.readAllBytes(saved.toPath())));

		activity.findViewById(R.id.textTitle).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Muscles of the neck from the side", ((TextView) dialog.findViewById(R.id.tvDialog)).getText().toString());
		dialog.findViewById(R.id.ibCancelDialog).performClick();
		assertFalse(dialog.isShowing());
	}
}
