package ui.boards.reports;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import ui.data.timing.TimingResultType;
import ui.frmwork.CommandId;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.views.FloorplanView;

/**
 * The dialog of a report that has no options of its own to lay out: its results name, the options
 * of its Tcl command as text (the report's defaults to begin with), and the file it is also written
 * to. OK runs the command that they make, whose results come up in the report's results window.
 */
public class ReportOptionsDialog extends ReportDialogBase {

    private final CommandId report;
    private final String reportCommand;
    private final String description;
    private final String defaultName;
    private final String defaultOptions;
    private ResourceTextField optionsField;

    /**
     * @param report the command of the report (its title names the dialog)
     * @param reportCommand the Tcl command of the report, e.g. report_drc
     * @param description what the report shows, at the top of the dialog
     * @param defaultName the results name proposed
     * @param defaultOptions the options proposed
     */
    public ReportOptionsDialog(FloorplanView view, CommandId report, String reportCommand, String description, String defaultName,
            String defaultOptions) {
        // report must not be null: its title names the dialog and seeds the results name.
        super(view, report.getTitle(true));
        this.report = report;
        this.reportCommand = reportCommand;
        this.description = description;
        this.defaultName = defaultName;
        this.defaultOptions = defaultOptions;
        // The base constructor called init while reportCommand was still unset, so the override
        // skipped it. The dialog is built here, once the fields are assigned.
        super.init();
    }

    /** The dialog is laid out once its report is known (the base class asks before that). */
    @Override
    protected void init() {
        // Null while the base constructor runs, before this class assigns its fields.
        if (reportCommand != null) {
            super.init();
        }
    }

    @Override
    protected String getDescription() {
        return description;
    }

    @Override
    protected Resource getTitle() {
        return null;
    }

    @Override
    protected JPanel createOptionsPanel() {
        JPanel panel = createBasePanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets.set(2, 0, 2, 6);
        int y = 0;
        nameField = ReportWidgets.addNameField(panel, constraints, y++, changeHandler);
        nameField.setColumns(24);
        SwingUtils.setConstraints(constraints, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        constraints.weightx = 0;
        ResourceLabel label = new ResourceLabel("Options:", (Resource) null);
        panel.add(label, constraints);
        optionsField = new ResourceTextField((Resource) null);
        optionsField.setColumns(36);
        optionsField.addCaretListener(changeHandler);
        label.setLabelFor(optionsField);
        SwingUtils.setConstraints(constraints, 1, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL);
        constraints.weightx = 1;
        panel.add(optionsField, constraints);
        SwingUtils.setConstraints(constraints, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL);
        panel.add(outputPanel, constraints);
        addButtonRow(panel, constraints, y);
        // The ports are typed among the options, so their row is hidden; the command line below it
        // stays.
        portsPanel.setVisible(false);
        // These are set while the base class is not ready, so they do not build a command.
        // showDialog builds the first one.
        nameField.setText(defaultName);
        optionsField.setText(defaultOptions);
        return panel;
    }

    /** The report's command: its results name, its options and the file it is written to. */
    @Override
    public void generateCommand() {
        StringBuilder command = new StringBuilder(reportCommand);
        String name = nameField.getText().trim();
        if (!name.isEmpty()) {
            // A name of word characters, dots and hyphens goes in bare. Anything else is braced as
            // one Tcl word, so "run 2" gives -name {run 2}.
            command.append(" -name ").append(name.matches("[\\w.\\-]+") ? name : "{" + name + "}");
        }
        String options = optionsField.getText().trim();
        if (!options.isEmpty()) {
            // The options are added exactly as typed, without quoting.
            command.append(' ').append(options);
        }
        String file = outputPanel.getFileName();
        if (file != null) {
            // Tcl takes forward slashes on every platform, so C:\out\t.rpt gives -file
            // {C:/out/t.rpt}. -append is only added when there is a file.
            command.append(" -file {").append(file.replace('\\', '/')).append('}');
            if (outputPanel.isAppendOutput()) {
                command.append(" -append");
            }
        }
        // Set first, because refreshPreview reads the command back from the text area.
        commandArea.getTextArea().setText(command.toString());
        refreshPreview();
    }

    @Override
    protected Task createTask() {
        return new OptionsReportTask(this);
    }

    /** The task of the dialog: it runs the command of the report. */
    static class OptionsReportTask extends ReportTask {

        final ReportOptionsDialog dialog;

        OptionsReportTask(ReportOptionsDialog dialog) {
            super(dialog);
            this.dialog = dialog;
        }

        @Override
        protected CommandId getReportType() {
            return dialog.report;
        }

        /** The kind of timing results of the report, INVALID_RESULTS for a report that makes none. */
        @Override
        public TimingResultType getResultType() {
            // Matched on the exact Tcl command. Any other command, such as report_drc, gives
            // INVALID_RESULTS.
            switch (dialog.reportCommand) {
                case "report_timing_summary":
                    return TimingResultType.TIMING_SUMMARY_RESULTS;
                case "report_timing":
                    return TimingResultType.REPORT_TIMING_PATH_RESULTS;
                case "check_timing":
                    return TimingResultType.CHECK_TIMING_RESULTS;
                case "report_cdc":
                    return TimingResultType.CDC_RESULTS;
                case "report_pulse_width":
                    return TimingResultType.PULSE_WIDTH_RESULTS;
                case "report_bus_skew":
                    return TimingResultType.BUS_SKEW_RESULTS;
                case "report_exceptions":
                    return TimingResultType.EXCEPTION_RESULTS;
                case "create_slack_histogram":
                    return TimingResultType.ENDPOINT_SLACK_HISTOGRAM_RESULTS;
                case "config_timing_analysis":
                    return TimingResultType.TIMING_CONFIG_RESULTS;
                default:
                    return TimingResultType.INVALID_RESULTS;
            }
        }
    }
}
