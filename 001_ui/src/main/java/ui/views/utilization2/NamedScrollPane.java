/*
 * Scroll holder whose component name comes from the owning panel, e.g. panelName LUT gives
 * LUT_scrollPane; the constructor arguments pass straight to ScrollHolder.
 */
package ui.views.utilization2;

import ui.utils.swing.panels.scroll.ScrollHolder;

class NamedScrollPane extends ScrollHolder {

    final AbstractUtilizationPanel owner;

    NamedScrollPane(AbstractUtilizationPanel pnl, String s, boolean b1, boolean b2) {
        super(s, b1, b2);
        owner = pnl;
    }

    @Override
    public String getName() {
        return owner.panelName + "_scrollPane";
    }
}
