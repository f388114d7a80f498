/*
 * Reacts to any change in the guidance view's severity filters by collapsing the table view's
 * rows, then reloading both views from the owner's results.
 */
package ui.violation.table;

import ui.utils.swing.toolbar.FilterBar;
import ui.views.ContentView;

class GuidanceFilterBar extends FilterBar {

    final GuidanceView owner;

    GuidanceFilterBar(GuidanceView owner, String name, ContentView context) {
        super(name, context);
        this.owner = owner;
    }

    @Override
    public void filtersChanged() {
        owner.tableView.collapseRows();
        owner.refreshViews();
    }
}
