/*
 * Shows one feed post in a WebView. onCreate reads the post index from the launching intent, pulls
 * title, body, date, author and link from the parallel arrays in arrays, tidies them and wraps
 * them in a styled HTML page. The body is cut down to an allow-list of tags, and any iframe is
 * replaced by a YouTube thumbnail that links to the video. onCreate writes the display author,
 * title and link back onto its own intent, where the getters read them for sharing and for opening
 * the post in a browser. The finished page and a file name built from the title are kept in fields
 * for the save menu item.
 */
package com.zalvezo.diy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class podcast extends Activity {
	
	private AdView adView;
	/**
	 * Holds the full HTML page built at the end of onCreate; the save menu item writes it out, so
	 * it is null until onCreate has finished.
	 */
	String CONTENT;
	/**
	 * Bookmark file name derived from the post title in onCreate and passed with CONTENT to the
	 * save call.
	 */
	String FILENAME;

	
	 @SuppressLint("SetJavaScriptEnabled")
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setTheme(R.style.Basic);
	        setContentView(R.layout.podcast);
	        
	    	AdView adView = new AdView(this);
	        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	        adView.setAdSize(AdSize.BANNER);
	        
	        // Look up the AdView as a resource and load a request.
	        AdView adViewL = (AdView) findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adViewL.loadAd(adRequest);
	        Intent myintent = getIntent();
	        String FEEDTITLE = myintent.getStringExtra("FEEDTITLE");
	        TextView feedDescription = (TextView) findViewById(R.id.feeddescription);
	        feedDescription.setText(FEEDTITLE);
	        
	    // The header's menu view opens the same options menu that onCreateOptionsMenu builds.
	    findViewById(R.id.app_header_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOptionsMenu();	
			}
	    	});

	   WebView PodcastContent = (WebView) findViewById(R.id.webView1);
	   PodcastContent.setWebChromeClient(new WebChromeClient());
	   PodcastContent.getSettings().setJavaScriptEnabled(true);
	   // Colour 0 is fully transparent, so the activity's own background shows behind the page.
	   PodcastContent.setBackgroundColor(0);
	   PodcastContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
   		
   		
   		Bundle mybundle = getIntent().getExtras(); 
   		// The same index selects the title, content, date, category, author and URL, so all arrays
   		// in arrays must line up; an index past their end throws.
   		int PodcastNumber = mybundle.getInt("podcastnumber");
   	    
	    String CurrentPodcastTitle;
   	    // The length test matters because testAllUpperCase returns true for an empty string, and
   	    // substring(0,1) would then throw. Example: "TAVASZI DEKOR" becomes "tavaszi dekor" and
   	    // then "Tavaszi dekor".
   	    if ( testAllUpperCase(arrays.PodcastTitle[PodcastNumber]) && arrays.PodcastTitle[PodcastNumber].length() > 0 )
   	    {
   	    	String lowerCaseTitle = arrays.PodcastTitle[PodcastNumber].toLowerCase();
   	    	CurrentPodcastTitle = lowerCaseTitle.substring(0,1).toUpperCase()+lowerCaseTitle.substring(1);
   	     }
   	    else
   	    {
   	    	CurrentPodcastTitle = arrays.PodcastTitle[PodcastNumber];
   	    }
   	  
		String CurrentPodcastContent = arrays.PodcastContent[PodcastNumber];
		String CurrentPodcastDate = arrays.PodcastDayDate[PodcastNumber];
		String category = arrays.PodcastCategory[PodcastNumber];
		String CurrentAuthor = arrays.PodcastAuthor[PodcastNumber];
		String CurrentPostUrl = arrays.PodcastURL[PodcastNumber];

		 String[] splited = CurrentPodcastDate.split(" ");
		 // a date of fewer than three parts, such as "n.a." for a missing pubDate, shows no day or month
		 if (splited.length < 3) { splited = new String[] { "", "", "" }; }
		 // Index 1 and 2 assume a date such as "Tue, 05 Mar 2013 10:00:00 +0000", giving daydate
		 // "05" and, through the checks below, month "Március", shown as "Március 05.".
		 String daydate = splited[1];
		 String month = "";
		 if (splited[2].equals("Jan")){month = "Január";}	if (splited[2].equals("Feb")){month = "Február";}	if (splited[2].equals("Mar")){month = "Március";}
		 if (splited[2].equals("Apr")){month = "Április";}	if (splited[2].equals("May")){month = "Május";}	    if (splited[2].equals("Jun")){month = "Június";}
		 if (splited[2].equals("Jul")){month = "Július";}	if (splited[2].equals("Aug")){month = "Augusztus";}	if (splited[2].equals("Sep")){month = "Szeptember";}
		 if (splited[2].equals("Oct")){month = "Október";}	if (splited[2].equals("Nov")){month = "November";}	if (splited[2].equals("Dec")){month = "December";}

		 if (CurrentAuthor.toLowerCase().contains("noreply@blogger.com".toLowerCase()))
	      	{
	
		         CurrentAuthor = CurrentAuthor.replace("noreply@blogger.com ", "");
                 CurrentAuthor = CurrentAuthor.replace("(", "");
                 CurrentAuthor = CurrentAuthor.replace(")", "");
	
	        }
		 
		 // Each check maps one feed account name to the name shown in the header; a name with no
		 // match is shown as it stands.
		 if (CurrentAuthor.equals("Kreativotletborze"))
         {
		 CurrentAuthor = "Kreativ Ötletbörze";
         }
		 
		 
		 
		if (CurrentAuthor.equals("Mintablog"))
        {
		 CurrentAuthor = "Minta blog";
        }
		 
		
		if (CurrentAuthor.equals("Bigyibogyo"))
        {
		 CurrentAuthor = "Bigyibogyó";
        }
		
		
		if (CurrentAuthor.equals("Felhasznalo42"))
        {
		 CurrentAuthor = "Keresztszemes és más egyéb";
        }
		
		
		if (CurrentAuthor.equals("Kreativokojatszohaz"))
        {
		 CurrentAuthor = "Kreatív Öko Játszóház";
        }
		
		
		if (CurrentAuthor.equals("Kreativannikivel"))
        {
		 CurrentAuthor = "Kreatívan Minden Nap";
        }
		
		
		if (CurrentAuthor.equals("Kreativanyabanya"))
        {
		 CurrentAuthor = "Kreatív Anyabanya";
        }
		
		if (CurrentAuthor.equals("Otthonesdekor"))
        {
		 CurrentAuthor = "Otthon és dekor";
        }

		if (CurrentAuthor.equals("Kucorg"))
        {
		 CurrentAuthor = "Kucorgó Ökorganizáció";
        }
		
	
		
		
		if (CurrentAuthor.equals("Felhasznalo42"))
        {
		 CurrentAuthor = "Keresztszemes és más egyéb";
        }

		
		if (CurrentAuthor.equals("Felhasznalo42"))
        {
		 CurrentAuthor = "Keresztszemes és más egyéb";
        }
		

		if (CurrentAuthor.equals("Hetkornalam"))
        {
		 CurrentAuthor = "Lakberendezés szívvel-lélekkel";
        }
		
		if (CurrentAuthor.equals("Otletes"))
        {
		 CurrentAuthor = "Kreatív Ötletek";
        }
		
		if (CurrentAuthor.equals("Edes-oko-otthon"))
        {
		 CurrentAuthor = "Édes Öko Otthon";
        }
		
		
		// Both the already formatted name and the lower-case account name end up as "Kucorgó
		// anyámkája".
		if (CurrentAuthor.equals("Kucorgó anyámkája") || CurrentAuthor.equals("kucorg"))
        {
		 CurrentAuthor = "Kucorgó anyámkája";
        }
		
		if ((CurrentAuthor.equals("azasztalom")))
        {
		 CurrentAuthor = "Az Asztalom műhelye";
        }

		
		// Removes every tag whose name is not in the list, including its attributes. The \b needs
		// the name to end right there, so "<span style='x'>" and "<pre>" are removed, while "<p>"
		// and "<img src=...>" stay.
		String content = CurrentPodcastContent.replaceAll("<(?!(?:a|/a|img|b|/b|div|/div|ul|/ul|iframe|/iframe|object|embed|param|li|/li|p|/p|i|/i|br)\\b).*?>", "");
		// Only the first paragraph is affected, so the post's opening paragraph is shown in bold.
		content = content.replaceFirst("<p>", "<b>");
		content = content.replaceFirst("</p>", "</b>");
		content = content.replace("</pre>", "</div>");
		// Three breaks in a row become a paragraph break; single and double breaks stay.
		content = content.replaceAll("<br /><br /><br />", "<p>");
		content = content.replace("<br /></i></div>", "</i></div>");
		content = content.replace("</div><br />", "</div>");
		content = content.replace("margin-left: 1em; margin-right: 1em;", "");
		// The ingredients label becomes a heading, styled by the "div h2" rule in the page's
		// stylesheet.
		content = content.replace("Hozzávalók:", "<h2>Hozzávalók</h2>");
		content = content.replace("&nbsp;", " ");
		content = content.replace("text-align: center;", "");
		
		
		// the result of the width replacement is not used
		content.replace("width", "align");
		content = content.replace("height", "align");
		
		
		String postHtml = content.replace("src=\"//www", "src=\"http://www");
		
		System.out.println("Fullllll"+content);
		
		System.out.println("YoutubeURL"+postHtml);
		
		
		String result = postHtml;
		if (postHtml.contains("iframe"))
		{
			// the src of the last iframe is taken as the video url
			String url = null;
			// The loop keeps overwriting url, so after it url holds the src of the last iframe, or
			// stays null if none carries a quoted src.
			Matcher m = Pattern.compile("<iframe[^>]* src=\"([^\"]+)").matcher(postHtml);
			while (m.find()) {
				url = m.group(1);
				System.out.println("talaltam srct, href-t"+ m.group(1));
			}
			System.out.println("iframe yes");
			String thumbnail = extractYoutubeId(url);
			System.out.println("video_id"+ extractYoutubeId(url));
			
			// replace the iframe with a thumbnail image linking to the video
			String regularExpression = "<iframe.+?src=\\\\?(\\S+).+?(><\\\\?/iframe>|\\\\?/>)";
			String replacement = "<a href=$1><img src=\"http://img.youtube.com/vi/" + thumbnail
					+ "/0.jpg\"><br />Nézd meg Youtube-on</a>";
			result = postHtml.replaceAll(regularExpression, replacement);
		}
		else if (postHtml.contains("embed"))
		{
			// This branch only logs the last href or src it finds; result stays equal to postHtml.
			String url = null;
			Matcher m = Pattern.compile(" (?:href|src)=\"([^\"]+)").matcher(postHtml);
			while (m.find()) {
				url = m.group(1);
				System.out.println("talaltam srct, href-t"+ m.group(1));
			}
			System.out.println("embed yes");
			System.out.println("video_id"+ extractYoutubeId(url));
		}

		Intent myIntent = getIntent(); // gets the previously created intent
		
    	// Storing these on the activity's own intent lets getPostAuthor, getPostTitle and
    	// getPostUrl read them back later, so the menu actions depend on onCreate having run.
    	myIntent.putExtra("TITLE", CurrentAuthor);
		myIntent.putExtra("POSTTITLE", CurrentPodcastTitle);
		myIntent.putExtra("CurrentPostUrl", CurrentPostUrl);	

		String theStory = null;
		String Portrait = orientation.isOrientation();
		// Both layouts share the same stylesheet and structure; the other branch differs only in
		// font sizes, line height and padding.
		if (Portrait == "true")
		{
			theStory="<head> <style>@font-face { font-family: 'Rale'; src: url('file:///android_asset/fonts/Roboto-Light.ttf');}@font-face { font-family: 'RaleB'; src: url('file:///android_asset/fonts/Roboto-Regular.ttf');}body { margin: 0; padding: 0;font-family:Rale; }div img{margin-bottom:10px;padding:6px; width:auto; background:#fff; max-width:98%;}div {color:#000; margin-bottom:10px;}div a{color:#b92428;}div.blogger-post-footer{height:0; display:none;}div h2 {text-shadow: 1px 1px #fff; color:#b92428;margin-top: 16px;font-size:18px; padding-bottom: 0px; margin-bottom: 0px;}</style></head><div style='text-align:left;font-size:16px; line-height:22px; " +
				"width:98%;margin-top:12px;font-family:Rale;'><h2 style='font-size:20px; color:#110e0b;text-shadow: 1px 1px #fff;" +
				"padding-bottom:8px; font-weight:normal; border-bottom:2px dotted #C0C0C0;font-family:RaleB;' >" + CurrentPodcastTitle + "</h2>" +
				"<span style='color:#b92428; font-size:11px; text-shadow: 1px 1px #fff;padding-top:4px;padding-bottom:4px;float:left;'>"+month + " " +daydate+"."+"</span> " +
				"<span style='color:#b92428; font-size:11px; text-shadow: 1px 1px #fff; float:right;padding-top:4px;padding-bottom:4px;'>" + CurrentAuthor+ "</span> "
		+"<div style='clear:both; padding-top:8px;width:100%;border-top:2px dotted #C0C0C0;font-family:Rale;'>" +result+ "</div></div>";
		}
		if (Portrait == "false")
		{
			theStory="<head><style>@font-face { font-family: 'Rale'; src: url('file:///android_asset/fonts/Roboto-Light.ttf');}@font-face { font-family: 'RaleB'; src: url('file:///android_asset/fonts/Roboto-Regular.ttf');}body { margin: 0; padding: 0;font-family:Rale; }div img{margin-bottom:10px;padding:6px; width:auto;background:#fff; max-width:98%;}div {color:#000; margin-bottom:10px;}div a{color:#b92428;}div.blogger-post-footer{height:0; display:none;}div h2 {text-shadow: 1px 1px #fff; color:#b92428;margin-top: 16px;font-size:18px; padding-bottom: 0px; margin-bottom: 0px;}</style></head><div style='text-align:left;font-size:18px; line-height:24px; " +
			 " width:98%;margin-top:12px;font-family:Rale;'><h2 style='font-size:22px; color:#110e0b;text-shadow: 1px 1px #fff;" +
			 "padding-bottom:8px; font-weight:normal;border-bottom:2px dotted #C0C0C0;font-family:RaleB;' >" + CurrentPodcastTitle + "</h2>" +
			 "<span style='color:#b92428; font-size:11px; text-shadow: 1px 1px #fff;padding-top:6px;padding-bottom:6px;float:left; '>"+month + " " +daydate+"."+"</span> " +
			 "<span style='color:#b92428; font-size:11px; text-shadow: 1px 1px #fff; float:right;padding-top:6px;padding-bottom:6px; '>" + CurrentAuthor+ "</span> " +
		       "<div style='clear:both;padding-top:10px;width:100%;border-top:2px dotted #C0C0C0;font-family:Rale;'>" +result + "</div></div>";
			
		}
		
		
		// build the bookmark file name from the title, its first character in upper case
		String fileName = CurrentPodcastTitle.replaceAll("['-+.^:,;!]","").replace("\"", " ").toLowerCase();
        // The class ['-+.^:,;!] holds the range from apostrophe to plus, so ( ) * are removed too.
        // Example: "Tavaszi dekor: koszorú!" becomes "tavaszi dekor koszorú", then "Tavaszi dekor
        // koszorú". An empty name is kept as it is, because substring(0,1) would throw.
        this.FILENAME = fileName.isEmpty() ? fileName : fileName.substring(0,1).toUpperCase() + fileName.substring(1);
        this.CONTENT = theStory;
        
        PodcastContent.loadDataWithBaseURL(null, theStory, "text/html", "utf-8","about:blank");
	
}



private String extractYoutubeId(String url)
{
    String video_id="";
    // Null, blank or non-http input skips matching, so the empty string is returned.
    if (url != null && url.trim().length() > 0 && url.startsWith("http")) 
    {

        String expression = "^.*((youtu.be"+ "\\/)" + "|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) 
        {
            String id = matcher.group(7);
            // An id of any other length, such as one cut short by "#", is discarded and the empty
            // string stays.
            if(id!=null && id.length()==11)
            video_id = id;
        }
    }
    return video_id;
}	 
	 

    public String getPostAuthor() {
    	// Reads back the display author that onCreate stored on this intent, or null before that.
    	return getIntent().getStringExtra("TITLE");
    }
    
    
    public String getPostTitle() {
    	return getIntent().getStringExtra("POSTTITLE");
    }
    
    public String getPostUrl() {
    	return getIntent().getStringExtra("CurrentPostUrl");
    }
    
    
	//megnézi a bejövõ stringbõl, hogy csupa nagybetûbõl áll-e
	public boolean testAllUpperCase( String ss ) {
	    // Only ASCII a to z count as lower case, so accented lower-case letters and digits do not
	    // make the result false.
	    for( int i = 0; i < ss.length(); i++ ) {
	        char c = ss.charAt( i );
	        if( c >= 'a' && c <= 'z' ) {
	            return false;
	        }
	    }
	    return true;
	}
    
	
	
    /**
     * Builds one text share intent per app that can handle text/plain, so each target can get its
     * own text. One app package receives only the post URL, all others get the title, author, URL
     * and a closing line. The first intent becomes the chooser's main target, and the rest are
     * offered through EXTRA_INITIAL_INTENTS.
     */
    protected void sharePost() {
    	 String posttitle = getPostTitle();
    	 String author = getPostAuthor();
    	 String url = getPostUrl();
    	  
    	
    
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        StringBuilder shareBody = new StringBuilder();
        shareBody.append(posttitle);
        shareBody.append(": ");
        shareBody.append(author);
        shareBody.append('\n');
        shareBody.append('\n');
        shareBody.append(url);
        shareBody.append('\n');
        shareBody.append('\n');
        shareBody.append("Megosztva a Napi Kreatív alkalmazásból");

        List<ResolveInfo> activityList=getPackageManager().queryIntentActivities(sharingIntent, 0);
        for(final ResolveInfo app:activityList)
        {
          String packageName=app.activityInfo.packageName;
          final Intent targetedShareIntent= new Intent(android.content.Intent.ACTION_SEND);
          targetedShareIntent.setType("text/plain");
          targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, posttitle+": "+author+" | Megosztva a Napi Kreatív alkalmazásból");
 
          
          if (TextUtils.equals(packageName, "com.facebook.katana")) {
        	  targetedShareIntent.putExtra(Intent.EXTRA_TEXT , url);
        	
          } else {
        	  targetedShareIntent.putExtra(Intent.EXTRA_TEXT , shareBody.toString());
        	
          }

          targetedShareIntent.setPackage(packageName);
          targetedShareIntents.add(targetedShareIntent);
        }
        //select destination
        Intent chooserIntent=Intent.createChooser(targetedShareIntents.remove(0), "Megosztás");         
        //extra array of intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));   
        startActivity(chooserIntent);

      }

   
   @Override
  	public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
        
    }


	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The item ids 0, 3, 4 and 1 are the ones onOptionsItemSelected switches on; the order of
        // add calls sets the display order.
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.Back)
        .setIcon(android.R.drawable.ic_menu_revert);
        
        menu.add(Menu.NONE, 3, Menu.NONE, R.string.Sharing)
		.setIcon(android.R.drawable.ic_menu_help);
        
        menu.add(Menu.NONE, 4, Menu.NONE, R.string.Savebookmarks)
		.setIcon(R.drawable.ic_menu_save);
        
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.Jump)
		.setIcon(R.drawable.ic_menu_jump);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean returnVal = true;

        switch (item.getItemId())
        {
        case 0:
        	finish();
            overridePendingTransition(R.anim.enter, R.anim.exit);
            break;
            
        case 1:
            String POSTURL = getPostUrl();
			// The URL comes from the intent extra set in onCreate, so this needs onCreate to have
			// stored a link.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(POSTURL));
					startActivity(browserIntent);
					overridePendingTransition(R.anim.enter, R.anim.exit);
					break;
					
		case 3:
            sharePost();
            break;
            
            
		case 4:
	    			//Save content to SDCARD.
	    			boolean saved = saveSD.saveToSD(CONTENT, FILENAME);
					Toast.makeText(this, saved ? "Kedvencként elmentve..." : "Nem sikerült elmenteni", Toast.LENGTH_SHORT).show();
	        break;

            default:
            // Returning false for unknown ids lets the platform handle the item.
            returnVal = false;
        }

        return returnVal;
    }

   }
