/*
 * Settings screen that opens confirmation or choice dialogs for clearing the cache, clearing
 * resume files, picking the storage card and the download network reminder, and links to the
 * language and version screens. Choices are saved through SqlOperater, and file deletion runs in a
 * TaskDelete background task watched by a TaskMonitor that cancels it after a time limit. The
 * activity binds to DownLoadService0 on each resume and unbinds on each pause, handing the service
 * a DownLoadingHandler. When that handler receives message 15, it starts deleting resume files.
 */
package com.garlador.productcenter.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garlador.productcenter.R;
import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.dao.SqlOperater;
import com.garlador.productcenter.service.DownLoadService0;
import com.garlador.productcenter.service.DownLoadingHandler;
import com.garlador.productcenter.utils.FileUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// 设置
public class ActivitySettingPanel extends Activity implements View.OnClickListener {

	static final String TAG = "ActivitySettingPanel";

	DownLoadingHandler handler = null;

	ServiceConnection conn = null;

	/**
	 * Set only in onServiceConnected and never cleared here, so it is null until the first bind
	 * completes.
	 */
	DownLoadService0 service = null;

	View main_leftArea, settingButton_cleanCache, settingButton_cleanFile,
			settingButton_baseFolder, settingButton_netReminder,
			settingButton_version, settingButton_setLanguage;

	TaskDelete taskDeleteCache, taskDeleteResumeFile;

	SqlOperater db = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both must exist before onResume binds, because onServiceConnected passes handler to the
		// service and bindService needs conn.
		initHandlerAndMessenger();
		initServiceConnection();

		db = new SqlOperater(this);

		setContentView(R.layout.activity_setting_panel);

		ActivityCollector.addActivity(this);

		main_leftArea = findViewById(R.id.main_leftArea);

		settingButton_cleanCache = findViewById(R.id.settingButton_cleanCache);
		settingButton_cleanFile = findViewById(R.id.settingButton_cleanFile);
		settingButton_baseFolder = findViewById(R.id.settingButton_baseFolder);
		settingButton_netReminder = findViewById(R.id.settingButton_netReminder);
		settingButton_setLanguage = findViewById(R.id.settingButton_setLanguage);
		settingButton_version = findViewById(R.id.settingButton_version);


		main_leftArea.setOnClickListener(this);

		settingButton_cleanCache.setOnClickListener(this);
		settingButton_cleanFile.setOnClickListener(this);
		settingButton_baseFolder.setOnClickListener(this);
		settingButton_netReminder.setOnClickListener(this);
		settingButton_setLanguage.setOnClickListener(this);
		settingButton_version.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.main_leftArea:
			// 返回
			finish();
			break;

		case R.id.settingButton_cleanCache:
			// 清除缓存
			showDialog(R.id.settingButton_cleanCache);
			break;

		case R.id.settingButton_cleanFile:
			// 清除文件
			showDialog(R.id.settingButton_cleanFile);
			break;

		case R.id.settingButton_baseFolder:
			showDialog(R.id.settingButton_baseFolder);
			break;

		case R.id.settingButton_netReminder:
			showDialog(R.id.settingButton_netReminder);
			break;

		case R.id.settingButton_setLanguage:
			startActivity(new Intent(this, ActivityLanguage.class));
			break;

		case R.id.settingButton_version:
			startActivity(new Intent(this, ActivityVersion.class));
			break;
		}

	}

	/**
	 * Called by showDialog the first time each id is shown; Activity then reuses the returned
	 * dialog, so the checked items read from db below reflect the stored values at first creation.
	 * Any other id returns null.
	 */
	protected Dialog onCreateDialog(final int id) {
		AlertDialog alert = null;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(true);
		builder.setIcon(R.drawable.garlador_ico_48);

		switch (id) {
		case R.id.settingButton_cleanCache: // 清除缓存
			builder.setTitle(R.string.lable_qchc);
			builder.setMessage(R.string.lable_qchc1);
			builder.setNegativeButton(R.string.lable_qx, null);
			builder.setPositiveButton(R.string.lable_jx,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 清除缓存
							TaskDelete tDel = new TaskDelete(
									TaskDelete.DELETE_CACHE);
							// execute() queues on the serial executor, while the monitor runs on
							// the thread pool so it is not queued behind the task it waits for.
							tDel.execute();
							// Waits up to 5 seconds for the delete; past that it cancels tDel,
							// which then shows the cancellation toast instead of the result toast.
							new TaskMonitor(5).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR, tDel);
							// Recorded as soon as the delete is launched, not after it finishes.
							db.setSettingCleanDateFlag();
						}
					});
			alert = builder.create();
			break;

		case R.id.settingButton_cleanFile: // 清除续传文件
			builder.setTitle(R.string.lable_qcwd);
			builder.setMessage(R.string.lable_qcwd1);
			builder.setNegativeButton(R.string.lable_qx, null);
			// Confirming only asks the service to remove all tasks; the resume files themselves
			// are deleted by the handler when message 15 arrives.
			builder.setPositiveButton(R.string.lable_jx,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 清除文件
							service.removeAll();
						}
					});
			alert = builder.create();
			break;

		case R.id.settingButton_baseFolder: // 基准文件地址
			// which is the index of the tapped option, 0 for the built-in card and 1 for
			// preferring the external card, and it is saved at once without a confirm button.
			int defaultItem = db.getBaseSDcard();
			builder.setTitle("存储位置在sd卡的smartGen目录");
			builder.setSingleChoiceItems(new String[] { "使用内置SDcard",
					"优先使用外置SDcard" }, defaultItem,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							db.setSettingBaseSDcard(which);
						}
					});
			alert = builder.create();
			break;

		case R.id.settingButton_netReminder: // 资源下载网络提醒
			// The index of the chosen option, 0 or 1 in list order, is stored as-is on each tap.
			int defaultItem0 = db.getNetReminder();
			builder.setTitle(R.string.lable_zydwl);
			builder.setSingleChoiceItems(new String[] {
					getResources().getString(R.string.lable_tx),
					getResources().getString(R.string.lable_btx) }, defaultItem0,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							db.setSettingNetReminder(which);
						}
					});
			alert = builder.create();
			break;
		}

		return alert;
	}

	/**
	 * Blocks on a TaskDelete's get() for up to tim seconds; on timeout it cancels the task with
	 * interruption and returns false, while an interruption or an exception inside the task still
	 * returns true. Called with no task, it returns true without waiting.
	 */
	class TaskMonitor extends AsyncTask<TaskDelete, Integer, Boolean> {
		int tim = 5; // 默认5s完成任务

		public TaskMonitor(int seconds) {
			tim = seconds;
		}

		@Override
		protected Boolean doInBackground(TaskDelete... tasks) {
			Boolean isDown = true;
			if (tasks != null && tasks.length != 0) {
				TaskDelete task = tasks[0];
				try {
					task.get(tim, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				} catch (TimeoutException e) {
					isDown = false;
					task.cancel(true);
				}
			}

			return isDown;
		}
	}

	/**
	 * Deletes resume files or cache files on a background thread depending on mark, then toasts
	 * the outcome prefixed with msg, the dialog title for that kind. A mark other than 0 or 1
	 * leaves msg empty and deletes nothing.
	 */
	class TaskDelete extends AsyncTask<Void, Integer, Boolean> {
		public static final int DELETE_RESUMEFILE = 1;
		public static final int DELETE_CACHE = 0;
		int mark = DELETE_RESUMEFILE;
		String msg = "";

		public TaskDelete(int m) {
			mark = m;
			if (mark == DELETE_RESUMEFILE) {
				msg = getResources().getString(R.string.lable_qcwd);
			} else if (mark == DELETE_CACHE) {
				msg = getResources().getString(R.string.lable_qchc);
			}

		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean isSuccess = true;
			if (mark == DELETE_RESUMEFILE)
				FileUtils.deleteResumeFiles(getApplicationContext());
			else if (mark == DELETE_CACHE)
				FileUtils.deleteCacheFiles(getApplicationContext());
			// Stays true after the delete call, so onPostExecute shows the success text; if the
			// monitor cancelled the task, onCancelled runs instead of onPostExecute.
			return isSuccess;
		}

		protected void onPostExecute(Boolean isSuccess) {
			// The literal 0 duration is Toast.LENGTH_SHORT.
			if (isSuccess)
				Toast.makeText(
						ActivitySettingPanel.this,
						msg
								+ " "
								+ getResources()
										.getString(R.string.lable_czcg), 0)
						.show();
			else
				Toast.makeText(
						ActivitySettingPanel.this,
						msg
								+ " "
								+ getResources()
										.getString(R.string.lable_czsb), 0)
						.show();
		}

		protected void onCancelled() {
			Toast.makeText(ActivitySettingPanel.this,
					msg + getResources().getString(R.string.lable_cs), 0)
					.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		Intent intent = new Intent(getApplicationContext(),
				DownLoadService0.class);
		// Starting before binding keeps the service alive after onPause unbinds it.
		startService(intent);
		bindService(intent, conn, BIND_AUTO_CREATE);

	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause()");
		// Pairs with the bind in onResume; each resume binds again and onServiceConnected hands
		// the handler over again.
		unbindService(conn);
		super.onPause();
	}

	/* 初始化ServiceConnection */
	private void initServiceConnection() {
		conn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				DownLoadService0.ServiceBinder sBinder = (DownLoadService0.ServiceBinder) binder;
				service = sBinder.getService();
				// From here the service can post messages such as 15 back to this screen.
				service.setHandler(handler);
				service.serviceTest();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.d(TAG, "下载服务已断开");
			}
		};
	}

	private void initHandlerAndMessenger() {
		handler = new DownLoadingHandler() {
			@Override
			public void handleMessage(Message msg) {

				// 15: all download tasks have stopped
				if (msg.what == 15) {
					Log.d(TAG, "WHAT_2UI_STOP_ALL");
					Toast.makeText(ActivitySettingPanel.this, "所有任务已结束!",
							Toast.LENGTH_SHORT).show();
					// On the stop-all message, resume files are deleted with the same 5-second
					// monitor used for cache clearing.
					TaskDelete tDel = new TaskDelete(TaskDelete.DELETE_RESUMEFILE);
					tDel.execute();
					new TaskMonitor(5).executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR, tDel);
				}
			}
		};
	}

}
