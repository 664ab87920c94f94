/*
 * Runs resumable HTTP downloads inside a bound service and reports their progress to a single
 * listener handler. A bound client gets the service through ServiceBinder, registers a handler
 * with setHandler, then calls start, stop and the state queries. Each download is a DownTaskThread
 * keyed by its URL in threads. It fetches the file in byte ranges on a five-thread pool and saves
 * progress to the database after every chunk. It posts Message objects that onProgressUpdate and
 * sendMsg forward to the handler on the main thread. Cache cleanup runs as a TaskDelete, watched
 * by a TaskMonitor that cancels it when it overruns.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DownLoadService0 extends Service
{
    private static String             TAG     = "DownLoadService0";
    /**
     * Listener for every status message; it stays null until setHandler is called, and sendMsg
     * silently drops messages while it is null.
     */
    DownLoadingHandler                handler = null;
    /**
     * Keyed by fileUrl, so at most one task per URL is tracked; start adds the entry and stop
     * removes it.
     */
    private Map<String, DownTaskThread> threads;                  // 保存正在执行的下载线程信息
    private ExecutorService           executor;                                // 任务管理器
    private SqlOperater               db;                                      // 任务数据库操作

    /**
     * Lets a client bound in the same process reach this service object directly; onBind hands out
     * a new binder per bind, and each one returns the same service.
     */
    public class ServiceBinder extends Binder
    {
        public DownLoadService0 getService()
        {
            return DownLoadService0.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return new ServiceBinder();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d(TAG + this.toString(), "onCreate()");
        // The database, pool and map are built here before any binder call can arrive; the public
        // methods below use them without null checks.
        db = new SqlOperater(getApplicationContext());
        // With five threads, a sixth started download is accepted and reported as running, but it
        // waits in the pool queue until a running one ends.
        executor = Executors.newFixedThreadPool(5);
        threads = new HashMap<String, DownTaskThread>();
    }

    public void setHandler(DownLoadingHandler handler)
    {
        this.handler = handler;
    }

    // ======================= 调度方法 =========================
    public void getFileInfo(String serieName, String fileUrl)
    {
        Log.d(TAG, "收到消息:getFileInfo");
        // The record may be null when the URL was never downloaded; the null is still put in the
        // bundle and sent with code 1.
        ResumeFile file = db.findResumeFileByUrl(serieName, fileUrl);
        Bundle bundle = new Bundle();
        bundle.putParcelable("resumeFile", file);
        sendMsg(1, bundle);
    }

    public void serviceTest()
    {
        Log.d(TAG, "服务连接成功.");
    }

    public void start(ResumeFile resumeFile)
    {
        Log.d(TAG, "收到消息:start");
        Log.d(TAG, "现有任务数:" + threads.size());
        DownTaskThread task = threads.get(resumeFile.fileUrl);
        // A second start for a URL that is still in the map is ignored, so the same file is never
        // written by two tasks at once.
        if (task != null)
        {
            Log.d(TAG, "任务已存在");
            return;
        }
        else
        {
            task = new DownTaskThread(resumeFile);
            threads.put(resumeFile.fileUrl, task);
            Log.d(TAG, "现有任务数:" + threads.size());
            // Running on this pool instead of AsyncTask's default serial executor lets several
            // downloads progress in parallel.
            task.executeOnExecutor(executor);
            // 把运行状态的变更,通知给处理器
            resumeFile.isDownLoading = true;
            // Code 6 is sent at once so the listener sees the running state before the background
            // work posts its first progress.
            Message message = new Message();
            Bundle bundle = new Bundle();
            message.what = 6;
            bundle.putParcelable("resumeFile", resumeFile);
            message.setData(bundle);
            sendMsg(message);
        }

    }

    public void stop(String fileUrl)
    {
        if (threads == null) return;
        DownTaskThread task = threads.get(fileUrl);
        // The entry is removed before cancelling, so a start for the same URL made right
        // afterwards creates a fresh task. cancel(false) does not interrupt; the download loop
        // stops at its next isCancelled check. For a task that has already finished, as when
        // onPostExecute calls here, cancel has no effect and only the map removal matters.
        threads.remove(fileUrl);
        Log.d(TAG, "停止后已有任务数:" + threads.size());
        if (task != null) task.cancel(false);
        else Log.d(TAG, "未找到任务:" + fileUrl);
        // 说明没有线程在运行了
        if (threads.size() == 0)
        {
            // Code 15 is sent each time the last tracked task leaves the map.
            Message message = new Message();
            message.what = 15;
            sendMsg(message);
        }
    }

    public void removeAll()
    {
        Log.d(TAG, "收到消息:WHAT_2SERVER_STOP_ALL  ,即将停止所有下载任务");
        Iterator<DownTaskThread> iterator = threads.values().iterator();
        while (iterator.hasNext())
        {
            DownTaskThread task = iterator.next();
            // Each cancelled task clears its own map entry later in onCancelled; the database
            // records and local files are deleted here without waiting for that.
            task.cancel(true);
        }
        db.deleteResumeFiles();
        FileUtils.deleteResumeFiles(getApplicationContext());
        // 提示一个气泡
        Toast.makeText(
                this,
                getResources().getString(R.string.lable_qcwd) + " "
                        + getResources().getString(R.string.lable_czcg), Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取文档当前下载状况
     * 
     * @param resumeFile
     */
    public void getResumeFileState(ResumeFile resumeFile)
    {
        ResumeFile file = db.findResumeFileByUrl(resumeFile.getSerieName(), resumeFile.fileUrl);
        if (file != null && file.getId() > 0)
        {
            // The stored record is discarded when its flag is -1, when it is marked complete (flag
            // 1) but its file is gone, or when its size is 0. Example: flag 1 with the file
            // deleted leads to deleteResumefile and id -1, so a later start takes the
            // fresh-download path in doInBackground.
            if (file.flag == -1 || (file.flag == 1 && !(FileUtils.insureFileExist(file)))
                    || 0 == file.getFileSize()) // 该文件已经删除,或不存在
            {
                // 文件有异常,要删除相关文档
                deleteResumefile(resumeFile);
                resumeFile.setId(-1);
            }
            else
            {
                // Copies the stored progress into the caller's object, so the object sent back
                // carries the saved sizes and flag.
                file.copyTo(resumeFile);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("resumeFile", resumeFile);
        sendMsg(6, bundle);
    }

    /**
     * 删除指定的下载文档
     * 
     * @param resumeFile
     */
    public void deleteResumefile(ResumeFile resumeFile)
    {
        // A missing or empty URL cannot identify a task, a file or a record, so nothing is
        // touched.
        if (resumeFile == null || resumeFile.fileUrl == null || "".equals(resumeFile.fileUrl))
        {
            return;
        }
        DownTaskThread task = threads.get(resumeFile.fileUrl);
        // 如果在下载,则取消下载
        if (task != null && !task.isCancelled())
        {
            // cancel(true) also interrupts a blocking read; onCancelled then closes the file and
            // removes the map entry.
            task.cancel(true);
        }
        db.findResumeFileByUrl(resumeFile.serieName, resumeFile.fileUrl);
        // 删除已经下载的文档资料
        FileUtils.deleteFile(resumeFile.fileUrl);
        db.deleteResumeFileByUrl(resumeFile.fileUrl);
    }

    /**
     * 超过一个月未清理时删除缓存
     */
    public void deleteCache()
    {
        Log.d(TAG, "删除缓存.");
        long time = db.getSettingCleanDateFlag();
        // A negative stored time skips cleanup. The threshold 2592000000 ms is 30 days; a last
        // clean 31 days ago gives 2678400000 ms, which exceeds it.
        if (time >= 0
                && System.currentTimeMillis() - time > 2592000000L)
        {
            db.setSettingCleanDateFlag();
            Log.d(TAG, "超过一个月没清理缓存了, 开始清理." + System.currentTimeMillis());
            // Mark 0 selects cache deletion. The cleaner runs on AsyncTask's default serial
            // executor and the monitor on THREAD_POOL_EXECUTOR. If the monitor were on the same
            // serial executor, it would only start after the cleaner had finished, and its timeout
            // could never fire.
            TaskDelete cleaner = new TaskDelete(0);
            cleaner.execute();
            TaskMonitor tMonitor = new TaskMonitor(5);
            tMonitor.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, cleaner);
            db.setSettingCleanDateFlag();
        }
    }

    /**
     * 删除数据库中不在指定集合中的无效下载记录
     * 
     * @param fileUrls
     */
    public void deleteResumeFileRedundance(String[] fileUrls)
    {
        if (fileUrls == null || fileUrls.length == 0) return;
        // The file list is read before the records are deleted, because the query could no longer
        // find them afterwards.
        List<File> list = db.getResumeFileRedundance(fileUrls);
        db.deleteResumeFileRedundance(fileUrls);
        if (list == null) return;
        Log.d(TAG, "找到冗余的下载文档" + list.size() + "个");
        // 删除冗余的本地文件
        FileUtils.deleteFiles(list);
    }

    /**
     * 发送消息的统一方法
     * 
     * @param what
     */
    private void sendMsg(int what, Bundle bundle)
    {
        Message message = new Message();
        message.setData(bundle);
        message.what = what;
        sendMsg(message);
    }

    private void sendMsg(Message message)
    {
        // Exceptions from the handler are printed and swallowed, so a failing listener never
        // aborts a download or a state query.
        if (handler != null)
        {
            try
            {
                handler.sendMessage(message);
            }
            catch (Exception e)
            {
                // 发送失败,打印异常
                e.printStackTrace();
            }
        }
    }

    /**
     * One background download for a single ResumeFile. doInBackground writes the file on a pool
     * thread and posts messages through publishProgress. onPostExecute or onCancelled then runs on
     * the main thread to close the file, report the final state and leave the task map.
     */
    class DownTaskThread extends AsyncTask<Void, Message, ResumeFile>
    {
        String        urlStr     = null;
        String        serieName  = null;
        String        productName = null;
        NetResourceInfo info       = null;
        URL           url        = null;
        File          file       = null;
        RandomAccessFile rFile      = null;
        ResumeFile f;

        public DownTaskThread(ResumeFile resumeFile)
        {
            this.f = resumeFile;
        }

        @Override
        protected void onPreExecute()
        {

        }

        @Override
        protected ResumeFile doInBackground(Void... nothing)
        {
            if (f == null || f.fileUrl == null) return null;
            // 最近一次进度消息的数据
            Bundle bundle = null;
            // An id of -1 or a flag of -1 means no usable record exists, so size and ETag are
            // fetched first; otherwise the stored size and ETag are trusted.
            if (f.getId() == -1 || f.flag == -1)
            {
                // 获取资源长度
                info = NetRequest.getNetResourceInfo(f.fileUrl, 5);
                // 如果连接失败,不做任何动作返回错误即可
                // 资源找不到, 返回错误
                if (info == null || info.statuCode != 200 || info.eTag == null || info.length <= 0)
                {
                    // Code 12 is also used for the failure case; f keeps a file size of 0, so
                    // onPostExecute treats the download as incomplete.
                    Message message = new Message();
                    message.what = 12;
                    bundle = new Bundle();
                    bundle.putParcelable("resumeFile", f);
                    message.setData(bundle);
                    publishProgress(message);
                    return f;
                }
                else
                {
                    // 更新数据库
                    f.setCreateDate(System.currentTimeMillis());
                    FileUtils.createTempFile(f, DownLoadService0.this);
                    f.setFileSize(info.length);
                    f.setUuid(info.eTag);
                    // The record is saved with its size and ETag (kept as uuid) before any data is
                    // fetched, so each later range response can be checked against that ETag.
                    db.saveOrUpdateResumeFile(f);
                    // 通知界面资源信息已获取
                    Message message = new Message();
                    message.what = 12;
                    bundle = new Bundle();
                    bundle.putParcelable("resumeFile", f);
                    message.setData(bundle);
                    publishProgress(message);
                }
            }
            // 标记为正在下载
            f.isDownLoading = true;
            file = new File(f.fileLoc);
            // Missing parent folders are created too, so a fresh download can write to its
            // fileLoc.
            if (!file.exists()) FileUtils.createFileAndFolder(file);
            rFile = FileUtils.getRandomAccessFile(file);
            // 无法创建文件到本地.下载出错,退出下载状态
            if (rFile == null)
            {
                bundle = new Bundle();
                bundle.putString("msg", "无法创建文件!");
                bundle.putParcelable("resumeFile", f);
                Message message = new Message();
                message.what = 11;
                message.setData(bundle);
                publishProgress(message);;
                return f;
            }
            // 文件尺寸与数据库不一致,使用文件实际尺寸
            if (file.length() != 0 && file.length() != f.getCompleteSize())
            {
                // The bytes on disk are what is resumed from. Example: the record says 40000 but
                // the file has 50000, so completeSize becomes 50000. An empty file keeps the
                // stored value.
                f.setCompleteSize(file.length());
                db.saveOrUpdateResumeFile(f);
            }
            // 未下载完成时,按范围请求继续下载
            while (f.getCompleteSize() < f.getFileSize())
            {
                // 如果进行取消操作, 直接按错误退出
                if (isCancelled())
                {
                    return f;
                }
                // 获取文件现有长度
                long start = FileUtils.getFileLength(rFile);
                // Each request asks for the range from the current file length up to 32767 bytes
                // past it. Example: start 65536 gives end 98303.
                long end = start + 32767L;
                if (-1 == start)
                {
                    // 出错时,让断点续传失效,交给用户来重新点击
                    bundle = new Bundle();
                    bundle.putString("msg", "获取文件长度出错!");
                    bundle.putParcelable("resumeFile", f);
                    Message message = new Message();
                    message.what = 11;
                    message.setData(bundle);
                    publishProgress(message);;
                    return f;
                }
                // 请求指定范围的网络资源
                else
                {
                    info = NetRequest.getNetResourceRange(f.fileUrl, start, end);
                    if (info == null)
                    {
                        bundle = new Bundle();
                        bundle.putString("msg", "无法通过网洛获取资源!");
                        bundle.putParcelable("resumeFile", f);
                        Message message = new Message();
                        message.what = 11;
                        message.setData(bundle);
                        publishProgress(message);;
                        return f;
                    }
                    // 资源发生改变
                    if (info.eTag == null || !info.eTag.equals(f.getUuid()))
                    {
                        // 删除本地下载现有资源
                        file.delete();
                        // 从数据库删除该资源下载信息
                        f.setCompleteSize(0);
                        f.setFileSize(0);
                        f.setUuid(null);
                        db.deleteResumeFileByUrl(f.fileUrl);
                        bundle = new Bundle();
                        bundle.putString("msg", "网洛获上资源发生变化,请重新下载!");
                        bundle.putParcelable("resumeFile", f);
                        Message message = new Message();
                        message.what = 13;
                        message.setData(bundle);
                        publishProgress(message);;
                        return f;
                    }
                }
                try
                {
                    // 64K大小            
                    byte buffer[] = new byte[65536];
                    int length;
                    InputStream in = info.in;
                    // Seeking to the end makes every write an append, so the file length always
                    // equals the bytes received.
                    rFile.seek(rFile.length());
                    while ((length = in.read(buffer)) != -1)
                    {
                        // 如果进行取消操作, 直接按错误退出
                        if (isCancelled())
                        {
                            return f;
                        }
                        rFile.write(buffer, 0, length);
                        // completeSize is taken from the real file length and saved after every
                        // chunk, so a killed process resumes from the last byte written.
                        f.setCompleteSize(rFile.length());
                        // 标记成正在下载
                        f.isDownLoading = true;
                        db.saveOrUpdateResumeFile(f);
                        bundle = new Bundle();
                        bundle.putParcelable("resumeFile", f);
                        Message message = new Message();
                        message.what = 6;
                        message.setData(bundle);
                        publishProgress(message);;
                    }
                    // 标记成停止下载
                    f.isDownLoading = false;
                    Message message = new Message();
                    Log.d(TAG, "线程中反馈消息  id:" + f.getId());
                    message.what = 6;
                    // This reuses the bundle of the last progress message, which holds the same f
                    // object, now with isDownLoading set to false.
                    message.setData(bundle);
                    publishProgress(message);;
                }
                catch (IOException e)
                {
                    // A network or disk error ends the task without clearing the record, so the
                    // saved partial size lets the user resume by starting again.
                    Log.d(TAG, "写入文件出错.");
                    e.printStackTrace();
                    // 下载过程中断网不做修改. 按失败处理,让用户再点一次即可
                    return f;
                }
                finally
                {
                    // Closes the range stream on every exit from the try block, including the
                    // early returns on cancel.
                    FileUtils.closeInputStream(info.in);
                }
            }

            return f;
        }

        @Override
        protected void onPostExecute(ResumeFile result)
        {
            // 进行收尾工作.
            FileUtils.closeRandomAccessFile(rFile);
            // 如果文件下载完全, 重命名临时文件并更新数据库
            if (file != null && file.length() == f.getCompleteSize()
                    && f.getFileSize() == f.getCompleteSize() && f.getFileSize() > 0)
            {
                // 把临时文件重命名为成功下载的文件
                FileUtils.renameTempFile(f);
                // 更新数据库
                // 标记为成功下载
                f.setFlag(1);
                db.saveOrUpdateResumeFile(f);
            }
            // 标记为停止下载
            f.isDownLoading = false;
            Bundle bundle = new Bundle();
            Log.d(TAG, "线程结束  id:" + f.getId());
            bundle.putParcelable("resumeFile", f);
            Message message = new Message();
            message.what = 6;
            message.setData(bundle);
            sendMsg(message);
            // 退出下载队列,把本线程从任务队列删除
            stop(f.fileUrl);
        }

        @Override
        protected void onProgressUpdate(Message... message)
        {
            // Runs on the main thread; each publishProgress call in doInBackground passes exactly
            // one message, so only index 0 is forwarded.
            sendMsg(message[0]);
        }

        @Override
        protected void onCancelled()
        {
            // 调用被取消了
            FileUtils.closeRandomAccessFile(rFile);
            // 标记为停止下载
            f.isDownLoading = false;
            // Runs instead of onPostExecute when the task is cancelled; stop() is called first, if
            // this task still owns the map entry, so the entry is gone before the listener hears of it.
            if (threads.get(f.fileUrl) == this) stop(f.fileUrl);
            Bundle bundle = new Bundle();
            Log.d(TAG, "线程结束  id:" + f.getId());
            bundle.putParcelable("resumeFile", f);
            Message message = new Message();
            message.what = 6;
            message.setData(bundle);
            sendMsg(message);
        }
    }

    public class TrimTask extends AsyncTask<Void, Void, Void>
    {
        String[] fileUrls = null;
        String[] fileLocs = null;

        public TrimTask(String[] fileUrls)
        {
            this.fileUrls = fileUrls;
        }

        @Override
        protected Void doInBackground(Void... nothing)
        {
            // 下载列表为空时不做任何操作
            if (fileUrls != null && fileUrls.length <= 0)
            {
                return null;
            }

            return null;
        }

    }

    /**
     * Deletes files off the main thread: mark 1 deletes downloaded files and mark 0 deletes cache
     * files. Any other mark does nothing, yet it still reports success.
     */
    class TaskDelete extends AsyncTask<Void, Integer, Boolean>
    {
        int    mark = 1;
        String msg  = "";

        public TaskDelete(int mark)
        {
            this.mark = mark;
            if (mark == 1)
            {
                msg = "删除已下载文件";
            }
            else if (mark == 0)
            {
                msg = "删除缓存文件";
            }
        }

        @Override
        protected Boolean doInBackground(Void... nothing)
        {
            if (mark == 1)
            {
                FileUtils.deleteResumeFiles(getApplicationContext());
                return true;
            }
            else if (mark == 0)
            {
                FileUtils.deleteCacheFiles(getApplicationContext());
                return true;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            // doInBackground returns true in every branch, so only the success log can appear
            // here; a cancelled task reaches onCancelled instead.
            if (result)
            {
                Log.d(TAG, "操作成功");
            }
            else
            {
                Log.d(TAG, "操作失败");
            }
        }

        @Override
        protected void onCancelled()
        {
            Log.d(TAG, "失败");
        }
    }

    /**
     * Waits a bounded time for one TaskDelete to finish and cancels it when it overruns.
     */
    class TaskMonitor extends AsyncTask<TaskDelete, Integer, Boolean>
    {
        int tim = 5;

        public TaskMonitor(int tim)
        {
            this.tim = tim;
        }

        @Override
        protected Boolean doInBackground(TaskDelete... Clents)
        {
            Boolean result = true;
            if (Clents != null && Clents.length != 0)
            {
                TaskDelete Clent = Clents[0];
                try
                {
                    // Blocks this pool thread for at most tim seconds while waiting on the
                    // cleaner's result.
                    Clent.get(tim, TimeUnit.SECONDS);
                }
                catch (InterruptedException e)
                {
                    // Function is interrupted
                    e.printStackTrace();
                }
                catch (ExecutionException e)
                {
                    e.printStackTrace();
                }
                catch (TimeoutException e)
                {
                    // On timeout the result becomes false and the cleaner is cancelled with
                    // interruption; interruption and execution errors are only printed and leave
                    // the result true.
                    result = false;
                    Clent.cancel(true);
                }
            }

            return result;

        }
    }
}
