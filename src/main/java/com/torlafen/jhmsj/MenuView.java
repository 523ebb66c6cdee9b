/*
 * Draws and drives the animated main menu: a six-item button grid over a decorated background with
 * looping sprites. init loads every bitmap and the saved continue flag. logic advances the
 * animation counters once per tick, and draw reads those counters to pick frames, so the two share
 * all the *_loop and alaph fields. The selection lives in menu_select and is moved by the D-pad in
 * keyDown or by touch in onTouchEvent. Center, Enter or lifting a touch then acts on it by
 * changing GameCanvas state, music and save data.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class MenuView {
	public Context c;
	public GameCanvas gc;

	public MenuView(Context c, GameCanvas gc) {
		this.gc = gc;
		this.c = c;
		init();
	}

	public Paint p;

	/**
	 * Index 0..5 of the highlighted item: 0..2 form the left column top to bottom and 3..5 the
	 * right column. draw, keyDown and onTouchEvent all rely on this numbering.
	 */
	public int menu_select;
	// 人物左右动
	public Bitmap[] people;
	public int people_loop;
	public int peopleTime;

	public Bitmap[] qiZhi;
	public Bitmap[] qiZhi2;
	public int qiZhiTime;
	public int qiZhi_loop;
	public Bitmap[] water;
	public int water_loop;
	public int waterTime;

	public static Bitmap[] imageMenu;

	public Bitmap menu_background;

	public Bitmap[] mou;
	public int mou_loop;
	public int mou_time;

	public Bitmap menu_baoxiang;
	public Bitmap chongfanjianghu_ff;
	public Bitmap gold_left1;
	public Bitmap gold_left2;
	public Bitmap star_left;
	/**
	 * Alpha ramp for the chest overlays; logic moves it by a_loop (5 either way) and bounces it
	 * between 75 and 250.
	 */
	public int alaph = 220;
	public int a_loop = -5;

	/**
	 * True when a saved game exists; item 3 can only be selected while it is set.
	 */
	public boolean isCont;

	public void init() {
		// Reads the persisted flag from slot 2, the same slot that keyDown and onTouchEvent write
		// with Saveb when a new game starts.
		isCont = gc.file.Read(2);

		p = new Paint();
		people = new Bitmap[2];

		// qiZhi_loop indexes both flag arrays, so GameDate.qiZhi and qiZhi2 each need at least
		// three entries.
		qiZhi = new Bitmap[GameDate.qiZhi.length];
		qiZhi2 = new Bitmap[GameDate.qiZhi2.length];
		for (int i = 0; i < qiZhi.length; i++) {
			qiZhi[i] = DpcBitMap.readBitMap(c, GameDate.qiZhi[i]);
		}
		for (int i = 0; i < qiZhi2.length; i++) {
			qiZhi2[i] = DpcBitMap.readBitMap(c, GameDate.qiZhi2[i]);
		}

		people[0] = DpcBitMap.readBitMap(c, R.drawable.p010001);
		people[1] = DpcBitMap.readBitMap(c, R.drawable.p010003);

		water = new Bitmap[3];
		water[0] = DpcBitMap.readBitMap(c, R.drawable.w010001);
		water[1] = DpcBitMap.readBitMap(c, R.drawable.w010002);
		water[2] = DpcBitMap.readBitMap(c, R.drawable.w010003);
		imageMenu = new Bitmap[GameDate.imageMenu.length];
		for (int i = 0; i < imageMenu.length; i++) {
			imageMenu[i] = DpcBitMap.readBitMap(c, GameDate.imageMenu[i]);
		}
		mou = new Bitmap[GameDate.mou.length];
		for (int i = 0; i < mou.length; i++) {
			mou[i] = DpcBitMap.readBitMap(c, GameDate.mou[i]);
		}
		menu_background = DpcBitMap.readBitMap(c, R.drawable.menu_background);

		menu_baoxiang = DpcBitMap.readBitMap(c, R.drawable.menu_baoxiang);
		chongfanjianghu_ff = DpcBitMap.readBitMap(c, R.drawable.chongfanjianghu_ff);
		gold_left1 = DpcBitMap.readBitMap(c, R.drawable.gold_left1);
		gold_left2 = DpcBitMap.readBitMap(c, R.drawable.gold_left2);
		star_left = DpcBitMap.readBitMap(c, R.drawable.star_left);
		
		// Menu music is track 0; starting or continuing a game stops it and plays track 1.
		if (gc.gameView.back_music) {
			gc.gameSound.playMusic(0);
		}

	}

	/**
	 * Set by a touch-down inside an active button and consumed by the next touch-up.
	 */
	public boolean select;
	
	public void draw(Canvas c) {
		c.drawBitmap(menu_background, 0, 0, null);
		c.drawBitmap(imageMenu[0], 170, 20, null);
		c.drawBitmap(imageMenu[1], 271, 58, null);
		c.drawBitmap(menu_baoxiang, 125, 364, null);

		// Alpha is only applied at 200 or below. While alaph climbs from 205 to 250 the paint
		// keeps the last value set, so the overlay holds at 200 before fading down again.
		if (alaph <= 200) {
			p.setAlpha(alaph);
		}
		c.drawBitmap(gold_left1, 125, 364, p);
		c.drawBitmap(gold_left2, 125, 364, p);

		c.drawBitmap(star_left, 125 + 40, 364 + 10, p);
		c.drawBitmap(star_left, 125 + 90, 364 + 60, p);

		// mou_loop runs 0..19 and advances every second tick, but only 0..4 are drawn, so this
		// sprite shows for 10 ticks out of each 40-tick cycle.
		if (mou_loop <= 4) {
			c.drawBitmap(mou[mou_loop], 345, 79, p);
		}

		// Item i has a normal image at imageMenu[i*2+3] and a highlighted one at imageMenu[i*2+2].
		// Item 3 shows chongfanjianghu_ff instead when there is no save.
		for (int i = 0; i < 6; i++) {
			if (i == 3) {
				if (isCont) {
					c.drawBitmap(imageMenu[i * 2 + 2 + 1], GameDate.menu_date[i][0],
							GameDate.menu_date[i][1], null);
				} else {
					c.drawBitmap(chongfanjianghu_ff, GameDate.menu_date[i][0], GameDate.menu_date[i][1],
							null);
				}

			} else {
				c.drawBitmap(imageMenu[i * 2 + 2 + 1], GameDate.menu_date[i][0],
						GameDate.menu_date[i][1], null);
			}
		}
		// The highlight is drawn over the selected item's normal image; for example, menu_select 2
		// draws imageMenu[6] at menu_date[2].
		c.drawBitmap(imageMenu[menu_select * 2 + 2], GameDate.menu_date[menu_select][0],
				GameDate.menu_date[menu_select][1], null);

		// Anchored to the bottom-right corner of the 800x480 layout, whatever the frame size.
		c.drawBitmap(water[water_loop], 800 - water[water_loop].getWidth(),
				480 - water[water_loop].getHeight(), null);

		c.drawBitmap(people[people_loop], 599, 81, null);

		c.drawBitmap(qiZhi[qiZhi_loop], 43, 234, null);
		c.drawBitmap(qiZhi2[qiZhi_loop], 132, 113, null);

	}

	/**
	 * Each animation has its own counter and period, so they run out of step: water every 5 ticks,
	 * flags every 4 and the sprite every 2.
	 */
	public void logic() {
		alaph += a_loop;
		if (alaph < 80) {
			a_loop = 5;
		}
		if (alaph > 245) {
			a_loop = -5;
		}
		mou_time++;
		if (mou_time % 2 == 0) {
			mou_loop++;
			if (mou_loop >= 20) {
				mou_loop = 0;
			}
		}

		waterTime++;
		if (waterTime % 5 == 0) {
			water_loop++;
			if (water_loop > 2) {
				water_loop = 0;
			}
		}

		peopleTime++;
		// Toggles at 5, 10 ... 30, then peopleTime drops to -20. The peopleTime > 0 guard skips
		// the toggle at 0, so six quick swaps are followed by a 25-tick pause before the next swap
		// at 5.
		if (peopleTime % 5 == 0 && peopleTime > 0) {
			people_loop = people_loop ^ 1;
			if (peopleTime >= 30) {
				peopleTime = -20;
			}
		}

		qiZhiTime++;
		if (qiZhiTime % 4 == 0) {
			qiZhi_loop++;
			if (qiZhi_loop > 2) {
				qiZhi_loop = 0;
			}
		}
	}

	/**
	 * Top-left corners of the six 198x57 touch boxes in layout coordinates, multiplied by
	 * GameCanvas.scaleX and GameCanvas.scaleY in onTouchEvent.
	 */
	public int[][] XXYY = { { 194, 213, }, { 194, 273, }, { 194, 333, }, { 402, 213, },
			{ 402, 273, }, { 402, 333, },

	};

	public void delete() {

	}

	/**
	 * Sound effect 5, played only when the game_music option is on.
	 */
	public void playSound() {
		if (gc.gameView.game_music) {
		gc.gameView.soundPo.Sound(5);}
	}

	/**
	 * Moves the highlight around the two-column grid with the D-pad, then acts on the highlighted
	 * item for center or Enter. Moves into item 3 from 0 or 4 are ignored without a save, so the
	 * highlight never lands on the disabled continue button.
	 */
	public void keyDown(int keyCode, KeyEvent event) {

		switch (menu_select) {
		case 0:
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				menu_select = 1;
				playSound();
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (isCont) {
					menu_select = 3;
					playSound();
				}
			}
			break;
		case 1:
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				menu_select = 0;
				playSound();
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				menu_select = 2;
				playSound();
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				menu_select = 4;
				playSound();
			}
			break;
		case 2:
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				menu_select = 1;
				playSound();
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				menu_select = 5;
				playSound();
			}
			break;
		case 3:
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				menu_select = 4;
				playSound();
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				menu_select = 0;
				playSound();
			}
			break;
		case 4:
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP && isCont) {
				menu_select = 3;
				playSound();
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				menu_select = 5;
				playSound();
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				menu_select = 1;
				playSound();
			}
			break;
		case 5:
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				menu_select = 4;
				playSound();
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				menu_select = 2;
				playSound();
			}
			break;
		}

		// This activation mirrors the ACTION_UP branch of onTouchEvent case for case, so a change
		// to one must be copied to the other.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			switch (menu_select) {
			case 0:
				// New game: resets game data through initFirst and opens the shop in its FIRST
				// state. It also marks a save as existing, so continue is enabled on the next menu
				// visit.
				gc.gameView.initFirst();
				gc.gameView.state = gc.gameView.GAMEIN;
				gc.gameView.shopState = gc.gameView.FIRST;

				gc.GameState = gc.GAME;
				isCont = true;
				if (gc.gameView.back_music) {
				gc.gameSound.stopMusic(0);
				gc.gameSound.playMusic(1);
				}
				gc.file.Saveb(isCont, 2);
				break;
			case 1:
				gc.helpView.x = 0;
				gc.GameState = gc.HELP;
				break;
			case 2:
				// Ranking data must be loaded before PaiHangView draws it.
				gc.paiHangView.getPaiHang();
				gc.GameState = gc.PAIHANG;
				break;
			case 3:
				// Continue: loads the saved game and enters with the shop in SHOPINGSTOP instead
				// of FIRST.
				gc.gameView.loadGameDate();
				gc.gameView.state = gc.gameView.GAMEIN;
				gc.gameView.shopState = gc.gameView.SHOPINGSTOP;
				gc.GameState = gc.GAME;
				if (gc.gameView.back_music) {
				gc.gameSound.stopMusic(0);
				gc.gameSound.playMusic(1);
				}
				break;
			case 4:
				gc.GameState = gc.SET;
				break;
			case 5:
				// Ends the whole process at once; nothing is saved on this path.
				System.exit(0);
				break;
			}
		}
	}

	public void keyUp(int keyCode, KeyEvent event) {
	}

	/**
	 * Touch-down only selects and the action happens on touch-up, so a press that starts on a
	 * button fires it wherever it ends.
	 */
	public void onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The hit test scales the layout box to screen pixels, and edges count as inside. For
			// example, with scaleX and scaleY of 1.5, item 0 spans x 291..588 and y 319.5..405.
			if (event.getX() >=XXYY[0][0] * GameCanvas.scaleX && event.getX() <=XXYY[0][0] * GameCanvas.scaleX + 198f * GameCanvas.scaleX
					&& event.getY() >=XXYY[0][1] * GameCanvas.scaleY && event.getY() <=XXYY[0][1] * GameCanvas.scaleY +57f * GameCanvas.scaleY) {
				menu_select = 0;
				select = true;
			}
			if (event.getX() >=XXYY[1][0] * GameCanvas.scaleX && event.getX() <=XXYY[1][0] * GameCanvas.scaleX + 198f * GameCanvas.scaleX
					&& event.getY() >=XXYY[1][1] * GameCanvas.scaleY && event.getY() <=XXYY[1][1] * GameCanvas.scaleY +57f * GameCanvas.scaleY) {
				menu_select = 1;
				select = true;
			}
			if (event.getX() >=XXYY[2][0] * GameCanvas.scaleX && event.getX() <=XXYY[2][0] * GameCanvas.scaleX + 198f * GameCanvas.scaleX
					&& event.getY() >=XXYY[2][1] * GameCanvas.scaleY && event.getY() <=XXYY[2][1] * GameCanvas.scaleY +57f * GameCanvas.scaleY) {
				menu_select = 2;
				select = true;
			}
			// The continue box can only be hit when a save exists.
			if (isCont) {
				if (event.getX() >=XXYY[3][0] * GameCanvas.scaleX && event.getX() <=XXYY[3][0] * GameCanvas.scaleX + 198f * GameCanvas.scaleX
						&& event.getY() >=XXYY[3][1] * GameCanvas.scaleY && event.getY() <=XXYY[3][1] * GameCanvas.scaleY +57f * GameCanvas.scaleY) {
					menu_select = 3;
					select = true;
				}
			}
			if (event.getX() >=XXYY[4][0] * GameCanvas.scaleX && event.getX() <=XXYY[4][0] * GameCanvas.scaleX + 198f * GameCanvas.scaleX
					&& event.getY() >=XXYY[4][1] * GameCanvas.scaleY && event.getY() <=XXYY[4][1] * GameCanvas.scaleY +57f * GameCanvas.scaleY) {
				menu_select = 4;
				select = true;
			}

			if (event.getX() >=XXYY[5][0] * GameCanvas.scaleX && event.getX() <=XXYY[5][0] * GameCanvas.scaleX + 198f * GameCanvas.scaleX
					&& event.getY() >=XXYY[5][1] * GameCanvas.scaleY && event.getY() <=XXYY[5][1] * GameCanvas.scaleY +57f * GameCanvas.scaleY) {
				menu_select = 5;
				select = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			Log.i("test", "ACTION_UP");
			// Without a prior hit, select is false and the lift does nothing.
			if (select) {
				switch (menu_select) {
				case 0:
					gc.gameView.initFirst();
					gc.gameView.state = gc.gameView.GAMEIN;
					gc.gameView.shopState = gc.gameView.FIRST;

					gc.GameState = gc.GAME;
					isCont = true;
					if (gc.gameView.back_music) {
					gc.gameSound.stopMusic(0);
					gc.gameSound.playMusic(1);
					}
					gc.file.Saveb(isCont, 2);
					break;
				case 1:
					gc.helpView.x = 0;
					gc.GameState = gc.HELP;
					break;
				case 2:
					gc.paiHangView.getPaiHang();
					gc.GameState = gc.PAIHANG;
					break;
				case 3:
					gc.gameView.loadGameDate();
					gc.gameView.state = gc.gameView.GAMEIN;
					gc.gameView.shopState = gc.gameView.SHOPINGSTOP;
					gc.GameState = gc.GAME;
					if (gc.gameView.back_music) {
					gc.gameSound.stopMusic(0);
					gc.gameSound.playMusic(1);
					}
					break;
				case 4:
					gc.GameState = gc.SET;
					break;
				case 5:
					System.exit(0);
					break;
				}

			}
			// Cleared on every lift so the next press starts fresh.
			select = false;
			break;
		}
	}

}
