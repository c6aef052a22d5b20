package braridor.soccerdynasty.ui2;

/**
 * The value a Slider shows. E_LEFT and E_RIGHT move it down or up by step, kept within min and max.
 */
public class SliderModel implements KeyListener
{
	private int min, max, step, value;

	public SliderModel(int min, int max, int step, int value)
	{
		this.min = min;
		this.max = max;
		this.step = step;
		this.value = Math.min(Math.max(value, min), max);
	}

	public int getValue()
	{
		return value;
	}

	public int getMin()
	{
		return min;
	}

	public int getMax()
	{
		return max;
	}

	public void actionPerformed(KeyEvent e)
	{
		if (e.getKey() == Constant.E_LEFT)
		{
			value = Math.max(value - step, min);
		}
		else if (e.getKey() == Constant.E_RIGHT)
		{
			value = Math.min(value + step, max);
		}
	}
}
