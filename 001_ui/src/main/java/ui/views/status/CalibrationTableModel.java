/*
 * Serves stage and status pairs to the calibration table as read-only string cells, reading them
 * straight from the list passed in rather than from the base model's own storage.
 */
package ui.views.status;

import java.util.ArrayList;

import javax.swing.table.DefaultTableModel;

import ui.utils.collections.tuples.Pair;

class CalibrationTableModel extends DefaultTableModel {
    private ArrayList<Pair<String, String>> rows;
    final CalibrationPanel calibrationPanel;

    public CalibrationTableModel(CalibrationPanel calibrationPanel, int rowCount, ArrayList rows) {
        super(CalibrationPanel.columnNames, rowCount);
        this.calibrationPanel = calibrationPanel;
        this.rows = rows;
    }

    @Override
    public int getRowCount() {
        // The row count is the list's size, and zero for a null list; the rowCount given to the
        // constructor does not set it.
        return this.rows != null?this.rows.size():0;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Column 0 gives the pair's first value and column 1 its second; a null list, a null pair or
     * any other column gives null.
     */
    @Override
    public Object getValueAt(int row, int column) {
        if(this.rows == null) {
            return null;
        } else {
            Pair rowPair = (Pair)this.rows.get(row);
            if(rowPair != null) {
                switch(column) {
                    case 0:
                        return rowPair.getFirst();
                    case 1:
                        return rowPair.getSecond();
                }
            }

            return null;
        }
    }
}
