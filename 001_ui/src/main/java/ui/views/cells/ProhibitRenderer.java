package ui.views.cells;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Draws an on/off cell (a prohibited site, a connected path, ...) as a centred check box. The
 * value is a Boolean or its text ("true", "1" and "yes" are on).
 */
public class ProhibitRenderer extends JCheckBox implements TableCellRenderer {

    public ProhibitRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        // No border is painted, so the cell looks like the table's other cells.
        setBorderPainted(false);
        // The renderer is opaque so the selection background fills the cell.
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        setSelected(isOn(value));
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setEnabled(table.isCellEditable(row, column));
        return this;
    }

    static boolean isOn(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // A null value is off.
        if (value == null) {
            return false;
        }
        String text = value.toString().trim();
        // Case is ignored for "true" and "yes" ("TRUE" and "Yes" are on); "1" must match exactly.
        // Any other text, such as "0", "on" or "", is off.
        return text.equalsIgnoreCase("true") || text.equals("1") || text.equalsIgnoreCase("yes");
    }
}
