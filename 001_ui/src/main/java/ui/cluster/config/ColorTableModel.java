/*
 * Table model for the color tree. Setting a cell stores the Color in the node at that row, then
 * asks the owning panel's container to reapply colors and redraw, depending on the container's
 * type. A null value cancels the active color edit instead.
 */
package ui.cluster.config;

import java.awt.Color;
import java.util.List;

import ui.boards.widgets.SettingsPage;
import ui.views.analysis.ViewPanel;

class ColorTableModel extends ClusterTableModel {
        final ColorTreePanel owner;
        ColorTableModel(ColorTreePanel owner, List nodeList) {
            super(nodeList);
            this.owner = owner;
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // A value that is not a Color makes this cast throw.
            Color color = (Color) aValue;
            if (color != null) {
                // The row is looked up through the owner's tree model, so row indexes must match
                // that model's visible rows.
                ColorNode node = (ColorNode) owner.treeModel.getRowAt(rowIndex);
                node.setColor(color);
                // RefreshableContainer and SettingsPage reapply colors and then refresh; ViewPanel
                // only refreshes. Any other container gets no refresh.
                if (owner.container instanceof RefreshableContainer) {
                    ((RefreshableContainer) owner.container).applyColors();
                    ((RefreshableContainer) owner.container).refreshView();
                } else if (owner.container instanceof SettingsPage) {
                    ((SettingsPage) owner.container).applyColors();
                    ((SettingsPage) owner.container).refreshView();
                } else if (owner.container instanceof ViewPanel) {
                    ((ViewPanel) owner.container).refreshView();
                }
                // The base class is called only after the color is stored and the views are
                // refreshed.
                super.setValueAt(aValue, rowIndex, columnIndex);
            } else
                owner.colorEditor.cancelCellEditing();
        }
}
