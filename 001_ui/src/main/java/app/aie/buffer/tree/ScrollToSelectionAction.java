/*
 * Toolbar action that sets up its own presentation: a display name, the "autoscroll_to_selection"
 * command key, and descriptions, with the long description read from a toolbar resource.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resources.ResourceHelper;
import ui.utils.swing.toolbar.Toolbar;

class ScrollToSelectionAction extends AbstractAction {
    final BufferTablePanel2 outer;

    public ScrollToSelectionAction(BufferTablePanel2 bufferTablePanel) {
        super();
        outer = bufferTablePanel;
        // NAME and SHORT_DESCRIPTION share the same text, so the label and the tooltip read the
        // same.
        putValue(NAME, "Scroll to selected objects");
        putValue(ACTION_COMMAND_KEY, "autoscroll_to_selection");
        putValue(SHORT_DESCRIPTION, "Scroll to selected objects");
        putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Toolbar.FILTER_TO_SELECTION));
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }
}
