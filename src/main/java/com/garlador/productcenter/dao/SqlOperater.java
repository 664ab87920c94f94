/*
 * Reads and writes the resume_file records and the setting values through one writable database
 * opened in the constructor. Rows are turned into ResumeFile objects column by column, and
 * saveOrUpdateResumeFile chooses between update and insert by checking whether the id already
 * exists. The redundancy methods load every stored url with its location and keep the urls missing
 * from a caller's list. Settings can only be changed for keys that already have a row, which
 * DBOpenHelper seeds on creation and upgrade.
 */
package com.garlador.productcenter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garlador.productcenter.entity.ResumeFile;
import com.garlador.productcenter.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SqlOperater {
    private static String TAG = "SqlOperater";
    public DBOpenHelper dbOpenHelper;
    /**
     * Opened once in the constructor and reused by every method; it comes from the shared helper,
     * so all instances of this class write to the same database.
     */
    SQLiteDatabase db = null;

    public SqlOperater(Context context) {
        this.dbOpenHelper = DBOpenHelper.getInstance(context);
        this.db = dbOpenHelper.getWritableDatabase();
    }

    /**
     * Returns one ResumeFile per row and an empty list when the table is empty. The file_size_Mb
     * and complete_size_Mb columns are not read back.
     */
    public ArrayList<ResumeFile> getResumeFiles() {
        ArrayList<ResumeFile> resumeFiles = new ArrayList<ResumeFile>();

        Cursor cursor = db.query("resume_file", null, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                int flag = cursor.getInt(cursor.getColumnIndex("_flag"));
                int percentage = cursor.getInt(cursor.getColumnIndex("percentage"));
                int fileType = cursor.getInt(cursor.getColumnIndex("file_type"));
                long createDate = cursor.getLong(cursor.getColumnIndex("_date"));
                long fileSize = cursor.getLong(cursor.getColumnIndex("file_size"));
                long completeSize = cursor.getLong(cursor.getColumnIndex("complete_size"));
                String serieName = cursor.getString(cursor.getColumnIndex("serie_name"));
                String productName = cursor.getString(cursor.getColumnIndex("product_name"));
                String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                String fileUrl = cursor.getString(cursor.getColumnIndex("file_url"));
                String fileLoc = cursor.getString(cursor.getColumnIndex("file_loc"));
                String uuid = cursor.getString(cursor.getColumnIndex("_uuid"));
                String dateStr = cursor.getString(cursor.getColumnIndex("_date_str"));
                ResumeFile resumeFile = new ResumeFile();
                resumeFile.setId(id);
                resumeFile.setFlag(flag);
                resumeFile.setFileType(fileType);
                resumeFile.setCreateDate(createDate);
                resumeFile.setFileSize(fileSize);
                resumeFile.setCompleteSize(completeSize);
                resumeFile.setPercentage(percentage);
                resumeFile.setSerieName(serieName);
                resumeFile.setProductName(productName);
                resumeFile.setFileName(fileName);
                resumeFile.setFileUrl(fileUrl);
                resumeFile.setFileLoc(fileLoc);
                resumeFile.setUuid(uuid);
                resumeFile.setCreateDateStr(dateStr);
                resumeFiles.add(resumeFile);
            }
            cursor.close();
        }
        Log.d("getResumeFiles Size", "" + resumeFiles.size());
        return resumeFiles;
    }

    /**
     * The loop returns true on the first row, so the result only says whether at least one row
     * matched; the finally block still closes the cursor on that early return.
     */
    public boolean isResumeFileExist(Long id) {
        Cursor cursor = db.query("resume_file", null, " _id =? ", new String[]{id + ""}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    return true;
                }
            } finally {
                cursor.close();
            }
        }
        return false;
    }

    public boolean isResumeFileExist(String fileUrl) {
        Cursor cursor = db.query("resume_file", null, " file_url =? ", new String[]{fileUrl}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    return true;
                }
            } finally {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Inserts or updates a record and returns the same object. A null argument is returned
     * unchanged. product_name is not among the written columns, so an insert leaves it null and an
     * update leaves its old value.
     */
    public ResumeFile saveOrUpdateResumeFile(ResumeFile resumeFile) {
        if (resumeFile != null) {
            ContentValues values = new ContentValues();
            values.put("serie_name", resumeFile.getSerieName());
            values.put("file_type", resumeFile.getFileType());
            values.put("file_name", resumeFile.getFileName());
            values.put("file_size", resumeFile.getFileSize());
            values.put("file_size_Mb", resumeFile.getFileSizeMbyte());
            values.put("complete_size", resumeFile.getCompleteSize());
            values.put("complete_size_Mb", resumeFile.getCompleteSizeMbyte());
            values.put("percentage", resumeFile.getPercentage());
            values.put("file_url", resumeFile.getFileUrl());
            values.put("file_loc", resumeFile.getFileLoc());
            values.put("_uuid", resumeFile.getUuid());
            values.put("_date", resumeFile.getCreateDate());
            values.put("_date_str", resumeFile.getCreateDateStr());
            values.put("_flag", resumeFile.getFlag());
            // Holds the rows changed by the update, or the new row id from the insert, which is -1
            // if the insert fails.
            long flag = -1;
            // An id above -1 whose row still exists is updated in place. Otherwise the record is
            // inserted, even when it carries an id whose row was deleted.
            if (resumeFile.getId() > -1 && isResumeFileExist(resumeFile.getId())) {
                flag = db.update("resume_file", values,
                        "_id=? ", new String[]{resumeFile.getId() + ""});
                if (flag > 0) {
                    Log.d("更新", "成功");
                } else {
                    Log.d("更新", "失败");
                }
            } else {
                // With "_uuid" as the null-column hack, Android can insert a row even when no
                // values are given. On success the returned row id becomes the record's id, e.g.
                // insert returns 7, so a later save of the same object takes the update branch for
                // _id 7.
                flag = db.insert("resume_file", "_uuid", values);
                if (flag > -1) {
                    resumeFile.setId(flag);
                }
            }
        }
        return resumeFile;
    }

    /**
     * Returns null when no row has this id. Unlike getResumeFiles, it does not set the date
     * string.
     */
    public ResumeFile findResumeFileById(Long id) {
        ResumeFile resumeFile = null;
        Cursor cursor = db.query("resume_file", null, "_id=?", new String[]{id.toString()}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String serieName = cursor.getString(cursor.getColumnIndex("serie_name"));
                int fileType = cursor.getInt(cursor.getColumnIndex("file_type"));
                long _id = cursor.getLong(cursor.getColumnIndex("_id"));
                int flag = cursor.getInt(cursor.getColumnIndex("_flag"));
                int percentage = cursor.getInt(cursor.getColumnIndex("percentage"));
                long createDate = cursor.getLong(cursor.getColumnIndex("_date"));
                long fileSize = cursor.getLong(cursor.getColumnIndex("file_size"));
                long completeSize = cursor.getLong(cursor.getColumnIndex("complete_size"));
                String productName = cursor.getString(cursor.getColumnIndex("product_name"));
                String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                String fileUrl = cursor.getString(cursor.getColumnIndex("file_url"));
                String fileLoc = cursor.getString(cursor.getColumnIndex("file_loc"));
                String uuid = cursor.getString(cursor.getColumnIndex("_uuid"));
                resumeFile = new ResumeFile();
                resumeFile.setSerieName(serieName);
                resumeFile.setFileType(fileType);
                resumeFile.setId(_id);
                resumeFile.setFlag(flag);
                resumeFile.setCreateDate(createDate);
                resumeFile.setFileSize(fileSize);
                resumeFile.setCompleteSize(completeSize);
                resumeFile.setPercentage(percentage);
                resumeFile.setProductName(productName);
                resumeFile.setFileName(fileName);
                resumeFile.setFileUrl(fileUrl);
                resumeFile.setFileLoc(fileLoc);
                resumeFile.setUuid(uuid);
            }
            cursor.close();
        }
        return resumeFile;
    }

    /**
     * The + "" turns a null argument into the text "null", so a null name or url matches only rows
     * that store that literal text. When several rows match, the loop keeps the last one, and null
     * is returned when none match.
     */
    public ResumeFile findResumeFileByUrl(String serieName, String url) {
        ResumeFile resumeFile = null;
        Cursor cursor = db.query("resume_file", null, "serie_name=?  and file_url=?", new String[]{serieName + "", url + ""}, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String _serieName = cursor.getString(cursor.getColumnIndex("serie_name"));
                int fileType = cursor.getInt(cursor.getColumnIndex("file_type"));
                long _id = cursor.getLong(cursor.getColumnIndex("_id"));
                int flag = cursor.getInt(cursor.getColumnIndex("_flag"));
                int percentage = cursor.getInt(cursor.getColumnIndex("percentage"));
                long createDate = cursor.getLong(cursor.getColumnIndex("_date"));
                long fileSize = cursor.getLong(cursor.getColumnIndex("file_size"));
                long completeSize = cursor.getLong(cursor.getColumnIndex("complete_size"));
                String productName = cursor.getString(cursor.getColumnIndex("product_name"));
                String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                String fileUrl = cursor.getString(cursor.getColumnIndex("file_url"));
                String fileLoc = cursor.getString(cursor.getColumnIndex("file_loc"));
                String uuid = cursor.getString(cursor.getColumnIndex("_uuid"));
                resumeFile = new ResumeFile();
                resumeFile.setSerieName(_serieName);
                resumeFile.setFileType(fileType);
                resumeFile.setId(_id);
                resumeFile.setFlag(flag);
                resumeFile.setCreateDate(createDate);
                resumeFile.setFileSize(fileSize);
                resumeFile.setCompleteSize(completeSize);
                resumeFile.setPercentage(percentage);
                resumeFile.setProductName(productName);
                resumeFile.setFileName(fileName);
                resumeFile.setFileUrl(fileUrl);
                resumeFile.setFileLoc(fileLoc);
                resumeFile.setUuid(uuid);
            }
            cursor.close();
        }
        return resumeFile;
    }

    /**
     * 返回冗余的文件
     */
    public List<File> getResumeFileRedundance(String[] usedUrls) {
        // Returns the files on disk whose url is not in usedUrls, e.g. rows a→/x and b→/y with
        // usedUrls {"a"} give [File("/y")]. A null array gives an empty list.
        List<File> redundanceFiles = new ArrayList<File>();
        Map<String, String> allFilesUrl = new HashMap<String, String>();
        if (usedUrls == null)
            return redundanceFiles;
        // The converted string is only used in the log line below; the check itself compares
        // against usedUrls directly.
        String res = converCondition(usedUrls);
        Log.d(TAG, "需要检测的URL是:" + res);
        Cursor cursor = db.query("resume_file ", new String[]{"*"}, "", null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String fileUrl = cursor.getString(cursor.getColumnIndex("file_url"));
                String fileLoc = cursor.getString(cursor.getColumnIndex("file_loc"));
                // Keyed by url, so when two rows share a url only the location read last is kept,
                // and that file is listed once.
                allFilesUrl.put(fileUrl, fileLoc);
            }
            cursor.close();
        }
        for (Iterator<Map.Entry<String, String>> it = allFilesUrl.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> item = it.next();
            if (!Arrays.asList(usedUrls).contains(item.getKey())) {
                File redundanceFile = new File(item.getValue());
                redundanceFiles.add(redundanceFile);
            }
        }

        return redundanceFiles;
    }

    /**
     * 删除冗余的文件
     */
    public int deleteResumeFileRedundance(String[] usedUrls) {

        // Deletes the rows whose url is not in usedUrls and returns how many rows were removed.
        // Returns -1 for a null array and also when no url is redundant, because no delete is run
        // then.
        List<String> redundanceFileUrls = new ArrayList<String>();
        if (usedUrls == null)
            return -1;
        int result = -1;
        Map<String, String> allFilesUrl = new HashMap<String, String>();

        Cursor cursor = db.query("resume_file ", new String[]{"*"}, "", null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String fileUrl = cursor.getString(cursor.getColumnIndex("file_url"));
                String fileLoc = cursor.getString(cursor.getColumnIndex("file_loc"));
                allFilesUrl.put(fileUrl, fileLoc);
            }
            cursor.close();
        }
        for (Iterator<Map.Entry<String, String>> it = allFilesUrl.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> item = it.next();
            if (!Arrays.asList(usedUrls).contains(item.getKey())) {
                redundanceFileUrls.add(item.getKey());
            }
        }
        int size = redundanceFileUrls.size();
        String[] urls = new String[size];
        if (redundanceFileUrls.size() > 0) {
            for (int i = 0; i < redundanceFileUrls.size(); i++) {
                urls[i] = redundanceFileUrls.get(i);
            }
            // The placeholder string must hold one "?" per entry in urls, or SQLite rejects the
            // bind arguments.
            String ask = StringUtils.getAsks(size);
            result = db.delete("resume_file", " file_url in  (" + ask + ")  ", urls);
        }

        return result;
    }

    /**
     * Returns the number of rows removed, which is 0 when the id is not stored.
     */
    public int deleteResumeFileById(Long id) {
        int result = db.delete("resume_file", " _id = ?  ", new String[]{id.toString()});
        return result;
    }

    /**
     * Removes every row with this url, since file_url is not unique in the table.
     */
    public int deleteResumeFileByUrl(String url) {
        int result = db.delete("resume_file", " file_url = ?  ", new String[]{url});
        return result;
    }

    /**
     * Empties resume_file only; the setting rows are left alone.
     */
    public void deleteResumeFiles() {
        db.delete("resume_file", null, null);
    }

    /**
     * Returns 0 when the key has no row. A fresh database seeds the text '0', which getInt reads
     * as the number 0.
     */
    public int getBaseSDcard() {
        int result = 0;
        Cursor cursor = db.query("setting", null, " key  = ?", new String[]{"baseSDcard"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result = cursor.getInt(cursor.getColumnIndex("value"));
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Returns 0 when the row is missing. A fresh database seeds it as '1', so the default read is
     * 1.
     */
    public int getNetReminder() {
        int result = 0;
        Cursor cursor = db.query("setting", null, " key  = ?", new String[]{"netReminder"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result = cursor.getInt(cursor.getColumnIndex("value"));
            }
            cursor.close();
        }
        return result;
    }
    /**
     * 标识清理缓存时间
     */
    public void setSettingCleanDateFlag() {
        // Only updates an existing row; DBOpenHelper creates clean_date in onCreate and adds it in
        // onUpgrade if it is missing.
        setSetting("clean_date", System.currentTimeMillis());
    }
    /**
     * 获取清理缓存时间
     */
    public long getSettingCleanDateFlag() {
        // Returns 0 until setSettingCleanDateFlag has run, because the seeded value is 0.
        // Otherwise it returns the stored millisecond time.
        long result = 0;
        Cursor cursor = db.query("setting", null, " key  = ?", new String[]{"clean_date"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                result = cursor.getLong(cursor.getColumnIndex("value"));
            }
            cursor.close();
        }
        return result;
    }

    /**
     * These overloads only update; a key with no row is left without a value and no error is
     * raised, since the update count is discarded.
     */
    public void setSetting(String key, int value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        db.update("setting", values, " key=?", new String[]{key});
    }
    public void setSetting(String key, long value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        db.update("setting", values, " key=?", new String[]{key});
    }

    public void setSetting(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        db.update("setting", values, " key=?", new String[]{key});
    }

    public void setSettingNetReminder(int value) {
        setSetting("netReminder", value);
    }

    public void setSettingBaseSDcard(int value) {
        setSetting("baseSDcard", value);
    }

    /**
     * Quotes each string and joins them with commas, so {"a","b"} gives 'a','b'. Null or an empty
     * array gives "". Quotes inside the values are not escaped.
     */
    public static String converCondition(String[] arrayStrings) {
        String result = "";
        if (arrayStrings == null || arrayStrings.length == 0) {
            return "";
        }
        if (arrayStrings.length == 1) {
            return "'" + arrayStrings[0] + "'";
        }
        for (int i = 0; i < arrayStrings.length; i++) {
            if (i == 0) {
                result += ("'" + arrayStrings[i]);

            } else {
                result += ("'," + "'" + arrayStrings[i]);
            }
        }
        result += "'";
        return result;
    }

    /**
     * Returns one "?" per item, separated by commas, e.g. 3 gives "?,?,?". Zero or a negative size
     * gives "".
     */
    public static String converMarks(int size) {
        String result = "";
        if (size <= 0)
            return "";

        for (int i = 0; i < size; i++) {
            if (i == 0) {
                result += ("?");

            } else {
                result += (",?");
            }
        }
        return result;
    }
}
