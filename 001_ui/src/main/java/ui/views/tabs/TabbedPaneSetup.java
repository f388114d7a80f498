/*
 * Sets up each tabbed pane in the workspace. It installs tab buttons as the pane's trailing
 * component, along with change and container listeners that keep them current. It applies the
 * workspace's tab settings and enables the default help key.
 */
package ui.views.tabs;

import com.jidesoft.document.DocumentPane;
import com.jidesoft.swing.JideTabbedPane;

import ui.utils.AppEnvironment;
import ui.utils.help.QuickHelp;
import ui.views.TrailingComponent;

class TabbedPaneSetup implements DocumentPane.TabbedPaneCustomizer {
	final ViewPaneHost workspace;
	
	TabbedPaneSetup(ViewPaneHost owner) {
		workspace=owner;
	}
	
	public void customize(JideTabbedPane tabbedPane) {
		// The same buttons instance is shared by the pane and both listeners.
		final TabButtons tabButtons=workspace.createTabButtons();
		tabbedPane.setTabTrailingComponent(tabButtons);
		tabbedPane.addChangeListener(new TabChangeListener(this, tabButtons, tabbedPane));
		tabbedPane.addContainerListener(new TabContainerListener(this, tabButtons, tabbedPane));
		workspace.configureTabs(tabbedPane);
		QuickHelp.getInstance().enableDefaultHelpKey(tabbedPane);
	}

	final void setTrailingVisible(TabButtons tabButtons, JideTabbedPane tabbedPane) {
		TrailingComponent trailingComponent=tabButtons.getTrailing();
		if(trailingComponent!=null)
			trailingComponent.setVisible(!AppEnvironment.isAnalyzerMode() && tabbedPane.getTabCount()==1);
	}
}
