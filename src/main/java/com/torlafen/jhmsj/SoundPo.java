/*
 * Loads every sound resource listed in GameDate.gameSound into a SoundPool, keyed by its array
 * index. Sound plays one of them at the music stream's current relative volume.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPo {

	private HashMap<Integer, Integer>soundPoolMap;// 声音池的HashMap
	/**
	 * These are map keys, so they select entries 1 and 2 of GameDate.gameSound.
	 */
	public final static int SOUND_BACK1 = 1;
	public final static int SOUND_BACK2 = 2;
	private SoundPool soundPool;
	GameView gameView;

	public SoundPo(GameView gameView) {
		this.gameView = gameView;
		initSounds();
	}

	public void initSounds() {

		// At most 4 sounds play at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();//将声音数据加入到内存中，并获取一个ID号
		for(int i = 0;i<GameDate.gameSound.length;i++){//这个数组存在在GameDate。
			soundPoolMap.put(i, soundPool.load(gameView.context,
					GameDate.gameSound[i], 1));
		}
		
	}

	/**
	 * 
	 * @param index
	 *            语音ID
	 */
	public void Sound(int index) {
		AudioManager mgr = (AudioManager) gameView.context
				.getSystemService(Context.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// For example, a current volume of 5 with a maximum of 15 gives 0.333 for both channels.
		float volume = streamVolumeCurrent / streamVolumeMax;

		// An index that was never loaded gives null from the map, and unboxing that null throws
		// NullPointerException.
		soundPool.play(soundPoolMap.get(index), volume, volume, 1, 0, 1f);

	}
	
	public void PlaySoundBack1(){
		Sound(SOUND_BACK1);
	}
	
	public void PlaySoundBack2(){
		Sound(SOUND_BACK2);
	}
}
