/*
 * Runs a league season for the player's team and the computer teams. A fixture table, `matched`,
 * is filled one round at a time. Fixtures without team 0 are settled by a weighted dice roll, and
 * team 0's own fixture is played tick by tick on a background thread driven by GA evolve steps.
 * Live scores, the tick count, goal flags and per-tick stat tallies are public static fields
 * written by that thread. A typical sequence is reset or load (which ends in setMatch choosing t1
 * and t2), then match() with pause/resume/stop through wait/notify on this object, then
 * countMatchResult or othersMatch, then sortTeams to rank the table.
 */
package braridor.soccerdynasty.match;

import braridor.soccerdynasty.EMidlet;
import braridor.soccerdynasty.Game;
import braridor.soccerdynasty.base.Team;
import braridor.soccerdynasty.ga.GA;
import braridor.soccerdynasty.ui2.Constant;
import braridor.soccerdynasty.ui2.CoolSoundEngine;
import braridor.soccerdynasty.ui2.ECanvas;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 分离出的比赛用的类
 */
public class Match implements Constant {
	CoolSoundEngine sound = CoolSoundEngine.instance();

	public static boolean leagueOver = false; // 是否是联赛最后一轮

	private Game game;

	/**
	 * Each tick of the match thread appends t1's positions here through add2P; mv1 gets t2's
	 * positions the same way.
	 */
	final MyVector mv0 = MyVector.instance(0);

	final MyVector mv1 = MyVector.instance(1);

	ExplainText e = new ExplainText();

	/**
	 * Cleared at the start of every tick and set only in the tick where team 1 scores, so it stays
	 * true for one tick at most; t2_goal works the same way for team 2.
	 */
	public static boolean t1_goal = false;

	public static boolean t2_goal = false;

	/**
	 * Set once both live scores together pass 5 and cleared only by restart(); t1_2much and
	 * t2_2much likewise stick once a lead passes 2.
	 */
	public static boolean too_much_goals = false;

	public static boolean t1_2much = false;

	public static boolean t2_2much = false;

	public static int t1_goal_counter = 0;

	public static int t2_goal_counter = 0;

	// 己方
	public static int t1_control_rate = 0;

	/**
	 * The rate fields below are per-tick counts gathered from the third tick on, using ball ids
	 * 0-10 for team 1 players, 11-21 for team 2 players, 22/24 for team 1 shots and 23/25 for team
	 * 2 shots.
	 */
	public static int t1_shoot_rate = 0;

	public static int t1_pass_rate = 0;

	public static int t1_dribble_rate = 0;

	public static int t1_capture_rate = 0;

	public static int t1_foul_num = 0;

	// 对方
	public static int t2_shoot_rate = 0;

	public static int t2_pass_rate = 0;

	public static int t2_dribble_rate = 0;

	public static int t2_capture_rate = 0;

	public static int t2_foul_num = 0;

	// 犯规球员
	private int foul_player = -1;

	// 比赛是否犯规
	private boolean match_foul = false;

	// Quick match
	int[][] resultProbability = { { 5, 5, 10, 20, 60 }, { 5, 5, 15, 60, 25 },
			{ 5, 15, 60, 15, 5 }, { 25, 60, 15, 5, 5 }, { 60, 20, 10, 5, 5 } };

	/**
	 * Row k is chosen by the dice in quickMatch2. [k][0] is the inclusive range for tt1's score.
	 * [k][1] is a margin subtracted from it for k 0-1 and added to it for k 3-4, while row 2
	 * ignores its margin and gives a draw. For example, k = 3 with score1 = 1 and margin 2 gives
	 * 1:3.
	 */
	int[][][] resultScoreRange = { { { 3, 4 }, { 2, 3 } },
			{ { 1, 3 }, { 1, 2 } }, { { 0, 3 }, { 0, 0 } },
			{ { 0, 1 }, { 1, 2 } }, { { 0, 1 }, { 2, 3 } } };

	// Schedule
	int[][] matched = new int[56][2];

	/**
	 * Number of filled rows in matched; rows from thisCycle up to matchedNum are the current
	 * round.
	 */
	int matchedNum;

	int thisCycle;

	/**
	 * Starts at 1 and is reset to 1 by reset(); getMatchedNum returns it.
	 */
	public int leagueWeek = 1;

	// the two teams of the current match
	public Team t1, t2;

	// coods of ball
	int ballX, ballY;

	// id (0-10:Team1, 11-21:Team2, 22:goal1/23:goal2)
	int ballCtrlBy, lastBallCtrlBy;

	// GA
	GA ga = GA.instance();

	/**
	 * stop makes the match thread leave its loop after the current tick; pause parks it in wait()
	 * until resume() or stop() notifies.
	 */
	public boolean stop, pause;

	boolean timeout;

	Thread gaThread;

	/**
	 * Live scores of t1 and t2. The quickMatch overloads overwrite them, so othersMatch must run
	 * only after the player's result is recorded.
	 */
	public static int I = 0, II = 0;

	/**
	 * Ticks played by the match thread; tick 47 pauses for half time and tick 92 ends the match.
	 */
	public static int Thread_Counter = 0;

	public static boolean update_over = false;

	/**
	 * Pitch size; setBallXY's goal points use x 0-128 and y 16 or 32, within this area.
	 */
	public static final short W = 128, H = 64;

	// Method definition

	public Match() {
		// EMidlet.me.game must already be set when a Match is built.
		this.game = EMidlet.me.game;
	}

	/**
	 * 设置比赛犯规状态
	 * 
	 * @param foul_player
	 * @param match_foul
	 */
	public void setMatchFoul(int foul_player, boolean match_foul) {
		// foul_player is a ball-holder id (0-21), not a squad index; team 2 ids are offset by 11.
		this.foul_player = foul_player;
		this.match_foul = match_foul;
	}

	/**
	 * 获取比赛犯规状态
	 * 
	 * @return true or false
	 */
	public boolean isMatchFoul() {
		return match_foul;
	}

	public int getFoulPlayerNum() {
		return foul_player;
	}

	/**
	 * Any value other than the four formations leaves t1's formation unchanged but still resets
	 * its direction, kickoff and positions.
	 */
	public void fixOurForm(int form) {
		switch (form) {
		case Team.F442:
			t1.setOurForm(Team.F442);
			break;
		case Team.F433:
			t1.setOurForm(Team.F433);
			break;
		case Team.F352:
			t1.setOurForm(Team.F352);
			break;
		case Team.F343:
			t1.setOurForm(Team.F343);
			break;
		}
		t1.setDir(Team.WEST);
		t1.setKickoff(true);
		t1.initXY();
	}

	public void othersMatch() {
		// Settles every pairing in the current round that does not involve team 0, then re-ranks
		// the table.
		for (int i = thisCycle; i < matchedNum; i++)
			if (matched[i][0] != 0 && matched[i][1] != 0)
				quickMatch(game.getTeam(matched[i][0]), game
						.getTeam(matched[i][1]));
		sortTeams();
	}

	public void skipMatch() {
		// The quick result is added only while fewer than 6 goals have been scored; either way,
		// countMatchResult then records the outcome.
		if ((I + II) < 6) {
			int result = quickMatch2(t1, t2);
			int s1 = result >> 16, s2 = result & 0xFFFF;
			// A quick result with more than 4 goals is halved by shifting, e.g. 3:2 becomes 1:1,
			// so a live 1:0 would end 2:1.
			if (s1 + s2 > 4) {
				s1 >>= 1;
				s2 >>= 1;
			}
			System.out.println("skip Match: " + I + " : " + II + "  ->  "
					+ (I + s1) + " : " + (II + s2));
			I += s1;
			II += s2;
		}
		countMatchResult(t1, t2);
	}

	public void quickMatch() {
		quickMatch(t1, t2);
	}

	public void quickMatch(Team tt1, Team tt2) {
		int result = quickMatch2(tt1, tt2);
		// quickMatch2 packs tt1's score in the upper 16 bits and tt2's in the lower 16.
		I = result >> 16;
		II = result & 0xFFFF;
		countMatchResult(tt1, tt2);
	}

	public int quickMatch2(Team tt1, Team tt2) {
		int f1 = tt1.getTeamFitness();
		int f2 = tt2.getTeamFitness();
		// Morale is added only when the player's team is the first side.
		if (tt1 == Game.ourTeam) {
			f1 += tt1.getTeamMorale();
		}
		System.out.println("quickMatch fitness : " + f1 + " - " + f2);
		// Both strengths are measured above the league's NPC baseline and floored at 1, which also
		// keeps the division below away from zero.
		f1 -= Game.NPC_Ability[Game.leagueLevel][0];
		f2 -= Game.NPC_Ability[Game.leagueLevel][0];
		f1 = f1 > 0 ? f1 : 1;
		f2 = f2 > 0 ? f2 : 1;
		// r is tt1's percentage share of the combined strength. For example, 60 and 40 give r =
		// 60, so a = 4, whose row gives a 60% chance of k = 0, a big tt1 win.
		int r = (f1 * 100) / (f1 + f2);
		int a = 0;
		if (r < 40)
			a = 0;
		else if (r >= 40 && r < 48)
			a = 1;
		else if (r >= 48 && r < 52)
			a = 2;
		else if (r >= 52 && r < 60)
			a = 3;
		else if (r >= 60)
			a = 4;
		System.out.println("R= " + r);
		// k is the first column where rt falls below the sum of the columns up to and including
		// it, and it is capped at 4. For example, with a = 2 and rt = 17, the sum for k = 0 is 5
		// and for k = 1 is 20, so k = 1.
		int rt = Game.randomNaturalInt() % 100;
		int k = 0;
		for (; k < 5; k++) {
			int probNum = 0;
			for (int j = 0; j <= k; j++)
				probNum += resultProbability[a][j];
			System.out.println(k + " " + rt + " " + probNum);
			if (rt < probNum || k == 4) {
				break;
			}
		}
		// Picks an integer in the inclusive range: for k = 0, 3 + rnd % 2 gives 3 or 4.
		int score1 = resultScoreRange[k][0][0]
				+ (Game.randomNaturalInt() % (resultScoreRange[k][0][1] + 1 - resultScoreRange[k][0][0]));
		int score2 = 0;
		if (k != 2)
			score2 = resultScoreRange[k][1][0]
					+ (Game.randomNaturalInt() % (resultScoreRange[k][1][1] + 1 - resultScoreRange[k][1][0]));
		// For k 0 and 1 the margin is subtracted, so tt1 wins. The clamp below can turn a 1 - 2
		// into 1:0.
		if (k == 0 || k == 1)
			score2 = -score2;
		score2 += score1;
		if (score2 < 0)
			score2 = 0;
		System.out.println("QuickMatch-> " + a + " " + k + "  " + score1
				+ " : " + score2);
		// Both scores are small and non-negative, so each fits its 16-bit half.
		return score1 << 16 | score2;
	}

	/**
	 * 完成比赛结果统计
	 */
	public void countMatchResult(Team tt1, Team tt2) {
		// set result
		if (I > II) {
			tt1.addTeamWin();
			tt2.addTeamLose();
		} else if (I < II) {
			tt2.addTeamWin();
			tt1.addTeamLose();
		} else {
			tt1.addTeamDraw();
			tt2.addTeamDraw();
		}
		// In the player's fixture, the match thread has already added each live goal to the
		// inball/loseball totals. Subtracting the goals held in nowMatchGoals counts only the new
		// goals, e.g. live 1:0 ending 2:1 adds one goal each way.
		int oldscore1 = 0, oldscore2 = 0;
		if (tt1 == Game.ourTeam || tt2 == Game.ourTeam) {
			oldscore1 = tt1.getNowMatchGoals();
			oldscore2 = tt2.getNowMatchGoals();
			System.out.println("oldscore " + oldscore1 + " " + oldscore2);
		}
		// set goals
		tt1.setNowMatchGoals(I);
		tt1.addTeamInball(I - oldscore1);
		tt1.addTeamLoseball(II - oldscore2);
		tt2.setNowMatchGoals(II);
		tt2.addTeamInball(II - oldscore2);
		tt2.addTeamLoseball(I - oldscore1);
	}

	/**
	 * Called by UI. Get how many matches has been played.
	 * 
	 * @return the number of matches being played
	 */
	public int getMatchedNum() {
		// Returns leagueWeek, not matchedNum.
		return leagueWeek;
	}

	/**
	 * Save match things to DataOutputStream.
	 * 
	 * @param dos
	 *            DataOutputStream to save
	 */
	public void save(DataOutputStream dos) {
		try {
			// The write order must match load(): three ints, then all 56 pairs. An IO error is
			// printed and ignored, leaving a partial stream.
			dos.writeInt(leagueWeek);
			dos.writeInt(thisCycle);
			dos.writeInt(matchedNum);
			for (int i = 0; i < matched.length; i++) {
				dos.writeInt(matched[i][0]);
				dos.writeInt(matched[i][1]);
			}
		} catch (IOException e) {
			System.out.println("save match Error!");
			e.printStackTrace();
		}
	}

	/**
	 * Load match things from DataInputStream
	 * 
	 * @param dis
	 *            DataInputStream to load
	 */
	public void load(DataInputStream dis) {
		System.out.println("load match" + matched);
		try {
			// Reads in save()'s order. After an IO error, values read so far are kept and setMatch
			// still runs.
			leagueWeek = dis.readInt();
			thisCycle = dis.readInt();
			matchedNum = dis.readInt();
			for (int i = 0; i < matched.length; i++) {
				System.out.println("matched " + i);
				matched[i][0] = dis.readInt();
				matched[i][1] = dis.readInt();
			}
		} catch (IOException e) {
			System.out.println("load match Error!");
			e.printStackTrace();
		}
		setMatch();
	}

	// match
	public void reset() {
		leagueWeek = 1;
		resetMatch();
	}

	/**
	 * Reset the data of matches.
	 */
	public void resetMatch() {
		// A new empty table is allocated, the teams are ranked, and the first round is built.
		matchedNum = 0;
		matched = new int[56][2];
		sortTeams();
		initMatch();
	}

	public void initMatch() {
		// The new round starts where the table currently ends.
		thisCycle = matchedNum;
		for (int i = 0; i < TEAM_NUMS; i++)
			for (int j = 0; j < TEAM_NUMS; j++) {
				if (i == j)
					continue;
				// check cycle 1, 2
				boolean matchTrouble = false;
				// Earlier rounds block only this same ordered pair, so two teams can meet twice,
				// once in each order.
				for (int k = 0; k < thisCycle; k++)
					if (matched[k][0] == i && matched[k][1] == j) {
						matchTrouble = true;
						break;
					}
				// check matched
				for (int k = thisCycle; k < matchedNum; k++)
					if (matched[k][0] == i || matched[k][0] == j
							|| matched[k][1] == i || matched[k][1] == j) {
						matchTrouble = true;
						break;
					}
				// copy
				if (!matchTrouble) {
					// Pairs are taken greedily. For example, with four teams, (0,1) is accepted,
					// then (0,2) and (0,3) are skipped because team 0 is busy, and (2,3) is
					// accepted.
					matched[matchedNum][0] = i;
					matched[matchedNum][1] = j;
					matchedNum++;
					if (i == 0) {
						t2 = game.getTeam(j);
					} else if (j == 0)
						t2 = game.getTeam(i);
				}
			}
		setMatch();
	}

	public void setMatch() {
		System.out.println("setMatch" + matchedNum);
		// The player's team always plays west with the kickoff.
		t1 = Game.ourTeam;
		t1.setDir(Team.WEST);
		t1.setKickoff(true);
		t1.initXY();
		// Looks in the last four rows for team 0's pairing. If none is found, t2 keeps its
		// previous team.
		for (int i = matchedNum - 4; i < matchedNum; i++) {
			if (matched[i][0] == 0 || matched[i][1] == 0) {
				t2 = game.getTeam(matched[i][0] == 0 ? matched[i][1]
						: matched[i][0]);
				break;
			}
		}
		// The opponent always lines up 4-4-2, heading east without the kickoff.
		t2.setForm(Team.F442);
		t2.setDir(Team.EAST);
		t2.setKickoff(false);
		t2.initXY();
		// Others
		for (int i = thisCycle; i < matchedNum; i++) {
			if (matched[i][0] == 0 || matched[i][1] == 0)
				continue;
			Team nt1 = game.getTeam(matched[i][0]);
			Team nt2 = game.getTeam(matched[i][1]);
			// Formation is a random value from 0 to 3. b and k are shared by both teams, so they
			// face opposite ways and exactly one has the kickoff.
			nt1.setForm((byte) (Game.randomNaturalInt() % 4));
			int b = Game.randomNaturalInt() % 2;
			nt1.setDir(b == 0 ? Team.WEST : Team.EAST);
			int k = Game.randomNaturalInt() % 2;
			nt1.setKickoff(k == 0);
			nt1.initXY();

			nt2.setForm((byte) (Game.randomNaturalInt() % 4));
			nt2.setDir(b == 0 ? Team.EAST : Team.WEST);
			nt2.setKickoff(k != 0);
			nt2.initXY();
		}
	}

	public void sortTeams() {
		// Holds at most TEAM_NUMS teams.
		Team[] teams = new Team[TEAM_NUMS];
		for (int i = 0; i < game.getTeamNum(); i++)
			teams[i] = game.getTeam(i);
		// Compares each slot with every later one and swaps. The order is points descending, then
		// goal difference, goals scored, and finally the higher ID first. For example, two teams
		// on 10 points with differences +2 and +5 end with the +5 team first.
		for (int i = 0; i < game.getTeamNum() - 1; i++)
			for (int j = i + 1; j < game.getTeamNum(); j++) {
				// score
				if (teams[i].getTeamScore() < teams[j].getTeamScore()) {
					Team t = teams[j];
					teams[j] = teams[i];
					teams[i] = t;
				} else if (teams[i].getTeamScore() == teams[j].getTeamScore()) {
					if (teams[i].getTeamInball() - teams[i].getTeamLoseball() < teams[j]
							.getTeamInball() - teams[j].getTeamLoseball()) {
						Team t = teams[j];
						teams[j] = teams[i];
						teams[i] = t;
					} else if (teams[i].getTeamInball() - teams[i].getTeamLoseball() == teams[j]
							.getTeamInball()
							- teams[j].getTeamLoseball()) { // goal difference
						// equal
						if (teams[i].getTeamInball() < teams[j].getTeamInball()) {
							Team t = teams[j];
							teams[j] = teams[i];
							teams[i] = t;
						} else if (teams[i].getTeamInball() == teams[j]
								.getTeamInball()) { // goals scored equal
							if (teams[i].getID() < teams[j].getID()) {
								Team t = teams[j];
								teams[j] = teams[i];
								teams[i] = t;
							}
						}
					}
				}
			}
		// League positions are 1-based.
		for (int i = 0; i < game.getTeamNum(); i++)
			teams[i].setLPosition(i + 1);
	}

	public void match() {
		// Waits for any earlier match thread to finish, so that only one runs at a time.
		if (gaThread != null)
			try {
				gaThread.join();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		gaThread = null;
		timeout = stop = false;
		gaThread = new Thread() {
			public void run() {
				while (!stop) {
					ECanvas.tickMarks += 100;

					if (Thread_Counter == 3) {
						sound.requestSound(CoolSoundEngine.S_WHISTLE28);
					}
					t1_goal = false; // 设置两队是否有进球
					t2_goal = false;
					// Each tick takes the GA's best individual as both teams' positions and the
					// new ball holder.
					ga.evolve();
					t1.update(ga.getBest().getBall(), ga.getBest().getTeamXY(
							0));
					t2.update(ga.getBest().getBall(), ga.getBest().getTeamXY(
							1));
					mv0.add2P(t1.xy);
					mv1.add2P(t2.xy);
					setBall(ga.getBest().getBall());
					setBallXY();
					update_over = true;
					// Commentary compares the previous holder with the current one, since
					// lastBallCtrlBy is updated only at the end of the tick.
					updateExplain(Match.this);
					if (Thread_Counter >= 2) {
						ECanvas.labelExplain.setText(ExplainText.result[0]);
						System.out
								.println("Match.Thread_Counter="
										+ Match.Thread_Counter);
					} else {
						ECanvas.labelExplain.setText("");
					}
					// Goals count only from the third tick, and they update live scores and goal
					// totals at once.
					if (getBall() == 22 && getLastBall() != 10
							&& Thread_Counter > 2) {
						sound.requestSound(CoolSoundEngine.S_WHISTLE18);
						t1.setNowMatchGoals(++I);
						t1.addTeamInball(1);
						t2.addTeamLoseball(1);
						t1_goal = true;
					} else if (getBall() == 23 && getLastBall() != 21
							&& Thread_Counter > 2) {
						sound.requestSound(CoolSoundEngine.S_WHISTLE18);
						t2.setNowMatchGoals(++II);
						t2.addTeamInball(1);
						t1.addTeamLoseball(1);
						t2_goal = true;
					}

					if ((t1.getNowMatchGoals() + t2.getNowMatchGoals()) > 5) {
						too_much_goals = true;
					}
					if ((t1.getNowMatchGoals() - t2.getNowMatchGoals()) > 2) {
						t1_2much = true;
					} else if ((t2.getNowMatchGoals() - t1.getNowMatchGoals()) > 2) {
						t2_2much = true;
					}

					if (Thread_Counter > 2) {
						if ((getBall() >= 0 && getBall() <= 10)
								|| (getBall() == 22) || (getBall() == 24)) {
							t1_control_rate++;
						}
						if ((getBall() == 22) || (getBall() == 24)) {
							t1_shoot_rate++;
						}
						if ((getBall() == 23) || (getBall() == 25)) {
							t2_shoot_rate++;
						}
						// 本队传球率
						if ((getBall() >= 0 && getBall() <= 10)
								&& (getLastBall() >= 0 && getLastBall() <= 10)
								&& (getBall() != getLastBall())) {
							t1_pass_rate++;
						}
						if ((getBall() >= 11 && getBall() <= 21)
								&& (getLastBall() >= 11 && getLastBall() <= 21)
								&& (getBall() != getLastBall())) {
							t2_pass_rate++;
						}
						// 本队盘带
						if ((getBall() >= 0 && getBall() <= 10)
								&& (getLastBall() >= 0 && getLastBall() <= 10)
								&& (getBall() == getLastBall())) {
							t1_dribble_rate++;
						}
						if ((getBall() >= 11 && getBall() <= 21)
								&& (getLastBall() >= 11 && getLastBall() <= 21)
								&& (getBall() == getLastBall())) {
							t2_dribble_rate++;
						}
						// 本队抢截
						if ((getBall() >= 0 && getBall() <= 10)
								&& (getLastBall() >= 11 && getLastBall() <= 21)) {
							// Winning the ball from team 2 has a 1 in 10 chance of being a foul by
							// the new holder, unless that holder is id 0.
							t1_capture_rate++;
							if ((getBall() != 0)
									&& (Game.randomNaturalInt() % 10 == 0)) {
								t1.members[getBall()].addFoul();
								// 统计正赛犯规次数
								t1_foul_num++;
								// 设置本次比赛犯规状态
								setMatchFoul(getBall(), true);
							}
						}
						if ((getBall() >= 11 && getBall() <= 21)
								&& (getLastBall() >= 0 && getLastBall() <= 10)) {
							t2_capture_rate++;
							if ((getBall() != 11)
									&& (Game.randomNaturalInt() % 10 == 0)) {
								// 统计对方犯规次数
								t2.members[getBall() - 11].addFoul();
								t2_foul_num++;
								// 设置本次比赛犯规状态
								setMatchFoul(getBall(), true);
							}
						}

					}
					// After a goal, the side that conceded takes the kickoff and both lineups are
					// reset.
					if (getBall() == 22) {
						t2.setKickoff(true);
						t1.setKickoff(false);
						t1.initXY();
						t2.initXY();
					} else if (getBall() == 23) {
						t1.setKickoff(true);
						t2.setKickoff(false);
						t1.initXY();
						t2.initXY();
					}

					Thread_Counter++;
					System.out.println("Thread_Counter = " + Thread_Counter);

					// The counter is raised first, so the 47th tick triggers half time and the
					// 92nd records the result and stops.
					if (Thread_Counter == 47) {
						sound.requestSound(CoolSoundEngine.S_WHISTLE18);
						pause();
					} else if (Thread_Counter == 92) {
						if (I > II) {
							t1.addTeamWin();
							t2.addTeamLose();
						} else if (I < II) {
							t2.addTeamWin();
							t1.addTeamLose();
						} else {
							t1.addTeamDraw();
							t2.addTeamDraw();
						}
						sound.requestSound(CoolSoundEngine.S_WHISTLE28);
						Match.this.stop();
					}
					ECanvas.tickMarks++;
					// The flag is checked again under the monitor before wait(). Because pause()
					// and resume() are synchronized, a resume cannot slip in between the check and
					// the wait.
					while (pause) {
						// On pause
						try {
							if (getBall() == 22) {
								t2.setKickoff(true);
								t1.setKickoff(false);
								t1.initXY();
								t2.initXY();
							} else if (getBall() == 23) {
								t1.setKickoff(true);
								t2.setKickoff(false);
								t1.initXY();
								t2.initXY();
							}
							synchronized (Match.this) {
								if (pause)
									Match.this.wait();
							}
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
					}
					// Runs after any pause, so the first tick after resuming compares against the
					// holder from before the break.
					setLastBall(ga.getBest().getBall());
				}
			}
		};
		gaThread.start();
	}

	public synchronized void stop() {
		// The thread finishes its current tick before it sees the flag. A paused thread is woken
		// so that it leaves, and match() joins it.
		stop = true;
		pause = false;
		notify();
		System.gc();
	}

	public boolean isStop() {
		return stop;
	}

	/**
	 * Clears scores, tick count and tallies for a new match and resets kickoff positions. It does
	 * not start the thread.
	 */
	public void restart() {
		ECanvas.labelExplain.setText("");
		I = 0;
		II = 0;
		too_much_goals = false;
		t1_2much = false;
		t2_2much = false;
		t1.setNowMatchGoals(0);
		t2.setNowMatchGoals(0);
		Thread_Counter = 0;
		// 己方
		t1_control_rate = 0;
		t1_shoot_rate = 0;
		t1_pass_rate = 0;
		t1_dribble_rate = 0;
		t1_capture_rate = 0;
		t1_foul_num = 0;
		// 对方
		t2_shoot_rate = 0;
		t2_pass_rate = 0;
		t2_dribble_rate = 0;
		t2_capture_rate = 0;
		t2_foul_num = 0;
		t1.setKickoff(true);
		t2.setKickoff(false);
		t1.initXY();
		t2.initXY();

		stop = false;
	}

	/**
	 * 调用pause函数后，只是置一个标志，在比赛线程内部完成暂停工作
	 * 
	 */
	public synchronized void pause() {
		ECanvas.matchPausePanel.setText(ExplainText.result[0]);
		pause = true;
		// At tick 47 the pause is half time, so the welcome-back text is shown for the second
		// half.
		if (Thread_Counter == 47) {
			ECanvas.labelExplain.setText("欢迎回来！下半时开始。");
		}
	}

	public boolean isPause() {
		return pause;
	}

	public synchronized void resume() {
		// Any pending foul is cleared (player set to 0) before the match thread is woken.
		if (isMatchFoul()) {
			setMatchFoul(0, false);
		}
		pause = false;
		notify();
	}

	public int getBall() {
		return ballCtrlBy;
	}

	public void setBall(int ballid) {
		this.ballCtrlBy = ballid;
	}

	public int getLastBall() {
		return lastBallCtrlBy;
	}

	public void setLastBall(int ballid) {
		this.lastBallCtrlBy = ballid;
	}

	void setBallXY() { // call update before setball
		// Ids 0-21 take the holder's position. Goal ids use fixed points chosen by that team's dir
		// value: y 32 for 22/23 and y 16 for 24/25. Any other id leaves the ball where it was.
		int i = getBall();
		if (i < 11) { // player
			ballX = t1.xy[i][0];
			ballY = t1.xy[i][1];
		} else if (i < 22) { // opposite
			ballX = t2.xy[i - 11][0];
			ballY = t2.xy[i - 11][1];
		} else if (i == 22) {// goal
			if (t1.dir == 0) {
				ballX = 118;
				ballY = 32;
			} else {
				ballX = 10;
				ballY = 32;
			}
		} else if (i == 23) {// goal
			if (t2.dir == 0) {
				ballX = 118;
				ballY = 32;
			} else {
				ballX = 10;
				ballY = 32;
			}
		} else if (i == 24) {// goal
			if (t1.dir == 0) {
				ballX = 128;
				ballY = 16;
			} else {
				ballX = 0;
				ballY = 16;
			}
		} else if (i == 25) {// goal
			if (t2.dir == 0) {
				ballX = 128;
				ballY = 16;
			} else {
				ballX = 0;
				ballY = 16;
			}
		}
		System.out.println("ball: " + ballX + " " + ballY);
	}

	/**
	 * 解说词主程序
	 * 
	 */
	public void updateExplain(Match ma) {
		// This is the holder before the current tick, while ma.getBall() is the new one.
		int ball_id = ma.getLastBall();
		System.out.println("----- Comment: " + ball_id);
		// updateExplain runs before the counter rises, so 46 here is the tick that triggers the
		// half-time pause.
		if ((Thread_Counter == 46)) {
			// 上半场结束前
			String homeTeam = "";
			String awayTeam = "";
			int lead = 0;
			// On a draw both names are t1's and lead stays 0. Otherwise the leading side is named
			// first, with lead 2 for a margin of two or more and 1 for one goal.
			if (I == II) {
				homeTeam = ma.t1.name;
				awayTeam = ma.t1.name;
			} else if (I > II) {
				// t1 leading
				homeTeam = ma.t1.name;
				awayTeam = ma.t2.name;
				if ((I - II) > 1) {
					lead = 2;
				} else {
					lead = 1;
				}
			} else {
				// t2 leading
				homeTeam = ma.t2.name;
				awayTeam = ma.t1.name;
				if ((II - I) > 1) {
					lead = 2;
				} else {
					lead = 1;
				}
			}
			e.setComment(e.getHalfTimeComment(homeTeam, awayTeam, lead));
		} else if ((Thread_Counter > 89)) {
			// 全场结束前
			String homeTeam = "";
			String awayTeam = "";
			int lead = 0;
			if (I == II) {
				homeTeam = ma.t1.name;
				awayTeam = ma.t1.name;
			} else if (I > II) {
				// t1 leading
				homeTeam = ma.t1.name;
				awayTeam = ma.t2.name;
				if ((I - II) > 1) {
					lead = 2;
				} else {
					lead = 1;
				}
			} else {
				// t2 leading
				homeTeam = ma.t2.name;
				awayTeam = ma.t1.name;
				if ((II - I) > 1) {
					lead = 2;
				} else {
					lead = 1;
				}
			}
			e.setComment(e.getFullTimeComment(homeTeam, awayTeam, lead));
		} else {
			// 正常进行
			if (ball_id == ma.getBall()) { // 1.Dribble盘带//2.passor没传出去
				if ((ball_id > 0 && ball_id <= 10)) {
					e.setComment(e.getDribbleComment(ma.t1.name,
							ma.t1.members[ball_id].name1));
				} else if ((ball_id > 11 && ball_id <= 21)) {
					e.setComment(e.getDribbleComment(ma.t2.name,
							(ma.t2.members[ball_id - 11].number) + "号"));
				}
			} else { // ball changed
				if ((ball_id >= 0 && ball_id <= 10)
						&& (ma.getBall() > 0 && ma.getBall() <= 10)) {
					// local passor local receivor
					e.setComment(e.getPassComment(ma.t1.name,
							ma.t1.members[ma.getBall()].name1,
							ma.t1.members[ball_id].name1));

				} else if ((ball_id >= 11 && ball_id <= 21)
						&& (ma.getBall() > 11 && ma.getBall() <= 21)) {
					// enemy passor enemy receivor 注意：0号的重复了
					if (ma.t2.members[ma.getBall() - 11].number != 1
							&& ma.t2.members[ball_id - 11].number != 1) {
						e.setComment(e.getPassComment(ma.t2.name, (ma.t2.members[ma
								.getBall() - 11].number)
								+ "号", (ma.t2.members[ball_id - 11].number)
								+ "号"));
					} else {
						e.setComment(e.getPassComment(ma.t2.name, ma.t2.members[ma
								.getBall() - 11].name1, "门将"));
					}
				} else if ((ball_id > 0 && ball_id <= 11)
						&& (ma.getBall() > 11 && ma.getBall() <= 21)) {
					// local(exclude goal) enemy capture ball
					e
							.setComment(e.getCapComment(ma.t2.name, ma.t1.name,
									(ma.t2.members[ma.getBall() - 11].number)
											+ "号",
									ma.t1.members[ball_id].name1));
				} else if ((ball_id > 11 && ball_id <= 21)
						&& (ma.getBall() > 0 && ma.getBall() <= 10)) {
					// enemy(exclude goal) local capture ball
					e
							.setComment(e.getCapComment(ma.t1.name, ma.t2.name,
									ma.t1.members[ma.getBall()].name1,
									(ma.t2.members[ball_id - 11].number) + "号"));
				} else if (((ma.getBall() == 22) || (ma.getBall() == 24))
						&& (ball_id > 0 && ball_id <= 10)) {
					// local(exclude goal) shoot goal
					if (ma.getBall() == 22) {
						e.setComment(e.getShotGoalComment(ma.t1.name,
								ma.t2.name, ma.t1.members[ball_id].name1, true));
					} else if (ma.getBall() == 24) {
						e
								.setComment(e.getShotGoalComment(ma.t1.name,
										ma.t2.name,
										ma.t1.members[ball_id].name1, false));
					}
				} else if (((ma.getBall() == 23) || (ma.getBall() == 25))
						&& (ball_id > 11 && ball_id <= 21)) {
					// enemy(exclude goal) shoot goal
					if (ma.getBall() == 23) {
						e
								.setComment(e.getShotGoalComment(ma.t2.name,
										ma.t1.name,
										(ma.t2.members[ball_id - 11].number)
												+ "号", true));
					} else if (ma.getBall() == 25) {
						e
								.setComment(e.getShotGoalComment(ma.t2.name,
										ma.t1.name,
										(ma.t2.members[ball_id - 11].number)
												+ "号", false));
					}
				}
				// The flag is cleared but the player id is kept, so each foul is commented once.
				if (ma.isMatchFoul()) {
					try {
						int player_num = ma.getFoulPlayerNum();
						ma.setMatchFoul(player_num, false);
						if (player_num < 11) { // Team1
							e.setComment(e.getFoulComment(ma.t1.name,
									ma.t1.members[player_num].name1));
							// A card comment is added only when that player's count is exactly 1.
							if ((ma.t1.members[player_num].yellow_card_num) == 1) {
								// 出示黄牌
								e.setComment(e
										.getYellowCardComment(ma.t1.members[player_num].name1));
							}
							if ((ma.t1.members[player_num].red_card_num) == 1) {
								// 出示红牌
								e.setComment(e
										.getRedCardComment(ma.t1.members[player_num].name1));
							}
						} else if (player_num < 22) { // Team2
							e.setComment(e.getFoulComment(ma.t2.name,
									(ma.t2.members[ball_id - 11].number) + "号"));
							if ((ma.t2.members[player_num - 11].yellow_card_num) == 1) {
								// 出示黄牌
								e.setComment(e
										.getYellowCardComment((ma.t2.members[ball_id - 11].number)
												+ "号"));
							}
							if ((ma.t2.members[player_num - 11].red_card_num) == 1) {
								// 出示红牌
								e.setComment(e
										.getRedCardComment((ma.t2.members[ball_id - 11].number)
												+ "号"));
							}
						}
					} catch (Exception npe) {
						npe.printStackTrace();
					}
				}
			}
		}

	}
}
