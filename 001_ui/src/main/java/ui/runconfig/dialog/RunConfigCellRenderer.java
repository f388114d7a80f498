/*
 * Renders each list entry as the configuration name, with " (active)" appended for the active one,
 * for example "Unnamed (2) (active)".
 */
package ui.runconfig.dialog;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.runconfig.model.RunConfiguration;

class RunConfigCellRenderer extends DefaultListCellRenderer {

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    // The superclass call still applies the selection colours and focus border; only the text is
    // replaced. The cast assumes the list holds only RunConfiguration values.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    RunConfiguration config = (RunConfiguration) value;
    this.setText(config.getName() + (config.isActive() ? " (active)" : ""));
    return this;
  }

}
