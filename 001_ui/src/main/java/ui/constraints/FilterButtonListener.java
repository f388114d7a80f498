/*
 * Turns a press of the toolbar filter button into a synthetic click at the button's lower-right
 * corner and passes it to showFilterMenu, which opens the filter popup 5 pixels up and left of
 * that point.
 */
package ui.constraints;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import ui.utils.swing.button.ResourceJideButton;

class FilterButtonListener implements ActionListener {

  final ResourceJideButton filterButton;
  final ConstraintTablePanel panel;
    
  FilterButtonListener(ConstraintTablePanel panel, ResourceJideButton filterButton) {
    this.panel = panel;
    this.filterButton = filterButton;
  }

  public void actionPerformed(ActionEvent e) {
    MouseEvent evt = new MouseEvent(filterButton, MouseEvent.MOUSE_CLICKED, 0, 0, filterButton.getWidth(), filterButton.getHeight(), 1, false);
    panel.showFilterMenu(evt);
  }
}
