package ui.data.coregen.config.pages.clockconfig.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.customizerjni.ParamInfo;

/**
 * Renders a cell of the clock configuration table that names a parameter (the source or the
 * requested frequency): the parameter's value, in red while it is not valid. A group shows nothing.
 */
public class ClockRenderer extends DefaultTableCellRenderer {

    protected final CoreTreeTablePanel panel;
    protected final ActionListener listener;

    public ClockRenderer(CoreTreeTablePanel panel, ActionListener listener) {
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        String text = ""; //$NON-NLS-1$
        Color color = null;
        // Only a String value is looked up as a parameter name. Any other value, or a name the
        // model lacks, renders as empty text in the table's colour.
        if (value instanceof String) {
            ParamInfo info = panel.getParamInfo((String) value);
            if (info != null) {
                text = info.getValue();
                if (!info.isValid()) {
                    color = Color.red;
                }
            }
        }
        Component component = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
        // The renderer is reused for every cell, so the foreground is reset on each call. Red
        // shows only on unselected cells.
        if (!isSelected) {
            component.setForeground(color != null ? color : table.getForeground());
        }
        return component;
    }
}
