/*
 * Dialog that asks for a test location in a single labelled row holding the file chooser field it
 * is given. The caller keeps a reference to that field and reads the chosen path from it once the
 * dialog has closed.
 */
package ui;

import java.awt.Component;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;

class TestLocationDialog extends BaseDialog {

  final FileChooserField testField;
  final TrackerDialogListener listener;

  TestLocationDialog(
      TrackerDialogListener listener, Component parent, String title, FileChooserField test) {
    super(parent, title);
    this.listener = listener;
    this.testField = test;
    init();
  }

  @Override
  protected String getMessage() {
    return "Please specify the test location.";
  }

  @Override
  protected Resource getMessageResource() {
    return MainMenuMgr.MainWindow_SPECIFY_TEST_LOCATION;
  }

  @Override
  protected Component createContent() {
    FormBuilder form = new FormBuilder();
    // The label takes column 0 and the field takes column 1, both in row 0; the last argument of
    // addComponent is true for the field.
    int col = 0;
    int row = 0;
    // Test location
    form.addLabel(col, row, "Test:", MainMenuMgr.MainWindow_TEST);
    col++;
    form.addComponent(col, row, testField, true);
    return form;
  }
}
