package ui.views.configmode;

import java.awt.event.*;

import ui.project.Project;

/**
 * Enter in a file property's path field of the device properties dialog: sets the property to the path.
 */
class FileFieldKeyListener implements KeyListener {

  final DevicePropertiesDialog dialog;
  final String property;
  final ui.utils.swing.fields.ResourceTextField field;
  final Project project;

  FileFieldKeyListener(DevicePropertiesDialog dialog, String property, ui.utils.swing.fields.ResourceTextField field, Project project) {
    this.dialog = dialog;
    this.property = property;
    this.field = field;
    this.project = project;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    // Only Enter commits; typing alone writes nothing until Enter or loss of focus, which
    // FileFieldFocusListener handles.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      apply();
    }
  }

  @Override
  public void keyTyped(KeyEvent e) {
  }

  @Override
  public void keyReleased(KeyEvent e) {
  }

  /** Sets the property to the text of the field when it differs from the value stored. */
  void apply() {
    String text = field.getText();
    // An unchanged path writes nothing, so a second Enter on the same text changes nothing.
    if (!dialog.valuesEqual(text, dialog.getDbValue(String.class, property))) {
      dialog.setPropertyValue(project, property, text);
      dialog.modified = true;
    }
  }

}
