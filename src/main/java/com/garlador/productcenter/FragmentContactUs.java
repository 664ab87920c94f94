package com.garlador.productcenter;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garlador.productcenter.net.NetRequest;

/**
 * 联系我们 tab: the contact page (paramContactus) in a WebView; tel:, sms: and mailto: links go to
 * an outside app.
 */
public class FragmentContactUs extends Fragment {

	/** string resource of the page shown */
	int url = R.string.paramContactus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragement_web, null);
		WebView webView = (WebView) root.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						// no app handles this link; stay on the page
					}
				}
				return true;
			}
		});
		webView.loadUrl(NetRequest.server(getString(url)));
		return root;
	}
}
