/*
 * Builds a DocumentTree from catalog XML, tracking the current series, product and download entry
 * as nested start tags arrive and adding each to its list when its end tag closes. The lists are
 * attached to the tree before parsing, so a tree returned after an exception still holds what was
 * completed. Each download entry takes the names of its enclosing product and series, and each
 * product takes its series name; DocumentTree's name lookups compare against these. The File
 * overload opens the file, parses it and closes the stream.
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
 * 文档树对象解析器
 *@see Product
 */
public class DocumentTreePullPaser {

    static final String TAG = "DocumentTreePullPaser";

    public static DocumentTree parse(InputStream xmlStream) {
    	
    	DocumentTree documentTree = new DocumentTree();
    	List<Serie> serieList = new ArrayList<Serie>();
    	List<Product> productList = new ArrayList<Product>();
    	List<ResumeFile> fileList = new ArrayList<ResumeFile>();
    	
    	// Attaching the empty lists first means callers always get non-null lists, even when
    	// parsing fails at once.
    	documentTree.products = productList;
    	documentTree.series = serieList;
    	documentTree.resumeFiles = fileList;
    	
    	XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(xmlStream, "UTF-8");

            int eventType = parser.getEventType();


            Serie serie = null;//系列
            Product product = null;//产品
            ResumeFile resume = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                	
                	//开始解析
                    case XmlPullParser.START_TAG:
                    	// Elements are matched by name alone. The exception is garlador_code,
                    	// where depth decides the target.
                    	if ("series".equals(parser.getName())) {
                    		/**系列信息*/
                    		serie = new Serie();
                    	
                    	}else if ("series_name".equals(parser.getName())) {
                    		// Needs an enclosing series start tag; otherwise serie is null and the
                    		// NullPointerException ends parsing through the catch.
                    		String serieName = parser.nextText();
                    		serie.setName(serieName);
                    	
                    	}else if ("item".equals(parser.getName())) {
                    		/**单个产品信息*/
                    		product = new Product();
                    		
                    	}else if ("product_name".equals(parser.getName())) {
                    		String productName = parser.nextText();
                    		product.name = productName;
                    		
                    	}else if ("image".equals(parser.getName())) {
                    		String productImageUrl = parser.nextText();
                    		product.mainImg=productImageUrl;
                    	
                    	}else if ("address".equals(parser.getName())) {
                    		String productAddress = parser.nextText();
                    		product.url=productAddress;
                    	
                    	}else if ("garlador_code".equals(parser.getName())
                    			 &&(parser.getDepth()==4)) {
                    		/**产品编码*/
                    		String productGarladorCode = parser.nextText();
                    		// Depths 4 and 5 separate the product's own code from a download
                    		// entry's code, which sits one level deeper; a garlador_code at any
                    		// other depth is ignored.
                    		product.garladorCode=productGarladorCode;
                    	
                    	}else if ("download_item".equals(parser.getName())) {
                    		/**说明书资料信息*/
                    		resume = new ResumeFile();
                    		
                    	}else if ("garlador_code".equals(parser.getName())
                    			 &&(parser.getDepth()==5)) {
                    		/**说明书编码*/
                    		String resumeSmartCode = parser.nextText();
                    		resume.garladorCode = resumeSmartCode;
                    	
                    	}else if ("download_type".equals(parser.getName())) {
                    		//资料类型
                    		String downloadType = parser.nextText();
                    		if("接线图".equals(downloadType)){
                    			// Known type labels map to fileType codes 0-3, 5 and 6; an unknown
                    			// label leaves fileType at the value ResumeFile starts with.
                    			resume.fileType = 0;
                    		}else if("英文说明书".equals(downloadType)){
                    			resume.fileType = 1;
                    		}else if("中文说明书".equals(downloadType)){
                    			resume.fileType = 2;
                    		}else if("测试软件".equals(downloadType)){
                    			resume.fileType = 3;
                    		}else if("中文方案".equals(downloadType)){
                    			resume.fileType = 5;
                    		}else if("英文方案".equals(downloadType)){
                    			resume.fileType = 6;
                    		}
                    		
                    	}else if ("download_size".equals(parser.getName())) {
                    		//资料大小
                    		String downloadSizeStr = parser.nextText();
                    		resume.downloadSize = downloadSizeStr;
                    		
                    	}else if ("download_address".equals(parser.getName())) {
                    		//资料下载地址
                    		String downloadAddress = parser.nextText();
                    		resume.fileUrl = downloadAddress;
                    	}
                        break;
                      //完成一个解析后结束标签
                    case XmlPullParser.END_TAG:
                    	// nextText leaves the parser on a leaf element's end tag and the next()
                    	// below steps past it, so only container end tags such as download_item,
                    	// item and series reach this case.
                    	if ("download_item".equals(parser.getName())) {
                    		// Names come from the enclosing product and series, so download_item
                    		// must sit inside both, and product_name must come before the download
                    		// entries for its name to be copied.
                    		resume.setProductName(product.name);
                    		resume.setSerieName(serie.name);
                    		fileList.add(resume);
                    		Log.d("DocumentTreePullPaser", "xml中提取到文件"+resume.serieName+"\\"+resume.productName+"\\"+resume.fileUrl);
                    		// The entry now lives only in fileList; the next download_item start
                    		// makes a fresh one.
                    		resume=null;
                    	}else if ("item".equals(parser.getName())) {
                    		// Products record their series name so findProducts can filter on it.
                    		product.serieName = serie.name;
                    		productList.add(product);
                    		product = null;
                    	}else if ("series".equals(parser.getName())) {
                    		// A series is listed after all its products, and the only value set on
                    		// it here is its name.
                    		serieList.add(serie);
                    		serie = null;
                    	}
                    	break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
           // The error is printed and the partly filled tree is still returned.
           e.printStackTrace();
        }
    
        return documentTree;
    }
    
	/**
	 * Returns null when the file cannot be opened. The opened stream is closed after parsing.
	 */
	public static DocumentTree parse(File file){
			InputStream resumeIndexStream;
			try {
				resumeIndexStream = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			}
			
			// parse(InputStream) catches Exception internally, so the close below is reached even
			// when parsing throws.
			DocumentTree tree = parse(resumeIndexStream);
			FileUtils.closeInputStream(resumeIndexStream);
			return tree;
		}
}
