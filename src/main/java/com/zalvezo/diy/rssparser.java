/*
 * Downloads an RSS feed and fills the static String arrays on arrays with one entry per item
 * element: title, link, content, image content, author, category and publication date. The request
 * goes through HttpURLConnection first, and only a 200 reply leads to DOM parsing of the feed.
 * Every array is reallocated to the item count, so index i in each array describes the same item.
 * Missing or empty fields become "n.a.", and a fixed list of feed URLs reads content:encoded and
 * gets a hard-coded author. Exceptions are printed rather than thrown, and the connection is
 * disconnected in finally.
 */
package com.zalvezo.diy;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class rssparser {

	/**
	 * filename is used only in the log line; the feed URL alone drives parsing and the per-feed
	 * special cases.
	 */
	public static void parse(URL url,String filename) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setUseCaches(true);
			// getResponseCode sends the request; any non-200 reply skips all parsing, so the
			// arrays keep whatever they held before.
			int responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {

				DocumentBuilderFactory dbf = DocumentBuilderFactory
						.newInstance();
				// Do not resolve external entities from the remote feed
				try {
					// setFeature throws ParserConfigurationException when a parser lacks a
					// feature; catching it lets parsing continue with the defaults.
					dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (ParserConfigurationException e) {
					// the parser does not support these features
				}
				DocumentBuilder db = dbf.newDocumentBuilder();
				// The document is read from a second stream opened on url, not from conn, and the
				// finally closes it even when parse throws.
				InputStream feed = url.openStream();
				Document doc;
				try {
					doc = db.parse(feed);
				} finally {
					feed.close();
				}

				// Merging adjacent text nodes lets the first child node of an element carry its
				// whole text for the extractions below.
				doc.getDocumentElement().normalize();

				NodeList itemLst = doc.getElementsByTagName("item");

				// Sizing every array to the item count keeps the indexes aligned; a feed with no
				// items leaves all arrays at length zero.
				arrays.PodcastTitle = new String[itemLst.getLength()];
				arrays.PodcastURL = new String[itemLst.getLength()];
				arrays.PodcastContent = new String[itemLst.getLength()];
				arrays.PodcastImgContent = new String[itemLst.getLength()];
				arrays.PodcastMedia = new String[itemLst.getLength()];
				arrays.PodcastDate = new String[itemLst.getLength()];
				arrays.PodcastCategory = new String[itemLst.getLength()];
				arrays.PodcastMonth = new String[itemLst.getLength()];
				arrays.PodcastDayDate = new String[itemLst.getLength()];
				arrays.PodcastAuthor = new String[itemLst.getLength()];

				for (int i = 0; i < itemLst.getLength(); i++) {
					Node item = itemLst.item(i);
					if (item.getNodeType() == Node.ELEMENT_NODE) {
						Element ielem = (Element) item;
						// getElementsByTagName searches all descendants of the item, and only the
						// first match of each tag is read.
						NodeList title = ielem.getElementsByTagName("title");
						NodeList link = ielem.getElementsByTagName("link");
						String FEEDURL = url.toString();
						
						NodeList content;
						NodeList imgcontent;
						NodeList author;
						NodeList description;
						
						System.out.println("-------------------Fileurl" + FEEDURL + "Filenamer" +filename );
						
						// These feeds carry the full post in content:encoded
						if (FEEDURL.equals("http://www.blog-one.example/feed") || 
				    			FEEDURL.equals("http://blog-two.example/feed/") || 
				    			FEEDURL.equals("http://blog-three.example/feed/") || 
				    			FEEDURL.equals("http://blog-four.example/feed/") ||
				    			FEEDURL.equals("http://blog-five.example/feed/") ||
				    			FEEDURL.equals("http://blog-six.example/feed/") ||
				    			FEEDURL.equals("http://www.blog-seven.example/feed/")
				    			
				    			)
						{
							// The factory is not namespace aware by default, so "content:encoded"
							// is matched literally by its prefixed tag name.
							content = ielem.getElementsByTagName("content:encoded");
						    imgcontent = ielem.getElementsByTagName("content:encoded");
						    author = ielem.getElementsByTagName("author");
						    description = ielem.getElementsByTagName("description");
						
						}
						else 
						{
						  // Other feeds use description for both content and image content.
						  content = ielem.getElementsByTagName("description");
						  imgcontent = ielem.getElementsByTagName("description");
						  author = ielem.getElementsByTagName("author");
						  description = ielem.getElementsByTagName("description");
						}
						  
						NodeList date = ielem.getElementsByTagName("pubDate");
						NodeList category = ielem
								.getElementsByTagName("category");
						
						try {
						// Each field is the first child node's value of the first matching
						// element; a missing tag or an empty element makes an item(0) return null,
						// so the NullPointerException stores "n.a.". For example, <category/>
						// gives "n.a." and <category>News</category> gives "News".
						arrays.PodcastCategory[i] = category.item(0)
								.getChildNodes().item(0).getNodeValue();
						} 
						catch (NullPointerException e) {
							arrays.PodcastCategory[i] = "n.a.";
						}
						try {
						    arrays.PodcastAuthor[i] = author.item(0)
								.getChildNodes().item(0).getNodeValue();
						} 
						catch (NullPointerException e) {
							arrays.PodcastAuthor[i] = "n.a.";
						}
						
						//Ha egy rosszul dokumentált rss van
						if (FEEDURL.equals("http://www.blog-one.example/feed"))
						{
							
							 // These overrides run after the author extraction, so for the listed
							 // feeds they replace any author read from the feed.
							 arrays.PodcastAuthor[i] = "Blog One";
						}
						// Both the www and the bare host spelling of this feed get the same
						// author.
						if (FEEDURL.equals("http://www.blog-two.example/feed/") || FEEDURL.equals("http://blog-two.example/feed/"))
						{
							 arrays.PodcastAuthor[i] = "Blog Two";
						}
						
						if (FEEDURL.equals("http://blog-three.example/feed/"))
						{
							 arrays.PodcastAuthor[i] = "Blog Three";
						}
						
						if (FEEDURL.equals("http://blog-four.example/feed/"))
						{
							 arrays.PodcastAuthor[i] = "Blog Four";
						}
						
						
						if (FEEDURL.equals("http://blog-five.example/feed/"))
						{
							 arrays.PodcastAuthor[i] = "Blog Five";
						}
						
						if (FEEDURL.equals("http://www.blog-seven.example/feed/"))
						{
							 arrays.PodcastAuthor[i] = "Blog Seven";
						}

						try {
						arrays.PodcastTitle[i] = title.item(0).getChildNodes()
								.item(0).getNodeValue();
						} catch (NullPointerException e) {
							arrays.PodcastTitle[i] = "n.a.";
						}
						try {
						arrays.PodcastURL[i] = link.item(0).getChildNodes()
								.item(0).getNodeValue();
						} catch (NullPointerException e) {
							arrays.PodcastURL[i] = "n.a.";
						}
						
						try {
									arrays.PodcastContent[i] = content.item(0).getChildNodes()
											.item(0).getNodeValue();
					} catch (NullPointerException e) {
									arrays.PodcastContent[i] = "n.a.";
						   }
						// A missing tag or an empty element is stored as "n.a." here too.
						try {
						arrays.PodcastImgContent[i] = imgcontent.item(0).getChildNodes()
									.item(0).getNodeValue();
						} catch (NullPointerException e) {
							arrays.PodcastImgContent[i] = "n.a.";
						}
						
						try {
						arrays.PodcastDate[i] = date.item(0).getChildNodes()
								.item(0).getNodeValue();
						
						// Month and DayDate receive the same full pubDate text as PodcastDate.
						arrays.PodcastMonth[i] = date.item(0).getChildNodes()
								.item(0).getNodeValue();
						arrays.PodcastDayDate[i] = date.item(0).getChildNodes()
								.item(0).getNodeValue();
						} catch (NullPointerException e) {
							// A missing or empty pubDate sets all three date fields to "n.a."
							// together.
							arrays.PodcastDate[i] = "n.a.";
							arrays.PodcastMonth[i] = "n.a.";
							arrays.PodcastDayDate[i] = "n.a.";
						}

						
					} else {
						if (conn.getResponseCode() != HttpURLConnection.HTTP_OK){
							System.out.print("BAJ VAN");
						}						

					}
				}// end of for
			}

		} catch (MalformedURLException e) {
			// Errors are only printed; the caller gets no signal, and arrays already reallocated
			// can stay partly filled.
			e.printStackTrace();
		} catch (DOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				// Runs after success and after every caught exception alike.
				conn.disconnect();
			}
		}

	}

}
