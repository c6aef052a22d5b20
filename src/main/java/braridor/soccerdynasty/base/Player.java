/*
 * Holds one squad member: looks fixed by shirt number, six trained abilities plus heading and
 * long-shot values, per-ability training intensities, and salary data. Training intensity indexes
 * both the per-league ability change in trainingEffect and the cost factor used by trainingCost
 * and training. Trained values are clamped to the current league's abilityRange. updateExpSalary
 * turns ability and number into an asking salary, which playerFeedBack compares with an offer to
 * pick a reply and an emotion. save and load stream the numeric state in one fixed order.
 */
package braridor.soccerdynasty.base;

import braridor.soccerdynasty.EMidlet;
import braridor.soccerdynasty.Game;
import braridor.soccerdynasty.ui2.Constant;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Player {
	public static final int P0 = 0;
	public static final int P1 = 1;
	public static final int P2 = 2;
	public static final int P3 = P2;
	public int number = 0;
	
	public int head;
	public static final int HEAD_N = 2;
	public int hair;
	public static final int HAIR_N = 7;
	public int emotion; // 表情
	public static final int EMOTION_N = 3;
	
	public String position = "无";
	
	public int role;		// 身份
	public String name;
	public String name1;
	
	public int age;			// 年龄
	
	public int foul_num = 0;		// 犯规次数;
	public int yellow_card_num = 0;		// 黄牌次数;
	public int red_card_num = 0;		// 红牌次数;
	public int expectation_salary = 0;	// 期望年薪
	public int salary;			// 当前薪水
	
	public int x, y;			// 位置
	
	public int center_x, center_y;	
	
	public int pass_ab;		//球员本身的传球能力值
	public int dribble_ab;	//球员本身的带球能力值
	public int shot_ab;		//球员本身的射门能力值
	public int head_ab;		//球员本身的头球能力值
	public int farshot_ab; 	//远射能力
	public int capture_ab;	//球员本身的抢断能力值
	public int skill_ab;		// 技术
	public int speed_ab;		// 速度
	
	/**
	 * Intensity 0 to 3 per ability, used as a row of trainingEffect and an index into
	 * trainingCostFac; 3 gains the most and costs the most.
	 */
	public int training_speed; 	//速度训练
	public int training_skill; 	//技术训练
	public int training_pass; 	//传球训练
	public int training_shot; 	//射门训练
	public int training_capture; //抢断训练
	public int training_dribble; //带球训练
	public int training_farshot; 	//远射训练
	
	/**
	 * Minimum and maximum ability per league level; the row is chosen by Game.leagueLevel.
	 */
	public static final int[][] abilityRange = {
		{2, 20},
		{3, 30},
		{5, 50},
		{7, 70},
		{10, 100}
	};
	
	// 各训练强度(行)在各联赛级别(列)下的属性变化
	private static final int[][] trainingEffect = {
		{-1, -1, -1, -1, -2},
		{0, 0, 0, 0, 0,0},
		{1, 1, 1, 1, 1},
		{3, 3, 3, 3, 3},
	};
	
	/**
	 * Cost per ability point for intensities 0 to 3; intensity 0 costs nothing.
	 */
	private static final int[] trainingCostFac = {0, 10, 20, 50}; // 训练消耗系数

	public int adjustSalaryTimes = 0;
    private static final int ABILITY_NUM = 6;
    private static final int MAX_ABILITY = 100; // ability value max
    
    /**
     * Twenty factors, one per shirt number 1 to 20, read by updateExpSalary.
     */
    private static final int[] EXPECTATION_FACTOR = {80, 120, 70, 110, 90, 100, 150, 80, 90, 115, 100, 120, 90, 95, 90, 70, 60, 90, 90, 120}; // salary factor (相应于年薪的变动)

	public Player(int num, String name, int role) {
		this.name = name;
		this.name1 = name;
		this.role = role;
		this.number = num;
		// Appearance follows the shirt number modulo HEAD_N, HAIR_N and EMOTION_N, so number 10
		// gives head 0, hair 3 and emotion 1.
		head = num%2;
		hair = num%7;
		emotion = num%3;
		salary = 500;
	}

	/**
	 * Falls back to {-1, -1} before the midlet and its game exist, and a clamp against that range
	 * turns every value into -1.
	 */
	public static int[] abilityRange() {
		if (EMidlet.me != null && EMidlet.me.game != null) {
			return abilityRange[Game.leagueLevel];
		}
		return new int[] {-1, -1};
	}
	// 通过训练得到的属性
	public void trainingEffect() {
		// Each intensity picks a row and the league picks a column, so intensity 3 at league 0
		// adds 3 and intensity 0 at league 4 removes 2.
		speed_ab 	+= trainingEffect[training_speed][Game.leagueLevel];
		skill_ab 	+= trainingEffect[training_skill][Game.leagueLevel];
		pass_ab 	+= trainingEffect[training_pass][Game.leagueLevel];
		shot_ab 	+= trainingEffect[training_shot][Game.leagueLevel];
		capture_ab 	+= trainingEffect[training_capture][Game.leagueLevel];
		dribble_ab += trainingEffect[training_dribble][Game.leagueLevel];
		
		// 调整属性，检查不能大于最大值或小于最小值
		speed_ab = Math.min(Math.max(speed_ab,abilityRange()[0]),abilityRange()[1]);
		// For example, skill 19 plus 3 at league 0 stops at 20; farshot and heading are neither
		// trained nor clamped here.
		skill_ab = Math.min(Math.max(skill_ab,abilityRange()[0]),abilityRange()[1]);
		pass_ab = Math.min(Math.max(pass_ab,abilityRange()[0]),abilityRange()[1]);
		shot_ab = Math.min(Math.max(shot_ab,abilityRange()[0]),abilityRange()[1]);
		capture_ab = Math.min(Math.max(capture_ab,abilityRange()[0]),abilityRange()[1]);
		dribble_ab = Math.min(Math.max(dribble_ab,abilityRange()[0]),abilityRange()[1]);
	}
	
	// 设置能力值的训练强度
	public void setTrainingRate(int training_speed, int training_skill, int training_pass, int training_shot,
			int training_capture, int training_dribble, int training_farshot) {
		this.training_speed = training_speed;
		this.training_skill = training_skill;
		this.training_pass = training_pass;
		this.training_shot = training_shot;
		this.training_capture = training_capture;
		this.training_dribble = training_dribble;
		this.training_farshot = training_farshot;
	}
	
	/**
	 * Same sum as trainingCost, reached through training with the stored intensities.
	 */
	public int getTrainingCost() {
		return training(training_speed, training_skill, training_pass, 
				 training_shot, training_capture, training_dribble,
				 training_farshot, false); 
	}

	// 根据各项训练强度和能力值算出训练消耗
	public int trainingCost() {
		// Sums cost factor times current ability over speed, skill, pass, shot, capture and
		// dribble; speed intensity 2 at speed 10 adds 200.
		return trainingCostFac[training_speed]*speed_ab
		+ trainingCostFac[training_skill]*skill_ab
		+ trainingCostFac[training_pass]*pass_ab
		+ trainingCostFac[training_shot]*shot_ab
		+ trainingCostFac[training_capture]*capture_ab
		+ trainingCostFac[training_dribble]*dribble_ab;
	}
	
	// 按给定的训练强度算出消耗，不改变属性
	public int training(int tr_speed, int tr_skill, int tr_pass, int tr_shot,
			int tr_capture, int tr_dribble, int tr_farshot, boolean bApply) {
		// Prices any set of intensities without storing them or changing abilities, using the same
		// formula as trainingCost.
		return trainingCostFac[tr_speed]*speed_ab
		+ trainingCostFac[tr_skill]*skill_ab
		+ trainingCostFac[tr_pass]*pass_ab
		+ trainingCostFac[tr_shot]*shot_ab
		+ trainingCostFac[tr_capture]*capture_ab
		+ trainingCostFac[tr_dribble]*dribble_ab;
	}
	
	
	
	public void save(DataOutputStream dos) {

        try {
        	// Writes twenty-five ints, and load must read them in exactly this order, including
        	// expectation_salary before red_card_num. Name, role, age, position and coordinates
        	// are not stored.
        	dos.writeInt(number);
        	dos.writeInt(head);
        	dos.writeInt(hair);
        	dos.writeInt(emotion);
        	dos.writeInt(foul_num);
        	dos.writeInt(yellow_card_num);
        	dos.writeInt(expectation_salary);
        	dos.writeInt(red_card_num);
        	dos.writeInt(salary);
        	
        	dos.writeInt(pass_ab);
        	dos.writeInt(dribble_ab);
        	dos.writeInt(shot_ab);
        	dos.writeInt(head_ab);
        	dos.writeInt(farshot_ab);
        	dos.writeInt(capture_ab);
        	dos.writeInt(skill_ab);
        	dos.writeInt(speed_ab);
        	
        	dos.writeInt(training_speed);
        	dos.writeInt(training_skill);
        	dos.writeInt(training_pass);
        	dos.writeInt(training_shot);
        	dos.writeInt(training_capture);
        	dos.writeInt(training_dribble);
        	dos.writeInt(training_farshot);
        	
        	dos.writeInt(adjustSalaryTimes);
        } catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void load(DataInputStream dis)
	{
        try {
        	// Mirrors save field for field; a read failure leaves the remaining fields at their
        	// earlier values.
        	this.number = dis.readInt();
        	this.head = dis.readInt();
        	this.hair = dis.readInt();
        	this.emotion = dis.readInt();
        	this.foul_num = dis.readInt();
        	this.yellow_card_num = dis.readInt();
        	this.expectation_salary = dis.readInt();
        	this.red_card_num = dis.readInt();
        	this.salary = dis.readInt();
        	
        	this.pass_ab = dis.readInt();
        	this.dribble_ab = dis.readInt();
        	this.shot_ab = dis.readInt();
        	this.head_ab = dis.readInt();
        	this.farshot_ab = dis.readInt();
        	this.capture_ab = dis.readInt();
        	this.skill_ab = dis.readInt();
        	this.speed_ab = dis.readInt();
        	
        	this.training_speed = dis.readInt();
        	this.training_skill = dis.readInt();
        	this.training_pass = dis.readInt();
        	this.training_shot = dis.readInt();
        	this.training_capture = dis.readInt();
        	this.training_dribble = dis.readInt();
        	this.training_farshot = dis.readInt();
        	
        	this.adjustSalaryTimes = dis.readInt();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Integer mean of the six trained abilities, leaving out heading and long shot; 10, 12, 8, 9,
	 * 11 and 10 give 10.
	 */
	public int ability() {
		return (speed_ab+skill_ab+shot_ab+pass_ab+capture_ab+dribble_ab)/ABILITY_NUM;
	}
	public int updateExpSalary() {
		// Needs number 1 to 20 to index EXPECTATION_FACTOR. Example: number 1, league 0, ability 10
		// gives 80 * 2000 * 10 / 20 / 100 = 800. Also stores the result.
		return expectation_salary = EXPECTATION_FACTOR[number-1]*salaryRange()[1]*ability()/abilityRange()[1]/100;
	}
	
	public String playerFeedBack(int proposedSalary) {
		// Expresses the offer as a percent of the freshly recomputed asking salary, which is also
		// stored; 600 against 800 gives 75.
		int tempSalary = proposedSalary*100/updateExpSalary();
		int tempSentence = 0;
		// Offers below 60 percent give emotion 0, 60 to 99 give 1, and 100 or more give 2 with the
		// last sentence row; 75 lands on row 5.
		if (tempSalary < 20) {
			tempSentence = 0;
			emotion = 0;
		} else if (tempSalary < 30) {
			tempSentence = 1;
			emotion = 0;
		} else if (tempSalary < 40) {
			tempSentence = 2;
			emotion = 0;
		} else if (tempSalary < 50) {
			tempSentence = 3;
			emotion = 0;
		} else if (tempSalary < 60) {
			tempSentence = 4;
			emotion = 0;
		} else if (tempSalary < 80) {
			tempSentence = 5;
			emotion = 1;
		} else if (tempSalary < 90) {
			tempSentence = 6;
			emotion = 1;
		} else if (tempSalary < 100) {
			tempSentence = 7;
			emotion = 1;
		} else {
			tempSentence = 8;
			emotion = 2;
		}
		// Returns a random line from the chosen row of Constant.sentence.
		return Constant.sentence[tempSentence][Math.abs(Game.randomNaturalInt()) % Constant.sentence[tempSentence].length];
	}

	// 记录犯规次数
	public void addFoul() {
		foul_num++;
		// Every third foul adds a yellow; later fouls add a red each time yellow_card_num equals 4.
		if (foul_num % 3 == 0) {
			// Fouls 3, 6, 9 and 12 bring yellows to 4, fouls 13 and 14 then add a red each, and
			// foul 15 makes a fifth yellow, after which no more reds follow.
			yellow_card_num++;
		} else if (yellow_card_num == 4) {
			red_card_num++;
		}
	}

	/**
	 * Resets all three counters together; they are saved, so they carry over until this is called.
	 */
	public void clearFouls() {
		foul_num = 0;
		yellow_card_num = 0;
		red_card_num = 0;
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	// 提升速度不能大于100
	public void addSpeed(int add) {
		// Capped only at MAX_ABILITY 100, not at the league range, so a value above the league
		// maximum stays until the next trainingEffect clamps it.
		speed_ab = Math.min(speed_ab+add, MAX_ABILITY);
	}

	// 提升技能值
	public void addSkill(int add) {
		skill_ab = Math.min(skill_ab+add, MAX_ABILITY);
	}
	
	// 提升传球值
	public void addPass(int add) {
		pass_ab = Math.min(pass_ab+add, MAX_ABILITY);
	}
	
	// 提升射击值
	public void addShoot(int add) {
		shot_ab = Math.min(shot_ab+add, MAX_ABILITY);
	}
	
	// 提升抢断值
	public void addCap(int add) {
		capture_ab = Math.min(capture_ab+add, MAX_ABILITY);
	}
	
	// 提升带球值
	public void addDribble(int add) {
		dribble_ab = Math.min(dribble_ab+add, MAX_ABILITY);
	}

	/**
	 * One row per league level; only column 1, the top salary, is read here, by updateExpSalary.
	 */
	private static final int[][] salaryRange = {
		{100, 2000, 100},
		{1000, 5000, 200},
		{3000, 10000, 500},
		{8000, 20000, 1000},
		{10000, 100000, 2000}
	};

	/**
	 * Same {-1, -1} fallback as abilityRange when no game exists.
	 */
	public static int[] salaryRange() {
		if (EMidlet.me != null && EMidlet.me.game != null) {
			return salaryRange[Game.leagueLevel];
		}
		return new int[] {-1, -1};
	}
}
