/*
 * Forms a tree of rectangular screen areas, each of which paints itself, its children, a bottom
 * soft-key label bar and an optional Tip, and passes key events down the tree. addView links a
 * child, gives it focus and revalidates from the root. delSelf unlinks a view and gives focus back
 * to its parent's previous focus child. Key events enter at the root's dispatchEvent, go to
 * focused children first, and then to processKeyEvent, which fires the listener when the event's
 * key bits are all in the view's key mask. The soft-key drawn flags shared along the parent chain
 * make sure only the first view painted with a label draws it, until invalidate clears the flags.
 */
package braridor.soccerdynasty.ui2;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class View implements Constant {

    public String id;
    protected Image[] bg;
    public int focused;
    public int nFocuseStartIndex = 0;

    /**
     * Bit mask of the E_ keys this view accepts, added with addKey and removed with delKey.
     */
    private int key;
    /**
     * OR of key over this view and its subtree, gathered by validate_impl. Because it is only ever
     * OR-ed into, bits from removed keys or views remain.
     */
    private int allKey;
    private KeyListener listener;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private boolean soft1Drawn = false;
    private boolean soft2Drawn = false;
    boolean handwriting = true;
    private int bgColor = 0xffffff;
    protected Font font = Font.getDefaultFont();
    /**
     * Holds the OPAQUE, VISIBLE and BORDER bits.
     */
    private int flag;
    private static int OPAQUE = 1;
    private static int VISIBLE = 2;
    private static int BORDER = 4;
    /**
     * Clip saved at the start of paint and put back at its end, because paint narrows or widens
     * the clip.
     */
    private int cx, cy, cw, ch;
    /**
     * Count of used slots in view. The array grows by doubling and may be longer than nviews.
     */
    protected int nviews = 0;
    protected View[] view = new View[0];
    View parent;
    private boolean modal;
    boolean focus;
    /**
     * focusChild is the child on the current focus path. lastFocusChild is the one it replaced,
     * which delSelf restores.
     */
    View focusChild;
    View lastFocusChild;
    protected Image back;
    protected Image ok;
    protected String sback;
    protected String sok;
    private Tip tip;
    /**
     * Set on the root by Tip.paint and read by closeTip.
     */
    private View tipView;

    public View(String id) {
        this(id, 0, 0, SCR_WIDTH, SCR_HEIGHT);
    }

    public View(String id, Image[] bg) {
        this(id);
        this.bg = bg;
    }

    public View(String id, Image[] bg, int x, int y, int width, int height) {
        this(id, x, y, width, height);
        this.bg = bg;
    }

    /**
     * -1 means full screen for width and height, and centred for x and y. For example, width 100
     * on a 176-pixel screen gives x=(176-100)/2=38.
     */
    public View(String id, int x, int y, int width, int height) {
        if (width == -1) {
            width = SCR_WIDTH;
        }
        if (height == -1) {
            height = SCR_HEIGHT;
        }
        if (x == -1) {
            x = (SCR_WIDTH - width) / 2;
        }
        if (y == -1) {
            y = (SCR_HEIGHT - height) / 2;
        }
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        setOpaque(false);
        this.id = id;
    }

    public void notifyMe(int id) {
    }

    public void addKey(int key) {
        this.key |= key;
    }

    public int getKeyCode() {
        return key;
    }

    /**
     * E_FIRE and E_SOFT1 set the left label and E_SOFT2 sets the right label. paint tests them as
     * key & (E_FIRE | E_SOFT1) and key & E_SOFT2.
     */
    public void addKey(int key, String text) {
        if (key == E_SOFT1 || key == E_FIRE) {
            sok = text;
        } else if (key == E_SOFT2) {
            sback = text;
        }
        addKey(key);
    }

    public void delKey(int key) {
        this.key &= ~key;
    }

    public int getKey() {
        return key;
    }

    public int getAllKey() {
        return allKey;
    }

    public void addKeyListener(KeyListener listener) {
        this.listener = listener;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * One image is tiled across the view. Three images (left cap, middle, right cap) are drawn
     * over a screen-wide fill, vertically centred by the left cap's height.
     */
    protected void paintBg(Graphics g) {
        if (bg != null) {
            g.setClip(x, y, width, height);
            if (bg.length == 1) {
                for (int i = x; i < x + width; i += bg[0].getWidth()) {
                    for (int j = y; j < y + height; j += bg[0].getHeight()) {
                        g.drawImage(bg[0], i, j, Graphics.LEFT | Graphics.TOP);
                    }
                }
            } else {
                int w_left = bg[0].getWidth();
                int w_middle = bg[1].getWidth();
                int w_right = bg[2].getWidth();

                g.setColor(0xa04314);
                g.fillRect(0, 0, SCR_WIDTH, SCR_HEIGHT);

                // left cap, as many middle slices as fit, right cap, centred on screen
                int num = (SCR_WIDTH - w_left - w_right) / w_middle;
                int total = num * w_middle + w_left + w_right;
                int px = (SCR_WIDTH - total) / 2;
                int py = (SCR_HEIGHT - bg[0].getHeight()) / 2;
                g.drawImage(bg[0], px, py, Graphics.LEFT | Graphics.TOP);
                px += w_left;
                for (int i = 0; i < num; i++) {
                    g.drawImage(bg[1], px, py, Graphics.LEFT | Graphics.TOP);
                    px += w_middle;
                }
                g.drawImage(bg[2], px, py, Graphics.LEFT | Graphics.TOP);
            }
        }
    }

    /**
     * Children paint after this view's own content but before its soft-key labels. A child that
     * draws a label therefore marks this view as drawn, and this view skips its own label. The tip
     * is painted last so it sits on top.
     */
    public void paint(Graphics g) {
        saveClip(g);
        if (isOpaque()) {
            g.setColor(bgColor);
            g.fillRect(x, y, width, height);
        }
        if ((flag & BORDER) == BORDER) {
            g.setColor(0x000000);
            g.drawRect(x, y, width - 1, height - 1);
        }

        paintBg(g);
        paintImpl(g);

        for (int i = 0; i < nviews; i++) {
            if (view[i] != null) {
                view[i].paint(g);
            }
        }
        // The clip is widened to the full screen so the soft-key bar at rows 188 to 208 and its
        // labels can be drawn outside this view.
        g.setClip(0, 0, SCR_WIDTH, SCR_HEIGHT);
        // The black bar is filled whenever either label is still pending.
        if (((getKey() & (E_FIRE | E_SOFT1)) != 0 && sok != null && !soft1Drawn()) || ((getKey() & E_SOFT2) != 0 && sback != null && !soft2Drawn())) {
            g.setColor(0x000000);
            g.fillRect(0, 188, SCR_WIDTH, 20);
        }
        if (((getKey() & (E_FIRE | E_SOFT1)) != 0 && sok != null) && !soft1Drawn()) {
            g.setColor(0xffffff);
            TDraw.drawString(g, sok, 5, SCR_HEIGHT - 2, Graphics.LEFT | Graphics.BOTTOM);
            // Only ancestors are marked, not this view, so siblings painted later still draw their
            // labels until invalidate resets the flags.
            View v = parent;
            while (v != null) {
                v.setSoft1Drawn(true);
                v.setSoft2Drawn(true);
                v = v.parent;
            }
        }
        if (((getKey() & E_SOFT2) != 0 && sback != null) && !soft2Drawn()) {
            g.setColor(0xffffff);
            TDraw.drawString(g, sback, SCR_WIDTH - 5, SCR_HEIGHT - 2, Graphics.RIGHT | Graphics.BOTTOM);
            View v = parent;
            while (v != null) {
                v.setSoft1Drawn(true);
                v.setSoft2Drawn(true);
                v = v.parent;
            }
        }
        if (tip != null) {
            tip.paint(g);
        }
        restoreClip(g);
    }

    protected void setSoft1Drawn(boolean soft1Drawn) {
        this.soft1Drawn = soft1Drawn;
    }

    protected void setSoft2Drawn(boolean soft2Drawn) {
        this.soft2Drawn = soft2Drawn;
    }

    private boolean soft1Drawn() {
        return soft1Drawn;
    }

    private boolean soft2Drawn() {
        return soft2Drawn;
    }

    public void setHandwriting(boolean enabled) {
        handwriting = enabled;
    }

    protected void paintImpl(Graphics g) {
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setOpaque(boolean isOpaque) {
        if (isOpaque) {
            flag |= OPAQUE;
        } else {
            flag &= ~OPAQUE;
        }
    }

    public boolean isOpaque() {
        return (flag & OPAQUE) == OPAQUE;
    }

    public void setVisible(boolean show) {
        if (show) {
            flag |= VISIBLE;
        } else {
            flag &= ~VISIBLE;
        }
    }

    public void setBorder(boolean border) {
        if (border) {
            flag |= BORDER;
        } else {
            flag &= ~BORDER;
        }
    }

    public boolean hasBorder() {
        return (flag & BORDER) == BORDER;
    }

    public void repaint() {
    }

    protected void saveClip(Graphics g) {
        cx = g.getClipX();
        cy = g.getClipY();
        cw = g.getClipWidth();
        ch = g.getClipHeight();
    }

    protected void restoreClip(Graphics g) {
        g.setClip(cx, cy, cw, ch);
    }

    /**
     * Capacity grows 0, 1, 2, 4 and so on. The new child takes focus and becomes focusChild, and
     * invalidate then revalidates from the root.
     */
    public void addView(View view) {
        if (nviews == this.view.length) {
            View[] ts = new View[nviews == 0 ? 1 : 2 * nviews];
            System.arraycopy(this.view, 0, ts, 0, nviews);
            this.view = ts;
        }
        this.view[nviews++] = view;
        view.parent = this;
        view.setFocus(true);
        focusChild = view;
        invalidate();
    }

    /**
     * After removal, focus returns to the parent's lastFocusChild, and focus is set along its
     * focusChild chain. If there was none, the parent's focusChild becomes null.
     */
    public void delSelf() {
        if (parent != null) {
            parent.delView(this);
            parent.focusChild = parent.lastFocusChild;
            View o = parent.focusChild;
            while (o != null) {
                o.focus = true;
                o = o.focusChild;
            }
        }
    }

    /**
     * Later entries shift left one slot. If the view is not found, nviews is unchanged but the
     * tree is still invalidated.
     */
    private void delView(View view) {
        int i = -1;
        for (int a = 0; a < nviews; a++) {
            if (this.view[a] == view) {
                i = a;
                break;
            }
        }
        if (i != -1) {
            this.view[i] = null;
            for (int a = i; a < nviews - 1; a++) {
                this.view[a] = this.view[a + 1];
            }
            nviews--;
        }
        invalidate();
    }

    public int getViewNum() {
        return nviews;
    }

    /**
     * A modal view passes an event only to focused modal children, and a non-modal view only to
     * focused non-modal children. Passing stops once a child consumes the event, and this view
     * handles it only if no child did.
     */
    public void dispatchEvent(KeyEvent event) {
        if (modal) {
            for (int i = 0; i < nviews; i++) {
                if (view[i].modal && !event.hasConsumed() && view[i].getFocus()) {
                    view[i].dispatchEvent(event);
                }
            }
        } else {
            if (!event.hasConsumed()) {
                for (int i = 0; i < nviews; i++) {
                    if (!view[i].modal && !event.hasConsumed() && view[i].getFocus()) {
                        view[i].dispatchEvent(event);
                    }
                }
            }
        }
        if (!event.hasConsumed()) {
            processKeyEvent(event);
        }
    }

    /**
     * Every bit of the event key must be in the mask: a mask of E_FIRE|E_SOFT2 matches E_FIRE. A
     * listener must be set before a matching key arrives.
     */
    public void processKeyEvent(KeyEvent event) {
        if ((key & event.getKey()) == event.getKey()) {
            event.consume();
            listener.actionPerformed(event);
        }
    }

    public View getView(int idx) {
        return view[idx];
    }

    public View getAncestor() {
        View a = this;
        while(a.parent != null)
            a = a.parent;
        return a;
    }

    public boolean getModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    /**
     * Clears the drawn flags on this view and every ancestor so that labels repaint, then
     * revalidates from the root.
     */
    public void invalidate() {
        View h = this;
        h.setSoft1Drawn(false);
        h.setSoft2Drawn(false);
        while (h.parent != null) {
            h = h.parent;
            h.setSoft1Drawn(false);
            h.setSoft2Drawn(false);
        }
        h.validate();
    }

    public void validate() {
        validate_impl(this);
    }

    /**
     * Each view's modal is set from each of its children in turn, so it ends up equal to the last
     * child's value. A view without children keeps its own value.
     */
    public void validate_impl(View v) {
        allKey |= v.key;
        for (int i = 0; i < v.nviews; i++) {
            validate_impl(v.view[i]);
            v.setModal(v.view[i].getModal());
        }
    }

    /**
     * When setting focus, the focus path below the root is first cleared. Then focus is set on
     * this view and each ancestor, and each one becomes its parent's focusChild; lastFocusChild is
     * saved only when that child changes. When clearing, focus is removed from this view and along
     * its focusChild chain.
     */
    public void setFocus(boolean f) {
        focus = f;

        if (f) {
            View o = this;
            while (o.parent != null) {
                o = o.parent;
            }
            o.setFocus(false);

            o = this;
            while (o != null) {
                o.focus = true;
                if (o.parent != null) {
                    if (o.parent.focusChild != o) {
                        o.parent.lastFocusChild = o.parent.focusChild;
                    }
                    o.parent.focusChild = o;
                }
                o = o.parent;
            }
        } else {
            View o = this;
            while (o.focusChild != null) {
                o = o.focusChild;
                o.focus = false;
            }
        }
    }

    public boolean getFocus() {
        return focus;
    }

    public View getFocusChild() {
        return focusChild;
    }

    public void setTip(Tip tip) {
        if (tip == null) {
            this.tip = null;
        } else {
            this.tip = tip;
            this.tip.setView(this);
        }
    }

    public Tip getTip() {
        return tip;
    }

    /**
     * Searches this view and then its children depth-first, and returns true at the first tip that
     * is showing.
     */
    public boolean showingTip() {
        if (tip != null && tip.showingTip()) {
            return true;
        }
        for (int i = 0; i < nviews; ++i) {
            if (view[i].showingTip()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Meant for the root, since Tip.paint records tipView only on the root.
     */
    public void closeTip() {
        if (tipView != null && tipView.tip != null) {
            tipView.tip.closeTip();
        }
    }

    public void callTip() {
        System.out.println("focus: " + focus + " " + focusChild);
        if (tip != null) {
            tip.called = true;
            tip.tipStart = System.currentTimeMillis();
        }
    }

    /**
     * Resets tipView on every view in the subtree and lets each tip reset itself.
     */
    public void initTip() {
        tipView = null;
        if (tip != null) {
            tip.initTip();
        }
        for (int i = 0; i < nviews; ++i) {
            view[i].initTip();
        }
    }

    public void setTipView(View view) {
        tipView = view;
    }

    public void doHideNotify() {
    }
}
