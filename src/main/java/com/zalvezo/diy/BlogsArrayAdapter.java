/*
 * Builds one list row per blog title for the blog list screen. Each row gets the title as its
 * label and, for known titles, that blog's address as its sublabel. Every call to getView inflates
 * a fresh row from list_blogs and does not reuse convertView. The logo is hidden on every row, so
 * the image set for matched titles does not show. Titles and addresses are paired only through the
 * string tests in getView, so the BLOGS list and these tests must change together.
 */
package com.zalvezo.diy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row adapter for the blog list. Each title is mapped to its subtitle by exact string match
 * against the titles in ListBlogsActivity.BLOGS.
 */
public class BlogsArrayAdapter extends ArrayAdapter<String> {
	  /**
	   * Kept only to reach the layout inflater in getView.
	   */
	  private final Context context;
	  /**
	   * The same array handed to the super constructor; getView indexes it by position, so
	   * position must be within its length.
	   */
	  private final String[] values;

	  public BlogsArrayAdapter(Context context, String[] values) {
	    super(context, R.layout.list_blogs, values);
	    this.context = context;
	    this.values = values;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // attachToRoot is false because the ListView attaches the returned row itself; passing
	    // parent still supplies the right layout params.
	    View rowView = inflater.inflate(R.layout.list_blogs, parent, false);
	    TextView textView = (TextView) rowView.findViewById(R.id.label);
	    TextView subtextView = (TextView) rowView.findViewById(R.id.sublabel);
	    ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);
	    // Hidden before any match is tested, and no branch below makes it visible again.
	    imageView .setVisibility(View.GONE);

	    	textView.setText(values[position]);
	    	
		    // Matches are exact and case-sensitive, accents included. A title with no branch keeps
		    // the sublabel text from the layout. Renaming an entry in BLOGS needs the same
		    // change here, for example the unaccented "Kreativ Ötletbörze" below.
		    if (values[position].equals("project:HOME")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog01.example");
			}
		    // These are separate ifs, not else-if, so every test runs for every row; since all the
		    // strings differ, at most one branch fires.
		    if (values[position].equals("Minta sarok")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog02.example");
			}
		    if (values[position].equals("Bigyibogyó")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog03.example");
			}
		    if (values[position].equals("Lakberendezés szívvel-lélekkel")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog04.example");
			}
		    if (values[position].equals("Keresztszemes és más egyéb")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog05.example");
			}
		    if (values[position].equals("Kreatív Öko Játszóház")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog06.example");
			}
		    if (values[position].equals("Kreatív Ötletek")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog07.example");
			}
		    if (values[position].equals("Kreativ Ötletbörze")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog08.example");
			}
		    if (values[position].equals("Kreatívan Minden Nap")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog09.example");
			}
		    if (values[position].equals("Otthon és dekor")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog10.example");	
			}
		    if (values[position].equals("Otthonkommandó")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog11.example");
			}
		    if (values[position].equals("Hungarian Provence")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog12.example");	
			}
		    if (values[position].equals("Kreatív Anyabanya")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog13.example");
			}
		    if (values[position].equals("Kucorgó Ökorganizáció")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog14.example");
			}
		    if (values[position].equals("Minta napló")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	// Unlike the other addresses this one keeps a path, so the sublabel reads
		    	// "blog15.example/blog/".
		    	subtextView.setText("blog15.example/blog/");
			}
		    if (values[position].equals("Vintage Világ")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog16.example");
			}
		    if (values[position].equals("Zöld(örök)ség")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog17.example");
			}
		    if (values[position].equals("Az Asztalom műhelye")) {
		    	imageView.setImageResource(R.drawable.img_bg);
		    	subtextView.setText("blog18.example");
			}

	    // A new row each call; with many rows this inflates once per scroll step instead of
	    // recycling.
	    return rowView;
	  }
	}
