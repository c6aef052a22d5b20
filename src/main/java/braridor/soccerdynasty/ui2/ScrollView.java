/*
 * Shows wrapped text in a bordered Label and scrolls it by moving the content origin cx, cy
 * against the view's x, y. ch is the content height, at 20px per line. A key step moves the origin
 * by dx or dy, then clamps it so the content's top stays at or above the view's top and its bottom
 * at or below the view's bottom. The label gets 5px less than the given width, which leaves room
 * for the scrollbar drawn when ch exceeds height.
 */
package braridor.soccerdynasty.ui2;

import braridor.soccerdynasty.EMidlet;
import braridor.soccerdynasty.base.Util;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScrollView extends Label implements KeyListener {
    int dx = 5, dy = 5;
	int autoSpeed = 0;
	private static int SCROLLBAR_BG_COLOR=0x555555;

	public ScrollView(String text) {
		this(text, 0, 0, SCR_WIDTH, SCR_HEIGHT);
	}
   public ScrollView(String text, Image[] img, int x, int y, int w, int h) {
      this(text, x, y, w, h);
      this.img = img;
   }

	public ScrollView(String text, int x, int y, int w, int h) {
		super(text, x, y, w - 5, h, true);

        cx = x;
        cy = y;
        cw = w;
		addKey(E_UP);
		addKey(E_DOWN);
		addKeyListener(this);
        setBorder(true);
		ch = 20 * getLineCount();
	}
	public void resetY(){
		cy=y;
	}

    public void actionPerformed(KeyEvent ke) {
        if( ke.getKey()==E_UP ){
			if (cy < y) {
				cy += dy;
				if(cy > y) cy = y;
			} 
		}
        else if( ke.getKey()==E_DOWN ){
			// With y 0, height 100, ch 120 and cy -18, a step gives -23 and the clamp sets -20,
			// putting the last line at the bottom edge.
			if (cy + ch > y + height) {
				cy -= dy;
				if(cy + ch < y + height) cy = y + height - ch;
			}
		}
        else if( ke.getKey()==E_LEFT ){
			if (cx < x) {
				cx += dx;
			}
			if(cx > x) cx = x;
		}
        else if( ke.getKey()==E_RIGHT ){
			if (cx + cw > x + width)
				cx -= dx;
			if(cx + cw < x + width) cx = x + width - cw;
		}
	}
	public void paintImpl(Graphics g) {
		super.paintImpl(g);
		if(ch > height) scrollbar(g);
	}

	private void scrollbar(Graphics g) {
		Image barImage=EMidlet.me.canvas.getImage()[SLIDER_V];
		Image upHead=EMidlet.me.canvas.getImage()[SLIDER_UP];
		Image downHead=EMidlet.me.canvas.getImage()[SLIDER_DOWN];
		int barX = x + width + 1 ;
		// The thumb offset scales the scroll distance to the track between the heads: height 100,
		// 10px heads, ch 200 and 50px scrolled give 50 * 80 / 200 = 20, and a thumb 100 * 80 / 200
		// = 40 long.
		int barY = y + ((y - cy) * (height - (upHead.getHeight()*2)) / ch );
		int barHeightVisible = height * (height - (upHead.getHeight()*2)) / (ch > height ? ch : height);
		g.setColor(SCROLLBAR_BG_COLOR);
		g.fillRect(barX, y, barImage.getWidth(), height);
		g.drawImage(upHead,barX,y,Graphics.LEFT | Graphics.TOP);
		g.drawImage(downHead,barX,y+height-upHead.getHeight(),Graphics.LEFT | Graphics.TOP);
		barY+=upHead.getHeight();
		// The thumb is tiled from barImage: its rows 0-1 cap the top, rows 2-5 repeat every 4px,
		// and rows 6-7 cap the bottom.
		g.setClip(barX, barY, barImage.getWidth(), 2);
		g.drawImage(barImage, barX, barY, Graphics.LEFT | Graphics.TOP);	
		int temp=2;
		for(; temp < barHeightVisible - 2; temp+=4){
			g.setClip(barX, barY+ temp, barImage.getWidth(), 4);
			g.drawImage(barImage, barX, barY + temp -2, Graphics.LEFT | Graphics.TOP);
		}
		g.setClip(barX, barY+ temp, barImage.getWidth(), 2);
		g.drawImage(barImage, barX, barY + temp - 6, Graphics.LEFT | Graphics.TOP);

	}

	public void setText(String text) {
		resetY();
		lines = new String[0];
		add(text);
	}

	public void clearText() {
		resetY();
		lines = new String[0];
		ch = 0;
	}

	public void add(String text) {
		// Wraps with the default font to width and appends; ch is recomputed from all lines.
		String[] newLines = Util.split(text, Font.getDefaultFont(), width, true);
		String[] ns = new String[lines.length + newLines.length];
		System.arraycopy(lines, 0, ns, 0, lines.length);
		System.arraycopy(newLines, 0, ns, lines.length, newLines.length);
		lines = ns;
		ch = 20 * getLineCount();
	}
}
