/*
 * Cell renderer tied to a utilization panel; it draws every cell exactly as BaseCellRenderer does
 * and passes all arguments through unchanged.
 */
package ui.views.utilization2;

import java.awt.Component;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

public class UtilizationCellRenderer extends BaseCellRenderer {

    final UtilizationTreeTablePanel owner;

    public UtilizationCellRenderer(UtilizationTreeTablePanel owner, CellRenderContext ctxt) {
        super(ctxt);
        this.owner = owner;
    }


    @Override
    public Component getTableCellRendererComponent(JTable tbl, Object val, boolean b1, boolean b2, int r, int c) {
        return super.getTableCellRendererComponent(tbl, val, b1, b2, r, c);
    }
}
