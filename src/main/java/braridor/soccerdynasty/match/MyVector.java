/*
 * Two shared ring buffers pass int[][] arrays from a producer thread to a consumer thread. add2P
 * blocks while its buffer is full and getP blocks while it is empty; after each change, one call
 * wakes a thread waiting on the other. The buffer stores the array reference itself, so both sides
 * share the same array.
 */
package braridor.soccerdynasty.match;

public class MyVector
{

	private static MyVector firstInstance = null;
	private static MyVector secondInstance = null;

	private final static int N = 2;

	/**
	 * 位置环形缓冲区
	 */
	private int points[][][] = new int[N][][];
	private volatile int head = 0;
	private volatile int tail = 0;

	private MyVector()
	{}

	/**
	 * Id 0 gets its own instance, and every other id shares the second instance, so instance(1)
	 * and instance(7) return the same buffer.
	 */
	public static synchronized MyVector instance(int id)
	{
		if (id == 0) {
			if (firstInstance == null) {
				firstInstance = new MyVector();
			}
			return firstInstance;
		} else {
			if (secondInstance == null) {
				secondInstance = new MyVector();
			}
			return secondInstance;
		}
	}

	public void add2P(int[][] ps)
	{
		synchronized (this) {
			// One slot is always left free, so with N = 2 the buffer holds at most one array. A
			// second add2P waits until getP removes the first.
			while ((head + 1) % N == tail) {
				try {
					this.wait();
					System.out.println("waiting when add2P()");
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			System.out.println("resume frome waiting for add2P");
			points[head] = ps;
			head++;
			if (head == N)
				head = 0;
			this.notify();
		}
	}

	public int[][] getP()
	{
		synchronized (this) {
			int[][] pos;
			// head == tail means the buffer is empty, so the consumer waits for add2P to store an
			// array.
			while (head == tail) {
				try {
					this.wait();
					System.out.println("waiting when getP()");
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			pos = points[tail];
			tail++;
			if (tail == N)
				tail = 0;
			this.notify();
			return pos;

		}

	}
}
