/*
 * Models one advertising deal as an id into parallel static tables of offer text, payout tier,
 * follow-up commentary, effect chance, and ticket and fitness effects. nextAdvert draws an id and
 * a random run time, and passWeek counts that time down until isExpired. sideEffect may scale the
 * shared ticket count and publishes a fitness change through effectOnFitness. save and load keep
 * only id and timelimit.
 */
package braridor.soccerdynasty.base;

import braridor.soccerdynasty.EMidlet;
import braridor.soccerdynasty.Game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Advertisement {
	/**
	 * Index into each table below; set by initAdvertisement or load.
	 */
	public int id;
	public int timelimit;
	public boolean bActive = true;
	/**
	 * Set only in initAdvertisement, and sideEffect reads it for stadium capacity, so
	 * initAdvertisement must run before sideEffect can clamp the ticket count.
	 */
	Game game;
	
	public static final String[] adver = {
		"增加资金的运作会增加俱乐部的收入。",
		"队员的妻子和女朋友联合起来为每周比基尼泳装献彩。",
		"您的俱乐部吸引了一个慈善家。",
		"每周一次球迷会被组织在星期天早晨。",
		"女孩捐赠他们的曲奇饼销售收益。",
		"球员们组织公益活动。",
		"俱乐部的收益来自每周女王的衬衫酒会。",
		"这个女士将组织筹款行动。",
		"咖啡店建议做广告。",
		"广告商想让你的球员把他们的商标印在你球队的衣服上。",
		"佛里特街出租汽车服务公司想要买广告时间。",
		"罗格屠场为俱乐部提供他们的卖肉收益。",
		"俱乐部获得多家赞助。",
		"折扣洗衣店提供了一个广告。",
		"餐馆每周的午餐收益赞助俱乐部。",
		"地方理事会想要邀请您俱乐部的运动员竞选安全疏导员",
		"阿南鞋业提供了一个广告。",
		"茶点公司想要成为我们比赛的独家提供商。",
		"樱桃树航空公司提供一个盈利的广告客户。",
		"一家公司想要加入俱乐部的广告。",
		"力神配药提议一条广告。",
		"狮子保险新营销计划增加民众认识，广告成交。",
		"人们成立团体联合起来与俱乐部形成和谐关系。",
		"电影俱乐部成立。",
		"国民协会想要俱乐部加入一次全国性的竞选。",
		"巴菲特想要俱乐部加入他的广告战略。",
		"地税办公室想要加入俱乐部，在它的新广告战略里提高人们对新所得税法律的了解。",
		"罗宾逊后勤提供一个盈利的广告。",
		"大饼特权提供一个广告。",
		"公马鞋店想要球员穿他们生产的鞋。",
		"雪花去头屑香波想要一些球员成为它的新电视代言人。",
		"移动想要俱乐部加入他的广告战略。 "
	};
	
	private static final int LOWPAY = 0;
	private static final int MEDPAY = 1;
	private static final int HIGHPAY = 2;
	/**
	 * Payout tier per id, used by getPayout as the column of Game.adAmount for the current league
	 * level.
	 */
	public static final int[] payout = {
		LOWPAY,
		LOWPAY,
		MEDPAY,
		
		LOWPAY,
		MEDPAY,
		MEDPAY,
		
		MEDPAY,
		LOWPAY,
		HIGHPAY,
		
		HIGHPAY,
		HIGHPAY,
		HIGHPAY,
		MEDPAY,
		LOWPAY,
		
		LOWPAY,
		LOWPAY,
		HIGHPAY,
		MEDPAY,
		HIGHPAY,
		
		MEDPAY,
		HIGHPAY,
		LOWPAY,
		
		HIGHPAY,
		MEDPAY,
		LOWPAY,
		
		MEDPAY,
		HIGHPAY,
		MEDPAY,
		MEDPAY,
		
		HIGHPAY,
		MEDPAY,
		MEDPAY
	};

	/**
	 * Follow-up text per id; null entries have none, so a reader must check before use.
	 */
	public static String[] commentary = {
        "从门票的销售增长获得了资金的增长。",
        "比基尼泳装吸引许多人,正面宣传了俱乐部。",
        null,
        null,
    	null,
        "我们的人气上升了。",
        "球员留在酒吧一整夜。",
        "球迷召集他们的亲戚出席。",
        null,
        "消极宣传是非法的，会造成减少支持者的结果。",
        null,
        "地方反吃肉者在体育场外惊吓观众。",
        "由于操作不当,造成消极的宣传。",
        null,
        null,
        "增加面对低年龄的门票收入。",
        "队员们野外测试新鞋。",
        null,
        "樱桃树管理层遣散劳工会。公开减少观众数量。",
        null,
        "反动物测试组织成员在售票处。",
        "没有一个人喜欢保险公司。",
        "社会团体宣告破产，留下很多等待领取抚恤金的群众。",
        "宣传从影片到我, 从我到足球，增加了门票销售。",
        "正面的宣传增加了俱乐部的球迷队伍。",
        null,
        "反响不错。",
        null,
        null,
        "粗劣的鞋子设计，制约球员的表现。",
        null,
        null
    };
	
	/**
	 * Percent chance per id that sideEffect applies its effects; 0 means that deal never triggers
	 * one.
	 */
	public static int[] effectChance = {
		50, // 增加资金的运作会增加俱乐部的收入。
        20, // 队员的妻子和女朋友联合起来为每周比基尼泳装献彩。
        0, // 您的俱乐部吸引了一个慈善家。
        0, // 每周一次球迷会被组织在星期天早晨。
        0, // 女孩捐赠他们的曲奇饼销售收益。
        40, // 球员们组织公益活动。
        20, // 俱乐部的收益来自每周女王的衬衫酒会。
        50, // 这个女士将组织筹款行动。
        20, // 咖啡店建议做广告。
        40, // 广告商想让你的球员把他们的商标印在你球队的衣服上。
        0, // 佛里特街出租汽车服务公司想要买广告时间。
        30, // 罗格屠场为俱乐部提供他们的卖肉收益。
        20, // 俱乐部获得多家赞助。
        0, // 折扣洗衣店提供了一个广告。
        0, // 餐馆每周的午餐收益赞助俱乐部。
        20, // 地方理事会想要邀请您俱乐部的运动员竞选安全疏导员
        20, // 阿南鞋业提供了一个广告。
        0, // 茶点公司想要成为我们比赛的独家提供商。
        30, // 樱桃树航空公司提供一个盈利的广告客户。
        0, // 一家公司想要加入俱乐部的广告。
        20, // 力神配药提议一条广告
        10, // 狮子保险新营销计划增加民众认识，广告成交。
        20, // 人们成立团体联合起来与俱乐部形成和谐关系。
        20, // 电影俱乐部成立。
        40, // 国民协会想要俱乐部加入一次全国性的竞选。
        0, // 巴菲特想要俱乐部加入他的广告战略。
        20, // 地税办公室想要加入俱乐部，在它的新广告战略里提高人们对新所得税法律的了解。
        0, // 罗宾逊后勤提供一个盈利的广告。
        0, // 大饼特权提供一个广告。
        30, // 公马鞋店想要球员穿他们生产的鞋。
        0, // 雪花去头屑香波想要一些球员成为它的新电视代言人。
        0, // 移动想要俱乐部加入他的广告战略。
	};
	/**
	 * Percent change to Game.ticket_num per id when the side effect fires; for example, -30 turns
	 * 1000 tickets into 700.
	 */
	public static int[] effectOnTicket = {
		10,
        20, 
        0, 
        0, 
        0, 
        -15, 
        0, 
        10, 
        0, 
        -30, 
        0, 
        -30, 
        -30, 
        0, 
        0, 
        20, 
        0, 
        0, 
        -40, 
        0, 
        -20,
        -10, 
        -40, 
        20, 
        20, 
        0, 
        -10, 
        0, 
        0, 
        0, 
        0, 
        0 
	};
	/**
	 * Fitness change per id that sideEffect copies into effectOnFitness when it fires.
	 */
	public static int[] effectOnTeamFitness = {
		0, 
        0,
        0, 
        0, 
        0, 
        0, 
        -20, 
        0, 
        -10, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0,
        20, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0, 
        0,
        0, 
        -10, 
        0, 
        0 ,
	};

	/**
	 * Output of the last sideEffect call: the fitness change to apply, or 0 when nothing fired.
	 */
	public int effectOnFitness;

	public void nextAdvert(int groundType) {
		// The remainder mod 16 picks one of the first sixteen deals, and grounds of type 3 or
		// higher shift it into the next sixteen, so 5 becomes 21.
		int newAd = Game.randomNaturalInt() % 16;
		if (groundType >= 3) {
			newAd += 16;
		}
		
		initAdvertisement(newAd);
	}
	public void initAdvertisement(int id) {
		this.id = id;
		bActive = true;
		game = EMidlet.me.game;

		// Gives a run time of 1 to 5 when the random value is non-negative.
		timelimit = Game.randomNaturalInt() % 5+1;
	}
	
	public void passWeek() {
		// Stops at 0, so isExpired stays true after extra calls.
		if (timelimit > 0) {
			timelimit--;
		}
	}
	public boolean isExpired() {
		return timelimit == 0;
	}
	
	// 广告的副作用
	public boolean sideEffect() {
		// Deals whose ticket and fitness effects are both 0 skip the roll and report no effect.
		if (effectOnTicket[id] != 0 || effectOnTeamFitness[id] != 0) {
			if (Game.randomNaturalInt()%100 < effectChance[id]) {
				// Takes an integer percent of the current count, so 500 tickets at +20 gives 600,
				// then clamps the result between 0 and the stadium size.
				Game.ticket_num += (Game.ticket_num * effectOnTicket[id] / 100);
				if (Game.ticket_num < 0) {
					Game.ticket_num = 0;
				}
				else if (Game.ticket_num > game.getStadiumSites()) {
					Game.ticket_num = game.getStadiumSites();
				}
				
				effectOnFitness = effectOnTeamFitness[id];
				return true;
			}
		}
		
		effectOnFitness = 0;
		return false;
	}

	public String getContent() {
		return adver[id];
	}
	
	public int getPayout() {
		return Game.adAmount[Game.leagueLevel][payout[id]];
	}

	public void save(DataOutputStream dos)
	{
        try {
        	// Written in the order load reads them; the active flag and game are not stored.
        	dos.writeInt(id);
        	dos.writeInt(timelimit);
        } catch (IOException e) {
	        System.out.println("Advertisement save Error!");
    		e.printStackTrace();
        }
	}
	
	public void load(DataInputStream dis)
	{
        try {
        	this.id = dis.readInt();
        	this.timelimit = dis.readInt();
		} catch (IOException e) {
	        System.out.println("Advertisement load Error!");
			e.printStackTrace();
		}
	}

}
