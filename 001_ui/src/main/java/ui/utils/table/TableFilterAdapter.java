package ui.utils.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.IntFunction;

import com.jidesoft.filter.Filter;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.QuickFilterField;

import ui.boards.widgets.FilterableComponent;
import ui.data.prefs.DataObject;

/**
 * Shows a DataTable as a filterable component: the filters go to the model its quick filter field
 * displays, and the rows' objects are read with the given function.
 */
public class TableFilterAdapter implements FilterableComponent {

	private final DataTable table;
	private final IntFunction<DataObject> objectAt;
	private final List<Runnable> activationActions = new ArrayList<Runnable>();

	/**
	 * @param objectAt the object of a row of the table's model, or null
	 */
	public TableFilterAdapter(DataTable table, IntFunction<DataObject> objectAt) {
		this.table = table;
		this.objectAt = objectAt;
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// rowAtPoint gives -1 below the last row, so a double-click on empty space does
				// not activate.
				if (e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0) {
					activate();
				}
			}
		});
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter activates only with a selected row; with none, getSelectedRow is -1.
				if (e.getKeyCode() == KeyEvent.VK_ENTER && table.getSelectedRow() >= 0) {
					activate();
				}
			}
		});
	}

	private void activate() {
		// Actions run in the order added; an exception in one stops the rest.
		for (Runnable action : activationActions) {
			action.run();
		}
	}

	private IFilterableTableModel model() {
		// Looked up on each call, so a display model replaced in the filter field is still the one
		// filtered.
		return table.getFilterField().getDisplayTableModel();
	}

	@Override
	public void addFilter(Filter filter) {
		model().addFilter(filter);
		// The refresh after each change filters the rows again at once.
		model().refresh();
	}

	@Override
	public void removeFilter(Filter filter) {
		model().removeFilter(filter);
		model().refresh();
	}

	@Override
	public void clearFilters() {
		model().clearFilters();
		model().refresh();
	}

	@Override
	public void setFiltersApplied(boolean filtersApplied) {
		// Unlike add, remove and clear, this does not call refresh.
		model().setFiltersApplied(filtersApplied);
	}

	/** The objects of the rows that hold the object. */
	@Override
	public Collection<DataObject> getItemsFor(DataObject object) {
		List<DataObject> items = new ArrayList<DataObject>();
		// Walks every row of the table's model, filtered out or not, since objectAt takes model
		// rows; equal objects may be collected several times.
		for (int row = 0; row < table.getModel().getRowCount(); row++) {
			DataObject item = objectAt.apply(row);
			if (item != null && item.equals(object)) {
				items.add(item);
			}
		}
		return items;
	}

	@Override
	public void onPropertyChange(PropertyChangeEvent evt) {
		// Any property change only repaints; the rows are not filtered again.
		table.repaint();
	}

	/** The rows that pass the filters. */
	@Override
	public int getMatchCount() {
		// The table's view row count, so rows hidden by the filters are not counted.
		return table.getRowCount();
	}

	@Override
	public void addActivationAction(Runnable action) {
		// Duplicates are kept, so an action added twice runs twice.
		activationActions.add(action);
	}

	@Override
	public QuickFilterField getFilterField() {
		return table.getFilterField();
	}
}
