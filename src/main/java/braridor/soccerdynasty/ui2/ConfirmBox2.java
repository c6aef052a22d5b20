/*
 * A modal confirmation dialog that wraps its text to the width of a frame image. paint centres the
 * frame, draws the child views and then the text lines, and covers the bottom with its own
 * soft-key bar. Key events go to okHook or cancelHook, whose bodies are empty here.
 */
package braridor.soccerdynasty.ui2;

import braridor.soccerdynasty.EMidlet;
import braridor.soccerdynasty.base.Util;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ConfirmBox2 extends View implements KeyListener
{

	String info;
	String lines[];
	String strOK;
	String strCancel;
	int x, y, width, height;
	Image imgTop, imgMid, imgBot;
	int dx = 5;

	/**
	 * If okstr is null, neither E_SOFT1 nor E_FIRE is registered, so only cancel can be triggered.
	 * The cancel key is always added.
	 */
	public ConfirmBox2(String text, String okstr, String cancelstr)
	{
		super("confire box");
		if (okstr != null) {
			addKey(E_SOFT1, okstr);
			addKey(E_FIRE);
			strOK = okstr;
		}
		addKey(E_SOFT2, cancelstr);
		strCancel = cancelstr;
		addKeyListener(this);
		setModal(true);
		setBorder(false);
		setText(text);
	}

	@Override
	public void paint(Graphics g)
	{
		int gap = 20;
		// The three frame images are fetched on the first paint and reused after that.
		if (imgTop == null) {
			imgTop = EMidlet.me.canvas.getImage()[HOLE1];
			imgMid = EMidlet.me.canvas.getImage()[HOLE2];
			imgBot = EMidlet.me.canvas.getImage()[HOLE3];
		}
		width = imgMid.getWidth();
		// The frame has one more middle strip than there are lines. For example, with a top and
		// bottom image 10 px tall each and 3 lines, the height is 10 + 10 + 20 × 4 = 100.
		height = imgTop.getHeight() + imgBot.getHeight() + gap * (lines.length + 1);
		x = (SCR_WIDTH - width) / 2;
		y = (SCR_HEIGHT - height) / 2;
		int ty = y;
		g.drawImage(imgTop, x, ty, Graphics.LEFT | Graphics.TOP);
		ty += imgTop.getHeight();
		for (int i = 0; i < lines.length + 1; i++) {
			g.drawImage(imgMid, x, ty, Graphics.LEFT | Graphics.TOP);
			ty += gap;
		}
		g.drawImage(imgBot, x, ty, Graphics.LEFT | Graphics.TOP);
		for (int i = 0; i < nviews; i++) {
			view[i].paint(g);
		}
		ty = y + imgTop.getHeight();
		g.setColor(0);
		for (int i = 0; i < lines.length; i++) {
			TDraw.drawString(g, lines[i], x + dx + 12, ty + i * gap, Graphics.LEFT | Graphics.TOP);
		}
		//draw soft key
		if (strOK != null || strCancel != null) {
			g.setColor(0);
			// The soft-key bar is drawn at fixed pixel positions (y 188 to 208, labels at x 5 and
			// 171), not positions derived from SCR_HEIGHT.
			g.fillRect(0, 188, SCR_WIDTH, 20);
			if (strOK != null) {
				g.setColor(0xffffff);
				TDraw.drawString(g, strOK, 5, 206, Graphics.LEFT | Graphics.BASELINE);
			}
			if (strCancel != null) {
				g.setColor(0xffffff);
				TDraw.drawString(g, strCancel, 171, 206, Graphics.RIGHT | Graphics.BASELINE);
			}
		}
		// Each ancestor's soft keys are flagged as drawn, because the dialog has already painted
		// both labels.
		View view = parent;
		while (view != null) {
			view.setSoft1Drawn(true);
			view.setSoft2Drawn(true);
			view = view.parent;
		}
	}

	public void actionPerformed(KeyEvent e)
	{
		// E_SOFT1 or the fire event confirms and E_SOFT2 cancels; other keys are ignored.
		if (e.getKey() == E_SOFT1 || e == Constant.fireEvent) {
			System.out.println("okHook");
			okHook();
		} else if (e.getKey() == E_SOFT2) {
			cancelHook();
		}
	}

	public void okHook()
	{}

	public void cancelHook()
	{}

	public void setText(String txt)
	{
		// Wrap width is the middle image's width less dx on each side, e.g. 150 - 10 = 140; image
		// HOLE2 must already be loaded when the constructor runs.
		int w = EMidlet.me.canvas.getImage()[HOLE2].getWidth() - (dx << 1);
		info = txt;
		// The resulting lines array sets both the frame height and the text rows in paint.
		lines = Util.split(txt, Font.getDefaultFont(), w, handwriting);
	}
}
