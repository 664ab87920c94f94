/*
 * Shows one case study whose title, description HTML, image url and share link arrive as intent
 * extras. onCreate renders the description in a WebView after widening its images. It then queues
 * an ImageTask that downloads the project image under the "CaseImg" key and reveals the share icon
 * when a file comes back. showShare reads that same cached image, strips tags from the description
 * for the share text, and uses shareurl for the title, link and site fields. The single-thread
 * executor lives from onCreate to onDestroy.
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

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityCase extends Activity implements View.OnClickListener {
	public static final String TAG="ActivityCase";
	String[] urls=null;
	String title=null;
	String desc=null;
	TextView mainTitleView=null;
	View mainLeftArea=null;
	WebView webView=null;
	String project_img="";
	String shareurl="";
	ProgressBar webProgressBar=null;
	ImageView mainShareIco=null;

	private void showShare() {
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(title);
		oks.setTitleUrl(shareurl);
		// Html.fromHtml parses the markup and toString keeps only its text, so "<b>Steel</b>
		// frame" becomes "Steel frame".
		oks.setText(Html.fromHtml(desc).toString());//去掉多余的html标签
		// Looks up by project_img and "CaseImg", the same url and key ImageTask downloaded under,
		// which is why the icon that calls this appears only after that download.
		File file = NetUtils.getCacheResourceFile(ActivityCase.this, project_img, "CaseImg");
		String strPath= file.toString();
		Log.d(TAG, strPath);
		oks.setImagePath(strPath);
		oks.setUrl(shareurl);
		oks.setComment("示例公司ExampleCo");
		oks.setSite("示例公司ExampleCo");
		oks.setSiteUrl(shareurl);
		// 启动分享GUI
		oks.show(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobclickAgent.setScenarioType(ActivityCase.this, MobclickAgent.EScenarioType.E_UM_NORMAL );
		Intent intent=getIntent();
		title=intent.getStringExtra("title");
		project_img=intent.getStringExtra("project_img");
		shareurl=intent.getStringExtra("shareurl");
		desc=intent.getStringExtra("desc");
		setContentView(R.layout.activity_case);
		ActivityCollector.addActivity(ActivityCase.this);
		executor = Executors.newSingleThreadExecutor();
		mainTitleView=findViewById(R.id.main_title);
		mainLeftArea=findViewById(R.id.main_leftArea);

		mainTitleView.setText(title);
		mainShareIco = (ImageView) findViewById(R.id.main_share_ico);
		mainShareIco.setVisibility(View.GONE);
		mainShareIco.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare();
			}
		});

		webProgressBar=(ProgressBar)findViewById(R.id.webprogressBar);

		mainLeftArea.setOnClickListener(this);

		webView=(WebView)findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Built-in zoom is on so pinch zoom works, while setDisplayZoomControls(false) hides the
		// on-screen zoom buttons.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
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

		// SINGLE_COLUMN with overview mode fits the description to the screen width instead of
		// letting it scroll sideways.
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		// Every "<img" gains a style before its attributes, so images scale to the view width and
		// keep their aspect. For example, "<img src='a.png'>" becomes "<img
		// style='width:100%;height:auto'  src='a.png'>".
		desc = desc.replace("<img", "<img style='width:100%;height:auto' ");
		// With a null base URL, relative addresses in desc are not resolved against any server.
		webView.loadDataWithBaseURL(null, desc, "text/html", "utf-8",null);
		// 加载数据
		ImageTask task = new ImageTask(this, project_img);
		if (executor != null) {
			task.executeOnExecutor(executor);
		}

	}
	@Override
	public void onClick(View v) {
		// Only the back area is routed here; other ids fall through and nothing happens.
		switch(v.getId()){
		case R.id.main_leftArea:
			finish();
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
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
			// shutdown refuses new tasks but lets a queued or running download run to completion.
			executor.shutdown();
		}
		super.onDestroy();
	}

	ExecutorService executor;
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
			// Uses the same key as showShare's lookup; the returned file, or null, is passed to
			// onPostExecute on the main thread.
			file = NetUtils.getNetResourceFile(context, url, "CaseImg", true);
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
