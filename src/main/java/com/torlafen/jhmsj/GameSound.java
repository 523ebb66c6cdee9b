/*
 * Keeps one MediaPlayer per GameDate.gameMusic entry, created once in the constructor, and plays
 * or pauses a track by its index. playMusic acts only while GameActivity.isonFocus is true;
 * stopMusic pauses.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/*********************************************************************
 * 
 * @description 游戏的所有音乐、声音播放都在这里
 * @file: GameSound.java
 *********************************************************************/
public class GameSound {
	public Context c;
	public MediaPlayer [] gameMusic,gameSound;
	public int type;
	public GameSound(Context c){
		this.c=c;
		gameMusic=new MediaPlayer[GameDate.gameMusic.length];
		for(int i=0;i<gameMusic.length;i++){
			gameMusic[i] = MediaPlayer.create(c, GameDate.gameMusic[i]);
		}
	}
	/**
	 * 播放音乐
	 * @param type
	 */
	public void playMusic(int type){
		this.type=type;
		if(GameActivity.isonFocus){
			if(gameMusic[type]!=null){
				// MediaPlayer.create can return null, hence the checks. A stopped player must be
				// prepared again before start, so each call replays the track from its beginning;
				// prepare errors are only printed.
				gameMusic[type].stop();
			}
			if(gameMusic[type]!=null){
				gameMusic[type].setLooping(true);
			}
			try{
				if(null != gameMusic[type])
				{
					gameMusic[type].prepare();
				}
			}catch(IllegalStateException e){
				e.printStackTrace();
			}catch(IOException e){
				e.printStackTrace();
			}
			if(gameMusic[type]!=null){
				gameMusic[type].start();
			}
		}
	}
	public void stopMusic(int type){
		if(gameMusic[type]!=null){
			gameMusic[type].pause();
		}
	}
	
	
}
