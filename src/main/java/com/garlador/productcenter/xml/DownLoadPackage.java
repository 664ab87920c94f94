/*
 * Groups a download package's name, brief text and key-value entries.
 */
package com.garlador.productcenter.xml;

import java.util.List;

/**
 * 产品资料下载包
 * 
 */
public class DownLoadPackage {
	public String downLoadName;
	public String downLoadBrief;
	public List<KeyValue> downLoadItems;
}
