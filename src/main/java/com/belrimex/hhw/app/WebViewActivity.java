/*
 * Shows a fixed page in a WebView, with the title and back handling set through BaseActivity
 * helpers. The page's own links load inside the same view.
 */
package com.belrimex.hhw.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrimex.base.BaseActivity;
import com.belrimex.parking.bean.ApiConfig;

public class WebViewActivity extends BaseActivity {

	private WebView webview;
	/**
	 * Built at instance creation by joining the base address with the About path.
	 */
	String url = ApiConfig.url_ban + ApiConfig.About;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		
		setViews();
		setWebView(url);
		
	}

	private void setViews() {
		webview = (WebView) findViewById(R.id.webview);
		setName("\u5173\u4e8e\u6211\u4eec");
		setBack(null);
	}
	
	@SuppressLint("NewApi")
	private void setWebView(String url){
		
		// A wide viewport with overview mode scales the page to the screen width. JavaScript and
		// DOM storage are enabled for the page's scripts, and with the cache disabled every load
		// is fetched again.
		WebSettings ws = webview.getSettings();
		ws.setBlockNetworkImage(false);
		ws.setBuiltInZoomControls(false);
		
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 排版适应屏幕
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);// setUseWideViewPort方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式。
		
		ws.setSavePassword(true);
		ws.setSaveFormData(true);// 保存表单数据
		ws.setJavaScriptEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setDomStorageEnabled(true);

		ws.setSupportZoom(true);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容

		webview.setFocusable(true);
		webview.requestFocus();
		webview.requestFocusFromTouch();
        // 在本页中载入页面
		webview.loadUrl(url);
		// Loading the requested URL in this view and returning true keeps link navigation inside
		// the activity rather than handing it to another app.
		webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                  view.loadUrl(url);
                  return true;
            }
       });
	}
	
}
