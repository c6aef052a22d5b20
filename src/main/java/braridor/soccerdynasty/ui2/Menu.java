/*
 * A menu view that keeps a selected index, curItem, and wraps it at either end of nitems entries.
 * List entries grow one at a time through add(String), in an array that doubles from 2; cool
 * entries arrive as a whole array through add(String[]), which also sets nitems. In cool mode a
 * helper thread and the lpressed/rpressed flags share the thread object's monitor. A repeated left
 * or right press holds up the key handler until the helper's 300 ms sleep ends and it clears the
 * flags. quit() ends that thread, and paint draws whichever entry set the mode uses.
 */
package braridor.soccerdynasty.ui2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Cool mode cycles strItem with E_LEFT and E_RIGHT and shows one entry at a time. Otherwise E_UP
 * and E_DOWN cycle items, drawn as a vertical list.
 */
public class Menu extends View implements KeyListener {
   /**
    * Read by the helper thread and by the wait loops; set only by quit.
    */
   boolean end = false;
   private boolean cool = false;
   /**
    * Set after each cool-mode press; the helper clears both together.
    */
   boolean lpressed = false, rpressed = false;
   private Image buttonL, buttonR;
   Thread delay;
   private int nitems, curItem;
   /**
    * items backs list mode and starts empty; strItem backs cool mode and is null until
    * add(String[]).
    */
   String[] items = new String[0], strItem;
   private int frameCount;

   public Menu(int x, int y, int w, int h) {
      super("Menu", x, y, w, h);
      addKey(E_UP);
      addKey(E_DOWN);
      addKey(E_FIRE);
      addKeyListener(this);
   }
    public Menu(int x, int y, int w, int h, boolean cool,
                      Image[] images ) {
        super("Menu", x, y, w, h);
        this.cool = cool;
        if (cool) {
            addKey(E_LEFT);
            addKey(E_RIGHT);
            buttonL = images[0];
            buttonR = images[1];

            // releases the left/right press flags 300 ms after each notify
            delay = new Thread() {
                // Synchronized on the thread object itself, the same monitor actionPerformed
                // locks, so the helper holds it through its 300 ms sleep and a press arriving then
                // waits at the lock.
                public synchronized void run() {
                    while (!end) {
                        try {
                            wait();
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        lpressed = rpressed = false;
                    }
                }


            };
            delay.start();

        } else {
            addKey(E_UP);
            addKey(E_DOWN);

        }
        addKey(E_FIRE);
        addKeyListener(this);

    }

	public void quit() {
		// The helper thread is woken, and leaves once it has slept 300 ms and sees end.
		end = true;
		if (delay != null)
			synchronized (delay) {
				delay.notify();
			}
	}

	public void actionPerformed(KeyEvent event) {
		if (cool) {
			switch (event.getKey()) {
			case E_LEFT:
				// Wraps from the first entry to the last.
				if (--curItem < 0)
					curItem = nitems - 1;
				synchronized (delay) {
					delay.notify();
					// Waits without the lock, which the helper needs to clear the flag.
					while (lpressed && !end)
						try {
							delay.wait(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					// Marks the press, so the next one waits for the helper to clear it.
					lpressed = true;
				}
				break;

			case E_RIGHT:
				if (++curItem == nitems)
					curItem = 0;
				synchronized (delay) {
					delay.notify();
					while (rpressed && !end)
						try {
							delay.wait(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					rpressed = true;
				}
				break;
			}
		} else {
        	switch (event.getKey()) {
            case E_UP:
                if (--curItem < 0) {
                    curItem = nitems - 1;
                }
                break;

            case E_DOWN:
                if (++curItem == nitems) {
                    curItem = 0;
                }
                break;
            }
        }
	}
	public void add(String[] _strItem){
		// Replaces the cool-mode entries with the given array itself, not a copy.
		nitems = _strItem.length;
		strItem = _strItem;
	}

	public void add(String item) {
		if (nitems == items.length) {
			// Doubles capacity when full, starting at 2: adding a 5th item to a full 4-slot array
			// makes 8 slots.
			String[] items1 = new String[nitems == 0 ? 2 : nitems * 2];
			System.arraycopy(items, 0, items1, 0, items.length);
			items = items1;
		}
		items[nitems++] = item;
	}

   public void clean() {
      // Only the count resets; the array and its strings are reused by later adds.
      nitems = 0;
   }

	public void set(int param, String s) {
		// Writes by index into the backing array, not limited to nitems.
		items[param] = s;
	}

	public int getCurItem() {
		return curItem;
	}

	public void setCurItem(byte index) {
		curItem = index;
	}


	public void paint(Graphics g) {
		saveClip(g);
		if (cool) {
	        g.setColor(0xcccccc);
	        // The grey copy, drawn 1px down and right, shadows the white text.
	        g.drawString(strItem[curItem], x + 35,this.y + 10, Graphics.HCENTER | Graphics.TOP);
	        g.setColor(0xffffff);
	        g.drawString(strItem[curItem], x + 34,this.y + 9, Graphics.HCENTER | Graphics.TOP);
	        // The RIGHT anchor puts buttonL's right edge at x + 5, and buttonR's right edge one
	        // image width in from the view's right side.
	        g.drawImage(buttonL, x + 5, this.y + 12, Graphics.RIGHT | Graphics.TOP);
	        g.drawImage(buttonR, x + this.width - this.buttonR.getWidth(), this.y + 12, Graphics.RIGHT | Graphics.TOP);
		} else {
        int rowHeight = 20, y0 = this.y;
        
        int tmpWidth = 0;
        for (int i = 0; i < this.nitems; i++) {
        	// The highlight is as wide as the widest item plus 10px.
        	if (tmpWidth<TDraw.getStringWidth(this.items[i])) {
        		tmpWidth = TDraw.getStringWidth(this.items[i]);
        	}
        }
        // The highlight row sits at y + 20 * curItem; the clip leaves 5px around it.
        g.setClip(this.x - 5, this.y + rowHeight * this.curItem - 5, tmpWidth + 10, rowHeight + 10);
        g.setColor(CLR_LIST_HIGHLIGHT);
        g.fillRect(this.x - 5, this.y + rowHeight * this.curItem - 1, tmpWidth + 10, rowHeight);
        g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
        g.setColor(0x0000);
        // Items are centred on x + width / 2 in 20px rows.
        for (byte i = 0; i < this.nitems; i++) {
        	int itemwidth = TDraw.getStringWidth(items[i]);
		    TDraw.drawString(g, items[i], x + (width / 2) - itemwidth / 2, y0,
				    Graphics.LEFT | Graphics.TOP);
            y0 += rowHeight;
        }
		 
		// Counts paints from 0 to 7, then wraps.
		this.frameCount++;
		this.frameCount %= 8;
		}
		restoreClip(g);
	}
}
