package ui.utils.swing.button;

import javax.swing.Action;

import ui.frmwork.resources.Resource;

/**
 * A CompactButton that displays its text horizontally instead of vertically.
 */
public class HorizontalCompactButton extends CompactButton
{
	public HorizontalCompactButton(final Action action, final Resource resource)
	{
		super(action, resource);
	}

	/**
	 * Replaces the base class's vertical default; the superclass constructor calls this during
	 * construction.
	 */
	@Override
	protected void setDefaultOrientation()
	{
		// Text should be displayed horizontally
		this.setOrientation(0);
	}
}
