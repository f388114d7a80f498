package ui.hdl.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// marks the options panel modified when the loop count changes
// ----------------------------------------------------------------------
class LoopCountChangeListener implements ChangeListener
{
	final HdlOptionsPanel panel;
	
	LoopCountChangeListener(HdlOptionsPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void stateChanged(ChangeEvent et)
	{
		// Fires on every spinner step, each one marking the panel modified and notifying.
		panel.modified = true;
		panel.listener.valueChanged(null);
	}
}
