/*
 * Shows run logs in a tabbed view with one LogPanel per run stage: synthesis (only when the
 * project has synthesis or synthesis runs), implementation and simulation. The constructor builds
 * the tabs and registers with RunManager and ConfigRegistry; onEvent then reacts to run and
 * simulation notifications by recollecting, adding or trimming the entries of the panels. Entries
 * come from collectRunsFor, which walks the experiment's run tree for synthesis, takes the current
 * implementation run and its child runs, or takes the simulation constraint set. The panels list
 * mirrors the tabs and is kept in step through createPanel and removePanel; cleanup disposes the
 * panels and removes the listeners registered at construction.
 */
package ui.views.exploreahead;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.editor.CodeEditor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.ProjectWindow;
import ui.PlanAheadBaseTab;
import ui.TclConsole;
import ui.data.design.ConstraintSet;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ProductRunIterator;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.experiment.RunSession;
import ui.data.experiment.RunStage;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.resources.MainMenuMgr;
import ui.project.Project2;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.workspace.DialogOwner;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewFrame;
import ui.views.ViewType;
import ui.views.editor.actions.CodeEditorBase;
import ui.data.experiment.LogListener;

/**
 * Log View
 */
public class LogView extends ReportView implements ClusterEventListener, FrameworkListener {

  /**
   * Project taken from the host at construction; every entry collection and the PROJECT_RENAME
   * filter read it.
   */
  private Project2 project;
  private TabbedPane tabs;
  /**
   * One panel per tab, in creation order rather than tab order; all panel lookups search this
   * list, so each tab added or removed is also added to or removed from it.
   */
  private ArrayList<LogPanel> panels = new ArrayList<LogPanel>();

  /**
   * Host dialog owner, reused when panels are recreated after construction and to fetch the
   * experiment for the synthesis walk.
   */
  private final DialogOwner owner;

  /**
   * Experiment runs already handled during one synthesis walk, so a run reached both from the
   * top-level iterator and as a child is listed once; cleared at the start of each walk.
   */
  private HashSet<ExperimentRun> visitedRuns = new HashSet<ExperimentRun>();

  /**
   * Log View Constructor
   * 
   * @param host
   */
  public LogView(DialogOwner host) {
    super(ViewType.LOG, host);
    project = host.getProject();
    this.owner = host;
    String lTabName = "Tabbed Pane";
    tabs = new TabbedPane(MainMenuMgr.LogView_TABBED_PANE);
    tabs.setName("MonitorView");
    // Switching tabs refreshes the newly selected panel through refreshPanelHelper.
    tabs.addChangeListener(new LogTabListener(this));
    // addTabs fills both the tab pane and the panels list before any listener below is registered.
    addTabs(host);
    add(tabs);
    RunManager.getInstance().addListener(project, this);

    ConfigRegistry registry = ConfigRegistry.getInstance();
    // Run and design-mode events are registered with this project, while the later ones pass a
    // null project; PROJECT_RENAME is then filtered by project id in onEvent.
    registry.addListener(ConfigEventType.RUN_DELETE, project, this);
    registry.addListener(ConfigEventType.RUN_RESET, project, this);
    registry.addListener(ConfigEventType.RUN_LAUNCH, project, this);
    registry.addListener(ConfigEventType.RUN_ADD, project, this);
    registry.addListener(ConfigEventType.PROJ_DESIGN_MODE_SET, project, this);
    registry.addListener(ConfigEventType.RUN_CURRENT, project, this);
    registry.addListener(ConfigEventType.RUN_IMPORTED, null, this);
    registry.addListener(ConfigEventType.PROJECT_RENAME, null, this);
    registry.addListener(ConfigEventType.LAUNCH_SIM, null, this);
    registry.addListener(ConfigEventType.RESET_SIM, null, this);
    // Preview-only windows do not register for LAUNCH_SIM_LOG, so that case of onEvent is not
    // reached for them.
    if (!((ProjectWindow) getWorkspace()).isPreviewOnly()) {
      registry.addListener(ConfigEventType.LAUNCH_SIM_LOG, null, this);
    }
  }

  /**
   * Null when no tab is selected, the selected tab is not a LogPanel, or its current entry has no
   * code view.
   */
  public CodeEditorBase getEditor() {
    return getSelectedEntry() != null && getSelectedEntry().getCodeView() != null ? getSelectedEntry().getCodeView().getEditor() : null;
  }

  private void addTabs(DialogOwner host) {
    // The synthesis tab is added only when the project has synthesis or the experiment manager
    // reports synthesis runs; implementation and simulation always follow, giving three tabs or
    // two.
    if (project.hasSynthesis() || project.getExperimentMgr().hasSynthesisRuns()) {
      RunStage lStage = RunStage.SYNTHESIS;
      tabs.appendTab(lStage.getName(), createPanel(host, lStage), null);
    }
    RunStage lStage = RunStage.IMPLEMENTATION;
    tabs.appendTab(lStage.getName(), createPanel(host, lStage), null);
    lStage = RunStage.SIMULATION;
    tabs.appendTab(lStage.getName(), createPanel(host, lStage), null);
    // The first tab is synthesis when present and implementation otherwise.
    tabs.setSelectedIndex(0);
  }

  /**
   * Builds the panel with its entries already collected and records it in panels; inserting it
   * into tabs is left to the caller.
   */
  private JComponent createPanel(DialogOwner host, RunStage lStage) {
    LogPanel lPanel = new LogPanel(host, lStage, collectRuns((ContentView) host, lStage));
    panels.add(lPanel);
    return lPanel;
  }

  private ArrayList<ExperimentLog> collectRuns(ContentView host, RunStage lStage) {
    return collectRunsFor(host, lStage, null);
  }

  /**
   * r1, when not null, is a run left out of the result; collectRuns passes null so nothing is
   * excluded.
   */
  private ArrayList<ExperimentLog> collectRunsFor(ContentView host, RunStage lStage, Run r1) {
    ArrayList<ExperimentLog> entries = new ArrayList<ExperimentLog>();
    Run lSynthRun = null;
    switch (lStage) {
    case SYNTHESIS:
      lSynthRun = project.getSynthesisRun();
      ProductRunIterator iter = project.getExperimentMgr().getExperiment(owner, false).runIterator();
      // The visited set is shared with collectChildRuns and cleared here so each synthesis
      // collection starts empty.
      visitedRuns.clear();

      while (iter.hasNext()) {
        ExperimentRun lER = iter.next();
        if (visitedRuns.contains(lER)) {
          continue;
        }

        visitedRuns.add(lER);

        if (lER.hasRun()) {
          Run lRun = lER.getRun();
          // Inactive runs are skipped only when the project hides them.
          if (lRun.isActive() || !project.hidesInactiveRuns()) {
            if (isDifferentRun(lRun, r1)) {
              // Spawned runs are listed together with their descendants; a non-spawned run is
              // listed only if it is the project's current synthesis run, and its children are not
              // walked.
              if (lRun.isSpawned()) {
                entries.add(createRunEntry(host, lER, lRun));
                collectChildRuns(host, entries, lER, r1);
              } else if (lRun.equals(lSynthRun)) {
                entries.add(createRunEntry(host, lER, lRun));
              }
            }
          }
        } else {
          // An experiment run with no run still has its children walked, so spawned runs beneath
          // it are found.
          collectChildRuns(host, entries, lER, r1);
        }
      }

      break;
    case IMPLEMENTATION:
      Run lImplRun = project.getImplementationRun();

      // The current implementation run leads the list, followed by its child runs when the project
      // has run groups; a current run with two children gives three entries, or two if r1 is one
      // of the children.
      if (isDifferentRun(lImplRun, r1)) {
        entries.add(createEntry(host, lImplRun));
      }

      if (project.hasRunGroups() && lImplRun != null && !lImplRun.getChildRuns(project).isEmpty()) {
        for (Run lRun : lImplRun.getChildRuns(project)) {
          if (isDifferentRun(lRun, r1)) {
            entries.add(createEntry(host, lRun));
          }
        }
      }

      break;
    case SIMULATION:
      // Simulation yields exactly one entry, for the design manager's simulation set.
      ConstraintSet lSimSet = project.getDesignMgr().getSimulationSet();
      entries.add(createDesignEntry(host, lSimSet));
      break;
    default:
      break;
    }

    return entries;
  }

  /**
   * False for a null run, otherwise true unless the run equals r1; (runA, null) gives true and
   * (runA, runA) gives false.
   */
  private boolean isDifferentRun(Run lRun, Run r1) {
    return lRun != null && (r1 == null || !lRun.equals(r1));
  }

  private void collectChildRuns(ContentView host, ArrayList<ExperimentLog> entries, ExperimentRun lSpawnedER,
      Run r1) {
    // Depth-first walk below lSpawnedER sharing visitedRuns with the caller; a child with a run is
    // added and descended into only if it is spawned and not r1, while run-less children are
    // always descended through.
    if (lSpawnedER != null) {
      ProductRunIterator iter = lSpawnedER.childIterator();
      while (iter.hasNext()) {
        ExperimentRun lER = iter.next();
        if (visitedRuns.contains(lER)) {
          continue;
        }

        visitedRuns.add(lER);

        if (lER.hasRun()) {
          Run lRun = lER.getRun();
          if (lRun.isSpawned() && isDifferentRun(lRun, r1)) {
            entries.add(createRunEntry(host, lER, lRun));
            collectChildRuns(host, entries, lER, r1);
          }
        } else {
          collectChildRuns(host, entries, lER, r1);
        }
      }
    }
  }

  /**
   * Entry for a bare run with no experiment run; used for implementation runs and for runs added
   * through showRun.
   */
  private ExperimentLog createEntry(ContentView host, Run lRun) {
    return new ExperimentLog(host, project, lRun, createListener());
  }

  /**
   * Entry tied to an experiment run; RUN_ADD passes null for er.
   */
  private ExperimentLog createRunEntry(ContentView host, ExperimentRun er, Run lRun) {
    return new ExperimentLog(host, project, er, lRun, createListener(), false);
  }

  private ExperimentLog createDesignEntry(ContentView host, ConstraintSet cs) {
    return new ExperimentLog(host, project, cs, createListener());
  }

  private boolean isPaused2() {
    Component selComp = tabs.getSelectedComponent();

    if (selComp != null && selComp instanceof LogPanel) {
      LogPanel panel = (LogPanel) selComp;
      return panel.isPaused();
    }
    return false;
  }

  /**
   * Each entry gets its own no-op callback, so its log notifications are accepted and ignored.
   */
  private LogCallback createListener() {
    return new LogNoOpListener(this);
  }

  @Override
  public void refreshPanelHelper() {
    LogPanel iPanel;
    // Only the selected tab is refreshed; other panels are left as they are until selected.
    iPanel = getSelectedPanel();
    if (iPanel != null) {
      iPanel.refresh();
    }
  }

  private void resetAll() {
    RunStage lStage = RunStage.SYNTHESIS;
    LogPanel lPanel = findPanel(lStage);
    // The synthesis tab is removed when there is neither synthesis nor any synthesis run, and
    // inserted at index 0 when one of them exists but the tab is missing.
    boolean includeBugRuns = project.getExperimentMgr().hasSynthesisRuns();
    if (!project.hasSynthesis() && !includeBugRuns && lPanel != null) {
      removePanel(lPanel);
    } else if ((project.hasSynthesis() || includeBugRuns) && lPanel == null) {
      tabs.insertTabAt(lStage.getName(), null, createPanel(owner, lStage), 0,
          null);
    }

    lStage = RunStage.IMPLEMENTATION;
    lPanel = findPanel(lStage);

    // The implementation tab is dropped for synthesis-only or hidden-implementation projects,
    // otherwise recreated after the synthesis tab; its position 1 is chosen from hasSynthesis
    // alone.
    if (project.isSynthesisOnly() || project.isImplementationHidden()) {
      if (lPanel != null) {
        removePanel(lPanel);
      }
    } else if (lPanel == null) {
      int lPosn = 0;
      if (project.hasSynthesis()) {
        lPosn = 1;
      }

      tabs.insertTabAt(lStage.getName(), null, createPanel(owner, lStage), lPosn,
          null);
    }

    // Once the tab set is settled, every remaining panel, simulation included, recollects its
    // entries.
    for (LogPanel panel : panels) {
      panel.setEntries(collectRuns(host, panel.getStage()));
    }

    tabs.setSelectedIndex(0);
  }

  /**
   * Removes the panel from tabs and from panels before cleaning it up, keeping the two in step.
   */
  private void removePanel(LogPanel panel) {
    tabs.remove(panel);
    panels.remove(panel);
    panel.cleanup();
  }

  private void showRun(Run lRun) {
    RunStage lStage = null;
    // Any run that is not synthesis goes to the implementation tab.
    if (lRun.isSynthesis()) {
      lStage = RunStage.SYNTHESIS;
    } else {
      lStage = RunStage.IMPLEMENTATION;
    }

    LogPanel lPanel = findPanel(lStage);

    // Add the synthesis tab back if it is missing
    if (lPanel == null && lStage == RunStage.SYNTHESIS) {
      tabs.insertTabAt(lStage.getName(), null, createPanel(owner, lStage), 0, null);
      lPanel = findPanel(lStage);
    }

    // Appends one entry for the run without recollecting the panel's other entries.
    lPanel.addEntry(createEntry(host, lRun));
  }

  private void refreshRun(Run lRun) {
    // Only the panel already holding a session for this run is refreshed; if none holds one,
    // nothing happens.
    LogPanel lPanel = findPanelForRun(lRun);
    if (lPanel != null) {
      lPanel.refreshRun(lRun);
    }
  }

  private void refreshAll() {
    for(LogPanel panel: panels) {
      // Simulation panels are skipped, since their entry comes from the simulation set rather than
      // from the current runs.
      if( !panel.getStage().equals(RunStage.SIMULATION)) {
        panel.setEntries(collectRuns(host, panel.getStage()));
      }
    }
  }

  private void detachRun(Run lRun) {
    // Sessions are searched across all panels and the first match is detached.
    RunSession lSession = findSession(lRun);

    if (lSession != null) {
      lSession.detach();

      if (lRun.isSynthesis() && lRun.equals(project.getSynthesisRun())) {
        // If this run is the current synthesis run, also detach the
        // current implementation run
        RunSession lImplSession = findSession(project.getImplementationRun());
        if (lImplSession != null) {
          lImplSession.detach();
        }
      }
    }

    // This lookup also goes through getSession, so when no session was found above, no entry is
    // removed either.
    LogPanel lPanel = findPanelForRun(lRun);
    if (lPanel != null) {
    // Find the corresponding entry in the tab and remove it
      ArrayList<ExperimentLog> entries = new ArrayList<ExperimentLog>();
      // A new list is built and handed to setEntries instead of editing the list returned by
      // getEntries.
      entries.addAll(lPanel.getEntries());
      entries.remove(lPanel.getEntry(lRun));
      lPanel.setEntries(entries);
    }
  }

  @Override
  public void setDockableFrame(DockableFrame dockable) {
    // The docking tab title is set before the frame is handed to the superclass.
    dockable.setTabTitle("Log");
    super.setDockableFrame(dockable);
  }

  public void detachSimulation() {
    // Detaches the run controller of the simulation panel's current entry, if there is one.
    ExperimentLog lLog = getSimulationEntry();
    if (lLog != null) {
      lLog.getRunController().detach();
    }
  }

  @Override
  protected boolean isBuffered() {
    return false;
  }

  @Override
  public boolean isAutoHideAllowed() {
    // Auto-hide is allowed only inside a PlanAheadBaseTab that does not need a save confirmation.
    return getHost() != null && getHost() instanceof PlanAheadBaseTab
        && !((PlanAheadBaseTab) getHost()).needsSaveConfirmation();
  }

  /**
   * Cleanup
   */
  @Override
  public void cleanup() {
    // Panels are cleaned up and the list emptied before the superclass cleanup, then both listener
    // registrations made in the constructor are removed.
    for (LogPanel panel : panels) {
      panel.cleanup();
    }
    panels.clear();
    super.cleanup();
    RunManager.getInstance().removeListener(project, this);
    ConfigRegistry.getInstance().removeListener(this);
  }

  /**
   * Framework events are ignored.
   * 
   * @param event FrameworkEvent
   */
  @Override
  public void accepts(FrameworkEvent event) {
  }

  /**
   * Implementation of ClusterEventListener interface
   * 
   * @see ClusterEventListener
   */
  @Override
  public void onEvent(ConfigNotification data) {
    // Most cases act only on the before phase (isNotPost) or the after phase (isPost) of a
    // notification; primary data carries a run id, or a project id for renames.
    ConfigEventType lType = (ConfigEventType) data.getEventType();
    Run lRun = null;
    long lRunId;

    switch (lType) {
    case RUN_RESET:
      if (data.isPost()) {
        // After a reset only runs accepted by canShow are refreshed, and only in a panel that
        // already holds their session.
        lRun = new Run(data.getPrimaryData());
        if (canShow(lRun)) {
          refreshRun(lRun);
        }
      }
      break;

    case RUN_DELETE:
      // Before deletion the run's session is detached and its entry dropped; after deletion, with
      // run groups, the implementation tab is recollected later on the event thread.
      if (data.isNotPost()) {
        detachRun(new Run(data.getPrimaryData()));
      } else {
        SwingUtilities.invokeLater(() -> {
          if (project.hasRunGroups()) {
            // Get the run panel from the panels list and refresh
            LogPanel runPanel = findPanel(RunStage.IMPLEMENTATION);
            runPanel.setEntries(collectRuns(host, runPanel.getStage()));
          }
        });
      }
      break;

    case RUN_LAUNCH:
      String consoleText = TclConsole.getInstance().getLastHistoryEntry();
      // Launches whose last console command contains -scripts_only are ignored entirely.
      if (consoleText.contains("-scripts_only")) {
        return;
      }

      lRunId = data.getPrimaryData();
      // Id 0 is skipped; otherwise the run is refreshed and the controller of its entry is
      // attached to follow the launch.
      if (lRunId != 0) {
        lRun = new Run(lRunId);

        if (canShow(lRun)) {
          refreshRun(lRun);
          LogPanel lPanel = findPanelForRun(lRun);
          if (lPanel != null) {
            ExperimentLog lEntry = lPanel.getEntry(lRun);
            lEntry.getRunController().attach();
          }
        }
      }
      break;

    case RUN_ADD:
      if (data.isPost()) {
        lRunId = data.getPrimaryData();
        if (lRunId != 0) {
          Run lAddedRun = new Run(lRunId);

          // A new synthesis run recreates a missing synthesis tab as the last tab, then appends an
          // entry if canShow allows; other runs go through showRun, deferred to the event thread
          // when the project has run groups.
          if (lAddedRun.isSynthesis()) {
            LogPanel lPanel = findPanel(RunStage.SYNTHESIS);

            if (lPanel == null) {
              tabs.appendTab(RunStage.SYNTHESIS.getName(), createPanel(owner, RunStage.SYNTHESIS), null);
              lPanel = findPanel(RunStage.SYNTHESIS);
            }

            ExperimentLog lEntry = null;
            if (canShow(lAddedRun)) {
              lEntry = createRunEntry((ContentView) owner, null, lAddedRun);
            }

            // Built as a new list so setEntries receives the old entries plus the new one in a
            // single call.
            ArrayList<ExperimentLog> entries = new ArrayList<ExperimentLog>();
            entries.addAll(lPanel.getEntries());
            if (lEntry != null) {
              entries.add(lEntry);
            }

            lPanel.setEntries(entries);
          } else if (canShow(lAddedRun)) {
            if (project.hasRunGroups()) {
              SwingUtilities.invokeLater(() -> {
                showRun(lAddedRun);
              });
            } else {
              showRun(lAddedRun);
            }
          }
        }
      }
      break;

    case RUN_CURRENT:
    case RUN_IMPORTED:
      // Current-run changes and imports recollect every non-simulation panel once the change is
      // done.
      if (data.isPost()) {
        refreshAll();
      }
      break;

    case PROJ_DESIGN_MODE_SET:
      // Before the design mode changes both run tabs are removed; afterwards resetAll decides
      // again which tabs exist and recollects all entries.
      if (data.isNotPost()) {
        LogPanel lPanel = findPanel(RunStage.SYNTHESIS);
        if (lPanel != null) {
          removePanel(lPanel);
        }

        lPanel = findPanel(RunStage.IMPLEMENTATION);
        if (lPanel != null) {
          removePanel(lPanel);
        }
      } else {
        resetAll();
      }
      break;

    case PROJECT_RENAME:
      // Renames of other projects are ignored; renaming this project resets all tabs after the
      // change.
      if (data.getPrimaryData() == project.getId() && data.isPost()) {
        resetAll();
      }
      break;

    case LAUNCH_SIM:
    case RESET_SIM:
      // Before a simulation relaunch or reset, the current simulation entry's controller is
      // detached.
      if (data.isNotPost()) {
        // about to relaunch or reset sim
        ExperimentLog lEntry = getSimulationEntry();
        if (lEntry != null) {
          lEntry.getRunController().detach();
        }
      }
      break;

    case LAUNCH_SIM_LOG:
      // The key names a constraint set; only when the design manager finds it does the simulation
      // panel show its log, attach the controller and become the selected tab.
      long lId = data.getKey();
      ConstraintSet cs = new ConstraintSet(lId);
      if (project.getDesignMgr().find(cs) != null) {
        ExperimentLog lEntry = getSimulationEntry();
        if (lEntry != null) {
          LogPanel lPanel = findPanelFor(lEntry);
          if (lPanel != null) {
            lPanel.showSimulationLog(lEntry, cs);
            lEntry.getRunController().attach();
            tabs.setSelectedComponent(lPanel);
          }
        }
      }
      break;
    default:
      break;
    }
  }

  private void syncSynthesis() {
    LogPanel lPanel = findPanel(RunStage.SYNTHESIS);
    lPanel.sync();
  }

  boolean canShow(Run lRun) {
    // A run is shown when it is the project's current run, spawned, or visible; any one of these
    // suffices.
    return project.isCurrentRun(lRun) || lRun.isSpawned() || lRun.isVisible();
  }

  private RunSession findSession(Run lRun) {
    // Returns the first session found, searching panels in list order, or null.
    for(LogPanel panel: panels) {
      RunSession lSession; 
      if( (lSession = panel.getSession(lRun)) != null) {
        return lSession;
      }
    }
    return null;
  }

  private LogPanel findPanelFor(ExperimentLog lEntry) {
    for(LogPanel panel: panels) {
      if( panel.hasEntry(lEntry)) {
        return panel;
      }
    }
    return null;
  }

  /**
   * First panel whose stage matches, or null when that tab does not exist.
   */
  private LogPanel findPanel(RunStage lStage) {

    for (LogPanel lPanel : panels) {
      if (lPanel.getStage().equals(lStage)) {
        return lPanel;
      }
    }

    return null;
  }

  private LogPanel findPanelForRun(Run lRun) {
    for(LogPanel panel: panels) {
      if(panel.getSession(lRun) != null) {
        return panel;
      }
    }
    return null; 
  }

  private ExperimentLog getSimulationEntry() {
    return findPanel(RunStage.SIMULATION).getCurrentEntry();
  }

  /**
   * Null unless the selected tab is a LogPanel.
   */
  private ExperimentLog getSelectedEntry() {
    Component selComp = tabs.getSelectedComponent();

    if (selComp != null && selComp instanceof LogPanel) {
      return ((LogPanel) selComp).getCurrentEntry();
    }

    return null;
  }

  private LogPanel getSelectedPanel() {
    Component selComp = tabs.getSelectedComponent();
    
    if( selComp != null && selComp instanceof LogPanel) {
      return (LogPanel) selComp;
    }
    return null;
  }
  
  /**
   * Resets the scroll state of the entries of each panel.
   */
  @Override
  public void addNotify() {
    // super.addNotify is called from restoreScroll, once per panel, between saving and restoring
    // that panel's scroll values.
    for(LogPanel panel: panels) {
      restoreScroll(panel.getEntries());
    }
  }

  /**
   * If the view is floated, keeps the scroll positions across addNotify.
   */
  private void restoreScroll(ArrayList<ExperimentLog> entries) {
    // One saved value per entry, by index; entries with no code view keep 0.
    int[] savedScroll = new int[entries.size()];

    // this has to come before super.addNotify to be effective. 
    for (int i = 0; i < entries.size(); i++) {
      ExperimentLog entry = entries.get(i);
      if (entry.getCodeView() != null) {
        savedScroll[i] = entry.getCodeView().getEditor().getVerticalScrollBar().getValue();
      }
    }

    super.addNotify();

    // Scroll each editor to its last page
    for (ExperimentLog entry : entries) {
      if (entry.getCodeView() == null) {
        continue;
      }
      CodeEditor ed = entry.getCodeView().getEditor();
      int pageSize = ed.getSize().height / ed.getLineHeight();
      // A zero page size, as when the editor has no height yet, leaves the editor where it is.
      if (pageSize > 0) {
        ed.setFirstLine(ed.getLineCount() - Math.min(ed.getLineCount(), pageSize));
      }
    }

    // Climbs the parent chain to the enclosing ViewFrame, ending at null if there is none.
    Component c = getParent();
    while (c != null && !(c instanceof ViewFrame)) {
      c = c.getParent();
    }

    ViewFrame vf = (ViewFrame) c;
    //Restoring old scroll position only if view is floated.
    if (vf != null && vf.isFloated()) {
      // Floated views put the saved values back over the jump to the last page; docked views keep
      // the last-page position.
      for (int i = 0; i < entries.size(); i++) {
        ExperimentLog entry = entries.get(i);
        if (entry.getCodeView() == null) {
          continue;
        }
        CodeEditor ed = entry.getCodeView().getEditor();
        ed.getVerticalScrollBar().setValue(savedScroll[i]);

      }
    }
  }

  @Override
  public String getSelectedText() {
    // Falls back to the superclass when no LogPanel entry is selected.
    if (getSelectedEntry() != null) {
      return getSelectedEntry().getSelectedText();
    }

    return super.getSelectedText();
  }

}
