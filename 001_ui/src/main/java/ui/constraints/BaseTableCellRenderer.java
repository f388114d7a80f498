package ui.constraints;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.data.timing.clockconstr.Constraint;
import ui.utils.swing.color.Colors;

/**
 * The renderer of the cells of a constraint table of the wizard: the cells of a constraint that is
 * not checked (not to be created) are shown greyed. Subclasses add icons to their port and icon
 * columns.
 */
class BaseTableCellRenderer extends DefaultTableCellRenderer {

    /** The table panel whose cells are drawn. */
    final AbstractConstraintsPanel panel;

    BaseTableCellRenderer(AbstractConstraintsPanel panel) {
        this.panel = panel;
    }

    /** Whether the column of the id shows ports. */
    protected boolean isPortColumn(int columnId) {
        // The base has no such columns; subclasses return true for theirs.
        return false;
    }

    /** Whether the column of the id shows an icon. */
    protected boolean isIconColumn(int columnId) {
        return false;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The grey of a disabled constraint must not remain as the unselected color of later cells.
        setForeground(null);
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The icon is set again by the subclasses for their columns.
        setIcon(null);
        // May be null for a row without a constraint, which is then drawn normally.
        Constraint constraint = panel.getConstraintAt(row);
        // Selected rows keep the table's selection colors even for a disabled constraint.
        if (!isSelected && constraint != null && !constraint.isEnabled()) {
            setForeground(Colors.getReadOnlyTextColor());
        }
        // The same component draws every cell, so whatever is set here carries into the next call
        // until it is reset above.
        return this;
    }
}
