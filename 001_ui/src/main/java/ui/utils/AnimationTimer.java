package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Swing timer that can be disabled globally and lengthens its delay when its action is slow
 */
public
class AnimationTimer extends Timer
{
	/**
	 * Shared by every instance; true suppresses all action firing.
	 */
	private static boolean ms_isDisableAllTimers = false;
	/**
	 * Count of timer actions running across all instances; never taken below zero.
	 */
	private static int ms_timerActionRunningCounter = 0;

	boolean m_isCancel;

	private
	boolean m_isBusy;

	String m_name;

	/**
	 * -1 means unlimited; a positive count is decremented per firing by TimerActionListener.
	 */
	int m_numRepeats = -1;

	/**
	 * Creates a timer
	 */
	public
	AnimationTimer()
	{
		// Zero delay and no listener, so no TimerActionListener is installed.
		this(0, null);
	}

	/**
	 * Creates a timer with the specified initial delay, listener, start flag,
	 * repeat flag, and name. Can be used as a one-time timer too.
	 *
	 * If <code>listener</code> is not <code>null</code>, it's registered as an
	 * action event listener on the timer.
	 *
	 * @param delay milliseconds for the initial and between-event delay
	 * @param listener an initial listener; can be <code>null</code>
	 * @param start whether to call start() on the timer
	 * @param repeats whether the timer repeats
	 * @param name name shown by toString()
	 *
	 * @see #addActionListener
	 * @see #setInitialDelay
	 * @see #setRepeats
	 */
	public
	AnimationTimer(
			int delay,
			ActionListener listener,
			boolean start,
			boolean repeats,
			String name)
	{
		// This form adds no TimerActionListener, so cancel(), timerActionPerformed, delay growth
		// and repeat counting do not apply.
		super(delay, listener);

		this.setRepeats(repeats);
		m_name = name;

		if (start)
			start();
	}

	/**
	 * Creates a timer with the specified initial delay, listener, start flag,
	 * and name.  Can be used as a one-time timer too.
	 */
	public
	AnimationTimer(
			int delay,
			ActionListener listener,
			boolean start,
			String name)
	{
		// Same as above: without _init there is no TimerActionListener, and repeats keep the Timer
		// default.
		super(delay, listener);

		m_name = name;

		if (start)
			start();
	}

	public
	AnimationTimer(int delay, boolean start, boolean repeats, String name)
	{
		super(delay, null);

		this.setRepeats(repeats);
		_init(start, name);
	}

	public
	AnimationTimer(int delay, boolean start, int numRepeats, String name)
	{
		super(delay, null);
		// Zero or less makes a one-shot timer; with a positive count, repeats are turned off once
		// the count runs down.
		this.setRepeats(numRepeats > 0);
		m_numRepeats = numRepeats;

		_init(start, name);
	}

	public
	AnimationTimer(int delay, boolean start, String name)
	{
		super(delay, null);

		_init(start, name);
	}

	public
	AnimationTimer(int delay, String name)
	{
		this(delay, false, name);
	}

	public
	void cancel()
	{
		// Takes effect at the next firing, when the listener turns off repeats and skips the
		// action; the timer is not stopped here.
		m_isCancel = true;
	}

	/**
	 * Notifies all listeners that have registered interest for notification
	 * on this event type, unless all timers are disabled or the application
	 * is shutting down.
	 */
	@Override
	protected
	void fireActionPerformed(ActionEvent e)
	{
		// When disabled or shutting down, no listener runs, so repeat counts and delay growth do
		// not advance either.
		if (ms_isDisableAllTimers || AppEnvironment.isShutdown()) {
			return;
		}

		// Counter and busy flag bracket the listener calls so isTimerActionRunning and isBusy can
		// report work in progress.
		ms_timerActionRunningCounter++;
		m_isBusy = true;

		super.fireActionPerformed(e);

		m_isBusy = false;

		// Clamped so the shared counter never goes negative.
		ms_timerActionRunningCounter = Math.max(0, ms_timerActionRunningCounter - 1);
	}

	/**
	 * @return true when a thread is processing actionPerformed
	 */
	public
	boolean isBusy()
	{
		return m_isBusy;
	}

	/**
	 * Subclass hook, called once per firing through TimerActionListener by the constructors that
	 * use _init.
	 */
	public
	void timerActionPerformed()
	{
	}

	@Override
	public
	String toString()
	{
		String ret = super.toString();

		if (StringUtils2.isValid(m_name)) {
			ret = ("'" + m_name + "' - " + ret);
		}

		return ret;
	}

	//------------------------------------------------------------
	// Getters
	//------------------------------------------------------------
	public static
	synchronized boolean isDisableAllTimers()
	{
		return ms_isDisableAllTimers;
	}

	public static
	synchronized boolean isTimerActionRunning()
	{
		return (ms_timerActionRunningCounter > 0);
	}

	//------------------------------------------------------------
	// Setters
	//------------------------------------------------------------
	public static
	synchronized void setDisableAllTimers(boolean isDisableAllTimers)
	{
		ms_isDisableAllTimers = isDisableAllTimers;
	}

	//------------------------------------------------------------
	// Helpers
	//------------------------------------------------------------
	private
	void _init(boolean start, String name)
	{
		// Names longer than five characters without "timer" in any case get " Timer" appended;
		// e.g. "Refresh" becomes "Refresh Timer".
		if (StringUtils2.isValid(name) && (name.length() > 5) && !name.toLowerCase().contains("timer")) {
			name += " Timer";
		}

		m_name = name;
		// Listener is added before start so the first firing already goes through it.
		addActionListener(new TimerActionListener(this));

		if (start) {
			start();
		}
	}
}
