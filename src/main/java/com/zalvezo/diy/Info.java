/*
 * Shows an information screen with the Infol string as its title and the infocontent HTML in a
 * transparent WebView, built the same way as About. The menu maps id 0 to Back, which finishes the
 * activity, and id 1 to starting About with the enter/exit animations. Any other id returns false
 * so the framework can handle it.
 */
package com.zalvezo.diy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

public class Info extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setTheme(R.style.Basic);
		setContentView(R.layout.info);

		TextView description = (TextView)findViewById(R.id.feeddescription);
		description.setText(R.string.Infol);
		
		WebView infocontent = (WebView)findViewById(R.id.webView1);
		infocontent.setBackgroundColor(0x00000000);
		String html = getString(R.string.infocontent);
		infocontent.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");
	}

	

@Override
public boolean onCreateOptionsMenu (Menu menu) {
	 super.onCreateOptionsMenu(menu);
	 menu.add(0, 0, 0, R.string.Back).setIcon(android.R.drawable.ic_menu_revert);
	 menu.add(0, 1, 0, R.string.About).setIcon(android.R.drawable.ic_menu_info_details);
	 return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	boolean result = true;
	   switch (item.getItemId()) {
	       // The ids differ from About's menu, where 0 opens About and 2 goes back, so each switch
	       // must match its own onCreateOptionsMenu.
	       case 1:
	           Intent myIntent = new Intent(this, About.class);
	           startActivity(myIntent);
	           overridePendingTransition(R.anim.enter, R.anim.exit);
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
