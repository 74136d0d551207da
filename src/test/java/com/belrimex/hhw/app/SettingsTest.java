/*
 * Reaches the settings screen from the seller info tab and checks three of its actions. The about
 * row opens a page on the test server. Clearing the cache deletes a file placed in the cache
 * directory. Logging out empties the saved phone, password and token and opens the login screen.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.belrimex.application.BaseConstants;
import com.belrimex.fragment.FragmentMyNewsInfo;
import com.belrimex.util.LoginUtil;

import org.junit.Test;

import java.io.File;
import java.io.IOException;

/** Settings, from the seller-info tab — the about page, clearing the cache, logging out. */
public class SettingsTest extends AppTestCase {


	@Test
	public void aboutOpensTheServersAboutPage() {
		settings().findViewById(R.id.lay_gywm).performClick();
		WebViewActivity about = open(WebViewActivity.class);
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.titlebar_name)).getText().toString());
		// The expected address is built from the test server's base, so the about row must load
		// the page from whatever server the app is pointed at.
		assertEquals(server.base() + "/v12/pageUtil/aboutUs.html",
				shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void clearingTheCacheDeletesTheCachedFiles() throws IOException {
		ShezhiActivity settings = settings();
		File cached = new File(BaseConstants.CACHE_FILE_PATH, "page.json");
		// The cache directory may not exist yet in a fresh test, so it is created before the file.
		cached.getParentFile().mkdirs();
		// createNewFile returns false when the file already exists, so a leftover file from an
		// earlier run fails here.
		assertTrue(cached.createNewFile());
		settings.findViewById(R.id.lay_qchc).performClick();
		waitForToast("缓存已经清除");
		assertFalse(cached.exists());
	}

	@Test
	public void loggingOutForgetsTheAccountAndOpensTheLogin() {
		settings().findViewById(R.id.btn_tcdl).performClick();
		nextScreen(Registactivity.class);
		assertEquals("", LoginUtil.getResid());
		assertEquals("", LoginUtil.getPaw());
		assertEquals("", LoginUtil.getToken());
	}

	/** Logs in, opens the seller-info tab and taps its settings button. */
	private ShezhiActivity settings() {
		MainActivity main = mainTab(R.id.text_thrid, R.id.int_4);
		tabView(main, FragmentMyNewsInfo.class).findViewById(R.id.titlebar_right).performClick();
		return open(ShezhiActivity.class);
	}
}
