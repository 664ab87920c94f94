/*
 * Reads news XML into News objects. An item start tag begins an entry, the child elements fill it,
 * and the item end tag adds it to the returned list. Image links are extracted as soon as
 * news_desc is read. Any exception, for example add_time text that is not a long, stops parsing
 * and returns the entries finished so far.
 */
package com.garlador.productcenter.xml;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 新闻数据解析器
 *
 */
public class NewsPullParser {

    static final String TAG = "NewsPullParser";

    public static ArrayList<News> parse(InputStream xmlStream) {
        ArrayList<News> news = new ArrayList<News>();
        XmlPullParser parser = Xml.newPullParser();

        try {
            parser.setInput(xmlStream, "UTF-8");

            int eventType = parser.getEventType();
            News newNews = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Field tags write into the current newNews, so they must appear after an
                        // item has started.
                        if ("item".equals(parser.getName())) {
                            newNews = new News();
                        } else if ("news_title".equals(parser.getName())) {
                            newNews.title = parser.nextText();
                        }  else if ("news_img".equals(parser.getName())) {
                            newNews.news_img = parser.nextText();
                        }  else if ("shareurl".equals(parser.getName())) {
                            newNews.shareurl = parser.nextText();
                        } else if ("news_desc".equals(parser.getName())) {
                        	newNews.desc = parser.nextText();
                        	//资讯描述--提取所有图片链接
                        	newNews.getUrls();
                        } else if ("add_time".equals(parser.getName())) {
                            // Long.valueOf rejects blank or non-numeric text, which ends the whole
                            // parse.
                            newNews.dateTime = Long.valueOf(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("item".equals(parser.getName())) {
                            // The same object is added at each item end; a new one is made only at
                            // the next item start.
                            news.add(newNews);
                        } else if ("news_desc".equals(parser.getName())){
                        	//资讯描述--提取所有图片链接
                        	newNews.getUrls();
                        }
                        break;

                }

                eventType = parser.next();
            }
        } catch (Exception e) {
        }

        return news;
    }

}
