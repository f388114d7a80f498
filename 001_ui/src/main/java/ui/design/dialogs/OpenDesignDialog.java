/*
 * Collects the settings for opening a design at the RTL, netlist or empty I/O planning stage:
 * design name, a top module when an RTL project has none, a synthesis run for netlist planning, a
 * constraint set and a part. The constructor builds the form, then refreshSelections seeds it from
 * the project's current run. The three listener classes keep the "Make active" checkbox enabled
 * only while isSelectionUnchanged is false. onOk validates and confirms, then passes an
 * OpenDesignTask to ExitPrompt. That task calls runOpen, which starts an OpenDesignJob through a
 * TaskRunner.
 */
package ui.design.dialogs;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.dialogs.wizard.WizardPage;
import ui.dialogs.filters.PartFilter;
import ui.dialogs.design.constraints.ConstraintsCombo;
import ui.dialogs.parts.PartSelector;
import ui.dialogs.runs.RunConfirmDialog;
import ui.dialogs.runs.RunKind;
import ui.experiment.table.SynthesisRunSelector;
import ui.data.common.TaskStatus;
import ui.data.design.ConstraintSet;
import ui.data.design.TopModuleChooser;
import ui.data.device.part.Part;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.rtl.RtlSettings;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.project.DisplayType;
import ui.project.Project;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;
import ui.views.workspace.ExitPrompt;
import ui.views.commands.wizards.PartialReconfigWizard;

/** Dialog to open an RTL, netlist or I/O planning design. */
public class OpenDesignDialog extends BaseDialog {
  /** Label of the synthesis run combo. */
  public JLabel synthesisRunLabel;

  /**
   * Created only for netlist planning in RTL or netlist projects and null otherwise; every reader
   * in this class null-checks it.
   */
  public BlockDesignComboBoxBase synthesisRunCombo;
  /**
   * Always created, but hidden when the project has a fixed constraint set; its selection is still
   * used for opening.
   */
  public BlockDesignComboBoxBase constraintSetCombo;

  public PartSelector partSelector;
  /** Make active checkbox (not present for I/O planning). */
  ResourceCheckBox makeActiveCheckBox;
  /**
   * Package-visible so OpenDesignJob can read the project from it and switch the window's stage
   * after opening.
   */
  DialogOwner window;

  /** Initial constraint set. */
  private ConstraintSet initialConstraintSet;

  /** Constraint set passed in by the caller. */
  ConstraintSet constraintSetParam;

  /** The design name field. */
  public ResourceTextField designNameField;

  /** The active project. */
  Project2 project;

  /** The RTL top module field. */
  private TopModuleChooser topModuleField;
  /** The type of planning design open. */
  public DesignStage planningType;

  public OpenDesignDialog(DialogOwner window, DesignStage planningType,
                      ConstraintSet constraintSetParam, ConstraintSet initialConstraintSet) {
    super(window.getComponent(), getDialogTitle(planningType));
    this.window = window;
    this.planningType = planningType;
    this.constraintSetParam = constraintSetParam;
    this.initialConstraintSet = initialConstraintSet;
    project = window.getProject();

    init();
    // Overwrites the widgets' initial selections with ones derived from the current run and
    // initialConstraintSet, then sets the Make active state.
    refreshSelections();
  }

  /**
   * Example: a stage labelled "Netlist Planning" gives "Open Netlist Design".
   */
  private static String getDialogTitle(DesignStage planningType) {
    return "Open " + getDesignTypeKeyword(planningType) + " Design"; //$NON-NLS$
  }

  @Override
  protected String getDescription() {
    // Example, for a stage label starting with "Netlist" in an RTL project with two runs: "Open a
    // netlist design with a particular constraint set and part." With one run the article is
    // "the", and a fixed constraint set drops the constraint-set clause.
    String description = "Open";//$NON-NLS-1$

    Project2 project = window.getProject();
    String designTypeKey = getDesignTypeKeyword(planningType).toLowerCase();
    // Only netlist planning in an RTL project picks the article by run count; more than one run
    // gives "a".
    if (isNetlistPlanning(planningType) && project.isRtlProject()) {
      int runCount = RunManager.getInstance().getRuns(project).size();
      description +=  runCount > 1 ? " a " + designTypeKey : " the " + designTypeKey;
    } else {
      description += " the " + designTypeKey; //$NON-NLS$
    }

    description += " design with a "  +
        (this.project.hasFixedConstraintSet() ? "" : "particular constraint set and ") + "part.";  //$NON-NLS$

    return description;
  }

  @Override
  protected Resource getHelpKey() {
    String description = "Open the design with a particular constraint set and part.";
    return  UiStrings.OpenDesignDialog_OPEN_DESIGN_WITH_PARTICULAR_CONSTRAINT;
  }

  /**
   * Create the panel for common settings.
   *
   * @return the panel
   */
  @Override
  protected Component createContentPanel() {
    FormBuilder panel = createFormBuilder();

    // Ask for the top module of RTL projects that have none set
    int i = 0;
    // Only an RTL project at RTL planning with no valid top module gets the top-module row.
    // constraintSetParam is dereferenced here, so it must be non-null in that case.
    if (isRtlPlanning(planningType) && project.isRtlProject()) {
      RtlSettings settings = constraintSetParam.getRtlSettings();
      if (!StringUtils2.isValid(settings.getTopModule())) {
        // Label and component share row i in columns 0 and 1; i advances only when the component
        // is placed.
        panel.addRow(0, i, "Top module name: ", UiStrings.OpenDesignDialog_TOP_MODULE_NAME, false);
        String description = "Select the top module of your design.";
        topModuleField = new TopModuleChooser(project, this, null, null,
            settings.getTopModule(),UiStrings.OpenDesignDialog_SELECT_TOP_MODULE_OF_YOUR_DESIGN);
        panel.addRow(1, i++, topModuleField, true);
      }
    }

    // The default design name depends on the stage's results type. Netlist planning replaces it
    // with the current run's design name when a current run exists.
    String defaultDesign = project.getDesignNameFor(getResultsType());

    // Check the current run.
    boolean isCheckForNetlist = isNetlistPlanning(planningType);
    Run run = isCheckForNetlist ? project.getCurrentRun() : null;
    if (isCheckForNetlist && run != null) {
      defaultDesign = project.getDesignName(run);
    }
    designNameField = panel.addRow(0, i++, "Design name:",  //$NON-NLS$
        defaultDesign, UiStrings.OpenDesignDialog_DESIGN_NAME,
        true, true);

    // Only netlist planning in an RTL or netlist project gets a run row; its listener reseeds the
    // constraint set and part from each chosen run.
    if (isNetlistPlanning(planningType) && (project.isRtlProject() || project.isNetlistProject())) {
      synthesisRunCombo = new SynthesisRunSelector(project, RunKind.SYNTHESIS, TaskStatus.DONE,
          UiStrings.OpenDesignDialog_SYNTHESIS_RUN);
      synthesisRunLabel = panel.addRow(0, i, "Synthesis run: ", //$NON-NLS$
          UiStrings.OpenDesignDialog_SYNTHESIS_RUN, synthesisRunCombo, null);
      synthesisRunCombo.addItemListener(new SynthesisRunItemListener(this));
      panel.addRow(1, i++, synthesisRunCombo, true);
    }

    // Constraint set combo
    ConstraintSet defaultConstraintSet = null;
    // The default constraint set depends on the stage: RTL uses the project default, netlist the
    // current run's set, and any other stage the default run's set. refreshSelections repeats the
    // same choice.
    if (isRtlPlanning(planningType)) {
      defaultConstraintSet = project.getDefaultConstraintSet();
    } else if (isNetlistPlanning(planningType)) {
      defaultConstraintSet = project.getConstraintSetFor(project.getCurrentRun());
    } else {
      defaultConstraintSet = project.getConstraintSetFor(project.getDefaultRun());
    }
    constraintSetCombo = new ConstraintsCombo(project, defaultConstraintSet,
        UiStrings.OpenDesignDialog_CONSTRAINT_SET);
    JLabel constraintSetLabel = panel.addRow(0, i, "Constraint set: ",  //$NON-NLS$
        UiStrings.OpenDesignDialog_CONSTRAINT_SET, constraintSetCombo, null);
    constraintSetCombo.addItemListener(new ConstraintSetItemListener(this));
    // With a fixed constraint set, the label and combo are hidden but keep their selection, which
    // onOk and isSelectionUnchanged still read.
    constraintSetLabel.setVisible(!project.hasFixedConstraintSet());
    constraintSetCombo.setVisible(!project.hasFixedConstraintSet());
    constraintSetLabel.setLabelFor(constraintSetCombo);
    panel.addRow(1, i++, constraintSetCombo, true);

    String partLabelText = "Select Part:"; //$NON-NLS$

    // The initial part is the current run's part for RTL planning and the default run's part
    // otherwise; refreshSelections may replace it.
    partSelector = new PartSelector(project, this, project.getDefaultPart(),
        UiStrings.OpenDesignDialog_SELECT_PART, project.getPartList(),
        isRtlPlanning(planningType) ? project.getPartFor(project.getCurrentRun())
            : project.getPartFor(project.getDefaultRun()), false);
    partSelector.setFilter(new PartFilter(partSelector, project));
    partSelector.addChangeListener(new PartChangeListener(this));
    JLabel partComponentLabel = panel.addRow(0, i, "Part: ",  //$NON-NLS$
        UiStrings.OpenDesignDialog_PART, partSelector.getLabelComponent(), null);
    // The part row reuses i without incrementing because it is the last row of this panel.
    panel.addRow(1, i, partSelector, true);
    partComponentLabel.setDisplayedMnemonic('P');

    // The fields panel becomes row 0 of an outer builder with a 3-pixel top inset, so the checkbox
    // can follow it as row 1.
    FormBuilder finalBuilder = new FormBuilder(false, new Insets(3, 0, 0, 0));
    finalBuilder.addRow(0, 0, panel, true);

    // The make active checkbox is not shown for I/O planning
    if (!isIoEmptyPlanning(planningType)) {
      // makeActiveCheckBox stays null for empty I/O planning, so each listener and OpenDesignJob
      // check it before use.
      makeActiveCheckBox = finalBuilder.addRow(0, 1, "Make active", false,
          UiStrings.OpenDesignDialog_MAKE_ACTIVE, true, false);
    }

    return finalBuilder;
  }

  /**
   * Example: if the current run is still running and done runs [synth_1, synth_3] exist, synth_1
   * is used. With no done runs, or no current run, the current run is kept as it is.
   */
  private void refreshSelections() {
    // Get the current run.
    Run run = project.getCurrentRun();

    // If the current run isn't done, pick the first done run.
    RunManager am = RunManager.getInstance();
    ArrayList<Run> runs = am.getDoneRuns(project);
    if (run != null && !run.isDone() && runs.size() > 0) {
      run = runs.get(0);
    }
    if (synthesisRunCombo != null && run != null) {
      synthesisRunCombo.setSelectedItem(run);
    }

    // Hide the run combo when it has at most one entry and the project has
    // at most one run.
    if (synthesisRunCombo != null && synthesisRunCombo.getItemCount() <= 1) {
      // The combo stays visible when it has one entry but the project has several runs. A
      // single-run project hides it, and a hidden combo makes the part choice and
      // isSelectionUnchanged ignore runs.
      boolean visible = am.getRuns(project).size() > 1;
      synthesisRunLabel.setVisible(visible);
      synthesisRunCombo.setVisible(visible);
    }

    // Select the initial constraint set passed in, if possible, or the default
    // one.
    if (initialConstraintSet != null && initialConstraintSet.getState().isLoaded()) {
      // The initial set is used only when its state reports loaded; otherwise the stage default
      // applies, and for netlist planning that default uses the possibly substituted run.
      constraintSetCombo.setSelectedItem(initialConstraintSet);
    } else {
      if (isRtlPlanning(planningType)) {
        constraintSetCombo.setSelectedItem(project.getDefaultConstraintSet());
      } else if (isNetlistPlanning(planningType)) {
        ConstraintSet cs = project.getConstraintSetFor(run);
        constraintSetCombo.setSelectedItem(cs);
      } else {
        constraintSetCombo.setSelectedItem(
            project.getConstraintSetFor(project.getDefaultRun()));
      }
    }

    // A visible run combo drives the part. A hidden or absent one falls back to the run (for RTL)
    // or the default run, as in createContentPanel.
    if ((synthesisRunCombo != null) && synthesisRunCombo.isVisible()) {
      partSelector.setSelectedPart(project.getPartFor((Run) synthesisRunCombo.getSelectedItem()));
    } else {
      partSelector.setSelectedPart(isRtlPlanning(planningType) ? project.getPartFor(run)
          : project.getPartFor(project.getDefaultRun()));
    }

    if (makeActiveCheckBox != null) {
      // Runs last so the check sees the final run, constraint set and part.
      makeActiveCheckBox.setEnabled(!isSelectionUnchanged());
    }
  }

  /**
   * Compares the dialog with the project's present state. With a visible run combo, the run must
   * equal the current run, and the part and constraint set must equal that run's. Otherwise the
   * run counts as unchanged, and the part and constraint set are compared with the project
   * defaults. Example: same run and part but another constraint set returns false, which enables
   * Make active.
   */
  final boolean isSelectionUnchanged() {
    boolean sameRun;
    boolean samePart;
    boolean sameCs;
    if ((synthesisRunCombo != null) && synthesisRunCombo.isVisible()) {
      Run selectedRun = (Run) synthesisRunCombo.getSelectedItem();
      sameRun = selectedRun.equals(project.getCurrentRun());
      samePart = project.getPartFor(selectedRun).equals(partSelector.getSelectedPart());
      sameCs =
          project.getConstraintSetFor(selectedRun).equals(constraintSetCombo.getSelectedItem());
    } else {
      sameRun = true;
      samePart = project.getDefaultPart().equals(partSelector.getSelectedPart());
      sameCs =
          project.getDefaultConstraintSet().equals(constraintSetCombo.getSelectedItem());
    }
    return sameRun && sameCs && samePart;
  }

  /**
   * Return a short version of the planning design type for use in dialog titles, status
   * text, etc.
   *
   * @return the first word of the planning design type label
   */
  static String getDesignTypeKeyword(DesignStage planningType) {
    // Example: "Netlist Planning" gives "Netlist". A label with no space, or whose first space is
    // at index 0, is returned whole.
    String type = planningType.getLabel();
    int i = type.indexOf(" "); //$NON-NLS$
    return (i > 0) ? type.substring(0, i) : type;
  }

  /**
   * Is the given planning design type an RTL planning design?
   *
   * @param planningDesignType planning design type
   * @return setting
   */
  static boolean isRtlPlanning(DesignStage planningDesignType) {
    return planningDesignType == DesignStage.RTL_PLANNING;
  }

  /**
   * Is the given planning design type a Netlist planning design?
   *
   * @param planningDesignType planning design type
   * @return setting
   */
  static boolean isNetlistPlanning(DesignStage planningDesignType) {
    return planningDesignType == DesignStage.NETLIST_PLANNING;
  }

  static boolean isIoEmptyPlanning(DesignStage planningDesignType) {
    return planningDesignType == DesignStage.IO_EMPTY_PLANNING;
  }

  /**
   * Stage-to-results mapping used for the default design name: RTL gives elaborated results,
   * netlist gives synthesized results, and any other stage gives I/O results.
   */
  private DisplayType getResultsType() {
    DisplayType resultsType = DisplayType.IO_RESULTS;
    if (isRtlPlanning(planningType)) {
      resultsType = DisplayType.ELAB_RESULTS;
    } else if (isNetlistPlanning(planningType)) {
      resultsType = DisplayType.SYNTH_RESULTS;
    }
    return resultsType;
  }

  /** Shows the dialog (see showDialog). */
  public void display() {
    showDialog();
  }

  /**
   * run must be non-null. The combo is set first so any item listener reseeds the constraint set
   * and part; the following calls then override those with the run's recorded constraint set and
   * its own part.
   */
  public void selectDesignAndExperiment(Project2 project, Run run) {
    if (synthesisRunCombo != null) {
      synthesisRunCombo.setSelectedItem(run);
    }
    designNameField.setText(project.getDesignName(run));
    if (run.getDesignInfo() != null && constraintSetCombo != null) {
      constraintSetCombo.setSelectedItem(run.getDesignInfo().getConstraintSet());
    }
    if (partSelector != null) {
      partSelector.setSelectedPart(run.getPart());
    }
  }

  @Override
  public void onOk() {    // Check for the top module name
    // Checks run in order (top module, then design name). Each failure shows an error and returns
    // with the dialog still open.
    if ((topModuleField != null) && !StringUtils2.isValid(topModuleField.getTopModuleName())) {
      String message = "Please enter a name for the top module of your design.";
      CustomOptionPane.showTextDialog(this, message, getDialogTitle(planningType), JOptionPane.ERROR_MESSAGE);
      return;
    }

    // Verify design name exists
    if (!StringUtils2.isValid(designNameField.getText())) {
      String message = "Please specify the design name."; //$NON-NLS$
      CustomOptionPane.showTextDialog(this, message, getDialogTitle(planningType), JOptionPane.ERROR_MESSAGE);
      return;
    }

    ConstraintSet constraintSet = (ConstraintSet) constraintSetCombo.getSelectedItem();

    // No experiment for the RTL and I/O tools
    Run run = null;
    // The run stays null for RTL and I/O planning, where no combo exists, and for an empty combo.
    if ((synthesisRunCombo != null) && (synthesisRunCombo.getItemCount() > 0)) {
      run = (Run) synthesisRunCombo.getSelectedItem();
    }

    Part part = partSelector.getSelectedPart();

    // DFX support
    // Check if the run has an active configuration when opening a netlist project
    if ((run != null) && !run.isDefaultRun() && isNetlistPlanning(planningType) && project.isNetlistProject() &&
        ((project.getSettings().getConfigCount() > 0) && (project.getSettings().getActiveConfig() == null))) {
      // Reached only for a non-default run in netlist planning of a netlist project that has
      // configurations but none active.
      String title = "No Active Configuration Defined";//$NON-NLS$
      String message = "You do not have any active configuration setup for this project. " +
          "Use the Dynamic Function eXchange Wizard to create configurations";//$NON-NLS$

      // Prompt to start wizard
      String plainMsg =
          "You do not have any active configuration setup for this project. " +
              "Use the Dynamic Function eXchange Wizard to create configurations";//$NON-NLS$

      String[] options = {"Start Wizard", "Cancel"};
      int startWizard = CustomOptionPane.showChoiceDialog(window.getProjectView().getComponent(),
          plainMsg, title,
          JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, options, options[0]);
      // Choosing Start Wizard (0) or closing the prompt (-1) opens the DFX wizard at the
      // configurations page. Either way the open is abandoned and this dialog stays up.
      if ((startWizard == 0) || (startWizard == -1)) {
        PartialReconfigWizard prcWizard =
            (PartialReconfigWizard) window.getProjectView().getCommand(
                CommandId.PARTIAL_RECONFIGURATION_WIZARD);
        prcWizard.setPage(WizardPage.CONFIGS_PAGE);
        prcWizard.start();
      }

      return;
    }

    // See if there is a run or design associated with it already open
    Project duplicateDesign = findOpenDesign(constraintSet, run, part);
    // A match only warns: OK goes on to open another design, and any other choice returns with the
    // dialog open.
    if (duplicateDesign != null) {
      String warning;
      if (duplicateDesign.isPartOnlyDesign()) {
        warning = "Design " + duplicateDesign.getName() + " is already open with part "
            + part.getName() + ". Open new design anyway?";
      } else {
        warning = "Design " + duplicateDesign.getName() + " is already open with constraint set "
            + constraintSet.getName() + " and part " + part.getName()
            + ". Open new design anyway?";
      }
      int warningChoice = CustomOptionPane.showTypedDialog(this,
          warning, getTitle(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
      if (warningChoice != JOptionPane.OK_OPTION) {
        return;
      }
    }

    // The launcher takes a list, so the single run (possibly null) is wrapped; the list is used
    // only on the stale-run rerun path.
    ArrayList<Run> selectedRun = new ArrayList<>(1);
    selectedRun.add(run);

    // Captures run, part and constraint set now, so the later open does not read the widgets
    // again.
    OpenDesignTask open = new OpenDesignTask(this, run, part, constraintSet);
    super.onOk();
    // For a stale run, declining the confirmation abandons the open, and requesting a run launches
    // it instead of opening; otherwise the open proceeds.
    if (run != null && run.isStale()) {
      RunConfirmDialog dialog = new RunConfirmDialog(project, run);
      dialog.showDialog();
      if (!dialog.isOK()) {
        return;
      }
      if (dialog.isRunRequested()) {
        ProjectView view = window.getProjectView();
        project.getRunLauncher().launch(view, this, selectedRun,
            "Run", false, "", true, true, false, true, false, false, null);
        return;
      }
    }

    // The open happens when ExitPrompt invokes the task's run, which calls runOpen.
    new ExitPrompt(window).runWithMessage("opening design",  open);
  }

  /**
   * Saves any typed top module through DesignActions.setTopModule before the job starts, then runs
   * OpenDesignJob on a TaskRunner tied to the window's component.
   */
  void runOpen(Run run, Part part, ConstraintSet constraintSet) {
    // Save the top module name
    if (topModuleField != null) {
      RtlSettings settings = new RtlSettings();
      settings.setTopModule(topModuleField.getTopModuleName());
      DesignActions.setTopModule(project, settings, false);
    }

    OpenDesignJob job = new OpenDesignJob(this, constraintSet, part, run);
    TaskRunner runner = new TaskRunner(window.getComponent(), job);
    runner.execute();
  }

  /**
   * Finds an already open design matching the given constraint set, run and part.
   */
  private Project findOpenDesign(ConstraintSet constraintSet, Run run, Part part) {
    Project2 prj = window.getProject();
    Project duplicateDesign = null;

    // Search
    for (Project project : prj.getOpenProjects()) {
      // Netlist designs at netlist planning need a matching run name (any run when run is null), a
      // non-null constraint set with the same name, and an equal part. Example: an open design
      // from synth_1 with set c1 on part P matches a request for synth_1, c1 and P.
      if (project.isNetlistDesign() && isNetlistPlanning(planningType)) {
        // Check against constraint set
        ConstraintSet cs = project.getRunInfo().getConstraintSet();

        // Check against experiment
        boolean experimentMatches = run == null;
        Run aRun = project.getRunInfo().getDesignRun().getRun();
        if (!experimentMatches && aRun != null) {
          experimentMatches = aRun.getName().equals(run.getName());
        }

        if (experimentMatches && (cs != null)) {
          if (cs.getName().equals(constraintSet.getName())) {
            if (project.getPart().equals(part)) {
              duplicateDesign = project;
              break;
            }
          }
        }
      } else if (project.isRtlDesign() && isRtlPlanning(planningType)) {
        // RTL designs need the same constraint set name and part. When constraintSetParam was
        // given, the design's secondary set must also exist and share its name, or the search
        // continues.
        ConstraintSet cs = project.getRunInfo().getConstraintSet();
        ConstraintSet parameterizedCs = project.getRunInfo().getSecondaryConstraintSet();
        if ((cs != null) && cs.getName().equals(constraintSet.getName())) {
          if (project.getPart().equals(part)) {
            if ((constraintSetParam != null)) {
              if ((parameterizedCs == null) ||
                  !parameterizedCs.getName().equals(constraintSetParam.getName())) {
                continue; // secondary constraint set differs
              }
            }
            duplicateDesign = project;
            break;
          }
        }
      } else if (project.isPartOnlyDesign() && project.getPart().equals(part)) {
        // A part-only design with the same part matches regardless of stage. The first match in
        // open-project order is returned, or null when nothing matches.
        duplicateDesign = project;
        break;
      }
    }

    return duplicateDesign;
  }
}
