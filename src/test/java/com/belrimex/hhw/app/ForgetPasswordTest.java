/*
 * Walks the forgotten-password screen, reached from the login screen: request a code for the
 * phone, then send the code with the new password, and check the seller's password on the server.
 * The server's "codes" object maps a phone to its code. The tests read it to play the part of the
 * SMS and write it to set a code they know.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A forgotten password — get a code, set a new password; a malformed phone, a wrong code or a confirmation that differs is refused. */
public class ForgetPasswordTest extends AppTestCase {

	@Test
	public void theCodeSentToThePhoneSetsANewPassword() {
		ForgetPawActivity forget = fromTheLogin();
		EditText code = forget.findViewById(R.id.edi_yzm);
		((EditText) forget.findViewById(R.id.edi_phone)).setText(PHONE);
		forget.findViewById(R.id.text_btn).performClick();
		waitForToast("验证码已发送");
		assertEquals("", code.getText().toString()); // the code comes by SMS, not in the answer
		// The code is taken from the server, as a user would take it from the message.
		code.setText(server.data().getAsJsonObject("codes").get(PHONE).getAsString());

		setPassword(forget, "abc999");
		// Success returns to the login screen.
		nextScreen(Registactivity.class);
		assertEquals("abc999", seller("password"));
	}

	@Test
	public void aMalformedPhoneGetsNoCode() {
		ForgetPawActivity forget = fromTheLogin();
		((EditText) forget.findViewById(R.id.edi_phone)).setText("12345");
		forget.findViewById(R.id.text_btn).performClick();
		waitForToast("请输入正确的手机号码");
		// The "codes" object stays empty, so no code was issued.
		assertEquals(0, server.data().getAsJsonObject("codes").size());
	}

	@Test
	public void aWrongCodeOrAConfirmationThatDiffersIsRefused() {
		ForgetPawActivity forget = fromTheLogin();
		((EditText) forget.findViewById(R.id.edi_phone)).setText(PHONE);
		((EditText) forget.findViewById(R.id.edi_yzm)).setText("000000");
		setPassword(forget, "abc999");
		// "000000" is not the code stored for PHONE, so the password stays as it was.
		waitForToast("验证码错误");
		assertEquals(PASSWORD, seller("password"));

		// With the code now matching, the only fault left is the confirmation that differs.
		server.data().getAsJsonObject("codes").addProperty(PHONE, "000000");
		((EditText) forget.findViewById(R.id.edi_xmm)).setText("abc999");
		((EditText) forget.findViewById(R.id.edi_qrmm)).setText("abc998");
		forget.findViewById(R.id.btn_dl).performClick();
		waitForToast("俩次密码不一致");
		assertEquals(PASSWORD, seller("password"));
	}

	private ForgetPawActivity fromTheLogin() {
		// text_wj is the login screen's link to this flow.
		Robolectric.buildActivity(Registactivity.class).setup().get().findViewById(R.id.text_wj).performClick();
		return open(ForgetPawActivity.class);
	}

	private static void setPassword(ForgetPawActivity forget, String password) {
		((EditText) forget.findViewById(R.id.edi_xmm)).setText(password);
		((EditText) forget.findViewById(R.id.edi_qrmm)).setText(password);
		forget.findViewById(R.id.btn_dl).performClick();
	}

	private String seller(String key) {
		return server.data().getAsJsonObject("seller").get(key).getAsString();
	}
}
