/*
 * Collects a results name, an optional output file and an "open in a new tab" choice for a
 * resource utilization report, then hands itself to ReportUtilizationTask and runs it through
 * TaskRunner. createContentPanel builds the form and keeps references to the widgets, which the
 * task reads directly both when it is constructed and when it executes. onOk writes the new-tab
 * choice to Preferences under the key from getPreferenceKey before it creates the task, because
 * the task constructor reads that preference back rather than the checkbox.
 */
package ui.reportutil;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JLabel;

import ui.boards.reports.SuggestionsPanel;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.PreferenceStore;
import ui.boards.widgets.TaskRunner;
import ui.data.reports.ResultsManager;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.FloorplanView;

public class ReportUtilizationDialog extends BaseDialog {

  private LabeledList resultsPanel;
  FileChooserField outputFileChooser;
  FloorplanView owner;

  /**
   * Used only to propose the initial results name; the task builds its own ResultsManager for its
   * name checks.
   */
  private ResultsManager resultsNameChecker;

  ResourceTextField resultsNameField;

  ResourceCheckBox outputFileCheckBox;

  private ResourceCheckBox openInTabCheckBox;



  ResourceRadioButton overwriteCheckBox;

  private SuggestionsPanel outputFilePanel;


  public ReportUtilizationDialog(FloorplanView view) {
    super(view.getFrame(), CommandId.RESOURCE_UTILIZATION.getDialogTitle( true));
    owner = view;


    // Must exist before init(), since createContentPanel asks it for the first free results name.
    resultsNameChecker = new ResultsManager(owner.getDesign());
    init();
  }

  @Override
  protected void init() {
    super.init();
    getContentPane();
    finishLayout(true);
  }



  @Override
  protected String getHeaderText() {
    return "Report resource utilization.";
  }

  @Override
  protected Resource getTitleKey() {
    return ResourceStrings.ReportUtilizationDialog_REPORT_RESOURCE_UTILIZATION;
  }



  @Override
  protected Component createContentPanel() {

    // Rows: 0 holds the name label and field, 1 the output file suggestions panel, 2 vertical glue
    // and 3 the new-tab checkbox; r tracks the current row.
    FormBuilder pForm = new FormBuilder(false);

    int r = 0;
    JLabel nameLabel;
    pForm.addComponentRow(0, r, nameLabel = new ResourceLabel("Results name:", 10, ResourceStrings.ReportUtilizationDialog_RESULTS_NAME), false);
    // The proposal comes from the design's existing results, so the field opens with a name not
    // yet in use.
    String initName = resultsNameChecker.nextAvailableName(owner.getDesign());
    resultsNameField = new ResourceTextField(initName, ResourceStrings.ReportUtilizationDialog_RESULTS_NAME);
    resultsNameField.setColumns(15);
    nameLabel.setLabelFor(resultsNameField);
    nameLabel.setDisplayedMnemonic('N');
    pForm.addComponentRow(1, r, resultsNameField, true);
    ++r;

    //create suggestion panel for output file paths
    outputFilePanel = new SuggestionsPanel(owner);
    outputFilePanel.setBorder(SwingUtils.createEmptyBorder());
    pForm.addComponentRow(0, r, outputFilePanel, true);
    outputFileCheckBox = outputFilePanel.getExportCheckBox();
    outputFileChooser = outputFilePanel.getFileChooser();
    outputFileChooser.setTitle("Select output file for resource utilization results");
    // Default output path is the project directory, a Unix separator, then utilization_report.txt.
    outputFileChooser.setFilePath(owner.getProject().getDirectoryName() + FileUtils2.unixSeparator + "utilization_report.txt");
    overwriteCheckBox = outputFilePanel.getOverwriteButton();
    ++r;
    pForm.addComponentRow(0, r, Box.createVerticalGlue(), true);

    ++r;
    // Restores the last saved new-tab choice, defaulting to checked the first time.
    boolean openInTab = Preferences.getInstance().getBooleanPreference(getPreferenceKey(), true);
    Resource res = ResourceStrings.ReportUtilizationDialog_OPEN_IN_NEW_TAB;
    openInTabCheckBox = new ResourceCheckBox("Open in a new tab", openInTab, res);
    openInTabCheckBox.setMnemonic('B');
    pForm.addComponentRow(0, r, openInTabCheckBox, true);
    // Syncs the file chooser's enabled state with the export checkbox once both widgets exist.
    updateOutputFileEnabled();
    return pForm;
  }


  @Override
  public void onOk() {
    // The value stored is the new-tab checkbox state; the task constructor reads it back from the
    // same key, so this write must come first.
    boolean overwrite = openInTabCheckBox.isSelected();
    Preferences.getInstance().setBooleanPreference(getPreferenceKey(), overwrite);
    super.onOk();
    ReportUtilizationTask utilization = new ReportUtilizationTask(this);
    new TaskRunner(owner.getFrame(), utilization).startTask();
  }




  private void updateOutputFileEnabled() {
    // Null until createContentPanel has fetched the chooser from the suggestions panel.
    if (outputFileChooser != null)
      outputFileChooser.setEnabled(outputFileCheckBox.isSelected());
  }

  /**
   * Derived from the dialog title, so the dialog and the task share one key only while the title
   * stays the same.
   */
  protected String getPreferenceKey() {
    return PreferenceStore.toPreferenceKey(getTitle());
  }
}
