/*
 * Single key-event callback, implemented here by GMenu and ListModel.
 */
package braridor.soccerdynasty.ui2;

public interface KeyListener
{
	public void actionPerformed(KeyEvent e);
}
