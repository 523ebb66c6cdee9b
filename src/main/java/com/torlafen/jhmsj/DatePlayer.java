/*
 * Serializable record of a player's nickname and gold count.
 */
package com.torlafen.jhmsj;

import java.io.Serializable;

public class DatePlayer implements Serializable {
	
	public String name;// 游戏昵称
	public long gold;// 金币数
	
}
