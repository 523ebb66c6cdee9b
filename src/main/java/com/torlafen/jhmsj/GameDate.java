/*
 * Holds the game's shared static tables: resource ids for images, music and sounds, screen
 * positions, item names and price ranges, event messages, colours and key codes. Readers index
 * these arrays by position, so many are parallel or stored in fixed pairs. Goods reads row goodNum
 * of goodGold and nameAll[goodNum], and GameSound builds one player per gameMusic entry. LogoView
 * pairs imageLogo with logo_coord, and HelpView walks leftHouseDate and helpImg. Two-state images
 * sit in adjacent slots, so adding, removing or reordering an entry shifts every index computed
 * from it.
 */
package com.torlafen.jhmsj;

import android.graphics.Color;
import android.view.KeyEvent;

public class GameDate {
	/**
	 * 音乐
	 */
	public static int [] gameMusic={R.raw.menu_music,R.raw.game_music};
	public static final int PROTEA=500;
	
	/**
	 * 道具金币范围
	 */
	public static final int [][] goodGold={{3,11,13,19,1,3,},//0~5
		{8,28,34,51,2,9,},//6~11
		{22,77,92,138,7,23,},
		{59,207,248,372,18,62,},
		{159,558,670,1004,48,167,},
		{430,1507,1808,2712,129,452,},
		{1162,4068,4881,7322,349,1220,},
		{3138,10983,13180,19770,941,3295,},
		{8493,29655,35586,53379,2542,8897,},
		{22877,	80069,	96083,	144124,	6863,	24021}//54~59
		};
	/**
	 * Ten names indexed by goods number; row n of goodGold above belongs to nameAll[n]. Goods(num)
	 * reads both, so num outside 0..9 throws ArrayIndexOutOfBoundsException. Each goodGold row has
	 * six columns that Goods reads as min and max at columns city and city+1. For example, goods 0
	 * at city 0 gets the range 3 to 11.
	 */
	public static final String [] nameAll={"炊饼","十三香","草药","乌龙茶","大力丸","断魂散","断筋腐骨丸","倚天剑","屠龙刀","九阳神功"};
	/**
	 * One drawable per name in nameAll, in the same ten-entry order.
	 */
	public static int [] nameImg={R.drawable.chuibing,R.drawable.shisanxiang,R.drawable.caoyao,R.drawable.wulong,R.drawable.daliwan,
		R.drawable.duanhunsan,R.drawable.fuguowan,R.drawable.yitian,R.drawable.tulongdao,R.drawable.jiuyin};
	/**
	 * Six buttons stored as off/on pairs, so button k uses indices 2k and 2k+1.
	 */
	public static int [] leftMenu={
		R.drawable.xuanze_off,R.drawable.xuanze_on,
		R.drawable.guihuan_off,R.drawable.guihuan_on,
		R.drawable.goumaicangku_off,R.drawable.goumaicangku_on,
		R.drawable.jianghuchaguan_off,R.drawable.jianghuchaguan_on,
		R.drawable.chongchu_off,R.drawable.chongchu_on,
		R.drawable.fanhui_of,R.drawable.fanhui_on};
	
	/**
	 * Six unselected/selected pairs laid out like leftMenu: entry k at 2k (unselected) and 2k+1
	 * (selected).
	 */
	public static final int[] leftHouse={
		R.drawable.shichang_unselect,R.drawable.shichang_select,
		R.drawable.qianzhuang_unselect,R.drawable.qianzhuang_select,
		R.drawable.cangku_unselect,R.drawable.cangku_select,
		R.drawable.chaguan_unselect,R.drawable.chaguan_select,
		R.drawable.resert_unselect,R.drawable.resert_select,
		R.drawable.exit_unselect,R.drawable.exit_select};

	
	/**
	 * Twenty drawables in digit order, two per digit: the k_num_ and k_num1_ images for digit d
	 * sit at 2d and 2d+1.
	 */
	public static final int [] K_num={R.drawable.k_num_0,R.drawable.k_num1_0,R.drawable.k_num_1,R.drawable.k_num1_1,
		R.drawable.k_num_2,R.drawable.k_num1_2,R.drawable.k_num_3,R.drawable.k_num1_3,R.drawable.k_num_4,R.drawable.k_num1_4,
		R.drawable.k_num_5,R.drawable.k_num1_5,R.drawable.k_num_6,R.drawable.k_num1_6,R.drawable.k_num_7,R.drawable.k_num1_7,
		R.drawable.k_num_8,R.drawable.k_num1_8,R.drawable.k_num_9,R.drawable.k_num1_9};
	public static final int [] K_new={R.drawable.k0,R.drawable.k1,R.drawable.k2,R.drawable.k3,
		R.drawable.k_goumai1,R.drawable.k_goumai0,R.drawable.k_max1,R.drawable.k_max0,R.drawable.k_quxiao1,R.drawable.k_quxiao0,
		R.drawable.k_shanchu1,R.drawable.k_shanchu0,R.drawable.k_num0,R.drawable.k_num1,R.drawable.maichu_off2,R.drawable.maichu_off,
		R.drawable.huanqian_off2,R.drawable.huanqian_off,R.drawable.hecha_off2,R.drawable.hecha_off};
	/**
	 * Six x,y positions. HelpView loops over this length and draws image i*2 of
	 * gc.gameView.leftHouse at entry i; for example, i=1 is drawn at 20,92.
	 */
	public static final int [][] leftHouseDate={{13,14},{20,92},{15,170},{36,242},{29,322},{66,379}};
	//市场图片与文字
	public static int [] shichang={R.drawable.guangmingding_img,R.drawable.guangmingding_text,R.drawable.heimuya_img,R.drawable.heimuya_text,
		R.drawable.jingcheng_img,R.drawable.jingcheng_text,R.drawable.xiangyang_img,R.drawable.xiangyang};
	public static Integer[] imageTitle={R.drawable.luckybird,};
	public static final int [] titlePlayer={R.drawable.caichan,R.drawable.qianzhai,R.drawable.health,R.drawable.cangku};
	public static final int [] playerDate={5000,5000,100,100};
	
	public static final int PROSTORAGE=5000;
	public static final int MAXSTORAGE=9999;
	/**
	 * Two rows of ten messages in nameAll order. Row 0 announces a price rise for that goods and
	 * row 1 a fall, so tufaThing[row][goodNum] lines up with the same goods index.
	 */
	public static final String [][] tufaThing={
	   		{"炊饼为旅行、居家必备之物，价格猛涨。"
	   		,"有食神做代言，十三香价格疯涨。"
	   		,"江湖火拼，致使草药价格猛涨。"
	   		,"乌龙茶走俏，价格猛涨。"
	   		,"传说大力丸治疗风湿，价格猛涨。"
	   		,"传说断魂散是杀人越货必备良品。"
	   		,"断筋腐骨丸走俏江湖。"
	   		,"传说倚天剑珍贵无比，价格疯涨。"
	   		,"屠龙刀货真价实，价格上涨。"
	   		,"九阳神功乃无上神功，价格上涨。"}
	   		,{"由于炊饼采用毒面粉事件曝光，无人问津。"
	   		,"十三香货物堆积，价格下跌。"
	   		,"江湖近来和平，草药无人问津。"
	   		,"产茶季节，乌龙茶价格猛降。"
	   		,"江湖骗子太多，大力丸价格猛降。"
	   		,"断魂散太过残忍，被朝廷禁止。"
	   		,"断筋腐骨丸价格猛降。"
	   		,"倚天剑大量生产，导致价格猛降。"
	   		,"屠龙刀无龙可屠，价格狂跌。"
	   		,"九阳神功大量出现市场中，无人问津。"}};
	/**
	 * Colours given as 0..255 RGB components; Color.rgb packs each into an opaque colour int.
	 */
	public static final int colorTitle=Color.rgb(230, 204, 152);
	public static final int colorGoods=Color.rgb(255, 215, 78);
	public static final int colorHealth=Color.rgb(255, 88, 60);
	/**普通
	 * 
	 */
	public static final int NORMAL=0;
	/**减益
	 * 
	 */
	public static final int DEBUFFS=4;
	/**增益
	 * 
	 */
	public static final int GAIN=2;
	
	/**
	 * 市场数据
	 */
	public static final int [] shichangSelect={R.drawable.guangmingding_unselect,R.drawable.guangmingding_select,
		R.drawable.heimuya_unselect,R.drawable.heimuya_select,
		R.drawable.jingcheng_unselect,R.drawable.jingcheng_select,
		R.drawable.xiangyang_unselect,R.drawable.xiangyang_select};
	/**
	 * Off/on pairs for four entries, kept in the same order as the pairs in shichangSelect above.
	 */
	public static final int [] shichangSelectText={R.drawable.guangmingding_text_off,R.drawable.guangmingding_text_on,
		R.drawable.heimuya_off,R.drawable.heimuya_on,
		R.drawable.jingcheng_text_off,R.drawable.jingcheng_text_on,
		R.drawable.xiangyang_off,R.drawable.xiangyang_on};
	/**
	 * One x,y per entry, four in all, matching the four pairs in shichangSelect.
	 */
	public static final int [][] shichangSelectDate={{398,108},{235,105},{215,216},{428,226}};
	/**
	 * Four x,y positions for the text pairs in shichangSelectText, in the same order.
	 */
	public static final int [][] shichangSelectTextDate={{468,93},{266,95},{216,205},{487,206}};
	
	/**
	 * 标题
	 */
	public static final int [] title={R.drawable.title_qiankuan,R.drawable.title_cangku,R.drawable.title_hecha,R.drawable.title_chongchu,R.drawable.title_fanhui};
	
	/**
	 * 钱庄、仓库、茶楼图标
	 */
	public static final int [] doImgIcon={R.drawable.qianzhuang_do,R.drawable.cangku_do,R.drawable.chalou_do,};
	/**
	 * 小按钮
	 */
	public static final int [] buttons={R.drawable.button_off,R.drawable.button_on,
		R.drawable.huanqian_off,R.drawable.huanqian_on,
		R.drawable.quxiao_off,R.drawable.quxiao_on,
		R.drawable.buy_off,R.drawable.buy_on,
		R.drawable.hecha_off,R.drawable.hecha_on,
		R.drawable.hui_off,R.drawable.hui_on,
		R.drawable.shangchuan_off,R.drawable.shangchuan_on,
		R.drawable.chongchujianghu_off,R.drawable.chongchujianghu_on,
		R.drawable.gameover_button_off,R.drawable.gameover_button_on,
		R.drawable.chongxinshuru_off,R.drawable.chongxinshuru_on,
		R.drawable.maichu_off,R.drawable.maichu_on,
		R.drawable.queding_off,R.drawable.queding_on,
		R.drawable.delete_off,R.drawable.delete_on};
	/**
	 * 随机事件 背景
	 */
	public static final int [] suijiImg={R.drawable.qingshang,R.drawable.zhongshang,R.drawable.succ_zengsong,R.drawable.shibai_zengsong,
		R.drawable.jiefei,R.drawable.qitao,R.drawable.pianguang,R.drawable.zhidian};
	/**
	 * menu界面
	 */
	public static final int [] imageMenu={R.drawable.menu_back,R.drawable.menu_logo,
		R.drawable.chuangdang_on,R.drawable.chuangdang_off,
		R.drawable.zhinan_on,R.drawable.zhinan_off,
		R.drawable.paihang_on,R.drawable.paihang_off,
		R.drawable.chongfanjianghu_on,R.drawable.chongfanjianghu_off,
		R.drawable.jianghushezhi,R.drawable.jianghushezhi_off,
		R.drawable.tuiyin_on,R.drawable.tuiyin_off};
	/**
	 *  游戏帮助
	 */
	public static int [] helpImg={R.drawable.zhou_left,R.drawable.zhou_mid,R.drawable.zhou_right,};
	/**
	 * 市场光效
	 */
	public static final int [] shichangLight={R.drawable.s010001,R.drawable.s010002,R.drawable.s010003,R.drawable.s010004};
	/**
	 * 奖牌
	 */
	public static final int [] jiangpai={R.drawable.paihang_1,R.drawable.paihang_2,R.drawable.paihang_3,};
	/**
	 * 旗帜
	 */
	public static final int[] qiZhi={R.drawable.q010001,R.drawable.q010002,R.drawable.q010003,};
	public static final int[] qiZhi2={R.drawable.qq010001,R.drawable.qq010002,R.drawable.qq010003,};
	public static final int[] youxiaGold={R.drawable.youxia01,R.drawable.youxia02,R.drawable.youxiastar,};
	/**
	 * Positions for imageLogo[3] and imageLogo[4]: LogoView.draw uses entry i-3 for image i, so
	 * game_logo lands at 320,173 and loading_txt at 350,263.
	 */
	public static int [][] logo_coord={
		{320,173},
		{350,263}
	};
	/**
	 * Slots 0..2 come first, then the two images placed by logo_coord. point is last because
	 * LogoView.draw draws the final entry as the repeated loading dot.
	 */
	public static Integer[] imageLogo={
		R.drawable.logo0,R.drawable.logo1,R.drawable.logo2,
		R.drawable.game_logo,
		R.drawable.loading_txt,
		R.drawable.point
	};
	/**
	 * Six x,y positions in two columns of three (x 194 and 402, y 213, 273, 333), the same count
	 * as the on/off pairs that follow the first two entries of imageMenu.
	 */
	public static int [][] menu_date={
		{194,213},{194,273},{194,333},
		{402,213},{402,273},{402,333}
	};
	public static int [] mou={R.drawable.m010001,R.drawable.m010002,R.drawable.m010003,R.drawable.m010004,R.drawable.m010005,};
	
	/**
	 * The 26 lowercase letters in rows of ten, ten and six, so row r, column c holds alphabet
	 * index 10r+c.
	 */
	public static final String [][] name_english={
		{"a","b","c","d","e","f","g","h","i","j"},
		{"k","l","m","n","o","p","q","r","s","t"},
		{"u","v","w","x","y","z"}};
	/**
	 * 按键
	 */	
	public final static int KEY_MENU=KeyEvent.KEYCODE_MENU;
	/**
	 * These copy KeyEvent key codes and, being static final with constant initialisers, are
	 * compile-time constants. That is what lets HelpView.keyDown use GameDate.KEY_BACK as a switch
	 * case label.
	 */
	public final static int KEY_RIGHT=KeyEvent.KEYCODE_DPAD_RIGHT;
	public final static int KEY_LEFT=KeyEvent.KEYCODE_DPAD_LEFT;
	public final static int KEY_UP=KeyEvent.KEYCODE_DPAD_UP;
	public final static int KEY_DOWN=KeyEvent.KEYCODE_DPAD_DOWN;
	public final static int KEY_OK=KeyEvent.KEYCODE_DPAD_CENTER;
	public final static int KEY_BACK=KeyEvent.KEYCODE_BACK;
	/**
	 * 声音
	 */
	public final static int [] gameSound={R.raw.game_buff,R.raw.game_buy,R.raw.game_call,R.raw.game_change_market,R.raw.game_debuff,
		R.raw.game_move,R.raw.game_sell,R.raw.game_tea};
	public static final int[] setting={R.drawable.setting_back,R.drawable.game_music,R.drawable.back_music,
		R.drawable.setting_fanhui_on,R.drawable.setting_fanhui_off,
		R.drawable.on,R.drawable.off,
		R.drawable.anjiu_on,R.drawable.anniu_off,R.drawable.huadongkuang};
}
