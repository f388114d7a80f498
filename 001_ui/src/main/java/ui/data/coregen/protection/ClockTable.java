/*
 * Builds its rows once, in the constructor, from the model's parameter names, and keeps them
 * fixed. Each cell is read live, so a model change only needs a repaint of the data. Column 0
 * shows a parameter's described name and column 1 its current value. Edits to column 1 go straight
 * back into the model.
 */
package ui.data.coregen.protection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;

/**
 * Table of the clocks of the processing system: every parameter of the model that is a frequency
 * in MHz (its name ends in "FREQMHZ"), with its value. The value may be edited; the table follows
 * the changes of the model.
 */
class ClockTable extends JTable implements ModelListener {

    private final HACGCJModel model;
    private final ClockConfigWindow owner;
    /**
     * Row order: parameter names, filled once by loadClocks, so row i always maps to the same
     * parameter.
     */
    private final List<String> clocks = new ArrayList<String>();

    private final AbstractTableModel tableModel = new AbstractTableModel() {

        @Override
        public int getRowCount() {
            return clocks.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Clock" : "Frequency (MHz)"; //$NON-NLS-1$ //$NON-NLS-2$
        }

        @Override
        public Object getValueAt(int row, int column) {
            String name = clocks.get(row);
            if (column == 0) {
                // A non-empty name from the parameter's description is shown; otherwise the raw
                // parameter key is shown.
                ParamInfo info = Bif.forModel(model).getParamMap().get(name);
                return info != null && info.getName() != null && !info.getName().isEmpty() ? info.getName() : name;
            }
            return model.getParamValue(name);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the frequency column accepts edits; clock names are read-only.
            return column == 1;
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            if (column == 1 && value != null) {
                // A null edit is ignored and text is trimmed before it is written, so " 100 " is
                // stored as "100".
                model.setParamValue(clocks.get(row), value.toString().trim());
            }
        }
    };

    ClockTable(ClockConfigWindow owner, HACGCJModel model) {
        this.owner = owner;
        this.model = model;
        loadClocks();
        setModel(tableModel);
        model.addListener(this);
    }

    private void loadClocks() {
        clocks.clear();
        for (String name : Bif.forModel(model).getParamMap().keySet()) {
            // The match ignores case: "ClkFreqMhz" becomes "CLKFREQMHZ" and is kept, while
            // "FREQMHZ_X" is not.
            if (name.toUpperCase().endsWith("FREQMHZ")) { //$NON-NLS-1$
                clocks.add(name);
            }
        }
        // Sorting makes the row order independent of the hash map's iteration order.
        Collections.sort(clocks);
    }

    @Override
    public void modelChanged(HACGCJModel model) {
        // A model change during a cell edit does not redraw the table, so the value being typed is
        // left alone.
        if (isEditing()) {
            return;
        }
        tableModel.fireTableDataChanged();
    }
}
