/*
 * Covers the first tab of the main screen. After a log-in it expects the venue categories as
 * groups with their spaces as children, then renames a space on the test server and pulls down to
 * see the new name. A second test saves a token the server does not hold and expects the login
 * screen. The text helper reads a group row when child is negative and a child row otherwise.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belrimex.util.LoginUtil;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.junit.Test;

/** My venues — categories with their spaces, pull to refresh; an expired token opens the login. */
public class MyVenuesTest extends AppTestCase {

	@Test
	public void theFirstTabListsCategoriesWithTheirSpacesAndAPullReloadsThem() {
		logIn();
		MainActivity main = open(MainActivity.class);
		PullToRefreshExpandableListView pull = main.findViewById(R.id.expand);
		ExpandableListView list = pull.getRefreshableView();
		waitUntil("the venues", () -> list.getExpandableListAdapter() != null);
		assertEquals("足球", text(list, 0, -1));
		assertEquals("1号场", text(list, 0, 0));

		// Editing the server's data in place changes what the next request returns, so only a
		// reload can show the new name.
		JsonObject space = server.data().getAsJsonArray("cates").get(0).getAsJsonObject()
				.getAsJsonArray("spaces").get(0).getAsJsonObject();
		space.addProperty("space_name", "1号场(新)");
		// The bookings test calls the same helper with false after reaching the list's end to load
		// a next page; here true reloads from the top.
		pull(pull, true);
		waitUntil("the renamed space", () -> "1号场(新)".equals(text(list, 0, 0)));
	}

	@Test
	public void aTokenThatIsNoLongerTheSellersOpensTheLogin() {
		logIn();
		LoginUtil.saveToken("stale");
		open(MainActivity.class);
		nextScreen(Registactivity.class);
	}

	private static String text(ExpandableListView list, int group, int child) {
		TextView view = (TextView) (child < 0
				? list.getExpandableListAdapter().getGroupView(group, true, null, list)
				: list.getExpandableListAdapter().getChildView(group, child, false, null, list));
		// A row layout either is the text view itself or contains it under text_big_name or
		// text_small_name. When the lookup finds nothing, the row's own text is read.
		return view.findViewById(child < 0 ? R.id.text_big_name : R.id.text_small_name) == null
				? view.getText().toString()
				: ((TextView) view.findViewById(child < 0 ? R.id.text_big_name : R.id.text_small_name)).getText().toString();
	}
}
