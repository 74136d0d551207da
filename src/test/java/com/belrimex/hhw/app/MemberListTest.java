/*
 * Drives the member-list tabs of the main screen: pending (list_dsh), members (list_zs) and frozen
 * (list_dj). Each tab is a pull-to-refresh list whose rows are read through the adapter, with
 * headers and footers skipped. Row buttons accept a pending member or unfreeze a frozen one. The
 * change shows as the row leaving its list and as vip_state in the server's "members". The last
 * test leaves the screen while answers are still on their way, to check that each answer lands in
 * its own tab's list.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.List;

/** The member list — pending, members and frozen tabs, paging (a failed page is asked for again), accept and unfreeze from a row. */
public class MemberListTest extends AppTestCase {

	@Test
	public void theTabsListMembersPageOnPullUpAndRowsAcceptOrUnfreeze() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a finger on the screen, as a phone has it
		MainActivity main = mainTab(R.id.text_second, R.id.list_dsh);
		ListView pending = list(main, R.id.list_dsh);
		waitUntil("the pending members", () -> names(pending, R.id.text_dshname).size() == 2);
		assertEquals(List.of("王小明", "李娜"), names(pending, R.id.text_dshname));
		// button_tg accepts the member; the row goes once the server has answered, and vip_state
		// becomes "1".
		row(pending, 0).findViewById(R.id.button_tg).performClick();
		waitUntil("the accepted row to go", () -> names(pending, R.id.text_dshname).equals(List.of("李娜")));
		assertEquals("1", member("2001").get("vip_state").getAsString());

		main.findViewById(R.id.lay_2).performClick();
		PullToRefreshListView membersPull = main.findViewById(R.id.list_zs);
		ListView members = membersPull.getRefreshableView();
		waitUntil("the first page of members", () -> names(members, R.id.text_name).size() == 10);
		// The first pull is made while calls fail. Pulling again must fetch the second page,
		// giving 10 + 3 = 13 rows with no row doubled.
		whileCallsFail(() -> pullUpAtTheEnd(membersPull, members)); // that page is asked for again
		pullUpAtTheEnd(membersPull, members);
		waitUntil("the second page", () -> names(members, R.id.text_name).size() == 13);

		main.findViewById(R.id.lay_3).performClick();
		waitUntil("the frozen tab", () -> main.findViewById(R.id.list_dj) != null);
		ListView frozen = list(main, R.id.list_dj);
		waitUntil("the frozen members", () -> names(frozen, R.id.text_dj_name).equals(List.of("卫东", "蒋平")));
		row(frozen, 0).findViewById(R.id.text_hf).performClick();
		waitUntil("the unfrozen row to go", () -> names(frozen, R.id.text_dj_name).equals(List.of("蒋平")));
		assertEquals("1", member("2015").get("vip_state").getAsString());
	}

	@Test
	public void memberRowsFlagASufficientOrALowBalance() {
		MainActivity main = mainTab(R.id.text_second, R.id.list_dsh);
		ListView pending = list(main, R.id.list_dsh);
		waitUntil("the pending members", () -> names(pending, R.id.text_dshname).size() == 2);
		main.findViewById(R.id.lay_2).performClick();
		ListView members = list(main, R.id.list_zs);
		waitUntil("the members", () -> names(members, R.id.text_name).size() == 10);
		TextView sufficient = row(members, 0).findViewById(R.id.text_ye), low = row(members, 1).findViewById(R.id.text_ye);
		assertEquals("余额充足", sufficient.getText().toString());
		// The text colour is compared with the parsed hex value, so it follows fixed colours
		// rather than resources.
		assertEquals(Color.parseColor("#B4D586"), sufficient.getCurrentTextColor());
		assertEquals("余额不足", low.getText().toString());
		assertEquals(Color.parseColor("#FB9B7C"), low.getCurrentTextColor());
	}

	@Test
	public void eachAnswerFillsTheTabItWasAskedForEvenAfterTheScreenIsLeft() {
		logIn();
		// Built from the Intent that nextScreen gives for MainActivity. The controller is kept so
		// the screen can be paused, stopped and destroyed later.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, nextScreen(MainActivity.class)).setup();
		MainActivity main = screen.get();
		main.findViewById(R.id.text_second).performClick();
		waitUntil("the pending members", () -> main.findViewById(R.id.list_dsh) != null && names(list(main, R.id.list_dsh), R.id.text_dshname).size() == 2);
		main.findViewById(R.id.lay_2).performClick();
		main.findViewById(R.id.lay_3).performClick(); // before the members tab has its answer
		// The lists are taken before the screen is destroyed, because the late answers have to
		// fill these very views.
		ListView members = list(main, R.id.list_zs), frozen = list(main, R.id.list_dj);
		screen.pause().stop().destroy(); // and the screen is left before either answers
		waitUntil("both tabs", () -> names(members, R.id.text_name).size() == 10 && names(frozen, R.id.text_dj_name).size() == 2);
	}

	private static ListView list(MainActivity main, int id) {
		return ((PullToRefreshListView) main.findViewById(id)).getRefreshableView();
	}

	private static View row(ListView list, int i) {
		// The position is offset by the header count, so i counts member rows only.
		return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
	}

	private static List<String> names(ListView list, int nameId) {
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		if (adapter == null)
			return names;
		// The loop bound leaves out headers and footers, so only member rows are read.
		for (int i = 0; i < adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount(); i++)
			names.add(((TextView) row(list, i).findViewById(nameId)).getText().toString());
		return names;
	}

	private JsonObject member(String id) {
		// Linear search of the server's members by user_id; returns null when no member matches.
		for (var m : server.data().getAsJsonArray("members"))
			if (m.getAsJsonObject().get("user_id").getAsString().equals(id))
				return m.getAsJsonObject();
		return null;
	}
}
