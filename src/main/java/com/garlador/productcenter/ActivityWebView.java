/*
 * Shows one page in a WebView, taking its caption and address from the launching intent; the
 * address passes through NetRequest.server before loading. A progress bar tracks the chrome
 * client's progress, and the page client handles load errors and link clicks. Page start and end
 * go to the analytics agent in onResume and onPause, under the class's simple name.
 */
package com.garlador.productcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlador.productcenter.collector.ActivityCollector;
import com.garlador.productcenter.net.NetRequest;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows the web page given under "url" with the caption given under "title" (FAQ, about, test
 * centre, contact); tel:, sms: and mailto: links go to an outside app.
 */
public class ActivityWebView extends Activity {

	/**
	 * Runtime class name, so a subclass such as ActivityECU reports its own page name.
	 */
	String TAG = getClass().getSimpleName();
	WebView webView = null;
	ProgressBar webProgressBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		setContentView(R.layout.activity_web_view);
		ActivityCollector.addActivity(this);
		Intent intent = getIntent();
		((TextView) findViewById(R.id.main_title)).setText("" + intent.getStringExtra("title"));
		findViewById(R.id.main_leftArea).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.main_share_ico).setVisibility(View.GONE);
		webProgressBar = (ProgressBar) findViewById(R.id.webprogressBar);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Visible while below 100, for example at 40, and hidden once the load reaches
				// 100.
				webProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
				webProgressBar.setProgress(newProgress);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Replaces the error page's body through a javascript: URL, which works only
				// because JavaScript was enabled above.
				view.loadUrl("javascript:document.body.innerHTML=\"" + "Page NO FOUND！" + "\"");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} else if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
				}
				// Returns true for every URL, so the view never navigates on its own: http and
				// https are loaded explicitly, and other schemes such as ftp: are ignored.
				return true;
			}
		});
		webView.loadUrl(NetRequest.server("" + intent.getStringExtra("url")));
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
}
