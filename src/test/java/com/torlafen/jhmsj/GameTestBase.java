package com.torlafen.jhmsj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as GameActivity does and drives it through its own key, touch, logic and paint
 * calls. The surface is 800x480, so a touch lands where the layout puts a control.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
	static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN,
			LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT,
			OK = KeyEvent.KEYCODE_DPAD_CENTER;
	GameActivity activity;
	GameCanvas gc;
	GameView gv;

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		gc = activity.gc;
		// The surface sets the scale; with isRun off its loop thread ends at once, and the
		// tests call logic and paint themselves.
		gc.isRun = false;
		gc.surfaceCreated(gc.sh);
		gc.logic();
		gc.logoView.thread.join();
		gv = gc.gameView;
		// Every roll takes its top value: no random event comes unless a test asks for one.
		gv.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound - 1;
			}
		};
	}

	void keys(int... codes) {
		for (int code : codes) {
			activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
		}
	}

	void tap(float x, float y) {
		gc.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		gc.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Taps inside GameView's touch area n. */
	void tapArea(int n) {
		tap(gv.XXYY[n][0] + 2, gv.XXYY[n][1] + 2);
	}

	void logic(int frames) {
		for (int i = 0; i < frames; i++) {
			gc.logic();
		}
	}

	/** A new game from the menu on market 0, as a player starts one, saved on the next frame. */
	void newGame() {
		tap(194 + 10, 213 + 10);
		keys(KeyEvent.KEYCODE_DPAD_CENTER);
		logic(1);
	}

	/** Paints one frame and keeps what was drawn where. */
	Frame frame() {
		return frame(gc);
	}

	static Frame frame(GameCanvas canvas) {
		Frame f = new Frame();
		// As GameCanvas.run prepares each frame.
		f.scale(GameCanvas.scaleX, GameCanvas.scaleY);
		f.save();
		canvas.paint(f);
		return f;
	}

	static class Frame extends Canvas {
		final List<String> texts = new ArrayList<String>();
		final List<Object[]> bitmaps = new ArrayList<Object[]>();

		Frame() {
			super(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
			super.drawText(text, x, y, paint);
		}

		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
			bitmaps.add(new Object[] { bitmap, (int) left, (int) top });
			super.drawBitmap(bitmap, left, top, paint);
		}

		boolean drew(Bitmap bitmap, int left, int top) {
			for (Object[] b : bitmaps) {
				if (b[0] == bitmap && (Integer) b[1] == left && (Integer) b[2] == top) {
					return true;
				}
			}
			return false;
		}

		boolean wrote(String part) {
			for (String t : texts) {
				if (t.contains(part)) {
					return true;
				}
			}
			return false;
		}
	}
}
