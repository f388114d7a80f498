package ui.utils.swing.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resources.Resource;
import ui.views.ContentView;

/**
 * The tabbed pane of a view's pages (its documents): each page can be closed from its tab, which
 * removes it and tells the tab listener; subclasses hear of changed titles and may decorate each
 * new tab, and document listeners run after each change of the pages or of the active one.
 */
public class TabbedPaneBase extends TabbedPane implements DocumentTabs {

	private static final long serialVersionUID = 1L;

	/** The view that the pages belong to. */
	protected final ContentView host;
	/**
	 * The tab listener may be null; closing a page then only removes it.
	 */
	private final TabListener tabListener;
	/**
	 * The list is copy-on-write, so a listener may add another while the listeners run. The new
	 * one runs from the next change on.
	 */
	private final List<Runnable> documentListeners = new CopyOnWriteArrayList<Runnable>();

	public TabbedPaneBase(ContentView host, TabListener tabListener, Resource resource) {
		super(SwingConstants.TOP, JideTabbedPane.SCROLL_TAB_LAYOUT, true, resource);
		this.host = host;
		this.tabListener = tabListener;
		setShowCloseButton(true);
		setShowCloseButtonOnTab(true);
		setCloseAction(new AbstractAction() {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				// The source is closed when it is one of this pane's pages; otherwise the selected
				// page is closed. With no page selected the null is ignored.
				removeComponent(source instanceof JComponent && indexOfComponent((JComponent) source) >= 0
						? (JComponent) source : getSelectedComponent());
			}
		});
		// Selection changes and added or removed pages both fire, so one addition may run the
		// listeners more than once. The first page added is also selected.
		addChangeListener(e -> fireDocumentsChanged());
		addContainerListener(new ContainerAdapter() {
			@Override
			public void componentAdded(ContainerEvent e) {
				fireDocumentsChanged();
			}

			@Override
			public void componentRemoved(ContainerEvent e) {
				fireDocumentsChanged();
			}
		});
	}

	@Override
	public void addDocumentListener(Runnable listener) {
		documentListeners.add(listener);
	}

	private void fireDocumentsChanged() {
		for (Runnable listener : documentListeners) {
			listener.run();
		}
	}

	@Override
	public int getDocumentCount() {
		return getTabCount();
	}

	@Override
	public JComponent getActiveDocument() {
		return getSelectedComponent();
	}

	@Override
	public String getActiveDocumentTitle() {
		int index = getSelectedIndex();
		// An index of -1 means no page is selected, so there is no title.
		return index < 0 ? null : getTitleAt(index);
	}

	/** Adds a page in a new tab at the end and decorates its tab. */
	public void addPage(JComponent component, String title, Icon icon) {
		addTab(title, icon, component);
		// After addTab the new tab is the last one (index count - 1). Its title is already set, so
		// the tooltip can take it.
		decorateTab(this, getTabCount() - 1, holdsTable(component));
		onTitleChanged();
	}

	/** Removes the page and tells the tab listener that it was closed. */
	public void removeComponent(JComponent component) {
		// A null page, or one not in this pane, is ignored, so closing the same page twice tells
		// the listener only once.
		if (component == null || indexOfComponent(component) < 0) {
			return;
		}
		remove(component);
		onTitleChanged();
		if (tabListener != null) {
			// The listener is told after the removal, so it already sees the pane without the
			// page.
			tabListener.onTabClosed(component);
		}
	}

	@Override
	public JComponent getSelectedComponent() {
		// Pages must be JComponents; any other component fails here with a ClassCastException.
		return (JComponent) super.getSelectedComponent();
	}

	@Override
	public JComponent getComponentAt(int index) {
		return (JComponent) super.getComponentAt(index);
	}

	@Override
	public void setTitleAt(int index, String title) {
		super.setTitleAt(index, title);
		// Only titles set through this method reach onTitleChanged.
		onTitleChanged();
	}

	/** Called after a tab was added or removed, or its title changed. */
	protected void onTitleChanged() {
	}

	/**
	 * Styles the tab at the index of the pane when it is added; {@code isTable} tells whether its
	 * page shows a table. The base makes the tab closable and gives it its title as tooltip.
	 */
	protected void decorateTab(JideTabbedPane pane, int ix, boolean isTable) {
		pane.setTabClosableAt(ix, true);
		pane.setToolTipTextAt(ix, pane.getTitleAt(ix));
	}

	private static boolean holdsTable(JComponent component) {
		if (component instanceof JTable) {
			return true;
		}
		// Only a table directly in the scroll pane's viewport counts; a table nested deeper inside
		// a panel does not.
		return component instanceof JScrollPane && ((JScrollPane) component).getViewport().getView() instanceof JTable;
	}
}
