/*
 * Provides a dialog where the user picks a run, one of that run's report steps and a report type,
 * names the report and adjusts its options; on OK the result goes to CreateRunReportTask. Each
 * constructor loads the step names and report types and chooses a starting spec and option set
 * before init() is called. createContentPanel stacks the input form over an options table. The
 * three change listeners write back into the shared fields run, selectedSpec and optionSet, then
 * call refreshReportName so the suggested name follows the current choices. The EDIT constructor
 * does not call init() and leaves that call to a subclass.
 */
package ui.runreport.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.PropertyTableView;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.common.AutomationRule;
import ui.data.experiment.ExperimentStep;
import ui.data.experiment.ExperimentUtils;
import ui.data.experiment.MainMenuBar;
import ui.data.experiment.NetIterator;
import ui.data.experiment.ReportSpec;
import ui.data.experiment.ReportType;
import ui.data.experiment.Run;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

public class CreateRunReportDialog extends BaseDialog {
    private static final String ADD_REPORT_TITLE = "Add Report";
    private static final String OPTIONS_PREFIX = "OPTIONS.";
    private static final String MORE_OPTIONS_ARG = " -name {OPTIONS.MORE_OPTIONS} -value {";
    private static final String OBJECTS_START = " -objects [";
    private static final String OBJECTS_END = "} ";
    private static final String REPORT_PREFIX = "report_";
    /**
     * Run the report is made for; it is set by the constructors or the run combo, and
     * loadRunStepNames falls back to the first entry of runs when it is null.
     */
    protected Run run;
    /**
     * Any non-null value must be a ReportSpec, since initReportComponents casts it to read its
     * spec name and preselect that report type.
     */
    protected DataObject runStep;
    protected BlockDesignComboBoxBase runStepCombo;
    protected BlockDesignComboBoxBase reportTypeCombo;
    protected ResourceTextField reportNameField;
    protected ArrayList<ReportType> reportSpecs;
    protected AutomationRule optionSet;
    protected PropertyTableView optionsTable;
    /**
     * Report type in use; it is chosen in initReportComponents, changed by the type combo, and
     * read from the combo again in onOk.
     */
    protected ReportType selectedSpec = null;
    protected HashMap<String, String> optionValues;
    /**
     * Runs offered for selection; the run combo only appears when this list holds more than one.
     */
    protected ArrayList<Run> runs = null;
    protected BlockDesignComboBoxBase runCombo;
    protected ResourceCheckBox enabledCheckBox;
    /**
     * True for the creating constructors; when false, createInputPanel hides the type, run and
     * step combos and adds the extra fields instead.
     */
    protected boolean createMode;
    protected String m_title;
    private MainMenuBar reportManager;
    private ArrayList<String> runStepNames;
    /**
     * Last generated name, written into the name field by showDialog and refreshReportName.
     */
    private String reportName = "";

    public CreateRunReportDialog(final ProjectView host, final Run run, final DataObject runStep) {
        // Passes no run list, so the list is built from run alone.
        this(host, null, run, runStep);
    }

    public CreateRunReportDialog(final ProjectView host, final ArrayList<Run> runs, final Run run, final DataObject runStep) {
        super(host.getMainFrame(), ADD_REPORT_TITLE, DialogOption.OK_CANCEL_OPTION);
        m_title = ADD_REPORT_TITLE;

        // Without a list, the given run becomes the only choice; a null run leaves the list empty.
        if (runs == null) {
            this.runs = new ArrayList<>();
            if (run != null) {
                this.runs.add(run);
            }
        } else {
            this.runs = runs;
        }
        this.run = run;
        this.runStep = runStep;
        optionValues = new HashMap<>();
        createMode = true;
        // Step names and the starting spec are prepared before init(), since the combos and
        // options table built later are filled from them.
        initReportComponents();
        init();
    }

    // CREATE mode
    public CreateRunReportDialog(final ProjectView host, final ArrayList<Run> runs) {
        super(host.getMainFrame(), ADD_REPORT_TITLE, DialogOption.OK_CANCEL_OPTION);
        m_title = ADD_REPORT_TITLE;
        this.runs = runs;
        // runs must be non-null and non-empty, as get(0) throws otherwise; its first run is the
        // starting selection.
        run = runs.get(0);
        runStep = null;
        optionValues = new HashMap<>();
        createMode = true;
        initReportComponents();
        init();
    }


    // EDIT mode
    public CreateRunReportDialog(final String actionDesc, final ProjectView host, final Run run, final DataObject runStep) {
        super(host.getMainFrame(), actionDesc, DialogOption.OK_CANCEL_OPTION);
        m_title = actionDesc;
        runs = new ArrayList<>();
        if (run != null) {
            runs.add(run);
        }
        this.run = run;
        this.runStep = runStep;
        // runStep must be a ReportSpec here; initReportComponents replaces this option set
        // whenever it finds a spec, so the subclass sets it again.
        optionSet = ((ReportSpec) runStep).getOptionSet();
        optionValues = new HashMap<>();
        createMode = false;
        // No init() here; the subclass calls it once its own setup is done.
        initReportComponents();
    }


    /**
     * With both a run and a spec, the name comes from ExperimentUtils.createReportName using the
     * run name, the step name inside parentheses and the spec name. Otherwise it tries report_0,
     * report_1 and so on, asking the run whether each is unique, and returns the first that is; if
     * report_0 and report_1 exist, it returns report_2.
     */
    private String generateReportName() {
        if (run != null && selectedSpec != null) {
            return ExperimentUtils.createReportName(run.getRunName(), extractRunStepName(), selectedSpec.getSpecName());
        } else {
            // first free name of the form report_<n>
            int suffix = 0;
            String name = "";
            StringBuilder sb = new StringBuilder();
            sb.append(REPORT_PREFIX);
            boolean isEmpty = false;
            while (!isEmpty) {
                name = sb.toString() + (suffix++);
                isEmpty = run.isUniqueReportName(name);
            }
            return name;
        }
    }


    /**
     * Linear search on exact spec name; returns the first matching type, or null when none has
     * that name.
     */
    private ReportType findSpecByName(final String specName) {
        for (ReportType spec : reportSpecs) {
            if (spec.getSpecName().compareTo(specName) == 0) {
                return spec;
            }
        }
        return null;
    }

    /**
     * Rebuilds runStepNames from scratch for the current run, keeping the full names of only those
     * steps the run accepts as report steps. RunChangeListener calls it again after a run switch.
     */
    final void loadRunStepNames() {
        runStepNames = new ArrayList<>();
        if (run == null) {
            run = runs.get(0);
        }
        NetIterator iter = run.getStepIterator();
        while (iter.hasNext()) {
            ExperimentStep step = iter.nextStep();
            if (run.isReportStep(step)) {
                runStepNames.add(step.getStepInfo().getFullName());
            }
        }
    }

    /** Set once the dialog was closed by its own buttons (rather than by the window). */
    protected boolean closed;

    /**
     * Shows the dialog as every dialog is shown (over its owner), without the preparation that
     * showDialog does first; the offset from the owner's centre is given in pixels.
     */
    protected void setPosition(int dx, int dy) {
        if (dx != 0 || dy != 0) {
            java.awt.Window owner = getOwner();
            if (owner != null) {
                pack();
                // Centres the packed dialog over the owner and then shifts it: an owner at x 100
                // that is 800 wide, with a 400-wide dialog and dx 10, gives 100 + 200 + 10 = 310.
                setLocation(owner.getX() + (owner.getWidth() - getWidth()) / 2 + dx,
                        owner.getY() + (owner.getHeight() - getHeight()) / 2 + dy);
                setVisible(true);
                return;
            }
        }
        // A zero offset or a missing owner falls back to BaseDialog.showDialog, which also
        // bypasses this class's own showDialog override.
        super.showDialog();
    }

    /**
     * Picks the starting report type: the one named by runStep when it is a known type, otherwise
     * the first listed type. A fresh option set is made from it. With no types at all,
     * selectedSpec stays null and optionSet keeps its earlier value.
     */
    private void initReportComponents() {
        loadRunStepNames();
        reportManager = MainMenuBar.getInstance();
        reportSpecs = reportManager.getReportTypes();
        if (reportSpecs != null && !reportSpecs.isEmpty()) {
            if (runStep != null) {
                selectedSpec = findSpecByName(((ReportSpec) runStep).getSpecName());
            }
            if (selectedSpec == null) {
                selectedSpec = reportSpecs.get(0);
            }
        }

        if (selectedSpec != null) {
            optionSet = selectedSpec.createOptionSet(true);
        }
    }


    @Override
    protected String getDescription() {
        return "Create a report for a specific Run Step with a selected Report Type.";
    }

    @Override
    protected Resource getTitleKey() {
        return Strings2.CreateRunReportDialog_CREATE_REPORT_FOR_SPECIFIC_RUN_STEP;
    }

    /**
     * The null check covers calls made before createInputPanel has built the checkbox.
     */
    protected void hideEnabledCheckBox() {
        if (enabledCheckBox != null) {
            enabledCheckBox.setVisible(false);
            enabledCheckBox.setEnabled(false);
        }
    }

    /**
     * Hides each combo together with its label and disables it, skipping any combo not yet
     * created.
     */
    protected void hideCombos() {
        if (runCombo != null) {
            runCombo.getLabel().setVisible(false);
            runCombo.setVisible(false);
            runCombo.setEnabled(false);
        }
        if (reportTypeCombo != null) {
            reportTypeCombo.getLabel().setVisible(false);
            reportTypeCombo.setVisible(false);
            reportTypeCombo.setEnabled(false);
        }
        if (runStepCombo != null) {
            runStepCombo.getLabel().setVisible(false);
            runStepCombo.setVisible(false);
            runStepCombo.setEnabled(false);
        }
    }


    /**
     * Hook for subclasses to add rows starting at r; it returns the next free row, and the base
     * class adds none.
     */
    protected int addExtraFields(final FormBuilder eb, int r) {
        return r;
    }

    /**
     * Overwrites whatever is in the name field with a freshly generated name; the field is left
     * alone when StringUtils2.isValid rejects the result. All three change listeners call this.
     */
    final void refreshReportName() {
        reportName = generateReportName();
        if (StringUtils2.isValid(reportName)) {
            reportNameField.setText(reportName);
        }
    }


    protected Component createInputPanel() {
        final FormBuilder eb = new FormBuilder(false, new Insets(3, 3, 3, 3));
        int row = 0;

        // row++ hands each field the next row index, so the fields appear top to bottom in call
        // order.
        reportNameField = eb.addTextField(0, row++, "Report Name: ", "", 'C',
                Strings2.CreateRunReportDialog_REPORT_NAME, true, true);
        enabledCheckBox = eb.addCheckBox(0, row++, "Enabled",
                true, Strings2.CreateRunReportDialog_ENABLED, true, false);

        // With exactly one run, that run is selected directly and no combo is added.
        if (runs != null) {
            // display run combo if have multiple RUNS to choose from
            if (runs.size() == 1) {
                run = runs.get(0);
            } else if (runs.size() > 1) {
                runCombo = eb.addComboBox(0, row++, "Run: ",
                        Strings2.CreateRunReportDialog_RUN, runs.iterator(), false, true);
                runCombo.setSelectedItem(run);
                runCombo.addActionListener(new RunChangeListener(this));
            }
        }
        // always have a combo list of run steps.
        runStepCombo = eb.addComboBox(0, row++, "Run Step: ",
                Strings2.CreateRunReportDialog_RUN_STEP, runStepNames.iterator(), false, true);
        runStepCombo.addActionListener(new RunStepChangeListener(this));

        // Hide run step if we have only one run step
        if (runStepNames.size() == 1) {
            // A single step stays selected but hidden, since there is nothing to choose between.
            runStepCombo.getLabel().setVisible(false);
            runStepCombo.setVisible(false);
        }
        // always have a report type combo list of report types
        reportTypeCombo = eb.addComboBox(0, row++, "Report Type: ",
                Strings2.CreateRunReportDialog_REPORT_TYPE, reportSpecs.iterator(), false, true);
        reportTypeCombo.addActionListener(new ReportTypeChangeListener(this));

        // If create mode, hide enabled checkbox
        // in edit mode display run and step info
        if (createMode) {
            // In CREATE mode the checkbox is hidden. In EDIT mode the extra rows start after the
            // combos, and the combos are then hidden so the fixed run and step show only as
            // labels.
            hideEnabledCheckBox();
        } else {
            addExtraFields(eb, row);
            hideCombos();
        }

        return eb;
    }

    /**
     * Called after a run switch: it takes the run from the combo, refills the step combo from
     * runStepNames, and keeps the old selection when that name is still present. If the old name
     * is third in the new list, index 2 is selected; if it is absent, index 0 is. The combo is
     * shown only when there is more than one name.
     */
    final void updateRunSteps() {
        run = (Run) runCombo.getSelectedItem();
        String selectedStepName = (String) runStepCombo.getSelectedItem();
        runStepCombo.removeAllItems();
        int newIndex = 0;
        int index = 0;
        final boolean isVisible = runStepNames.size() > 1;
        runStepCombo.setVisible(isVisible);
        runStepCombo.getLabel().setVisible(isVisible);
        for (String stepName : runStepNames) {
            if (stepName.compareTo(selectedStepName) == 0) {
                newIndex = index;
            }
            index++;
            runStepCombo.addItem(stepName);
        }
        runStepCombo.setSelectedIndex(newIndex);
    }

    @Override
    protected Component createContentPanel() {
        final JPanel panel = new JPanel(new BorderLayout());

        final Component inputPanel = createInputPanel();
        panel.add(inputPanel, BorderLayout.NORTH);
        final Component optionsPanel = createOptionsPanel();
        panel.add(optionsPanel, BorderLayout.CENTER);
        return panel;
    }

    protected Component createOptionsPanel() {
        final String tableTitle = "Options Table";
        // The table is filled from a one-element list holding optionSet, so it shows whichever set
        // was chosen in initReportComponents or restored by a subclass before init().
        optionsTable = new PropertyTableView(null, null, Strings2.CreateRunReportDialog_OPTIONS_TABLE);
        optionsTable.getTableView().setFiltersApplied(false);
        final ArrayList<AutomationRule> optionSets = new ArrayList<>();
        optionSets.add(optionSet);
        optionsTable.addItems(optionSets.iterator(), true);
        optionsTable.refreshView();
        optionsTable.setBorder(SwingUtils.createTitledBorder("Options"));
        return optionsTable;
    }

    @Override
    public void onOk() {
        // The spec is taken from the combo so the task uses what is on screen.
        selectedSpec = (ReportType) reportTypeCombo.getSelectedItem();

        if (!validateReportName()) {
            return;
        }

        // An invalid name keeps the dialog open. Otherwise the task is made before the dialog
        // closes and launched after, and it reads this dialog's name field, combos and options
        // table while it runs.
        final CreateRunReportTask task = new CreateRunReportTask(this);
        super.onOk();
        (new TaskRunner(this, task)).launch();
    }

    /**
     * Returns true only for a name that passes StringUtils2.isValid and that run reports as
     * unique. An invalid or non-unique name shows the unique-name message. A valid name with no
     * run leaves nameIsValid false and shows the empty-name message. In both failing cases false
     * is returned.
     */
    protected boolean validateReportName() {
        String name = reportNameField.getText();
        boolean nameIsValid = false;
        if (StringUtils2.isValid(name) && (run == null || (nameIsValid = run.isUniqueReportName(name)))) {
            if (nameIsValid) {
                return true;
            }
            CustomOptionPane.showTextDialog(this,
                    "Report Name is empty. A Unique report name is required.",
                    m_title, JOptionPane.ERROR_MESSAGE);

            return false;
        }

        CustomOptionPane.showTextDialog(this, "A unique report name is required.",
                m_title, JOptionPane.ERROR_MESSAGE);
        return false;
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }

    public String getSelectedSpecName() {
        // Requires a selected spec; onOk sets it from the combo before the task reads this.
        return selectedSpec.getSpecName();
    }

    public boolean hasRunSteps() {
        return (runStepNames.size() > 0);
    }

    /**
     * Selects by full step name, the same string loadRunStepNames puts in the combo; a null step
     * or a missing combo is ignored.
     */
    public void selectRunStep(ExperimentStep step) {
        if (step != null) {
            String stepName = step.getStepInfo().getFullName();
            if (runStepCombo != null) {
                runStepCombo.setSelectedItem(stepName);
            }
        }
    }

    /**
     * Calls collectChangedValues on the table before getChangedItems, and returns true when the
     * second call gives a non-empty list.
     */
    final boolean hasChangedOptions() {
        final ArrayList<AutomationRule> optionSets = new ArrayList<>();
        optionSets.add(optionSet);
        optionsTable.collectChangedValues(optionSets.iterator());
        ArrayList<String> optionChanges = this.optionsTable.getChangedItems(optionSets.iterator());
        return optionChanges != null && optionChanges.size() > 0;
    }

    /**
     * Reads the combo's selected text, or the first step name before the combo exists, and returns
     * the text between the first '(' and the first ')'. The '(' must not be the first character,
     * and at least two characters must sit inside the parentheses. For example, "s (ab)" gives
     * "ab", while "s (a)" or a name without parentheses gives an empty string.
     */
    final String extractRunStepName() {
        String stepName = null;
        if (runStepCombo != null) {
            stepName = runStepCombo.getSelectedText();
        } else if (runStepNames.size() > 0) {
            stepName = runStepNames.get(0);
        }
        // take the name inside the parentheses
        if (stepName != null) {
            int start = stepName.indexOf('(');
            int end = stepName.indexOf(')');
            if (start > 0 && end > start + 2) {
                return stepName.substring(start + 1, end);
            }
        }
        return "";
    }

    @Override
    public void showDialog() {
        // A name is generated only when the field is empty, so text set earlier survives. The type
        // combo is then moved to selectedSpec when the two differ.
        if (!StringUtils2.isValid(reportNameField.getText())) {
            reportName = generateReportName();
        }
        if (StringUtils2.isValid(reportName)) {
            reportNameField.setText(reportName);
        }

        Object obj = reportTypeCombo.getSelectedItem();
        if (selectedSpec != null && !selectedSpec.equals(obj)) {
            reportTypeCombo.setSelectedItem(selectedSpec);
        }

        super.showDialog();
    }
}
