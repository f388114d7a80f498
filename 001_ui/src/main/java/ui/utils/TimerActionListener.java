package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * {@link ActionListener} that handles the firing of
 * {@link AnimationTimer#timerActionPerformed()} and additional flow control
 */
class TimerActionListener implements ActionListener
{
	final AnimationTimer owner;

	TimerActionListener(AnimationTimer owner)
	{
		this.owner = owner;
	}

	@Override
	public
	void actionPerformed(ActionEvent e)
	{
		// A cancelled timer stops repeating and skips its action on every later firing.
		if (owner.m_isCancel) {
			owner.setRepeats(false);
			return;
		}

		long timerStart = Clock.now();

		owner.timerActionPerformed();

		long timerEnd = Clock.now();

		// Increase the throttle delay if commands take too long
		if (owner.isRepeats() &&
				((timerEnd - timerStart) > (owner.getDelay() / 5)))
		{
			owner.setDelay(owner.getDelay() + 1000);
			AppEnvironment.log("WARNING: HTimer (" + owner.m_name + ") "
					+ "is taking " + (timerEnd - timerStart) + "ms to process. "
					+ "Increasing delay to " + owner.getDelay() + " ms.");
		}

		// Count down a limited number of repeats
		if (0 <= owner.m_numRepeats) {
			owner.m_numRepeats--;

			if (0 >= owner.m_numRepeats) {
				owner.m_numRepeats = -1;
				owner.setRepeats(false);
			}
		}
	}
}
