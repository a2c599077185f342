/*
 * Tests for the single-post screen. Each test first launches main on the latest feed, taps a row,
 * and launches podcast with the intent main started. The tests check that intent, the HTML page
 * built for the post, how an embedded video is turned into a linked thumbnail, sharing, opening
 * the post in the browser, and saving it as a bookmark that then shows in main's menu.
 */
package com.zalvezo.diy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class PodcastTest extends AppTest {
	private main latest;

	@Before
	public void openLatest() {
		latest = launch(main.class, null);
	}

	private Intent tap(int position) {
		// A null view is passed, and the position also serves as the row id.
		list(latest).performItemClick(null, position, position);
		return next(latest);
	}

	private podcast open(int position) {
		return launch(podcast.class, tap(position));
	}

	@Test
	public void aTappedPostIsShown() {
		Intent intent = tap(0);
		assertEquals("com.zalvezo.diy.PODCAST", intent.getAction());
		// The custom action resolves through the package manager to podcast, and the tapped row
		// index travels as "podcastnumber".
		assertEquals(podcast.class.getName(), latest.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		assertEquals(0, intent.getIntExtra("podcastnumber", -1));
		podcast post = launch(podcast.class, intent);
		assertEquals(latest.getString(R.string.Catl), header(post));
		String page = page(post);
		assertTrue(page, page.contains(">Diy lámpa befőttesüvegből</h2>"));
		// The page shows the full month name and the day, unlike the abbreviation in the list row.
		assertTrue(page, page.contains(">Március 05.</span>"));
		assertTrue(page, page.contains(">Bigyibogyó</span>"));
		assertTrue(page, page.contains("Régi befőttesüvegekből"));
		assertTrue(page, page.contains("<h2>Hozzávalók</h2>"));
	}

	@Test
	public void aYoutubeVideoBecomesAThumbnailLink() {
		String page = page(open(1));
		// The embedded player is replaced by a link to its embed URL wrapping a thumbnail for the
		// same video id, so no iframe remains.
		assertTrue(page, page.contains("<a href=\"http://www.youtube.com/embed/Ab3dEf7hIjK\"><img src=\"http://img.youtube.com/vi/Ab3dEf7hIjK/0.jpg\">"));
		assertFalse(page, page.contains("<iframe"));
		assertTrue(page, page.contains(">Horgolt kosár lépésről lépésre</h2>"));
		assertTrue(page, page.contains(">Október 14.</span>"));
		assertTrue(page, page.contains(">Kreatív Anyabanya</span>"));
	}

	@Test
	public void sharingOffersTheTitleAuthorLinkAndSignature() throws Exception {
		ComponentName target = new ComponentName("org.example.share", "org.example.share.Send");
		ShadowPackageManager packages = shadowOf(latest.getPackageManager());
		// This is registered as the only activity answering ACTION_SEND for text/plain. The shared
		// intent inside the chooser is expected to name its package.
		packages.addActivityIfNotPresent(target);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		packages.addIntentFilterForActivity(target, filter);
		podcast post = open(0);
		// Item 3 shares. The text is the title, a colon and the author, then the link and a
		// signature line, separated by blank lines.
		select(post, 3);
		Intent chooser = next(post);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("org.example.share", share.getPackage());
		assertEquals("Diy lámpa befőttesüvegből: Bigyibogyó\n\nhttp://blog02.example/2013/03/lampa.html\n\n"
				+ "Megosztva a Napi Kreatív alkalmazásból", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void jumpOpensThePostInTheBrowser() {
		podcast post = open(2);
		// Item 1 sends ACTION_VIEW with the post's link as data.
		select(post, 1);
		Intent view = next(post);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://blog09.example/2013/04/koszoru.html", view.getDataString());
	}

	@Test
	public void aSavedPostBecomesABookmark() throws Exception {
		latest.findViewById(R.id.app_header_menu).performClick();
		Menu menu = shadowOf(latest).getOptionsMenu();
		// The menu is opened through the header button. Item 4 is hidden while the bookmark folder
		// holds nothing.
		assertFalse(menu.findItem(4).isVisible());
		podcast post = open(0);
		// Item 4 saves the post and shows a toast. The file is named after the post title and
		// holds exactly the page shown.
		select(post, 4);
		assertEquals("Kedvencként elmentve...", ShadowToast.getTextOfLatestToast());
		File saved = new File(bookmarkFolder(), "Diy lámpa befőttesüvegből");
		assertEquals(page(post), new String(Files.readAllBytes(saved.toPath()), UTF_8));
		// Preparing the menu again shows item 4 now that a bookmark exists.
		latest.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(4).isVisible());
	}
}
