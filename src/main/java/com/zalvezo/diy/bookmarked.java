/*
 * Reports as a string whether the bookmarks folder on external storage holds any entries: "true"
 * for one or more, "false" for none, and null when listFiles returns null because the path is
 * missing or is not a directory.
 */
package com.zalvezo.diy;

import android.os.Environment;

import java.io.File;

public class bookmarked {

	public static String isBookmarked() {
		File dir = new File(Environment.getExternalStorageDirectory() + "/DIY/Kedvencek/");
       	File[] files = dir.listFiles();
       	String Bookmarked;
       	if (files == null) { //Either dir does not exist or is not a directory
       	Bookmarked = null;
		} else {
			if (files.length == 0) {
				Bookmarked = "false";
		        System.out.println("Bookmarked" + Bookmarked);
			}else{
				Bookmarked = "true";
		        System.out.println("Bookmarked" + Bookmarked);
	       }
		}
    	return Bookmarked;
	}
}
