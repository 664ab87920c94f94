package com.garlador.productcenter.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求: 资源信息(状态码, ETag, 长度), 整个资源, 以及按范围请求的资源
 */
public class NetRequest {

	/**
	 * Connects to the url and fills statuCode, length, eTag and message; the body is not read.
	 * A failed connection gives statuCode 0 and the exception text as message.
	 */
	public static NetResourceInfo getNetResourceInfo(String url, int timeOut) {
		NetResourceInfo info = new NetResourceInfo();
		info.setUrl(url);
		HttpURLConnection conn = null;
		try {
			conn = open(url, timeOut);
			info.statuCode = conn.getResponseCode();
			info.message = conn.getResponseMessage();
			info.length = conn.getContentLengthLong();
			info.eTag = conn.getHeaderField("ETag");
		} catch (IOException e) {
			info.message = e.toString();
		} finally {
			if (conn != null) conn.disconnect();
		}
		return info;
	}

	/**
	 * Returns the body of the url, or null when the server does not answer 200.
	 */
	public static InputStream getNetResource(String url, int timeOut) {
		try {
			HttpURLConnection conn = open(url, timeOut);
			if (conn.getResponseCode() == 200) return conn.getInputStream();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Requests bytes start..end (both included); in holds the body and eTag the resource's tag.
	 * Returns null when the server gives neither 206 nor 200.
	 */
	public static NetResourceInfo getNetResourceRange(String url, long start, long end) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(server(url)).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
			int code = conn.getResponseCode();
			if (code != 206 && code != 200) {
				conn.disconnect();
				return null;
			}
			NetResourceInfo info = new NetResourceInfo();
			info.setUrl(url);
			info.statuCode = code;
			info.length = conn.getContentLengthLong();
			info.eTag = conn.getHeaderField("ETag");
			info.in = conn.getInputStream();
			return info;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The param* strings name the default server; the app's setting productcenter.server (as ApiConfig
	 * reads it) moves them to its address (the web pages the old screens load too).
	 */
	public static String server(String url) {
		String server = System.getProperty("productcenter.server");
		return server == null || !url.startsWith(DEFAULT_SERVER) ? url : server.replaceFirst("/*$", "/") + url.substring(DEFAULT_SERVER.length());
	}

	private static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";

	private static HttpURLConnection open(String url, int timeOut) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(server(url)).openConnection();
		conn.setConnectTimeout(timeOut * 1000);
		conn.setReadTimeout(timeOut * 1000);
		return conn;
	}
}
