/*
 * Toolbar action for the buffer table that sets the name, command key and tooltip for scrolling to
 * selected objects, and takes its long description from the shared resource for the auto-scroll
 * toolbar item.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resources.ResourceHelper;
import ui.utils.swing.toolbar.Toolbar;

class AutoScrollAction extends AbstractAction
{
	final BufferTablePanel owner;
	
	public AutoScrollAction(BufferTablePanel panel)
	{
		this.owner = panel;

		putValue(NAME, "Scroll to selected objects");
		putValue(ACTION_COMMAND_KEY, "autoscroll_to_selection");
		putValue(SHORT_DESCRIPTION, "Scroll to selected objects");
		putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Toolbar.AUTO_SCROLL));
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
	}
}
