package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrimex.parking.bean.ApiConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;

/** Job 13: the venue photos from the seller info tab, and one photo large. */
public class VenuePhotosTest extends AppTestCase {

	@Test
	public void theVenuePhotosAreListedAndATappedOneShowsLarge() {
		MainActivity main = mainTab(R.id.text_thrid, R.id.text_name_cg);
		waitUntil("the seller info", () -> "海河湾体育中心".equals(((TextView) main.findViewById(R.id.text_name_cg)).getText().toString()));
		main.findViewById(R.id.lay_tu).performClick();
		ChangguanTuActivity photos = open(ChangguanTuActivity.class);
		assertEquals("场馆环境", ((TextView) photos.findViewById(R.id.titlebar_name)).getText().toString());
		GridView grid = photos.findViewById(R.id.gridview);
		waitUntil("the photos", () -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());

		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
		BigTuactivity big = open(BigTuactivity.class);
		waitUntil("the large photo", () -> shown(big) != null);
		assertTrue(MemoryCacheUtils.findCachedBitmapsForImageUri(ApiConfig.url_ban + "/upload/seller/1001_2.png",
				ImageLoader.getInstance().getMemoryCache()).contains(shown(big)));
	}

	/** The bitmap the large photo's image view shows, or null before it is loaded. */
	private static Bitmap shown(BigTuactivity big) {
		ImageView image = (ImageView) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
		return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
	}
}
