/*
 * Moves keyboard focus to the first component of the tab pane's selected tab each time a change
 * event arrives.
 */
package ui.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabbedPane;

class TabbedPaneFocusListener implements ChangeListener
{
	final TabbedPane tabbedPane;
	final DesignAnalysisDialog dialog;


	TabbedPaneFocusListener(DesignAnalysisDialog d, TabbedPane tp)
	{
		dialog = d;
		tabbedPane = tp;
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		SwingUtils.focusFirstComponent(tabbedPane.getSelectedComponent());
	}
}
