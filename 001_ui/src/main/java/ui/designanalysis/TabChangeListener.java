package ui.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

/**
 * Change listener to resize the window when the tabs are changed
 */
class TabChangeListener implements ChangeListener
{
	final TabbedPane tabbedPane;
	final TimingPathsChooser owner;

	TabChangeListener(TimingPathsChooser owner, TabbedPane tabbedPane)
	{
		this.owner = owner;
		this.tabbedPane = tabbedPane;
	}

	/**
	 * Runs on every tab switch, so the window size follows the selected tab each time.
	 */
	@Override
	public void stateChanged(ChangeEvent e)
	{
		// resize the dialog around the selected tab
		SwingUtils.packWindowOf(tabbedPane.getSelectedComponent());
	}
}
