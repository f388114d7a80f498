package ui.views.suggestions;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.data.prefs.DataObject;
import ui.data.common.Folder;

/**
 * The first column of a report whose rows were not fetched with the report: the name of the row,
 * drawn as a link when the row stands for an object of the design (a path, a cell, a window). A
 * click on the link selects the row, which selects its objects in the main view.
 */
class IpColumn extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

	private static final long serialVersionUID = 1L;

	/**
	 * Text color of a link only while its row is not selected; a selected row uses the table's
	 * colors.
	 */
	private static final Color LINK_COLOR = new Color(0, 0, 204);

	final SuggestionTreeTablePanel owner;
	private final JLabel label = new JLabel();
	private final JLabel link = new JLabel();
	private Object value;

	IpColumn(SuggestionTreeTablePanel owner) {
		this.owner = owner;
		// Opaque, so the background that style sets is painted.
		label.setOpaque(true);
		link.setOpaque(true);
		link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	/** Whether the row of the table stands for an object that a click can select. */
	private static boolean isLinked(JTable table, int row) {
		// Only a TreeTable yields row objects; in any other table no row is linked.
		Object rowObject = table instanceof com.jidesoft.grid.TreeTable ? ((com.jidesoft.grid.TreeTable) table).getRowAt(row) : null;
		if (!(rowObject instanceof SuggestionRow)) {
			return false;
		}
		DataObject source = ((SuggestionRow) rowObject).getSourceRow();
		// A row without a source, or whose source is a folder, is not linked.
		return source != null && !(source instanceof Folder);
	}

	private static void style(JLabel l, JTable table, Object value, boolean selected, boolean linked) {
		String text = value == null ? "" : value.toString();
		// Escaped so that &, < and > show as text inside the HTML: "a<b" becomes "a&lt;b".
		l.setText(linked ? "<html><u>" + escape(text) + "</u></html>" : text);
		// No tip at all for an empty cell.
		l.setToolTipText(text.isEmpty() ? null : text);
		l.setFont(table.getFont());
		l.setBackground(selected ? table.getSelectionBackground() : table.getBackground());
		l.setForeground(selected ? table.getSelectionForeground() : (linked ? LINK_COLOR : table.getForeground()));
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		style(label, table, value, isSelected, isLinked(table, row));
		return label;
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, final int row,
			int column) {
		this.value = value;
		boolean linked = isLinked(table, row);
		// The editor always draws as selected, since the click selects the row.
		style(link, table, value, true, linked);
		if (linked) {
			// the row is selected after the click, which hands its objects to the main view
			SwingUtilities.invokeLater(() -> {
				// The rows can change before this runs, so the row is checked against the count.
				if (row < table.getRowCount()) {
					table.setRowSelectionInterval(row, row);
					owner.onRowsSelected();
				}
				// Ends the edit even when the row is gone, so no editor stays open.
				stopCellEditing();
			});
		} else {
			// Not a link: the edit the click started ends at once.
			SwingUtilities.invokeLater(this::cancelCellEditing);
		}
		return link;
	}

	@Override
	public Object getCellEditorValue() {
		return value;
	}

	/** A single click on the name starts the "edit", which follows the link. */
	@Override
	public boolean isCellEditable(EventObject event) {
		// Only a single left click; keys and other events never start this edit.
		return event instanceof MouseEvent && ((MouseEvent) event).getClickCount() == 1
				&& SwingUtilities.isLeftMouseButton((MouseEvent) event);
	}

	@Override
	public boolean shouldSelectCell(EventObject event) {
		return true;
	}
}
