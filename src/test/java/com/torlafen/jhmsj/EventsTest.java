/*
 * Plays the events that come with travel, through keys, taps and logic frames: the tea house, debt
 * collectors, random gifts and losses, and game over at no health. Unless a test swaps gv.random,
 * GameTestBase's top-value rolls keep chance events away.
 */
package com.torlafen.jhmsj;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import java.util.Random;

import org.junit.Test;

public class EventsTest extends GameTestBase {
	/**
	 * LEFT then OK opens the market choice and the second OK travels to the selected market. The
	 * single logic frame lets the new day take effect.
	 */
	void travel() {
		keys(LEFT, OK, OK);
		logic(1);
	}

	@Test
	public void teaHouseSellsHealthAtFiveHundredUpToAHundred() {
		newGame();
		gv.player.health = 90;
		gv.player.nowGold = 2600;
		// Teas cost 500 gold and give 1 health each. With 2600 gold, 2600/500 allows 5 teas while
		// 10 points of health are missing, so max_tea is 5. The typed 9 is then clamped down to
		// that 5.
		keys(LEFT, DOWN, DOWN, DOWN, OK);
		assertEquals(5, gv.max_tea);
		keys(KeyEvent.KEYCODE_9);
		assertEquals(5, gv.buy_tea);
		keys(DOWN, OK);
		assertEquals(95, gv.player.health);
		assertEquals(100, gv.player.nowGold);

		gv.player.health = 97;
		gv.player.nowGold = 5000;
		// Now gold allows 10 teas but only 3 health is missing, so the cap is 3. Tapping area 44
		// fills in the cap and area 30 confirms: 3 × 500 takes 5000 down to 3500.
		tapArea(4);
		assertEquals(3, gv.max_tea);
		tapArea(44);
		tapArea(30);
		assertEquals(100, gv.player.health);
		assertEquals(3500, gv.player.nowGold);
	}

	@Test
	public void debtCollectorsHurtAndTheEventPanelClosesOnceOpen() {
		newGame();
		gv.gameDay = 4;
		// With no repayment yet, reaching day 5 brings event 0, which costs 5 health.
		travel();
		assertEquals(5, gv.gameDay);
		assertEquals(gv.GAMEEVENT, gv.state);
		assertEquals(0, gv.eventNum);
		assertEquals(95, gv.player.health);
		// This OK comes while the panel is still opening and is ignored. After 10 frames its text
		// is drawn, and the next OK returns to GAMEIN.
		keys(OK);
		assertEquals(gv.GAMEEVENT, gv.state);
		logic(10);
		assertTrue(frame().wrote("力减少5"));
		keys(OK);
		assertEquals(gv.GAMEIN, gv.state);

		gv.gameDay = 6;
		gv.player.health = 100;
		// Reaching day 7 brings event 1, which costs 20 health.
		travel();
		assertEquals(1, gv.eventNum);
		assertEquals(80, gv.player.health);
		tapArea(0);
		assertEquals(gv.GAMEEVENT, gv.state);
		logic(10);
		tapArea(0);
		assertEquals(gv.GAMEIN, gv.state);

		// A repayment restarts the count: no collectors five days after day 1.
		gv.pre_returned = 1;
		gv.gameDay = 4;
		travel();
		assertEquals(gv.GAMEIN, gv.state);
	}

	@Test
	public void randomEventsChangeGoodsAndGold() {
		newGame();
		// A roll of 0 out of 100 makes ranHasEvent fire, and 3 for every other bound fixes which
		// event comes and what it touches. Here that is event 5, which takes 1000 of the 5000
		// gold.
		gv.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound == 100 ? 0 : 3;
			}
		};
		gv.ranHasEvent();
		assertEquals(gv.GAMEEVENT, gv.state);
		assertEquals(5, gv.eventNum);
		assertEquals(4000, gv.player.nowGold);

		// The gift of event 2 is 2 units of good 3 at cost 0, which fills the 2 free storage.
		// Event 3 then finds no room: it fails, the list is unchanged, and the event panel shows
		// the storage-full text.
		gv.player.storage = 2;
		gv.ranEvent(2);
		assertTrue(gv.sendSuccess);
		assertEquals(0, gv.player.storage);
		assertEquals(2, gv.player.goods[3].num_all);
		assertEquals(0, gv.player.goods[3].cost);
		gv.ranEvent(3);
		assertFalse(gv.sendSuccess);
		assertEquals(1, gv.player.goodsList.size());
		gv.eventNum = 3;
		gv.changeX = 20;
		assertTrue(frame().wrote("可惜你的仓库满了"));

		// Event 6 takes all held goods, so storage is free again and the selection returns to the
		// market panel.
		gv.ranEvent(6);
		assertTrue(gv.player.goodsList.isEmpty());
		assertEquals(2, gv.player.storage);
		assertEquals(gv.SHOPMID, gv.shopSelect);

		// Events 4 and 7 each move 300 of the 20000 gold, one down and one up. changeGold keeps
		// the amount for the panel.
		gv.player.nowGold = 20000;
		gv.ranEvent(4);
		assertEquals(19700, gv.player.nowGold);
		assertEquals(300, gv.changeGold);
		gv.player.nowGold = 20000;
		gv.ranEvent(7);
		assertEquals(20300, gv.player.nowGold);
	}

	@Test
	public void gameOverAtNoHealthRestartsOrLeavesForTheMenu() {
		newGame();
		// Event 0 costs 5 health, so 3 health bottoms out at 0, and the next frame turns that into
		// GAMEOVER.
		gv.player.health = 3;
		gv.ranEvent(0);
		logic(1);
		assertEquals(gv.GAMEOVER, gv.state);
		assertEquals(0, gv.player.health);
		assertTrue(frame().wrote("劳累过度"));
		// OK restarts at day 1 with 100 health. RIGHT then OK, or tapping area 33, leaves for the
		// menu and removes the save, so continue is off.
		keys(OK);
		assertEquals(gv.GAMEIN, gv.state);
		assertEquals(100, gv.player.health);
		assertEquals(1, gv.gameDay);

		gv.player.health = 0;
		logic(1);
		keys(RIGHT, OK);
		assertEquals(gc.MENU, gc.GameState);
		assertFalse(gc.menuView.isCont);
		assertFalse(gc.file.Read(2));

		newGame();
		gv.player.health = 0;
		logic(1);
		tapArea(33);
		assertEquals(gc.MENU, gc.GameState);
	}
}
