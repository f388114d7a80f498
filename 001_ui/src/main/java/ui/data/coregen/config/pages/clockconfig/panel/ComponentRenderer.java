package ui.data.coregen.config.pages.clockconfig.panel;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the component column of the clock configuration table: a group by its name, a clock by
 * its name with a check box when it has an enable (checked while it is enabled).
 */
public class ComponentRenderer extends DefaultTableCellRenderer {

    protected final CoreTreeTablePanel panel;
    protected final ActionListener listener;
    /**
     * One check box serves every cell, so its text, state and colours are all set on each call.
     */
    private final JCheckBox checkBox = new JCheckBox();

    public ComponentRenderer(CoreTreeTablePanel panel, ActionListener listener) {
        this.panel = panel;
        this.listener = listener;
        // Without opacity the check box would not paint its background, and the selection colour
        // would not show.
        checkBox.setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Groups and clocks without an enable fall through to plain text.
        if (value instanceof AddrSpace && !((AddrSpace) value).isGroup()
                && ((AddrSpace) value).getClock().getEnable() != null) {
            AddrSpaceCollection clock = ((AddrSpace) value).getClock();
            checkBox.setText(clock.getName());
            // The state is read from the model on each paint, so it follows the enable parameter.
            checkBox.setSelected(clock.isEnabled());
            checkBox.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            checkBox.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            return checkBox;
        }
        // A null value shows as "" rather than "null".
        String text = value instanceof AddrSpace ? ((AddrSpace) value).getLabel(false) : value == null ? "" : value.toString(); //$NON-NLS-1$
        return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
    }
}
