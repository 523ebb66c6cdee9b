/*
 * Hosts the game as a fullscreen, landscape, keep-screen-on activity whose content is one
 * GameCanvas, with a banner ad view laid over its top edge. Key events go to the canvas, stop and
 * resume toggle the canvas's isRun flag, and window focus changes start or stop background music
 * through the canvas's GameSound. The static gameActivity field holds the most recently created
 * instance.
 */
package com.torlafen.jhmsj;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.game.plugin.protocol;

import dpc.statistics.HttpConnectDpc;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

import utils.gamebox.req.ProtocolBase;

public class GameActivity extends Activity {
	public GameCanvas gc;
	public InputMethodManager imm;
	public static GameActivity gameActivity;
	public String appname = "op-jh";
	/**
	 * Tracks window focus; the static block sets it true before any focus callback arrives.
	 */
	public static boolean isonFocus;
	HttpConnectDpc connectDpc;

	static {
		AdManager.init("YOUR_APP_ID",
				"YOUR_APP_SECRET", 30, false);
		isonFocus = true;	
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		protocol.r(this);
		super.onCreate(savedInstanceState);
		// Window features are requested before setContentView, which Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
		gameActivity = this;
		gc = new GameCanvas(this);
		imm = (InputMethodManager) gc.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// Hides any soft keyboard at start; hideInputMethod and showInputMethodForQuery later
		// reuse this manager.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		setContentView(gc);
		connectDpc = new HttpConnectDpc(this,appname);
		
		AdView adViewTop = new AdView(this, Color.GRAY , Color.WHITE, 100);

		FrameLayout.LayoutParams lp_Top = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		lp_Top.gravity = Gravity.TOP;
		// addContentView layers the ad above the canvas rather than replacing it; TOP gravity and
		// full width pin it to the top edge.
		this.addContentView(adViewTop, lp_Top);
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The canvas's return value is ignored; this reports every key down as unhandled, while
		// onKeyUp reports every key up as handled.
		gc.onKeyDown(keyCode, event);
		return false;

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		gc.onKeyUp(keyCode, event);
		return true;

	}

	@Override
	protected void onPause() {
		System.out.println("pause");
		super.onPause();
	}

	@Override
	protected void onStop() {
		// Clearing isRun ends the canvas loop thread after its current pass; onResume sets it back
		// but starts no thread itself.
		gc.isRun = false;
		System.out.println("stop");
		super.onStop();
	}

	@Override
	protected void onResume() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		System.out.println("resume");
		gc.isRun = true;
		super.onResume();
	}

	public void hideInputMethod() {
		if (imm != null) {
			imm.hideSoftInputFromWindow(gc.getWindowToken(), 0);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		isonFocus = hasFocus;
		// Music follows focus only after gameView exists, which GameCanvas.init builds, and only
		// while back_music is set.
		if (hasFocus) {
			if (gc.gameView != null) {
				if (gc.gameView.back_music) {
					
					gc.gameSound.playMusic(gc.gameSound.type);
				}

			}
		} else {
			if (gc.gameView != null) {
				if (gc.gameView.back_music) {
					gc.gameSound.stopMusic(gc.gameSound.type);
				}

			}

		}
		super.onWindowFocusChanged(hasFocus);
	}

	public void showInputMethodForQuery() {
		if (imm != null) {
			Log.i("test", "show");
			imm.showSoftInput(gc, 0);
		}
	}

	@Override
	protected void onStart() {
		
		super.onStart();
		ProtocolBase.postRequest(GameActivity.this);	
	}

}
