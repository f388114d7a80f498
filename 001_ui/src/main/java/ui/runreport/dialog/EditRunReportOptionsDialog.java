/*
 * Reuses the create dialog in EDIT mode to change an existing report. The combos are hidden, and
 * the run, step, run type and output file appear as fixed labels. The name field and enabled
 * checkbox start from the report's current values, and the options table from its option set. On
 * OK, countChanges compares the form with the ReportSpec and records which kinds of change
 * occurred in fields the task reads. EditRunReportOptionsTask is launched only when that count is
 * positive.
 */
package ui.runreport.dialog;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.common.AutomationRule;
import ui.data.experiment.ReportSpec;
import ui.data.experiment.Run;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

/**
 * Dialog to edit properties, options for an existing run and report.
 */
public class EditRunReportOptionsDialog extends CreateRunReportDialog {
    private static final String EDIT_REPORT_TITLE = "Run Report Options";
    private static final String OPTIONS_PREFIX = "OPTIONS.";
    private static final String MORE_OPTIONS_ARG = " -name {OPTIONS.MORE_OPTIONS} -value {";
    private static final String OBJECTS_START = " -objects [";
    private static final String OBJECTS_END = "} ";

    /**
     * These flags are set by countChanges and read by EditRunReportOptionsTask to decide which
     * commands to send.
     */
    boolean nameChanged = false;
    boolean enabledChanged = false;
    int optionChangeCount = 0;

    public EditRunReportOptionsDialog(final ProjectView host, final Run run, final DataObject runStep) {
        super(EDIT_REPORT_TITLE, host, run, runStep);
        createMode = false;

        // The parent's initReportComponents replaced optionSet with a fresh set for the spec, so
        // the report's own options are restored here before init() builds on them.
        optionSet = ((ReportSpec) runStep).getOptionSet();
        init();
    }

    @Override
    protected String getDescription() {
        return "Edit report properties and options for a specific Run Step with a selected Report Spec.";
    }

    @Override
    protected Resource getTitleKey() {
        return ElfStrings.EditRunReportOptionsDialog_EDIT_REPORT_PROPERTIES_AND_OPTIONS;
    }

    /**
     * Adds four rows, each with its label in column 0 and its value in column 1, and returns the
     * row after the last.
     */
    @Override
    protected int addExtraFields(final FormBuilder eb, int row) {
        ReportSpec spec = (ReportSpec) runStep;
        eb.addLabel(0, row, "Run: ", ElfStrings.EditRunReportOptionsDialog_RUN);
        eb.addLabel(1, row++, spec.getOwnerRun().getName(), ElfStrings.EditRunReportOptionsDialog_RUN);

        eb.addLabel(0, row, "Run Step: ", ElfStrings.EditRunReportOptionsDialog_RUN_STEP);
        eb.addLabel(1, row++, spec.getRunStepName(), ElfStrings.EditRunReportOptionsDialog_RUN_STEP);

        eb.addLabel(0, row, "Run Type: ", ElfStrings.EditRunReportOptionsDialog_RUN_TYPE);
        eb.addLabel(1, row++, spec.getRunType(), ElfStrings.EditRunReportOptionsDialog_RUN_TYPE);

        eb.addLabel(0, row, "Output File: ", ElfStrings.EditRunReportOptionsDialog_OUTPUT_FILE);
        eb.addValueLabel(1, row++, spec.getOutputFile(), ElfStrings.EditRunReportOptionsDialog_OUTPUT_FILE, true);

        return row;
    }

    /**
     * Counts name, enabled and option changes. A changed name is validated first, and -1 means
     * validation failed after its message was shown. The enabled flag counts only when the spec
     * allows editing it. For example, a rename plus three edited options gives 4.
     */
    private int countChanges() {
        int changeCount = 0;
        ReportSpec spec = (ReportSpec) runStep;
        String name = reportNameField.getText();
        if (StringUtils2.isValid(name) && name.compareTo(runStep.getName()) != 0) {
            if (!validateReportName()) {
                return -1;
            }
            nameChanged = true;
            ++changeCount;
        }

        if (spec.isEnabledEditable() && spec.isEnabled() != enabledCheckBox.isSelected()) {
            enabledChanged = true;
            ++changeCount;
        }

        optionChangeCount = countOptionChanges();
        changeCount += optionChangeCount;
        return changeCount;
    }

    @Override
    public void onOk() {
        EditRunReportOptionsTask task = null;
        int changeCount = countChanges();
        // if changeCount < 0 error with validateReportName
        if (changeCount < 0) {
            return;
        }

        // Any positive count builds a task. With nothing changed, an information message is shown
        // and no task runs.
        if (changeCount > 0) {
            task = new EditRunReportOptionsTask(this, changeCount);
        } else {
            CustomOptionPane.showTextDialog(this, "All properties and options are the same. There is no settings performed.",
                    EDIT_REPORT_TITLE, JOptionPane.INFORMATION_MESSAGE);
        }
        // closed marks a close by the dialog's own button. closeDialog is used instead of the
        // parent's onOk, which would launch a create task; the edit task launches only after the
        // dialog is closed.
        closed = true;
        super.closeDialog();
        if (task != null) {
            (new TaskRunner(this, task)).launch();
        }
    }

    /**
     * Same check as hasChangedOptions, but it returns how many items changed, or 0 when the list
     * is null.
     */
    private int countOptionChanges() {
        final ArrayList<AutomationRule> optionSets = new ArrayList<>();
        optionSets.add(optionSet);
        optionsTable.collectChangedValues(optionSets.iterator());
        ArrayList<String> optionChanges = this.optionsTable.getChangedItems(optionSets.iterator());
        return (optionChanges != null) ? optionChanges.size() : 0;
    }

    /**
     * Loads the report's name and enabled state and disables the checkbox when the spec forbids
     * editing it. It then shows the dialog through setPosition(0, 0), which goes straight to
     * BaseDialog.showDialog and so skips the parent's name generation.
     */
    @Override
    public void showDialog() {
        if (runStep != null) {
            reportNameField.setText(runStep.getName());
            enabledCheckBox.setSelected(((ReportSpec) runStep).isEnabled());
            enabledCheckBox.setEnabled(((ReportSpec) runStep).isEnabledEditable());
        }
        this.setPosition(0, 0);
    }
}
