/*
 * Goes from the seller info tab through settings to the message centre. It checks the first page
 * of ten messages, pulls up for a second page that brings the count to twelve, and then deletes
 * the top row. The rows helper removes header and footer views from the adapter count, so counts
 * and indexes refer to messages only. The row and message helpers build a row view fresh from the
 * adapter to read its text.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrimex.fragment.FragmentMyNewsInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;


/** The message centre (settings, from the seller info tab) — list, paging by pull-up, delete. */
public class MessagesTest extends AppTestCase {

	@Test
	public void theMessagesAreListedPagedByPullUpAndOneIsDeleted() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a finger on the screen, as a phone has it
		MainActivity main = mainTab(R.id.text_thrid, R.id.int_4);
		tabView(main, FragmentMyNewsInfo.class).findViewById(R.id.titlebar_right).performClick();
		open(ShezhiActivity.class).findViewById(R.id.lay_xxzx).performClick();
		NewsCenteractivity news = open(NewsCenteractivity.class);
		PullToRefreshListView pull = news.findViewById(R.id.list_news);
		ListView list = pull.getRefreshableView();
		waitUntil("the first page", () -> rows(list) == 10);
		assertEquals("新版本即将发布", message(list, 0));
		// The second page is checked by count: ten rows become twelve, and row 11 is the last
		// message loaded.
		pullUpAtTheEnd(pull, list);
		waitUntil("the second page", () -> rows(list) == 12);
		assertEquals("欢迎使用商家版", message(list, 11));

		row(list, 0).findViewById(R.id.text_sc).performClick();
		// Both conditions are needed. After the delete, the second message must have moved up to
		// index 0 as well as the count dropping.
		waitUntil("the deleted row to go", () -> rows(list) == 11 && "五月收入已结算".equals(message(list, 0)));
		// The row deleted from the top of the list is at index 11 of the server's messages array.
		// The test expects msg_isdel to be set to "1" there, not the entry to be removed.
		assertEquals("1", server.data().getAsJsonArray("messages").get(11).getAsJsonObject().get("msg_isdel").getAsString());
	}

	private static int rows(ListView list) {
		// A null adapter before the first load counts as zero rows. For example, an adapter count
		// of 12 with one header and one footer gives 10.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View row(ListView list, int i) {
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static String message(ListView list, int i) {
		return ((TextView) row(list, i).findViewById(R.id.text_info)).getText().toString();
	}
}
