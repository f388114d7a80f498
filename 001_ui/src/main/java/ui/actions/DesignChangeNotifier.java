package ui.actions;

import ui.data.Design;
import ui.frmwork.event.FrameworkEvent;

/**
 * Tells the views of a design, after a batch of Tcl commands, which objects the commands made,
 * changed or removed: it posts one framework event of its kind with those objects on the design.
 * It runs on the event thread (TclCommands posts it there), so the views update in one go.
 */
abstract class DesignChangeNotifier implements Runnable {

    private final int eventType;
    private final Object objects;
    private final Design design;

    DesignChangeNotifier(int eventType, Object objects, Design design) {
        this.eventType = eventType;
        this.objects = objects;
        this.design = design;
    }

    @Override
    public void run() {
        // The source is always TclCommands.class, whichever notifier posts; the objects go as the
        // event data.
        design.post(new FrameworkEvent(eventType, TclCommands.class, objects));
    }
}
