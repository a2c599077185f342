package com.zalvezo.diy;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parses the cached feed text, the "RSS" file that main's download wrote with every
 * content:encoded renamed to description, into the same arrays that rssparser fills.
 */
public class offrssparser {

	public static void parse(String rss) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities from the cached feed
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(new StringReader(rss)));
			doc.getDocumentElement().normalize();

			NodeList itemLst = doc.getElementsByTagName("item");

			// Sized to the item count, so index i refers to the same item in each array.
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
					// A missing tag or an empty element is stored as "n.a.", as in rssparser.
					arrays.PodcastCategory[i] = textOrNa(ielem, "category");
					arrays.PodcastAuthor[i] = textOrNa(ielem, "author");
					arrays.PodcastTitle[i] = textOrNa(ielem, "title");
					arrays.PodcastURL[i] = textOrNa(ielem, "link");
					String description = textOrNa(ielem, "description");
					arrays.PodcastContent[i] = description;
					arrays.PodcastImgContent[i] = description;
					String pubDate = textOrNa(ielem, "pubDate");
					arrays.PodcastDate[i] = pubDate;
					arrays.PodcastMonth[i] = pubDate;
					arrays.PodcastDayDate[i] = pubDate;
				}
			}
		} catch (DOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}

	private static String text(Element ielem, String tag) {
		return ielem.getElementsByTagName(tag).item(0).getChildNodes().item(0).getNodeValue();
	}

	private static String textOrNa(Element ielem, String tag) {
		try {
			return text(ielem, tag);
		} catch (NullPointerException e) {
			return "n.a.";
		}
	}
}
