package ui.utils.swing.wipe;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Animation that slides one component over another.
 */
public class WipeTransition implements Animation
{
	SlideWipePanel wipe = null;
	private TransitionCallback callback = null;
	boolean forward = true;
	int duration = 700;
	private boolean expanding;
	private boolean contracting;

	/**
	 * Sets whether the animation runs forward.
	 */
	@Override
	public void setDirection(boolean incoming)
	{
		this.forward = incoming;
	}

	/**
	 * Set the animation direction to expand
	 */
	public void setExpanding(boolean expanding)
	{
		this.expanding = expanding;
		if (this.expanding)
		{
			contracting = false;
		}
	}

	/**
	 * Set the animation direction to contract
	 */
	public void setContracting(boolean contracting)
	{
		this.contracting = contracting;
		if (this.contracting)
		{
			// Expanding and contracting exclude each other; setting one clears the other, but
			// clearing one leaves the other as it was.
			expanding = false;
		}
	}

	/**
	 * Keeps the wipe duration at 700 msec; the argument is ignored.
	 */
	@Override
	public void setDuration(int duration)
	{
		this.duration = 700;
	}

	/**
	 * Creates the slide wipe panel that animates between the two components.
	 * 
	 * @param from
	 * @param to
	 * @param callbackArg
	 * @return The wipe panel.
	 */
	@Override
	public Component begin(Component from, Component to, TransitionCallback callbackArg)
	{
		this.callback = callbackArg;
		// Going backwards swaps the roles, so the panel shows "to" first and slides in "from".
		wipe = new SlideWipePanel(this, forward ? from : to, forward ? to : from);
		// Snapshots are taken and the animation starts at the panel's first paint, not here.
		wipe.pending = true;

		// Handle case when the animation is set to expand,
		// or to contract.
		if (expanding)
		{
			wipe.startAngle = 0f;
			wipe.endAngle = 180f;
		}
		else
		{
			if (contracting)
			{
				wipe.startAngle = 180f;
				wipe.endAngle = 0f;
			}
			else
			{
				// In the slide panel the angle range 0..180 maps to the share of the width that is
				// revealed.
				wipe.startAngle = forward ? 0 : 180;
				wipe.endAngle = forward ? 180 : 0;
			}
		}
		wipe.setDuration(duration);
		return wipe;
	}

	/**
	 * Get the Component responsible for executing the animation. (if any)
	 * 
	 * @return The Component responsible for executing the animation (possibly
	 *         null).
	 */
	public Component getWipeComponent()
	{
		return wipe;
	}

	/**
	 * Called when the wipe operation is finished.
	 */
	void onWipeFinished()
		{
			// Notify the callback on the event dispatch thread.
			Runnable runner = new Runnable()
				{
					public void run()
					{
						// Runs on the event thread; the callback is cleared after use, so a second
						// finish would fail on null.
						wipe = null;
						callback.onTransitionFinished();
						callback = null;
					}
				};
			SwingUtilities.invokeLater(runner);
		}
}
