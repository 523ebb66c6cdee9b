/*
 * Checks the day-40 ending: ranking the gold against a saved leaderboard, entering and saving a
 * name, and the ranking screen with its medals and scrolling. savePlayers writes entries straight
 * to the file, so the game reads them as if earlier players had saved them.
 */
package com.torlafen.jhmsj;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import org.junit.Test;

public class LeaderboardTest extends GameTestBase {
	/**
	 * Names carry their gold, such as "p12000g", so a frame's text shows which rows were drawn.
	 * The trailing g keeps "p1000g" from matching inside "p10000g".
	 */
	void savePlayers(long... golds) {
		for (long gold : golds) {
			DatePlayer p = new DatePlayer();
			p.name = "p" + gold + "g";
			p.gold = gold;
			gc.paiHangView.paiHang.players.add(p);
		}
		gv.savePaihang.SaveGamePaiHang(gv);
	}

	/**
	 * On day 40 the travel ends the game instead of starting day 41.
	 */
	void lastDay(long gold) {
		newGame();
		gv.player.nowGold = gold;
		gv.gameDay = 40;
		keys(LEFT, OK, OK);
	}

	@Test
	public void dayFortyRanksTheGoldAndSavesTheNameEntered() throws Exception {
		savePlayers(20000, 5000);
		lastDay(12345);
		assertEquals(gv.GAMEPASS, gv.state);
		// The gold 12345 falls between the saved 20000 and 5000, so its rank is 2.
		assertEquals(2, gv.mingCi);
		assertTrue(frame().wrote("12345"));

		keys(OK);
		assertEquals(gv.ENTERNAME, gv.pass_state);
		assertEquals("player", gv.temp.name);
		// XXYY1[0] clears the default name and XXYY1[1] confirms it.
		tap(gv.XXYY1[0][0] + 5, gv.XXYY1[0][1] + 5);
		assertEquals("", gv.temp.name);
		// An empty name is not saved.
		tap(gv.XXYY1[1][0] + 5, gv.XXYY1[1][1] + 5);
		assertEquals(gc.GAME, gc.GameState);
		gv.do_loop = 3;
		// OK types a, RIGHT moves to b, OK types b, and the 7 key adds a digit.
		keys(OK, RIGHT, OK, KeyEvent.KEYCODE_7);
		assertEquals("ab7", gv.temp.name);
		// This is the key in column 2, row 1 of the 40-pixel on-screen grid, which adds "m".
		// XXYY1[2] then removes the last letter.
		tap(210 + 2 * 40 + 5, 140 + 40 + 5);
		assertEquals("ab7m", gv.temp.name);
		tap(gv.XXYY1[2][0] + 5, gv.XXYY1[2][1] + 5);
		assertEquals("ab7", gv.temp.name);
		gv.do_loop = 3;
		keys(DOWN, DOWN, OK);
		assertEquals(gc.MENU, gc.GameState);
		assertFalse(gc.menuView.isCont);

		// start() builds a new activity, so the board here comes from the file: three players with
		// the new entry second.
		start();
		keys(DOWN, DOWN, OK);
		assertEquals(gc.PAIHANG, gc.GameState);
		DatePlayer[] board = gc.paiHangView.datePlayer;
		assertEquals(3, board.length);
		assertEquals("ab7", board[1].name);
		assertEquals(12345, board[1].gold);
		assertTrue(frame().wrote("ab7"));
	}

	@Test
	public void passScreenStartsANewGameOrGoesToTheMenu() {
		lastDay(9000);
		// With no saved players, 9000 ranks first. RIGHT then OK starts a new game at day 1 with
		// 5000 gold.
		assertEquals(1, gv.mingCi);
		keys(RIGHT, OK);
		assertEquals(gv.GAMEIN, gv.state);
		assertEquals(1, gv.gameDay);
		assertEquals(5000, gv.player.nowGold);

		gv.gameDay = 40;
		// The repay dialog, closed by its OK button, leaves do_loop at 1.
		keys(LEFT, DOWN, OK, DOWN, OK, UP, OK, OK);
		assertEquals(gv.GAMEPASS, gv.state);
		// A tap at (5,5) hits no control and changes nothing.
		tap(5, 5);
		assertEquals(gv.GAMEPASS, gv.state);
		assertEquals(gv.PASS, gv.pass_state);
		tapArea(47);
		assertEquals(gc.MENU, gc.GameState);
		assertFalse(gc.file.Read(2));
	}

	@Test
	public void rankingShowsPlayersByGoldWithMedalsAndScrolls() {
		// Twelve golds in mixed order must come out as 12000 down to 1000 in steps of 1000.
		savePlayers(3000, 12000, 1000, 7000, 2000, 9000, 4000, 11000, 5000, 6000, 8000, 10000);
		keys(DOWN, DOWN, OK);
		PaiHangView view = gc.paiHangView;
		assertEquals(12, view.datePlayer.length);
		for (int i = 0; i < 12; i++) {
			assertEquals(12000 - 1000 * i, view.datePlayer[i].gold);
		}
		logic(1);
		Frame f = frame();
		// Medals mark the first and third rows. The first frame shows the top entry but not the
		// last.
		assertTrue(f.drew(view.jiangpai[0], 108, 119));
		assertTrue(f.drew(view.jiangpai[2], 108, 178));
		assertTrue(f.wrote("p12000g"));
		assertFalse(f.wrote("p1000g"));
		// UP at the top leaves add at 0. With twelve players add stops at 2, so the third DOWN is
		// ignored, and the frame now shows the last entry but not the first.
		keys(UP);
		assertEquals(0, view.add);
		keys(DOWN, DOWN, DOWN);
		assertEquals(2, view.add);
		assertEquals(278, view.offY);
		f = frame();
		assertTrue(f.wrote("p1000g"));
		assertFalse(f.wrote("p12000g"));
		keys(KeyEvent.KEYCODE_BACK);
		assertEquals(gc.MENU, gc.GameState);

		// A tap on the menu's leaderboard entry opens it, and the button at (293,405) goes back.
		tap(194 + 10, 333 + 10);
		assertEquals(gc.PAIHANG, gc.GameState);
		tap(293 + 100, 405 + 20);
		assertEquals(gc.MENU, gc.GameState);
	}
}
