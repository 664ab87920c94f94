/*
 * Carries the outcome of a network resource request. setUrl derives name from the text after the
 * last "/" of the URL; with no "/", the whole URL is used.
 */
package com.garlador.productcenter.net;

import com.garlador.productcenter.utils.FileUtils;

import java.io.InputStream;

public class NetResourceInfo {
	public int statuCode = 0;
	public Long length = -1l;
	public String name = null;
	public String eTag = null;
	public String message = null;
	public String url = null;
	
	public InputStream in = null;

	public void setUrl(String url) {
		this.url = url;
		if (url != null) {
			name = url.substring(url.lastIndexOf("/") + 1);
			name = FileUtils.getFileName(name);
		}

	}
}
