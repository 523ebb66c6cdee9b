/*
 * Draws and drives the help screen for GameCanvas. draw paints the shared background and six side
 * images, then unrolls a scroll by widening a clip eight pixels per frame until x reaches maxX.
 * The back key, or a press and release starting on the return button, sets gc.GameState to
 * gc.MENU; logic and keyUp do nothing.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class HelpView {

	public GameCanvas gc;
	public Paint p;
	public Context c;
	/**
	 * x starts at 0 and grows by 8 on each draw until capped at maxX, reaching 328 after 41 draws.
	 */
	public int maxX=328,x;
	public int [][] XXYY={{293,405},};
	public Bitmap [] helpImg;
	public Bitmap beijing,fanhui;
	public boolean select;
	public HelpView(Context c,GameCanvas gc){
		this.gc=gc;
		this.c=c;
		init();
	}
	/**
	 * 初始化数据
	 */
	public void init(){
		beijing=DpcBitMap.readBitMap(c, R.drawable.anjiu_on);
		fanhui=DpcBitMap.readBitMap(c, R.drawable.setting_fanhui_on);
		helpImg=new Bitmap[GameDate.helpImg.length];
		for(int i=0;i<helpImg.length;i++){
			helpImg[i]=DpcBitMap.readBitMap(c, GameDate.helpImg[i]);
		}
	}
	/**
	 * draw
	 * @param c
	 */
	public void draw(Canvas c){
		c.drawBitmap(gc.gameView.background, 0, 0, null);
		for(int i=0;i<GameDate.leftHouseDate.length;i++){
		c.drawBitmap(gc.gameView.leftHouse[i*2], GameDate.leftHouseDate[i][0], GameDate.leftHouseDate[i][1], null);
		}
		// 卷轴展开动画
		if(x>=maxX){
			x=maxX;
		}else{
			x+=8;
		}
		// With maxX 328 the clip runs horizontally from 370-x to 440+x: 370..440 at x=0 and
		// 42..768 when fully open. The scroll body and return button show through a strip widening
		// both ways.
		c.clipRect(maxX+42-x,68,maxX+112+x,480);
		c.drawBitmap(helpImg[1], 38, 68, null);
		c.drawBitmap(beijing, 294, 405, null);
		c.drawBitmap(fanhui, 294, 405, null);
		// restore returns to the last saved state, dropping the clip so the rods below draw
		// unclipped. The following save pushes a state again, so each draw consumes one save and
		// leaves one.
		c.restore();
		c.save();
		// The two helpImg[0] rods move apart with x, from 360 and 402 at x=0 to 32 and 730 when
		// fully open, tracking the clip edges.
		c.drawBitmap(helpImg[0], maxX+32-x, 46, null);
		c.drawBitmap(helpImg[0], maxX+74+x, 46, null);
		
	}
	/**
	 * logic
	 */
	public void logic(){
		
	}
	/**
	 * keyDown
	 * @param key
	 * @param event
	 */
	public void keyDown(int key, KeyEvent event) {
		switch(key){
		case GameDate.KEY_BACK:{
			gc.GameState = gc.MENU;
		}
		}
	}
	/**
	 * keyUp
	 * @param key
	 * @param event
	 */
	public void keyUp(int key, KeyEvent event) {
		
	}
	/**
	 * onTouchEvent
	 * @param event
	 */
	public void onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:{
			// The box is 218 by 51 from 293,405, scaled by GameCanvas.scaleX and GameCanvas.scaleY. Only a
			// press inside arms select; the next release then leaves help wherever it lands.
			if(event.getX()>=XXYY[0][0]*GameCanvas.scaleX&&event.getX()<=XXYY[0][0]*GameCanvas.scaleX+218*GameCanvas.scaleX
				&&event.getY()>=XXYY[0][1]*GameCanvas.scaleY&&event.getY()<=XXYY[0][1]*GameCanvas.scaleY+51*GameCanvas.scaleY){
				select=true;
			}
		}break;
		case MotionEvent.ACTION_UP:{
			if(select){
				gc.GameState = gc.MENU;
			}
			// Cleared on every release, so a later release without a fresh press inside the box
			// does not leave help.
			select=false;
		}break;
		}
	}

}
