/*
 * Tests for the saved-posts screens. Before each test, two files named "Zokni" and "alma" are
 * written into the bookmark folder. The tests cover how the names are listed and ordered, opening
 * one, deleting by long press only after confirmation, and a name that points outside the folder
 * showing nothing.
 */
package com.zalvezo.diy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BookmarksTest extends AppTest {
	private File folder;

	@Before
	public void saveTwo() throws Exception {
		folder = bookmarkFolder();
		folder.mkdirs();
		Files.write(new File(folder, "Zokni").toPath(), "<p>zokni</p>".getBytes(UTF_8));
		Files.write(new File(folder, "alma").toPath(), "<p>alma</p>".getBytes(UTF_8));
	}

	@Test
	public void bookmarksAreListedAndOpen() {
		main latest = launch(main.class, null);
		// Item id 4 on main's options menu starts the bookmarks screen. Its intent is handed to
		// launch through next().
		select(latest, 4);
		bookmarks saved = launch(bookmarks.class, next(latest));
		ListView list = list(saved);
		assertEquals(2, list.getAdapter().getCount());
		// "alma" comes before "Zokni", so the order is not plain code-point order, in which 'Z'
		// (90) sorts before 'a' (97).
		assertEquals("alma", list.getAdapter().getItem(0));
		assertEquals("Zokni", list.getAdapter().getItem(1));
		// Clicks position 1, the second listed name, and expects an intent for bookmarked_podcast
		// carrying that name as FILENAME.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent open = next(saved);
		assertEquals(bookmarked_podcast.class.getName(), open.getComponent().getClassName());
		assertEquals("Zokni", open.getStringExtra("FILENAME"));
		// The file holds "<p>zokni</p>" without a newline, yet the page shown is that text
		// followed by one newline.
		assertEquals("<p>zokni</p>\n", page(launch(bookmarked_podcast.class, open)));
	}

	private static AlertDialog longPress(ListView list) {
		// Calls the listener directly with a null view at position 0, so it always targets the
		// first name in the current order.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void aLongPressDeletesAfterConfirmation() {
		ListView list = list(launch(bookmarks.class, null));
		AlertDialog dialog = longPress(list);
		assertEquals("Valóban törlöd a kedvencek közül?", shadowOf(dialog).getMessage().toString());
		// The negative button leaves the file in place. The neutral button, used next, deletes it
		// and drops the name from the adapter.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(new File(folder, "alma").exists());
		press(longPress(list), DialogInterface.BUTTON_NEUTRAL);
		assertFalse(new File(folder, "alma").exists());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Zokni", list.getAdapter().getItem(0));
		press(longPress(list), DialogInterface.BUTTON_NEUTRAL);
		assertEquals(0, folder.list().length);
		// Once the last name is deleted the folder is empty and the list view is hidden.
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void aNameOutsideTheFolderIsNotShown() throws Exception {
		Files.write(new File(folder.getParentFile(), "x").toPath(), "<p>titok</p>".getBytes(UTF_8));
		// "../x" would resolve to x in the parent folder. The empty page shows the name is not
		// followed out of the bookmark folder.
		bookmarked_podcast shown = launch(bookmarked_podcast.class, new Intent().putExtra("FILENAME", "../x"));
		assertEquals("", page(shown));
	}
}
