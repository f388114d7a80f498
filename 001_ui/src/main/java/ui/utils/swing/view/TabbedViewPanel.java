package ui.utils.swing.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;

import ui.data.prefs.ViewState;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ContentView;
import ui.views.ViewType;
import ui.views.workspace.DialogOwner;

/**
 * A view of the design window whose content is a set of tabs. Subclasses add their pages to the
 * tabbed pane (and keep them in the list of tabs), and hear when the view they belong to changes
 * or its state does.
 */
public abstract class TabbedViewPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The tabbed pane of the pages; subclasses put it in the panel. */
	protected final ViewTabs tabbedPane = new ViewTabs();

	/** The pages, in the order they were added. */
	protected final List<Component> tabs = new ArrayList<Component>();

	/** The kind of view this is. */
	protected final ViewType viewType;

	/** The window that shows the view. */
	protected final DialogOwner owner;

	/** The view of the design the panel works on: the window's current one until another is set. */
	protected ContentView view;

	public TabbedViewPanel(ViewType viewType, DialogOwner owner) {
		super(new BorderLayout());
		this.viewType = viewType;
		this.owner = owner;
		this.view = owner != null ? owner.getCurrentView() : null;
	}

	public ViewType getViewType() {
		return viewType;
	}

	/** The view of the design now shown in the window. */
	public void setActiveView(ContentView newActiveView) {
		this.view = newActiveView;
	}

	public ContentView getActiveView() {
		return view;
	}

	/** Removes the pages. */
	public void cleanup() {
		tabbedPane.removeAll();
		tabs.clear();
	}

	/** Whether the content is drawn to an image first. */
	protected boolean isBuffered() {
		return true;
	}

	/** Whether the user can close the view. */
	public boolean isCloseable() {
		return false;
	}

	/** The state of the view (shown, hidden, floating, ...) changed; nothing here. */
	protected void onViewStateChanged(ViewState newViewState) {
	}

	/** The title of the view. */
	protected abstract String getTitle();

	/** The tabbed pane of a tabbed view: pages are added with their title and icon. */
	public static class ViewTabs extends TabbedPane {

		private static final long serialVersionUID = 1L;

		public ViewTabs() {
			super(null);
		}

		/** Adds a page as the last tab; the icon may be null. */
		public void addTab(Component component, String title, Icon icon) {
			insertTab(title, icon, component, null, getTabCount());
		}
	}
}
