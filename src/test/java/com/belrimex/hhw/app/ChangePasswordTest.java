/*
 * Opens the change-password screen from the settings after logging in, fills the old, new and
 * confirm fields and presses the button. Success is checked in both places the password lives: the
 * seller record on the server and LoginUtil's stored copy. Each refused case checks that the
 * server's password is still PASSWORD.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.belrimex.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Change the password from the settings; empty fields, differing new passwords or a wrong old one are refused. */
public class ChangePasswordTest extends AppTestCase {

	@Test
	public void theNewPasswordIsSetAndKept() {
		XiuGaimmActivity change = change(PASSWORD, "abc999", "abc999");
		waitUntil("the screen to close", change::isFinishing);
		assertEquals("abc999", password());
		// The locally kept password follows the change as well, not only the server's.
		assertEquals("abc999", LoginUtil.getPaw());
	}

	@Test
	public void eachEmptyFieldIsAskedFor() {
		XiuGaimmActivity change = change("", "", "");
		waitForToast("请输入旧密码");
		// The same screen is refilled each time because a refusal leaves it open. The fields are
		// checked in the order old, new, confirm, and each call leaves empty only the first field
		// still to be asked for.
		type(change, PASSWORD, "", "");
		waitForToast("请输入新密码");
		type(change, PASSWORD, "abc999", "");
		waitForToast("请确认密码");
		assertEquals(PASSWORD, password());
	}

	@Test
	public void differingNewPasswordsAreRefused() {
		change(PASSWORD, "abc999", "abc998");
		waitForToast("俩次密码不一致");
		assertEquals(PASSWORD, password());
	}

	@Test
	public void aWrongOldPasswordShowsTheServersMessage() {
		change("000000", "abc999", "abc999");
		waitForToast("原密码错误");
		assertEquals(PASSWORD, password());
	}

	private XiuGaimmActivity change(String old, String password, String again) {
		logIn();
		// The settings screen is built only to click its change-password row, which starts the
		// screen that open then picks up.
		Robolectric.buildActivity(ShezhiActivity.class).setup().get().findViewById(R.id.lay_xgmm).performClick();
		XiuGaimmActivity change = open(XiuGaimmActivity.class);
		type(change, old, password, again);
		return change;
	}

	private static void type(XiuGaimmActivity change, String old, String password, String again) {
		((EditText) change.findViewById(R.id.edi_mm)).setText(old);
		((EditText) change.findViewById(R.id.edi_xmm)).setText(password);
		((EditText) change.findViewById(R.id.edi_qrmm)).setText(again);
		change.findViewById(R.id.btn_dl).performClick();
	}

	private String password() {
		return server.data().getAsJsonObject("seller").get("password").getAsString();
	}
}
