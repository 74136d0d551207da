package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrimex.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.Duration;

/** Job 15: my income — three tabs, paging by pull-up, the total, one entry's details. */
public class IncomeTest extends AppTestCase {

	@Test
	public void theIncomeTabsListEntriesWithTheirTotalAndAnEntryShowsItsDetails() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a finger on the screen, as a phone has it
		logIn();
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.text_thrid).performClick();
		waitUntil("the seller info", () -> main.findViewById(R.id.int_4) != null);
		main.findViewById(R.id.int_4).performClick();
		MyMoneyactivity income = open(MyMoneyactivity.class);
		PullToRefreshListView pull = income.findViewById(R.id.listview_money);
		ListView list = pull.getRefreshableView();
		waitUntil("the non-member income", () -> "何静 刘洋".equals(names(list)));
		assertEquals("185.0", text(income, R.id.text_money));

		income.findViewById(R.id.text_hysr).performClick();
		waitUntil("the member income", () -> "李四 张三".equals(names(list)));
		assertEquals("212.0", text(income, R.id.text_money));

		income.findViewById(R.id.text_xxsr).performClick();
		waitUntil("the offline income", () -> list.getCount() == 10);
		assertEquals("1280.0", text(income, R.id.text_money));
		pullUpAtTheEnd(pull, list);
		waitUntil("the second page", () -> list.getCount() == 16);
		assertEquals("1590.0", text(income, R.id.text_money));

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		MoneyDetialactivity detail = open(MoneyDetialactivity.class);
		assertEquals("线下预定", text(detail, R.id.text_name));
		assertEquals("+120", text(detail, R.id.text_money));
		assertEquals("游泳室内泳池散客", text(detail, R.id.text_xm));
		assertEquals(java.time.LocalDate.now() + " 13:00-15:00", text(detail, R.id.text_time));
	}

	/** Swipes up until the last row shows, then pulls up once more, as a user asks for the next page. */
	private void pullUpAtTheEnd(View pull, ListView list) {
		for (int i = 0; i < 5 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			pull(pull, false);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		pull(pull, false);
	}

	private static String names(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++)
			s.append(i == 0 ? "" : " ").append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text_name)).getText());
		return s.toString();
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
