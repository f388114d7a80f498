/*
 * Asks for a new constraint set name and whether to make the set active. It checks the name, then
 * runs the base OK handling and starts a SaveConstraintsTask. The task reads view, file,
 * createNewFile and makeActiveCheckBox directly from this dialog, which is why those fields are
 * package-visible.
 */
package ui.design.dialogs;

import java.awt.Component;
import java.awt.Insets;
import java.io.File;

import javax.swing.JOptionPane;

import ui.data.design.ConstraintSet;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.tcl.TclNameUtil;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

public class SaveConstraintsDialog extends BaseDialog {


  public SaveConstraintsDialog(ProjectView view) {
    // Passes no file and newFile true. With these, the task hands a null path and a null file name
    // to the save.
    this(view, null, true);
  }

  public SaveConstraintsDialog(ProjectView view, File constraintFile, boolean newFile) {
    super(view.getOwnerWindow(), "Save Constraints As");
    this.view = view;
    this.file = constraintFile;
    createNewFile = newFile;
    init();
  }

  @Override
  protected String getDescriptionText() {
    return "Save constraints as a new Constraint Set.";
  }

  @Override
  protected Resource getMessageKey() {
    return ResourceStrings.SaveDesignAsDialog_SAVE_CONSTRAINTS_AS_NEW_CONSTRAINT;
  }

  @Override
  protected Component createContentPanel() {
    FormBuilder formBuilder = createFormBuilder();
    // The field is prefilled with a name suggested by the design manager.
    nameField = formBuilder.addTextInput(0, 0, "New Constraint set name:",
                                         view.getProject().getDesignMgr().suggestName(null),
                                         ResourceStrings.SaveDesignAsDialog_NEW_CONSTRAINT_SET_NAME, true, true);
    SwingUtils.setPreferredSize(nameField, SwingUtils.preferredWidth(200.0F));

    // Wraps the name form and puts the checkbox one row below it, with a top inset of 3.
    FormBuilder makeActivePanel = new FormBuilder(false, new Insets(3, 0, 0, 0));
    makeActivePanel.addComponentRow(0, 0, formBuilder, true);
    String defaultHint = "Use the new Constraint Set to synthesize and implement";
    ResourceHelper.lastPath = defaultHint;
    Resource uiStrings = ResourceStrings.SaveDesignAsDialog_MAKE_ACTIVE;
    // The box starts checked. SaveConstraintsTask reads it when the task status changes.
    makeActiveCheckBox = makeActivePanel.addCheckBox(0, 1, "Make active", true, uiStrings, true, false);

    return makeActivePanel;
  }

  @Override
  public void onOk() {
    // Checks run in order: empty, invalid name, illegal file name, existing set. Each failure
    // shows a warning and returns with the dialog still open. Only a name that passes all four
    // checks reaches the base OK and the task.
    String name = nameField.getText().trim();
    String title = "Save Constraints As";
    if (name.isEmpty()) {
      CustomOptionPane.showTextDialog(this, "Please enter a name for the new Constraint set.", title,
                                      JOptionPane.WARNING_MESSAGE);
      return;
    }

    if (!StringUtils2.isValidName(name)) {
      SwingUtils.showInvalidNameMessage((Component) this, title, (String) null);
      return;
    }

    // The buffer receives any reason from isLegalFileName, and the name is appended after it. The
    // same buffer is reused for the duplicate message.
    StringBuffer buf = new StringBuffer();
    if (!TclNameUtil.isLegalFileName(name, buf)) {
      buf.append(" '" + name + "' is not a legal filename.");
      CustomOptionPane.showMessageDialog(this, buf, title, JOptionPane.WARNING_MESSAGE);
      return;
    }

    // A non-null result means a set with this name already exists.
    ConstraintSet duplicate = view.getProject().getDesignMgr().findConstraintSet(name);
    if (duplicate != null) {
      buf.append("'" + name + "' already exists. Please enter another name.");
      CustomOptionPane.showMessageDialog(this, buf, title, JOptionPane.WARNING_MESSAGE);
      return;
    }
    // The base OK handling runs first, and the save task starts after it.
    super.onOk();

    SaveConstraintsTask task = new SaveConstraintsTask(this, view.getWorkspace(), name);
    TaskRunner runner = new TaskRunner(view.getOwnerWindow(), task, true, false);
    runner.startTask();
  }

  ProjectView view;
  private ResourceTextField nameField;
  ResourceCheckBox makeActiveCheckBox;
  File file;
  boolean createNewFile;
}
