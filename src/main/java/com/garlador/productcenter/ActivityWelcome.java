/*
 * Splash screen shown before the main screen. onCreate applies the saved language to the
 * resources, shows a cached background image, and starts ImageTask on a single-thread executor to
 * fetch a fresh one. A countdown runs on the main thread: myThread is posted to myHandler every
 * 500 ms, and each post sends a TIMER message. The handler counts one second per two messages,
 * blinks the remaining seconds in welcomeTimer and calls jumpOver at zero. onResume starts this
 * loop and onPause stops it; touching the background pauses the count, while the skip area or the
 * back key leaves at once. The connection built in initServiceConnection hands handler to an
 * UpdateService and asks it to check for updates, and MyHandler turns update messages into a
 * prompt and a button.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.service.UpdateHandler;
import com.garlador.productcenter.service.UpdateService;
import com.garlador.productcenter.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 1.欢迎页面需要显示一张在线或者本地的全屏透明图片.
 * 2.只有达到了最长显示时间或者被点击跳过,才会进入主界面
 * 3.如果检测到更新,则必须以用户点击按钮的形式才执行下载以及升级.
 * 4.系统全局的多语言切换,保存配置.
 */
public class ActivityWelcome extends Activity implements View.OnClickListener {
	private static final String TAG = "ActivityWelcome";

	LinearLayout icon_root;

	RelativeLayout rootView;
	public static final int HANDLER_WHAT_TIMER = 0;
	public static final int HANDLER_WHAT_JUMP = 1;
	View welcomeClickAble;
	TextView welcomeTimer;
	View welcome_toNews;
	String url = "";

	UpdateService service = null;
	UpdateHandler handler = null;
	ServiceConnection conn = null;
	/**
	 * True means the countdown advances; it is false while a finger is down on rootView.
	 */
	public boolean timerPauseFlag = true;
	/**
	 * True keeps the 500 ms loop reposting; onPause sets it false and onResume sets it back to
	 * true.
	 */
	public boolean timerStopFlag = true;
	public boolean showWelcomePage = true;
	/**
	 * Seconds left before jumping to the main screen; shown as "6s" at start.
	 */
	public int timerCounter =6;
	/**
	 * Counts TIMER messages, one per half second; even beats advance the countdown and odd beats
	 * show the number.
	 */
	public int timerBeater = 0;
	public Handler myHandler;
	
	ExecutorService executor = null;
	/**
	 * Used only as the Runnable posted to myHandler and never started as a thread, so its run
	 * executes on the main thread.
	 */
	Thread myThread;
	UpdateService.UpdateBinder binder = null;
	private SharedPreferences pref = null;
	private SharedPreferences.Editor editor = null;

	Button btnUpdate;
	TextView txtComment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		MobclickAgent.setScenarioType(ActivityWelcome.this, MobclickAgent.EScenarioType.E_UM_NORMAL);

		// The locale is chosen before super.onCreate and setContentView so the layout is inflated
		// in that language. A stored value equal to lable_lang leaves inputLanguage empty and the
		// locale unchanged, and a different non-empty stored value wins. An empty stored value is
		// first saved as lable_lang. Example: nothing is stored and lable_lang is "EN", so "EN" is
		// saved and Locale.ENGLISH is set.
		String inputLanguage = "";
		pref = getSharedPreferences("language", MODE_PRIVATE);
		String language = pref.getString("language", "");
		String applicationLanguages = getResources().getString(R.string.lable_lang).trim();
		if (!language.equals(applicationLanguages)) {
			if (!"".equals(language)) {
				inputLanguage = language;
			} else {
				editor = getSharedPreferences("language", MODE_PRIVATE).edit();
				editor.putString("language", applicationLanguages);
				editor.commit();
				inputLanguage = applicationLanguages;
			}
		}
		//修改上下文的语言
		Resources res = this.getResources();
		Configuration conf = res.getConfiguration();
		DisplayMetrics dm = res.getDisplayMetrics();
		// Only "EN" and "CN" change the locale; any other value keeps the current one, though the
		// configuration is still written back.
		if ("EN".equals(inputLanguage))
			conf.locale = Locale.ENGLISH;
		if ("CN".equals(inputLanguage))
			conf.locale = Locale.CHINA;
		res.updateConfiguration(conf, dm);

		super.onCreate(savedInstanceState);
		// A single worker thread runs image downloads one after another off the main thread; it is
		// shut down in onDestroy.
		executor = Executors.newSingleThreadExecutor();
		setContentView(R.layout.activity_welcome);
		ActivityCollector.addActivity(this);
		//获取组件列表
		rootView = (RelativeLayout) findViewById(R.id.rootView);

		icon_root = (LinearLayout) findViewById(R.id.icon_root);
		welcomeClickAble = findViewById(R.id.welcome_clickable);
		welcomeTimer = (TextView)findViewById(R.id.welcome_timer);
		welcome_toNews =  findViewById(R.id.welcome_toNews);


		// Both views are raised above their siblings so the skip area and the news link sit on top
		// of the background.
		welcomeClickAble.bringToFront();
		welcome_toNews.bringToFront();
		welcomeTimer.setText(timerCounter+"s");
		txtComment = (TextView)findViewById(R.id.txtComment);
		btnUpdate = (Button) findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(this);
		txtComment.setVisibility(View.GONE);
		btnUpdate.setVisibility(View.GONE);
		//加载步骤1: 试着读取文件的本地缓存,加载到背景中
		File file = NetUtils.getCacheResourceFile(ActivityWelcome.this,getString(R.string.paramWelcomImg),"welcomePage");
		// A null result means no cached image, and the layout's own background stays.
		if (file!=null){
			Log.d(TAG, "获取缓存文件的路径是:"+file.getAbsolutePath());
			BitmapDrawable bitmapDrawable = new BitmapDrawable(file.getAbsolutePath());
			rootView.setBackgroundDrawable(bitmapDrawable);
		}

		//点击触发的行为
		//按下时暂停倒计时,抬起时继续.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction()== MotionEvent.ACTION_DOWN){
					timerPauseFlag = false;
				}
				else if (MotionEvent.ACTION_UP == event.getAction()){
					timerPauseFlag = true;
				}
				// Returning true consumes every touch on rootView, which is what lets it see the
				// release that resumes the count.
				return true;
			}
		});
		welcome_toNews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityWelcome.this,ActivityNewsList.class);
				startActivity(intent);
				// finish removes the splash screen, so going back from the news list does not
				// return here.
				finish();
			}
		});
		//计数器的心跳开始.
		myHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);
				// Trace from 6: beat 1 shows "6s", beat 2 drops the count to 5 and blanks the
				// text, and beat 3 shows "5s". The count reaches 0 on beat 12 and beat 14 calls
				// jumpOver, about 7 s after onResume if nothing pauses it.
				if (msg.what == HANDLER_WHAT_TIMER){
					timerBeater++;

					if (timerPauseFlag){
						if (timerBeater%2==0){	//2半个拍子数走一次
							if (timerCounter>0){
								timerCounter--;
							}
							else {
								jumpOver();
							}
						}
					}

					if (timerStopFlag){
						//0.5半个秒钟想一次心
						//如果是false,表示停止计时
						myHandler.postDelayed(myThread, 500);
					}
					//奇数拍子显示秒,偶数拍子清空
					if (timerBeater % 2!=0){
						welcomeTimer.setText(timerCounter+"s");
					}
					else {
						welcomeTimer.setText("");
					}


				}
			}
		};
		welcomeClickAble.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpOver();
			}
		});
		//初始化线程
		myThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Log.d("timer count", "" + timerCounter);
				Message msg = new Message();
				msg.what = HANDLER_WHAT_TIMER;
				myHandler.sendMessage(msg);
			}
		});



		//加载步骤2: 启动下载任务,完成之后重新设置新图片.
		ImageTask task = new ImageTask(ActivityWelcome.this,
				getString(R.string.paramWelcomImg));
		if (executor!=null){
			task.executeOnExecutor(executor);
		}





	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * CLEAR_TOP removes any activities above an existing MainActivity in the task, and finish
	 * drops the splash from the back stack. Reached from the countdown, the skip area and the back
	 * key.
	 */
	private void jumpOver() {
		Intent intent = new Intent(ActivityWelcome.this,MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onResume() {
		// The flag is set before the first post so the handler keeps rescheduling; the first tick
		// comes 500 ms later.
		timerStopFlag = true;
		myHandler.postDelayed(myThread,500);
		super.onResume();
		MobclickAgent.onPageStart("ActivityWelcome");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		timerStopFlag = false;
		// Both the pending Runnable and any queued TIMER message are removed, so no tick runs
		// while the activity is paused.
		myHandler.removeCallbacks(myThread);
		myHandler.removeMessages(HANDLER_WHAT_TIMER);
		super.onPause();
		MobclickAgent.onPageEnd("ActivityWelcome");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (executor != null) {
			// shutdown lets a running ImageTask finish but accepts no new tasks.
			executor.shutdown();
		}
		super.onDestroy();
	}

	private void initServiceConnection() {
		conn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder iBinder) {
				service = ((UpdateService.UpdateBinder) iBinder).getService();
				// The handler is set before checkUpdate so the results of the check reach it.
				service.setHandler(handler);
				service.checkUpdate();
			}
		};
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnUpdate) {

			// Ignored until the service connection has delivered the service.
			if (service!=null){
				service.beginUpdate(true);
			}

		}

	}

	class MyHandler extends UpdateHandler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				//更新提示
				case 0:
					Bundle bundle = msg.getData();
					String ver = bundle.getString("version");
					String comentCN = bundle.getString("commentCN");
					String comentEN = bundle.getString("commentEN");
					// The prompt shows the version with the Chinese comment, then reveals the
					// update button.
					txtComment.setText("发现最新版本"+ver+"\n"+ comentCN);
					txtComment.setVisibility(View.VISIBLE);
					btnUpdate.setVisibility(View.VISIBLE);

					break;
				//更新完成
				case 2:
					Toast.makeText(getApplication(), "已完成下载.", Toast.LENGTH_LONG)
							.show();
					btnUpdate.setVisibility(View.GONE);
				break;
				//下载出错
				case 3:
					Toast.makeText(getApplication(),"下载出错了!",Toast.LENGTH_LONG).show();
					txtComment.setVisibility(View.GONE);
					btnUpdate.setVisibility(View.GONE);
					break;
				//停止倒计时
				case 1:
					// With the count at 0, the next even beat of the welcome timer calls jumpOver.
					timerCounter = 0;
					break;
				default:
					;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//按返回键跳到主界面
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The back key opens the main screen through jumpOver before the default key handling
			// runs.
			jumpOver();
		}
		return super.onKeyDown(keyCode, event);
	}

	class ImageTask extends AsyncTask<Void, Void, File> {
		Context context = null;
		public String url;
		File file;
		public ImageTask(Context context,String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected File doInBackground(Void... params) {

			// A null url skips the download, and onPostExecute then leaves the background as it
			// is.
			if (url==null){
				return null;
			}
			// Uses the same "welcomePage" key as the cache lookup in onCreate.
			file = NetUtils.getNetResourceFile(context,url,"welcomePage",true);
			if (file!=null){
				Log.d(TAG, "新下载文件存放地址是:"+file.getAbsoluteFile());
			}
			return file;
		}

		@Override
		protected void onPostExecute(File result) {
			// Runs on the main thread, so it may touch views; a downloaded image replaces the
			// background and hides icon_root.
			if (result==null){
				return;
			}else {
				//替换之前加载的图片
				BitmapDrawable bitmapDrawable = new BitmapDrawable(result.getAbsolutePath());
				rootView.setBackgroundDrawable(bitmapDrawable);
				icon_root.setVisibility(View.GONE);
			}
		}
	}




}
