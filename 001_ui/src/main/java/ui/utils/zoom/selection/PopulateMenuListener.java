/*
 * Sends popup-menu events to StateTreeView.populateMenu, but only when the listener's key is the
 * very object ViewportInputMode.populateMenuKey (compared with ==); any other key makes onEvent
 * throw IllegalArgumentException.
 */
package ui.utils.zoom.selection;

import com.yworks.yfiles.utils.F;
import com.yworks.yfiles.utils.ai;
import com.yworks.yfiles.view.input.gZ;

import ui.utils.selection.view.StateTreeView;

class PopulateMenuListener implements F<gZ> {
    final ai key;
    final StateTreeView owner;

    PopulateMenuListener(ai key, StateTreeView owner) {
        this.key = key;
        this.owner = owner;
    }

    @Override
    public void onEvent(Object sender, gZ args) {
        if (key == ViewportInputMode.populateMenuKey) {
            this.owner.populateMenu(args);
        } else {
            throw new IllegalArgumentException();
        }
    }
}
