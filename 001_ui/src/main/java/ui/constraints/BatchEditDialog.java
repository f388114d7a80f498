package ui.constraints;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.utils.table.BaseTable;

/**
 * Edits the selected rows of a table of the timing constraints wizard together: one field a column
 * that the first selected row can edit (the check column aside), empty at first; OK writes each
 * filled field into that column of every selected row, and leaves the columns of the empty fields
 * as they were.
 */
public class BatchEditDialog {

    private final AbstractConstraintsPanel panel;

    public BatchEditDialog(AbstractConstraintsPanel panel) {
        this.panel = panel;
    }

    /** Shows the dialog and, on OK, writes the values into the selected rows. */
    public void showDialog() {
        BaseTable table = panel.getBaseTable();
        ConstraintTableModelBase model = panel.getConstraintNotifier();
        int[] viewRows = table.getSelectedRows();
        // Without a model or a selected row there is nothing to edit.
        if (model == null || viewRows.length == 0) {
            return;
        }
        // The fields are chosen by the first selected row alone. Each row is checked again when
        // the values are written.
        int firstRow = table.getActualRowAt(viewRows[0]);
        Map<Integer, JTextField> fields = new LinkedHashMap<Integer, JTextField>();
        JPanel form = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(2, 4, 2, 4);
        c.anchor = GridBagConstraints.LINE_START;
        int row = 0;
        for (int column = 0; column < model.getColumnCount(); column++) {
            if (model.getColumnId(column) == ConstraintTableModelBase.CHECK_COLUMN
                    || !model.isCellEditable(firstRow, column)) {
                continue;
            }
            JTextField field = new JTextField(12);
            fields.put(column, field);
            c.gridx = 0;
            c.gridy = row;
            c.fill = GridBagConstraints.NONE;
            form.add(new JLabel(model.getColumnName(column) + ":"), c);
            c.gridx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            form.add(field, c);
            row++;
        }
        // There is no dialog when the first row can edit no column besides the check column.
        if (fields.isEmpty()) {
            return;
        }
        // Example: 3 selected rows give the title "Edit 3 Rows", and 1 gives "Edit 1 Row".
        String title = "Edit " + viewRows.length + (viewRows.length == 1 ? " Row" : " Rows");
        if (JOptionPane.showConfirmDialog(panel, form, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        for (int viewRow : viewRows) {
            // The selected rows are view rows, so each is turned into its model row before it is
            // written. Otherwise a sorted or filtered table would get the value in another row.
            int modelRow = table.getActualRowAt(viewRow);
            for (Map.Entry<Integer, JTextField> entry : fields.entrySet()) {
                String text = entry.getValue().getText().trim();
                // An empty field leaves its column as it was. A row that cannot edit the cell is
                // passed over, even though the first row could.
                if (!text.isEmpty() && model.isCellEditable(modelRow, entry.getKey())) {
                    model.setValueAt(text, modelRow, entry.getKey());
                }
            }
        }
    }
}
