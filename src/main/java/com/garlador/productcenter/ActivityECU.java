package com.garlador.productcenter;

/**
 * 故障代码: the fault code page given under "url", shown like every other web page.
 */
public class ActivityECU extends ActivityWebView {
}
