/*
 * Plays the market screen as a player would: picking the first market, buying and selling by keys
 * and by keypad, travelling to end a day, repaying debt, buying storage, and the restart and leave
 * dialogs. The buy helper fixes the row and price, so the gold and the average cost follow from
 * known numbers instead of today's random prices. Gold, storage, held counts and costs are checked
 * after each step.
 */
package com.torlafen.jhmsj;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MarketTest extends GameTestBase {
	/** Buys n of store row `row` at `price` by keys. */
	void buy(int row, int price, int n) {
		gv.shopSelect = gv.SHOPMID;
		gv.store.wGoods = row;
		gv.store.allGoods[row].nowGold = price;
		keys(OK);
		for (char d : ("" + n).toCharArray()) {
			keys(KeyEvent.KEYCODE_0 + d - '0');
		}
		keys(DOWN, OK);
	}

	@Test
	public void newGameStartsOnTheChosenMarketAndSaves() {
		// The first menu entry starts a new game in the FIRST state. LEFT then DOWN picks market
		// 2.
		tap(194 + 10, 213 + 10);
		assertEquals(gc.GAME, gc.GameState);
		assertEquals(gv.FIRST, gv.shopState);
		keys(LEFT, DOWN);
		assertEquals(2, gv.store_select);
		keys(OK);
		logic(1);
		assertEquals(gv.SHOPINGSTOP, gv.shopState);
		assertEquals(2, gv.show_store_select);
		// A new game starts with 5000 gold, 5000 debt, and 100 health and storage.
		assertEquals(5000, gv.player.nowGold);
		assertEquals(5000, gv.player.lendGold);
		assertEquals(100, gv.player.health);
		assertEquals(100, gv.player.storage);
		assertEquals(1, gv.gameDay);
		assertTrue(gv.player.goodsList.isEmpty());
		Set<Integer> goods = new HashSet<Integer>();
		for (Goods g : gv.store.allGoods) {
			goods.add(g.goodNum);
		}
		assertEquals(8, goods.size());
		// Read(2) and the save file show that the game was saved on the one logic frame, so
		// continue is enabled.
		assertTrue(gc.file.Read(2));
		assertTrue(gc.menuView.isCont);
		assertTrue(activity.getFileStreamPath(SaveDate.SAVE_FILENAME).exists());
		assertTrue(frame().drew(GameView.shichang[4], 237, 20));
	}

	@Test
	public void marketPanelShowsTodaysGoodsNewsAndSelection() {
		newGame();
		Goods[] today = gv.store.allGoods;
		// The news is set to a known good, so the bottom line is predictable. GAIN takes its text
		// from row 0 of tufaThing and DEBUFFS from row 1.
		gv.store.tufaTing = new int[] { GameDate.GAIN, today[3].goodNum };
		Frame f = frame();
		for (int i = 0; i < 8; i++) {
			assertTrue(f.drew(GameView.shopsImg[today[i].goodNum], 234, 155 + 33 * i));
			assertTrue(f.wrote(today[i].name));
			assertTrue(f.wrote("" + today[i].nowGold));
		}
		assertTrue(f.wrote(GameDate.tufaThing[0][today[3].goodNum]));
		gv.store.tufaTing = new int[] { GameDate.DEBUFFS, today[5].goodNum };
		assertTrue(frame().wrote(GameDate.tufaThing[1][today[5].goodNum]));

		// UP at row 0 is ignored. The frame follows the row at 151 + 33 × row.
		keys(UP);
		assertEquals(0, gv.store.wGoods);
		keys(DOWN, DOWN);
		assertEquals(2, gv.store.wGoods);
		assertTrue(frame().drew(gv.store.kuang_left, 231, 151 + 66));
		// A touch inside row 7 selects it. DOWN at the last row is then ignored.
		gc.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 151 + 33 * 7 + 2, 0));
		assertEquals(7, gv.store.wGoods);
		keys(DOWN);
		assertEquals(7, gv.store.wGoods);
	}

	@Test
	public void buyByKeysIsCappedByStorageAndGoldAndAveragesTheCost() {
		newGame();
		// At price 40, 5000 gold would allow 125 units, but storage allows only 100. Typing 120 is
		// clamped to 100, and DEL drops the last digit to leave 10. Ten units at 40 leave 4600
		// gold and 90 storage.
		gv.store.allGoods[0].nowGold = 40;
		keys(OK);
		assertEquals(gv.SHOPING, gv.shopState);
		assertEquals(100, gv.maxShop);
		keys(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_0);
		assertEquals(100, gv.realShop);
		keys(KeyEvent.KEYCODE_DEL);
		assertEquals(10, gv.realShop);
		keys(DOWN, OK);
		assertEquals(gv.SHOPINGSTOP, gv.shopState);
		assertEquals(4600, gv.player.nowGold);
		assertEquals(90, gv.player.storage);
		Goods held = gv.player.goodsList.get(0);
		assertEquals(10, held.num_all);
		assertEquals(40, held.cost);

		// Ten more at 60 cost 600, leaving 4000. The cost becomes the average (10×40 + 10×60)/20 =
		// 50.
		buy(0, 60, 10);
		assertEquals(4000, gv.player.nowGold);
		assertEquals(20, held.num_all);
		assertEquals(50, held.cost);

		// With 130 gold at price 40, the cap is 130/40 = 3 after integer division.
		gv.player.nowGold = 130;
		gv.store.allGoods[1].nowGold = 40;
		keys(DOWN, OK);
		assertEquals(3, gv.maxShop);
		// Cancel leaves everything as it was.
		keys(KeyEvent.KEYCODE_3, DOWN, RIGHT, OK);
		assertEquals(130, gv.player.nowGold);
		assertEquals(1, gv.player.goodsList.size());
	}

	@Test
	public void buyByKeypadWithMaxAndClear() {
		newGame();
		// At price 1000 the cap is 5000/1000 = 5. Area 36 types 3, area 44 fills in the cap of 5,
		// and area 29 clears to 0. Area 43 leaves 0 unchanged.
		gv.store.allGoods[2].nowGold = 1000;
		tapArea(14);
		assertEquals(gv.SHOPING, gv.shopState);
		assertEquals(5, gv.maxShop);
		tapArea(36);
		assertEquals(3, gv.realShop);
		tapArea(44);
		assertEquals(5, gv.realShop);
		tapArea(29);
		assertEquals(0, gv.realShop);
		tapArea(43);
		assertEquals(0, gv.realShop);
		// The pad's second key types 2 and shows pressed until released.
		gc.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 279 + 5, 313 + 5, 0));
		assertTrue(frame().drew(gv.k_num[3], 225 + 86, 322));
		gc.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 279 + 5, 313 + 5, 0));
		assertEquals(2, gv.realShop);
		// Confirming buys 2 at 1000: 3000 gold and 98 storage are left.
		tapArea(30);
		assertEquals(gv.SHOPINGSTOP, gv.shopState);
		assertEquals(3000, gv.player.nowGold);
		assertEquals(98, gv.player.storage);
		assertEquals(2, gv.player.goodsList.get(0).num_all);
	}

	@Test
	public void sellPartOrAllAtTodaysPrice() {
		newGame();
		// The sell dialog opens with the whole 10 held. Selling 4 at today's 70 adds 280 and frees
		// 4 storage.
		buy(0, 40, 10);
		gv.store.allGoods[0].nowGold = 70;
		keys(RIGHT, OK);
		assertEquals(gv.SELLING, gv.shopState);
		assertEquals(gv.CANMAI, gv.sellState);
		assertEquals(10, gv.realSell);
		keys(DOWN, LEFT, OK, KeyEvent.KEYCODE_4, DOWN, OK);
		assertEquals(4600 + 280, gv.player.nowGold);
		assertEquals(94, gv.player.storage);
		assertEquals(6, gv.player.goodsList.get(0).num_all);

		// Area 20 reopens the sell dialog with the remaining 6. Selling them adds 420, so 700 has
		// come in all. An empty list returns the selection to the market panel.
		tapArea(20);
		assertEquals(6, gv.realSell);
		tapArea(30);
		assertEquals(4600 + 700, gv.player.nowGold);
		assertEquals(100, gv.player.storage);
		assertTrue(gv.player.goodsList.isEmpty());
		assertEquals(gv.SHOPMID, gv.shopSelect);
	}

	@Test
	public void cannotSellWhatTodaysMarketLacks() {
		// missing is the lowest good number not on sale today. Putting it in row 0 removes the
		// held good from today's list, so selling it is refused with a message, and OK closes with
		// nothing sold.
		newGame();
		buy(0, 40, 10);
		Set<Integer> today = new HashSet<Integer>();
		for (Goods g : gv.store.allGoods) {
			today.add(g.goodNum);
		}
		int missing = 0;
		while (today.contains(missing)) {
			missing++;
		}
		gv.store.allGoods[0] = gv.store.rGoods.totalGoods[missing];
		keys(RIGHT, OK);
		assertEquals(gv.CANTMAI, gv.sellState);
		assertTrue(frame().wrote("今天市场不卖此商品"));
		keys(OK);
		assertEquals(gv.SHOPINGSTOP, gv.shopState);
		assertEquals(10, gv.player.goodsList.get(0).num_all);
		assertEquals(4600, gv.player.nowGold);
	}

	@Test
	public void travelEndsTheDayRollsGoodsGrowsDebtAndSaves() {
		newGame();
		// The -1 price marks today's row. After travel every price is positive, which shows that
		// the goods were rolled again.
		gv.store.allGoods[0].nowGold = -1;
		keys(LEFT, OK);
		assertEquals(gv.SHOPINGMENU, gv.shopState);
		keys(DOWN);
		assertEquals(3, gv.store_select);
		keys(OK);
		assertEquals(2, gv.gameDay);
		assertEquals(3, gv.show_store_select);
		// Each travel grows the debt by 60%: 5000 becomes 8000, and later 8000 becomes 12800.
		assertEquals(8000, gv.player.lendGold);
		for (Goods g : gv.store.allGoods) {
			assertTrue(g.nowGold > 0);
		}
		logic(1);
		// loadGameDate brings back day 2 from the save made on the logic frame after travel.
		gv.gameDay = 9;
		gv.loadGameDate();
		assertEquals(2, gv.gameDay);
		assertEquals(8000, gv.player.lendGold);

		// By touch: market 1, and cancel which keeps the day.
		tapArea(1);
		tapArea(8);
		assertEquals(3, gv.gameDay);
		assertEquals(1, gv.show_store_select);
		assertEquals(12800, gv.player.lendGold);
		tapArea(1);
		tapArea(11);
		assertEquals(gv.SHOPINGSTOP, gv.shopState);
		assertEquals(3, gv.gameDay);
	}

	@Test
	public void healthFallsEachDayFromDaySixAndDayFortyEndsTheGame() {
		newGame();
		// changeStore is called directly. Reaching day 5 costs no health, day 6 costs 10 and day
		// 16 costs 20. The debt of 0 stays 0.
		gv.player.lendGold = 0;
		gv.gameDay = 4;
		gv.changeStore();
		assertEquals(100, gv.player.health);
		gv.changeStore();
		assertEquals(90, gv.player.health);
		assertEquals(0, gv.player.lendGold);
		gv.gameDay = 15;
		gv.changeStore();
		assertEquals(70, gv.player.health);
		// On day 40, changeStore ends the game with the day and health left as they were.
		gv.gameDay = 40;
		gv.changeStore();
		assertEquals(gv.GAMEPASS, gv.state);
		assertEquals(40, gv.gameDay);
		assertEquals(70, gv.player.health);
	}

	@Test
	public void cancelledTravelThenRestartStillShowsTheMarketChoice() {
		newGame();
		// store_select 4 is the choice that keeps the current day.
		keys(LEFT, OK, DOWN, LEFT);
		assertEquals(4, gv.store_select);
		keys(OK);
		assertEquals(gv.SHOPINGSTOP, gv.shopState);
		assertEquals(1, gv.gameDay);
		// These keys restart the game, which returns to the market choice. The frames check that
		// the choice still draws, and OK then picks a market.
		keys(DOWN, DOWN, DOWN, DOWN, OK, OK);
		assertEquals(gv.FIRST, gv.shopState);
		frame();
		keys(OK);
		frame();
		assertEquals(gv.SHOPINGSTOP, gv.shopState);

		// Back from cancel, then the leave dialog's cancel.
		keys(LEFT, OK, DOWN, LEFT, KeyEvent.KEYCODE_BACK, RIGHT, OK, UP, OK, OK);
		assertEquals(gv.FIRST, gv.shopState);
		frame();
	}

	@Test
	public void repayIsCappedByGoldAndDebt() {
		newGame();
		// The repay cap is the smaller of gold and debt. With 3000 gold and 5000 debt it is 3000.
		// Paying 2000 leaves 1000 gold and 3000 debt, and pre_returned keeps the day of the
		// payment.
		gv.player.nowGold = 3000;
		keys(LEFT, DOWN, OK);
		assertEquals(3000, gv.max_returned);
		keys(KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, DOWN, OK);
		assertEquals(1000, gv.player.nowGold);
		assertEquals(3000, gv.player.lendGold);
		assertEquals(1, gv.pre_returned);

		// With 9000 gold the debt of 3000 is now the cap, and paying it all leaves 6000.
		gv.player.nowGold = 9000;
		tapArea(2);
		assertEquals(3000, gv.max_returned);
		tapArea(44);
		tapArea(30);
		assertEquals(6000, gv.player.nowGold);
		assertEquals(0, gv.player.lendGold);
	}

	@Test
	public void storageCostsFiveThousandEach() {
		newGame();
		// Each storage costs 5000, so 12000 gold allows 2. The typed 7 is clamped to 2, and
		// storage becomes 100 + 2.
		gv.player.nowGold = 12000;
		keys(LEFT, DOWN, DOWN, OK);
		assertEquals(2, gv.max_storage);
		keys(KeyEvent.KEYCODE_7);
		assertEquals(2, gv.buy_storage);
		keys(DOWN, OK);
		assertEquals(2000, gv.player.nowGold);
		assertEquals(2, gv.player.storage_Add);
		assertEquals(102, gv.player.storage);
		assertTrue(frame().wrote("0/102"));
	}

	@Test
	public void restartAndLeaveDialogs() {
		newGame();
		buy(0, 40, 10);
		// BACK opens the shop menu on its leave entry (menu_select 5), and RIGHT then OK cancels
		// it.
		keys(KeyEvent.KEYCODE_BACK);
		assertEquals(gv.SHOPINGMENU, gv.shopState);
		assertEquals(5, gv.menu_select);
		keys(RIGHT, OK);
		assertEquals(gv.SHOPINGSTOP, gv.shopState);

		// Area 5 opens restart (menu_select 4). Area 33 cancels it and area 32 confirms it. After
		// OK picks a market, no goods are held, every count in the pool is 0, and gold is back to
		// 5000.
		tapArea(5);
		assertEquals(4, gv.menu_select);
		tapArea(33);
		assertEquals(gv.SHOPINGSTOP, gv.shopState);
		tapArea(5);
		tapArea(32);
		assertEquals(gv.FIRST, gv.shopState);
		keys(OK);
		assertTrue(gv.player.goodsList.isEmpty());
		for (Goods g : gv.store.rGoods.totalGoods) {
			assertEquals(0, g.num_all);
		}
		assertEquals(5000, gv.player.nowGold);

		// The MENU key followed by OK leaves for the main menu.
		keys(KeyEvent.KEYCODE_MENU, OK);
		assertEquals(gc.MENU, gc.GameState);
	}
}
