/*
 * Holds message codes and Bundle keys for reporting update-check results to a UI handler, adding
 * no behaviour to Handler.
 */
package com.garlador.productcenter.service;

import android.os.Handler;

public class UpdateHandler extends Handler {

	//客户端(UI端)收到的消息
	/**有新资源*/
	public static final int WHAT_HAS_NEW = 0x0;
	/**没有新资源*/
	public static final int WHAT_HAS_NO_NEW = 0x1;
	/**已是最新资源*/
	public static final int WHAT_HAS_DOWN = 0x2;
	/**重新开始*/
	public static final int WHAT_RESET = 0x3;
	/**版本名*/
	public static final String VSN = "version";
	/**版本说明*/
	public static final String COMM_CN = "commentCN";
	/**版本说明EN*/
	public static final String COMM_EN = "commentEN";
	
	
}
