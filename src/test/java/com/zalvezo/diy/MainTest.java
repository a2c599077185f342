/*
 * Tests for the main list screen, run against the files served by FeedServer. They cover the
 * default three-post feed and its row fields, thumbnails, offline start with and without the
 * cached "RSS" file, picking a blog and which thread updates the views, refresh, the About item
 * and the back confirmation. They also cover main.UserRecord's cutting, month naming and author
 * renaming, and rssparser's "n.a." fallback. The parsed fields live in static arrays that persist
 * from one launch to the next within the JVM.
 */
package com.zalvezo.diy;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import feedstub.FeedServer;

import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class MainTest extends AppTest {

	@Test
	public void latestPostsAreListed() {
		main activity = launch(main.class, null);
		assertEquals(3, list(activity).getAdapter().getCount());
		View first = row(activity, 0);
		assertEquals("Diy lámpa befőttesüvegből", text(first, R.id.title));
		// The date view holds the post's summary, cut to 88 characters plus "...", as in
		// userRecordCutsLongFields.
		assertEquals("Régi befőttesüvegekből és egy darab kötélből készült ez a lámpa, amely a konyhapultot vi...",
				text(first, R.id.date));
		// The category keeps its first 12 characters plus "...", the same rule the 15-character
		// category in userRecordCutsLongFields shows.
		assertEquals("Lakásdekorác...", text(first, R.id.category));
		// Month and day come from the post's pubDate: the month as a Hungarian abbreviation, the
		// day followed by a dot.
		assertEquals("Márc", text(first, R.id.month));
		assertEquals("05.", text(first, R.id.daydate));
		assertEquals("Bigyibogyó", text(first, R.id.author));
		assertEquals("Horgolt kosár lépésről lépésre", text(row(activity, 1), R.id.title));
		assertEquals(activity.getString(R.string.Catl), header(activity));
		// An online load also leaves a file named "RSS" in the app's private files. The offline
		// tests read that file back.
		assertTrue(activity.getFileStreamPath("RSS").exists());
	}

	@Test
	public void rowsShowThumbnails() {
		main latest = launch(main.class, null);
		// lampa.png is 32 px wide, the default logo 16 px; the third post names no image
		assertEquals(32, thumbnailWidth(row(latest, 0)));
		// Row 2 is the third post, which names no image, so it shows the 16-pixel default logo.
		assertEquals(16, thumbnailWidth(row(latest, 2)));
		// the first post of this blog names an image that its server does not have
		View missing = row(launch(main.class, new Intent().putExtra("RSSBLOG", "Bigyibogyó")), 0);
		// The failed fetch still posts its result to the main looper. ImageDownloader leaves the
		// image view empty on a null bitmap but always hides the progress bar.
		idle();
		assertNull(((ImageView) missing.findViewById(R.id.imageView)).getDrawable());
		assertEquals(View.GONE, missing.findViewById(R.id.progressBar).getVisibility());
	}

	private static int thumbnailWidth(View row) {
		// Delivers the download's onPostExecute before the drawable and progress bar are read.
		idle();
		assertEquals(View.GONE, row.findViewById(R.id.progressBar).getVisibility());
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView)).getDrawable()).getBitmap().getWidth();
	}

	/**
	 * With the server stopped and the proxy host cleared, feed requests no longer reach any
	 * server. A null active network makes ConnectivityManager report no connection.
	 */
	private void goOffline() {
		feeds.stop();
		System.clearProperty("http.proxyHost");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@Test
	public void offlineTheCachedFeedIsListed() throws Exception {
		goOffline();
		// The cache holds the blog02.example feed, which has two posts, so the list below comes
		// from the file and not from the network.
		try (FileOutputStream cache = RuntimeEnvironment.getApplication().openFileOutput("RSS", Context.MODE_PRIVATE)) {
			cache.write(Files.readAllBytes(Paths.get("stubs/feeds/www/blog02.example/feeds/posts/default")));
		}
		main activity = launch(main.class, null);
		// When a cache exists, no Offline screen is started.
		assertNull(next(activity));
		assertEquals(2, list(activity).getAdapter().getCount());
		assertEquals("Gombos képkeret", text(row(activity, 0), R.id.title));
		assertEquals("Filc szívek", text(row(activity, 1), R.id.title));
	}

	@Test
	public void offlineWithoutCacheOpensTheOfflineScreen() {
		goOffline();
		Intent intent = next(launch(main.class, null));
		assertEquals(Offline.class.getName(), intent.getComponent().getClassName());
		Offline offline = launch(Offline.class, intent);
		assertEquals(offline.getString(R.string.offlineTitle), header(offline));
		assertEquals(offline.getString(R.string.offlinecontent), page(offline));
	}

	@Test
	public void aPickedBlogIsLoaded() throws Exception {
		main latest = launch(main.class, null);
		select(latest, 3);
		ListBlogsActivity blogs = launch(ListBlogsActivity.class, next(latest));
		ListView list = blogs.getListView();
		// The blog list has 17 entries. Position 2 is the blog named "Bigyibogyó", shown with its
		// host blog03.example.
		assertEquals(17, list.getAdapter().getCount());
		View bigyibogyo = list.getAdapter().getView(2, null, list);
		assertEquals("Bigyibogyó", text(bigyibogyo, R.id.label));
		assertEquals("blog03.example", text(bigyibogyo, R.id.sublabel));
		list.performItemClick(bigyibogyo, 2, 2);
		Intent picked = next(blogs);
		assertEquals(main.class.getName(), picked.getComponent().getClassName());
		assertEquals("Bigyibogyó", picked.getStringExtra("RSSBLOG"));

		// the feed is read on a thread of its own, as on a device; the views are touched on the main one
		List<Runnable> tasks = new ArrayList<>();
		// Tasks are collected instead of run, so setup() returns before the feed is read.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		main blog = Robolectric.buildActivity(main.class, picked).setup().get();
		// Inline execution is restored for tasks started later, such as image downloads.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		List<Thread> writers = new ArrayList<>();
		((TextView) blog.findViewById(R.id.feeddescription)).addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
			public void onTextChanged(CharSequence text, int start, int before, int count) {}
			public void afterTextChanged(Editable text) {
				writers.add(Thread.currentThread());
			}
		});
		// The first collected task is run on a separate thread and joined. Any view updates it
		// posts wait on the main looper until idle() below.
		Thread worker = new Thread(tasks.get(0));
		worker.start();
		worker.join();
		idle();
		assertFalse(writers.isEmpty());
		for (Thread writer : writers) {
			assertEquals(Looper.getMainLooper().getThread(), writer);
		}
		assertEquals("Bigyibogyó", header(blog));
		assertEquals(2, list(blog).getAdapter().getCount());
		assertEquals("Gombos képkeret", text(row(blog, 0), R.id.title));

		// main has no feed of its own for this one
		main unknown = launch(main.class, new Intent().putExtra("RSSBLOG", "Minta sarok"));
		// A blog name main has no feed for falls back to the latest feed: three posts under the
		// Catl header.
		assertEquals(3, list(unknown).getAdapter().getCount());
		assertEquals(unknown.getString(R.string.Catl), header(unknown));

		// a blog whose feed has no post yet
		main empty = launch(main.class, new Intent().putExtra("RSSBLOG", "project:HOME"));
		assertEquals("project:HOME", header(empty));
		// The header shows the blog name even when its feed has no post, and the list is empty.
		assertEquals(0, list(empty).getAdapter().getCount());

		// a first start, with nothing parsed yet, whose blog can't be reached
		arrays.PodcastDate = null;
		// PodcastDate was cleared just before this launch, so nothing from earlier parses is
		// available. The header still shows the blog name and the list is empty.
		main unreachable = launch(main.class, new Intent().putExtra("RSSBLOG", "Hungarian Provence"));
		assertEquals("Hungarian Provence", header(unreachable));
		assertEquals(0, list(unreachable).getAdapter().getCount());
	}

	@Test
	public void aPostWithoutTextDateOrTitleIsListedAndOpensOnAndOffline() {
		main blog = launch(main.class, new Intent().putExtra("RSSBLOG", "Adrienn kuckója"));
		assertBarePost(blog);
		// Taps the only post. The page shown must have an empty title heading, "n.a." where the
		// date goes, and no literal "null".
		list(blog).performItemClick(null, 0, 0);
		String page = page(launch(podcast.class, next(blog)));
		assertTrue(page, page.contains("' ></h2>"));
		assertTrue(page, page.contains(">n.a.</div>"));
		assertFalse(page, page.contains("null"));
		goOffline();
		// Offline launch lists the same bare post from the cache written by the online launch
		// above.
		assertBarePost(launch(main.class, null));
	}

	private static void assertBarePost(main activity) {
		assertEquals(1, list(activity).getAdapter().getCount());
		View row = row(activity, 0);
		// Title and day come out empty while the date and month views show "n.a.".
		assertEquals("", text(row, R.id.title));
		assertEquals("n.a.", text(row, R.id.date));
		assertEquals("n.a.", text(row, R.id.month));
		assertEquals("", text(row, R.id.daydate));
	}

	@Test
	public void refreshReloadsTheLatestFeed() {
		main blog = launch(main.class, new Intent().putExtra("RSSBLOG", "Bigyibogyó"));
		assertEquals(2, list(blog).getAdapter().getCount());
		// Item 2 reloads the latest feed: the header returns to Catl and three posts replace the
		// blog's two.
		select(blog, 2);
		assertEquals(blog.getString(R.string.Catl), header(blog));
		assertEquals(3, list(blog).getAdapter().getCount());
		assertEquals("Diy lámpa befőttesüvegből", text(row(blog, 0), R.id.title));
	}

	@Test
	public void aboutOpensFromTheMenu() {
		main latest = launch(main.class, null);
		select(latest, 0);
		About about = launch(About.class, next(latest));
		assertEquals(about.getString(R.string.Aboutl), header(about));
		assertEquals(about.getString(R.string.aboutcontent), page(about));
	}

	@Test
	public void backAsksBeforeExiting() {
		main latest = launch(main.class, null);
		// Back opens a confirmation dialog. The negative button keeps the activity, the positive
		// one finishes it.
		latest.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Biztosan kilépsz az alkalmazásból?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(latest.isFinishing());
		latest.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(latest.isFinishing());
	}

	@Test
	public void userRecordCutsLongFields() {
		main latest = launch(main.class, null);
		// A 100-character summary becomes 88 characters plus "...". A 15-character category keeps
		// 12, and a 25-character author keeps 20.
		String summary = "a".repeat(100);
		main.UserRecord cut = latest.new UserRecord("T", summary, "Újrahasznosítás", "", "Tue, 05 Mar 2013 10:00:00 +0000",
				"", "Kovács-Nagy Erzsébet Anna", "");
		assertEquals("a".repeat(88) + "...", cut.summary);
		assertEquals("Újrahasznosí...", cut.category);
		assertEquals("Kovács-Nagy Erzsébet...", cut.author);
		main.UserRecord whole = latest.new UserRecord("T", "<b>Rövid</b>&amp;jó", "Varrás", "",
				"Tue, 05 Mar 2013 10:00:00 +0000", "", "Kiss Anna", "");
		// Tags are stripped and entities decoded ("&amp;" becomes "&"), and short fields are kept
		// whole.
		assertEquals("Rövid&jó", whole.summary);
		assertEquals("Varrás", whole.category);
		assertEquals("Kiss Anna", whole.author);
	}

	@Test
	public void userRecordNamesMonthsInHungarianAndKeepsTheDay() {
		main latest = launch(main.class, null);
		String[] months = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
		String[] shown = { "Jan", "Feb", "Márc", "Ápr", "Máj", "Jún", "Júl", "Aug", "Szept", "Okt", "Nov", "Dec" };
		for (int i = 0; i < months.length; i++) {
			// Each English month abbreviation in the date maps to the shown name at the same
			// index, and day "09" becomes "09.".
			main.UserRecord record = latest.new UserRecord("T", "", "", "", "Sat, 09 " + months[i] + " 2013 10:00:00 +0000",
					"", "", "");
			assertEquals(shown[i], record.month);
			assertEquals("09.", record.daydate);
		}
	}

	@Test
	public void userRecordStripsTheBloggerAddressAndRenamesAuthors() {
		main latest = launch(main.class, null);
		// A name in parentheses after an address is kept alone, and some names are replaced by set
		// display names. A replacement longer than 20 characters is cut like any author, to 20
		// plus "...".
		String[][] authors = { { "noreply@blogger.com (Bigyibogyo)", "Bigyibogyó" },
				{ "noreply@blogger.com (Kovács Éva)", "Kovács Éva" }, { "Minta Kata", " Zöld(örök)ség" },
				{ "Hetkornalam", "Lakberendezés szívve..." }, { "Bigyibogyo", "Bigyibogyó" } };
		for (String[] author : authors) {
			assertEquals(author[1], latest.new UserRecord("T", "", "", "", "Tue, 05 Mar 2013 10:00:00 +0000", "", author[0],
					"").author);
		}
	}

	@Test
	public void rssparserFallsBackToNaForMissingTitleLinkAndCategory() throws Exception {
		// A temporary folder of its own serves one item with no title, link, category or author.
		// Its server takes over the proxy settings until it is stopped in the finally block.
		Path root = Files.createTempDirectory("feeds");
		Files.createDirectories(root.resolve("feeds.example"));
		Files.write(root.resolve("feeds.example/hianyos.xml"), ("<rss><channel><item><description>Szöveg</description>"
				+ "<pubDate>Tue, 05 Mar 2013 10:00:00 +0000</pubDate></item></channel></rss>").getBytes(UTF_8));
		FeedServer partial = new FeedServer(root.toFile());
		partial.useAsProxy();
		try {
			rssparser.parse(new URL("http://feeds.example/hianyos.xml"), "RSS");
		} finally {
			partial.stop();
		}
		// The arrays are sized to the one item, and each missing tag is stored as "n.a.".
		assertEquals(1, arrays.PodcastTitle.length);
		assertEquals("n.a.", arrays.PodcastTitle[0]);
		assertEquals("n.a.", arrays.PodcastURL[0]);
		assertEquals("n.a.", arrays.PodcastCategory[0]);
		assertEquals("n.a.", arrays.PodcastAuthor[0]);
		assertEquals("Szöveg", arrays.PodcastContent[0]);
	}
}
