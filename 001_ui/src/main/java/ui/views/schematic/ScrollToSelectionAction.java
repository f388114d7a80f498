/*
 * Toolbar action, with command key autoscroll_to_selection, that scrolls a SystemTreePanel to the
 * design's selected objects. It acts only when the panel's hierarchy check box exists and is
 * selected. It then tries the primary selection and each other selected object in turn until
 * selectBlock reports success.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.resources.ResourceHelper;
import ui.utils.swing.toolbar.Toolbar;

class ScrollToSelectionAction extends AbstractAction {
  final SystemTreePanel panel;

  public ScrollToSelectionAction(SystemTreePanel panel) {
    this.panel = panel;

    putValue(NAME, "Scroll to selected objects");
    putValue(ACTION_COMMAND_KEY, "autoscroll_to_selection");
    putValue(SHORT_DESCRIPTION, "Scroll to selected objects");
    putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Toolbar.SCROLL_RESOURCE));
  }

  public void actionPerformed(ActionEvent e) {
    if (panel.hierarchyCheckbox != null && panel.hierarchyCheckbox.isSelected()) {
      // Reads the design context's flags, whereas AutoScrollListener reads the panel's own
      // selection.
      CellSelection flags = panel.context.getDesignFlags();
      // With nothing selected there is nothing to scroll to.
      if (flags.count() == 0) return;

      DataObject primary = flags.getPrimary();
      if (panel.selectBlock(primary)) {
        return;
      }
      else {
        for (DataObject obj : flags.getOthers()) {
          if (panel.selectBlock(obj)) return;
        }
      }
    }
  }
}
