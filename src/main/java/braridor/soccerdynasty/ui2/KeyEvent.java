/*
 * Carries one key code and its source view, plus a consumed flag that handlers can set, and clear
 * again, to mark the event as handled.
 */
package braridor.soccerdynasty.ui2;

public class KeyEvent
{
	private int key = 0;

	private View source = null;

	private boolean consumed = false;

	public KeyEvent(int key, View source)
	{
		this.key = key;
		this.source = source;
	}

	public int getKey()
	{
		return this.key;
	}

	public void setSource(View source)
	{
		this.source = source;
	}

	public View getSource()
	{
		return this.source;
	}

	public void consume()
	{
		this.consumed = true;
	}

	public void unConsume()
	{
		consumed = false;
	}

	public boolean hasConsumed()
	{
		return this.consumed;
	}
}
