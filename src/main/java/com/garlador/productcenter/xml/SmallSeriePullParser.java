/*
 * Parses a UTF-8 XML feed into a two-level SmallSerie list. Each item element becomes a top entry
 * named by item_name, and each product inside it becomes a child whose product_name, image and
 * address fill name, img and url. The File overload opens the file, delegates to the stream
 * overload and closes the stream.
 */
package com.garlador.productcenter.xml;

import android.util.Xml;

import com.garlador.productcenter.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SmallSeriePullParser {
	public static List<SmallSerie> parse(InputStream stream) {
		List<SmallSerie> list = null, subList = null;
		SmallSerie serie = null, subSerie = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(stream, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList<>();
					break;
				case XmlPullParser.START_TAG:
					if ("item".equals(parser.getName())) {
						serie = new SmallSerie();
						// A fresh child list for each item keeps the products of one item out of
						// the next.
						subList = new ArrayList<>();
					} else if ("item_name".equals(parser.getName())) {
						serie.name = parser.nextText();
					} else if ("product".equals(parser.getName())) {
						// Product fields read from the tags below go to this object until the next
						// product starts.
						subSerie = new SmallSerie();
					} else if ("product_name".equals(parser.getName())) {
						subSerie.name = parser.nextText();
					} else if ("image".equals(parser.getName())) {
						subSerie.img = parser.nextText();
					} else if ("address".equals(parser.getName())) {
						subSerie.url = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("item")) {
						// setItems also marks the entry as a folder, so every parsed item becomes
						// one, even without products.
						serie.setItems(subList);
						list.add(serie);
						serie = null;
					} else if ("product".equals(parser.getName())) {
						// A product joins its item's child list only when its closing tag is
						// reached.
						subList.add(subSerie);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static List<SmallSerie> parse(File file) {
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Returns null when the file cannot be opened, unlike the stream overload.
			return null;
		}
		List<SmallSerie> series = parse(inputStream);
		FileUtils.closeInputStream(inputStream);
		return series;
	}

}
