/*
 * Parses catalogue XML into Catelogue objects whose catalogue data lives in an attached ResumeFile
 * rather than in the Catelogue's own title and url. An item start tag creates both objects and the
 * child tags fill the ResumeFile. The item end tag gives that file serie name Catelogue and
 * fileType 4, links it, and adds the Catelogue to the list. Exceptions end parsing silently,
 * returning the items finished before.
 */
package com.garlador.productcenter.xml;

import android.util.Log;
import android.util.Xml;

import com.garlador.productcenter.entity.ResumeFile;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 目录数据解析器
 *
 */
public class CateloguePullParser {

    static final String TAG = "CateloguePullParser";

    public static ArrayList<Catelogue> parse(InputStream xmlStream) {
    	ArrayList<Catelogue> catelogues = new ArrayList<Catelogue>();
        XmlPullParser parser = Xml.newPullParser();

        try {
            parser.setInput(xmlStream, "UTF-8");

            int eventType = parser.getEventType();
            Catelogue catelogue = null;
            ResumeFile resumeFile = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                	
                    case XmlPullParser.START_TAG:
                    	
                        // The title is stored as productName and the image address as fileUrl on
                        // the ResumeFile, so the Catelogue's own title and url keep their
                        // defaults.
                        if ("item".equals(parser.getName())) {
                        	//新目录
                        	resumeFile = new ResumeFile();
                        	catelogue = new Catelogue();
                        } else if ("catalogue_title".equals(parser.getName())) {
                        	//目录名
                        	resumeFile.productName = parser.nextText();
							Log.d(TAG, resumeFile.productName);
                        }  else if ("catalogue_img".equals(parser.getName())) {
                        	//目录地址
                        	resumeFile.fileUrl = parser.nextText();
							Log.d(TAG, resumeFile.fileUrl);
						}else if ("download_size".equals(parser.getName())) {
                        	//目录大小
                        	String downloadSizeStr = parser.nextText();
                        	// The size is kept as raw text, with no numeric parsing.
                        	resumeFile.downloadSize = downloadSizeStr;
							Log.d(TAG, resumeFile.downloadSize);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                    	

                        if ("item".equals(parser.getName())) {
                        	resumeFile.setSerieName("Catelogue");
                        	// 目录类型
                        	resumeFile.fileType = 4;
                        	catelogue.setResumeFiles(resumeFile);
                        	catelogues.add(catelogue);
                        }
                        break;

                }

                eventType = parser.next();
            }
        } catch (Exception e) {
        }

        return catelogues;
    }

}
