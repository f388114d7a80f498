/*
 * Sends the edits counted by EditRunReportOptionsDialog to the Tcl console in a fixed order:
 * rename, then the enabled flag, then options. Later commands address the report through
 * currentReportName, so they use the new name once a rename has been built. Each group is sent
 * only when the dialog flagged it, and empty command strings are skipped.
 */
package ui.runreport.dialog;

import java.util.ArrayList;

import ui.TclConsole;
import ui.actions.RunPropertyUpdater;
import ui.data.common.AutomationRule;
import ui.data.common.TaskStatus;
import ui.data.experiment.ReportObjects;
import ui.data.experiment.ReportSpec;
import ui.utils.StringUtils2;
import ui.frmwork.BackgroundTask;

/**
 * If more than one change is made, the commands are sent as one batch.
 */
class EditRunReportOptionsTask extends BackgroundTask {
    final EditRunReportOptionsDialog owner;
    /**
     * Total from countChanges; it is at least 1, since the dialog only builds a task for a
     * positive count.
     */
    private final int m_modCount;

    public EditRunReportOptionsTask(final EditRunReportOptionsDialog owner, final int m_modCount) {
        super();
        this.owner = owner;
        this.m_modCount = m_modCount;
    }

    /**
     * Finds the report config under its old name, spec.getName(), and sets its NAME to the field's
     * text. Returns an empty string when no rename was recorded or there is no run, and runTask
     * then sends nothing.
     */
    private String buildSetNameCommand() {
        ReportSpec spec = (ReportSpec) owner.runStep;
        String command = "";
        if (owner.nameChanged && owner.run != null) {
            String runName = spec.getRun().getName();
            command = "set_property NAME " + owner.reportNameField.getText() +
                    " [get_report_config -of_object [get_runs " + runName + "] " + spec.getName() + "]";
        }
        return command;
    }

    /**
     * The name the report has once the rename is sent: the new text under the same conditions
     * buildSetNameCommand uses, otherwise the current name.
     */
    private String currentReportName() {
        if (owner.nameChanged && owner.run != null) {
            return owner.reportNameField.getText();
        }
        return owner.runStep.getName();
    }

    /**
     * Writes the opposite of the spec's present state instead of reading the checkbox.
     * enabledChanged is only set when the checkbox differs from the spec, so the two agree: an
     * enabled report yields IS_ENABLED false.
     */
    private String buildEnabledCommand() {
        ReportSpec spec = (ReportSpec) owner.runStep;
        String command = "";
        if (spec.isEnabledEditable() && owner.run != null) {
            String runName = spec.getRun().getName();
            command = "set_property IS_ENABLED " + ((spec.isEnabled() ? "false" : "true"))
                    + " [get_report_config -of_object [get_runs " + runName + "] "
                    + currentReportName() + "]";
        }
        return command;
    }

    @Override
    public void runTask() {
        final TclConsole console = TclConsole.getConsole();
        String cmd;
        String optionName;
        String value;

        try {
            // A batch is opened only for several changes; a single change is sent alone.
            if (m_modCount > 1) {
                cmd = ReportObjects.getReportObject(owner.run, owner.runStep.getName());
                console.beginBatch();
            }
            // Submit name change
            cmd = "";
            if (owner.nameChanged) {
                cmd = buildSetNameCommand();
            }
            // cmd is reset before each group, and an empty command from a skipped or unbuildable
            // change is not sent.
            if (StringUtils2.isValid(cmd)) {
                console.sendCommand(cmd);
            }

            // Submit enabled change
            cmd = "";
            if (owner.enabledChanged) {
                cmd = buildEnabledCommand();
            }
            if (StringUtils2.isValid(cmd)) {
                console.sendCommand(cmd);
            }

            // Submit option changes if any
            cmd = "";
            if (owner.optionChangeCount > 0) {
                final ArrayList<AutomationRule> optionSets = new ArrayList<>();
                optionSets.add(owner.optionSet);
                final ArrayList<String> aope = owner.optionsTable.collectChangedValues(optionSets.iterator());
                // The object is looked up by currentReportName, so options reach a report renamed
                // above.
                final String objectName = ReportObjects.getReportObject(owner.run, currentReportName());
                // Same flat name/value pairs as in CreateRunReportTask, read two entries at a
                // time.
                for (int i = 0; i < aope.size(); i += 2) { // (name, value) pairs
                    optionName = "OPTIONS." + aope.get(i);
                    value = aope.get(i + 1);
                    if (ReportObjects.isMoreOptions(optionName)) // more options
                    {
                        cmd = "set_property" + " -name {OPTIONS.MORE_OPTIONS} -value {" + value + "} "
                                + " -objects [" + objectName + "] ";
                        console.sendCommand(cmd);
                    } else if (ReportObjects.isFlagOption(optionName))
                    {
                        TclConsole.setFlagOption(optionName, value, objectName);
                    } else {
                        RunPropertyUpdater.setProperty(optionName, value, objectName);
                    }
                }
            }
        } finally {
            // Mirrors the condition that opened the batch and ends it only while still batching.
            if (m_modCount > 1 && console.isBatching()) {
                console.endBatch();
            }
        }
        TclConsole.getActiveTask().setState(TaskStatus.DONE);
    }

    @Override
    public String getTaskDescription() {
        return "Edit Run Report Properties and Options " + owner.runStep.getName();
    }

    @Override
    public String getTaskTitle() {
        return "Edit Run Report Properties and Options...";
    }
}
