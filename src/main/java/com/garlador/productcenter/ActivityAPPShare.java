/*
 * Shows a web page whose address and title arrive as intent extras, and offers a share action once
 * a logo image is cached. onCreate reads the extras, wires the back area, the progress bar and the
 * WebView, loads the page, then queues an ImageTask on a single-thread executor. That task
 * downloads the logo and reveals the share icon in onPostExecute. showShare later reads the same
 * logo from the cache under the same key, so the download has to finish before sharing is offered.
 * The executor lives from onCreate to onDestroy, and the Umeng page calls are paired in onResume
 * and onPause by TAG.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.net.NetRequest;
import com.garlador.productcenter.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityAPPShare extends Activity {
	public static final String TAG = "ActivityAPPShare";
	
	TextView mainTitleView=null;
	View mainLeftArea=null;
	WebView webView=null;
	/**
	 * Holds the raw address from the intent. showShare shares it as is, while the WebView loads it
	 * only after NetRequest.server has processed it.
	 */
	String url=null;
	String title=null;
	//加入分享功能
	ImageView mainShareIco;
	ProgressBar webProgressBar=null;
	
	/**
	 * Builds the share sheet with a fixed title and text, and the page url for the title, link and
	 * site fields. The logo is read from the cache with the same resource url and "GarlaDorLogo"
	 * key that ImageTask downloads under.
	 */
	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle("示例公司产品APP下载分享");
		oks.setTitleUrl(url);
		oks.setText("示例公司产品APP下载分享，通过本页面您可以及时下载最新的产品APP，并且可以关注示例公司微信服务平台，了解更多资讯！");
		File file = NetUtils.getCacheResourceFile(ActivityAPPShare.this, getString(R.string.paramGarlaDorLogo), "GarlaDorLogo");
		String strPath= file.toString();
		Log.d(TAG, strPath);
		oks.setImagePath(strPath);
		oks.setUrl(url);
		oks.setComment("示例公司ExampleCo");
		oks.setSite("示例公司ExampleCo");
		oks.setSiteUrl(url);
		// 启动分享GUI
		oks.show(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL );
		Intent intent=getIntent();
			
		// Concatenating with "" turns a missing extra into the text "null" instead of a null
		// reference. So url and title are never null, and a missing title shows as "null" in the
		// header.
		url= "" + intent.getStringExtra("url");
		title= "" + intent.getStringExtra("title");
		Log.d(TAG, "title"+title);
		setContentView(R.layout.activity_web_view);
		// Created before ImageTask is queued at the end of onCreate and shut down in onDestroy;
		// with one thread, queued downloads run one after another.
		executor = Executors.newSingleThreadExecutor();
		ActivityCollector.addActivity(this);
		mainTitleView =  findViewById(R.id.main_title);
		mainTitleView.setText(title);
		Log.d(TAG, "title"+title);
		mainLeftArea = (View) findViewById(R.id.main_leftArea);
		mainLeftArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The share icon starts hidden and is shown only by ImageTask once the logo file is
		// downloaded, because showShare builds its image path from the "GarlaDorLogo" cached
		// resource.
		mainShareIco = (ImageView) findViewById(R.id.main_share_ico);
		mainShareIco.setVisibility(View.GONE);
		mainShareIco.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare();
			}
		});
		
		webProgressBar=findViewById(R.id.webprogressBar);
		webView = (WebView) findViewById(R.id.webView);
		WebSettings ws = webView.getSettings();
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{

				// At 100 the bar is hidden; below 100 it is shown again if it was hidden, and
				// the progress value is set on every such call.
				if (newProgress == 100) {
					webProgressBar.setVisibility(ProgressBar.GONE);
				}
				else{
					if (webProgressBar.getVisibility() == ProgressBar.GONE){
						webProgressBar.setVisibility(ProgressBar.VISIBLE);
					}
					webProgressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}});
		ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存
		//支持js
		ws.setJavaScriptEnabled(true);
		//是否显示水平滚动条，默认是true，显示滚动条
		webView.setHorizontalScrollBarEnabled(false);//是否显示水平滚动条，默认是true，显示滚动条
		//是否显示垂直滚动条，默认是true，显示滚动条
		webView.setVerticalScrollBarEnabled(false);
		//加载url

		Log.d(TAG, "url"+url);
		this.webView.loadUrl(NetRequest.server(url));
		this.webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {

				// Replaces the page body with a fixed message by running script through a
				// javascript: URL, so a failed load leaves that short text on screen.
				view.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The url parameter here hides the activity's url field. tel:, sms: and mailto:
				// links are handed to another app through ACTION_VIEW, and http: and https: links
				// load in this same WebView. Returning true for every url means any other scheme,
				// such as market:, is dropped.
				Log.d(TAG, "" + url);
				if(url.startsWith("tel:")){
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ActivityAPPShare.this.startActivity(intent);

				}else if (url.startsWith("sms:")){
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ActivityAPPShare.this.startActivity(intent);
				}
				else if(url.startsWith("mailto:")){
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ActivityAPPShare.this.startActivity(intent);

				}else if (url.startsWith("http:") || url.startsWith("https:") ) {
					webView.loadUrl(url);
				}return true;
			}
		});
			// Passes the logo resource string, not the page address; ImageTask's own url field
			// hides the activity's.
			ImageTask task = new ImageTask(ActivityAPPShare.this, getString(R.string.paramGarlaDorLogo));
			if (executor != null) {
				task.executeOnExecutor(executor);
			}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired by TAG across onResume and onPause, so Umeng counts the
		// time this screen is visible.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (executor != null) {
			// shutdown refuses new tasks but lets a queued or running download finish.
			executor.shutdown();
		}
		super.onDestroy();
	}
	ExecutorService executor=null;
	/**
	 * Downloads the resource at url off the main thread under the key "GarlaDorLogo", which must
	 * match the key showShare reads; a null url or a null file leaves the share icon hidden.
	 */
	class ImageTask extends AsyncTask<Void, Void, File> {

		public String url;
		File file;

		Context context=null;
		public ImageTask(Context context, String url) {
			this.context=context;
			this.url = url;
		}

		@Override
		protected File doInBackground(Void... voids) {
			if (url == null) return null;
			// Runs on the executor thread; the returned file, or null, is handed to onPostExecute
			// on the main thread.
			file = NetUtils.getNetResourceFile(context, url, "GarlaDorLogo", true);
			if (file != null) {
				Log.d(TAG, "新下载文件存放地址是:" + file.getAbsoluteFile());
			}
			return file;
		}

		@Override
		protected void onPostExecute(File result) {
			if (result == null) return;
			mainShareIco.setVisibility(View.VISIBLE);
		}
	}
}
