package ui.frmwork.tracker;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * How far the loading of the test results is: a current count out of a total. Its listeners hear
 * of every change of the count, on the thread that makes it.
 */
class Design
{
	Design(int total)
	{
		this.total = total;
	}

	int getCurrent()
	{
		return current;
	}

	int getTotal()
	{
		return total;
	}

	/** Sets the count and tells the listeners when it changed. */
	void setCurrent(int count)
	{
		// An unchanged count sends no event, so LoadTask's polling every 100 ms only notifies on
		// real progress.
		if (count == current)
		{
			return;
		}
		current = count;
		ChangeEvent event = new ChangeEvent(this);
		// Listeners are called on a copy, outside the lock, so one can remove itself during its
		// callback, as ParamTableModelImpl does.
		List<ChangeListener> snapshot;
		synchronized (listeners)
		{
			snapshot = new ArrayList<ChangeListener>(listeners);
		}
		for (ChangeListener listener : snapshot)
		{
			// Runs on the caller's thread; listeners that touch Swing must move to the event
			// thread themselves.
			listener.stateChanged(event);
		}
	}

	void addChangeListener(ChangeListener listener)
	{
		synchronized (listeners)
		{
			listeners.add(listener);
		}
	}

	void removeChangeListener(ChangeListener listener)
	{
		synchronized (listeners)
		{
			listeners.remove(listener);
		}
	}

	/// <summary>
	/// The count so far.
	/// </summary>
	private volatile int current = 0;

	/// <summary>
	/// The count when done.
	/// </summary>
	private final int total;

	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
}
