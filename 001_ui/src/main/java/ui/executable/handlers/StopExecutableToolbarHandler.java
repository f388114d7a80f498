/*
 * Toolbar form of the stop command. It differs from its parent only in where the popup for several
 * running sessions appears: it is anchored to the toolbar button whose handler is a
 * StopExecutableToolbarHandler instead of being centred over the window.
 */
package ui.executable.handlers;

import java.awt.Point;

import javax.swing.AbstractButton;

import ui.utils.UiActions;
import ui.views.ContentView;

@SuppressWarnings("serial")
public class StopExecutableToolbarHandler extends StopExecutableHandler {

    public StopExecutableToolbarHandler(ContentView contentView) {
        super(contentView);
    }

    @Override
    protected void run() {
        // When the stream finds no matching button, ifPresent does nothing, so no menu appears and
        // nothing is stopped.
        if (processes.hasMultipleRunning()) {
            // Show the menu below this handler's toolbar button
            UiActions.getStatusBar()
                     .getToolbar()
                     .getButtons()
                     .entrySet()
                     .stream()
                     .filter(e -> e.getValue().getHandler() instanceof StopExecutableToolbarHandler)
                     .findFirst()
                     .ifPresent(entry -> {
                         StopProcessMenu stopExecutableMenu = new StopProcessMenu(processes);
                         AbstractButton button = entry.getValue().getMenuButton();
                         Point menuPoint = new Point(button.getLocation());
                         // The popup is placed relative to the button: x is the button's location
                         // minus its width, and y is its location plus its height.
                         stopExecutableMenu.show(button, menuPoint.x - button.getWidth(), menuPoint.y + button.getHeight());
                     });

        } else
            processes.stop();
    }

    @Override
    public String getHandlerId() {
        return "StopExecutableToolbarHandler";
    }
}
