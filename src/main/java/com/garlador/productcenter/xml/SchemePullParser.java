/*
 * Reads scheme XML into Scheme objects, starting one on each item tag, filling its title and
 * description, and adding it to the list at the item end tag. Image links are extracted right
 * after scheme_desc is read. Any exception halts parsing and returns the schemes completed before
 * it.
 */
package com.garlador.productcenter.xml;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 方案数据解析器 
 *
 */
public class SchemePullParser {

    static final String TAG = "SchemePullParser";

    public static ArrayList<Scheme> parse(InputStream xmlStream) {
        ArrayList<Scheme> schemes = new ArrayList<Scheme>();
        XmlPullParser parser = Xml.newPullParser();

        try {
            parser.setInput(xmlStream, "UTF-8");

            int eventType = parser.getEventType();
            Scheme scheme = null;
            
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Child tags write into the current scheme, so they must appear inside an
                        // item.
                        if ("item".equals(parser.getName())) {
                            scheme = new Scheme();
                        } else if ("scheme_title".equals(parser.getName())) {
                        	scheme.title = parser.nextText();
                        } else if ("scheme_desc".equals(parser.getName())) {
                        	scheme.desc = parser.nextText();
                        	//方案描述--提取所有图片链接
                        	scheme.getUrls();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("item".equals(parser.getName())) {
                        	schemes.add(scheme);
                        } else if ("scheme_desc".equals(parser.getName())){
                        	//方案描述--提取所有图片链接
                        	scheme.getUrls();
                        }
                        break;

                }

                // nextText leaves the parser on the element's end tag, and this next() moves
                // beyond it.
                eventType = parser.next();                
            }
        } catch (Exception e) {
        }
        
        return schemes;
    }
}
