/*
 * Passes the selected state of an ActionMenuItem that fires an action to MarkSupport as the new
 * auto-select setting, and ignores events from any other source.
 */
package ui.views.violations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions3.ActionMenuItem;

/*
 * Handles the auto-select property
 */
class AutoSelectListener implements ActionListener {
  @Override
  public void actionPerformed(ActionEvent ev) {
    Object source = ev.getSource();
    if (source instanceof ActionMenuItem)
      MarkSupport.setAutoSelectEnabled(((ActionMenuItem) source).isSelected());
  }
}
