package ui.actions3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A {@link MouseAdapter} installed on {@link MenuItem} to trigger clicks when the button is pressed rather than fully
 * clicked.
 * 
 */
class MenuItemPressAdapter extends MouseAdapter {

    final Runnable runnable;
    final MenuItem owner;

    MenuItemPressAdapter(MenuItem owner, Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    /**
     * A press followed by a release runs the runnable once, at press; the release then only clears
     * pressEvent.
     */
    @Override
    public void mousePressed(MouseEvent me) {
        // Mouse down
        owner.pressEvent = me;
        runnable.run();
    }

    @Override
    public void mouseReleased(MouseEvent me) {
        // Mouse up - runs only when no press was seen
        if (owner.pressEvent == null) {
            runnable.run();
        }
        owner.pressEvent = null;
    }

}
