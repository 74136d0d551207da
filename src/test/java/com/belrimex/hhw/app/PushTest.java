/*
 * Plays the push service's part by broadcasting its intents to the app and checks what the app
 * does with them. A registration broadcast must leave the id both in LoginUtil and in the account
 * preferences, and must reach the server as the seller's pushid at the next log-in. An
 * opened-notification broadcast with a saved phone and password must lead to a fresh log-in and
 * the member list. With only a phone saved, the main screen opens without a log-in, which shows in
 * the server's token staying empty.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import com.belrimex.application.BaseConstants;
import com.belrimex.fragment.FragmentMemberList;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Push — the registration id is kept; opening a notification logs in again and shows the member list. */
public class PushTest extends AppTestCase {


	@Test
	public void theRegistrationIdIsKeptAndSentWithTheNextLogin() {
		push(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a8"));
		assertEquals("1a0018970a8", LoginUtil.getPUSHID());
		assertEquals("1a0018970a8", PreferencesUtils.getStringPreferences(BaseConstants.AccountManager_NAME, "RegisterId", ""));
		logIn();
		assertEquals("1a0018970a8", server.data().getAsJsonObject("seller").get("pushid").getAsString());
	}

	@Test
	public void anOpenedNotificationLogsInAgainAndShowsTheMemberList() {
		LoginUtil.saveResid(PHONE);
		LoginUtil.savePaw(PASSWORD);
		push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
		MainActivity main = open(MainActivity.class);
		assertEquals(server.data().getAsJsonObject("seller").get("token").getAsString(), LoginUtil.getToken());
		// The visible fragment is the tab being shown. get fails the test if no fragment is
		// visible.
		Fragment shown = main.getFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().get();
		assertTrue(shown instanceof FragmentMemberList);
	}

	@Test
	public void withoutASavedPasswordAnOpenedNotificationOpensTheMemberListWithoutLoggingIn() {
		LoginUtil.saveResid(PHONE);
		push(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
		nextScreen(MainActivity.class);
		assertEquals("1", LoginUtil.getIsTongzhi());
		assertEquals("", server.data().getAsJsonObject("seller").get("token").getAsString());
	}

	/** Sends a broadcast as the push service would, to the app. */
	private static void push(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Broadcasts are delivered on the main looper, so idling it runs the receiver before the
		// caller makes its assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
