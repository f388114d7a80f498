/*
 * On focus loss, clears any stored Enter event so the commit is not scripted as an Enter press,
 * then runs the owner's pending commit.
 */
package ui.utils.swing.fields;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ResourceFocusLostAdapter extends FocusAdapter {
    final ResourceTextField2 owner;
    
    ResourceFocusLostAdapter(final ResourceTextField2 owner) {
        this.owner = owner;
    }
    
    @Override
    public void focusLost(final FocusEvent e) {
        owner.pendingKeyEvent = null;
        owner.runCommit();
    }
}
