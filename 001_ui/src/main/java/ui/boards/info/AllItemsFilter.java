/*
 * Supplies the catalog's unfiltered item list by loading it from the panel's repository through
 * AppUtils.listItems on first use. It then returns the panel's own allItems list rather than a
 * copy, so the caller and the panel share one cache.
 */
package ui.boards.info;

import java.util.ArrayList;

import ui.frmwork.xhub.Item;
import ui.utils.AppUtils;

class AllItemsFilter implements ItemsSource {

    final CatalogPanel panel;
    
    //----------------------------------------------------------------------------------------------------------------------

    AllItemsFilter(CatalogPanel panel) {
        this.panel = panel;
    }

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    public ArrayList<Item> getApps() {
        // An empty cache triggers the load, so after clearItems empties allItems the next call
        // rereads the repository, and a repository with no items is reread on every call.
        if (panel.allItems.isEmpty())
            panel.allItems.addAll(AppUtils.listItems(panel.repository));
        return panel.allItems;
    }

    //----------------------------------------------------------------------------------------------------------------------
}
