/*
 * Scrollable panel that holds a content object of type T and takes part in config notifications,
 * ignoring them. cleanup takes it off the ConfigRegistry listeners, releases the component, cleans
 * its inner panel, clears it and drops the content.
 */
package ui.views.calibration.margins;

import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.ConfigRegistry;
import ui.utils.swing.SwingUtils;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;

public class CleanablePanel<T> extends ScrollablePanel implements FrameworkListener {

    protected T content;

    public CleanablePanel(T value) {
        content = value;
    }

    public void cleanup() {
        ConfigRegistry.getInstance().removeListener(this);
        SwingUtils.releaseComponent(this);
        // innerPanel comes from ScrollablePanel and may be null here.
        if (innerPanel != null) {
            innerPanel.cleanup();
        }
        clearAll();
        content = null;
    }

    @Override
    public void onEvent(ConfigNotification event) {
    }
}
