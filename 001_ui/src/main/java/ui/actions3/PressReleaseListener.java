/*
 * Mouse listener that runs its action once per press-and-release pair. A press stores its event on
 * the owning item and runs the action; a release runs it only when no press was stored.
 */
package ui.actions3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressReleaseListener extends MouseAdapter {

    final Runnable action;

    final ResourceRadioMenuItem owner;

    PressReleaseListener(ResourceRadioMenuItem owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.pressEvent = e;
        action.run();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (owner.pressEvent == null) {
            // No press was recorded before this release.
            action.run();
        }
        // Cleared on every release, so a later release with no press before it runs the action.
        owner.pressEvent = null;
    }

}
