/*
 * Handles an auto-scroll toggle by bringing the selected objects of a SystemTreePanel into view.
 * When the toggle reads as on, it tries the primary selected object and then each other one,
 * stopping at the first that selectBlock accepts.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions3.ActionMenuItem;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.utils.swing.button.ParamWidget;

class AutoScrollListener implements ActionListener {
  final SystemTreePanel panel;

  AutoScrollListener(SystemTreePanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    boolean state = false;
    if (source instanceof ParamWidget) {
      // The ParamWidget's state is negated, so an unselected widget counts as on. Any source other
      // than these two types leaves state false and nothing happens.
      state = !((ParamWidget) source).isSelected();
    }
    else if (source instanceof ActionMenuItem) {
      state = ((ActionMenuItem) source).isSelected();
    }

    if (state) {
      CellSelection flags = panel.selection;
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
