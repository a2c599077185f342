/*
 * Displays one saved bookmark. The FILENAME extra names a file in the bookmarks folder on external
 * storage; its text is read line by line and loaded as HTML into a WebView with JavaScript on. The
 * view first gets an empty page and then, only if external storage reports mounted, the saved
 * text. A banner ad is also requested for the layout's ad view, and the menu offers Back (id 0)
 * and About (id 1).
 */
package com.zalvezo.diy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class bookmarked_podcast extends Activity {

	private static final String TAG = null;
	private ProgressDialog progressDialog;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.podcast);
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		AdView adViewL = (AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
			.build();
		adViewL.loadAd(adRequest);
		
		Intent intent = getIntent();
		String FILENAME = intent.getStringExtra("FILENAME");
		WebView PodcastContent = (WebView) this.findViewById(R.id.webView1);
       	PodcastContent.setWebChromeClient(new WebChromeClient());
       	PodcastContent.getSettings().setJavaScriptEnabled(true);
       	PodcastContent.setBackgroundColor(0x00000000);
       	PodcastContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		String html = "";
		// An empty page goes in first, so the view stays blank when storage is not mounted.
		PodcastContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");
	    File sdcard = Environment.getExternalStorageDirectory();
	    //Get the text file
	    File baseDir = new File(sdcard,"/DIY/Kedvencek/");
	    // FILENAME is appended as given, so a missing extra becomes a file literally named "null",
	    // and a name with ".." could reach outside the folder; isInsideFolder checks this before
	    // reading.
	    File file = new File(sdcard,"/DIY/Kedvencek/" + FILENAME);
	    //Read text from file
	    StringBuilder text = new StringBuilder();
	    try {
	    // A file that resolves outside the folder is never opened, so savedHtml stays empty.
	    if (isInsideFolder(baseDir, file)) {
	    try (BufferedReader br = new BufferedReader(new FileReader(file))) {
	    String line;
	    while ((line = br.readLine()) != null) {
	    text.append(line);
	    // readLine strips line endings, so one '\n' is added back per line; a CRLF file comes out
	    // with LF only.
	    text.append('\n');
	    }
	    }
	    }
	    } catch (IOException e) {
	    // Ignored; whatever was read so far is shown
	    }
	    String savedHtml = text.toString();
       	if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    	{
    	Log.d(TAG, "No SDCARD");
    	}
    	else
    	{
    	// SD card is mounted, show the saved content
    	PodcastContent.loadDataWithBaseURL(null, savedHtml, "text/html", "utf-8", "about:blank");
    	}
   	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
	 * keeps a sibling such as Kedvencek2 from passing as inside Kedvencek, and an empty FILENAME,
	 * which resolves to the folder itself, is rejected. Any IOException from getCanonicalPath
	 * reaches the caller's catch.
	 */
	private static boolean isInsideFolder(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 0, 0, R.string.Back).setIcon(android.R.drawable.ic_menu_revert);
		menu.add(0, 1, 0, R.string.About).setIcon(R.drawable.ic_menu_about);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {

		// Unlike the other screens, opening About from here plays no transition animation.
		case 1:
			Intent myIntent1 = new Intent(this, About.class);
			startActivity(myIntent1);
			break;
		case 0:
			finish();
			break;
		default:
			result = false;
		}
		return result;

	}
}
