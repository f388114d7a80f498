/*
 * Handler for the Clear search button in the "No matches found" overlay; it clears the catalog's
 * search filter through the search listener's model.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSearchListener  implements
ActionListener {

    final SearchTextListener listener;

    ClearSearchListener(SearchTextListener parent) {
        this.listener = parent;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {

        listener.model.clearFilter();

    }
}
