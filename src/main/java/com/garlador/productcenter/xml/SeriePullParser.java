/*
 * Reads a UTF-8 XML feed with Android's pull parser and turns each item element into a Serie,
 * copying the text of its cat_name, app_img and address children. The stream overload does the
 * parsing, and the File overload opens the file, delegates to it and then closes the stream
 * through FileUtils.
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

public class SeriePullParser {
	public static List<Serie> parse(InputStream stream) {
		List<Serie> list = null;
		Serie serie = null;

		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(stream, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// The list exists only once START_DOCUMENT is seen, so a failure in setInput
					// or getEventType returns null.
					list = new ArrayList<>();
					break;
				case XmlPullParser.START_TAG:
					if ("item".equals(parser.getName())) {
						serie = new Serie();
					} else if ("cat_name".equals(parser.getName())) {
						// nextText leaves the parser on this element's end tag, and the following
						// next() steps past it.
						serie.setName(parser.nextText());
					} else if ("app_img".equals(parser.getName())) {
						serie.setImage(parser.nextText());
					} else if ("address".equals(parser.getName())) {
						serie.setAddress(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equals("item")) {
						// An item is stored only when its closing tag arrives; a half-read item is
						// never added.
						list.add(serie);
						serie = null;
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

	public static List<Serie> parse(File file) {
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		List<Serie> series = parse(inputStream);
		FileUtils.closeInputStream(inputStream);
		return series;
	}
}
