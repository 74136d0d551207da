/*
 * Drives the pending tab of the main screen through two reviews and checks the test server's
 * member records after each. First it opens the second data row's review screen and refuses that
 * member, then it opens the first row's and accepts that one. The helper review turns a data-row
 * index into an adapter position and clicks that row. The helper member reads the server's members
 * array by index, so member(1) is the refused member's record and member(0) the accepted one's.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** Reviewing a pending member — refuse or accept, from a row of the pending tab. */
public class MemberReviewTest extends AppTestCase {

	@Test
	public void aPendingMemberIsShownAndRefusedOrAccepted() {
		MainActivity main = mainTab(R.id.text_second, R.id.list_dsh);
		ListView pending = ((PullToRefreshListView) main.findViewById(R.id.list_dsh)).getRefreshableView();
		// The adapter count includes any header views the pull-to-refresh list adds, so this is
		// not a count of data rows alone.
		waitUntil("the pending rows", () -> pending.getAdapter() != null && pending.getAdapter().getCount() > 2);

		RenzhengDetial review = review(pending, 1);
		waitUntil("the member", () -> "李娜".equals(text(review, R.id.text_name)));
		assertEquals("13900000002", text(review, R.id.text_phone));
		review.findViewById(R.id.btn_jj).performClick();
		waitUntil("the review to close", review::isFinishing);
		assertEquals("3", member(1).get("vip_state").getAsString());

		RenzhengDetial next = review(pending, 0);
		waitUntil("the member", () -> "王小明".equals(text(next, R.id.text_name)));
		next.findViewById(R.id.btn_tg).performClick();
		waitUntil("the review to close", next::isFinishing);
		assertEquals("1", member(0).get("vip_state").getAsString());
		assertEquals("100015", member(0).get("vip_number").getAsString());
	}

	private RenzhengDetial review(ListView pending, int row) {
		// Header views come first in the adapter. With one header, data row 1 is at position 2.
		int position = pending.getHeaderViewsCount() + row;
		pending.performItemClick(pending.getAdapter().getView(position, null, pending), position, 0);
		return open(RenzhengDetial.class);
	}

	private JsonObject member(int i) {
		return server.data().getAsJsonArray("members").get(i).getAsJsonObject();
	}

	private static String text(RenzhengDetial review, int id) {
		return ((TextView) review.findViewById(id)).getText().toString();
	}
}
