/*
 * Background task that creates the report chosen in a CreateRunReportDialog and then applies its
 * changed options through the Tcl console. While it runs, it reads the run, name field, selected
 * spec, option set and options table from that dialog. When options changed, createReport and
 * every option command run inside one console batch, and the finally block closes that batch even
 * if a step throws.
 */
package ui.runreport.dialog;

import java.util.ArrayList;

import ui.TclConsole;
import ui.actions.RunPropertyUpdater;
import ui.data.common.AutomationRule;
import ui.data.common.TaskStatus;
import ui.data.experiment.ReportObjects;
import ui.frmwork.BackgroundTask;

public class CreateRunReportTask extends BackgroundTask {
    final CreateRunReportDialog owner;

    protected CreateRunReportTask(final CreateRunReportDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void runTask() {
        final TclConsole console = TclConsole.getConsole();
        String cmd;
        String optionName;
        String value;

        // Checked before anything is sent, because it decides whether a batch is opened.
        final boolean hasOptions = owner.hasChangedOptions();

        try {
            if (hasOptions) {
                cmd = ReportObjects.getReportObject(owner.run, owner.reportNameField.getText());
                console.beginBatch();
            }

            // The report is created before its options are applied; the option commands then
            // target the report object found under the same field text.
            RunPropertyUpdater.createReport(owner.run, owner.extractRunStepName(),
                    owner.getSelectedSpecName(), owner.reportNameField.getText());

            if (hasOptions) {
                final ArrayList<AutomationRule> optionSets = new ArrayList<>();
                optionSets.add(owner.optionSet);
                // The result is a flat list alternating option name and value, read two at a time:
                // ["A","1","B","2"] sets OPTIONS.A to 1 and OPTIONS.B to 2.
                final ArrayList<String> aope = owner.optionsTable.collectChangedValues(optionSets.iterator());
                final String objectName = ReportObjects.getReportObject(owner.run, owner.reportNameField.getText());
                for (int i = 0; i < aope.size(); i += 2) // (name, value) pairs
                {
                    optionName = "OPTIONS." + aope.get(i);
                    value = aope.get(i + 1);

                    // Three routes: the MORE_OPTIONS value goes raw inside braces through
                    // set_property, flag options go through setFlagOption, and all other options
                    // through setProperty.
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
            // Only ends a batch this task opened that is still open.
            if (hasOptions && console.isBatching()) {
                console.endBatch();
            }
        }
        // Reached only when nothing above threw; an exception skips setting DONE.
        TclConsole.getActiveTask().setState(TaskStatus.DONE);
    }

    @Override
    public String getTaskDescription() {
        StringBuilder sb = new StringBuilder("Create Run Report ");
        sb.append(owner.reportNameField.getText());
        return sb.toString();
    }

    @Override
    public String getTaskTitle() {
        return "Create Run Report ...";
    }
}
