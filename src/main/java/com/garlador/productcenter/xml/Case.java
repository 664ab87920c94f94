/*
 * Holds one case entry filled by CasePullParser; getUrls pulls absolute image links out of the
 * HTML description into urls.
 */
package com.garlador.productcenter.xml;

import android.util.Log;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 案例对象
 *@see CasePullParser
 */
public class Case {

	public String title = "";
	public Long dateTime = 0L;
	public String strDate = null;
	public ArrayList<String> urls = new ArrayList<String>();//描述中的图片链接
	public String desc = "";
	public String project_img = "";
	public String shareurl = "";
	
	public void getUrls(){
		Pattern p_image;
		Matcher m_image;
	    String regEx_img = "<img.*?src\\s*=\\s*(['\\\"])\\s*((https*\\:\\/\\/).*?)\\s*\\1";  //图片链接地址
	    p_image = Pattern.compile(regEx_img);
	    m_image = p_image.matcher(desc);
	    while (m_image.find()) {
	      // 得到<img />数据
	      String str_img = m_image.toMatchResult().group(2);
            Log.d("html代码中的图片链接地址是:", str_img + "");
            this.urls.add(str_img);
	    }
	}
	
}
