package ui.utils.columns;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a table model, in the order they are shown. A column is known by its view index,
 * its place in this order, and by its model index, the id it was made with; the model's code
 * switches on the id, so that a reordered set of columns still gives the right values.
 */
public class ColumnModel {

	/**
	 * The list order is the view order. Ids are not checked for uniqueness; with duplicate ids,
	 * getColumnIndex finds the first.
	 */
	private final List<ColumnDescriptor> columns = new ArrayList<>();

	public void addColumn(ColumnDescriptor column) {
		columns.add(column);
	}

	public void add(ColumnDescriptor column) {
		addColumn(column);
	}

	public int getColumnCount() {
		return columns.size();
	}

	/** The column shown at the view index, or null. */
	public ColumnDescriptor getColumn(int viewIndex) {
		// An index out of range gives null rather than an exception, so the getters below fall
		// back to defaults.
		return viewIndex < 0 || viewIndex >= columns.size() ? null : columns.get(viewIndex);
	}

	public String getColumnName(int viewIndex) {
		ColumnDescriptor column = getColumn(viewIndex);
		return column == null ? null : column.getName();
	}

	/** The class of the values of the column; Object for an unknown column. */
	public Class<?> getColumnClass(int viewIndex) {
		ColumnDescriptor column = getColumn(viewIndex);
		return column == null || column.getType() == null ? Object.class : column.getType();
	}

	public int getColumnWidth(int viewIndex) {
		ColumnDescriptor column = getColumn(viewIndex);
		// An unknown column gets a descriptor's defaults.
		return column == null ? ColumnDescriptor.DEFAULT_WIDTH : column.getWidth();
	}

	public int getColumnMinWidth(int viewIndex) {
		ColumnDescriptor column = getColumn(viewIndex);
		return column == null ? ColumnDescriptor.DEFAULT_MIN_WIDTH : column.getMinWidth();
	}

	public int getMinColumnWidth(int viewIndex) {
		return getColumnMinWidth(viewIndex);
	}

	// ---------------------------------------------------------------------------------------------
	// View index to model index (the column's id)

	/** The id of the column shown at the view index, or -1. */
	public int getColumnId(int viewIndex) {
		ColumnDescriptor column = getColumn(viewIndex);
		// -1 marks a view index out of range. Ids are not checked, so a column may also have been
		// made with -1.
		return column == null ? -1 : column.getId();
	}

	/**
	 * This and the next three are getColumnId under other names.
	 */
	public int getModelIndex(int viewIndex) {
		return getColumnId(viewIndex);
	}

	public int toModelIndex(int viewIndex) {
		return getColumnId(viewIndex);
	}

	public int convertToModel(int viewIndex) {
		return getColumnId(viewIndex);
	}

	public int modelIndexOf(int viewIndex) {
		return getColumnId(viewIndex);
	}

	/** The view index of the column with the id, or -1. */
	public int getColumnIndex(int modelIndex) {
		// A linear scan in view order; the first column with the id wins.
		for (int i = 0; i < columns.size(); i++) {
			if (columns.get(i).getId() == modelIndex) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * This and the next two are getColumnIndex under other names.
	 */
	public int toViewIndex(int modelIndex) {
		return getColumnIndex(modelIndex);
	}

	public int convertToView(int modelIndex) {
		return getColumnIndex(modelIndex);
	}

	public int viewIndexOf(int modelIndex) {
		return getColumnIndex(modelIndex);
	}
}
