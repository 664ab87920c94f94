/*
 * Plain product record filled by the product parsers: names, image and page links, description
 * HTML, downloads and parameters, plus an attached View.
 */
package com.garlador.productcenter.xml;

import android.view.View;

import com.garlador.productcenter.entity.ResumeFile;

import java.util.List;

/**
 * 文档树中"产品'对象
 * 
 * @see DocumentTreePullPaser
 * 
 */
public class Product {
	public String serieName;
	public String name;
	public String garladorCode;
	public String mainImg;
	public String url;
	public String htmlStr;
	public List<ResumeFile> resumeFiles;
	public List<KeyValue> params;
	public View view;
	public String shareUrl;
}
