/*
 * Types order codes on the verify screen's keypad and checks the outcome. A booked order's code
 * shows its details in a popup, and confirming it changes the server's order_state. A code one
 * digit short and an unknown code each give a toast and no popup. A used order shows as used, and
 * a second confirm leaves its state as it was. openVerify reaches the screen from the member-list
 * tab, type presses one key per digit, and order finds a record in the server's orders array by
 * id.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrimex.fragment.FragmentMemberList;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Verify a customer's order by its 19-digit code typed on the keypad, and confirm it. */
public class VerifyOrderTest extends AppTestCase {
	/**
	 * Both are 19-digit codes held by the test server as orders; USED is the one already confirmed
	 * there.
	 */
	private static final String BOOKED = "2024060100000000001", USED = "2024060100000000003";
	/**
	 * Indexed by digit value, so KEYS[7] is the 7 key.
	 */
	private static final int[] KEYS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
			R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};

	@Test
	public void aTypedCodeShowsItsOrderAndConfirmingMarksItUsed() {
		YanzhenActivity verify = openVerify();
		// Nineteen key presses fill the edit field, as the assertion below checks.
		type(verify, BOOKED);
		assertEquals(BOOKED, ((TextView) verify.findViewById(R.id.edit)).getText().toString());
		verify.findViewById(R.id.btn_yz).performClick();
		waitUntil("the order", () -> popup() != null);
		View order = popup().getContentView();
		assertEquals("张三", text(order, R.id.text_name));
		assertEquals("100001", text(order, R.id.text_hyh));
		assertEquals("预约成功", text(order, R.id.text_ysy));
		assertEquals("篮球A场半场", text(order, R.id.text_lx));
		assertEquals("140元", text(order, R.id.text_money));

		order.findViewById(R.id.text_qd).performClick();
		waitForToast("验证成功");
		// popup() returns the latest popup window even after it is dismissed, so this checks that
		// it closed.
		assertFalse(popup().isShowing());
		assertEquals("6", order(BOOKED).get("order_state").getAsString());
	}

	@Test
	public void aCodeOfTheWrongLengthIsNotLookedUp() {
		YanzhenActivity verify = openVerify();
		// Dropping the first digit leaves 18 digits, so the length check refuses the code before
		// any lookup.
		type(verify, BOOKED.substring(1));
		verify.findViewById(R.id.btn_yz).performClick();
		waitForToast("验证码位数错误");
		// A null here means no popup was created at all in this test.
		assertNull(popup());
	}

	@Test
	public void anUnknownCodeIsRefused() {
		YanzhenActivity verify = openVerify();
		type(verify, "2024060100000000009");
		verify.findViewById(R.id.btn_yz).performClick();
		waitForToast("验证码不存在");
		assertNull(popup());
	}

	@Test
	public void aUsedOrderShowsAsUsedAndCannotBeConfirmedAgain() {
		YanzhenActivity verify = openVerify();
		type(verify, USED);
		verify.findViewById(R.id.btn_yz).performClick();
		waitUntil("the order", () -> popup() != null);
		View order = popup().getContentView();
		assertEquals("已使用", text(order, R.id.text_ysy));
		assertEquals("足球2号场散队", text(order, R.id.text_lx));
		order.findViewById(R.id.text_qd).performClick();
		waitForToast("该订单已使用");
		// The state stays "6", the same value the first test expects after a successful confirm.
		assertEquals("6", order(USED).get("order_state").getAsString());
	}


	/** Logs in, shows the member-list tab and taps its "验证" button. */
	private YanzhenActivity openVerify() {
		MainActivity main = mainTab(R.id.text_second, R.id.list_dsh);
		tabView(main, FragmentMemberList.class).findViewById(R.id.titlebar_right).performClick();
		return open(YanzhenActivity.class);
	}

	private static void type(YanzhenActivity verify, String code) {
		// digit - '0' maps '0' to '9' onto 0 to 9; any other character would index outside KEYS
		// and throw.
		for (char digit : code.toCharArray())
			verify.findViewById(KEYS[digit - '0']).performClick();
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private JsonObject order(String id) {
		for (JsonElement o : server.data().getAsJsonArray("orders"))
			if (o.getAsJsonObject().get("order_id").getAsString().equals(id))
				return o.getAsJsonObject();
		// Returns null when no order has that id, which makes the caller's get throw.
		return null;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
