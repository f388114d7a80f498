package ui.views.configmode;

import java.awt.event.*;

import ui.project.Project;

/**
 * An integer property's field of the device properties dialog lost the focus: sets the property to the number.
 */
class IntegerFieldFocusListener implements FocusListener {

  final DevicePropertiesDialog dialog;
  final String property;
  final javax.swing.JTextField field;
  final Project project;

  IntegerFieldFocusListener(DevicePropertiesDialog dialog, String property, javax.swing.JTextField field, Project project) {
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
    apply();
  }

  /** Sets the property to the number in the field when it differs from the value stored; other text is put back. */
  void apply() {
    // Spaces around the number are dropped, so " 12 " sets 12.
    String text = field.getText().trim();
    Integer stored = dialog.getDbValue(Integer.class, property);
    try {
      // Text that is no int, such as "12a", "" or "3000000000", throws, and the field is refreshed
      // from the property instead.
      Integer value = Integer.valueOf(text);
      // A null stored value never equals the number, so the number is then written.
      if (!value.equals(stored)) {
        dialog.setPropertyValue(project, property, value);
        dialog.modified = true;
      }
    } catch (NumberFormatException ex) {
      dialog.refreshComponent(property);
    }
  }

}
