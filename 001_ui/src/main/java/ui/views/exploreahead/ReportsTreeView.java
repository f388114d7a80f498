/*
 * A toolbar and tree view of the run reports of one project, hosted by a DialogOwner. The
 * constructor builds the tree and toolbar, loads the tree model from the project's run tree and
 * starts a repaint timer. It also subscribes to run and report events, some scoped to the project
 * and some global, and to Tcl command start and finish. Events rebuild the model while saving and
 * restoring tree state; a set_param command that flips edit mode also reloads it. Toolbar commands
 * reach actionPerformed, and updateActions sets button visibility from edit mode and enablement
 * from read-only state and selection. cleanup stops the timer and drops every registration.
 */
package ui.views.exploreahead;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.boards.widgets.TaskRunner;
import ui.gui.common.buttons.ToolbarButtons;
import ui.data.prefs.DataObject;
import ui.data.common.AppMode;
import ui.data.experiment.ExperimentStep;
import ui.data.experiment.ExperimentUtils;
import ui.data.experiment.ReportSpec;
import ui.data.experiment.ReportTreeModel;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.icons.IconSet;
import ui.gui.experiment.AddRunReportDialog;
import ui.gui.experiment.DeleteRunReportsTask;
import ui.gui.experiment.EditReportDialog;
import ui.frmwork.ReportsView;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.TclEventType;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.tcltasksi;
import ui.project.Project2;
import ui.runreport.dialog.EditRunReportOptionsDialog;
import ui.strings.ElfStrings;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.workspace.DialogOwner;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * The reports tree view.
 */
public class ReportsTreeView extends ReportView implements ActionListener, ListSelectionListener, 
						ClusterEventListener, FrameworkListener {

    /**
     * Action commands for the edit and generate buttons, compared in actionPerformed; the other
     * buttons use literal commands.
     */
    private static String EDIT = "EDIT";
    private static String GENERATE_ACTION = "GENERATE_REPORT";
    
    /** The owning dialog */
    private DialogOwner reportsView;

    /** The project */
    private Project2 project;
    
    /** The tree */
    ReportsView tree;

    /** The toolbar buttons */
    private JideButton toolbarButton;

    private ResourceJideButton addButton, removeButton, generateButton;
    
    /** Timer that repaints the tree */
    private AnimationTimer repaintTimer;

	/**
	 * Edit mode as seen at the last set_param start or finish, compared at finish to detect a mode
	 * flip.
	 */
	private boolean cachedParamState = AppMode.isEditMode();

	private ResourceJideButton editButton;

    /**
     * Creates a new run tree view.
     * @param owner the parent dialog
     */
    public ReportsTreeView(DialogOwner owner) {
    	super(ViewType.REPORTS, owner);

        reportsView = owner;
    	
    	project = owner.getProject();
        // Must run before loadTreeModel, because initLayout creates the tree that the model is
        // loaded into.
        initLayout();

        loadTreeModel();
        startRepaintTimer();

        RunManager.getListenerRegistry().addProjectListener(project, this);

		// These registrations are scoped to this project, while the later ones with a null scope
		// receive events from any project.
		ConfigRegistry.getInstance().register(
				ConfigEventType.RUN_ADD, project, this);
		ConfigRegistry.getInstance().register(
				ConfigEventType.RUN_MODIFY, project, this);
		ConfigRegistry.getInstance().register(
				ConfigEventType.RUN_RESET, project, this);
		ConfigRegistry.getInstance().register(
				ConfigEventType.RUN_DELETE, project, this);
		ConfigRegistry.getInstance().register(
				ConfigEventType.PROJ_DESIGN_MODE_SET, project, this);
		ConfigRegistry.getInstance().register(
				ConfigEventType.RUN_CURRENT, project, this);
		ConfigRegistry.getInstance().register(
				ConfigEventType.RUN_LAUNCH, project, this);

		ConfigRegistry.getInstance().register(
                ConfigEventType.RUN_IMPORTED, null, this);
		ConfigRegistry.getInstance().register(
                ConfigEventType.REPORT_CREATED, null, this);
		ConfigRegistry.getInstance().register(
                ConfigEventType.REPORT_MODIFY, null, this);
		ConfigRegistry.getInstance().register(
                ConfigEventType.REPORT_DELETE, null, this);
        
        // Register for project rename
        ConfigRegistry.getInstance().register(
                ConfigEventType.PROJECT_RENAME, null, this);

        // Register for command start/finish to track set_param changes
		ConfigRegistry.getInstance().register(
                	TclEventType.COMMAND_START, null, this, false);
        ConfigRegistry.getInstance().register(
                	TclEventType.COMMAND_FINISH, null, this, false);

        if (tree != null && tree.getSelectionModel() != null) {
        	tree.getSelectionModel().addListSelectionListener(this);
        }
        // A double-click on a report opens the file that its run wrote.
        tree.getTree().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double-click on a report node opens a file; double-clicks on runs or
                // steps do nothing here.
                if (e.getClickCount() == 2 && tree.getSelectedReport() instanceof ReportSpec) {
                    reportsView.openFile(((ReportSpec) tree.getSelectedReport()).getReportPath());
                }
            }
        });
    }


    /**
     * Refresh the tree.
     */
    private void refreshTree() {
        // Saving and restoring around the reload keeps the tree's saved state across the model
        // replacement, which a bare loadTreeModel would lose.
        tree.saveTreeState();
        loadTreeModel();
        tree.restoreTreeState();
    }


    /**
     * Load the model into the tree.
     */
    private void loadTreeModel() {
        tree.clearModel();

        // get the tree model
        ReportTreeModel model = project.getRunTree().buildModel(reportsView, true);
        tree.setModel(model);
    }
    
    
    /**
     * Collect any selected objects.
     */
    private void collectSelected() {
    	ArrayList<Object> selected = new ArrayList<Object>();
        tree.collectSelection(selected);
    }
    
    
    private void initLayout() {

        tree = new ReportsView(reportsView);
        setLayout(new BorderLayout());

        createButtons();
        // The toolbar runs down the west side unless the Synthetica look and feel is active, in
        // which case it moves to the north with orientation 0.
        String pos = BorderLayout.WEST;
        if (LookAndFeelManager.isSynthetica()) {
        	pos = BorderLayout.NORTH;
        	toolbar.setOrientation(0);
        }
        add(toolbar, pos);
        add(tree);
    }

    
    /**
     * Create the toolbar buttons.
     */
    private void createButtons() {
        // build the toolbar
    	toolbar = new Toolbar(ViewType.REPORTS, this, frame, 1);
        toolbarButton = ToolbarButtons.createToolbarButton(tree, toolbar, this, "_reports_view");

        toolbar.addTextButton("collapse_all", "Collapse All", ElfStrings.ExpReportsView_COLLAPSE_ALL);
        toolbar.addTextButton("expand_all", "Expand All", ElfStrings.ExpReportsView_EXPAND_ALL);

        // The commands "new" and "remove", plus EDIT and GENERATE_ACTION, are the strings
        // actionPerformed dispatches on.
        addButton = toolbar.addTextButton("new", "Add Report", ElfStrings.ExpReportsView_ADD_REPORT);
        removeButton = toolbar.addTextButton("remove", "Remove Report", ElfStrings.ExpReportsView_REMOVE_REPORT);
        editButton = toolbar.addIconButton(EDIT, IconSet.EDIT , 
        		"Edit Report Options", ElfStrings.ExpReportsView_EDIT_REPORT_OPTIONS);
        generateButton = toolbar.addIconButton(GENERATE_ACTION, IconSet.GENERATE_REPORTS, 
        		"Generate Reports",
        		ElfStrings.ExpReportsView_GENERATE_REPORTS);
        
        // Runs here so the initial visibility and enablement match the mode; project and tree
        // already exist when initLayout calls this.
        updateActions();
    }


    @Override 
    public void updateActions() {
    	// Returns early when called before createButtons has made all four buttons.
    	if (addButton == null || removeButton == null || 
    			editButton == null || generateButton == null) 
    		return;

        // Hide or show based on mode
        boolean editMode = AppMode.isEditMode(); 
        addButton.setVisible(editMode);
        removeButton.setVisible(editMode);
        editButton.setVisible(editMode);
        generateButton.setVisible(editMode);

        // setup state if project is read only
        if (project.isReadOnly()) {
        	addButton.setEnabled(false);
        	removeButton.setEnabled(false);
        	generateButton.setEnabled(false);
        	editButton.setEnabled(false);
        } else {
	        removeButton.setEnabled(isAnySelected());
	        generateButton.setEnabled(hasItems());
	        editButton.setEnabled(isSingleSelected());
        }
        
        super.updateActions();

    }

    
    /**
     * Returns false when there is no tree yet.
     */
    private boolean hasItems() {
    	if (tree != null) 
    		return (tree.getItems().size() > 0);
    	
    	return false;
    }
    
    
    private void startRepaintTimer() {
        // Stopping first means a restart never leaves an earlier timer running or registered with
        // the project.
        stopTimer();
        // Fires every 5000 ms and repeats; the name is built from this component's name.
        repaintTimer = new ReportsRepaintTimer(this, 5000, true, SwingUtils.getComponentName(this, true) + " Reports Tree Repaint Timer");
        project.addTimer(repaintTimer);
    }


    private void stopTimer() {
    	project.removeTimer(repaintTimer);
        if (repaintTimer != null) repaintTimer.stop();
        // Cleared so a later stopTimer has no timer left to stop.
        repaintTimer = null;
    }

    /**
     * Process events.
     * @param e The event.
     */
    @Override
	public void actionPerformed(ActionEvent e) {
        // Commands other than the six listed are ignored.
        String cmd = e.getActionCommand();

        if (cmd.equals("expand_all")) {
          tree.expandAll();
        } else if (cmd.equals("collapse_all")) {
          tree.collapseAll();
        } else if (cmd.equals("new")) {
          addReport();
        } else if (cmd.equals("remove")) {
          removeReport();
        } else if (cmd.equals(GENERATE_ACTION)) {
          tree.generateReports();
        } else if (cmd.equals(EDIT)) {
          editReport();
        }
    }

    /**
     * Add a report to the selected run.
     */
    private void addReport() {
        // The target run is chosen in order: the run and matching step of a selected report, then
        // the run of a selected step, then the run the tree finds among the project's runs, and
        // finally the first run.
        ArrayList<Run> runs = project.getRuns();

    	DataObject obj = tree.getSelectedItem(true, false);
        ExperimentStep step = null;
        Run run = null; 

        if (obj instanceof ReportSpec) { 
            run = ((ReportSpec) obj).getRun();
            step = ExperimentUtils.
            		findStep(run, ((ReportSpec) obj).getStepType());
        } else {
            step = tree.getSelectedStep();
            if (step != null) {
                run = step.getRun();
            } else {
            	
                // search for the currently selected run 
                run = tree.findRun(runs);
            }
            if (run == null && runs != null && runs.size() > 0) {
                run = runs.get(0);
            }
        }
        
        // Errors only when the project has no runs and no run was chosen; otherwise the add goes
        // ahead.
        if ((runs == null || runs.size() == 0) && run == null) {
        	CustomOptionPane.showTextDialog(this,
				"Couldn't obtain a valid run. " +
				"Cannot add a report to any run.", "Add report", JOptionPane.ERROR_MESSAGE);
        	return;
        }

        boolean hasValidRunSteps = true;
       
        // Wizard mode shows AddRunReportDialog only if the run has steps. Otherwise
        // ExperimentUtils.addReport adds the report directly and reports whether a valid step
        // existed.
        if (AppMode.isWizardMode()) {
        	AddRunReportDialog dlg = 
        			new AddRunReportDialog(reportsView.getProgressOwner(), 
        										runs, run, obj);

        	hasValidRunSteps = dlg.hasRunSteps();
        	if (hasValidRunSteps) {
        		dlg.selectRunStep(step);
        		dlg.showDialog();
        	}
        } else {
        	hasValidRunSteps = ExperimentUtils.
        		addReport(reportsView.getProgressOwner(), runs, run, obj, step);
        }
                
        
        if (hasValidRunSteps == false) {
	        	CustomOptionPane.showTextDialog(this,
	    				"Couldn't obtain a valid run step. " +
	    				"Cannot add a report to current run which " +
	    				"doesn't have any run step.", "Add report", JOptionPane.ERROR_MESSAGE);
        }
    }


	private boolean isSingleSelected() {
		ArrayList<?> sel = tree.getSelectedReports(true, true);
		return sel != null && sel.size() == 1;
	}


	private void editReport() {

        DataObject cmd = tree.getSelectedObject();
        // Locked reports and non-report selections are left alone; wizard mode edits through
        // EditReportDialog with the progress owner, other modes through EditRunReportOptionsDialog
        // with the canvas.
        if (cmd instanceof ReportSpec && !((ReportSpec) cmd).isLocked()) {
        	
    		if (AppMode.isWizardMode()) {
    		     new EditReportDialog(reportsView.getProgressOwner(), 
    		    		 ((ReportSpec) cmd).getRun(), cmd).showDialog(); 

    		} else {
	             new EditRunReportOptionsDialog(reportsView.getCanvas(), 
	            		 ((ReportSpec) cmd).getRun(), cmd).showDialog(); 
    		}
        } 
    }


	private boolean isAnySelected() {
		ArrayList<?> sel = tree.getSelectedReports(true, true);
		return sel != null && sel.size() > 0;
	}


    /**
     * Delete a report.
     */
    private void removeReport() {
        ArrayList<?> selection = tree.getSelectedReports(true, true);
        // An empty selection returns before any confirmation is shown.
        if (selection == null || selection.size() <= 0) 
        	return;
        
        String label = "OK to delete run report?";
        String fmt = "OK to delete ";
        
        // One report names it, as in "OK to delete run report 'timing'"; three give "OK to delete
        // these 3 selected run reports".
        if (selection.size() == 1) {
	        Object o = selection.get(0);
	        label = fmt + "run report '" + ((DataObject)o).getName() + "'"; 
        } else {
        	label = fmt + "these " + selection.size() + " selected run reports"; 
        }

        int ans = JOptionPane.YES_OPTION;
        ans = CustomOptionPane.showTypedDialog(reportsView.getOwnerWindow(), label, 
    			"Delete Run Report", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        
        // Anything other than Yes, including closing the dialog, cancels the deletion.
        if (ans != JOptionPane.YES_OPTION) 
        	return;

	    // run a task to delete the selected reports
        DeleteRunReportsTask task = new DeleteRunReportsTask(selection);
        // Deletion runs as a task through TaskRunner instead of inline in this handler.
        new TaskRunner(this, task).execute();
    }


    @Override
    public void accepts(FrameworkEvent evt) {
    }


    /**
     * Handle event notifications.
     *
     * @param evt the event
     */
    @Override
    public void onEvent(ConfigNotification evt) {

        if (evt.getType() instanceof ConfigEventType) {
            switch ((ConfigEventType) evt.getType()) {

                case RUN_MODIFY:
                case RUN_CURRENT:
                case RUN_LAUNCH:
                case RUN_IMPORTED:
                case REPORT_CREATED:
                case REPORT_MODIFY:
                    // Run and report changes rebuild the tree, keeping its state, only when the
                    // notification is relevant to this view.
                    if (evt.isRelevant()) {
                        refreshTree();
		            }
                    break;

                case RUN_RESET:
                case RUN_DELETE:
                case PROJECT_RENAME:
                case PROJ_DESIGN_MODE_SET:
                case REPORT_DELETE:
                    // A local notification only saves tree state and collects the selection. Any
                    // other notification reloads the model and restores the saved state.
                    if (evt.isLocal()) {
                        tree.saveTreeState();
                        collectSelected();
                    } else {
                        loadTreeModel();
                        tree.restoreTreeState();
                    }
                    break;

                case RUN_ADD:
                    if (evt.isRelevant()) {
                        refreshTree();
                    }
                    break;
				default:
					break;
            }
        } else if (evt.getType() instanceof TclEventType) {
            switch ((TclEventType) evt.getType()) {

                case COMMAND_START:
                    // Edit mode is sampled when any command whose task name contains "set_param"
                    // starts.
                    if (tcltasksi.get_task_name(evt.getPayload()).contains("set_param")) {
                        cachedParamState = AppMode.isEditMode();
                    }
                    break;

                case COMMAND_FINISH:
                    if (tcltasksi.get_task_name(evt.getPayload()).contains("set_param")) {
                        // Reloads only when edit mode changed across the command; for example,
                        // false at start and true at finish triggers a reload, while false at both
                        // does not.
                        if (cachedParamState != AppMode.isEditMode()) {
                            collectSelected();
                            loadTreeModel();
                        }
                        // Resampled after every set_param, so the next command compares against
                        // the current mode.
                        cachedParamState = AppMode.isEditMode();
                    }

                    break;
				default:
					break;
    		}
        }

        // Runs after every notification so button visibility and enablement follow edit mode,
        // read-only state and selection.
        updateActions();
    }




    @Override
    public void cleanup() {
        // After the base cleanup, the timer is stopped and every listener and config registration
        // is dropped before the tree cleans itself up.
        super.cleanup();
        stopTimer();
        RunManager.getListenerRegistry().removeProjectListener(project, this);
        ConfigRegistry.getInstance().unregister(this);

        if (tree != null) tree.cleanup();
    }

	@Override
	public boolean isLocked() {
		// Locked when the project is open for editing or when AppEnvironment reports a system
		// view.
		return (project != null && project.isOpenForEditing()) || 
				AppEnvironment.isSystemView();
	}


	@Override
	public void valueChanged(ListSelectionEvent e) {
        // Intermediate events during a selection drag are skipped, so buttons update once the
        // selection settles.
        if (e.getValueIsAdjusting()) return;

		updateActions();
	}

}
