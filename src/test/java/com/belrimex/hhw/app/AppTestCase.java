package com.belrimex.hhw.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.util.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.PhoneHost;
import stub.SellerApiServer;

/**
 * Each test gets a fresh seller API stand-in on this machine, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected static final String PHONE = "13800000000";
	protected static final String PASSWORD = "123456";
	protected SellerApiServer server;

	@Before
	public void startServer() {
		ApiConfig.tab = 0; // the tab a fresh start shows; a static that outlives each test
		// Each test starts its own server, which stopServer stops afterwards.
		server = PhoneHost.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, as responses land; fails after 10 s. */
	protected void waitUntil(String what, BooleanSupplier condition) {
		// Gives up after 10 s, checking about every 40 ms.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Advances the main looper so Volley responses posted to it are delivered before the
			// check.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// A real sleep lets the server and network threads answer in real time.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	protected void waitForToast(String text) {
		waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Runs a step while the app's calls fail (the server answers 404 where the app looks), as when the connection drops; waits for that failure's toast. */
	protected void whileCallsFail(Runnable step) {
		String api = ApiConfig.url;
		ApiConfig.url = server.base() + "/gone";
		// Cleared, so an older toast with the same text cannot end the wait.
		ShadowToast.reset();
		step.run();
		waitForToast("404错误！");
		ApiConfig.url = api;
	}

	/** The next screen the app started, waiting for it. */
	protected Intent nextScreen(Class<? extends Activity> expected) {
		Intent[] next = new Intent[1];
		waitUntil(expected.getSimpleName() + " to start", () -> {
			// getNextStartedActivity consumes the intents it returns, so intents for other screens
			// are dropped while waiting.
			next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			return next[0] != null && next[0].getComponent() != null
					&& next[0].getComponent().getClassName().equals(expected.getName());
		});
		assertNotNull(next[0]);
		return next[0];
	}

	/** Opens the screen that the app started, as the phone would. */
	protected <T extends Activity> T open(Class<T> expected) {
		return Robolectric.buildActivity(expected, nextScreen(expected)).setup().get();
	}

	/** Drags a finger down (or up) across a pull-to-refresh list and lifts it, as a user pulls. */
	protected void pull(View list, boolean down) {
		// The first move starts the drag. The other 11 moves of 40 px give 440 px, or 220 px of
		// offset after friction, past a 60 dp layout.
		float x = list.getWidth() / 2f, y = list.getHeight() / 2f, step = down ? 40 : -40;
		long start = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 12; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(start, start + 130, MotionEvent.ACTION_UP, x, y + 12 * step, 0));
	}

	/** Swipes up until the last row shows, then pulls up once more, as a user asks for the next page. */
	protected void pullUpAtTheEnd(View pull, ListView list) {
		// At most 5 swipes, each followed by a second of looper time so the list settles.
		for (int i = 0; i < 5 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			pull(pull, false);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		// This last pull happens at the last row, so it reaches the footer.
		pull(pull, false);
	}

	/** Logs in, opens the main screen and taps one of its bottom tabs; returns once that tab's view `shown` is there. */
	protected MainActivity mainTab(int tab, int shown) {
		logIn();
		MainActivity main = open(MainActivity.class);
		main.findViewById(tab).performClick();
		// The tab's view may appear only after its fragment is added, so this waits for it.
		waitUntil("the tab", () -> main.findViewById(shown) != null);
		return main;
	}

	/** The view of the main screen's tab shown by the fragment of that class (each tab has its own title bar). */
	protected static View tabView(MainActivity main, Class<? extends Fragment> type) {
		for (Fragment tab : main.getFragmentManager().getFragments())
			if (type.isInstance(tab))
				return tab.getView();
		return null;
	}

	/** Logs in through the login screen; the main screen it starts is left for open(). */
	protected void logIn() {
		Registactivity login = Robolectric.buildActivity(Registactivity.class).setup().get();
		((EditText) login.findViewById(R.id.edi_phone)).setText(PHONE);
		((EditText) login.findViewById(R.id.edi_mm)).setText(PASSWORD);
		login.findViewById(R.id.btn_dl).performClick();
		// The login counts as done once a token is stored.
		waitUntil("the login", () -> !LoginUtil.getToken().isEmpty());
	}
}
