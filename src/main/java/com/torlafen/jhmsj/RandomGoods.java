/*
 * Chooses which eight of the ten goods kinds a shop offers and rolls random events on them.
 * randomAll picks the kinds, randomGoods refreshes them and fills allGoods, and randomWhich reads
 * allGoods, so randomWhich needs randomGoods to have run first. The same ten Goods objects are
 * reused on every call.
 */
package com.torlafen.jhmsj;

import android.util.Log;

import java.util.Iterator;
import java.util.Random;
import java.util.TreeSet;

public class RandomGoods {
	
	
	public final int howMany=8;
	public final int ALLHOWMANY=10;
	public Random random;
	public TreeSet<Integer> whichGoods;
	public Goods[] allGoods;
	public Goods[] totalGoods;
	
	public RandomGoods(){
		random=new Random();
		whichGoods=new TreeSet<Integer>();
		allGoods=new Goods[howMany];
		totalGoods=new Goods[ALLHOWMANY];
		for(int i=0;i<ALLHOWMANY;i++){
			totalGoods[i]=new Goods(i);
			totalGoods[i].addNum=0;
			totalGoods[i].num_all=0;
		}
		
	}
	
	public void randomAll(){
		if(whichGoods.isEmpty()){
			// The set drops duplicates, so drawing repeats until eight distinct indexes from 0 to
			// 9 are held.
			while(whichGoods.size()<howMany){
				whichGoods.add(random.nextInt(ALLHOWMANY));
			}
		}else{
			whichGoods.removeAll(whichGoods);
			
			while(whichGoods.size()<howMany){
				whichGoods.add(random.nextInt(ALLHOWMANY));
			}
		}
		
	}
	/**
	 * 
	 * @return Goods[]  表示当前商店中存在的商品
	 */
	public Goods[] randomGoods(){
		int i=0;
		// A TreeSet iterates in ascending order, so allGoods is filled by rising goods number.
		Iterator<Integer> iter=whichGoods.iterator();
		while(iter.hasNext()){
			Integer iter2=iter.next();
			totalGoods[iter2].changeThing(0);
			allGoods[i]=totalGoods[iter2];
			i++;
		}
		return allGoods;
	}
	/**
	 * 
	 * @return int[] {事件类型, 商品编号}，没有事件发生时返回 null
	 */
	public int[] randomWhich(){
		int tempInt[]=new int[2];
		int temp_have=randomThing();
		if(temp_have==0){
			tempInt=null;
		}else{
			// One of the eight shop slots is picked at random.
			int temp=random.nextInt(8);
			Log.i("[dpc]","temp"+temp);
			allGoods[temp].changeThing(temp_have);
			tempInt[0]=temp_have;
			tempInt[1]=allGoods[temp].goodNum;
		}
		return tempInt;
	}
	public int randomThing(){
		// Odds: 60% an event, of which 30% is type 4 (18% overall), and 42% is type 2; 40% is no
		// event.
		if(random.nextInt(100)<60){
			if(random.nextInt(100)<30){
				return 4;
			}else{
				return 2;
			}
		}else {
			return 0;
		}
	}
}
