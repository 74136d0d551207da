/*
 * Opens the income screen from the main screen's third tab and walks its three tabs: non-member,
 * member and offline income. Each tab refills the same list and the total in text_money. Waits
 * poll the adapter and not the ListView, whose own count only changes at layout (see rows). The
 * offline tab pages by pulling up at the end of the list, and its second page is first asked for
 * while calls fail and then asked for again.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrimex.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

import java.time.LocalDate;

/** My income — three tabs, paging by pull-up (a failed page is asked for again), the total, one entry's details. */
public class IncomeTest extends AppTestCase {

	@Test
	public void theIncomeTabsListEntriesWithTheirTotalAndAnEntryShowsItsDetails() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a finger on the screen, as a phone has it
		MyMoneyactivity income = openIncome();
		PullToRefreshListView pull = income.findViewById(R.id.listview_money);
		ListView list = pull.getRefreshableView();
		waitUntil("the non-member income", () -> "何静 刘洋".equals(names(list)));
		// The total is shown as a double's string, with ".0".
		assertEquals("185.0", text(income, R.id.text_money));

		income.findViewById(R.id.text_hysr).performClick();
		waitUntil("the member income", () -> "李四 张三".equals(names(list)));
		assertEquals("212.0", text(income, R.id.text_money));

		income.findViewById(R.id.text_xxsr).performClick();
		// Ten rows is the first page of the offline tab.
		waitUntil("the offline income", () -> rows(list) == 10);
		assertEquals("1280.0", text(income, R.id.text_money));
		whileCallsFail(() -> pullUpAtTheEnd(pull, list)); // that page is asked for again
		// This pull must fetch the same page the failed pull asked for: 10 + 6 = 16 rows, with
		// none doubled or skipped.
		pullUpAtTheEnd(pull, list);
		waitUntil("the second page", () -> rows(list) == 16);
		assertEquals(16, list.getCount()); // the list itself is told of them, and scrolls to them
		// The total changes once the second page arrives, so it covers every row loaded so far.
		assertEquals("1590.0", text(income, R.id.text_money));

		MoneyDetialactivity detail = detail(list, 0);
		assertEquals("线下预定", text(detail, R.id.text_name));
		assertEquals("+120", text(detail, R.id.text_money));
		assertEquals("游泳室内泳池散客", text(detail, R.id.text_xm));
		// LocalDate prints as yyyy-MM-dd, so the entry's date is today.
		assertEquals(LocalDate.now() + " 13:00-15:00", text(detail, R.id.text_time));
	}

	@Test
	public void memberIncomeHasTheMemberIconInItsRowAndDetailOtherIncomeTheNonMemberOne() {
		MyMoneyactivity income = openIncome();
		ListView list = ((PullToRefreshListView) income.findViewById(R.id.listview_money)).getRefreshableView();
		waitUntil("the non-member income", () -> "何静 刘洋".equals(names(list)));
		// Icons are compared by the resource id the drawable was created from, which Robolectric's
		// shadow records.
		assertEquals(R.drawable.wdsr_fhy, icon(list.getAdapter().getView(0, null, list).findViewById(R.id.img_tx)));
		assertEquals(R.drawable.wdsr_fhy, badge(detail(list, 0)));
		income.findViewById(R.id.text_hysr).performClick();
		waitUntil("the member income", () -> "李四 张三".equals(names(list)));
		assertEquals(R.drawable.wdsr_hy, icon(list.getAdapter().getView(0, null, list).findViewById(R.id.img_tx)));
		assertEquals(R.drawable.wdsr_hy, badge(detail(list, 0)));
	}

	@Test
	public void anEntrysDetailNamesTheBookingByItsCategorysKindAndTheBookingType() {
		MyMoneyactivity income = openIncome();
		ListView list = ((PullToRefreshListView) income.findViewById(R.id.listview_money)).getRefreshableView();
		waitUntil("the non-member income", () -> "何静 刘洋".equals(names(list)));
		income.findViewById(R.id.text_xxsr).performClick();
		waitUntil("the offline income", () -> rows(list) == 10);
		// Each name joins the category's kind, the space and the booking type; which word a type
		// gets depends on the kind.
		assertEquals("网球教练1号教室一对一", text(detail(list, 3), R.id.text_xm));
		assertEquals("网球教练1号教室一对多", text(detail(list, 4), R.id.text_xm));
		assertEquals("篮球A场散客", text(detail(list, 5), R.id.text_xm));
		assertEquals("篮球A场半场", text(detail(list, 7), R.id.text_xm));
		assertEquals("足球1号场包场", text(detail(list, 8), R.id.text_xm));
		assertEquals("足球1号场散队", text(detail(list, 9), R.id.text_xm));
	}

	private MyMoneyactivity openIncome() {
		MainActivity main = mainTab(R.id.text_thrid, R.id.int_4);
		main.findViewById(R.id.int_4).performClick();
		return open(MyMoneyactivity.class);
	}

	private MoneyDetialactivity detail(ListView list, int row) {
		// Clicking with the row's own view and position opens the details of that entry.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		return open(MoneyDetialactivity.class);
	}

	private static int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static int badge(MoneyDetialactivity detail) {
		return shadowOf(detail.findViewById(R.id.image_hy).getBackground()).getCreatedFromResId();
	}

	/** The rows the adapter holds now; the list's own count is that of its last layout. */
	private static int rows(ListView list) {
		// The adapter is null before the first answer, which counts as 0 rows.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static String names(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < rows(list); i++)
			s.append(i == 0 ? "" : " ").append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text_name)).getText());
		return s.toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
