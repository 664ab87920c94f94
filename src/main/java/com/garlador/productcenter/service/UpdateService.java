package com.garlador.productcenter.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import android.util.Log;

import com.garlador.productcenter.R;
import com.garlador.productcenter.net.NetResourceInfo;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.VersionInfo;
import com.garlador.productcenter.xml.VersionInfoPullParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;

/**
 *更新服务
 */
public class UpdateService extends Service {
    /**
     * Fixed id shared by the progress, done and failed notifications, so each one replaces the
     * last and cancel() removes whichever is showing.
     */
    private static final String TAG = "UpdateService";
    private static final int NOTIFY_ID = 32133;
    /**
     * Read only when a download finishes. A later beginUpdate call during a download changes this
     * flag, not the running task.
     */
    boolean autoInstall = false;
    // 更新文件
    File updateFile = null;
    // 通知管理器
    NotificationManager manager = null;

    NotificationCompat.Builder builder =  null;
    // 通知
    Notification notification = null;
    // 版本名称
    String versionName = null;
    // 版本号
    int versioncode = 0;
    // 发送信息对象
    UpdateHandler handler = null;
    UpdateBinder binder = null;
    // url
    public String url = null;

    // 下载文件任务
    DownLoadTask downTask = null;

    NotificationChannel notificationChannel = null;
    /**
     * Return the communication channel to the service.  May return null if
     * clients can not bind to the service.  The returned
     * {@link IBinder} is usually for a complex interface
     * that has been <a href="{@docRoot}guide/components/aidl.html">described using
     * aidl</a>.
     * <p>
     * <p><em>Note that unlike other application components, calls on to the
     * IBinder interface returned here may not happen on the main thread
     * of the process</em>.  More information about the main thread can be found in
     * <a href="{@docRoot}guide/topics/fundamentals/processes-and-threads.html">Processes and
     * Threads</a>.</p>
     *
     * @param intent The Intent that was used to bind to this service,
     *               as given to {@link Context#bindService
     *               Context.bindService}.  Note that any extras that were included with
     *               the Intent at that point will <em>not</em> be seen here.
     * @return Return an IBinder through which clients can call on to the
     * service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind hash码是:" + this.toString());
        return binder;
    }

    /**
     * Called by the system when the service is first created.  Do not call this method directly.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate");

        // 初始化通知管理
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Android O and later drop notifications posted to a channel that does not exist. The id
        // "default" must match the one passed to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "default",
                    name = "默认通知";
            notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(notificationChannel);
        }

        // Channel id must equal the one created above on Android O and later.
        builder = new NotificationCompat.Builder(this, "default");

        // 设置标题
        builder.setContentTitle("更新中");
        // 设置小图标（通知栏等默认显示，下载完成后点击展示后的界面标题左侧也显示）
        builder.setSmallIcon(R.drawable.garlador_ico_48);
        // 不设置声音
        builder.setSound(null);
        // 通知的优先级
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);


        // 初始化binder
        binder = new UpdateBinder();
        // 获取当前版本名和版本号
        PackageManager pm = getPackageManager();
        // If the lookup fails, versioncode stays 0, and any published vsnCode above 0 counts as
        // newer.
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            versionName = pi.versionName;
            versioncode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the system to notify a Service that it is no longer used and is being removed.  The
     * service should clean up any resources it holds (threads, registered
     * receivers, etc) at this point.  Upon return, there will be no more calls
     * in to this Service object and it is effectively dead.  Do not call this method directly.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Called when all clients have disconnected from a particular interface
     * published by the service.  The default implementation does nothing and
     * returns false.
     *
     * @param intent The Intent that was used to bind to this service,
     *               as given to {@link Context#bindService
     *               Context.bindService}.  Note that any extras that were included with
     *               the Intent at that point will <em>not</em> be seen here.
     * @return Return true if you would like to have the service's
     * {@link #onRebind} method later called when new clients bind to it.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind");
        // Results that arrive after all clients leave are dropped silently by sendMessage.
        handler = null;
        return super.onUnbind(intent);
    }

    /**
     * Called when new clients have connected to the service, after it had
     * previously been notified that all had disconnected in its
     * {@link #onUnbind}.  This will only be called if the implementation
     * of {@link #onUnbind} was overridden to return true.
     * <p>
     * Do not call this method directly.
     *
     * @param intent The Intent that was used to bind to this service,
     *               as given to {@link Context#bindService
     *               Context.bindService}.  Note that any extras that were included with
     *               the Intent at that point will <em>not</em> be seen here.
     */
    @Override
    public void onRebind(Intent intent) {
        Log.d(TAG, "onRebind");
        super.onRebind(intent);
    }
   

    /**
     * 检测更新
     */
    public void checkUpdate() {
        // xmlTask
        XmlTask xmlTask = new XmlTask();
        // On the shared serial executor, a check and a download never overlap with each other or
        // with other serial AsyncTasks.
        xmlTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String[]{getApplication().getResources().getString(R.string.paramUpdateUrl)});
    }

    /**
     * 开始更新
     */
    public void beginUpdate(boolean autoInstall) {
        // url is set only after a check finds a newer version, so calling this earlier does
        // nothing.
        if (url == null) {
            return;
        }

        // Only one download at a time. downTask is cleared again in onPostExecute and onCancelled.
        if (downTask == null) {
            downTask = new DownLoadTask(url);

            downTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }

        this.autoInstall = autoInstall;
    }

    /**
     * 安装新的版本
     */
    public void installNewVersion() {
        // Checks the file and its signature again before installing, and removes the download
        // notification first.
        if (updateFile != null && updateFile.isFile() && updateFile.length() > 0
                && isSignedLikeInstalledApp(updateFile)) {
            manager.cancel(NOTIFY_ID);
            FileUtils.installApk(updateFile, getApplicationContext());
        } else {
            Log.d("installNewVersion", "文件有问题, 未触发安装.");
        }
    }


    /**
     * 设置消息处理
     *
     * @param _handler 消息处理对象
     */
    public void setHandler(UpdateHandler _handler) {
        this.handler = _handler;
    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        PackageManager pm = getPackageManager();
        // Null when the file cannot be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signature lists in order. An archive with no signatures
            // is rejected, so two empty lists never match.
            return archive.signatures != null && installed.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Handler messages: 0 = newer version (bundle keys version, commentCN, commentEN), 1 = no
     * newer version, 2 = downloaded without auto-install, 3 = download failed. Exceptions from the
     * handler are swallowed.
     */
    private void sendMessage(Message msg) {
        if (handler == null) {
            return;
        }

        try {
            handler.sendMessage(msg);
        } catch (Exception ex) {
        }
    }
    /**
     * 获取自身对象
     */
    public class UpdateBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }


    class XmlTask extends AsyncTask<String, Void, HashMap<String, VersionInfo>> {

        String url;

        @Override
        protected HashMap<String, VersionInfo> doInBackground(String... params) {
            String url = params[0];

            InputStream in = null;

            in = NetUtils.getNetResourceInputStream(UpdateService.this, params[0], "updatefile", false);
            HashMap<String, VersionInfo> hashMap = VersionInfoPullParser.parse(in);

            FileUtils.closeInputStream(in);
            in = null;
            return hashMap;
        }

        @Override
        protected void onPostExecute(HashMap<String, VersionInfo> stringVersionInfoHashMap) {
            VersionInfo info = stringVersionInfoHashMap.get("latestVsn");
            // 发出消息
            Message msg = new Message();
            // Strictly greater only. An equal or lower code, or a missing "latestVsn" entry,
            // reports message 1.
            if (info != null && info.vsnCode > versioncode) {
                Log.d(TAG, "检测到新版本");
                this.url = info.urlStr;

                // Stores the download address in the service for beginUpdate.
                UpdateService.this.url = this.url;

                Bundle bundle = new Bundle();

                // 有新版本
                msg.what = 0;

                bundle.putString("version", info.vsn);
                bundle.putString("commentCN", info.commentCN);
                bundle.putString("commentEN", info.commentEN);

                msg.setData(bundle);

                sendMessage(msg);
            } else {
                // 没有新版本
                msg.what = 1;
                sendMessage(msg);
            }
        }

    }

    class DownLoadTask extends AsyncTask<Void, Integer, File> {

        // 文件名字
        String fileName = null;
        File folder = null;
        // 长度
        long currentLength;
        long fileLength;
        RandomAccessFile rFile = null;

        String url = null;

        String path = null;

        // 文件
        File file = null;
        // 文件信息
        NetResourceInfo info = null;

        public DownLoadTask(String url) {
            super();
            this.url = url;
        }

        @Override
        protected void onPreExecute() {
            builder.setTicker(getResources().getString(R.string.lable_ksgx));
            builder.setContentTitle(getResources().getString(R.string.lable_zzxz));

            notification = builder.build();
            // Only the start and finish notifications set DEFAULT_SOUND. Progress updates rebuild
            // without it.
            notification.defaults = Notification.DEFAULT_SOUND;
            manager.notify(NOTIFY_ID, notification);

            // Later builds that set no ticker of their own would otherwise repeat this one.
            builder.setTicker(null);
        }

        @Override
        protected void onPostExecute(File file) {
            // Cleared before anything else, so beginUpdate can start a new download after either
            // outcome.
            downTask = null;
            updateFile = file;
            if (updateFile != null && updateFile.isFile() && updateFile.length() > 0){
                builder.setTicker(getResources().getString(R.string.lable_djaz));
                builder.setContentTitle(getResources().getString(R.string.lable_zzxz));
                builder.setContentText(getResources().getString(R.string.lable_azzxbb) + versionName);

                // 跳转的目标的界面
                Intent intent;
                if (Build.VERSION.SDK_INT >= 24) {
                    Uri uri = FileProvider.getUriForFile(UpdateService.this, "com.garlador.productcenter.provider", this.file);

                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                } else{
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(this.file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Tapping the notification opens the installer directly. This path skips the
                // signature check in installNewVersion.
                PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);

                notification = builder.build();
                notification.defaults = Notification.DEFAULT_SOUND;
                manager.notify(NOTIFY_ID, notification);

                // installNewVersion repeats the file and signature checks before handing off.
                if (autoInstall == true) {
                    installNewVersion();
                } else {
                    Message msg = new Message();

                    // 下载完成
                    msg.what = 2;
                    sendMessage(msg);
                }
            } else {
                if (updateFile != null) {
                    Log.d("onPostExecute", "updateFile.isFile()" + updateFile.isFile());
                    Log.d("onPostExecute", "updateFile.length()" + updateFile.length());
                }
                Log.d("onPostExecute", "文件有问题, 未触发安装.");

                // Removes the progress notification so a failed download leaves nothing to tap.
                manager.cancel(NOTIFY_ID);
                // 发送信息
                Message msg = new Message();

                // 下载失败
                msg.what = 3;

                sendMessage(msg);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            builder.setTicker(getResources().getString(R.string.lable_ksgx));
            builder.setContentTitle(getResources().getString(R.string.lable_zzxz));

            // 进度文本
            String rate = MessageFormat.format(getResources().getString(R.string.lable_zzxz),new Object[]{values[0]});
            builder.setContentText(rate);

            notification = builder.build();
            manager.notify(NOTIFY_ID, notification);
        }

        @Override
        protected void onCancelled(File file) {
            // A cancelled download never becomes updateFile, so it cannot be installed.
            downTask = null;
            updateFile = null;

            manager.cancel(NOTIFY_ID);
        }

        @Override
        protected File doInBackground(Void... params) {
            //判断SD卡是否存在
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                {
                    try {
                        URL aurl = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) aurl.openConnection();
                        // Only the connect step is limited to 5 s.
                        conn.setConnectTimeout(5 * 1000);
                        // Asks the server not to compress, so the bytes written are the package
                        // itself.
                        conn.setRequestProperty("Accept-Encoding", "identity");
                        fileName = NetUtils.getNameFromURL(url);

                        InputStream is = conn.getInputStream();
                        FileOutputStream fos = null;
                        try {
                            // Saved under the URL's file name in the storage root, overwriting any
                            // file with that name.
                            file = new File(Environment.getExternalStorageDirectory(), fileName);
                            fos = new FileOutputStream(file);
                            BufferedInputStream bis = new BufferedInputStream(is);
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = bis.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }
                            fos.close();
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException ignored) {
                                }
                            }
                            FileUtils.closeInputStream(is);
                            conn.disconnect();
                        }
                        // A package whose name or signature differs from the installed app is
                        // deleted and treated as a failed download.
                        if (!isSignedLikeInstalledApp(file)) {
                            file.delete();
                            file = null;
                            return null;
                        }
                        return file;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        private int getProgress() {
            int p = 0;
            try {
                currentLength = rFile.length();
                // Percent of fileLength written so far. For example, 512 of 2048 bytes gives 25.
                p = (int) (currentLength * 1.0f / fileLength * 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return p;
        }
    }
    
    
}
