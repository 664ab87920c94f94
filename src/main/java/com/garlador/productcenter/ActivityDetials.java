/*
 * Shows the detail screen for one product. A background task fetches and parses the product from
 * the URL in the launching intent. drawParams then fills in the name, main image, parameter rows,
 * HTML description and downloadable-file rows. The activity binds to a download service on every
 * resume and hands it the shared handler, which updates the button text of the matching file rows
 * as the service reports events. A single-thread executor created in onCreate runs the product
 * task and then the main-image task in order. onDestroy shuts it down and sets it to null, so
 * later draws skip the image load.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garlador.productcenter.adapter.ProductListParamsAdapter;
import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.dao.SqlOperater;
import com.garlador.productcenter.entity.ResumeFile;
import com.garlador.productcenter.service.DownLoadService0;
import com.garlador.productcenter.service.DownLoadingHandler;
import com.garlador.productcenter.utils.FileUtils;
import com.garlador.productcenter.utils.NetUtils;
import com.garlador.productcenter.xml.KeyValue;
import com.garlador.productcenter.xml.Product;
import com.garlador.productcenter.xml.ProductPullParser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityDetials extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,
		View.OnLongClickListener {
	static String TAG = "ActivityDetials";
	Intent intent;
	Messenger sMessenger;
	Messenger cMessenger;
	/**
	 * Parsed product. It stays null until ProductTask finishes, and drawParams draws nothing while
	 * it is null.
	 */
	Product data;
	String titleStr;
	String urlStr;
	/**
	 * Product HTML description, copied from data in drawParams. It is loaded into the WebView and,
	 * with tags stripped, used as the share text.
	 */
	String htmlContent;

	SqlOperater db;
	
	/**
	 * Receives events both from the download service (passed to it on connect) and from the
	 * mobile-network confirmation dialog. Each message must carry a ResumeFile under "resumeFile".
	 */
	DownLoadingHandler handler;
	ServiceConnection conn;
	/**
	 * Set only once the binding connects, so a click that comes before that does not start or stop
	 * a download.
	 */
	DownLoadService0 service;
	
	TextView maintitle;
	List<String> descImgs;
	List<KeyValue> params;
	/**
	 * Downloadable files of the product. drawResumefiles stores each row's button label in the
	 * entry's v field, so the handler can change the text without searching the views.
	 */
	List<ResumeFile> resumefiles;

	ProductTask task;
	/**
	 * Drawables keyed by image URL, filled by HtmlImageTask and read back by MyImageGegtter.
	 */
	HashMap<String, Object> imageMap;
	Html.ImageGetter imageGetter;

	TextView productNameView;
	WebView htmlArea;
	ImageView productImgView;

	RadioGroup switcherRadio;
	LinearLayout listViewHtml;
	LinearLayout listViewFiles;
	LinearLayout listViewParams;

	ProductListParamsAdapter paramsAdapter;

	View mainLeftArea;
	ImageView mainShareIco;
	/**
	 * Runs ProductTask and ImageTask one after another, so the image task always sees data already
	 * set.
	 */
	ExecutorService executor;
	
	
	/**
	 * Builds the one-key share sheet from the product. It uses the intent title, the product share
	 * URL for the title link, URL and site link, and the tag-stripped description as text. The
	 * image is the cache file found with the same main-image URL and product name that ImageTask
	 * downloads with. The share icon only appears after ImageTask succeeds, which happens after
	 * drawParams has set data.
	 */
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(titleStr);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(data.shareUrl);
		// text是分享文本
		oks.setText(Html.fromHtml(htmlContent).toString());
		// imagePath是图片的本地路径
		File imgFile = NetUtils.getCacheResourceFile(this, data.mainImg, data.name);
		Log.d(TAG, imgFile.toString());
		oks.setImagePath(imgFile.toString());
		// url是分享的链接
		oks.setUrl(data.shareUrl);
		// comment是我对这条分享的评论
		oks.setComment("示例科技ExampleCorp");
		// site是分享此内容的网站名称
		oks.setSite("示例科技ExampleCorp");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(data.shareUrl);

		// 启动分享GUI
		oks.show(ActivityDetials.this);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置友盟采集模式。
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

		// Used by drawResumefiles to restore saved download state for each file row.
		db = new SqlOperater(this);
		// 在onCreate中创建单线程执行器
		executor = Executors.newSingleThreadExecutor();
		// 准备handler和信使
		initHandlerAndMessenger();
		// The connection and the handler above must both exist before onResume binds with conn.
		// The connect callback then passes this handler to the service.
		initServiceConnection();

		setContentView(R.layout.activity_detials);
		ActivityCollector.addActivity(this);

		imageMap = new HashMap<String, Object>();
		imageGetter = new MyImageGegtter();

		maintitle = (TextView) findViewById(R.id.main_title);

		mainLeftArea = (View) findViewById(R.id.main_leftArea);
		mainLeftArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityDetials.this.finish();
			}
		});

		mainShareIco = (ImageView) findViewById(R.id.main_share_ico);
		// Hidden until ImageTask has shown the main image, so sharing cannot start before data is
		// loaded.
		mainShareIco.setVisibility(View.GONE);
		mainShareIco.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityDetials.this.showShare();
			}
		});
		productImgView = (ImageView) findViewById(R.id.productImgView);
		productNameView = (TextView) findViewById(R.id.productNameView);

		htmlArea = (WebView) findViewById(R.id.htmlView);
		WebSettings settings = htmlArea.getSettings();
		// Serves page resources from the cache when present, and from the network otherwise.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);	
		settings.setJavaScriptEnabled(true);
		
		htmlArea.getSettings().setJavaScriptEnabled(false);
		htmlArea.setHorizontalScrollBarEnabled(false);
		htmlArea.setVerticalScrollBarEnabled(false);
		htmlArea.setWebChromeClient(new WebChromeClient());
		htmlArea.setFocusable(false);

		switcherRadio = (RadioGroup) findViewById(R.id.switcherRadio);

		listViewHtml = (LinearLayout) findViewById(R.id.listViewFunction);
		listViewParams = (LinearLayout) findViewById(R.id.listViewParams);
		listViewFiles = (LinearLayout) findViewById(R.id.listViewFiles);

		switcherRadio.setOnCheckedChangeListener(this);
		// Checked after the listener is registered, so the change runs through onCheckedChanged
		// and only the description panel is shown.
		switcherRadio.check(R.id.rd0);

		intent = getIntent();
		titleStr = intent.getStringExtra("title");
		urlStr = intent.getStringExtra("url");

		// With no title extra, the layout's default title text stays.
		if (titleStr != null) {
			maintitle.setText(titleStr);
		}

		task = new ProductTask();

		if (executor != null) {
			// The URL becomes params[0] in ProductTask.doInBackground.
			task.executeOnExecutor(executor, new String[] { urlStr });
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "onResume()");

		//绑定服务
		Intent serviceIntent = new Intent(getApplicationContext(), DownLoadService0.class);
		// Starting the service as well as binding keeps it running after onPause unbinds, so
		// downloads can go on while this screen is in the background.
		startService(serviceIntent);
		bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE);
		
		// 刷新状态
		drawResumefiles();
		// 友盟采集数据
		MobclickAgent.onPageStart("ActivityDetials");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause()");
		// Balances the bindService call in onResume. The next resume binds again and hands the
		// handler over once more.
		unbindService(conn);
		super.onPause();
		// 友盟采集数据
		MobclickAgent.onPageEnd("ActivityDetials");
		MobclickAgent.onPause(this);

	}

	/**
	 * Runs on the UI thread from ProductTask.onPostExecute. Parameter rows are only appended here,
	 * never cleared.
	 */
	public void drawParams() {
		if (data == null) {
			return;
		}
		htmlContent = data.htmlStr;
		productNameView.setText(data.name);

		params = data.params;
		resumefiles = data.resumeFiles;
		// The executor is null only after onDestroy, and in that case the main image is not
		// loaded.
		if (executor != null) {
			ImageTask imgTask = new ImageTask(this, productImgView, data.mainImg);
			imgTask.executeOnExecutor(executor);
		} else {
			Log.d(TAG, "executor不存在了");
		}

		// listViewParams
		if (params != null) {
			// Inflates one key/value row for each parameter, in list order.
			for (KeyValue keyValue : params) {
				View itemView = getLayoutInflater().inflate(R.layout.activity_detials_params_item, null);

				TextView itemKey = (TextView) itemView.findViewById(R.id.itemKey);
				TextView itemValue = (TextView) itemView.findViewById(R.id.itemValue);

				itemKey.setText(keyValue.key);
				itemValue.setText(keyValue.value);

				listViewParams.addView(itemView);
			}
		}
		
		//刷新下载状态
		drawResumefiles();

		// listViewHtml
		if (htmlContent != null) {
			refreshHtmlText();
		}
	}

	@Override
	protected void onDestroy() {
		// shutdownNow interrupts a running task and drops any queued one. The null value is what
		// drawParams checks.
		executor.shutdownNow();
		executor = null;
		super.onDestroy();
	}

	/**
	 * Returns the drawable cached for an image URL, or null if HtmlImageTask has not stored it
	 * yet.
	 */
	class MyImageGegtter implements Html.ImageGetter {
		@Override
		public Drawable getDrawable(String key) {
			return (Drawable) imageMap.get(key);
		}
	}

	/**
	 * In the background, opens the URL stream, parses it into a Product and closes the stream. The
	 * result is then stored and drawn on the UI thread.
	 */
	class ProductTask extends AsyncTask<String, Void, Product> {
		@Override
		protected Product doInBackground(String... params) {
			String Url = params[0];
			InputStream inStream = NetUtils.getNetResourceInputStream(ActivityDetials.this, Url, true);
			Product data = ProductPullParser.parse(inStream);
			FileUtils.closeInputStream(inStream);
			return data;
		}

		@Override
		protected void onPostExecute(Product result) {
			data = result;
			// A null result leaves the screen empty, because drawParams returns early.
			drawParams();
		}
	}

	/**
	 * Downloads one image referenced by the HTML, scales it to the WebView width, caches it in
	 * imageMap and reloads the description.
	 */
	class HtmlImageTask extends AsyncTask<Void, Void, Drawable> {
		Drawable drawable;
		String url;

		public HtmlImageTask(String url) {
			this.url = url;
		}

		@Override
		protected Drawable doInBackground(Void... params) {
			InputStream in = NetUtils.getNetResourceInputStream(ActivityDetials.this, url, true);
			drawable = new BitmapDrawable(in);
			FileUtils.closeInputStream(in);

			int h = drawable.getIntrinsicHeight();
			int w = drawable.getIntrinsicWidth();
			int new_w = htmlArea.getWidth();

			// Keeps the aspect ratio. For example, a 400×300 image in a view 1080 pixels wide
			// gives a scale of 2.7 and bounds of 1080×810.
			float scale = (float) (new_w * 1.0 / w);
			drawable.setBounds(0, 0, new_w, (int) (h * scale));

			return drawable;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			if (drawable != null) {
				imageMap.put(url, drawable);
				refreshHtmlText();
			}
		}
	}

	/**
	 * Hides all three panels, then shows the one for the checked id. An unknown id leaves all of
	 * them hidden.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		listViewHtml.setVisibility(View.GONE);
		listViewParams.setVisibility(View.GONE);
		listViewFiles.setVisibility(View.GONE);

		switch (checkedId) {
		case R.id.rd0:
			listViewHtml.setVisibility(View.VISIBLE);
			break;
		case R.id.rd1:
			listViewParams.setVisibility(View.VISIBLE);
			break;
		case R.id.rd2:
			listViewFiles.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * A long press shares a file whose record says it is downloaded (id above -1 and flag 1). It
	 * returns false only when that file is missing on disk. Any other long press is consumed, even
	 * when nothing happens.
	 */
	@Override
	public boolean onLongClick(View v) {
		ResumeFile file = null;
		Object obj = v.getTag();

		if (obj instanceof ResumeFile) {
			file = (ResumeFile) obj;

			// The same completion test onClick uses to decide between opening a file and
			// downloading it.
			if (file.getId() > -1 && file.flag == 1) {
				File outfile = new File(file.fileLoc);
				if (!outfile.exists()) {
					return false;
				} else {
					// 长按分享文件
					share(file);
				}
			}
		}

		return true;
	}

	/**
	 * Chooses one of three paths from the row's ResumeFile. A download in progress is stopped by
	 * URL. A completed record opens its file. Anything else starts a download, asking first on
	 * network type 2.
	 */
	@Override
	public void onClick(View v) {
		ResumeFile file = null;
		Object obj = v.getTag();

		if (obj instanceof ResumeFile) {
			file = (ResumeFile) obj;
			Log.d(TAG, "发生了点击事件, id是: " + file.getId() + "文件下载标志是:" + file.isDownLoading);
		}

		Bundle b = new Bundle();

		if (file.isDownLoading) {

			// 停止正在进行的下载
			if (service != null) {
				service.stop(file.fileUrl);
			}
		} else {

			// Once a record counts as complete, this branch returns whether or not the file
			// exists, so a click here never starts a new download.
			if (file.getId() > -1 && file.flag == 1) {
				File outfile = new File(file.fileLoc);
				if (!outfile.exists()) {
					return;
				} else {
					// 点击打开文件
					Uri uri = FileUtils.getUri(this, "com.garlador.productcenter.provider", outfile);

					// 根据文件名取MIME类型，决定打开方式
					String extension = FileUtils.getMime(file.fileName);

					// PDF, JPEG and PNG files open in the in-app viewer. Other types get an
					// ACTION_VIEW intent carrying read permission on the provider URI, so the
					// external app can read the file.
					if ("application/pdf".equals(extension) || "image/jpeg".equals(extension) || "image/png".equals(extension)
							|| "image/jpg".equals(extension)) {
						ActivityDocView.start(this, file);
					} else {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(uri, extension);
						intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						startActivity(intent);
					}

				}

				return;
			}

		

			// The handler's case 3 reads the file back from this bundle when the user confirms the
			// dialog.
			b.putParcelable("resumeFile", file);
			int i = NetUtils.getNetType(this);
			// 移动网络下先提示用户确认
			if (i == 2) {
				// The positive button does not call the service directly. It posts what=3 through
				// the handler, which then calls service.start.
				new AlertDialog.Builder(this).setTitle(R.string.lable_qxz).setMessage(R.string.lable_sjxzts)
						.setCancelable(true).setNegativeButton(R.string.lable_qx, null)
						.setPositiveButton(R.string.lable_jx, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Message msg = new Message();
								msg.what = 3;
								msg.setData(b);
								handler.sendMessage(msg);
							}
						}).create().show();
			} else {
				// 交给后台下载服务执行
				if (service != null) {
					service.start(file);
				}
			}
		}
	}

	/**
	 * 初始化服务连接
	 */
	private void initServiceConnection() {
		// The cast to ServiceBinder relies on the service returning that binder type from the same
		// process.
		conn = new ServiceConnection() {

			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {	
				DownLoadService0.ServiceBinder sb = (DownLoadService0.ServiceBinder)binder;
				
				// Passing the handler here is what lets the service's progress messages reach this
				// screen's rows.
				service = sb.getService();
				//将handle和ui进行连接
				service.setHandler(handler);
				service.serviceTest();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				Log.d(TAG, "下载服务已断开");
			}
		};
	}

	/**
	 * 初始化通信用的Handler
	 */
	private void initHandlerAndMessenger() {
		// For every message, finds all entries in resumefiles that match the carried file. Most
		// cases copy the carried file's state into those entries before changing their button
		// label.
		handler = new DownLoadingHandler() {
			@Override
			public void handleMessage(Message msg) {

				Bundle b = msg.getData();
				// 从Message携带的数据中取出文件信息
				List<ResumeFile> list;
				ResumeFile f1 = b.getParcelable("resumeFile");

				// Holds every entry in resumefiles that matches the carried file.
				list = ResumeFile.findResumeFileFromList(resumefiles, f1);

				switch (msg.what) {
				case 3: {
					// 开始下载
					service.start(f1);
					break;
				}
				case 6: {
					// 刷新下载进度
					Log.d(TAG, "WHAT_2UI_REFRESH_PROGRESS");
					Log.d(TAG, "WHAT_2UI_REFRESH_PROGRESS下载标志是" + f1.isDownLoading);

					for (ResumeFile file : list) {
						f1.copyTo(file);
						TextView v = (TextView) file.v;
						// Below 100 it shows the formatted percentage, and at 100 it shows the
						// same open label drawResumefiles uses for finished files.
						if (f1.getPercentage() < 100) {
							v.setText(MessageFormat.format(getString(R.string.lable_yxzbfb), f1.getPercentage()));
						}else{
							v.setText(R.string.lable_dk);
						}
					}
					break;
				}
				case 12: {
					// An id of -1 on an add-task reply means the task could not be added, so only
					// a toast is shown.
					if (f1.getId() == -1) {
						Toast.makeText(getApplicationContext(), R.string.lable_tjxzsb, Toast.LENGTH_SHORT).show();
						Log.d(TAG, "WHAT_2UI_ADDTASK_MESSAGE添加下载失败");
					} else {
						Log.d(TAG, "WHAT_2UI_ADDTASK_MESSAGE添加下成功");
						Log.d(TAG, "WHAT_2UI_ADDTASK_MESSAGE下载标志是" + f1.isChecked);

						for (ResumeFile file : list) {
							f1.copyTo(file);
							TextView v = (TextView) file.v;
							v.setText(MessageFormat.format(getString(R.string.lable_yxzbfb), f1.getPercentage()));
						}

						Message msg2 = new Message();
						msg2.copyFrom(msg);
						msg2.what = 3;
					}
					break;
				}
				case 13: {
					// 如果收到消息说任务已重置
					// 将比对的信息的任务id都重置为-1
					Log.d(TAG, "WHAT_2UI_RESET_DOWNLOAD");
					for (ResumeFile file : list) {
						f1.copyTo(file);
						TextView v = (TextView) file.v;
						// Resetting the id to -1 makes the next click fail the completion test in
						// onClick, so the file downloads again.
						file.setId(-1);
						v.setText(R.string.lable_wxz);
					}
					break;
				}
				case 11: {
					// 在UI线程显示下载信息
					Log.d(TAG, "WHAT_2UI_TOAST_MESSAGE");
					// This case uses only the "msg" string from the bundle.
					Toast.makeText(getApplicationContext(), b.getString("msg"), Toast.LENGTH_SHORT).show();
					break;
				}
				case 9: {
					// 同步文件信息并提示用户
					Log.d(TAG, "收到消息:WHAT_2UI_RESET_DOWNLOAD");
					for (ResumeFile file : list) {
						f1.copyTo(file);
						TextView v = (TextView) file.v;
					}
					Toast.makeText(getApplicationContext(), R.string.lable_yztxz, Toast.LENGTH_SHORT).show();
					break;
				}

				default:
					break;
				}
			}
		};
		cMessenger = new Messenger(handler);
	}

	/*
	 * 提取html中的图片链接并逐个加载
	 */
	private void loadImage(final String content) {
		String patternStr = "<img.*?src\\s*=\\s*" + "(['\\\"])\\s*" + // 强制检查src后第一个非空字符为"或'
				"((https*\\:\\/\\/).*?)\\s*" + // http(s)://...
				"\\1";

		Pattern p = Pattern.compile(patternStr);
		Matcher m = p.matcher(content);

		while (m.find()) {
			MatchResult mr = m.toMatchResult();
			String imgUrl = mr.group(2);
			Log.d("html代码中的图片链接地址是:", imgUrl + "");
			HtmlImageTask task = new HtmlImageTask(imgUrl);
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
		}
	}

	/**
	 * Reloads the whole description into the WebView, including after each HTML image arrives.
	 */
	private void refreshHtmlText() {
		htmlArea.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
	}

	/**
	 * Sends the downloaded file to an app the user chooses. The content URI comes from the
	 * package's file provider authority, and the MIME type comes from the file name.
	 */
	private void share(ResumeFile resumeFile) {

		String filePath = resumeFile.fileLoc;

		// 根据文件名取MIME类型
		String type = FileUtils.getMime(resumeFile.fileName);
		Uri uri = FileUtils.getUri(this, "com.garlador.productcenter.provider", new File(filePath));

		// 分享操作代码
		Intent intent = new Intent(Intent.ACTION_SEND);// 启动分享发送的属性
		intent.setType(type);// 分享发送的数据类型
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.lable_fx));// 分享的主题
		intent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.lable_fxxx));// 分享的内容
		// Needed because the chooser is started with a plain startActivity call from this method.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, getString(R.string.lable_qxzfxfs)));// 目标应用选择对话框的标题
	}

	/**
	 * Downloads the main image to a file keyed by the product name, shows it through a file URI,
	 * tags the view with that URI and reveals the share icon.
	 */
	class ImageTask extends AsyncTask<Void, Void, File> {

		File file;
		public String url;
		ImageView img;
		Context context = null;

		public ImageTask(Context context, ImageView view, String url) {
			this.context = context;
			this.url = url;
			this.img = view;
		}

		@Override
		protected File doInBackground(Void... params) {
			// Reads data.name off the UI thread. drawParams sets data before it starts this task.
			file = NetUtils.getNetResourceFile(context, url, data.name, true);
			Log.d("产品名称",data.name+"");
			return file;
		}

		@Override
		protected void onPostExecute(File result) {
			// If the download yields no file, the image stays empty and sharing remains hidden.
			if (file != null && img != null) {
				Uri uri = Uri.fromFile(file);
				img.setImageURI(uri);
				img.setTag(uri);
				mainShareIco.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Rebuilds every file row from scratch, so it can run on each resume. Before the product
	 * loads, resumefiles is null and no rows are drawn.
	 */
	private void drawResumefiles() {
		if (resumefiles != null) {
			listViewFiles.removeAllViews();

			for (ResumeFile resumeFile : resumefiles) {

				ResumeFile resumeFile2 = db.findResumeFileByUrl(resumeFile.getSerieName(), resumeFile.fileUrl);
				// Only a saved record with id above 0 replaces the entry's state. Otherwise the
				// entry keeps its parsed values and the row shows the layout's default label.
				if (resumeFile2 != null && resumeFile2.getId() > 0) {
					resumeFile2.copyTo(resumeFile);
					// 记录失效或文件已丢失时重置并更新数据库的记录
					if(resumeFile.flag == -1 || (resumeFile.flag == 1 && !FileUtils.insureFileExist(resumeFile))){
						// A record with flag -1, or marked done with its file gone, goes back to
						// flag 0 with size and percentage 0 and is saved. It then shows "0" plus
						// the percent label.
						resumeFile.flag = 0;
						resumeFile.setCompleteSize(0);
						resumeFile.setPercentage(0);
						db.saveOrUpdateResumeFile(resumeFile);
					}
				}
				View itemView = getLayoutInflater().inflate(R.layout.activity_detials_download_item, null);

				TextView name = (TextView) itemView.findViewById(R.id.documentName);
				View downButton = itemView.findViewById(R.id.downButton);
				TextView downButtonName = (TextView) itemView.findViewById(R.id.downButtonName);
				// Lets the handler's cases update this label directly.
				resumeFile.v = downButtonName;

				// A partial download (flag 0) shows, for example, "35" plus the percent label. A
				// finished one (flag 1) shows the open label.
				if (resumeFile.getId() > 0 && resumeFile.flag == 0) {
					downButtonName.setText(resumeFile.getPercentage() + getString(R.string.lable_percentage));
				} else if (resumeFile.getId() > 0 && resumeFile.flag == 1) {
					downButtonName.setText(R.string.lable_dk);
				}

				// Clicks and long clicks go to this activity, which finds the file through the
				// view's tag set below.
				downButton.setOnClickListener(this);
				downButton.setOnLongClickListener(this);
				downButton.setTag(resumeFile);

				// Picks the caption by file type. Every type except 3 appends its size in
				// megabytes, for example a size of 2.5 gives "(2.5M)". Type 4 and unknown types
				// keep the layout text.
				int fileType = resumeFile.fileType;
				switch (fileType) {
				case 0:
					name.setText(R.string.lable_jxt);
					name.append("(" + resumeFile.downloadSize + "M)");
					break;
				case 1:
					name.setText(R.string.lable_ywsms);
					name.append("(" + resumeFile.downloadSize + "M)");
					break;

				case 2:
					name.setText(R.string.lable_zwsms);
					name.append("(" + resumeFile.downloadSize + "M)");
					break;

				case 3:
					name.setText(R.string.lable_csrj);
					break;

				case 5:
					name.setText(R.string.lable_cnfa);
					name.append("(" + resumeFile.downloadSize + "M)");
					break;

				case 6:

					name.setText(R.string.lable_enfa);
					name.append("(" + resumeFile.downloadSize + "M)");

					break;

				default:
					break;
				}

				listViewFiles.addView(itemView);
			}
		}
	}
}
