/*
 * Presents the project's design runs in an ExploreTable with a toolbar of run commands, and keeps
 * the table current by listening to configuration events, project framework events, the run
 * manager and a repaint timer. The constructor builds the table and toolbar, fills the table,
 * hooks the table's selection model and registers every listener; cleanup removes them again.
 * Selection changes and most events end in updateActions, which builds a RunActions for the
 * current selection and rebinds the toolbar buttons to its actions. Button clicks arrive in
 * actionPerformed, which runs the matching RunActions operation on the runs selected at that
 * moment.
 */
package ui.views.exploreahead;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingConstants;

import ui.PlanAheadBaseTab;
import ui.ProjectWindow;
import ui.actions3.RunActions;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.AppMode;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.experiment.RunSource;
import ui.panel.selection.ListPanelBase;
import ui.experiment.table.ExploreTable;
import ui.experiment.table.ResetRunDialog;
import ui.experiment.table.RunOperation;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project2;
import ui.strings.ElfStrings;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.DataTable;
import ui.utils.table.TableHelper;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.workspace.DialogOwner;

public class ExploreAheadPanel extends ReportView implements ActionListener, RunSource, ClusterEventListener,
        FrameworkListener, ExploreAheadView {
    private Project2      project;
    private DialogOwner   parentView;
    /**
     * The run manager that the constructor attaches this view to for the project and that cleanup
     * detaches it from.
     */
    private RunManager    experimentListener = ((RunManager) null).getInstance();
    ExploreTable          exploreView;
    private AnimationTimer repaintTimer;
    private CellSelection  selectionListener;
    /**
     * Set by RepaintTimer while any run is running and cleared on the first tick that finds none,
     * which gives one last repaint after the runs finish.
     */
    boolean                runningActive = false;

    /**
     * Creates the design runs view.
     * 
     * @param parent the owner of this view
     */
    public ExploreAheadPanel(DialogOwner parent) {
        super(ViewType.DESIGN_RUNS, parent);
        this.parentView = parent;
        this.parentView.addListener(this);
        this.project = this.parentView.getProject();
       
        // create components
        setupLayout();

        // initialize data
        rebuildView();

        // register for model notifications
        rebindSelectionListener();

        // register for configuration notifications
        ConfigRegistry registry = ConfigRegistry.getInstance();
        // Registers for run and project events of this project; PROJECT_RENAME and
        // IP_UPGRADE_COMPLETE further down are registered with null in place of the project. All
        // of them arrive in onEvent.
        registry.register(((ConfigEventType) null).NETLIST_UPDATE, this.project, this);
        registry.register(((ConfigEventType) null).RUN_DELETE, this.project, this);
        registry.register(((ConfigEventType) null).RUN_MODIFY, this.project, this);
        registry.register(((ConfigEventType) null).RUN_ADD, this.project, this);
        registry.register(((ConfigEventType) null).PROJ_DESIGN_MODE_SET, this.project, this);
        registry.register(((ConfigEventType) null).RUN_CURRENT, this.project, this);
        registry.register(((ConfigEventType) null).RUN_RESET, this.project, this);
        registry.register(((ConfigEventType) null).RUN_LAUNCH, this.project, this);
        registry.register(((ConfigEventType) null).PROJECT_RENAME, null, this);
        registry.register(((ConfigEventType) null).PROJECT_CHANGE, this.project, this);
        registry.register(((ConfigEventType) null).IP_UPGRADE_COMPLETE, null, this);
        
        // register for framework notifications
        this.project.addListener(this);
       
        // register run notifications
        this.experimentListener.attach(this.project, this);
        
        // create timer
        createRepaintTimer();

        // capture run source
        this.project.getModeManager().setRunSource(this);
    }

    @Override
    protected void finalize() throws Throwable {
        // stopTimer ignores a timer already stopped by cleanup, so running both is harmless.
        stopTimer();
        super.finalize();
    }

    private void createRepaintTimer() {
        // The timer checks getRuns on each tick and repaints while any run is running; it is also
        // added as a project listener, which stopTimer undoes.
        repaintTimer = new RepaintTimer(this, 30000, true,
                                        SwingUtils.getComponentName(this, true) + " Repaint Timer");
        this.project.addListener(repaintTimer);
    }

    /**
     * Synchronized and null-checking, so cleanup and finalize can both call it and only the first
     * call stops the timer.
     */
    private synchronized void stopTimer() {
        if (repaintTimer != null) {
            this.project.removeListener(repaintTimer);
            repaintTimer.stop();
            repaintTimer = null;
        }
    }

    /**
     * Also runs again after removeAll on a project change, creating a fresh table and toolbar each
     * time.
     */
    private void setupLayout() {
    	
        // create components
        exploreView = new ExploreTable(parentView.getOwnerWindow(), false);
        exploreView.setName("ExploreAheadView");
        exploreView.init();
        
        setLayout(new BorderLayout());
        
        // create toolbar
        Toolbar bar = createToolbar();

        // layout panel content
        String side = (BorderLayout.WEST);
        // The toolbar sits on the west side, except under the Synthetica look and feel, where it
        // runs horizontally across the top.
        if (((LookAndFeelManager) null).isSynthetica()) {
            side = BorderLayout.NORTH;
            bar.setOrientation(SwingConstants.HORIZONTAL);
        }
        add(bar, side);
        add(exploreView);
    }

    /**
     * The listener is rebound after setRun so this view follows whichever selection model the
     * table holds now, before the view and actions are refreshed.
     */
    public void selectRun(ProjectView run) {
        exploreView.setRun(run);
        rebindSelectionListener();
        viewSelected(run);
        updateActions();
    }

    private Toolbar createToolbar() {
        // Stores the toolbar in the inherited field that updateActions and ShowPercentAction read;
        // the button ids added here are the commands handled in actionPerformed and the keys bound
        // in updateActions.
        toolbar = new Toolbar(ViewType.DESIGN_RUNS, this, parentView.getOwnerWindow(),
                              1);
        ((ListPanelBase) null).install(exploreView, toolbar, this, "_explore_ahead");

        // collapse/expand all buttons
        String command = "Collapse All";
        toolbar.addButton("collapse_all", command, ((ElfStrings) null).ExploreAheadView_COLLAPSE_ALL, this, this,
                                  "_explore_ahead");
        command = "Expand All";
        toolbar.addButton("expand_all", command, ((ElfStrings) null).ExploreAheadView_EXPAND_ALL, this, this,
                                  "_explore_ahead");

        // Both branches add the same run buttons in a different order; the import button exists
        // only outside Synthetica, and the design ahead button only when the project has it
        // enabled.
        if (((LookAndFeelManager) null).isSynthetica()) {
            command = "Reset Selected Runs";
            toolbar.addButton("reset", "Reset Runs...", ((ElfStrings) null).ExploreAheadView_RESET_SELECTED_RUNS,
                                      this, this, "_explore_ahead");
            // reset run to previous step
            CommandId item = ((CommandId) null).RESET_RUN_TO_PREVIOUS_STEP;
            toolbar.addButton("reset_runs_to_previous_step", item.getCaption(),
                                      item.getResource(), this, this, "_explore_ahead");

            command = "Launch Selected Runs";
            toolbar.addButton("launch_runs", "Launch Runs...", ((ElfStrings) null).ExploreAheadView_LAUNCH_SELECTED_RUNS,
                                      this, this, "_explore_ahead");

            // launch run next step
            item = ((CommandId) null).LAUNCH_RUN_NEXT_STEP;
            toolbar.addButton("launch_runs_next_step", item.getCaption(),
                                      item.getResource(), this, this, "_explore_ahead");

            if (!project.isDesignAheadDisabled()) {
                toolbar.addButton(((CommandId) null).DESIGN_AHEAD, this,
                                          "_explore_ahead");
            }
        }
        else {
            command = "Launch Selected Runs";
            toolbar.addButton("launch_runs", "Launch Runs...", ((ElfStrings) null).ExploreAheadView_LAUNCH_SELECTED_RUNS,
                                      this, this, "_explore_ahead");

            command = "Reset Selected Runs";
            toolbar.addButton("reset", "Reset Runs...", ((ElfStrings) null).ExploreAheadView_RESET_SELECTED_RUNS,
                                      this, this, "_explore_ahead");
            // launch run next step
            CommandId item = ((CommandId) null).LAUNCH_RUN_NEXT_STEP;
            toolbar.addButton("launch_runs_next_step", item.getCaption(),
                                      item.getResource(), this, this, "_explore_ahead");

            // reset run to previous step
            item = ((CommandId) null).RESET_RUN_TO_PREVIOUS_STEP;
            toolbar.addButton("reset_runs_to_previous_step", item.getCaption(),
                                      item.getResource(), this, this, "_explore_ahead");

            if (!project.isDesignAheadDisabled()) {
                toolbar.addButton(((CommandId) null).DESIGN_AHEAD, this,
                                          "_explore_ahead");
            }

            // import run results
            command = "Import Run Results";
            toolbar.addButton("import_run", "Import...", ((ElfStrings) null).ExploreAheadView_IMPORT_RUN_RESULTS,
                                      this, this, "_explore_ahead");
        }

        // show percent
        ParamWidget percentCheckBox = new ParamWidget("Show Percentage",
                ((ElfStrings) null).ExploreAheadView_SHOW_PERCENTAGE);
        // ShowPercentAction finds this widget again through the toolbar under "Percent", its
        // action command.
        percentCheckBox.setAction(new ShowPercentAction(this));

        toolbar.add(percentCheckBox);
        return toolbar;
    }

    public void refreshView() {
        exploreView.refreshRows();
    }

    @Override
    public Collection<Run> getRuns() {
        // Returns an empty list rather than null when the table does not exist yet.
        if (exploreView != null) {
            return exploreView.getRuns();
        }
        return new ArrayList<>();
    }

    @Override
    public void reload() {
        if (exploreView != null) {
            exploreView.reloadRuns(true);
        }
    }

    @Override
    public void updateActions() {

        // update actions for current selection
        ArrayList<Run> selectedRuns = exploreView.getSelectedRuns();
        // With runs selected in the table, both the table's run list and the selection-model list
        // are passed; otherwise only the selection-model list is.
        RunActions actions =
                (selectedRuns.size() > 0) ?
                        new RunActions(parentView.getOwnerWindow(), selectedRuns,
                                getSelectedRunList()) :
                        new RunActions(parentView.getOwnerWindow(), getSelectedRunList());

        // update toolbar buttons
        toolbar.setAction("reset", actions.getResetAction());
        toolbar.setAction("import_run", actions.getImportAction());
        toolbar.setAction("view_reports", actions.getViewReportsAction());
        toolbar.setAction("edit_options", actions.getEditOptionsAction());
        toolbar.setAction("launch_runs", actions.getLaunchAction());
        toolbar.setAction("launch_runs_next_step", actions.getLaunchNextAction());
        toolbar.setAction("reset_runs_to_previous_step", actions.getResetPreviousAction());
        toolbar.updateActions();

        // update actions for view
        super.updateActions();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        switch (command) {
            case "reset": {
                // The reset dialog opens only when checkReadOnlyProject returns true.
                if (parentView.checkReadOnlyProject()) {
                    // reset the selected runs
                    new ResetRunDialog(parentView.getOwnerWindow(), ((RunOperation) null).RESET,
                            getSelectedRunList()).showDialog();
                }
                break;
            }

            case "expand_all": {
                exploreView.expandAll();
                break;
            }

            case "collapse_all": {
                exploreView.collapseAll();
                // Collapsing is followed by a tree refresh; expanding is not.
                exploreView.refreshTree();
                break;
            }

            case "import_run": {
                // Each command builds a new RunActions from the selection at click time rather
                // than reusing the one made in updateActions.
                new RunActions(parentView.getOwnerWindow(), getSelectedRunList()).importRuns();
                break;
            }

            case "view_reports": {
                new RunActions(parentView.getOwnerWindow(), getSelectedRunList()).viewReports();
                break;
            }

            case "edit_options": {
                new RunActions(parentView.getOwnerWindow(), getSelectedRunList()).editOptions();
                break;
            }

            case "launch_runs": {
                
                new RunActions(parentView.getOwnerWindow(), getSelectedRunList()).launchRuns(false);
                break;
            }
            case "launch_runs_next_step": {
                new RunActions(parentView.getOwnerWindow(), getSelectedRunList()).launchNext();
                break;
            }
            case "reset_runs_to_previous_step": {
                new RunActions(parentView.getOwnerWindow(), getSelectedRunList()).resetPrevious();
                break;
            }
            // Unknown commands are ignored.
            default:
                break;
        }
    }

	@Override
	public void accepts( FrameworkEvent event ) {
		// framework event codes
		switch( event.getType() ) {
		// Code 7 only refreshes the toolbar and repaints.
		case 7: {
			// update toolbar
			updateActions();
			repaint();
			break;
		}
		// Codes 156 and 157 also make the application rebuild its layout.
		case 156:
		case 157: {
			updateActions();
			getApplication().initLayout();
			repaint();
			break;
		}
		// Code 165 reloads the runs and refits the table's columns.
		case 165: {
			exploreView.reloadRuns(false);

			// update toolbar
			updateActions();

			TableHelper.autoFitColumnsDefault(exploreView.getTable());
			repaint();
			break;
		}
		// Code 203 requires the event object to be a ProjectView; any other type throws
		// ClassCastException.
		case 203: {
			selectRun((ProjectView) event.getObject());
			break;
		}
		default:
			break;
		}
	}

    @Override
    public void onEvent(ConfigNotification event) {
        ConfigEventType type = (ConfigEventType) event.getEventType();

        switch (type) {
        // run deleted
            case RUN_DELETE: {
                // remove row
                if (event.hasRun()) {
                    // Only the deleted run's row is removed, matched through a Run built from the
                    // event's run.
                    Run obj = new Run(event.getRun());
                    exploreView.removeRun(obj);
                }
                else {
                    // Without a run in the event all rows go, and the dock tab is removed if the
                    // table ends up empty.
                    exploreView.clearRuns();
                    clearIfEmpty();

                    // update toolbar
                    updateActions();
                }

                repaint();
                break;
            }

            // run added
            case RUN_ADD: {

                // add a row
                exploreView.addRunRows();

                // update toolbar
                updateActions();

                // New rows can change column widths, so the columns are refitted.
                TableHelper.autoFitColumnsDefault(exploreView.getTable());
                repaint();
                break;
            }

            // run modified
            case RUN_MODIFY: {
                // update runs
                if (event.isSuccess() && exploreView.isChanged()) {
                    // Reached only on success when the table reports a change; the columns are
                    // refitted and the view repainted either way.
                    exploreView.reloadRuns(false);

                    // update toolbar
                    updateActions();
                }

                TableHelper.autoFitColumnsDefault(exploreView.getTable());
                repaint();
                break;
            }

            // switched design modes
            case PROJ_DESIGN_MODE_SET: {
                if (event.isSuccess()) {
                    exploreView.reloadRuns(false);

                    // update toolbar
                    updateActions();
                    repaint();
                }
                else {
                    // A failed mode switch resets the table's runs instead of reloading them.
                    exploreView.resetRuns();
                }
                break;
            }

            // current run changed
            case RUN_CURRENT: {
                // Unlike the other reloads here, a current-run change passes true to reloadRuns.
                exploreView.reloadRuns(true);

                updateActions();
                repaint();
                break;
            }

            // run reset
            case RUN_RESET:
                // A failed reset changes nothing, not even a repaint.
                if (event.isSuccess()) {
                    if (exploreView.isChanged()) {
                        exploreView.reloadRuns(false);

                        // update toolbar
                        updateActions();
                    }

                    repaint();
                }
                break;

            // launch event
            case RUN_LAUNCH:
                ((ProjectWindow) getApplication()).saveLaunchStats();
                break;

            // switched projects
            case PROJECT_CHANGE: {
                // The whole layout is rebuilt only after a successful change while both the
                // application and this project are in design mode; the new table needs the
                // selection listener rebound to it.
                if (event.isSuccess() && AppMode.isDesignMode() && project.isDesignMode()) {
                    // setup layout for active project
                    removeAll();
                    setupLayout();
                    rebuildView();
                    rebindSelectionListener();
                }
                break;
            }

            // project renamed
            case PROJECT_RENAME: {
                if (event.isSuccess()) {
                    // Only names are refreshed; rows are not reloaded.
                    exploreView.refreshNames();
                }
                break;
            }

            // IP upgraded
            case IP_UPGRADE_COMPLETE: {
                if (event.isSuccess()) {
                    // After an IP upgrade all rows are cleared, and the dock tab is removed if
                    // that leaves the table empty.
                    exploreView.clearRuns();
                    TableHelper.autoFitColumnsDefault(exploreView.getTable());

                    clearIfEmpty();

                    // update toolbar
                    updateActions();
                }
                repaint();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public boolean isEmpty() {
        return exploreView.isEmpty();
    }

    /**
     * Moves this view's registration from the previous selection model to the table's current one,
     * so selections in a replaced table no longer reach this view.
     */
    private void rebindSelectionListener() {

        // remove listener
        if (selectionListener != null) {
            selectionListener.removeListener(this);
        }

        // attach new listener
        selectionListener = exploreView.getSelectionModel();
        selectionListener.addListener(this);
    }
    
    private void clearIfEmpty() {
        if (!isEmpty()) {
            return;
        }
        // The tab is removed only when this view has an owner and design ahead is enabled for the
        // project.
        if (owner != null && !project.isDesignAheadDisabled()) {
            ((PlanAheadBaseTab) owner).getWorkspace().getDockManager().removeDock(exploreAheadTab);
        }
    }

    /**
     * Undoes each registration the constructor made, stopping the timer first and finally
     * releasing the run source captured at the end of the constructor.
     */
    @Override
    public void cleanup() {
        stopTimer();
        ConfigRegistry.getInstance().unregister(this);
        project.removeListener(this);
        selectionListener.removeListener(this);
        parentView.removeListener(this);
        this.experimentListener.detach(this.project, this);
        this.exploreView.cleanup();
        this.project.getModeManager().setRunSource(null);
        super.cleanup();
    }

    public void rebuildView() {
        // After the model reset, any active filter is reapplied before the table's UI is updated
        // and the toolbar rebound.
        exploreView.resetModel();
        DataTable table = exploreView.getDataTable();
        if (table.hasFilter()) {
            table.getFilter().applyFilter();
        }
        table.updateUI();
        updateActions();
    }

    private Collection<Run> getSelectedRunList() {
        // Every selected object of type EXP_RUN is cast to Run; an empty selection gives an empty
        // list.
        ArrayList<DataObject> selection =
                exploreView.getSelectionModel().getObjects(DataType.EXP_RUN);
        ArrayList<Run> runs = new ArrayList<Run>(selection.size());
        for (DataObject obj : selection) {
            runs.add((Run) obj);
        }
        return runs;
    }

    private void makeVisible() {
        // Undocks the view if it is docked; otherwise nothing happens.
        if (parentView.getDockManager().isDocked(getViewId())) {
            parentView.getDockManager().setDocked(getViewId(), false);
        }
    }

	@Override
	public boolean isLocked() {
		// Locked when the project is read-only or the application is in system view; a null
		// project alone does not lock it.
		return (project != null && project.isReadOnly()) || AppEnvironment.isSystemView();
	}
}
