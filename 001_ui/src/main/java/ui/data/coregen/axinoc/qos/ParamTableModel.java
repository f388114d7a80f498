/*
 * Table model for a grid of radio buttons, with one row per component and one column per
 * parameter, or the reverse when the owner is transposed. Column 0 shows the row name, and each
 * further column reads and writes a selection in the owner's NocParamHolder, passing the component
 * name first and the parameter name second in both layouts. setRowsAndColumns rebuilds the column
 * descriptors, the row names and one ButtonGroup per row, and RadioCellEditor takes its buttons
 * from those groups through getRadioButton.
 */
package ui.data.coregen.axinoc.qos;

import com.jidesoft.comparator.AlphanumComparator;
import com.jidesoft.grid.AbstractMultiTableModel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import ui.utils.columns.ColumnDescriptor;
import ui.utils.columns.ColumnModel;

class ParamTableModel extends AbstractMultiTableModel {
	final private int zeroColumn = 0;
	private ColumnModel columnModel;
	private ArrayList<String> rowNames = new ArrayList<>();
	private Vector<ButtonGroup> buttonGroups = new Vector<>();
	private ArrayList<String> m_columns = new ArrayList<>();
	final ParamTablePanel owner;

	public ParamTableModel(ParamTablePanel owner) {
		this.owner = owner;
		rebuildColumns();
	}

	/**
	 * Walks the row's group to the button at position column, counting from zero; for column 2 the
	 * loop reads three buttons and returns the third. Returns null when the row or column lies
	 * beyond the groups.
	 */
	public JRadioButton getRadioButton(int row, int column) {
		if (row < rowNames.size()) {
			ButtonGroup group = buttonGroups.get(row);
			if (column < group.getButtonCount()) {
				Enumeration<AbstractButton> buttons = group.getElements();
				JRadioButton button = null;
				int count = 0;
				while (buttons.hasMoreElements() && count <= column) {
					button = (JRadioButton) buttons.nextElement();
					count++;
				}
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	public void clearTable() {
		// Does nothing when there are no rows; otherwise getValueAt returns null until rows are
		// set again.
		if (rowNames.size() > 0) {
			rowNames.clear();
			m_columns.clear();
			fireTableDataChanged();
		}
	}

	public void setRowsAndColumns(Vector<NocParamSet> components, Vector<String> columnNames) {
		buttonGroups.clear();
		rowNames.clear();
		m_columns.clear();
		// Parameter columns are sorted while components keep their given order; in the transposed
		// layout components become unsorted columns and parameters become sorted rows.
		if (owner.transposed == false) {
			m_columns.addAll(columnNames);
			m_columns.sort(new AlphanumComparator(false));
			rebuildColumns();
			// The structure event follows rebuildColumns so the table reads the new column count
			// and classes.
			fireTableStructureChanged();
			int nb = m_columns.size();
			for (NocParamSet component : components) {
				rowNames.add(component.getName());
				ButtonGroup group = new ButtonGroup();
				for (int i = 0; i < nb; i++) {
					group.add(new JRadioButton());
				}
				buttonGroups.add(group);
			}
		} else {
			for (NocParamSet component : components) {
				m_columns.add(component.getName());
			}
			rebuildColumns();
			fireTableStructureChanged();
			int nb = m_columns.size();
			for (String param : columnNames) {
				rowNames.add(param);
				ButtonGroup group = new ButtonGroup();
				for (int i = 0; i < nb; i++) {
					group.add(new JRadioButton());
				}
				buttonGroups.add(group);
			}
			// Sorting after the groups are built is harmless because every group is new and holds
			// the same number of buttons.
			rowNames.sort(new AlphanumComparator(false));
		}
		fireTableDataChanged();
	}

	private void rebuildColumns() {
		columnModel = new ColumnModel();
		int columnIndex = 0;
		// Column 0 is a String column with an empty header, and each name adds a Boolean column.
		columnModel.addColumn(new ColumnDescriptor(columnIndex++, String.class, ""));
		for (String fte : m_columns) {
			columnModel.addColumn(new ColumnDescriptor(columnIndex++, Boolean.class, fte));
		}
	}

	public int[] getSelectedRows() {
		return new int[] {};
	}

	@Override
	public int getRowCount() {
		// The count comes from the owner's lists rather than rowNames, so it matches the model
		// only after setRowsAndColumns has run on those same lists.
		if (owner.components == null) {
			return 0;
		}
		if (owner.transposed == false) {
			return owner.components.size();
		} else {
			return owner.columnNames.size();
		}
	}

	@Override
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return columnModel.getColumnName(column);
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return columnModel.getColumnClass(columnIndex);
	}

	public int getColumnWidth(int columnIndex) {
		return columnModel.getColumnWidth(columnIndex);
	}

	public int getColumnMinWidth(int columnIndex) {
		return columnModel.getMinColumnWidth(columnIndex);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowNames.size() == 0) {
			return null;
		}
		String rowName = rowNames.get(rowIndex);
		switch (columnIndex) {
		case zeroColumn:
			return rowName;
		default:
			if (owner.transposed == false) {
				// Data columns are offset by one because column 0 holds the names.
				String columnName = m_columns.get(columnIndex - 1);
				return owner.paramSource.getSelection(rowName, columnName);
			} else {
				String columnName = m_columns.get(columnIndex - 1);
				return owner.paramSource.getSelection(columnName, rowName);
			}
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case zeroColumn:
			return false;
		default:
			return true;
		}
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// The value is ignored: editing a cell records its row and column pair as the selection.
		switch (columnIndex) {
		case zeroColumn:
			return;
		default:
			String rowName = rowNames.get(rowIndex);
			String columnName = m_columns.get(columnIndex - 1);
			if (owner.transposed == false) {
				owner.paramSource.setSelection(rowName, columnName);
			} else {
				owner.paramSource.setSelection(columnName, rowName);
			}
		}
	}

	@Override
	public int getColumnType(int columnIndex) {
		// The name column gets column type 1 and every data column type 0.
		if (columnIndex < 1) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public int getTableIndex(int row) {
		return 0;
	}

}
