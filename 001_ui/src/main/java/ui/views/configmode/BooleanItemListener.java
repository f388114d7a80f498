package ui.views.configmode;

import java.awt.event.*;

import ui.project.Project;

/**
 * A check box of a boolean property of the device properties dialog: sets the property to its state.
 */
class BooleanItemListener implements ItemListener {

  final DevicePropertiesDialog dialog;
  final String property;
  final javax.swing.JCheckBox field;
  final Project project;

  BooleanItemListener(DevicePropertiesDialog dialog, String property, javax.swing.JCheckBox field, Project project) {
    this.dialog = dialog;
    this.property = property;
    this.field = field;
    this.project = project;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    Boolean value = Boolean.valueOf(field.isSelected());
    // Only a state that differs from the stored value is written, so a box set to its stored value
    // neither writes nor marks the dialog modified.
    if (!value.equals(dialog.getDbValue(Boolean.class, property))) {
      dialog.setPropertyValue(project, property, value);
      dialog.modified = true;
    }
  }

}
