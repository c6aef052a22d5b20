/*
 * Runs the real game in MicroEmulator's Headless host and drives it by feeding key codes straight
 * to the shared ECanvas, then reads the results from the game's static and instance fields. boot
 * deletes the emulator's stored data once, then start launches the midlet and waits until its
 * canvas has loaded. Every test works on that one running instance through c and g, so records
 * written by one test can still be there in the next. Most tests begin with newGame, move around
 * the hub with hub(item), and use kickOff, waitFullTime or skipMatch to play a week. Waits poll
 * every 50 ms against a deadline and fail with a message when it passes.
 */
package braridor.soccerdynasty.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import braridor.soccerdynasty.EMidlet;
import braridor.soccerdynasty.Game;
import braridor.soccerdynasty.base.Player;
import braridor.soccerdynasty.base.Team;
import braridor.soccerdynasty.base.Util;
import braridor.soccerdynasty.ga.DNA;
import braridor.soccerdynasty.ga.Evaluator1;
import braridor.soccerdynasty.match.Match;

import java.io.File;
import java.util.Iterator;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

/**
 * Plays the game in MicroEmulator's Headless host, with the key codes the emulator sends. The
 * record stores are files under the test JVM's user.home, so that a restart of the host finds
 * them.
 */
public class GameTest implements Constant {
	/**
	 * Reassigned by each start(), so after a test restarts the host, every later test uses the new
	 * canvas and game.
	 */
	static ECanvas c;
	static Game g;

	@BeforeClass
	public static void boot() throws Exception {
		// Runs once per class, so only the first start is sure to find no saved game or settings.
		delete(new File(System.getProperty("user.home"), ".microemulator"));
		start();
	}

	/**
	 * Deletes depth first so that each directory is already empty when it is removed; listFiles
	 * gives null for a plain or missing file, which the loop guard allows for.
	 */
	static void delete(File f) {
		File[] files = f.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		f.delete();
	}

	static void start() throws Exception {
		// The wait below ends only once EMidlet.me is no longer this object, so a restart cannot
		// match the instance that was already running.
		EMidlet old = EMidlet.me;
		// With "--rms file" the record stores are files and survive a restart. The system class
		// loader lets the midlet share the classes, and so the statics such as EMidlet.me and
		// Game.log, that this test reads.
		Headless.main(new String[] { "--rms", "file", "--appclassloader", "system", "braridor.soccerdynasty.EMidlet" });
		long end = System.currentTimeMillis() + 20000;
		// Short-circuit order matters: canvas is tested for null before loaded is read.
		while (EMidlet.me == old || EMidlet.me.canvas == null || !EMidlet.me.canvas.loaded) {
			assertTrue("the game did not start", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
		c = EMidlet.me.canvas;
		g = EMidlet.me.game;
	}

	/**
	 * keyPressed runs on the test thread; the 20 ms pause after each press means n codes take at
	 * least 20n ms.
	 */
	static void keys(int[] codes) throws Exception {
		for (int i = 0; i < codes.length; i++) {
			c.keyPressed(codes[i]);
			Thread.sleep(20);
		}
	}

	static void key(int code) throws Exception {
		keys(new int[] { code });
	}

	static String title() {
		return ((ECanvas.Screen) c.root).title;
	}

	/**
	 * Takes the view with the highest index, the one added last.
	 */
	static View top() {
		return c.root.getView(c.root.getViewNum() - 1);
	}

	/** From the title menu, as the hub's 主菜单 item leads there. */
	static void newGame() throws Exception {
		// Holds the canvas's monitor, so act does not run alongside other code that synchronizes
		// on c.
		synchronized (c) {
			c.act(ECanvas.A_TITLE);
		}
		key(K_FIRE);
		assertTrue(c.root instanceof GMenu);
	}

	/** Moves the hub's cursor to item and fires it. */
	static void hub(int item) throws Exception {
		// Three ups and a left put the cursor on item 1, which is why item 1's path is empty. From
		// there item 0 is one step right, items 2 to 4 are one to three downs, and items 5 to 7
		// are one to three rights from item 4.
		keys(new int[] { K_UP, K_UP, K_UP, K_LEFT });
		int[][] paths = { { K_RIGHT }, {}, { K_DOWN }, { K_DOWN, K_DOWN }, { K_DOWN, K_DOWN, K_DOWN },
				{ K_DOWN, K_DOWN, K_DOWN, K_RIGHT }, { K_DOWN, K_DOWN, K_DOWN, K_RIGHT, K_RIGHT },
				{ K_DOWN, K_DOWN, K_DOWN, K_RIGHT, K_RIGHT, K_RIGHT } };
		keys(paths[item]);
		assertEquals(item, ((GMenu) c.root).getCurItem());
		key(K_FIRE);
	}

	/** From the hub: pre-match, an advert offer refused if one comes, formation, kick-off. */
	static void kickOff() throws Exception {
		hub(3);
		assertEquals(MATCH, title());
		key(K_FIRE);
		// A modal here is an advert offer, and K_SOFT2 refuses it, as the advert test checks.
		if (c.root.getModal()) {
			key(K_SOFT2);
		}
		assertEquals("阵型", title());
		key(K_FIRE);
		assertTrue(c.live);
	}

	static void waitFullTime() throws Exception {
		long end = System.currentTimeMillis() + 180000;
		while (c.live) {
			assertTrue("the match did not end", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/** Kicks off, skips to the result and ends the week. */
	static void skipMatch() throws Exception {
		kickOff();
		key(K_5);
		waitFullTime();
		// After full time this fire ends the week; the whole-match test sees the league week go
		// from 1 to 2 on it.
		key(K_FIRE);
	}

	static int played(Team t) {
		return t.getTeamWin() + t.getTeamDraw() + t.getTeamLose();
	}

	static Game.EventRecord lastNews() {
		Game.EventRecord[] r = Game.log.getRecords();
		return r[r.length - 1];
	}

	/**
	 * Counts live threads whose class is nested in Match, its name starting "Match$", from a
	 * snapshot of all threads.
	 */
	static int matchThreads() {
		int n = 0;
		for (Iterator i = Thread.getAllStackTraces().keySet().iterator(); i.hasNext();) {
			Thread t = (Thread) i.next();
			if (t.isAlive() && t.getClass().getName().startsWith(Match.class.getName() + "$")) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void newGameReachesHubWithFreshClub() throws Exception {
		newGame();
		assertEquals(50000, g.cash);
		assertEquals(1, g.getLeagueWeek());
		assertEquals(8, g.getTeamNum());
		Game.EventRecord[] news = Game.log.getRecords();
		assertEquals(1, news.length);
		assertEquals(welcome, news[0].getNews());
		GMenu hub = (GMenu) c.root;
		assertEquals("50000", hub.strData[4]);
		assertEquals(EMidlet.me.match.t2.getName(), hub.nextGame);
		assertTrue(Game.ourTeam.members[0].farshot_ab >= Game.NPC_Ability[0][0]);
	}

	@Test
	public void savedGameContinuesAfterRestart() throws Exception {
		newGame();
		// The loan state set on hub item 5 and saved with hub item 4 is checked again after the
		// restart by loanRepaid.
		hub(5);
		keys(new int[] { K_SOFT1, K_SOFT1, K_SOFT2 });
		hub(4);
		assertTrue(top() instanceof ConfirmBox2);
		key(K_FIRE);
		int cash = g.cash;
		// Name plus speed for 20 members is used as a fingerprint of the squad, to compare after
		// reloading.
		String[] names = new String[20];
		for (int i = 0; i < names.length; i++) {
			names[i] = Game.ourTeam.members[i].name + Game.ourTeam.members[i].speed_ab;
		}
		// The statics outlive start(), so a value set only in memory must come back false if the
		// loaded state really replaces it.
		Game.advertise.bActive = true;
		start();
		assertEquals("继续", c.menu.items[1]);
		keys(new int[] { K_DOWN, K_FIRE });
		assertTrue(c.root instanceof GMenu);
		assertFalse(Game.advertise.bActive);
		assertEquals(cash, g.cash);
		assertEquals(1, g.getLeagueWeek());
		assertFalse(g.loanRepaid());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], Game.ourTeam.members[i].name + Game.ourTeam.members[i].speed_ab);
		}
	}

	@Test
	public void soundSettingSurvivesRestart() throws Exception {
		synchronized (c) {
			c.act(ECanvas.A_TITLE);
		}
		boolean before = CoolSoundEngine.instance().isSoundEnabled();
		// item counts the downs pressed, so after the restart it still indexes the sound entry.
		int item = 0;
		while (!c.menu.items[item].startsWith("声音")) {
			item++;
			key(K_DOWN);
		}
		key(K_FIRE);
		assertEquals(!before, CoolSoundEngine.instance().isSoundEnabled());
		start();
		assertEquals(!before, CoolSoundEngine.instance().isSoundEnabled());
		assertEquals(before ? "声音：关" : "声音：开", c.menu.items[item]);
	}

	@Test
	public void keyZeroShowsAndClosesTheTip() throws Exception {
		newGame();
		key(K_0);
		assertTrue(c.root.showingTip());
		assertTrue(ECanvas.tip);
		Thread.sleep(300);
		key(K_0);
		assertFalse(c.root.showingTip());
	}

	@Test
	public void trainingSetOnPlayerScreenCostsAndTrains() throws Exception {
		newGame();
		hub(0);
		key(K_FIRE);
		Player p = Game.ourTeam.members[0];
		int cost = g.getTotalTrainingCost();
		int speed = p.speed_ab, skill = p.skill_ab;
		// The training cost rises by 50 per point of speed and 20 per point of skill; with speed
		// 40 and skill 30 that is 2000 + 600 = 2600.
		keys(new int[] { K_RIGHT, K_RIGHT, K_RIGHT, K_8, K_6, K_6 });
		assertEquals(3, p.training_speed);
		assertEquals(2, p.training_skill);
		assertEquals(cost + 50 * speed + 20 * skill, g.getTotalTrainingCost());
		g.passWeek();
		int max = Player.abilityRange()[1];
		assertEquals(Math.min(speed + 3, max), p.speed_ab);
		assertEquals(Math.min(skill + 1, max), p.skill_ab);
	}

	@Test
	public void fourthSalaryChangeInAWeekIsRefused() throws Exception {
		newGame();
		hub(0);
		keys(new int[] { K_DOWN, K_FIRE, K_SOFT1 });
		Player p = Game.ourTeam.members[1];
		// Each round lifts the salary by 300, giving 800, 1100 and 1400. Emotion comes from salary
		// as a percent of the expected salary: an 800 salary against 1000 expected is 80%, so
		// emotion is 1.
		for (int i = 1; i <= 3; i++) {
			keys(new int[] { K_RIGHT, K_RIGHT, K_RIGHT, K_FIRE });
			assertEquals(500 + 300 * i, p.salary);
			int percent = p.salary * 100 / p.updateExpSalary();
			assertEquals(percent < 60 ? 0 : percent < 100 ? 1 : 2, p.emotion);
			key(K_FIRE);
		}
		keys(new int[] { K_RIGHT, K_FIRE });
		assertEquals(1400, p.salary);
		assertTrue(((ConfirmBox2) top()).info.indexOf("三次") >= 0);
	}

	@Test
	public void tableListsTeamsByPointsWithOursMarked() throws Exception {
		newGame();
		skipMatch();
		hub(1);
		ListModel m = c.listModel;
		assertEquals(8, m.getRowNum());
		for (int i = 0; i < 8; i++) {
			if (i > 0) {
				assertTrue(((Integer) m.getRow(i - 1)[2]).intValue() >= ((Integer) m.getRow(i)[2]).intValue());
			}
			assertEquals(OUR_TEAM_NAME.equals(m.getRow(i)[1]), m.isHighlightBG(i));
		}
		int points = 0;
		for (int i = 0; i < 8; i++) {
			points += ((Integer) m.getRow(i)[2]).intValue();
		}
		// Eight teams play four matches, each worth 2 points in all when drawn or 3 when won, so
		// the total lies between 8 and 12.
		assertTrue(points >= 8 && points <= 12);
	}

	@Test
	public void openingNewsMarksItRead() throws Exception {
		newGame();
		hub(7);
		assertEquals(welcome, c.listModel.getRow(0)[2]);
		assertSame(c.getImage()[MAIL_NEW], c.listModel.getRow(0)[0]);
		key(K_FIRE);
		assertFalse(Game.log.getRecords()[0].isNew);
		key(K_SOFT2);
		assertSame(c.getImage()[MAIL_OLD], c.listModel.getRow(0)[0]);
	}

	@Test
	public void loanTakenOnScreenIsPaidBackAndBlocksAnother() throws Exception {
		newGame();
		hub(5);
		// The loan of 6000 takes cash from 50000 to 56000; three weekly payments of 2400 come to
		// 7200.
		keys(new int[] { K_SOFT1, K_RIGHT, K_8, K_6, K_6, K_SOFT1 });
		assertEquals(56000, g.cash);
		assertEquals("你获得贷款$6000。你要在3 周内还清。", lastNews().getNews());
		assertEquals(2400, g.payLoanPerWeek());
		// A second loan request does not open the slider screen and leaves cash at 56000.
		key(K_SOFT1);
		assertFalse(c.root instanceof ECanvas.SliderScreen);
		key(K_SOFT1);
		assertEquals(56000, g.cash);
		for (int week = 0; week < 3; week++) {
			assertFalse(g.loanRepaid());
			g.passWeek();
			assertEquals(2400, g.lastWeekLoanRepayExpense);
		}
		assertTrue(g.loanRepaid());
		g.passWeek();
		assertEquals(0, g.lastWeekLoanRepayExpense);
	}

	@Test
	public void standUpgradeIsChargedOnceAndOpensWhenBuilt() throws Exception {
		newGame();
		hub(6);
		// The 5000 is charged in the first week only; the seats stay at 1500 until the second week
		// passes and then become 2500.
		keys(new int[] { K_DOWN, K_FIRE, K_SOFT1 });
		assertEquals(5000, g.budgetUpgradeStadiumExpense());
		assertEquals(1500, g.getStadiumSites());
		g.passWeek();
		assertEquals(5000, g.lastWeekUpgradeStadiumExpense);
		assertEquals(1500, g.getStadiumSites());
		g.passWeek();
		assertEquals(0, g.lastWeekUpgradeStadiumExpense);
		assertEquals(2500, g.getStadiumSites());
	}

	@Test
	public void ticketPriceSetOnScreenIsCharged() throws Exception {
		newGame();
		hub(6);
		keys(new int[] { K_FIRE, K_RIGHT, K_RIGHT, K_RIGHT, K_FIRE });
		assertEquals(13, g.ticketPrice);
		g.updateTicketNum();
		assertEquals(13 * Math.min(g.getTicketNum(), g.getStadiumSites()), g.getTicketIncome());
		key(K_FIRE);
		// Twenty lefts reach the slider's minimum, 1, because the value is clamped at min.
		for (int i = 0; i < 20; i++) {
			key(K_LEFT);
		}
		key(K_FIRE);
		assertEquals(1, g.ticketPrice);
		// Repeats the same jump from 8 to 99 twenty times and each time requires the ticket count
		// to stay non-negative.
		for (int i = 0; i < 20; i++) {
			g.oldTicketPrice = 8;
			g.ticketPrice = 99;
			assertTrue(g.updateTicketNum() >= 0);
		}
	}

	@Test
	public void wholeMatchIsCountedAndEndsTheWeek() throws Exception {
		newGame();
		int cash = g.cash;
		kickOff();
		Team t1 = Game.ourTeam, t2 = EMidlet.me.match.t2;
		long end = System.currentTimeMillis() + 120000;
		// Waits up to two minutes for the pause title that half time shows.
		while (!PAUSE.equals(title())) {
			assertTrue("no half time", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
		assertEquals(47, Match.Thread_Counter);
		key(K_FIRE);
		waitFullTime();
		assertEquals(92, Match.Thread_Counter);
		assertEquals(1, played(t1));
		assertEquals(1, played(t2));
		assertEquals(t1.getNowMatchGoals(), t1.getTeamInball());
		assertEquals(t2.getNowMatchGoals(), t1.getTeamLoseball());
		assertTrue(lastNews().getNews().startsWith(t1.getNowMatchGoals() + "：" + t2.getNowMatchGoals()));
		key(K_FIRE);
		assertEquals(2, g.getLeagueWeek());
		assertEquals(10000, g.lastWeekSalaryExpense);
		// Cash changes by ticket and advert income minus the 10000 of salaries and the training
		// cost.
		assertEquals(cash + g.lastWeekTicketIncome + g.lastWeekAdIncome - 10000 - g.lastWeekTrainingExpense, g.cash);
	}

	@Test
	public void skippedMatchIsCountedOnceAndLeavesNoThread() throws Exception {
		newGame();
		// The flags are set true first so that the check after kick-off shows kick-off clearing
		// them.
		Match.too_much_goals = Match.t1_2much = Match.t2_2much = true;
		kickOff();
		assertFalse(Match.too_much_goals || Match.t1_2much || Match.t2_2much);
		Team t2 = EMidlet.me.match.t2;
		key(K_FIRE);
		waitFullTime();
		assertEquals(1, played(Game.ourTeam));
		assertEquals(1, played(t2));
		// The pause gives ended threads time to finish before they are counted.
		Thread.sleep(300);
		assertEquals(0, matchThreads());
		key(K_FIRE);
		// A match that is not skipped keeps exactly one Match thread alive after 1.5 s.
		kickOff();
		Thread.sleep(1500);
		assertEquals(1, matchThreads());
		key(K_FIRE);
		waitFullTime();
		assertEquals(2, played(Game.ourTeam));
		key(K_FIRE);
		kickOff();
		// Stopping the match by hand must leave no thread, and two fires then still bring it to
		// full time, the third game played.
		key(K_SOFT2);
		Thread.sleep(1000);
		EMidlet.me.match.stop();
		Thread.sleep(300);
		assertEquals(0, matchThreads());
		keys(new int[] { K_FIRE, K_FIRE });
		waitFullTime();
		assertEquals(3, played(Game.ourTeam));
		key(K_FIRE);
	}

	@Test
	public void advertAcceptedPaysForItsWeeksAndRefusedDoesNot() throws Exception {
		newGame();
		// answer 0 refuses and answer 1 accepts. Pre-match visits repeat until an offer appears,
		// up to 200 tries, and each retry first presses K_SOFT2.
		for (int answer = 0; answer < 2; answer++) {
			for (int tries = 0; !c.root.getModal(); tries++) {
				assertTrue("no advert offered", tries < 200);
				if (tries > 0) {
					key(K_SOFT2);
				}
				hub(3);
				key(K_FIRE);
			}
			key(answer == 0 ? K_SOFT2 : K_SOFT1);
			assertEquals(answer, Game.advertise.bActive ? 1 : 0);
			assertTrue(lastNews().getNews().endsWith(answer == 0 ? "你拒绝他。" : "你接受他。"));
			key(K_SOFT2);
		}
		// The accepted advert pays its payout in each of its timelimit weeks and then no longer
		// pays.
		int weeks = Game.advertise.timelimit, payout = Game.advertise.getPayout();
		for (int week = 0; week < weeks; week++) {
			skipMatch();
			assertEquals(payout, g.lastWeekAdIncome);
		}
		assertFalse(Game.advertise.bActive);
		skipMatch();
		assertEquals(0, g.lastWeekAdIncome);
	}

	@Test
	public void lastRoundPromotesTheFirstPlacedTeam() throws Exception {
		newGame();
		// Ten wins put our club first, and league week 14 makes the skipped match the last round
		// of the season.
		for (int i = 0; i < 10; i++) {
			Game.ourTeam.addTeamWin();
		}
		EMidlet.me.match.leagueWeek = 14;
		skipMatch();
		assertEquals(1, Game.leagueLevel);
		assertTrue(((ScrollView) top()).lines[0].startsWith(strSeasonOver[0]));
		key(K_FIRE);
		assertTrue(c.root instanceof GMenu);
		assertEquals(15, g.getLeagueWeek());
		assertEquals(0, Game.ourTeam.getTeamScore());
		assertEquals(TEAM_NAME[1][1], g.getTeam(1).getName());
		for (int i = 1; i < 8; i++) {
			for (int w = 0; w < 10; w++) {
				g.getTeam(i).addTeamWin();
			}
		}
		// With the other seven clubs given ten wins each, the second season ends at week 28 with
		// the league level going to 0.
		EMidlet.me.match.leagueWeek = 28;
		skipMatch();
		assertEquals(0, Game.leagueLevel);
		assertEquals(TEAM_NAME[0][1], g.getTeam(1).getName());
		key(K_FIRE);
	}

	@Test
	public void weekLeavingCashBelowZeroEndsTheGame() throws Exception {
		newGame();
		g.cash = 100;
		// at $1 the 2000 seats bring at most $2000, less than the $10000 of salaries
		g.ticketPrice = 1;
		skipMatch();
		assertTrue(g.cash < 0);
		assertEquals(-2, g.iBankrupt);
		key(K_FIRE);
		assertEquals("主菜单", title());
	}

	@Test
	public void tvContractEndsSoTheNextCanCome() throws Exception {
		newGame();
		g.tvTerm = 1;
		g.passWeek();
		assertEquals(-1, g.tvTerm);
	}

	@Test
	public void evenTeamsDrawMostQuickMatches() throws Exception {
		newGame();
		Team t = g.getTeam(1);
		int draws = 0;
		for (int i = 0; i < 200; i++) {
			// quickMatch2 returns two scores in one int, one in the high 16 bits and one in the
			// low 16; 2:2 is 0x00020002, and equal halves count as a draw.
			int r = EMidlet.me.match.quickMatch2(t, t);
			if (r >> 16 == (r & 0xffff)) {
				draws++;
			}
		}
		assertTrue("draws " + draws, draws > 80);
	}

	/** The keeper keeps his spot in a tick, and the GA scores the same genes the same each time. */
	@Test
	public void tickKeepsTheKeeperAndScoresGenesAlike() throws Exception {
		newGame();
		Match m = EMidlet.me.match;
		// Even when every member gets the same target, member 0 stays on his formation's x.
		m.t1.update(0, new int[11][2]);
		assertEquals(m.t1.formXY[0][0], m.t1.members[0].x);
		Match.Thread_Counter = 0;
		m.setBall(17);
		for (int i = 0; i < 11; i++) {
			m.t1.members[i].setXY(50, 40);
			m.t2.members[i].setXY(50, 40);
		}
		Evaluator1 e = new Evaluator1();
		DNA d = new DNA();
		// The same DNA evaluated twice must score the same.
		assertEquals(e.evaluate(d), e.evaluate(d));
	}

	@Test
	public void everyThirdFoulIsAYellowAndFourYellowsBringARed() {
		Player p = new Player(1, "p", 0);
		// Yellows come on the 3rd, 6th, 9th and 12th fouls, and the fourth yellow brings the one
		// red.
		for (int i = 0; i < 13; i++) {
			p.addFoul();
		}
		assertEquals(4, p.yellow_card_num);
		assertEquals(1, p.red_card_num);
	}

	@Test
	public void randomPicksReachTheLastEntryAndLinesFitTheirFont() {
		int[] picked = new int[1];
		boolean last = false;
		// Makes up to 64 picks from two entries and stops at the first pick of the last entry.
		for (int i = 0; i < 64 && !last; i++) {
			Util.RandSelectFromArray(new int[] { 0, 1 }, picked);
			last = picked[0] == 1;
		}
		assertTrue(last);
		Font big = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		// The lines must each fit within 100 pixels, and together they must rebuild the whole
		// text, so the split drops no characters.
		String[] lines = Util.split(HELP_STR[0], big, 100, true);
		String all = "";
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i], big.stringWidth(lines[i]) <= 100);
			all += lines[i];
		}
		assertEquals(HELP_STR[0], all);
	}

	@Test(timeout = 10000)
	public void quitFormationMenuStillTakesKeys() throws Exception {
		// The timeout fails the test if the quit menu blocks; three left events on the two-item
		// menu must leave it on item 1.
		Menu m = new Menu(52, 90, 72, 30, true, new Image[] { c.getImage()[SLIDER_DOWN], c.getImage()[SLIDER_UP] });
		m.add(new String[] { "4-4-2", "4-3-3" });
		m.quit();
		Thread.sleep(500);
		for (int i = 0; i < 3; i++) {
			m.actionPerformed(leftEvent);
		}
		assertEquals(1, m.getCurItem());
	}
}
