/*
 * MIDlet entry point: construction publishes the instance through the static me field, and
 * startApp builds one ECanvas on its first call and makes it the current display.
 */
package braridor.soccerdynasty;

import braridor.soccerdynasty.match.Match;
import braridor.soccerdynasty.ui2.ECanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class EMidlet extends MIDlet {
	public Match match;
	public ECanvas canvas;
	public static EMidlet me;
	public Game game;
	public EMidlet() {
		me = this;
	}
	
	 public void startApp() {
		// Created only once, so each later startApp shows the same canvas object again.
		if (canvas == null) {
			canvas = new ECanvas(); 
		}
		Display.getDisplay(this).setCurrent(canvas);
		
    }
    
    public void pauseApp() {
    }
    
    public void destroyApp(boolean unconditional) {
    	notifyDestroyed();
    	Thread.yield();
    	
    	System.gc();
    }
}
