/*
 * Settings screen with three entries, numbered 0 to 2 by callmenu_key: a game sound toggle, a
 * background music toggle and a return to the menu. The D-pad moves the cursor and Enter or centre
 * activates the entry. A touch-down inside an entry selects it and the following touch-up
 * activates it. Each toggle flips a GameView flag and persists it through gc.file.Saveb.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class SetView {
public int callmenu_key = 0;
/**
 * Unscaled top-left corner of each entry, matching the positions used in draw.
 */
public int[][]XXYY = {{312,194},{312,246},{312,298}};
/**
 * Set when a touch-down lands inside an entry and cleared on every touch-up, so a release
 * activates only if the press hit an entry.
 */
public boolean select;
public GameCanvas gc;
public Context c;
public Paint p;
public Bitmap[]settingImg;
public SetView(Context c,GameCanvas gc){
	this.gc = gc;
	this.c = c;
	this.init();
}
public void init(){
	p = new Paint();
	settingImg = new Bitmap[GameDate.setting.length];
	for(int i = 0;i<settingImg.length;i++){
		settingImg[i] = DpcBitMap.readBitMap(c, GameDate.setting[i]);
	}
}
public void draw(Canvas c){
	c.drawBitmap(gc.gameView.background, 0, 0, null);
	for(int i = 0;i<GameDate.leftHouseDate.length;i++){
		c.drawBitmap(gc.gameView.leftHouse[i*2], GameDate.leftHouseDate[i][0], GameDate.leftHouseDate[i][1], null);
	}
	c.drawBitmap(settingImg[0], 177, 72, null);
	c.drawBitmap(settingImg[1], 312, 194,null);
	c.drawBitmap(settingImg[2], 312, 246,null);
	c.drawBitmap(settingImg[8], 312, 298,null);
	c.drawBitmap(settingImg[4], 312, 298,null);
	// The same two images mark the on or off state for both toggles, drawn at y 202 and y 256.
	if(gc.gameView.game_music){
		c.drawBitmap(settingImg[5], 330, 202,null);
	}else{
		c.drawBitmap(settingImg[6], 330, 202,null);
	}
	if(gc.gameView.back_music){
		c.drawBitmap(settingImg[5], 330, 256,null);
	}else{
		c.drawBitmap(settingImg[6], 330, 256,null);
	}
	// The highlight image is drawn at the chosen entry's position; entry 2 gets its own pair of
	// layered images instead.
	switch(callmenu_key){
	case 0:
		c.drawBitmap(settingImg[9], 312, 194,null);
		break;
	case 1:
		c.drawBitmap(settingImg[9], 312, 246,null);
		break;
	case 2:
		c.drawBitmap(settingImg[7], 312, 298,null);
		c.drawBitmap(settingImg[3], 312, 298,null);
		break;
	}
}

public void logic(){
	
}

public void keyDown(int keyCode, KeyEvent event){
	switch(keyCode){
	case KeyEvent.KEYCODE_BACK:
		gc.GameState = gc.MENU;
		break;
	case KeyEvent.KEYCODE_DPAD_UP:
		// The cursor clamps to 0–2, and the move sound plays only when it actually moves.
		if(callmenu_key>0){
		callmenu_key--;
		gc.gameView.yidongGuangbiaoSound();
		}
		break;
	case KeyEvent.KEYCODE_DPAD_DOWN:
		if(callmenu_key<2){
		callmenu_key++;
		gc.gameView.yidongGuangbiaoSound();
		}
		break;
	case KeyEvent.KEYCODE_DPAD_CENTER:
	case KeyEvent.KEYCODE_ENTER:
		switch(callmenu_key){
		case 0:
			gc.gameView.game_music = !gc.gameView.game_music;
			// Saveb uses slot 1 for game_music and slot 0 for back_music.
			gc.file.Saveb(gc.gameView.game_music, 1);
			break;
		case 1:
			gc.gameView.back_music = !gc.gameView.back_music;
			// Playback is started or stopped to match the new flag before that flag is saved.
			if(gc.gameView.back_music){
				gc.gameSound.playMusic(0);
			}else{
				gc.gameSound.stopMusic(0);
			}
			gc.file.Saveb(gc.gameView.back_music, 0);
			break;
		case 2:
			gc.GameState = gc.MENU;
			break;
		}
		break;
	}
}

public void keyUp(int keyCode, KeyEvent event){
	
}
public void onTouchEvent(MotionEvent event){
	switch (event.getAction()) {
	case MotionEvent.ACTION_DOWN:
		// Each hit box is 218 by 46 design units, scaled to the screen. For example, with scaleX
		// and scaleY both 1.5, entry 0 covers x 468–795 and y 291–360. Entries sit 52 units apart,
		// so the boxes never overlap.
		if(event.getX()>=XXYY[0][0]*gc.scaleX&&event.getX()<=XXYY[0][0]*gc.scaleX+218*gc.scaleX&&event.getY()>=XXYY[0][1]*gc.scaleY&&event.getY()<=XXYY[0][1]*gc.scaleY+46*gc.scaleY){
			callmenu_key = 0;
			select= true;
		}
		if(event.getX()>=XXYY[1][0]*gc.scaleX&&event.getX()<=XXYY[1][0]*gc.scaleX+218*gc.scaleX&&event.getY()>=XXYY[1][1]*gc.scaleY&&event.getY()<=XXYY[1][1]*gc.scaleY+46*gc.scaleY){
			callmenu_key = 1;
			select= true;
		}
		if(event.getX()>=XXYY[2][0]*gc.scaleX&&event.getX()<=XXYY[2][0]*gc.scaleX+218*gc.scaleX&&event.getY()>=XXYY[2][1]*gc.scaleY&&event.getY()<=XXYY[2][1]*gc.scaleY+46*gc.scaleY){
			callmenu_key = 2;
			select= true;
		}
		break;
	case MotionEvent.ACTION_UP:
		if(select){
			switch(callmenu_key){
			case 0:
				gc.gameView.game_music = !gc.gameView.game_music;
				gc.file.Saveb(gc.gameView.game_music, 1);
				break;
			case 1:
				gc.gameView.back_music = !gc.gameView.back_music;
				if(gc.gameView.back_music){
					gc.gameSound.playMusic(0);
				}else{
					gc.gameSound.stopMusic(0);
				}
				gc.file.Saveb(gc.gameView.back_music, 0);
				break;
			case 2:
				gc.GameState = gc.MENU;
				break;
			}
		}
		select=false;
		break;
	}

}
}
