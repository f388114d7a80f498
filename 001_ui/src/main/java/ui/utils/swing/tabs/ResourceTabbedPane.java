package ui.utils.swing.tabs;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.resources.Resource;

/**
 * A tabbed pane that carries the resource it is known by in scripts and help, and the resource
 * of each tab, found by the tab's title.
 */
public class ResourceTabbedPane extends JideTabbedPane implements ResourceHolder {

	private final Resource resource;
	/**
	 * Keyed by title, so a later tab with the same title replaces the earlier one's resource.
	 */
	private final Map<String, Resource> tabResources = new HashMap<>();

	/**
	 * @param tabPlacement where the tabs are (SwingConstants.TOP, ...)
	 * @param tabLayoutPolicy WRAP_TAB_LAYOUT or SCROLL_TAB_LAYOUT
	 * @param boldActiveTab whether the selected tab shows its title in bold
	 * @param resource the resource of the pane, or null
	 */
	public ResourceTabbedPane(int tabPlacement, int tabLayoutPolicy, boolean boldActiveTab, Resource resource) {
		super(tabPlacement, tabLayoutPolicy);
		this.resource = resource;
		setBoldActiveTab(boldActiveTab);
	}

	@Override
	public Resource getResource() {
		return resource;
	}

	/** Adds a tab known by the given resource. */
	public void addTab(String title, Component component, Resource tabResource) {
		addTab(title, component);
		// A null resource leaves any earlier entry for that title in place.
		if (tabResource != null) {
			tabResources.put(title, tabResource);
		}
	}

	/** Adds a tab with an icon (may be null), known by the given resource. */
	public void addTab(String title, javax.swing.Icon icon, Component component, Resource tabResource) {
		addTab(title, icon, component);
		if (tabResource != null) {
			tabResources.put(title, tabResource);
		}
	}

	/** The title of the selected tab; null when no tab is selected. */
	public String getSelectedTitle() {
		int index = getSelectedIndex();
		// An index of -1 means no tab is selected.
		return index < 0 ? null : getTitleAt(index);
	}

	public void addResourceTab(String title, Component component, Resource tabResource) {
		addTab(title, component, tabResource);
	}

	/** Adds a tab whose help (in the tooltip) comes from the resource's description. */
	public void addTabWithHelp(String title, Component component, Resource tabResource) {
		addTab(title, component, tabResource);
		if (tabResource != null) {
			// addTab appends, so the new tab is the last one.
			setToolTipTextAt(getTabCount() - 1, tabResource.getDescription());
		}
	}

	/** Selects the tab known by the resource; false when there is none. */
	public boolean activateTab(Resource tabResource) {
		// HashMap order is unspecified: if one resource is mapped under several titles, which tab
		// gets selected is not fixed. An entry whose tab is gone (index -1) is skipped. A null
		// resource matches nothing.
		for (Map.Entry<String, Resource> entry : tabResources.entrySet()) {
			if (entry.getValue().equals(tabResource)) {
				int index = indexOfTab(entry.getKey());
				if (index >= 0) {
					setSelectedIndex(index);
					return true;
				}
			}
		}
		return false;
	}

	/** The resource of the tab with the given title, or null. */
	public Resource getTabResource(String title) {
		return tabResources.get(title);
	}

	/** Whether every tab shows a close button. */
	public void setTabsCloseable(boolean closeable) {
		// Both are set, so a close button shows on each tab and not only once for the pane.
		setShowCloseButton(closeable);
		setShowCloseButtonOnTab(closeable);
	}
}
