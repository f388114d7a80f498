/*
 * Holds one row's cell values, its source data object and a list of child data objects. A row
 * whose first value reads "Strategy", in any case, is marked as a strategy, and its check cell in
 * column 1 is forced to false. Setting the check cell keeps strategy rows false and pushes the
 * same value down through every child row recursively.
 */
package ui.views.suggestions;

import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * Row of the suggestions tree table. The check column selects the row and its children; strategy rows cannot be selected.
 */
public class SuggestionNode extends ExpandableTableRow {
	private List<Object> values;
	private DataObject data;
	private ArrayList<DataObject> childData = new ArrayList<>();
	private boolean strategy;

	public SuggestionNode(TableModelBase tableModel, DataObject data, List<Object> values) {
		super(tableModel);
		this.data = data;
		this.values = values;
		// values must hold at least two entries, since index 1 is overwritten, and a non-null
		// first entry, since toString is called on it.
		if ("Strategy".equalsIgnoreCase(this.values.get(0).toString())) {
			strategy = true;
			this.values.set(1, false);
		}
	}

	@Override
	public String getLabel(boolean expanded) {
		return data == null ? "" : getSourceRow().toString();
	}

	@Override
	public DataObject getSourceRow() {
		return data;
	}

	public ArrayList<DataObject> getChildData() {
		return childData;
	}

	public void setChildData(ArrayList<DataObject> childData) {
		this.childData = childData;
	}

	@Override
	public Object getCellValue(int column) {
		// Columns past the end of values read as empty strings instead of failing.
		return column < values.size() ? values.get(column) : "";
	}

	@Override
	public void setValueAt(Object value, int column) {
		switch (column) {
			case SuggestionsTableModel.CHECK_COLUMN:
                // A strategy row stores false, and its children then receive false too.
                if (strategy)
                	value = false;
				values.set(SuggestionsTableModel.CHECK_COLUMN, value);
				for (Object obj : getChildren())
					if (obj instanceof SuggestionNode)
						((SuggestionNode) obj).setValueAt(value, column);

				break;
		}
		// Any other column keeps its value but still signals an update.
		cellUpdated(column);
	}

	public boolean isStrategy() {
		return strategy;
	}

	public void setStrategy(boolean strategy) {
		this.strategy = strategy;
		if (this.strategy) {
			values.set(SuggestionsTableModel.CHECK_COLUMN, false);
		}
	}
}
