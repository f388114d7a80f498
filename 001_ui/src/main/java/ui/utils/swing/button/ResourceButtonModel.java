/*
 * A model for ResourceJideButton that reports disabled while a background task is active unless
 * the owner's stateAllowed is false, and keeps rollover off while its base state is disabled.
 */
package ui.utils.swing.button;

import javax.swing.DefaultButtonModel;

import ui.utils.AppEnvironment;

class ResourceButtonModel extends DefaultButtonModel
{
	final ResourceJideButton owner;

	ResourceButtonModel(ResourceJideButton owner)
	{
		this.owner = owner;
		super();
	}

	@Override
	public boolean isEnabled()
	{
		boolean result = (!owner.stateAllowed || !AppEnvironment.isBackgroundTaskActive()) && super.isEnabled();

		return result;
	}

	@Override
	public void setRollover(boolean b)
	{
		if( isRollover() == b )
			return;
		// Checks the base state, not the overridden isEnabled, so rollover still tracks while a
		// background task disables the button.
		if (!super.isEnabled())
		{
			return;
		}
		if (b)
		{
			stateMask |= ROLLOVER;
		} else
		{
			stateMask &= ~ROLLOVER;
		}
		fireStateChanged();
	}

}
