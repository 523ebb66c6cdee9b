package com.torlafen.jhmsj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as its Android host would (README): GameActivity under Robolectric, an 800x480
 * surface for the game's own loop thread, the keys given in -Dkeys (KeyEvent names without
 * KEYCODE_, comma separated) sent a few frames apart, and the last frame written to -Dpng.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void play() throws Exception {
		final Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameCanvas gc = activity.gc;
		// Robolectric's SurfaceView has no surface: this holder's canvas draws on the frame.
		gc.sh = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class },
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(frame) : null);
		gc.surfaceCreated(gc.sh);
		for (int i = 0; i < 200 && gc.GameState == gc.LOGO; i++) {
			Thread.sleep(50);
		}
		for (String key : System.getProperty("keys", "").split(",")) {
			if (key.isEmpty()) {
				continue;
			}
			Thread.sleep(300);
			int code = KeyEvent.keyCodeFromString("KEYCODE_" + key.trim());
			activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		}
		Thread.sleep(600);
		gc.isRun = false;
		Thread.sleep(200);
		String png = System.getProperty("png", "target/frame.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("frame written to " + png);
	}
}
