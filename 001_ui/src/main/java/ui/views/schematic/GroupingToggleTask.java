/*
 * Runnable given to the grouping menu item; running it flips grouping and rebuilds the panel's
 * tree.
 */
package ui.views.schematic;

class GroupingToggleTask implements Runnable {
    final AddressTreeTablePanel panel;

    GroupingToggleTask(AddressTreeTablePanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.toggleGrouping();
    }
}
