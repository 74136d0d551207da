/*
 * Each test builds the login screen, types a phone and password and presses login. Success means
 * nextScreen finds MainActivity and LoginUtil holds the seller's token from the server data. A
 * refusal shows a toast and leaves the stored token empty.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in with "remember password" on or off; a bad phone, no password or a wrong one is refused; an answer that is not the login's fails. */
public class LoginTest extends AppTestCase {

	@Test
	public void aLoginWithRememberPasswordOnKeepsThePasswordAndOpensTheMainScreen() {
		loginWith(PHONE, PASSWORD);
		nextScreen(MainActivity.class);
		assertEquals(server.data().getAsJsonObject("seller").get("token").getAsString(), LoginUtil.getToken());
		assertEquals(PHONE, LoginUtil.getResid());
		assertEquals(PASSWORD, LoginUtil.getPaw());
	}

	@Test
	public void aLoginWithRememberPasswordOffKeepsNoPassword() {
		Registactivity login = screen();
		// image_gou switches "remember password" off. loginWith never touches it, so the other
		// tests run with it on.
		login.findViewById(R.id.image_gou).performClick();
		type(login, PHONE, PASSWORD);
		nextScreen(MainActivity.class);
		assertEquals(server.data().getAsJsonObject("seller").get("token").getAsString(), LoginUtil.getToken());
		// With the option off, no password is kept, although the token still is.
		assertEquals("", LoginUtil.getPaw());
	}

	@Test
	public void anEmptyOrMalformedPhoneIsRefused() {
		loginWith("", PASSWORD);
		waitForToast("请输入正确的手机号");
		// Cleared so that the second wait needs a fresh toast.
		ShadowToast.reset();
		// Seven digits, too short for a phone number.
		loginWith("1380000", PASSWORD);
		waitForToast("请输入正确的手机号");
		assertEquals("", LoginUtil.getToken());
	}

	@Test
	public void anEmptyPasswordIsRefused() {
		loginWith(PHONE, "");
		waitForToast("请输入密码");
		assertEquals("", LoginUtil.getToken());
	}

	@Test
	public void aWrongPasswordShowsTheServersMessage() {
		loginWith(PHONE, "654321");
		waitForToast("密码错误");
		assertEquals("", LoginUtil.getToken());
	}

	@Test
	public void anAnswerThatIsNotTheLoginsIsShownAsAFailure() {
		// The API base now points at a page the server serves as HTML, so the answer is not one
		// the login can read.
		ApiConfig.url = server.base() + "/v12/pageUtil/aboutUs.html"; // a web page where the API should answer
		loginWith(PHONE, PASSWORD);
		// String.valueOf turns the null before any toast into "null", which does not match.
		waitUntil("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(" 原因："));
		assertEquals("", LoginUtil.getToken());
	}

	private Registactivity screen() {
		return Robolectric.buildActivity(Registactivity.class).setup().get();
	}

	private void loginWith(String phone, String password) {
		type(screen(), phone, password);
	}

	private static void type(Registactivity login, String phone, String password) {
		((EditText) login.findViewById(R.id.edi_phone)).setText(phone);
		((EditText) login.findViewById(R.id.edi_mm)).setText(password);
		login.findViewById(R.id.btn_dl).performClick();
	}
}
