/*
 * View that word-wraps text with `Util.split` to the width inside its margins and draws it with a
 * fixed 20 px line pitch, clipped to the inner rectangle. Optional images paint first, either one
 * framed image or a four-image full-screen backdrop. Text scrolls by a start-line offset that
 * `addStartLine()` and `delStartLine()` keep within a 7-line window, and `isUp()` and `isDown()`
 * decide when the scroll arrows are drawn.
 */
package braridor.soccerdynasty.ui2;

import braridor.soccerdynasty.EMidlet;
import braridor.soccerdynasty.base.Util;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Label extends View
{
	/**
	 * Inner margins in pixels, subtracted from the bounds for wrapping and clipping.
	 */
	int left, right, top, bottom;
	protected Image[] img;
	protected String text;	
	protected String[] lines;
	protected int textColor;
	/**
	 * Inner text origin and size; `setLocation()` updates only cx and cy.
	 */
	protected int cx, cy, cw, ch;
	/**
	 * Index of the first line drawn, used for scrolling.
	 */
	private int nStartLine=0;
	public Label(String text, int x, int y, int width, int height,
			int left, int right, int top, int bottom, boolean h)
	{
		super("Label", x, y, width, height);
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		this.text=text;
		
		handwriting = h;
		// Null text leaves lines null, so `paintImpl()` draws no text.
		if (text != null)
		{
			lines = Util.split(text, Font.getDefaultFont(), this.width - this.left - this.right, h);
		}
		
		cx = this.x + this.left;
		cy = this.y + this.top;
		cw = this.width - this.left - this.right;
		// For example, a 100-wide label with left 5 and right 5 wraps text to 90 px.
		ch = this.height - this.top - this.bottom;
	}

	public Label(String text, int x, int y, int width, int height, boolean h)
	{
		this(text, x, y, width, height, 0, 0, 0, 0, h);
	}

		
	public Label(String text, Image[] img, int x, int y, int width, int height, int left, int right, int top, int bottom, boolean h)
	{
		this(text,x, y, width, height,left, right, top, bottom,h);
		this.img = img;
	}

	public Label(String text, Image[] img, int x, int y, int width, int height, boolean h) 
	{
		this(text, img, x, y, width, height, 0, 0, 0, 0,h);
	}

	public void setLocation(int x, int y) 
	{
		super.setLocation(x, y);		
		cx = x + left;		cy = y + top;
	}
	public void setTextColor(int textColor) 
	{
		this.textColor = textColor;
	}
	public void setText(String text) 
	{
		this.text=text;
		// Wraps to the width inside the margins, as the constructor does.
		lines = Util.split(text, Font.getDefaultFont(), this.width - this.left - this.right, handwriting);	
	}
	public String getText() 
	{
		return text;
	}
	
	public int getLineCount()
	{
		return lines.length;
	}
	/**
	 * With one image, it is drawn at the top, and if it is shorter than the label it is drawn
	 * again bottom-aligned. That second copy is clipped to start 10 px above the first copy's
	 * bottom. For example, a 50-tall image in an 80-tall label gives a second copy at y + 30 and a
	 * clip from y + 40 of height 40. Any other array size needs at least four images, drawn
	 * full-screen.
	 */
	public void paintImpl(Graphics g)
	{
		int i , sx, sy, lineHeight;
		saveClip(g);
		if ( img != null )
		{
			if(img.length==1)
			{
				g.drawImage(img[0], x, y, Graphics.TOP|Graphics.LEFT);
				if(img[0].getHeight()<this.height)
				{
					g.setClip(x, y+img[0].getHeight()-10, width, height-img[0].getHeight()+10);
					g.drawImage(img[0],x, y+height-img[0].getHeight(), Graphics.TOP|Graphics.LEFT);
				}
					
			}
			else
			{
				g.setColor(0xdbe4ea);
				g.fillRect(0, 0, SCR_WIDTH, SCR_HEIGHT);
				// Tiles `img[3]` across the top, places `img[0]` plus a transformed copy at 88, 7,
				// tiles `img[1]` along the bottom in both directions away from that spot, and puts
				// `img[2]` at 10, 110.
				for (i=0 ;i<SCR_WIDTH ;i+=img[3].getWidth())
				g.drawImage( img[3], i, 0, Graphics.TOP|Graphics.LEFT );
				g.drawImage(img[0],88,7,Graphics.TOP|Graphics.LEFT);
				TDraw.drawImage(g ,img[0],88,7,Graphics.TOP|Graphics.RIGHT,2);
				for (i=88+img[0].getWidth() ;i<SCR_WIDTH ;i+=img[1].getWidth())
				g.drawImage(img[1], i-1, SCR_HEIGHT, Graphics.BOTTOM|Graphics.LEFT);
				for (i=88-img[0].getWidth()-img[1].getWidth() ;(i+img[1].getWidth())>0;i-=img[1].getWidth())
				g.drawImage(img[1],i+1,SCR_HEIGHT,Graphics.BOTTOM|Graphics.LEFT);
				g.drawImage(img[2],10,110,Graphics.TOP|Graphics.LEFT);
			}
		}
	
		if( lines != null )
		{
			// The pitch is fixed and does not depend on the font's height.
			lineHeight = 20;
			sx = cx;
			sy = cy;
			g.setColor(textColor);
			g.setClip(x+left,y+top,this.width-left-right,this.height-top-bottom);
			for( i=0 ; i<lines.length ; ++i )
			{
				// Skipped lines don't advance sy, so line nStartLine is drawn at cy.
				if(i>=nStartLine)
				{
					if(handwriting)
					{
						TDraw.drawString(g, lines[i ], sx, sy, Graphics.TOP|Graphics.LEFT);
					}
					else
					{
						g.drawString(lines[i], sx, sy, Graphics.TOP|Graphics.LEFT);
					}
					sy += lineHeight;
				}
			}
			// Up marker when lines are hidden above, down marker when more than 7 lines lie from
			// the start line on.
			if(isUp())
			{
				TDraw.drawImage(g, EMidlet.me.canvas.getImage()[LIST],  x+width-15,y+15,28,0,9,10);
			}
			if(isDown())
			{
				TDraw.drawImage(g, EMidlet.me.canvas.getImage()[LIST],  x+width-15,y+height-30,19,0,9,10);
			}
		}
		restoreClip(g);
	}
	
	public void delStartLine()
	{
		nStartLine--;
		if(nStartLine<0)
		{
			nStartLine=0;
		}
	}
	/**
	 * Clamped so the last page shows 7 lines; for example, 10 lines allow a start of at most 3.
	 */
	public void addStartLine()
	{
		nStartLine++;
		if(nStartLine>lines.length-7)
		{
			nStartLine=lines.length-7;
		}
	}
	
	public boolean isUp()
	{
		if(this.nStartLine>0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean isDown()
	{
		if(this.nStartLine<lines.length-7)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
