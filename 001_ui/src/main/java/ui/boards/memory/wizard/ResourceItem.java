/*
 * Lists the visible options of the wizard's session in a two-column table, where the Value cells
 * edit each option in place. The constructor saves each option's starting value under the same
 * index as its row. Cancel uses those saved values to restore every option. OK first commits any
 * edit still open in a cell, and Cancel first discards it.
 */
package ui.boards.memory.wizard;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ui.boards.memory.wizard.model.OptionItem;
import ui.boards.widgets.HelpTitled;
import ui.frmwork.resources.Resource;

/**
 * The options of the wizard's memory configuration in one table, the values of the editable ones
 * changed in place; OK keeps the values, Cancel puts back those the dialog started with.
 */
public class ResourceItem extends HelpTitled {

	private static final long serialVersionUID = 1L;

	private final List<OptionItem> options;
	private final String[] startValues;
	private final JTable table;

	public ResourceItem(Wizard wizard, Resource owner) {
		super(wizard, "Memory Options");
		// getVisibleOptions builds a new list, so the rows stay fixed while the dialog is open and
		// line up index by index with startValues.
		options = wizard.getSession().getOptionSet().getVisibleOptions();
		startValues = new String[options.size()];
		for (int i = 0; i < options.size(); i++) {
			startValues[i] = options.get(i).getValue();
		}
		table = new JTable(new AbstractTableModel() {
			private static final long serialVersionUID = 1L;

			@Override
			public int getRowCount() {
				return options.size();
			}

			@Override
			public int getColumnCount() {
				return 2;
			}

			@Override
			public String getColumnName(int column) {
				return column == 0 ? "Option" : "Value";
			}

			@Override
			public Object getValueAt(int row, int column) {
				OptionItem option = options.get(row);
				return column == 0 ? option.getDisplayName() : option.getValue();
			}

			@Override
			public boolean isCellEditable(int row, int column) {
				// A cell can be edited only in the Value column, and only when its option is both
				// editable and enabled.
				return column == 1 && options.get(row).isEditable() && options.get(row).isEnabled();
			}

			@Override
			public void setValueAt(Object value, int row, int column) {
				// Clearing the cell (a null value) stores an empty string.
				options.get(row).setValue(value != null ? value.toString() : "");
				setChanged(true);
			}
		});
		JPanel content = new JPanel(new BorderLayout(0, 6));
		JScrollPane scroller = new JScrollPane(table);
		scroller.setPreferredSize(new java.awt.Dimension(420, 260));
		content.add(scroller, BorderLayout.CENTER);
		content.add(createButtonPanel(), BorderLayout.SOUTH);
		setContentPane(content);
	}

	@Override
	public void onOk() {
		// A cell still being edited has not reached setValueAt, so stopping the edit writes the
		// typed text into the option before the dialog closes.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		super.onOk();
	}

	/** Puts back the values the dialog started with. */
	@Override
	public void onCancel() {
		// The open edit is discarded first so that it cannot write its text over a value restored
		// below.
		if (table.isEditing()) {
			table.getCellEditor().cancelCellEditing();
		}
		for (int i = 0; i < options.size(); i++) {
			options.get(i).setValue(startValues[i]);
		}
		super.onCancel();
	}
}
