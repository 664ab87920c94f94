/*
 * Holds the metadata and progress of one downloadable file: sizes, creation time, status flag,
 * type, names, and remote and local locations. The byte-size and date setters also refresh derived
 * display values: megabyte strings from a per-instance NumberFormat built in the no-argument
 * constructor, a completion percentage, and a formatted date. Parceling writes thirteen values in
 * a fixed order, and CREATOR reads them back through the same setters, so derived fields are
 * recomputed on read. copyTo pushes values into another instance the same way, and
 * findResumeFileFromList collects entries that match on series name and URL.
 */
package com.garlador.productcenter.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.garlador.productcenter.utils.DateUtils;
import com.garlador.productcenter.utils.FileUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ResumeFile implements Cloneable, Parcelable {
	public static String KEY_FILE_NAME = "fileName";
	public static String KEY_FILESIZ = "fileSize";
	public static String KEY_FILE_UUID = "fileUuid";
	public static String KEY_ID = "fileId";
	public static String KEY__FILE_URL = "fileUrl";

	
	/**
	 * Status values for flag; new instances start at FLAG_NEW.
	 */
	public static int FLAG_COMPLETE = 1;
	public static int FLAG_ERROR = -1;
	public static int FLAG_NEW = 0;
	
	/**
	 * Values for fileType; its default of -1 matches none of them.
	 */
	public static int TYPE_EN = 1;
	public static int TYPE_CN = 2;
	public static int TYPE_SOFTWARE = 3;
	public static int TYPE_IMG = 0;
	public static int TYPE_CNFA = 5;
	public static int TYPE_ENFA = 6;
	
	public static final Parcelable.Creator<ResumeFile> CREATOR = new Parcelable.Creator<ResumeFile>() {

		@Override
		public ResumeFile createFromParcel(Parcel source) {
			ResumeFile resumeFile = new ResumeFile();
			resumeFile.setId(source.readLong());
			resumeFile.setFileSize(source.readLong());
			resumeFile.setCompleteSize(source.readLong());
			resumeFile.setCreateDate(source.readLong());
			resumeFile.setFileType(source.readInt());
			resumeFile.setFlag(source.readInt());
			resumeFile.setPercentage(source.readInt());
			resumeFile.setFileName(source.readString());
			resumeFile.setFileLoc(source.readString());
			resumeFile.setFileUrl(source.readString());
			resumeFile.setSerieName(source.readString());
			resumeFile.setProductName(source.readString());
			resumeFile.setUuid(source.readString());
			return resumeFile;
		}

		@Override
		public ResumeFile[] newArray(int size) {
			return new ResumeFile[size];
		}
	};
	public View v = null;
	private int percentage = 0;
	public int flag = FLAG_NEW;
	public int fileType = -1;
	private long id = -1l;
	private long fileSize = 0;
	private long completeSize = 0;
	private long createDate = 0;
	private String fileSizeMbyte = "0";
	private String completeSizeMbyte = "0";
	private String createDateStr;
	private String uuid;

	public String fileUrl = null;
	public String downloadSize;

	public boolean isChecked = false;// 选中
	public boolean isDownLoading = false;
	/**
	 * Created in the no-argument constructor and allows at most two fraction digits. setFileSize
	 * and setCompleteSize format through it, so every constructor must reach this() first. It uses
	 * the default locale, so the decimal separator can differ between devices.
	 */
	NumberFormat nFormat = null;

	public String garladorCode;
	public String serieName;
	public String fileName;
	public String productName;
	public String imgUrl;

	public String fileLoc;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getFileSize() {
		return fileSize;
	}

	/**
	 * Keeps fileSizeMbyte in step with the byte count. For example, 1572864 bytes becomes 1.5 MB,
	 * formatted as "1.5" in an English locale.
	 */
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
		this.fileSizeMbyte = nFormat.format(fileSize / 1024f / 1024f);
	}
	
	public String getFileSizeMbyte() {
		return this.fileSizeMbyte;
	}
	
	public void setFileSizeMbyte(String fileSizeMbyte) {
		this.fileSizeMbyte = fileSizeMbyte;
	}

	public long getCompleteSize() {
		return completeSize;
	}

	/**
	 * Also refreshes the megabyte text and, when fileSize is known, the percentage. For example,
	 * 512000 of 1024000 bytes gives 50. The multiplication is done in long to avoid int overflow.
	 * If fileSize is 0, the previous percentage is left unchanged.
	 */
	public void setCompleteSize(long completeSize) {
		this.completeSize = completeSize;
		this.completeSizeMbyte = nFormat.format(completeSize / 1024f / 1024f);
		if (fileSize > 0) {
			this.percentage =  (int) ((completeSize * 100L) / fileSize);
		}
		
	}

	public String getCompleteSizeMbyte() {
		return this.completeSizeMbyte;
	}

	public void setCompleteSizeMbyte(String completeSizeMbyte) {
		this.completeSizeMbyte = completeSizeMbyte;
	}

	public int getPercentage() {
		return this.percentage;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}

	public long getCreateDate() {
		return createDate;
	}

	/**
	 * Stores the formatted text alongside the raw value, so setCreateDateStr can later make the
	 * two disagree.
	 */
	public void setCreateDate(long createDate) {
		createDateStr = DateUtils.formatDatetime(createDate);
		this.createDate = createDate;
	}

	
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		// The value passes through FileUtils.getFileName, unlike the four-argument constructor,
		// which assigns productName directly.
		this.productName = FileUtils.getFileName(productName);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFileUrl() {
		return fileUrl;
	}

	public void setDownloadSize(String downloadSize) {
		this.downloadSize = downloadSize;
	}
	public String getDownloadSize() {
		return downloadSize;
	}
	
	public void setFileUrl(String fileUrl) {
		 this.fileUrl = fileUrl;
	}
	
	
	
	
	public String getFileLoc() {
		return fileLoc;
	}

	public void setFileLoc(String fileLoc) {
		this.fileLoc = fileLoc;
	}

	public String getCreateDateStr() {
		return createDateStr;
	}

	public void setCreateDateStr(String createDateStr) {
		this.createDateStr = createDateStr;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public ResumeFile(String serverName, String productName, String fileName,
			String url) {
		// Runs the no-argument constructor first, so nFormat exists before any size setter is
		// called.
		this();
		this.serieName = serverName;
		this.productName = productName;
		this.fileName = fileName;
		this.fileUrl = url;

	}

	public ResumeFile() {
		nFormat = NumberFormat.getInstance();
		nFormat.setMaximumFractionDigits(2);
	}

	
	
	
	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	
	
	

	public String getSerieName() {
		return serieName;
	}

	public void setSerieName(String serieName) {
		this.serieName = FileUtils.getFileName(serieName);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return (ResumeFile) super.clone();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeLong(fileSize);
		dest.writeLong(completeSize);
		dest.writeLong(createDate);
		dest.writeInt(fileType);
		dest.writeInt(flag);
		dest.writeInt(percentage);
		dest.writeString(fileName);
		dest.writeString(fileLoc);
		dest.writeString(fileUrl);
		dest.writeString(serieName);
		dest.writeString(productName);
		dest.writeString(uuid);
	}

	
	/**
	 * Copies through setters, so the target's megabyte strings, percentage and date text are
	 * recomputed. A null target is ignored. serieName, productName, v and isChecked are not
	 * copied.
	 */
	public void copyTo(ResumeFile resume) {
		if (resume == null) {
			return;
		}

		resume.setId(id);
		resume.setFileSize(fileSize);
		resume.setCompleteSize(completeSize);
		resume.setCreateDate(createDate);
		resume.setFileType(fileType);
		resume.setFlag(flag);
		resume.setPercentage(percentage);

		resume.setFileName(fileName);
		resume.setFileLoc(fileLoc);
		resume.setFileUrl(fileUrl);
		resume.setUuid(uuid);
		resume.isDownLoading = isDownLoading;
	}

	/**
	 * Returns a new list, which is empty when either argument is null. Each entry with an equal
	 * series name and an equal fileUrl is included, so duplicates all appear.
	 */
	public static List<ResumeFile> findResumeFileFromList(List<ResumeFile> list, ResumeFile file) {
		List<ResumeFile> rez = new ArrayList<ResumeFile>();
		if (list == null || file == null) {
			return rez;
		}
		for (ResumeFile resume : list) {
			if (resume.getSerieName().equals(file.getSerieName()) 
			&& resume.fileUrl.equals(file.fileUrl)) {
				rez.add(resume);
			}
		}
		return rez;
	}
	
		
	

}
