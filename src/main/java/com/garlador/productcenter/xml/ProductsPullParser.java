/*
 * Parses a product list XML into Product objects, one for each product element, reading the name,
 * image and address children. The products end tag stops reading early, and an exception also
 * stops it while keeping the products already completed. The File overload opens the file, parses
 * it and closes the stream.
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

/**
 * 产品数据解析器
 *
 */
public class ProductsPullParser {

    static final String TAG = "ProductPullParser";

    /**
     * Returns as soon as the products end tag is reached, and anything after it is ignored. The
     * keyword element fills garladorCode.
     */
    public static List<Product> parse(InputStream xmlStream) {
        List<Product> products = new ArrayList<Product>();
        XmlPullParser parser = Xml.newPullParser();

        try {
            parser.setInput(xmlStream, "UTF-8");

            int eventType = parser.getEventType();
            Product product = null;
            
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // A product start tag creates the entry, and the child tags that follow
                        // must sit inside it.
                        if ("product".equals(parser.getName())) {
                            product = new Product();
                        } else if ("product_name".equals(parser.getName())) {
                            product.name = parser.nextText();
                        } else if ("keyword".equals(parser.getName())) {
                            product.garladorCode = parser.nextText();
                        } else if ("image".equals(parser.getName())) {
                            product.mainImg = parser.nextText();
                        } else if ("address".equals(parser.getName())) {
                        	product.url = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("product".equals(parser.getName())) {
                            // Each product end tag adds the current object; leaf elements read
                            // with nextText never reach this case, because nextText leaves the
                            // parser on their end tag.
                            products.add(product);
                        } else if ("products".equals(parser.getName())){
                        	//产品列表结束
                        	return products;
                        }
                        break;

                }

                // next() moves past the handled event, including the end tag left behind by
                // nextText.
                eventType = parser.next();                
            }
        } catch (Exception e) {
        }
        
        return products;
    }
    
	/**
	 * Returns null rather than an empty list when the file cannot be opened. The stream is closed
	 * once parsing ends.
	 */
	public static List<Product> parse(File file){
		InputStream resumeIndexStream;
		try {
			resumeIndexStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		
		// The stream is closed whether parsing ended at the products end tag, at document end or
		// on a caught exception.
		List<Product> products = parse(resumeIndexStream);
		FileUtils.closeInputStream(resumeIndexStream);
		return products;
	}
}
