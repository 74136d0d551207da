/*
 * Opens a member's details from the member list in the main screen's second tab and checks the
 * fields and the marked choices, then changes settings and saves. Each pair of choices is shown by
 * two ImageViews, and a choice is marked when its drawable is hyxq_yecz rather than hyxq_yebz.
 * icon reads which resource made the drawable. Saving is checked in the server's "members" array.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

/** A member's details — balance flag, state, missed-booking note, save. */
public class MemberInfoTest extends AppTestCase {

	@Test
	public void aMembersDetailsShowAndTheChangedSettingsAreSaved() {
		MemberInfoActivity info = openMember(R.id.lay_2, R.id.list_zs, R.id.text_name, "张三");
		waitUntil("the member's details", () -> "张三".equals(text(info, R.id.text_name)));
		assertEquals("13900000003", text(info, R.id.text_phone));
		assertEquals("100001", text(info, R.id.text_hyh));
		assertEquals("无记录", text(info, R.id.text_sy));
		// For this member, img_you and img_zc carry the marked drawable.
		assertEquals(R.drawable.hyxq_yecz, icon(info, R.id.img_you));
		assertEquals(R.drawable.hyxq_yecz, icon(info, R.id.img_zc));

		// The two clicks move the marks to the other choice of each pair. Clicking text_sy opens
		// the list_jia notes list, and picking item 1 sets its text.
		info.findViewById(R.id.img_wu).performClick();
		info.findViewById(R.id.img_dj).performClick();
		info.findViewById(R.id.text_sy).performClick();
		ListView notes = info.findViewById(R.id.list_jia);
		notes.performItemClick(notes.getAdapter().getView(1, null, notes), 1, 0);
		assertEquals("爽约2次", text(info, R.id.text_sy));
		info.findViewById(R.id.but_bc).performClick();
		waitUntil("the screen to close", info::isFinishing);
		// Index 2 of the server's members is the member opened here; the two moved marks are saved
		// as balance state "0" and state "2".
		JsonObject member = server.data().getAsJsonArray("members").get(2).getAsJsonObject();
		assertEquals("0", member.get("vip_balancestate").getAsString());
		assertEquals("爽约2次", member.get("vip_breaknote").getAsString());
		assertEquals("2", member.get("vip_state").getAsString());
	}

	@Test
	public void aFrozenMemberWithALowBalanceHasThoseTwoChoicesMarked() {
		MemberInfoActivity info = openMember(R.id.lay_3, R.id.list_dj, R.id.text_dj_name, "卫东");
		waitUntil("the member's details", () -> "卫东".equals(text(info, R.id.text_name)));
		assertEquals(R.drawable.hyxq_yecz, icon(info, R.id.img_wu));
		assertEquals(R.drawable.hyxq_yebz, icon(info, R.id.img_you));
		assertEquals(R.drawable.hyxq_yecz, icon(info, R.id.img_dj));
		assertEquals(R.drawable.hyxq_yebz, icon(info, R.id.img_zc));
	}

	/** Opens the details of the member shown first in a tab of the member list, once the pending tab has shown. */
	private MemberInfoActivity openMember(int tab, int listId, int nameId, String name) {
		// The pending tab is shown first and must have its rows before another tab is chosen.
		MainActivity main = mainTab(R.id.text_second, R.id.list_dsh);
		ListView pending = ((PullToRefreshListView) main.findViewById(R.id.list_dsh)).getRefreshableView();
		waitUntil("the pending members", () -> pending.getAdapter() != null && pending.getAdapter().getCount() > 2);
		main.findViewById(tab).performClick();
		// A tab's list only appears once that tab is shown, so until then findViewById returns
		// null.
		waitUntil("the tab", () -> main.findViewById(listId) != null);
		ListView list = ((PullToRefreshListView) main.findViewById(listId)).getRefreshableView();
		// Headers are skipped, so first is the position of the first member row.
		int first = list.getHeaderViewsCount();
		waitUntil("the rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2
				&& name.equals(((TextView) list.getAdapter().getView(first, null, list).findViewById(nameId)).getText().toString()));
		list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
		return open(MemberInfoActivity.class);
	}

	private static String text(MemberInfoActivity info, int id) {
		return ((TextView) info.findViewById(id)).getText().toString();
	}

	private static int icon(MemberInfoActivity info, int id) {
		return shadowOf(((ImageView) info.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
