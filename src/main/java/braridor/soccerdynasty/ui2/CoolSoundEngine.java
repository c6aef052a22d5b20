/*
 * Plays a small set of bundled sounds on a single background worker thread. The engine is a lazily
 * created singleton. `init()` builds one prefetched Player per sound id. `play()` starts the
 * worker. `requestSound()` hands the worker one pending id through a shared slot and a `notify` on
 * the engine's monitor. The worker wakes, starts that sound through `splay()` and empties the
 * slot. `quit()` closes every player and wakes the worker so its loop ends.
 */
package braridor.soccerdynasty.ui2;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class CoolSoundEngine implements Constant
{
	/**
	 * Created on first `instance()` call; there is no locking around that check.
	 */
	private static CoolSoundEngine me = null;

	/**
	 * The ids index the parallel tables below, and SOUND_NUM is their length.
	 */
	public static final int SOUND_NULL = -1;
	public static final int S_BG = 0;
	public static final int S_WHISTLE18 = 1;
	public static final int S_WHISTLE28 = 2;
	public static final int SOUND_NUM = 3;

	/**
	 * Filled by `init()`; slots are null before `init()`, after `quit()`, or when player creation
	 * failed.
	 */
	private Player soundTable[] = new Player[SOUND_NUM];
	/**
	 * Set to -1 by `sstop()`, so the next `splay()` of any id stops all players first.
	 */
	private int soundCurrIndex = 0;
	/**
	 * One-slot mailbox from `requestSound()` to the worker thread; SOUND_NULL means empty.
	 */
	int requestedSoundForFrame = SOUND_NULL;

	/**
	 * Passed to `setLoopCount`: -1 loops the background music indefinitely, and each whistle plays
	 * once.
	 */
	private static final int[] soundTimes =
	{ -1, 1, 1,
	};

	/**
	 * `init()` reads only the second column, as the MIME subtype after "audio/".
	 */
	private static final String[][] soundFormat =
	{
	{"mid","midi"},{"wav","x-wav"},{"wav","x-wav"},
	};

	private static final String[] soundFiles =
	{
		
		"paper_passport.mid","whistle18.wav","whistle28.wav",	
	};

	private static final int[] soundVolumes =
	{ 100,100, 100, 
	};

	int lastSound = SOUND_NULL;

	public boolean quit = false;

	private boolean soundEnabled = true;

	/**
	 * Accepted only if sound is on and nothing is pending, so the first request wins until the
	 * worker clears the slot. For example, a whistle requested while S_BG is still pending is
	 * dropped, and lastSound stays S_BG.
	 */
	public void requestSound(int soundId)
	{
		if (soundEnabled && requestedSoundForFrame == SOUND_NULL)
		{
			requestedSoundForFrame = soundId;
			this.lastSound = soundId;
			synchronized (this)
			{
				this.notify();
			}
		}
	}

	/**
	 * Restarts playback only if the last accepted request was the background music; after a
	 * whistle it does nothing.
	 */
	public void resume()
	{
		if (lastSound == S_BG)
		{
			this.requestSound(lastSound);
		}
	}

	/**
	 * Runs on the worker thread. A different id stops every player first, while the same id is
	 * simply rewound to 0 and restarted. A failed rewind is printed, and `start()` is still
	 * attempted.
	 */
	final void splay(int soundId)
	{
		try
		{
			if (this.soundEnabled)
			{
				if (soundId != this.soundCurrIndex)
				{
					sstop();
				}
				try
				{
					soundTable[soundId].setMediaTime(0);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				soundTable[soundId].start();
				soundCurrIndex = soundId;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void sstop()
	{
		soundCurrIndex = -1;
		int i;
		for (i = 0; i < SOUND_NUM; ++i)
		{
			try
			{
				if (soundTable[i] != null)
				{
					soundTable[i].stop();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private CoolSoundEngine()
	{
	}

	public static CoolSoundEngine instance()
	{
		if (me == null)
		{
			me = new CoolSoundEngine();
		}
		return me;
	}

	/**
	 * Each resource is opened from the classpath root. An exception on one sound is printed, and
	 * the loop goes on to the next sound.
	 */
	public void init()
	{
		for (int i = 0; i < SOUND_NUM; i++)
		{
			try
			{
				InputStream is = this.getClass().getResourceAsStream("/" + soundFiles[i]);
				soundTable[i] = Manager.createPlayer(is, "audio/" + soundFormat[i][1]);
				soundTable[i].prefetch();
				VolumeControl vc = (VolumeControl) soundTable[i].getControl(
						"VolumeControl");
				soundTable[i].setLoopCount(soundTimes[i]);
				vc.setLevel(soundVolumes[i]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Setting quit and notifying lets the waiting worker leave both of its loops.
	 */
	public void quit()
	{
		try
		{
			for (int i = 0; i < SOUND_NUM; i++)
			{
				if (soundTable[i] != null)
				{
					soundTable[i].close();
				}
				soundTable[i] = null;
			}
			quit = true;
			synchronized (this)
			{
				this.notify();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each call starts another worker thread, and all of them wait on the same monitor.
	 */
	public void play()
	{
		new Thread() 
		{
			public void run()
			{
				while (quit != true)
				{
					try
					{
						// Checked under the lock, so a request made meanwhile is not missed.
						synchronized (CoolSoundEngine.this)
						{
							while (requestedSoundForFrame == SOUND_NULL && !quit)
								CoolSoundEngine.this.wait();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					if (requestedSoundForFrame != SOUND_NULL)
						splay(requestedSoundForFrame);
					// Clearing the slot after playing lets the next `requestSound()` be accepted.
					requestedSoundForFrame = SOUND_NULL;
				}
			}
		}.start();
	}

	/**
	 * Disabling stops all players and makes `requestSound()` ignore requests; enabling does not
	 * restart anything by itself.
	 */
	public void setSoundEnabled(boolean enabled)
	{
		this.soundEnabled = enabled;
		if (!this.soundEnabled)
		{
			sstop();
		}
	}

	public boolean isSoundEnabled()
	{
		return soundEnabled;
	}
}
