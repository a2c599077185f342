/*
 * Base class for the app's Robolectric tests. Before each test it starts a FeedServer over
 * stubs/feeds/www and points the JVM's HTTP proxy settings at it, makes AsyncTask background work
 * run inline, and reports external storage as mounted. After each test it stops the server and
 * clears the proxy settings. The static helpers launch screens, drain the main looper, pick
 * options-menu items and read back the views that subclasses assert on.
 */
package com.zalvezo.diy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import feedstub.FeedServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the feed stand-in as the HTTP proxy, runs tasks inline and mounts external storage. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	FeedServer feeds;

	@Before
	public void startFeeds() throws Exception {
		feeds = new FeedServer(new File("stubs/feeds/www"));
		feeds.useAsProxy();
		// With Runnable::run as the executor, doInBackground runs synchronously inside execute().
		// Its result still reaches the views through a message on the main looper, which is why
		// launch and select call idle().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopFeeds() {
		feeds.stop();
		// Clearing both properties keeps later requests in this JVM from going to the port of a
		// server that has just stopped.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * setup() drives the activity through create, start and resume. idle() then runs anything
	 * those steps posted, such as task results, so the views are filled when this returns.
	 */
	static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Chooses a menu item as the user does: the options menu is opened and the item picked. */
	static void select(Activity activity, int id) {
		// The shadow's options menu stays null until the menu has been opened once, as ScreensTest
		// checks, so it is opened before the item is looked up.
		activity.openOptionsMenu();
		// performIdentifierAction returns false when no item has this id, so a wrong id fails here
		// instead of silently doing nothing.
		assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0));
		idle();
	}

	static Intent next(Activity activity) {
		// Takes the oldest intent the activity started and removes it from the queue. It returns
		// null when none was started, which MainTest relies on.
		return shadowOf(activity).getNextStartedActivity();
	}

	static String header(Activity activity) {
		return ((TextView) activity.findViewById(R.id.feeddescription)).getText().toString();
	}

	static String page(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
	}

	static ListView list(Activity activity) {
		return activity.findViewById(R.id.listView1);
	}

	static View row(Activity activity, int position) {
		ListView list = list(activity);
		// Builds a fresh row with no recycled view, so a row can be checked without laying out the
		// ListView.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static File bookmarkFolder() {
		// BookmarksTest writes files into this folder, and PodcastTest expects a saved post to
		// appear here.
		return new File(Environment.getExternalStorageDirectory() + "/DIY/Kedvencek/");
	}
}
