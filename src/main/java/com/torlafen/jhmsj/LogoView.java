/*
 * Shows the loading screen while GameCanvas.init runs on a separate thread. loadingLogic, called
 * each frame through logic, starts that thread on the first frame and steps the dot counter m
 * every 20 frames. draw paints imageLogo[3] and imageLogo[4] at GameDate.logo_coord plus a row of
 * dots whose length follows m. draw and loadingLogic act only in state 1, which init sets.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.KeyEvent;

/**
 * logoView
 * @file: LogoView.java
 */
public class LogoView implements Runnable{
    public Bitmap [] imageLogo;//图片资源
    public int m;// 加载点起始索引
    public Context con;//上下文
    public Paint p;
    public GameCanvas gc;//游戏画布
    public int state;//当前界面
    public boolean showLogo;
    public int time,show_time;
    public int arph=150;
    public final int LOGO=0;
    public final int LOGO1=1;
    public int change_state=LOGO;
    public int changeX;
    public Thread thread;
    public boolean jiazai=false;
    /**
     * 构造器 加载资源
     */
    public LogoView(Context c,GameCanvas gc) {
        p=new Paint();
        con = c;
        this.gc=gc;
        init();
        initData();
    }
    /**
     * 初始话数据
     */
    public void init() {
        state=1;
        imageLogo = new Bitmap[GameDate.imageLogo.length];
        for(int i=0; i < imageLogo.length; i++)
        {
            imageLogo[i] = DpcBitMap.readBitMap(con, GameDate.imageLogo[i]);
        }
        thread=new Thread(this);
    }
    /**
     *数据
     */
    public void initData(){
        m=3;
    }
    /**
     * 绘制方法
     * @param c
     */
    public void draw(Canvas c) {
        c.drawColor(Color.BLACK);
        switch(state){
        case 1:{
            for(int i=3;i<imageLogo.length-1;i++){
                c.drawBitmap(imageLogo[i], GameDate.logo_coord[i-3][0] , GameDate.logo_coord[i-3][1] , null);
            }
            // Draws 3-m dots at x = 461-10i. For example, m=2 gives one dot at 441 and m=1 gives
            // dots at 451 and 441; m=3 draws none.
            for(int i=m;i<3;i++){
                c.drawBitmap(imageLogo[imageLogo.length-1],461-10*i,274,null);
            }
        }break;
        }
    }

    /**
     * 逻辑
     */
    public void logic() {
        loadingLogic();
    }

    /**
     * 首帧启动加载线程，并推进加载点动画
     */
    public void loadingLogic(){
        switch(state){
        case 1:{
            time++;
            // A Thread can be started only once, so the start is tied to the single frame where
            // time equals 1. jiazai is set first so that run's loop body executes.
            if(time==1){
                jiazai=true;
                thread.start();
            }
            // Every 20th frame m drops by one and wraps from -1 back to 3, so the row grows from
            // no dots to three and a full cycle takes 80 frames.
            if(time%20==0){
                m--;
                if(m<0){
                    m=3;
                }
            }
        }break;
        }
    }
    /**
     * 按下
     * @param key
     * @param event
     */    
    public void keyDown(int key, KeyEvent event) {
    }
    /**
     * 放开
     * @param key
     * @param event
     */
    public void keyUp(int key, KeyEvent event) {
    }

	@Override
	public void run() {
	        // The body runs once, because jiazai is cleared right after gc.init, and run then
	        // returns.
	        while(jiazai){
	            Log.i("[dpc]","kaishi jiazai ");
	            gc.init();
	            jiazai=false;
	        }
	}
}
