/*
 * Holds one goods item's price state: an index into GameDate.nameAll and goodGold picks its row,
 * and each changeThing call draws a fresh nowGold inside that row's range.
 */
package com.torlafen.jhmsj;

import java.io.Serializable;
import java.util.Random;

public class Goods implements Serializable {
	public int minGold;
	public int nowGold;
	public int maxGold;
	public int num_all;
	public int goodNum;
	public int cost;
	public int addNum;
	public Random random;
	public String name;
	public Goods(){
		
	}
	public Goods(int num){
		num_all=0;
		goodNum=num;
		random=new Random();
		name=GameDate.nameAll[goodNum];
		changeThing(0);
	}
	/**
	 * 按下标从goodGold中取价格区间，并重新随机当前价格
	 * @param city
	 */
	public void changeThing(int city){
		addNum=0;
		// Because city+1 is also read, city must be 0..4 to stay within the six columns.
		// randomGold uses nextInt(max-min), so the result runs from min up to max-1; for example,
		// 3..10 for goods 0 at city 0.
		minGold=GameDate.goodGold[goodNum][city];
		maxGold=GameDate.goodGold[goodNum][city+1];
		randomGold();
	}
	
	public void randomGold(){
		//按照minGold和maxGold随机生成当前价格
		nowGold=minGold+random.nextInt(maxGold-minGold);
	}
}
