/*
 * Returns "true" when the system configuration reports portrait and "false" for any other value,
 * including landscape and undefined, and prints the result to standard output.
 */
package com.zalvezo.diy;

import android.content.res.Configuration;
import android.content.res.Resources;

public class orientation {

	public static String isOrientation() {

		String Portrait;
        switch (Resources.getSystem().getConfiguration().orientation)
        {
            case Configuration.ORIENTATION_PORTRAIT:
            	Portrait = "true";
		        System.out.println("PPortrait" + Portrait);

                break;

            default:
            	Portrait = "false";
		        System.out.println("PPortrait" + Portrait);

                break;
        }
		return Portrait;
	}
}
