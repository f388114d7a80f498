package ui.design.dialogs;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;

import ui.data.experiment.ParentRunInfo;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.design.dialogs.runs.RunRow;
import ui.design.dialogs.runs.RunTable;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.PromptDialog;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;

/**
 * Dialog that copies a run into one or more new runs; each row of the run table becomes one copy,
 * executed as Tcl commands by a modal background task.
 */
public class CopyRunDialog extends BaseDialog {

  private static String TITLE = "Copy Run";

  /* The view containing this dialog */
  private ProjectView view;
  /* The project containing the run */
  Project2 project;

  /* The run being copied */
  Run run;
  private RunManager runManager = RunManager.getInstance();

  /**
   * The panel allowing the user to specify the name for the
   * new run
   */
  RunTable runsPanel;
  
  /**
   * Constructor
   */
  public CopyRunDialog(ProjectView view, Run run) {
    super(view.getMainFrame(), TITLE);
    this.view = view;
    this.run = run;
    this.project = this.view.getProject();

    init();
  }

  /** The dialog for the run, over the view that the window shows. */
  public CopyRunDialog(ui.ProjectWindow window, Run run) {
    this(window.getCanvas(), run);
  }

  /**
   * The copied flag is accepted but not read; only the title differs from the other constructor.
   */
  public CopyRunDialog(ProjectView view, Run run, String title, boolean copied) {
    super(view.getMainFrame(), title);
    this.view = view;
    this.run = run;
    this.project = this.view.getProject();

    init();
  }

  
  @Override
  protected String getDescription() {
    return "Create one or more copies of " + (run.isSynthesis()?"synthesis":"implementation") + " run '" + run.getName() + "'";
  }

  @Override
  protected Resource getTitleKey() {
    return Strings2.CopyRunDialog_SPECIFY_NAME_FOR_COPIED_RUN;
  }

  @Override
  protected Component createContent() {
    // The table is built around the source run, and its rows are what CopyRunTask later iterates
    // and validates.
    runsPanel = new RunTable(view, run.isSynthesis(), true, false, run);
    runsPanel.init();
    // Scaled so the 900 x 240 size keeps its proportions on high-resolution displays.
    Dimension d = SwingUtils.scaledDimension(900, 240);
    runsPanel.setPreferredSize(d);
    
    return runsPanel;
  }

  /**
   * Validate the run name
   * 
   * @param name
   * @return true if the name is valid and not used yet
   */
  final boolean validateRunName(String name) {
    String msg = null;
    if (name == null || name.isEmpty()) {
      msg = "Please enter a name for the copied run.";
      CustomOptionPane.showMessage(this, msg, "Run Name", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (!runManager.isNameAvailable(project, name)) {
      msg = "A run named '" + name + "' already exists. Please specify a unique name.";
      CustomOptionPane.showMessage(view.getMainFrame(), msg, "Invalid Run Name", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if (!StringUtils2.isValidName(name)) {
      msg = "Illegal name specified for new run: " + name;
      CustomOptionPane.showMessage(view.getMainFrame(), msg, "Invalid Run Name", JOptionPane.ERROR_MESSAGE); 
      return false;
    }
    return true;
  }

  /**
   * The dialog is closed through super.performOk before the copy runs, so name validation happens
   * inside the task, after the dialog is gone.
   */
  @Override
  public void performOk() {
    // Create the new run by performing a copy
    // of the given run
    super.performOk();
    
    CopyRunTask task = new CopyRunTask(this);
    new TaskRunner(view.getWindow(), task, true, false).start();
  }

  /**
   * Build the -parent_run option
   * 
   * @param rr
   */
  String buildParentRunOption(RunRow rr) {
    String option = "";
    if (run.isSimulation()) {
      if (run.isRtlSimulation()) {
        // no parent run option is needed
      } else {
        if ((rr.parentInfo != null) && (rr.parentInfo instanceof ParentRunInfo)) {
          ParentRunInfo prInfo = (ParentRunInfo)rr.parentInfo;
          if (prInfo.hasParentRun()) {
            option = "-parent_run " + prInfo.getParentRun().getName();
          }
        }
      }
    }
    return option;
  }

  /**
   * Prompts the user to create a new run after the properties of a completed or running run
   * have been modified.
   * 
   * @param run
   *
   * @return true if dialog completed and the caller can proceed with editing run properties.
   */
  /** As promptCreateNewRun(ProjectView, ...), over the view that the window shows. */
  public static boolean promptCreateNewRun(ui.ProjectWindow window, Run run, boolean defaultYes) {
    return promptCreateNewRun(window.getCanvas(), run, defaultYes);
  }

  public static boolean promptCreateNewRun(ProjectView view, Run run, boolean defaultYes) {
    String runName = run.getName();
    String msg = "Properties for the " + (run.isDone()?"completed":"running") + " run '" + runName +
                 "' have been modified. \nDo you want to preserve the state of '" + runName +
                 "' and apply these changes to a new run?\n";

    String key = "PROMPT_CREATE_NEW_RUN";
    String completedMsg = "Properties for the completed run have been modified. Do you want to preserve the state of this run and apply these changes to a new run?";
    String runningMsg = "Properties for the running run have been modified. Do you want to preserve the state of this run and apply these changes to a new run?";
    String title = "Create New Run";
    PromptDialog dialog = new PromptDialog(view.getMainFrame(), JOptionPane.QUESTION_MESSAGE, msg, key, title, true,
        DialogOption.YES_NO_CANCEL_OPTION,
        run.isDone()?Strings2.CopyRunDialog_PROPERTIES_FOR_COMPLETED_RUN_HAVE:Strings2.CopyRunDialog_PROPERTIES_FOR_RUNNING_RUN_HAVE);

    // A suppressed prompt skips both the question and the copy, and editing continues.
    if (dialog.isSuppressed()) {
      return true;
    }
    dialog.showDialog();
    if (dialog.isCancelled()) {
      // user cancelled, abort the operation
      return false;
    }
    if (dialog.isYesSelected()) {
      // the use clicked "Yes". Prompt for the new run name.
      CopyRunDialog runDlg = new CopyRunDialog(view, run, "Create Run", defaultYes);
      runDlg.showDialog();
      if (runDlg.isCancelled()) {
        // the user closed the create run. abort the operation
        return false;
      }
    }
    // if the user clicked "NO" , return true so that we may proceed with editing of the properties.
    return true;
  }

}
