/*
 * Tree cell editor for the pin tree panel that refuses editing while AppUtils reports the GUI as
 * ready or a background task as active, and otherwise leaves the decision to BaseTreeEditor.
 */
package ui.views.schematic;

import java.util.EventObject;

import javax.swing.tree.TreeCellRenderer;

import ui.utils.AppUtils;
import ui.utils.swing.treeview.BaseTreeEditor;

/**
 * Tree cell editor that refuses editing in some application states.
 */
class TreeEditorGuard extends BaseTreeEditor {

    final PinTreePanel outer;
    TreeEditorGuard(PinTreePanel thePanel, TreeCellRenderer renderer) {
        super(renderer);
        outer = thePanel;
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        if (AppUtils.isGuiReady() || AppUtils.isBackgroundTaskActive())
            return false;
        return super.isCellEditable(event);
    }
}
