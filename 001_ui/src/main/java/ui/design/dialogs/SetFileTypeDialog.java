/*
 * Lets the user pick a file type for the selected sources. The combo is preset to the type passed
 * in, and callers read the choice through getSelectedType after OK.
 */
package ui.design.dialogs;

import java.awt.Component;

import javax.swing.SwingUtilities;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.dialogs.design.files.FileTypeComboBox;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.views.ProjectView;

public class SetFileTypeDialog extends BaseDialog {

  public SetFileTypeDialog(ProjectView view, String type) {
    super(view.getOwnerWindow(), TITLE);
    this.view = view;
    initialType = type;
    init();
  }

  @Override
  protected String getDescriptionText() {
    return "Set the type of the selected sources.";
  }

  @Override
  protected Resource getMessageKey() {
    return ResourceStrings.SetFileTypeDialog_SET_TYPE_OF_SELECTED_SOURCES;
  }

  @Override
  protected Component createContentPanel() {
    FormBuilder formBuilder = createFormBuilder();
    formBuilder.addLabel(0, 0, "File type: ", ResourceStrings.SetFileTypeDialog_FILE_TYPE);
    fileTypeCombo = new FileTypeComboBox(view.getProject());
    // Preselects the type given to the constructor.
    fileTypeCombo.setSelectedItem(initialType);
    formBuilder.addComponentRow(1,0,fileTypeCombo, true);
    return formBuilder;
  }

  @Override
  public void onOk() {
    super.onOk();
  }

  @Override
  public void showDialog() {
    // The focus request is queued with invokeLater, so it runs on a later event-thread turn rather
    // than before the dialog is displayed.
    SwingUtilities.invokeLater(() -> fileTypeCombo.requestFocus());
    super.showDialog();
  }

  public String getSelectedType() {
    // Returns the string form of the selection, so an item must be selected.
    return fileTypeCombo.getSelectedItem().toString();
  }

  private FileTypeComboBox fileTypeCombo;
  private String initialType;
  private ProjectView view;
  private static final String TITLE = "Set Type";
}
