package ui.panel.selection.base;

import java.awt.BorderLayout;

import javax.swing.JTable;

import ui.DockableMainPanel;
import ui.boards.widgets.FilterableComponent;
import ui.frmwork.resources.Resource;
import ui.panel.selection.ListPanelBase;
import ui.utils.table.FilterTableScrollPane;
import ui.utils.table.TableHelper;

/**
 * A panel around one filterable table scroll pane. The scroll pane is made by the subclass
 * (createScrollPane) while this constructor runs, so subclasses must not rely on their own fields
 * there; the filter field of the panel narrows its table.
 */
public abstract class TablePanel extends ListPanelBase {

	private static final long serialVersionUID = 1L;

	/** The main window the panel is shown in; may be null. */
	private final DockableMainPanel frame;

	/** The table, in its scroll pane. */
	protected final FilterTableScrollPane tableScrollPane;

	/**
	 * @param frame the main window the panel is shown in (the view's, as ProjectView.getResource gives it)
	 * @param showFilter whether the filter field is shown above the table
	 * @param resource the resource of the panel (its help and script name)
	 */
	protected TablePanel(DockableMainPanel frame, boolean showFilter, Resource resource) {
		super(resource);
		this.frame = frame;
		// createScrollPane runs before the subclass's field initializers and constructor body, so
		// its fields are still null, 0 or false there.
		this.tableScrollPane = createScrollPane();
		add(tableScrollPane, BorderLayout.CENTER);
		// Runs only once the scroll pane exists, since getFilterableList returns that scroll pane.
		setFilterVisible(showFilter);
		setReady(true);
	}

	/** Makes the scroll pane with the table (called from the constructor). */
	protected abstract FilterTableScrollPane createScrollPane();

	public FilterTableScrollPane getTableScrollPane() {
		return tableScrollPane;
	}

	public DockableMainPanel getFrame() {
		return frame;
	}

	@Override
	public FilterableComponent getFilterableList() {
		return tableScrollPane;
	}

	/** Whether the user can resize the columns of the table. */
	public void setResizable(boolean resizable) {
		JTable table = tableScrollPane.getMainTable();
		// With no table or no header the call changes nothing.
		if (table != null && table.getTableHeader() != null) {
			table.getTableHeader().setResizingAllowed(resizable);
		}
	}

	/** Sizes the columns of the table to their content after its rows or columns changed. */
	protected void applyTableStyle() {
		JTable table = tableScrollPane.getMainTable();
		if (table == null) {
			return;
		}
		// Columns are fitted first; revalidate and repaint then lay out and draw the new widths.
		TableHelper.fitAllColumns(table);
		table.revalidate();
		table.repaint();
	}
}
