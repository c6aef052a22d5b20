/*
 * Shows a SliderModel's value as prefix + value + suffix, centred in the view, with an arrow on
 * the left while the value is above getMin() and on the right while it is below getMax(). The
 * model itself receives the left and right keys. The constructors taking last chain sliders in
 * both directions, so last must not be null. Only kind NORMAL draws anything in paint.
 */
package braridor.soccerdynasty.ui2;

import braridor.soccerdynasty.EMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Slider extends View {
	private Slider next, last;
	SliderModel model;
	public static final int NORMAL = 0;
	public static final int HBAR3 = 1;
    private int kind = NORMAL;
	private String prefix = "$ ";
	private String suffix = "";
	public boolean blnVis = true;

	public Slider(SliderModel model, int x, int y, int w, int h, Image bg) {
		this(model, x, y, w, h);
	}

    public Slider(SliderModel model, int x, int y, int w, int h, Image bg, int kind) {
        this(model, x, y, w, h, bg);
        this.kind = kind;
    }
	public Slider(SliderModel model, int x, int y, int w, int h) {
		super("Slider", x, y, w, h);
		this.model = model;
		addKey(E_LEFT);
		addKey(E_RIGHT);
		addKeyListener(model);
	}

	public Slider(SliderModel model, int x, int y, int w, int h, Slider last,
			Image bg) {
		this(model, x, y, w, h, last);
	}
	public Slider(SliderModel model, int x, int y, int w, int h, Slider last,
            Image bg, int kind) {
        this(model, x, y, w, h, last, bg);
        this.kind = kind;
    }
	public Slider(SliderModel model, int x, int y, int w, int h, Slider last) {
		this(model, x, y, w, h);
		// Links this slider after last in both directions.
		last.next = this;
		this.last = last;
	}

	public Slider getNext() {
		return next;
	}

	public void setNext(Slider next) {
		this.next = next;
	}

	public Slider getLast() {
		return last;
	}

	public void setLast(Slider last) {
		this.last = last;
	}

	public SliderModel getModel() {
		return model;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void paint(Graphics g) {
		try {
			saveClip(g);
			if (kind == NORMAL) {
				String s = prefix + model.getValue() + suffix;
				int w = TDraw.getStringWidth(s);
				int h = 20;
				if (model.getValue() > model.getMin()) {
					int sliderWidth = 10, sliderHeight = 10;
					Image SliderImage = EMidlet.me.canvas.getImage()[LIST];
					// Each arrow is a 10px-wide clip of the LIST image. The left clip shows the
					// image's columns 0-9 just left of the text, and the right one shifts the
					// image 10px left to show columns 10-19. With width 100 and text 40 wide, the
					// text spans x+30 to x+70 and the clips start at x+18 and x+72.
					g.setClip(x + (width  - w) / 2 -2 - sliderWidth, y + (height - sliderHeight) / 2 - 2, sliderWidth, SliderImage.getHeight());
		       		g.drawImage(SliderImage, x + (width - w) / 2 - 2 - sliderWidth, y + (height - sliderHeight) / 2 - 2,  Graphics.LEFT | Graphics.TOP);
				}
				if (model.getValue() < model.getMax()) {
					int sliderWidth = 10, sliderHeight = 10;
					Image SliderImage = EMidlet.me.canvas.getImage()[LIST];
					g.setClip(x + width  - (width - w) / 2 + 2, y + (height - sliderHeight) / 2 - 2, sliderWidth, SliderImage.getHeight());
		       		g.drawImage(SliderImage, x + width  - (width - w) / 2 + 2 - sliderWidth , y + (height - sliderHeight) / 2 - 2,  Graphics.LEFT | Graphics.TOP);				}
				// The text is drawn with the whole screen as clip.
				g.setClip(0,0,SCR_WIDTH,SCR_HEIGHT);
				g.setColor(0x000000);
				TDraw.drawString(g, s, x + (width - w) / 2, y
						+ (height - h) / 2, Graphics.LEFT | Graphics.TOP);
			}

			restoreClip(g);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
