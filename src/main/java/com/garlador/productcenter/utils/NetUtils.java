package com.garlador.productcenter.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.garlador.productcenter.R;
import com.garlador.productcenter.net.NetRequest;
import com.garlador.productcenter.net.NetResourceInfo;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

/** 
* @ClassName: NetUtils 
* @Description: 网络访问工具类
*/

public class NetUtils {
	
	public static final String TAG = "NetUtils";
	/**
	  * @que 用于判断是否有网路连接
	  * @result int 返回 0：无网络  1：WIFI  2：移动网络
	 */	
	public static final int NET_NO = 0;
	public static final int NET_WIFI = 1;
	public static final int NET_MOBILE = 2;
	
	//获取网络连接类型
	public static int getNetType(Context context) {
		
		ConnectivityManager connMgr = (ConnectivityManager) 
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nw = connMgr.getActiveNetworkInfo();
		
		if(nw == null)
			return NET_NO;
		if("WIFI".equals(nw.getTypeName()))
			return NET_WIFI;
		return NET_MOBILE;
	}
	
	/**
	  * @brief 从url中获取文件名
	  * @param url
	  * @return String
	 */
	public static String getNameFromURL(String url) {
		
		if(url == null)
			return null;
		int index = url.lastIndexOf("/") + 1;
		String sName = url.substring(index);
		return FileUtils.getFileName(sName);
	}
	
	/**
	  * @brief 去除etag中的引号 /
	  * @return String
	 */
	public static String getSingleEtag(String eTag) {
		
		if(eTag == null)
			return null;
		
		String sTag = eTag.replace("\"", "");
		sTag = sTag.replace("/", "");
		
		return sTag;
	}	
	
	/**
	  * @brief 根据etag和文件名创建出带有etag的文件名
	  * @param eTag
	  * @param fileName
	  * @return String
	 */
	public static String createNameWithEtag(String fileName, String eTag) {
		
		String sTag = getSingleEtag(eTag);
		return FileUtils.getFirstName(fileName) + "_" + 
				sTag + FileUtils.getExpandName(fileName);		
	}	
	
	public static String getFirstUrl(Context context) {
		
		String sFirstUrl = context.getResources().getString(R.string.paramFirstUrl);		
		return sFirstUrl;	
	}
	public static String getDocumentTreeUrl(Context context) {
		
		String sDocumentsUrl = context.getResources().getString(R.string.paramDocumentsUrl);		
		return sDocumentsUrl;	
	}

	
	public static InputStream getNetResourceInputStream(
			Context context, String sUrl, boolean bHasCache) {
		return getNetResourceInputStream(context, sUrl, null, bHasCache);
	}	
	
	/**
	  * @brief 获取网络资源或本地缓存输入流
	  * @param context
	  * @param sUrl
	  * @return InputStream
	 */
	public static InputStream getNetResourceInputStream(
			Context context, String sUrl, String product, boolean bHasCache) {
		
		InputStream is = null;
		File file = getNetResourceFile(context, sUrl, product, bHasCache);
		
		if(file != null) {
			
			try {
				is = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return is;
	}	
	
	/**
	  * @brief 根据给出的url获取网络资源，先判断网络状态，然后再判断是否有对应的缓存文件
	  * @param sUrl		给出的有效url
	  * @param bHasCache	是否需要缓存
	  * @return File		
	 */
	public static File getNetResourceFile(Context context, String sUrl, boolean bHasCache) {
		return getNetResourceFile(context, sUrl, null, bHasCache);	
	}

	/**
	 * Offline or a non-200 reply falls back to the first cached match, but only when bHasCache is
	 * set; otherwise the result is null. On 200 the file is named with the ETag and downloaded
	 * only if it is missing or its length differs from the reported one. After a successful write,
	 * every other match found before the download is deleted.
	 */
	public static File getNetResourceFile(Context context, String sUrl, String product,
			boolean bHasCache) {
		
		File file = null;
		
		String sFileName = getNameFromURL(sUrl);
		
		File cacheFolder = FileUtils.getCacheFolder(
				context, FileUtils.trimIllegality(product));
		File[] cacheFiles = FileUtils.getCacheFiles(cacheFolder, sFileName);
		int iNetType = getNetType(context);
		
		if(iNetType == NET_NO) {
			
			Log.d(TAG, "没有网络,尝试读取缓存文件");
			if(bHasCache && cacheFiles != null && cacheFiles.length > 0)			
				file = cacheFiles[0];
		} else {
			
			int iTimeOut = context.getResources().getInteger(R.integer.paramNetTimeOut);
			NetResourceInfo info = NetRequest.getNetResourceInfo(sUrl, iTimeOut);
			int iState = info.statuCode;
			if(200 != iState) {
				
				Log.d(TAG, "通过网络获取信息出错,尝试读取缓存文件:" + info.statuCode + "\t" + info.message);
				if(bHasCache && cacheFiles != null && cacheFiles.length > 0)			
					file = cacheFiles[0];
			} else {
				
				String sFileNameEtag = createNameWithEtag(sFileName, info.eTag);
				file = new File(cacheFolder, sFileNameEtag);
				
				// A new ETag gives a new name, so a changed resource is always fetched. For an
				// existing name, length is the only check.
				if(!file.exists() || file.length() != info.length) {
					
					InputStream is = NetRequest.getNetResource(sUrl, iTimeOut);					
					if(FileUtils.writeFile(file, is)) {
						
						if(cacheFiles != null)
							for(File f : cacheFiles)
								if(!f.equals(file))
									f.delete();
					} else {
						
						file.delete();
						file = null;
						if(bHasCache && cacheFiles != null)
							for(File f : cacheFiles)
								if(f.exists()) {
									file = f;
									break;
								}
					}
					// writeFile leaves the stream open, so it is closed here on both outcomes.
					FileUtils.closeInputStream(is);
				}
			}
		}
		return file;
	}

	public static File getCacheResourceFile(Context context, String sUrl) {
		return getCacheResourceFile(context, sUrl, null);
	}
	/**
	  * @brief 获取缓存资源文件
	  * @param context
	  * @param sUrl
	  * @return File
	 */
	public static File getCacheResourceFile(Context context, String sUrl, String product) {
		File file = null;
		
		String sFileName = getNameFromURL(sUrl);
		
		File cacheFolder = FileUtils.getCacheFolder(
				context, FileUtils.trimIllegality(product));
		File[] cacheFiles = FileUtils.getCacheFiles(cacheFolder, sFileName);
		
		if(cacheFiles != null && cacheFiles.length > 0)			
			file = cacheFiles[0];
		return file;		
	}
	
	/**
	  * @brief 仅保留列表中的缓存文件
	  * @param context
	  * @param product
	  * @param cacheFiles	读取的有效缓存文件列表
	  * @return void
	 */
	public static void deleteCacheExcept(
			Context context, String product, final List<File> cacheFiles) {
		
		if(cacheFiles == null || cacheFiles.size() <= 0)
			return;
		
		File folder = FileUtils.getCacheFolder(
				context, FileUtils.trimIllegality(product));
		if(!folder.exists())
			return;
		
		File[] srcFiles = folder.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				
				for(File file : cacheFiles) {					
					if(pathname.equals(file)) {						
						return false;
					}
				}	
				Log.d(TAG, "找到多余缓存文件:" + pathname.getAbsolutePath());
				return true;				
			}
		});		
		
		if(srcFiles == null || srcFiles.length <= 0)
			return;
		
		Log.d(TAG, "找到" + product + "多余缓存文件数:" + srcFiles.length);
		for(File file : srcFiles)
			file.delete();		
	}
	
	/**
	  * @brief 根据给出的url获取读取缓存文件
	  * @param context
	  * @param sUrl		有效的本地缓存中的资源路径
	  * @return InputStream
	 */
	public static InputStream getCacheResourceInputStream(Context context, String sUrl, String product) {

		InputStream is = null;
		File file = getCacheResourceFile(context, sUrl, product);
		
		if(file != null) {
			
			try {				
				is = new FileInputStream(file);				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return is;
	}	
	
	/**
	  * @brief 根据给出的url获取读取缓存文件
	  * @param context
	  * @param sUrl		有效的本地缓存中的资源路径
	  * @return InputStream
	 */
	public static InputStream getCacheResourceInputStream(Context context, String sUrl) {
		return getCacheResourceInputStream(context, sUrl, null);
	}	
}
