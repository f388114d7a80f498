/*
 * Renders columns 3 and 5 of the address tree table. The base renderer sets the text and the
 * selection and focus look, and then the table font is applied.
 */
package ui.views.schematic;

import java.awt.Component;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.swing.SwingUtils;

class AddressTreeCellRenderer extends BaseCellRenderer {
    final AddressTreeEditor editor;

    AddressTreeCellRenderer(AddressTreeEditor editor, CellRenderContext context) {
        super(context);

        this.editor = editor;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
        int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // This runs after the super call so that the shared table font replaces any font the base
        // renderer set.
        setFont(SwingUtils.getTableFont());

        // The renderer returns itself, so one instance paints every cell in its column.
        return this;
    }
}
