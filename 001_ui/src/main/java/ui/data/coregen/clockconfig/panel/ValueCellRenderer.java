/*
 * Picks the text and colour of a cell from the parameter it names, looked up through the owning
 * panel on every paint, so a changed value shows after the next repaint without any cached state.
 */
package ui.data.coregen.clockconfig.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.customizerjni.ParamInfo;

/**
 * Renders a cell of the clock tree table that names a parameter: the parameter's value, in red
 * while it is not valid; the range column shows the parameter's range. A folder row shows nothing.
 */
public class ValueCellRenderer extends DefaultTableCellRenderer {

    protected final ParamTreeTablePanel panel;
    protected final ActionListener listener;

    public ValueCellRenderer(ParamTreeTablePanel panel, ActionListener listener) {
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        String text = ""; //$NON-NLS-1$
        Color color = null;
        // ClockColumn indices are model indices, so the view column is converted first; otherwise
        // a column the user dragged would be matched against the wrong kind.
        int modelColumn = table.convertColumnIndexToModel(column);
        if (value instanceof String && modelColumn != ClockColumn.CLASS.getIndex()) {
            ParamInfo info = panel.getParamInfo((String) value);
            if (info != null) {
                if (modelColumn == ClockColumn.RANGE.getIndex()) {
                    String min = info.getMinValue();
                    String max = info.getMaxValue();
                    // For example, min "1" and max "100" give "1 - 100", and two empty bounds give
                    // an empty cell.
                    text = min.isEmpty() && max.isEmpty() ? "" : min + " - " + max; //$NON-NLS-1$ //$NON-NLS-2$
                } else {
                    text = info.getValue();
                    if (!info.isValid()) {
                        color = Color.red;
                    }
                }
            }
        } else if (value != null && !(value instanceof ParamTreeRow)) {
            text = value.toString();
        }
        // The computed text is passed instead of the raw value so the default label shows it.
        Component component = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
        if (color != null && !isSelected) {
            component.setForeground(color);
        } else if (!isSelected) {
            component.setForeground(table.getForeground());
        }
        return component;
    }
}
