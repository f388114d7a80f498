/*
 * Swing action that carries the label, the command "autoscroll_to_selection" and the descriptions
 * for a scroll-to-selection entry on the nets panel.
 */
package app.aie.buffer.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resources.ResourceHelper;
import ui.utils.swing.toolbar.Toolbar;

class ScrollToSelectionAction2 extends AbstractAction {
  final NetsTablePanel panel;

  public ScrollToSelectionAction2(NetsTablePanel panel) {
    this.panel = panel;
    this.putValue(NAME, "Scroll to selected objects");
    this.putValue(ACTION_COMMAND_KEY, "autoscroll_to_selection");
    this.putValue(SHORT_DESCRIPTION, "Scroll to selected objects");
    // The long description comes from the toolbar's standard scroll-to-selection resource, so it
    // matches other uses of that entry.
    this.putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Toolbar.SCROLL_TO_SELECTION));
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // does nothing
  }
}
