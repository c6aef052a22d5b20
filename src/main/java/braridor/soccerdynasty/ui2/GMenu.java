/*
 * Full-screen main menu: a club information board plus eight selectable items laid out on a
 * picture. Arrow keys move curItem through a fixed neighbour map rather than a linear order, and
 * fire hands control to the overridable `fire()` hook. `setData()` fills the board strings that
 * `paint()` later draws, so it must run before the first paint. `paint()` draws the tiled
 * background, the board text, the selected item's name, a blinking highlight image and then any
 * child views.
 */
package braridor.soccerdynasty.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GMenu extends View implements Constant,KeyListener
{
	Image image[];
	final int DESKBG = 0;
	/**
	 * Labels for the board; `paint()` draws entries 1 to 5 only.
	 */
	static final String strInfo[] = 
	{
		"周　" , "联赛" , "分数" , "排名" , "资金" ,"下一场对"
	};
	static final String itemName[] = 
	{
		"队员", "排名", "主菜单", "比赛", "保存", "财务", "体育场", "新闻",
	};

	/**
	 * Top-left position of each item's highlight image, `image[item + 1]`, indexed by item number.
	 */
	final static int[][] pos =
	{
		{59 ,00},
		{00 ,11},
		{29,74},
		{44,102},
		{23,168},
		{77,154},
		{108,142},
		{137 ,156}
	};
	final int nitems = itemName.length;

	final int x_bl_board_words = 70;
	final int y_bl_board_words = 17;
	final int x_bl_board_middle = 120;

	final int x_pp_board_words = 112;
	final int y_pp_board_words = 185;

	final int x_bl_board_data = 125;
	private int curItem = 0;
	String teamName = "　";
	String nextGame = "　";
	/**
	 * Board values: 0 club, 1 level label, 2 to 3 numbers, 4 money; `paint()` shows entries 1 to
	 * 4.
	 */
	String[] strData = new String[5];
	/**
	 * Cycles 0 to 9, and the highlight is hidden on the 0 frame.
	 */
	int frameCount = 0;
	/**
	 * The image array needs at least 12 entries: 0 and 9 to 11 are background tiles, and 1 to 8
	 * are item highlights.
	 */
	public GMenu(Image image[])
	{
		super("GMenu", 0, 0, SCR_WIDTH, SCR_HEIGHT);
		this.addKey(E_UP);
		this.addKey(E_DOWN);
		this.addKey(E_LEFT);
		this.addKey(E_RIGHT);
		this.addKey(E_FIRE);
		this.addKeyListener(this);
		this.image = image;
	}

	public int getCurItem()
	{
		return curItem;
	}
	/**
	 * Moves by a fixed map. UP sends 5 to 7 to 3, 4 to 3, 3 to 2 and 2 to 1. DOWN sends 0 and 1 to
	 * 2, 2 to 3 and 3 to 4. LEFT sends 0 to 1, and 4 to 7 down one. RIGHT sends 1 to 0, and 3 to 6
	 * up one. Any other key and item pair leaves curItem unchanged; for example, RIGHT from 7
	 * stays at 7.
	 */
	public void actionPerformed(KeyEvent e) 
	{
		switch (e.getKey())
		{
			case E_UP:
				if (curItem >= 5)
				{
					curItem = 3;				
				}
				else if (curItem == 2)
				{
					curItem = 1;
				}
				else if (curItem == 3)
				{
					curItem = 2;
				}
				else if (curItem == 4)
				{
					curItem = 3;
				}
				break;

			case E_DOWN:
				if (curItem <= 1)
				{
					curItem = 2;
				}
				else if (curItem == 2)
				{
					curItem = 3;
				}
				else if (curItem == 3)
				{
					curItem = 4;
				}
				break;
			case E_LEFT:
				if (curItem == 0)
				{
					curItem = 1;
				}
				else if (curItem >= 4)
				{
					curItem--;				
				}
				break;
			case E_RIGHT:
				if (curItem == 1)
				{
					curItem = 0;
				}
				else if (curItem >= 3 && curItem <= 6)
				{
					curItem++;			
				}
				break;
			case E_FIRE:
				fire();
				break;
		}
	}
	/**
	 * Empty hook for subclasses, run when fire is pressed.
	 */
	protected void fire()
	{
	}
	public void setData(String name, int club, int level, int power, int rating,int league, int money, String next)
	{

		teamName = name;
		strData[0] = String.valueOf(club);
		strData[2] = String.valueOf(power);
		strData[3] = String.valueOf(rating);
		strData[4] = String.valueOf(money);
		nextGame = next;
		// A level outside 0 to 4 leaves strData[1] as it was, which is null if no earlier call set
		// it.
		switch (level)
		{
			case 0:
				strData[1] = "丁级";
				break;
			case 1:
				strData[1] = "丙级";
				break;
			case 2:
				strData[1] = "乙级";
				break;
			case 3:
				strData[1] = "甲级";
				break;
			case 4:
				strData[1] = "超级";
				break;			
		}
	}

	public void paint(Graphics g)
	{
		saveClip(g);
		
		int height0 = 18;
		int flags0 = Graphics.TOP | Graphics.LEFT;
		int textWidth = 0;
		g.setClip(0,0, SCR_WIDTH, SCR_HEIGHT);
		g.drawImage(image[DESKBG], 0, 0, flags0);
		// Three more tiles fill the areas right of, below and diagonal to image 0, offset by its
		// size.
		g.drawImage(image[DESKBG+9], image[DESKBG].getWidth(), 0, flags0);
		g.drawImage(image[DESKBG+10], 0, image[DESKBG].getHeight(), flags0);
		g.drawImage(image[DESKBG+11], image[DESKBG].getWidth(), image[DESKBG].getHeight(), flags0);
		g.setColor(0xffffff);
		textWidth = TDraw.getStringWidth(teamName + " 俱乐部");
		// Centres the title on x 120, then shifts it 20 px right.
		TDraw.drawString(g, teamName + " 俱乐部", x_bl_board_middle - textWidth / 2+20, y_bl_board_words, flags0);
		for (int i = 0; i < 3; i++)
		{
			TDraw.drawString(g, strInfo[i + 1], x_bl_board_words, y_bl_board_words + height0 * (1 + i), flags0);
			TDraw.drawString(g, strData[i + 1], x_bl_board_data, y_bl_board_words + height0 * (1 + i), flags0);
		}
		TDraw.drawString(g, strInfo[4], x_bl_board_words ,y_bl_board_words+4*height0, flags0);
		// Longer amounts move left 7 px per character beyond six; for example, an 8-digit amount
		// starts at 125 - 14 = 111.
		if(strData[4].length()>6)
		{
			TDraw.drawString(g, "$"+strData[4], x_bl_board_data-7*(strData[4].length()-6), y_bl_board_words+4*height0, flags0);
		}
		else
		{
			TDraw.drawString(g, "$"+strData[4], x_bl_board_data, y_bl_board_words+4*height0, flags0);
		}
		
		TDraw.drawString(g, strInfo[5] + "　" + nextGame, x_bl_board_words , y_bl_board_words + 5 * height0, flags0);
		textWidth = TDraw.getStringWidth(itemName[curItem]);
		g.setColor(0x0);
		TDraw.drawString(g, itemName[curItem], x_pp_board_words - textWidth/2, y_pp_board_words, flags0); 
		frameCount = (frameCount + 1) % 10;
		// The highlight shows on 9 frames out of 10, which makes it blink.
		if (frameCount != 0)
		{
			g.drawImage(image[curItem + 1], pos[curItem][0], pos[curItem][1], flags0);	
		}
			
		for (int i = 0; i < nviews; ++i)
		{
			this.view[i].paint(g);
		}
		restoreClip(g);
	}

}
