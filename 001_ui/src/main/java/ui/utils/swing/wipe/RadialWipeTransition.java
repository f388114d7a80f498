package ui.utils.swing.wipe;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Animation that uncovers the new component with a sweep around the centre, like a clock hand.
 */
public class RadialWipeTransition implements Animation
{
	RadialWipePanel wipe = null;
	private TransitionCallback callback = null;
	boolean forward = true;
	/**
	 * Two seconds unless setDuration is called before begin.
	 */
	int duration = 2000;

	@Override
	public void setDirection(boolean incoming)
	{
		this.forward = incoming;
	}

	@Override
	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	/**
	 * Creates the radial wipe panel; going backwards the roles swap and the sweep turns the other
	 * way. The snapshots are taken and the sweep starts at the panel's first paint.
	 */
	@Override
	public Component begin(Component from, Component to, TransitionCallback callbackArg)
	{
		this.callback = callbackArg;
		// Going backwards, the panel wipes from the new component back to the old one.
		wipe = new RadialWipePanel(this, forward ? from : to, forward ? to : from);
		wipe.pending = true;
		// Forwards the sweep runs from 0 to 360 degrees, backwards from 360 to 0.
		wipe.startAngle = forward ? 0 : 360;
		wipe.endAngle = forward ? 360 : 0;
		wipe.setDuration(duration);
		return wipe;
	}

	public Component getWipeComponent()
	{
		return wipe;
	}

	/**
	 * Called when the sweep has finished: the callback is told on the event thread.
	 */
	void onWipeFinished()
	{
		// This may be reached off the event thread, but the callback is promised on it.
		SwingUtilities.invokeLater(() -> {
			wipe = null;
			if (callback != null)
			{
				callback.onTransitionFinished();
				// Cleared so that the callback is told at most once.
				callback = null;
			}
		});
	}
}
