/*
 * Parses a UTF-8 update XML into a map of VersionInfo keyed by version string. The latest-release
 * tags (latestVsnCode, latestVsn, loc, latestDate, latestCommentCN, latestCommentEN) fill one
 * object, which is stored under the fixed key "latestVsn" when update closes. Each version element
 * becomes its own entry, keyed by its vsn text. The File overload opens the file, delegates to the
 * stream overload and closes the stream.
 */
package com.garlador.productcenter.xml;

import android.util.Log;
import android.util.Xml;

import com.garlador.productcenter.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class VersionInfoPullParser {
	static final String TAG = "VersionInfoPullParser";

	public static HashMap<String, VersionInfo> parse(InputStream stream) {
		// The map is created first, so parsing a stream returns an empty map rather than null on
		// early failure.
		HashMap<String, VersionInfo> map = new HashMap<>();
		VersionInfo latestVsn = null;
		VersionInfo versionInfo = null;

		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(stream, "UTF-8");
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					latestVsn = new VersionInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("latestVsnCode".equals(parser.getName())) {
						// Non-numeric text makes parseInt throw NumberFormatException, which ends
						// parsing in the catch below.
						latestVsn.vsnCode = Integer.parseInt(parser.nextText());
					} else if ("latestVsn".equals(parser.getName())) {
						latestVsn.vsn = parser.nextText();
					} else if ("loc".equals(parser.getName())) {
						latestVsn.urlStr = parser.nextText();
					} else if ("latestDate".equals(parser.getName())) {
						latestVsn.dateStr = parser.nextText();
					} else if ("latestCommentCN".equals(parser.getName())) {
						latestVsn.commentCN = parser.nextText();
					} else if ("latestCommentEN".equals(parser.getName())) {
						latestVsn.commentEN = parser.nextText();
					} else if ("version".equals(parser.getName())) {
						// Each version element gets a new object, which the vsn to commentEN tags
						// then fill.
						versionInfo = new VersionInfo();
					} else if ("vsn".equals(parser.getName())) {
						versionInfo.vsn = parser.nextText();
					} else if ("vsnCode".equals(parser.getName())) {
						versionInfo.vsnCode = Integer.parseInt(parser.nextText());
					} else if ("date".equals(parser.getName())) {
						versionInfo.dateStr = parser.nextText();
					} else if ("commentCN".equals(parser.getName())) {
						versionInfo.commentCN = parser.nextText();
					} else if ("commentEN".equals(parser.getName())) {
						versionInfo.commentEN = parser.nextText();
					}
					break;
				case XmlPullParser.END_TAG:
					if ("version".equals(parser.getName())) {
						// A later version with the same vsn replaces the earlier entry in the map.
						map.put(versionInfo.vsn, versionInfo);
					} else if ("update".equals(parser.getName())) {
						// The latest-release data enters the map only when the closing update tag
						// is reached before any error.
						map.put("latestVsn", latestVsn);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			// Errors are logged, and whatever was stored so far is returned.
			Log.e("tag", e + "");
		}
		return map;
	}

	public static HashMap<String, VersionInfo> parse(File file) {
		FileInputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// Null here means the file could not be opened; the stream overload returns a map even
			// on a parse error.
			return null;
		}
		HashMap<String, VersionInfo> versions = parse(inputStream);
		FileUtils.closeInputStream(inputStream);
		return versions;
	}

}
