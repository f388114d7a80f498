/*
 * Asks the user for a CSV file and exports the addresses of a given collection of design objects
 * to it through the Tcl console. createPanel builds a one-field form. onOk checks the chosen name,
 * lets the base dialog finish, and then runs assign_bd_address -export_to_file with the quoted
 * path and the objects' names passed to get_bd_addr_segs.
 */
package ui.views.schematic;

import java.awt.Component;
import java.util.Collection;

import ui.TclConsole;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.views.ProjectView;

public class ExportAddressesDialog extends BaseDialog {
  ProjectView view;
  Collection<DataObject> objects;

  public ExportAddressesDialog(ProjectView view, Collection<DataObject> objects) {
    super(view.getOwnerWindow(), "Export to File");
    this.view = view;
    this.objects = objects;
    init();
  }

  private FileChooserField fileField;

  @Override
  protected String getDescription() {
    return "Choose file to export the addresses.";
  }

  @Override
  protected Resource getHelpResource() {
    return null;
  }

  @Override
  protected Component createPanel() {
    FormBuilder formBuilder = new FormBuilder(false);
    formBuilder.addLabel(0,0, "Export to File:", null, false);
    fileField =
      new FileChooserField(view.getOwnerWindow(),
        "Choose CSV File to Export",
        "CSV File",
        true,
        null,
        new String[]{"csv"});
    formBuilder.addComponentRow(1, 0, fileField, true);
    return formBuilder;
  }

  @Override
  public void onOk() {
    String file = fileField.getFileName();
    // An empty or invalid name returns before super.onOk, so no export runs.
    if (!StringUtils2.isValid(file)) return;
    String normalizedFile = FileUtils2.normalizedPath(fileField.getFile());
    super.onOk();
    exportToFile(normalizedFile);
  }

  private void exportToFile(String normalizedFile) {
    // Joins the names with single spaces, so objects a and b give "a b", which sits inside Tcl
    // braces as one list. With no objects the string stays empty and no command is sent.
    String names = "";
    for (DataObject obj : objects) {
      names += " " + obj.getName();
    }
    names = names.trim();
    if (StringUtils2.isValid(names)) {
      TclConsole.getInstance().evalTclCommand("assign_bd_address -export_to_file " + tclQuote(normalizedFile) +
        " [get_bd_addr_segs {" + names + "}]");
    }
  }

  /**
   * Wraps the text in double quotes and puts a backslash before every backslash, dollar sign,
   * square bracket or double quote. Tcl then neither substitutes variables or commands nor ends
   * the string early; C:\a$b becomes "C:\\a\$b".
   */
  private static String tclQuote(String s) {
    StringBuilder sb = new StringBuilder("\"");
    for (char c : s.toCharArray()) {
      if ("\\$[]\"".indexOf(c) >= 0) sb.append('\\');
      sb.append(c);
    }
    return sb.append('"').toString();
  }
}
