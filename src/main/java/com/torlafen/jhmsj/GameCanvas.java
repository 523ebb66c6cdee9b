/*
 * Drives the game's screens on a SurfaceView: a loop thread started per surface locks the canvas,
 * runs the active screen's logic and drawing, then posts the frame, all scaled from 800x480 to the
 * real surface. GameState picks which of six screen objects gets logic, paint, key and touch
 * calls. The constructor builds only the logo screen and sound; init makes the file store and the
 * other screens and switches to MENU, so it must run before any other state is used. The isRun
 * flag, cleared by the activity and by surfaceDestroyed, stops the loop.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameCanvas extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {

	public int GameState;
	/**
	 * Values of GameState; the paint, logic, key and touch switches dispatch on them.
	 */
	public final int LOGO = 0, MENU = 1, GAME = 2, PAIHANG = 3, HELP = 4;
	public final int SET = 5;
	public Context Canvas_context;
	public LogoView logoView;
	public MenuView menuView;
	public GameView gameView;
	public PaiHangView paiHangView;
	public HelpView helpView;
	public SetView setView;
	public boolean isRun = true;
	public Thread loop;
	public GameSound gameSound;

	public SurfaceHolder sh;
	public Paint p;

	public static int dieLine;

	public static float screen_w;
	public static float screen_h;
	/**
	 * Set in surfaceCreated as surface size over an 800x480 design size, e.g. a 1280x720 surface
	 * gives 1.6 and 1.5.
	 */
	public static float scaleX, scaleY;
	public int time;
	public int title_loop;
	public boolean isTitle;
	public boolean isTime;

	public static final int KEY_MENU = KeyEvent.KEYCODE_MENU;
	public static final int KEY_OK = KeyEvent.KEYCODE_DPAD_CENTER;
	public static final int KEY_LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
	public static final int KEY_RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
	public static final int KEY_UP = KeyEvent.KEYCODE_DPAD_UP;
	public static final int KEY_DOWN = KeyEvent.KEYCODE_DPAD_DOWN;
	public static final int KEY_BACK = KeyEvent.KEYCODE_BACK;
	public File file;

	int count = 0;
	long start = System.currentTimeMillis();
	private String SurfaceViewfps = "";

	/**
	 * Minimum milliseconds between frames, capping the loop near 20 frames per second (1000 / 50).
	 */
	public long cureTime = 50;
	public long tempStamp = 0;
	long span;

	public GameCanvas(Context context) {
		super(context);
		Canvas_context = context;
		gameSound = new GameSound(Canvas_context);	
		sh = getHolder();
		sh.addCallback(this);
		logoView = new LogoView(Canvas_context, this);

	}

	public void init() {
		 file = new File(Canvas_context);
		p = new Paint();
		gameView = new GameView(Canvas_context, this);
		menuView = new MenuView(Canvas_context, this);
		helpView = new HelpView(Canvas_context, this);
		setView = new SetView(Canvas_context, this);
		paiHangView = new PaiHangView(Canvas_context, this);
		GameState = MENU;
	}

	/**
	 * Clears to black first, so an unmatched GameState shows a black frame.
	 */
	public void paint(Canvas c) {
		c.drawColor(Color.BLACK);

		switch (GameState) {
		case LOGO:
			logoView.draw(c);
			break;
		case SET:
			setView.draw(c);
			break;
		case MENU:
			menuView.draw(c);
			break;
		case GAME:
			gameView.draw(c);
			break;
		case PAIHANG:
			paiHangView.draw(c);
			break;
		case HELP:
			helpView.draw(c);
			break;

		}

	}

	public void logic() {

		// Shared animation counters advance every tick, whatever screen is active.
		titleLogic();
		switch (GameState) {
		case LOGO:
			logoView.logic();
			break;
		case MENU:
			menuView.logic();
			break;
		case SET:
			setView.logic();
			break;
		case GAME:
			gameView.logic();
			break;
		case PAIHANG:
			paiHangView.logic();
			break;
		case HELP:
			helpView.logic();
			break;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (GameState) {
		case LOGO:
			logoView.keyDown(keyCode, event);
			break;
		case SET:
			setView.keyDown(keyCode, event);
			break;
		case MENU:
			menuView.keyDown(keyCode, event);
			break;
		case GAME:
			gameView.keyDown(keyCode);
			break;
		case PAIHANG:
			paiHangView.keyDown(keyCode, event);
			break;
		case HELP:
			helpView.keyDown(keyCode, event);
			break;

		}
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// LOGO has no case here, so key releases on the logo screen are ignored.
		switch (GameState) {

		case MENU:
			menuView.keyUp(keyCode, event);
			break;
		case SET:
			setView.keyUp(keyCode, event);
			break;

		case GAME:
			gameView.keyUp(keyCode, event);
			break;
		case PAIHANG:
			paiHangView.keyUp(keyCode, event);
			break;
		case HELP:
			helpView.keyUp(keyCode, event);
			break;
		}
		return true;
	}

	public void run() {
		Canvas c = null;

		while (isRun) {

			tempStamp = System.currentTimeMillis();

			// A frame runs only when more than cureTime ms have passed since the last; otherwise
			// the thread sleeps the remainder, e.g. 30 ms in it sleeps 20 ms.
			if (tempStamp > cureTime + start) {
				span = tempStamp - start;
				start = tempStamp;
				try {

					// lockCanvas can return null once the surface is gone; the resulting exception
					// is caught and finally posts only a non-null canvas.
					c = sh.lockCanvas();
					synchronized (sh) {
						// Scaling before logic and paint lets every screen work in 800x480
						// coordinates.
						c.scale(scaleX, scaleY);
						c.save();
						// Rechecked so a stop arriving while waiting for the lock skips logic but
						// still draws.
						if (isRun) {
							logic();
						}

						paint(c);

					}

				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if (c != null)
						sh.unlockCanvasAndPost(c);
				}
				// Derived from the real gap, e.g. span 62 ms gives round(16.13) = 16.
				double fps = Math.round(1000.0 / span);
				SurfaceViewfps = "FPS:" + fps + "    " + span;
			} else {
				try {
					Thread.sleep(cureTime - (tempStamp - start));
				} catch (Exception ex2) {
					ex2.printStackTrace();
				}
			}

		}
	}

	/**
	 * 游戏logo 与 sence移动的逻辑处理
	 */
	public void titleLogic() {

		time++;

		if (time % 1 == 0) {
			title_loop++;

			// title_loop thus cycles through 0 to 30 and repeats every 31 ticks.
			if (title_loop > 30) {
				title_loop = 0;
			}

		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceCreated(SurfaceHolder holder) {
		screen_w = getWidth();
		screen_h = getHeight();
		scaleX = screen_w / 800;
		scaleY = screen_h / 480;
		// A new loop thread starts each time the surface is created. A loop ends only when isRun
		// goes false, and surfaceDestroyed waits for that, so only one loop ever runs.
		loop = new Thread(this);
		// surfaceCreated does not set isRun, so the new loop runs only if onResume set it true
		// beforehand.
		loop.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		isRun = false;
		try {
			// Blocks until the loop thread finishes its current pass; an interrupt ends the wait
			// silently.
			loop.join();
		} catch (InterruptedException e) {
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Logo touches are ignored; returning true keeps the view receiving the rest of each
		// gesture.
		switch (GameState) {
		case LOGO:
			break;
		case MENU:
			menuView.onTouchEvent(event);
			break;
		case SET:
			setView.onTouchEvent(event);

			break;
		case GAME:
			gameView.onTouchEvent(event);
			break;
		case PAIHANG:
			paiHangView.onTouchEvent(event);
			break;
		case HELP:
			helpView.onTouchEvent(event);
			break;
		}

		return true;

	}

}
