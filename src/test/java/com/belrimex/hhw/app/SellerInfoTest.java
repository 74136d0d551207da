/*
 * Checks the seller info tab against the test server's seller, photos, categories and service
 * list. It expects the name and phone in their text views, four category and four service slots,
 * and three photos in the image loader's memory cache. A second test trims the server's data to
 * one photo, two categories and no services and expects the unused slots hidden. The text and
 * visibility helpers join the values of several views with spaces, so a whole row of slots is
 * asserted at once.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.belrimex.fragment.FragmentMyNewsInfo;
import com.belrimex.parking.bean.ApiConfig;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;

/** The seller info tab — name, phone, photos, categories, services. */
public class SellerInfoTest extends AppTestCase {

	/** The tab keeps the seller it shows in a static field, which outlives a test; a fresh start of the app has none. */
	@Before
	public void forgetTheSellerShownBefore() {
		FragmentMyNewsInfo.dataChange(null);
	}

	@Test
	public void theThirdTabShowsTheSellersNamePhonePhotosCategoriesAndServices() {
		MainActivity main = mainTab(R.id.text_thrid, R.id.text_name_cg);
		waitUntil("the seller info", () -> "海河湾体育中心".equals(text(main, R.id.text_name_cg)));
		assertEquals("我的电话:13800000000", text(main, R.id.text_phone));
		assertEquals("足球 篮球 网球教练 游泳", text(main, R.id.project_fir, R.id.project_sec, R.id.project_thr, R.id.project_fou));
		assertEquals("免费停车 更衣淋浴 免费WiFi 器材租赁", text(main, R.id.text_fw_1, R.id.text_fw_2, R.id.text_fw_3, R.id.text_fw_4));
		waitUntil("the three photos", () -> loaded("/upload/seller/1001_1.png") && loaded("/upload/seller/1001_2.png")
				&& loaded("/upload/seller/1001_3.png"));
	}

	@Test
	public void theSlotsLeftWithoutAPhotoCategoryOrServiceAreHidden() {
		JsonObject data = server.data();
		// Removing from the end first keeps the lower indexes valid. Removing index 1 first would
		// shift the third photo into index 1.
		data.getAsJsonArray("photos").remove(2);
		data.getAsJsonArray("photos").remove(1);
		data.getAsJsonArray("cates").remove(3);
		data.getAsJsonArray("cates").remove(2);
		// An empty service string must leave all four service slots hidden.
		data.getAsJsonObject("seller").addProperty("seller_service", "");
		MainActivity main = mainTab(R.id.text_thrid, R.id.project_thr);
		waitUntil("the seller info", () -> main.findViewById(R.id.project_thr).getVisibility() == View.INVISIBLE);
		// Android's visibility codes are 0 for VISIBLE and 4 for INVISIBLE, so one photo slot
		// shows and two are hidden.
		assertEquals("0 4 4", visibility(main, R.id.image_f, R.id.image_s, R.id.image_t));
		assertEquals("0 0 4 4", visibility(main, R.id.project_fir, R.id.project_sec, R.id.project_thr, R.id.project_fou));
		assertEquals("4 4 4 4", visibility(main, R.id.text_fw_1, R.id.text_fw_2, R.id.text_fw_3, R.id.text_fw_4));
	}

	private static String visibility(MainActivity main, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids)
			s.append(s.length() == 0 ? "" : " ").append(main.findViewById(id).getVisibility());
		return s.toString();
	}

	private static boolean loaded(String photo) {
		// A photo counts as loaded once the image loader holds any bitmap in its memory cache for
		// the full address, made of the server base plus the path.
		return !MemoryCacheUtils.findCachedBitmapsForImageUri(ApiConfig.url_ban + photo, ImageLoader.getInstance().getMemoryCache()).isEmpty();
	}

	private static String text(MainActivity main, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids)
			s.append(s.length() == 0 ? "" : " ").append(((TextView) main.findViewById(id)).getText());
		return s.toString();
	}
}
