package ui.data.coregen.clockconfig.panel;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the component column of the clock tree table: a folder by its name, a clock by its name
 * with a check box when it has an enable (checked while it is enabled).
 */
public class CompCellRenderer extends DefaultTableCellRenderer {

    protected final ParamTreeTablePanel panel;
    protected final ActionListener listener;
    private final JCheckBox checkBox = new JCheckBox();

    public CompCellRenderer(ParamTreeTablePanel panel, ActionListener listener) {
        this.panel = panel;
        this.listener = listener;
        checkBox.setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        if (value instanceof ParamTreeRow && !((ParamTreeRow) value).isFolder()
                && ((ParamTreeRow) value).getEntry() instanceof Pin
                && ((Pin) ((ParamTreeRow) value).getEntry()).getEnable() != null) {
            Pin pin = (Pin) ((ParamTreeRow) value).getEntry();
            checkBox.setText(pin.getName());
            checkBox.setSelected(pin.isEnabled());
            checkBox.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            checkBox.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            return checkBox;
        }
        String text = value instanceof ParamTreeRow ? ((ParamTreeRow) value).getLabel(false) : value == null ? "" : value.toString(); //$NON-NLS-1$
        return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
    }
}
