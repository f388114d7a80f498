package ui.views.schematic;

import ui.boards.table.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;

/**
 * List panel that works on the pin tree of the owning panel.
 */
class PinToolbar extends ListPanelBase {

    final PinTreePanel outer;
    PinToolbar(PinTreePanel thePanel, Resource windowTitle) {
        super(windowTitle);
        outer = thePanel;
    }

    /**
     * Returns the pin tree of the owning panel.
     */
    @Override
    public FilterableList getFilterableList() {
        // The toolbar filters act on this tree, so the tree must exist before filtering.
        return outer.pinTree;
    }
}
