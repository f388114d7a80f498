/*
 * Status area of the project window that shows either the run-set status label with a stale banner
 * or a progress card with a cancel button. setProject registers this monitor with the run manager,
 * the project and the config registry, and starts a repeating timer whose ticks call refreshState;
 * cleanup undoes these registrations before another project is set. refreshState picks the card
 * from the state label and the implementation, synthesis and out-of-context runs. It also keeps a
 * snapshot of out-of-context run statuses that decides when the stale banner's summary is rebuilt.
 * Cancelling goes through CancelOrResumeTask back into confirmCancel or cancelImplementation.
 */
package ui.views.statemonitor;

import com.jidesoft.swing.StyleRange;
import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.ProjectWindow;
import ui.TclConsole;
import ui.boards.table.IpStatusPanel;
import ui.boards.table.RunTableActions;
import ui.boards.widgets.CancelImplementationDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FormBuilder;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.status.RunStatus;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.ProgressListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project2;
import ui.project.ProjectStatus;
import ui.project.StatusInfo;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.AnimationTimer;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.Colors;
import ui.views.BannerItem;
import ui.views.StaleBanner;
import ui.views.SummaryView;

/**
 * Listens to its own progress, cluster and framework events; panel is the single component placed
 * into the host window.
 */
public class StateMonitorView implements ProgressListener, ClusterEventListener, FrameworkListener {
  protected JPanel panel;
  private JPanel cardPanel;
  private StateProgressPanel progressPanel;
  protected StyledLabel stateLabel;

  // View
  ProjectWindow host;

  // Data
  protected Project2 project;

  // Timer is required to be able to update the GUI after timed intervals
  // for periodically checking the state of design.
  // If the project is out of date or not.
  private AnimationTimer stateTimer;

  protected StaleBanner staleBanner = new StaleBanner();

  protected ProjectStatus state;

  protected StatusInfo lastShownState = null;

  /**
   * Copies of the out-of-context run statuses taken when the stale banner was last rebuilt. It is
   * null while the state is not stale, which makes the next stale refresh rebuild the banner.
   */
  private HashMap<Run, RunStatus> lastStatusMap;

  private SummaryView summaryView;

  public StateMonitorView(ProjectWindow parent) {
    init(parent);
  }

  /**
   * The outer panel is created before setProject runs, because buildPanel and updateVisibility
   * both use it.
   */
  protected void init(ProjectWindow parent) {
    host = parent;
    // Master Panel that is added to the project window.
    panel = new JPanel();
    panel.setOpaque(false);
    setProject(parent.getProjectRef());
    updateVisibility();
  }

  public void addPanel(JPanel base, String constraint) {
    base.add(panel, constraint);
  }

  /** Adds the monitor's panel to the window's command panel at the constraint. */
  public void addTo(JPanel base, String constraint) {
    addPanel(base, constraint);
  }

  /**
   * Build the base panel.
   */
  protected void buildPanel() {
    // Existing children are discarded first. With no project the panel stays empty, and cardPanel,
    // stateLabel and progressPanel keep their earlier values.
    panel.removeAll();
    if (project != null) {
      panel.setLayout(new BorderLayout());
      FormBuilder builder = new FormBuilder(false, SwingUtils.defaultSpacing());
      builder.setBorder(SwingUtils.createEmptyBorder(1, 0, 0, 2));
      builder.setOpaque(false);

      // create the card panel to show the initial and the progress indicator
      cardPanel = new JPanel();
      cardPanel.setOpaque(false);
      cardPanel.setLayout(new CardLayout());
      // create the label to show the initial status (create the card)
      JPanel labelCard = new JPanel();
      labelCard.setBorder(SwingUtils.createEmptyBorder(3, 0, 0, 5));
      labelCard.setLayout(new BorderLayout(0, 0));
      labelCard.setOpaque(false);
      // state must already be set; setProject assigns it just before calling buildPanel.
      String label = state.getLabel();
      stateLabel = new StyledLabel(label);
      stateLabel.setName("state_label");
      stateLabel.setBorder(SwingUtils.createEmptyBorder(2, 1, 0, 1));
      stateLabel.setOpaque(false);
      stateLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
      stateLabel.setVerticalAlignment(SwingConstants.BOTTOM);
      stateLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      stateLabel.setFont(stateLabel.getFont().deriveFont(Font.BOLD));
      labelCard.add(stateLabel, BorderLayout.CENTER);
      labelCard.add(staleBanner, BorderLayout.EAST);
      // Each card is registered under its component's name, so showStatus and showProgress can
      // switch cards by that name.
      cardPanel.add(labelCard, stateLabel.getName());

      // create the progress indicator card
      progressPanel = new StateProgressPanel();
      progressPanel.setName("state_progress");
      cardPanel.add(progressPanel, progressPanel.getName());
      builder.addComponent(0, 0, cardPanel, true);
      panel.add(builder, BorderLayout.WEST);
    }
  }

  /**
   * The old summary view and the old project's listeners and timer are released before switching.
   * Passing null leaves the monitor hidden, with no listeners or timer.
   */
  public void setProject(Project2 p) {
    if (summaryView != null) {
      summaryView.detach(host.getViews());
    }
    if (project != null) {
      cleanup();
    }
    project = p;
    if (project != null) {
      state = project.getRunSet().getStatus();

      // Set the current last shown state attribute to null
      lastShownState = null;

      // Rebuild panel only when the panel is set
      buildPanel();

      // listen to run manager changes
      RunManager.getInstance().addListener(p, this);
      p.addListener(this);

      ConfigRegistry.getInstance().addListener(ConfigEventType.PROJ_DESIGN_MODE_SET,
          this.project, this);
      ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_LAUNCH, this.project, this);
      ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_CURRENT, this.project, this);
      // Create a timer for a initial refresh rate of 3 second.
      stateTimer = new StateMonitorTimer(this, 3000, true, "StateMonitor Timer");
      project.addTimer(stateTimer);
    }
    updateVisibility();
    refreshState();
  }

  @Override
  public void progressChanged(int exitValue) {
    host.initLayout();
  }

  /**
   * The panel is hidden for a missing, closed or disposed project or a preview-only host; becoming
   * visible also triggers a refresh.
   */
  public void updateVisibility() {
    if (project == null || project.isClosed() ||
        project.isDisposed() ||
        host.isPreviewOnly()) {
      panel.setVisible(false);
    } else {
      panel.setVisible(true);
      refreshState();
    }
  }

  public ResourceButton getCancelButton() {
    return progressPanel.cancelButton;
  }

  /**
   * Each out-of-context run's status is copied into a new RunStatus, so later comparisons against
   * the snapshot use values frozen at this tick rather than live objects.
   */
  final void refreshState() {
    if (project != null) {
      Run implRun = project.getImplementationRun();
      Run synthRun = project.getSynthesisRun();
      ArrayList<Run> allOocRuns = project.getRunSet().getOocRuns();
      HashMap<Run, RunStatus> statusMap = new HashMap<Run, RunStatus>();
      for (Run run : allOocRuns) {
        RunStatus currentRunStatus = new RunStatus();
        run.getStatus().copyTo(currentRunStatus);
        statusMap.put(run, currentRunStatus);
      }
      String stateLabel = state.getLabel();
      // A label starting with "Running" means progress directly. Otherwise a run to report is
      // searched: the implementation run if it is running, else its active run in the run set.
      // Only when there is no implementation run is the synthesis run used, if running or queued,
      // else its active run.
      boolean inProgress = stateLabel.startsWith("Running");
      if (!inProgress) {
        Run runToReport = null;
        if (implRun != null) {
          if (implRun.isRunning()) {
            runToReport = implRun;
          }
          if (runToReport == null) {
            runToReport = implRun.findActiveRun(project.getRunSet());
          }
        } else if (synthRun != null) {
          if (synthRun.isRunning() || synthRun.isQueued()) {
            runToReport = synthRun;
          }
          if (runToReport == null) {
            runToReport = synthRun.findActiveRun(project.getRunSet());
          }
        }
        inProgress = (runToReport != null);
      }
      // The progress card gets value 0, a visible spinner, a shown cancel button and a new
      // CancelOrResumeTask built from the current implementation and synthesis runs.
      if (inProgress) {
        showProgress(
            stateLabel, 0, false /* spinner */, true /* cancel */,
            new CancelOrResumeTask(this, implRun, synthRun));
      } else {
        showStatus();
        // When the state is not stale, the banner is hidden and the snapshot is forgotten. On the
        // first stale refresh (snapshot null), the new map is stored and the items are built. An
        // empty snapshot keeps the items as they are; otherwise the items are rebuilt only when
        // hasStatusChanged reports a difference. Example: snapshot {A:done}, now {A:done,
        // B:queued}; the sizes differ, so the banner is rebuilt.
        if (!state.isStale()) {
          staleBanner.setVisible(false);
          lastStatusMap = null;
        } else {
          boolean showBanner = true;
          if (lastStatusMap == null || lastStatusMap.size() == 0) {
            showBanner = false;
          } else {
            showBanner = hasStatusChanged(statusMap);
          }

          if (lastStatusMap == null || showBanner) {
            lastStatusMap = statusMap;
            ArrayList<BannerItem> summaryItems = new ArrayList<BannerItem>();
            addSummaryItems(summaryItems, statusMap);
            staleBanner.setItems(summaryItems);
          }
          // The banner is shown on every stale refresh, even when its items were left unchanged.
          staleBanner.setVisible(true);
        }
      }
    }
  }

  /**
   * lastStatusMap must be non-null here. Different sizes count as a change. Otherwise each key of
   * the snapshot is looked up in the new map, and a null on exactly one side, or differsFrom
   * returning true, counts as a change.
   */
  private boolean hasStatusChanged(HashMap<Run, RunStatus> runstatusmap) {
    if (runstatusmap == null) {
      return true;
    }

    if (lastStatusMap.size() != runstatusmap.size()) {
      return true;
    }
    Set<Map.Entry<Run, RunStatus>> lastStatusMapEntrySet = lastStatusMap.entrySet();
    if (lastStatusMapEntrySet.isEmpty()) {
      return false;
    }

    for (Map.Entry<Run, RunStatus> entry : lastStatusMapEntrySet) {
      Run runKey = entry.getKey();
      RunStatus lastRunStatus = lastStatusMap.get(runKey);
      RunStatus currentRunStatus = runstatusmap.get(runKey);

      if (lastRunStatus == null && currentRunStatus == null) {
        continue;
      }

      if (lastRunStatus == null || currentRunStatus == null) {
        return true;
      }

      if (lastStatusMap.get(runKey).differsFrom(
          runstatusmap.get(runKey))) {
        return true;
      }
    }
    return false;
  }


  /**
   * Like showStatus, this records the state's current status info as the last shown state.
   */
  protected void showProgress(String text, int value, boolean hideSpinner, boolean showCancel, Runnable doCancel) {
    progressPanel.setProgress(text, value, hideSpinner, showCancel, doCancel);
    ((CardLayout) cardPanel.getLayout()).show(cardPanel, progressPanel.getName());
    lastShownState = state.getStatusInfo();
  }

  protected void showStatus() {
    StatusInfo status = state.getStatusInfo();
    String text = status.text;
    // The text is replaced only when it differs. The style range is reapplied on every call, so
    // the colour follows the running or stale flag, with running taking precedence.
    if (!text.equals(stateLabel.getText())) {
      stateLabel.setText(text);
    }
    // When neither running nor stale, the label keeps its current foreground colour.
    Color color = stateLabel.getForeground();
    if (status.running) {
      color = getRunningColor();
    } else if (status.stale) {
      color = getStaleColor();
    }
    stateLabel.clearStyleRanges();
    stateLabel.addStyleRange(new StyleRange(0, text.length(), Font.BOLD, color));
    ((CardLayout) cardPanel.getLayout()).show(cardPanel, stateLabel.getName());
    lastShownState = status;
  }

  protected Color getRunningColor() {
    return new Color(251, 65, 78);
  }

  protected Color getStaleColor() {
    return Colors.getStaleColor();
  }

  /**
   * The message and title name synthesis when synthRunning is true, and Out-of-Context otherwise.
   * CancelOrResumeTask treats YES_OPTION as confirmation, and the preselected option is the second
   * one, "Do Not Cancel Process".
   */
  final int confirmCancel(boolean synthRunning) {
    Object[] options = {"Cancel Process", "Do Not Cancel Process"};
    String synth = "OK to cancel your running synthesis process?";
    String ooc = "OK to cancel your running Out-of-Context process?";

    String msg = "OK to cancel  " + (synthRunning ? "synthesis" : "Out-of-Context") + " process?";
    String title = synthRunning ? "Cancel Synthesis" : "Cancel Out-of-Context";
    int result = CustomOptionPane.showOptionDialog(host, StringUtils2.formatMessage(msg), title,
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
        null, options, options[1]);
    return result;
  }

  /**
   * Replaces summaryView with one built from the snapshot and the current state label. For a null
   * or empty map nothing is added, and summaryView keeps its earlier value.
   */
  private void addSummaryItems(AbstractList<BannerItem> items, HashMap<Run, RunStatus> statusMap) {
    if (statusMap == null || statusMap.size() == 0) {
      return;
    }
    String status = state.getLabel();
    summaryView = new SummaryView(statusMap, host.getViews(), status);
    if (summaryView.getItem() != null) {
      items.add(summaryView.getItem());
    }
  }

  /**
   * While the implementation run is at its first step, it is cancelled directly, together with any
   * child runs, after the cancel request is flagged in the run settings. Otherwise a dialog offers
   * Reset Run (yes), Reset Step (no) or cancel. The method returns false only when that dialog is
   * cancelled.
   */
  final boolean cancelImplementation() {
    Run implRun = project.getImplementationRun();
    ArrayList<Run> impls = new ArrayList<Run>();
    impls.add(implRun);
    if (implRun.isAtFirstStep()) {
      if (project.hasChildRuns()) {
        impls.addAll(implRun.getChildRuns(project));
      }
      project.getRunSettings().setCancelRequested(true);
      RunTableActions.cancelRuns(host.getTopLevelAncestor(), project, impls, false, null);
      return true;
    }
    String msg =
        "You are about to cancel your running implementation process. Would you like to reset the entire run, or reset the implementation status to the previously completed step?";
    String deleteLabel = "Delete Generated Files";
    CancelImplementationDialog dialog =
        new CancelImplementationDialog(
            host,
            JOptionPane.QUESTION_MESSAGE,
            msg,
            "Cancel Implementation",
            true,
            DialogOption.YES_NO_CANCEL_OPTION,
            ResourceStrings.StateMonitor_YOU_ABOUT_TO_CANCEL_YOUR_RUNNING);
    ResourceButton resetRunButton = dialog.getYesButton();
    ResourceButton resetStepButton = dialog.getNoButton();
    // Set the text for reset run button
    ResourceHelper.lastPath = "Reset the entire implementation run";
    resetRunButton.setTextAndResource("Reset Run", ResourceStrings.StateMonitor_RESET_RUN);
    // Set the text for reset step button
    ResourceHelper.lastPath = "Reset the implementation status to the previously completed step";
    resetStepButton.setTextAndResource("Reset Step", ResourceStrings.StateMonitor_RESET_STEP);
    dialog.setButtons(new ArrayList<ResourceButton>(Arrays
        .asList(resetRunButton, resetStepButton, dialog.getCancelButton())));
    dialog.initButtons();
    // keep the console disabled while the dialog is open
    TclConsole.getInstance().disable();
    dialog.showDialog();
    TclConsole.getInstance().enable();
    if (dialog.isCancelled()) {
      return false;
    }
    if (dialog.isYesSelected()) {
      // Reset Run resets the implementation run, fetched again from the project; Reset Step passes
      // only the implementation run to cancelRuns, since child runs are added in the first-step
      // branch alone.
      IpStatusPanel.resetRuns(host.getTopLevelAncestor(), project,
          Collections.singletonList(project.getImplementationRun()), true, null);
    } else {
      RunTableActions.cancelRuns(host.getTopLevelAncestor(), project, impls, false, null);
    }
    return true;
  }

  /**
   * Cleans up Project specific listeners.
   */
  public void cleanup() {
    // Afterwards state is null while project is left as it was; setProject assigns both again
    // right after calling this.
    stopTimer();
    if (project != null) {
      RunManager.getInstance().removeListener(project, this);
      project.removeListener(this);
    }
    ConfigRegistry.getInstance().removeListener(this);

    state = null;
    summaryView = null;
  }

  private void stopTimer() {
    if (stateTimer != null) {
      // project is non-null here, since the timer is created only together with a project.
      project.removeTimer(stateTimer);
      stateTimer.stop();
      stateTimer = null;
    }
  }

  /**
   * The config notifications registered in setProject arrive here but have no effect.
   */
  @Override
  public void onEvent(ConfigNotification notification) {
  }

  @Override
  public void accepts(FrameworkEvent event) {
    switch (event.getType()) {
      case 156:
      case 157:
        host.getViews().refresh(host.getCurrentView());
        break;
      case 270:
        updateVisibility();
        host.initLayout();
        break;
      default:
        break;
    }
  }
}
