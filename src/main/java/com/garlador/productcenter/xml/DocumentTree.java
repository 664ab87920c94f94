/*
 * Holds the parsed series, products and download files of a document tree and answers lookups over
 * them. The name finders compare stored serie and product names with FileUtils.getFileName applied
 * to the caller's strings, and findResumeFile matches by URL and serie name. getFileUrls with
 * converCondition turns the file list into the body of an SQL IN clause, and closeOtherSeries
 * collapses expanded series by clicking their views.
 */
package com.garlador.productcenter.xml;

import android.view.View;

import com.garlador.productcenter.R;
import com.garlador.productcenter.entity.ResumeFile;
import com.garlador.productcenter.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentTree {
	static final String TAG = "DocumentTree";
	
	public List<Serie> series;
	public List<Product> products;
	public List<ResumeFile> resumeFiles;
	
	
	public List<Serie> getSeries() {
		return series;
	}
	public void setSeries(List<Serie> series) {
		this.series = series;
	}
	public List<Product> getProducts() {
		return products;
	}
	public void setProducts(List<Product> products) {
		this.products = products;
	}
	public List<ResumeFile> getResumeFiles() {
		return resumeFiles;
	}
	public void setResumeFiles(List<ResumeFile> resumeFiles) {
		this.resumeFiles = resumeFiles;
	}
	/**
	 * 搜索某个系列的所有产品
	 * @param serie 系列
	 * @return 产品列表
	 */
	public List<Product> findProducts(String serie) {
		// An empty list, never null, is returned when serie or the product list is missing.
		List<Product> results = new ArrayList<Product>();
		if (serie == null || products == null)
			return results;
		
		serie = FileUtils.getFileName(serie);
		for (Product p : products){
			// Matching is exact and case-sensitive; products with a null serieName never match.
			if (serie.equals(p.serieName)) {
				results.add(p);
			}
		}
		
		return results;
	}
	
	/**
	 * 搜索某个系列某个产品的说明书包
	 * @param serie
	 * @param product
	 * @return
	 */
	public List<ResumeFile> findResumeFiles(String serie,String product) {
		List<ResumeFile> results = new ArrayList<ResumeFile>();
		if (serie == null || product == null || resumeFiles == null)
			return results;
		
		serie = FileUtils.getFileName(serie);
		product = FileUtils.getFileName(product);
		
		for (int i = 0; i < resumeFiles.size(); i++) {
			ResumeFile r=resumeFiles.get(i);
			if (serie.equals(r.serieName) && product.equals(r.productName)) {
				results.add(r);
			}
		}
		return results;
	}
	
	/**
	 * 查询文档树下载列表中下是否包含该资料
	 * @param rf		要查询的文件资料对象
	 * @return		查询结果集
	 */
	public List<ResumeFile> findResumeFile(ResumeFile rf) {
		
		// Unlike the other finders this returns null for a null argument, and it needs resumeFiles
		// and each entry's fileUrl and serie name to be set.
		if (rf == null)
			return null;

		List<ResumeFile> results = new ArrayList<ResumeFile>();
		for (ResumeFile r : resumeFiles) {
			if (r.fileUrl.equals(rf.fileUrl) && r.getSerieName().equals(rf.getSerieName()))
				results.add(r);
		}
		return results;
	}
	
	/**
	 * 关闭其它系列（除当前系列外）展开的产品列表
	 */
	public void closeOtherSeries(Serie exceptSerie) {
		// series must be set before calling.
		for (Serie serie : series) {
			View seriesView = serie.view;
			if (seriesView == null)
				continue;
			
			// A series counts as expanded when its childLine view is visible; clicking its
			// clickArea leaves the collapse to that view's own click handling, and exceptSerie is
			// not touched.
			if (!serie.equals(exceptSerie)) {
				View seriesLine = seriesView.findViewById(R.id.childLine);
				View seriesClickArea = seriesView.findViewById(R.id.clickArea);
				if(seriesClickArea != null && seriesLine != null && seriesLine.getVisibility() == View.VISIBLE)
					seriesClickArea.performClick();
			}
		}
	}
	
	/**
	 * 获取文档树下所有文件资料url列表
	 * @return
	 */
	public String[] getFileUrls() {
		List<String> result = new ArrayList<String>();
		for (ResumeFile r: resumeFiles) {
			result.add(r.fileUrl);
		}
		// One URL per file in list order, duplicates included.
		return result.toArray(new String[result.size()]);
	}
	
	/**
	 * 将urls转换成sql搜索条件格式返回'url1','url2',...'urln'(用于数据库搜索)
	 * @param urls
	 * @return
	 */
	public static String converCondition(String[] urls) {
		
		// Builds an SQL IN-list body, quoting each URL and doubling inner quotes: {"a","b'c"}
		// gives 'a','b''c'. Null or an empty array gives "", and a null element
		// becomes 'null'.
		if (urls == null || urls.length == 0)
			return "";
		
		// 单引号转义，避免拼接出错误的sql
		if (urls.length == 1)
			return "'"+String.valueOf(urls[0]).replace("'", "''")+"'";
		
		// With two or more URLs each later element is prefixed by ',' which closes the previous
		// quote, and the last quote is added after the loop, so {"a","b"} gives 'a','b'.
		String result="";
		for (int i=0; i < urls.length; i++) {
			if (i==0)
				result = result + "'"+String.valueOf(urls[i]).replace("'", "''");
			else
				result = result + "','"+String.valueOf(urls[i]).replace("'", "''");
		}
		
		return result + "'";
	}
	
}
