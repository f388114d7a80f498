/*
 * Describes a toolbar action for scrolling to the selected objects. It carries the command key
 * autoscroll_to_selection and a long description read through ResourceHelper from the toolbar's
 * scroll-to-selection resource.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resources.ResourceHelper;
import ui.utils.swing.toolbar.Toolbar;

class ScrollToSelectionAction3 extends AbstractAction {
    final FunctionTablePanel panel;

    public ScrollToSelectionAction3(FunctionTablePanel functionTablePanel) {
        super();
        this.panel = functionTablePanel;
        this.putValue("Name", "Scroll to selected objects");
        this.putValue("ActionCommandKey", "autoscroll_to_selection");
        this.putValue("ShortDescription", "Scroll to selected objects");
        this.putValue("LongDescription", ResourceHelper.getResourceDescription(Toolbar.SCROLL_TO_SELECTION));
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
    }
}
