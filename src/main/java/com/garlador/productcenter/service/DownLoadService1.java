/*
 * Runs resumable HTTP downloads inside a bound Android service and reports their progress to a
 * client-supplied DownLoadingHandler as Message objects whose what code marks the event (1, 6, 9,
 * 11, 12, 13 or 15) and whose Bundle carries the ResumeFile under "resumeFile". A client binds,
 * takes this instance from ServiceBinder.getService() and should call setHandler first, because
 * sendMsg drops every message while no handler is set. start() queues a DownTaskThread per file
 * URL on a five-thread pool, and the threads map keyed by URL is shared by start, stop,
 * deleteResumefile and the task callbacks. Each task appends fixed-size range requests to a temp
 * file, saves progress through SqlOperater after every read, and renames the file and sets flag 1
 * once the sizes match. deleteCache separately runs a cache deletion at most once per 30 days
 * under a timeout monitor.
 */
package com.garlador.productcenter.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.garlador.productcenter.R;
import com.garlador.productcenter.dao.SqlOperater;
import com.garlador.productcenter.entity.ResumeFile;
import com.garlador.productcenter.net.NetRequest;
import com.garlador.productcenter.net.NetResourceInfo;
import com.garlador.productcenter.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

 public class DownLoadService1 extends Service{
    
    /**
     * Created in onCreate and used both from service calls and from the download tasks' background
     * threads to save progress.
     */
    private SqlOperater db;
    private static String TAG = DownLoadService1.class.getSimpleName();
    /**
     * Running tasks keyed by file URL; start uses it to reject a second task for the same URL, and
     * entries leave it through stop, onPostExecute or onCancelled.
     */
    private Map<String,DownTaskThread> threads;
    /**
     * A pool of five threads lets at most five downloads run at once, while further tasks wait in
     * its queue.
     */
    private ExecutorService executor;
    
    /**
     * Stays null until setHandler is called, and every message sent before then is discarded by
     * sendMsg.
     */
    DownLoadingHandler handler = null;

    public DownLoadService1() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder that gives the caller a direct reference to this service
        // instance.
        return new ServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG+this.toString() ,"onCreate()");
        db = new SqlOperater(this.getApplicationContext());
        executor = Executors.newFixedThreadPool(5); 
        threads = new HashMap<String,DownTaskThread>();
    }

    @Override
    public void onDestroy() {
        // shutdown() refuses new tasks but lets those already submitted run on.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * 设置DownLoadingHandler对象
     * 
     * @param handler
     */
    public void setHandler(DownLoadingHandler handler) {
        // Replacing the handler redirects all later messages, including progress from tasks that
        // are already running.
        this.handler = handler;
    }
    
    /**
     * 获取文件信息, 结果通过handler发送
     * 
     * @param urlStr
     *            标识文件的url地址
     */
    public void getFileInfo(String productName, String urlStr) {
        Log.d(TAG,"收到消息:getFileInfo");
        ResumeFile resumeFile = db.findResumeFileByUrl(productName, urlStr);
        Bundle bundle = new Bundle();
        bundle.putParcelable("resumeFile", resumeFile);
        // The lookup result, which may be absent, is sent as is under what 1.
        sendMsg(1, bundle);
    }

    /**
     * 开始下载任务
     * 
     * @param f
     *            标识下载任务
     */
    public void start(ResumeFile f) {
        Log.d(TAG,"收到消息:start");
        Log.d(TAG, "现有任务数:"+threads.size());
        
        // A start for a URL that already has a task returns without sending any message.
        DownTaskThread task = threads.get(f.fileUrl);
        if(task != null) {
            Log.d(TAG,"任务已存在");
            return;
        }
        
        task = new DownTaskThread(f);
        threads.put(f.fileUrl, task);
        Log.d(TAG, "现有任务数:"+threads.size());
        // Runs on the service's five-thread pool instead of AsyncTask's default executor, so
        // several downloads can proceed in parallel.
        task.executeOnExecutor(executor);
        
        //再发送消息.
        f.isDownLoading = true;
        Message msg = new Message();
        Bundle b = new Bundle();
        msg.what = 6;
        b.putParcelable("resumeFile", f);
        msg.setData(b);
        sendMsg(msg);
    }
    
    /**
     * 停止下载任务
     * 
     * @param fileUrl
     *            标识要停止任务的url地址
     */
    public void stop(String fileUrl) {
        if(threads  == null) return;
        DownTaskThread task = threads.get(fileUrl);
        // The entry is removed before cancelling, so a later start for the same URL can create a
        // new task at once; onCancelled checks identity so it won't remove that newer task.
        threads.remove(fileUrl);
        Log.d(TAG, "停止后已有任务数:"+threads.size());
        
        if(task != null) {
            // cancel(false) does not interrupt; the download loop stops at its next isCancelled()
            // check between reads or chunks.
            task.cancel(false);
        } else {
            Log.d(TAG, "未找到任务:"+fileUrl);
        }
        
        // What 15 is sent whenever the map ends up empty, even when the URL had no task.
        if(threads.size() == 0) {
            Message msg = new Message();
            msg.what = 15;
            sendMsg(msg);
        }
    }
    
    /**
     * 停止所有下载任务
     */
    public void removeAll() {
        Log.d(TAG, "收到消息:WHAT_2SERVER_STOP_ALL  ,即将停止所有下载任务");
        // Entries are not removed here, and the database rows and files are deleted right away
        // without waiting for the tasks to end.
        for(DownTaskThread task : threads.values()) {
             task.cancel(true);
        }
        
        db.deleteResumeFiles();
        FileUtils.deleteResumeFiles(this.getApplicationContext());
        
        // The toast joins two string resources with a single space.
        Toast.makeText(this, this.getResources().getString(R.string.lable_qcwd) + " " +this.getResources().getString(R.string.lable_czcg), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 查询下载任务状态
     * 
     * @param resumeFile
     */
    public void getResumeFileState(ResumeFile resumeFile) {
        ResumeFile f = db.findResumeFileByUrl(resumeFile.getSerieName(), resumeFile.fileUrl);
        
        // Only a stored record with a positive id is checked. It is kept when flag is not -1, the
        // file exists if flag is 1, and the size is nonzero; for example, flag 1 with a missing
        // file, or a size of 0, leads to deletion.
        if(f != null && f.getId() > 0 ) {
            // 文件不是残留文件
            if (f.flag != -1 && (f.flag != 1 || FileUtils.insureFileExist(f)) && 0 != f.getFileSize()) {
                // Copies the stored state into the caller's object, so the reply below carries it.
                f.copyTo(resumeFile);
            }
            else {
                /*
                 *  文件可能损坏,或不完整
                 *  若下载进程已经停止运行,但文件没被删除
                 */ 
                deleteResumefile(resumeFile);
            }
        }
        
        // 返回消息 查询状态
        Bundle bundle = new Bundle();
        bundle.putParcelable("resumeFile", resumeFile);
        // The reply is always sent under what 6, using the caller's object, even when no record
        // was found.
        sendMsg(6, bundle);
    }
    
    /**
     * 删除一个下载项目,若下载线程正在运行,则关闭线程
     * @param f
     */
    public void deleteResumefile(ResumeFile f) {
        // Null or empty URLs are ignored, because the URL is the key for the task map, the file
        // and the database row.
        if(f == null || f.fileUrl == null || "".equals(f.fileUrl) ) {
            return;
        }
        
        DownTaskThread task = threads.get(f.fileUrl);
        if(task != null) {
            task.isCancelled();
            task.cancel(true);
        }
        
        db.findResumeFileByUrl(f.serieName, f.fileUrl);
        FileUtils.deleteFile(f.fileUrl);
        db.deleteResumeFileByUrl(f.fileUrl);
    }
    
    /**
     * 删除缓存
     * 
     */
    public void deleteCache() {
        Log.d(TAG, "删除缓存.");        
        long lastCleanDate = db.getSettingCleanDateFlag();
        // A negative stored date skips cleaning entirely.
        if(lastCleanDate >=0 ) {
            long passTime = System.currentTimeMillis() - lastCleanDate;
            
            // 30天
            if(passTime > 2592000000L) {
                db.setSettingCleanDateFlag();
                Log.d(TAG, "超过一个月没清理缓存了, 开始清理." + System.currentTimeMillis());
                
                // Mark 0 makes TaskDelete delete cache files; execute() uses AsyncTask's default
                // executor.
                TaskDelete delete = new TaskDelete(0);
                delete.execute();
                TaskMonitor monitor = new TaskMonitor(5);
                // The monitor runs on THREAD_POOL_EXECUTOR so it waits alongside the deletion
                // instead of queuing behind it, and it cancels the deletion after five seconds.
                monitor.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, delete);

                db.setSettingCleanDateFlag();
            }
        }
    }
    
    /**
     * 删除残余文件
     */
    public void deleteResumeFileRedundance(String[] fileUrls) {
        if(fileUrls == null || fileUrls.length == 0)return;
        
        // The redundant entries are read before their rows are deleted, so their file list is
        // still known when the files are deleted.
        List redFiles = db.getResumeFileRedundance(fileUrls);
        db.deleteResumeFileRedundance(fileUrls);
        
        if(redFiles == null) return;
        
        Log.d(TAG, "找到冗余的下载文档"+redFiles.size()+"个");
        FileUtils.deleteFiles(redFiles);
    }
    
    /**
     * Waits up to tim seconds for one TaskDelete and returns false, after cancelling it with
     * interruption, only when that wait times out; interruption or a failed deletion still yield
     * true.
     */
    class TaskMonitor extends AsyncTask<TaskDelete, Integer, Boolean> {
        int tim = 5;        
        public TaskMonitor(int tim) {
            super();
            this.tim = tim;
        }

        @Override
        protected Boolean doInBackground(TaskDelete... params) {
            Boolean result = true;;
            if(params == null || params.length == 0) {
                return result;
            }
            
            TaskDelete t = params[0];
            try {
                // get with a timeout blocks this task's background thread, never the main thread.
                t.get(tim, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                result = false;
                t.cancel(true);
            }
            return result;
        }
    
    }
    
    
    /**
     * Deletes downloaded files when mark is 1 and cache files when mark is 0; any other mark
     * deletes nothing but still reports success.
     */
    class TaskDelete extends AsyncTask<Void, Integer, Boolean> {
        int mark = 1;
        String msg = "";
        
        public TaskDelete(int mark) {
            super();
            this.mark = mark;
            if(mark == 1) {
                msg = "删除已下载文件";
            } else if(mark == 0) {
                msg = "删除缓存文件";
            }
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            // Always true, so onPostExecute logs success unless the task was cancelled, in which
            // case AsyncTask calls onCancelled instead.
            Boolean result = true;;
            
            if(mark == 1) {
                FileUtils.deleteResumeFiles(getApplicationContext());
            } else if(mark == 0) {
                FileUtils.deleteCacheFiles(getApplicationContext());
            }
            
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if(result) {
                Log.d(TAG, "操作成功");
            } else {
                Log.d(TAG, "操作失败");
            }
        }

        @Override
        protected void onCancelled() {
            Log.d(TAG, "失败");
        }
    }
    
    /**
     * 以what和Bundle构造Message对象并发送
     * 
     */
    private void sendMsg(int what, Bundle bundle) {
        Message msg = new Message();
        msg.setData(bundle);
        msg.what = what;
        sendMsg(msg);
    }

    /**
     * 发送 Message对象
     * 
     */
    private void sendMsg(Message msg) {
        // With no handler the message is dropped, and exceptions thrown by the handler are only
        // printed.
        if (handler != null) {
            try {
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 下载任务, 分批次请求网络资源并追加写入本地文件
     */
    class DownTaskThread extends AsyncTask<Void, Message, ResumeFile> {
        
         /**
          * The same ResumeFile object is updated by the loop and placed in each progress bundle.
          */
         ResumeFile f;
         String urlStr = null;
         String serieName = null;
         String productName = null;

         /**
          * Holds first the resource info, then each range response; the response stream is closed
          * after every chunk.
          */
         NetResourceInfo info = null;
         URL url = null;
        File file = null;
        /**
         * Opened in doInBackground and closed in onPostExecute or onCancelled, whichever runs.
         */
        RandomAccessFile rFile = null;
        
        /**
         * @param f
         */
        public DownTaskThread(ResumeFile f) {
            super();
            this.f = f;
        }

        @Override
        protected ResumeFile doInBackground(Void... params) {
            if (f != null && f.fileUrl != null) {
                Bundle bundle = null;
                // An id of -1 or a flag of -1 marks a new or leftover download, which gets a fresh
                // temp file and a resource lookup.
                if (f.getId() == -1 || f.flag == -1) {
                    f.setCreateDate(System.currentTimeMillis());
                    // 创建临时文件
                    FileUtils.createTempFile(f, DownLoadService1.this);
                    info = NetRequest.getNetResourceInfo(f.fileUrl, 5);
                    // Size and uuid are stored only for status 200 with an ETag and a positive
                    // length; otherwise the file size keeps its old value, and if that is 0 the
                    // download loop below never runs.
                    if (info != null && info.statuCode == 200 && info.eTag != null) {
                        if (info.length > 0) {
                            f.setFileSize(info.length);
                            f.setUuid(info.eTag);
                            db.saveOrUpdateResumeFile(f);// 先把文件信息保存起来.
                        }
                    }
                    // 刚刚创建下载任务 
                    Message msg = new Message();
                    msg.what = 12;
                    bundle = new Bundle();
                    bundle.putParcelable("resumeFile", f);
                    msg.setData(bundle);
                    // publishProgress hands the message to onProgressUpdate on the main thread,
                    // which forwards it to the handler.
                    publishProgress(new Message[] {msg});
                }

                // 打开本地文件
                f.isDownLoading = true;
                file = new File(f.fileLoc);
                if (!file.exists()) {
                    FileUtils.createFileAndFolder(file);
                }
                rFile = FileUtils.getRandomAccessFile(file);
                if (rFile == null) {
                    // 发生异常
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("msg", "无法创建文件!");
                    bundle2.putParcelable("resumeFile", f);

                    Message msg = new Message();
                    msg.what = 11;
                    msg.setData(bundle2);
                    publishProgress(new Message[] {msg});
                    return f;
                }

                // 以本地文件的实际长度校正已下载的长度
                if (file.length() != 0 && file.length() != f.getCompleteSize()) {
                    f.setCompleteSize(file.length());
                    db.saveOrUpdateResumeFile(f);
                }

                // 开始读取网络资源
                while (f.getCompleteSize() < f.getFileSize()) {
                    if (isCancelled()) {
                        return f;
                    }

                    // 首先获取本地文件长度
                    long length = FileUtils.getFileLength(rFile);
                    long endLength;
                    if (-1 == length) {
                        // 发生异常.
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("msg", "获取文件长度出错!");
                        bundle2.putParcelable("resumeFile", f);

                        Message msg = new Message();
                        msg.what = 11;
                        msg.setData(bundle2);
                        publishProgress(new Message[] {msg});
                        return f;
                    }
                    else {
                        // For example, a file length of 65536 requests the range 65536 to 98303.
                        endLength = length + 32767L;
                    }
                    info = NetRequest.getNetResourceRange(f.fileUrl, length, endLength);
                    // A failed request sends what 11 and ends the task, leaving the partial file
                    // for a later resume.
                    if (info == null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("msg", "无法通过网洛获取资源!");
                        bundle2.putParcelable("resumeFile", f);

                        Message msg = new Message();
                        msg.what = 11;
                        msg.setData(bundle2);
                        publishProgress(new Message[] {msg});

                        return f;
                    }

                    // The ETag must still match the uuid saved when the download was created; a
                    // missing or different one discards the file, progress and database row and
                    // sends what 13.
                    if (info.eTag == null || !info.eTag.equals(f.getUuid())) {
                        // 网络地址指向的文件发生变化
                        // 删除文件,并删除与之相关的数据
                        file.delete();
                        f.setCompleteSize(0);
                        f.setFileSize(0);
                        f.setUuid(null);
                        db.deleteResumeFileByUrl(f.fileUrl);

                        Bundle bundle2 = new Bundle();
                        bundle2.putString("msg", "网洛获上资源发生变化,请重新下载!");
                        bundle2.putParcelable("resumeFile", f);
                        Message msg = new Message();
                        msg.what = 13;
                        msg.setData(bundle2);
                        publishProgress(new Message[] {msg});
                        return f;

                    }

                    // 获取网络资源并写入文件
                    try {
                        // Each read is written, saved to the database and reported as what 6
                        // before the next read.
                        byte[] buffer = new byte[65536];
                        int count = 0;
                        InputStream in;
                        in = info.in;
                        // Seeking to the end makes each chunk append to what is already on disk.
                        rFile.seek(rFile.length()); // 追加到文件末尾
                        while ((count = in.read(buffer)) != -1) {
                            if (isCancelled()) {
                                return f;
                            }
                            rFile.write(buffer, 0, count);
                            // Progress comes from the file's real length, not from summing the
                            // read counts.
                            f.setCompleteSize(rFile.length());
                            f.isDownLoading = true;
                            db.saveOrUpdateResumeFile(f);
                            // 每下载一段数据发送一次信息,更新页面
                            bundle = new Bundle();
                            bundle.putParcelable("resumeFile", f);
                            Message msg = new Message();
                            msg.what = 6;
                            msg.setData(bundle);
                            publishProgress(new Message[] {msg});
                        }
                        // The end-of-chunk message reports isDownLoading as false; the next read
                        // in a further chunk sets it back to true.
                        f.isDownLoading = false;
                        Message msg = new Message();
                        Log.d(TAG, "线程中反馈消息  id:" + f.getId());
                        msg.what = 6;
                        msg.setData(bundle);
                        publishProgress(new Message[] {msg});
                    } catch (IOException e) {                    
                        Log.d(TAG, "写入文件出错.");
                        FileUtils.closeInputStream(info.in);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("msg", "写入文件出错!");
                        bundle2.putParcelable("resumeFile", f);
                        Message msg = new Message();
                        msg.what = 11;
                        msg.setData(bundle2);
                        publishProgress(new Message[] {msg});
                        return f;
                    }
                    // The stream is closed after every chunk, and in the catch after an
                    // IOException. The loop then asks again from the current file length.
                    FileUtils.closeInputStream(info.in);
                }
                return f;
            }
            return null;
        }

        @Override
        protected void onPostExecute(ResumeFile result) {
            // Runs after any return from doInBackground; the rename and flag 1 happen only when
            // file length, completed size and file size all match, e.g. 100000 bytes each.
            FileUtils.closeRandomAccessFile(rFile);
            if(file != null && file.length() == f.getCompleteSize()) {
                if(f.getFileSize() == f.getCompleteSize()) {
                    FileUtils.renameTempFile(f);                    
                    f.setFlag(1);
                    db.saveOrUpdateResumeFile(f);
                }
            }
            // Removes the entry for this URL without checking which task it holds.
            threads.remove(f.fileUrl);
        }

        @Override
        protected void onProgressUpdate(Message... values) {
            // Only the first message is forwarded, matching the single message given to each
            // publishProgress call.
            DownLoadService1.this.sendMsg(values[0]);
        }

        @Override
        protected void onCancelled() {
            FileUtils.closeRandomAccessFile(rFile);
            f.isDownLoading = false;
            if (threads.get(f.fileUrl) == this) {
                threads.remove(f.fileUrl);
            }
            Bundle bundle = new Bundle();
            Log.d(TAG, "线程结束  id:" + f.getId());
            bundle.putParcelable("resumeFile", f);
            Message msg = new Message();
            msg.what = 9;
            msg.setData(bundle);
            DownLoadService1.this.sendMsg(msg);
        }

        @Override
        protected void onPreExecute() {
        }

    }
    
    /**
     * Gives a bound client in the same process direct access to the service's public methods.
     */
    public class ServiceBinder extends Binder {
        public DownLoadService1 getService() {
            return DownLoadService1.this;
        }
    }
    
    
    public class TrimTask extends AsyncTask<Void, Void, Void> {
        String[] fileUrls = null;
        String[] fileLocs = null;

        public TrimTask(String[] fileUrls) {
            this.fileUrls = fileUrls;
        }
        @Override
        protected Void doInBackground(Void... params) {
            if(fileUrls != null && fileUrls.length <= 0) {
            }
            return null;
        }
        
    }
}
