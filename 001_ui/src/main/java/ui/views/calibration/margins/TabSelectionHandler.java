/*
 * The owning panel's tab pane. On each user tab change it refreshes the card or selected table,
 * moves the shared toolbar, toggles tool visibility and updates actions. It does nothing while the
 * owner is resetting.
 */
package ui.views.calibration.margins;

import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.tabs.TabbedPane;

class TabSelectionHandler extends TabbedPane {
    final AbstractMarginsPanel owner;

    TabSelectionHandler(AbstractMarginsPanel parent, Resource parentResource) {
        super(parentResource);
        owner = parent;
    }

    @Override
    public void onTabSelected(int index) {
        if (owner.m_resetting)
            return;
        super.onTabSelected(index);
        owner.setOptionalVisible(true);
        ScrollPaneFactory grid = null;
        // Tab 0 holds the read/write cards, so only the card is refreshed. Other tabs pass their
        // first table, if any, to onTableSelected.
        if (index == 0) {
            owner.showSelectedCard();
        } else if ((grid = owner.getSelectedTable()) != null) {
            owner.onTableSelected(grid);
        }
        owner.addToolbarToSelectedTab();
        owner.updateAfterTabChange();
        // Runs last, so action states are computed from the already-updated tab and tool
        // visibility.
        owner.m_model.getContext().getActionManager().updateActions();
    }
}
