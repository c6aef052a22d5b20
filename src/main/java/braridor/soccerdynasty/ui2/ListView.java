/*
 * Paints a ListModel as a table: one header row of column titles, then one text row per model row,
 * with a highlight bar and arrow markers at the edges. CalColWidth sizes each column from its
 * title and fills the model's iShownCols, so a model must be attached before it or paint runs; the
 * constructor without a model leaves model null. The model is told about the view and receives its
 * keys. paint reads the model's current row and column to scroll: vertically by moving row0, and
 * horizontally by starting at getCurCol(). paint then writes back endCol and the two all-shown
 * flags.
 */
package braridor.soccerdynasty.ui2;

import braridor.soccerdynasty.EMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * ListView 
 */
public class ListView extends View {
	/**
	 * Construction-time position; paint measures its right edge as x0 + width and its bottom edge
	 * as y0 + height from these.
	 */
	int x0;
	int y0;
	ListModel model;
	int titleColor = 0x0000;
	int contentColor = 0x0000;
	/**
	 * row0 is the index of the first model row painted; paint moves it so the current row stays in
	 * view.
	 */
	int row0, col0;
	int frameCount = 0;
	/**
	 * Set at the end of each paint: top is shown when row0 is 0, bottom when the last model row
	 * was reached.
	 */
	boolean isTopAllShown, isBottomAllShown;
	/**
	 * One pixel width per column, from its title; entries past the titles stay 0.
	 */
	int[] colWidth;
	private boolean showTitle = true;
	boolean showHighLightBar = true;

	public ListView(int x, int y, int w, int h) {
		super("ListView", x, y, w, h);
		this.x0 = x;
		this.y0 = y;
		addKey(E_UP);
		addKey(E_DOWN);
		addKey(E_LEFT);
		addKey(E_RIGHT);
	}

	public ListView(ListModel m, int x, int y, int w, int h) {
		super("ListView", x, y, w, h);
		this.x0 = x;
		this.y0 = y;
		this.model = m;
		m.setView(this);
		addKeyListener(m);
		addKey(E_UP);
		addKey(E_DOWN);
		addKey(E_LEFT);
		addKey(E_RIGHT);
		CalColWidth();
	}

	public ListView(ListModel m) {
		this(m, 0, 0, SCR_WIDTH, SCR_HEIGHT);
		CalColWidth();
	}

	public void setModel(ListModel m) {
		this.model = m;
		this.model.setView(this);
		this.addKeyListener(m);
		CalColWidth();
	}

	public ListModel getModel() {
		return this.model;
	}

	/**
	 * Builds one width per column from its title text and splits the columns into screen rows of
	 * iShownCols, each row's columns plus 2px gaps fitting in width. With width 176 and titles
	 * 60px each, the first two columns take 124px and a third would reach 186, so iShownCols is
	 * {2, 1}. model must be set, and title may not have more entries than getColNum().
	 */
	public void CalColWidth() {
		int temp = 0;
		int row = 0;

		String[] title = model.getTitle();
		this.colWidth = new int[model.getColNum()];

		// With handwriting, widths come from TDraw's default font, otherwise from this view's
		// font, matching how paint draws the text.
		if (this.handwriting)
			for (int i = 0; i < title.length; i++)
				this.colWidth[i] = TDraw.getStringWidth(title[i]);
		else
			for (int i = 0; i < title.length; i++)
				this.colWidth[i] = this.font.stringWidth(title[i]);
		// Clears counts from an earlier layout, since the loop below writes only the rows it
		// fills.
		for (int i = 0; i < model.iShownCols.length; i++)
			model.iShownCols[i] = 0;
		int shownrow = 0;
		for (int col = 0; col < title.length; col++) {
			temp += this.colWidth[col] + 2;
			shownrow++;
			// Closes the screen row when the next column and its 2px gap would pass width; the
			// last column closes the final row below.
			if (col + 1 < colWidth.length
					&& temp + this.colWidth[col + 1] + 2 > this.width) {
				model.iShownCols[row] = shownrow;
				row++;
				shownrow = 0;
				temp = 0;
				continue;
			}
			if (col + 1 >= colWidth.length)
				model.iShownCols[row] = shownrow;
		}
	}

	public void setTitleColor(int c) {
		this.titleColor = c;
	}

	public void setContentColor(int c) {
		this.contentColor = c;
	}

	public void paint(Graphics g) {
		try {
			saveClip(g);
			int rowHeight;
			// Handwriting rows are a fixed 20px; otherwise one font line.
			if (this.handwriting)
				rowHeight = 20;
			else
				rowHeight = font.getHeight();

			String[] title = model.getTitle();
			int x0 = this.x;
			int y0 = this.y;
			g.setClip(x0, y0, this.width, this.height);
			if (this.hasBorder())
				g.drawRect(x0, y0, this.width - 1, this.height - 1);

			// Both side margins are a quarter of the LIST image's width; content starts half of
			// that in from the left edge.
			int leftWidth = EMidlet.me.canvas.getImage()[LIST].getWidth() / 4;
			int rightWidth = EMidlet.me.canvas.getImage()[LIST].getWidth() / 4;
			Image titleLeftImage = EMidlet.me.canvas.getImage()[LISTHEAD_L];
			Image titleRightImage = EMidlet.me.canvas.getImage()[LISTHEAD_R];

			// draw titles
			int tempWidth = 0;
			// The pre-increment followed by % 4 % 2 makes frameCount alternate 1, 0, 1, 0 on
			// successive paints.
			frameCount = ++frameCount % 4 % 2;
			if (!this.handwriting)
				g.setClip(x0 + leftWidth / 2, y0, this.width - leftWidth
						- rightWidth / 2, this.height);
			else
				g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
			x0 += leftWidth / 2;
			// This clip replaces the two set just above: titles are clipped to width minus
			// leftWidth, starting from the shifted left edge.
			g.setClip(x0, y0, this.width - leftWidth, this.height);
			// Titles start at the model's current column, so earlier columns scroll off to the
			// left.
			for (int col = model.getCurCol(); col < title.length; col++) {
				tempWidth += this.colWidth[col] + 2;
				// After the loop, endCol holds the last column drawn, for the model to read.
				model.endCol = col;
				// Blank titles keep their slot and gap but get no header background.
				if (showTitle && title[col].trim().length() > 0) {
					g.drawImage(titleLeftImage, x0, y0, Graphics.LEFT
							| Graphics.TOP);
					g.setColor(CLR_LIST_TITLE);
					// A header is a left cap, a CLR_LIST_TITLE fill and a right cap, spanning
					// exactly colWidth[col].
					g.fillRect(x0 + titleLeftImage.getWidth(), y0, this.colWidth[col]
							- titleLeftImage.getWidth() - titleRightImage.getWidth(), titleLeftImage.getHeight());
					g.drawImage(titleRightImage, x0 + this.colWidth[col]
							- titleRightImage.getWidth(), y0, Graphics.LEFT
							| Graphics.TOP);
					g.setColor(this.titleColor);
					if (this.handwriting)
						TDraw.drawString(g, title[col], x0, y0 + 2,
								Graphics.LEFT | Graphics.TOP);
					else
						g.drawString(title[col], x0, y0 + 2, Graphics.LEFT
								| Graphics.TOP);
				}
				x0 += this.colWidth[col] + 2;
				// Stops before a column that, with its gap, would reach past x0 + width.
				if (col + 1 < colWidth.length
						&& x0 + colWidth[col + 1] + 2 > (this.x0 + this.width))
					break;
			}
			// Drops the trailing gap, so tempWidth is the span of the drawn columns and becomes
			// the width of the highlight bar.
			tempWidth -= 2;

			Object[][] content = model.toArray();
			x0 = this.x + leftWidth / 2;
			// Rows begin one row height plus 3px below the top, under the titles.
			y0 = y0 + (rowHeight + 3);

			// Counts the rows up to and including the current one plus one more. With rowHeight
			// 20, height 100, current row 5 and row0 0, (5 + 2) * 20 = 140 gives row0 1, then 120
			// gives 2, and 100 no longer exceeds the height.
			while ((model.getCurRow() - this.row0 + 1 + 1) * rowHeight > this.height)
				this.row0++;
			
			// Scrolls up when the current row is above row0, so it becomes the first row drawn.
			while (model.getCurRow() < this.row0) {
				this.row0--;

			}
			if (this.row0 < 0)
				this.row0 = 0;
			int row;
			for (row = this.row0; row < model.getRowNum(); row++) {

				// The bar covers the current row and any row the model marks; it is clipped to
				// this row's height and starts 3px above the text.
				if (showHighLightBar
						&& (row == model.getCurRow() || model
								.isHighlightBG(row))) {
					g.setColor(CLR_LIST_HIGHLIGHT);
					g
							.setClip(this.x, y0, this.width,
									rowHeight);
					g.fillRect(x0, y0 - 3, tempWidth, rowHeight + 1);

				}
				// Cell text is drawn with the whole screen as clip.
				g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
				g.setColor(contentColor);
				int colCount = model.getColNum();
				for (int col = model.getCurCol(); col < colCount; col++) {
					String word = "";
					Image im = null;

					// Integers are drawn as text and Images at the cell's top-left; anything else
					// is cast to String, and any other type throws, which the catch below turns
					// into the end of this paint.
					if (content[row][col] instanceof Integer)
						word = ((Integer) content[row][col]).toString();
					else if (content[row][col] instanceof Image) {
						word = "";
						im = (Image) content[row][col];
					} else
						word = (String) content[row][col];
					if (im != null) {
						g.drawImage(im, x0, y0, 0);
					} else if (word != "") {
						if (this.handwriting) {
							// Centring uses the full word's width, clamped to 0 when the word is
							// wider than the column, even for words over 8 characters that are
							// drawn as 7 plus "...". A column 60 wide and a word 40 wide give an
							// offset of 10.
							int spaceWidth = colWidth[col]
									- TDraw.getStringWidth(word);
							if (spaceWidth < 0)
								spaceWidth = 0;
							String txt = word;
							if (word.length() > 8)
								txt = word.substring(0, 7) + "...";
							TDraw.drawString(g, txt, x0 + spaceWidth / 2, y0,
									Graphics.LEFT | Graphics.TOP);
						} else
							g.drawString(word, x0 + (colWidth[col] - font.stringWidth(word)) / 2, y0,
									Graphics.LEFT | Graphics.TOP);
					}
					x0 += colWidth[col] + 2;
					// Same fit test as for the titles, so cells line up with the headers drawn
					// above.
					if (col + 1 < colCount && col + 1 < colWidth.length
							&& (x0 + colWidth[col + 1]) + 2 > (this.x0 + this.width))
						break;
				}
				x0 = this.x + leftWidth / 2;
				y0 += rowHeight;
				// Stops when another row would pass y0 + height.
				if (y0 + rowHeight > (this.y0 + this.height))
					break;
			}// for rows
			// After a break, row is the last row drawn, so the bottom counts as shown once the
			// last model row is painted; a full loop leaves row at getRowNum().
			if (row < model.getRowNum() - 1)
				this.isBottomAllShown = false;
			else
				this.isBottomAllShown = true;
			if (this.row0 > 0)
				this.isTopAllShown = false;
			else
				this.isTopAllShown = true;
			// The arrows are 9x10 slices of image LIST at x offsets 0, 10, 19 and 28: left, right,
			// down and up. Up and down appear only while rows are hidden on that side.
			if (model.canLeft())
				TDraw.drawImage(g, EMidlet.me.canvas.getImage()[LIST], this.x+20, this.y-15, 0, 0, 9, 10);
			if (model.canRight())
				TDraw.drawImage(g, EMidlet.me.canvas.getImage()[LIST],
						(this.x + this.width - 40), this.y-15, 10, 0, 9, 10);
			if (model.canDown() && !this.isBottomAllShown)
				TDraw.drawImage(g, EMidlet.me.canvas.getImage()[LIST],
						(this.x + this.width - 15), (this.y + this.height - 30), 19, 0, 9,
						10);
			if (model.canUp() && !this.isTopAllShown)
				TDraw.drawImage(g, EMidlet.me.canvas.getImage()[LIST],
						(this.x + this.width - 15), (this.y + 15), 28, 0, 9,
						10);
			restoreClip(g);
		} catch (Exception e) {
			// Any exception ends this paint here, skipping restoreClip.
			e.printStackTrace();
		}
	}

	public void hideTitle() {
		this.showTitle = false;
	}

	public void showTitle() {
		this.showTitle = true;
	}

	public void hideHighLightBar() {
		this.showHighLightBar = false;
	}

	public void showHighLightBar() {
		this.showHighLightBar = true;
	}
}
