/*
 * Persists single game values in the private SharedPreferences file PRENAME, picking the key from
 * a small slot number. Save and Readn share one int slot table (0 game_state up to 8 plate_state),
 * and Saveb and Read share a boolean table (0 back up to 3 game_ismove). Each write commits at
 * once, and each read passes its result through a field before returning it.
 */
package com.torlafen.jhmsj;

import android.content.Context;
import android.content.SharedPreferences;

public class File {
	
	public Context context;
	/**
	 * 保存游戏数据
	 */
	public File(Context context) {
		this.context = context;
	}
	/**
	 * 保存整型游戏数据
	 * 
	 * @param number 要保存的值
	 * @param ss 数据项编号
	 */
	public boolean Save(int number,int ss) {
		// A slot outside 0 to 8 matches no case, so nothing is written yet true is still returned.
		SharedPreferences settings = context.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =null;
		switch(ss){
		case 0:	
		 // commit writes synchronously, so the value is stored before Save returns; its own result
		 // is discarded.
		 editor = settings.edit();
		editor.putInt("game_state", number);
		// 提交所有数据更新
		editor.commit();
		break;
		case 1:
			 editor = settings.edit();
			editor.putInt("game_sore", number);
			 editor.commit();
			break;
		case 2:
			 editor = settings.edit();
			editor.putInt("plate_x", number);
			// 提交所有数据更新
			editor.commit();
			break;
		case 3:
			 editor = settings.edit();
			editor.putInt("plate_y", number);
			// 提交所有数据更新
			editor.commit();
			break;
		case 4:
			 editor = settings.edit();
			editor.putInt("game_life", number);
			// 提交所有数据更新
			editor.commit();
			break;
		case 5:
			 editor = settings.edit();
			editor.putInt("ball_x", number);
			editor.commit();
			break;
		case 6:
			 editor = settings.edit();
			editor.putInt("ball_y", number);
			// 提交所有数据更新
			editor.commit();
			break;	
		case 7:
			 editor = settings.edit();
			editor.putInt("ball_a", number);
			// 提交所有数据更新
			editor.commit();
			break;	
		case 8:
			 editor = settings.edit();
			editor.putInt("plate_state", number);
			// 提交所有数据更新
			editor.commit();
			break;	
		}
		
		return true;
	}

	/**
	 * Boolean counterpart of Save for slots 0 to 3; any other slot writes nothing and still
	 * returns true.
	 */
	public boolean Saveb(boolean b,int ss) {
		SharedPreferences settings = context.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor =null;
		switch(ss){
		case 0:
			 editor = settings.edit();
			editor.putBoolean("back", b);
			// 提交所有数据更新
			editor.commit();
			break;
		case 1:
			 editor = settings.edit();
			editor.putBoolean("game", b);
			// 提交所有数据更新
			editor.commit();
			break;
		case 2:
			 editor = settings.edit();
			editor.putBoolean("game_cot", b);
			editor.commit();
			break;
			case 3:
				 editor = settings.edit();
				editor.putBoolean("game_ismove", b);
				
				editor.commit();
				break;
		}

		return true;
	}

	/**
	 * Name of the one preferences file every method here reads and writes; renaming it leaves
	 * earlier saved values unreachable.
	 */
	public static  final String PRENAME = "sharedpreferences";
      /**
       * Last results of Read and Readn; a slot with no case leaves them unchanged, so the previous
       * result, or false or 0 on a fresh instance, comes back.
       */
      boolean numberMax;
      int numberMaxn;
      /**
       * 
       * 
       * @param ss 0：是否启动音乐,1：是否有暂停响应,2:是否选择此方块
       */
	public boolean Read(int ss) {
		// 初始化SharedPreferences对象
		SharedPreferences settings =
				context.getSharedPreferences(
                        PRENAME, Context.MODE_PRIVATE);

		// Keys never saved fall back to true for back and game, and to false for game_cot and
		// game_ismove.
		switch (ss) {
		case 0:
			numberMax = settings.getBoolean("back", true);
			break;
		case 1:
			numberMax = settings.getBoolean("game", true);
			break;
		case 2:
			numberMax = settings.getBoolean("game_cot", false);
			break;
			case 3:
				numberMax = settings.getBoolean("game_ismove", false);
				break;
		}


		return numberMax;

	}
	
	public int Readn(int ss){
		// 初始化SharedPreferences对象
				SharedPreferences settings =
						context.getSharedPreferences(
                                PRENAME, Context.MODE_PRIVATE);

				// Unsaved keys default to 0, except plate_x and plate_y, which default to 348 and
				// 441.
				switch (ss) {
				case 0:
					numberMaxn = settings.getInt("game_state", 0);
					break;
				case 1:
					numberMaxn = settings.getInt("game_sore", 0);
				
					break;
				case 2:
					numberMaxn = settings.getInt("plate_x", 348);
					break;
				case 3:
					numberMaxn = settings.getInt("plate_y", 441);
					break;
				case 4:
					numberMaxn = settings.getInt("game_life", 0);
					break;
				case 5:
					numberMaxn = settings.getInt("ball_x", 0);
					break;
				case 6:
					numberMaxn = settings.getInt("ball_y", 0);
					break;
				case 7:
					numberMaxn = settings.getInt("ball_a", 0);
					break;
				case 8:
					numberMaxn = settings.getInt("plate_state", 0);
					break;
				}


				return numberMaxn;
	}

}
