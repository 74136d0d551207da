/*
 * Sends feedback from the settings' feedback screen: send logs in, clicks the row, types the text
 * and presses the title bar's right button. Success shows as the text becoming the last entry of
 * the server's "feedbacks" array and the screen finishing.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Feedback from the settings; empty feedback is refused. */
public class FeedbackTest extends AppTestCase {

	@Test
	public void sentFeedbackIsKeptAndTheScreenCloses() {
		Recommendactivity feedback = send("预约页面希望能显示剩余名额");
		waitUntil("the screen to close", feedback::isFinishing);
		JsonArray kept = server.data().getAsJsonArray("feedbacks");
		assertEquals("预约页面希望能显示剩余名额",
				kept.get(kept.size() - 1).getAsJsonObject().get("feedback_content").getAsString());
	}

	@Test
	public void emptyFeedbackIsRefused() {
		// The size is taken before sending, so the check holds whatever feedback the server starts
		// with.
		int before = server.data().getAsJsonArray("feedbacks").size();
		Recommendactivity feedback = send("");
		waitForToast("请输入反馈内容");
		// A refusal keeps the screen open.
		assertFalse(feedback.isFinishing());
		assertEquals(before, server.data().getAsJsonArray("feedbacks").size());
	}

	private Recommendactivity send(String text) {
		logIn();
		Robolectric.buildActivity(ShezhiActivity.class).setup().get().findViewById(R.id.lay_wtfk).performClick();
		Recommendactivity feedback = open(Recommendactivity.class);
		((EditText) feedback.findViewById(R.id.edit_com)).setText(text);
		feedback.findViewById(R.id.titlebar_right).performClick();
		return feedback;
	}
}
