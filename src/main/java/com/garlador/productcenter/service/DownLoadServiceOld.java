/*
 * Runs resumable file downloads in a bound service that talks to one client through Messengers.
 * The client first sends a handshake, and its replyTo becomes the only channel for replies; later
 * messages add, query or stop downloads. Each download is an AsyncTask that requests the file in
 * ranges starting at the current local length, appends them to a local file, saves progress to the
 * database after every read, and reports back through onProgressUpdate. Tracked tasks are keyed by
 * URL in a shared map, and once the map empties the client is told that all downloads have
 * stopped.
 */
package com.garlador.productcenter.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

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
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownLoadServiceOld extends Service {

	private static String TAG = "DownLoadService";
	private SqlOperater db;

	/**
	 * Tracked tasks keyed by file URL; only tasks for records that already have an id are added,
	 * and removeTask sends WHAT_2UI_STOP_ALL once the map is empty.
	 */
	private Map<String, Object> threads;
	/**
	 * Runs up to five tracked downloads at once; shutdownNow in onDestroy interrupts them.
	 */
	private ExecutorService executor;
	
	DownLoadingHandler sHandler = null;
	Messenger sMessenger = null;
	/**
	 * Reply channel of the last client that sent a handshake; while it is null, every outgoing
	 * message is dropped.
	 */
	Messenger cMessenger = null;

	@Override
	public void onCreate() {
		// The handler must exist before the Messenger below wraps it.
		createHandler();
		Log.d(TAG + this.toString(), "onCreate()");
		sMessenger = new Messenger(sHandler);

		db = new SqlOperater(this.getApplicationContext());

		executor = Executors.newFixedThreadPool(5);
		threads = new HashMap<String, Object>();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG + this.toString(), "onBind()");
		return sMessenger.getBinder();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		Log.d(TAG + this.toString(), "onUnbind()");
		// Returning true makes the system call onRebind when a client binds again.
		return true;
	}

	@Override
	public void onRebind(Intent intent) {
		Log.d(TAG + this.toString(), "onRebind()");
		super.onRebind(intent);
	}

	@Override
	public void onDestroy() {
		executor.shutdownNow();
		super.onDestroy();
	}
	
	private void createHandler(){
		sHandler = new DownLoadingHandler(){
			@Override
			public void handleMessage(Message msg) {
				
				Bundle data = msg.getData();
				ResumeFile rf = data.getParcelable(KEY_RESUME_FILE);
				// A ResumeFile in the bundle overrides this id; with neither, the id stays -1 and
				// the URL stays null.
				long fileId = data.getLong(KEY_FILE_ID,-1);
				String fileUrl = null;
				
				if(null != rf){
					fileId = rf.getId();
					fileUrl = rf.getFileUrl();
				}
				
				switch (msg.what) {
				//收到客户端握手消息
				case WHAT_2SERVER_HANDSHAKE:
					Log.d(TAG,"收到消息:WHAT_2SERVER_HANDSHAKE");
					Log.d(TAG,"null != msg.replyTo"+(null != msg.replyTo));

					if(null != msg.replyTo){
						cMessenger = msg.replyTo;
					}
					break;

				//收到客户端添加网络资源下载任务的消息
				case WHAT_2SERVER_ADD_NEW:
					Log.d(TAG,"收到消息:WHAT_2THREAD_ADD_NEW");
					Log.d(TAG,"新任务的url"+fileUrl);

					// Only one task per URL. A record with id -1 runs on the shared AsyncTask pool
					// without being stored, so it only registers the file; a known id runs on the
					// five-thread pool and is tracked so it can be stopped.
					if(null == threads.get(fileUrl)){
						AddDownTaskThread addTaskThread = new AddDownTaskThread(rf);
						if( -1==fileId ){
							addTaskThread.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}else{
							addTaskThread.executeOnExecutor(executor);
							threads.put(fileUrl, addTaskThread);
						}
					}
					break;

					//收到客户端刷新下载进度条消息
				case WHAT_2SERVER_GET_FILE_INFO:
					Log.d(TAG,"收到消息:WHAT_2SERVER_GET_FILE_INFO");
					ResumeFile resumeFile = db.findResumeFileByUrl(rf.getSerieName(), rf.fileUrl);
					Bundle b = new Bundle();
					b.putParcelable(KEY_RESUME_FILE, resumeFile);
					DownLoadServiceOld.this.sendMessage(WHAT_2UI_RETURN_FILE_INFO,b);
					break;
					
				case WHAT_2SERVER_STOP:
					Log.d(TAG,"收到消息:WHAT_2SERVER_STOP  "+"id是:"+fileId);
					
					//收到客户端停止线程的消息
					AddDownTaskThread targetTread = findTask(fileId);
					if(null == targetTread){
						if(null != rf) rf.isDownLoading = false;
						Bundle b0 = new Bundle();
						b0.putParcelable(KEY_RESUME_FILE, rf);
						DownLoadServiceOld.this.sendMessage(WHAT_2UI_THREAD_STOPED,b0);
						break;
					}
					// Returning here skips the stop-all block; onCancelled then reports the stop
					// and drops the task from the map.
					targetTread.cancel(true);
					return;
				}
				
				//没有找到要停止的线程时,同样停止所有下载任务
				if(msg.what == WHAT_2SERVER_STOP_ALL || msg.what == WHAT_2SERVER_STOP){
					Log.d(TAG,"收到消息:WHAT_2SERVER_STOP_ALL  ,即将停止所有下载任务");
					
					for (Object tt : threads.values()) {
						((AddDownTaskThread) tt).cancel(true);
					}
					// Clears the saved resume records, then removeTask(0) sends WHAT_2UI_STOP_ALL
					// if the map is now empty.
					db.deleteResumeFiles();
					removeTask(0);
				}
			}
		};
	}
	
	/**
	 * One download per ResumeFile; the id and flag decide whether a run registers a new file or
	 * transfers its bytes.
	 */
	class AddDownTaskThread extends AsyncTask<Void , Message, ResumeFile>{
		
		ResumeFile f;
		String urlStr = null;
		String serieName = null;
		String productName = null;
		NetResourceInfo info = null;
		URL url = null;

		File file = null;
		RandomAccessFile rFile = null;
		
		public AddDownTaskThread(ResumeFile f){
			this.f = f;
		}
		
		@Override
		protected ResumeFile doInBackground(Void... params) {
			
			if(null == f || f.fileUrl == null)
				return null;

			// A new record (id or flag -1) only gets a temp file plus the size and eTag from the
			// server, then returns without transferring; file stays null, so onPostExecute skips
			// the rename.
			if(f.getId() == -1 || f.flag == -1 ){
				f.setCreateDate(System.currentTimeMillis());
				//创建临时文件
				FileUtils.createTempFile(f,DownLoadServiceOld.this);
				//获取网络资源信息
				info = NetRequest.getNetResourceInfo(f.fileUrl, 5);

				// Size and eTag are saved only for a 200 reply with an eTag and a positive length,
				// so a failed probe writes nothing to the database.
				if(null != info && info.statuCode == 200 && info.eTag != null && info.length > 0){
					f.setFileSize(info.length);
					f.setUuid(info.eTag);
					db.saveOrUpdateResumeFile(f);
				}
				
				f.isDownLoading = true;
				Message m = new Message();
				m.what = DownLoadingHandler.WHAT_2UI_ADDTASK_MESSAGE;
				Bundle b = new Bundle();
				b.putParcelable(DownLoadingHandler.KEY_RESUME_FILE, f);
				m.setData(b);
				publishProgress(m);
				return f;
			}

			file = new File(f.fileLoc);

			if(!file.exists()){
				FileUtils.createFileAndFolder(file);
			}

			rFile = FileUtils.getRandomAccessFile(file);

			if(null == rFile){
				Bundle b = new Bundle();
				b.putString(DownLoadingHandler.KEY_MESSAGE, "无法创建文件!");
				b.putParcelable(DownLoadingHandler.KEY_RESUME_FILE, f);
				Message m = new Message();
				m.what = DownLoadingHandler.WHAT_2UI_TOAST_MESSAGE;
				m.setData(b);
				publishProgress(m);
				return f;
			}

			// The bytes on disk decide where to resume, so a stale completeSize is corrected and
			// saved.
			if(file.length() != f.getCompleteSize()){
				f.setCompleteSize(file.length());
				db.saveOrUpdateResumeFile(f);
			}

			Bundle progressBundle = null;
			while(f.getCompleteSize() < f.getFileSize()){
				
				// Cancellation is checked before each range request and after each read, so a stop
				// keeps the bytes already written for a later resume.
				if(isCancelled()){
					Log.d(TAG,"线程中收到停止下载的消息");
					return f;
				}

				long currentCompleteSize = FileUtils.getFileLength(rFile);
				// With 65536 bytes on disk, the range requested runs from 65536 to 98303.
				long rangeEndIn = currentCompleteSize + 32767;

				if(-1 == currentCompleteSize){
					Bundle b = new Bundle();
					b.putString(DownLoadingHandler.KEY_MESSAGE, "获取文件长度出错!");
					b.putParcelable(DownLoadingHandler.KEY_RESUME_FILE, f);
					Message m = new Message();
					m.what = DownLoadingHandler.WHAT_2UI_TOAST_MESSAGE;
					m.setData(b);
					publishProgress(m);
					return f;
				}
				info = NetRequest.getNetResourceRange(f.fileUrl, currentCompleteSize, rangeEndIn);

				if(null == info){
					Bundle b = new Bundle();
					b.putString(DownLoadingHandler.KEY_MESSAGE, "无法通过网洛获取资源!");
					b.putParcelable(DownLoadingHandler.KEY_RESUME_FILE, f);
					Message m = new Message();
					m.what = DownLoadingHandler.WHAT_2UI_TOAST_MESSAGE;
					m.setData(b);
					publishProgress(m);
					return f;
				}
				// A missing or changed eTag means the server copy no longer matches the partial
				// file, so the file and its record are discarded and the client is told to
				// restart.
				if(null == info.eTag || !info.eTag.equals(f.getUuid())){

					file.delete();
					f.setCompleteSize(0);
					f.setFileSize(0);
					f.setUuid(null);
					
					db.deleteResumeFileById(f.getId());
					
					Bundle b = new Bundle();
					b.putString(DownLoadingHandler.KEY_MESSAGE, "网洛获上资源发生变化,请重新下载!");
					b.putParcelable(DownLoadingHandler.KEY_RESUME_FILE, f);
					Message m = new Message();
					m.what = DownLoadingHandler.WHAT_2UI_RESET_DOWNLOAD;
					m.setData(b);
					publishProgress(m);
					return f;
				}

				int len = 0;
				byte[] bytes = new byte[64 * 1024];
				InputStream is = info.in;
				try {
					// Appends after whatever is already on disk.
					rFile.seek(rFile.length());
					while( (len = is.read(bytes)) != -1){

						if(isCancelled()){
							Log.d(TAG,"线程中收到停止下载的消息");
							FileUtils.closeInputStream(is);
							return f;
						}

						rFile.write(bytes, 0, len);
						// completeSize is taken from the file length, not a running sum, and saved
						// after every read so the record follows the disk.
						f.setCompleteSize(rFile.length());
						f.isDownLoading = true;
						db.saveOrUpdateResumeFile(f);
						progressBundle = new Bundle();
						
						Log.d(TAG,"线程中反馈消息  id:"+f.getId());
						
						progressBundle.putParcelable(DownLoadingHandler.KEY_RESUME_FILE, f);
						Message m = new Message();
						m.what = DownLoadingHandler.WHAT_2UI_REFRESH_PROGRESS;
						m.setData(progressBundle);
						publishProgress(m);
					}

					//本段数据读取完毕
					f.isDownLoading = false;
					Message m = new Message();
					Log.d(TAG,"线程中反馈消息  id:"+f.getId());
					m.what = DownLoadingHandler.WHAT_2UI_REFRESH_PROGRESS;
					// Reuses the bundle from the last chunk report to mark the end of the segment.
					m.setData(progressBundle);
					publishProgress(m);
				} catch (IOException e) {
					Log.d(TAG,"写入文件出错.");
					FileUtils.closeInputStream(is);
					Bundle b = new Bundle();
					b.putString(DownLoadingHandler.KEY_MESSAGE, "写入文件出错!");
					b.putParcelable(DownLoadingHandler.KEY_RESUME_FILE, f);
					Message m = new Message();
					m.what = DownLoadingHandler.WHAT_2UI_TOAST_MESSAGE;
					m.setData(b);
					publishProgress(m);
					return f;
				}
				FileUtils.closeInputStream(is);
			}
			return f;
		}
		
		@Override
		protected void onPostExecute(ResumeFile fileInfo) {
			FileUtils.closeRandomAccessFile(rFile);
			
			// Only a file whose disk length, completeSize and fileSize all agree is renamed and
			// flagged 1.
			if(null != file 
					&& file.length() == f.getCompleteSize() && f.getFileSize() == f.getCompleteSize()){
				FileUtils.renameTempFile(f);
				f.setFlag(1);
				db.saveOrUpdateResumeFile(f);
			}
			removeTask(f.getId());
			super.onPostExecute(fileInfo);
		}
		@Override
		protected void onProgressUpdate(Message... values) {
			// Runs on the main thread; only the first message is forwarded, rebuilt from its what
			// and data.
			sendMessage(values[0]);
		}

		@Override
		protected void onCancelled() {
			FileUtils.closeRandomAccessFile(rFile);
			f.isDownLoading = false;
			// Because the map removal comes first, the client can receive WHAT_2UI_STOP_ALL before
			// this WHAT_2UI_THREAD_STOPED.
			removeTask(f.getId());
			Bundle b0 = new Bundle();
			Log.d(TAG,"线程结束  id:"+f.getId());
			b0.putParcelable(DownLoadingHandler.KEY_RESUME_FILE, f);
			Message m = new Message();
			m.what = DownLoadingHandler.WHAT_2UI_THREAD_STOPED;
			m.setData(b0);
			sendMessage(m);
		}
	}

	/**
	 * Drops the message when no client has sent a handshake, and discards any send failure.
	 */
	private void sendMessage(int what,Bundle data) {

		if(null == cMessenger){
			Log.d(TAG,"cMessenger对象为空!");
			return;
		}

		try {
			Message msg = new Message();
			msg.what = what;
			msg.setData(data);
			cMessenger.send(msg);
		} catch (Exception ignore) {
		} 
	}
	
	private void sendMessage(Message msg) {
		if(null == msg) return;
		sendMessage(msg.what , msg.getData());
	}

	
	/**
	 * Linear search of the tracked tasks by record id; untracked tasks, such as id -1
	 * registrations, are never found.
	 */
	private AddDownTaskThread findTask(long id){
		for (Object t : threads.values()) {
			AddDownTaskThread task = (AddDownTaskThread) t;
			if(null != task.f && task.f.getId() == id) return task;
		}
		return null;
	}

	private void removeTask(long id){

		if(null == threads)
			return;
		// Removes the map entry whose value is the found task, so the URL key is not needed here.
		threads.values().remove(findTask(id));

		if(threads.size() == 0){
			Message msg = new Message();
			msg.what = DownLoadingHandler.WHAT_2UI_STOP_ALL;
			sendMessage(msg);
		}
	}

}
