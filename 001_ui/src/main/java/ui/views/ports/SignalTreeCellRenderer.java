/*
 * Renders a signal tree table cell on top of the base indented rendering. Cells covered by a span
 * that starts in another column are left as the base drew them. Folder and interface rows get an
 * icon chosen from their type, their expanded state and whether all their signals are still
 * available. Controller rows are painted red when the signal tree reports them as not legal.
 */
package ui.views.ports;

import com.jidesoft.grid.CellSpan;

import java.awt.Color;
import java.awt.Component;
import java.util.Collection;

import javax.swing.JTable;

import ui.data.Design;
import ui.data.common.NativeObject;
import ui.panel.selection.CellRenderContext;
import ui.utils.swing.render.IndentTableCellRenderer;

class SignalTreeCellRenderer extends IndentTableCellRenderer {
    final SignalTreeController treeController;

    SignalTreeCellRenderer(SignalTreeController treeController, CellRenderContext context) {
        super(context);
        this.treeController = treeController;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean isFocused, final int vRow, int hCol) {
        super.getTableCellRendererComponent(table, value, isSelected, isFocused, vRow, hCol);
        CellSpan cellSpan = treeController.getCellSpanAt(vRow, hCol);
        if (cellSpan != null && cellSpan.getColumn() != treeController.convertColumnIndexToModel(hCol)) {
            // the cell is covered by a span that starts in another column
            return this;
        }
        assert value instanceof SignalTreeRow;
        SignalTreeRow row = (SignalTreeRow) value;
        boolean signal = row.isFolder();
        boolean ifc = row.isInterface();
        boolean sub = signal || ifc;
        boolean allLeafNodes = false;
        // Rows with 3000 or more children skip the comparison, so allLeafNodes stays false for
        // them and they get the other icon variant.
        if (sub && row.getChildrenCount() < 3000) {
            // get all the signals represented by this row
            Collection signals = row.getSignals();
            int signalsSize = signals.size();
            int allLeavesSize = treeController.projectView.floorplanView.getDataModel().getSignalTree().getAvailableSignals(treeController.projectView.floorplanView.getDesign(), (Object) signals).size();
            // Set only when the row has at least one signal and the available count equals it;
            // e.g. 4 signals with 4 available sets it, while 4 with 3, or 0 with 0, does not.
            allLeafNodes = signalsSize > 0 && (signalsSize == allLeavesSize);
        }
        if (sub) {
            boolean expanded = row.isExpanded();
            setIcon(treeController.iconFor(signal, ifc, allLeafNodes, expanded).getIcon());
        }
        Color color = isSelected ? table.getSelectionForeground() : table.getForeground();
        if (row.isController()) {
            Design design = treeController.projectView.getDesign();
            if (!design.getDataModel().getSignalTree().isLegal(design, (NativeObject) row.getSourceRow())) {
                color = Color.red;
            }
        }
        setForeground(color);
        return this;
    }

}
