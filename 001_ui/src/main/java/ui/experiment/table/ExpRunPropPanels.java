/*
 * Builds and drives a tabbed property editor for a single Run. The tabs are a general form (name,
 * description, part, constraints, pblock or synthesis run, status and run directory), an options
 * panel, a reports table with a report-strategy chooser, a live log view and a per-run message
 * panel. initialize builds the widgets once, with no run attached. bind then attaches a Run, works
 * out editability from the run and the project, and refills every tab, so bind must come after
 * initialize. Edits stay in the widgets until a tab change is confirmed; confirmTabChange then
 * checks the completed-run and rename rules and hands the values to RunPropertyUpdater or to the
 * options panel. Framework events, a repeating status timer and report-table selection changes
 * keep the strategy chooser, the status text and the report buttons current.
 */
package ui.experiment.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.Placeholder;
import ui.actions.RunPropertyUpdater;
import ui.data.prefs.DataObject;
import ui.data.common.AppMode;
import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.data.experiment.ExperimentStep;
import ui.data.experiment.Flow;
import ui.data.experiment.ReportSpec;
import ui.data.experiment.ReportStrategy;
import ui.data.experiment.Run;
import ui.data.experiment.RunInfo;
import ui.data.experiment.RunManager;
import ui.data.experiment.RunReports;
import ui.data.experiment.Strategy;
import ui.experiment.fields.runs.PblockField;
import ui.widgets.fields.items.SynthesisRunField;
import ui.experiment.listeners.PartSelectionListener;
import ui.dialogs.design.constraints.ConstraintsCombo;
import ui.design.dialogs.options.OptionsPanel;
import ui.design.dialogs.options.OptionsSet;
import ui.dialogs.parts.PartSelector;
import ui.cluster.config.ReportStrategyChooser;
import ui.runreport.dialog.EditRunReportOptionsDialog;
import ui.experiment.widgets.BasePanel;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.boards.widgets.TaskRunner;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.Preferences;
import ui.frmwork.ReportsView;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.actions3.RunContextMenu;
import ui.strings.ElfStrings;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.perf.log.RunTimeLogger;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.color.Colors;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.exploreahead.ExperimentLog;
import ui.views.crossprobe.MessagePanel;
import ui.views.messages.panel.MessageScope;
import ui.views.state.StaleState;

/**
 * Doubles as the selection listener of the reports table, so report button states follow the
 * selection, and as a framework event listener that reacts to strategy and report-strategy events
 * in accepts.
 */
public class ExpRunPropPanels extends BasePanel implements ListSelectionListener, ClusterEventListener {
    /**
     * Key passed to the reports toolbar when the edit-options icon button is created.
     */
    static String EDIT = "EDIT";
    /**
     * Key passed to the reports toolbar when the generate-reports icon button is created.
     */
    static String GENERATE_REPORT_KEY = "GENERATE_REPORT";
    
    /**
     * Tab indices shared by getTabPanel, getTabName, getTabTitle, hasChanges and updateTab;
     * confirmTabChange tests the options tab with the literal 2, so the order here must stay in
     * step with it.
     */
    private static final int TAB_GENERAL = 0;
    /**
     * Index 1 has no branch in this class, so the tab lookups fall through to BasePanel for it;
     * initialize selects this index first.
     */
    private static final int TAB_SUMMARY = 1;
    private static final int TAB_OPTIONS = 2;
    private static final int TAB_LOG = 3;
    private static final int TAB_REPORTS = 4;
    private static final int TAB_MESSAGES = 5;
    /**
     * Six tabs cover indices 0 through 5, matching the constants above.
     */
    private int tabCount = 6;
    
    private ScrollablePanel generalPanel;
    Run run;
    private ResourceTextField nameField;
    OptionsPanel optionsPanel;
    private JPanel logPanel;
    private Toolbar logToolbar;
    private ResourceTextField commentsField;
    private ResourceTextField runDirectoryField;
    ReportsView reportsView;
    private LayoutPanel reportsPanel;
    /**
     * One message panel per run. The null key holds a panel that getMessagePanel created before
     * any run claimed it; refreshMessages later moves it under the current run.
     */
    private HashMap<Run, MessagePanel> messagePanels = new HashMap<>();
    /**
     * Computed in bind as modifiable run and writable project; it gates the name field, the part
     * selector, the constraints combo and the options panel.
     */
    private boolean editable;
    private ResourceTextField statusField;
    private PblockField pblockField;
    ExperimentLog logView;
    private AnimationTimer refreshTimer;
    private JLabel runDirectoryLabel;
    private PartSelector partSelector;
    private JLabel synthesisRunLabel;
    private SynthesisRunField synthesisRunField;
    private JLabel constraintsLabel;
    private JPanel constraintsPanel;
    private ConstraintsCombo constraintsCombo;
    private JLabel pblockLabel;
    /**
     * Cleared after the options are loaded or applied and on clear; optionsHaveChanges treats it
     * as an extra source of pending option edits next to the panel's own modified flag.
     */
    boolean dirty;
    private ItemListener constraintsListener;
    /**
     * Set while promptApplyChanges runs, so a nested activateTab during that prompt does not open
     * a second prompt.
     */
    private boolean updatingTab = false;
    private JPanel logPanelComponent;
    ParamWidget pauseButton;
    private ResourceJideButton addReportButton;
    private ResourceJideButton removeReportButton;
    private Toolbar reportsToolbar;
    private ResourceJideButton editReportButton;
    private ResourceLabel strategyLabel;
    /**
     * Report strategy read from the run in bind; the chooser preselects it, and it is the text
     * shown when the chooser has no selection.
     */
    private ReportStrategy defaultStrategy;
    ReportStrategyChooser strategyCombo;
    /**
     * Created once with 7-pixel gaps; rebuildStrategyPanel empties and refills it on every
     * rebuild, so references to it held by parent panels stay valid.
     */
    private JPanel strategyPanel = new JPanel(new BorderLayout(7, 7));
    /**
     * Only created in the horizontal-toolbar layout; rebuildStrategyPanel removes it from the
     * reports table and adds it again around each rebuild.
     */
    private ListSelectionListener reportSelectionListener;
	private ResourceJideButton generateReportsButton;

    /**
     * Only hands the view and part to BasePanel; no widget exists until initialize runs.
     */
    public ExpRunPropPanels(ProjectView projectView, Component part) {
        super(projectView, part);
    }

    /**
     * Registers this panel with the configuration registry; bind calls it every time a run is
     * attached.
     */
    private void registerForEvents() {
        ui.frmwork.ConfigRegistry.getInstance().register(this);
    }
    
    /**
     * Build order matters: the reports panel creates reportsView before anything reads it, and
     * buildLogPanel creates logPanel before buildLogView adds a log view into it during bind.
     */
    @Override
    public void initialize() {
    	buildGeneralPanel();
        buildOptionsPanel();
        buildReportsPanel();
        noopSetup();
        buildLogPanel();
        setSelectedTab(1);

    	// Subscribes to the run manager for the panel's whole life; cleanup removes the
    	// subscription.
    	RunManager.getInstance().addListener(this);
    }

    /**
     * Replaces the bound run and refreshes every tab from it. editable must be computed before the
     * refresh calls that read it, and the status timer starts last, replacing any earlier one.
     */
    @Override
    public void bind(DataObject data) {
        registerForEvents();
        run = (Run)data;
        defaultStrategy = run.getReportStrategy();
        // For example, a modifiable run in a read-only project yields false, which locks the name,
        // part, constraints and options.
        editable = run.isModifiable() && !project.isReadOnly();
        resetState();
        
        refreshFields();
        refreshOptions();
        buildLogView();
        refreshReportsView();
        setCurrentObject(run);
        startRefreshTimer();        
    }

    @Override
    public int getTabCount() {
        return tabCount;
    }

    /**
     * The reports tab also runs updateTab first, so button visibility and enablement match the
     * current selection whenever the tab is shown.
     */
    @Override
    public JPanel getTabPanel(int index) {
        if (index == TAB_GENERAL) {
            return generalPanel;
        } else if (index == TAB_OPTIONS) {
            return optionsPanel;
        } else if (index == TAB_REPORTS) {
            updateTab(index);
            return reportsPanel;
        } else if (index == TAB_LOG) {
            return logPanel;
        } else if (index == TAB_MESSAGES) {
            return getMessagePanel();
        }
        return super.getTabPanel(index);
    }

    /**
     * Looks up the panel for the bound run, then the unclaimed panel under the null key, and as a
     * last step creates one and stores it under null until refreshMessages claims it.
     */
    private MessagePanel getMessagePanel() {
        MessagePanel panel = messagePanels.get(run);
        if (panel == null) {
            panel = messagePanels.get(null);
        }
        if (panel == null) {
        	panel = new MessagePanel(projectView.getContext(), MessageScope.RUN);
        	panel.setName("Messages");
            messagePanels.put(null, panel);
        }
        return panel;
    }

    /**
     * Passing false claims or creates the bound run's message panel but only shows content again
     * when the panel was newly attached to the run.
     */
    @Override
    public void onActivate() {
        refreshMessages(false);
    }

    @Override
    public String getTabName(int index) {
        if (index == TAB_GENERAL) {
            return generalPanel.getName();
        } else if (index == TAB_OPTIONS) {
            return optionsPanel.getName();
        } else if (index == TAB_REPORTS){
        	return reportsPanel.getName();
        } else if (index == TAB_LOG){
        	return logPanel.getName();
        } else if (index == TAB_MESSAGES) {
            MessagePanel m = getMessagePanel();
            return m != null ? m.getName() : "";
        }
        return super.getTabName(index);
    }

    /**
     * Maps each known tab index to its localized title resource; any other index gets BasePanel's
     * title.
     */
    @Override
    public Resource getTabTitle(int index) {
        Resource rc = null;
        String name = "";
        if (index == TAB_GENERAL) {
            name = "General";
            rc = ElfStrings.ExpRunPropPanels_GENERAL;
        } else if (index == TAB_OPTIONS) {
            name = "Options";
            rc = ElfStrings.ExpRunPropPanels_OPTIONS;
        } else if (index == TAB_REPORTS){
            name = "Reports";
            rc = ElfStrings.ExpRunPropPanels_REPORTS;
        } else if (index == TAB_LOG) {
            name = "Log";
            rc = ElfStrings.ExpRunPropPanels_LOG;
        } else if (index == TAB_MESSAGES) {
            name = "Messages";
            rc = ElfStrings.ExpRunPropPanels_MESSAGES;
        } 
        return rc != null ? rc : super.getTabTitle(index);
    }
    
    /**
     * For a non-editable panel that has a chooser, replaces the panel's contents with the strategy
     * label and a borderless read-only field holding the selected strategy, or the default
     * strategy when nothing is selected. In every case the panel ends up visible only when a run
     * is bound and that run is not locked.
     */
    private void updateStrategyPanel()
    {
        if (!editable)
        {
        	String strategyFieldLabelText = "Report Strategy";
            if (strategyCombo == null)
            {
                strategyPanel.setVisible(false);
            }
            else
            {
            	Object comboValue = strategyCombo.getSelectedItem();
            	if (comboValue==null)
            		comboValue = defaultStrategy;
                // This local nameField shadows the form's name field; it only exists inside the
                // strategy panel.
                final ResourceTextField nameField = new ResourceTextField(comboValue.toString(), (Resource) null);
                nameField.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
                nameField.setOpaque(false);
                nameField.setEditable(false);
                strategyPanel.removeAll();
                strategyPanel.add(strategyLabel, BorderLayout.WEST);
	            strategyPanel.add(nameField, BorderLayout.CENTER);
            }
        }
        strategyPanel.setVisible(run != null && !run.isLocked());
    }


    /**
     * Handles three event types. Type 155 carries a Strategy that is pushed into the options
     * panel's options set. Types 160 and 161, only when reports are enabled, rebuild the strategy
     * chooser, and 161 also selects the ReportStrategy it carries.
     */
    @Override
    public void accepts(FrameworkEvent event)
    {
        int type = event.getType();
        Strategy strategy = null;
        ReportStrategy reportStrategy = null;

        // handle derived property changes
        if (type == 155)
        {
            Object object = event.getObject();
            if (object instanceof Strategy)
                strategy = (Strategy)object;
            if (strategy != null)
            {
                if (optionsPanel != null)
                {
                    OptionsSet optionsSet = optionsPanel.getOptionsSet();
                    if (optionsSet != null)
                        optionsSet.update(strategy);
                }
            }
        }
        else if (AppMode.isReportsEnabled() &&
                 (type == 160 ||
                   type == 161))
        {
            Object object = event.getObject();
            if (object instanceof ReportStrategy)
                reportStrategy = (ReportStrategy)object;            
            // The rebuild comes before selection, because rebuildStrategyPanel replaces
            // strategyCombo with a new chooser preset to defaultStrategy.
            rebuildStrategyPanel();
            if (reportStrategy != null && type == 161)
                selectStrategy(reportStrategy);
            // Runs after the rebuild so a read-only panel swaps the fresh chooser for plain text
            // again.
            updateStrategyPanel();
        }
    }
    
    /**
     * Relies on strategyCombo having been created by rebuildStrategyPanel.
     */
    private void selectStrategy(ReportStrategy reportStrategy)
    {
        strategyCombo.setSelectedStrategy(reportStrategy);
    }
    
    /**
     * Empties the table, then hands the view the current run, all inside one beginUpdate/endUpdate
     * bracket.
     */
    public void reloadReports() {
        reportsView.beginUpdate();
        ArrayList<DataObject> reports = new ArrayList<>();
        reportsView.setItems(reports);
        reportsView.refreshTable();
    	reportsView.setRun(run);
        reportsView.endUpdate();
    }
    
    /**
     * Opens an update and empties the table without closing the update; reloadReportsView closes
     * an update it does not open, so the two are meant to run in that order.
     */
    public void refreshReports() {
        reportsView.beginUpdate();
        ArrayList<DataObject> reports = new ArrayList<>();
        reportsView.setItems(reports);
        reportsView.refreshTable();
    }
    
    public void reloadReportsView() {
    	ArrayList<DataObject> reports = new ArrayList<>();
    	reportsView.setItems(reports);
        reportsView.refreshTable();
    	reportsView.setRun(run);
        reportsView.endUpdate();
    }

    /**
     * True only with a bound run and with either DCP-file handling or edit mode active.
     */
    private boolean canEditReports() {
    	if(run != null && (AppEnvironment.handlesDcpFiles() || AppMode.isEditMode()))
    		return true;
    	else
    		return false;
    }

    /**
     * Lays the form out row by row, with labels in column 0, editors in column 1 and fillers in
     * column 2; row advances after each field so the rows never overlap.
     */
    private void buildGeneralPanel() {
        generalPanel = new ScrollablePanel();
        final FormBuilder b = generalPanel.getInnerPanel();
        int row = 0;
        nameField = addTextField(b, 0, 0, row, "Name: ", "", Character.valueOf('N'), ElfStrings.ExpRunPropPanels_NAME, true, false);
        nameField.setColumns(21);
        b.addFiller(2, row);
        row++;
        
        // Registered at the part selector below as a selection listener.
        Design design = new Design(this);
        String partToolTip = "Select part for this run";
        // Seeded from the project's part, part options and the active implementation run's part,
        // so an active implementation run must exist when the panel is built.
        partSelector = new PartSelector(this.project, projectView.getMainFrame(), project.getPart(), ElfStrings.ExpRunPropPanels_SELECT_PART_FOR_THIS_RUN, project.getPartOptions(), project.getActiveImplementationRun().getPart());
		JLabel partLabel = b.addLabel(0, row, "Part: ", ElfStrings.ExpRunPropPanels_PART, partSelector.getEditor(), null);	
		b.addComponent(1, row, partSelector, false);
		partLabel.setDisplayedMnemonic('P');
		row++;
		partSelector.addSelectionListener(design);
		
        commentsField = addTextField(b, 0, 0, row, "Description: ", "", Character.valueOf('D'), ElfStrings.ExpRunPropPanels_DESCRIPTION, true, false);
        // Caps the width at 250 pixels while keeping the field's own maximum height.
        commentsField.setMaximumSize(new Dimension(250, commentsField.getMaximumSize().height));
        commentsField.setColumns(21);
        b.addFiller(2, row);
        row++;
        // Read-only status text that refreshStatus rewrites and recolours.
        statusField = b.addTextField(0, row, "Status: ", "", ElfStrings.ExpRunPropPanels_STATUS, false);
        b.addFiller(2, row);
        row++;
        
        // Synthesis run (read only)
        this.synthesisRunLabel = b.addLabel(0, row, "Synthesis run: ", ElfStrings.ExpRunPropPanels_SYNTHESIS_RUN);
        synthesisRunField = new SynthesisRunField(this.projectView, this.parentFrame);
		b.addComponent(1, row, this.synthesisRunField, false);
        row++;
		this.synthesisRunLabel.setLabelFor(this.synthesisRunField);
        
        // Constraint Sets
        this.constraintsLabel = b.addLabel(0, row, "Constraints: ", ElfStrings.ExpRunPropPanels_CONSTRAINTS);
        constraintsPanel = new JPanel(new BorderLayout());
        // Starts from the active implementation run's constraint set; refreshFields later selects
        // the bound run's own set.
        constraintsCombo = new ConstraintsCombo(this.project, this.project.getActiveImplementationRun().getSettings().getConstraintSet(), 
            ElfStrings.ExpRunPropPanels_CONSTRAINTS);
        // Disabled whenever the project's constraints are locked, whatever the run's editability.
        constraintsCombo.setEnabled(!project.isConstraintsLocked());
        constraintsPanel.add(constraintsCombo);
		b.addComponent(1, row, constraintsPanel, false);
        row++;
		this.constraintsLabel.setLabelFor(this.constraintsCombo);
		

        // Kept in a field so refreshFields can detach it while it repopulates the combo and attach
        // it again afterwards.
        this.constraintsListener = new ConstraintsListener(this);
        constraintsCombo.addItemListener(constraintsListener);

        this.pblockLabel = b.addLabel(0, row, "Pblock: ", ElfStrings.ExpRunPropPanels_PBLOCK);
        pblockField = new PblockField(projectView, this.parentFrame);
		b.addComponent(1, row, this.pblockField, false);
        row++;
		this.pblockLabel.setLabelFor(this.pblockField);
        // Label and field are hidden by refreshFields when the run has no valid run directory.
        runDirectoryLabel = b.addLabel(0, row, "Run directory: ", ElfStrings.ExpRunPropPanels_RUN_DIRECTORY, false);
        runDirectoryField = b.addTextField(1, row, null, "", ElfStrings.ExpRunPropPanels_RUN_DIRECTORY, false);
        b.addFiller(2, row);
        runDirectoryLabel.setLabelFor(runDirectoryField);
    }

    /**
     * Built from the run field at initialize time, when normally no run is bound yet;
     * refreshOptions passes the real run and editability during bind.
     */
    private void buildOptionsPanel() {
        optionsPanel = new ExpRunOptionsPanel(this, projectView.getContext(), run, null, 
                                              true, run != null && run.isModifiable(), true,  true);
        optionsPanel.setName("Options");
        optionsPanel.setBorder(null);
        optionsPanel.setEditable(editable);
        optionsPanel.setDescriptor(optionsDescriptor);
    }

    /**
     * Fills a popup menu with launch, reset, delete, open-log and open-directory items built for
     * the bound run.
     */
    private void populateMenu(JPopupMenu menu) {
        final RunContextMenu mgr = new RunContextMenu(projectView, run);
        menu.add(mgr.getLaunchItem());
        menu.add(mgr.getResetItem());
        menu.add(mgr.getDeleteItem());
        menu.add(mgr.getOpenLogItem());
        menu.add(mgr.getOpenDirectoryItem());
    }

    /**
     * Does nothing when reports are disabled. Otherwise it empties the panel, detaches the report
     * selection listener, builds a new chooser for a flow id, and re-adds the listener, so at most
     * one registration survives each rebuild.
     */
    private void rebuildStrategyPanel() {
        if (!AppMode.isReportsEnabled()) return;
        
        strategyPanel.removeAll();
        if (strategyCombo != null)
        	strategyCombo.removeAll();
        if (reportsView != null && reportsView.getTable() != null)
        	if (reportSelectionListener != null)
        		reportsView.getTable().removeListSelectionListener(reportSelectionListener);

        // fui keeps RunInfo.DEFAULT_FLOW_ID unless a run is bound, in which case it becomes that
        // run's flow id.
        int fui = RunInfo.DEFAULT_FLOW_ID;
        if (run != null)
        	fui = run.getSettings().getFlowId();
        else if (run == null && defaultStrategy != null)
        	defaultStrategy.getFlow().getFlowId();
        else
        {
            strategyPanel.setVisible(false);
            return;
        }
        
        strategyLabel = new ResourceLabel("Report Strategy: ", ElfStrings.ExpRunPropPanels_REPORT_STRATEGY);

    	String chooseReportStrategyMsg = "Choose Report Strategy";
        // A new chooser is made on every rebuild and preselects defaultStrategy.
        strategyCombo = new ExpRunStrategyChooser(this, fui, ElfStrings.ExpRunPropPanels_CHOOSE_REPORT_STRATEGY);
        if (strategyCombo != null) {
            strategyCombo.setSelectedStrategy(defaultStrategy);
            strategyLabel.setLabelFor(strategyCombo);
            strategyLabel.setVisible(true);
        } else {
            strategyLabel.setVisible(false);
	}
	
	// Editable even for a locked run; only a read-only project disables the chooser.
	strategyCombo.setEnabled(!project.isReadOnly());

        {
            final ResourceJideButton2 reportStrategySaveButton =
                new ResourceJideButton2(IconSet.SAVE.getIcon(),
                                       "Save Report Strategy As...",
                                       (Resource) null);
            // The save button triggers SaveStrategyListener; validateFlow below checks the chosen
            // flow for that save path's warning dialog.
            reportStrategySaveButton.addActionListener(new SaveStrategyListener(this));
            JPanel inlineStrategyPanel = new StrategyPanel(this, new BorderLayout());
            inlineStrategyPanel.add(strategyCombo);
            if (reportsView != null && reportsView.getTable() != null)
            	if (reportSelectionListener != null)
            		reportsView.getTable().addListSelectionListener(reportSelectionListener);
            strategyPanel.add(inlineStrategyPanel, BorderLayout.CENTER);
            strategyPanel.add(strategyLabel, BorderLayout.WEST);
            strategyPanel.add(reportStrategySaveButton, BorderLayout.EAST);            
            // Compound border: the look-and-feel border outside and 5 pixels of padding inside.
            strategyPanel.setBorder(BorderFactory.createCompoundBorder(BorderProvider.createBorder(false), 
                                                                    SwingUtils.createEmptyBorder(5, 5, 5, 5)));
        }
        // Needed because the children were replaced after the panel had been laid out.
        strategyPanel.revalidate();
    }

    /**
     * Requires a chooser with a selected strategy.
     */
    private Flow getSelectedStrategyFlow()
    {
        return strategyCombo.getSelectedStrategy().getFlow();
    }
    
    /**
     * Returns false silently when the selected strategy has no flow, and with a warning dialog
     * when the run manager no longer supports that flow; true means the flow can be used.
     */
    final boolean validateFlow()
    {
        if (getSelectedStrategyFlow() == null)
            return false;
        
        if (!RunManager.getInstance().isSupported(
                getSelectedStrategyFlow()))
        {
        	String msg = "Flow '" + getSelectedStrategyFlow().toString()+"' is no longer supported. Please choose a supported flow (report strategy) from the report strategy drop-down list.";
        	String msgDesc = "The Flow is no longer supported. Please choose a supported flow (report strategy) from the report strategy drop-down list.";
         	String title = "Save Report Strategy As";
            CustomOptionPane.showMessage(projectView.getMainFrame(), msg, title, JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }
    
    /**
     * Wires the reports table, its toolbar and the strategy panel. This panel listens to table
     * selection so updateButtons tracks it, and all six toolbar buttons share one
     * ButtonActionListener.
     */
    private void buildReportsPanel() {
        reportsView = new ReportsView(projectView.getContext());
        if (reportsView != null && reportsView.getTable() != null)
        	reportsView.getTable().addListSelectionListener(this);
        reportsPanel = new LayoutPanel();
        reportsPanel.setName("Reports");
        reportsPanel.setLayout(new BorderLayout());

        reportsToolbar = new Toolbar("exp_run_prop_reports", this, projectView);
        ListPanelBase.attachToolbar(reportsView, reportsToolbar, this.reportsView, "_reports_view");

        final ResourceJideButton collapseButton = reportsToolbar.addButton("collapse_all", "Collapse All", ElfStrings.ExpRunPropPanels_COLLAPSE_ALL);
        final ResourceJideButton expandButton = reportsToolbar.addButton("expand_all", "Expand All", ElfStrings.ExpRunPropPanels_EXPAND_ALL);
        addReportButton = reportsToolbar.addButton("new", "Add Report", ElfStrings.ExpRunPropPanels_ADD_REPORT);
        removeReportButton = reportsToolbar.addButton("remove", "Remove Report", ElfStrings.ExpRunPropPanels_REMOVE_REPORT);
        editReportButton = reportsToolbar.addIconButton(EDIT, IconSet.EDIT, "Edit Report Options", ElfStrings.ExpRunPropPanels_EDIT_REPORT_OPTIONS);
        generateReportsButton = reportsToolbar.addIconButton(GENERATE_REPORT_KEY, IconSet.GENERATE_REPORTS, "Generate Reports", ElfStrings.ExpRunPropPanels_GENERATE_REPORTS);
        
        final ButtonActionListener bl = new ButtonActionListener(this);
        collapseButton.addActionListener(bl);
        expandButton.addActionListener(bl);        
        addReportButton.addActionListener(bl);
        removeReportButton.addActionListener(bl);
        editReportButton.addActionListener(bl);
		generateReportsButton.addActionListener(bl);

        // Add, edit and remove are shown only with reports enabled; collapse and expand are always
        // shown, and updateButtons later sets the generate button's visibility.
        addReportButton.setVisible(AppMode.isReportsEnabled());
        editReportButton.setVisible(AppMode.isReportsEnabled());
        removeReportButton.setVisible(AppMode.isReportsEnabled());
                
        final String westPos = BorderLayout.WEST;
        reportsToolbar.setOrientation(SwingConstants.VERTICAL);
        
        JPanel reportsToolbarPanel = new JPanel();
        reportsToolbarPanel.setLayout(new BoxLayout(reportsToolbarPanel, BoxLayout.Y_AXIS));
        
        // The first rebuild runs before reportSelectionListener exists, so it neither removes nor
        // adds that listener; later rebuilds do.
        if (AppMode.isReportsEnabled()) {
            rebuildStrategyPanel();
            reportsToolbarPanel.add(strategyPanel);
            updateStrategyPanel();
        }
        
        // Only the horizontal layout puts the strategy panel on screen, stacked above the toolbar
        // in the north; the vertical layout shows the toolbar alone on the west.
        if (LookAndFeelManager.useHorizontalToolbars()) {
            final String northPos = BorderLayout.NORTH;            
            reportsToolbar.setOrientation(SwingConstants.HORIZONTAL);
            reportsToolbar.refreshButtons();
            reportsToolbarPanel.add(reportsToolbar);
            
            reportsPanel.add(reportsToolbarPanel, northPos);
            reportSelectionListener = new ReportSelectionHandler(this);
        }
        else
        {
        	reportsPanel.add(reportsToolbar, westPos);
        }
        // Added with no constraint, so the BorderLayout places the table in the center.
        reportsPanel.add(reportsView);
    }

    /**
     * Takes the current selection, returns quietly when nothing is selected, and asks for
     * confirmation. For example, one report named r gives "OK to delete run report 'r'", while
     * three give "these 3 selected run reports". A No answer leaves everything untouched.
     */
    final void deleteReports() {
        final ArrayList<DataObject> selectedReports = reportsView.getSelectedItems(true, true);
        if (selectedReports == null || selectedReports.size() <= 0) return;
        
        String msg = "OK to delete ";
        if (selectedReports.size() == 1)             
        	msg += "run report '"+selectedReports.get(0).getName()+"'";
        else
        	msg += "these "+selectedReports.size()+" selected run reports";
        
        String title;
    	title = "Delete Run Report";
        int ok = ui.utils.swing.CustomOptionPane.showConfirm(
        		projectView.getMainFrame(),
        		msg,
        		title,
        		JOptionPane.YES_NO_OPTION,
        		JOptionPane.QUESTION_MESSAGE);
        if (ok != JOptionPane.YES_OPTION) return;

        
        // delete the selected run reports in the background
        DeleteReportsTask deleteTask = new DeleteReportsTask(selectedReports);
        // Deletion runs as a background task, so the table may still show the reports until that
        // task finishes.
        new TaskRunner(projectView.getMainFrame(), deleteTask).execute();
    }
    
    /**
     * Finds the run step for the new report: the step of the selected report spec when there is
     * one, otherwise the view's default step. Run-node mode opens a dialog only when run nodes
     * exist; otherwise RunReports.addReport reports success.
     */
    final void addReport() {
        final DataObject selectedReportSpec = reportsView.getSelectedItem(true, false);
        ExperimentStep runStep = null;

        // a selected report spec provides the run step of the new report;
        // otherwise the run's default run step is used
        if (selectedReportSpec != null)
        {
            // The selected item is cast to ReportSpec, so the selection is expected to be a report
            // spec when it is not null.
            runStep = RunReports.findRunStep(run, ((ReportSpec)selectedReportSpec).getRunStep());
        }
        else 
        {
            runStep = reportsView.getDefaultRunStep();            
        }

        boolean noRunNode = false;
        if (AppMode.isRunNodeMode())
        {
            final DocumentChangeListener dlog = new DocumentChangeListener(projectView, run, selectedReportSpec);
            if (dlog.hasRunNodes())
            {
                dlog.setRunStep(runStep);
                dlog.showDialog();
            }
            else
                noRunNode = true;
        }
        else
        {
            noRunNode = !RunReports.addReport(projectView, null, run, 
                    selectedReportSpec, runStep);
        }
        // Reached when run-node mode finds no run nodes or when RunReports.addReport returns
        // false.
        if (noRunNode)
            CustomOptionPane.showMessage(this.parentFrame, 
                    "Couldn't obtain a valid run step. " +
                    "Cannot add a report to current run which doesn't have any run step.", "Add report", JOptionPane.OK_OPTION);
        
    }
    
    /**
     * Does nothing unless the selected item is a ReportSpec; run-node mode uses the Bus dialog,
     * and the other mode uses EditRunReportOptionsDialog.
     */
    final void editReport() {
        final DataObject selectedReportSpec = reportsView.getSelectedReport();
        if (!(selectedReportSpec instanceof ReportSpec)) return;
        if (AppMode.isRunNodeMode())
        {
            final Bus dialog = new Bus(projectView, run, selectedReportSpec);
            dialog.showDialog();
        }
        else
        {
            final EditRunReportOptionsDialog dialog = new EditRunReportOptionsDialog(projectView, run, selectedReportSpec);
            dialog.showDialog();
        }
    }
    
    @Placeholder
    private void noopSetup() {
    }
    
    /**
     * Builds the Find, Pause and Copy controls for the log tab, oriented to match the look and
     * feel. Find and Copy share one LogActionListener, and Pause has its own listener.
     */
    public void  buildLogToolbar() {
        logToolbar = new Toolbar("", this, frame);
        if (LookAndFeelManager.useHorizontalToolbars()) {
        	logToolbar.setOrientation(SwingConstants.HORIZONTAL);
        }
        else {
        	logToolbar.setOrientation(SwingConstants.VERTICAL);
        }
        final LogActionListener logActionListener = new LogActionListener(this);
        final ParamWidget findButton = logToolbar.addToggleButton("find", "Find", ElfStrings.ExpRunPropPanels_FIND, false);
        findButton.setIcon(IconSet.FIND_IN_TEXT.getIcon());
        findButton.addActionListener(logActionListener);
        
        String pause = "Pause output";
        pauseButton = logToolbar.addToggleButton("pause", pause, ElfStrings.ExpRunPropPanels_PAUSE_OUTPUT, false);
        pauseButton.addActionListener(new PauseListener(this));
        
        // Copy is bound to logPanel, which holds every log view that buildLogView adds later.
        logToolbar.addCopyButton("copy", "Copy", ElfStrings.ExpRunPropPanels_COPY,
                logPanel, logActionListener, "_log_properties_view");

        logToolbar.finishLayout();
        logToolbar.refreshButtons();
    }
    
    /**
     * The toolbar goes north or west, leaving the center free for the log view that buildLogView
     * adds during bind.
     */
    private void buildLogPanel() {
        logPanel = new JPanel(new BorderLayout());
        logPanel.setName("Log");

        // Must follow the logPanel assignment because the copy button is bound to logPanel.
        buildLogToolbar();
        if (ui.utils.lnf.LookAndFeelManager.useHorizontalToolbars()) {
        	logPanel.add(logToolbar, "North");
        } else {
        	logPanel.add(logToolbar, "West");
        }
    }

    /**
     * Copies the bound run into the general form. Name editing follows editable, while the
     * description stays editable whenever the project is not read-only, even for a non-modifiable
     * run.
     */
    private void refreshFields() {
        this.nameField.setText(this.run.getName());
        this.nameField.setEditable(this.editable);
        this.commentsField.setText(this.run.getDescription());
        this.commentsField.setEditable(!this.project.isReadOnly());
        String runDirectory = this.run.getRunDirectory();
        this.runDirectoryField.setVisible(StringUtils2.isValid(runDirectory));
        this.runDirectoryLabel.setVisible(StringUtils2.isValid(runDirectory));
        this.runDirectoryField.setText(this.run.getRunDirectory());
        Part p = this.run.getPart();
        this.partSelector.setSelectedPart(p);
        // The part can only be changed for an editable, unlocked run; the second argument follows
        // the lock alone.
        this.partSelector.setEditState((this.editable && !this.run.isLocked()), !this.run.isLocked());
        this.partSelector.addSelectionListener(new PartSelectionListener(this.partSelector, this.project));
		
        // Constraints
        this.constraintsCombo.removeItemListener(this.constraintsListener);
        this.constraintsCombo.refresh();
        ConstraintSet constraintSet = run.getSettings().getConstraintSet();
        // Adds the run's set when the refreshed combo lacks it, so select can always show the
        // run's actual set.
        if (!this.constraintsCombo.contains(constraintSet)) {
            this.constraintsCombo.addItem(constraintSet);
        }
        this.constraintsCombo.select(constraintSet);
        this.constraintsCombo.addItemListener(this.constraintsListener);

        // editable runs get the combo, others a read-only name
        this.constraintsPanel.removeAll();
        // Editable panels keep the live combo unless the set's kind is read-only; every other case
        // shows the set's icon, when it has one, beside a borderless read-only name field.
        if (!constraintSet.getKind().isReadOnly() && this.editable) {

            this.constraintsPanel.add(this.constraintsCombo);
        } else {
            ConstraintSet set = this.constraintsCombo.getSelectedConstraintSet();
            Icon icon = set.getDisplayType(false).getIcon();
            String name = set.getName();
            JPanel p2 = new JPanel(new FlowLayout());
            if (icon != null) {
                p2.add(new JLabel(icon));
            }
            ResourceTextField nameField = new ResourceTextField(name, (Resource) null);
            nameField.setBorder(SwingUtils.createEmptyBorder());
            nameField.setOpaque(false);
            nameField.setEditable(false);
            p2.add(nameField);
            this.constraintsPanel.add(p2);
        }
        this.constraintsPanel.revalidate();
        
        // Sets the status text and colour before the visibility rules below.
        refreshStatus();
        // Implementation runs hide both the pblock and synthesis-run rows. A run whose settings
        // have a pblock shows only the pblock row. Any other run shows the synthesis-run row when
        // its source has a synthesis run, and shows the constraints label only when the run has a
        // valid constraint set name.
        if (this.run.isImplementation()) {
            this.pblockLabel.setVisible(false);
            this.pblockField.setVisible(false);
            this.synthesisRunLabel.setVisible(false);
            this.synthesisRunField.setVisible(false);
        } else if (this.run.getSettings().hasPblock()) {
            this.pblockField.setVisible(true);
            this.pblockLabel.setVisible(true);
            this.synthesisRunLabel.setVisible(false);
            this.synthesisRunField.setVisible(false);
        } else {
            this.pblockLabel.setVisible(false);
            this.pblockField.setVisible(false);
            
            boolean displayConstraints = StringUtils2.isValid(this.run.getConstraintSetName());
            this.constraintsLabel.setVisible(displayConstraints);
            Run synthRun = this.run.getSettings().getSource(this.project).getSynthesisRun();
            this.synthesisRunField.setRun(synthRun);
            if (synthRun != null) {
                this.synthesisRunLabel.setVisible(true);
                this.synthesisRunField.setVisible(true);
            } else {
                this.synthesisRunLabel.setVisible(false);
                this.synthesisRunField.setVisible(false);                
            }
        }
    }

    /**
     * Loads the options panel from the bound run; dirty is reset afterwards because the panel now
     * matches the run.
     */
    private void refreshOptions() {
        if (this.optionsPanel != null) {
            this.optionsPanel.setData(this.projectView.getContext(), this.run, null, this.editable);
            this.optionsPanel.refresh();
            this.optionsPanel.updateRun(run);
            this.dirty = false;
        }
    }

    /**
     * Points the reports table at the bound run and, with reports enabled, rebuilds the strategy
     * chooser for that run's flow before applying the read-only rule.
     */
    private void refreshReportsView() {
        this.reportsView.setRun(this.run);
        if (AppMode.isReportsEnabled()) {
            rebuildStrategyPanel();
            updateStrategyPanel();
        }
        this.reportsPanel.revalidate();
    }

	/**
	 * Clears and cleans up the run's message panel and drops its entry; a run without a panel is
	 * ignored.
	 */
	public void removeMessagePanel(Run run) {
        MessagePanel p = messagePanels .get(run);
        if (p != null) {
            p.clear();
            p.cleanup();
            messagePanels.remove(run);
        }
    }
    
    /**
     * On the first call for a run, claims the unclaimed panel under the null key, or creates one,
     * re-keys it under the run and shows it. Later calls reuse the run's panel and show it again
     * only when force is true. The elapsed time is passed to RunTimeLogger together with a
     * threshold.
     */
    private void refreshMessages(boolean force) {
        long startTime = Clock.now();
        MessagePanel p  = this.messagePanels.get(this.run);
        if (p == null) {
            p = messagePanels.get(null);
            if (p == null){
                p = new MessagePanel(projectView.getContext(), MessageScope.RUN);
                p.setName("Messages");
            }
            else
                messagePanels.remove(null);
            messagePanels.put(run, p);
            showMessagePanel(p);
        } else if (force) {
            showMessagePanel(p);
        }
        RunTimeLogger.logElapsed("ExpRunPropPanels.initMessagePanel", startTime, 0.3f);        	
    }


    /**
     * The Runnable reads ExpRunPropPanels.this.run when it executes, not when it is scheduled, so
     * a run bound in between is the one that gets shown.
     */
    private void showMessagePanel(final MessagePanel p) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                p.showRun(ExpRunPropPanels.this.run);
            }
        });
    }

    /**
     * Stops any existing timer first, so this panel never has two refresh timers registered with
     * the project; the period argument is 5 * 1000 = 5000.
     */
    private void startRefreshTimer() {
        stopTimer();
        refreshTimer = new RefreshStatusTimer(this, 5 * 1000, true, "ExpRunPropPanels Refresh Status Timer");
        this.project.addTimer(refreshTimer);
    }
    
    /**
     * Unregisters the timer from the project, stops it and forgets it, so startRefreshTimer can
     * always create a new one.
     */
    private void stopTimer() {
        this.project.removeTimer(refreshTimer);
        if (refreshTimer != null)
            refreshTimer.stop();
        refreshTimer = null;
    }
    
    /**
     * Fully tears down the previous log view before a view is created for the current run: it
     * removes the component, detaches the run controller and cleans the view up. Without this, old
     * views would pile up in logPanel's center.
     */
    private void  buildLogView() {  
        if (logView != null){
            logPanel.remove(logPanelComponent);
            logView.getRunController().detach();
            logView.cleanup();
            logView = null;
            logPanelComponent = null;
        }
        
        logView = new ExperimentLog (frame, project, null, run, null, true);
        logPanelComponent = logView.getPanel();
        logPanel.add(logPanelComponent);
    }
    
    /**
     * Returns null until the options panel exists.
     */
    public OptionsSet getOptionsDescriptor() {
        if (optionsPanel != null) return optionsPanel.getOptionsSet();
        return null;
    }
    
    public OptionsPanel getOptionsPanel() {
        return optionsPanel;
    }

    /**
     * Stops the timer, leaves the cluster listener registry and forgets the run and default
     * strategy; any later call that reads run needs a new bind first.
     */
    @Override
    public void clear() {
        stopTimer();
        ui.frmwork.cluster.ClusterRegistry.getListeners().removeListener(this);
        run = null;
        defaultStrategy = null;
        dirty = false;
        
        super.clear();
    }
    
    /**
     * Uses the run state's display name, or a stale caption when the run is stale: implementation
     * runs show the synthesis-stale caption and other runs the implementation-stale caption. Stale
     * runs are coloured with the warning colour, others black. Returns true only when the text
     * actually changed.
     */
    final boolean refreshStatus() {
        String stateName = run.getState().getDisplayName();        
        
        if (run.isStale()) {
            if (run.isImplementation()) {
                stateName = StaleState.SYNTH_STALE.getCaption();
            } else {
                stateName = StaleState.IMPL_STALE.getCaption();
            } 
        }
        
        if (run.isStale()) {
            statusField.setForeground(Colors.getWarningColor());
        } else {
            statusField.setForeground(Color.black);
        }

        return setStatusText(stateName, null);
    }
    
    /**
     * Writes the text and tip only when the status differs from what the field shows; status must
     * not be null because equals is called on it.
     */
    private boolean setStatusText(String status, Resource tip) {
        final String oldStatus = statusField.getText();
        if (!status.equals(oldStatus)) {
            statusField.setText(status, tip);
            return true;
        } else {
            return false;
        }
    }

    /**
     * A tab with pending edits asks BasePanel to prompt for applying them, guarded by updatingTab
     * against re-entry from that prompt; a tab without edits is simply refreshed.
     */
    @Override
    protected void activateTab(int index) {
    	if (hasChanges(index)) {
    		if (!this.updatingTab) {
    			this.updatingTab = true;
    			super.promptApplyChanges();
    			this.updatingTab = false;
    		}
    	} else {
    		updateTab(index);
    	}
    }

    /**
     * Applies the edits of a tab after three checks. A done, non-stale run may first ask to
     * confirm being forced out of date, and a No reloads the tab, which discards the edits. A run
     * that cannot be renamed but has a different name in the field stops with a message and
     * applies nothing.
     */
    @Override
    public void confirmTabChange(int index) {
    	// needsNewRun is true only for name or description edits with unchanged options, so the
    	// warning shows for every other case, including when nothing differs; only an explicit No
    	// cancels.
    	if (this.run.isDone() && !this.run.isStale()) {
    		// If the user wants to be prompted before creating a new run and 
    		// the modifications require a new run, then warn the user
    		if (Preferences.getInstance().getBoolean("PROMPT_CREATE_NEW_RUN", true) &&
    		    !needsNewRun()) {
    		    String fmt = "";
    		    fmt = "Modifying properties for the completed run '"+run.getName()+"' " +
    		          "will force it out-of-date. \nAre you sure that you want to proceed?";  
    		    String msg = fmt;
    		    int ok = CustomOptionPane.showConfirm(
    		        this.projectView.getMainFrame(),
    		        msg, "Modify Completed Run",
    		        JOptionPane.YES_NO_OPTION,
    		        JOptionPane.QUESTION_MESSAGE);
    		    if (ok == JOptionPane.NO_OPTION) {
    		        reloadTab(index);
    		        return;
    		    }
    		}
    	}
    	if ((!this.run.canRename()) && (!this.run.getName().equals(this.nameField.getText()))) {
    		String fmt = "Run '"+run.getName()+"' must be reset before the name can be changed."; 
            String msg = fmt;
            CustomOptionPane.showMessage(
            	this.projectView.getMainFrame(),
                msg, "Cannot Rename Run", JOptionPane.OK_OPTION);
            return;
        }
    	        
        if (index == TAB_GENERAL) {
            applyProperties();
        } else if (index == 2) {
            applyOptions();
        }
    	super.confirmTabChange(index);    	
    }

    /**
     * Returns true if the constraint being applied to the run is
     * different from the current default constraint set on the
     * given run phase, and the run phase is the currently active
     * implementation or synthesis run.
     */
    private boolean isDefaultConstraintChanged() {
        // Only the active run of a phase updates the defaults of that phase
        Run synthRun = this.project.getActiveSynthesisRun();
        Run implRun = this.project.getActiveImplementationRun();
        ConstraintSet cs = this.constraintsCombo.getSelectedConstraintSet();
        String constraintName = cs.toString();
        boolean updateDefaultConstraints = false;
        // The implementation branch needs the run to be the project's active run; the synthesis
        // branch also needs project.isLatest(). For example, an active implementation run whose
        // set name is a, with b selected in the combo, yields true.
        if (this.run.isImplementation() && this.project.isActiveRun(this.run)) {
            if (implRun.getConstraintSetName().compareTo(cs.toString()) != 0) {
                updateDefaultConstraints = true;
            }
        } else if (this.run.isSynthesis() && this.project.isLatest() &&
                   this.project.isActiveRun(this.run)) {
            if (synthRun.getConstraintSetName().compareTo(cs.toString()) != 0) {
                updateDefaultConstraints = true;
            }
        }
        return updateDefaultConstraints;
    }
    
    /**
     * Rejects an invalid name by restoring the run's name and returning before any update. When
     * the selected set differs from the active phase default, it offers to change that default
     * first, updating the phase's active run with only the constraint set. It then always writes
     * name, description, part and constraint set to the bound run.
     */
    private void applyProperties() {
        final String runName = nameField.getText();
        if (!StringUtils2.isValidName(runName)) {
            String fmt = "Illegal run name: '"+runName+"'"; 
            String msg = fmt;
            CustomOptionPane.showMessage(
            	this.parentFrame,
                msg, "Apply Run Properties", JOptionPane.OK_OPTION);
            nameField.setText(run.getName());
            return;
        }

    	if (!this.projectView.canModify()) return; 		
        ConstraintSet cs = this.constraintsCombo.getSelectedConstraintSet();
        if (isDefaultConstraintChanged()) {
            String phaseName = this.run.isImplementation() ? "implementation" : "synthesis";
            String fmt = "Would you like to update the "+
                         phaseName + 
                         "'s default constraint set to: '" +
                              this.constraintsCombo.getSelectedConstraintSet() + "'?"; 
            String msg = fmt;
            // Capitalised only for the dialog title; the equalsIgnoreCase test below still
            // matches.
            phaseName = StringUtils2.capitalize(phaseName);
            int ok = CustomOptionPane.showConfirm(
            	this.projectView.getMainFrame(),
                msg,
                "Update Default Constraint Set for " + phaseName, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
            if (ok == JOptionPane.YES_OPTION) {
                if (phaseName.equalsIgnoreCase("synthesis")) {
                    Run synthRun = this.project.getActiveSynthesisRun();
                    RunPropertyUpdater.update(this.project,
                    		                synthRun, null, null, null, 
                    		                null, cs, null, false, false);
                } else {
                    Run implRun = this.project.getActiveImplementationRun();
                    RunPropertyUpdater.update(this.project,
                    		                implRun, null, null, null, 
                    		                null, cs, null, false, false);
                    
                }
            }
        }
    	RunPropertyUpdater.update(this.project,
                    this.run,
                    runName, 
                    this.commentsField.getText(), 
                    null, 
                    this.partSelector.getSelectedPart(),
                    cs, 
                    null,
                    true, 
                    false);
    }

    /**
     * Stops without changes when the project view cannot be modified or the options fail
     * validation. Otherwise it writes the options to the run, pushes the run back into the panel
     * and clears dirty.
     */
    private void applyOptions() {
    	if (!this.projectView.canModify()) return;
        if (!this.optionsPanel.validateOptions()) return;
        
        this.optionsPanel.apply(this.projectView.getContext(), this.run);
        this.optionsPanel.updateRun(run);
        this.dirty = false;
    }

    /**
     * Re-binds the same run, so every field returns to the run's stored values; run must still be
     * bound.
     */
    @Override
    public void reloadTab(int index) {
    	super.reloadTab(index);
        bind(run);
    	updateTab(index);
    }
    
    /**
     * Every tab refreshes the report buttons; the options tab also refreshes its view, and the
     * general tab's step does nothing.
     */
    @Override
    public void updateTab(int index) {
        updateButtons();
        
        if (index == TAB_GENERAL) {
            noopApply();
        } else if (index == TAB_OPTIONS) {
            refreshOptionsView();
        }
        super.updateTab(index);        
    }
    
    /**
     * Only the general and options tabs track their own edits; every other tab defers to
     * BasePanel.
     */
    @Override
    public boolean hasChanges(int index) {
        if (index == TAB_GENERAL) {
            return hasPendingEdits();
        } else if (index == TAB_OPTIONS) {
            return optionsHaveChanges();
        }
        return super.hasChanges(index);
    }

    /**
     * True only when name or description changed, the part and constraints did not, and the
     * options have no changes. For example, renaming alone gives true, while renaming plus a new
     * part gives false.
     */
    public boolean needsNewRun() {
        return(this.isRenameOnly() &&
               !this.optionsHaveChanges());
    }

    private void noopApply() {
    }

    private void refreshOptionsView() {
    	this.optionsPanel.updateView();
    }

    /**
     * Visibility follows the reports-enabled mode. Add is enabled unless the project is read-only,
     * remove needs at least one selected report, edit needs exactly one, and generate needs at
     * least one report in the view. For example, two selected reports enable remove but disable
     * edit.
     */
    final void updateButtons() {
    	boolean bci = AppMode.isReportsEnabled();
    	if (addReportButton != null) {
    		addReportButton.setVisible(bci);
    		addReportButton.setEnabled(!project.isReadOnly());
    	}
    	if (removeReportButton != null) {
    		removeReportButton.setVisible(bci);
    		removeReportButton.setEnabled(canRemoveReport());
    	}
    	if (editReportButton != null) {
    		editReportButton.setVisible(bci);
    		editReportButton.setEnabled(canEditReport());
    	}
    	if (generateReportsButton != null) {
    		generateReportsButton.setVisible(bci);
    		generateReportsButton.setEnabled(canGenerateReports());
    	}
        if (reportsToolbar != null)
        	reportsToolbar.refreshButtons();
    }
    
    /**
     * Exactly one selected report in a writable project.
     */
    private boolean canEditReport() {
        if (project.isReadOnly()) return false;
        final ArrayList<DataObject> reports = reportsView.getSelectedItems(true, true);
        return (reports != null && reports.size() == 1);
    }
    
    /**
     * At least one selected report in a writable project.
     */
    private boolean canRemoveReport() {
        if (project.isReadOnly()) return false;
        final ArrayList<DataObject> reports = reportsView.getSelectedItems(true, true);
        return (reports != null && reports.size() > 0);
    }
    
    /**
     * False before the reports view exists or in a read-only project; otherwise true when the view
     * holds any report.
     */
    private boolean canGenerateReports() {
		if (reportsView != null) {
	        if (project.isReadOnly()) return false;
	        return reportsView.getReports().size() > 0;
		}
		return false;
    }

    @Placeholder
    private void noopPlaceholder() {
    }
    
    /**
     * True when any of name, constraint set, description or part differs from the bound run.
     */
    private boolean hasPendingEdits() {
        return(!this.run.getName().equals(this.nameField.getText()) ||
        		    this.isConstraintChanged() ||
        		    !this.run.getDescription().equals(this.commentsField.getText()) ||
        		    !this.run.getPart().equals(partSelector.getSelectedPart()));
    }  

    /**
     * Name or description changed while the constraint set and part are unchanged.
     */
    private boolean isRenameOnly() {
        return((!this.run.getName().equals(this.nameField.getText()) ||
                !this.run.getDescription().equals(this.commentsField.getText())) &&
               !this.isConstraintChanged() &&
               this.run.getPart().equals(partSelector.getSelectedPart()));
    }
    
    @Placeholder
    private boolean isDirtyFlag() {
    	return dirty;
    }

    /**
     * Compares the combo's selected set with the run's set using equals.
     */
    private boolean isConstraintChanged() {
        return (!this.constraintsCombo.getSelectedConstraintSet().equals(
                    this.run.getSettings().getConstraintSet()));
    }
    
    /**
     * False without an options panel; otherwise the panel's modified flag or dirty.
     */
    private boolean optionsHaveChanges() {
        return(this.optionsPanel != null &&
               (this.optionsPanel.isModified() ||
                this.dirty));
    }
    
    /**
     * Static accessors let callers open a particular tab without relying on the private constants.
     */
    public static int getLogTabIndex()
    {
    	return TAB_LOG;
    }
    
    public static int getReportsTabIndex()
    {
    	return TAB_REPORTS;
    }
    
    public static int getMessagesTabIndex()
    {
    	return TAB_MESSAGES;
    }
    
    /**
     * Runs clear first, so the timer stops and the run is dropped before the message panels, log
     * view and reports view are cleaned up and the run manager listener is removed.
     */
    @Override
    public void cleanup() {
        clear();

        for (MessagePanel p : messagePanels.values()) {
            p.cleanup();
        }
        messagePanels.clear();
        
        if (logView != null) {
            logView.getRunController().detach();
            logView.cleanup();
            logView = null;
        }
        
        if (reportsView != null)
            reportsView.cleanup();
        
        RunManager.getInstance().removeListener(this);        
        super.cleanup();
    }
    
    /**
     * Returns false to BasePanel; the general tab already sits in its own ScrollablePanel.
     */
    @Override
	protected boolean isScrollable() {
        return false;
	}

    /**
     * Detaches the log view's run controller only when the detached run is the bound run and a log
     * view exists.
     */
    public void onRunDetached(Run run) {
        if (this.run != null && this.run.equals(run) && logView != null) {
            logView.getRunController().detach();
        }
    }
    
    // ListSelectionListener
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            updateButtons();
        }
    }
    
}
