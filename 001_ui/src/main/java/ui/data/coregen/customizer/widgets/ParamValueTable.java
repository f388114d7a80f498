/*
 * Lists the parameters found under a GUI item in a two-column Swing table of names and values. The
 * constructor walks the item's tree once to collect the parameters in order. The inner table model
 * reads each name and value from those parameters whenever a cell is asked for, and sends edits
 * back through the model. The model's change notices then refresh the rows.
 */
package ui.data.coregen.customizer.widgets;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import ui.customizerjni.HACGCGuiItem;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.customizerjni.ParamEntry;

/**
 * Table of the parameters of a custom widget's items: one row per parameter with its display name
 * and value; a value may be edited where the parameter is enabled and not locked. The table follows
 * the changes of the model.
 */
public class ParamValueTable extends JTable implements ModelListener {

    private final HACGCJModel model;
    /**
     * Filled once by collect in the constructor and never rebuilt, so the rows stay fixed even
     * when later model changes add or remove parameters.
     */
    private final List<HACGCGuiParam> params = new ArrayList<HACGCGuiParam>();

    private final AbstractTableModel tableModel = new AbstractTableModel() {

        @Override
        public int getRowCount() {
            return params.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "Parameter" : "Value"; //$NON-NLS-1$ //$NON-NLS-2$
        }

        @Override
        public Object getValueAt(int row, int column) {
            HACGCGuiParam param = params.get(row);
            if (column == 0) {
                String name = param.getDisplayName();
                // Falls back to the parameter's own name when the display name is null or empty.
                return name == null || name.isEmpty() ? param.getName() : name;
            }
            ParamEntry entry = param.getParamInfo(param.getName());
            // Looks up the value under the parameter's own name and shows "" when there is no
            // entry.
            return entry == null ? "" : entry.getValue(); //$NON-NLS-1$
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            HACGCGuiParam param = params.get(row);
            return column == 1 && param.getEnabled() && !param.getLocked();
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            if (column == 1 && value != null) {
                // Writes only to the value column and trims the text first, so "  12 " is stored
                // as "12".
                model.setParamValue(params.get(row).getName(), value.toString().trim());
            }
        }
    };

    public ParamValueTable(HACGCJModel model, HACGCGuiItem item) {
        this.model = model;
        collect(item);
        setModel(tableModel);
        model.addModelListener(this);
    }

    /**
     * Goes depth first: a parameter becomes a row and is not searched further, while any other
     * item is searched for parameters of its own.
     */
    private void collect(HACGCGuiItem item) {
        for (HACGCGuiItem child : item.getChildren()) {
            if (child instanceof HACGCGuiParam) {
                params.add((HACGCGuiParam) child);
            } else {
                collect(child);
            }
        }
    }

    /** The parameters of the rows. */
    public List<HACGCGuiParam> getParams() {
        return params;
    }

    @Override
    public void modelChanged(HACGCJModel model) {
        // While a cell is being edited, a change is not passed on to the table; the rows show it
        // on the next change that comes after editing ends.
        if (!isEditing()) {
            tableModel.fireTableDataChanged();
        }
    }
}
