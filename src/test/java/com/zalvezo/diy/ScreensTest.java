/*
 * Checks navigation among the smaller screens. Info is opened from the blog list and links on to
 * About. The header button on main and podcast opens the options menu. Menu items close each
 * screen.
 */
package com.zalvezo.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

public class ScreensTest extends AppTest {

	@Test
	public void infoOpensFromTheBlogList() {
		ListBlogsActivity blogs = launch(ListBlogsActivity.class, null);
		// Item 1 on the blog list opens Info, and item 1 on Info opens About.
		select(blogs, 1);
		Info info = launch(Info.class, next(blogs));
		assertEquals(info.getString(R.string.Infol), header(info));
		assertEquals(info.getString(R.string.infocontent), page(info));
		select(info, 1);
		assertEquals(About.class.getName(), next(info).getComponent().getClassName());
	}

	@Test
	public void theHeaderButtonOpensTheMenuAndBackItemsClose() {
		main latest = launch(main.class, null);
		// Built by hand with the FEEDTITLE and podcastnumber extras, so podcast can launch without
		// tapping a row in main.
		Intent post = new Intent("com.zalvezo.diy.PODCAST").putExtra("FEEDTITLE", "Legfrissebb").putExtra("podcastnumber", 0);
		Activity[] headed = { latest, launch(podcast.class, post) };
		for (Activity screen : headed) {
			// No options menu exists until the header button is clicked.
			assertNull(shadowOf(screen).getOptionsMenu());
			screen.findViewById(R.id.app_header_menu).performClick();
			assertNotNull(shadowOf(screen).getOptionsMenu());
		}
		Activity[] withBack = { headed[1], launch(bookmarks.class, null), launch(bookmarked_podcast.class, null),
				launch(Info.class, null), launch(ListBlogsActivity.class, null) };
		for (Activity screen : withBack) {
			// Item 0 finishes each of these screens. About uses item 2 for the same.
			select(screen, 0);
			assertTrue(screen.isFinishing());
		}
		About about = launch(About.class, null);
		select(about, 2);
		assertTrue(about.isFinishing());
	}
}
