/*
 * Builds randomized Chinese match-commentary lines for a soccer game from fixed template pools.
 * Each getter resets the shared static comment to empty and draws an index as
 * Game.randomNaturalInt() modulo its pool size. It then fills one-character placeholders in the
 * chosen template through replaceStr and returns the text. The half-time and full-time getters use
 * one index for both the intro and the score-gap sentence. setComment is separate from the
 * getters: it stores a character copy of its argument in result[0].
 */
package braridor.soccerdynasty.match;

import braridor.soccerdynasty.Game;

public final class ExplainText {
	/**
	 * Static, so every instance shares it; each getter overwrites it starting from "" and returns
	 * it, so it only ever holds the most recently generated line.
	 */
	private static String comment = "";
	/**
	 * Score-gap levels for getHalfTimeComment, whose switch matches the literals 2, 1 and 0; any
	 * other type yields only the intro sentence.
	 */
	public static final int HALF_LEVEL_WIN_LARG = 2;
	public static final int HALF_LEVEL_WIN_SMALL = 1;
	public static final int HALF_LEVEL_EVEN = 0;

	/**
	 * These have the same values as the half-time levels, and getFullTimeComment switches on the
	 * same literals 2, 1 and 0.
	 */
	public static final int FULL_LEVEL_WIN_LARG = 2;
	public static final int FULL_LEVEL_WIN_SMALL = 1;
	public static final int FULL_LEVEL_EVEN = 0;

	/**
	 * Only index 0 is written in this file, by setComment.
	 */
	public static String[] result = { "",
			"",
			"",
			"",
			"",
	};

	/**
	 * The intro and diff pools each hold three entries, and one draw indexes both, so intro i
	 * always pairs with diff i; all of them must keep the length that the modulus 3 expects.
	 */
	private String[] half_intro = { HALF_TIME_INTRO1, HALF_TIME_INTRO2,
			HALF_TIME_INTRO3,

	};

	private String[] half_diff_even = { HALF_TIME_DIFF_EVEN1,
			HALF_TIME_DIFF_EVEN2, HALF_TIME_DIFF_EVEN3 };

	private String[] half_diff_larg = { HALF_TIME_DIFF_LARG1,
			HALF_TIME_DIFF_LARG2, HALF_TIME_DIFF_LARG3, };

	private String[] half_diff_smal = { HALF_TIME_DIFF_SMAL1,
			HALF_TIME_DIFF_SMAL2, HALF_TIME_DIFF_SMAL3 };

	private String[] full_intro = { FULL_TIME_INTRO1, FULL_TIME_INTRO2,
			FULL_TIME_INTRO3, };

	private String[] full_diff_even = { FULL_TIME_DIFF_EVEN1,
			FULL_TIME_DIFF_EVEN2, FULL_TIME_DIFF_EVEN3, };

	private String[] full_diff_larg = { FULL_TIME_DIFF_LARG1,
			FULL_TIME_DIFF_LARG2, FULL_TIME_DIFF_LARG3 };

	private String[] full_diff_smal = { FULL_TIME_DIFF_SMAL1,
			FULL_TIME_DIFF_SMAL2, FULL_TIME_DIFF_SMAL3 };

	/**
	 * go_for_goal, goalin and goalout are indexed by the same draw in getShotGoalComment, so the
	 * modulus 8 there must not exceed the shortest of the three.
	 */
	private String[] go_for_goal = { GOING_FOR_GOAL1, GOING_FOR_GOAL2,
			GOING_FOR_GOAL3, GOING_FOR_GOAL4, GOING_FOR_GOAL5, GOING_FOR_GOAL6,
			GOING_FOR_GOAL7, GOING_FOR_GOAL8, };

	private String[] goalin = { GOALIN1, GOALIN2, GOALIN3, GOALIN4, GOALIN5,
			GOALIN6, GOALIN7, GOALIN8
	};

	private String[] goalout = { GOALOUT1, GOALOUT2, GOALOUT3, GOALOUT4,
			GOALOUT5, GOALOUT6, GOALOUT7, GOALOUT8
	};

	/**
	 * The pool sizes match their getters' moduli: foul and injury have five entries (modulus 5),
	 * dribble, capt and pass have eight (modulus 8), and yellow and red have four (modulus 4).
	 */
	private String[] foul = { FOUL1, FOUL2, FOUL3, FOUL4, FOUL5
	};
	private String[] injury = { INJURY1, INJURY2, INJURY3, INJURY4,
			INJURY5
	};

	private String[] dribble = { DRIBBLE1, DRIBBLE2, DRIBBLE3, DRIBBLE4, DRIBBLE5, DRIBBLE6,
			DRIBBLE7, DRIBBLE8 };

	private String[] capt = { CAPT1, CAPT2, CAPT3, CAPT4, CAPT5, CAPT6, CAPT7,
			CAPT8 };

	private String[] pass = { PASS1, PASS2, PASS3, PASS4, PASS5, PASS6, PASS7,
			PASS8
	};

	private String[] yellow = { YELLOW1, YELLOW2, YELLOW3, YELLOW4 };
	private String[] red = { RED1, RED2, RED3, RED4 };
	/**
	 * Templates below use * for one team, # for the other team, and $ and & for player names. A
	 * getter's argument is dropped when its template lacks the matching placeholder. Only the
	 * first occurrence of each placeholder is replaced, so each should appear at most once per
	 * template.
	 */
	private static final String HALF_TIME_INTRO1 = "半场哨响。";
	private static final String HALF_TIME_INTRO2 = "半场。";
	private static final String HALF_TIME_INTRO3 = "半场结束。";

	private static final String HALF_TIME_DIFF_EVEN1 = " ";
	private static final String HALF_TIME_DIFF_EVEN2 = " 相当的比赛。";
	private static final String HALF_TIME_DIFF_EVEN3 = " 评分。";

	private static final String HALF_TIME_DIFF_LARG1 = "*是勇猛的！";
	private static final String HALF_TIME_DIFF_LARG2 = "#要被击败。";
	private static final String HALF_TIME_DIFF_LARG3 = "#正在训斥。";

	private static final String HALF_TIME_DIFF_SMAL1 = "如果*保持状态他们还有机会。";
	private static final String HALF_TIME_DIFF_SMAL2 = "#已经拉起短袜。";
	private static final String HALF_TIME_DIFF_SMAL3 = "我们将看见#可能扭转比赛。";

	private static final String FULL_TIME_INTRO1 = "比赛结束，女士们先生们。";
	private static final String FULL_TIME_INTRO2 = "都结束了。";
	private static final String FULL_TIME_INTRO3 = "时间到。";

	private static final String FULL_TIME_DIFF_EVEN1 = "一个平局。";
	private static final String FULL_TIME_DIFF_EVEN2 = "人们很沮丧。";
	private static final String FULL_TIME_DIFF_EVEN3 = "不是一个好的结果。";

	private static final String FULL_TIME_DIFF_LARG1 = "*远胜于#。";
	private static final String FULL_TIME_DIFF_LARG2 = "#不得不做很多总结。";
	private static final String FULL_TIME_DIFF_LARG3 = "*，这个是什么比赛！";

	private static final String FULL_TIME_DIFF_SMAL1 = "这是一场势均力敌的比赛但某人必须赢取。干的好，*。";
	private static final String FULL_TIME_DIFF_SMAL2 = "*。";
	private static final String FULL_TIME_DIFF_SMAL3 = "*，过来王牌。";

	private static final String GOING_FOR_GOAL1 = "*目标是射门。";
	private static final String GOING_FOR_GOAL2 = "*的$线上开火。";
	private static final String GOING_FOR_GOAL3 = "$左脚射门。";
	private static final String GOING_FOR_GOAL4 = "这边。$拿下目标。";
	private static final String GOING_FOR_GOAL5 = "*获得机会。$射门。";
	private static final String GOING_FOR_GOAL6 = "$为了进球。他射门。";
	private static final String GOING_FOR_GOAL7 = "*的$迅速推进。";
	private static final String GOING_FOR_GOAL8 = "上！*的$。";

	private static final String GOALIN1 = "会更好！";
	private static final String GOALIN2 = "进球了！";
	private static final String GOALIN3 = "进球。";
	private static final String GOALIN4 = "他表现很好,进球！";
	private static final String GOALIN5 = "好，一个进球。";
	private static final String GOALIN6 = "漂亮！";
	private static final String GOALIN7 = "进球！观众疯狂了。";
	private static final String GOALIN8 = "梦幻的进球！";

	private static final String GOALOUT1 = "#的守门员保住了胜利。";
	private static final String GOALOUT2 = "他在晃动，出界了！";
	private static final String GOALOUT3 = "$很沮丧。出界了！";
	private static final String GOALOUT4 = "一个狠家伙可能干的更好。";
	private static final String GOALOUT5 = "守门员很放松。";
	private static final String GOALOUT6 = "#的守门员扑救。";
	private static final String GOALOUT7 = "多好的机会！";
	private static final String GOALOUT8 = "那个方法不行！";

	private static final String FOUL1 = "下脚很重。$犯规。";
	private static final String FOUL2 = "*的$犯规。";
	private static final String FOUL3 = "*的$不小心犯规了。";
	private static final String FOUL4 = "裁判吹了*的$犯规。";
	private static final String FOUL5 = "裁判给*的$出牌。";

	private static final String INJURY1 = "#的&好像一个鳕鱼。";
	private static final String INJURY2 = "他被担架抬出。#的&的比赛结束了。";
	private static final String INJURY3 = "#的&倒下。我们希望他没事。";
	private static final String INJURY4 = "#的&行走困难。";
	private static final String INJURY5 = "#受伤。";

	private static final String DRIBBLE1 = "$带球非常漂亮。";
	private static final String DRIBBLE2 = "球被*的$控制。";
	private static final String DRIBBLE3 = "左右左右。*的$在控球。";
	private static final String DRIBBLE4 = "$的腿十分灵活。";
	private static final String DRIBBLE5 = "*的$完美的控球。";
	private static final String DRIBBLE6 = "*的$和球一起飞跃。";
	private static final String DRIBBLE7 = "*的$牢牢的控制着球。";
	private static final String DRIBBLE8 = "他带球并不漂亮，但是*的$知道怎么控好它。";

	private static final String CAPT1 = "*的$猛地断下球。";
	private static final String CAPT2 = "*的$飞铲断球。";
	private static final String CAPT3 = "*的$断球。";
	private static final String CAPT4 = "他像偷小孩的糖果一样。*断下了球。";
	private static final String CAPT5 = "#被断了。让我们看看*下面做什么。";
	private static final String CAPT6 = "&被断。";
	private static final String CAPT7 = "*的$断球。但愿他能传出去。";
	private static final String CAPT8 = "*的$　 #的&　谁更有利。";

	private static final String PASS1 = "&传给$。";
	private static final String PASS2 = "$接到了&的妙传。";
	private static final String PASS3 = "&晃过$。";
	private static final String PASS4 = "$漂亮的过人。";
	private static final String PASS5 = "*还控制着$";
	private static final String PASS6 = "$被&飞快的晃过。";
	private static final String PASS7 = "&通过$。";
	private static final String PASS8 = "现在$美妙的控球从&通过。";

	private static final String YELLOW1 = "$被出示黄牌。";
	private static final String YELLOW2 = "$要注意。他被出示了黄牌。";
	private static final String YELLOW3 = "黄牌给了$。";
	private static final String YELLOW4 = "$得到了黄牌。";

	private static final String RED1 = "$得到红牌。";
	private static final String RED2 = "红牌给了$。";
	private static final String RED3 = "裁判的红牌给了$。";
	private static final String RED4 = "裁判比较苛刻。$得到了红牌。";

	public void setComment(String comment) {
		// toCharArray copies the characters into a new String; a null argument throws
		// NullPointerException here.
		result[0] = new String(comment.toCharArray());
	}

	// replaces only the first occurrence of the one-character placeholder part1
	private String replaceStr(String comment, String part1, String part2) {
		String result = comment;
		// indexOf returns -1 when the placeholder is absent, so neither branch runs and the text
		// comes back unchanged. Both branches skip exactly one character after pos, so part1 must
		// be a single character. Example: "*的$犯规。" with "*" → "A" finds pos 0 and gives "A的$犯规。".
		int pos = comment.indexOf(part1);
		if (pos == 0)
			result = part2 + comment.substring(pos + 1, comment.length());
		else if (pos > 0)
			result = comment.substring(0, pos) + part2
					+ comment.substring(pos + 1, comment.length());
		return result;
	}

	/**
	 * 获得半场时间的解说词
	 * 
	 * @param team_name
	 *            主队(球队)名字
	 * @param opp_team_name
	 *            客队(敌队)名字
	 * @param type
	 *            比分差距游戏音级别 HALF_LEVEL_WIN_LARG/HALF_LEVEL_WIN_SMALL/HALF_LEVEL_EVEN
	 * @return 生成的半场解说词
	 */
	public String getHalfTimeComment(String team_name, String opp_team_name,
			int type) {
		comment = "";
		String tmp = "";
		// Example: with type 2 and level 1 the result is "半场。" followed by HALF_TIME_DIFF_LARG2
		// with # replaced by opp_team_name.
		int level = Game.randomNaturalInt() % 3;
		comment = comment + half_intro[level];

		switch (type) {
		case 1:
			// middle
			tmp = replaceStr(half_diff_smal[level], "*", team_name);
			tmp = replaceStr(tmp, "#", opp_team_name);
			comment = comment + tmp;
			break;

		case 2:
			// largely
			tmp = replaceStr(half_diff_larg[level], "*", team_name);
			tmp = replaceStr(tmp, "#", opp_team_name);
			comment = comment + tmp;
			break;

		case 0:
			// equal
			tmp = replaceStr(half_diff_even[level], "*", team_name);
			tmp = replaceStr(tmp, "#", opp_team_name);
			comment = comment + tmp;
			break;

		default:
			break;
		}

		return comment;
	}

	/**
	 * 获得全场时间的解说词
	 * 
	 * @param team_name
	 *            主队(球队)名字
	 * @param opp_team_name
	 *            客队(敌队)名字
	 * @param type
	 *            比分差距游戏音级别 FULL_LEVEL_WIN_LARG/FULL_LEVEL_WIN_SMALL/FULL_LEVEL_EVEN
	 */
	public String getFullTimeComment(String team_name, String opp_team_name,
			int type) {
		comment = "";
		String tmp = "";
		// As in the half-time version, this one draw selects both the intro and the diff sentence.
		int level = Game.randomNaturalInt() % 3;
		comment = comment + full_intro[level];

		// Example: type 0 at level 0 gives "比赛结束，女士们先生们。一个平局。"; the even templates have no
		// placeholders, so both team names go unused.
		switch (type) {
		case 1:
			// FULL_LEVEL_WIN_SMALL
			tmp = replaceStr(full_diff_smal[level], "*", team_name);
			tmp = replaceStr(tmp, "#", opp_team_name);
			comment = comment + tmp;
			break;

		case 2:
			// FULL_LEVEL_WIN_LARG
			tmp = replaceStr(full_diff_larg[level], "*", team_name);
			tmp = replaceStr(tmp, "#", opp_team_name);
			comment = comment + tmp;
			break;
		case 0:
			// FULL_LEVEL_EVEN
			tmp = replaceStr(full_diff_even[level], "*", team_name);
			tmp = replaceStr(tmp, "#", opp_team_name);
			comment = comment + tmp;
			break;
		default:
			break;
		}

		return comment;
	}

	/**
	 * amout comment when a player attempt to shot to goal
	 * 
	 * @param is_goal_in
	 *            true for Goal In,false for GoalOut
	 */
	public String getShotGoalComment(String team_name, String team_name2,
			String member_name, boolean is_goal_in) {
		comment = "";
		String tmp = "";
		// This index selects both the attempt sentence and its outcome, so attempt i is always
		// followed by goalin[i] or goalout[i].
		int level = Game.randomNaturalInt() % 8;
		tmp = replaceStr(go_for_goal[level], "*", team_name);
		tmp = replaceStr(tmp, "$", member_name);
		comment = comment + tmp;

		if (is_goal_in) {
			// The goalin templates contain no placeholders, so team_name2 is only used on the miss
			// branch.
			comment = comment + goalin[level];
		} else {
			// GoalOut
			tmp = replaceStr(goalout[level], "#", team_name2);
			tmp = replaceStr(tmp, "$", member_name);
			comment = comment + tmp;
		}
		return comment;
	}

	/**
	 * amout comment when a player take foul
	 */
	public String getFoulComment(String team_name, String oppmember_name) {
		comment = "";
		String tmp = "";
		// The modulus 5 matches the five foul templates.
		int level = Game.randomNaturalInt() % 5;
		// "*" takes the team and "$" takes the player. Templates without "*" ignore the team_name
		// argument.
		tmp = replaceStr(foul[level], "*", team_name);
		tmp = replaceStr(tmp, "$", oppmember_name);
		comment = comment + tmp;

		return comment;

	}

	/**
	 * amout comment when a player is injured
	 */
	public String getInjuryComment(String team_name, String oppmember_name) {
		comment = "";
		String tmp = "";
		int level = Game.randomNaturalInt() % 5;
		// Injury templates use # and & rather than the * and $ used by foul and dribble. INJURY5
		// has only #, so for that draw the player's name is dropped.
		tmp = replaceStr(injury[level], "#", team_name);
		tmp = replaceStr(tmp, "&", oppmember_name);
		comment = comment + tmp;

		return comment;

	}

	/**
	 * get amout comment when a player dribbles
	 */
	public String getDribbleComment(String team_name, String oppmember_name) {
		comment = "";
		String tmp = "";
		// The modulus 8 matches the eight dribble templates.
		int level = Game.randomNaturalInt() % 8;

		// DRIBBLE1 and DRIBBLE4 contain only $, so team_name is unused when either is drawn.
		tmp = replaceStr(dribble[level], "*", team_name);
		tmp = replaceStr(tmp, "$", oppmember_name);
		comment = comment + tmp;

		return comment;

	}

	/**
	 * get amout comment when a player intercept ball
	 */
	public String getCapComment(String team_name, String team_name2,
			String oppmember_name, String member_name) {
		comment = "";
		String tmp = "";
		// The modulus 8 matches the eight capt templates.
		int level = Game.randomNaturalInt() % 8;

		// Placeholders are replaced in the order *, #, $, &. CAPT8 uses all four; CAPT6 has only
		// &, so only member_name appears; CAPT4 has only *, so only team_name appears.
		tmp = replaceStr(capt[level], "*", team_name);
		tmp = replaceStr(tmp, "#", team_name2);
		tmp = replaceStr(tmp, "$", oppmember_name);
		tmp = replaceStr(tmp, "&", member_name);
		comment = comment + tmp;

		return comment;

	}

	/**
	 * get amout comment when a player take a pass
	 */
	public String getPassComment(String team_name, String oppmember_name,
			String member_name) {
		comment = "";
		String tmp = "";
		// The modulus 8 matches the eight pass templates.
		int level = Game.randomNaturalInt() % 8;

		// Whatever the level, names of zero or one character become "守门员", because both switch
		// branches assign the same text. member_name must not be null, since length() is called on
		// it.
		if (member_name.length() <= 1) {
			switch (level) {
			case 0:
			case 2:
				member_name = "守门员";
				break;
			default:
				member_name = "守门员";
				break;
			}
		}

		// Only PASS5 uses *, and PASS5 and PASS4 contain no &, so member_name is dropped for those
		// draws.
		tmp = replaceStr(pass[level], "*", team_name);
		tmp = replaceStr(tmp, "$", oppmember_name);
		tmp = replaceStr(tmp, "&", member_name);
		comment = comment + tmp;

		return comment;

	}

	/**
	 * player is shown yellow card
	 */
	public String getYellowCardComment(String member_name) {
		comment = "";
		String tmp = "";
		// Each of the four yellow templates has a single $ for the player's name.
		int level = Game.randomNaturalInt() % 4;
		tmp = replaceStr(yellow[level], "$", member_name);
		comment = comment + tmp;
		return comment;
	}

	/**
	 * player is shown red card
	 */
	public String getRedCardComment(String member_name) {
		comment = "";
		String tmp = "";
		// Each of the four red templates has a single $ for the player's name, which is filled as
		// in the yellow-card case.
		int level = Game.randomNaturalInt() % 4;
		tmp = replaceStr(red[level], "$", member_name);
		comment = comment + tmp;
		return comment;
	}

}
