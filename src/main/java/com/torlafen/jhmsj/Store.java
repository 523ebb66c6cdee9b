package com.torlafen.jhmsj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

/**
 * The market panel in the middle: today's 8 goods with their prices, the selection frame and
 * today's price news.
 */
public class Store {
	public Context context;
	public GameView gv;
	public RandomGoods rGoods;    //全部10种商品
	public Goods[] allGoods;      //今天市场上的8种商品
	public int wGoods;            //商店选择指针
	public int[] tufaTing;        //今天的突发事件 {GAIN或DEBUFFS, 商品编号}，没有时为null
	public Bitmap kuang_left;
	public Paint p;
	public Paint p_num;

	public Store(Context context, GameView gv) {
		this.context = context;
		this.gv = gv;
		p = new Paint();
		p_num = new Paint();
		p_num.setTextAlign(Paint.Align.CENTER);
		rGoods = new RandomGoods();
		kuang_left = DpcBitMap.readBitMap(context, R.drawable.kuang_left);
	}

	/**
	 * Rolls today's goods, their prices and the price news.
	 */
	public void ranGoods() {
		// Held goods are priced by the market, as Player.addGoods shares the store's objects; a
		// loaded game holds copies, which take their place in the pool.
		for (int i = 0; i < gv.player.goods.length; i++) {
			if (gv.player.goods[i] != null) {
				rGoods.totalGoods[i] = gv.player.goods[i];
			}
		}
		rGoods.randomAll();
		allGoods = rGoods.randomGoods();
		tufaTing = rGoods.randomWhich();
	}

	/**
	 * A new game holds no goods: the counts left on the shared Goods objects go back to 0.
	 */
	public void initNumAll() {
		for (int i = 0; i < rGoods.totalGoods.length; i++) {
			rGoods.totalGoods[i].num_all = 0;
		}
	}

	public void draw(Canvas c) {
		p.setTextSize(18);
		p_num.setTextSize(18);
		p.setColor(GameDate.colorGoods);
		p_num.setColor(GameDate.colorGoods);
		for (int i = 0; i < allGoods.length; i++) {
			c.drawBitmap(GameView.shopsImg[allGoods[i].goodNum], 234, 155 + i * 33, null);
			c.drawText(allGoods[i].name, 265, 155 + i * 33 + 18, p);
			c.drawText(allGoods[i].nowGold + "", 234 + 164, 155 + i * 33 + 18, p_num);
		}
		// 今天的价格消息画在底栏
		if (tufaTing != null) {
			p.setTextSize(16);
			p.setColor(GameDate.colorTitle);
			c.drawText(GameDate.tufaThing[tufaTing[0] == GameDate.GAIN ? 0 : 1][tufaTing[1]], 372, 432, p);
		}
	}

	public void drawSelect(Canvas c) {
		// GameView's p_select pulses the frame, as it does the input box.
		c.drawBitmap(kuang_left, 231, wGoods * 33 + 151, gv.p_select);
	}

	public void onKeyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP && wGoods > 0) {
			wGoods--;
			gv.yidongGuangbiaoSound();
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && wGoods < allGoods.length - 1) {
			wGoods++;
			gv.yidongGuangbiaoSound();
		}
	}
}
