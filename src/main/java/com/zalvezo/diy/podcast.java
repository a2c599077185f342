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
	String CONTENT;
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
	        myintent.getStringExtra("POSTURL");
	        TextView feedDescription = (TextView) findViewById(R.id.feeddescription);
	        feedDescription.setText(FEEDTITLE);
	        
	    findViewById(R.id.app_header_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openOptionsMenu();	
			}
	    	});

	   WebView PodcastContent = (WebView) findViewById(R.id.webView1);
	   PodcastContent.setWebChromeClient(new WebChromeClient());
	   PodcastContent.getSettings().setJavaScriptEnabled(true);
	   PodcastContent.setBackgroundColor(0);
	   PodcastContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
   		
   		
   		Bundle mybundle = getIntent().getExtras(); 
   		Integer PodcastNumber = mybundle.getInt("podcastnumber");
   	    
	    String CurrentPodcastTitle;
   	    if ( testAllUpperCase(arrays.PodcastTitle[PodcastNumber]) && arrays.PodcastTitle[PodcastNumber].length() > 0 )
   	    {
   	    	String minusculas= arrays.PodcastTitle[PodcastNumber].toLowerCase();
   	    	String nueva = minusculas.substring(0,1).toUpperCase()+minusculas.substring(1);
   	    	CurrentPodcastTitle = nueva;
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

		 String pubDate = null;
		 pubDate = CurrentPodcastDate;
		 String[] splited = pubDate.split(" ");
		 // a date of fewer than three parts, such as "n.a." for a missing pubDate, shows no day or month
		 if (splited.length < 3) { splited = new String[] { "", "", "" }; }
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
		
		
		if (CurrentAuthor.equals("Kucorgó anyámkája") || CurrentAuthor.equals("kucorg"))
        {
		 CurrentAuthor = "Kucorgó anyámkája";
        }
		
		if ((CurrentAuthor.equals("azasztalom")))
        {
		 CurrentAuthor = "Az Asztalom műhelye";
        }

		
		String CurrentPodcastContentnew222;
	
		String CurrentPodcastContentnew2222 = CurrentPodcastContent.replaceAll("<(?!(?:a|/a|img|b|/b|div|/div|ul|/ul|iframe|/iframe|object|embed|param|li|/li|p|/p|i|/i|br)\\b).*?>", "");
		CurrentPodcastContentnew2222 = CurrentPodcastContentnew2222.replaceFirst("<p>", "<b>");
		CurrentPodcastContentnew2222 = CurrentPodcastContentnew2222.replaceFirst("</p>", "</b>");
		CurrentPodcastContentnew2222 = CurrentPodcastContentnew2222.replace("<b>", "<b>");
		CurrentPodcastContentnew2222 = CurrentPodcastContentnew2222.replace("</pre>", "</div>");
		
		
		String CurrentPodcastContentnew2222b = CurrentPodcastContentnew2222.replaceAll("<br /><br /><br />", "<p>");
		String CurrentPodcastContentnew222222 = CurrentPodcastContentnew2222b.replace("<br /></i></div>", "</i></div>");
		String CurrentPodcastContentnew2222222 = CurrentPodcastContentnew222222.replace("</div><br />", "</div>");
		String CurrentPodcastContentnew22222222 = CurrentPodcastContentnew2222222.replace("", "");
		String CurrentPodcastContentnew222222222 = CurrentPodcastContentnew22222222.replace("margin-left: 1em; margin-right: 1em;", "");
		String CurrentPodcastContentnew2222222222 = CurrentPodcastContentnew222222222.replace("Hozzávalók:", "<h2>Hozzávalók</h2>");
		String CurrentPodcastContentnew22222222222 = CurrentPodcastContentnew2222222222.replace("&nbsp;", " ");
		String CurrentPodcastContentnew222222222222 = CurrentPodcastContentnew22222222222.replace("text-align: center;", "");
		
		
		// the result of the width replacement is not used
		CurrentPodcastContentnew222222222222.replace("width", "align");
		CurrentPodcastContentnew222 = CurrentPodcastContentnew222222222222.replace("height", "align");
		
		
		String YoutubeURL = CurrentPodcastContentnew222.replace("src=\"//www", "src=\"http://www");
		
		System.out.println("Fullllll"+CurrentPodcastContentnew222);
		
		System.out.println("YoutubeURL"+YoutubeURL);
		
		
		String result = YoutubeURL;
		if (YoutubeURL.contains("iframe"))
		{
			// the src of the last iframe is taken as the video url
			String url = null;
			Matcher m = Pattern.compile("<iframe[^>]* src=\"([^\"]+)").matcher(YoutubeURL);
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
			result = YoutubeURL.replaceAll(regularExpression, replacement);
		}
		else if (YoutubeURL.contains("embed"))
		{
			String url = null;
			Matcher m = Pattern.compile(" (?:href|src)=\"([^\"]+)").matcher(YoutubeURL);
			while (m.find()) {
				url = m.group(1);
				System.out.println("talaltam srct, href-t"+ m.group(1));
			}
			System.out.println("embed yes");
			extractYoutubeId(url);
			System.out.println("video_id"+ extractYoutubeId(url));
		}

		Intent myIntent = getIntent(); // gets the previously created intent
		
    	myIntent.putExtra("TITLE", CurrentAuthor);
		myIntent.putExtra("POSTTITLE", CurrentPodcastTitle);
		myIntent.putExtra("CurrentPostUrl", CurrentPostUrl);	

		String theStory = null;
		String Portrait = orientation.isOrientation();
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
		String MyPostNameLocal1new = CurrentPodcastTitle.replaceAll("['-+.^:,;!]","");
		String MyPostNameLocal2 = MyPostNameLocal1new.replace("\"", " ");
		String Myfilename = MyPostNameLocal2.toLowerCase();
        String FILENAME = Myfilename.isEmpty() ? Myfilename : Myfilename.substring(0,1).toUpperCase() + Myfilename.substring(1);
		
        this.FILENAME = FILENAME;
        this.CONTENT = theStory;
        
        PodcastContent.loadDataWithBaseURL(null, theStory, "text/html", "utf-8","about:blank");
	
}



private String extractYoutubeId(String url)
{
    String video_id="";
    if (url != null && url.trim().length() > 0 && url.startsWith("http")) 
    {

        String expression = "^.*((youtu.be"+ "\\/)" + "|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
        CharSequence input = url;
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(input);
        if (matcher.matches()) 
        {
            String groupIndex1 = matcher.group(7);
            if(groupIndex1!=null && groupIndex1.length()==11)
            video_id = groupIndex1;
        }
    }
    return video_id;
}	 
	 

    public String isRSSBlog() {
    	Intent myIntent = getIntent(); // gets the previously created intent
    	String TITLE = myIntent.getStringExtra("TITLE");
    	return TITLE;
     
    }
    
    
    public String getPosTitle() {
    	Intent myIntent = getIntent(); // gets the previously created intent
    	String POSTTITLE = myIntent.getStringExtra("POSTTITLE");
    	return POSTTITLE;
     
    }
    
    public String getPostUrl() {
    	Intent myIntent = getIntent(); // gets the previously created intent
    	String CurrentPostUrl = myIntent.getStringExtra("CurrentPostUrl");
    	return CurrentPostUrl;
     
    }
    
    
	//megnézi a bejövõ stringbõl, hogy csupa nagybetûbõl áll-e
	public boolean testAllUpperCase( String ss ) {
	    for( int i = 0; i < ss.length(); i++ ) {
	        char c = ss.charAt( i );
	        if( c >= 'a' && c <= 'z' ) {
	            return false;
	        }
	    }
	    return true;
	}
    
	
	
    protected void sendEmail() {
    	 String posttitle = getPosTitle();
    	 String title = isRSSBlog();
    	 String url = getPostUrl();
    	  
    	
    
        List<Intent> targetedShareIntents = new ArrayList<Intent>();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        StringBuilder shareBody = new StringBuilder();
        shareBody.append(posttitle);
        shareBody.append(": ");
        shareBody.append(title);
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
          targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, posttitle+": "+title+" | Megosztva a Napi Kreatív alkalmazásból");
 
          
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

        MenuItem back = menu.add(Menu.NONE, 0, Menu.NONE, R.string.Back)
        .setIcon(android.R.drawable.ic_menu_revert);
        
        MenuItem item3 = menu.add(Menu.NONE, 3, Menu.NONE, R.string.Sharing)
		.setIcon(android.R.drawable.ic_menu_help);
        
        MenuItem item4 = menu.add(Menu.NONE, 4, Menu.NONE, R.string.Savebookmarks)
		.setIcon(R.drawable.ic_menu_save);
        
        MenuItem item5 = menu.add(Menu.NONE, 1, Menu.NONE, R.string.Jump)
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
            isRSSBlog();
            String POSTURL = getPostUrl();
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(POSTURL));
					startActivity(browserIntent);
					overridePendingTransition(R.anim.enter, R.anim.exit);
					break;
					
		case 3:
            sendEmail();
            break;
            
            
		case 4:
	    			//Save content to SDCARD.
	    			boolean saved = saveSD.saveToSD(CONTENT, FILENAME);
					Toast.makeText(this, saved ? "Kedvencként elmentve..." : "Nem sikerült elmenteni", Toast.LENGTH_SHORT).show();
	        break;

            default:
            returnVal = false;
        }

        return returnVal;
    }

   }
