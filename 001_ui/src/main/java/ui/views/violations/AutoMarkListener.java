/*
 * Passes the checked state of a check-box menu item that fires an action to MarkSupport as the new
 * auto-mark setting, and ignores events from any other source.
 */
package ui.views.violations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

/*
 * Handles the auto-mark property
 */
class AutoMarkListener implements ActionListener {
  @Override
  public void actionPerformed(ActionEvent ev) {
    Object source = ev.getSource();
    if (source instanceof JCheckBoxMenuItem)
      MarkSupport.setAutoMarkEnabled(((JCheckBoxMenuItem) source).isSelected());
  }
}
