/*
 * Clears the options dialog's search text when clicked, reaching the dialog through the
 * SearchTextListener that created it.
 */
package ui.nav.section;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSearchListener implements ActionListener {

    final SearchTextListener searchListener;

    ClearSearchListener(SearchTextListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        searchListener.dialog.clearSearch();
    }
}
