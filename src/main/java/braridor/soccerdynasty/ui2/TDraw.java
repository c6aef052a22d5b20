/*
 * Static drawing helpers over MIDP Graphics and Nokia DirectGraphics; string widths always come
 * from the default font, whatever font the Graphics holds.
 */
package braridor.soccerdynasty.ui2;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TDraw {
	public static void drawString(Graphics g, String s, int x, int y, int anchor){
		g.drawString(s, x, y, anchor);
	}
//	 Mode 2 draws the image flipped horizontally; other modes draw nothing
	public static void drawImage(Graphics g, Image img,  int x, int y,
			 int anchor, int mode){
		switch(mode){
		case 2:
				DirectGraphics dg = DirectUtils.getDirectGraphics(g);
				dg.drawImage(img, x, y, anchor, DirectGraphics.FLIP_HORIZONTAL);
			break;
		}
	}
	
	public static int getStringWidth(String s) {
		return Font.getDefaultFont().stringWidth(s);
	}
	public static void drawImage(Graphics g, Image img, int x, int y,
			int sx, int sy, int w, int h) {
	// Shows only the w by h region of img starting at (sx, sy), placed at (x, y), then leaves the
	// clip set to the full screen rather than the caller's.
	g.setClip(x, y, w, h);
	g.drawImage(img, x - sx, y - sy, 0);
    // reset clip
	g.setClip(0, 0, Constant.SCR_WIDTH, Constant.SCR_HEIGHT);
}
}
