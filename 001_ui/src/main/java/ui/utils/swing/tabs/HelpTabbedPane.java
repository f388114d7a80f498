package ui.utils.swing.tabs;

import java.awt.Component;

import ui.frmwork.resources.Resource;

/**
 * A tabbed pane whose tabs each have a help resource: the tab's tooltip and name come from it.
 */
public class HelpTabbedPane extends TabbedPane {

	public HelpTabbedPane(int tabPlacement, Resource resource) {
		super(tabPlacement, resource);
	}

	/**
	 * Adds a tab whose tooltip and help topic are those of the given resource.
	 */
	public void addHelpTab(String title, Component component, Resource tabResource) {
		// Adds the tab exactly as addTabWithHelp does.
		addTabWithHelp(title, component, tabResource);
	}
}
