/*
 * Loads the images while drawing a progress bar, then creates the game, the match, the sound
 * engine and the hub menu. After that it runs a loop that, under the lock on this canvas, calls
 * tick and then repaints at LOAD_FPS. Screens are built on demand as Screen views whose keys carry
 * action codes, and act turns each code into the next screen or a change to the game. Painting,
 * key handling, tick and every screen swap take the same lock, so none of them sees a half-built
 * screen. Fields such as listModel, menu, slider, player, stand and subOut carry a selection from
 * the screen that fires an action to the code that acts on it.
 */
package braridor.soccerdynasty.ui2;

import braridor.soccerdynasty.EMidlet;
import braridor.soccerdynasty.Game;
import braridor.soccerdynasty.base.Player;
import braridor.soccerdynasty.base.Team;
import braridor.soccerdynasty.match.Match;
import braridor.soccerdynasty.match.MyVector;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen canvas. It loads the images, builds Game and Match, and shows one screen at a
 * time as the root of a tree of views, which it paints and feeds keys to. Its loop thread paces
 * the painting and drives the live match: it takes the frames the match thread queues and ends
 * the match once that thread has left its loop.
 */
public class ECanvas extends Canvas implements Runnable, Constant
{
	// 我方阵型，Team.F442..F343
	public static int formation;
	// 提示是否显示
	public static boolean tip;
	// The match thread adds 100 when a tick starts and 1 when it ends, so the two parts are equal
	// while no tick runs.
	public static int tickMarks;
	// 比赛解说
	public static Label labelExplain = new Label("", 0, 112, SCR_WIDTH, 74, true);
	// 暂停面板
	public static Label matchPausePanel = new Label("", 8, 24, 160, 80, true);

	// the match thread waits for its frame to be taken, so a tick lasts this many loop passes
	static final int FRAMES_PER_TICK = 4;

	/**
	 * Action codes handed to act. A_NONE has no case there, so a key or box mapped to it leaves
	 * the current screen as it is.
	 */
	static final int A_NONE = 0;
	static final int A_TITLE = 1;
	static final int A_TITLE_MENU = 2;
	static final int A_HUB = 3;
	static final int A_SQUAD = 4;
	static final int A_PLAYER = 5;
	static final int A_SALARY = 6;
	static final int A_SALARY_OK = 7;
	static final int A_TABLE = 8;
	static final int A_NEWS = 9;
	static final int A_NEWS_READ = 10;
	static final int A_SAVE = 11;
	static final int A_FINANCE = 12;
	static final int A_LOAN = 13;
	static final int A_LOAN_OK = 14;
	static final int A_STADIUM = 15;
	static final int A_STADIUM_ROW = 16;
	static final int A_UPGRADE_OK = 17;
	static final int A_PRICE_OK = 18;
	static final int A_MATCH = 19;
	static final int A_ADVERT = 20;
	static final int A_AD_ACCEPT = 21;
	static final int A_AD_REFUSE = 22;
	static final int A_FORMATION = 23;
	static final int A_FORMATION_OK = 24;
	static final int A_LIVE = 25;
	static final int A_INFO = 26;
	static final int A_PAUSE = 27;
	static final int A_PAUSE_MENU = 28;
	static final int A_RESUME = 29;
	static final int A_SUB_OUT = 30;
	static final int A_SUB_IN = 31;
	static final int A_SUBSTITUTION = 32;
	static final int A_WEEK_END = 33;
	static final int A_HUB_AFTER_WEEK = 34;
	static final int A_PLAYER_BACK = 35;
	static final int A_NEWS_BACK = 36;
	static final int A_PAUSE_PANEL = 37;

	// what the hub's items and the pause panel's menu items open
	static final int[] HUB_ITEMS = { A_SQUAD, A_TABLE, A_TITLE, A_MATCH, A_SAVE, A_FINANCE, A_STADIUM, A_NEWS };
	/**
	 * Indexed by the pause menu's current item, so this order must match the item order built in
	 * showPausePanel.
	 */
	static final int[] PAUSE_ITEMS = { A_RESUME, A_SUBSTITUTION, A_FORMATION };

	/**
	 * Indexed by the image constants; slots stay null until run loads them, and a failed load
	 * leaves null for good.
	 */
	private Image[] images = new Image[IMAGE_NUM];
	// desk quadrants 0 and 9 to 11, item highlights 1 to 8, as GMenu draws them
	private Image[] deskImages = new Image[12];
	/**
	 * Filled width of the loading bar in pixels, from 0 up to W_LOADING_BAR.
	 */
	private int loadProgress;
	/**
	 * Set under the lock only after the hub and the title screen exist; until then paint draws the
	 * loading screen and keyPressed ignores keys.
	 */
	boolean loaded;

	private Game game;
	private Match match;
	/**
	 * The view that is painted and receives keys. Only show replaces it.
	 */
	View root;
	private GMenu hub;
	private View hubTipView;
	private Tip hubTip;

	/**
	 * The list and the menu of the current screen. act reads their selected row or item, so they
	 * must belong to the screen whose key fired the action.
	 */
	ListModel listModel;
	Menu menu;
	/**
	 * The player opened by showPlayer; the salary screen and the training sliders both act on this
	 * player.
	 */
	private Player player;
	/**
	 * The first slider of the current slider screen; the loan screen reaches the term slider
	 * through getNext.
	 */
	private Slider slider;
	private View newsScreen;
	/**
	 * Newest first, in the same order as the rows of the news list, so a list row indexes straight
	 * into this array.
	 */
	private Game.EventRecord[] news;
	/**
	 * Stand index 0 to 3, chosen from stadium rows 1 to 4 and used later by A_UPGRADE_OK.
	 */
	private int stand;

	private Menu formationMenu;
	private View liveScreen;
	/**
	 * True from kickOff until tick hands the ended match to fullTime.
	 */
	boolean live;
	/**
	 * 0 while the match plays, 1 after fire asks to skip, 2 once stop has been called.
	 */
	private int skipping;
	/**
	 * Counts loop passes that saw update_over, so a frame is taken on the FRAMES_PER_TICK-th such
	 * pass.
	 */
	private int frameWait;
	/**
	 * Player positions last taken for t1 and t2; while null, the live screen draws the teams' own
	 * xy arrays.
	 */
	private int[][] frame0, frame1;
	private int subOut;
	/**
	 * Tip index shown on the hub after a week ends, or -1 for the hub's default tip.
	 */
	private int weekWarning = -1;

	public ECanvas()
	{
		setFullScreenMode(true);
		// The loop thread starts here, but run waits until the MIDlet has made this canvas
		// current.
		new Thread(this).start();
	}

	public Image[] getImage()
	{
		return images;
	}

	/**
	 * Returns null when the resource is missing, so every caller and paint must cope with a null
	 * image.
	 */
	private static Image loadImage(String name)
	{
		try
		{
			return Image.createImage("/" + name + ".png");
		}
		catch (IOException e)
		{
			System.out.println("no image " + name);
			return null;
		}
	}

	private static void sleep(int ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	public void run()
	{
		// Tip and ConfirmBox2 read EMidlet.me.canvas, so nothing is built before startApp set it.
		while (EMidlet.me.canvas != this)
		{
			sleep(10);
		}
		// The logo and the loading picture come first so the progress screen can show them; the
		// slice loop skips them because they are no longer null.
		images[LOGO] = loadImage(strImageNames[LOGO]);
		images[LOADING] = loadImage(strImageNames[LOADING]);
		// Each frame loads one slice, bounded by integer division. With 50 images and 20 frames,
		// frame 0 loads 0 and 1, frame 1 loads 2 to 4, and the last bound is 20*50/20 = 50, so the
		// slices cover every index once.
		int frames = LOAD_FPS * LOAD_TIME / 1000;
		for (int f = 0; f < frames; f++)
		{
			for (int i = f * IMAGE_NUM / frames; i < (f + 1) * IMAGE_NUM / frames; i++)
			{
				if (images[i] == null)
				{
					images[i] = loadImage(strImageNames[i]);
				}
			}
			// With a 100-pixel bar and 20 frames, the bar grows by 5 pixels per frame and reaches
			// 100 on the last one.
			loadProgress = (f + 1) * W_LOADING_BAR / frames;
			repaint();
			sleep(1000 / LOAD_FPS);
		}
		// The desk images load after the bar is full and are not counted in its progress.
		for (int i = 0; i < deskImages.length; i++)
		{
			deskImages[i] = loadImage("gmenu" + i);
		}
		// Created on this thread and stored on the MIDlet, so other classes reach the same Game
		// and Match objects that the fields here hold.
		EMidlet.me.game = new Game();
		EMidlet.me.match = new Match();
		game = EMidlet.me.game;
		match = EMidlet.me.match;
		CoolSoundEngine sound = CoolSoundEngine.instance();
		// The engine is started first; loadSound then applies the stored on/off setting before
		// background music is requested.
		sound.init();
		sound.play();
		game.loadSound();
		sound.requestSound(CoolSoundEngine.S_BG);
		// Built under the lock so keyPressed and paint cannot see the hub half made; loaded is set
		// last.
		synchronized (this)
		{
			hub = new GMenu(deskImages)
			{
				protected void fire()
				{
					act(HUB_ITEMS[getCurItem()]);
				}
			};
			// GMenu paints no tip of its own, so the hub's tips sit on an empty child.
			hubTipView = new View("tip");
			hubTip = new Tip(Tip.TIP_MAIN_MENU);
			hub.addView(hubTipView);
			// showTitle sets root before loaded turns true, so paint never reaches a null root.
			showTitle();
			loaded = true;
		}
		// A later start of the MIDlet brings its own canvas, which takes over.
		while (EMidlet.me.canvas == this)
		{
			// tick runs under the lock, but repaint stays outside it, because paint on the UI
			// thread takes the same lock.
			synchronized (this)
			{
				tick();
			}
			repaint();
			sleep(1000 / LOAD_FPS);
		}
	}

	/**
	 * One pass of the loop: takes the match thread's frames, and ends, skips or pauses the live
	 * match.
	 */
	private void tick()
	{
		// Cleared before the frames are taken, so a flag the match thread sets meanwhile is kept.
		if (Match.update_over && ++frameWait >= FRAMES_PER_TICK)
		{
			// Example with FRAMES_PER_TICK at 4: the first three passes that see the flag only
			// count, and the fourth resets the count and takes both teams' positions.
			frameWait = 0;
			Match.update_over = false;
			frame0 = MyVector.instance(0).getP();
			frame1 = MyVector.instance(1).getP();
		}
		// Outside a live match only frames are taken; skip, end and pause handling below apply
		// only while live.
		if (!live)
		{
			return;
		}
		// Stop is called on just one pass, because skipping moves to 2 straight away.
		if (skipping == 1)
		{
			match.stop();
			skipping = 2;
		}
		else if (match.isStop() && tickMarks / 100 == tickMarks % 100 && (skipping == 2 || Match.Thread_Counter >= 92))
		{
			// A thread that paused itself meanwhile is woken, so that it sees stop and leaves.
			if (match.isPause())
			{
				match.resume();
				return;
			}
			// Reached only when the match is stopped and no tick is half done, and either a skip
			// was asked or the clock has reached 92. For example, tickMarks 1212 gives 12 and 12,
			// so the end goes ahead, while 1312 gives 13 and 12, so the loop waits.
			live = false;
			// A skipped match has the rest of its result worked out by skipMatch; a match that ran
			// to 92 needs none.
			if (Match.Thread_Counter < 92)
			{
				match.skipMatch();
			}
			fullTime();
		}
		else if (skipping == 0 && match.isPause() && root == liveScreen)
		{
			// Shows the panel when the match thread paused itself. It is shown only while the live
			// screen is root, so once the panel is up it is not rebuilt on every pass.
			showPausePanel();
		}
	}

	protected void paint(Graphics g)
	{
		synchronized (this)
		{
			// Clip and background are reset each time, because views may leave their own clip and
			// colour behind.
			g.setClip(0, 0, getWidth(), getHeight());
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			if (loaded)
			{
				root.paint(g);
				return;
			}
			if (images[LOGO] != null)
			{
				g.drawImage(images[LOGO], SCR_WIDTH / 2, 40, Graphics.HCENTER | Graphics.TOP);
			}
			if (images[LOADING] != null)
			{
				g.drawImage(images[LOADING], SCR_WIDTH / 2, 140, Graphics.HCENTER | Graphics.BOTTOM);
			}
			// The bar is centred; its outline is always full width and the fill is loadProgress
			// wide.
			int x = (SCR_WIDTH - W_LOADING_BAR) / 2;
			g.setColor(0xffffff);
			g.drawRect(x, 150, W_LOADING_BAR, 8);
			g.fillRect(x, 150, loadProgress, 8);
		}
	}

	protected void keyPressed(int keyCode)
	{
		synchronized (this)
		{
			if (!loaded)
			{
				return;
			}
			// Both the arrow keys and the digits 2, 4, 6, 8 and 5 map to the same shared event
			// objects, which are unconsumed before each reuse.
			KeyEvent e = null;
			switch (keyCode)
			{
				case K_UP:
				case K_2:
					e = upEvent;
					break;
				case K_DOWN:
				case K_8:
					e = downEvent;
					break;
				case K_LEFT:
				case K_4:
					e = leftEvent;
					break;
				case K_RIGHT:
				case K_6:
					e = rightEvent;
					break;
				case K_FIRE:
				case K_5:
					e = fireEvent;
					break;
				case K_SOFT1:
					e = soft1Event;
					break;
				case K_SOFT2:
					e = soft2Event;
					break;
				case K_POUND:
					e = poundEvent;
					break;
				case K_STAR:
					e = starEvent;
					break;
				case K_0:
					// Key 0 toggles help. Closing puts the hub's default tip back, since a week
					// warning may have replaced it on hubTipView.
					if (root.showingTip())
					{
						root.closeTip();
						tip = false;
						hubTipView.setTip(hubTip);
					}
					else
					{
						tipOwner().callTip();
						tip = true;
					}
					break;
			}
			if (e != null)
			{
				e.unConsume();
				root.dispatchEvent(e);
			}
		}
		// Outside the lock, so the repaint it asks for can run once the key has been handled.
		repaint();
	}

	/**
	 * The deepest view of the focus chain that has a tip, or the root.
	 */
	private View tipOwner()
	{
		// Walks the focus chain from the root; the last view with a tip, which is the deepest,
		// wins. If no view has a tip, the root is returned.
		View owner = root;
		for (View v = root; v != null; v = v.getFocusChild())
		{
			if (v.getTip() != null)
			{
				owner = v;
			}
		}
		return owner;
	}

	private void show(View v)
	{
		// The old screen's open tip is closed before the swap, so it does not stay open on a
		// screen that is no longer shown; root is null only before the first screen.
		Tip shown = root == null ? null : tipOwner().getTip();
		if (shown != null)
		{
			shown.closeTip();
		}
		tip = false;
		root = v;
	}

	/**
	 * A full-screen page with a title bar and soft keys: fire and the left soft key do okAction,
	 * the right soft key backAction.
	 */
	class Screen extends View implements KeyListener
	{
		String title;
		int okAction, backAction;

		/**
		 * A null ok label adds neither the left soft key nor fire, so such a screen answers only
		 * the right soft key; a negative tipIdx gives no tip.
		 */
		Screen(String title, String ok, int okAction, String back, int backAction, int tipIdx)
		{
			super(title);
			this.title = title;
			this.okAction = okAction;
			this.backAction = backAction;
			setOpaque(true);
			addKeyListener(this);
			if (ok != null)
			{
				addKey(E_SOFT1, ok);
				addKey(E_FIRE);
			}
			addKey(E_SOFT2, back);
			if (tipIdx >= 0)
			{
				setTip(new Tip(tipIdx));
			}
		}

		protected void paintImpl(Graphics g)
		{
			g.setColor(0);
			// A 20-pixel black title bar across the top, with the title centred in white.
			g.fillRect(0, 0, SCR_WIDTH, 20);
			g.setColor(0xffffff);
			TDraw.drawString(g, title, SCR_WIDTH / 2, 2, Graphics.HCENTER | Graphics.TOP);
			g.setColor(0);
		}

		public void actionPerformed(KeyEvent e)
		{
			// Every listened key except the right soft key, fire included, leads to okAction.
			act(e.getKey() == E_SOFT2 ? backAction : okAction);
		}
	}

	/**
	 * A screen of linked sliders: up and down move between them, and the focused one is marked.
	 */
	class SliderScreen extends Screen
	{
		/**
		 * Head of the chain; each later slider is linked to the previous one through its
		 * constructor.
		 */
		Slider first;

		SliderScreen(String title, String ok, int okAction, int backAction, int tipIdx)
		{
			super(title, ok, okAction, BACK, backAction, tipIdx);
			addKey(E_UP);
			addKey(E_DOWN);
		}

		Slider add(Slider s)
		{
			if (first == null)
			{
				first = s;
			}
			s.setPrefix("");
			addView(s);
			// Focus goes back to the first slider on each add, so a finished screen opens with its
			// first slider focused.
			first.setFocus(true);
			return s;
		}

		Slider focused()
		{
			// Follows the next links from the first slider; it returns null if no slider has
			// focus.
			Slider s = first;
			while (s != null && !s.getFocus())
			{
				s = s.getNext();
			}
			return s;
		}

		protected void paintImpl(Graphics g)
		{
			super.paintImpl(g);
			Slider s = focused();
			if (s != null)
			{
				g.setColor(CLR_LIST_HIGHLIGHT);
				g.fillRect(s.x, s.y, s.width, s.height);
			}
			g.setColor(0);
		}

		public void actionPerformed(KeyEvent e)
		{
			if (e.getKey() != E_UP && e.getKey() != E_DOWN)
			{
				super.actionPerformed(e);
				return;
			}
			Slider s = focused();
			// Up moves to the previous slider and down to the next one; at either end the link is
			// null and focus stays where it was.
			Slider t = s == null ? null : e.getKey() == E_UP ? s.getLast() : s.getNext();
			if (t != null)
			{
				t.setFocus(true);
			}
		}
	}

	/**
	 * A vertical menu of items, centred and as wide as its widest item, whose fire does action.
	 */
	class ActionMenu extends Menu
	{
		int action;

		ActionMenu(int y, int action, String[] items)
		{
			// For example, with a 176-pixel screen and a widest item of 48 pixels, the menu sits
			// at x 64; each item takes 20 pixels of height.
			super((SCR_WIDTH - widest(items)) / 2, y, widest(items), 20 * items.length);
			this.action = action;
			for (int i = 0; i < items.length; i++)
			{
				add(items[i]);
			}
		}

		public void actionPerformed(KeyEvent e)
		{
			// The menu handles the key first, so act sees the selection that fire confirmed.
			super.actionPerformed(e);
			if (e.getKey() == E_FIRE)
			{
				act(action);
			}
		}
	}

	private static int widest(String[] items)
	{
		int w = 0;
		for (int i = 0; i < items.length; i++)
		{
			w = Math.max(w, TDraw.getStringWidth(items[i]));
		}
		return w;
	}

	/**
	 * lines needs at least one entry: the first becomes the scroll view's opening text, and the
	 * rest are added after it.
	 */
	private void textScreen(String title, String[] lines, String ok, int okAction, int backAction, int tipIdx)
	{
		Screen s = new Screen(title, ok, okAction, BACK, backAction, tipIdx);
		ScrollView sv = new ScrollView(lines[0], 4, 24, 168, 160);
		for (int i = 1; i < lines.length; i++)
		{
			sv.add(lines[i]);
		}
		s.addView(sv);
		show(s);
	}

	/**
	 * A box over the current screen. While it shows, the screen carries the box's tip.
	 */
	private void box(String text, String ok, String cancel, int tipIdx, final int okAction, final int cancelAction)
	{
		// The screen's tip is saved and restored when the box closes, so the box's tip lasts only
		// while the box is shown.
		final View screen = root;
		final Tip old = screen.getTip();
		if (tipIdx >= 0)
		{
			screen.setTip(new Tip(tipIdx));
		}
		screen.addView(new ConfirmBox2(text, ok, cancel)
		{
			public void okHook()
			{
				close(okAction);
			}

			public void cancelHook()
			{
				close(cancelAction);
			}

			void close(int action)
			{
				// The box removes itself and restores the tip before the action runs, so an action
				// that calls show builds on a clean screen.
				delSelf();
				screen.setTip(old);
				act(action);
			}
		});
	}

	/**
	 * Layers border, head, hair and expression; the player's head, hair and emotion values index
	 * the HEAD, HAIR and EMOTION image tables.
	 */
	private void drawFace(Graphics g, Player p, int x, int y)
	{
		g.drawImage(images[PHOTOBORDER], x, y, Graphics.LEFT | Graphics.TOP);
		g.drawImage(images[HEAD[p.head]], x + 4, y + 4, Graphics.LEFT | Graphics.TOP);
		g.drawImage(images[HAIR[p.hair]], x + 4, y + 4, Graphics.LEFT | Graphics.TOP);
		g.drawImage(images[EMOTION[p.emotion]], x + 12, y + 24, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Does what a key on a screen asks for.
	 */
	void act(int action)
	{
		Team our = Game.ourTeam;
		switch (action)
		{
			case A_TITLE:
				showTitle();
				break;
			case A_TITLE_MENU:
				titleChoice(menu.items[menu.getCurItem()]);
				break;
			case A_HUB:
				showHub(-1);
				break;
			case A_HUB_AFTER_WEEK:
				showHub(weekWarning);
				break;
			case A_SQUAD:
				showSquad(0, 20, PLAYERS, SELECT, A_PLAYER, A_HUB, Tip.TIP_PL_1);
				break;
			case A_PLAYER:
				// The squad list starts at member 0, so a list row equals a member index.
				showPlayer(our.members[listModel.getCurRow()]);
				break;
			case A_PLAYER_BACK:
				showPlayer(player);
				break;
			case A_SALARY:
				showSalary();
				break;
			case A_SALARY_OK:
				String answer;
				// Once three changes have been made, the slider value is dropped and only the
				// refusal text is shown.
				if (player.adjustSalaryTimes < 3)
				{
					player.salary = slider.getModel().getValue();
					player.adjustSalaryTimes++;
					answer = player.name + "：" + player.playerFeedBack(player.salary);
				}
				else
				{
					answer = "一周之内只能调整三次薪水。";
				}
				box(answer, OK, null, Tip.TIP_PL_4, A_NONE, A_NONE);
				break;
			case A_TABLE:
				showTable();
				break;
			case A_MATCH:
				preMatch();
				break;
			case A_SAVE:
				game.saveGame2();
				box("游戏已保存。", OK, null, -1, A_NONE, A_NONE);
				break;
			case A_FINANCE:
				showFinance();
				break;
			case A_LOAN:
				showLoan();
				break;
			case A_LOAN_OK:
				int amount = slider.getModel().getValue();
				// The term comes from the second slider, which the loan screen links after the
				// amount slider.
				int weeks = slider.getNext().getModel().getValue();
				game.setLoan(amount, weeks);
				Game.log.add(new Game.EventRecord(Game.EventRecord.ER_TYPE_LOAN_BORROW, game.getLeagueWeek(), amount, weeks, 0));
				showFinance();
				break;
			case A_STADIUM:
				showStadium();
				break;
			case A_STADIUM_ROW:
				stadiumRow(listModel.getCurRow());
				break;
			case A_UPGRADE_OK:
				game.upgrade(stand);
				showStadium();
				break;
			case A_PRICE_OK:
				game.ticketPrice = slider.getModel().getValue();
				showStadium();
				break;
			case A_NEWS:
				showNews();
				break;
			case A_NEWS_READ:
				// An empty news list makes fire do nothing, since there is no current row to read.
				if (news.length > 0)
				{
					Game.EventRecord r = news[listModel.getCurRow()];
					r.isNew = false;
					// The mail icon in column 0 is switched to read, and A_NEWS_BACK returns to
					// the same kept newsScreen, so the change shows there.
					listModel.update(listModel.getCurRow(), 0, images[MAIL_OLD]);
					textScreen("新闻", new String[] { r.getNews() }, null, A_NONE, A_NEWS_BACK, Tip.TIP_NEWS);
				}
				break;
			case A_NEWS_BACK:
				show(newsScreen);
				break;
			case A_ADVERT:
				advert();
				break;
			case A_AD_ACCEPT:
			case A_AD_REFUSE:
				// Accepting and refusing share one branch; the choice is logged with 1 for
				// accepted and 0 for refused.
				Game.advertise.bActive = action == A_AD_ACCEPT;
				Game.log.add(new Game.EventRecord(Game.EventRecord.ER_TYPE_AD, game.getLeagueWeek(), Game.advertise.id,
						Game.advertise.timelimit, Game.advertise.bActive ? 1 : 0));
				showFormation(A_HUB);
				break;
			case A_FORMATION:
				showFormation(A_PAUSE_PANEL);
				break;
			case A_FORMATION_OK:
				// The menu index is the formation number, in the order 4-4-2, 4-3-3, 3-5-2, 3-4-3.
				// During a match this leads back to the pause panel; before a match it starts
				// play.
				formation = formationMenu.getCurItem();
				match.fixOurForm(formation);
				if (live)
				{
					showPausePanel();
				}
				else
				{
					kickOff();
				}
				break;
			case A_LIVE:
				show(liveScreen);
				break;
			case A_INFO:
				showInfo();
				break;
			case A_PAUSE:
				if (live)
				{
					match.pause();
					showPausePanel();
				}
				break;
			case A_PAUSE_MENU:
				// The pause menu's item index chooses resume, substitution or formation through
				// PAUSE_ITEMS.
				act(PAUSE_ITEMS[menu.getCurItem()]);
				break;
			case A_PAUSE_PANEL:
				showPausePanel();
				break;
			case A_RESUME:
				match.resume();
				show(liveScreen);
				break;
			case A_SUBSTITUTION:
				// Members 0 to 10 are listed as the players who may leave.
				showSquad(0, 11, "换人", SELECT, A_SUB_OUT, A_PAUSE_PANEL, Tip.TIP_MT_4);
				break;
			case A_SUB_OUT:
				subOut = listModel.getCurRow();
				// The bench list starts at member 11, so the later exchange adds 11 to its row;
				// for example, row 2 swaps in member 13.
				showSquad(11, 20, "换人", SWAP, A_SUB_IN, A_SUBSTITUTION, Tip.TIP_MT_4);
				break;
			case A_SUB_IN:
				our.exchange(subOut, 11 + listModel.getCurRow());
				showPausePanel();
				break;
			case A_WEEK_END:
				weekEnd();
				break;
		}
	}

	private void showTitle()
	{
		Screen s = new Screen("主菜单", null, A_NONE, null, A_NONE, -1)
		{
			protected void paintImpl(Graphics g)
			{
				super.paintImpl(g);
				g.drawImage(images[LOGO2], SCR_WIDTH / 2, 24, Graphics.HCENTER | Graphics.TOP);
			}
		};
		// The menu has an extra item when a save exists, so titleChoice matches labels rather than
		// indexes.
		boolean saved = game.existSavedGame();
		menu = new ActionMenu(70, A_TITLE_MENU, saved ? new String[] { "新游戏", "继续", soundItem(), "帮助", "关于", "退出" }
				: new String[] { "新游戏", soundItem(), "帮助", "关于", "退出" });
		s.addView(menu);
		show(s);
	}

	private String soundItem()
	{
		return CoolSoundEngine.instance().isSoundEnabled() ? "声音：开" : "声音：关";
	}

	private void titleChoice(String item)
	{
		CoolSoundEngine sound = CoolSoundEngine.instance();
		// Unmatched labels fall through to exit, which is the last item in both menu versions.
		if (item.equals("新游戏"))
		{
			game.init();
			showHub(-1);
		}
		else if (item.equals("继续"))
		{
			game.loadGame2();
			showHub(-1);
		}
		else if (item.startsWith("声音"))
		{
			sound.setSoundEnabled(!sound.isSoundEnabled());
			sound.requestSound(CoolSoundEngine.S_BG);
			game.saveSound();
			// Relabels the item in place, so the menu keeps its selection.
			menu.set(menu.getCurItem(), soundItem());
		}
		else if (item.equals("帮助"))
		{
			textScreen("帮助", HELP_STR, null, A_NONE, A_TITLE, -1);
		}
		else if (item.equals("关于"))
		{
			textScreen("关于", strAbout, null, A_NONE, A_TITLE, -1);
		}
		else
		{
			EMidlet.me.destroyApp(true);
		}
	}

	private void showHub(int warning)
	{
		Team our = Game.ourTeam;
		hub.setData(our.getName(), game.getLeagueWeek(), Game.leagueLevel, our.getTeamScore(), our.getLPosition(),
				game.getLeagueWeek(), game.cash, match.t2.getName());
		show(hub);
		// The warning tip is set after show, because show closes the old root's tip; it then opens
		// at once and sets the tip flag.
		hubTipView.setTip(warning < 0 ? hubTip : new Tip(warning));
		if (warning >= 0)
		{
			hubTipView.callTip();
			tip = true;
		}
	}

	/**
	 * Our players from index from to to, in their current order.
	 */
	private void showSquad(int from, int to, String title, String ok, int okAction, int backAction, int tipIdx)
	{
		listModel = new ListModel(new String[] { "号", "   姓名   ", "位置", "能力", "速度", "技术", "传球", "射门", "抢断",
				"盘带", " 薪水 ", "心情" });
		// Rows cover from up to to minus 1; for example 0 to 11 lists 11 players and 11 to 20
		// lists nine.
		for (int i = from; i < to; i++)
		{
			Player p = Game.ourTeam.members[i];
			listModel.add(new Object[] { new Integer(p.number), p.name, p.position, new Integer(p.ability()),
					new Integer(p.speed_ab), new Integer(p.skill_ab), new Integer(p.pass_ab), new Integer(p.shot_ab),
					new Integer(p.capture_ab), new Integer(p.dribble_ab), new Integer(p.salary),
					images[EMOTION[p.emotion]] });
		}
		Screen s = new Screen(title, ok, okAction, BACK, backAction, tipIdx);
		s.addView(new ListView(listModel, 0, 40, SCR_WIDTH, 146));
		show(s);
	}

	private void showPlayer(Player p)
	{
		player = p;
		final String[] names = { "速度", "技术", "传球", "射门", "抢断", "盘带" };
		final int[] values = { p.speed_ab, p.skill_ab, p.pass_ab, p.shot_ab, p.capture_ab, p.dribble_ab };
		int[] rates = { p.training_speed, p.training_skill, p.training_pass, p.training_shot, p.training_capture,
				p.training_dribble };
		SliderScreen s = new SliderScreen(p.name, ADJUST, A_SALARY, A_SQUAD, Tip.TIP_PL_2)
		{
			protected void paintImpl(Graphics g)
			{
				super.paintImpl(g);
				drawFace(g, player, 4, 22);
				TDraw.drawString(g, player.position, 56, 24, Graphics.LEFT | Graphics.TOP);
				TDraw.drawString(g, "能力 " + player.ability() + "  薪水 $" + player.salary, 56, 44, Graphics.LEFT | Graphics.TOP);
				for (int i = 0; i < names.length; i++)
				{
					TDraw.drawString(g, names[i] + " " + values[i], 4, 72 + 16 * i, Graphics.LEFT | Graphics.TOP);
				}
				TDraw.drawString(g, "训练费用 $" + player.getTrainingCost(), 4, 170, Graphics.LEFT | Graphics.TOP);
			}
		};
		Slider last = null;
		for (int i = 0; i < rates.length; i++)
		{
			SliderModel m = new SliderModel(0, 3, 1, rates[i])
			{
				public void actionPerformed(KeyEvent e)
				{
					super.actionPerformed(e);
					applyTraining();
				}
			};
			last = s.add(last == null ? new Slider(m, 96, 72, 76, 16) : new Slider(m, 96, 72 + 16 * i, 76, 16, last));
			last.setSuffix(" 级");
		}
		slider = s.first;
		show(s);
	}

	private void applyTraining()
	{
		int[] r = new int[6];
		Slider s = slider;
		for (int i = 0; i < r.length; i++, s = s.getNext())
		{
			r[i] = s.getModel().getValue();
		}
		player.setTrainingRate(r[0], r[1], r[2], r[3], r[4], r[5], player.training_farshot);
	}

	private void showSalary()
	{
		int[] r = Player.salaryRange();
		SliderScreen s = new SliderScreen(ADJUST, OK, A_SALARY_OK, A_PLAYER_BACK, Tip.TIP_PL_3)
		{
			protected void paintImpl(Graphics g)
			{
				super.paintImpl(g);
				drawFace(g, player, 4, 22);
				TDraw.drawString(g, player.name, 56, 24, Graphics.LEFT | Graphics.TOP);
				TDraw.drawString(g, "薪水 $" + player.salary, 56, 44, Graphics.LEFT | Graphics.TOP);
				TDraw.drawString(g, "本周已调整 " + player.adjustSalaryTimes + "/3 次", 4, 140, Graphics.LEFT | Graphics.TOP);
			}
		};
		slider = s.add(new Slider(new SliderModel(r[0], r[1], r[2], player.salary), 0, 100, SCR_WIDTH, 20));
		slider.setPrefix("$ ");
		show(s);
	}

	private void showTable()
	{
		listModel = new ListModel(new String[] { "名次", "  球队  ", "积分", "胜", "平", "负", "进球", "失球" });
		Team[] order = new Team[game.getTeamNum()];
		for (int i = 0; i < order.length; i++)
		{
			// Places each team by league position, so position 1 goes to index 0; positions must
			// run 1 to n with no repeats, or rows stay null or are overwritten.
			order[game.getTeam(i).getLPosition() - 1] = game.getTeam(i);
		}
		for (int i = 0; i < order.length; i++)
		{
			Team t = order[i];
			listModel.add(new Object[] { new Integer(i + 1), t.getName(), new Integer(t.getTeamScore()),
					new Integer(t.getTeamWin()), new Integer(t.getTeamDraw()), new Integer(t.getTeamLose()),
					new Integer(t.getTeamInball()), new Integer(t.getTeamLoseball()) });
			// Only our team's row gets a highlighted background.
			listModel.setHighlightBG(i, t == Game.ourTeam);
		}
		Screen s = new Screen("排名", null, A_NONE, BACK, A_HUB, Tip.TIP_LT);
		s.addView(new ListView(listModel, 0, 40, SCR_WIDTH, 146));
		show(s);
	}

	private void showNews()
	{
		Game.EventRecord[] r = Game.log.getRecords();
		news = new Game.EventRecord[r.length];
		listModel = new ListModel(new String[] { "    ", "周", "          新闻          " });
		for (int i = 0; i < r.length; i++)
		{
			// newest first
			news[i] = r[r.length - 1 - i];
			listModel.add(new Object[] { images[news[i].isNew ? MAIL_NEW : MAIL_OLD], new Integer(news[i].getTime()),
					news[i].getNews() });
		}
		newsScreen = new Screen("新闻", SELECT, A_NEWS_READ, BACK, A_HUB, Tip.TIP_NEWS);
		newsScreen.addView(new ListView(listModel, 0, 40, SCR_WIDTH, 146));
		show(newsScreen);
	}

	private void showFinance()
	{
		// Last week's figures: two incomes minus four expenses; for example 500 + 200 − 300 − 100
		// − 0 − 0 gives 300.
		int balance = game.lastWeekTicketIncome + game.lastWeekAdIncome - game.lastWeekSalaryExpense
				- game.lastWeekTrainingExpense - game.lastWeekLoanRepayExpense - game.lastWeekUpgradeStadiumExpense;
		textScreen("财务", new String[] { "上周报告", "门票收入 $" + game.lastWeekTicketIncome,
				"广告收入 $" + game.lastWeekAdIncome, "薪水支出 $" + game.lastWeekSalaryExpense,
				"训练支出 $" + game.lastWeekTrainingExpense, "还贷支出 $" + game.lastWeekLoanRepayExpense,
				"场馆支出 $" + game.lastWeekUpgradeStadiumExpense, "收支平衡 $" + balance, "本周预算",
				"薪水 $" + game.getTotalSalary(), "训练 $" + game.getTotalTrainingCost(),
				"还贷 $" + game.payLoanPerWeek(), "场馆 $" + game.budgetUpgradeStadiumExpense(), "资金 $" + game.cash },
				LOAN, A_LOAN, A_HUB, Tip.TIP_FM_1);
	}

	private void showLoan()
	{
		// While a loan is still open, only its status text is shown and no new loan can be set.
		if (!game.loanRepaid())
		{
			textScreen(LOAN, new String[] { "贷款 $" + game.teamDebt + "还没有还清。",
					"每周还款 $" + game.payLoanPerWeek() + "，还剩 " + game.teamDebtWeeks + " 周。" }, null,
					A_NONE, A_FINANCE, Tip.TIP_FM_2);
			return;
		}
		int[] r = game.getLoanRange();
		SliderScreen s = new SliderScreen(LOAN, OK, A_LOAN_OK, A_FINANCE, Tip.TIP_FM_2)
		{
			protected void paintImpl(Graphics g)
			{
				super.paintImpl(g);
				// Recomputed on every paint, so the weekly and total repayment follow the sliders
				// as they move.
				int amount = slider.getModel().getValue();
				int weeks = slider.getNext().getModel().getValue();
				TDraw.drawString(g, "金额", 4, 40, Graphics.LEFT | Graphics.TOP);
				TDraw.drawString(g, "期限", 4, 80, Graphics.LEFT | Graphics.TOP);
				TDraw.drawString(g, "每周还款 $" + game.payLoanPerWeek(amount, weeks), 4, 120, Graphics.LEFT | Graphics.TOP);
				TDraw.drawString(g, "总还款 $" + game.totalRepayment(amount, weeks), 4, 140, Graphics.LEFT | Graphics.TOP);
			}
		};
		// Amount goes in steps of 1000 and starts at the lowest allowed; the term slider, from 1
		// to 9 weeks, is linked after it.
		slider = s.add(new Slider(new SliderModel(r[0], r[1], 1000, r[0]), 40, 40, 136, 20));
		slider.setPrefix("$ ");
		s.add(new Slider(new SliderModel(1, 9, 1, 1), 40, 80, 136, 20, slider)).setSuffix(" 周");
		show(s);
	}

	private void showStadium()
	{
		// row 0 is the ticket price, rows 1 to 4 the stands
		listModel = new ListModel(new String[] { "看台", "  座位  ", "扩建到", "  费用  ", "周数", "  状态  " });
		listModel.add(new Object[] { "票价", "$" + game.ticketPrice, "", "", "", "" });
		for (int i = 0; i < 4; i++)
		{
			// A stand being built shows its remaining weeks before any full check is made.
			String state = !game.buildOk(i) ? "在建" + game.buildWeeks(i) + "周" : game.isStadiumMax(i) ? "已满" : "可扩建";
			listModel.add(new Object[] { game.stadiumName2[i], new Integer(game.getCurStadiumCapacity(i)),
					new Integer(game.getStadiumUpgradeObject(i)), new Integer(game.getStadiumUpgradeCost(i)),
					new Integer(game.getStadiumUpgradeWeeks(i)), state });
		}
		Screen s = new Screen("体育场", SELECT, A_STADIUM_ROW, BACK, A_HUB, Tip.TIP_SU_1)
		{
			protected void paintImpl(Graphics g)
			{
				super.paintImpl(g);
				TDraw.drawString(g, "总座位 " + game.getStadiumSites(), 4, 168, Graphics.LEFT | Graphics.TOP);
			}
		};
		s.addView(new ListView(listModel, 0, 40, SCR_WIDTH, 126));
		show(s);
	}

	private void stadiumRow(int row)
	{
		if (row == 0)
		{
			SliderScreen s = new SliderScreen("票价", OK, A_PRICE_OK, A_STADIUM, Tip.TIP_SU_4);
			// updateTicketNum divides by the price, so it never goes below 1
			slider = s.add(new Slider(new SliderModel(1, 99, 1, game.ticketPrice), 0, 90, SCR_WIDTH, 20));
			slider.setPrefix("$ ");
			show(s);
			return;
		}
		// Stadium rows 1 to 4 map to stands 0 to 3.
		stand = row - 1;
		if (!game.buildOk(stand))
		{
			box(game.stadiumName[stand] + "正在扩建，还要" + game.buildWeeks(stand) + "周。", OK, null, Tip.TIP_SU_2, A_NONE, A_NONE);
		}
		else if (game.isStadiumMax(stand))
		{
			box(game.stadiumName[stand] + "已经达到这个级别的上限。", OK, null, Tip.TIP_SU_2, A_NONE, A_NONE);
		}
		else
		{
			box(game.stadiumName[stand] + "扩建到" + game.getStadiumUpgradeObject(stand) + "座，费用$"
					+ game.getStadiumUpgradeCost(stand) + "，需要" + game.getStadiumUpgradeWeeks(stand) + "周。", UPGRADE,
					BACK, Tip.TIP_SU_2, A_UPGRADE_OK, A_NONE);
		}
	}

	private void preMatch()
	{
		// Ticket sales are updated before the count is shown. A missing prematch event gives an
		// empty line.
		game.updateTicketNum();
		Game.EventRecord r = Game.EventRecord.activateEvent(Game.EventRecord.ER_TYPE_PREMATCH);
		textScreen(MATCH, new String[] { game.preMatchComment(), r == null ? "" : r.getNews(),
				"售出门票 " + game.getTicketNum() + " 张。" }, OK, A_ADVERT, A_HUB, -1);
	}

	private void advert()
	{
		// New offers come only when no advert is running. If randomNaturalInt is non-negative, the
		// modulo gives 0 to 99, so a possibility of 30 accepts 30 of those 100 values.
		if (!Game.advertise.bActive && Game.randomNaturalInt() % 100 < game.adPossibility())
		{
			Game.advertise.nextAdvert(Game.leagueLevel);
			box(Game.advertise.getContent() + "合同$" + Game.advertise.getPayout() + "，期限" + Game.advertise.timelimit
					+ "周。", ACCEPT, REFUSE, Tip.TIP_AD_2, A_AD_ACCEPT, A_AD_REFUSE);
		}
		else
		{
			showFormation(A_HUB);
		}
	}

	private void showFormation(int backAction)
	{
		// The formation menu is built once and reused; its selection is reset to the current
		// formation each time it opens.
		if (formationMenu == null)
		{
			formationMenu = new Menu(52, 90, 72, 30, true, new Image[] { images[SLIDER_DOWN], images[SLIDER_UP] })
			{
				public void actionPerformed(KeyEvent e)
				{
					super.actionPerformed(e);
					if (e.getKey() == E_FIRE)
					{
						act(A_FORMATION_OK);
					}
				}
			};
			formationMenu.add(new String[] { "4-4-2", "4-3-3", "3-5-2", "3-4-3" });
		}
		formationMenu.setCurItem((byte) formation);
		Screen s = new Screen("阵型", OK, A_FORMATION_OK, BACK, backAction, Tip.TIP_MT_3);
		s.setBgColor(0x206020);
		s.addView(formationMenu);
		show(s);
	}

	private void kickOff()
	{
		// Score, tick marks, skip state and old frames are reset before live turns on, so the
		// first tick sees a fresh match.
		match.restart();
		tickMarks = 0;
		skipping = 0;
		frame0 = frame1 = null;
		live = true;
		liveScreen = new Screen(MATCH, INFO, A_INFO, PAUSE, A_PAUSE, Tip.TIP_MT_6)
		{
			protected void paintImpl(Graphics g)
			{
				Team t1 = match.t1, t2 = match.t2;
				// Rebuilt on every paint, so the title bar shows the current score.
				title = t1.getName() + " " + Match.I + " : " + Match.II + " " + t2.getName();
				super.paintImpl(g);
				g.setColor(0xffffff);
				TDraw.drawString(g, Match.Thread_Counter + "'", SCR_WIDTH - 2, 2, Graphics.RIGHT | Graphics.TOP);
				int px = 11, py = 22;
				g.drawImage(images[FIELD03], px, py, Graphics.LEFT | Graphics.TOP);
				// Clipped to the 154 by 88 pitch so players and ball near its edges stay inside
				// the field picture.
				g.setClip(px, py, 154, 88);
				int[][] f0 = frame0 == null ? t1.xy : frame0;
				int[][] f1 = frame1 == null ? t2.xy : frame1;
				for (int i = 0; i < 11; i++)
				{
					g.setColor(0x0000ff);
					g.fillRect(px + f0[i][0] - 2, py + f0[i][1] - 2, 4, 4);
					g.setColor(0xff0000);
					g.fillRect(px + f1[i][0] - 2, py + f1[i][1] - 2, 4, 4);
				}
				// ball ids: 0-10 ours, 11-21 theirs, 22 and 24 our goal and shot, 23 and 25 theirs
				int b = match.getBall();
				int bx, by;
				if (b < 11)
				{
					bx = f0[b][0];
					by = f0[b][1];
				}
				else if (b < 22)
				{
					bx = f1[b - 11][0];
					by = f1[b - 11][1];
				}
				else
				{
					// Goal and shot ids put the ball at an end of the pitch: even ids use t1's
					// direction and odd ids t2's. For example, 24 with t1 facing WEST draws at x
					// 152 and y 43.
					bx = (b % 2 == 0 ? t1.dir : t2.dir) == Team.WEST ? 152 : 2;
					by = 43;
				}
				g.setColor(0xffffff);
				g.fillArc(px + bx - 3, py + by - 3, 6, 6, 0, 360);
				// The full-screen clip is restored so the views painted after this one are not cut
				// to the pitch.
				g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
				g.setColor(0);
			}

			public void actionPerformed(KeyEvent e)
			{
				if (e.getKey() == E_FIRE)
				{
					// 迅速: the loop thread stops the match thread and then counts the result
					skipping = 1;
				}
				else
				{
					// Other keys keep Screen's mapping: the left soft key opens match info and the
					// right one pauses.
					super.actionPerformed(e);
				}
			}
		};
		liveScreen.addView(labelExplain);
		show(liveScreen);
		// Started last, after the live screen is root and live is true.
		match.match();
	}

	private void showInfo()
	{
		// Possession is our control count over elapsed ticks, capped at 100. For example, a clock
		// of 43 and a count of 20 give 20*100/40 = 50, shown as 50% : 50%.
		int ticks = Math.max(1, Match.Thread_Counter - 3);
		int control = Math.min(100, Match.t1_control_rate * 100 / ticks);
		textScreen(INFO, new String[] { "控球率 " + control + "% : " + (100 - control) + "%",
				"射门 " + Match.t1_shoot_rate + " : " + Match.t2_shoot_rate,
				"传球 " + Match.t1_pass_rate + " : " + Match.t2_pass_rate,
				"盘带 " + Match.t1_dribble_rate + " : " + Match.t2_dribble_rate,
				"抢断 " + Match.t1_capture_rate + " : " + Match.t2_capture_rate,
				"犯规 " + Match.t1_foul_num + " : " + Match.t2_foul_num, "士气 " + Game.ourTeam.getTeamMorale() }, null,
				A_NONE, A_LIVE, Tip.TIP_MT_5);
	}

	private void showPausePanel()
	{
		Screen s = new Screen(PAUSE, null, A_NONE, BACK, A_RESUME, -1);
		s.addView(matchPausePanel);
		menu = new ActionMenu(110, A_PAUSE_MENU, new String[] { "继续", "换人", "阵型" });
		s.addView(menu);
		show(s);
	}

	private void fullTime()
	{
		Team t1 = match.t1, t2 = match.t2;
		int ours = Match.I, theirs = Match.II;
		// Sized to the team count: a result line, a heading, then every other team. For example, 8
		// teams give 1 + 1 + 6 lines.
		String[] lines = new String[game.getTeamNum()];
		// strMatchResult index 0 is a draw, 1 a win for us and 2 a loss.
		lines[0] = strMatchResult[ours == theirs ? 0 : ours > theirs ? 1 : 2] + " " + t1.getName() + " " + ours + " : "
				+ theirs + " " + t2.getName();
		match.othersMatch();
		// Both scores are packed into one int; for example 2:1 gives 2<<16 | 1 = 131073.
		Game.log.add(new Game.EventRecord(Game.EventRecord.ER_TYPE_MATCH_RESULT, game.getLeagueWeek(), ours << 16
				| theirs, Game.leagueLevel, t2.getID()));
		lines[1] = "其他比赛：";
		for (int i = 0, n = 2; i < game.getTeamNum(); i++)
		{
			Team t = game.getTeam(i);
			if (t != t1 && t != t2)
			{
				lines[n++] = t.getName() + " 进球 " + t.getNowMatchGoals();
			}
		}
		// Both keys go on to the end of the week.
		textScreen(MATCH, lines, OK, A_WEEK_END, A_WEEK_END, -1);
	}

	private void weekEnd()
	{
		// an advert pays each week it runs; a TV contract pays in the week it is signed
		game.lastWeekAdIncome = Game.advertise.bActive ? Game.advertise.getPayout() : 0;
		int tv = game.getTvContract();
		String text = "";
		if (tv > 0)
		{
			Game.EventRecord r = new Game.EventRecord(Game.EventRecord.ER_TYPE_TV, game.getLeagueWeek(), tv, game.tvTerm, 0);
			Game.log.add(r);
			text = r.getNews();
		}
		// Read before passWeek, so it reflects the week just played.
		boolean seasonOver = game.isSeasonOver();
		game.passWeek();
		if (Game.advertise.bActive && Game.advertise.isExpired())
		{
			Game.advertise.bActive = false;
		}
		int next = A_HUB_AFTER_WEEK;
		// An iBankrupt value of −2 ends the game and goes back to the title screen.
		if (game.iBankrupt == -2)
		{
			text += "资金已经是负数，俱乐部破产了。游戏结束。";
			next = A_TITLE;
		}
		else if (seasonOver)
		{
			int x = game.changeLevel();
			// Past level 4 the game ends. Otherwise the value from changeLevel picks the season
			// message at index 2 minus that value.
			if (Game.leagueLevel > 4)
			{
				text += strSeasonOver[0] + strSeasonOver[4];
				next = A_TITLE;
			}
			else
			{
				text += strSeasonOver[0] + strSeasonOver[2 - x];
			}
		}
		else
		{
			// The next match is prepared only when the season goes on and the club is not
			// bankrupt.
			match.initMatch();
		}
		weekWarning = -1;
		// The bankruptcy warning takes priority; otherwise any player with emotion 0 brings the
		// salary warning.
		if (game.iBankrupt == -1)
		{
			weekWarning = Tip.TIP_WARNING_BANKRUPT;
		}
		else
		{
			for (int i = 0; i < Game.ourTeam.members.length; i++)
			{
				if (Game.ourTeam.members[i].emotion == 0)
				{
					weekWarning = Tip.TIP_WARNING_SALARY;
				}
			}
		}
		// With nothing to report, the hub opens at once with any warning; otherwise a text screen
		// comes first, and its keys go on to the hub or to the title screen.
		if (text.length() == 0)
		{
			showHub(weekWarning);
		}
		else
		{
			textScreen("本周结束", new String[] { text }, OK, next, next, tv > 0 ? Tip.TIP_AD_5 : -1);
		}
	}
}
