package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** Job 5: book a course slot for a space, then see it in the seller's bookings; a slot not on sale is refused. */
public class BookingTest extends AppTestCase {

	@Test
	public void aBookedSlotShowsInTheSellersBookings() {
		GridView slots = openSpace(venues(), 1, 0); // 篮球 A场
		tap(slots, 1); // tomorrow 09:00, empty
		View popup = popup().getContentView();
		assertEquals("A场", text(popup, R.id.text_cd));
		assertEquals("全场", text(popup, R.id.text_q));
		popup.findViewById(R.id.text_qd).performClick();
		waitForToast("预定成功");

		YuyueActivity bookings = open(YuyueActivity.class);
		ListView list = ((PullToRefreshListView) bookings.findViewById(R.id.listView)).getRefreshableView();
		waitUntil("the bookings", () -> list.getAdapter() instanceof HeaderViewListAdapter);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		JsonArray orders = server.data().getAsJsonArray("sorders");
		JsonObject made = orders.get(orders.size() - 1).getAsJsonObject();
		assertEquals("7", made.get("sorder_courseid").getAsString());
		assertEquals("0", made.get("sorder_ydtype").getAsString());
		assertEquals("1", course("7").get("course_allnum").getAsString());
		View row = rows.getView(0, null, list);
		assertEquals(made.get("sorder_id").getAsString(), text(row, R.id.text_ddh));
		assertEquals("篮球A场全场", text(row, R.id.text_lx));
		assertEquals("未使用", text(row, R.id.text_wsy));
	}

	@Test
	public void aSlotNotOnSaleIsRefused() {
		GridView slots = openSpace(venues(), 0, 0); // 足球 1号场
		tap(slots, 2); // the day after tomorrow, not on sale
		waitForToast("不支持订购");
		assertNull(popup());
		assertEquals(16, server.data().getAsJsonArray("sorders").size());
	}

	// The rules the booking rests on.

	@Test
	public void cellsAreGreyWithPlacesLeftRedWhenFullYellowOffSaleAndAFullSlotOnlyShowsItsCounts() {
		GridView slots = openSpace(venues(), 0, 0); // 足球 1号场: 3 singles of 10, one whole booking, not on sale
		assertEquals(color(R.color.greyline), color(slots.getChildAt(0)));
		assertEquals(color(R.color.red), color(slots.getChildAt(1)));
		assertEquals(color(R.color.huangse), color(slots.getChildAt(2)));

		tap(slots, 1);
		View details = popup().getContentView();
		assertEquals("包场", text(details, R.id.text_1));
		assertEquals("1", text(details, R.id.text_q));
		assertEquals("散队", text(details, R.id.text_3));
	}

	@Test
	public void aSingleBookingCostsThePricePerPlaceTimesThePlacesUpToThoseLeft() {
		GridView slots = openSpace(venues(), 1, 0); // 篮球 A场, today: 7 of 10 places taken, 25 a place
		tap(slots, 0);
		View popup = popup().getContentView();
		popup.findViewById(R.id.image_s).performClick();
		for (int i = 0; i < 3; i++)
			popup.findViewById(R.id.image_jia).performClick();
		assertEquals("3", text(popup, R.id.text_number));
		popup.findViewById(R.id.text_qd).performClick();
		waitForToast("预定成功");
		JsonArray orders = server.data().getAsJsonArray("sorders");
		JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
		assertEquals("3", order.get("sorder_num").getAsString());
		assertEquals("25", order.get("sorder_price").getAsString());
		assertEquals("75.0", order.get("sorder_totleprice").getAsString());
		assertEquals("5", course("6").get("course_onenum").getAsString());
	}

	@Test
	public void theBookingChoicesAreNamedAfterTheKindOfSport() {
		MainActivity main = venues();
		View popup = choices(openSpace(main, 0, 0)); // 足球
		assertEquals("包场", text(popup, R.id.text_q));
		assertEquals("散队", text(popup, R.id.text_s));
		popup = choices(openSpace(main, 2, 0)); // 网球教练
		assertEquals("一对一", text(popup, R.id.text_q));
		assertEquals("一对多", text(popup, R.id.text_s));
		popup = choices(openSpace(main, 3, 0)); // 游泳, singles only
		assertEquals(View.GONE, popup.findViewById(R.id.text_q).getVisibility());
		assertEquals("散客", text(popup, R.id.text_s));
	}

	private MainActivity venues() {
		logIn();
		MainActivity main = open(MainActivity.class);
		ExpandableListView list = ((PullToRefreshExpandableListView) main.findViewById(R.id.expand)).getRefreshableView();
		waitUntil("the venues", () -> list.getExpandableListAdapter() != null);
		return main;
	}

	/** Taps a space in the my-venues tab; the slots of the space it opens. */
	private GridView openSpace(MainActivity main, int group, int child) {
		ExpandableListView list = ((PullToRefreshExpandableListView) main.findViewById(R.id.expand)).getRefreshableView();
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		GridView slots = open(AppointmentActivity.class).findViewById(R.id.gridview);
		waitUntil("the slots", () -> slots.getChildCount() > 0);
		return slots;
	}

	/** The booking popup of the space's first slot. */
	private static View choices(GridView slots) {
		tap(slots, 0);
		return popup().getContentView();
	}

	private static void tap(GridView slots, int slot) {
		slots.getChildAt(slot).findViewById(R.id.text_bg).performClick();
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private JsonObject course(String id) {
		for (JsonElement c : server.data().getAsJsonArray("courses"))
			if (c.getAsJsonObject().get("course_id").getAsString().equals(id))
				return c.getAsJsonObject();
		return null;
	}

	private static int color(View cell) {
		return ((ColorDrawable) cell.findViewById(R.id.text_bg).getBackground()).getColor();
	}

	private static int color(int id) {
		return RuntimeEnvironment.getApplication().getColor(id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
