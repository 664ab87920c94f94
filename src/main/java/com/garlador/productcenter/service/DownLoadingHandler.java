/*
 * Defines the Bundle keys and message codes shared by the download service and its client over
 * Messengers. WHAT_2UI codes go from service to client and WHAT_2SERVER codes from client to
 * service; all sixteen values are distinct, so a handler can switch on msg.what without clashes.
 * KEY_FILE_ETAG holds the value fileUuid because the service stores the server eTag as the
 * record's uuid.
 */
package com.garlador.productcenter.service;

import android.os.Handler;

/**
 * Abstract, with only constants, so the service's anonymous handler and a client handler each
 * supply handleMessage while using these names unqualified.
 */
public abstract class DownLoadingHandler extends Handler{
	
	//共用的KEY
	/**ResumeFile对象*/
	public static final String KEY_RESUME_FILE = "resumeFile";
	/**ResumeFile的ID*/
	public static final String KEY_FILE_ID = "fileId";
	/**ResumeFile的等级*/
	public static final String KEY_FILE_INDEX = "fileIndex";
	/**ResumeFile的名称*/
	public static final String KEY_FILE_NAME = "fileName";
	/**ResumeFile的URL*/
	public static final String KEY_FILE_URL = "fileUrl";
	/**ResumeFile初始化信息*/
	public static final String KEY_FILE_FLAG = "fileFlag";
	/**ResumeFile的大小*/
	public static final String KEY_FILE_SIZE = "fileSize";
	/**ResumeFile已完成的大小*/
	public static final String KEY_FILE_COMPLETE_SIZE = "fileCompleteSize";
	/**ResumeFile的百分比*/
	public static final String KEY_FILE_PERCENTAGE = "filePercentage";
	/**ResumeFile的ETAG*/
	public static final String KEY_FILE_ETAG = "fileUuid";
	/**消息*/
	public static final String KEY_MESSAGE = "msg";
	
	//客户端(UI端)收到的消息
	/**服务器返回文件信息*/
	public static final int WHAT_2UI_GET_FILEINFO = 0x0;
	/**服务器返回文件信息*/
	public static final int WHAT_2UI_RETURN_FILE_INFO = 0x1;
	/**服务器端线程出错*/
	public static final int WHAT_2UI_THREAD_ERROR = 0x7;
	/**服务器端线程开始*/
	public static final int WHAT_2UI_THREAD_STARTED = 0x8;
	/**服务器端线程停止*/
	public static final int WHAT_2UI_THREAD_STOPED = 0x9;
	/**服务器端全部线程停止*/
	public static final int WHAT_2UI_STOP_ALL = 0xF;
	/**UI端显示TOAST消息*/
	public static final int WHAT_2UI_TOAST_MESSAGE = 0xB;
	/**UI端刷新下载进度*/
	public static final int WHAT_2UI_REFRESH_PROGRESS = 0x6;
	/**UI端重新下载*/
	public static final int WHAT_2UI_RESET_DOWNLOAD = 0xD;
	/**UI端增加任务消息*/
	public static final int WHAT_2UI_ADDTASK_MESSAGE = 0xC;
	
	//客服端(UI端)发出去的消息
	/**服务器端握手*/
	public static final int WHAT_2SERVER_HANDSHAKE = -10;
	/**增加任务*/
	public static final int WHAT_2SERVER_ADD_NEW = 0x3;
	/**重启任务*/
	public static final int WHAT_2SERVER_START = 0x4;
	/**停止任务*/
	public static final int WHAT_2SERVER_STOP = 0x5;
	/**停止所有任务*/
	public static final int WHAT_2SERVER_STOP_ALL = 0xE;
	/**服务器端获取刷新进度*/
	public static final int WHAT_2SERVER_GET_FILE_INFO = 0xA;

}
