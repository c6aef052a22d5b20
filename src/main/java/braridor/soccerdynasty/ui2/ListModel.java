/*
 * Table model behind a ListView: column titles plus rows stored as Object arrays in a Vector, and
 * a cursor position. As a KeyListener, up and down move the row cursor one step within the rows,
 * while left and right move the column cursor by whole pages, whose widths are kept in iShownCols.
 * `updateNotify()` asks the attached view to repaint, and `notifyRowChange()` is a hook run after
 * each row key.
 */
package braridor.soccerdynasty.ui2;

import java.util.Vector;

public class ListModel implements KeyListener
{
	ListView view ;
	String title[];
	Vector data;

	private short curRow, curCol;
	/**
	 * iShownCols[p] is how many columns page p spans. iPages counts pages moved right, at most 10.
	 */
	public int endRow, endCol,iShownCols[]=new int [10],iPages;	

	/**
	 * Per-row background highlight flags, fixed at 30 rows.
	 */
	boolean highlightbg[]=new boolean[30];

	public ListModel(String[] title)
	{
		this.title = title;
		data = new Vector();
	}
	
	public void setView (ListView view)
	{
		this.view = view;
	}

	public void clear()
	{
		data.removeAllElements();
	}

	public void add(Object[] row)
	{
		data.addElement(row);
	}

	/**
	 * Replaces the row at that index, which must already exist.
	 */
	public void update(int first, Object[] row)
	{
		data.setElementAt(row, first);
	}

	/**
	 * Writes into the stored row array in place.
	 */
	public void update(int row, int col, Object name)
	{
		Object [] rows = (Object[]) data.elementAt(row);
		rows[col] = name;
	}
	

	/**
	 * `setView()` must have been called first.
	 */
	public void updateNotify ()
	{
			view.repaint ();
	}
	
	
	public Object[] getRow(int rows)
	{
		return (Object[]) data.elementAt(rows);
	}

	/**
	 * Every row needs at least cols + 1 entries.
	 */
	public Object[] getCol(int cols)
	{
		Object[] col = new Object[getRowNum()];
		for (int i = 0; i < col.length; i++)
		{
			col[i] = getRow(i)[cols];
		}
		return col;
	}

	public int getRowNum()
	{
		return data.size();
	}

	public int getColNum()
	{
		return title.length;
	}

	public String[] getTitle()  {
		return title;
	}

	public Object[][] toArray() {
		Object[][] r = new Object[getRowNum()][];
		for (int i = 0; i < r.length; ++i)
		{
			r[i] = getRow(i);
		}
		return r;
	}

	/**
	 * Negative cursor values read as 0.
	 */
	public short getCurRow()
	{
		return this.curRow < 0 ? 0 : curRow;
	}

	public short getCurCol()
	{
		return this.curCol < 0 ? 0 : curCol;
	}

	public void resetPos()
	{
		curRow = 0;
		curCol = 0;
		iPages = 0;
	}

	public void resetCurRow() {
		curRow = 0;
	}

	/**
	 * Resets the page count together with the column, because left moves are undone using
	 * iShownCols by page.
	 */
	public void resetCurCol() {
		curCol = 0;
		iPages = 0;
	}

	public boolean canUp() {
		return  curRow > 0;
	}

	public boolean canDown() { 
		return curRow < (getRowNum() - 1);
	}

	public boolean canLeft()
	{
		return  curCol > 0;
	}

	public boolean canRight()
	{
		// True while endCol is before the last column index.
		return  endCol < (getColNum() - 1);
	}

	/**
	 * With 5 rows, DOWN at row 4 goes to 5, equals the row count and steps back to 4. RIGHT with 8
	 * columns, curCol 0 and page width 3 moves to column 3 on page 1. LEFT subtracts the previous
	 * page's width, so the two moves undo each other. Exceptions are printed and swallowed.
	 */
	public void actionPerformed(KeyEvent e)
	{
		try
		{
			switch(e.getKey())
			{
				case Constant.E_UP:
					if (--curRow < 0) {
						curRow = 0;
					}
					notifyRowChange (curRow);
					break;
				case Constant.E_DOWN:
					if (++curRow == getRowNum())
					{
						curRow--;
					}
					notifyRowChange (curRow);
					
					break;
				case Constant.E_LEFT:				
					if (iPages > 0)
					{
						iPages--;
						curCol -= iShownCols[iPages];
					}
					break;
				case Constant.E_RIGHT:
					if (curCol + iShownCols[iPages] <= getColNum() - 1)
					{
						curCol += iShownCols[iPages];
						iPages ++;
					}
					break;
					
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Hook run after every up or down key, even when the row did not change.
	 */
	protected void notifyRowChange(int newRow)
	{
		
	}

	public void setHighlightBG(int iRow, boolean bHighlight)
	{
		highlightbg[iRow] = bHighlight;
	}			
	public boolean isHighlightBG(int iRow)
	{
		// Rows past the fixed 30 are never highlighted.
		return iRow < highlightbg.length && highlightbg[iRow];
	}
}
