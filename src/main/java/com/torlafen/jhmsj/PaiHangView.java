/*
 * Shows the leaderboard screen. getPaiHang loads the saved ranking through gameView and keeps the
 * resulting DatePlayer array. draw lists up to ten rows of rank, name and gold, starting at the
 * scroll index add, with medals for the top three. keyDown scrolls that window, and logic sizes
 * the scrollbar step. The back key or a tap on the return button sets GameState back to MENU.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class PaiHangView {
	public int callmenu_key = 0;
	/**
	 * Top-left corner of the return button's 218x51 touch box in layout coordinates, scaled in
	 * onTouchEvent like MenuView's boxes.
	 */
	public int[][] XXYY = { { 293, 405 } };
	public Context c;
	public GameCanvas gc;

	public PaiHangView(Context c, GameCanvas gc) {
		this.gc = gc;
		this.c = c;
		init();
	}

	public Paint p;
	public Paint p_center;

	public Bitmap paihang_back;
	public Bitmap paihang_gundong;
	public Bitmap paihang_tuodong;
	public Bitmap paihang_title;

	public Bitmap[] jiangpai;

	public PaiHangBang paiHang;
	public DatePlayer[] datePlayer;

	public Bitmap beijing;
	public Bitmap paihang_fanhui;

	public void init() {
		p = new Paint();
		p_center = new Paint();
		p_center.setTextAlign(Paint.Align.CENTER);
		p_center.setTextSize(18f);
		p_center.setColor(GameDate.colorGoods);

		paiHang = new PaiHangBang();
		jiangpai = new Bitmap[GameDate.jiangpai.length];

		for (int i = 0; i < jiangpai.length; i++) {
			jiangpai[i] = DpcBitMap.readBitMap(c, GameDate.jiangpai[i]);
		}

		paihang_back = DpcBitMap.readBitMap(c, R.drawable.paihang_back);
		paihang_gundong = DpcBitMap.readBitMap(c, R.drawable.paihang_gundong);
		paihang_tuodong = DpcBitMap.readBitMap(c, R.drawable.pahang_tuodong);
		paihang_title = DpcBitMap.readBitMap(c, R.drawable.paihang_title);

		beijing = DpcBitMap.readBitMap(c, R.drawable.anjiu_on);
		paihang_fanhui = DpcBitMap.readBitMap(c, R.drawable.setting_fanhui_on);

	}

	/**
	 * Refreshes from saved data each time the screen opens. logic and keyDown read
	 * datePlayer.length, so this must run first.
	 */
	public void getPaiHang() {
		gc.gameView.savePaihang.LoadSavePaiHang(gc.gameView);
		datePlayer = paiHang.getPaihang();
	}

	public boolean select;
	/**
	 * offY is the scrollbar thumb offset in pixels and pre_offY its step per row. add is the index
	 * of the first visible row, and min and max bound the window before add is applied.
	 */
	public int offY;
	public int pre_offY;
	public int min;
	public int max;
	public int add;

	public void draw(Canvas c) {
		c.drawBitmap(gc.gameView.background, 0, 0, null);
		c.drawBitmap(paihang_back, 41, 21, null);
		c.drawBitmap(paihang_title, 58, 76, null);
		c.drawBitmap(beijing, 294, 405, null);
		c.drawBitmap(paihang_fanhui, 294, 405, null);

		// The scrollbar appears only above ten entries; otherwise every row fits and max is the
		// entry count.
		if (datePlayer != null) {
			if (datePlayer.length > 10) {
				c.drawBitmap(paihang_gundong, 726, 110, null);
				c.drawBitmap(paihang_tuodong, 726, 110 + offY, null);
				min = 0;
				max = 10;
			} else {
				min = 0;
				max = datePlayer.length;
			}
			// Rows are 29 px apart and shifted up by add rows, so the first visible entry always
			// sits at y 136.
			for (int i = min + add; i < max + add; i++) {
				// Only ranks 1 to 3 get a medal and the colorGoods colour; later ranks use
				// colorTitle.
				if (i == 0) {
					p_center.setColor(GameDate.colorGoods);
					c.drawBitmap(jiangpai[0], 108, 119 - add * 30, null);

				} else if (i == 1) {
					p_center.setColor(GameDate.colorGoods);
					c.drawBitmap(jiangpai[1], 108, 149 - add * 30, null);

				} else if (i == 2) {
					p_center.setColor(GameDate.colorGoods);
					c.drawBitmap(jiangpai[2], 108, 178 - add * 30, null);

				} else {
					p_center.setColor(GameDate.colorTitle);
				}

				c.drawText((i + 1) + "", 138, i * 29 + 136 - add * 29, p_center);
				c.drawText(datePlayer[i].name, 342, i * 29 + 136 - add * 29, p_center);
				c.drawText(datePlayer[i].gold + "", 600, i * 29 + 136 - add * 29, p_center);
			}
		}

	}

	public void logic() {
		if (datePlayer.length - 10 > 0) {
			// Thumb step per row over a 278-pixel track, using integer division. For example, 24
			// entries give 278/14 = 19, so scrolling all 14 rows moves the thumb 266 px.
			pre_offY = 278 / (datePlayer.length - 10);
		}

	}

	public void keyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			// add and offY move together, keeping the thumb in step with the first visible row;
			// the max + add check stops scrolling at the last entry.
			if (datePlayer.length > 10 && add > 0) {
				add--;
				offY -= pre_offY;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (datePlayer.length > 10 && max + add < datePlayer.length) {
				add++;
				offY += pre_offY;
			}
			break;

		case KeyEvent.KEYCODE_BACK:
			// Back key and the back button both set GameState to MENU.
			gc.GameState = gc.MENU;
			break;
		}
	}

	public void keyUp(int keyCode, KeyEvent event) {

	}

	public void onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (event.getX() >= XXYY[0][0] * GameCanvas.scaleX && event.getX() <= XXYY[0][0] * GameCanvas.scaleX + 218f * GameCanvas.scaleX
					&& event.getY() >= XXYY[0][1] * GameCanvas.scaleY
					&& event.getY() <= XXYY[0][1] * GameCanvas.scaleY + 51f * GameCanvas.scaleY) {
				select = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Returns to the menu only if the press began on the button; select is then cleared
			// either way.
			if (select) {
				gc.GameState = gc.MENU;
				
			}
			select = false;
			break;
		}
	}
}
