/*
 * Shows one news item passed in by intent: the title goes in the header and the HTML body goes in
 * a WebView. Every img tag in the body is styled to fill the WebView width. At the same time
 * ImageTask fetches the news image on a single-thread executor. The share icon starts hidden and
 * appears only when that task returns a file. Sharing then uses the path of the cached image with
 * the same URL. The executor is created in onCreate and shut down in onDestroy.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityNews extends Activity implements OnClickListener {
	public static final String TAG = "ActivityNews";
	String[] urls = null;
	String title = null;
	String desc = null;
	TextView mainTitleView = null;
	View mainLeftArea = null;
	WebView webView = null;
	String news_img="";
	String shareurl="";
	ProgressBar webProgressBar=null;
	ImageView mainShareIco=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setScenarioType(this, EScenarioType.E_UM_NORMAL);// 集成统计分析
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		// Appending an empty string means desc is never null, so the replace below cannot throw. A
		// missing extra becomes the text "null".
		desc = intent.getStringExtra("desc")+"";
		news_img=intent.getStringExtra("news_img");
		shareurl=intent.getStringExtra("shareurl");
		setContentView(R.layout.activity_news);
		// Must be created before ImageTask is submitted at the end of onCreate. A single thread
		// runs the queued downloads one at a time.
		executor = Executors.newSingleThreadExecutor();
		ActivityCollector.addActivity(ActivityNews.this);
		// mecore view
		mainTitleView = (TextView) findViewById(R.id.main_title);
		mainLeftArea = findViewById(R.id.main_leftArea);
		
		// load data
		mainTitleView.setText(title);
		mainLeftArea.setOnClickListener(this);
		mainShareIco=(ImageView)findViewById(R.id.main_share_ico);
		// Stays hidden until ImageTask returns a file, so showShare is only reachable once an
		// image file exists.
		mainShareIco.setVisibility(View.GONE);
		mainShareIco.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityNews.this.showShare();
			}
		});
		webProgressBar=(ProgressBar)findViewById(R.id.webprogressBar);
		webView=(WebView)findViewById(R.id.webView);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom (true);
		webView.getSettings().setBuiltInZoomControls (true);
		webView.setWebChromeClient(new WebChromeClient(){
			 public void onProgressChanged(WebView view, int newProgress){
				 // At 100 the bar is hidden. Below 100 the bar is shown and its value is updated on
				 // every change.
				 if (newProgress==100) {
						//隐藏进度条
						webProgressBar.setVisibility(ProgressBar.GONE);
					}else{
						// Makes the bar visible again only from GONE, so a new page load after a
						// finished one shows progress again.
						if (webProgressBar.getVisibility()==ProgressBar.GONE) {
							//显示进度条
							webProgressBar.setVisibility(ProgressBar.VISIBLE);
						}
						webProgressBar.setProgress(newProgress);
					}
				    super.onProgressChanged(view, newProgress);
			 }
		});
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		
		webView.getSettings().setLoadWithOverviewMode(true);
		// Adds a style to every img tag so images scale to the WebView width and keep their aspect
		// ratio. For example, <img src=x> becomes <img style='width:100%;height:auto'  src=x>. The
		// match is case-sensitive, so <IMG is left unchanged.
		desc=desc.replace("<img", "<img style='width:100%;height:auto' ");
		
		// The base URL is null, so relative links in desc do not resolve against any host.
		webView.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);
	
		ImageTask imagetask=new ImageTask(ActivityNews.this, news_img);
		if (executor != null) {
			imagetask.executeOnExecutor(executor);
		}		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_leftArea:
			this.finish();
			break;
		default:
			break;
		}
	}
	//分享
	private void showShare() {
		// Html.fromHtml(desc).toString() strips the tags, so the share text is plain. The title
		// link, the page URL and the site URL all use shareurl.
		OnekeyShare oks=new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setTitleUrl(shareurl);
		oks.setText(Html.fromHtml(desc).toString());
		
		//缓存目录
		File iconfile=NetUtils.getCacheResourceFile(ActivityNews.this, news_img, "NewsImg");
		Log.d(TAG, iconfile.toString());
		oks.setImagePath(iconfile.toString());
		oks.setUrl(shareurl);
		oks.setComment("ExampleCo");
		oks.setSite("ExampleCo");
		oks.setSiteUrl(shareurl);
		oks.show(ActivityNews.this);
	}
	/************************************** 异步任务缓存图片 *****************************************/
	ExecutorService executor = null;
	/**
	 * Fetches the news image off the UI thread. Its only visible effect is to reveal the share
	 * icon.
	 */
	class ImageTask extends AsyncTask<Void, Void, File> {
		public String url;// 缓存图片地址
		File file;
		Context context = null;
		
		public ImageTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected File doInBackground(Void... params) {
			// A missing news_img extra skips the download, so the share icon stays hidden.
			if (url == null) {
				return null;
			}
			file = NetUtils.getNetResourceFile(context, url,
					"NewsImg", true);
			if (file!=null) {
				Log.d(TAG, "新下载文件存放地址是:" + file.getAbsoluteFile());
			}
			
			return file;
		}

		@Override
		protected void onPostExecute(File file) {
			// A failed or skipped download leaves sharing unavailable.
			if (file == null) {
				
				return;
			}
			mainShareIco.setVisibility(View.VISIBLE);
		}		
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ActivityNews");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ActivityNews");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		if (executor != null) {
			// shutdown lets a running or queued ImageTask finish but accepts no new work.
			executor.shutdown();
		}
		super.onDestroy();
	}
}
