/*
 * Builds the about and profile screens directly through Robolectric, since no screen of the app
 * starts them, and checks the title each one sets in its title bar.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screens nothing in the app starts (about, profile) open with their titles. */
public class OtherScreensTest extends AppTestCase {

	@Test
	public void theAboutScreenOpens() {
		// setup runs the activity through create, start and resume before the title is read.
		assertEquals("关于我们", title(Robolectric.buildActivity(Aboutactivity.class).setup().get()));
	}

	@Test
	public void theProfileScreenOpens() {
		assertEquals("修改资料", title(Robolectric.buildActivity(EditerActivity.class).setup().get()));
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.titlebar_name)).getText().toString();
	}
}
