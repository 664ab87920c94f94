/*
 * A mutable string pair, used by ProductPullParser for parameter names and values.
 */
package com.garlador.productcenter.xml;

/**
 * 键值对
 * 
 */
public class KeyValue {
	public String key;
	public String value;
}
