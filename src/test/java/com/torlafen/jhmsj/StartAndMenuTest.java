/*
 * Covers start-up and the main menu: the activity's window and views, the logo screen's loading
 * thread, moving on the menu grid by keys and by touch, exit, help, settings that last across
 * restarts, continuing a saved game, and the generated resource ids.
 */
package com.torlafen.jhmsj;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;

import net.youmi.android.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartAndMenuTest extends GameTestBase {

	@Test
	public void startShowsLogoThenLoadsTheMenuOnLogoThread() throws Exception {
		// This activity is separate from the one in start(), which has already run past the logo,
		// so the LOGO state can be seen here.
		GameActivity fresh = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fresh.getRequestedOrientation());
		// The window is fullscreen. The content holds the game canvas and then an AdView, sized
		// 800x480 by the Config qualifiers.
		assertTrue((fresh.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup content = fresh.findViewById(android.R.id.content);
		assertSame(fresh.gc, content.getChildAt(0));
		assertTrue(content.getChildAt(1) instanceof AdView);
		assertEquals(800, fresh.gc.getWidth());
		assertEquals(480, fresh.gc.getHeight());

		GameCanvas canvas = fresh.gc;
		assertEquals(canvas.LOGO, canvas.GameState);
		// gameView stays null until the loading thread builds it. join waits for that thread, and
		// the state is then MENU.
		assertNull(canvas.gameView);
		// 60 frames: the loading dots step every 20 and the loading thread starts on the first.
		for (int i = 0; i < 60; i++) {
			canvas.logic();
		}
		canvas.logoView.thread.join();
		Frame logo = new Frame();
		canvas.logoView.draw(logo);
		LogoView lv = canvas.logoView;
		assertTrue(logo.drew(lv.imageLogo[3], 320, 173));
		assertTrue(logo.drew(lv.imageLogo[5], 441, 274));
		assertEquals(canvas.MENU, canvas.GameState);
		assertTrue(frame(canvas).drew(canvas.menuView.menu_background, 0, 0));
	}

	@Test
	public void menuKeysMoveOnTheGridAndContinueNeedsASavedGame() {
		// Entries 0 to 2 form the left column and 3 to 5 the right column. Entry 3 is continue,
		// which is skipped while no game is saved. So RIGHT from 0 stays at 0, UP from 4 stays at
		// 4, and LEFT from 5 reaches 2.
		MenuView menu = gc.menuView;
		assertFalse(menu.isCont);
		keys(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(0, menu.menu_select);
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(4, menu.menu_select);
		keys(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(4, menu.menu_select);
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(2, menu.menu_select);
		assertTrue(frame().drew(menu.chongfanjianghu_ff, 402, 213));
		// A tap on the greyed continue entry does nothing.
		tap(410, 220);
		assertEquals(gc.MENU, gc.GameState);
		assertEquals(2, menu.menu_select);

		newGame();
		// BACK then OK leaves the game for the menu. With a saved game, RIGHT from 0 now reaches
		// continue, drawn with imageMenu[8].
		keys(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(gc.MENU, gc.GameState);
		menu.menu_select = 0;
		keys(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(3, menu.menu_select);
		assertTrue(frame().drew(MenuView.imageMenu[8], 402, 213));
	}

	@Test
	public void menuTouchOpensTheEntryUnderTheFinger() {
		// Each tap lands on an entry's box: the leaderboard at (194,333) and settings at
		// (402,273).
		tap(194 + 10, 333 + 10);
		assertEquals(gc.PAIHANG, gc.GameState);
		gc.GameState = gc.MENU;
		tap(402 + 10, 273 + 10);
		assertEquals(gc.SET, gc.GameState);
	}

	@Test
	public void exitEndsTheProcess() {
		// The SecurityManager catches System.exit, records its status and throws so the test goes
		// on. checkPermission is left empty so that installing the manager and making other checks
		// succeed. The old manager comes back in finally.
		SecurityManager old = System.getSecurityManager();
		final int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			// DOWN, DOWN, RIGHT reaches entry 5, and OK exits with status 0.
			keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
					KeyEvent.KEYCODE_DPAD_CENTER);
			fail("exit did not end the process");
		} catch (SecurityException e) {
			assertEquals(0, status[0]);
		} finally {
			System.setSecurityManager(old);
		}
	}

	@Test
	public void helpOpensItsScrollAndReturnsByKeyOrButton() {
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(gc.HELP, gc.GameState);
		// 42 frames scroll help to maxX. Entering help again starts at 0. A tap on the text does
		// nothing, and the button at (293,405) goes back.
		for (int i = 0; i < 42; i++) {
			frame();
		}
		assertEquals(gc.helpView.maxX, gc.helpView.x);
		assertTrue(frame().drew(gc.helpView.helpImg[1], 38, 68));
		keys(KeyEvent.KEYCODE_BACK);
		assertEquals(gc.MENU, gc.GameState);

		keys(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(0, gc.helpView.x);
		tap(300, 100);
		assertEquals(gc.HELP, gc.GameState);
		tap(293 + 100, 405 + 20);
		assertEquals(gc.MENU, gc.GameState);
	}

	@Test
	public void settingsTogglesAreKeptAcrossStarts() throws Exception {
		// Both sounds start on. In settings, OK turns off game_music and the tap at (312,246)
		// turns off back_music. The tap at (312,298) goes back.
		assertTrue(gv.game_music);
		assertTrue(gv.back_music);
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(gc.SET, gc.GameState);
		keys(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(gv.game_music);
		tap(312 + 50, 246 + 20);
		assertFalse(gv.back_music);
		assertTrue(frame().drew(gc.setView.settingImg[6], 330, 256));
		tap(312 + 50, 298 + 20);
		assertEquals(gc.MENU, gc.GameState);

		// After start() builds a new activity both are still off, so the settings were stored.
		// DOWN then OK turns back_music on again.
		start();
		assertFalse(gv.game_music);
		assertFalse(gv.back_music);
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(gv.back_music);
		keys(KeyEvent.KEYCODE_BACK);
		assertEquals(gc.MENU, gc.GameState);
	}

	@Test
	public void continueLoadsTheSavedGame() throws Exception {
		// Four units of row 2 are bought, and travel to market 1 saves day 2.
		newGame();
		gv.store.wGoods = 2;
		keys(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_CENTER);
		int good = gv.store.allGoods[2].goodNum;
		// Travel to market 1 saves the game for day 2.
		keys(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_LEFT,
				KeyEvent.KEYCODE_DPAD_CENTER);
		logic(1);
		long gold = gv.player.nowGold;
		long debt = gv.player.lendGold;
		int[] news = gv.store.tufaTing;

		// Until continue loads the save, the new game view shows day 1. Gold, debt, health,
		// storage 96, the held good and the news then match what was saved.
		start();
		assertTrue(gc.menuView.isCont);
		assertEquals(1, gv.gameDay);
		keys(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(gc.GAME, gc.GameState);
		assertEquals(2, gv.gameDay);
		assertEquals(gold, gv.player.nowGold);
		assertEquals(debt, gv.player.lendGold);
		assertEquals(100, gv.player.health);
		assertEquals(96, gv.player.storage);
		assertEquals(1, gv.player.goodsList.size());
		assertEquals(good, gv.player.goodsList.get(0).goodNum);
		assertEquals(4, gv.player.goods[good].num_all);
		assertArrayEquals(news, gv.store.tufaTing);

		// The loaded goods follow the market from the next day on.
		keys(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER);
		Goods held = gv.player.goods[good];
		assertSame(held, gv.store.rGoods.totalGoods[good]);
		for (Goods listed : gv.store.allGoods) {
			assertTrue(listed.goodNum != good || listed == held);
		}
	}

	@Test
	public void committedResourceIdsResolveToTheirOwnNames() throws Exception {
		// Each field of every R class must resolve back to the entry of its own name. The app name
		// must be "jhmsj".
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field f : type.getFields()) {
				assertEquals(f.getName(), activity.getResources().getResourceEntryName(f.getInt(null)));
			}
		}
		assertEquals("jhmsj", activity.getString(R.string.app_name));
	}
}
