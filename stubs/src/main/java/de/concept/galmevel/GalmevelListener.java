package de.concept.galmevel;

import java.util.EventListener;

/**
 * Stand-in for the schematic viewer library (not served): what the viewer tells its listeners.
 */
public interface GalmevelListener extends EventListener {

    void pageNotify(GalmevelPageNotifyEvent event);

    void selectionNotify(GalmevelSelectionNotifyEvent event);

    void hierarchyUp(GalmevelEvent event);

    void hierarchyDown(GalmevelHierDownEvent event);

    void bindCallback(GalmevelBindCallbackEvent event);

    void progressNotify(GalmevelProgressNotifyEvent event);

    void viewportNotify(GalmevelViewportNotifyEvent event);

    void messageOutput(GalmevelMsgEvent event);
}
