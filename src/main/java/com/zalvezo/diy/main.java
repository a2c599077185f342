/*
 * Shows a list of blog posts from an RSS feed, picking the feed from the RSSBLOG intent extra and
 * falling back to a cached copy when there is no network. onCreate records orientation and
 * connectivity in the Portrait and Online string fields. Online, it starts DoInBackground;
 * offline, it parses the cached RSS file and then starts the task anyway, or opens the Offline
 * activity when no cache exists. DoInBackground picks the feed URL, downloads the XML, rewrites it
 * and stores it in the private file RSS, then calls do_update, which hands the work to rssparser
 * online or offrssparser offline. onPostExecute calls populate_listview, which turns the static
 * arrays in arrays into UserRecord rows shown through UserItemAdapter, with Portrait setting how
 * much text each row keeps.
 */
package com.zalvezo.diy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fields below are shared between onCreate, the background task and the inner classes
 * UserRecord and UserItemAdapter, which read them through the enclosing instance.
 */
public class main extends Activity {
	/**
	 * Overlay that onPreExecute fades in and onPostExecute fades out around each run of the task.
	 */
	FrameLayout progressBarHolder;
	AlphaAnimation inAnimation;
	AlphaAnimation outAnimation;
	/**
	 * Holds the text "true" or "false", set by isOrientation. UserRecord reads it to choose
	 * truncation lengths, so it must be set before any record is built.
	 */
	private String Portrait;
	/**
	 * Holds the text "true" or "false", set by isOnline and compared with those literals in
	 * onCreate and do_update. It is set only in onCreate, so a later refresh keeps the
	 * connectivity state from startup.
	 */
	private String Online;
	private AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before setContentView, because views inflated afterwards take their
        // styling from the theme already in place.
        super.onCreate(savedInstanceState);
        setTheme(com.zalvezo.diy.R.style.Basic);
        setContentView(R.layout.main);
        
        
        //Banner Ad
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		// The ad request is loaded into the banner declared in the main layout under R.id.adView.
		AdView adViewL = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewL.loadAd(adRequest);
        
        progressBarHolder = (FrameLayout) findViewById(R.id.progressBarHolder);
        
        //Egyedi TypeFace 
        TextView txt = (TextView) findViewById(R.id.feeddescription); 
        // This starting text matters later: onPostExecute reads the header back as the feed title,
        // so it stays the title whenever the task publishes no blog name.
        txt.setText(R.string.Catl);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"); 
        txt.setTypeface(tf);
        
        //Menu gomb IGEN
        final View menuButton = findViewById(R.id.app_header_menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening the menu goes through onCreateOptionsMenu and then onPrepareOptionsMenu,
                // where the Bookmarks item may be hidden.
                openOptionsMenu();
            }
        });
        
       
  
        // Both calls are made for their side effects on Portrait and Online, and their return
        // values are ignored. They must run before the task starts and before any UserRecord is
        // built.
        isOrientation();
        isOnline(); 
        //Create folder on external storage (DIY/Kedvencek/) if it doesnt exist
        File folder = new File(Environment.getExternalStorageDirectory() +
                "/DIY/Kedvencek/");
            // success stays false when the folder already exists, so the "NOT created" log covers
            // both an existing folder and a failed mkdirs.
            boolean success = false;
            if (!folder.exists()) {
                success = folder.mkdirs();
            }
            if (success) {
                Toast.makeText(this, "Kedvencek könyvtár létrehozva", Toast.LENGTH_SHORT).show();

                Log.v("value ","Folder created!");
            } else {
                Log.v("value ","Folder NOT created!");
            }
            
            // Online path: the task downloads the feed, caches it and parses it.
            if ((Online == "true")){
            new DoInBackground().execute();}
            
            
            // Offline path: the cached copy is parsed first, so the data is ready before the task
            // runs.
            if ((Online == "false")){
            	//Open cached RSS file on internal memory if rss file exists
                String FILENAME = "RSS";
                StringBuilder text = new StringBuilder();
                // getFileStreamPath resolves the name inside the app's private files directory,
                // which is where the task writes the same name through openFileOutput.
                File file = getBaseContext().getFileStreamPath(FILENAME);
                if (file.exists()) {
                  System.out.println("File exist");

              	BufferedReader br = null;
      			try {
      				br = new BufferedReader(new FileReader(file));
                	String line;
      				// readLine strips line ends, so a newline is added back after each line to
      				// keep the text's line structure.
      				while ((line = br.readLine()) != null) {
      				   text.append(line);
      				   text.append('\n');
      				}
      				br.close();
      			} catch (IOException e) {
      			}
                // The cached text is parsed right away on the main thread, before the task starts.
                offrssparser.parse(text.toString());
                } 
                else {
                    System.out.println("File doesnt exist");
                    // With no network and no cache there is nothing to show. The Offline screen is
                    // opened, and the return keeps the task from starting.
                    Intent intent1 = new Intent(main.this, Offline.class);
                    startActivity(intent1);
                    overridePendingTransition(R.anim.enter,R.anim.exit);
                	return;
                }
       
                // The task also runs offline. Its download throws an IOException, which is caught,
                // and do_update then parses the cache again because Online is "false".
                // onPostExecute then builds the list.
                new DoInBackground().execute();}
            
        }
     // Portrait or LandScape view
  	public boolean isOrientation() {
    	// Only ORIENTATION_PORTRAIT counts as portrait. Landscape and any other value set Portrait
    	// to "false".
    	Configuration config = getResources().getConfiguration();
    	if(config.orientation == Configuration.ORIENTATION_PORTRAIT) {
        Portrait = "true";
        System.out.println("Portrait"+ Portrait);
        return true; }
    	else {
        Portrait = "false";
        System.out.println("Portrait"+ Portrait);
        return false;
    }
}
    //Is online or offline
	public boolean isOnline() {
    	// getActiveNetworkInfo gives null when there is no active network, which leads to the
    	// offline result. A connection that is still connecting already counts as online.
    	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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
    
    //Parse the feed online, or the cached file offline
    public void do_update(URL url,String fileName,String FeedTitle){
       	
        // Called from doInBackground, so it runs on the worker thread.
        StringBuilder text = new StringBuilder();
        
        //Offline
        if ((Online == "false")){
            // This is the same private cache file that the task has just tried to overwrite.
            // Offline, the download failed, so the file still holds the last successful copy.
            File file = getBaseContext().getFileStreamPath(fileName);
            if (file.exists()) {
              System.out.println("File exist");
          
                	BufferedReader br2 = null;
  					try {
  						br2 = new BufferedReader(new FileReader(file));
                		String line2;
  						while ((line2 = br2.readLine()) != null) {
  						   text.append(line2);
  						   text.append('\n');
  						}
  						br2.close();
  					} catch (IOException e) {
  					}
            String theStory = text.toString();
            System.out.println("rss file"+ theStory);
            offrssparser.parse(theStory);
            }
            
            else {
        System.out.println("File doesnt exist");
        Intent intent1 = new Intent(main.this, Offline.class);
        startActivity(intent1);
        overridePendingTransition(R.anim.enter,R.anim.exit);
        // Unlike the matching branch in onCreate, this path also finishes the list activity after
        // opening Offline.
        finish();
            }
        }
        
    	//Online
        if ((Online == "true")){
    	// Online, rssparser gets both the feed URL and the cache file name.
    	rssparser.parse(url,fileName);
        }
    }
    
   //Populate listview
	public void populate_listview(final String feedTitle) {
	 
		// Runs on the main thread, called from onPostExecute after the parsers have filled the
		// arrays.
		ListView lv1 = (ListView) findViewById(R.id.listView1);
						 
		
		TextView txt = (TextView) findViewById(R.id.feeddescription);
		txt.setText(feedTitle);
	//Egyedi TypeFace 
	    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"); 
		txt.setTypeface(tf); 

		// Records are added in array order, so list position n matches array index n. The click
		// handler below depends on this.
		ArrayList<UserRecord> users = new ArrayList<UserRecord>();
		
		 // The loop length comes from PodcastDate, so every other array read here must be at least
		 // that long. Concatenating with "" turns a null entry into the text "null". PodcastDate stays
		 // null until a feed has been parsed, so a failed first download lists nothing.
		 for (int n = 0; arrays.PodcastDate != null && n < arrays.PodcastDate.length; n++){
			UserRecord user = new UserRecord(""  + arrays.PodcastTitle[n] , 
					""+ arrays.PodcastContent[n], ""+ arrays.PodcastCategory[n], ""+ arrays.PodcastImgContent[n], ""+arrays.PodcastMonth[n], ""+arrays.PodcastDayDate[n],"" + arrays.PodcastAuthor[n],""+arrays.PodcastURL[n]);
					users.add(user);
					
			}
			// The simple_list_item_1 resource only satisfies the ArrayAdapter constructor. getView
			// inflates its own row layouts.
			lv1.setAdapter(new UserItemAdapter(this, android.R.layout.simple_list_item_1, users));
			
			lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView parent, View iconview, int position, long rowid) {
						// The detail screen is opened by action string, with the feed title and
						// the clicked position as podcastnumber. The position is also the index
						// into the shared arrays.
						Intent myintent = new Intent("com.zalvezo.diy.PODCAST");
						myintent.putExtra("FEEDTITLE",feedTitle);
						Bundle mybundle = new Bundle();
						mybundle.putInt("podcastnumber", position);
        	  			myintent.putExtras(mybundle);
						startActivity(myintent);
						overridePendingTransition(R.anim.enter,R.anim.exit);
				
				}});

	}
	//UserRecord
	public class UserRecord {
		/**
		 * Display-ready text for one post. The constructor formats every value, so getView only
		 * copies fields into views.
		 */
		public String title;
		public String daydate;
		public String month;
		public String summary;
		public String category;
		public String content;
		public String author;
		public String url;
		
		/**
		 * The month argument carries the full publication date, and daydate is derived from it.
		 * The daydate argument is overwritten before it is stored.
		 */
		public UserRecord(String title, String summary,String category, String content, String month, String daydate, String author, String url) {
		this.title = title;
		//Formázás
		String pubDate = month;
		// For example, "Tue, 05 Mar 2013 10:00:00 +0000" splits into "Tue,", "05", "Mar", and so
		// on, so daydate becomes "05." and the month becomes "Márc". A date of fewer than three
		// parts, such as "n.a." for a missing pubDate, gets no day and is shown whole as the month.
		String[] splited = pubDate.split(" ");
		if (splited.length < 3) { splited = new String[] { "", "", "" }; }
		/*day*/
		daydate = splited[1].length() > 0 ? splited[1] + "." : "";
		this.daydate = daydate;
		/*month*/
		String monthName = month;
		// monthName defaults to the whole date string. Only exact, case-sensitive English
		// three-letter abbreviations are replaced with Hungarian short names.
		if(splited[2].equals("Jan")) {monthName ="Jan";  };
		if(splited[2].equals("Feb")) {monthName ="Feb";  };
		if(splited[2].equals("Mar")) {monthName ="Márc"; };
		if(splited[2].equals("Apr")) {monthName ="Ápr";  };
		if(splited[2].equals("May")) {monthName ="Máj";  };
		if(splited[2].equals("Jun")) {monthName ="Jún";  };
		if(splited[2].equals("Jul")) {monthName ="Júl";  };
		if(splited[2].equals("Aug")) {monthName ="Aug";  };
		if(splited[2].equals("Sep")) {monthName ="Szept";};
		if(splited[2].equals("Oct")) {monthName ="Okt";  };
		if(splited[2].equals("Nov")) {monthName ="Nov";  };
		if(splited[2].equals("Dec")) {monthName ="Dec";  };
		this.month = monthName;

		// Tags are stripped first, then entities are decoded by Html.fromHtml. The literal
		// "&nbsp;" is removed last, in case it is still present after decoding.
		summary = summary.replaceAll("\\<.*?>","");
		summary = summary.replaceAll("[<](/)?span[^>]*[>]","");
		summary = Html.fromHtml(summary).toString();
		summary = summary.replace("&nbsp;", "");
		// Portrait keeps 88 summary characters and landscape keeps 150, each followed by "..."
		// when cut. For example, a 100-character summary in portrait becomes its first 88
		// characters plus "...", 91 in all.
		if (Portrait == "true"){
		if (summary.length() > 88) {
				this.summary = summary.substring(0, 88) + "...";
		}
		else {
			this.summary = summary;
		}
		}
		else
		{
			if (summary.length() > 150) {
				this.summary = summary.substring(0, 150) + "...";
		}
		else {
			this.summary = summary;
		}
		}
		// The category is cut to 12 characters plus "..." only in portrait. In landscape it is
		// kept whole.
		if (Portrait == "true"){
			if (category.length() > 12) {
				this.category = category.substring(0, 12) + "...";
		}
		else {
			this.category = category;
		}
		}
		else
		{
			this.category = category;
			
		}
		// The check ignores case, but the replace calls do not. They remove the address with the
		// space after it and both parentheses, so "noreply@blogger.com (Name)" becomes "Name".
		if (author.toLowerCase().contains("noreply@blogger.com".toLowerCase())) {
		    author = author.replace("noreply@blogger.com ","");
	        author = author.replace("(","");
	        author = author.replace(")","");
		}
		//Blog authornév t macerálás
		if (author.equals("Kreativotletborze")){
	        author = "Kreativ Ötletbörze";
		}
		if (author.equals("Adriennkuckoja")){
	        author = "Adrienn kuckója";
		}
		if (author.equals("Bigyibogyo")){
	        author = "Bigyibogyó";
		}
		if (author.equals("Picurka13")){
	        author = "Keresztszemes és más egyéb";
		}
		if (author.equals("Kreativokojatszohaz")){
	        author = "Kreatív Öko Játszóház";
		}
		if (author.equals("Kreativannikivel")){
	        author = "Kreatívan Minden Nap";
		}
		if (author.equals("Kreativanyabanya")){
	        author = "Kreatív Anyabanya";
		}
		if (author.equals("Otthonesdekor")){
	        author = "Otthon és dekor";
		}
		if (author.equals("Kucorg")){
	        author = "Kucorgó Ökorganizáció";
		}
		if (author.equals("Picurka13")){
	        author = "Keresztszemes és más egyéb";
		}
		if (author.equals("Hetkornalam")){
	        author = "Lakberendezés szívvel-lélekkel";
		}
		if (author.equals("Otletes")){
	        author = "Kreatív Ötletek";
		}
		if (author.equals("Edes-oko-otthon")){
	        author = "Édes Öko Otthon";
		}
		if (author.equals("Vintage-vilag")){
	        author = "Vintage Világ";
		}
		if (author.equals("Minta Kata")){
	        author = " Zöld(örök)ség";
		}
		if (author.equals("azasztalom")){
	        author = "Az Asztalom műhelye";
		}
		// The limit is applied after the mapping. For example, "Lakberendezés szívvel-lélekkel"
		// (30 characters) is shown as "Lakberendezés szívve...".
		if (author.length() > 20) {
			this.author = author.substring(0, 20) + "...";}
		else {
			this.author = author;
			}
		// content keeps the raw HTML, because getView searches it for img tags to find the row
		// image.
		this.content = content;
		this.url = url;
	}
}

	
	/**
	 * An inner class, so it uses the activity's getSystemService and getAssets directly.
	 */
	public class UserItemAdapter extends ArrayAdapter<UserRecord> {

		/**
		 * The same list that is passed to ArrayAdapter. getView reads rows from it by position.
		 */
		private ArrayList<UserRecord> users;
		      
		public UserItemAdapter(Context context, int textViewResourceId,ArrayList<UserRecord> users) {
			super(context, textViewResourceId, users);
			this.users = users;
			
		} 
	      
	      //Test if TITLE string is all uppercase
	    public boolean testAllUpperCase(String str)
	    {
	        // Only ASCII a to z count as lowercase, so accented lowercase letters such as "á",
	        // digits and punctuation all pass. An empty string returns true.
	        for (int i = 0; i < str.length(); i++)
	            {
	        char c = str.charAt(i);
	        if (c >= 'a' && c <= 'z')
	            {return false;}
	        }
	      return true;
	    }
	    //One view type per row, so the first row's layout is never recycled
	    @Override
	    public int getViewTypeCount() {
	        // Each position gets its own view type, so the count of types must equal the number of
	        // rows. If rows are added to the list without rebuilding the adapter, positions can
	        // run past this count. An empty feed still gets one type, as ListView needs at least one.
	        return Math.max(getCount(), 1);
	    }

	    @Override
	    public int getItemViewType(int position) {
	        // Each row's type is its position, which must stay below getViewTypeCount. So a
	        // recycled convertView always comes from the same position and already has the right
	        // layout.
	        return position;
	    }

	    //Row view
	    @Override
	      public View getView(int position, View convertView, ViewGroup parent) {
	      // convertView is null the first time a position is shown. The first row then gets
	      // first_row and every other row gets row.
	      View v = convertView;
	        if (v == null) {
	          LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	          if (position==0)
	          v = vi.inflate(R.layout.first_row, null);
	          else
	          v = vi.inflate(R.layout.row, null);
	            
	        }
	        // The list holds the records built in populate_listview, so position indexes them
	        // directly.
	        UserRecord u = users.get(position);
	        if (u != null) {
	        	
	        	TextView tt = (TextView) v.findViewById(R.id.title);
	          TextView bt = (TextView) v.findViewById(R.id.date);
	          TextView ut = (TextView) v.findViewById(R.id.category);
	          TextView ct = (TextView) v.findViewById(R.id.content);
	          TextView mo = (TextView) v.findViewById(R.id.month);
	          TextView dd = (TextView) v.findViewById(R.id.daydate);
	          TextView at = (TextView) v.findViewById(R.id.author);
	          ProgressBar progBar = (ProgressBar) v.findViewById(R.id.progressBar);
	    	     String src = null; 

	            //prepare the image view
	            ImageView imageView = (ImageView) v.findViewById(R.id.imageView);
	            // The image is made visible each time, because a reused view may still carry state
	            // from an earlier bind.
	            imageView.setDrawingCacheEnabled(true);
	            //show image
	            imageView.setVisibility(View.VISIBLE);
	           
	            // A new downloader is created on each getView call, and it gets the image view and
	            // progress bar to update.
	            ImageDownloader imgDownloader = new ImageDownloader();    
	      	     
	            // Create a list to contain the result
	          
	            	List<String> result = new ArrayList<String>();
	 
	                // Create a Pattern object
	                Pattern r = Pattern.compile(
	                        "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
	                
	                // Now create matcher object.
	                Matcher m = r.matcher(u.content);
	                // Each match adds group 0, the whole tag, and group 1, the src, to result,
	                // which is never cleared. So result.get(1) stays the first image's address,
	                // and download is called once per img tag with that same address.
	                while (m.find()) {
	                	
	                    // groupCount() is 1 for this pattern, so each match adds two entries.
	                    for (int i = 0; i < m.groupCount() + 1; i++) {
	                        result.add(m.group(i));
	                    }
	                    src = result.get(1);
	               
	                 
	                    imgDownloader.download(src, imageView,progBar);
	                }
	                
	                //No image, load the default logo
	                if (src == null){
	                	System.out.println("We have no image src");
	            src ="http://images.example/userlayout/img/logo.png";
		          	  progBar.setVisibility(View.GONE);
	            	imgDownloader.download(src, imageView,progBar);


	      	}      
		            
	            //Title TypeFace & TextView
	      	  if (tt != null) {
	      			
	      		  // Debug output of the uppercase test for the title.
	      		  System.out.println("testuppercaseblog"+ testAllUpperCase(u.title));
	      		  //If the title is all uppercase, keep only its first character uppercase
	      		 if (testAllUpperCase(u.title) && u.title.length() > 0){
		              // An empty title, which substring(0, 1) can't cut, is shown as it is. For
		              // example, "DIY LAMPA" is shown as "Diy lampa".
		              String lowerCaseTitle = u.title.toLowerCase();
		              tt.setText(lowerCaseTitle.substring(0, 1).toUpperCase() + lowerCaseTitle.substring(1));
	      			  }
	      		 else {
	                    tt.setText(u.title);
	                }

	          //Egyedi TypeFace 
	   	    Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"); 
	      	      tt.setTypeface(typeFace); 
	      	  }
	          
	          	//Date TypeFace & TextView
	          if(bt != null) {
	          // The view with id date shows the record's summary text.
	          bt.setText(""+ u.summary);

	          //Egyedi TypeFace 
	   	      Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"); 
	   	      bt.setTypeface(typeFace); 
	         }
	          if(ut != null) {
		          ut.setText(""+ u.category);

		          //Egyedi TypeFace 
		   	      Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"); 
		   	      ut.setTypeface(typeFace); 
		         }
	          if(mo != null) {
	          // The month view shows the Hungarian short name, or the whole date string when the
	          // split gave fewer than three parts.
	          mo.setText(""+ u.month);
	          //Egyedi TypeFace 
	   	      Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"); 
	   	      mo.setTypeface(typeFace);
	          }
	          if(dd != null) {
	          // daydate is the day number followed by a dot, or empty when the date had fewer than
	          // three parts.
	          dd.setText(""+ u.daydate);
	          //Egyedi TypeFace 
	   	      Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"); 
	   	   dd.setTypeface(typeFace);
	          
	          }
	          
	          //Author TypeFace & TextView
	          if(at != null) {
		          // The author as shaped in UserRecord: address removed, display name mapped, and
		          // cut at 20 characters.
		          at.setText(""+ u.author);
		          //Egyedi TypeFace 
		   	      Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		   	      at.setTypeface(typeFace);
		          
		          }
	          
	        }
	        
	         
	        // The view is returned even when the record is null, with whatever content it already
	        // had.
	        return v;
	         
	      }
	      
	}

    //ASYNC TASK 
    private class DoInBackground extends  AsyncTask<Void, String, Void> implements DialogInterface.OnCancelListener {
	private ProgressDialog dialog;
	//Before RUN
	@Override
    protected void onPreExecute() {
	    // Runs on the main thread before doInBackground and fades the overlay in over 200 ms.
	    super.onPreExecute();
		inAnimation = new AlphaAnimation(0.0f, 1.0f);
        inAnimation.setDuration(200);
        progressBarHolder.setAnimation(inAnimation);
        progressBarHolder.setVisibility(View.VISIBLE);
}
	@Override
    protected Void doInBackground(Void... params) {
		
		// Runs on a worker thread. url stays null only if no branch runs, which the final else
		// rules out.
		URL url = null;
    	Intent myIntent = getIntent();
        // The caller chooses the blog by this extra. When it is missing, the default feed
        // "Legfrissebb" is used.
        String RSSBLOG = myIntent.getStringExtra("RSSBLOG");
        
        if (RSSBLOG == null) {RSSBLOG = "Legfrissebb";}
        System.out.println("RSSBLOG eRTeK Kapott" + RSSBLOG);
        //Open Rss by FeedTitle
        try {
        	String FEEDTITLE;
			// The default feed publishes no progress, so the header keeps its current text, such
			// as Catl, which onPostExecute then uses as the title.
			if (RSSBLOG.equals("Legfrissebb")){
				FEEDTITLE = "Legfrissebb";
				url = new URL("http://feeds.example/feed-k.xml");
			}
			else {
	     // Each known blog name selects its feed URL and becomes FEEDTITLE. The extra is then
	     // cleared to "", so the next run on this intent, such as a menu refresh, falls through to
	     // the else branch and loads the default feed. publishProgress puts the name into the
	     // header.
	     if (RSSBLOG.equals("Adrienn kuckója")){
			FEEDTITLE = "Adrienn kuckója";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog01.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Bigyibogyó")){
			FEEDTITLE = "Bigyibogyó";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog02.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("project:HOME")){
			FEEDTITLE = "project:HOME";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog03.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Lakberendezés szívvel-lélekkel")){
			FEEDTITLE = "Lakberendezés szívvel-lélekkel";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog04.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Otthon és dekor")){
			FEEDTITLE = "Otthon és dekor";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog05.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Keresztszemes és más egyéb")){
			FEEDTITLE = "Keresztszemes és más egyéb";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog06.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Kreatívan Minden Nap")){
			FEEDTITLE = "Kreatívan Minden Nap";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog07.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Kreatív Öko Játszóház")){
			FEEDTITLE = "Kreatív Öko Játszóház";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog08.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Kreatív Ötletek")){
			FEEDTITLE = "Kreatív Ötletek";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog09.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Kreativ Ötletbörze")){
			FEEDTITLE = "Kreativ Ötletbörze";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog10.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Hungarian Provence")){
			FEEDTITLE = "Hungarian Provence";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog11.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Kreatív Anyabanya")){
			FEEDTITLE = "Kreatív Anyabanya";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog12.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Kucorgó Ökorganizáció")){
			FEEDTITLE = "Kucorgó Ökorganizáció";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog13.example/feed/");
		}
		else if (RSSBLOG.equals("Juditu")){
			FEEDTITLE = "Juditu";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog14.example/feed/");
		}
		else if (RSSBLOG.equals("Vintage Világ")){
			FEEDTITLE = "Vintage Világ";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog15.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Zöld(örök)ség")){
			FEEDTITLE = "Zöld(örök)ség";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog16.example/feeds/posts/default?alt=rss");
		}
		else if (RSSBLOG.equals("Az Asztalom műhelye")){
			FEEDTITLE = "Az Asztalom műhelye";
			myIntent.putExtra("RSSBLOG", "");
			publishProgress(FEEDTITLE);
			url = new URL("http://blog17.example/feeds/posts/default?alt=rss");
		}
		else {
			url = new URL("http://feeds.example/feed-k.xml");
			FEEDTITLE = "Legfrissebb";
			System.out.println("nincs RSSBLOG eRTeK else ag" + url);	
			}
		    } 
        
        
        //Cache File download
        String FILENAME = "RSS";
        try {
            StringBuilder builder = new StringBuilder();
            // The stream is decoded as UTF-8. Each line is trimmed and joined with no separator,
            // so the cache is a single line. For example, "<p>foo" followed by "  bar</p>" becomes
            // "<p>foobar</p>".
            BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
            System.out.println(in);
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line.trim());
            }
            in.close();
    String story = builder.toString();
    // Full-content elements are renamed to description, so a parser that reads description gets
    // the full post body. Only the exact tag text is matched, so a tag that carries attributes
    // stays unchanged.
    story =story.replace("<content:encoded>", "<description>");
    story =story.replace("</content:encoded>", "</description>");
    System.out.println("RSS tartalma" + story);
    // MODE_PRIVATE replaces any earlier cache. getBytes uses the platform default charset, which
    // is UTF-8 on Android.
    FileOutputStream fos = openFileOutput(FILENAME, Context.MODE_PRIVATE);
      fos.write(story.getBytes());
      fos.close();
        } catch (IOException e) {
            // If the download or the write fails, the earlier cache is left as it was, and
            // do_update still runs below.
            e.printStackTrace();
        }


        // Which parser runs depends on Online as it was set in onCreate, not on whether this
        // download succeeded.
        do_update(url,FILENAME, FEEDTITLE);
      
        } catch (MalformedURLException e) {
				// Reached only if one of the fixed URL strings fails to parse. In that case
				// do_update is skipped and the list is built from whatever the arrays already
				// hold.
				e.printStackTrace();
			}
	  
        return null;
	  
	  
	 }
    //Blog name, shown on the main thread before onPostExecute
    @Override
    protected void onProgressUpdate(String... feedTitle) {
        // Runs on the main thread and puts the published blog name into the header before the list
        // is built.
        TextView txt = (TextView) findViewById(R.id.feeddescription);
        txt.setText(feedTitle[0]);
    }
    //After doing background
    @Override
    protected void onPostExecute(Void result) {
        TextView tv = (TextView) findViewById(R.id.feeddescription);
        // The title is read back from the header TextView. That is the blog name published during
        // the background run, or whatever the view held before, such as the Catl string.
        String FEEDTITLE = tv.getText().toString();

    	// The title given to populate_listview is also passed to the detail screen on each row
    	// click.
    	populate_listview(FEEDTITLE);
    	
		// Fades the overlay out over 200 ms and then removes it from layout.
		outAnimation = new AlphaAnimation(1.0f, 0.0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);
    	}
    //Cancel
    
	@Override
	public void onCancel(DialogInterface dialog) {
		// cancel(true) may interrupt the worker thread. The dialog that reported the cancel is
		// then dismissed.
		cancel(true);
		dialog.dismiss();
	}
}	
    	
    
    //MENÜ
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids are 0 About, 2 refresh, 3 blog list and 4 Bookmarks. They are added in the
        // order 2, 3, 4, 0, so Bookmarks sits at index 2, the index that onPrepareOptionsMenu
        // uses.
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.Cat)
        .setIcon(R.drawable.ic_menu_recent);
        menu.add(Menu.NONE, 3, Menu.NONE, R.string.Cat1)
        .setIcon(R.drawable.ic_menu_bloglist);
        menu.add(Menu.NONE, 4, Menu.NONE, R.string.Bookmarks)
        .setIcon(R.drawable.ic_menu_bookmark);
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.About)
        .setIcon(R.drawable.ic_menu_about);
        
        return true;
    }
  
   //Bookmark IF ovrride
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
    	//Hiding Bookmarks menuitem
        String Bookmarked = bookmarked.isBookmarked();
        if (Bookmarked.equalsIgnoreCase("false")) {
        	menu.getItem(2).setVisible(false);
        }
        if (Bookmarked.equalsIgnoreCase("true")) {
        	menu.getItem(2).setVisible(true);
        }
        	
        	return true;
        }
       
    
  //MENü GOMB AKCIÓ
    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
    
        switch (item.getItemId()) {
        case 0:
            // Item 0 opens the About screen with the same enter and exit animations as the other
            // screens.
            Intent intent1 = new Intent(main.this,About.class);
            startActivity(intent1);
            overridePendingTransition(R.anim.enter,R.anim.exit);
            ;
            return true;
        case 2:
            //LISTVIEW REFRESH 
            TextView txt = (TextView) findViewById(R.id.feeddescription); 
	        // Resetting the header matters, because onPostExecute reads the title back from it. A
	        // refresh after a blog was opened loads the default feed, since that blog's RSSBLOG
	        // extra was cleared to "".
	        txt.setText(R.string.Catl);
            new DoInBackground().execute();
            return true;
        case 3:
            // Item 3 opens the blog list, which is where a blog name for RSSBLOG can be chosen.
            Intent intent3 = new Intent(main.this,ListBlogsActivity.class);
            startActivity(intent3);
            overridePendingTransition(R.anim.enter,R.anim.exit);
            return true;
        case 4:
            Intent intent4 = new Intent(main.this,bookmarks.class);
            startActivity(intent4);
            overridePendingTransition(R.anim.enter,R.anim.exit);
            return true;
        default:
        	// Ids not added in onCreateOptionsMenu are not handled here and fall back to the
        	// framework.
        	return false;
        }
    }
    
    //BACKGOMB ELKAPÁSA
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and finishing is left to the confirmation dialog. Other
		// keys go to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			exitByBackKey();
			return true;
		} else return super.onKeyDown(keyCode, event);

	}
    //Back Gomb eseménye
	protected void exitByBackKey() {

		// A Yes/No dialog asks whether to leave the app.
		AlertDialog alertbox = new AlertDialog.Builder(this)
		.setMessage("Biztosan kilépsz az alkalmazásból?")
		.setPositiveButton("Igen", new DialogInterface.OnClickListener() {

			// Ha Igent nyomok 
			public void onClick(DialogInterface arg0, int arg1) {
				// Only "Igen" finishes the activity. "Nem" closes the dialog and the list stays
				// open.
				finish();
			}
		})
		.setNegativeButton("Nem", new DialogInterface.OnClickListener() {

			// Ha nemet nyomok, nem történik semmi
			public void onClick(DialogInterface arg0, int arg1) {
			}
		})
		.show();
		

	}
    
    }
