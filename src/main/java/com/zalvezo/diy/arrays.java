/*
 * Holds static, process-wide string arrays for per-item feed fields, plus a package-private url;
 * nothing is allocated here, so each stays null until something assigns it.
 */
package com.zalvezo.diy;

public class arrays {

static String url = null;

public static String PodcastTitle[];
public static String PodcastImgContent[];
public static String PodcastContent[];
public static String PodcastDayDate[];
public static String PodcastMonth[];
public static String PodcastDate[];
public static String PodcastAuthor[];
public static String PodcastCategory[];
public static String PodcastURL[];
public static String PodcastMedia[];
}
