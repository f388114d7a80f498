package ui.boards.hdl.editors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.ChangeEvent2;
import ui.data.rtl.LanguageOptions;
import ui.frmwork.resources.Resource;

/**
 * The field of the generics (VHDL) or parameters (Verilog) of the top module: the text shows them
 * as NAME=VALUE pairs separated by spaces, and the dots button edits them in a table of name and
 * value.
 */
public class Command extends ChangeEvent2 {

	private static final long serialVersionUID = 1L;

	public Command(Component parent, LanguageOptions settings) {
		super(parent, (Resource) null, true);
		initChooser();
		setText(settings != null ? settings.getGenerics() : "");
	}

	/** The generics as the text shows them: NAME=VALUE pairs separated by spaces. */
	public String getOptions() {
		return getText().trim();
	}

	/** The pairs of the text, each split into name and value. */
	static List<String[]> parsePairs(String text) {
		List<String[]> pairs = new ArrayList<String[]>();
		// Pairs are separated by whitespace, so a value cannot hold spaces. "W=8 D=16 FAST" gives
		// [W,8], [D,16], [FAST,""]. Only the first '=' splits: "A=B=C" gives [A,"B=C"].
		for (String pair : text.trim().split("\\s+")) {
			// Blank text splits into one empty string, which is skipped.
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			pairs.add(eq < 0 ? new String[] { pair, "" } : new String[] { pair.substring(0, eq), pair.substring(eq + 1) });
		}
		return pairs;
	}

	@Override
	protected boolean showOptionsDialog() {
		GenericsDialog dialog = new GenericsDialog(getParentComponent(), parsePairs(getText()));
		dialog.showDialog();
		if (!dialog.isOK()) {
			return false;
		}
		// The text changes only on OK; Cancel leaves it as it was.
		setText(dialog.getPairsText());
		return true;
	}

	/** The table of the generics: name and value, with rows to add and remove. */
	private static final class GenericsDialog extends BaseDialog {
		private static final long serialVersionUID = 1L;

		private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Name", "Value" }, 0);
		private final JTable table = new JTable(model);

		GenericsDialog(Component parent, List<String[]> pairs) {
			super(parent, "Generics/Parameters");
			for (String[] pair : pairs) {
				model.addRow(pair);
			}
			initDialog();
		}

		@Override
		protected Component createMainPanel() {
			JPanel panel = new JPanel(new BorderLayout(0, 4));
			JScrollPane scroller = new JScrollPane(table);
			scroller.setPreferredSize(new java.awt.Dimension(360, 180));
			panel.add(scroller, BorderLayout.CENTER);
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING, 4, 0));
			JButton add = new JButton("Add");
			add.addActionListener(e -> model.addRow(new Object[] { "", "" }));
			JButton remove = new JButton("Remove");
			remove.addActionListener(e -> {
				int[] rows = table.getSelectedRows();
				// JTable gives the selected rows in ascending order, so they are removed from the
				// last down, keeping the indices still to remove valid.
				for (int i = rows.length - 1; i >= 0; i--) {
					model.removeRow(rows[i]);
				}
			});
			buttons.add(add);
			buttons.add(remove);
			panel.add(buttons, BorderLayout.SOUTH);
			return panel;
		}

		@Override
		protected void onOk() {
			if (table.isEditing()) {
				// Commits the cell being typed, so its value reaches the model before the pairs
				// are read.
				table.getCellEditor().stopCellEditing();
			}
			super.onOk();
		}

		/** The rows with a name, as NAME=VALUE pairs separated by spaces. */
		String getPairsText() {
			StringBuilder text = new StringBuilder();
			for (int row = 0; row < model.getRowCount(); row++) {
				String name = String.valueOf(model.getValueAt(row, 0)).trim();
				String value = String.valueOf(model.getValueAt(row, 1)).trim();
				// Rows without a name are dropped. A name with an empty value is written as "X=".
				if (name.isEmpty()) {
					continue;
				}
				if (text.length() > 0) {
					text.append(' ');
				}
				text.append(name).append('=').append(value);
			}
			return text.toString();
		}
	}
}
