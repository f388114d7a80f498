/*
 * Calls the owner's refreshSelections on every tab change so the General check boxes match the
 * view side and the preference.
 */
package ui.views.packageview;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {

    final PinTreeView owner;

    TabChangeListener(final PinTreeView owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(final ChangeEvent event) {
        owner.refreshSelections();
    }

}
