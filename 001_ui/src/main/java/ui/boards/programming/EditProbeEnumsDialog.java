/*
 * Shows a probe's value-to-name enumerations in a two-column table. The constructor fills the
 * table from the probe before initDialog builds the panel around it. With editing on, the dialog
 * offers OK and Cancel, Add and Remove change the rows, and OK writes the rows back to the probe
 * as a new ordered map. With editing off, there is only Close and nothing is written.
 */
package ui.boards.programming;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.data.chipscope.DebugProbe;
import ui.views.ProjectView;

/**
 * The enumerations of a debug probe: the names its values are shown by in the waveform and the
 * trigger setup (value, name). With editing allowed, rows can be added, changed and removed, and
 * OK gives the probe the enumerations of the table; otherwise they are only shown.
 */
public class EditProbeEnumsDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;

	private final DebugProbe probe;
	private final boolean editable;
	private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Value", "Name" }, 0) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			// The field is read on each call, so although the model is built before editable is
			// assigned, edits are judged by its final value.
			return editable;
		}
	};
	private final JTable table = new JTable(model);

	public EditProbeEnumsDialog(ProjectView view, DebugProbe probe, boolean editable) {
		super(view != null ? view.getDialogParent() : null, "Probe Enumerations",
				editable ? DialogOption.OK_CANCEL_OPTION : DialogOption.CLOSE_OPTION);
		this.probe = probe;
		this.editable = editable;
		if (probe != null) {
			for (Map.Entry<String, String> entry : probe.getEnumerations().entrySet()) {
				model.addRow(new Object[] { entry.getKey(), entry.getValue() });
			}
		}
		initDialog();
	}

	@Override
	protected Component createMainPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 4));
		panel.add(new JLabel("Probe: " + (probe != null ? probe.getName() : "")), BorderLayout.NORTH);
		JScrollPane scroller = new JScrollPane(table);
		scroller.setPreferredSize(new java.awt.Dimension(360, 200));
		panel.add(scroller, BorderLayout.CENTER);
		if (editable) {
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 0));
			JButton add = new JButton("Add");
			// A new row starts blank; if its value is still blank at OK, tableEnumerations drops
			// it.
			add.addActionListener(e -> model.addRow(new Object[] { "", "" }));
			JButton remove = new JButton("Remove");
			remove.addActionListener(e -> {
				int[] rows = table.getSelectedRows();
				// Rows are removed from the highest selected index down so the indices still to be
				// removed stay valid; with rows 1 and 3 selected, removing row 1 first would shift
				// row 3 to 2.
				for (int i = rows.length - 1; i >= 0; i--) {
					model.removeRow(rows[i]);
				}
			});
			buttons.add(add);
			buttons.add(remove);
			panel.add(buttons, BorderLayout.SOUTH);
		}
		return panel;
	}

	/** The rows with a value, value to name, in order. */
	private Map<String, String> tableEnumerations() {
		Map<String, String> enums = new LinkedHashMap<String, String>();
		for (int row = 0; row < model.getRowCount(); row++) {
			String value = String.valueOf(model.getValueAt(row, 0)).trim();
			String name = String.valueOf(model.getValueAt(row, 1)).trim();
			// Rows with a blank value are skipped. A repeated value keeps its first position but
			// takes the later name: rows (1, a) and (1, b) give {1=b}.
			if (!value.isEmpty()) {
				enums.put(value, name);
			}
		}
		return enums;
	}

	@Override
	protected void onOk() {
		// Commits a cell edit that is still open; otherwise the typed text would not yet be in the
		// model and would be left out of the enumerations.
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		super.onOk();
		// Nothing is written back unless editing is on and there is a probe.
		if (editable && probe != null) {
			probe.setEnumerations(tableEnumerations());
		}
	}
}
