/*
 * Streams case XML through a pull parser, creating a Case on each item start tag and filling it
 * from the child elements until the item end tag adds it to the returned list. One current Case is
 * shared across events, so field elements must appear inside an item. Any exception stops parsing
 * silently, and the list then holds only the items completed before it.
 */
package com.garlador.productcenter.xml;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 案例数据解析器
 *
 */
public class CasePullParser {

    static final String TAG = "CasePullParser";

    public static ArrayList<Case> parse(InputStream xmlStream) {
        ArrayList<Case> cases = new ArrayList<Case>();
        XmlPullParser parser = Xml.newPullParser();

        try {
            // The stream is decoded as UTF-8.
            parser.setInput(xmlStream, "UTF-8");

            int eventType = parser.getEventType();
            Case newCase = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                	
                    case XmlPullParser.START_TAG:
                    	
                        // nextText reads an element's text and leaves the parser on that element's
                        // end tag, which the next() at the bottom of the loop steps past. add_time
                        // must be a decimal long; any other text throws NumberFormatException and
                        // ends the whole parse.
                        if ("item".equals(parser.getName())) {
                        	//新案例
                            newCase = new Case();
                        } else if ("project_title".equals(parser.getName())) {
                        	//案例名
                            newCase.title = parser.nextText();
                        }  else if ("project_img".equals(parser.getName())) {
                        	//案例首页
                            newCase.project_img = parser.nextText();
                        }  else if ("shareurl".equals(parser.getName())) {
                        	//案例分享url
                            newCase.shareurl = parser.nextText();
                        } else if ("project_desc".equals(parser.getName())) {
                        	//案例描述
                        	newCase.desc = parser.nextText();
                        } else if ("add_time".equals(parser.getName())) {
                        	//案例时间
                            newCase.dateTime = Long.valueOf(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("item".equals(parser.getName())) {
                            // This adds the same object the fields were written into; the next
                            // item start replaces the reference rather than clearing it.
                            cases.add(newCase);
                        } else if ("project_desc".equals(parser.getName())){
                        	//案例描述--提取所有图片链接
                        	newCase.getUrls();
                        }
                        break;

                }

                eventType = parser.next();
            }
        } catch (Exception e) {
        }

        return cases;
    }

}
