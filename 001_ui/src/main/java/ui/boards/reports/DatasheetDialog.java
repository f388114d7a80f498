/*
 * Builds the datasheet report dialog. Its Options tab holds a name, sort order, corner and
 * output-path checks, precision, output file, and groups and show-all checks. Its Groups tab holds
 * reference/port rows kept by GroupPanel. generateCommand reads all of these, packs each non-empty
 * group row into a quoted string, and writes the resulting datasheet command to the command area.
 * When a task ends with DONE, a DatasheetTask is run on the view's design. cleanup releases the
 * group rows before the base cleanup.
 */
package ui.boards.reports;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import ui.boards.widgets.ReportDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.frmwork.CommandId;
import ui.frmwork.Task;
import ui.frmwork.TaskListener;
import ui.frmwork.resources.Resource;
import ui.frmwork.sdccmdsi;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.FloorplanView;
import ui.views.timing.controls.ClockSourceSelector;

/**
 * Dialog used to generate datasheet reports.
 */
public class DatasheetDialog extends ReportDialogBase implements ReportDialog, TaskListener {
//*****************************************************************************
//  Data Members
//*****************************************************************************

    private BlockDesignComboBoxBase sortBox;
    private ClockSourceSelector sourceSelector;
    private ResourceCheckBox reportCornersCheck;
    private ResourceCheckBox showOutputPathsCheck;
    private IntSpinner precisionSpinner;
    private ResourceCheckBox showAllCheck;
    /**
     * Set to null by cleanup; generateCommand walks groupsPanel.groups, so it must not run after
     * cleanup.
     */
    private GroupPanel groupsPanel;
//*****************************************************************************
//  Construction Methods
//*****************************************************************************


    public DatasheetDialog(FloorplanView view) {
        super(view, CommandId.REPORT_DATASHEET.getTitle(true));
    }

    @Override
    protected void init() {
        // content is assigned before super.init, so the whole tabbed form exists when the base
        // initialisation runs.
        content = createOptionsPanel();
        super.init();
    }

    @Override
    protected String getDescription() {
        return "Create a datasheet report for the current design. The datasheet has the timing characteristics of a design at the I/O pads.";
    }

    @Override
    protected Resource getTitle() {
        return ResourceStrings.ReportDatasheetDialog_CREATE_DATASHEET_REPORT_FOR_CURRENT;
    }

    @Override
    protected JPanel createOptionsPanel() {
        // Created before createTabbedPane because that method passes sourceSelector to
        // ReportWidgets.attachSelector.
        sourceSelector = new ClockSourceSelector(view);
        JPanel pnlForm = new JPanel();
        pnlForm.setLayout(new GridBagLayout());
        pnlForm.setBorder(SwingUtils.createEmptyBorder(0, 4, 0, 4));
        GridBagConstraints gridbag = new GridBagConstraints();
        int y = 0;
        ui.utils.swing.tabs.TabbedPane tabbedPane = createTabbedPane();
        // On each tab switch, TabChangeListener fits the pane to the newly selected tab's content.
        tabbedPane.addChangeListener(new TabChangeListener(this, tabbedPane));
        SwingUtils.setConstraints(gridbag, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
        gridbag.insets.set(4, 0, 0, 0);
        gridbag.weightx = 1;
        gridbag.weighty = 1;
        pnlForm.add(tabbedPane, gridbag);

        addButtonRow(pnlForm, gridbag, y);
        return pnlForm;
    }

    private JPanel createCornerOptionsPanel() {
        JPanel pnlForm = new ui.utils.swing.panels.LayoutPanel(new GridBagLayout());
        pnlForm.setBorder(BorderFactory.createCompoundBorder(
                new TitledLineBorder("Report"), SwingUtils.createEmptyBorder(0, 9, 9, 9)));

        GridBagConstraints gridbag = new GridBagConstraints();

        int y = 0;

        // Both checks register changeHandler, like the other option controls, so toggling them
        // goes through the same change path.
        reportCornersCheck = new ResourceCheckBox("Report all process corners separately", false, ResourceStrings.ReportDatasheetDialog_REPORT_ALL_PROCESS_CORNERS_SEPARATELY);
        reportCornersCheck.addItemListener(changeHandler);
        SwingUtils.setConstraints(gridbag, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gridbag.weightx = 1;
        gridbag.insets.set(0, 0, 0, 0);
        pnlForm.add(reportCornersCheck, gridbag);

        // The (Resource) cast on null picks the constructor overload whose third parameter is a
        // Resource.
        showOutputPathsCheck = new ResourceCheckBox("Show all output paths separately", false, (Resource) null);
        showOutputPathsCheck.addItemListener(changeHandler);
        SwingUtils.setConstraints(gridbag, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL);
        gridbag.weightx = 1;
        gridbag.insets.set(0, 0, 0, 0);
        pnlForm.add(showOutputPathsCheck, gridbag);

        // The spacer takes row y and the precision spinner goes on the next row, which is the last
        // in this panel, so y is not advanced after it.
        SwingUtils.addSpacer(pnlForm, gridbag, 2, y++);
        // precision spinner
        precisionSpinner = ReportWidgets.addPrecisionSpinner(pnlForm, gridbag, y, changeHandler);

        return pnlForm;
    }

    private ui.utils.swing.tabs.TabbedPane createTabbedPane() {
        ui.utils.swing.tabs.TabbedPane tabbedPane = new ui.utils.swing.tabs.TabbedPane(SwingConstants.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, true, ResourceStrings.ReportDatasheetDialog_TABBED_PANE);
        tabbedPane.setTabShape(0);
        tabbedPane.addTab("Options", null, createOptionsTab(), ResourceStrings.ReportDatasheetDialog_OPTIONS);
        tabbedPane.addTab("Groups", null, createGroupsTab(), ResourceStrings.ReportDatasheetDialog_GROUPS);
        ReportWidgets.attachSelector(tabbedPane, sourceSelector);
        return tabbedPane;
    }

    private JPanel createOptionsTab() {
        JPanel pnlForm = new JPanel();
        pnlForm.setLayout(new GridBagLayout());
        pnlForm.setBorder(SwingUtils.createEmptyBorder(0, 4, 0, 4));

        GridBagConstraints gridbag = new GridBagConstraints();

        int y = 0;

        nameField = ReportWidgets.addNameField(pnlForm, gridbag, y++, changeHandler);
        // The combo lists every ReportTargetType with CLOCK preselected; generateCommand uses the
        // item's toString, e.g. "clock", as sort_type.
        sortBox = ReportTargetType.createCombo(ResourceStrings.ReportDatasheetDialog_SORT_BY);
        sortBox.addItemListener(changeHandler);
        JLabel label = new ResourceLabel("Sort by: ", ResourceStrings.ReportDatasheetDialog_SORT_BY);
        label.setLabelFor(sortBox);
        SwingUtils.setConstraints(gridbag, 0, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gridbag.insets.set(4, 0, 0, 0);
        pnlForm.add(label, gridbag);
        SwingUtils.setConstraints(gridbag, 1, y, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE);
        gridbag.insets.set(4, 6, 0, 0);
        pnlForm.add(sortBox, gridbag);
        SwingUtils.addSpacer(pnlForm, gridbag, 1, y++);

        SwingUtils.setConstraints(gridbag, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
        gridbag.insets.set(4, 0, 0, 0);
        gridbag.weightx = 1;
        pnlForm.add(createCornerOptionsPanel(), gridbag);

        initDefaults();

        SwingUtils.setConstraints(gridbag, 0, y++, GridBagConstraints.REMAINDER, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH);
        gridbag.insets.set(4, 0, 0, 0);
        gridbag.weightx = 1;
        pnlForm.add(outputPanel, gridbag);

        // Both checks are later read with isEnabledAndSelected, so a ticked but disabled box
        // counts as off.
        groupsCheck = ReportWidgets.addGroupsCheck(pnlForm, gridbag, y++, changeHandler);

        showAllCheck = ReportWidgets.addShowAllCheck(pnlForm, gridbag, y, changeHandler);

        // The minimum height is the preferred height measured now, after every option row is in
        // place, plus 20 pixels.
        SwingUtils.setMinimumHeight(pnlForm, pnlForm.getPreferredSize().height + 20);

        return pnlForm;
    }

    private JPanel createGroupsTab() {
        JPanel tab = new JPanel(new BorderLayout());
        groupsPanel = new GroupPanel(this);
        JPanel pnlGroups = new JPanel(new BorderLayout());
        pnlGroups.add(groupsPanel, BorderLayout.CENTER);
        tab.add(pnlGroups, BorderLayout.CENTER);
        return tab;
    }

    @Override
    public void showDialog() {
        // Clocks are refreshed on every showing, before the base class shows the dialog.
        sourceSelector.refreshClocks();

        super.showDialog();
    }

    @Override
    protected void release() {
        sourceSelector.removeListener(this);
        sourceSelector.disposeListeners();
    }

    @Override
    public void generateCommand() {
        // hTrue comes from the corner check and all_clocks from the output-path check.
        boolean hTrue = reportCornersCheck.isSelected();
        boolean all_clocks = showOutputPathsCheck.isSelected();
        String sort_type = sortBox.getSelectedItem().toString();
        int precision = (Integer) precisionSpinner.getValue();
        boolean groups = groupsCheck.isEnabledAndSelected();
        boolean infinite_precision = showAllCheck.isEnabledAndSelected();
        String output = nameField.getText().trim();
        String filename = outputPanel.getFileName();
        boolean appendToFile = outputPanel.isAppendOutput();
        StringList sgroup_types = new StringList();
        PortGroupRow data;
        // Groups are emitted in list order, which matches the numbers shown on the Groups tab.
        for (PortGroupRow group : groupsPanel.groups) {
            data = group;
            String sPorts = data.referencePort.getValue().trim();
            String sGroup = data.portList.getValue().trim();
            if (!sPorts.isEmpty() && !sGroup.isEmpty()) {
                // Both fields filled are joined into one quoted value: reference clk with ports a
                // b becomes "clk a b" including the quotes; otherwise the reference text alone is
                // kept.
                sPorts = "\"" + sPorts + " " + sGroup + "\"";
            }
            // Only values that pass StringUtils.isValid are added to the group list.
            if (StringUtils.isValid(sPorts)) {
                sgroup_types.pushBack(sPorts);
            }
        }
        String command = sdccmdsi.SDCCommands_writeReportDataSheetStr(
                hTrue,
                all_clocks,
                sort_type,
                sgroup_types.asArray(),
                precision,
                groups,
                infinite_precision,
                output,
                (filename != null) ? filename : "",
                appendToFile);
        commandArea.getTextArea().setText(command);
        refreshPreview();
    }

    @Override
    public void taskEnded(int status) {
        // Only DONE starts a new DatasheetTask; any other status is ignored.
        if (status == TaskStatus.DONE) {
            DatasheetTask task = (DatasheetTask) createTask();
            TaskRunner runner = new TaskRunner(view.getDesign(), task);
            runner.run();
        }
    }

    @Override
    protected Task createTask() {
        return new DatasheetTask(this);
    }

    @Override
    public void cleanup() {
        // The null check makes a second cleanup skip the groups; the rows are released before
        // super.cleanup.
        if (groupsPanel != null) {
            groupsPanel.cleanup();
            groupsPanel = null;
        }
        super.cleanup();
    }
}
