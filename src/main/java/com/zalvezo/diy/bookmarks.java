/*
 * Lists the files in the bookmarks folder on external storage, sorted case-insensitively, on a
 * full-screen translucent window. A tap opens the file in bookmarked_podcast through the FILENAME
 * extra. A long press asks in a Hungarian dialog whether to delete the file, then deletes it and
 * refreshes through updateList. GetFiles supplies the names for both the first fill and the
 * refresh, while bookmarked.isBookmarked decides in updateList whether the list stays visible.
 * Connectivity is checked at the end of onCreate and kept in a field.
 */
package com.zalvezo.diy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class bookmarks extends Activity {
	 ListView lv;
	 private String Bookmarked;
	 /**
	  * Set to "true" or "false" by isOnline.
	  */
	 private String Online;

       @Override
       public void onCreate(Bundle savedInstanceState) {

           super.onCreate(savedInstanceState);
           requestWindowFeature(Window.FEATURE_NO_TITLE);
           setTheme(R.style.Basic);
           setContentView(R.layout.bookmarks);
        	View decorView = getWindow().getDecorView();
        	decorView.setBackgroundColor(Color.argb(200, 255, 255, 255));

           ViewGroup.LayoutParams lp = this.getWindow().getAttributes();
           lp.height = WindowManager.LayoutParams.MATCH_PARENT;
           lp.width = WindowManager.LayoutParams.MATCH_PARENT;
           this.getWindow().setAttributes((android.view.WindowManager.LayoutParams) lp);
           WebView bookmarkedPodcast = (WebView) this.findViewById(R.id.webView1);
           // success stays false when the folder already exists, so the "NOT created" log also
           // covers a folder that was already there.
           boolean success = false;
           File folder = new File(Environment.getExternalStorageDirectory() + "/DIY/Kedvencek/");
           if (!folder.exists()) {
               success = folder.mkdirs();
           }
           if (!success) {
           Log.v("value ", "Folder NOT created!");
           }else{
           Log.v("value ", "Folder created!");
           }
           File dir = new File(Environment.getExternalStorageDirectory() + "/DIY/Kedvencek/");
           // Read after the mkdirs attempt, so a folder created just now has no files and the list
           // is left unset.
           File[] files = dir.listFiles();
           // List the saved bookmarks only when the folder has any
          	if (files != null && files.length != 0) {
		   					// GetFiles returns null for an empty folder, and the check above
		   					// means it had files.
		   					ArrayList<String> FilesInFolder = GetFiles(Environment.getExternalStorageDirectory() + "/DIY/Kedvencek/");
		                   // Sorting before the adapter is built fixes the shown order; for
		                   // example "b.html" and "A.html" appear as A.html, then b.html.
		                   Collections.sort(FilesInFolder, String.CASE_INSENSITIVE_ORDER);
		                   lv = (ListView) findViewById(R.id.listView1);
		                   lv.setAdapter(new ArrayAdapter<String>(this, R.layout.tv, FilesInFolder));

		                   lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		                   {
		                   @Override
		                   public void onItemClick(AdapterView<?> parent, View v, int position,long id) 
		                   {
		                   Object o = parent.getItemAtPosition(position);
		                   // The item is the bare file name; bookmarked_podcast rebuilds the full
		                   // path from it.
		                   String keyword=o.toString();
		                   Log.v("value ", "result is " + keyword);
		                   Toast.makeText(getBaseContext(), keyword, Toast.LENGTH_LONG).show();
		                   Intent myIntent = new Intent(v.getContext(), bookmarked_podcast.class);
		           		   System.out.println("FILENAME" + keyword);
		           		   myIntent.putExtra( "FILENAME", keyword);
		           		   myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		           		   startActivity(myIntent);
		           		   overridePendingTransition(R.anim.enter, R.anim.exit);
		                   }
		                   });
		                   lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
		      				{
								@Override
								public boolean onItemLongClick(AdapterView<?> parent,
										View view, final int position, long id) {
										   // Declared final so the Delete button's listener below
										   // can capture it.
										   final String fileName = parent.getItemAtPosition(position).toString();
									        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(bookmarks.this);

									           alert.setTitle( "Kedvencek");
									           alert.setMessage("Valóban törlöd a kedvencek közül?");
									           alert.setNegativeButton("Mégsem", new DialogInterface.OnClickListener() {
									        	   @Override
									        	   public void onClick(DialogInterface dialog, int whichButton) {
									        	   // Canceled.
									         }
									       });

									           // The neutral button carries the delete action; the
									           // negative button only closes the dialog.
									           alert.setNeutralButton("Törlés", new DialogInterface.OnClickListener() {
									           @Override
									           public void onClick(DialogInterface dialog, int whichButton) {
									        	   // The list is refreshed whether or not delete
									        	   // succeeded; a false result, for example when the
									        	   // file is already gone, shows the "could not delete"
									        	   // toast.
									        	   File file = new File(Environment.getExternalStorageDirectory() + "/DIY/Kedvencek/" + fileName);
									   			//delete file
									   			boolean deleted = file.delete();
									   			//Refresh list
									   			updateList();
									   			
									        	   Toast.makeText(bookmarks.this, fileName + (deleted ? " törölve" : " nem törölhető"), Toast.LENGTH_SHORT).show();
									          }
									           });
									           alert.show();
									        	
									        	// Returning true consumes the long press, so no
									        	// normal click follows it.
									        	return true;		         
									}	
		      				});
		   	}
		   	// Called for its effect on Online; the returned value is not used here.
		   	isOnline();
		   	}	
       
       /**
        * Re-reads the folder after a delete. When isBookmarked reports "false" the list is hidden;
        * a "true" result sets a new adapter but does not make a hidden list visible again.
        */
       public void updateList() {

           // This path has no trailing slash, unlike onCreate; java.io.File treats both the same.
           ArrayList<String> FilesInFolder = GetFiles(Environment.getExternalStorageDirectory() + "/DIY/Kedvencek");
           lv = (ListView) findViewById(R.id.listView1);
           String  Bookmarked = bookmarked.isBookmarked();
         	if (Bookmarked.equalsIgnoreCase("false")) {
        		lv.setVisibility(View.GONE);
			}
         	if (Bookmarked.equalsIgnoreCase("true")) {
               lv.setAdapter(new ArrayAdapter<String>(this, R.layout.tv, FilesInFolder));
         	}
        
           System.out.println("updateList: ");
       }
       
    	/**
    	 * Looks only at the active network, and a connection still being made counts as online.
    	 */
    	public boolean isOnline() {
    	    ConnectivityManager cm =
    	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
    	        System.out.println("Yes Internet");
    	        Online = "true";
    	        return true;
    	        
    	    }
    	    System.out.println("No internet");
	        Online = "false";
    	    return false;
    	}

   /**
    * Creates the directory if needed, then returns the names of all its entries, subfolders
    * included, in listFiles order. An empty directory yields null rather than an empty list;
    * onCreate calls it only after seeing files.
    */
   public ArrayList<String> GetFiles(String DirectoryPath) {
	   ArrayList<String> MyFiles = new ArrayList<String>();
       File f = new File(DirectoryPath);

       // mkdirs returns false when the directory already exists, and that result is ignored.
       f.mkdirs();
       File[] files = f.listFiles();
       if (files.length == 0)
           return null;
       else {
           for (int i=0; i<files.length; i++)
               MyFiles.add(files[i].getName());
       }

       return MyFiles;
   } 

       @Override
       public boolean onCreateOptionsMenu (Menu menu) {
       super.onCreateOptionsMenu(menu);
       menu.add(0, 0, 0, R.string.Back).setIcon(android.R.drawable.ic_menu_revert);
       return true;
       }
    
       @Override
       public boolean onOptionsItemSelected(MenuItem item) {
       boolean result = true;
       switch (item.getItemId()) {
       		case 0:
          		finish();
       	       	// Runs after finish so closing this screen uses the app's animation.
       	       	overridePendingTransition(R.anim.enter, R.anim.exit);
       	       	break;

           default:
                     result = false;
    }
    return result;


       }
}
