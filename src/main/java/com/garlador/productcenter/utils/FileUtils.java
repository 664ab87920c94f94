/*
 * Static helpers for Android file work: cleaning and checking file names, splitting names at the
 * last dot, finding storage roots, building the app's cache and download folders, opening and
 * closing streams, and deleting files. Names pass through trimIllegality and getFileName, which
 * also shortens a name to 255 characters while keeping its extension. getCacheFolder and
 * getDownLoadFolder put a path from string resources under the external storage root, and create
 * the folder only when storage is mounted. createTempFile uses these helpers to lay out a ".tmp"
 * download path for a ResumeFile, and renameTempFile later gives that file its final name. Most
 * helpers print exceptions and return null, false or -1 instead of throwing.
 */
package com.garlador.productcenter.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import androidx.core.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.garlador.productcenter.R;
import com.garlador.productcenter.entity.ResumeFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
* @ClassName: FileUtils 
* @Description: Android文件工具类
*/

public class FileUtils {
	
	private static final String TAG = "FileUtils";
	
	/**
	 * Returns true only for a non-null name of at most 255 characters that fully matches the
	 * pattern. The first character may not be whitespace or any of \ / : * ? " < > |. Middle
	 * characters may be a plain space or any character outside that set. The last character also
	 * may not be a dot. Because the first and last characters are matched separately, the name
	 * needs at least two characters: "a" fails, "ab" and "a b.txt" pass, and "a." fails.
	 */
	public static boolean isValidFileName(String sText) {
		
		String fileNameRegex = "[^\\s\\\\/:\\*\\?\\\"<>\\|](\\x20|[^\\s\\\\/:\\*\\?\\\"<>\\|])*[^\\s\\\\/:\\*\\?\\\"<>\\|\\.]$";
		
		if(sText == null || sText.length() > 255)
			return false;

	    Pattern pattern = Pattern.compile(fileNameRegex);
	    Matcher matcher = pattern.matcher(sText);

	    if (!matcher.matches())
	    	return false;	
		return true;
	}

	/**
	 * On API 24 and later this returns a content URI from FileProvider, and fileAuthorities must
	 * match a provider declared by the app. Older versions get a plain file URI.
	 */
	public static Uri getUri(Context context, String fileAuthorities, File file) {


		Log.i("wodiudiu", "wodiudiu");
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

			return FileProvider.getUriForFile(context, fileAuthorities, file);
		}
		return  Uri.fromFile(file);
	}

	
	/**
	 * 安装apk
	 * （1）当SDK版本小于24，即为7.0以下时可直接通过`Uri.fromFile`获取文件uri
	 * （2）当SDK版本 >= 24，即为7.0及以上时，需使用` FileProvider.getUriForFile`获取文件uri,并设置intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
	 *
	 * authorities属性值是应用包名 + ".provider"。
	 * param apkFile 读取安装包文件
	 * param context 弹安装界面
	 */

	public static void installApk(File apkFile, Context context){

		// A missing file returns quietly and no installer is shown.
		if(!apkFile.exists()){
			return;
		}
		// Here the provider authority is fixed in the code, unlike getUri, which takes it as a
		// parameter.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			//provider authorities
			Uri apkUri = FileProvider.getUriForFile(context, "com.garlador.productcenter.provider", apkFile);
			//Granting Temporary Permissions to a URI
			Intent install = new Intent(Intent.ACTION_VIEW);
			// setFlags replaces all earlier flags, so it must come before addFlags, or the read
			// grant would be lost. NEW_TASK allows the call from a Context that is not an
			// Activity.
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			install.setDataAndType(apkUri, "application/vnd.android.package-archive");
			context.startActivity(install);
		} else {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(install);
		}
	}
	/**
	 * 获取文件名 不带非法字符 以及255字符
	 * @param sourceName
	 * @return
	 */
	public static String getFileName(String sourceName) {
		
		// Null in gives null out.
		if(sourceName == null)
			return null;		
		// Each replacement swaps one character for "_", so the length checked below is the same as
		// the input's.
		String strDesc = trimIllegality(sourceName);
		// Example: a 300-character name ending in ".pdf" gives diff = 45. The 296-character base
		// is cut to 251, and adding ".pdf" gives 255. If the base is shorter than diff, for
		// example when the extension alone is very long, the whole string is cut at 255. A name
		// with no dot has an empty extension and is also cut at 255.
		if (strDesc.length() > 255) {
			
			int diff = strDesc.length() - 255;
			String expandName = getExpandName(strDesc);
			String firstName = getFirstName(strDesc);
			
			if (firstName.length() < diff) {				
				strDesc = strDesc.substring(0, 255);				
			} else {
				
				firstName = firstName.substring(0, firstName.length() - diff);
				strDesc = firstName + expandName;
			}
		}
		// A second pass is needed because the cut can leave a space or a dot as the new last
		// character.
		return trimIllegality(strDesc);
	}
	
	/**
	 * 0.   \  It's Illegal for Windows filename.
	 * 1.   /  It's Illegal for Windows filename.
	 * 2.   :  It's Illegal for Windows filename.
	 * 3.   *  It's Illegal for Windows filename.
	 * 4.   ?  It's Illegal for Windows filename.
	 * 5.   "  It's Illegal for Windows filename.
	 * 6.   <  It's Illegal for Windows filename.
	 * 7.   >  It's Illegal for Windows filename.
	 * 8.   |  It's Illegal for Windows filename.
	 * 9.   .  A filename cannot end with a period (i.e. dot) on windows.
	 * 10.  \s A sequence of only spaces ([21][32][A0]) is not a valid filename
	 * (e.g. four spaces). Multiple spaces are valid. Morover, a filename
	 * starting with whitespace is valid. [01](01-31>08-1C)
	 * @return
	 */
	public static String trimIllegality(String sSouce) {
		
		if(sSouce == null)
			return null;
		// The first replacement changes only one leading character, so "  a" becomes "_ a".
		String sFileName = sSouce.replaceAll("^([\\s\\\\/:\\*\\?\\\"<>\\|])","_");
		// The trailing rule also catches a final dot: "a. " gives "a._".
		sFileName = sFileName.replaceAll("([\\s\\\\/:\\*\\?\\\"<>\\|\\.])$","_");
		// The class intersection matches whitespace and reserved characters except the plain space
		// 0x20. Tabs, newlines and reserved characters anywhere become "_", while inner spaces
		// stay. Example: " a:b. " becomes "_a:b. ", then "_a:b._", then "_a_b._".
		sFileName = sFileName.replaceAll("([\\s\\\\/:\\*\\?\\\"<>\\|&&[^\\x20]])","_");
		
		return sFileName;	
	}
	
	/**
	 * The text after the last dot goes to MimeTypeMap, which returns null for an extension it does
	 * not know or for an empty one.
	 */
	public static String getMime(String fileName){
		
		String expandName = getExpandNameNoDot(fileName);		 
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(expandName);
	}
	
	/**
	 * 获取文件不带点扩展名
	 * @param fileName
	 * @return
	 */
	public static String getExpandNameNoDot(String fileName){
		
		if(fileName == null)
			return "";
		// Example: "a.b.pdf" gives "pdf", while "README" and "file." both give "".
		int startIndex = fileName.lastIndexOf(".");
		if(startIndex < 0)
			return "";
		return fileName.substring(startIndex + 1);		
	}
	
	/**
	 * 获取文件带点扩展名
	 * @param fileName
	 * @return
	 */
	public static String getExpandName(String fileName){
		
		if(fileName == null)
			return "";
		int startIndex = fileName.lastIndexOf(".");
		if(startIndex < 0)
			return "";
		// Keeps the dot: "a.b.pdf" gives ".pdf".
		return fileName.substring(startIndex);		
	}
	
	/**
	 * 获取文件名不带扩展名
	 * @param fileName
	 * @return
	 */
	public static String getFirstName(String fileName){
		
		// Needs a non-null name, because the length is read from fileName itself. Only the text
		// from the last dot on is removed, so "a.b.pdf" gives "a.b".
		String expandName = getExpandName(fileName);		
		return fileName.substring(0, fileName.length() - expandName.length());
	}	
	
    public static String getSDcardPath0() {
    	
    	return Environment.getExternalStorageDirectory().toString();
    } 
	
    /** 
     * 方法描述：获取另一个SD卡根目录
     * @return　除内置SD卡路径的另外一个挂载点路径
    */
    public static String getSDcardPath1(){
    	
    	// Runs the shell "mount" command and reads its output line by line. Lines containing
    	// "secure" or "asec" are skipped. For a line with "fat" or "fuse" and "/mnt/", the second
    	// space-separated field is taken as the mount point if it is not the primary path. Each
    	// later match overwrites the earlier one, so the last match wins. The result is null if
    	// nothing matches or if any step throws.
    	String primaryStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    	Log.d("text", primaryStoragePath);

    	// The trailing slash is dropped so that the path compares equal to the mount field.
    	if (primaryStoragePath.endsWith("/")){
    		primaryStoragePath = primaryStoragePath.substring(0, primaryStoragePath.length() - 1);
    	}

    	String secStoragePath = null;    	
    	String line = null;
		InputStream is = null;
		BufferedReader br = null;
		Process process = null;
    	
    	 try {
    		 
 	         process = Runtime.getRuntime().exec("mount");
 	         is = process.getInputStream();
 	         InputStreamReader inputStreamReader = new InputStreamReader(is);
 	         br = new BufferedReader(inputStreamReader);

 	         while ((line = br.readLine()) != null) {
 	        	 
 	             String[] segs;
 	             if (line.contains("secure") || line.contains("asec")){
 	            	 
 	                 continue;
 	             }
 	             if (line.contains("fat") && line.contains("/mnt/")){
 	            	 
 	                 // Example: "/dev/block/vold/179:1 /mnt/sdcard2 vfat rw" gives segs[1] =
 	                 // "/mnt/sdcard2". A line split by tabs produces a single segment and fails
 	                 // the length check.
 	                 segs = line.split(" ");
 	                 if (segs == null){
 	                     continue;
 	                 }
 	                 
 	                 /*fstab.goldfish:
 	                  * /dev/block/platform/mtk-msdc.0/by-name/userdata:
 	                  * /mnt/sdcard2 vfat  rw,dirsync,nosuid,nodev,noexec,uid=1023,
 	                  * gid=1023,fmask=0007,dmask=0007,
 	                  * allow_utime=0020,codepage=cp437,iocharset=iso8859-1,
 	                  * shortname=mixed,utf8,errors=remount-ro 0 0 
 	                  * 
 	                  * 适合4.2及以上如nexus5手机 其它型号不一定
 	                  */ 
 	                 if (segs.length > 1 && !primaryStoragePath.trim().equals(segs[1].trim())) {
 	                	 
 	                     secStoragePath = segs[1];
 	                 }
 	             }
 	             else if (line.contains("fuse") && line.contains("/mnt/")){
 	            	 
 	            	 /*/system/bin/sh: mount: Permission denied
 	            	  * /dev/fuse /mnt/shell/emulated fuse rw,nosuid,nodev,noatime,
 	            	  * user_id=1023,group_id=1023,default_permissions,allow_other 0 0
 	            	  * 
 	            	  * /dev/fuse /storage/emulated fuse rw,nosuid,nodev,relatime,
 	            	  * user_id=1023,group_id=1023,default_permissions,allow_other 0 0
 	            	  * 
 	            	  * fstab.goldfish
 	            	  * /dev/fuse	/mnt/sdcard	fuse defaults 0 0
 	            	  * 适合4.4及以上光如nexus6系列 其它型号不一定
 	            	  */ 
 	                 segs = line.split(" ");
 	                 if (segs == null){
 	                     continue;
 	                 }
 	                 if (segs.length > 1 && !primaryStoragePath.trim().equals(segs[1].trim())) {
 	                	 
 	                     secStoragePath = segs[1];
 	                 }
 	             }
 	         }
 	         
     	 } catch (Exception e) {
     		 e.printStackTrace();
		} finally {
			// The finally block closes the reader and the stream and destroys the process, even
			// when reading failed.
			try {
				if (br != null)
					br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			closeInputStream(is);
			if (process != null)
				process.destroy();
		}
    	 
    	Log.d("text", String.valueOf(secStoragePath));
    	return secStoragePath;
    }	
	
	public static boolean isSDcardExist() {
		
		// Only MEDIA_MOUNTED counts, so storage mounted read-only is treated as absent.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}	
	
	/**
	 * 获取文件路径
	 * @param folders
	 * @return
	 */
	public static String getFilePath(String[] folders) {
		
		// Each segment that is kept gets a leading "/", and null, empty and "null" (in any case)
		// segments are skipped. Example: {"/sdcard/dl", "null", "a.tmp"} builds
		// "//sdcard/dl/a.tmp", and File turns it into "/sdcard/dl/a.tmp".
		String sFile = "";
		for(String folder : folders) {
			
			if(folder == null || "".equals(folder) || "null".equals(folder.toLowerCase()))
				continue;
			sFile = sFile + "/" + folder;			
		}
		
		File file = new File(sFile);		
		return file.getAbsolutePath();	
	}
	
	/**
	 * 创建文件和目录
	 * @param file
	 * @return
	 */
	public static boolean createFileAndFolder(File file) {
		
		if(file == null)
			return false;
		
		// A file that already exists returns true and is left unchanged.
		if (file.exists())
			return true;
		File dir = file.getParentFile();
		// The else belongs to the inner if, so a .nomedia file is added only to a parent folder
		// that mkdirs has just created.
		if (!dir.exists())
			if (!dir.mkdirs())
				return false;
			else
				FileUtils.createNomediaFile(dir);
		
		try {
			
			// Only an IOException gives false; a false result from createNewFile still returns
			// true.
			file.createNewFile();
			return true;
			
		} catch (IOException e) {
			
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 获取卡缓存目录
	 * @param context
	 * @return
	 */
	public static File getCacheFolder(Context context) {
		
		return getCacheFolder(context, null);
	}	
	
	/**
	 * 获取卡缓存目录
	 * @param context
	 * @return
	 */
	public static File getCacheFolder(Context context, String product) {
		
		String sCachFolder = getSDcardPath0();
		// The resource value is appended straight to the storage root, which has no trailing
		// slash, so the value has to start with a separator.
		sCachFolder += context.getResources().getString(R.string.paramBaseCachePath);
		
		// product is used as a path segment, so it is cleaned first; NetUtils passes
		// trimIllegality(product).
		if(product != null)
			sCachFolder += "/" + product;
		File folder = new File(sCachFolder); 
		if (!folder.exists() && FileUtils.isSDcardExist()) {
			
			folder.mkdirs();
		}
		// If the folder could not be created, createNomediaFile does nothing, but the File is
		// still returned.
		createNomediaFile(folder);
		return folder;
	}
	
	/**
	 * 创建.nomedia文件使文件夹中的图片，音乐，文档不在相册出现
	 * 在打开该图片所在的文件也能看到该文件夹
	 * 但是里面图片无法浏览
	 * @param folder
	 */
	public static void createNomediaFile(File folder) {
		
		if(folder == null || !folder.exists())
			return;
		File file = new File(folder, ".nomedia");
		
		if(!file.exists()) {
			
			try {
				
				file.createNewFile();
				
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取卡Download目录名称
	 * @param context
	 * @return
	 */
	public static File getDownLoadFolder(Context context) { 

		// Built the same way as the cache folder, but no .nomedia file is added here.
		String sDownFolder = getSDcardPath0();
		sDownFolder += context.getResources().getString(R.string.paramBaseDownPath);
		
		Log.d("下载目录是",sDownFolder);
		File folder = new File(sDownFolder); 
		
		if (!folder.exists() && FileUtils.isSDcardExist()) {
			
			folder.mkdirs();
		}
		
		return folder;
	}
	/**
	 * 获取路径下所有以firstName开头的文件
	 * @return
	 */
	public static File[] getCacheFiles(File folder,  String fileName) {
		
		// A null name returns null and a null folder returns an empty array. listFiles itself may
		// return null for a path that is not a directory.
		if(fileName == null)
			return null;
		final String firstName = getFirstName(fileName);
		
 		if(folder == null)
			return new File[0];
		
		File[] files = folder.listFiles(new FileFilter() {				
			@Override
			public boolean accept(File pathname) {					
				// This is a prefix match on the name with its extension removed. "logo.png"
				// matches "logo_tag.png" and also "logo2.png", and a name like ".png" with an
				// empty base matches every file. listFiles does not guarantee any order.
				return pathname.getName().indexOf(firstName) == 0;					
			}
		});		
		
		return files;
	}		
	
	/**
	 * 删除一个文件
	 * @param fileName
	 */
	public static void deleteFile(String fileName) {
		
		File file = new File(fileName);
        if (file.exists())
        	file.delete();
	}	
	
	/**
	 * 删除多个文件
	 * @param files
	 */
	public static void deleteFiles(File[] files) {
		
		if(files == null)
			return;
		
		for(File file : files) {
			
			// Each element must be non-null, and the result of delete is ignored.
			if (file.exists()) 
	        	file.delete();
		}
	}
	
	/**
	 * 删除多个文件
	 * @param files
	 */
	public static void deleteFiles(List<File> files) {
		
		if(files == null)
			return;
		
		for(File file : files) {
			
			if (file.exists()) {
			
				try {
					
					// Exceptions from delete, such as a SecurityException, are swallowed so that
					// the loop goes on.
					file.delete();
					
				} catch (Exception e) {}
	        } 		
		}
	}	
	
	/**
	 * 获取文件输出流
	 * @param file
	 * @return
	 */
	public static FileOutputStream getOutputStream(File file) {
		
		FileOutputStream os = null;
		
		try {
			
			// Opening truncates an existing file. On failure null is returned, so callers must
			// check.
			os = new FileOutputStream(file);
			
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		}
		
		return os;
	}

	/**
	 * 获取文件输入流
	 * @param file
	 * @return
	 */
	public static FileInputStream getInputStream(File file) {

		FileInputStream is = null;
		
		try {
			
			is = new FileInputStream(file);
			
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
		}
		
		return is;		
	}
	
	/**
	 * 写文件
	 * @param file
	 * @param is
	 */
	public static boolean writeFile(File file, InputStream is) {
		
		// Copies the stream in 1024-byte chunks until read returns -1. Only the output stream is
		// closed; the caller still owns the input stream. Any exception, including one from a null
		// stream, gives false.
		if(!file.exists())
			FileUtils.createFileAndFolder(file);
		Boolean bool = false;	
		
		int buffSize = 1024;
		byte[] bufPhoto = new byte[buffSize];
		FileOutputStream os = getOutputStream(file);
		int bytes = 0;
		try {
			while ((bytes = is.read(bufPhoto)) > 0) {
				os.write(bufPhoto, 0, bytes);
			}
			bool = true;
		} catch (Exception e) {				
			e.printStackTrace();
			bool = false;
		} finally {
			try {					
				if(os != null)
					os.close();
			} catch (Exception e1) {					
				e1.printStackTrace();
			}				
		}
		// A partly written file is deleted, so that a later check does not find truncated data.
		if(!bool)
			file.delete();	
		return bool;	
	}
	
	/**
	 * 关闭输入流
	 * @param is
	 */
	public static void closeInputStream(InputStream is) {
		
		try {
			
			if(is != null)
				is.close();
			
		} catch (Exception e) {}
	}		
	
	/**
	 * 根据文件名获取临时文件名
	 * @param sourceName
	 * @return
	 */
	public static String createTempFileName(String sourceName) {
		
		// Example: "a.pdf" gives "a.pdf.tmp".
		return sourceName + ".tmp"; 
	}
	
	/**
	 * 重命名临时文件
	 * @param sourceFile
	 */
	public static void renameTempFile(ResumeFile sourceFile) {
		
		if(sourceFile == null || sourceFile.fileLoc == null ||
				sourceFile.fileName == null)
			return;
		
		// The file at fileLoc is renamed to fileName in the same directory. fileLoc is updated
		// only if renameTo succeeds; otherwise the ResumeFile is left unchanged. Example:
		// "/x/dl/s/a.pdf.tmp" becomes "/x/dl/s/a.pdf".
		File source = new File(sourceFile.fileLoc);
		File target = new File(source.getParentFile(), sourceFile.fileName);
		
		boolean bool = false;
		if(source.exists()) 
			bool = source.renameTo(target);
		if(bool)
			sourceFile.fileLoc = target.getAbsolutePath();		
	}	
	
	
	/**
	 * 创建临时文件 .tmp
	 * @param sourceFile
	 * @return
	 */
	public static String createTempFile(ResumeFile sourceFile, Context context) {
		if (sourceFile == null)
			return null;
		String sFolder;
		sFolder = FileUtils.getSDcardPath0();
		
		String serieName = sourceFile.getSerieName();
		String productTemp = sourceFile.getProductName();
		// getFileName(null) returns null, and getFilePath skips it, so a missing series name puts
		// the file straight into the download folder.
		String product2 =FileUtils.getFileName(serieName);

		Log.d(TAG, "productName_inFile:\t"+ FileUtils.getFileName(productTemp));
		String sFileUrl = sourceFile.fileUrl;
		if (sFileUrl == null)
			return null;
		// The last URL segment is cleaned. Example: ".../docs/manual.pdf" gives "manual.pdf", the
		// temp name "manual.pdf.tmp", and the location "<download>/<series>/manual.pdf.tmp".
		String sFileName = NetUtils.getNameFromURL(sFileUrl);
		// The final name is stored here so that renameTempFile can later remove ".tmp".
		sourceFile.setFileName(sFileName);

		// 下载文件名
		String sDownLoadFileName = FileUtils.createTempFileName(sFileName);

		File downfoler = FileUtils.getDownLoadFolder(context);
		String sDownFolderPath = downfoler.getAbsolutePath();
		
		String sFileLoc = FileUtils.getFilePath(
				new String[] { sDownFolderPath, product2, sDownLoadFileName });
		sourceFile.setFileLoc(sFileLoc);
		// fileLoc is set before the empty file and its folders are created, and the path is
		// returned after that attempt.
		boolean bool = FileUtils.createFileAndFolder(new File(sFileLoc));

		return sFileLoc;
	}
	/**
	 * 检查文件是否存在
	 * @param file
	 * @return
	 */
	public static boolean insureFileExist(ResumeFile file) {
		
		// Needs a non-null ResumeFile with a non-null location, because new File(null) throws.
		String sFile = file.getFileLoc();
		File f = new File(sFile);
		return f.exists();		
	}	
	
	/**
	 * 获取RandomAccessFile对象
	 * @param file
	 * @return
	 */
	public static RandomAccessFile getRandomAccessFile(File file) {
		
		RandomAccessFile raf = null;
		try {
			// In "rwd" mode, each change to the file's content is written to storage
			// synchronously.
			raf = new RandomAccessFile(file, "rwd");			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return raf;
	}			
	
	public static long getFileLength(RandomAccessFile raf) {
		
		// -1 marks a failure, including a null raf, whose exception is caught below.
		long length = -1;
		try {
			length = raf.length();
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return length;
	}
	/**
	 * 关闭文件流
	 * @param raf
	 */
	public static void closeRandomAccessFile(RandomAccessFile raf) {
		try {
			raf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 递归删除文件夹
	 * @param dir
	 * @return
	 */
	public static boolean deleteDir(File dir) {
		
		// Works depth first, because delete fails on a directory that is not empty. It stops at
		// the first failure and returns false, leaving the remaining entries in place. A plain
		// file is simply deleted.
		if (dir.isDirectory()) {
			
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					
					return false;
				}
			}
		}		
		return dir.delete();
	}

	public static void deleteResumeFiles(Context context) {
		
		File downFolder = getDownLoadFolder(context);
		// Empties the download folder but keeps the folder itself. Each deleteDir result is
		// ignored, so one failure does not stop the others.
		String[] children = downFolder.list();
		if (children == null)
			return;
		
		for (int i = 0; i < children.length; i++) {
			
			deleteDir(new File(downFolder, children[i]));
		}
	}
	public static void deleteCacheFiles(Context context) {
		
		// getCacheFolder may create the folder and its .nomedia file, and that .nomedia is then
		// deleted along with the other children.
		File cacheFolder = getCacheFolder(context);
		String[] children = cacheFolder.list();
		if (children == null)
			return;
		
		for (int i = 0; i < children.length; i++) {
			
			deleteDir(new File(cacheFolder, children[i]));
		}
	}	
}
