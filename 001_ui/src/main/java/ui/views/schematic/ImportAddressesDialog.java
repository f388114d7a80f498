/*
 * Asks the user for a CSV file and imports address assignments from it by running
 * assign_bd_address -import_from_file in the Tcl console. onOk validates the chosen name,
 * normalizes the path, lets the base dialog finish, and then issues the command.
 */
package ui.views.schematic;

import java.awt.Component;

import ui.TclConsole;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.views.ProjectView;

public class ImportAddressesDialog extends BaseDialog {
  ProjectView view;

  public ImportAddressesDialog(ProjectView view) {
    super(view.getOwnerWindow(), "Import from File");
    this.view = view;
    init();
  }

  private FileChooserField fileField;

  @Override
  protected String getDescription() {
    return "Choose file to import the addresses.";
  }

  @Override
  protected Resource getHelpResource() {
    return null;
  }

  @Override
  protected Component createPanel() {
    // The label sits in row 0 and the file chooser in row 1, both in column 0.
    FormBuilder formBuilder = new FormBuilder(false);
    formBuilder.addLabel(0,0, "Import from File:", null, false);
    fileField =
      new FileChooserField(view.getOwnerWindow(),
        "Choose CSV File to Import",
        "CSV File",
        false,
        null,
        new String[]{"csv"});
    formBuilder.addComponentRow(1, 0, fileField, true);
    return formBuilder;
  }

  @Override
  public void onOk() {
    String file = fileField.getFileName();
    // An empty or invalid name returns without calling super.onOk or importing.
    if (!StringUtils2.isValid(file)) return;
    String normalizedFile = FileUtils2.normalizedPath(fileField.getFile());
    super.onOk();
    importFromFile(normalizedFile);
  }

  private void importFromFile(String normalizedFile) {
    // The normalized path is quoted for Tcl, so spaces and special characters stay part of it.
    TclConsole.getInstance().evalTclCommand("assign_bd_address -import_from_file " + StringUtils2.quote(StringUtils2.escape(normalizedFile, "$[]\"")));
  }
}
