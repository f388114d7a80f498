/*
 * Adds a table to the bin panel that centers check boxes in columns the panel's model marks as
 * kind 0. The panel's model is read on every render call, so the centering follows the model's
 * column kinds.
 */
package ui.metricbin;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

class MetricBinTable extends BaseTable {
    final MetricBinTablePanel owner;

    MetricBinTable(MetricBinTablePanel owner, Resource tableName) {
        super(tableName);
        this.owner = owner;
    }

    /**
     * Returns the table identifier.
     */
    @Override
    public String getTableId() {
        return "MetricBinTableColumns";
    }

    /**
     * Centers check box cells of column kind 0.
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        // The alignment is changed only after the superclass has prepared the component, so it
        // applies on top of the standard setup.
        Component comp = super.prepareRenderer(renderer, row, col);

        if (owner.tableModel.getColumnKind(col) == 0) {
            // Only check box renderers are changed; any other component in a kind-0 column is
            // returned as it is.
            if (comp instanceof JCheckBox) {
                JCheckBox cb = (JCheckBox) comp;
                cb.setHorizontalAlignment(SwingConstants.CENTER);
            }
        }
        return comp;
    }
}
