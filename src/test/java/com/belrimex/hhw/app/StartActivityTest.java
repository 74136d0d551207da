/*
 * Starts the app's first screen under four conditions. With no saved login it ends on the login
 * screen. A saved phone and password log in and open the main screen with the server's token
 * saved. A saved login whose check fails also ends on the login screen. A newer version on the
 * server shows an update dialog carrying the server's update text.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.belrimex.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The start — update check, then auto-login or the login screen. */
public class StartActivityTest extends AppTestCase {

	@Test
	public void withoutSavedLoginTheStartEndsOnTheLoginScreen() {
		Robolectric.buildActivity(StartActivity.class).setup();
		nextScreen(Registactivity.class);
	}

	@Test
	public void withSavedPhoneAndPasswordTheStartLogsInAndOpensTheMainScreen() {
		LoginUtil.saveResid(PHONE);
		LoginUtil.savePaw(PASSWORD);
		Robolectric.buildActivity(StartActivity.class).setup();
		nextScreen(MainActivity.class);
		assertEquals(server.data().getAsJsonObject("seller").get("token").getAsString(), LoginUtil.getToken());
	}

	@Test
	public void aSavedLoginThatCannotBeCheckedEndsOnTheLoginScreen() {
		LoginUtil.saveResid(PHONE);
		LoginUtil.savePaw(PASSWORD);
		whileCallsFail(() -> Robolectric.buildActivity(StartActivity.class).setup());
		nextScreen(Registactivity.class);
	}

	@Test
	public void aNewerVersionOnTheServerShowsTheUpdateDialog() {
		// The test relies on 13 being newer than the app's own version code.
		server.setLastVerCode(13);
		Robolectric.buildActivity(StartActivity.class).setup();
		waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		TextView message = dialog.getWindow().findViewById(R.id.message);
		// This is checked first so that an empty update text on the server cannot make the
		// equality below pass trivially.
		assertTrue(message.getText().length() > 0);
		assertEquals(server.data().getAsJsonObject("update").get("updateContent").getAsString(), message.getText().toString());
	}
}
