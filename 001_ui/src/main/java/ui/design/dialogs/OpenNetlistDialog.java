/*
 * Asks which run's settings, meaning its constraint set and part, to open the netlist planning
 * stage with when the synthesis and implementation settings differ. The content panel adds a radio
 * row and a details row for each non-null run. All radios share one button group, so at most one
 * is selected. onOk copies the chosen run's part and constraint set into fields, which callers
 * read through getSelectedPart and getConstraintSet.
 */
package ui.design.dialogs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

import ui.data.prefs.PartNames;
import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.data.experiment.Run;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.project.Project;
import ui.strings.UiStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

public class OpenNetlistDialog extends BaseDialog {

  public OpenNetlistDialog(DialogOwner owner) {
    super(owner.getOwnerWindow(), "Open " + DesignStage.NETLIST_PLANNING.getDisplayName());
    project = owner.getProjectHolder();
    init();
  }

  @Override
  protected String getDescriptionText() {
    // The sentence is built from the two mismatch flags. If both differ, it starts "Synthesis
    // constraint set and part are different"; if only the part differs, it starts "Synthesis part
    // is different".
    String text = "Synthesis ";
    boolean constraintSetDifferent = !project.isConstraintSetMatching();
    boolean partDifferent = !project.isPartMatching();
    if (constraintSetDifferent)
      text += "constraint set ";
    if (constraintSetDifferent && partDifferent)
      text += "and ";
    if (partDifferent)
      text += "part ";
    text += (constraintSetDifferent && partDifferent) ? "are " : "is ";
    text += "different from implementation settings. ";
    text += "Please choose which settings you would like to open the "
        + DesignStage.NETLIST_PLANNING.getDisplayName().toLowerCase() + " with.";
    return text;
  }

  @Override
  @SuppressWarnings("unused")
  protected Resource getMessageKey() {
    String defaultHint = "Synthesis constraint set/part are different from implementation settings. Please choose which settings you would like to open the design with.";
    return UiStrings.OpenNetlistDesignChooserDialog_SYNTHESIS_CONSTRAINT_SET_PART_DIFFERENT;
  }

  @Override
  protected Component createContentPanel() {
    FormBuilder formBuilder = createTitledFormBuilder("Open with");
    int r = 0;
    // Either run may be null. A null run gets no rows and leaves its radio field null.
    Run firstRun = project.getFirstRun();
    Run secondRun = project.getSecondRun();

    ButtonGroup bg = new ButtonGroup();
    if (firstRun != null) {
      firstSettingsRadio = addSettingsRow(formBuilder, r, bg, firstRun);
    }

    // each settings block takes a radio row and a details row
    int secondRow = 2;
    // The second block starts at row 2 because the first block uses rows 0 and 1 for its radio and
    // details. Rows 0 and 1 stay empty when there is no first run.
    if (secondRun != null) {
      secondSettingsRadio = addSettingsRow(formBuilder, secondRow, bg, secondRun);
    }

    return formBuilder;
  }

  /**
   * Labels the radio by whether the run is synthesis and passes the run's active flag to
   * addRadioButton. It puts the run's constraint set name and part display name in a details panel
   * one row lower, then returns the radio so onOk can test it.
   */
  private ResourceRadioButton addSettingsRow(FormBuilder formBuilder, int row, ButtonGroup bg, Run run) {
    String defaultHint = "Synthesis Settings";
    String label = run.isSynthesis() ? "Synthesis Settings" : "Implementation Settings (active)";
    defaultHint = "Implementation Settings (active)";
    UiStrings uiStrings = (run.isSynthesis()) ? UiStrings.OpenNetlistDesignChooserDialog_SYNTHESIS_SETTINGS
                           : UiStrings.OpenNetlistDesignChooserDialog_IMPLEMENTATION_SETTINGS;
    // The post-increment places the radio on the given row and moves the details panel to the next
    // row.
    ResourceRadioButton rb = formBuilder.addRadioButton(0, row++, label, uiStrings, bg, true, run.isActive(),
                                                  false);

    FormBuilder detailsPanel = new FormBuilder(null, new Insets(3, 3, 3, 3));
    addLabeledField(detailsPanel, 0, "Constraint Set: ", run.getSettings().getConstraintSet().getName(),
                    UiStrings.OpenNetlistDesignChooserDialog_CONSTRAINT_SET);
    addLabeledField(detailsPanel, 1, "Part: ", PartNames.getDisplayName(run.getSettings().getPart()),
                    UiStrings.OpenNetlistDesignChooserDialog_PART);

    formBuilder.placeInGrid(0, row, 2, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, 1.0, detailsPanel);
    return rb;
  }

  /**
   * Puts the title in column 0 with a left inset of 50 and the value in column 1. Both labels use
   * the same resource key.
   */
  private void addLabeledField(FormBuilder formBuilder, int row, String titleText, String valueText,
                               Resource uiStrings) {
    JLabel label = formBuilder.addLabel(0, row, titleText, uiStrings, false);
    label.setBorder(SwingUtils.createEmptyBorder(0,50,0,0));
    formBuilder.addLabel(1, row, valueText, uiStrings, true);
  }

  /**
   * Stays null until onOk runs with a non-null selected run.
   */
  public Part getSelectedPart() {
    return selectedPart;
  }

  public ConstraintSet getConstraintSet() {
    return constraintSet;
  }

  @Override
  public void onOk() {
    // Uses the first run only if its radio exists and is selected. Otherwise it falls back to the
    // second run, even when no radio is selected. A null result leaves the part and constraint set
    // unchanged.
    Run selectedRun = firstSettingsRadio != null && firstSettingsRadio.isSelected() ? project.getFirstRun()
        : project.getSecondRun();
    if (selectedRun != null) {
      selectedPart = selectedRun.getSettings().getPart();
      constraintSet = selectedRun.getSettings().getConstraintSet();
    }
    // The selections are stored before the base OK handling runs.
    super.onOk();
  }

  private Project project;
  private ResourceRadioButton firstSettingsRadio;
  private ResourceRadioButton secondSettingsRadio;
  private Part selectedPart;
  private ConstraintSet constraintSet;

}
