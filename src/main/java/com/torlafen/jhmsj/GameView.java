/*
 * Runs the in-game trading screen: it loads the bitmaps, draws the left menu, market, store and
 * player panels plus any open dialog, advances the animation counters in logic(), and turns key
 * and touch input into changes to the player's gold, storage, debt and health. Two fields steer
 * everything: state picks the playing, pass, game-over or event screen, and shopState picks which
 * dialog is open while playing. Inside a dialog, do_loop, left_select, right_select and mm track
 * which control has focus, and the draw code adds them to image indices to pick highlighted
 * pictures. A day advances through changeStore. It rolls new goods, applies health loss and debt
 * growth, and sets changeStore_b, so the next GAMEIN tick runs changeAll, which may start a random
 * event and then saves. Touch input works in two phases: ACTION_DOWN records which control was hit
 * and sets select, and ACTION_UP acts only when select is set, then clears it.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

public class GameView {
	public GameCanvas gc;
	public Context context;
	/**
	 * p is shared by most text in draw, and each block sets its own colour and size before
	 * drawing, so whatever block ran last leaves its settings in p for the next frame.
	 */
	public Paint p, p_right, p_num, p_center, p_ap, p_baoguan;
	// 计算排行
	public SavePaiHang savePaihang;
	public SoundPo soundPo;
	/**
	 * Both flags are read from gc.file slots 0 and 1 in the constructor. game_music gates every
	 * soundPo.Sound call in this class, and back_music gates the music switch made when returning
	 * to the menu.
	 */
	public boolean back_music, game_music;
	// 图片素材
	public Bitmap background, shopBack, baoguan, baoguang_light, baoxiang, voice_img, doBack, game_over_back;
	public Bitmap heikuang, kuang_shuru;
	public Bitmap shichangBack, shichangquxiao[];
	public Bitmap buy_back, title_gomai, title_maichu, queding, suijiBack, title_gameover;
	public Bitmap buttons[], title[], shichangLight[], youxiaGold[];
	public Bitmap suijiImg[];
	public Bitmap leftHouse[], leftMenu[];
	/**
	 * These two arrays are static, so all GameView instances share them, and each run of init
	 * replaces them.
	 */
	public static Bitmap shopsImg[], shichang[];
	public Bitmap shichangSelect[], shichangSelectText[];
	public Bitmap doImgIcon[];
	public Bitmap back;
	// 游戏状态
	public final int GAMEIN = 0, GAMEPASS = 1, GAMEOVER = 2, GAMECALL = 3, GAMEEVENT = 4;
	/**
	 * Values of shopState. SHOPINGSTOP means no dialog is open, and FIRST is the starting market
	 * choice, which is also the initial value.
	 */
	public final int SHOPINGSTOP = 0, SHOPING = 1, SHOPINGMENU = 2, SELLING = 3, FIRST = 4;
	/**
	 * Values of shopSelect, the panel with focus: the left menu, today's store goods, or the goods
	 * the player holds.
	 */
	public final int SHOPLEFT = 0, SHOPMID = 1, SHOPRIGHT = 2;
	public int shopSelect = SHOPMID;
	public Store store;
	public Player player;
	public int shopState = FIRST;
	public ArrayList<RandomGoods> allGoods;
	/**
	 * gameDay runs from 1 to 40. changeStore turns a step to day 41 into the end of the run.
	 */
	public int gameDay = 1, minShop = 0, max_storage, max_tea;
	/**
	 * max_returned and returned are long because they are derived from the player's gold and debt.
	 */
	public long max_returned;
	public long returned;
	/**
	 * Digit buffers for the number boxes. After every edit each one is parsed into realShop,
	 * realSell, returned, buy_storage or buy_tea and clamped to its cap.
	 */
	public String buyNumString, sellNumString, buy_storage_string, buy_tea_string, returnedString;
	/**
	 * menu_select is the left-menu entry (0 to 5) and picks which SHOPINGMENU dialog is drawn.
	 * store_select is the market being chosen (0 to 3), and 4 means the cancel button of the
	 * market dialog.
	 */
	public int state, pass_state, menu_select, sellState, store_select;
	/**
	 * alaph sweeps down and up in steps of 5 and sets the pulse of the panel highlight and of the
	 * light at the bottom. alph sweeps between 180 and 250 in steps of 10 and sets the alpha of
	 * the input-box frame.
	 */
	public int alaph = 250, alaph2 = 250, a_loopm = -5;
	public int alph = 210, a_loop = -10, a_time;
	public final int paintSize = 19;
	public final int SHURU = 0, LEFTDO = 1, RIGHTDO = 2, MM = 3;
	/**
	 * Values of pass_state: the result screen and the name-entry screen that follows it.
	 */
	public final int PASS = 0, ENTERNAME = 1;
	/**
	 * Values of sellState, chosen by canShop: whether today's store lists the held item.
	 */
	public final int CANMAI = 0, CANTMAI = 1;
	// 输入名字界面的三个按钮区域
	public int[][] XXYY1 = { { 207, 322, 117, 27 }, { 366, 322, 117, 27 }, { 500, 322, 117, 27 } };
	// 各个可点击区域：x, y, 宽, 高
	public int[][] XXYY = { { 340, 380, 120, 60 }, { 20, 40, 185, 85 }, { 20, 125, 185, 70 }, { 20, 195, 185, 65 },
			{ 20, 260, 185, 75 }, { 20, 335, 185, 65 }, { 20, 400, 185, 70 }, { 398, 108, 164, 116 },
			{ 235, 105, 160, 116 }, { 215, 216, 167, 124 }, { 428, 226, 158, 132 }, { 380, 280, 60, 80 },
			{ 229, 151, 221, 33 }, { 229, 184, 221, 33 }, { 229, 217, 221, 33 }, { 229, 250, 221, 33 },
			{ 229, 283, 221, 33 }, { 229, 316, 221, 33 }, { 229, 349, 221, 33 }, { 229, 382, 221, 33 },
			{ 440, 151, 300, 33 }, { 440, 184, 300, 33 }, { 440, 217, 300, 33 }, { 440, 250, 300, 33 },
			{ 440, 283, 300, 33 }, { 440, 316, 300, 33 }, { 440, 349, 300, 33 }, { 440, 382, 300, 33 },
			{ 332, 235, 223, 28 }, { 300, 413, 95, 37 }, { 407, 413, 95, 37 }, { 514, 413, 95, 37 },
			{ 302, 322, 91, 27 }, { 408, 322, 91, 27 }, { 193, 313, 75, 40 }, { 279, 313, 75, 40 },
			{ 365, 313, 75, 40 }, { 451, 313, 75, 40 }, { 537, 313, 75, 40 }, { 193, 363, 75, 40 },
			{ 279, 363, 75, 40 }, { 365, 363, 75, 40 }, { 451, 363, 75, 40 }, { 537, 363, 75, 40 },
			{ 193, 413, 95, 37 }, { 237, 322, 117, 27 }, { 369, 322, 91, 27 }, { 475, 322, 91, 27 } };
	/**
	 * Day of the last non-zero repayment. ranHasEvent counts the days since then to schedule the
	 * debt-collection events.
	 */
	public int pre_returned;
	public int anjianX = 193, anjianY = 316;
	/**
	 * canSell holds canShop's result. select marks that the current press hit a control, and
	 * digitInput marks a keypad digit waiting for release.
	 */
	public boolean canSell, select, digitInput, keypadPressed;

	/**
	 * Focus inside a dialog: 0 the number box, 1 the confirm button, 2 the cancel button, 3 the
	 * clear button. Two-button dialogs use 1 and 2 for yes and no, and name entry uses 3 for the
	 * letter grid and 1 for the button row.
	 */
	public int do_loop;
	/**
	 * left_select, right_select and mm are 0/1 highlight flags for the three dialog buttons. draw
	 * adds them to indices into k_im and buttons, so a 1 selects the highlighted image.
	 */
	public int left_select, right_select, mm;
	public Random random;
	/**
	 * Event index from 0 to 7, chosen by ranHasEvent. It picks both the effect in ranEvent and the
	 * picture and text in draw.
	 */
	public int eventNum;
	/**
	 * changeStore_b defers changeAll to the next GAMEIN tick in logic, and changeStore_t is the
	 * counter that logic checks and resets.
	 */
	public boolean changeStore_b;
	public int changeStore_t;
	/**
	 * shichangLight_loop steps once every 2 ticks through 0 to 15, but draw shows only frames 0 to
	 * 3, so the market light is visible for 8 of every 32 ticks. changeX grows to 20 and widens
	 * the reveal strips of the event screen.
	 */
	public int shichangLightTime, shichangLight_loop, changeX;
	/**
	 * Row and column of the focused letter in GameDate.name_english.
	 */
	public int select_i, select_j;
	/**
	 * Counts typed into the tea and storage dialogs, each clamped to max_tea or max_storage.
	 */
	public int buy_tea, buy_storage;
	public Paint p_select;
	/**
	 * Saves the run after initFirst and after each changeAll. loadGameDate restores through it.
	 */
	public SaveDate saveDate;
	/**
	 * gc.file must already hold the sound flags, because they are read here before init loads the
	 * bitmaps and starts a game.
	 */
	public GameView(Context _context, GameCanvas _gameCanvas) {
		p_select = new Paint();
		gc = _gameCanvas;
		context = _context;
		// 声明画笔
		p = new Paint();
		p_right = new Paint();
		p_num = new Paint();
		p_center = new Paint();
		p_ap = new Paint();
		p_baoguan = new Paint();
		// 画笔属性设置
		p_right.setColor(GameDate.colorHealth);
		p_right.setTextSize(19);
		p_right.setTextAlign(Paint.Align.LEFT);
		p_center.setTextAlign(Paint.Align.CENTER);
		p_center.setColor(GameDate.colorGoods);
		p_center.setTextSize(19);
		//计算排行
		savePaihang = new SavePaiHang();
		// soundPo is created before init, and gc.file slots 0 and 1 become back_music and
		// game_music.
		soundPo = new SoundPo(this);
		back_music = gc.file.Read(0);
		game_music = gc.file.Read(1);
		init();
	}
	
	/**
	 * Loads every bitmap and resets the run to day 1. Unlike initFirst it neither calls
	 * store.initNumAll nor saves, so it sets up a fresh view without touching the saved game.
	 */
	public void init() {
		heikuang = DpcBitMap.readBitMap(context, R.drawable.heikuang);
		kuang_shuru = DpcBitMap.readBitMap(context, R.drawable.kuang_shuru);
		background = DpcBitMap.readBitMap(context, R.drawable.background);
		store = new Store(context,this);
		player = new Player(context,this);
		random = new Random();
		saveDate = new SaveDate();
		//玩家数字输入
		buyNumString = "0";
		sellNumString = "0";
		buy_tea_string= "0";
		buy_storage_string = "0";
		returnedString = "0";
		//商店背景和相关图片
		shopBack = DpcBitMap.readBitMap(context, R.drawable.shop_back);
		voice_img = DpcBitMap.readBitMap(context, R.drawable.voice);
		baoxiang = DpcBitMap.readBitMap(context, R.drawable.baoxiang);
		baoguan = DpcBitMap.readBitMap(context, R.drawable.baoguan);
		
		// Most image arrays here come in pairs: index 2*i is the plain picture of item i and 2*i+1
		// is its highlighted one, which is how draw uses them.
		shichang = new Bitmap[GameDate.shichang.length];
		for (int i = 0; i < shichang.length; i++) {
			shichang[i] = DpcBitMap.readBitMap(context,
					GameDate.shichang[i]);
		}
		//初始化道具图片
		shopsImg = new Bitmap[GameDate.nameImg.length];
		for (int i = 0; i < shopsImg.length; i++) {
			shopsImg[i] = DpcBitMap.readBitMap(context,
					GameDate.nameImg[i]);
		}
		//初始化左侧屋子主菜单图片
		leftMenu = new Bitmap[GameDate.leftMenu.length];
		for (int i = 0; i < leftMenu.length; i++) {
			leftMenu[i] = DpcBitMap.readBitMap(context,
					GameDate.leftMenu[i]);
		}
		//初始化左侧屋子商店图片
		leftHouse = new Bitmap[GameDate.leftHouse.length];
		for (int i = 0; i < leftHouse.length; i++) {
			leftHouse[i] = DpcBitMap.readBitMap(context,
					GameDate.leftHouse[i]);
		}
		//初始化市场选择图片
		shichangSelect = new Bitmap[GameDate.shichangSelect.length];
		for (int i = 0; i < shichangSelect.length; i++) {
			shichangSelect[i] = DpcBitMap.readBitMap(context,
					GameDate.shichangSelect[i]);
		}
		shichangSelectText = new Bitmap[GameDate.shichangSelectText.length];
		for(int i=0;i<shichangSelectText.length;i++){
			shichangSelectText[i] = DpcBitMap.readBitMap(context, GameDate.shichangSelectText[i]);
		}
		shichangBack = DpcBitMap.readBitMap(context,R.drawable.shichang_back);
		shichangquxiao = new Bitmap[2];
		shichangquxiao[0] = DpcBitMap.readBitMap(context, R.drawable.shichangquxiao_off);
		shichangquxiao[1] = DpcBitMap.readBitMap(context, R.drawable.shichangquxiao_on);
		//设置相关操作界面的背景图片
		doBack = DpcBitMap.readBitMap(context, R.drawable.do_back);
        game_over_back=DpcBitMap.readBitMap(context, R.drawable.game_over_back);
		buy_back = DpcBitMap.readBitMap(context, R.drawable.buy_back);
		title_gomai = DpcBitMap.readBitMap(context, R.drawable.title_gomai);
		title_maichu = DpcBitMap.readBitMap(context, R.drawable.title_maichu);
		suijiBack = DpcBitMap.readBitMap(context, R.drawable.suiji_back);
		title_gameover = DpcBitMap.readBitMap(context, R.drawable.title_gameover);
		queding = DpcBitMap.readBitMap(context, R.drawable.queding);
		//初始化操作界面上面字图片
		title = new Bitmap[GameDate.title.length];
		for (int i = 0; i < GameDate.title.length; i++) {
			title[i] = DpcBitMap.readBitMap(context,
					GameDate.title[i]);
		}
		doImgIcon = new Bitmap[GameDate.doImgIcon.length];
		for (int i = 0; i < GameDate.doImgIcon.length; i++) {
			doImgIcon[i] = DpcBitMap.readBitMap(context,
					GameDate.doImgIcon[i]);
		}
		//操作界面按钮
		buttons = new Bitmap[GameDate.buttons.length];
		for (int i = 0; i < GameDate.buttons.length; i++) {
			buttons[i] = DpcBitMap.readBitMap(context,
					GameDate.buttons[i]);
		}
		//事件图片
		suijiImg = new Bitmap[GameDate.suijiImg.length];
		for (int i = 0; i < GameDate.suijiImg.length; i++) {
			suijiImg[i] = DpcBitMap.readBitMap(context,
					GameDate.suijiImg[i]);
		}
		shichangLight = new Bitmap[GameDate.shichangLight.length];
		for (int i = 0; i < GameDate.shichangLight.length; i++) {
			shichangLight[i] = DpcBitMap.readBitMap(context,
					GameDate.shichangLight[i]);
		}
		youxiaGold = new Bitmap[GameDate.youxiaGold.length];
		for (int i = 0; i < GameDate.youxiaGold.length; i++) {
			youxiaGold[i] = DpcBitMap.readBitMap(context,
					GameDate.youxiaGold[i]);
		}
		
		baoguang_light = DpcBitMap.readBitMap(context,
				R.drawable.baoguang_light);
		// The same starting values as initFirst: day 1, nothing repaid, focus on the store panel,
		// player data from GameDate.playerDate and freshly rolled goods.
		pre_returned = 0;
		shopSelect = SHOPMID;
		gameDay = 1;
		player.initDateFirst(GameDate.playerDate[0], GameDate.playerDate[1],
				GameDate.playerDate[2], GameDate.playerDate[3]);
		store.ranGoods();
		menu_select = 0;
		
		// k_im holds keypad key and button pictures, k_num the digit labels, and k_nn the pressed
		// flags. k_nn has 12 zeroed slots: 0 to 9 for the digit keys and 10 for the max button.
		k_im = new Bitmap[GameDate.K_new.length];
		for(int i=0;i<k_im.length;i++){
			k_im[i] = DpcBitMap.readBitMap(context, GameDate.K_new[i]);
		}
		k_num =  new Bitmap[GameDate.K_num.length];
		for(int i=0;i<k_num.length;i++){
			k_num[i] = DpcBitMap.readBitMap(context, GameDate.K_num[i]);
		}
		k_nn = new int[12];
		im_k = DpcBitMap.readBitMap(context,
				R.drawable.k);
	}
	
	
	/**
	 * Starts a new run: day 1, starting player data, new goods, reset store counts and focus on
	 * the store panel. It saves at once, so a continued game also starts from this point. It is
	 * called when a market is confirmed on FIRST and when restarting from the pass or game-over
	 * screens.
	 */
	public void initFirst() {
		pre_returned = 0;
		shopSelect = SHOPMID;
		gameDay = 1;
		player.initDateFirst(GameDate.playerDate[0], GameDate.playerDate[1],
				GameDate.playerDate[2], GameDate.playerDate[3]);
		store.ranGoods();
		store.initNumAll();
		menu_select = 0;
		saveDate.SaveGame(this);
	}

	/**
	 * Plays sound 5 on each focus move, but only when game_music is on.
	 */
	public void yidongGuangbiaoSound() {
		if (game_music) {
			soundPo.Sound(5);
		}
	}


	
	/**
	 * Paints in a fixed order: background, left houses and menu, market, store and player panels,
	 * the highlight of the focused panel, the dialog for shopState, and last the overlay for
	 * state. A later layer covers an earlier one.
	 */
	public void draw(Canvas g) {
		p_select.setAlpha(alph);
		g.drawBitmap(background, 0, 0, null);
		// 画商店背景
		g.drawBitmap(shopBack, 163, 0, null);
		g.drawBitmap(baoguan, 168, 414, null);
		// The alpha of the bottom light follows alaph only while alaph is 200 or less, so above
		// that the light keeps its last value.
		if (alaph <= 200) {
			p_baoguan.setAlpha(alaph);
		}
		g.drawBitmap(baoguang_light, 168, 414, p_baoguan);

		// 画左侧屋子和主菜单
		for (int i = 0; i < GameDate.leftHouseDate.length; i++) {
			g.drawBitmap(leftHouse[i*2],
					GameDate.leftHouseDate[i][0], GameDate.leftHouseDate[i][1],
					null);
		}
		for (int i = 0; i < GameDate.leftHouseDate.length; i++) {
			g.drawBitmap(leftMenu[i*2], 106,
					i * 65 + 81, null);
		}
		// 画市场
		g.drawBitmap(shichang[show_store_select*2], 237, 20, null);
		// The loop counter reaches 15, but only frames 0 to 3 exist, so the light is drawn for 4
		// of the 16 steps.
		if(shichangLight_loop<4){
			g.drawBitmap(shichangLight[shichangLight_loop], 237, 20, null);
		}
		g.drawBitmap(shichang[show_store_select*2+1], 237 + 168 + 17, 20 + 5, null);
		// 画商店背包里的货物和名字价格
		p.setTextSize(19);
		store.draw(g);
		player.draw(g);
		// 第xx天
		p.setColor(GameDate.colorTitle);
		p_num.setTextSize(19);
		p_num.setColor(GameDate.colorGoods);
		p_num.setTextAlign(Paint.Align.RIGHT);
		g.drawText("第          天", 270, 432, p);
		// The day counter is right-aligned at x 335, so "12/40" and "5/40" end at the same place.
		g.drawText(gameDay + "/40", 335, 432, p_num);
		
		
		//画声音
		g.drawBitmap(voice_img, 163+65, 413, null);
		//画宝箱
		g.drawBitmap(baoxiang, 666 +26, 370 + 30, null);
		//画右下角的金币
		g.drawBitmap(youxiaGold[0], 666 +26, 370 + 30, p_baoguan);
		g.drawBitmap(youxiaGold[1], 666 +26, 370 + 30, p_baoguan);
		g.drawBitmap(youxiaGold[2], 666 +46, 370 + 30, p_baoguan);

		// Highlight for the panel with focus. On the left, p_ap makes the house picture pulse with
		// alaph.
		switch (shopSelect) {
		case SHOPLEFT:
			p_ap.setAlpha(alaph);
			g.drawBitmap(leftHouse[menu_select*2],
					GameDate.leftHouseDate[menu_select][0],
					GameDate.leftHouseDate[menu_select][1], null);
			g.drawBitmap(leftHouse[menu_select*2+1],
					GameDate.leftHouseDate[menu_select][0],
					GameDate.leftHouseDate[menu_select][1], p_ap);
			g.drawBitmap(leftMenu[menu_select*2+1], 106,
					menu_select * 65 + 81, null);
			break;
		case SHOPMID:
			store.drawSelect(g);
			break;
		case SHOPRIGHT:
			player.drawSelect(g);
			break;
		}
		
		// The open dialog drawn over the panels. SHOPINGSTOP has no case, so nothing extra is
		// drawn while no dialog is open.
		switch(shopState){
		case SHOPING:
			p.setColor(GameDate.colorGoods);
			//画背景
			g.drawBitmap(buy_back, 163+17, 57+58, null);
			//画买入的title
			g.drawBitmap(title_gomai, 350, 120, null);
			//画各种文字
			p.setTextSize(20);
			// The price and picture come from store.allGoods[store.wGoods], the store entry that
			// had focus when the dialog opened.
			g.drawText("市场现价" + store.allGoods[store.wGoods].nowGold + "元",
					333, 120+80,p);
			g.drawText("输入购买数量(按数字0~9)", 333, 120+105, p);
			p.setTextSize(19);
			//黑框
			g.drawBitmap(heikuang, 332, 235, null);
			// Shows the clamped realShop, not buyNumString, so an empty buffer shows 0.
			g.drawText(realShop+"", 440, 256-1, p_center);
			// The frame around the number box appears only while the box has focus, and it pulses
			// through p_select.
			if(do_loop==0){
				g.drawBitmap(kuang_shuru, 332,
						235, p_select);
			}
			//货物照片
			g.drawBitmap(shopsImg[store.allGoods[store.wGoods].goodNum], 163 + 93, 57 + 143, p);
			//货物名字
			g.drawText(store.allGoods[store.wGoods].name, 163 + 107, 57 + 205, p_center);
			//最大可购买数量
			g.drawText("最大可购买数量:" + maxShop , 332, 120+165, p_right);
			
			//画数字键盘
			g.drawBitmap(k_im[k_nn[0]],193, 313, null);
			// Each digit key shows k_im[0] normally and k_im[1] while its k_nn flag is 1 during a
			// touch.
			g.drawBitmap(k_im[k_nn[1]],279, 313, null);
			g.drawBitmap(k_im[k_nn[2]],365, 313, null);
			g.drawBitmap(k_im[k_nn[3]],451, 313, null);
			g.drawBitmap(k_im[k_nn[4]],537, 313, null);
			g.drawBitmap(k_im[k_nn[5]],193, 363, null);
			g.drawBitmap(k_im[k_nn[6]],279, 363, null);
			g.drawBitmap(k_im[k_nn[7]],365, 363, null);
			g.drawBitmap(k_im[k_nn[8]],451, 363, null);
			g.drawBitmap(k_im[k_nn[9]],537, 363, null);
			// Bottom row: each button draws a background k_im[flag+2] and a label k_im[flag+base].
			// The max label uses base 6 and clear uses 10 with mm. The confirm label here uses 4,
			// and the repay, tea and sell dialogs use 16, 18 and 14. Cancel uses 8 with
			// right_select.
			g.drawBitmap(k_im[k_nn[10]+2],193, 413, null);
			g.drawBitmap(k_im[k_nn[10]+6],193+28, 413+11, null);
			g.drawBitmap(k_im[mm+2],193+107, 413, null);
			g.drawBitmap(k_im[mm+10],193+107+28, 413+11, null);
			g.drawBitmap(k_im[left_select+2],193+107*2, 413, null);
			g.drawBitmap(k_im[left_select+4],193+107*2+28, 413+11, null);
			g.drawBitmap(k_im[right_select+2],193+107*3, 413, null);
			g.drawBitmap(k_im[right_select+8],193+107*3+28, 413+11, null);
			
			// Digit labels sit in pairs, so key i uses k_num[2*i] normally and k_num[2*i+1] when
			// pressed. For example, key 3 with k_nn[3] = 1 draws k_num[7].
			g.drawBitmap(k_num[k_nn[0]+0], 225, 322, null);
			g.drawBitmap(k_num[k_nn[1]+2], 225+86*1, 322, null);
			g.drawBitmap(k_num[k_nn[2]+4], 225+86*2, 322, null);
			g.drawBitmap(k_num[k_nn[3]+6], 225+86*3, 322, null);
			g.drawBitmap(k_num[k_nn[4]+8], 225+86*4, 322, null);
			g.drawBitmap(k_num[k_nn[5]+10], 225, 322+50, null);
			g.drawBitmap(k_num[k_nn[6]+12], 225+86*1, 322+50, null);
			g.drawBitmap(k_num[k_nn[7]+14], 225+86*2, 322+50, null);
			g.drawBitmap(k_num[k_nn[8]+16], 225+86*3, 322+50, null);
			g.drawBitmap(k_num[k_nn[9]+18], 225+86*4, 322+50, null);
			break;
		case SHOPINGMENU:
			p.setColor(GameDate.colorGoods);
			// One dialog for each left-menu entry: 0 market choice, 1 repayment, 2 storage, 3 tea,
			// 4 restart confirm, 5 back-to-menu confirm.
			switch(menu_select){
			case 0:
				//画市场背景
				g.drawBitmap(shichangBack, 161, 57, null);
				
				// All four markets are drawn plain first, then the one chosen is drawn again
				// highlighted on top.
				for(int i=0;i<GameDate.shichangSelectDate.length;i++){
					g.drawBitmap(shichangSelect[i*2], GameDate.shichangSelectDate[i][0], GameDate.shichangSelectDate[i][1], null);
					g.drawBitmap(shichangSelectText[i*2], GameDate.shichangSelectTextDate[i][0], GameDate.shichangSelectTextDate[i][1], null);
				}
				g.drawBitmap(shichangquxiao[0], 163+194, 57+220, null);
				
				// store_select 4 means the cancel button has focus, so the cancel picture is
				// highlighted instead of a market.
				if(store_select!=4){
					g.drawBitmap(shichangSelect[store_select*2+1], GameDate.shichangSelectDate[store_select][0], GameDate.shichangSelectDate[store_select][1], null);
					g.drawBitmap(shichangSelectText[store_select*2+1], GameDate.shichangSelectTextDate[store_select][0], GameDate.shichangSelectTextDate[store_select][1], null);
				}else{
					g.drawBitmap(shichangquxiao[1], 163+194, 57+220, null);
				}
				break;
			case 1:
				//画背景
				g.drawBitmap(doBack,163 + 17, 57 + 58, null);
				//画title
				g.drawBitmap(title[0],350, 120, null);
				//画小图标
				g.drawBitmap(doImgIcon[0], 163 + 60, 57 + 123, null);
				//画文字
				p.setTextSize(20);
				g.drawText("输入归还金额(按数字键0~9)", 333, 120+95, p);
				p.setTextSize(19);
				//黑框
				g.drawBitmap(heikuang, 332, 235, null);
				// returned is drawn as typed and is kept at or below max_returned.
				g.drawText(returned+"", 440, 256, p_center);
				if(do_loop==0){
					g.drawBitmap(kuang_shuru, 332,
							235, p_select);
				}
				g.drawText("最大可归还金额："+max_returned, 332, 120+165, p_right);
				//画数字键盘
				g.drawBitmap(k_im[k_nn[0]],193, 313, null);
				g.drawBitmap(k_im[k_nn[1]],279, 313, null);
				g.drawBitmap(k_im[k_nn[2]],365, 313, null);
				g.drawBitmap(k_im[k_nn[3]],451, 313, null);
				g.drawBitmap(k_im[k_nn[4]],537, 313, null);
				g.drawBitmap(k_im[k_nn[5]],193, 363, null);
				g.drawBitmap(k_im[k_nn[6]],279, 363, null);
				g.drawBitmap(k_im[k_nn[7]],365, 363, null);
				g.drawBitmap(k_im[k_nn[8]],451, 363, null);
				g.drawBitmap(k_im[k_nn[9]],537, 363, null);
				g.drawBitmap(k_im[k_nn[10]+2],193, 413, null);
				g.drawBitmap(k_im[k_nn[10]+6],193+28, 413+11, null);
				g.drawBitmap(k_im[mm+2],193+107, 413, null);
				g.drawBitmap(k_im[mm+10],193+107+28, 413+11, null);
				g.drawBitmap(k_im[left_select+2],193+107*2, 413, null);
				// The repayment dialog uses confirm label base 16 instead of 4, which gives it its
				// own confirm caption image.
				g.drawBitmap(k_im[left_select+16],193+107*2+28, 413+11, null);
				g.drawBitmap(k_im[right_select+2],193+107*3, 413, null);
				g.drawBitmap(k_im[right_select+8],193+107*3+28, 413+11, null);
				
				g.drawText("元", 560, 254, p);
				
				g.drawBitmap(k_num[k_nn[0]+0], 225, 322, null);
				g.drawBitmap(k_num[k_nn[1]+2], 225+86, 322, null);
				g.drawBitmap(k_num[k_nn[2]+4], 225+86*2, 322, null);
				g.drawBitmap(k_num[k_nn[3]+6], 225+86*3, 322, null);
				g.drawBitmap(k_num[k_nn[4]+8], 225+86*4, 322, null);
				g.drawBitmap(k_num[k_nn[5]+10], 225, 322+50, null);
				g.drawBitmap(k_num[k_nn[6]+12], 225+86, 322+50, null);
				g.drawBitmap(k_num[k_nn[7]+14], 225+86*2, 322+50, null);
				g.drawBitmap(k_num[k_nn[8]+16], 225+86*3, 322+50, null);
				g.drawBitmap(k_num[k_nn[9]+18], 225+86*4, 322+50, null);
				break;
			case 2:
				//画背景
				g.drawBitmap(doBack, 163+17, 57+58, null);
				//画title
				g.drawBitmap(title[1],350, 120, null);
				//画小图标
				g.drawBitmap(doImgIcon[1], 163 + 50, 57 + 123, null);
				//画文字
				p.setTextSize(20);
				g.drawText("每个仓库价格5000元", 320, 120+80, p);
				g.drawText("输入购买仓库数量(按数字键0~9)", 320, 120+105, p);
				p.setTextSize(19);
				//黑框
				g.drawBitmap(heikuang, 322, 235, null);
				g.drawText(buy_storage+"", 430, 256, p_center);
				if(do_loop==0){
					g.drawBitmap(kuang_shuru, 322,
							235, p_select);
				}
				g.drawText("最大可购买仓库个数："+max_storage, 322, 120+165, p_right);

				//画数字键盘
				g.drawBitmap(k_im[k_nn[0]],193, 313, null);
				g.drawBitmap(k_im[k_nn[1]],279, 313, null);
				g.drawBitmap(k_im[k_nn[2]],365, 313, null);
				g.drawBitmap(k_im[k_nn[3]],451, 313, null);
				g.drawBitmap(k_im[k_nn[4]],537, 313, null);
				g.drawBitmap(k_im[k_nn[5]],193, 363, null);
				g.drawBitmap(k_im[k_nn[6]],279, 363, null);
				g.drawBitmap(k_im[k_nn[7]],365, 363, null);
				g.drawBitmap(k_im[k_nn[8]],451, 363, null);
				g.drawBitmap(k_im[k_nn[9]],537, 363, null);
				g.drawBitmap(k_im[k_nn[10]+2],193, 413, null);
				g.drawBitmap(k_im[k_nn[10]+6],193+28, 413+11, null);
				g.drawBitmap(k_im[mm+2],193+107, 413, null);
				g.drawBitmap(k_im[mm+10],193+107+28, 413+11, null);
				g.drawBitmap(k_im[left_select+2],193+107*2, 413, null);
				g.drawBitmap(k_im[left_select+4],193+107*2+28, 413+11, null);
				g.drawBitmap(k_im[right_select+2],193+107*3, 413, null);
				g.drawBitmap(k_im[right_select+8],193+107*3+28, 413+11, null);
				
				g.drawBitmap(k_num[k_nn[0]+0], 225, 322, null);
				g.drawBitmap(k_num[k_nn[1]+2], 225+86, 322, null);
				g.drawBitmap(k_num[k_nn[2]+4], 225+86*2, 322, null);
				g.drawBitmap(k_num[k_nn[3]+6], 225+86*3, 322, null);
				g.drawBitmap(k_num[k_nn[4]+8], 225+86*4, 322, null);
				g.drawBitmap(k_num[k_nn[5]+10], 225, 322+50, null);
				g.drawBitmap(k_num[k_nn[6]+12], 225+86, 322+50, null);
				g.drawBitmap(k_num[k_nn[7]+14], 225+86*2, 322+50, null);
				g.drawBitmap(k_num[k_nn[8]+16], 225+86*3, 322+50, null);
				g.drawBitmap(k_num[k_nn[9]+18], 225+86*4, 322+50, null);
				break;
			case 3:
				//画背景
				g.drawBitmap(doBack, 163+17, 57+58, null);
				//画title
				g.drawBitmap(title[2],350, 120, null);
				//画小图标
				g.drawBitmap(doImgIcon[2], 163 + 60, 57 + 123, null);
				//画文字
				p.setTextSize(20);
				g.drawText("每碗茶价格500元，恢复1点", 333, 120+58, p);
				g.drawText("体力。", 333, 120+80, p);
				g.drawText("输入喝茶数量(按数字键0~9)", 333, 120+105, p);
				p.setTextSize(19);
				//黑框
				g.drawBitmap(heikuang, 332, 235, null);
				g.drawText(buy_tea+"", 440, 256, p_center);
				if(do_loop==0){
					g.drawBitmap(kuang_shuru, 332,
							235, p_select);
				}
				g.drawText("最大可喝茶数："+max_tea, 332, 120+165, p_right);
				//画数字键盘
				g.drawBitmap(k_im[k_nn[0]],193, 313, null);
				g.drawBitmap(k_im[k_nn[1]],279, 313, null);
				g.drawBitmap(k_im[k_nn[2]],365, 313, null);
				g.drawBitmap(k_im[k_nn[3]],451, 313, null);
				g.drawBitmap(k_im[k_nn[4]],537, 313, null);
				g.drawBitmap(k_im[k_nn[5]],193, 363, null);
				g.drawBitmap(k_im[k_nn[6]],279, 363, null);
				g.drawBitmap(k_im[k_nn[7]],365, 363, null);
				g.drawBitmap(k_im[k_nn[8]],451, 363, null);
				g.drawBitmap(k_im[k_nn[9]],537, 363, null);
				g.drawBitmap(k_im[k_nn[10]+2],193, 413, null);
				g.drawBitmap(k_im[k_nn[10]+6],193+28, 413+11, null);
				g.drawBitmap(k_im[mm+2],193+107, 413, null);
				g.drawBitmap(k_im[mm+10],193+107+28, 413+11, null);
				g.drawBitmap(k_im[left_select+2],193+107*2, 413, null);
				g.drawBitmap(k_im[left_select+18],193+107*2+28, 413+11, null);
				g.drawBitmap(k_im[right_select+2],193+107*3, 413, null);
				g.drawBitmap(k_im[right_select+8],193+107*3+28, 413+11, null);
				
				g.drawText("碗", 560, 254, p);
				g.drawBitmap(k_num[k_nn[0]+0], 225, 322, null);
				g.drawBitmap(k_num[k_nn[1]+2], 225+86, 322, null);
				g.drawBitmap(k_num[k_nn[2]+4], 225+86*2, 322, null);
				g.drawBitmap(k_num[k_nn[3]+6], 225+86*3, 322, null);
				g.drawBitmap(k_num[k_nn[4]+8], 225+86*4, 322, null);
				g.drawBitmap(k_num[k_nn[5]+10], 225, 322+50, null);
				g.drawBitmap(k_num[k_nn[6]+12], 225+86, 322+50, null);
				g.drawBitmap(k_num[k_nn[7]+14], 225+86*2, 322+50, null);
				g.drawBitmap(k_num[k_nn[8]+16], 225+86*3, 322+50, null);
				g.drawBitmap(k_num[k_nn[9]+18], 225+86*4, 322+50, null);
				break;
			// Yes/no dialogs: buttons[left_select] is the yes background and
			// buttons[left_select+22] its label, and the no button uses right_select with label
			// offset 4.
			case 4:
				g.drawBitmap(game_over_back, 180, 115, null);
				g.drawBitmap(title[3],350, 120, null);
				
				p.setTextSize(19);
				g.drawText("你确定要重新开始游戏？",300, 230, p);
				p.setTextSize(19);
				g.drawBitmap(buttons[left_select], 302, 322, null);
				g.drawBitmap(buttons[left_select+22], 302, 322, null);
				
				g.drawBitmap(buttons[right_select], 408, 322, null);
				g.drawBitmap(buttons[right_select+4], 408, 322, null);
				break;
			case 5:
				g.drawBitmap(game_over_back, 180, 115, null);
				g.drawBitmap(title[4],350, 120, null);
				p.setTextSize(19);
				g.drawText("你确定要返回主界面？",310, 230, p);
				
				p.setTextSize(19);
				g.drawBitmap(buttons[left_select], 302, 322, null);
				g.drawBitmap(buttons[left_select+22], 302, 322, null);
				
				g.drawBitmap(buttons[right_select], 408, 322, null);
				g.drawBitmap(buttons[right_select+4], 408, 322, null);
				break;
			}
			break;
		case SELLING:
			// CANMAI shows the number dialog. CANTMAI shows a notice with one confirm button,
			// because today's store does not list the held item.
			switch(sellState){
			case CANMAI:
				p.setColor(GameDate.colorGoods);
				//画背景
				g.drawBitmap(buy_back, 163+17, 57+58, null);
				//画title
				g.drawBitmap(title_maichu, 350, 120, null);
				//画文字
				p.setTextSize(20);
				// Each read of goodsList.get(player.wPlayer) is guarded by a size check, since
				// sell can leave the list empty.
				if(player.goodsList.size()>0){
					g.drawText("市场现价" + 
							player.goodsList.get(player.wPlayer).nowGold+ "元",
							333, 120+58,p);
				}
				if(player.goodsList.size()>0){
					g.drawText("成本价" + 
							player.goodsList.get(player.wPlayer).cost + 
							"元所持有个数：" + player.goodsList.get(player.wPlayer).num_all, 333, 120+80,p);
				}
				g.drawText("输入卖出数量(按数字键0~9)",  333, 120+105,p);
				p.setTextSize(19);
				//黑框
				g.drawBitmap(heikuang, 332, 235, null);
				// Starts as the full held count, which is copied in when the dialog opens.
				g.drawText(realSell+"",  440, 256-1, p_center);
				if(do_loop==0){
					g.drawBitmap(kuang_shuru, 332,
							235, p_select);
				}
				if(player.goodsList.size()>0){
					g.drawBitmap(shopsImg[player.goodsList.get(player.wPlayer).goodNum], 163+92, 57+143, p);
				}
				if(player.goodsList.size()>0){
					g.drawText(player.goodsList.get(player.wPlayer).name, 163+106, 57+205, p_center);
				}
				// The cap set by maxSellGold is the held count of the selected item.
				g.drawText("最大可卖出数量：" + maxSell, 332, 285, p_right);
				
				//画数字键盘
				g.drawBitmap(k_im[k_nn[0]],193, 313, null);
				g.drawBitmap(k_im[k_nn[1]],279, 313, null);
				g.drawBitmap(k_im[k_nn[2]],365, 313, null);
				g.drawBitmap(k_im[k_nn[3]],451, 313, null);
				g.drawBitmap(k_im[k_nn[4]],537, 313, null);
				g.drawBitmap(k_im[k_nn[5]],193, 363, null);
				g.drawBitmap(k_im[k_nn[6]],279, 363, null);
				g.drawBitmap(k_im[k_nn[7]],365, 363, null);
				g.drawBitmap(k_im[k_nn[8]],451, 363, null);
				g.drawBitmap(k_im[k_nn[9]],537, 363, null);
				g.drawBitmap(k_im[k_nn[10]+2],193, 413, null);
				g.drawBitmap(k_im[k_nn[10]+6],193+28, 413+11, null);
				g.drawBitmap(k_im[mm+2],193+107, 413, null);
				g.drawBitmap(k_im[mm+10],193+107+28, 413+11, null);
				g.drawBitmap(k_im[left_select+2],193+107*2, 413, null);
				g.drawBitmap(k_im[left_select+14],193+107*2+28, 413+11, null);
				g.drawBitmap(k_im[right_select+2],193+107*3, 413, null);
				g.drawBitmap(k_im[right_select+8],193+107*3+28, 413+11, null);
				
				g.drawBitmap(k_num[k_nn[0]+0], 225, 322, null);
				g.drawBitmap(k_num[k_nn[1]+2], 225+86, 322, null);
				g.drawBitmap(k_num[k_nn[2]+4], 225+86*2, 322, null);
				g.drawBitmap(k_num[k_nn[3]+6], 225+86*3, 322, null);
				g.drawBitmap(k_num[k_nn[4]+8], 225+86*4, 322, null);
				g.drawBitmap(k_num[k_nn[5]+10], 225, 322+50, null);
				g.drawBitmap(k_num[k_nn[6]+12], 225+86, 322+50, null);
				g.drawBitmap(k_num[k_nn[7]+14], 225+86*2, 322+50, null);
				g.drawBitmap(k_num[k_nn[8]+16], 225+86*3, 322+50, null);
				g.drawBitmap(k_num[k_nn[9]+18], 225+86*4, 322+50, null);
				break;
			case CANTMAI:
				p.setColor(GameDate.colorGoods);
				g.drawBitmap(game_over_back, 180, 115, null);
				g.drawBitmap(title[4],350, 120, null);
				p.setTextSize(19);
				// The notice text for an item the store does not list today.
				g.drawText("今天市场不卖此商品",300, 230, p);
				p.setTextSize(19);
				g.drawBitmap(queding, 369, 322, null);
				
				break;
			}
			break;
		case FIRST:
			// FIRST draws the market grid without a cancel button. store_select is used as an
			// index here, so it must be 0 to 3 in this state.
			g.drawBitmap(shichangBack, 161, 57, null);
			for(int i=0;i<GameDate.shichangSelectDate.length;i++){
				g.drawBitmap(shichangSelect[i*2], GameDate.shichangSelectDate[i][0], GameDate.shichangSelectDate[i][1], null);
				g.drawBitmap(shichangSelectText[i*2], GameDate.shichangSelectTextDate[i][0], GameDate.shichangSelectTextDate[i][1], null);
			}
			g.drawBitmap(shichangSelect[store_select*2+1], GameDate.shichangSelectDate[store_select][0], GameDate.shichangSelectDate[store_select][1], null);
			g.drawBitmap(shichangSelectText[store_select*2+1], GameDate.shichangSelectTextDate[store_select][0], GameDate.shichangSelectTextDate[store_select][1], null);
			break;
		}
		// Overlays drawn after the shop layer, so they cover any dialog left open underneath.
		switch (state) {
		case GAMEOVER:
			p.setColor(GameDate.colorGoods);
			p.setTextSize(20);
			g.drawBitmap(game_over_back, 180, 115, null);
			g.drawBitmap(title_gameover, 350, 120, null);
			// The health shown is a fixed " 0", because logic clamps health to 0 before switching
			// to GAMEOVER.
			g.drawText("劳累过度，您的体力为    ,", 333 -43, 255 - 40, p);
			p.setColor(GameDate.colorHealth);
			g.drawText(" 0", 490, 255 - 40, p);
			p.setColor(GameDate.colorGoods);
			g.drawText("本次江湖谋生", 333 -43, 255, p);
			p.setColor(GameDate.colorHealth);
			p.setTextSize(40);
			g.drawText("失败 ", 333 + 77, 255, p);
			p.setColor(GameDate.colorGoods);
			p.setTextSize(20);
			g.drawText("了", 333 + 162, 255, p);
			p.setTextSize(19);
            // Left button: background image at offset 16 and label at offset 14. The right button
            // uses offsets 0 and 4, as in the yes/no dialogs.
            g.drawBitmap(buttons[left_select+16], 282, 322, null);
            g.drawBitmap(buttons[left_select+14], 282, 322, null);
            
            g.drawBitmap(buttons[right_select], 418, 322, null);
            g.drawBitmap(buttons[right_select+4], 418, 322, null);
			
			break;
		case GAMEPASS:
			switch(pass_state){
			case ENTERNAME:
				g.drawBitmap(game_over_back, 180, 115, null);
				g.drawBitmap(title_gameover, 350, 120, null);

				// Letters sit in 40-pixel cells with text baselines at y 180 + 40*row. touchLetter
				// uses a top of 140, so row 0 accepts touches from 140 to 180, the band above the
				// baseline where the glyphs are drawn.
				int size = 40;
				p_center.setTextSize(size);
				for(int i=0;i<GameDate.name_english.length;i++){
					for(int j=0;j<GameDate.name_english[i].length;j++){
						g.drawText(GameDate.name_english[i][j], 210 + j * size, 180+ i * size, p_center);
					}
				}
				// The focused letter is redrawn in the health colour only while focus is on the
				// grid (do_loop 3).
				if(do_loop==3){
					p_center.setColor(GameDate.colorHealth);
					g.drawText(GameDate.name_english[select_i][select_j],210 + select_j * size, 180 + select_i * size, p_center);
				}
				p_center.setColor(GameDate.colorGoods);
				g.drawBitmap(heikuang, 290, 280, null);
				p_center.setTextSize(20);
				// temp is created by jiSuanPaiMing, which runs before the pass screen opens, so it
				// holds this run's entry and its name.
				g.drawText(temp.name,290 + 111, 280+25, p_center);
				
				g.drawBitmap(buttons[mm+16], XXYY1[0][0], XXYY1[0][1], null);
				g.drawBitmap(buttons[mm+18], XXYY1[0][0], XXYY1[0][1], null);
				
				g.drawBitmap(buttons[left_select], XXYY1[1][0], XXYY1[1][1], null);
				g.drawBitmap(buttons[left_select+22], XXYY1[1][0], XXYY1[1][1], null);
				
				g.drawBitmap(buttons[right_select], XXYY1[2][0], XXYY1[2][1], null);
				g.drawBitmap(buttons[right_select+24], XXYY1[2][0]+23, XXYY1[2][1]+5, null);
				break;
			case PASS:
				p.setColor(GameDate.colorGoods);
				p.setTextSize(20);
				g.drawBitmap(game_over_back, 180, 115, null);
				g.drawBitmap(title_gameover, 350, 120, null);
				g.drawText("您在规定的时间内赚取了 ", 290, 215, p);
				
				// The suffixes move right by 10 pixels per digit of the number before them. For
				// example, a 6-digit gold value puts the suffix at x 355.
				String temp_Gold = player.nowGold+"";
				String temp_mingci = mingCi+"";
				g.drawText("元的财富",295+temp_Gold.length()*10, 235, p);
				g.drawText("目前江湖排行榜的第", 290, 255, p);
				g.drawText("位",470+temp_mingci.length()*10, 255, p);
				
				p.setColor(GameDate.colorHealth);
				g.drawText(player.nowGold+"", 290, 235, p);
				g.drawText(mingCi+"", 470, 255, p);
				p.setColor(GameDate.colorGoods);
				p.setTextSize(19);
				g.drawBitmap(buttons[left_select+16], 232, 322, null);
				g.drawBitmap(buttons[left_select+12], 232, 322, null);
				
				g.drawBitmap(buttons[mm+16], 355, 322, null);
				g.drawBitmap(buttons[mm+14], 355, 322, null);
				
				g.drawBitmap(buttons[right_select], 478, 322, null);
				g.drawBitmap(buttons[right_select+4], 478, 322, null);
				break;
			}
			break;
		case GAMEEVENT:
			// Reveal effect: 24 strips start every 20 pixels from x 161, each clipped to a width
			// of changeX. As logic grows changeX from 0 to 20 the strips widen until they meet and
			// the whole panel shows.
			for(int i=0;i<24;i++){
				// The full event panel is redrawn in every strip, and the clip limits each pass to
				// its strip.
				g.clipRect(161+i*20, 38, 161+i*20+changeX, 480);
				//画背景
				g.drawBitmap(suijiBack, 161, 0+38, null);
				g.drawBitmap(queding, 191+163, 360+38, null);
				// Events 2 and 3 are both gifts, and sendSuccess, set by send, picks the received
				// or storage-full picture and text.
				switch(eventNum){
				case 0:
					//图片
					g.drawBitmap(suijiImg[eventNum], 10+163, 12+38, null);
					//文字
					g.drawText("多日欠债不还，黑老大上门讨债拳脚相加致你轻伤，体", 180, 340, p);
					g.drawText("力减少5。", 180, 360, p);
					break;
				case 1:
					//图片
					g.drawBitmap(suijiImg[eventNum], 10+163, 12+38, null);
					//文字
					g.drawText("高利贷武力逼债，将你打成重伤，体力减少10 。", 180, 340, p);					
					break;
				case 2:
					if(sendSuccess){
						//图片
						g.drawBitmap(suijiImg[2], 10+163, 12+38, null);
						//文字
						g.drawText("江湖大善人送给你"+sendStorage+"件"+
						store.rGoods.totalGoods[sendGoodNum].name+
						"。", 180, 340, p);
					}else{
						//图片
						g.drawBitmap(suijiImg[3], 10+163, 12+38, null);
						//文字
						g.drawText("江湖大善人送给你"+sendStorage+"件"+
								store.rGoods.totalGoods[sendGoodNum].name+"，"+
								"可惜你的仓库满了，", 180, 340, p);
						g.drawText("无法收下。", 180, 360, p);
					}
					break;
				case 3:
					if(sendSuccess){
						//图片
						g.drawBitmap(suijiImg[2], 10+163, 12+38, null);
						//文字
						g.drawText("江湖大善人送给你"+sendStorage+"件"+
						store.rGoods.totalGoods[sendGoodNum].name+
						"。", 180, 340, p);
					}else{
						//图片
						g.drawBitmap(suijiImg[3], 10+163, 12+38, null);
						//文字
						g.drawText("江湖大善人送给你"+sendStorage+"件"+
								store.rGoods.totalGoods[sendGoodNum].name+"，"+
								"可惜你的仓库满了，", 180, 340, p);
						g.drawText("无法收下。", 180, 360, p);
					}
					break;
				case 4:
					//图片
					g.drawBitmap(suijiImg[eventNum], 10+163, 12+38, null);
					//文字
					g.drawText("路遇匪霸，你的财产损失"+Math.abs(changeGold)+"元。", 180, 340, p);
					break;
				case 5:
					//图片
					g.drawBitmap(suijiImg[eventNum], 10+163, 12+38, null);
					//文字
					g.drawText("少林寺门前有人乞讨，你施舍1000元。", 180, 340, p);
					break;
				case 6:
					//图片
					g.drawBitmap(suijiImg[eventNum], 10+163, 12+38, null);
					//文字
					g.drawText("骗子当道，你手上的货物全被偏光，损失惨重。", 180, 340, p);
					break;
				case 7:
					//图片
					g.drawBitmap(suijiImg[eventNum], 10+163, 12+38, null);
					//文字
					g.drawText("经高人指点，短时间内你的财富剧增"+Math.abs(changeGold)+"元。", 180, 340, p);
					break;
				}
				
				// restore drops this strip's clip, and save records the unclipped canvas, so the
				// next clipRect starts from the full area.
				g.restore();
				g.save();
			}
			break;
		case GAMEIN:
			break;
		}

	}

	/**
	 * Per-tick update. Only GAMEIN and GAMEEVENT change anything; the other states wait for input.
	 */
	public void logic() {

		switch (state) {
		case GAMEIN:
			// alph moves by 10 and turns at 180 and 250. Starting at 210 going down, it runs 200,
			// 190, 180, then climbs back.
			alph += a_loop;
			if (alph <= 180) {
				a_loop = 10;
			} else if (alph >= 250) {
				a_loop = -10;
			}
			// alaph moves by 5, turning up below 80 and down above 245. From its start of 250 it
			// first falls.
			alaph += a_loopm;
			if (alaph < 80) {
				a_loopm = 5;
			}
			if (alaph > 245) {
				a_loopm = -5;
			}
			// 光的出现和消失
			shichangLightTime++;
			// shichangLight_loop advances only on even ticks, so one 16-step cycle takes 32 ticks.
			if (shichangLightTime % 2 == 0) {
				shichangLight_loop++;
				if (shichangLight_loop > 15) {
					shichangLight_loop = 0;
				}
			}
			// Checked every tick, so health lost to an event or to the daily drop ends the run on
			// the next GAMEIN tick. Health is clamped to 0 for the screen, and the left (restart)
			// button gets focus.
			if (player.health <= 0) {
				player.health = 0;
				left_select = 1;
				right_select = 0;
				do_loop = 1;
				state = GAMEOVER;
				if (game_music) {
					soundPo.Sound(4);
				}
			}
			// changeStore_t is 0 when the flag is set, so after the increment it is already at
			// least 0 and changeAll runs on the first GAMEIN tick after the flag is set.
			if (changeStore_b) {
				changeStore_t++;
				if (changeStore_t >= 0) {
					changeStore_b = false;
					changeAll();
					changeStore_t = 0;
				}
			}
			break;
		case GAMEPASS:
			
			break;
		case GAMEOVER:
			
			break;
		case GAMECALL:

			break;
		case GAMEEVENT:
			// Grows by 2 per tick, so after 10 ticks it stops at 20. Input ignores the event's
			// confirm until it reaches 20.
			changeX += 2;
			if (changeX > 20) {
				changeX = 20;
			}
			break;
		}

	}

	/**
	 * Digit 0 to 9 of the last keypad press, read on release as touchDigit + 7.
	 */
	public int touchDigit;

	/**
	 * The buy cap is gold divided by the unit price, truncated, then limited by free storage.
	 * Example: 10,000 gold at price 300 gives 33, and 20 free storage lowers it to 20. With no
	 * gold the cap is 0, and with negative storage nothing changes.
	 */
	public void maxShopGold() {
		if (player.storage < 0)
			return;
		if (player.nowGold > 0) {
			maxShop = (int) (player.nowGold / store.allGoods[store.wGoods].nowGold);
			if (maxShop >= player.storage) {
				maxShop = player.storage;
			}
			realShop = 0;
		} else {
			realShop = 0;
			maxShop = 0;
		}
	}

	public void maxSellGold() {
		if (player.goodsList.isEmpty()) {
			return;
		}
		// The sell cap is the whole held count of the selected item. With an empty list the
		// previous values stay.
		maxSell = player.goodsList.get(player.wPlayer).num_all;
		realSell = maxShop;
	}
	
	/**
	 * Repayment cap is the smaller of gold and debt. Example: 3,000 gold against a 5,500 debt
	 * gives 3,000, and 8,000 gold against the same debt gives 5,500. The typed amount restarts at
	 * 0.
	 */
	public void maxReturned() {
		
		if (player.nowGold >= player.lendGold) {
			max_returned = player.lendGold;
			returned = 0;
		} else {
			max_returned = player.nowGold;
			returned = 0;
		}
	}
	
	/**
	 * The amount is taken from both gold and debt. Any repayment of 1 or more moves pre_returned
	 * to today, which restarts the day count ranHasEvent uses for the debt events.
	 */
	public void returned() {
		player.nowGold -= returned;
		player.lendGold -= returned;
		if (returned >= 1) {
			pre_returned = gameDay;
		}
	}

	/**
	 * Storage cap is the number of units gold can pay for, limited by GameDate.MAXSTORAGE minus
	 * storage already bought minus 100. With no storage bought yet that limit is MAXSTORAGE - 100.
	 */
	public void maxStorage() {
		max_storage = (int) (player.nowGold / GameDate.PROSTORAGE);
		if (max_storage >= GameDate.MAXSTORAGE - player.storage_Add - 100) {
			max_storage = GameDate.MAXSTORAGE - player.storage_Add - 100;
		}
		buy_storage = 0;
	}

	public void buyStorage() {
		// storage_Add and storage both grow by the count bought. buy_storage was capped by
		// maxStorage, which was computed from gold / 5000.
		player.nowGold -= buy_storage * GameDate.PROSTORAGE;
		player.storage_Add += buy_storage;
		player.storage += buy_storage;
		if (game_music) {
			soundPo.Sound(1);
		}
	}
	
	/**
	 * Tea cap is the number of bowls gold can pay for, limited by the health missing from 100.
	 * Example: at health 95 the cap is 5 however much gold there is.
	 */
	public void maxTea() {
		max_tea = (int) (player.nowGold / GameDate.PROTEA);
		if (max_tea >= 100 - player.health) {
			max_tea = 100 - player.health;
		}
		buy_tea = 0;
	}

	/**
	 * The cost is charged for the full count, then health rises by the count and is clamped to
	 * 100. Since maxTea limits the count to the missing health, the clamp only matters if health
	 * changed after the cap was computed.
	 */
	public void buyTea() {
		player.nowGold -= buy_tea*GameDate.PROTEA;
		if (player.health < 100) {
			player.health += buy_tea;
			if (player.health >= 100) {
				player.health = 100;
			}
		}
		if (game_music) {
			soundPo.Sound(7);
		}
	}
	/**
	 * realShop and realSell are the counts typed for buying and selling, and maxShop and maxSell
	 * are their caps.
	 */
	public int realShop, maxShop, maxSell, realSell;

	/**
	 * Key input by screen. Every number dialog follows the same pattern: digits append while the
	 * value is below its cap, DEL removes the last digit, and the buffer is parsed and clamped.
	 * DOWN moves focus to the buttons, LEFT and RIGHT move between them, UP returns to the box,
	 * and centre or Enter acts on the focused control.
	 */
	public void keyDown(int keyCode) {
		
		switch (state) {

		case GAMEIN:
			switch (shopState) {
			default:
				break;
			case SHOPINGSTOP:
				// Back or menu opens the back-to-menu confirm (menu_select 5) with the yes button
				// focused.
				if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
					do_loop = 1;
					left_select = 1;
					right_select = 0;
					menu_select = 5;
					shopState = SHOPINGMENU;
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && shopSelect > SHOPLEFT) {
					shopSelect--;
					yidongGuangbiaoSound();
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && shopSelect < SHOPRIGHT) {
					// Focus moves to the player panel only while some goods are held, so the right
					// panel never has focus with an empty list.
					if (shopSelect == SHOPMID) {
						if (!player.goodsList.isEmpty()) {
							shopSelect++;
							yidongGuangbiaoSound();
						}
					} else {
						shopSelect++;
						yidongGuangbiaoSound();
					}
				}
				switch (shopSelect) {
				case SHOPLEFT:
					if (keyCode == KeyEvent.KEYCODE_DPAD_UP && menu_select > 0) {
						menu_select--;
						yidongGuangbiaoSound();
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
							&& menu_select < GameDate.leftHouseDate.length - 1) {
						menu_select++;
						yidongGuangbiaoSound();
					}
					// Opening an entry: 0 opens the market dialog, 1 to 3 compute their cap, reset
					// their buffer and focus the number box, and 4 and 5 open yes/no dialogs with
					// yes focused.
					if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
						if (game_music) {
							soundPo.Sound(2);
						}
						switch (menu_select) {
						case 0:
							shopState = SHOPINGMENU;
							break;
						case 1:
							do_loop = 0;
							left_select = 0;
							right_select = 0;
							mm = 0;
							maxReturned();
							returnedString = "0";
							shopState = SHOPINGMENU;
							break;
						case 2:
							do_loop = 0;
							left_select = 0;
							right_select = 0;
							mm = 0;
							maxStorage();
							buy_storage_string = "0";
							shopState = SHOPINGMENU;
							break;
						case 3:
							do_loop = 0;
							left_select = 0;
							right_select = 0;
							mm = 0;
							maxTea();
							buy_tea_string = "0";
							shopState = SHOPINGMENU;
							break;
						case 4:
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							shopState = SHOPINGMENU;
							break;
						case 5:
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							shopState = SHOPINGMENU;
							break;
						}
					}
					break;
				case SHOPMID:
					// The store handles the key first, so Enter opens the buy dialog for the entry
					// that now has focus.
					store.onKeyDown(keyCode);
					if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
						do_loop = 0;
						left_select = 0;
						right_select = 0;
						mm = 0;
						maxShopGold();
						// The buffer starts empty, which the parse below turns into a realShop of
						// 0.
						buyNumString = "";
						shopState = SHOPING;
					}
					break;
				case SHOPRIGHT:
					player.onKeyDown(keyCode);
					if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
						if (!player.goodsList.isEmpty()) {
							do_loop = 0;
							left_select = 0;
							right_select = 0;
							maxSellGold();
							// The sell box is prefilled with the full held count, so confirming at
							// once sells everything. canShop then chooses between the sell dialog
							// and the notice.
							sellNumString = maxSell+"";
							realSell = maxSell;
							canShop();
							shopState = SELLING;
						} else {
							shopSelect = SHOPMID;
						}
					}
					break;
				}
				break;
			case SHOPING:
				if (do_loop == 0) {
					// Digits are ignored once the count reaches the cap. A value over the cap is
					// clamped, and the buffer is rewritten to the cap. Example: with maxShop 25,
					// typing 3 then 0 gives "30", which becomes 25 and "25".
					if (realShop < maxShop) {
						buyNumString = changeNum(keyCode,buyNumString);
					}
					if (keyCode == KeyEvent.KEYCODE_DEL
							&& buyNumString.length() > 0) {
						buyNumString = buyNumString.substring(0,
								buyNumString.length() - 1);
					}
					// Deleting the last digit leaves an empty buffer, which counts as 0.
					if (buyNumString.length() > 0) {
						realShop = Integer.parseInt(buyNumString);
						if (realShop >= maxShop) {
							realShop = maxShop;
							buyNumString = maxShop+"";
						}
					}else {
						realShop = 0;
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						yidongGuangbiaoSound();
						do_loop = 1;
						left_select = 1;
						right_select = 0;
					}

				} else if (do_loop == 1) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
						// Confirm buys and closes. Cancel (do_loop 2) only closes, and clear
						// (do_loop 3) empties the box and refocuses it.
						buy();
						shopState = SHOPINGSTOP;
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						yidongGuangbiaoSound();
						do_loop = 2;
						left_select = 0;
						right_select = 1;
						mm = 0;
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						yidongGuangbiaoSound();
						do_loop = 3;
						left_select = 0;
						right_select = 0;
						mm = 1;
					}
				} else if (do_loop == 2) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
						shopState = SHOPINGSTOP;
					}

					if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						yidongGuangbiaoSound();
						do_loop = 1;
						left_select = 1;
						right_select = 0;
						mm = 0;
					}
				} else if (do_loop == 3) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
						buyNumString = "0";
						realShop = 0;
						do_loop = 0;
						left_select = 0;
						right_select = 0;
						mm = 0;
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						yidongGuangbiaoSound();
						do_loop = 1;
						left_select = 1;
						right_select = 0;
						mm = 0;
					}
				}

				// UP returns focus to the number box from any button, after the branch above has
				// already handled the key.
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					yidongGuangbiaoSound();
					do_loop = 0;
					left_select = 0;
					right_select = 0;
					mm = 0;
				}
				break;
			case SHOPINGMENU:
				// Back or menu replaces any open left-menu dialog with the leave dialog. The market
				// selector's choice, cancel (4) included, is dropped.
				if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
					do_loop = 1;
					left_select = 1;
					right_select = 0;
					menu_select = 5;
					shopState = SHOPINGMENU;
					store_select = show_store_select;
				}
				switch (menu_select) {
				case 0:
					// Arrow keys move through the markets as a grid: 1 and 0 on top, 2, cancel (4)
					// and 3 below. UP goes 2→1 and 3→0, DOWN the reverse, and LEFT/RIGHT step
					// along the bottom row through 4.
					if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						yidongGuangbiaoSound();
						if (store_select == 2) {
							store_select = 1;
						}
						if (store_select == 3) {
							store_select = 0;
						}
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						yidongGuangbiaoSound();
						if (store_select == 1) {
							store_select = 2;
						}
						if (store_select == 0) {
							store_select = 3;
						}
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						yidongGuangbiaoSound();
						if (store_select == 0) {
							store_select = 1;
						} else if (store_select == 3) {
							store_select = 4;
						}else if(store_select == 4){
							store_select = 2;
						}
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						yidongGuangbiaoSound();
						if (store_select == 1) {
							store_select = 0;
						} else if (store_select == 2) {
							store_select = 4;
						}else if(store_select == 4){
							store_select = 3;
						}
					}
					// Choosing a market closes the dialog and advances one day through
					// changeStore.
					if(store_select!=4){
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							shopState = SHOPINGSTOP;
							changeStore();
						}
					}else{
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							shopState = SHOPINGSTOP;
							// The market choice (FIRST) has no cancel, so the selection goes back
							// to the current market.
							store_select = show_store_select;
						}
					}
					break;
				case 1:
					if (do_loop == 0) {
						// The same box handling as in the buy dialog, but against max_returned.
						if (returned < max_returned) {
							returnedString = changeNum(keyCode,returnedString);
						}
						if (keyCode == KeyEvent.KEYCODE_DEL
								&& returnedString.length() > 0) {
							returnedString = returnedString.substring(0,
									returnedString.length() - 1);
						}
						if (returnedString.length() > 0) {
							returned = Integer
									.parseInt(returnedString);
							if (returned >= max_returned) {
								returned = max_returned;
								returnedString = max_returned+"";
							}
						}else {
							returned = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
							do_loop = 1;
							left_select = 1;
							right_select = 0;
						}

					} else if (do_loop == 1) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							// Confirm applies the repayment and closes the dialog.
							returned();
							shopState = SHOPINGSTOP;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							do_loop = 2;
							left_select = 0;
							right_select = 1;
							mm = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							do_loop = 3;
							left_select = 0;
							right_select = 0;
							mm = 1;
						}
					} else if (do_loop == 2) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							shopState = SHOPINGSTOP;
						}

						if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							mm = 0;
						}
					} else if (do_loop == 3) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							returnedString = "0";
							returned = 0;
							do_loop = 0;
							left_select = 0;
							right_select = 0;
							mm = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							mm = 0;
						}
					}

					if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						yidongGuangbiaoSound();
						do_loop = 0;
						left_select = 0;
						right_select = 0;
						mm = 0;
					}
					break;
				case 2:
					// The storage dialog follows the same pattern, with buy_storage capped by
					// max_storage.
					if (do_loop == 0) {
						if(buy_storage < max_storage){
							buy_storage_string = changeNum(keyCode,buy_storage_string);
                        }
						if (keyCode == KeyEvent.KEYCODE_DEL
								&& buy_storage_string.length() > 0) {
							buy_storage_string = buy_storage_string.substring(0,
									buy_storage_string.length() - 1);
						}
						if (buy_storage_string.length() > 0) {
							buy_storage = Integer
									.parseInt(buy_storage_string);
							if (buy_storage >= max_storage) {
									buy_storage = max_storage;
									buy_storage_string = max_storage+"";
							}
						}else {
							buy_storage = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
						}

					} else if (do_loop == 1) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							buyStorage();
							shopState = SHOPINGSTOP;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							do_loop = 2;
							left_select = 0;
							right_select = 1;
							mm = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							do_loop = 3;
							left_select = 0;
							right_select = 0;
							mm = 1;
						}
					} else if (do_loop == 2) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							shopState = SHOPINGSTOP;
						}

						if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							mm = 0;
						}
					} else if (do_loop == 3) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							buy_storage_string = "0";
							buy_storage = 0;
							do_loop = 0;
							left_select = 0;
							right_select = 0;
							mm = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							mm = 0;
						}
					}

					if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						yidongGuangbiaoSound();
						do_loop = 0;
						left_select = 0;
						mm = 0;
						right_select = 0;
					}
					break;
				case 3:
					// The tea dialog follows the same pattern, with buy_tea capped by max_tea.
					if (do_loop == 0) {
						if(buy_tea < max_tea){
							buy_tea_string = changeNum(keyCode,buy_tea_string);
                        }
						if (keyCode == KeyEvent.KEYCODE_DEL
								&& buy_tea_string.length() > 0) {
							buy_tea_string = buy_tea_string.substring(0,
									buy_tea_string.length() - 1);
						}
						if (buy_tea_string.length() > 0) {
							buy_tea = Integer
									.parseInt(buy_tea_string);
							if (buy_tea >= max_tea) {
									buy_tea = max_tea;
									buy_tea_string = max_tea+"";
							}
						}else {
							buy_tea = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
						}

					} else if (do_loop == 1) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							buyTea();
							shopState = SHOPINGSTOP;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							do_loop = 2;
							left_select = 0;
							right_select = 1;
							mm = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							do_loop = 3;
							left_select = 0;
							right_select = 0;
							mm = 1;
						}
					} else if (do_loop == 2) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							shopState = SHOPINGSTOP;
						}

						if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							mm = 0;
						}
					} else if (do_loop == 3) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							buy_tea_string = "0";
							buy_tea = 0;
							do_loop = 0;
							left_select = 0;
							right_select = 0;
							mm = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							mm = 0;
						}
					}

					if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						yidongGuangbiaoSound();
						do_loop = 0;
						left_select = 0;
						right_select = 0;
						mm = 0;
					}
					break;
				case 4:
					// Restart confirm: yes opens the FIRST market choice. The run is reset only
					// when a market is confirmed there, and FIRST offers no way back.
					if (do_loop == 1) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER){
							shopState = FIRST;
						}

						if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							do_loop = 2;
							left_select = 0;
							right_select = 1;
						}
					} else if (do_loop == 2) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER){
							shopState = SHOPINGSTOP;
						}

						if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
						}
					}
					break;
				case 5:
					// Yes leaves for the menu, and the existing comment below describes the music
					// switch.
					if (do_loop == 1) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER){
							// Sets gc.GameState to MENU. When background music is on, it first stops
							// music 1 and plays music 0.
							if(gc.gameView.back_music){
    							gc.gameSound.stopMusic(1);
    							gc.gameSound.playMusic(0);
    						}
    						gc.GameState = gc.MENU;
						}

						if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							do_loop = 2;
							left_select = 0;
							right_select = 1;
						}
					} else if (do_loop == 2) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER){
							shopState = SHOPINGSTOP;
						}

						if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
						}
					}
					break;
				}
				break;
			case SELLING:
				switch(sellState){
				// The sell dialog follows the same pattern, with realSell capped by maxSell.
				case CANMAI:
					if (do_loop == 0) {
						if (realSell < maxSell) {
							sellNumString = changeNum(keyCode,sellNumString);
						}
						if (keyCode == KeyEvent.KEYCODE_DEL
								&& sellNumString.length() > 0) {
							sellNumString = sellNumString.substring(0,
									sellNumString.length() - 1);
						}
						if (sellNumString.length() > 0) {
							realSell = Integer.parseInt(sellNumString);
							if (realSell >= maxSell) {
								realSell = maxSell;
								sellNumString = maxSell+"";
							}
						}else {
							realSell = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
						}

					} else if (do_loop == 1) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							shopState = SHOPINGSTOP;
							// Passing the count together with its cap lets sell tell a full sale,
							// which removes the item, from a partial one.
							sell(realSell, maxSell);
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							do_loop = 2;
							left_select = 0;
							right_select = 1;
							mm = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							do_loop = 3;
							left_select = 0;
							right_select = 0;
							mm = 1;
						}
					} else if (do_loop == 2) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							shopState = SHOPINGSTOP;
						}

						if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							mm = 0;
						}
					} else if (do_loop == 3) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
							sellNumString = "0";
							realSell = 0;
							do_loop = 0;
							left_select = 0;
							right_select = 0;
							mm = 0;
						}
						if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							mm = 0;
						}
					}

					if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						yidongGuangbiaoSound();
						do_loop = 0;
						left_select = 0;
						right_select = 0;
						mm = 0;
					}
					break;
				case CANTMAI:
					// The can't-sell notice has only a confirm button, which closes it.
					if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER){
						shopState = SHOPINGSTOP;
					}
					break;
				}
				break;
			case FIRST:
				// The market grid here has no cancel, so LEFT and RIGHT move only between 1 and 0
				// on top and 2 and 3 below.
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					if (store_select == 2) {
						yidongGuangbiaoSound();
						store_select = 1;
					}
					if (store_select == 3) {
						yidongGuangbiaoSound();
						store_select = 0;
					}
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					if (store_select == 1) {
						yidongGuangbiaoSound();
						store_select = 2;
					}
					if (store_select == 0) {
						yidongGuangbiaoSound();
						store_select = 3;
					}
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					if (store_select == 0) {
						yidongGuangbiaoSound();
						store_select = 1;
					} else if (store_select == 3) {
						yidongGuangbiaoSound();
						store_select = 2;
					}
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (store_select == 1) {
						yidongGuangbiaoSound();
						store_select = 0;
					} else if (store_select == 2) {
						yidongGuangbiaoSound();
						store_select = 3;
					}
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER|| keyCode == KeyEvent.KEYCODE_ENTER) {
					if (game_music) {
						soundPo.Sound(3);
					}
					// Confirming a market starts a new run at day 1 without calling changeStore,
					// so no day is used up. Setting changeStore_b makes the next tick run
					// changeAll, which may roll an event and saves again.
					initFirst();
					show_store_select = store_select;
					shopState = SHOPINGSTOP;

					changeStore_b = true;
				}
				break;
			}
			break;

		case GAMEPASS:
			switch(pass_state){
			case PASS:
				// Three buttons on the pass screen with one-hot focus: left_select, mm,
				// right_select. RIGHT moves left to middle to right, and LEFT moves back.
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					yidongGuangbiaoSound();
					if (left_select == 1) {
						left_select = 0;
						mm = 1;
					} else if (mm == 1) {
						left_select = 0;
						mm = 0;
						right_select = 1;
					}
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					yidongGuangbiaoSound();
					if (right_select == 1) {
						right_select = 0;
						mm = 1;
					} else if (mm == 1) {
						left_select = 1;
						mm = 0;
						right_select = 0;
					}
				}

				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
						|| keyCode == KeyEvent.KEYCODE_ENTER) {
					// Pass-screen buttons: left_select opens name entry, mm starts a new game, and
					// right_select clears gc.menuView.isCont and sets gc.GameState to MENU.
					if (mm == 1) {
						initFirst();
						state = GAMEIN;
					} else {
						if (left_select == 1) {
							do_loop = 3;
							mm = 0;
							left_select = 0;
							pass_state = ENTERNAME;
						} else if (right_select == 1) {
							gc.menuView.menu_select = 0;
							gc.menuView.isCont = false;
							gc.file.Saveb(gc.menuView.isCont, 2);
							gc.GameState = gc.MENU;
							if (gc.gameView.back_music) {
								gc.gameSound.stopMusic(1);
								gc.gameSound.playMusic(0);
							}
						}
					}
				}
				break;
			case ENTERNAME:
				switch (do_loop) {
				// Name-entry button row. LEFT focuses clear (mm) and RIGHT focuses confirm
				// (left_select). UP returns to the letter grid.
				case 1:
					if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						yidongGuangbiaoSound();
						do_loop = 3;
						left_select = 0;
						mm = 0;
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						yidongGuangbiaoSound();
						left_select = 0;
						mm = 1;
					}
					if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						yidongGuangbiaoSound();
						left_select = 1;
						mm = 0;
					}

					if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
							|| keyCode == KeyEvent.KEYCODE_ENTER) {
						if (left_select == 1) {
							// An empty name is not saved. Otherwise the run is dropped from
							// continue (gc.file slot 2), the ranking is saved with temp, and the
							// game returns to the menu.
							if(temp.name.length()!=0){
    							gc.menuView.isCont = false;
    							gc.file.Saveb(gc.menuView.isCont, 2);
    							savePaihang.SaveGamePaiHang(this);
    							gc.GameState = gc.MENU;
    							if(gc.gameView.back_music){
    								gc.gameSound.stopMusic(1);
    								gc.gameSound.playMusic(0);
    							}
							}
						} else if (mm == 1) {
							temp.name = "";
						}
					}
					break;
				case 3:
					// Rows 0 and 1 allow columns 0 to 9. Row 2 allows only 0 to 5, so moving down
					// from row 1 first clamps the column to 5.
					if (select_i <=1) {
						if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
							yidongGuangbiaoSound();
							if (select_i == 0) {
								select_i++;
							} else if (select_i == 1) {
								if (select_j > 5) {
									select_j = 5;
								}
								select_i++;
							}
						} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
							yidongGuangbiaoSound();
							if (select_i == 1) {
								select_i--;
							}
						} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							if (select_j > 0) {
								select_j--;
							}
						} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							if (select_j < 9) {
								select_j++;
							}
						}
					} else {
						// On row 2, DOWN leaves the grid for the button row with confirm focused.
						if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
							yidongGuangbiaoSound();
							do_loop = 1;
							left_select = 1;
						} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
							yidongGuangbiaoSound();
							select_i--;
						} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							yidongGuangbiaoSound();
							if (select_j > 0) {
								select_j--;
							}
						} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
							yidongGuangbiaoSound();
							if (select_j < 5) {
								select_j++;
							}
						}
					}
					// Names stop growing at 20 characters. Digit keys add digits through
					// changeNum, and centre or Enter adds the focused letter.
					if(temp.name.length()<20){
						temp.name = changeNum(keyCode,temp.name);
						// 中心确定
						if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
								|| keyCode == KeyEvent.KEYCODE_ENTER) {
							temp.name += GameDate.name_english[select_i][select_j];
						}
					}
					
					break;
				}
				break;
			}
			break;
		case GAMEOVER:
			// The left button restarts at once through initFirst, without the market selector. The
			// right button clears gc.menuView.isCont and sets gc.GameState to MENU.
			if (do_loop == 1) {
				// Restarting here skips the market choice, unlike the restart entry in the left
				// menu.
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
						|| keyCode == KeyEvent.KEYCODE_ENTER) {
					initFirst();
					state = GAMEIN;
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					do_loop = 2;
					left_select = 0;
					right_select = 1;
				}
			} else if (do_loop == 2) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
						|| keyCode == KeyEvent.KEYCODE_ENTER) {
					gc.menuView.menu_select = 0;
					gc.menuView.isCont = false;
					gc.file.Saveb(gc.menuView.isCont, 2);
					gc.GameState = gc.MENU;
					if (gc.gameView.back_music) {
						gc.gameSound.stopMusic(1);
						gc.gameSound.playMusic(0);
					}
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					yidongGuangbiaoSound();
					do_loop = 1;
					left_select = 1;
					right_select = 0;
				}
			}
			break;
		case GAMECALL:
			break;
		case GAMEEVENT:
			// The event screen closes only after its reveal is finished (changeX is 20).
			if (changeX == 20
					&& (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
				state = GAMEIN;
			}
			break;
		}
	}

	/**
	 * The market shown as open. store_select is copied into it when a market is confirmed, and
	 * copied back from it when the market dialog is left without a change.
	 */
	public int show_store_select;

	/**
	 * Appends one character for the Android digit keys 0 to 9 and returns other keys' strings
	 * unchanged. Example: "12" with KEYCODE_5 becomes "125", and DEL returns "12" unchanged
	 * because trimming is done by the callers.
	 */
	public String changeNum(int keyCode,String numString) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_0:
			numString += "0";
			break;
		case KeyEvent.KEYCODE_1:
			numString += "1";
			break;
		case KeyEvent.KEYCODE_2:
			numString += "2";
			break;
		case KeyEvent.KEYCODE_3:
			numString += "3";
			break;
		case KeyEvent.KEYCODE_4:
			numString += "4";
			break;
		case KeyEvent.KEYCODE_5:
			numString += "5";
			break;
		case KeyEvent.KEYCODE_6:
			numString += "6";
			break;
		case KeyEvent.KEYCODE_7:
			numString += "7";
			break;
		case KeyEvent.KEYCODE_8:
			numString += "8";
			break;
		case KeyEvent.KEYCODE_9:
			numString += "9";
			break;
		}
		// Each call logs the buffer under the tag "[dpc]".
		Log.i("[dpc]", numString);
		return numString;
	}

	/**
	 * An item can be sold only if today's store lists goods with the same goodNum. With an empty
	 * list this returns early, leaving canSell false and sellState as it was.
	 */
	public void canShop() {
		// canSell starts false, so the loop only needs to set it when a goodNum matches.
		canSell = false;
		for (int i = 0; i < store.allGoods.length; i++) {
			if(player.goodsList.isEmpty()){
				return;
			}
			if (store.allGoods[i].goodNum == player.goodsList.get(player.wPlayer).goodNum) {
				canSell = true;
				break;
			}
		}
		if (canSell) {
			sellState = CANMAI;
		}else {
			sellState = CANTMAI;
		}
	}
	
	/**
	 * Sells at today's price of the held entry. When the count equals the held total the stack is
	 * removed; otherwise only its count drops. Both paths re-run canShop and do nothing when the
	 * item cannot be sold. Example: holding 12 priced 400, selling 12 adds 4,800 gold, frees 12
	 * storage and removes the entry, while selling 5 adds 2,000 and leaves 7.
	 */
	public void sell(int sell, int max) {
		if (sell == max) {
			//出错处理
			if (player.wPlayer >= 0 && !player.goodsList.isEmpty()
					&& player.goodsList.get(player.wPlayer) != null) {
				canShop();
				if (canSell) {
					player.nowGold = player.nowGold +
							player.goodsList.get(player.wPlayer).num_all * 
							player.goodsList.get(player.wPlayer).nowGold;
					player.storage += player.goodsList.get(player.wPlayer).num_all;
					player.goodsList.get(player.wPlayer).num_all = 0;
					// player.goods is searched for the slot holding this same object, compared by
					// reference, and that slot is cleared, so the kind counts as not held.
					for(int i=0;i<player.goods.length;i++){
						if(player.goods[i]!=null){
							if(player.goods[i]==player.goodsList.get(player.wPlayer)){
								player.goods[i] = null;
							}
						}
					}
		            // The entry is removed before wPlayer is adjusted, so the index is still valid
		            // during the removal.
		            player.goodsList.remove(player.goodsList.get(player.wPlayer));
					// Focus steps to the previous entry to stay inside the shorter list. If the
					// first entry was removed, focus moves back to the store panel at its first
					// item.
					if (player.wPlayer != 0) {
						player.wPlayer--;
					} else {
						shopSelect = SHOPMID;
						store.wGoods = 0;
					}
				}
			}
		}else {
			//出错处理
			if (player.wPlayer >= 0 && !player.goodsList.isEmpty()
					&& player.goodsList.get(player.wPlayer) != null) {
				canShop();
				if (canSell) {
					// Partial sale: gold rises by price times count, and the count goes back to
					// free storage.
					player.nowGold += player.goodsList.get(player.wPlayer).nowGold * sell;
					player.storage += sell;
					player.goodsList.get(player.wPlayer).num_all -= sell;
				}
			}
		}
		// The sound plays whether or not anything was sold.
		if (game_music) {
			soundPo.Sound(6);
		}
		
	}
	
	/**
	 * Buys realShop units of the focused store entry. Storage and gold are charged, then the entry
	 * goes to the player. Example: 10 units at price 250 cost 2,500 gold and 10 storage.
	 */
	public void buy() {
		if (player.storage > 0 && realShop != 0) {
			// At most 8 kinds of goods are held, matching the 8 right-panel touch areas 20 to 27.
			// While 8 are held, only a kind already held can be bought. A purchase of 0 units, or
			// one made with no free storage, does nothing.
			if (player.goodsList.size() < 8 || player.goods[store.allGoods[store.wGoods].goodNum] != null) {
				// The count is passed by setting addNum on the store entry just before that entry
				// is handed to player.addGoods.
				store.allGoods[store.wGoods].addNum = realShop;
				player.storage -= realShop;
				player.nowGold -= realShop * store.allGoods[store.wGoods].nowGold;
				player.addGoods(store.allGoods[store.wGoods]);
				if (game_music) {
					soundPo.Sound(1);
				}
			}
		}
	}
	/**
	 * A gift from events 2 and 3: sendStorage units (1 to 19) of kind sendGoodNum (0 to 9), with
	 * sendSuccess telling whether it was taken.
	 */
	public int sendStorage,sendGoodNum;
	public boolean sendSuccess;
	/**
	 * Rolls a gift and tries to give it. The count is limited by free storage. Example: a roll of
	 * 12 with 7 free storage gives 7. Whether the gift was taken is read back from
	 * player.goods[sendGoodNum] after sendAddGoods, and only a taken gift uses storage.
	 */
	public void send() {
		if (player.storage > 0) {
			sendGoodNum = random.nextInt(10);
			sendStorage = random.nextInt(19) + 1;
			if (sendStorage >= player.storage) {
				sendStorage = player.storage;
			}
			store.rGoods.totalGoods[sendGoodNum].addNum = sendStorage;
			player.sendAddGoods(store.rGoods.totalGoods[sendGoodNum]);
			// With 8 other kinds held the gift is not taken, and its storage stays free.
			sendSuccess = player.goods[sendGoodNum] != null;
			if (sendSuccess) {
				player.storage -= sendStorage;
			}
		} else {
			// With no free storage a gift is still rolled, so the event text has a kind and count
			// to show, but it is marked as not taken.
			sendGoodNum = random.nextInt(10);
			sendStorage = random.nextInt(19) + 1;
			sendSuccess = false;
		}
	}

	/**
	 * Gold gained or lost by events 4 and 7, kept for the event text.
	 */
	public int changeGold;
	/**
	 * Applies one event: 0 and 1 cost 5 and 10 health, 2 and 3 give a gift and refresh the buy
	 * cap, 4 loses 1.5 percent of gold, 5 costs 1000 gold, 6 calls player.qingKong and moves focus
	 * to the store panel, and 7 gains 1.5 percent.
	 */
	public void ranEvent(int num) {
		switch (num) {
		case 0:
			player.health -= 5;
			if(game_music){
				soundPo.Sound(4);
			}
			break;
		case 1:
			player.health -= 10;
			if(game_music){
				soundPo.Sound(4);
			}
			break;
		case 2:
			send();
			maxShopGold();
			if(game_music){
				soundPo.Sound(0);
			}
			break;
		case 3:
			send();
			maxShopGold();
			if(game_music){
    			soundPo.Sound(0);
    		}
			break;
		case 4:
			// Both values are truncated toward zero. Example: 20,001 gold gives changeGold 300 and
			// leaves 19,700, since 20,001 - 300.015 is truncated.
			changeGold = (int) (player.nowGold * 0.015);
			player.nowGold = (long) (player.nowGold - Math.abs(player.nowGold * 0.015));	
			if(game_music){
				soundPo.Sound(4);
			}
			break;
		case 5:
			player.nowGold = player.nowGold - 1000;
			if(game_music){
				soundPo.Sound(4);
			}
			break;
		case 6:
			// Focus goes back to the store panel because the held-goods list may be emptied here.
			player.qingKong();	
			if(game_music){
				soundPo.Sound(4);
			}
			shopSelect = SHOPMID;
			break;
		case 7:
			changeGold = (int) (player.nowGold * 0.015);
			player.nowGold = (long) (player.nowGold + Math.abs(player.nowGold * 0.015));
			if(game_music){
				soundPo.Sound(0);
			}
			break;
		}
	}
	/**
	 * Advances one day when a market is chosen. Day 41 ends the run. Any other day rolls goods,
	 * opens the chosen market, takes health, grows debt and schedules changeAll.
	 */
	public void changeStore() {
		if(game_music){
    		soundPo.Sound(3);
    	}
		gameDay++;
		// Day 41 is never shown. The counter goes back to 40, the rank is computed, and the pass
		// screen opens with its left button highlighted. On that step there is no new goods roll,
		// health loss or debt growth.
		if (gameDay >= 41) {
			gameDay=40;
			// The rank is computed before the pass screen opens, because that screen shows mingCi
			// and name entry edits temp.
			jiSuanPaiMing();
			left_select = 1;
			right_select = 0;
			mm = 0;
			pass_state = PASS;
			state = GAMEPASS;
		} else {
			store.ranGoods();
			// The chosen market becomes the one drawn as open.
			show_store_select = store_select;
			// Health loss for the new day: none for days 2 to 5, 10 for days 6 to 15, 20 for
			// days 16 to 40.
			if (gameDay >= 6&&gameDay<=15) {
				this.player.health-=10;
			}else if(gameDay>=16&&gameDay<=40){
				this.player.health-=20;
			}

			if(player.lendGold>0){
				// Debt grows 60 percent each day, truncated to a long. Example: 5,000 becomes
				// 8,000, then 12,800.
				player.lendGold = (long) (player.lendGold + player.lendGold * 0.6);
			}
			// Makes the next GAMEIN tick call changeAll, so event effects and the save come after
			// this day's changes.
			changeStore_b = true;
		}
	}

	/**
	 * Possibly starts an event and then saves, so the saved game already includes the event's
	 * effects.
	 */
	public void changeAll() {
		ranHasEvent();
		saveDate.SaveGame(this);
	}

	public void loadGameDate() {
		saveDate.LoadSave(this);
	}

	/**
	 * Debt events come first: while debt is owed, a day count since the last repayment divisible
	 * by 5 gives event 0, and otherwise one divisible by 7 gives event 1. Otherwise there is a 20
	 * percent chance of a random event from 2 to 7. Example: with no repayment, day 10 gives event
	 * 0, day 14 gives event 1, and day 35 gives event 0 because 5 is checked first.
	 */
	public void ranHasEvent() {
		if ((gameDay - pre_returned) % 5 == 0 && player.lendGold != 0) {
			eventNum = 0;
			ranEvent(eventNum);

			changeX = 0;
			state = GAMEEVENT;
        } else if((gameDay - pre_returned) % 7 == 0 && player.lendGold!=0){
        	eventNum = 1;
        	ranEvent(eventNum);
			changeX = 0;
			state = GAMEEVENT;
        }else if (random.nextInt(100) < 20) {
			// nextInt(6) gives 0 to 5, so the random events are 2 to 7.
			eventNum = random.nextInt(6) + 2;
			ranEvent(eventNum);
			changeX = 0;
			state = GAMEEVENT;
		}
	}

	/**
	 * Key releases need no handling.
	 */
	public void keyUp(int keyCode, KeyEvent msg) {

	}

	/**
	 * This run's ranking entry. jiSuanPaiMing creates it, and the name screen edits its name
	 * before it is saved.
	 */
	public DatePlayer temp;
	public int mingCi;
	/**
	 * Loads the saved ranking, adds this run as "player" with its final gold, and finds its place
	 * by reference in the list that getPaihang returns. mingCi is 1-based, and it stays 0 if the
	 * entry is not found.
	 */
	public void jiSuanPaiMing() {
		temp = new DatePlayer();
		mingCi = 0;
		savePaihang.LoadSavePaiHang(this);
		temp.gold = player.nowGold;
		temp.name = "player";
		gc.paiHangView.paiHang.players.add(temp);
		gc.paiHangView.datePlayer = gc.paiHangView.paiHang.getPaihang();
		for (int i = 0; i < gc.paiHangView.datePlayer.length; i++) {
			if (gc.paiHangView.datePlayer[i] == temp) {
				mingCi = i + 1;
				break;
			}
		}
	}

	public void onTouchEvent(MotionEvent event) {
		
		// DOWN records which control was hit and sets select. UP carries out the action only when
		// select is set. MOVE does nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			switch (state) {
			case GAMEIN:
				switch (shopState) {
				default:
					break;
				case SHOPINGMENU:
					switch (menu_select) {
					case 0:
						// Areas 7 to 11: i = 4 hits the cancel area 11 and sets store_select to 4.
						for (int i = 0; i < 5; i++) {
							if (touch(event, i + 7)) {
								store_select = i;
								select = true;
							}
						}
						break;
					case 1:
						touchDialogButtons(event);
						touchNum(event);
						break;
					case 2:
						touchDialogButtons(event);
						touchNum(event);
						break;
					case 3:
						touchDialogButtons(event);
						touchNum(event);
						break;
					case 4:
						if (touch(event, 32)) {
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							select = true;
						}
						if (touch(event, 33)) {
							do_loop = 2;
							left_select = 0;
							right_select = 1;
							select = true;
						}
						break;
					case 5:
						if (touch(event, 32)) {
							do_loop = 1;
							left_select = 1;
							right_select = 0;
							select = true;
						}
						if (touch(event, 33)) {
							do_loop = 2;
							left_select = 0;
							right_select = 1;
							select = true;
						}
						break;
					}
					break;
				case SHOPINGSTOP:
					// Areas 1 to 6 pick a left-menu entry, 12 to 19 a store entry, and 20 onward a
					// held entry, but only up to the number held.
					for (int i = 0; i < 6; i++) {
						if (touch(event, i + 1)) {
							shopSelect = SHOPLEFT;
							menu_select = i;
							select = true;
						}
					}

					for (int i = 0; i < 8; i++) {
						if (touch(event, i + 12)) {
							shopSelect = SHOPMID;
							store.wGoods = i;
							select = true;
						}
					}
					if (!player.goodsList.isEmpty()) {
						for (int i = 0; i < player.goodsList.size(); i++) {
							if (touch(event, i + 20)) {
								shopSelect = SHOPRIGHT;
								player.wPlayer = i;
								select = true;
							}
						}
					}
					break;
				case SHOPING:
					touchDialogButtons(event);
					touchNum(event);
					break;
				case SELLING:
					switch(sellState){
					case CANMAI:
						touchDialogButtons(event);
						touchNum(event);
						break;
					case CANTMAI:
						// On the notice any press counts, so any release closes it.
						select = true;
						break;
					}
					break;
				case FIRST:
					// FIRST has no cancel, so only the four market areas 7 to 10 are checked.
					for (int i = 0; i < 4; i++) {
						if (touch(event, i + 7)) {
							store_select = i;
							select = true;
						}
					}
					break;
				}
				break;
			case GAMEPASS:
				switch(pass_state){
				case PASS:
					// Area 45 opens name entry on the press itself. Areas 46 and 47 only set focus
					// for the release handler, which restarts or returns to the menu.
					if (touch(event, 45)) {
						mm = 0;
						pass_state = ENTERNAME;
						do_loop = 3;
						left_select = 0;
						right_select = 0;
						select = true;
					}
					if (touch(event, 46)) {
						do_loop = 1;
						mm = 0;
						left_select = 1;
						right_select = 0;
						select = true;
					}
					if (touch(event, 47)) {
						do_loop = 2;
						mm = 0;
						left_select = 0;
						right_select = 1;
						select = true;
					}
					break;
				case ENTERNAME:
					// The top is 140, 40 pixels above the first text baseline, so each touch cell
					// covers the glyphs drawn above their baseline.
					int init_x = 210;
					int init_y = 140;
					int size = 40;
					if(touchLetter(event, init_x, init_y, size)){
						do_loop = 3;
						mm = 0;
						left_select=0;
						// A tapped letter is added at once, limited to 20 characters as with keys.
						if(temp.name.length()<20){
							temp.name += GameDate.name_english[select_i][select_j];
						}
					}
					
					// The name-entry buttons use XXYY1, scaled the same way touch scales XXYY.
					// They are clear, confirm and backspace, which the release handler applies.
					if (event.getX() >= XXYY1[0][0] * GameCanvas.scaleX
							&& event.getX() <= (XXYY1[0][0] + XXYY1[0][2]) * GameCanvas.scaleX
							&& event.getY() >= XXYY1[0][1] * GameCanvas.scaleY
							&& event.getY() <= (XXYY1[0][1] + XXYY1[0][3]) * GameCanvas.scaleY) {
						do_loop = 1;
						left_select = 0;
						right_select = 0;
						mm = 1;
					}

					if (event.getX() >= XXYY1[1][0] * GameCanvas.scaleX
							&& event.getX() <= (XXYY1[1][0] + XXYY1[1][2]) * GameCanvas.scaleX
							&& event.getY() >= XXYY1[1][1] * GameCanvas.scaleY
							&& event.getY() <= (XXYY1[1][1] + XXYY1[1][3]) * GameCanvas.scaleY) {
						do_loop = 1;
						left_select = 1;
						right_select = 0;
						mm = 0;
					}

					if (event.getX() >= XXYY1[2][0] * GameCanvas.scaleX
							&& event.getX() <= (XXYY1[2][0] + XXYY1[2][2]) * GameCanvas.scaleX
							&& event.getY() >= XXYY1[2][1] * GameCanvas.scaleY
							&& event.getY() <= (XXYY1[2][1] + XXYY1[2][3]) * GameCanvas.scaleY) {
						do_loop = 1;
						right_select = 1;
						left_select = 0;
						mm = 0;
					}
					break;
				}
				break;
			case GAMEOVER:
				if (touch(event, 32)) {
					do_loop = 1;
					left_select = 1;
					right_select = 0;
					select = true;
				}
				if (touch(event, 33)) {
					do_loop = 2;
					left_select = 0;
					right_select = 1;
					select = true;
				}
				break;
			case GAMECALL:
				break;
			case GAMEEVENT:
				if (changeX == 20 && touch(event, 0)) {
					select = true;
				}
				break;
			}
			break;
		case MotionEvent.ACTION_UP:
			// The pressed keypad and max images are cleared before any action, so a key looks
			// pressed only while it is held.
			for (int i = 0; i < 10; i++) {
				k_nn[i] = 0;
			}
			k_nn[10] = 0;
			keypadPressed = false;
			switch (state) {
			case GAMEIN:
				// select is set only when the press hit a control, so a release elsewhere does
				// nothing.
				if (select) {
					switch (shopState) {
					case SHOPINGSTOP:
						switch (shopSelect) {
						case SHOPLEFT:
							switch (menu_select) {
							case 0:
								shopState = SHOPINGMENU;
								break;
							case 1:
								do_loop = 0;
								left_select = 0;
								right_select = 0;
								mm = 0;
								maxReturned();
								returnedString = "0";
								shopState = SHOPINGMENU;
								break;
							case 2:
								do_loop = 0;
								left_select = 0;
								right_select = 0;
								mm = 0;
								maxStorage();
								buy_storage_string = "0";
								shopState = SHOPINGMENU;
								break;
							case 3:
								do_loop = 0;
								left_select = 0;
								right_select = 0;
								mm = 0;
								maxTea();
								buy_tea_string = "0";
								shopState = SHOPINGMENU;
								break;
							case 4:
								do_loop = 1;
								left_select = 1;
								right_select = 0;
								shopState = SHOPINGMENU;
								break;
							case 5:
								do_loop = 1;
								left_select = 1;
								right_select = 0;
								shopState = SHOPINGMENU;
								break;
							}
							break;
						case SHOPMID:
							do_loop = 0;
							left_select = 0;
							right_select = 0;
							mm = 0;
							maxShopGold();
							// The store entry was already chosen by the press, so the release
							// opens its buy dialog as the Enter key does.
							buyNumString = "";
							shopState = SHOPING;
							break;
						case SHOPRIGHT:
							if (!player.goodsList.isEmpty()) {
								do_loop = 0;
								left_select = 0;
								right_select = 0;
								maxSellGold();
								// The sell box is prefilled with the full held count, as in the
								// key path.
								sellNumString = maxSell+"";
								realSell = maxSell;
								canShop();
								shopState = SELLING;
							} else {
								shopSelect = SHOPMID;
							}
							break;
						}
						break;
					case SHOPING:
						// A keypad digit is applied on release through changeNum, using the same
						// clamping as typed keys, and then cleared.
						if (digitInput) {
							if (realShop < maxShop) {
								// Android's KEYCODE_0 is 7, and KEYCODE_1 to KEYCODE_9 follow as 8
								// to 16. touchDigit + 7 therefore turns a pad digit into the key
								// code changeNum expects: touchDigit 3 gives 10, which is
								// KEYCODE_3.
								buyNumString = changeNum(touchDigit + 7,buyNumString);
							}
							if (buyNumString.length() > 0) {
								realShop = Integer.parseInt(buyNumString);
								if (realShop >= maxShop) {
									realShop = maxShop;
									buyNumString = maxShop+"";
								}
							}else {
								realSell = 0;
							}
							digitInput = false;
						}
						// do_loop 0 means the number box was tapped, which shows the soft
						// keyboard. Confirm and cancel hide it again.
						switch (do_loop) {
						default:
							break;
						case 0:
							showInPut();
							break;
						case 1:
							buy();
							shopState = SHOPINGSTOP;

							HidInPut();
							break;
						case 2:
							shopState = SHOPINGSTOP;
							HidInPut();
							break;
						case 3:
							buyNumString = "0";
							realShop = 0;
							do_loop = 0;
							left_select = 0;
							right_select = 0;
							mm = 0;
							break;
						}
						k_nn[10] = 0;
						break;
					case SHOPINGMENU:

						switch (menu_select) {
						default:
							break;
						case 0:
							// Cancel keeps the open market. Any other market closes the dialog and
							// advances one day.
							if (store_select == 4) {
								shopState = SHOPINGSTOP;
								store_select = show_store_select;
							}else{
								shopState = SHOPINGSTOP;
								changeStore();
							}
							break;
						case 1:
							if (digitInput) {
								if (returned < max_returned) {
									returnedString = changeNum(touchDigit + 7,returnedString);
                                }
								if (returnedString.length() > 0) {
									returned = Integer
											.parseInt(returnedString);
									if (returned >= max_returned) {
											returned = max_returned;
											returnedString = max_returned+"";
									}
								}else {
									returned = 0;
								}
								digitInput = false;
							}
							switch (do_loop) {
							default:
								break;
							case 0:
								showInPut();

								break;
							case 1:
								returned();
								shopState = SHOPINGSTOP;
								HidInPut();
								break;
							case 2:
								shopState = SHOPINGSTOP;
								HidInPut();
								break;
							case 3:
								returnedString = "0";
								returned = 0;
								do_loop = 0;
								left_select = 0;
								right_select = 0;
								mm = 0;
								break;
							}
							k_nn[10] = 0;
							break;
						case 2:
							if (digitInput) {
								if(buy_storage < max_storage){
									buy_storage_string = changeNum(touchDigit + 7,buy_storage_string);
                                }
								if (buy_storage_string.length() > 0) {
									buy_storage = Integer
											.parseInt(buy_storage_string);
									if (buy_storage >= max_storage) {
											buy_storage = max_storage;
											buy_storage_string = max_storage+"";
									}
								}else {
									buy_storage = 0;
								}
								digitInput = false;
							}
							switch (do_loop) {
							default:
								break;
							case 0:
								showInPut();
								break;
							case 1:
								buyStorage();
								shopState = SHOPINGSTOP;
								HidInPut();
								break;
							case 2:
								shopState = SHOPINGSTOP;
								HidInPut();
								break;
							case 3:
								buy_storage_string = "0";
								buy_storage = 0;
								do_loop = 0;
								left_select = 0;
								right_select = 0;
								mm = 0;
								break;
							}
							k_nn[10] = 0;
							break;
						case 3:
							if (digitInput) {
								if(buy_tea < max_tea){
									buy_tea_string = changeNum(touchDigit + 7,buy_tea_string);
                                }
								if (buy_tea_string.length() > 0) {
									buy_tea = Integer
											.parseInt(buy_tea_string);
									if (buy_tea >= max_tea) {
											buy_tea = max_tea;
											buy_tea_string = max_tea+"";
									}
								}else {
									buy_tea = 0;
								}
								digitInput = false;
							}
							switch (do_loop) {
							default:
								break;
							case 0:
								showInPut();
								break;
							case 1:
								buyTea();
								shopState = SHOPINGSTOP;
								HidInPut();
								break;
							case 2:
								shopState = SHOPINGSTOP;
								HidInPut();
								break;
							case 3:
								buy_tea_string = "0";
								buy_tea = 0;
								do_loop = 0;
								left_select = 0;
								right_select = 0;
								mm = 0;
								break;
							}
							k_nn[10] = 0;
							break;
						// Restart and back-to-menu confirms: 1 is yes and 2 is no.
						case 4:
							switch (do_loop) {
							default:
								break;
							case 1:
								shopState = FIRST;
								break;
							case 2:
								shopState = SHOPINGSTOP;
								break;
							}
							break;
						case 5:
							switch (do_loop) {
							default:
								break;
							case 1:
								if(gc.gameView.back_music){
	    							gc.gameSound.stopMusic(1);
	    							gc.gameSound.playMusic(0);
	    						}
	    						gc.GameState = gc.MENU;
								break;
							case 2:
								shopState = SHOPINGSTOP;
								break;
							}
							break;
						}
						break;
					// Digits are applied here before sellState is checked, but only the CANMAI
					// dialog shows the keypad.
					case SELLING:
						if (digitInput) {
							if (realSell < maxSell) {
								sellNumString = changeNum(touchDigit + 7,sellNumString);
							}
							if (sellNumString.length() > 0) {
								realSell = Integer.parseInt(sellNumString);
								if (realSell >= maxSell) {
									realSell = maxSell;
									sellNumString = maxSell+"";
								}
							}else {
								realSell = 0;
							}
							digitInput = false;
						}
						switch(sellState){
						case CANMAI:
							switch (do_loop) {
							default:
								break;
							case 0:
								showInPut();
								break;
							case 1:
								shopState = SHOPINGSTOP;
								sell(realSell, maxSell);

								HidInPut();
								break;
							case 2:
								shopState = SHOPINGSTOP;
								HidInPut();
								break;
							case 3:
								sellNumString = "0";
								realSell = 0;
								do_loop = 0;
								left_select = 0;
								right_select = 0;
								mm = 0;
								break;
							}
							break;
						case CANTMAI:
							shopState = SHOPINGSTOP;
							break;
						}
						k_nn[10] = 0;
						break;
					// On FIRST the release of any market tap confirms that market at once.
					case FIRST:
						if (game_music) {
							soundPo.Sound(3);
						}
						initFirst();
						show_store_select = store_select;
						shopState = SHOPINGSTOP;

						changeStore_b = true;
						break;
					}
				}
				break;
			case GAMEPASS:
				switch(pass_state){
				case PASS:
					// As in GAMEIN, a release acts only if its press hit a button.
					if (!select) {
						break;
					}
					switch (do_loop) {
					default:
						break;
					case 1:
						initFirst();
						state = GAMEIN;
						break;
					case 2:
						gc.menuView.menu_select = 0;
						gc.menuView.isCont = false;
						gc.file.Saveb(gc.menuView.isCont, 2);
						gc.GameState = gc.MENU;
						if(gc.gameView.back_music){
							gc.gameSound.stopMusic(1);
							gc.gameSound.playMusic(0);
						}
						break;
					case 3:
						initFirst();
						state = GAMEIN;
						break;
					}
					break;
				case ENTERNAME:
					// Release on the button row: confirm saves only a non-empty name, clear
					// empties it, and backspace removes one character.
					if(do_loop==1){
						if (left_select == 1) {
    						if(temp.name.length()!=0){
    							gc.menuView.isCont = false;
    							gc.file.Saveb(gc.menuView.isCont, 2);
    						    savePaihang.SaveGamePaiHang(this);
    						    gc.GameState = gc.MENU;
    						    if(gc.gameView.back_music){
    						    	gc.gameSound.stopMusic(1);
    						    	gc.gameSound.playMusic(0);
    						    }
    						}
    						
    					} else if (mm == 1) {
    						temp.name = "";
    					} else if (right_select == 1 && temp.name.length() > 0) {
    						temp.name = temp.name.substring(0,
    								temp.name.length() - 1);
    					}
					}
					// The highlight flags are reset after every release, so a name-entry button
					// looks focused only while it is pressed.
					right_select = 0;
					left_select = 0;
					mm = 0;
					break;
				}
				break;
			case GAMEOVER:
				// The existing rule that a release acts only when its press hit a button applies
				// here too.
				if (!select) {
					break;
				}
				switch (do_loop) {
				default:
					break;
				case 1:
					initFirst();
					state = GAMEIN;
					break;
				case 2:
					gc.menuView.menu_select = 0;
					gc.menuView.isCont = false;
					gc.file.Saveb(gc.menuView.isCont, 2);
					gc.GameState = gc.MENU;
					if(gc.gameView.back_music){
						gc.gameSound.stopMusic(1);
						gc.gameSound.playMusic(0);
					}
					break;
				}
				break;
			case GAMECALL:
				break;
			case GAMEEVENT:
				// The event closes only if the press hit its confirm area after the reveal
				// finished.
				if (select) {
					state = GAMEIN;
				}
				break;
			}
			// Cleared after every release, so the next press must hit a control again.
			select = false;
			break;
		// Moves are ignored in every state.
		case MotionEvent.ACTION_MOVE:
			switch (state) {
			case GAMEIN:
				switch (shopState) {
				default:
					break;
				}
				break;
			case GAMEPASS:
				switch(pass_state){
				default:
					break;
				}
				break;
			case GAMEOVER:
				break;
			case GAMECALL:
				break;
			case GAMEEVENT:
				break;
			}
			break;
		}
	}

	/**
	 * XXYY indexes used here: 0 event confirm; 1 to 6 left menu items; 7 to 10 markets and 11
	 * market cancel; 12 to 19 store goods; 20 to 27 player goods; 28 to 31 number box, clear,
	 * confirm and cancel; 32 and 33 the two-button dialogs; 34 to 43 the keypad; 44 the max
	 * button; 45 to 47 the pass-screen buttons. Each entry is x, y, width, height. x values are
	 * multiplied by GameCanvas.scaleX and y values by GameCanvas.scaleY before comparing, and edges count as
	 * hits.
	 */
	public boolean touch(MotionEvent event, int num) {
		return (event.getX() >= XXYY[num][0] * GameCanvas.scaleX
				&& event.getX() <= XXYY[num][0] * GameCanvas.scaleX + XXYY[num][2] * GameCanvas.scaleX
				&& event.getY() >= XXYY[num][1] * GameCanvas.scaleY
				&& event.getY() <= XXYY[num][1] * GameCanvas.scaleY + XXYY[num][3] * GameCanvas.scaleY);
	}
	// 判断是否点中名字字母格子，点中则记录所选行列
	public boolean touchLetter(MotionEvent event, int init_x,int init_y, int size) {
		// Cells are checked row by row, and the first cell containing the point is recorded in
		// select_i and select_j. Adjacent cells share an edge, so a touch exactly on it goes to
		// the earlier cell.
		for (int i = 0; i < GameDate.name_english.length; i++) {
			for (int j = 0; j < GameDate.name_english[i].length; j++) {
				if (event.getX() >= (init_x + j * size) * GameCanvas.scaleX
						&& event.getX() <= (init_x + size + j * size) * GameCanvas.scaleX
						&& event.getY() >= (init_y + i * size) * GameCanvas.scaleY
						&& event.getY() <= (init_y + size + i * size) * GameCanvas.scaleY) {
					select_i = i;
					select_j = j;
					return true;
				}
			}
		}
		return false;
	}

	public void touchDialogButtons(MotionEvent event) {

		// Areas 28 to 31 set focus as the arrow keys do: box, clear, confirm, cancel. The release
		// handler then acts on that focus.
		if (touch(event, 28)) {
			do_loop = 0;
			mm = 0;
			left_select = 0;
			right_select = 0;
			select = true;
		}
		if (touch(event, 29)) {
			do_loop = 3;
			mm = 1;
			left_select = 0;
			right_select = 0;
			select = true;
		}
		if (touch(event, 30)) {
			do_loop = 1;
			mm = 0;
			left_select = 1;
			right_select = 0;
			select = true;
		}
		if (touch(event, 31)) {
			do_loop = 2;
			mm = 0;
			left_select = 0;
			right_select = 1;
			select = true;
		}
		// The max button sets the count to its cap for the open dialog and marks k_nn[10] so its
		// pressed picture shows until release.
		if (touch(event, 44)) {
			switch (shopState) {
			case SHOPINGSTOP:
				break;
			case SHOPING:
				realShop = maxShop;
				k_nn[10] = 1;
				break;
			case SHOPINGMENU:
				switch (menu_select) {
				case 1:
					returned = max_returned;
					k_nn[10] = 1;
					break;
				case 2:
					buy_storage = max_storage;
					k_nn[10] = 1;
					break;
				case 3:
					buy_tea = max_tea;
					k_nn[10] = 1;
					break;
				case 4:
					break;
				}
				break;
			case SELLING:
				realSell = maxSell;
				k_nn[10] = 1;
				break;
			}
		}
	}

	/**
	 * context must be the GameActivity that created this view, since both helpers cast it.
	 */
	public void showInPut() {
		((GameActivity) context).showInputMethodForQuery();
	}

	public void HidInPut() {
		((GameActivity) context).hideInputMethod();
	}
	
	/**
	 * Keypad pictures and the pressed flags that draw indexes with them.
	 */
	public Bitmap k_im[],k_num[],im_k; 
	/**
	 * Slots 0 to 9 are the digit keys in screen order (1 to 9, then 0), and slot 10 is the max
	 * button. Each holds 0 or 1.
	 */
	public int k_nn[];
	/**
	 * Areas 34 to 42 are digits 1 to 9, and area 43 is 0. The k_nn index is area - 34 and marks
	 * the pressed key for drawing. digitInput tells the release handler that a digit is waiting in
	 * touchDigit.
	 */
	public void touchNum(MotionEvent event){
		// Each area sets the digit, its pressed flag and select. If areas overlapped, the last
		// match would decide the digit.
		if (touch(event, 34)) {
			touchDigit = 1;
			k_nn[0] = 1;
			digitInput = true;
			select = true;
			keypadPressed = true;
		}
		if (touch(event, 35)) {
			touchDigit = 2;
			k_nn[1] = 1;
			digitInput = true;
			select = true;
			keypadPressed = true;
		}
		if (touch(event, 36)) {
			touchDigit = 3;
			k_nn[2] = 1;
			digitInput = true;
			select = true;
			keypadPressed = true;
		}
		if (touch(event, 37)) {
			touchDigit = 4;
			k_nn[3] = 1;
			digitInput = true;
			select = true;
			keypadPressed = true;
		}
		if (touch(event, 38)) {
			touchDigit = 5;
			k_nn[4] = 1;
			digitInput = true;
			select = true;
			keypadPressed = true;
		}
		if (touch(event, 39)) {
			touchDigit = 6;
			k_nn[5] = 1;
			digitInput = true;
			select = true;
			keypadPressed = true;
		}
		if (touch(event, 40)) {
			touchDigit = 7;
			k_nn[6] = 1;
			digitInput = true;
			select = true;
			keypadPressed = true;
		}
		if (touch(event, 41)) {
			touchDigit = 8;
			k_nn[7] = 1;
			digitInput = true;
			select = true;
			keypadPressed = true;
		}
		if (touch(event, 42)) {
			touchDigit = 9;
			k_nn[8] = 1;
			digitInput = true;
			select = true;
			keypadPressed = true;
		}
		if (touch(event, 43)) {
			touchDigit = 0;
			k_nn[9] = 1;
			digitInput = true;
			select = true;
			keypadPressed = true;
		}
		
		// Logs touchDigit after every press, including presses that hit no key.
		Log.i("[dpc]", "touchDigit: "+touchDigit);
	}

}
