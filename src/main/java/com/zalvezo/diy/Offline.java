/*
 * Shows an offline notice, with the offlineTitle string as its title and the offlinecontent HTML
 * in a transparent WebView loaded from the string resource.
 */
package com.zalvezo.diy;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

public class Offline extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setTheme(R.style.Basic);
		setContentView(R.layout.offline);

		TextView description = (TextView)findViewById(R.id.feeddescription);
		description.setText(R.string.offlineTitle);
		
		WebView offlinecontent = (WebView)findViewById(R.id.webView1);
		offlinecontent.setBackgroundColor(0x00000000);
		String html = getString(R.string.offlinecontent);
		offlinecontent.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");
		}
	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		 super.onCreateOptionsMenu(menu);
		 // Adds no items, so the menu has nothing to show.
		 return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// The switch has only a default case, so every item id returns false and is left to the
		// framework.
		switch (item.getItemId()) {

		default:
			result = false;
		}
		return result;
	}
}
