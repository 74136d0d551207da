/*
 * Works the seller's bookings screen, reached from the my-venues tab. The first test checks the
 * unused tab's first page of ten and scrolls to the end. It then pulls up for the next page, once
 * while server calls fail and once more, and finally checks the used and expired tabs. The second
 * test marks one booking used, cancels one, then cancels two at once, checking both the list and
 * the server's sorders records. The rows helper unwraps the adapter that the list wraps with
 * headers and footers, so row indexes start at the first booking.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** The seller's bookings in three tabs, paging by pulling up (a failed page is asked for again), mark used or cancel. */
public class SellerBookingsTest extends AppTestCase {

	@Test
	public void theTabsListUnusedUsedAndExpiredBookingsAndAPullUpLoadsTheNextPage() {
		YuyueActivity bookings = openBookings();
		PullToRefreshListView pull = bookings.findViewById(R.id.listView);
		ListView list = pull.getRefreshableView();
		assertEquals(10, rows(list).getCount());
		assertEquals("5016", text(list, 0, R.id.text_ddh));

		// Each check scrolls half a list height further. The end is reached when the last visible
		// position is the adapter's last, footers included.
		waitUntil("the list's end", () -> {
			list.scrollListBy(list.getHeight() / 2);
			return list.getLastVisiblePosition() == list.getCount() - 1;
		});
		// The failed pull must leave the second page unloaded, so that the next pull asks for that
		// same page again and not the one after it.
		whileCallsFail(() -> pull(pull, false)); // that page is asked for again
		pull(pull, false);
		// Ten rows plus two from the second page make twelve; row 11 is the last booking loaded.
		waitUntil("the second page", () -> rows(list).getCount() == 12);
		assertEquals("5005", text(list, 11, R.id.text_ddh));

		bookings.findViewById(R.id.lay_2).performClick();
		// The list is scrolled while the tab's rows are being replaced, so the reload has to cope
		// with a scroll over an emptied list.
		list.scrollListBy(list.getHeight() / 2); // the finger still moves the emptied list
		waitUntil("the used bookings", () -> rows(list).getCount() == 2);
		assertEquals("已使用", text(list, 0, R.id.text_wsy));
		bookings.findViewById(R.id.lay_3).performClick();
		waitUntil("the expired bookings", () -> rows(list).getCount() == 2);
		assertEquals("5002", text(list, 0, R.id.text_ddh));
		assertEquals("已过期", text(list, 0, R.id.text_wsy));
	}

	@Test
	public void aBookingMarkedUsedOrCancelledLeavesTheUnusedTab() {
		YuyueActivity bookings = openBookings();
		ListView list = ((PullToRefreshListView) bookings.findViewById(R.id.listView)).getRefreshableView();
		// Marking the top booking used removes it from this tab, so 5015 moves up to row 0.
		rows(list).getView(0, null, list).findViewById(R.id.text_yz).performClick();
		waitForToast("订单已使用");
		assertEquals("5015", text(list, 0, R.id.text_ddh));
		assertEquals("2", order("5016").get("sorder_state").getAsString());

		rows(list).getView(0, null, list).findViewById(R.id.text_qx).performClick();
		waitForToast("订单已取消");
		assertEquals("5014", text(list, 0, R.id.text_ddh));
		assertEquals("0", order("5015").get("sorder_state").getAsString());

		// Both row views are built before either click, so the second cancel is sent from the list
		// as it was before the first one answers.
		View first = rows(list).getView(0, null, list), second = rows(list).getView(1, null, list);
		first.findViewById(R.id.text_qx).performClick();
		second.findViewById(R.id.text_qx).performClick(); // before either answers
		// Ten rows, less the one marked used and the three cancelled, leave six.
		waitUntil("both to go", () -> "0".equals(order("5013").get("sorder_state").getAsString()) && rows(list).getCount() == 6);
		assertEquals("5012", text(list, 0, R.id.text_ddh));
	}

	/** Logs in and taps the my-venues tab's bookings button. */
	private YuyueActivity openBookings() {
		logIn();
		open(MainActivity.class).findViewById(R.id.titlebar_right).performClick();
		YuyueActivity bookings = open(YuyueActivity.class);
		ListView list = ((PullToRefreshListView) bookings.findViewById(R.id.listView)).getRefreshableView();
		// The rows helper stays null until the list has its header-wrapped adapter, so this waits
		// for the first load.
		waitUntil("the bookings", () -> rows(list) != null);
		return bookings;
	}

	private static ListAdapter rows(ListView list) {
		return list.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : null;
	}

	private static String text(ListView list, int row, int id) {
		View view = rows(list).getView(row, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private JsonObject order(String id) {
		for (JsonElement o : server.data().getAsJsonArray("sorders"))
			if (o.getAsJsonObject().get("sorder_id").getAsString().equals(id))
				return o.getAsJsonObject();
		// Returns null when no booking has that id, which makes the caller's get throw.
		return null;
	}
}
