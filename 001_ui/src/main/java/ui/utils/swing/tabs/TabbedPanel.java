package ui.utils.swing.tabs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

import com.jidesoft.swing.JideTabbedPane;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ContentView;

/**
 * A panel that shows its pages in a tabbed pane filling it. With a close handler the tabs can be
 * closed: a closed tab is removed and the handler told; with cleanupOnCloseAll, closing the last
 * tab also refreshes the panel (onRefresh), which subclasses use to rebuild their pages. The tab
 * at selectInitialTab is selected the first time the panel is shown, when there is such a tab.
 */
public class TabbedPanel extends LayoutPanel {

	private static final long serialVersionUID = 1L;

	/** The view the panel belongs to; may be null. */
	protected final ContentView host;
	private final TabbedPane tabbedPane;
	private final int selectInitialTab;
	private final boolean cleanupOnCloseAll;
	private final CloseHandler closeHandler;
	/**
	 * Set on the first addNotify, so the initial tab is selected only once. When the panel is
	 * later added to a parent again, it keeps the tab the user chose.
	 */
	private boolean shown;

	public TabbedPanel(ContentView host, int selectInitialTab, boolean cleanupOnCloseAll, CloseHandler onClose,
			Resource helpKey) {
		super(new BorderLayout());
		this.host = host;
		this.selectInitialTab = selectInitialTab;
		this.cleanupOnCloseAll = cleanupOnCloseAll;
		this.closeHandler = onClose;
		this.tabbedPane = new TabbedPane(helpKey);
		// Without a close handler the tabs get no close buttons.
		if (onClose != null) {
			tabbedPane.setShowCloseButton(true);
			tabbedPane.setShowCloseButtonOnTab(true);
			tabbedPane.setCloseAction(new AbstractAction() {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					Object source = e.getSource();
					// This closes the tab whose page is the source, and otherwise the selected
					// one.
					closeTab(source instanceof JComponent && tabbedPane.indexOfComponent((JComponent) source) >= 0
							? (JComponent) source
							: (JComponent) tabbedPane.getSelectedComponent());
				}
			});
		}
		add(tabbedPane, BorderLayout.CENTER);
	}

	/** Adds a page as the last tab; tip and icon may be null. */
	public void addTab(JComponent component, String title, String tip, IconSet icon) {
		// Inserting at the index equal to the tab count puts the tab after the last one.
		tabbedPane.insertTab(title, icon != null ? icon.getIcon() : null, component, tip, tabbedPane.getTabCount());
	}

	/** Removes the page's tab and tells the close handler. */
	public void closeTab(JComponent component) {
		if (component == null || tabbedPane.indexOfComponent(component) < 0) {
			return;
		}
		// The page is gone before the handler hears of it.
		tabbedPane.remove(component);
		if (closeHandler != null) {
			closeHandler.tabClosed(component);
		}
		// The panel refreshes only when this close emptied it. removeAllTabs neither tells the
		// handler nor refreshes.
		if (cleanupOnCloseAll && tabbedPane.getTabCount() == 0) {
			onRefresh();
		}
	}

	public void removeAllTabs() {
		tabbedPane.removeAll();
	}

	public void setBoldActiveTab(boolean bold) {
		tabbedPane.setBoldActiveTab(bold);
	}

	public JideTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	public int getTabCount() {
		return tabbedPane.getTabCount();
	}

	public Component getSelectedComponent() {
		return tabbedPane.getSelectedComponent();
	}

	public void setSelectedIndex(int index) {
		tabbedPane.setSelectedIndex(index);
	}

	public ContentView getHost() {
		return host;
	}

	/** Rebuilds what the pages show; runs the subclass's onRefresh. */
	public void refresh() {
		onRefresh();
	}

	/** What refresh does; nothing here. */
	protected void onRefresh() {
	}

	@Override
	public void addNotify() {
		super.addNotify();
		if (!shown) {
			shown = true;
			// An index out of range is ignored: 3 with two tabs selects nothing, and -1 means no
			// initial tab.
			if (selectInitialTab >= 0 && selectInitialTab < tabbedPane.getTabCount()) {
				tabbedPane.setSelectedIndex(selectInitialTab);
			}
		}
	}
}
