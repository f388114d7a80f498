package ui.views.configmode;

import java.awt.event.*;

import ui.project.Project;

/**
 * A file property's path field of the device properties dialog lost the focus: sets the property to the path.
 */
class FileFieldFocusListener implements FocusListener {

  final DevicePropertiesDialog dialog;
  final String property;
  final ui.utils.swing.fields.ResourceTextField field;
  final Project project;

  FileFieldFocusListener(DevicePropertiesDialog dialog, String property, ui.utils.swing.fields.ResourceTextField field, Project project) {
    this.dialog = dialog;
    this.property = property;
    this.field = field;
    this.project = project;
  }

  @Override
  public void focusGained(FocusEvent e) {
  }

  @Override
  public void focusLost(FocusEvent e) {
    // Leaving the field commits the typed path, so Enter is not required; FileFieldKeyListener
    // does the same on Enter.
    apply();
  }

  /** Sets the property to the text of the field when it differs from the value stored. */
  void apply() {
    String text = field.getText();
    // Compared with the stored value so that focus passing through an unchanged field writes
    // nothing and does not mark the dialog modified.
    if (!dialog.valuesEqual(text, dialog.getDbValue(String.class, property))) {
      dialog.setPropertyValue(project, property, text);
      dialog.modified = true;
    }
  }

}
