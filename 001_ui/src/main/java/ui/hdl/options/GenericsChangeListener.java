/*
 * Forwards a finished generics edit to the panel by setting its modified flag and then calling the
 * panel's listener with a null event. valueChanging is ignored. The panel's listener must be set
 * first.
 */
package ui.hdl.options;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

// marks the options panel modified when the generics editor changes
// ----------------------------------------------------------------------
class GenericsChangeListener implements ChangeListener2
{
	final HdlOptionsPanel panel;
	
	GenericsChangeListener(HdlOptionsPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void valueChanging(ChangeEvent2 et)
	{
	}
	
	@Override
	public void valueChanged(ChangeEvent2 et)
	{
		panel.modified = true;
		panel.listener.valueChanged(null);
	}
}
