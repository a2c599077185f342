/*
 * Lists the titles in BLOGS through BlogsArrayAdapter on a full-screen, translucent white window.
 * Tapping a row opens the main activity with that row's label as the RSSBLOG extra. The menu goes
 * back or opens Info.
 */
package com.zalvezo.diy;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class ListBlogsActivity extends ListActivity {
	/**
	 * Gives the display order; each string needs a matching test in BlogsArrayAdapter.getView to
	 * get an address, and is also the value main receives as RSSBLOG.
	 */
	static final String[] BLOGS = new String[] { "Minta sarok", "Az Asztalom műhelye",
	    "Bigyibogyó", "Hungarian Provence", "Minta napló", "Keresztszemes és más egyéb",
	    "Kreatív Anyabanya", "Kreatívan Minden Nap", "Kreatív Öko Játszóház", "Kreatív Ötletek",
	    "Kreativ Ötletbörze", "Kucorgó Ökorganizáció", "Lakberendezés szívvel-lélekkel", "Otthon és dekor",
	    "project:HOME", "Vintage Világ", "Zöld(örök)ség" };

	  /** Called when the activity is first created. */
	@Override
	  public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is added, so this stays right after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Basic);
    	View decorView = getWindow().getDecorView();
    	// Alpha 200 of 255 gives white at about 78% opacity over what lies behind.
    	decorView.setBackgroundColor(Color.argb(200, 255, 255, 255));
	    setListAdapter(new BlogsArrayAdapter(this, BLOGS));
        // The attributes are read, set to MATCH_PARENT both ways, and written back so the window
        // fills the screen.
        ViewGroup.LayoutParams lp = this.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes((android.view.WindowManager.LayoutParams) lp);
	  }	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	    // get selected item
	    String selectedValue = (String) getListAdapter().getItem(position);
	    // The row's label holds values[position], so blogName equals selectedValue.
	    TextView text = (TextView)v.findViewById(R.id.label);
	    String blogName = (String) text.getText();
	    Intent myIntent = new Intent(v.getContext(), main.class);
	    myIntent.putExtra( "RSSBLOG", blogName);
	    // If main is already in the task, everything above it is cleared, so repeated picks do not
	    // pile up screens.
	    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(myIntent);
	    overridePendingTransition(R.anim.enter, R.anim.exit);

	    Toast.makeText(this, selectedValue, Toast.LENGTH_SHORT).show();
	}
    @Override
    public void onBackPressed()
    {
     super.onBackPressed();
    // Runs after the activity has finished so the close uses the app's own animation.
    overridePendingTransition(R.anim.enter, R.anim.exit);
    }

	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		 super.onCreateOptionsMenu(menu);
		 menu.add(0, 0, 0, R.string.Back).setIcon(android.R.drawable.ic_menu_revert);
		 menu.add(0, 1, 0, R.string.Infol).setIcon(android.R.drawable.ic_menu_info_details);
		 return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case 0:
			finish();
			break;
		case 1:
			Intent myIntent3 = new Intent(this, Info.class);
			startActivity(myIntent3);
			overridePendingTransition(R.anim.enter, R.anim.exit);
			break;

		default:
			result = false;
		}
		return result;

	}
}
