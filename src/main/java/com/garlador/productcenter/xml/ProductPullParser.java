/*
 * Parses a single product's detail XML into one Product. The Product is created at the
 * start-document event and scalar tags fill it directly. Download entries and parameter pairs are
 * gathered into lists that are attached when the download and para end tags close, and the series
 * name read earlier is copied onto each download entry as it starts. Failures are swallowed and
 * the partly filled Product is returned; the File overload returns null when the file cannot be
 * opened.
 */
package com.garlador.productcenter.xml;

import android.util.Log;
import android.util.Xml;

import com.garlador.productcenter.entity.ResumeFile;
import com.garlador.productcenter.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 产品数据解析器
 * 
 */
public class ProductPullParser {

	static final String TAG = "ProductPullParser";

	public static Product parse(InputStream xmlStream) {
		XmlPullParser parser = Xml.newPullParser();
		String serieName = null;
		Product product = null;

		try {
			parser.setInput(xmlStream, "UTF-8");

			int eventType = parser.getEventType();
			List<ResumeFile> resumeFiles = null;
			ResumeFile resumeFile = null;
			List<KeyValue> params = null;
			KeyValue param = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// START_DOCUMENT is the parser's first event, so the Product exists before any
					// tag is handled; if setInput fails first, null is returned.
					product = new Product();
					break;

				case XmlPullParser.START_TAG:
					if ("product_name".equals(parser.getName())) {
						String productName = parser.nextText();
						product.name = productName;
					} else if ("shareurl".equals(parser.getName())) {
						String productShareUrl = parser.nextText();
						product.shareUrl = productShareUrl;
					} else if ("product_image".equals(parser.getName())) {
						product.mainImg = parser.nextText();

					} else if ("desc".equals(parser.getName())) {
						product.htmlStr = parser.nextText();

					} else if ("download".equals(parser.getName())) {
						// 下载内容
						resumeFiles = new ArrayList<ResumeFile>();

					} else if ("series_name".equals(parser.getName())) {
						// 系列
						serieName = parser.nextText();

					} else if ("download_name".equals(parser.getName())) {
						// 包名
						parser.nextText();

					} else if ("download_brief".equals(parser.getName())) {
						// 包描述
					} else if ("download_item".equals(parser.getName())) {
						// 下载内容
						resumeFile = new ResumeFile();
						// series_name must come before download_item, or the entry's serie name is
						// null.
						resumeFile.setSerieName(serieName);

					} else if ("download_type".equals(parser.getName())) {
						// 资料类型
						String downloadType = parser.nextText();
						Log.d(TAG, "download_type:" + downloadType);
						// Labels map to fileType codes 0-3, 5 and 6; an unmatched label leaves
						// fileType as ResumeFile initialises it, and the end-tag check below
						// compares that value against 0.
						if ("接线图".equals(downloadType)) {
							resumeFile.fileType = 0;
						} else if ("英文说明书".equals(downloadType)) {
							resumeFile.fileType = 1;
						} else if ("中文说明书".equals(downloadType)) {
							resumeFile.fileType = 2;
						} else if ("测试软件".equals(downloadType)) {
							resumeFile.fileType = 3;
						} else if ("中文方案".equals(downloadType)) {
							resumeFile.fileType = 5;
						} else if ("英文方案".equals(downloadType)) {
							resumeFile.fileType = 6;
						}

					} else if ("download_size".equals(parser.getName())) {
						// 资料大小
						String downloadSizeStr = parser.nextText();
						resumeFile.downloadSize = downloadSizeStr;

					} else if ("download_address".equals(parser.getName())) {
						// 资料下载地址
						String downloadAddress = parser.nextText();
						resumeFile.fileUrl = downloadAddress;

					} else if ("para".equals(parser.getName())) {
						// 参数列表
						params = new ArrayList<KeyValue>();

					} else if ("para_item".equals(parser.getName())) {
						// 参数项
						param = new KeyValue();

					} else if ("para_name".equals(parser.getName())) {

						String productKey = parser.nextText();
						param.key = productKey;

					} else if ("para_value".equals(parser.getName())) {

						String productValue = parser.nextText();
						param.value = productValue;

					}
					break;

				case XmlPullParser.END_TAG:
					// An entry is kept only with a URL and a non-negative fileType. It goes into
					// the list made at the download start tag, so download_item must sit inside
					// download.
					if ("download_item".equals(parser.getName())
							&& resumeFile.fileUrl != null
							&& resumeFile.fileType >= 0)
						resumeFiles.add(resumeFile);

					else if ("download".equals(parser.getName())) {
						// The list is attached only at the download end tag, so a document cut off
						// before it leaves resumeFiles null.
						product.resumeFiles = resumeFiles;

					} else if ("para_item".equals(parser.getName())) {

						// param is added by reference; a new one is made only at the next
						// para_item start.
						params.add(param);

					} else if ("para".equals(parser.getName())) {

						product.params = params;

					}

					break;

				case XmlPullParser.TEXT:
					break;
				}
				eventType = parser.next();
			}

		} catch (Exception e) {
		}

		return product;
	}

	public static Product parse(File file) {
		InputStream resumeIndexStream;
		try {
			resumeIndexStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}

		// The stream is closed after any parse outcome, since parse(InputStream) catches
		// Exception.
		Product product = parse(resumeIndexStream);
		FileUtils.closeInputStream(resumeIndexStream);
		return product;
	}
}
