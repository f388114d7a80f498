/*
 * Builds the context menu for a selection of runs and carries out its actions. Each selected
 * object is either a plain Run or an ExperimentRun wrapper, which may hold a Run, stand alone, or
 * stand for a block design or IP output product. Each create method makes one MenuItem and
 * attaches a listener built with this menu. It then sets the item's enabled or visible state from
 * the current selection, often also requiring that no background task is active. The delegate
 * methods act on the same selection, mostly through getSelectedRun() or getSelectedRuns(), by
 * opening dialogs, starting TaskRunner tasks or calling the project's experiment manager. onInit()
 * must run before any check that reads runInfo, because that field is assigned there.
 */
package ui.actions3;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.RunPropertyUpdater;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.common.AppMode;
import ui.data.common.Folder;
import ui.data.design.BlockDesign;
import ui.data.design.DesignFileType;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStep;
import ui.data.experiment.Flow;
import ui.data.experiment.ProductRunIterator;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.experiment.Strategy;
import ui.data.experiment.StrategyIterator;
import ui.design.dialogs.OpenDesignDialog;
import ui.dialogs.design.ip.IpUpgradeDialog;
import ui.dialogs.design.launch.LaunchRunsDialog;
import ui.dialogs.design.settings.RunSettingsDialog;
import ui.dialogs.runs.BitstreamRunsDialog;
import ui.experiment.table.ExpRunPropPanels;
import ui.experiment.table.IncrementalImplementationPanel;
import ui.dialogs.runs.IncrementalSettingsDialog;
import ui.experiment.table.IncrementalSynthesisPanel;
import ui.dialogs.runs.IpColumn;
import ui.dialogs.runs.ResetRunsDialog;
import ui.experiment.table.RunDetailsDialog;
import ui.experiment.table.RunInfoDialog;
import ui.dialogs.runs.RunResetHelper;
import ui.dialogs.runs.StaleRunsDialog;
import ui.dialogs.runs.StrategyOptionsDialog;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.ActionHandler;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.icons.IconSet;
import ui.strings.ElfStrings;
import ui.strings.PACommandNames;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.Localizer;
import ui.views.ProjectView;
import ui.views.commands.RunBitgen;
import ui.views.commands.SetTopModuleCommand;
import ui.views.commands.export.ExportBitFileCmdHandler;
import ui.views.workspace.DesignStage;

/**
 * Every check and action below reads the collection handed to SelectionMenu by a constructor,
 * through getSelection(). Apart from cast-to-Run fallbacks, objects are expected to be Runs or
 * ExperimentRuns, so other types are rejected or skipped by instanceof tests where they occur.
 */
@SuppressWarnings("serial")
public class RunContextMenu extends SelectionMenu {
   
    /**
     * RunManager singleton used to find strategies and to decide whether a run can be opened. It
     * is null until onInit() assigns it, so canOpenImplementedRun(), updateOpenRunState(),
     * showStaleRunsDialog(), addStrategyMenu(), updateStrategyItem() and applyStrategy() all
     * depend on onInit() having run.
     */
    RunManager runInfo;
    private boolean processing = false;
    /**
     * While true, hasOutOfDateProducts() casts each selected object to
     * ExperimentRun. The item builders for bitstream, open results, save strategy and change
     * settings hide or disable their items.
     */
    private boolean generatingProducts = false;
    
    /**
     * generatingProducts keeps its false default here until onInit() recomputes it from the
     * selection.
     */
    public RunContextMenu(ProjectView projectView, Collection<Run> list) {
        super(projectView, list);
    }
    
    /**
     * Collections.singleton gives an immutable one-element set, so the menu's selection size is
     * exactly one.
     */
    public RunContextMenu(ProjectView projectView, Run run) {
        super(projectView, Collections.singleton(run));
    }
    
    /**
     * Presets the generating-products flag to true, but onInit() later overwrites it with a value
     * computed from the selection itself.
     */
    public RunContextMenu(ProjectView projectView, Collection<ExperimentRun> list, Collection<Run> otherlist) {
        super(projectView, list);
        generatingProducts = true;
    }
    
    /**
     * Counts selected ExperimentRuns whose isUpgradable() is true; plain Runs never count. The
     * count is only compared with zero, so a single upgradable wrapper among any number of plain
     * runs makes the result true.
     */
    private boolean hasRegenerableProducts() {
        int cnt =0;
        for (DataObject obj : getSelection()) {
            if (obj instanceof ExperimentRun) {
                if (((ExperimentRun)obj).isUpgradable()) {
                    cnt++;
                }
            }
        }
        return cnt > 0;
    }
    
    /**
     * Keeps the superclass item unchanged unless nothing is selected, or the first selected object
     * is an ExperimentRun without a usable Run. In those two cases the caption becomes the
     * Properties command caption and the item is disabled. A plain Run in first place, or a
     * wrapper that yields a Run, leaves the superclass text and state as they were.
     */
    @Override
    public MenuItem createMenuItem() {
        MenuItem item = super.createMenuItem();
        
        // Set the Menu Text - Needs to be done any time the menu is created.
        // If we can't get any info about the selected run(s), set it to Properties
        // and disable the item.
        if (getSelection().size() > 0) {
            // Only the first object decides; in a multi-selection the remaining objects are not
            // examined here.
            Object firstSelectedDataObject = getSelection().iterator().next();
            ExperimentRun selectedImpRun = null;
            Run selectedRun = null;
            if (firstSelectedDataObject instanceof ExperimentRun) {
                selectedImpRun = (ExperimentRun)firstSelectedDataObject;
            }

            if (selectedImpRun != null) {
                if (selectedImpRun.hasRun()) {
                    selectedRun = selectedImpRun.getRun();
                }
                // selectedRun is still null either because hasRun() was false or because getRun()
                // returned null; both cases fall back to the disabled Properties caption.
                if (selectedRun == null) {
                    item.setText(AppCommand.PROPERTIES.getCaption());
                    item.setEnabled(false);
                }
        
            } 
        } else {
            item.setText(AppCommand.PROPERTIES.getCaption());
            item.setEnabled(false);
        }

        return item;
    }
    
    @Override
    protected void onInit() {
        // Recomputes the flag from the current selection and replaces whatever the constructor
        // set. When the flag is true, hasOutOfDateProducts() casts every selected object to
        // ExperimentRun.
        this.generatingProducts = hasRegenerableProducts();
        // Assigned after generatingProducts; every later call such as canOpenRun(),
        // getStrategies() or findStrategy() relies on this assignment.
        runInfo = RunManager.getInstance();
    }

    public Project2 getProject() {
        return projectView.getProject();
    }

    /**
     * Gathers the block designs behind selected ExperimentRuns that are not standalone and that
     * stand for a block design or IP product. Plain Runs, and wrappers whose getBlockDesign() is
     * null, are skipped, and duplicates are not filtered. A non-empty result sends
     * regenerateOutputProducts() and resetOutputProducts() to the IP upgrade dialog instead of the
     * run dialogs.
     */
    private ArrayList<BlockDesign> collectOutputProducts() {
        ArrayList<BlockDesign> upgradeList = new ArrayList<BlockDesign>();
        for (Object ds : getSelection()) {
            if (ds instanceof ExperimentRun && !(((ExperimentRun) ds).isStandaloneRun())) {
                ExperimentRun exprun = (ExperimentRun) ds;
                if (exprun.isBlockDesignProduct() || exprun.isIpProduct()) {
                    BlockDesign design = exprun.getBlockDesign();
                    if (design != null) {
                        upgradeList.add(design);
                    }
                }
            }
        }
        return upgradeList;
    }

//------------------------------ ACTION DELEGATE METHODS --------------------------------
    
    public void openRunDetails() {
        // Resolves only the first selected object; an empty selection or an output product wrapper
        // resolves to null, and then no dialog opens.
        Run selectedRun = getSelectedRun();
        if (selectedRun != null) {
            new RunDetailsDialog(projectView, Collections.singletonList(selectedRun)).showDialog();
        }
    }
    
    /**
     * Looks at the first selected object only, not the whole selection, and also requires that no
     * background task is running.
     */
    public boolean canEditOptions() {
        return (getSelectedRun() != null && !AppEnvironment.isBackgroundTaskActive());
    }

    /**
     * Opens the run's log in the flow navigator with a "Monitor - " title built from the run name.
     */
    public void openRunLog() {
        Run selectedRun = getSelectedRun();
        if (selectedRun != null) {
            String logPath = selectedRun.getLogFile();
            // A null log path is replaced before constructing the File, because new File(null)
            // throws NullPointerException; the open call still goes ahead.
            if (logPath == null) {
                logPath = "";
            }
            File logFile = new File(logPath);
            projectView.getFlowNavigator().openFile(logFile, true, false, true, 
                    "Monitor - " + selectedRun.getName(), null, 0, true);
        }        
    }

    /**
     * Enables the item whenever the first selected object resolves to a run, whatever the
     * selection size.
     */
    private void enableIfSingleRun(MenuItem item) {
        item.setEnabled(getSelectedRun() != null);        
    }

    /**
     * Nothing opens for an empty selection or when the first object is a non-standalone output
     * product wrapper.
     */
    public void showRunInfo() {
        Run selectedRun = getSelectedRun();
        if (selectedRun != null) {
            new RunInfoDialog(projectView, selectedRun).showDialog();
        }
    }
    
    public boolean hasSelectedRun() {
        return getSelectedRun() != null;
    }

    /**
     * Scans until the first object that allows a launch. That is an ExperimentRun that is
     * standalone or upgradable, a non-archived synthesis Run, or any other non-archived Run when
     * the project allows implementation or synthesis launches. Archived Runs are skipped rather
     * than rejected, so one launchable object enables the item for a mixed selection. The
     * background-task check comes after the loop, so an active task disables the item even when a
     * match was found.
     */
    public boolean canLaunchRuns() {
        boolean canLaunch = false;
        for (DataObject obj : getSelection()) {
            if (obj instanceof ExperimentRun) {
                if (((ExperimentRun) obj).isStandaloneRun() || ((ExperimentRun) obj).isUpgradable()) {
                    canLaunch = true;
                }
            } else { // Just assume it is a run
                // Anything that is not an ExperimentRun is cast straight to Run, so the selection
                // must hold only these two types.
                Run run = (Run) obj;
                if (run.isArchived()) {
                    continue; // Don't allow archived runs to be enabled
                }
                if (run.isSynthesisRun()) {
                    canLaunch = true;
                } else {
                    // Otherwise the project decides whether a launch is allowed
                    if (getProject().isImplementationLaunchAllowed() || getProject().isSynthesisLaunchAllowed()) {
                        canLaunch = true;
                    }
                }
            }
            if (canLaunch) {
                break;
            }
        }

        return canLaunch && !AppEnvironment.isBackgroundTaskActive();
    }

    /**
     * Enabled only for exactly one selected object that resolves to a run whose run directory
     * exists and lists at least one entry.
     */
    private void updateOpenDirectoryState(MenuItem item) {
        item.setEnabled(false);  // Disable by default
        if (getSelection().size() != 1) {
            return;
        }
        Object firstSelectedDataObject = getSelection().iterator().next();
        if (firstSelectedDataObject instanceof ExperimentRun) {
            ExperimentRun selectedImpRun = (ExperimentRun) firstSelectedDataObject;
            // Output product wrappers are rejected before getSelectedRun() is reached.
            if (selectedImpRun.isIpProduct() || selectedImpRun.isBlockDesignProduct()) {
                return;
            }
        }
        Run selectedRun = getSelectedRun();
        if (selectedRun == null) {
            return;
        }
        File dir = new File(selectedRun.getRunDirectory());
        String[] list = null;
        // File.list() returns null when the path is not a readable directory; that case is handled
        // like an empty directory and leaves the item disabled.
        if (dir.exists()) {
            list = dir.list();
        }
        if (list == null || list.length == 0) {
            return;
        }
        item.setEnabled(true);
    }
    
    /**
     * Helper function for updateCopyState()
     */
    private boolean isCopyableRun(Object firstSelectedDataObject) {
        // A plain Run is copyable when it is neither archived nor locked. A wrapper defers to its
        // own Run, and a wrapper with no Run, like any other type, is not copyable.
        if (firstSelectedDataObject instanceof Run) {
            return (((firstSelectedDataObject instanceof Run) && (!((Run) firstSelectedDataObject).isArchived()) && (!((Run) firstSelectedDataObject).isLocked())));
        }
        else if (firstSelectedDataObject instanceof ExperimentRun) {
            Run rr = ((ExperimentRun) firstSelectedDataObject).getRun();
            if (rr != null) {
                return ((!rr.isArchived()) && (!rr.isLocked()));
            }
            else {
                return false;
            }
        }
        return false;
    }

    /**
     * Disabled outright when run copy is switched off in AppEnvironment. Otherwise the item needs
     * exactly one selected object, no background task, and a copyable run as judged by
     * isCopyableRun().
     */
    private void updateCopyState(MenuItem item) {
        if (AppEnvironment.isRunCopyEnabled()) {
            boolean enable = getSelection().size() == 1 && !AppEnvironment.isBackgroundTaskActive();
            if (enable) {
                Object firstSelectedDataObject = getSelection().iterator().next();
                enable = isCopyableRun(firstSelectedDataObject);
            }
            item.setEnabled(enable);
        } else {
            item.setEnabled(false);
        }
    }

    /**
     * Check whether such experiment has child experiments where the run is out of date.
     * All the child experiments are examined recursively.
     * @param experiment - experiment to check 
     * @return true if one of the experiment runs is out of date, otherwise false
     */
    private boolean hasOutOfDateChild(ExperimentRun experiment) {
        ProductRunIterator iterator = experiment.childRunIterator();
        while (iterator.hasNext()) {
            ExperimentRun currExperiment = iterator.next();
            // Null entries from the iterator are skipped. A child that has children of its own is
            // judged only through its descendants, never by its own run, so only leaf runs are
            // tested with isOutOfDate(). Example: parent, then child A with children B (up to
            // date) and C (out of date), returns true through C.
            if (currExperiment != null) {
                if (currExperiment.hasChildRuns()) {
                    if (hasOutOfDateChild(currExperiment)) {
                        return true;
                    }
                } else {
                    Run run = currExperiment.getRun();
                    if (run != null && run.isOutOfDate()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When generatingProducts is false, the loop body is skipped for every object and the result
     * is false. Otherwise, a non-standalone wrapper with output products counts when a descendant
     * leaf run is out of date, or, if it has no children, when its own run is out of date. The
     * first such wrapper returns true.
     */
    private boolean hasOutOfDateProducts() {
        for (Object selected : getSelection()) {
            if (generatingProducts) {
                ExperimentRun exprun = (ExperimentRun) selected;
                if (exprun.hasOutputProducts() && !exprun.isStandaloneRun()) {
                    Run run = exprun.getRun();
                    if (exprun.hasChildRuns() ) {
                        if (hasOutOfDateChild(exprun)) {
                            return true;
                        }
                    } else {
                        if (run != null && run.isOutOfDate()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * When collectOutputProducts() finds designs, only the IP upgrade dialog is shown, with a
     * ShowDialogTask built from this menu and the same list as its completion task. A list holding
     * both IP and block design types is refused with a message and nothing opens. Runs are
     * launched only when no such designs were found and checkReadOnlyProject() returns true.
     */
    public void regenerateOutputProducts(boolean singleRun) {
        boolean hasRegenerateItems = false;
        ArrayList<BlockDesign> upgradeList = collectOutputProducts();

        if (upgradeList.size() > 0) {
            hasRegenerateItems = true;
            if (DesignFileType.containsType(upgradeList, DesignFileType.getIpType())
                    && DesignFileType.containsType(upgradeList, DesignFileType.getBlockDesignType())) {
                CustomOptionPane.showTextDialog(parentWindow.getFrame(),
                     "Selection contains mixed run types. Please select either Block Designs or IP for regeneration.", "Regenerate Output products", 
                     JOptionPane.INFORMATION_MESSAGE);
                return;
            }            
            ShowDialogTask task = new ShowDialogTask(this, upgradeList);
            IpUpgradeDialog dialog = new IpUpgradeDialog(projectView, upgradeList, false, false);
            dialog.setCompletionTask(task);
            dialog.showDialog();
        }
        // hasRegenerateItems makes the upgrade dialog and the run launch mutually exclusive for
        // one call.
        if (!hasRegenerateItems && projectView.checkReadOnlyProject()) {
            launchRuns(singleRun);
        }
    }

    /**
     * In a partial reconfiguration project, any selected implementation run without a valid
     * partition configuration stops everything first. A single run goes to the launch dialog as
     * resolved by getSelectedRun(). Otherwise all runs from getSelectedRuns() go to the multi-run
     * launch dialog, after the per-run fileset checks and an optional top module check.
     */
    private void launchRuns(boolean singleRun) {
        
        if (!checkPartitionConfig()) {
            return;
        }
        
        if (singleRun) {
            Run run = this.getSelectedRun();
            new LaunchRunsDialog(projectView, run, true).showDialog();
        } else {  
            ArrayList<Run> arls = new ArrayList<Run>();
            boolean showConfirm = false;

            // A synthesis run whose fileset confirmFilesetUsable() rejects aborts the whole
            // launch, not just that run.
            for (Run run : getSelectedRuns()) {
                if (run.isSynthesisRun()) {
                    if(!run.isArchived()) {
                        showConfirm = true;
                    }
                    // Make sure the run's fileset can be used
                    if (!projectView.confirmFilesetUsable("Launch Runs", run.getRunConfiguration().getFileset())) {
                        return;
                    }
                } 
                arls.add(run);
            }

            // The top module check runs once, after the loop, and only when at least one
            // non-archived synthesis run was found; archived synthesis runs are still added to the
            // list.
            if (showConfirm) {
                if (!SetTopModuleCommand.checkTopModuleForView(projectView)) {
                    return;
                }
            }
            
            new LaunchRunsDialog(projectView, arls).showDialog();    
        }   
    }

    /**
     * Gives false when the view has no handler for the command; otherwise the handler's own
     * default availability decides.
     */
    public boolean isActionAvailable(CommandId commandId) {
        ActionHandler h = projectView.getActionHandler(commandId);
        return (h != null && h.isAvailableByDefault());
    }

    /**
     * Enabled only for one selected object in a project that is not IP-only and only while no
     * background task runs. The resolved run must also be a planning run whose fileset holds at
     * least one file.
     */
    private void updateDesignOpenState(MenuItem item) {
        item.setEnabled(false);  // Disable by default
        if (getSelectionCount() != 1 || getProject().isIPOnlyProject()) {
            return;
        }
        Object firstSelectedDataObject = getSelection().iterator().next();
        if (firstSelectedDataObject instanceof ExperimentRun) {
            ExperimentRun selectedImpRun = (ExperimentRun) firstSelectedDataObject;
            if (selectedImpRun.isIpProduct() || selectedImpRun.isBlockDesignProduct()) {
                return;
            }
        }
        Run selectedRun = getSelectedRun();
        // The && chain short-circuits, so getRunConfiguration() is reached only once selectedRun
        // is known to be non-null and a planning run.
        boolean canOpenRTL = !AppEnvironment.isBackgroundTaskActive()
               && selectedRun != null
               && selectedRun.isPlanningRun()
               && selectedRun.getRunConfiguration().getFileset().getFileCount() > 0;
        item.setEnabled(canOpenRTL);
    }

    /**
     * Always false while generatingProducts is set, which after onInit() means some selected
     * wrapper is upgradable. Otherwise a single resolved run is passed to RunManager.canOpenRun().
     */
    public boolean canOpenImplementedRun() {
        if (!generatingProducts && getSelectionCount() == 1 && !AppEnvironment.isBackgroundTaskActive()) {
            Run run = getSelectedRun();
            return (run != null ? runInfo.canOpenRun(getProject(), run) : false);
        }
        return false;
    }

    /**
     * Disabled by default, and stays disabled during a background task, for any selection size but
     * one, for output product wrappers and when no run resolves.
     */
    private void updateOpenRunState(MenuItem item) {
        item.setEnabled(false);  // Disable by default
        if (AppEnvironment.isBackgroundTaskActive()) {
            return;
        }
        if (getSelectionCount() != 1) {
            return;
        }
        Object firstSelectedDataObject = getSelection().iterator().next();
        if (firstSelectedDataObject instanceof ExperimentRun) {
            ExperimentRun selectedImpRun = (ExperimentRun) firstSelectedDataObject;
            if (selectedImpRun.isIpProduct() || selectedImpRun.isBlockDesignProduct()) {
                return;
            }
        }
        Run run = getSelectedRun();
        if (run == null) {
            return;
        }
        // Synthesis runs are openable once isDone() is true; every other kind of run asks
        // RunManager.canOpenRun() with the project.
        if (run.isSynthesisRun()) {
            item.setEnabled(run.isDone());
        } else {
            item.setEnabled(runInfo.canOpenRun(getProject(), run));
        }
    }

    private int getSelectionCount() {
        return getSelection().size();
    }

    /** Returns the selected run, addressing the various views.
     */
    final Run getSelectedRun() {
        // Only the first selected object is examined. A non-wrapper is returned cast to Run. A
        // wrapper yields its run only when hasRun() is true and it is either standalone, or
        // neither an IP nor a block design product. A non-standalone product wrapper, a wrapper
        // without a run, and an empty selection all give null.
        if (getSelection().size() > 0) {
            Object firstSelectedDataObject = getSelection().iterator().next();
            if (!(firstSelectedDataObject instanceof ExperimentRun)) {
                return (Run) firstSelectedDataObject;
            }
            ExperimentRun selectedImpRun = (ExperimentRun) firstSelectedDataObject;
            if (selectedImpRun.hasRun()) {
                if (!selectedImpRun.isStandaloneRun() ) {
                    if(!selectedImpRun.isIpProduct() && !selectedImpRun.isBlockDesignProduct()) {
                        return selectedImpRun.getRun();
                    }
                } else {
                    return selectedImpRun.getRun();
                }
            }
        }
        return null;
    }

    /** Returns the selected runs, addressing the various views.
     */
    final ArrayList<Run> getSelectedRuns() {
        // Applies the getSelectedRun() filter to every object, keeping selection order. Wrappers
        // that fail it are dropped, so the list can be shorter than the selection. Standalone
        // wrappers are kept even when flagged as products.
        ArrayList<Run> arls = new ArrayList<Run>();
        for (Object object : getSelection()) {
            if (object instanceof ExperimentRun) {
                ExperimentRun selectedImpRun = (ExperimentRun) object;
                if (selectedImpRun.hasRun()) {
                    if (selectedImpRun.isStandaloneRun() || ((!selectedImpRun.isBlockDesignProduct()) && 
                            (!selectedImpRun.isIpProduct()))) {
                        arls.add(selectedImpRun.getRun());
                    }
                }
            } else {
                arls.add((Run) object);
            }
        }
        return arls;
    }

    /**
     * Returns the selected implementation runs.
     * @return ArrayList<Run> arls.
     */
    private ArrayList<Run> getBitstreamRuns() {
        // Unlike getSelectedRuns(), product wrappers are not filtered out: any wrapper whose run
        // is an implementation run is included. Objects that are neither wrappers nor Runs are
        // skipped by the instanceof test.
        ArrayList<Run> arls = new ArrayList<Run>();
        for (Object object : getSelection()) {
            if (object instanceof ExperimentRun) {
                ExperimentRun selectedImpRun = (ExperimentRun) object;
                if (selectedImpRun.hasRun()) {
                    Run run = selectedImpRun.getRun();
                    if (run != null && run.isImplementationRun()) {
                        arls.add(run);   
                    }
                }
            } else {
                if (object instanceof Run && ((Run)object).isImplementationRun()) {
                    arls.add((Run) object);
                }
            }
        }
        return arls;
    }

    /**
     * The result comes from every run known to the project's experiment manager, not from the
     * selection: true as soon as any implementation run is done.
     */
    private boolean hasCompletedRuns() {
        Project2 project = getProject();
        ArrayList<Run> arls = new ArrayList<Run>();

        for (Object object : getSelection()) {
            arls.add((Run) object);
        }
        
        Run run;
        Iterator<Run> impRunIterator = project.getExperimentMgr().runIterator();
        boolean flag = false;
        while (impRunIterator.hasNext()) {
            run = impRunIterator.next();
            if (run.isImplementationRun() && run.isDone()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Collects the selected runs that RunManager can open and that are stale, in selection order.
     */
    public void showStaleRunsDialog() {
        ImportResultsTask task;
        task = new ImportResultsTask(this);

        Project2 project = getProject();
        ArrayList<Run> staleList = new ArrayList<Run>();

        for (Run run : getSelectedRuns()) {
            if (runInfo.canOpenRun(project, run)) {
                if (run.isStale()) {
                    staleList.add(run);
                }
            }
        }

        // When stale runs exist, the user must confirm them in StaleRunsDialog, and anything but
        // OK ends here without starting the task.
        if (staleList.size() > 0) {
            StaleRunsDialog dialog = new StaleRunsDialog(getProject(), staleList);
            dialog.showDialog();

            if (!dialog.isOK()) {
                return;
            }
        }

        // With no stale runs, or after OK, the ImportResultsTask created above, built with this
        // menu, runs under a TaskRunner on the main window.
        final TaskRunner pt = new TaskRunner(projectView.getMainWindow(), task);
        pt.startTask();
    }

    /**
     * Follows the same split as regenerateOutputProducts(): product designs go only to the IP
     * upgrade dialog. Here there is no completion task and no mixed-type check.
     */
    final void resetOutputProducts() {
        boolean hasResetItems = false;
        ArrayList<BlockDesign> upgradeList = collectOutputProducts();

        if (upgradeList.size() > 0) {
            hasResetItems = true;
            IpUpgradeDialog dialog = new IpUpgradeDialog(projectView, upgradeList, false, false);
            dialog.showDialog();
        }
        // Otherwise, and only when checkReadOnlyProject() returns true, ResetRunsDialog opens in
        // its RESET column mode with the runs from getSelectedRuns().
        if (!hasResetItems && projectView.checkReadOnlyProject()) {

            ResetRunsDialog resetter = new ResetRunsDialog(projectView,
                           IpColumn.RESET, getSelectedRuns());

            resetter.showDialog();
        } 
    }

    /**
     * Selected ExperimentRuns are checked as wrappers. Only standalone runs, or
     * runs without output products, can enable the item by being out of date. Plain Runs enable it
     * when out of date and not archived. The first match ends the scan.
     */
    public boolean canResetRuns() {
        boolean canReset = false;
        for (DataObject obj : getSelection()) {
            if (obj instanceof ExperimentRun) {
                ExperimentRun exprun = (ExperimentRun) obj;
                // A non-standalone wrapper that has output products never enables reset, however
                // out of date its run is.
                if (exprun.isStandaloneRun()) {
                    Run run = exprun.getRun();
                    if (run != null && run.isOutOfDate()) {
                        canReset = true;
                    }
                } else if (!exprun.hasOutputProducts()) {
                    Run run = exprun.getRun();
                    if (run != null && run.isOutOfDate()) {
                        canReset = true;
                    }
                }

            } else { //Just assume it's a Run
                // Same cast rule as canLaunchRuns(): anything that is not a wrapper must be a Run.
                Run run = (Run) obj;
                if (run.isArchived()) {
                    continue; // Don't allow archived runs to be enabled
                }
                if (run.isOutOfDate()) {
                    canReset = true;
                }
            }
            if (canReset) {
                break;
            }
        }

        return canReset && !AppEnvironment.isBackgroundTaskActive();
    }

    // Enabled for a single, non-archived run whose strategy can be saved.
    private void updateSaveStrategyState(MenuItem item) {

        // Archived runs and runs that cannot save a strategy veto the item only when a run
        // resolves. Otherwise the result rests on generatingProducts, the size check and the
        // background task state alone.
        boolean enable = (!generatingProducts) && (getSelection().size() == 1);
        Run run = getSelectedRun();
        if (run != null) {
            if (run.isArchived() || !run.canSaveStrategy()) {
                enable = false;
            }
        }

        enable = enable && !AppEnvironment.isBackgroundTaskActive();

        item.setEnabled(enable);
    }

    // create/update the apply strategy menu each time, to reflect changed
    // selections.
    @SuppressWarnings("deprecation")
    public void addStrategyMenu(JPopupMenu menu) {

        // Builds a fresh submenu on every call. Strategy names are gathered over the distinct
        // flows of the selected runs and split into user-defined and factory lists, with repeated
        // names dropped.
        CategoryMenu strategyMenu = new CategoryMenu("Apply Strategy", ElfStrings.ExpRunMenu_APPLY_STRATEGY);

        ArrayList<Flow> allFlows = new ArrayList<Flow>();
        ArrayList<String> userStrategies = new ArrayList<String>();
        ArrayList<String> factoryStrategies = new ArrayList<String>();

        int bad = 0;
        int good = 0;

        // bad counts runs without strategy support and good those with it. Flows are deduplicated
        // with contains(), which relies on Flow.equals().
        for (Run run : getSelectedRuns()) {

            if (!run.supportsStrategies()) {
                bad++;
            } else {
                good++;
            }

            Flow flow = run.getFlow();
            if (!allFlows.contains(flow)) {
                allFlows.add(flow);
            }
        }

        for (Iterator<Flow> iter = allFlows.iterator(); iter.hasNext();) {
            Flow flow = iter.next();
            StrategyIterator siter = runInfo.getStrategies(flow);
            while (siter.hasNext()) {
                Strategy strategy = siter.nextStrategy();
                String stratName = strategy.getName();

                boolean userDefined = strategy.isUserDefined();
                if (userDefined) {
                    if (!userStrategies.contains(stratName)) {
                        userStrategies.add(stratName);
                    }
                } else {
                    if (!factoryStrategies.contains(stratName)) {
                        factoryStrategies.add(stratName);
                    }
                }
            }
        }

        // User strategies come first; each item gets a listener built with this menu and the
        // strategy name, then is checked against every selected run.
        for (Iterator<String> iter = userStrategies.iterator(); iter.hasNext();) {
            String strategy = iter.next();
            MenuItem item = new MenuItem(strategy, IconSet.USER_STRATEGY, (Resource)null);
            Localizer.setTooltipRecursive(item, strategy);
            item.addActionListener(new EnableRunFlagAction(this, strategy));
            strategyMenu.add(item);

            updateStrategyItem(item, strategy, true);
        }

        // The separator is added only when both groups are non-empty, so a menu with a single
        // group has no stray divider.
        if ((userStrategies.size() > 0) && (factoryStrategies.size() > 0)) {
            strategyMenu.addSeparator();
        }

        for (Iterator<String> iter = factoryStrategies.iterator(); iter.hasNext();) {
            String strategy = iter.next();
            MenuItem item = new MenuItem(strategy, IconSet.FACTORY_STRATEGY, (Resource)null);
            Localizer.setTooltipRecursive(item, strategy);
            item.addActionListener(new DisableRunFlagAction(this, strategy));
            strategyMenu.add(item);
            updateStrategyItem(item, strategy, false);
        }

        // Enabled only when bad is 0 and good is at least 1. An empty run list therefore disables
        // it, and a single run without strategy support disables it for everyone.
        strategyMenu.setEnabled((bad == 0) && (good > 0));
        menu.add(strategyMenu);
    }

    /**
     * Enabled only when, for every selected run, RunManager.findStrategy() finds a strategy of
     * this name and kind on that run's flow; the first miss disables it. Wrappers without a run,
     * and IP or block design product wrappers, are skipped, so they never disable it. Example:
     * runs on flows F1 and F2, with the strategy defined only for F1, leaves the item disabled.
     */
    private void updateStrategyItem(MenuItem item, String strategy, boolean userDefined) {
        boolean good = true;
        for (Object object : getSelection()) {
            Run run;
            if (object instanceof ExperimentRun) {
                ExperimentRun selectedImpRun = (ExperimentRun) object;
                if (selectedImpRun.hasRun()) {
                    if (!selectedImpRun.isBlockDesignProduct() && !selectedImpRun.isIpProduct()) {
                        run = selectedImpRun.getRun();
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
            } else {
                run = (Run) object;
            }
            Strategy st = runInfo.findStrategy(run.getFlow(), strategy, userDefined);
            if (st == null) {
                good = false;
                break;
            }
        }

        good = good && !AppEnvironment.isBackgroundTaskActive();

        item.setEnabled(good);
    }

    /**
     * Both save items use updateSaveStrategyState(), so for one selection they are always enabled
     * or disabled together.
     */
    public MenuItem createSaveRunStrategyItem() {
         MenuItem item = new MenuItem("Save As Run Strategy...", (Resource)null);
         item.addActionListener(new EditExperimentAction(this));
         updateSaveStrategyState(item);
         return item;
    }
    
    public MenuItem createSaveReportStrategyItem() {
        MenuItem item = new MenuItem("Save As Report Strategy...", (Resource)null);
        item.addActionListener(new CreateRunDialogAction(this));
        updateSaveStrategyState(item);
        return item;
    }

    /**
     * Asks once for confirmation and returns with nothing changed unless OK is chosen. It then
     * applies the strategy to each run through RunPropertyUpdater.applyProperties(), passing null
     * for the other properties.
     */
    final void applyStrategy(String strategy, boolean userDefined) {
        
        ArrayList<Run> arls = getSelectedRuns();
        String runName = null;
        // The prompt names the run when exactly one is selected, otherwise its count, e.g. "the 3
        // selected runs"; an empty list also takes this path and reads "the 0 selected runs".
        if (arls.size() == 1) {
            Run run = arls.get(0);
            runName = run.getName();
        }
        else {
            runName = "the " + arls.size() + " selected runs";
        }
        String title = "OK to apply strategy '" + strategy + "' to " + runName;
        if (CustomOptionPane.showTitledDialog(parentWindow.getFrame(), title, "Apply Strategy", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return;
        }

        // The strategy is looked up again per run because findStrategy() is keyed by each run's
        // own flow.
        for (Run run : arls) {
            Strategy strat = runInfo.findStrategy(run.getFlow(), strategy, userDefined);
            RunPropertyUpdater.applyProperties(getProject(), run, null, null, null,
                        strat, null, null);
        }
    }

    /**
     * Runs only when checkReadOnlyProject() returns true. The dialog is for the first run from
     * getSelectedRuns() only, and is read-only when the application is in read-only mode.
     */
    final void openRunSettingsDialog() {
        if (projectView.checkReadOnlyProject()) {
            Run run = getSelectedRuns().get(0);
            boolean isReadOnly = AppMode.isReadOnlyMode();
            RunSettingsDialog dialog = new RunSettingsDialog(
                projectView.getWorkspace(),
                run, true, isReadOnly);
            if (run.isSynthesisRun()) {
                dialog.setIncrementalMode(AppMode.isIncrementalSynthesisEnabled());
            }
            dialog.showDialog();
        }
    }

    /**
     * The first selected run picks the path for the whole list. Implementation runs use
     * IncrementalSettingsDialog when AppEnvironment.handlesDcpFiles() is true, else the
     * implementation panel's selectCheckpoint(). Other runs use the dialog only when incremental
     * synthesis is also enabled, else the synthesis panel. In both dialog cases the strategy name
     * and starting checkpoint come from the first run, while all runs are passed in.
     */
    final void editRunProperties() {
        if (projectView.checkReadOnlyProject()) {
            ArrayList<Run> arls = getSelectedRuns();
            // Implementation runs
            if (arls.get(0).isImplementationRun()) {
                if(AppEnvironment.handlesDcpFiles()) {
                    String strategyName =  arls.get(0).getStrategyName();
                    IncrementalSettingsDialog editImpProps =  new IncrementalSettingsDialog(parentWindow.getFrame(), projectView.getProject(),
                            strategyName, arls);
                    editImpProps.setCheckpoint(arls.get(0).getIncrementalCheckpoint());
                    editImpProps.showDialog();
                } else {
                    //else, show the selectCheckpoint panel
                    Run run = arls.get(0);
                    new IncrementalImplementationPanel(run).selectCheckpoint(arls, parentWindow.getFrame());
                }
            } else {
                if (AppMode.isIncrementalSynthesisEnabled() && AppEnvironment.handlesDcpFiles()) {
                    String strategyName =  arls.get(0).getStrategyName();
                    IncrementalSettingsDialog editImpProps =  new IncrementalSettingsDialog(parentWindow.getFrame(), projectView.getProject(),
                            strategyName, arls);
                    editImpProps.setCheckpoint(arls.get(0).getIncrementalCheckpoint());
                    editImpProps.showDialog();
                } else {
                    // Else, show the selectCheckpoint panel for a Synthesis Run
                    Run run = arls.get(0);
                    new IncrementalSynthesisPanel(run).selectCheckpoint(arls, parentWindow.getFrame());
                }
            }
        }
    }

    /**
     * The options strategy name is read from the first run, while every selected run is edited
     * together in StrategyOptionsDialog.
     */
    final void editRunOptions() {
        if (projectView.checkReadOnlyProject()) {
            ArrayList<Run> arls = getSelectedRuns();
            String strategyName =  arls.get(0).getOptionsStrategyName();
            StrategyOptionsDialog editStrategyProps = new StrategyOptionsDialog(parentWindow.getFrame(), projectView.getProject(), strategyName, arls);
            editStrategyProps.showDialog();
        }
    }

    /**
     * Sets the include-incremental-info flag on every selected run, but only when the first run is
     * a synthesis run and incremental synthesis is enabled. In that case later runs of other kinds
     * in the list are updated too.
     */
    final void applyRunEnableState(boolean flag) {
        if (projectView.checkReadOnlyProject()) {
            ArrayList<Run> arls = getSelectedRuns();
            if (arls.get(0).isSynthesisRun() && AppMode.isIncrementalSynthesisEnabled() ) {
                for (Run run : arls) {
                    run.setIncrementalInfoIncluded(flag);
                }
            }
        }
    }

    /**
     * Runs bitstream generation for the selected run(s).
     */
     final void generateBitstream() {
        // One selected object resolving to the project's active run, which must be a synthesis
        // run, takes the command handler path. Every other selection takes the dialog path below.
        if (projectView.checkReadOnlyProject()) {

            Run run = getSelectedRun();
            if (getSelection().size() == 1 && run != null && getProject().isActiveRun(run) && run.isSynthesisRun()) {
               if ( projectView.getProject().getDevice() != null && 
                     projectView.getProject().getDevice().isVersal() ) {
                  if (projectView.getActionHandler(CommandId.GENERATE_DEVICE_IMAGE) != null) {
                     // Posted with invokeLater so the handler runs on a later event-dispatch turn,
                     // after this menu action returns; the handler is looked up again inside the
                     // lambda.
                     SwingUtilities.invokeLater(() -> 
                           projectView.getActionHandler(CommandId.GENERATE_DEVICE_IMAGE).runWithHandling());
                  }
               } else {
                  if (projectView.getActionHandler(CommandId.RUN_BITGEN) != null) {
                     SwingUtilities.invokeLater(() -> 
                           projectView.getActionHandler(CommandId.RUN_BITGEN).runWithHandling());
                  }
               }
            } else {
                // Collects implementation runs through getBitstreamRuns(); when none are found
                // nothing opens. The dialog's action label follows whether the project device is
                // Versal.
                ArrayList<Run> runWithBitFiles = getBitstreamRuns();
                if (runWithBitFiles != null && runWithBitFiles.size() > 0) {
                    boolean isVersal = (projectView.getProject().getDevice() != null && projectView.getProject().getDevice().isVersal());
                    String action = isVersal ? "Generate Device Image" : 
                       "Bitstream";
                    BitstreamRunsDialog  exportDialog = new BitstreamRunsDialog(projectView, 
                            runWithBitFiles, action);
                        exportDialog.showDialog();
                }
            }
        }
    }

    /**
     * Does nothing when no run resolves from the first selected object.
     */
    final void openRtlPlanning() {
        Run run = getSelectedRun();
        if (run == null) {
            return;
        }
      OpenDesignDialog dialog = new OpenDesignDialog(projectView.getWorkspace(),
                    DesignStage.RTL_PLANNING, run.getRunConfiguration().getFileset(),
                    run.getRunConfiguration().getConstraintSet());
      // The run's constraint set is passed to the constructor and also selected in the combo box,
      // and the part selector is set to the run's part before display().
      dialog.constraintSetCombo.setSelectedItem(run.getRunConfiguration().getConstraintSet());
      dialog.partSelector.setPart(run.getPart());
      dialog.display();
    }

    final void openNetlistPlanning() {
        Run run = this.getSelectedRun();
        if (run == null) {
            return;
        }
        //If run is an implementation run, use the parent DesignRun for the open dialog
        if (run.isImplementationRun()) {
            run = run.getParentRun() != null ? run.getParentRun() : run;
        }
        
        OpenDesignDialog dialog =  new OpenDesignDialog(
                this.projectView.getWorkspace(),
                DesignStage.NETLIST_PLANNING,
                run.getRunConfiguration().getFileset(),
                run.getRunConfiguration().getConstraintSet());
        // The dialog is pointed at this project and at the run, which may now be the parent run,
        // before it is displayed.
        dialog.selectDesignAndExperiment(this.projectView.getProject(), run);
        dialog.display();
    }

    /*
     * Checks whether the selected runs have a common flow and all support
     * strategies. The result is not used.
     */
    private void checkCommonStrategy() {
        Flow flow = null;
        boolean commonStrategy = false;
        ArrayList<Run> arls = getSelectedRuns();
        for (Run run : arls) {
            if (flow == null) {
                flow = run.getFlow();
                commonStrategy = true;
            } else if (!flow.equals(run.getFlow())) {
                commonStrategy = false;
            }
            
            if (!run.supportsStrategies()) {
                commonStrategy = false;
            }
            
            if (commonStrategy == false) {
                break;
            }
        }
    }

    // Enabled when the selected non-planning runs share one flow and all support strategies
    private void updateChangeSettingsState(MenuItem item) {

        boolean good = false;

        if (generatingProducts) {
            item.setEnabled(false);
            return;
        }

        Flow flow = null;
        // Planning runs are ignored, so a selection of only planning runs, or an empty run list,
        // leaves good false and the item disabled. Example: two non-planning runs on flows F1 and
        // F1 enable it; F1 then F2 disables it at the second run.
        for (Run run : getSelectedRuns()) {
            if (!run.isPlanningRun()) {
                if (flow == null) {
                    flow = run.getFlow();
                    good = true;
                } else if (!flow.equals(run.getFlow())) {
                    good = false;
                }

                if (!run.supportsStrategies()) {
                    good = false;
                }
            }

            if (good == false) {
                break;
            }
        }

        good = good && !AppEnvironment.isBackgroundTaskActive();

        item.setEnabled(good);
    }

    // Only shown when the selection is all implementation runs or all synthesis runs.
    private void updateIncrementalSynthesisState(MenuItem item) {
        // Counts non-planning implementation runs, and other non-planning runs only when
        // incremental synthesis is enabled. Planning runs never count, and with that mode off
        // neither do the others.
        int isRun = 0; // implementation runs
        int notRun = 0;  // other runs
        boolean rtlDir = AppMode.isIncrementalSynthesisEnabled();
        Collection<Run> runs = CellSelection.filterByType(getSelection(), Run.class);
        for (Run run : runs) {
            if (run.isImplementationRun() && !run.isPlanningRun()) {
                isRun++;
            } else if (rtlDir && !run.isPlanningRun()) {
                notRun++;
            }
        }
        item.setEnabled(!AppEnvironment.isBackgroundTaskActive());
        // Visible when at least one run was counted and the counts are not mixed. Example: 2
        // implementation runs and 0 others is visible; 1 and 1 is hidden.
        item.setVisible(((notRun + isRun) > 0) && ((notRun == 0) || (isRun == 0)));

        // Once the other runs are counted, the caption switches to the synthesis wording.
        if (item.isVisible() && notRun > 0) {
            item.setText("Set Incremental Synthesis...");
        }
    }

    /**
     * Counts and shows the item by the same rule as updateIncrementalSynthesisState(), but never
     * changes the caption.
     */
    private void updateQorSuggestionsState(MenuItem item) {
        int isRun = 0; // implementation runs
        int notRun = 0;  // other runs
        boolean rtlDir = AppMode.isIncrementalSynthesisEnabled();
        Collection<Run> runs = CellSelection.filterByType(getSelection(), Run.class);
        for (Run run : runs) {
            if (run.isImplementationRun() && !run.isPlanningRun()) {
                isRun++;
            } else if (rtlDir && !run.isPlanningRun()) {
                notRun++;
            }
        }
        item.setEnabled(!AppEnvironment.isBackgroundTaskActive());
        item.setVisible(((notRun + isRun) > 0) && ((notRun == 0) || (isRun == 0)));
    }

    // Only shown when no implementation run is selected and all other runs match the supplied value.
    private void updateIncrementalInfoState(MenuItem item, boolean exclude) {

        int isRun = 0; // implementation runs
        int notRun = 0;  // other runs
        int matchCnt = 0; // runs that match the supplied value

        boolean rtlDir = AppMode.isIncrementalSynthesisEnabled();

        //  for each selected Run
        Collection<Run> runs = CellSelection.filterByType(getSelection(), Run.class);
        for (Run run : runs) {
            if (run.isImplementationRun()) {
                isRun++;
                continue;
            }
            if (rtlDir) {
                notRun++;
                // A run matches when its include flag equals exclude. The include item (exclude
                // false) shows only when every counted run currently excludes the info, and the
                // exclude item only when every counted run includes it.
                if (run.isIncrementalInfoIncluded() == exclude) {
                  matchCnt++;
                }
            }
        }
        item.setEnabled(!AppEnvironment.isBackgroundTaskActive());
        // With incremental synthesis disabled nothing is counted in notRun, so the item stays
        // hidden. A single implementation run in the selection also hides it.
        item.setVisible((notRun > 0) && (isRun == 0) && (matchCnt == notRun));
    }

    //------------------------------ MENU ITEM CREATION METHODS --------------------------------

    public MenuItem createGenerateBitstreamItem() {
        // The command follows whether the project device is Versal, as in generateBitstream().
        CommandId commandId = (projectView.getProject().getDevice() != null && projectView.getProject().getDevice().isVersal()) ? 
                                  CommandId.GENERATE_DEVICE_IMAGE : CommandId.RUN_BITGEN;
        MenuItem item = new MenuItem(commandId);
      
        // These cases hide the item rather than disable it. Returning here also skips attaching
        // the listener.
        if ( generatingProducts || projectView.getProject().isIPOnlyProject() || getSelection().size() == 0 ) {
            item.setVisible(false);
            return item;
        }
        
        //Hide the item if an archived run or a folder is selected
        for (DataObject obj : getSelection()) {
            if (obj instanceof Run) {
                Run run = (Run) obj;
                if (run.isArchived()) {
                    item.setVisible(false);
                    return item;
                }
            } else if (obj instanceof Folder) {
              // No combination allowed of any Runs and Folders
              item.setVisible(false);
              return item;
            } 
        }
        
        // Only a visible item gets the listener and an enabled state from
        // updateStrategyAvailability().
        item.addActionListener(new GenerateBitstreamAction(this));
        updateStrategyAvailability(item);
        return item;
    }

    /**
     * One selected object resolving to the project's active run is judged by
     * RunBitgen.canRunBitgen() on the project.
     */
    private void updateStrategyAvailability(MenuItem item) {
        boolean enabled = false;
        Run run = getSelectedRun();
        if (getSelection().size() == 1 && run != null && getProject().isActiveRun(run)) {
            enabled = RunBitgen.canRunBitgen(getProject());
            enabled = enabled && !AppEnvironment.isBackgroundTaskActive();
        } else {
            // Otherwise each selected plain Run must report canGenerateBitstream() and share the
            // first Run's bitstream flow. Non-Run objects are skipped, so a selection without any
            // plain Run stays disabled. The background-task check is applied again after both
            // branches.
            Flow flow = null;
            for (DataObject obj : getSelection()) {
                if (obj instanceof Run) {
                    Run rr = (Run) obj;
                    if (flow == null) {
                        flow = rr.getBitstreamFlow();
                        enabled = true;
                    } else if (!flow.equals(rr.getBitstreamFlow())) {
                        enabled = false;
                    }
                    if (!rr.canGenerateBitstream()) {
                        enabled = false;
                    }
                    if (enabled == false) {
                        break;
                    }
                }
            }
        }
        enabled = enabled && !AppEnvironment.isBackgroundTaskActive();
        item.setEnabled(enabled);
    }

    /**
     * Needs exactly one selected object that resolves to a non-archived run. An implementation run
     * must also be unlocked and differ from the project's active implementation run.
     */
    private void updateMakeActiveState(MenuItem item) {

        boolean enabled = false;
        if (getSelection().size() == 1) {
            Run run = getSelectedRun();
            if (run != null && run.isImplementationRun()
                    && !run.isArchived()
                    && !run.isLocked()
                    && !getProject().getActiveImplementationRun().equals(run)) {
                enabled = true;
            }

            // A synthesis run needs an active synthesis run to exist and to differ from it; lock
            // state is not checked for synthesis runs.
            if (run != null && run.isSynthesisRun()
                    && !run.isArchived()
                    && getProject().getActiveSynthesisRun() != null
                    && !getProject().getActiveSynthesisRun().equals(run)) {
                enabled = true;
            }
        }
        enabled = enabled && !AppEnvironment.isBackgroundTaskActive();
        item.setEnabled(enabled);
    }

    /**
     * The run comes from getSelectedRun(), which unwraps an ExperimentRun, as the enable check
     * does.
     */
    final void makeActive() {

        Run run = getSelectedRun();

        RunPropertyUpdater.makeActive(getProject(), run);
    }

    /**
     * Enabled by the first non-archived stale run, bare or unwrapped from a wrapper. Unlike
     * getSelectedRun(), product wrappers are unwrapped here too, and objects of other types are
     * ignored.
     */
    private void updateForceUpToDateState(MenuItem item) {

        boolean enabled = false;
        for (DataObject dso : getSelection()) {
            Run run = null;
            if (dso instanceof ExperimentRun) {
                if (((ExperimentRun)dso).hasRun()) {
                    run = ((ExperimentRun)dso).getRun();
                }
            } else if (dso instanceof Run) {
                run = (Run)dso;
            }

            if ((run != null) && (!run.isArchived()) && run.isStale()) {
                enabled = true;
                break;
            }
        }

        enabled = enabled && !AppEnvironment.isBackgroundTaskActive();

        item.setEnabled(enabled);
    }

    /**
     * Stops when AppEnvironment.warnIfBackgroundTaskRunning() returns true. Otherwise a
     * ForceUpToDateAction built with this menu and the workspace runs under a TaskRunner on the
     * parent window.
     */
    final void showRunCheckDialog() {
        if (AppEnvironment.warnIfBackgroundTaskRunning(projectView.getParentWindow())) {
            return;
        }
        ForceUpToDateAction action;
        action = new ForceUpToDateAction(this, projectView.getWorkspace());
        final TaskRunner pt = new TaskRunner(projectView.getParentWindow(), action);
        pt.startTask();
    }

    /**
     * True only for exactly one selected object resolving to a non-archived run that reports
     * canResetToPreviousStep(), and only while no background task runs.
     */
    public boolean canResetToPreviousStep() {

        boolean rtVal = false;

        Run run = null;
        if (getSelection().size() == 1) {
            run = getSelectedRun();
            if (run != null && !run.isArchived()) {
                if (run.canResetToPreviousStep()) {
                    rtVal = true;
                }
            }
        }
        rtVal = rtVal && !AppEnvironment.isBackgroundTaskActive();
        return rtVal;
    }

    /**
     * Resets only the resolved run, passed as a one-element list, through RunResetHelper.
     */
    public void showRunReset() {
        Run selectedRun = getSelectedRun();
        if (selectedRun != null) {
            RunResetHelper.resetToPreviousStep(
                projectView.getMainWindow(),
               getProject(), Collections.singletonList(selectedRun), false, null);
        }
    }

    /**
     * The enabled state comes from canResetRuns().
     */
    public MenuItem createResetRunsItem() {
        MenuItem item = new MenuItem(CommandId.RESET_RUNS);
        item.addActionListener(new FilterRunsAction(this));
        item.setEnabled(canResetRuns());
        return item;
    }

    /**
     * Mirrors canResetToPreviousStep(), but asks the run whether it can launch its next step in
     * this project.
     */
    public boolean canLaunchNextStep() {

        boolean rtVal = false;

        Run run = null;
        if (getSelection().size() == 1) {
            run = getSelectedRun();
            if (run != null && !run.isArchived()) {
                if (run.canLaunchNextStep(getProject())) {
                    rtVal = true;
                }
            }
        }
        rtVal = rtVal && !AppEnvironment.isBackgroundTaskActive();
        return rtVal;
    }

    /**
     * Stops on a failed partition configuration check. A run whose constraints changed since
     * launch needs OK in a confirmation dialog; any other answer cancels.
     */
    public void relaunchRun() {
        if (!checkPartitionConfig()) {
            return;
        }
        Run run = getSelectedRun();
        if (run != null) {
            //Warn the user if the constraints changed since the run was launched
            if (run.hasModifiedConstraints(getProject())) {
                int status = CustomOptionPane.showTypedDialog(parentWindow.getFrame(),
                        "Your constraints have been modified since this run was launched. If you continue from this step the new files will not be applied. OK to run with the out of date constraints?",
                        "Reset and Re-run",
                        JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$
                //check to see if the continue button was clicked
                if (status != JOptionPane.OK_OPTION) {
                    return;
                }
            }
            // The run is relaunched from its current step through the project's experiment
            // manager.
            ExperimentStep step = run.getCurrentStep();
            getProject().getExperimentMgr().relaunchFromStep(parentWindow.getFrame(), run, step);
        }
    }

    /**
     * Projects outside the partial reconfiguration flow always pass. In such a project, the first
     * selected implementation run whose partition configuration StringUtils2.isValid() rejects
     * gets a message, and the result is false. Runs without a run configuration, and
     * non-implementation runs, are not checked. launchRuns(), relaunchRun() and stepTo() call this
     * before anything else.
     */
    private boolean checkPartitionConfig() {
        if (!getProject().isPRFlowProject()) {
            return true;
        }
        for (Run run : getSelectedRuns()) {
            if (run.isImplementationRun() && run.getRunConfiguration() != null) {
                String cfg = run.getRunConfiguration().getPartitionConfiguration();
                if (!StringUtils2.isValid(cfg)) {
                    String message = "Configuration is not set to implementation run. Use "
                        + CommandId.PARTIAL_RECONFIGURATION_WIZARD.getDisplayName(true)
                            + " to attach configurations.";
                    CustomOptionPane.showTextDialog(
                            projectView.getMainWindow(),
                            message, "Invalid Partition Configuration", 
                             JOptionPane.INFORMATION_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses the same partition and constraint checks as relaunchRun().
     */
    public void stepTo(String step) {
        if (!checkPartitionConfig()) {
            return;
        }
        Run run = getSelectedRun();
        if (run != null) {
            if (run.hasModifiedConstraints(getProject())) {
                int status = CustomOptionPane.showTypedDialog(parentWindow.getFrame(),
                "Your constraints have been modified since this run was launched. If you continue from this step the new files will not be applied. OK to run with the out of date constraints?",
                "Reset and Re-run",
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.INFORMATION_MESSAGE);
                //check to see if the continue button was clicked
                if (status != JOptionPane.OK_OPTION) {
                    return;
                }
            }
            // Launches the resolved run up to the named step, with a "Step To: " description built
            // from the step name.
            getProject().getExperimentMgr().launchRun(projectView,
            parentWindow.getFrame(), run, "Step To: " + step,
            false, step, false, false, false, null);
        }
    }

    /**
     * Controls visibility rather than enablement. The item is shown only for one selected object
     * resolving to a run that has a bitstream; the background task state is not considered.
     */
    @SuppressWarnings("deprecation")
    private void updateExportBitstreamState(MenuItem item) {
        boolean visible = false;
        Run selectedRun = null;

        if (getSelection().size() == 1) {
            selectedRun = getSelectedRun();
            if (selectedRun != null) {
                if (selectedRun.hasBitstream()) {
                    visible = true;
                }
            }
        }
        
        item.setVisible(visible);
    }

    /**
     * The view's EXPORT_BITSTREAM_FILE handler is cast to ExportBitFileCmdHandler, so that command
     * must be registered with that handler type. Nothing happens when the handler or the run is
     * missing.
     */
    public void exportBitstream() {
        Run selectedRun = getSelectedRun();
        ActionHandler exportBitstreamAction = projectView.getActionHandler(
               CommandId.EXPORT_BITSTREAM_FILE);
        if (exportBitstreamAction != null && selectedRun != null) {
            ((ExportBitFileCmdHandler)exportBitstreamAction).exportBitstream(getProject(),
            selectedRun);
        }
    }

    /**
     * The three group methods show the resolved run in the run properties view and differ only in
     * the tab index: log, reports or messages.
     */
    public void applyRunGroupOne() {     
        projectView.getRunPropertiesView().showRun(this.getSelectedRun(), ExpRunPropPanels.getLogTabIndex());
        
    }
    
    public void applyRunGroupTwo() {        
        projectView.getRunPropertiesView().showRun(this.getSelectedRun(), ExpRunPropPanels.getReportsTabIndex());
        
    }
    
    public void applyRunGroupThree() {        
        projectView.getRunPropertiesView().showRun(this.getSelectedRun(), ExpRunPropPanels.getMessagesTabIndex());
        
    }
    
    /**
     * Unlike enableIfSingleRun(), also requires exactly one selected object.
     */
    public void updateViewLogState(MenuItem item) {
        boolean enabled = false;
        if (getSelection().size() == 1) {
            enabled = getSelectedRun() != null;
        } 
        item.setEnabled(enabled);
    }

    public MenuItem createOpenRtlItem() {
        MenuItem item = new MenuItem("Open " + DesignStage.RTL_PLANNING.getDisplayName(),
           PACommandNames.PACommandNames_OPEN_RTL_DESIGN);
        item.addActionListener(new RunTaskListener(this));
        updateDesignOpenState(item);
        return item;
    }

    public MenuItem createOpenResultsItem() {
        MenuItem item = new MenuItem("Open " + DesignStage.RESULTS_ANALYSIS.getDisplayName(), 
                 IconSet.OPEN, PACommandNames.PACommandNames_OPEN_IMPLEMENTED_DESIGN);
        item.addActionListener(new RunTaskEditListener(this));
        boolean enable = canOpenImplementedRun();
        item.setEnabled(enable);
        return item;
    }

    public MenuItem createOpenRunItem() {
        MenuItem item = new MenuItem("Open Run", ElfStrings.ExpRunMenu_OPEN_RUN);
        item.addActionListener(new RunToggleListener(this));
        updateOpenRunState(item); 
        return item;
    }

    public MenuItem createChangeSettingsItem() {
        MenuItem item = new MenuItem("Change Run Settings...", ElfStrings.ExpRunMenu_CHANGE_RUN_SETTINGS);
        item.addActionListener(new RunStopListener(this));
        updateChangeSettingsState(item);
        return item;
    }

    /**
     * Starts with the implementation caption; updateIncrementalSynthesisState() replaces it when
     * the counted runs are not implementation runs.
     */
    public MenuItem createSetIncrementalImplItem() {
        MenuItem item = new MenuItem("Set Incremental Implementation...", 
                ElfStrings.ExpRunMenu_SET_INCREMENTAL_IMPLEMENTATION);
        item.addActionListener(new RunResetListener(this));
        updateIncrementalSynthesisState(item);
        return item;
    }
    
    public MenuItem createSetQoRItem() {
        MenuItem item = new MenuItem("Set QoR Suggestions...", (Resource)null);
        item.addActionListener(new RunReportListener(this));
        updateQorSuggestionsState(item);
        return item;
    }

    /**
     * With exclude false, visible only when every counted synthesis run currently has the
     * information left out.
     */
    public MenuItem createIncludeIncrementalItem() {
        MenuItem item = new MenuItem("Include Incremental Synthesis Information in DCP...", 
                ElfStrings.ExpRunMenu_INCLUDE_INCREMENTAL_SYNTHESIS_INFORMATION);
        item.addActionListener(new EnableRunListener(this));
        updateIncrementalInfoState(item, false);
        return item;
    }

    /**
     * With exclude true, visible only when every counted synthesis run currently includes the
     * information.
     */
    public MenuItem createExcludeIncrementalItem() {
        MenuItem item = new MenuItem("Exclude Incremental Synthesis Information in DCP...", 
                ElfStrings.ExpRunMenu_EXCLUDE_INCREMENTAL_SYNTHESIS_INFORMATION);
        item.addActionListener(new DisableRunListener(this));
        updateIncrementalInfoState(item, true);
        return item;
    }
    
    /**
     * If launching is allowed and some selected wrapper is non-standalone and upgradable, the
     * caption and resource switch to regenerating output products. The enabled state still comes
     * from canLaunchRuns().
     */
    public MenuItem createLaunchRunsItem() {
    
        MenuItem item = new MenuItem("Launch Runs...", IconSet.LAUNCH_RUNS, 
                 ElfStrings.ExpRunMenu_LAUNCH_RUNS);
        item.addActionListener(new ClearRunListener(this));
        
        boolean enableLaunchRun = canLaunchRuns();
        if (enableLaunchRun) {
            for (DataObject obj : getSelection()) {
                if (obj instanceof ExperimentRun) {
                    ExperimentRun expRun = (ExperimentRun)obj;
                    if (!expRun.isStandaloneRun() && expRun.isUpgradable()) {
                       String text = "Reset and Generate Output Products";
                       item.setText("Regenerate Output Products");
                       item.setResource(ElfStrings.ExpRunMenu_RESET_AND_GENERATE_OUTPUT_PRODUCTS);
                    }
                }
            }
        }
        item.setEnabled(enableLaunchRun);
        return item;
    }

    public MenuItem createOpenRunDirItem() {
        MenuItem item = new MenuItem("Open Run Directory...",
                ElfStrings.ExpRunMenu_OPEN_RUN_DIRECTORY);
        item.addActionListener(new OpenRunDirListener(this));
        updateOpenDirectoryState(item);
        return item;
    }

    public MenuItem createCopyRunItem() {
        MenuItem item = new MenuItem("Copy Run...",
              IconSet.COPY, ElfStrings.ExpRunMenu_COPY_RUN);
        item.addActionListener(new ShowExperimentDialogAction(this));
        updateCopyState(item);
        return item;
    }

    /**
     * Enabled through hasSelectedRun(), which looks only at the first selected object.
     */
    public MenuItem createViewReportsItem() {
        MenuItem item = new MenuItem("View Reports...",
              IconSet.REPORT, ElfStrings.ExpRunMenu_VIEW_REPORTS);
        item.addActionListener(new RefreshRunStatusAction(this));
        item.setEnabled(hasSelectedRun());
        return item;
    }

    /**
     * Enabled by enableIfSingleRun(), so a multi-selection whose first object resolves to a run is
     * still enabled.
     */
    public MenuItem createMonitorRunItem() {
        MenuItem item = new MenuItem("Monitor Run", ElfStrings.ExpRunMenu_MONITOR_RUN);
        item.addActionListener(new CheckStatusAction(this));
        this.enableIfSingleRun(item);
        return item;
    }

    public MenuItem createEditOptionsItem() {
        MenuItem item = new MenuItem("Edit Options...", ElfStrings.ExpRunMenu_EDIT_OPTIONS);
        item.addActionListener(new ViewRunsAction(this));
        boolean enable = this.canEditOptions();
        item.setEnabled(enable);
        return item;
    }
    
    public MenuItem createMakeActiveItem() {
        MenuItem item = new MenuItem("Make Active", ElfStrings.ExpRunMenu_MAKE_ACTIVE);
        item.addActionListener(new RelaunchRunAction(this));
        updateMakeActiveState(item);
        return item;
    }

    public MenuItem createForceUpToDateItem() {
        MenuItem item = new MenuItem(CommandId.FORCE_RUN_UP_TO_DATE);
        item.addActionListener(new StopRunAction(this));
        updateForceUpToDateState(item);
        return item;
    }

    /**
     * When enabled, the caption gets ": " plus the display name of the previous step from the
     * run's step state.
     */
    public MenuItem createResetToPreviousItem() {
        MenuItem item = new MenuItem(CommandId.RESET_RUN_TO_PREVIOUS_STEP);
        item.addActionListener(new ResetToPreviousStepAction(this, item));
        boolean enable = (canResetToPreviousStep());
        Run run = null;
        if (enable) {
            run = getSelectedRun();
            if (run != null && !run.isArchived()) {
                String logicalStep = run.getStepState().getPreviousStep().getDisplayName();
               item.setText(item.getText() + ": " + logicalStep);
                 
            }
        }
        
        item.setEnabled(enable);
        
        return item;
    }

    /**
     * When enabled, the caption gets ": " plus the run's next step name.
     */
    public MenuItem createLaunchNextStepItem() {
        MenuItem item = new MenuItem(CommandId.LAUNCH_RUN_NEXT_STEP);
        item.addActionListener(new OpenWorkspaceAction(this));
        boolean enable = canLaunchNextStep();
        if (enable) {
            Run run = getSelectedRun();
            if (run != null && !run.isArchived()) {
                String nextStepName = run.getNextStepName();
               item.setText(item.getText() + ": " + nextStepName);
            }
            
        }
        
        item.setEnabled(enable);
        
        return item;
    }

    public MenuItem createExportBitstreamItem() {
        MenuItem item = new MenuItem(CommandId.EXPORT_BITSTREAM_FILE);
        item.addActionListener(new CloseRunAction(this));
        updateExportBitstreamState(item);
        return item;
    }
    
    public MenuItem createViewLogItem() {
        MenuItem item = new MenuItem(CommandId.VIEW_RUN_LOG);
        item.addActionListener(new ExportRunAction(this));
        updateViewLogState(item);
        return item;
    }
    
    /**
     * Same enable rule as updateViewLogState(): exactly one selected object that resolves to a
     * run.
     */
    public MenuItem createViewRunReportsItem() {
        MenuItem item = new MenuItem(CommandId.VIEW_RUN_REPORTS);
        item.addActionListener(new CopyRunAction(this));
        
        boolean enable = false;
        if (getSelection().size() == 1) {
            enable = getSelectedRun() != null;
        } 
        
        item.setEnabled(enable);
        
        return item;
    }
    
    public MenuItem createViewMessagesItem() {
        MenuItem item = new MenuItem(CommandId.VIEW_RUN_MESSAGES);
        item.addActionListener(new DeleteRunAction(this));
        
        boolean enable = false;
        if (getSelection().size() == 1) {
            enable = getSelectedRun() != null;
        } 
        
        item.setEnabled(enable);
        
        return item;
    }
    
    /**
     * Lists one item per launch step for a single non-synthesis run that can launch its next step.
     * Each item gets a listener built with this menu and is disabled during background tasks.
     * Synthesis runs, multi-selections, unresolved runs and runs that cannot launch their next
     * step get a hidden menu.
     */
    public CategoryMenu createLaunchStepToMenu() {
    
        CategoryMenu launchToMenu = new CategoryMenu("Launch Step To", ElfStrings.ExpRunMenu_LAUNCH_STEP);
        Run run = getSelectedRun();
        if (run != null && getSelection().size() <= 1) {
            if (!run.isSynthesisRun() && run.canLaunchNextStep(getProject())) {
                ArrayList<String> steps = run.getLaunchSteps();
                // An empty step list returns the menu still visible but with no items.
                if (steps.isEmpty()) {
                    return launchToMenu;
                }

                for (String s : steps) {
                    MenuItem item = null;
                    launchToMenu.add(item = new MenuItem(s, ElfStrings.ExpRunMenu_LAUNCH_STEP));
                    item.addActionListener(new SelectRunAction(this));
                    item.setEnabled(!AppEnvironment.isBackgroundTaskActive());
                }
            } else {
                launchToMenu.setVisible(false);
            }
        } else {
            launchToMenu.setVisible(false);
        }

        return launchToMenu;
    }


    /* Item getters used by the experiment run panels; each builds a fresh item. */

    public MenuItem getLaunchItem() {
        return createLaunchRunsItem();
    }

    public MenuItem getOpenDirectoryItem() {
        return createOpenRunDirItem();
    }

    public MenuItem getOpenLogItem() {
        return createViewLogItem();
    }

    public MenuItem getResetItem() {
        return createResetRunsItem();
    }
}
