/*
 * Builds the clock interaction report dialog and turns its settings into a command string in the
 * command area. The settings are a name, delay type, precision, an optional start-pin filter and
 * an output file. The delay type box is enabled only while the clock source selector has both a
 * source and a target. syncDelayType keeps it that way and is called from the selector's combo
 * listener, from onLoad and on the first showing. When a task reports DONE, a fresh
 * ClockInteractionTask is built and run against the view's design.
 */
package ui.boards.reports;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ReportDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandId;
import ui.frmwork.Task;
import ui.frmwork.TaskListener;
import ui.frmwork.resources.Resource;
import ui.frmwork.sdccmdsi;
import ui.strings.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.FloorplanView;
import ui.views.timing.controls.ClockSourceSelector;
import ui.views.timing.controls.DelayTypeBox;

public class ClockInteractionDialog extends ReportDialogBase implements ReportDialog, TaskListener {

    private ClockSourceSelector sourceSelector;
    private DelayTypeBox delayTypeBox;
    private IntSpinner precisionSpinner;
    /**
     * Set during the first showDialog so the MIN_MAX default is applied only once; later showings
     * keep whatever the user picked.
     */
    boolean shownOnce = false;

    public ClockInteractionDialog(FloorplanView view) {
        super(view, CommandId.REPORT_CLOCK_INTERACTION.getTitle(true));
    }

    @Override
    protected void init() {
        // content is filled before super.init is called, so the options panel already exists when
        // the base initialisation runs.
        content = createOptionsPanel();
        super.init();
    }

    @Override
    protected String getDescription() {
        return "Report on inter clock timing paths and unclocked registers.";
    }

    @Override
    protected Resource getTitle() {
        return ResourceStrings.ReportClockInteractionDialog_REPORT_ON_INTER_CLOCK_TIMING_PATHS;
    }

    @Override
    protected JPanel createOptionsPanel() {
        // Must run first: it creates sourceSelector and delayTypeBox, which createTabbedPane and
        // createOptionsTab then place in the layout; reversing the order would hand null
        // components to them.
        initListeners();
        JPanel pnlForm = createBasePanel();
        pnlForm.setLayout(new GridBagLayout());

        GridBagConstraints gridbag = new GridBagConstraints();

        int y = 0;

        nameField = ReportWidgets.addNameField(pnlForm, gridbag, y++, changeHandler);
        ui.utils.swing.tabs.TabbedPane tabbedPane = createTabbedPane();
        SwingUtils.setConstraints(gridbag, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
        gridbag.weightx = 1;
        gridbag.weighty = 1;
        gridbag.insets.set(4, 0, 0, 0);
        pnlForm.add(tabbedPane, gridbag);

        addButtonRow(pnlForm, gridbag, y);

        portsPanel.setVisible(false);
        setSizeLocked(true);

        return pnlForm;
    }

    private void initListeners() {
        sourceSelector = new ClockSourceSelector(view);
        // Every item change in the source combo goes through ClockModeListener to syncDelayType,
        // so the delay box follows the current source and target.
        sourceSelector.getCombo().addItemListener(new ClockModeListener(this));
        delayTypeBox = new DelayTypeBox(false);
        delayTypeBox.addItemListener(changeHandler);
        initDefaults();
    }

    private ui.utils.swing.tabs.TabbedPane createTabbedPane() {
        ui.utils.swing.tabs.TabbedPane tabbedPane = new ui.utils.swing.tabs.TabbedPane(SwingConstants.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, true, ResourceStrings.ReportClockInteractionDialog_TABBED_PANE);
        tabbedPane.setTabShape(0);
        tabbedPane.addTab("Options", null, createOptionsTab(), ResourceStrings.ReportClockInteractionDialog_OPTIONS);
        tabbedPane.setMnemonicAt(tabbedPane.getTabCount() - 1, 'O');
        ReportWidgets.attachSelector(tabbedPane, sourceSelector);
        // setMnemonicAt needs a tab at index 1 once attachSelector has run; Swing throws
        // IndexOutOfBoundsException for an index outside the tab range.
        tabbedPane.setMnemonicAt(1, 'S');
        return tabbedPane;
    }

    private JPanel createOptionsTab() {
        JPanel pnlOptions = new JPanel(new GridBagLayout());
        pnlOptions.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));

        GridBagConstraints gridbag = new GridBagConstraints();

        int y = 0;

        int x = 0;
        FormBuilder form = new FormBuilder(false);
        form.setBorder(SwingUtils.createTitledBorder("Report"));
        // initFields is called before headerLabel is read on the next line.
        initFields();
        form.addComponent(0, x++, headerLabel, true);

        // delay type
        form.addComponent(0, x, new ResourceLabel("Delay type:", ResourceStrings.ReportClockInteractionDialog_DELAY_TYPE), false);
        form.addComponent(1, x, delayTypeBox, false);
        Component box = Box.createHorizontalGlue();
        form.addComponent(2, x++, box, true);

        // precision
        precisionSpinner = ReportWidgets.addPrecisionRow(form, 0, x++, changeHandler);

        SwingUtils.setConstraints(gridbag, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gridbag.insets.set(6, 0, 0, 0);
        gridbag.weightx = 2;
        pnlOptions.add(form, gridbag);

        SwingUtils.setConstraints(gridbag, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gridbag.insets.set(6, 0, 0, 0);
        gridbag.weightx = 2;
        pnlOptions.add(outputPanel, gridbag);

        SwingUtils.addFiller(pnlOptions, gridbag, y);

        return pnlOptions;
    }

    final boolean syncDelayType() {
        // Example: a source chosen but no target gives false and greys out the box; the returned
        // flag lets showDialog decide whether to apply the MIN_MAX default.
        boolean enabled = sourceSelector.hasSource() && sourceSelector.hasTarget();
        delayTypeBox.setDelayEnabled(enabled);
        return enabled;
    }

    @Override
    public void showDialog() {
        // Clocks are refreshed on every showing and before the first-show check, so syncDelayType
        // judges source and target against the current clock list.
        sourceSelector.refreshClocks();
        if (!shownOnce) {
            if (syncDelayType()) {
                delayTypeBox.setSelectedItem(DelayType.MIN_MAX);
            }
            shownOnce = true;
        }
        super.showDialog();
    }

    @Override
    protected void onLoad() {
        syncDelayType();
    }

    @Override
    protected void release() {
        // This dialog is removed from the selector before its listeners are disposed; the order
        // is kept as written.
        sourceSelector.removeListener(this);
        sourceSelector.disposeListeners();
    }

    @Override
    public void generateCommand() {
        String type = delayTypeBox.getSelected().toString();
        int precision = (Integer) precisionSpinner.getValue();
        String ports = nameField.getText().trim();
        String filename = outputPanel.getFileName();
        boolean appendToFile = outputPanel.isAppendOutput();
        // startPin stays empty unless the filter check is ticked; a null output file name is
        // passed as an empty string.
        String startPin = "";
        if (filterCheck.isSelected()) {
            startPin = filterField.getText();
        }
        String command = sdccmdsi.SDCCommands_writeReportClockInteractionStr(
                startPin,
                type,
                precision,
                false,
                false,
                ports,
                (filename != null) ? filename : "",
                appendToFile);

        // The text is set first and refreshPreview follows, so the preview reflects the newly
        // built command.
        commandArea.getTextArea().setText(command);
        refreshPreview();
    }

    @Override
    public void taskEnded(int status) {
        // Only DONE starts the follow-up task; other statuses are ignored. Each run gets a new
        // task from createTask, cast back to its concrete type.
        if (status == TaskStatus.DONE) {
            ClockInteractionTask task = (ClockInteractionTask) createTask();
            TaskRunner runner = new TaskRunner(view.getDesign(), task);
            runner.run();
        }
    }

    @Override
    protected Task createTask() {
        return new ClockInteractionTask(this);
    }
}
