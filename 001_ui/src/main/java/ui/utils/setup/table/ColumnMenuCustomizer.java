package ui.utils.setup.table;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.SortableTable;

/**
 * Adds the sort items of a column to the menu of a table header: sort the clicked column
 * ascending or descending, and take the sort off the table. A table that cannot sort, or a column
 * that may not be sorted, gets no items.
 */
public class ColumnMenuCustomizer implements com.jidesoft.grid.TableHeaderPopupMenuCustomizer {

	/**
	 * Names that identify the items apart from their shown text.
	 */
	private static final String CONTEXT_MENU_SORT_ASCENDING = "ColumnMenu.sortAscending";
	private static final String CONTEXT_MENU_SORT_DESCENDING = "ColumnMenu.sortDescending";
	private static final String CONTEXT_MENU_UNSORT = "ColumnMenu.unsort";

	@Override
	public void customizePopupMenu(JTableHeader header, JPopupMenu popup, int column) {
		JTable table = header.getTable();
		// The column is negative when no column is under the click.
		if (!(table instanceof SortableTable) || column < 0) {
			return;
		}
		final SortableTable sortable = (SortableTable) table;
		// The header gives a view index, but the sort calls below take a model index.
		final int modelColumn = sortable.convertColumnIndexToModel(column);
		ISortableTableModel model = sortable.getSortableTableModel();
		if (model == null || !sortable.isSortable() || !sortable.isColumnSortable(modelColumn)) {
			return;
		}
		if (popup.getComponentCount() > 0) {
			popup.addSeparator();
		}
		JMenuItem ascending = new JMenuItem("Sort Ascending");
		ascending.setName(CONTEXT_MENU_SORT_ASCENDING);
		// The last argument is true here for ascending and false in the descending item.
		ascending.addActionListener(e -> sortable.sortColumn(modelColumn, false, true));
		popup.add(ascending);

		JMenuItem descending = new JMenuItem("Sort Descending");
		descending.setName(CONTEXT_MENU_SORT_DESCENDING);
		descending.addActionListener(e -> sortable.sortColumn(modelColumn, false, false));
		popup.add(descending);

		JMenuItem unsort = new JMenuItem("Unsort");
		unsort.setName(CONTEXT_MENU_UNSORT);
		// Enabled only when the clicked column is sorted, though unsort takes the sort off the
		// whole table.
		unsort.setEnabled(model.isColumnSorted(modelColumn));
		unsort.addActionListener(e -> sortable.unsort());
		popup.add(unsort);
	}
}
