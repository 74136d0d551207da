/*
 * Opens the category and service screens from the seller info tab. Both are the same Changguaninfo
 * activity, and the test checks each screen's title and grid against the test server's data. A
 * second test sets a single short service and expects it alone in the first service slot on the
 * tab, the second slot hidden, and one cell in the grid. The cells helper joins the text of every
 * grid cell with spaces.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;


import org.junit.Test;

/** The venue categories and the venue services, from the seller info tab. */
public class VenueInfoTest extends AppTestCase {

	@Test
	public void theCategoriesAndTheServicesAreEachShownInAGrid() {
		MainActivity main = mainTab(R.id.text_thrid, R.id.text_name_cg);
		waitUntil("the seller info", () -> "海河湾体育中心".equals(((TextView) main.findViewById(R.id.text_name_cg)).getText().toString()));

		main.findViewById(R.id.lay_xm).performClick();
		Changguaninfo cates = open(Changguaninfo.class);
		assertEquals("场馆项目", ((TextView) cates.findViewById(R.id.titlebar_name)).getText().toString());
		GridView cateGrid = cates.findViewById(R.id.gridview_xm);
		waitUntil("the categories", () -> cateGrid.getAdapter() != null);
		assertEquals("足球 篮球 网球教练 游泳", cells(cateGrid));

		// The tab's views stay reachable while the category screen is open above it, so the
		// service row is tapped on main directly.
		main.findViewById(R.id.lay_fw).performClick();
		Changguaninfo services = open(Changguaninfo.class);
		assertEquals("场馆服务", ((TextView) services.findViewById(R.id.titlebar_name)).getText().toString());
		GridView serviceGrid = services.findViewById(R.id.gridview);
		waitUntil("the services", () -> serviceGrid.getAdapter() != null);
		assertEquals(View.VISIBLE, serviceGrid.getVisibility());
		assertEquals("免费停车 更衣淋浴 免费WiFi 器材租赁", cells(serviceGrid));
	}

	@Test
	public void aSingleShortServiceIsShownWholeOnTheTabAndInTheGrid() {
		// The service list is replaced before the tab loads, so the first request already returns
		// this single entry.
		server.data().getAsJsonObject("seller").addProperty("seller_service", "停车");
		MainActivity main = mainTab(R.id.text_thrid, R.id.text_name_cg);
		TextView first = main.findViewById(R.id.text_fw_1);
		waitUntil("the one service", () -> "停车".equals(first.getText().toString()));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.text_fw_2).getVisibility());

		main.findViewById(R.id.lay_fw).performClick();
		GridView serviceGrid = open(Changguaninfo.class).findViewById(R.id.gridview);
		waitUntil("the services", () -> serviceGrid.getAdapter() != null);
		assertEquals("停车", cells(serviceGrid));
	}

	private static String cells(GridView grid) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			s.append(i == 0 ? "" : " ").append(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.text_name)).getText());
		return s.toString();
	}
}
