package ui.param.editor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Activates the newly selected tab, except during a context update or when the index is out of
 * range.
 */
class TabChangeListener implements ChangeListener
{
	final ParamPanel owner;
	TabChangeListener(ParamPanel owner)
	{
		this.owner = owner;
	}
			
	@Override
	public void stateChanged(ChangeEvent e)
	{
		ParamTabbedPane tPane = (ParamTabbedPane) e.getSource();
		int currentTab = tPane.getSelectedIndex();
			
		// Skip while the context is updating or the index is out of range.
		if(owner.context.isUpdating() || currentTab <= -1 || currentTab >= tPane.getTabCount())
			return;
			
		tPane.activateTab(currentTab);
	}
}
