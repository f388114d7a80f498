package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;

/// <summary>
/// Opens the parameter dialog automatically, but only if the watched
/// object has not reached its total within half a second.
/// </summary>
class DelayedDialogOpener implements ActionListener, ChangeListener
{
	DelayedDialogOpener(TestTracker tracker, Design watched)
	{
		super();

		this.tracker	= tracker;
		this.watched	= watched;
	}

	//
	//-----------------------------------------------------------------------------
	// Interface Implementations:  ChangeListener
	//-----------------------------------------------------------------------------
	//

	public void stateChanged(ChangeEvent e)
	{
		Design sp = (Design) e.getSource();
		// Reaching the total before the timer fires stops the timer and unregisters this listener,
		// so the dialog never opens.
		if (sp.getCurrent() == sp.getTotal())
		{
			// Stop listening for further changes.
			if ((delayTimer != null) && delayTimer.isRunning())
			{
				delayTimer.stop();
			}
			sp.removeChangeListener(this);
		}
		else
		{
			// The timer is created only once, so the half second counts from the first incomplete
			// change. Later changes do not restart it.
			if (delayTimer == null)
			{
				// Start the timer.
				delayTimer = new Timer(500, this);
				delayTimer.setRepeats(false);
				delayTimer.start();
			}
		}
	}


	//
	//-----------------------------------------------------------------------------
	// Interface Implementations:  ActionListener
	//-----------------------------------------------------------------------------
	//

	public void actionPerformed(ActionEvent e)
	{
		// Unregistering first means later changes cannot trigger anything, so the dialog opens
		// only once.
		watched.removeChangeListener(this);
		ParamTableModelImpl ptm;
		ptm = new ParamTableModelImpl(tracker, watched);
		ptm.pack();
		ptm.setLocationRelativeTo(null);
		ptm.setVisible(true);
		ptm.toFront();
		SwingUtils.activateWindow(ptm, true, false);
	}


	//
	//-----------------------------------------------------------------------------
	// Data Members
	//-----------------------------------------------------------------------------
	//
	
	/// <summary>
	/// Pointer to test tracker.
	/// </summary>
	final TestTracker tracker;

	/// <summary>
	/// The watched object.
	/// </summary>
	private Design watched;

	/// <summary>
	/// Timer waiting for a delay.
	/// </summary>
	private Timer delayTimer = null;
}
