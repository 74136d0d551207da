/*
 * Follows a scan that starts on the verify screen. It opens the capture screen and makes the
 * camera deliver one preview frame drawn from a generated QR code. It then checks that the capture
 * screen finishes with the code as its result. That result is handed back to the verify screen,
 * which must look the order up and show it in a popup. The preview size set on the camera matches
 * SIZE, so the frame's bytes are read with the same width and height frame used to lay them out.
 */
package com.belrimex.hhw.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrimex.fragment.FragmentMemberList;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

/** Scan the order code with the camera, from the verify screen. */
public class ScanOrderTest extends AppTestCase {
	private static final String CODE = "2024060100000000005";
	/**
	 * Width and height in pixels of both the QR image and the camera preview.
	 */
	private static final int SIZE = 240;

	@Test
	public void aScannedCodeShowsItsOrderOnTheVerifyScreen() throws WriterException {
		YanzhenActivity verify = openVerify();
		verify.findViewById(R.id.titlebar_right).performClick();
		CaptureActivity capture = open(CaptureActivity.class);

		// the system creates the preview surface, then the camera delivers a frame showing the code
		SurfaceView preview = (SurfaceView) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// The test calls each registered callback as the system would when the surface appears.
		// capture.camera is read only after this.
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		Camera camera = capture.camera;
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(SIZE, SIZE);
		camera.setParameters(parameters);
		shadowOf(camera).invokePreviewCallback(frame(CODE));

		ShadowActivity scanned = shadowOf(capture);
		assertTrue(capture.isFinishing());
		assertEquals(CaptureActivity.RESULT_SCANNED, scanned.getResultCode());
		assertEquals(CODE, scanned.getResultIntent().getStringExtra("string"));

		// The test hands the capture screen's result code and intent to the verify screen itself,
		// the way a finished activity's result would come back.
		shadowOf(verify).receiveResult(capture.getIntent(), scanned.getResultCode(), scanned.getResultIntent());
		waitUntil("the order", () -> popup() != null);
		View order = popup().getContentView();
		assertEquals(CODE, text(order, R.id.text_ddh));
		assertEquals("杨光", text(order, R.id.text_name));
		assertEquals("游泳室内泳池散客", text(order, R.id.text_lx));
	}


	/** A preview frame (NV21: the luminance plane, then the colour plane) of the code's QR code. */
	private static byte[] frame(String text) throws WriterException {
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
		// NV21 holds a full luminance plane followed by a colour plane half its size, so 240 × 240
		// × 3 / 2 = 86400 bytes. Only the luminance plane is filled; the colour bytes stay zero.
		byte[] frame = new byte[SIZE * SIZE * 3 / 2];
		// Dark modules become luminance 0 and light ones 255, giving a black-on-white image row by
		// row at index y × SIZE + x.
		for (int y = 0; y < SIZE; y++)
			for (int x = 0; x < SIZE; x++)
				frame[y * SIZE + x] = (byte) (code.get(x, y) ? 0 : 255);
		return frame;
	}

	/** Logs in, shows the member-list tab and taps its "验证" button. */
	private YanzhenActivity openVerify() {
		MainActivity main = mainTab(R.id.text_second, R.id.list_dsh);
		tabView(main, FragmentMemberList.class).findViewById(R.id.titlebar_right).performClick();
		return open(YanzhenActivity.class);
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
