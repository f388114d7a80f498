/*
 * Asks for the top module of the design, or of the simulation set when the simulation flag is set,
 * through a TopModuleField preset to the current name. For non-simulation RTL projects it also
 * offers include-file scanning and source re-ordering. A valid OK runs SetTopModuleTask, which
 * reads project, simulation, topModuleField and both checkboxes from this dialog. The warningText
 * constructor makes Cancel prompt while the name is invalid.
 */
package ui.design.dialogs;

import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.ProjectWindow;
import ui.data.design.ConstraintSet;
import ui.data.design.TopModuleField;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.messages.Messages;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.checkbox.ResourceCheckBox;

public class TopModuleDialog extends BaseDialog {

  /**
   * This constructor always uses design mode. Its warningText is shown on cancel while no valid
   * name has been entered.
   */
  public TopModuleDialog(ProjectWindow frame, Project2 project, String warningText) {
    super(frame, TITLE);
    this.project = project;
    parentFrame = frame;
    this.warningText = warningText;
    init();
  }

  /** The dialog over the project window of the project (the window is that window's frame). */
  public TopModuleDialog(java.awt.Window window, Project2 project, boolean isSimulation) {
    this(ui.PlanAhead.getInstance().getFrameForProject(project), project, isSimulation);
  }

  /**
   * warningText stays null here, so cancelling never prompts.
   */
  public TopModuleDialog(ProjectWindow frame, Project2 project, boolean isSimulation) {
    super(frame, TITLE);
    this.project = project;
    parentFrame = frame;
    simulation = isSimulation;
    init();
  }

  @Override
  protected String getDescriptionText() {
    // The simulation text quotes the string form of the simulation set.
    if (simulation) {
      return "Specify the top module name for your simulation: '" + project.getSimulationSet() + "'";
    }
    return project.isRtlProject()
      ? "Specify the top module name of your design. Initialize RTL file list based on selected top module."
      : "Specify the top module name of your design.";
  }

  @Override
  @SuppressWarnings("unused")
  protected Resource getMessageKey() {
    if (simulation) {
      String defaultHint = "Specify the simulation top module name.";
      return Messages.TopModuleDialog_SPECIFY_SIMULATION_TOP_MODULE_NAME;
    }
    String defaultHint = "Specify the top module name of your design.";
    return Messages.TopModuleDialog_SPECIFY_TOP_MODULE_NAME_OF_YOUR;
  }

  @Override
  protected Component createContentPanel() {
    FormBuilder formBuilder = createTitledFormBuilder("Options");

    int row = 0;
    // Both branches put a label and a field on row 0 and leave row at 1. Only the simulation field
    // is given a constraint set; the design field gets null.
    if (simulation) {
      ConstraintSet cs = project.getSimulationSet();
      formBuilder.addLabel(0, row, "Simulation top module name:",
                           Messages.TopModuleDialog_SIMULATION_TOP_MODULE_NAME, false);
      String currentTopModuleName = cs.getTopModuleName();
      String defaultHint = "Select the top module for your simulation";
      topModuleField = new TopModuleField(project, this, cs, null, currentTopModuleName,
                          Messages.TopModuleDialog_SELECT_TOP_MODULE_FOR_YOUR_SIMULATION);
      formBuilder.addComponentRow(1, row++, topModuleField, true);
    }
    else {
      ConstraintSet cs = project.getDesignMgr().getMainConstraintSet();
      formBuilder.addLabel(0, row, "Top module name:", Messages.TopModuleDialog_TOP_MODULE_NAME, false);
      String currentTopModuleName = cs.getTopModuleName();
      String defaultHint = "Select the top module of your design.";
      topModuleField = new TopModuleField(project, this, null, null, currentTopModuleName,
                          Messages.TopModuleDialog_SELECT_TOP_MODULE_OF_YOUR_DESIGN);
      formBuilder.addComponentRow(1, row++, topModuleField, true);
    }

    // The checkboxes take rows 1 and 2, span both columns, and start unchecked.
    if (!simulation && project.isRtlProject()) {
      String defaultHint = "Scan and add RTL include files";
      includeFilesCheckBox = new ResourceCheckBox(defaultHint, false,
                         Messages.TopModuleDialog_SCAN_AND_ADD_RTL_INCLUDE_FILES);
      formBuilder.placeInGrid(0, row++, 2, GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, 1.0, includeFilesCheckBox);
      defaultHint = "Auto re-order source files";
      reorderCheckBox = new ResourceCheckBox(defaultHint, false,
                         Messages.TopModuleDialog_AUTO_RE_ORDER_SOURCE_FILES);
      formBuilder.placeInGrid(0, row, 2, GridBagConstraints.WEST,
                              GridBagConstraints.HORIZONTAL, 1.0, reorderCheckBox);
    }

    return formBuilder;
  }

  @Override
  public void showDialog() {
    // The focus request is queued so it runs after showDialog starts displaying the dialog.
    SwingUtilities.invokeLater(() -> topModuleField.requestFocus());
    super.showDialog();
  }

  @Override
  public void onOk() {
    // Two checks, both keeping the dialog open. An invalid name string shows an error. A field
    // that reports no valid top module returns without any message from this dialog.
    String topModuleName = topModuleField.getTopModuleName();
    if (!StringUtils2.isValid(topModuleName)) {
      String msg;
      if (simulation)
        msg = "Please specify a valid simulation top module name.";
      else
        msg = "Please specify a valid name for the top module of your design.";
      CustomOptionPane.showTextDialog(this, msg, TITLE, JOptionPane.ERROR_MESSAGE);
      return;
    }

    if (!topModuleField.hasValidTopModule()) {
      return;
    }

    // The base OK runs first. The task then gets the project window's views and the untrimmed
    // name, which it uses in design mode.
    super.onOk();
    SetTopModuleTask task = new SetTopModuleTask(this, parentFrame.getViews(), topModuleName);
    TaskRunner runner = new TaskRunner(parentFrame, task);
    runner.startTask();
  }

  @Override
  public void onCancel() {
    // Prompts only when warningText is set and the name is invalid. A result of 1 keeps the dialog
    // open; any other result cancels.
    String topModuleName = topModuleField.getTopModuleName();
    if (warningText != null && !StringUtils2.isValid(topModuleName)) {
      int value = CustomOptionPane.showTypedDialog(
          this,
          warningText,
          TITLE,
          JOptionPane.ERROR_MESSAGE,
          JOptionPane.WARNING_MESSAGE);

      if (value == 1)
        return;
    }
    super.onCancel();
  }

  private ProjectWindow parentFrame;
  Project2 project;
  ResourceCheckBox includeFilesCheckBox;
  ResourceCheckBox reorderCheckBox;
  private String warningText;
  /**
   * SetTopModuleTask uses this as its task title as well.
   */
  static String TITLE = "Specify Top Module";
  TopModuleField topModuleField;
  boolean simulation;
}
