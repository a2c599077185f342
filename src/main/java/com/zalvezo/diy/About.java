/*
 * Shows a screen whose title comes from one string resource and whose body is HTML from another,
 * drawn in a WebView on a transparent background. The options menu has a Back item (id 2) that
 * finishes the activity and an item (id 0) that starts another About screen with the enter/exit
 * animations.
 */
package com.zalvezo.diy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

public class About extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setTheme(R.style.Basic);
		setContentView(R.layout.about);

		TextView description = (TextView)findViewById(R.id.feeddescription);
		description.setText(R.string.Aboutl);
		
		WebView aboutcontent = (WebView)findViewById(R.id.webView1);
		// Fully transparent ARGB, so the theme background shows through behind the HTML.
		aboutcontent.setBackgroundColor(0x00000000);
		String html = getString(R.string.aboutcontent);
		// With a null base URL the HTML comes straight from the string resource; about:blank is
		// only the history entry.
		aboutcontent.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");
	}

	

@Override
public boolean onCreateOptionsMenu (Menu menu) {
	 super.onCreateOptionsMenu(menu);
	 menu.add(0, 2, 0, R.string.Back).setIcon(android.R.drawable.ic_menu_revert);
	 menu.add(0, 0, 0, R.string.About).setIcon(R.drawable.ic_menu_about);
	 return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	boolean result = true;
	   switch (item.getItemId()) {
	       case 0:
	           Intent myIntent = new Intent(this, About.class);
	           startActivity(myIntent);
	           overridePendingTransition(R.anim.enter, R.anim.exit);
	           break;
	       case 2:
	           finish();
	           break;
	       default:
	            result = false;
	   }
   return result;
}
}
