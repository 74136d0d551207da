package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 3: a forgotten password — get a code, set a new password; a malformed phone or a wrong code is refused. */
public class ForgetPasswordTest extends AppTestCase {

	@Test
	public void theCodeTheServerSendsSetsANewPassword() {
		ForgetPawActivity forget = fromTheLogin();
		EditText code = forget.findViewById(R.id.edi_yzm);
		((EditText) forget.findViewById(R.id.edi_phone)).setText(PHONE);
		forget.findViewById(R.id.text_btn).performClick();
		waitUntil("the code", () -> code.length() > 0);
		assertEquals(server.data().getAsJsonObject("codes").get(PHONE).getAsString(), code.getText().toString());

		setPassword(forget, "abc999");
		nextScreen(Registactivity.class);
		assertEquals("abc999", seller("password"));
	}

	@Test
	public void aMalformedPhoneGetsNoCode() {
		ForgetPawActivity forget = fromTheLogin();
		((EditText) forget.findViewById(R.id.edi_phone)).setText("12345");
		forget.findViewById(R.id.text_btn).performClick();
		waitForToast("请输入正确的手机号码");
		assertEquals(0, server.data().getAsJsonObject("codes").size());
	}

	@Test
	public void aWrongCodeIsRefused() {
		ForgetPawActivity forget = fromTheLogin();
		((EditText) forget.findViewById(R.id.edi_phone)).setText(PHONE);
		((EditText) forget.findViewById(R.id.edi_yzm)).setText("000000");
		setPassword(forget, "abc999");
		waitForToast("验证码错误");
		assertEquals(PASSWORD, seller("password"));
	}

	private ForgetPawActivity fromTheLogin() {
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
