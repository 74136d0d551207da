/*
 * Drives the seller's slot table against a test server whose data the tests both read and change.
 * Each test logs in, waits for the venue list, opens one space's week of slots as a TableLayout,
 * taps cells and reads the popup the tap shows. Results are checked on screen and in the server's
 * "sorders" and "courses" arrays, where a new order is the last entry of "sorders". Cells are
 * addressed by row and column: row 0 holds the dates and column 0 the times, so a slot's indices
 * start at 1.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Book a course slot from a space's week of slots, then see it in the seller's bookings; a slot not on sale is refused. */
public class BookingTest extends AppTestCase {

	@Test
	public void aBookedSlotShowsInTheSellersBookings() {
		// Group 1, child 0 of the venue list is this space. Cell (0, 2) is the header of the
		// second day column.
		TableLayout slots = openSpace(venues(), 1, 0); // 篮球 A场: today 08:00, tomorrow 09:00 and 19:00
		JsonObject tomorrow = course("7"); // 09:00, empty
		// The expected header is built from the course record itself, date and weekday joined by a
		// newline, so the check holds whatever day the test runs.
		assertEquals(tomorrow.get("course_date").getAsString() + "\n" + tomorrow.get("course_week").getAsString(), text(cell(slots, 0, 2), R.id.text_bg));
		assertEquals("09:00-10:00", text(cell(slots, 2, 0), R.id.text_bg));
		// Row 2 is the second time row and column 2 the second day, so this taps course 7,
		// tomorrow at 09:00.
		tap(slots, 2, 2);
		View popup = popup().getContentView();
		assertEquals("A场", text(popup, R.id.text_cd));
		assertEquals("全场", text(popup, R.id.text_q));
		// Confirms with the whole-space choice that the popup shows first in text_q.
		popup.findViewById(R.id.text_qd).performClick();
		waitForToast("预定成功");

		YuyueActivity bookings = open(YuyueActivity.class);
		ListView list = ((PullToRefreshListView) bookings.findViewById(R.id.listView)).getRefreshableView();
		// The list's adapter only becomes a HeaderViewListAdapter once it has been set with the
		// pull-to-refresh header, so waiting for that type waits for the first load.
		waitUntil("the bookings", () -> list.getAdapter() instanceof HeaderViewListAdapter);
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		JsonArray orders = server.data().getAsJsonArray("sorders");
		JsonObject made = orders.get(orders.size() - 1).getAsJsonObject();
		assertEquals("7", made.get("sorder_courseid").getAsString());
		// Type "0" is the whole-space booking, and it raises the course's whole count
		// (course_allnum) to 1.
		assertEquals("0", made.get("sorder_ydtype").getAsString());
		assertEquals("1", course("7").get("course_allnum").getAsString());
		// Position 0 of the wrapped adapter excludes the header, so it is the first booking row,
		// here the one just made.
		View row = rows.getView(0, null, list);
		assertEquals(made.get("sorder_id").getAsString(), text(row, R.id.text_ddh));
		assertEquals("篮球A场全场", text(row, R.id.text_lx));
		assertEquals("未使用", text(row, R.id.text_wsy));
	}

	@Test
	public void aSlotNotOnSaleIsRefused() {
		TableLayout slots = openSpace(venues(), 0, 0); // 足球 1号场: one slot a day, each at another time
		// Row 1, column 2 has no course behind it.
		tap(slots, 1, 2); // today 10:00, no slot
		waitForToast("不支持订购");
		// Cleared so that the next wait has to see a new toast and cannot match the first one.
		ShadowToast.reset();
		tap(slots, 3, 3); // the day after tomorrow 14:00, not on sale
		waitForToast("不支持订购");
		// Neither refused tap opened a popup.
		assertNull(popup());
		// The order count is still 16, so neither tap added an order.
		assertEquals(16, server.data().getAsJsonArray("sorders").size());
	}

	// The rules the booking rests on.

	@Test
	public void cellsAreGreyWithPlacesLeftRedWhenFullYellowOffSaleBlankWithoutASlotAndAFullSlotOnlyShowsItsCounts() {
		TableLayout slots = openSpace(venues(), 0, 0); // 足球 1号场: 3 singles of 10, one whole booking, not on sale
		// Colours are compared as resolved ints, so the test follows the colour resources rather
		// than fixed values.
		assertEquals(color(R.color.greyline), color(cell(slots, 1, 1)));
		assertEquals(color(R.color.red), color(cell(slots, 2, 2)));
		assertEquals(color(R.color.huangse), color(cell(slots, 3, 3)));
		assertEquals(color(R.color.kongge), color(cell(slots, 2, 1)));

		// A full slot still opens a popup, but it shows counts: text_q holds the number of whole
		// bookings instead of a choice label.
		tap(slots, 2, 2);
		View details = popup().getContentView();
		assertEquals("包场", text(details, R.id.text_1));
		assertEquals("1", text(details, R.id.text_q));
		assertEquals("散队", text(details, R.id.text_3));
	}

	@Test
	public void aSingleBookingCostsThePricePerPlaceTimesThePlacesUpToThoseLeft() {
		TableLayout slots = openSpace(venues(), 1, 0); // 篮球 A场, today: 7 of 10 places taken, 25 a place
		tap(slots, 1, 1);
		View closed = popup().getContentView();
		// image_s picks the single-place choice and image_jia raises the count.
		closed.findViewById(R.id.image_s).performClick();
		closed.findViewById(R.id.image_jia).performClick();
		closed.findViewById(R.id.image_jia).performClick();
		// Cancelling after two raises checks that the count is not carried over into the next
		// popup.
		closed.findViewById(R.id.text_qx).performClick(); // the next popup counts from 1 again
		tap(slots, 1, 1);
		View popup = popup().getContentView();
		popup.findViewById(R.id.image_s).performClick();
		// Starting from 1, three raises would give 4, but only 3 of the 10 places are left, so the
		// count stops at 3.
		for (int i = 0; i < 3; i++)
			popup.findViewById(R.id.image_jia).performClick();
		assertEquals("3", text(popup, R.id.text_number));
		popup.findViewById(R.id.text_qd).performClick();
		waitForToast("预定成功");
		JsonArray orders = server.data().getAsJsonArray("sorders");
		JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
		assertEquals("3", order.get("sorder_num").getAsString());
		assertEquals("25", order.get("sorder_price").getAsString());
		// 3 places × 25 = 75, stored as a double's string.
		assertEquals("75.0", order.get("sorder_totleprice").getAsString());
		assertEquals("5", course("6").get("course_onenum").getAsString());
	}

	@Test
	public void theBookingChoicesAreNamedAfterTheKindOfSport() {
		MainActivity main = venues();
		// Each call opens the first slot's popup of another space, so only the labels that depend
		// on the sport differ.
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
		// Waits for the adapter, because openSpace needs it to turn a group and child into a flat
		// list position.
		waitUntil("the venues", () -> list.getExpandableListAdapter() != null);
		return main;
	}

	/** Taps a space in the my-venues tab; the week of slots of the space it opens. */
	private TableLayout openSpace(MainActivity main, int group, int child) {
		ExpandableListView list = ((PullToRefreshExpandableListView) main.findViewById(R.id.expand)).getRefreshableView();
		// performItemClick takes a flat position, so the packed child position is converted first.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
		TableLayout slots = open(AppointmentActivity.class).findViewById(R.id.table);
		// More than one row means that time rows have been added below the header row of days, so
		// the slots have arrived.
		waitUntil("the slots", () -> slots.getChildCount() > 1);
		return slots;
	}

	/** The booking popup of the space's first slot: the first day's, at the first time. */
	private static View choices(TableLayout slots) {
		tap(slots, 1, 1);
		return popup().getContentView();
	}

	/** The cell in a row and column of the table; row 0 holds the days, column 0 the times. */
	private static View cell(TableLayout slots, int row, int column) {
		return ((TableRow) slots.getChildAt(row)).getChildAt(column);
	}

	private static void tap(TableLayout slots, int row, int column) {
		// The click listener sits on the text_bg view inside the cell, not on the cell itself.
		cell(slots, row, column).findViewById(R.id.text_bg).performClick();
	}

	private static PopupWindow popup() {
		// Null when no popup has been shown, which aSlotNotOnSaleIsRefused relies on.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/**
	 * Linear search of the server's courses by course_id; returns null when no course matches.
	 */
	private JsonObject course(String id) {
		for (JsonElement c : server.data().getAsJsonArray("courses"))
			if (c.getAsJsonObject().get("course_id").getAsString().equals(id))
				return c.getAsJsonObject();
		return null;
	}

	private static int color(View cell) {
		// The cast assumes the cell's background is a plain ColorDrawable.
		return ((ColorDrawable) cell.findViewById(R.id.text_bg).getBackground()).getColor();
	}

	private static int color(int id) {
		return RuntimeEnvironment.getApplication().getColor(id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
