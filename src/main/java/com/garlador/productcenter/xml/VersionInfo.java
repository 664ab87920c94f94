/*
 * Plain holder for one version entry's fields as parsed from XML.
 */
package com.garlador.productcenter.xml;

import java.util.Date;

public class VersionInfo {
	public String vsn, urlStr, dateStr, commentCN, commentEN;
	public Date date;
	public int vsnCode;
}
