package com.ixnevio.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Shows the "url" extra in a WebView; "refresh" 1 loads it past the cache. */
public class WebPageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		if (getIntent().getIntExtra("refresh", 0) == 1) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
