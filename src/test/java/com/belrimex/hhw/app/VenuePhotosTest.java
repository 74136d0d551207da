/*
 * Opens the photo screen from the seller info tab and checks its title and its three grid entries.
 * It then taps the second photo and compares the large view's first pixel with the same photo
 * fetched directly from the server.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrimex.parking.bean.ApiConfig;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The venue photos from the seller info tab, and one photo large. Real pixels, to tell the photos apart. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VenuePhotosTest extends AppTestCase {

	@Test
	public void theVenuePhotosAreListedAndATappedOneShowsLarge() throws Exception {
		MainActivity main = mainTab(R.id.text_thrid, R.id.text_name_cg);
		waitUntil("the seller info", () -> "海河湾体育中心".equals(((TextView) main.findViewById(R.id.text_name_cg)).getText().toString()));
		main.findViewById(R.id.lay_tu).performClick();
		ChangguanTuActivity photos = open(ChangguanTuActivity.class);
		assertEquals("场馆环境", ((TextView) photos.findViewById(R.id.titlebar_name)).getText().toString());
		GridView grid = photos.findViewById(R.id.gridview);
		waitUntil("the photos", () -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());

		// Position 1 is the second photo; the comparison below fetches 1001_2.png from the server
		// as its counterpart.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
		BigTuactivity big = open(BigTuactivity.class);
		waitUntil("the large photo", () -> shown(big) != null);
		// Decoding the served file as RGB_565 gives a pixel in that reduced colour format, so the
		// comparison expects the large view's bitmap to carry the same value.
		BitmapFactory.Options rgb565 = new BitmapFactory.Options();
		rgb565.inPreferredConfig = Bitmap.Config.RGB_565;
		try (InputStream served = new URL(ApiConfig.url_ban + "/upload/seller/1001_2.png").openStream()) {
			assertEquals(BitmapFactory.decodeStream(served, null, rgb565).getPixel(0, 0), shown(big).getPixel(0, 0));
		}
	}

	/** The bitmap the large photo's image view shows, or null before it is loaded. */
	private static Bitmap shown(BigTuactivity big) {
		// The large view is taken as the first child of the content view, read as an ImageView.
		ImageView image = (ImageView) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0);
		// Any drawable other than a BitmapDrawable, such as a placeholder, counts as not yet
		// loaded.
		return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
	}
}
