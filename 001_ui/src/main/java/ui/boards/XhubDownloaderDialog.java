/*
 * Lists the items of each store that RepositoryManager returns and showsStore accepts, with one
 * tab and one StoreTable per store. The tables list holds the StoreTables in the same order as the
 * tabs, so the selected tab index is also the index into tables. Install runs the install or
 * update check for each selected row of the current tab, then refreshes that table and shows the
 * counts in the status label.
 */
package ui.boards;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.frmwork.xhub.Item;
import ui.frmwork.xhub.ItemCriteria;
import ui.frmwork.xhub.ItemTarget;
import ui.data.common.collections.ItemIterator;
import ui.frmwork.xhub.ParentApp;
import ui.frmwork.xhub.RepositoryManager;
import ui.project.Project2;

/**
 * Downloads the items of the stores: one tab per store, its items with their version and whether
 * they are installed; Install (or update) brings the chosen items to the revision the store lists.
 */
public class XhubDownloaderDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	protected final Project2 project;
	/**
	 * Filled only in createMainPanel, in tab order; installChosen depends on that order.
	 */
	private final List<StoreTable> tables = new ArrayList<StoreTable>();
	private final JLabel statusLabel = new JLabel(" ");

	public XhubDownloaderDialog(Component owner, Project2 project) {
		this(owner, project, "Downloads");
	}

	protected XhubDownloaderDialog(Component owner, Project2 project, String title) {
		super(owner, title, true, DialogOption.CLOSE_OPTION);
		this.project = project;
		initDialog();
	}

	/** Whether the dialog lists the store; every store by default. */
	protected boolean showsStore(ParentApp store) {
		return true;
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 6));
		JTabbedPane tabs = new JTabbedPane();
		// A store that showsStore rejects gets neither a tab nor a table, which keeps tab and
		// table indexes aligned.
		for (ParentApp store : RepositoryManager.getRepositories()) {
			if (!showsStore(store)) {
				continue;
			}
			StoreTable table = new StoreTable(store);
			tables.add(table);
			JScrollPane scroller = new JScrollPane(table.table);
			scroller.setPreferredSize(new java.awt.Dimension(560, 300));
			tabs.addTab(store.toString(), scroller);
		}
		if (tables.isEmpty()) {
			panel.add(new JLabel("No store can be reached."), BorderLayout.CENTER);
		} else {
			panel.add(tabs, BorderLayout.CENTER);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 0));
		JButton install = new JButton("Install");
		// With no table the tab pane is never added and its selected index is -1, which
		// installChosen ignores.
		install.addActionListener(e -> installChosen(tabs.getSelectedIndex()));
		buttons.add(install);
		buttons.add(statusLabel);
		panel.add(buttons, BorderLayout.SOUTH);
		return panel;
	}

	/** Installs (or updates) the items chosen in the store of the tab. */
	private void installChosen(int tab) {
		if (tab < 0 || tab >= tables.size()) {
			return;
		}
		StoreTable table = tables.get(tab);
		int done = 0;
		int failed = 0;
		// These are view indexes; because the table sorts its rows, each one is converted to its
		// model index before reading items, or a sorted table would act on the wrong item.
		for (int row : table.table.getSelectedRows()) {
			Item item = table.items.get(table.table.convertRowIndexToModel(row));
			// Installed items get the update check and others the install check. A passing item
			// adds to done; a failing item counts as failed only when it is not installed or needs
			// a refresh, so an installed, current item that fails counts in neither.
			ItemCriteria criteria = new ItemCriteria(item.isInstalled() ? ItemCriteria.UPDATE : ItemCriteria.INSTALL);
			boolean ok = item.isInstalled() ? RepositoryManager.isUpdatable(item, criteria, new ItemTarget())
					: RepositoryManager.isInstallable(item, criteria, new ItemTarget());
			if (ok) {
				done++;
			} else if (!item.isInstalled() || item.NeedsRefresh()) {
				failed++;
			}
		}
		// Makes the table read every row again, so the Status column reflects each item's state
		// after the checks.
		table.model.fireTableDataChanged();
		statusLabel.setText(done + " installed" + (failed > 0 ? ", " + failed + " failed" : ""));
	}

	/** The items of a store. */
	private static final class StoreTable {
		/**
		 * Read once from the store's item list when the table is built; the model reads this list
		 * on every call.
		 */
		final List<Item> items = new ArrayList<Item>();
		final AbstractTableModel model;
		final JTable table;

		StoreTable(ParentApp store) {
			ItemIterator<Item> it = store.getItemList().itemIterator();
			while (it.hasNext()) {
				items.add(it.next());
			}
			model = new AbstractTableModel() {
				private static final long serialVersionUID = 1L;
				private final String[] columns = { "Name", "Version", "Status" };

				@Override
				public int getRowCount() {
					return items.size();
				}

				@Override
				public int getColumnCount() {
					return columns.length;
				}

				@Override
				public String getColumnName(int column) {
					return columns[column];
				}

				@Override
				public Object getValueAt(int row, int column) {
					Item item = items.get(row);
					switch (column) {
						case 0:
							return item.getDisplayName();
						case 1:
							return item.getVersion();
						default:
							// Not installed is tested before needs refresh, so only an installed
							// item that needs a refresh shows "Update available".
							return !item.isInstalled() ? "Not installed" : item.NeedsRefresh() ? "Update available" : "Installed";
					}
				}
			};
			table = new JTable(model);
			table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			table.setAutoCreateRowSorter(true);
		}
	}
}
