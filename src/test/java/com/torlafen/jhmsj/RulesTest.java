/*
 * Tests the rules under the market directly: the price range of each rolled good with and without
 * news, the limit of eight held goods, the storage limit, and an unreadable leaderboard file.
 */
package com.torlafen.jhmsj;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

public class RulesTest extends GameTestBase {

	@Test
	public void todaysGoodsAreEightKindsAndNewsMovesOnePriceIntoItsRange() {
		// Each of 200 rolls must list 8 different goods. A price lies in goodGold[good][column] up
		// to, but not including, column + 1. The column is 0, or news[0] for the good in the news,
		// so GAIN and DEBUFFS serve as column numbers.
		for (int day = 0; day < 200; day++) {
			gv.store.ranGoods();
			Set<Integer> kinds = new HashSet<Integer>();
			for (Goods g : gv.store.allGoods) {
				kinds.add(g.goodNum);
			}
			assertEquals(8, kinds.size());
			int[] news = gv.store.tufaTing;
			for (Goods g : gv.store.allGoods) {
				int column = news != null && news[1] == g.goodNum ? news[0] : 0;
				assertTrue(g.nowGold >= GameDate.goodGold[g.goodNum][column]);
				assertTrue(g.nowGold < GameDate.goodGold[g.goodNum][column + 1]);
			}
			if (news != null) {
				assertTrue(news[0] == GameDate.GAIN || news[0] == GameDate.DEBUFFS);
				assertTrue(kinds.contains(news[1]));
			}
		}
	}

	@Test
	public void atMostEightKindsAreHeldAndAnEmptyBuyDoesNothing() {
		newGame();
		gv.store.wGoods = 0;
		// Confirming without typing a number buys nothing.
		keys(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(gv.player.goodsList.isEmpty());
		assertEquals(5000, gv.player.nowGold);

		// One unit of each of today's 8 goods is bought. ninth is then the lowest good number not
		// bought. Putting it in row 0 and buying it changes nothing: gold stays the same and
		// storage stays at 92.
		gv.player.nowGold = 1000000;
		Set<Integer> today = new HashSet<Integer>();
		for (int i = 0; i < 8; i++) {
			gv.store.wGoods = i;
			today.add(gv.store.allGoods[i].goodNum);
			keys(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_DPAD_DOWN,
					KeyEvent.KEYCODE_DPAD_CENTER);
		}
		assertEquals(8, gv.player.goodsList.size());
		int ninth = 0;
		while (today.contains(ninth)) {
			ninth++;
		}
		gv.store.allGoods[0] = gv.store.rGoods.totalGoods[ninth];
		long gold = gv.player.nowGold;
		gv.store.wGoods = 0;
		keys(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(8, gv.player.goodsList.size());
		assertEquals(gold, gv.player.nowGold);
		assertEquals(92, gv.player.storage);

		// A kind already held is still bought, and a ninth kind's gift leaves the storage free.
		Goods held = gv.store.allGoods[1];
		gv.store.wGoods = 1;
		keys(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(2, held.num_all);
		assertEquals(gold - held.nowGold, gv.player.nowGold);
		// The roll of 10 chooses the ninth good as event 2's gift, and every other roll is 4.
		// Buying one more of a held good took storage to 91, and the refused gift leaves it there.
		final int gift = ninth;
		gv.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return bound == 10 ? gift : 4;
			}
		};
		gv.ranEvent(2);
		assertFalse(gv.sendSuccess);
		assertEquals(91, gv.player.storage);
	}

	@Test
	public void storageStopsAtItsLimit() {
		newGame();
		gv.player.nowGold = 100000;
		// Gold would pay for 20 storage, but the storage limit leaves room for only 9 more.
		gv.player.storage_Add = 9890;
		gv.maxStorage();
		assertEquals(9, gv.max_storage);
	}

	@Test
	public void anUnreadableLeaderboardLoadsEmpty() throws Exception {
		// Bytes that are not a serialized object must still open the leaderboard with an empty
		// board and paint a frame.
		FileOutputStream out = activity.openFileOutput(SavePaiHang.SAVE_FILENAME, 0);
		out.write("not a leaderboard".getBytes());
		out.close();
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(gc.PAIHANG, gc.GameState);
		assertEquals(0, gc.paiHangView.datePlayer.length);
		frame();
	}
}
