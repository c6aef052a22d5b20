/*
 * Holds one fixed help text, wrapped into lines when the object is built, and draws it as a box
 * centred on the screen, made of a top image, one middle slice per line and a bottom image. A View
 * attaches it with setTip, which hands back the owning view through setView. View.callTip sets
 * called and tipStart. View.paint then calls paint each frame, and that draws the box only while
 * the global ECanvas.tip switch is on, disable is clear and called is set. paint also reports the
 * owning view to the root with setTipView, so the root's closeTip can reach it. The box hides
 * itself 50 seconds after callTip, and disable keeps it hidden until enable.
 */
package braridor.soccerdynasty.ui2;

import braridor.soccerdynasty.EMidlet;
import braridor.soccerdynasty.base.Util;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Tip implements Constant {
    /**
     * Indices into STR_TIPS. TIP_SUM is their count, and the constructor builds no text for an
     * index at or above it.
     */
    public static final int TIP_MAIN_MENU = 0;

    public static final int TIP_NEWS = 1;
    public static final int TIP_LT = 2;

    public static final int TIP_FM_1 = 3;
    public static final int TIP_FM_2 = 4;

    public static final int TIP_SU_1 = 5;
    public static final int TIP_SU_2 = 6;
    public static final int TIP_SU_4 = 7;

    public static final int TIP_PL_1 = 8;
    public static final int TIP_PL_2= 9;
    public static final int TIP_PL_3 = 10;
    public static final int TIP_PL_4 = 11;

    public static final int TIP_MT_3 = 12;
    public static final int TIP_MT_4 = 13;
    public static final int TIP_MT_5 = 14;
    public static final int TIP_MT_6 = 15;

    public static final int TIP_AD_2 = 16;
    public static final int TIP_AD_5 = 17;

    public static final int TIP_WARNING_SALARY=18;
    public static final int TIP_WARNING_BANKRUPT=19;


    public static final int TIP_SUM=20;

    /**
     * Tip texts in index order, one per TIP_ constant from 0 to 19.
     */
    public final static String[] STR_TIPS = {
    "你将从这个办公室开始处理您的俱乐部事务，使用方向键或2/4/6/8做您的决定。",
    "使用滚动条上下读新闻的详细内容。",
    "上下滚动来看您所在分区的排名。左右滚动来查看您的球队详细状态。",
    "财务报告显示上星期收支平衡情况，和这个星期预算包括在薪金，训练，借款偿还和场馆建设的费用。您能采取贷款来增加你支配现金。",
    "您最大可以贷款9周。偿还的时间越长。支付的利息就越高。",
    "你可以通过提高票价和升级场馆来增加球票所得。",
    "球馆扩容可以容纳更多的观众。这能够增加你的球票销售潜力。但是在场地扩张期间不能销售球票。",
    "定价是非常重要的。在价格和对观众的吸引力之间要保持微妙的平衡。但是最终，能够吸引大量观众入场才是最好的策略。",
    "上下滚动或左右滚动来查看所有球员的状态。选择一个球员来查看他的详细信息，给那些状态不好的球员更多的关注，来提高他们的积极性。",
    "使用上/下或者2/8来选择技能，左/右或者4/6来改变训练的强度。等级越高，花费越高，技能提升越快，你也可以改变队员的薪水。",
    "你要给队员一个与他的能力相配的薪水否则一个没有积极性的球员是不会在比赛中卖力的。",
    "你在一周之内只能改变球员的薪水3次。根据他们的反应来作出你未来的调整。",
    "使用左/右或者4/6来改变阵形。",
    "在比赛的任何时间都可以更换队员。首先，选择你想要替换的队员。然后，选择谁要替换他并且按下换人键。",
    "技巧性的衡量你的队伍的士气。",
    "按信息来检查技巧情况。按暂停键来调整队员或者阵形。按选择键或者5键来忽略比赛过程直接查看结果。",
    "广告可以带来更多的收入。但是一些广告可能对球票的销售带来负面影响。你可能顾此失彼。",
    "电视广告是另一个赚钱的好方法，但是你一次只能找到一个买家。",
    "有人发牢骚，更好的方法是闲谈和平滑的方式解决。",
    "注意！俱乐部的财务出现赤字。如果你不能增加财政收入俱乐部濒临破产。"
    };

    /**
     * Wrapped lines of the chosen text. This stays null for an index of TIP_SUM or more, and then
     * showTip draws nothing and showingTip returns false.
     */
    String[] tip;
    View view;

    public static final int TIP_X_OFFSET = 5;
    public static final int TIP_Y_OFFSET = 20;

    /**
     * Set only by disable() and cleared only by enable(); while it is set, paint and showingTip
     * act as if there were no tip.
     */
    boolean disable = false;
    /**
     * Set by View.callTip and cleared by closeTip, enable or the 50-second timeout in paint.
     */
    boolean called = false;
    public long tipStart;

    public Tip(int idx) {
        int iw = 0;
        // Text wraps to the width of the box's bottom image minus 7 and minus the text's left
        // offset, so that it stays inside the box. If that image is missing, the wrap width stays 0.
        Image img = EMidlet.me.canvas.getImage()[HOLE3];
        if ( img != null )
            iw = img.getWidth() - 7 - (TIP_X_OFFSET + 12);
        // A negative idx throws ArrayIndexOutOfBoundsException when STR_TIPS is read, while 20 or
        // more leaves tip null.
        if ( idx < TIP_SUM )
            tip = Util.split(STR_TIPS[idx], Font.getDefaultFont(), iw, true);
    }

    public void setView(View view) {
        this.view = view;
    }

    public String[] toStrings() {
        return tip;
    }

    public boolean showingTip() {
        return tip != null && !disable && called;
    }

    public void closeTip() {
        called = false;
    }

    public void initTip() {
    }

    protected void showTip(Graphics g) {
        if (tip == null) {
            return;
        }

        Image top = EMidlet.me.canvas.getImage()[HOLE1];
        Image mid = EMidlet.me.canvas.getImage()[HOLE2];
        Image bottom = EMidlet.me.canvas.getImage()[HOLE3];

        // Each text line advances 20 pixels, and one middle slice is drawn per line at that
        // spacing. For example, a 10-pixel top image, 3 lines and a 15-pixel bottom image give
        // height 10+60+15=85, and y=(SCR_HEIGHT-85)/2.
        int h = 20; 
        int w = bottom.getWidth();

        int height = top.getHeight() + tip.length * h + bottom.getHeight();
        int x = (SCR_WIDTH - w) / 2;
        int y = (SCR_HEIGHT - height) / 2;

        // The clip is narrowed to the box so that no slice draws outside it.
        g.setClip(x, y, w, height);
        int offset = top.getHeight();
        g.drawImage(top, x, y, Graphics.LEFT | Graphics.TOP);
        int py = y + offset;

        // one middle slice per text line, then the bottom slice
        for (int i = 0; i < tip.length; i++) {
            g.drawImage(mid, x, py, Graphics.LEFT | Graphics.TOP);
            py += h;
        }

        g.drawImage(bottom, x, py, Graphics.LEFT | Graphics.TOP);

        g.setColor(0);
        for (int i = 0; i < tip.length; i++) {
            // Lines start TIP_Y_OFFSET below the box top whatever the top image's height, and are
            // indented by the same x offset the constructor subtracted from the wrap width.
            TDraw.drawString(g, tip[i], x + TIP_X_OFFSET + 12, y + TIP_Y_OFFSET + i * h, Graphics.LEFT | Graphics.TOP);
        }
        // The return-key hint is anchored by its bottom-right corner, inset from the box corner by
        // the Constant offsets.
        TDraw.drawString(g, "数字键０返回", x + w - TIP_SOFTKEY_RIGHT_OFFSET, y + height - TIP_SOFTKEY_BOTTOM_OFFSET, Graphics.BOTTOM | Graphics.RIGHT);
    }

    public void disable() {
        disable = true;
    }

    public void enable() {
        called = false;
        disable = false;
    }

    public void paint(Graphics g) {
        if (!ECanvas.tip || disable || !called) {
            return;
        }
        // Runs on every drawn frame, so the root's tipView always names the view whose tip was
        // painted last.
        view.getAncestor().setTipView(view);
        // 50000 ms is 50 seconds after callTip. Once that has passed, called is cleared and the
        // tip stops drawing until callTip runs again.
        if (System.currentTimeMillis() - tipStart < 50000) {
            showTip(g);
        } else {
            called = false;
        }
    }
}
