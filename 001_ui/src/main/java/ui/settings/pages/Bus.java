package ui.settings.pages;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

import ui.boards.settings.SettingsContext;
import ui.boards.settings.SettingsPage;
import ui.utils.table.BaseTable;

/**
 * A settings page that shows its settings in a table (the colors of the bundle nets, say): the
 * subclass makes the table in buildContent, puts it in a panel with createTablePanel and lays the
 * header (createHeaderPanel) above it. The model of the table tells the page of an edit through
 * onTableChanged, which marks the page changed.
 */
abstract class Bus extends SettingsPage {

	/** The table of the page; null until buildContent made it. */
	protected BaseTable table;

	protected Bus(SettingsContext context, String title) {
		super(context, title);
	}

	/** The table in a scroll pane, with the page margins. */
	protected JPanel createTablePanel(BaseTable pageTable) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(5, 7, 5, 7));
		panel.add(new JScrollPane(pageTable), BorderLayout.CENTER);
		return panel;
	}

	/** The header above the table: the description of the page. */
	protected JPanel createHeaderPanel() {
		JPanel header = new JPanel(new BorderLayout());
		// No bottom margin. The table panel's 5-pixel top margin spaces the two.
		header.setBorder(BorderFactory.createEmptyBorder(5, 7, 0, 7));
		String description = getDescription();
		// When there is no description, the page name is shown instead.
		header.add(new JLabel(description != null ? description : getPageName()), BorderLayout.WEST);
		return header;
	}

	/** Shows the rows of the table anew from its model. */
	protected void reloadData() {
		// Only AbstractTableModel models are told to redraw. A table with any other model is left
		// as it is.
		if (table != null && table.getModel() instanceof AbstractTableModel) {
			((AbstractTableModel) table.getModel()).fireTableDataChanged();
		}
	}

	/** The stored settings changed (another page, a theme): the table shows them anew. */
	public void refreshFromSettings() {
		reloadData();
	}

	/** A value of the table was edited: the dialog's Apply button is enabled. */
	public void onTableChanged() {
		// Marks the page changed so the dialog enables Apply.
		notifyChanged();
	}
}
