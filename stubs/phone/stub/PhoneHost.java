package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belrimex.hhw.app.R;
import com.belrimex.hhw.app.Registactivity;
import com.belrimex.hhw.app.StartActivity;
import com.belrimex.parking.bean.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the phone that runs this app: Robolectric plays the Android device. The README's
 * start command runs it (mvn test -Dtest=PhoneHost). It starts the seller API server's replacement
 * (SellerApiServer) on this machine, points ApiConfig at it, launches StartActivity, then opens each
 * screen that the shown screen starts, as a phone would, printing which screen shows and saving a
 * PNG of it in target/screens/. Given -Dphone and -Dpassword, it types them into the login screen
 * and taps the login button, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneHost {

	/** Starts the server on a free local port and points the app's three addresses at it. */
	public static SellerApiServer startServer() {
		SellerApiServer server = new SellerApiServer();
		server.start(Integer.getInteger("port", 0));
		ApiConfig.url = server.base() + "/v12/ApiServiceSeller.ashx";
		ApiConfig.url_ban = server.base() + "/v12";
		ApiConfig.updateUrl = server.base() + "/android_seller_update.txt";
		return server;
	}

	@Test
	public void start() throws Exception {
		SellerApiServer server = startServer();
		System.out.println("seller API stand-in at " + server.base());
		try {
			Activity shown = show(Robolectric.buildActivity(StartActivity.class).setup().get());
			long lastChange = System.currentTimeMillis();
			// Unlike a phone, which keeps the app running, this loop stops once no new screen has
			// started for 8 seconds.
			while (System.currentTimeMillis() - lastChange < 8000) {
				shadowOf(Looper.getMainLooper()).idle();
				Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				if (next == null || next.getComponent() == null) {
					Thread.sleep(100);
					continue;
				}
				Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				shown = show(Robolectric.buildActivity(screen, next).setup().get());
				lastChange = System.currentTimeMillis();
				if (shown instanceof Registactivity && System.getProperty("phone") != null) {
					((EditText) shown.findViewById(R.id.edi_phone)).setText(System.getProperty("phone"));
					((EditText) shown.findViewById(R.id.edi_mm)).setText(System.getProperty("password", ""));
					shown.findViewById(R.id.btn_dl).performClick();
					System.clearProperty("phone");
				}
			}
			System.out.println("the app rests on " + shown.getClass().getSimpleName());
		} finally {
			server.stop();
		}
	}

	private static Activity show(Activity activity) throws IOException {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, activity.getClass().getSimpleName() + ".png");
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + activity.getClass().getSimpleName() + " (" + png.getPath() + ")");
		return activity;
	}
}
