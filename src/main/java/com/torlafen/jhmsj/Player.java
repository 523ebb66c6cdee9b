/*
 * Holds the player's cash, debt, health, free storage and up to eight held goods kinds, and paints
 * them on a canvas each frame. Held goods live in two places at once: the goods array, indexed by
 * goodNum, for lookup and merging, and goodsList, which fixes the drawing order and what the
 * wPlayer cursor can reach. initGoods must run, through initDateFirst, before addGoods,
 * sendAddGoods or qingKong, because goods stays null until then. draw and drawSelect read the same
 * list that the add and clear methods change.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Iterator;

public class Player {
	//玩家数据系统
	//信息读取与显示
	
	
	//信息
	public long nowGold;          //现金
	public long lendGold;         //债务
	public int health;            //健康值
	public int storage;           //仓储
	public int wPlayer;           //玩家选择指针
	public int wPlayerMax;        //玩家选择上限
	public int nowW;              //玩家当前位置
	
	public final int textSize=18;
	public Paint p;               //画笔
	public Paint p_health;        //画笔
	public Paint p_select;        //画笔
	public Paint p_health_change; //画笔
	public Paint p_num;
	public Paint p_right;
	public GameView gv;
	
	public int storage_Add;       //仓库扩建
	
	public int alph=210;
	public int a_loop=-10;
	public int alph_health=100;
	public int alph_loop=20;
	public Context context;       //上下文
	
	public Bitmap[] titlePlayer;  //图片
	public Bitmap kuang_right;
	public Bitmap health2;
	public Goods[] goods;         //玩家所有商品
	public Goods gs;
	public ArrayList<Goods> goodsList;
	
	
	//构造
	public Player(Context context,GameView gv) {
		this.context=context;
		p=new Paint();
		p_health=new Paint();
		this.gv=gv;
		p_select=new Paint();
		p_health_change=new Paint();
		p_num=new Paint();
		p_right=new Paint();
		p.setTextSize(textSize);
		p_health.setTextSize(textSize);
		p_health.setTextAlign(Paint.Align.RIGHT);
		p_num.setTextSize(textSize);
		p_num.setTextAlign(Paint.Align.CENTER);
		p_right.setTextSize(textSize);
		p_right.setTextAlign(Paint.Align.RIGHT);
		goodsList=new ArrayList<Goods>();
		init();
	}
	//内置方法
	/**************************方法一览*************************
	 * 增值方法___addGoods(Goods g)
	 * 出货方法___sendAddGoods(Goods g)
	 * 清空方法___qingKong()
	 * 按键方法___onKeyDown(int keyCode)
	 * 绘制方法___draw(Canvas c)
	 * 指针方法___drawSelect(Canvas c)
	 * 血量检查___changeAlphHealth()
	 * 
	 */
	/**************************初始化*************************
	 *加载图片资源
	 */
	public void init(){
		// titlePlayer must end up with at least four bitmaps, because draw uses indexes 0 to 3.
		kuang_right=DpcBitMap.readBitMap(context, R.drawable.kuang_right);
		titlePlayer=new Bitmap[GameDate.titlePlayer.length];
		for(int i=0;i<titlePlayer.length;i++){
			titlePlayer[i]=DpcBitMap.readBitMap(context, GameDate.titlePlayer[i]);
		}
		health2=DpcBitMap.readBitMap(context, R.drawable.health2);
	}
	/**************************初始化商品数组*************************
	 */
	public void initGoods(){
		if(goods==null){
			goods=new Goods[10];
			for(int i=0;i<10;i++){
				goods[i]=null;
			}
		}else{
			for(int i=0;i<10;i++){
				goods[i]=null;
			}
		}
		
	}
	public void initArray(){
		if(!goodsList.isEmpty()){
			// Passing the list to its own removeAll empties it.
			goodsList.removeAll(goodsList);
		}
	}
	/**************************初始化存储起始现金流*************************
	 * @param nowGold
	 * @param lendGold
	 * @param health
	 * @param s
	 */
	public void initDateFirst(int nowGold,int lendGold,int health,int s){
		// A fresh start clears all held goods and the storage extension; initDateCont sets only
		// the four values and keeps both.
		initGoods();
		initArray();
		this.nowGold=nowGold;
		this.lendGold=lendGold;
		this.health=health;
		this.storage=s;
		this.storage_Add=0;
	}
	public void initDateCont(int nowGold,int lendGold,int health,int s){
		this.nowGold=nowGold;
		this.lendGold=lendGold;
		this.health=health;
		this.storage=s;
	}
	
	public void changeAlphHealth(){
		alph_health+=alph_loop;
		// The alpha bounces by 20 a frame: rising from 100 it reaches 240, flips, then falls to 80
		// and flips again, so the warning glow pulses between 80 and 240.
		if(alph_health>220||alph_health<100){
			alph_loop=-alph_loop;
		}
	}
	public void draw(Canvas c){
		// Drawing also clamps negative cash to 0 in the field itself, so a later read sees 0.
		if(nowGold<=0){
			nowGold=0;
		}
		p.setColor(GameDate.colorTitle);
		p_num.setColor(GameDate.colorTitle);
		c.drawBitmap(titlePlayer[0], 234, 68, null);
		c.drawText(nowGold+"", 296, 86, p);
		c.drawBitmap(titlePlayer[1], 234, 96, null);
		c.drawText(lendGold+"", 296, 114, p);
		

		c.drawBitmap(titlePlayer[2], 493, 68, null);
		if(health<40){
			changeAlphHealth();
			p_health_change.setAlpha(alph_health);
			c.drawBitmap(health2,493,68,p_health_change);
			p_health.setColor(GameDate.colorHealth);
		}else{
			p_health.setColor(GameDate.colorTitle);
		}
		c.drawText(health+"", 586, 86, p_health);
		c.drawText("/100", 587, 86, p);
		c.drawBitmap(titlePlayer[3], 493, 96, null);
		// storage counts free space, so used space is shown as capacity minus storage; storage 70
		// with no extension shows "30/100".
		c.drawText((100+storage_Add-storage)+"/"+(100+storage_Add), 555, 114, p);
		
		p.setColor(GameDate.colorGoods);
		p_num.setColor(GameDate.colorGoods);
		int i=0;
		Iterator<Goods> iter=goodsList.iterator();
		while(iter.hasNext()){
			Goods g=iter.next();
			// Rows are 33 pixels apart in list order; drawSelect places its frame on the same
			// 33-pixel rows.
			c.drawBitmap(GameView.shopsImg[g.goodNum], 212+234, 155+i*33, null);
			c.drawText(g.name, 212+265, 155+i*33+18, p);
			c.drawText(g.cost+"", 212+234+164, 155+i*33+18, p_num);
			c.drawText(g.num_all+"", 212+234+249, 155+i*33+18, p_num);
			i++;
		}
	}
	public void drawSelect(Canvas c){
		alph+=a_loop;
		// Alpha swings between 180 and 250 in steps of 10, starting at 210 and going down first.
		if(alph<=180){
			a_loop=10;
		}else if(alph>=250){
			a_loop=-10;
		}
		p_select.setAlpha(alph);
		// The frame is drawn only while something is held.
		if(!goodsList.isEmpty()&&goodsList.get(wPlayer)!=null){
			c.drawBitmap(kuang_right, 444, wPlayer*33+151, p_select);
		}
	}
	public void onKeyDown(int keyCode){
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (wPlayer > 0) {
				wPlayer--;
				if(gv.game_music){
					gv.soundPo.Sound(5);
				}
			}
		}
		// 按下键
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// The cursor cannot move past the last listed entry.
			if (wPlayer < goodsList.size()-1) {
				wPlayer++;
				if(gv.game_music){
					gv.soundPo.Sound(5);
				}
			}
		}

	}
	/**************************增值*************************
	 * 增值方法
	 * @param Goods g
	 * 添加物品规格
	 */

	public void addGoods(Goods g){
		// Once 8 entries are listed, new kinds are dropped without notice; held kinds still merge.
		if(goodsList.size()<8||goods[g.goodNum]!=null){
			if(goods[g.goodNum]==null){
				goods[g.goodNum]=g;            //保存对象  均价
				// A new kind takes its current price, nowGold, as its average cost.
				goods[g.goodNum].cost= goods[g.goodNum].nowGold;
				goods[g.goodNum].num_all+=g.addNum;   //数量增加
				// The caller's object itself is stored in both structures, not a copy.
				goodsList.add(g);
			}else{
				// Weighted average cost: 5 held at cost 100, plus 5 bought at 200, gives
				// (500+1000)/10 = 150.
				goods[g.goodNum].cost=(goods[g.goodNum].cost*goods[g.goodNum].num_all+g.addNum*g.nowGold)/(goods[g.goodNum].num_all+g.addNum);
				goods[g.goodNum].num_all+=g.addNum;     //数量增加 均价重判
				
				// Removing and re-adding moves the merged kind to the end of the list, so the
				// latest change is drawn last.
				goodsList.remove(goods[g.goodNum]);
				goodsList.add(goods[g.goodNum]);
			}
		}
	}
	
	
	/**************************增值赠送*************************
	 * 增值方法
	 * @param Goods g
	 * 添加物品规格
	 */

	public void sendAddGoods(Goods g){
		if(goodsList.size()<8||goods[g.goodNum]!=null){
			// A gift costs nothing: a first gift is recorded at cost 0, and merging into an
			// existing entry averages it in at 0.
			if(goods[g.goodNum]==null){
				goods[g.goodNum]=g;            //保存对象  均价
				goods[g.goodNum].cost=0;
				goods[g.goodNum].num_all+=g.addNum;   //数量增加
				goodsList.add(g);
			}else{
				// A gift counts at price 0, so 5 held at cost 100 plus 5 gifted gives 500/10 = 50.
				goods[g.goodNum].cost=(goods[g.goodNum].cost*goods[g.goodNum].num_all)/(goods[g.goodNum].num_all+g.addNum);
				goods[g.goodNum].num_all+=g.addNum;     //数量增加 均价重判
				
				goodsList.remove(goods[g.goodNum]);
				goodsList.add(goods[g.goodNum]);
			}
		}
	}
	/**************************清空*************************
	 * 清空方法
	 */
	public void qingKong(){
		for(int i=0;i<goods.length;i++){
			if(goods[i]!=null){
				// Each cleared quantity is returned to free storage.
				storage+=goods[i].num_all;
				// The count is zeroed on the object itself, so any other holder of that same
				// object also sees 0.
				goods[i].num_all=0;
				goods[i]=null;
			}
		}
		goodsList.removeAll(goodsList);
	}

}
