/*
 * Creates and versions the SQLite database "products.db", which holds a resume_file table of file
 * records and a key/value setting table. On first creation it builds both tables and seeds the
 * baseSDcard, netReminder and clean_date settings. getInstance keeps a single helper in a static
 * field, so every caller shares one database connection.
 */
package com.garlador.productcenter.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    public DBOpenHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }
    /**
     * The first call's context builds the helper. Later calls return that same helper and ignore
     * the context they pass.
     */
    public static DBOpenHelper getInstance(Context context)
    {
        if(instance == null)
        {
            instance = new DBOpenHelper(context);
        }
        return instance;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables must exist before the seed inserts below, which write into setting.
        db.execSQL(CREATE_RESUME_FILE_TABLE);
        db.execSQL(CREATE_SETTING_TABLE);
        // The three seeded rows are what the setSetting update methods change later, since those
        // methods never insert a row.
        db.execSQL(INSERT_SETTING_TABLE0);
        db.execSQL(INSERT_SETTING_TABLE1);
        db.execSQL(INSERT_SETTING_CleanDateFlag);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On any version change this only adds the clean_date row when it is missing. Existing
        // tables and rows are left as they are.
        db.execSQL("insert or ignore into setting (key,value) values (?,?)", new Object[]{"clean_date", 0});
    }
    public static final String CREATE_RESUME_FILE_TABLE ="create table IF NOT EXISTS  resume_file  (_id	INTEGER PRIMARY KEY AUTOINCREMENT, serie_name , product_name , file_name , file_size , file_size_Mb , complete_size , complete_size_Mb , percentage ,  file_url,	file_loc , _uuid , file_type INTEGER , _date INTEGER ,  _date_str,_flag	)";
    /**
     * key is the primary key, so each setting name appears at most once; onUpgrade's "insert or
     * ignore" relies on this to skip a clean_date row that already exists.
     */
    public static final String CREATE_SETTING_TABLE = " create table IF NOT EXISTS  setting (key	 PRIMARY KEY , value )";
    public static final String INSERT_SETTING_TABLE0="insert into setting (key,value) values ('baseSDcard','0')";
    public static final String INSERT_SETTING_TABLE1="insert into setting (key,value) values ('netReminder','1')";
    public static final String INSERT_SETTING_CleanDateFlag="insert into setting (key,value) values ('clean_date',0)";
    private static final String DB_NAME = "products.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created with an older
     * number.
     */
    private static final int VERSION = 4;
    private static DBOpenHelper instance;
}
