/*
 * Shows a catalogue of downloadable files and drives their downloads through a bound
 * DownLoadService0. onCreate builds the handlers and the service connection, then loads the
 * catalogue with CaseTask. draw then inflates one row per entry into viewContent, tags each button
 * with its ResumeFile and stores the status TextView in that file's v field. A click cancels,
 * opens or starts a download depending on the file's state. The service is started and bound in
 * onResume and unbound in onPause; once connected, it receives the DownLoadingHandler, whose
 * messages carry a "resumeFile" bundle that findResumeFile matches back to rows.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.dao.SqlOperater;
import com.garlador.productcenter.entity.ResumeFile;
import com.garlador.productcenter.service.DownLoadService0;
import com.garlador.productcenter.service.DownLoadingHandler;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.Catelogue;
import com.garlador.productcenter.xml.CateloguePullParser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityCatelogueList extends Activity implements View.OnClickListener {
	public static final String TAG = "ActivityCatelogueList";
	
	
	TextView mainTitleView = null;
	View mainLeftArea = null;
	ListView listView = null;
	SimpleAdapter adapter = null;
	List<Map<String,Object>> adapterData = null;
	ArrayList<Catelogue> datas = null;//包含所有resumeFile
	
	ExecutorService executor = null;
	CaseTask task = null;
	String urlStr = null;

	ImageView mainShareIco = null;
	
	/**
	 * Acts only on what 0, which starts a download after the user confirms in the dialog.
	 */
	Handler dialogHandler = null;
	DownLoadingHandler handler;
	DownLoadService0 service;
	/**
	 * Created once in onCreate and reused for every bind in onResume and unbind in onPause.
	 */
	ServiceConnection conn;
	
	SqlOperater db;
	
	LinearLayout viewContent;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		
		db = new SqlOperater(this);
		executor=Executors.newSingleThreadExecutor();
		// Creating the handlers first ensures handler is set before onServiceConnected passes it
		// to the service.
		initHandlerAndMessenger();
		initServiceConnection();
		setContentView(R.layout.activity_catelogue_list);
		ActivityCollector.addActivity(this);
		
		viewContent = (LinearLayout) findViewById(R.id.viewContent);
		
		mainTitleView = (TextView) findViewById(R.id.main_title);
		mainTitleView.setText(R.string.lable_xxyc);
		mainLeftArea = findViewById(R.id.main_leftArea);
		mainLeftArea.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		mainShareIco = (ImageView) findViewById(R.id.main_share_ico);
		mainShareIco.setVisibility(View.GONE);
		urlStr = getString(R.string.paramCatelogue);
		task = new CaseTask();
		if (executor != null) {
			task.executeOnExecutor(executor, urlStr);
		}
	}

	@Override
	public void onClick(View view) {
		// The tag is the ResumeFile that draw attached to the row's button.
		Object obj = view.getTag();
		ResumeFile f = null;
		if (obj instanceof ResumeFile) {
			f = (ResumeFile) obj;
			Log.d(TAG,"发生了点击事件, id是: " + f.getId() + "文件下载标志是:" + f.isDownLoading);
		}
		//通知service，开始该任务
		Bundle bundle = new Bundle();
		// There are three paths: a running download is stopped by its URL; a stored record (id >
		// -1) with flag 1 is opened; anything else starts a download.
		if (f.isDownLoading) {//正在下载，此时点击是取消下载
			if (service != null) {
				service.stop(f.fileUrl);
			}
		} else if (f.getId() > -1 && f.flag == 1){//已下载完毕
			File file = new File(f.fileLoc);
			// If the downloaded file is no longer on storage, the click does nothing.
			if(!file.exists()){
				return;  
			}
			// The read-permission flag set on the intent below lets the receiving app open this
			// Uri.
			Uri uri = FileUtils.getUri(ActivityCatelogueList.this,"com.garlador.productcenter.provider", file);

			String mime = FileUtils.getMime(f.fileName);
			// PDF, JPEG and PNG files open in the app's own ActivityDocView; any other type goes
			// to an external app through ACTION_VIEW.
			if( "application/pdf".equals(mime)  || "image/jpeg".equals(mime) || "image/png".equals(mime) || "image/jpg".equals(mime)){
				ActivityDocView.start(ActivityCatelogueList.this, f);
			}else{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri,mime);
		        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
		        startActivity(intent);
			}
		}else {//未下载或者下载取消
			bundle.putParcelable("resumeFile", f);
			// Network type 2 asks for confirmation before downloading; any other type starts at
			// once.
			if (NetUtils.getNetType(ActivityCatelogueList.this) == 2) {
				// 弹出对话框提醒用户是否继续下载
				new AlertDialog.Builder(ActivityCatelogueList.this).setTitle(R.string.lable_qxz)
						.setMessage(R.string.lable_sjxzts).setCancelable(true)
						.setNegativeButton(R.string.lable_qx, null)
						.setPositiveButton(R.string.lable_jx, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// 告诉dialogHandler开始下载该任务
								Message msg = new Message();
								msg.what = 0;
								msg.setData(bundle);
								dialogHandler.sendMessage(msg);
							}
						}).create().show();
			} else {
				// If the service is not bound yet, the click has no effect.
				if (service != null) {
					service.start(f);
				}
				
			}
		}
	}

		
	private void draw() {
		for(Catelogue catelogue: datas){
			ResumeFile f = catelogue.getResumeFiles();
			View view = getLayoutInflater().inflate(R.layout.activity_list_item_catelogue, null);
			TextView catedown = (TextView) view.findViewById(R.id.catedown);
			View buttonAbstract = view.findViewById(R.id.buttonAbstract);
			TextView tVtitle = (TextView) view.findViewById(R.id.tVtitle);
			
			// Refreshes f from the service's stored state before the id and flag checks below read
			// it, when service is already connected by the time the list finishes loading.
			if (service != null) {
				service.getResumeFileState(f);
			}
			//设置下载状态
			if (f.getId() == -1) {// 未下载
				catedown.setText(R.string.lable_wxz);
			}

			//设置文件名
			tVtitle.setText(f.getProductName());
			// The size is shown with an "M" suffix, e.g. a size of 12 gives "Name(12M)".
			tVtitle.append("(" + f.downloadSize + "M" + ")");
			//设置显示下载状态的控件
			f.v = catedown;
			buttonAbstract.setOnClickListener(this);
			buttonAbstract.setTag(f);
			viewContent.addView(view);
			

			// 设置下载状态，下载进度
			if (f.flag == 0) {// 正在下载
				catedown.setText(MessageFormat.format(this.getString(R.string.lable_yxzbfb),f.getPercentage()));
			} else if (f.flag == 1) {//下载完毕
				catedown.setText(R.string.lable_dk);
			}
		}	
	}

	// 自定义一个Handler，用户展示正常的UI设计和交互效果
	private void initHandlerAndMessenger() {
		// 定义一个新的Handler用户接受用户对话框上的选择信息
		dialogHandler = new Handler() {
			// 重写Handler的handlerMessage方法
			public void handleMessage(Message msg) {
				if (msg.what == 0) {// 开始下载
					Bundle data = msg.getData();
					ResumeFile rf = data.getParcelable("resumeFile");
					service.start(rf);
				}
			}
		};
		// 定义handler 主要是用于UI的刷新信息
		handler = new DownLoadingHandler() {
			public void handleMessage(Message msg) {
				Bundle data = msg.getData();
				ResumeFile rf = data.getParcelable("resumeFile");
				List<ResumeFile> rfs = null;
				// 依据当前获取的rf到列表里找到需要更新的文件
				if (null != datas) {
					
					// A list is returned because the same URL and series can appear in more than
					// one row.
					rfs = findResumeFile(rf);//得到前台list中所有相同的resumeFile
				}

				switch (msg.what) {
				// For each matching row, the reported state is copied into the row's file and a
				// label is chosen: 0% and not downloading gives not-downloaded, below 100 while
				// downloading gives the percentage, and 100 or more gives the open label plus an
				// icon by fileType (0 for wiring, anything else for document).
				case 6:// WHAT_2UI_REFRESH_PROGRESS，更新已下载进度
					Log.d(TAG,"WHAT_2UI_REFRESH_PROGRESS");
					if (rfs != null) {
						for (ResumeFile file : rfs) {
							TextView vDownLoad = (TextView) file.v;
							if (rf != null) {
								rf.copyTo(file);//复制下载文件的信息到列表中的文件
							}
							if (vDownLoad != null) {
								if (rf.getPercentage() == 0 && !rf.isDownLoading) {
									vDownLoad.setText(R.string.lable_wxz);
								} else if (rf.getPercentage() < 100 &&  rf.isDownLoading) {
									// 更新当前的下载进度条
									vDownLoad.setText(MessageFormat.format(getString(R.string.lable_yxzbfb),rf.getPercentage()));
								} else if (rf.getPercentage() >= 100) {
									vDownLoad.setText(R.string.lable_dk);
									// 按文件类型设置列表项图标
									View vChild = (View) vDownLoad.getParent();
									// Any exception while finding or setting the icon is ignored,
									// so the label change above still stands.
									try{
										ImageView itemImg = (ImageView) vChild.findViewById(R.id.itemImg);
										if (rf.fileType == 0) {
											itemImg.setImageResource(R.drawable.wiring_pic_blue);
										} else {
											itemImg.setImageResource(R.drawable.doc_pic_blue);
										}
									}catch(Exception ex){
										
									}
								}
							}
						}
					}
					break;
				case 9:
					Log.d(TAG,"收到消息:WHAT_2UI_RESET_DOWNLOAD");
					break;
				case 12:// WHAT_2UI_ADDTASK_MESSAGE
					// An id of -1 means the service did not add the task; the file's state is then
					// reloaded from the service.
					if(rf.getId() == -1){//添加任务失败
						Toast.makeText(getApplicationContext(), R.string.lable_tjxzsb, Toast.LENGTH_SHORT).show();
						Log.d(TAG,"WHAT_2UI_ADDTASK_MESSAGE添加下载失败");
						// 取得数据库中最新的条目
						service.getResumeFileState(rf);
					}
					else{//添加任务成功
						Log.d(TAG,"WHAT_2UI_ADDTASK_MESSAGE添加下成功");
					}
					break;
				case 11:// WHAT_2UI_TOAST_MESSAGE
					Log.d(TAG,"WHAT_2UI_TOAST_MESSAGE");
					String content = data.getString("msg");
					Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
					break;
				case 1:// WHAT_2UI_RETURN_FILE_INFO
					Log.d(TAG,"WHAT_2UI_RETURN_FILE_INFO没有下载记录");
					if (rf == null) {
						Toast.makeText(getApplicationContext(), R.string.lable_myxzjl, Toast.LENGTH_SHORT).show();
						return;
					}
					break;
				case 13:// WHAT_2UI_RESET_DOWNLOAD，重置下载
					Log.d(TAG,"WHAT_2UI_RESET_DOWNLOAD");
					// Every matching row is reset to not-downloaded with id -1, so its next click
					// takes the start-download path in onClick.
					if (rfs != null) {//将所有相同文件置为未下载状态
						for (ResumeFile file : rfs) {
							TextView vDownLoad = (TextView) file.v;
							if (rf != null) {
								rf.copyTo(file);
							}
							file.setId(-1L);
							vDownLoad.setText(R.string.lable_wxz);
						}
					}
					break;
				default:
					break;
				}
			}
		};
	}
	
	private void initServiceConnection(){
		conn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				//这里的Binder其实就是onBind()函数中传递回来的对象
				DownLoadService0.ServiceBinder sb = (DownLoadService0.ServiceBinder) binder;
				// The cast relies on the service's onBind returning a ServiceBinder.
				service = sb.getService();
				//设置下载Service,用于后续调用Remote的DownLoadServer获得内部数据
				//给service类设置回调函数handler，其中包含将message转换为UI事件的方法
				service.setHandler(handler);
				service.serviceTest();
			}
			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.d(TAG,"下载服务已断开");
			}
		};
	}
	
	/**
	 * 依据下载文件的Url和系列名，到列表中查找所有相同的ResumeFile
	 */
	public List<ResumeFile> findResumeFile(ResumeFile resume) {
		// Returns null for null input but an empty list when nothing matches; in either case the
		// handler updates no rows.
		List<ResumeFile> resumes = new ArrayList<ResumeFile>();
		if (resume == null) {
			return null;
		}
		for (Catelogue f:datas) {
				ResumeFile r = f.getResumeFiles();
				// A row matches only when both the file URL and the series name are equal.
				if (r.fileUrl.equals(resume.fileUrl)) {
					if(r.getSerieName().equals(resume.getSerieName())){
						resumes.add(r);
					}
				}
		}
		return resumes;
	}
	
	class CaseTask extends AsyncTask<String, Void, ArrayList<Catelogue>> {

		@Override
		protected ArrayList<Catelogue> doInBackground(String... params) {
			String urlStr = params[0];
			InputStream input = NetUtils.getNetResourceInputStream(ActivityCatelogueList.this, urlStr, true);
			ArrayList<Catelogue> catelogues = CateloguePullParser.parse(input);
			FileUtils.closeInputStream(input);
			return catelogues;
		}

		@Override
		protected void onPostExecute(ArrayList<Catelogue> result) {
			datas = result;
			draw();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = new Intent(getApplicationContext(), DownLoadService0.class);
		// Starting the service before binding keeps it running after onPause unbinds, so downloads
		// continue while the activity is hidden.
		startService(intent);
		bindService(intent, conn, BIND_AUTO_CREATE);
		
		MobclickAgent.onPageStart("ActivityCatelogueList");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		// This pairs with the bindService call in onResume, so each resume binds once and each
		// pause unbinds once.
		unbindService(conn);
		super.onPause();
		
		MobclickAgent.onPageEnd("ActivityCatelogueList");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}
