/*
 * Sets up app-wide services once at start-up and works out where the app stores files. onCreate
 * starts the analytics SDK, the key-value store and the shared app context, and applies the saved
 * language. It then reads the base address and three folder names from string resources and keeps
 * the results in public fields for the rest of the app.
 */
package com.garlador.productcenter.activityBase;

import android.app.Application;

import com.garlador.productcenter.R;
import com.garlador.productcenter.app.util.LanguageUtils;
import com.garlador.productcenter.utils.FileUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

public class MyApplication extends Application {

    public File storageFile;
    public File cacheFile,downLoadFile;
    public String baseStoragePath, baseDownLoadPath, baseCachePath;
    public String baseUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,"");
        // the program's key-value store (its requests take ApiConfig's address, its screens their LoadSir pages)
        MMKV.initialize(this);
        com.helper.ext.CommExtKt.setAppContext(this);
        LanguageUtils.INSTANCE.applyAppLanguage(this);
        baseUrl=getResources().getString(R.string.paramFirstUrl);
        // Each folder sits directly under the storage root. For example, a root of /sdcard and a
        // resource value of pc/store give /sdcard/pc/store.
        storageFile = new File(FileUtils.getSDcardPath0() + "/" + getResources().getString(R.string.paramBaseStoragePath));
        cacheFile = new File(FileUtils.getSDcardPath0() + "/" + getResources().getString(R.string.paramBaseCachePath));
        downLoadFile= new File(FileUtils.getSDcardPath0() + "/" + getResources().getString(R.string.paramBaseDownPath));
        baseStoragePath = storageFile.getPath();
        baseDownLoadPath=downLoadFile.getPath();
        baseCachePath = cacheFile.getPath();
        // The path fields are set even with no external storage, but the folders are created only
        // when it is present.
        if (FileUtils.isSDcardExist()) {
            storageFile.mkdirs();
            downLoadFile.mkdirs();
            cacheFile.mkdirs();
        }

    }
}
