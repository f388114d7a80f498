/*
 * Hosts the IP packager editor for one component: a split pane with the step navigator on the left
 * and the step panels on the right, built once in the constructor. Config notifications about
 * packager objects and messages restart two timers, whose listeners run checks or fire an event
 * once the notifications pause. A file watcher on the component's mapped files refreshes the
 * review step when a file is modified, and a finished ipx::save_core Tcl command re-arms it.
 * refreshIfChanged and cleanup stop the timers and watching, offer to save or re-package, and
 * release the component.
 */
package ui.views.busdef;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import ui.PlanAhead;
import ui.TclCommandListener;
import ui.TclConsole;
import ui.actions.DesignActions;
import ui.actions.ProjectActions;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreGenRegistry;
import ui.data.coregen.CoreGenSession;
import ui.data.coregen.IpComponent;
import ui.data.coregen.IpRepository;
import ui.data.coregen.IpRepositoryEntry;
import ui.frmwork.ActionHandler;
import ui.frmwork.AppCommand;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.resources.MainMenuMgr;
import ui.ip.packager.model.PackagerConstants;
import ui.ip.packager.model.support.IpFileMapper;
import ui.boards.packaging.checks.core.PackagerMessage;
import ui.ip.packager.project.PackagerProjects;
import ui.ipPackager.wizard.IpPageContext;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.watch.FileWatcher;
import ui.utils.files.watch.FileWatcherListener;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.ButtonPanel2;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.busdef.steps.LayoutStepPanel;
import ui.views.busdef.steps.PackagerStep;
import ui.views.packager.ReviewContentPanel;

public class PackagerView2 extends ReportView
  implements ListSelectionListener, ClusterEventListener, FrameworkListener, TclCommandListener {

  /**
   * Delay in milliseconds; each relevant object notification restarts the timer, so
   * ComponentChangeListener runs 2000 ms after the last one.
   */
  private static final int COMPONENT_TIMER_DELAY = 2000;

  /**
   * Captured at construction and kept after the component is released, so onPanelShown,
   * releaseProject and getProjectNameFor can still use it.
   */
  private final String projectName;

  /**
   * Drives ComponentChangeListener; IdleSavePredicate also reads whether it is running.
   */
  final Timer componentTimer;
  /**
   * Runs on a 1000 ms delay, restarted by message notifications; both timer listeners stop it once
   * they have acted.
   */
  final Timer messageTimer;

  /**
   * Hidden button strip shown in the navigator's place after showStepsToggle; ShowStepsAction
   * hides it again.
   */
  protected ButtonPanel2 stepsToggle;

  /**
   * The ip component.
   */
  private IpComponent project;

  /**
   * The package steps.
   */
  private PackagerStepList stepList;

  /**
   * The packager navigator split pane.
   */
  PackagerSplitPane splitPane;

  /**
   * The packager navigator view.
   */
  PackagerNavigatorView navigator;

  /**
   * Installed as the SAVE_FILE delegate in onPanelShown and cleared again in onFocusGained.
   */
  private ActionHandler saveTask;
  
  private FileWatcher fileWatcher;

  /**
   * Mapped-file keys, absolute or relative to the project path, that have already been handled, so
   * a refresh registers only new keys and unregisters dropped ones.
   */
  private HashSet<String> watchedPaths = new HashSet<String>();
  
  /**
   * PackagerFileListener ignores modifications while this is false; suspendFileWatch clears it and
   * refreshFileWatches sets it again.
   */
  public boolean watchEnabled = true;

  /**
   * Instantiates a new packager view.
   *
   * @param host      the host
   * @param component the component
   */
  public PackagerView2(ProjectView host, IpComponent component) {
    // The title reads as the view type name, a dash and the component name; a null component fails
    // here with a NullPointerException.
    super(ViewType.IP_PACKAGER_VIEW, host, String.format("%s - %s", ViewType.IP_PACKAGER_VIEW.getName(), component.getName()));
    project = component;
    projectName = component.getProjectName();
    // The layout is built before anything else, because the timers, listeners and file watches all
    // rely on the navigator and step list.
    buildLayout();
    host.getProject().addListener(this);
    // Deferred to the event queue, so the event fires after construction finishes and only if the
    // component has not been released by then.
    SwingUtilities.invokeLater(() -> {
      if (getProject() != null) {
        getPackagerFrame().getProject().fireEvent(new FrameworkEvent(288, this, getProject()));
      }
    });

    // Both timers are created before addListeners registers this view, so onEvent never sees a
    // null timer.
    componentTimer = new AnimationTimer(COMPONENT_TIMER_DELAY, new ComponentChangeListener(this), false, false,
      SwingUtils.titleFor(this, true) + " Component Change Timer");
    messageTimer = new AnimationTimer(1000, new MessageUpdateListener(this), false, false,
        SwingUtils.titleFor(this, true) + " Message Update Timer");

    AppEnvironment.addGuiPredicate(new IdleSavePredicate(this));

    addListeners();

    // If the watcher could not be created because of an IOException, fileWatcher stays null and
    // starting is skipped.
    refreshFileWatches();
    if (fileWatcher != null) {
      fileWatcher.start();
    }
  }

  /**
   * Brings the watcher's registrations in line with the current file mapping for the component,
   * then re-enables watching.
   */
  public void refreshFileWatches() {
    suspendFileWatch();
    HashMap<String, StringList> mappedFiles = IpFileMapper.mapWatchedFiles(project);
    // On the first call there is nothing to unregister; the watcher is only created.
    if (fileWatcher == null) {
      try {
        fileWatcher = new PackagerFileWatcher(this);
      }
      catch (IOException ignore) {
      }
    } else {
      // Paths that are no longer mapped are unregistered. An IllegalArgumentException from
      // unregister is swallowed so that the remaining paths are still processed.
      Set<String> unwatchedPaths = new HashSet<String>();
      for (String path : watchedPaths) {
        if (!mappedFiles.containsKey(path)) {
          File file = null;
          // A relative key is resolved against the project path, so "src" becomes a file named src
          // inside the project directory.
          if (FileUtils2.isAbsolutePath(path)) {
            file = new File(path);
          }
          else {
            file = new File(project.getProjectPath(), path);
          }
          unwatchedPaths.add(path);
          try {
            fileWatcher.unregister(file.getAbsolutePath());
          }
          catch (IllegalArgumentException ignore) {
          }
        }
      }
      // Removed after the loop so that watchedPaths is not modified while it is being iterated.
      watchedPaths.removeAll(unwatchedPaths);
    }
    for (String path : mappedFiles.keySet()) {
      if (watchedPaths.contains(path)) {
        continue;
      }
      try {
        File file = null;
        if (FileUtils2.isAbsolutePath(path)) {
          file = new File(path);
        }
        else {
          file = new File(project.getProjectPath(), path);
        }
        // A missing file is skipped without being recorded, so a later refresh tries it again.
        if (file == null || !file.exists()) {
          continue;
        }
        // Each extension becomes a glob pattern; for example, extensions v and vhd become "*.v"
        // and "*.vhd".
        String[] extensions = new String[mappedFiles.get(path).size()];
        int i = 0;
        for (String ext : mappedFiles.get(path).getExtensions()) {
          extensions[i++] = "*." + ext;
        }
        FileWatcherListener listener = new PackagerFileListener(this);
        if (fileWatcher != null && file != null) {
          fileWatcher.watch(listener, file.getAbsolutePath(), extensions);
        }
      }
      catch (IOException ignore) {
      }
      // The path is recorded even when watch threw an IOException, so it is not retried until the
      // mapping drops it and adds it again.
      watchedPaths.add(path);
    }
    watchEnabled = true;
  }

  /**
   * Scans every open window for a visible IpPageContext; getPendingSaveProject uses the result to
   * defer saving while such a dialog is shown.
   */
  public static boolean isModalWindowVisible() {
    for (Window dialog : Window.getWindows()) {
      if (dialog instanceof IpPageContext && dialog.isVisible()) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Only clears the flag, and only when a watcher exists; registrations stay in place.
   */
  public void suspendFileWatch() {
    if (fileWatcher != null) {
      watchEnabled = false;
    }
  }

  /**
   * Suspends watching first, so further modifications are ignored until refreshFileWatches re-arms
   * it, for example after ipx::save_core. The cast assumes the REVIEW step is a
   * ReviewContentPanel.
   */
  public void onFilesChanged() {
    suspendFileWatch();
    ReviewContentPanel panel = (ReviewContentPanel) stepList.getStepByName(UpdateItemTask.REVIEW.getName());
    if (panel != null) {
      panel.refreshIp();
      setReviewPending(true); 
    }
  }
  
  public boolean isReviewPending() {
    return reviewPending;
  }

  /**
   * Returns the value it has just assigned.
   */
  public boolean setReviewPending(boolean reviewPending) {
    return this.reviewPending = reviewPending;
  }

  private boolean reviewPending = false;

  @Override
  public void refreshPanelHelper() {
    // Panels are disabled while a background task runs or the component is locked; a null
    // component counts as unlocked.
    boolean enable = !(AppEnvironment.isBackgroundTaskActive() || (project != null && project.isLocked()));
    navigator.setEnabled(enable);
    stepList.setEnabled(enable);
    // The layout step needs its own enable call, and it gets that call only while it is the
    // selected step.
    if (getSelectedStep() == UpdateItemTask.LAYOUT) {
      LayoutStepPanel panel = (LayoutStepPanel) stepList.getStepByName(UpdateItemTask.LAYOUT.getName());
      if (panel != null) {
        panel.setPanelEnabled(enable);
      }
    }
    super.refreshPanelHelper();
  }

  /**
   * Adds the listeners.
   */
  private void addListeners() {
    // Registers this view with the Tcl console for save_core completion and with the config
    // registry for six packager event types, then creates the save task for the host.
    ConfigRegistry r = ConfigRegistry.getInstance();
    TclConsole.getInstance().addListener(this);
    r.addListener(ConfigEventType.PACKAGER_OBJECT_ADD, null, this);
    r.addListener(ConfigEventType.PACKAGER_OBJECT_CHANGE, null, this);
    r.addListener(ConfigEventType.PACKAGER_OBJECT_DELETE, null, this);
    r.addListener(ConfigEventType.PACKAGER_COMPONENT_RESET, null, this);
    r.addListener(ConfigEventType.PACKAGER_MESSAGE_UPDATE, null, this);
    r.addListener(ConfigEventType.PACKAGER_MESSAGE_RESET, null, this);
    saveTask = new PackagerSaveTask(this, host);
  }

  @Override
  public void onCommandStarted(String cmd) {
    // do nothing
  }

  @Override
  public void onCommandFinished(String cmd) {
    // Matches any command text that contains ipx::save_core. The work is queued on the Swing event
    // thread: clear the pending review, re-register and re-arm the watches, then refresh the
    // review panel.
    if (StringUtils2.isValid(cmd) && cmd.contains("ipx::save_core")) {
      SwingUtilities.invokeLater(() -> {
        watchEnabled = true;
        setReviewPending(false);
        refreshFileWatches();
        ReviewContentPanel panel = (ReviewContentPanel) stepList.getStepByName(UpdateItemTask.REVIEW.getName());
        if (panel != null) {
          panel.refreshIp();
        }
      });
    }
  }

  @Override
  public void onSourcingFinished() {
    // do nothing
  }
  
  /**
   * Builds the panel layout.
   */
  private void buildLayout() {
    // Clears any earlier content; the navigator is added first, so it becomes the left pane.
    removeAll();
    splitPane = new PackagerSplitPane(this);
    splitPane.setShowGripper(true);
    navigator = new PackagerNavigatorView(this);
    splitPane.addPane(navigator);

    JPanel packagerSteps = buildStepPanel();
    splitPane.addPane(packagerSteps);

    JPanel panel = new JPanel(new MigLayout("fill,ins 0"));
    if(LookAndFeelManager.isSynthetica()){
      panel.setBorder(SwingUtils.createEmptyBorder(10, 0, 0, 0));
    }
    panel.add(splitPane, "grow");

    add(panel);

    // Selecting the first step makes the navigator's list notify valueChanged, which shows the
    // matching panel; this works because the step list already exists at this point.
    navigator.selectItem(UpdateItemTask.IDENTIFICATION.getName());
  }

  /**
   * Hides the navigator and shows the toggle in its place; ShowStepsAction reverses both.
   */
  public void showStepsToggle() {
    navigator.setVisible(false);
    stepsToggle.setVisible(true);
  }

  @Override
  public void onPanelShown() {
    // If the repository's current component belongs to a different project and the GUI is not
    // ready, this view's project is reloaded inside a batch. The view's save task then becomes the
    // delegate of the host's save command.
    IpComponent component = CoreGenRegistry.findComponent(getPackagerFrame().getProject().getIpRepository());
    if (component != null && StringUtils2.isValid(component.getProjectName()) && !component.getProjectName().equals(projectName) && !AppEnvironment.isGuiReady()) {
      CoreGenSession.beginBatch();
      PackagerProjects.reloadProject(projectName);
      CoreGenSession.endBatch();
    }
    ActionHandler handler = host.findHandler(AppCommand.SAVE_FILE);
    if (handler != null) {
      handler.setDelegate(saveTask);
    }
    AppEnvironment.notifyCacheRefresh();
  }

  @Override
  public void onFocusLost() {
    // resize the split pane to fit the navigator
    splitPane.adjustTo(navigator);
  }

  @Override
  public void onFocusGained() {
    // Removes any save delegate, so the host's own save handling applies again.
    ActionHandler handler = host.findHandler(AppCommand.SAVE_FILE);
    if (handler != null) {
      handler.setDelegate(null);
    }
    AppEnvironment.notifyCacheRefresh();
  }

  /**
   * Creates the panel of package steps.
   *
   * @return the package steps panel
   */
  private JPanel buildStepPanel() {
    // create main panel
    JPanel panel = new JPanel(new BorderLayout(0, 0));
    
    // delegate panel management to step list
    stepList = new PackagerStepList();
    // The step list gets a border on two sides and sits in a scroll pane with an empty border.
    Border border = BorderProvider.createBorder(true, true, false, false);
  	stepList.setBorder(border);
    ui.utils.swing.ScrollPaneFactory sp = new ui.utils.swing.ScrollPaneFactory(stepList);
    sp.setBorder(SwingUtils.createEmptyBorder());
    panel.add(sp, BorderLayout.CENTER);
    // Steps are added before the toggle, which docks on the west side and stays hidden until
    // showStepsToggle.
    addStepPanes();

    String toolTip = "Show Packager Steps";
    stepsToggle = new ButtonPanel2("Packaging Steps",
      new ShowStepsAction(this, ""), MainMenuMgr.IpPackagerView_SHOW_PACKAGER_STEPS);
    stepsToggle.setVisible(false);    
    panel.add(stepsToggle, BorderLayout.WEST);
    return panel;
  }

  /**
   * Adds the package steps contained in the UpdateItemTask enumeration, except INTERFACES.
   */
  private void addStepPanes() {
    // One step is added per UpdateItemTask value, in enum order, skipping INTERFACES.
    for (UpdateItemTask task : UpdateItemTask.values()) {
      if (task == UpdateItemTask.INTERFACES) {
        continue;
      }
      stepList.addStep(PackagerStep.createStep(this, task));
    }
  }

  /**
   * Gets the step.
   *
   * @param task the task
   * @return the step
   */
  public PackagerStep getStep(UpdateItemTask task) {
    // A null task gives null; otherwise the step is looked up by the task's name.
    return task == null ? null : stepList.getStepByName(task.getName());
  }
  
  @Override
  public void accepts(FrameworkEvent event) {
  	switch (event.getType()) {
	  default:
	  	 break;  		
    }  	
  }

  @Override
  public void onEvent(ConfigNotification message) {
    // Object notifications are filtered by PackagerMessage.appliesTo to this component and then
    // restart the component timer. For example, three changes 500 ms apart lead to one check run
    // 2000 ms after the third change.
    ConfigEventType type = (ConfigEventType) message.getEventType();
    switch (type) {
      case PACKAGER_OBJECT_CHANGE:
      case PACKAGER_OBJECT_ADD:
      case PACKAGER_OBJECT_DELETE:
        if (getProject() == null) {
          return;
        }
        PackagerMessage m = new PackagerMessage(message);
        if (!m.appliesTo(getProject())) {
          return;
        }
        if (componentTimer.isRunning()) {
          componentTimer.restart();
        }
        else {
          componentTimer.start();
        }        
        break;
      // Message notifications restart the message timer without any component filter.
      case PACKAGER_MESSAGE_UPDATE:
      case PACKAGER_MESSAGE_RESET:
        if (messageTimer.isRunning()) {
          messageTimer.restart();
        }
        else {
          messageTimer.start();
        }
        break;
      // Before a reset, event 286 is fired and watching is suspended. After the reset, event 288
      // is fired and the watches are rebuilt. A notification that is neither does nothing.
      case PACKAGER_COMPONENT_RESET:
        if (message.isNotPost()) {
          getPackagerFrame().getProject().fireEvent(new FrameworkEvent(286, this));
          suspendFileWatch();
        }
        else if (message.isPost()) {
          getPackagerFrame().getProject().fireEvent(new FrameworkEvent(288, this, getProject()));
          refreshFileWatches();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Release component.
   *
   * @param save flag indicating if the registry entry is updated after releasing the component
   */
  public void releaseProject(boolean save) {
    // Does nothing when no component is held. With save set and a frame project present, the
    // registry entry for the stored project name is updated after the component is dropped.
    if (project != null) {
      CoreGenSession.beginBatch();
      if (save) {
        project = null;
        if (getPackagerFrame() != null && getPackagerFrame().getProject() != null) {
          CoreGenRegistry.updateEntry(getPackagerFrame().getProject().getIpRepository(), getProjectNameFor(false), true);
        }
      }
      else {
        project = null;
      }
      CoreGenSession.endBatch();
    }
  }

  /**
   * Returns status indicating if the component has unsaved changes.
   *
   * @return true, if the component has unsaved changes
   */
  public boolean hasUnsavedChanges() {
    // A read-only component never counts as having unsaved changes.
    return getProject() != null && !getProject().isReadOnly() && getProject().getDirty();
  }

  /**
   * Returns status indicating if the frame's project allows saving.
   *
   * @return true, if saving is allowed
   */
  public boolean isFrameSaveable() {
    return getPackagerFrame() != null && getPackagerFrame().getProject().isSaveAllowed();
  }

  /**
   * Stops the timers and file watching, and offers to save or re-package unsaved changes.
   */
  @Override
  public void refreshIfChanged() {
    // Stops both timers and the file watcher before deciding whether to prompt the user.
    super.refreshIfChanged();
    if (componentTimer.isRunning()) {
      componentTimer.stop();
    }
    if (messageTimer.isRunning()) {
      messageTimer.stop();
    }
    suspendFileWatch();
    if (fileWatcher != null) {
      fileWatcher.cleanup();
    }
    // Returns without prompting when there is no component or frame project, or when the GUI
    // reports ready.
    if (getProject() == null || getPackagerFrame() == null || getPackagerFrame().getProject() == null || AppEnvironment.isGuiReady()) {
      return;
    }
    boolean hasChanges = hasUnsavedChanges();
    if (!hasChanges) {
      // Layout edits and pending component changes also count, even when the dirty flag is clear.
      hasChanges = LayoutStepPanel.hasChanges(getProject()) || getProject().hasPendingChanges();
    }
    if (hasChanges) {
      // if the project can be saved, offer to re-package it
      if (isFrameSaveable() && CustomOptionPane.showTitledDialog(getPackagerFrame().getWindow(),
        "Do you want to re-package your IP and upgrade any matching IP instance?", "Save Changes in IP Packager",
        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
        ProjectActions.setCurrentProject(getPackagerFrame().getProject());
        IpRepository.packageAndUpgrade(Preferences.getInstance()
          .getBooleanPreference("PACKAGER_AUTO_DELETE_IP_PROJECT", true),
          Preferences.getInstance().getBooleanPreference("PACKAGER_AUTO_DEPLOY", true));
        return;
      }
      // otherwise prompt user to save
      else if (CustomOptionPane.showTitledDialog(getPackagerFrame().getWindow(),
        "Do you want to save your changes before closing?", "Save Changes in IP Packager",
        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
        // A component that needs repackaging is saved to the repository before the component and
        // the project are saved.
        if (getProject().needsRepackage()) {
          IpRepository.saveProject(getProject(), "", 0, 0, "");
        }
        IpRepository.saveComponent(getProject());
        PackagerProjects.saveProject(getProject());
        // The repository entry is found by project path, and when one exists the repository view
        // is refreshed under its name.
        IpRepositoryEntry entry = getPackagerFrame().getProject().getIpRepository().findEntry(getProject().getProjectPath());
        if (entry != null) {
          DesignActions.refreshRepo(getPackagerFrame().getProject(), entry.getName());
        }
      }
    }
    // Reached after any answer except yes to re-package: the component is marked clean, released,
    // and its project discarded.
    getProject().markClean();
    // The name is captured before the component field is set to null, because discardProject needs
    // it afterwards.
    String name = getProject().getProjectName();
    project = null;
    getPackagerFrame().getProject().fireEvent(new FrameworkEvent(286, this));
    getPackagerFrame().getProject().getSelectionModel().setSelectedItems(this, new ArrayList(PackagerConstants.ignoredTypes));
    PackagerProjects.discardProject(name);
  }


  /**
   * Performs cleanup operations.
   *
   * @see ui.views.ReportView#cleanup()
   */
  @Override
  public void cleanup() {
    // Timers stop first so that no callback runs against a view being torn down; the watcher is
    // then cleaned up and dropped, along with its path set.
    componentTimer.stop();
    messageTimer.stop();
    suspendFileWatch();
    if (fileWatcher != null) {
      fileWatcher.cleanup();
    }
    fileWatcher = null;
    watchedPaths.clear();
    stepList.cleanup();
    navigator.cleanup();
    if (getPackagerFrame() != null && getPackagerFrame().getProject() != null) {
      getPackagerFrame().getProject().fireEvent(new FrameworkEvent(286, this));
      getPackagerFrame().getProject().getSelectionModel().setSelectedItems(this, new ArrayList(PackagerConstants.ignoredTypes));
    }
    // Listener removal mirrors the constructor and addListeners, so later notifications no longer
    // reach this view.
    TclConsole.getInstance().removeListener(this);
    ConfigRegistry.getInstance().removeListener(this);
    if (getPackagerFrame() != null && getPackagerFrame().getProject() != null) {
      getPackagerFrame().getProject().removeListener(this);
    }
    // Releasing comes last with save set, so the registry entry is updated using the stored
    // project name.
    releaseProject(true);
    super.cleanup();
  }

  /**
   * Gets the component.
   *
   * @return the component
   */
  public IpComponent getProject() {
    return project;
  }

  /**
   * Gets the packager frame.
   *
   * @return the packager frame
   */
  public ProjectView getPackagerFrame() {
    return (ProjectView) getHost();
  }

  /**
   * Gets the project name for this component.
   *
   * @param normalized whether to return the normalized name
   * @return String representing the component name
   */
  public String getProjectNameFor(boolean normalized) {
    return normalized ? FileUtils2.normalizePath(projectName) : projectName;
  }

  /**
   * Gets the component that needs saving. If component is null or not dirty, then null is returned.
   *
   * @return component that needs to be saved
   */
  public IpComponent getPendingSaveProject() {
    // Returns null outside GUI mode, during shutdown, after the application finishes, or when all
    // timers are disabled.
    if (!AppEnvironment.isGuiMode() || AppEnvironment.isShutdown() || PlanAhead.getInstance().isFinished() ||
      AnimationTimer.isDisableAllTimers()) {
      return null;
    }
    IpComponent p = getProject();
    if (p == null) {
      return null;
    }
    // defer if task executing or modal dialog visible
    if (p.getDirty() && !isModalWindowVisible() && !AppEnvironment.isTclConnected()) {
      return p;
    }
    return null;
  }

  /**
   * Returns the selected step.
   *
   * @return the selected step
   */
  public UpdateItemTask getSelectedStep() {
    return navigator != null ? navigator.getSelectedStep() : null;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    // Intermediate adjusting events and invalid names are ignored; a settled, valid selection
    // shows the step with that name.
    if (navigator == null || e.getValueIsAdjusting()) {
      return;
    }
    String name = navigator.getSelectedName();
    if (StringUtils2.isValid(name)) {
      stepList.selectStep(name);
    }
  }
}
