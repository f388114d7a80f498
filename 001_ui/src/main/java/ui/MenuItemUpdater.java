/*
 * Refreshes one menu item from a design stage: it looks up the stage entry through the menu bar's
 * views and, when one exists, sets the item's icon and text from how many items the entry holds.
 */
package ui;

import java.util.Collection;

import javax.swing.JMenuItem;

import ui.frmwork.ActionKey;
import ui.icons.IconSet;
import ui.views.workspace.DesignStage;
import ui.views.design.StageEntry;

class MenuItemUpdater {
    private JMenuItem menuItem;
    private DesignStage tableKey;
    private ActionKey action;
    final MainMenuBar owner;

    MenuItemUpdater(MainMenuBar owners, JMenuItem menuItems, ActionKey actions, DesignStage tableKeys) {
        this.owner = owners;
        this.menuItem = menuItems;
        tableKey = tableKeys;
        action = actions;
    }

    public void update() {
        StageEntry entry = this.owner.getViews().getStageEntry(this.tableKey);
        // No entry for the stage leaves the icon and text unchanged.
        if (entry == null) {
            return;
        }
        Collection<?> items = entry.getItems();
        // A null collection counts as zero items.
        int size = items == null ? 0 : items.size();
        this.menuItem.setIcon(this.owner.getMenuIcon(iconFor(size)));
        this.menuItem.setText(getText(size));
    }

    private String getText(int i) {
        // Example: three items show the stage label, zero items show the action's caption.
        return i > 0 ? tableKey.getLabel() : action.getCaption();
    }

    private IconSet iconFor(int i) {
        return null;
    }
}
