/*
 * Renders the name column of the IP status tree: an IP row shows its instance name, or its label
 * when the IP is locked or a placeholder; a row without an IP instance shows its own name followed
 * by its child count, styled through SwingUtils.applyStyle.
 */
package ui.views.ipstatus;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.coregen.IpChangeUtil;
import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.utils.swing.SwingUtils;

class IpNameCellRenderer extends BaseCellRenderer {

    final IpStatusTreeTable treeTable;

    IpNameCellRenderer(IpStatusTreeTable treeTable,CellRenderContext context) {
        super(context);
        this.treeTable = treeTable;

    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // The base renderer is configured first; the text and icon set below override what it set.
        super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);

        if (value instanceof IpTreeRow) {
            IpChangeUtil ipInstance = ((IpTreeRow)value).getIpInstance();
            if (ipInstance != null) {
                if (!ipInstance.isLocked() && !ipInstance.isPlaceholder()) {
                    setText(ipInstance.getInstName());
                } else {
                    setText(ipInstance.getLabel());
                }
            } else {
                setText(((IpTreeRow)value).getName());
            }
            setIcon(((IpTreeRow)value).getIcon());
            if (ipInstance == null) {
                int instanceCount = ((IpTreeRow)value).getChildrenCount();
                // Example: a group row named Memory with 3 children reads "Memory (3)".
                setText(String.format("%s (%s)", getText(), instanceCount));
                SwingUtils.applyStyle(this);
            }
        }
        return this;
     }

}
