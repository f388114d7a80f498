/*
 * Shows a dashboard panel for the project's synthesis or implementation run. The panel lists the
 * run's status, message counts, active run, part, strategies, constraint set and incremental
 * checkpoint links, and adds Route Status and Failed Nets tabs for implementation runs that carry
 * that data. The constructors register the view with the project, the run manager and the config
 * registry and create a status timer; cleanup stops the timer and removes those listeners. Events
 * call update, which rebuilds everything through buildPanel, while refreshStatus only rewrites the
 * status line. updateStatus relies on statusLabel and messageBuffer, which exist only after
 * buildPanel has created the summary panel.
 */
package ui.views.runGadget;

import com.google.protobuf.Message.Builder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.PlanAheadBaseTab;
import ui.ProjectWindow;
import ui.boards.widgets.FormBuilder;
import ui.actions.DrcCommands;
import ui.data.prefs.PartNames;
import ui.data.prefs.DataObject;
import ui.data.prefs.CellSelection;
import ui.data.common.TaskStatus;
import ui.data.common.AppMode;
import ui.data.common.codec.ByteCodec;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.experiment.RunPropertyValue;
import ui.data.experiment.ExperimentStat;
import ui.data.experiment.Strategy;
import ui.data.experiment.RunMessageIterator;
import ui.data.experiment.ReportStrategy;
import ui.data.fed.RouteStatusCodec;
import ui.frmwork.ActionHandler;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.CommandId;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.messages.MessageCount;
import ui.frmwork.messages.MessageType;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.project.Project;
import ui.strings.ResourceStrings;
import ui.resources.ResourceHelper;
import ui.utils.AnimationTimer;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.text.TextUtils2;
import ui.utils.table.TableHelper;
import ui.utils.table.BaseTable;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.gadgetpane.ViewContext;
import ui.views.gadgetpane.BaseGadgetPane;
import ui.views.gadgetpane.ViewType;
import ui.views.gadgetpane.ViewModel;
import ui.views.gadgetpane.drc.proto.FailedNetsData;
import ui.views.gadgetpane.run.route.RouteStatusData;
import ui.views.ProjectView;
import ui.views.crossprobe.MessageSeverity;
import ui.views.crossprobe.MessagePanel;

/**
 * Receives framework events through accepts and config notifications through onEvent, and turns
 * both into full rebuilds.
 */
public class RunGadgetView extends BaseGadgetPane implements ClusterEventListener, FrameworkListener {
  /**
   * Created in each constructor; stopTimer stops it and sets it to null when the view is cleaned
   * up.
   */
  private AnimationTimer updateTimer;
  /**
   * Recreated by createSummaryPanel on every build and read by updateStatus, so status updates
   * only work after a build.
   */
  private ResourceLabel statusLabel;
  /**
   * Assigned only when a synthesis run is built and stays null otherwise; updateStatus shows or
   * hides it by the incremental mode.
   */
  private HyperlinkButton checkpointChooser;
  private ResourceLabel incrementalLabel;
  /**
   * Reused buffer for the status text; buildPanel creates a fresh one and updateStatus empties it
   * after each use.
   */
  private StringBuilder messageBuffer;
  /**
   * Header height passed through SwingUtils.scaled so it follows the display scaling.
   */
  final static int HEADER_HEIGHT = SwingUtils.scaled(118.0F);

  /**
   * Set in init from the view type; getCurrentRun uses it to choose between the synthesis and
   * implementation run.
   */
  boolean synthRun;
  /**
   * Only onEvent changes this flag, when the project's design mode is switched on or off.
   */
  private boolean inDesignMode = false;  // if true the panel is not rebuilt

  /**
   * Constructor
   *
   * @param type    synth or impl
   * @param context the context
   */
  public RunGadgetView(ViewType type, ViewContext context) {
    // Builds the view from a ViewContext; the context's tab must be a PlanAheadBaseTab or the cast
    // throws.
    super(type, context);
    Project proj = ((PlanAheadBaseTab)context.getTab()).getProjectHolder();
    proj.addListener(this);
    registerRunListeners(this);
    // The same getProjectRun() key is passed to removeListener in cleanup, so the two calls must
    // stay paired.
    RunManager.getInstance().addListener(getProjectRun(), this);
    // Run option changes are registered with a null second argument, while the design mode
    // listener below passes the project.
    ConfigRegistry.getInstance().addConfigListener(ConfigEventType.RUN_OPTIONS_MODIFIED, null, this);
    ConfigRegistry.getInstance().addConfigListener(ConfigEventType.PROJ_DESIGN_MODE_SET, proj, this); // listens to design mode on event
    // This constructor uses StatusUpdateTimer; the ViewModel constructor builds a
    // ModelStatusUpdateTimer with the same arguments.
    updateTimer = new StatusUpdateTimer(this, 2000, true, SwingUtils.getDisplayName(this, true) + " Update Status Timer");
  }

  /**
   * Same registrations as the context constructor, but the project comes from the model's tab.
   */
  public RunGadgetView(ViewType type, ViewModel model) {
    super(type, model);
    Project proj = ((PlanAheadBaseTab)model.getTab()).getProjectHolder();
    proj.addListener(this);
    registerRunListeners(this);
    RunManager.getInstance().addListener(getProjectRun(), this);
    ConfigRegistry.getInstance().addConfigListener(ConfigEventType.RUN_OPTIONS_MODIFIED, null, this);
    ConfigRegistry.getInstance().addConfigListener(ConfigEventType.PROJ_DESIGN_MODE_SET, proj, this); // listens to design mode on event
    updateTimer = new ModelStatusUpdateTimer(this, 2000, true, SwingUtils.getDisplayName(this, true) + " Update Status Timer");
  }

  @Override
  protected void init() {
    // Any view type other than SYNTH_RUN leaves this false, so the view shows the implementation
    // run.
    synthRun = getViewType().equals(ViewType.SYNTH_RUN);
  }

  @Override
  protected void buildPanel() {
    // Skipped while design mode is on. onEvent clears the content and sets the flag, then
    // rebuilds when design mode is turned off.
    if (context.getTab() == null || inDesignMode) {
      return;
    }

    // A fresh buffer per build, so no leftover text from an earlier status reaches the new label.
    messageBuffer = new StringBuilder();
    // The content is cleared before the run is checked, so with no run the panel holds only the
    // empty status container.
    contentPanel.clearAll();

    // Content panel
    Project proj = ((PlanAheadBaseTab)context.getTab()).getProjectHolder();
    JPanel statusPanel = new RunContainerPanel(this);
    statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.X_AXIS));
    contentPanel.addComponent(0, 0, statusPanel, true);

    final Run run = getCurrentRun();
    if (run == null) {
      // With no run, the title and status stay as they were and statusLabel keeps the label from
      // the previous build.
      return;
    }
    // createRunPanel must run before updateStatus, because createSummaryPanel assigns the
    // statusLabel that updateStatus writes to.
    statusPanel.add(createRunPanel(run, proj));
    statusPanel.setBackground(getTitleBackground());
    updateTitle(run);
    updateStatus(run);

  }

  /**
   * Returns null without a context or tab. A synthesis view falls back to the implementation run
   * when the project has no synthesis run.
   */
  final Run getCurrentRun() {
    if (context == null || context.getTab() == null) {
      return null;
    }
    Project proj = ((PlanAheadBaseTab)context.getTab()).getProjectHolder();
    Run run;
    if (proj.hasSynthRun() && synthRun) {
      run = proj.getSynthesisRun();
    } else {
      run = proj.getImplementationRun();
    }
    return run;
  }

  private void updateTitle(Run run) {
    // The title follows the run's kind, not the view type, so a synthesis view that fell back
    // shows "Implementation".
    String runName = run.isSynthesis() ? "Synthesis" : "Implementation";
    setTitle("<html><b>" + runName + "</b></html>");
  }

  final void updateStatus(Run run) {
    if (run == null) {
      return;
    }

    ProjectView win = (ProjectView)context.getTab();
    ResourceStrings shash = null;

    // The branches are checked in this order, so a run that matches several states shows the first
    // match; for example a done run that is also stale reads "Complete".
    if (run.isQueued()) {
      messageBuffer.append("Queued");
      shash = ResourceStrings.RunGadget_QUEUED;
    } else if (run.isRunning()) {
      TaskStatus status = run.getStatus();
      messageBuffer.append(status.getMessage().replace("...", ""));
    } else if (run.isNotStarted()) {
      messageBuffer.append("Not started");
      shash = ResourceStrings.RunGadget_NOT_STARTED;
    } else if (run.isFailed()) {
      messageBuffer.append("Failed");
      shash = ResourceStrings.RunGadget_FAILED;
    } else if (run.isDone()) {
      String message;
      if (run.hasErrors()) {
        // The run kind word is stripped from the status message, so "Implementation Complete with
        // errors" becomes "Complete with errors".
        String sStatus = run.getStatus().getMessage();
        if (run.isSynthesis()) {
          message = sStatus.replace("Synthesis", "").trim();
        } else {
          message = sStatus.replace("Implementation", "").trim();
        }

        messageBuffer.append(message);
        shash = ResourceStrings.RunGadget_COMPLETE_WITH_ERRORS;
      } else {
        messageBuffer.append("Complete");
        shash = ResourceStrings.RunGadget_COMPLETE;
      }
    } else if (run.isStale()) {
      messageBuffer.append("Out-of-date");
      shash = ResourceStrings.RunGadget_OUT_OF_DATE;
    } else if (run.isBroken()) {
      messageBuffer.append("Unknown");
      shash = ResourceStrings.RunGadget_UNKNOWN;
    } else {
      messageBuffer.append("Ready");
      shash = ResourceStrings.RunGadget_READY;
    }

    String userStatus = messageBuffer.toString();
    // The label is only touched when the text changes, so repeated timer calls with the same
    // status do not reset its icon, text and resource.
    if (!statusLabel.getText().equals(userStatus)) {
      // Pending or not started runs get the default icon; any other run gets the icon of the
      // window's run indicator.
      Icon icon = (run.isPending() || run.isNotStarted()) ?
          getDefaultIcon() :
          win.getRunIndicator(run).getIcon();
      statusLabel.setIcon(icon);
      statusLabel.setText(userStatus);
      statusLabel.setResource(shash);
    }

    // Emptied here so the next call starts fresh; without this, each timer tick would append to
    // the old text.
    messageBuffer.setLength(0);

    // handle control visibility based on incremental
    if (incrementalLabel != null) {
      incrementalLabel.setVisible(AppMode.isIncrementalEnabled());
    }
    if (checkpointChooser != null) {
      checkpointChooser.setVisible(AppMode.isIncrementalEnabled());
    }
  }

  /**
   * Synthesis runs, and runs with neither route status nor failed nets, get only the summary
   * panel. Otherwise a tab pane is built, and the Failed Nets tab is added only when route status
   * is present as well.
   */
  private JComponent createRunPanel(Run run, Project proj) {
    final JPanel summaryPanel = createSummaryPanel(run, proj);
    if (run.isSynthesis()) {
      return summaryPanel;
    }

    if (!hasRouteStatus(run) && !hasFailedNets(run)) {
      return summaryPanel;
    }

    // The content background is set only on the tabbed path.
    contentPanel.setBackground(getTitleBackground());

    String RUN_GADGET_TABBED_PANE = "Run Gadget Tabbed Pane";
    final TabbedPane tabs = new TabbedPane(ResourceStrings.RunGadget_RUN_GADGET_TABBED_PANE);
    tabs.setUp();
    // Under Synthetica the tab strip goes into the gadget's action area and the pages into
    // innerPanel, which is returned. Any other look and feel returns the tab pane itself.
    if (LookAndFeelManager.isSynthetica()) {
      final LayoutPanel innerPanel = createTabCardPanel(tabs);
      addTabCard(innerPanel, tabs, "Summary", summaryPanel, ResourceStrings.RunGadget_SUMMARY);
      if (hasRouteStatus(run)) {
        addTabCard(innerPanel, tabs, "Route Status", createRouteStatusPanel(run), ResourceStrings.RunGadget_ROUTE_STATUS);
        if (hasFailedNets(run)) {
          addTabCard(innerPanel, tabs, "Failed Nets", createFailedNetsTable(run), ResourceStrings.RunGadget_FAILED_NETS);
        }
      }
      // Keeps the preferred height and replaces the width with the one computeTabsWidth returns.
      tabs.setPreferredSize(new Dimension(computeTabsWidth(tabs), tabs.getPreferredSize().height));
      // Old action components are cleared first, so a rebuild does not leave a second tab strip in
      // the header.
      clearActions();
      addActionComponent(tabs);
      return innerPanel;
    } else {
      tabs.setBackground(getTitleBackground());
      tabs.setTabColorProvider(createTabColorProvider(tabs));
      tabs.addTab("Summary", summaryPanel, ResourceStrings.RunGadget_SUMMARY);
      if (hasRouteStatus(run)) {
        tabs.addTab("Route Status", createRouteStatusPanel(run), ResourceStrings.RunGadget_ROUTE_STATUS);
        if (hasFailedNets(run)) {
          tabs.addTab("Failed Nets", createFailedNetsTable(run), ResourceStrings.RunGadget_FAILED_NETS);
        }
      }
    }
    return tabs;
  }

  /**
   * Fills a two-column form: labels in column 0, values in column 1. The row counter advances only
   * when a row is actually added.
   */
  private JPanel createSummaryPanel(Run run, Project proj) {
    JPanel panel = new RunSummaryPanel(this, new BorderLayout(), run);
    panel.setOpaque(false);
    FormBuilder q = new FormBuilder(false);
    q.setBorder(SwingUtils.createEmptyBorder(3, 0, 0, 0));
    q.setOpaque(false);
    int row = 0;
    q.addLabel(0, row, "Status: ", ResourceStrings.RunGadget_STATUS, false);
    // Starts empty, so the first updateStatus call with a non-empty status sets the text and icon.
    statusLabel = createIconLabelButton(q, 1, row++, "", ResourceStrings.RunGadget_STATUS, true);

    //Counts errors and warnings and displays them
    ResourceLabel messageLabel = q.addLabel(0, row, "Messages: ", ResourceStrings.RunGadget_MESSAGES);
    // labRow marks where message rows start; each severity with a positive count takes one row.
    // With 2 errors, 0 critical warnings and 5 warnings, two rows are used; with none, the "No
    // errors or warnings" row is added.
    int labRow = row;
    if (addSeverityRow(MessageSeverity.error, row, q, run)) {
      row++;
    }
    if (addSeverityRow(MessageSeverity.critical_warning, row, q, run)) {
      row++;
    }
    if (addSeverityRow(MessageSeverity.warning, row, q, run)) {
      row++;
    }
    if (row == labRow) {
      // If there are no messages, say so
      messageLabel.setLabelFor(createIconLabelButton(q, 1, row++, "No errors or warnings",
          ResourceStrings.RunGadget_NO_ERRORS_OR_WARNINGS, true));
    }

    RunManager manager = RunManager.getInstance();
    // The active run link appears only when the run manager allows selecting or editing runs in
    // this project.
    if (manager.canSelectRuns(proj) || manager.canEditRuns(proj)) {
      q.addLabel(0, row, "Active run:", ResourceStrings.RunGadget_ACTIVE_RUN, false);
      String tooltip2 = "Select run and display properties";
      HyperlinkButton btn = createLinkButton(run.getName(),
          ResourceStrings.RunGadget_SELECT_RUN_AND_DISPLAY_PROPERTIES, new SelectRunListener(this, run));
      q.addComponent(1, row++, wrapInCenteredPanel(btn), true);
    }

    createTabCell(q, 0, row++, "Part: ", PartNames.getPartName(proj.getPartId(run)), ResourceStrings.RunGadget_PART, true);

    // One settings command, chosen by run kind, serves both the strategy and the report strategy
    // links.
    CommandId command = run.isSynthesis() ? CommandId.SYNTH_SETTINGS : CommandId.IMPL_SETTINGS;

    q.addLabel(0, row, "Strategy: ", ResourceStrings.RunGadget_STRATEGY, false);
    Strategy s = run.getStrategy();
    // A run without a strategy shows an empty link text.
    HyperlinkButton btn = createCommandLinkButton(s != null ? s.getName() : "", command, new StrategyListener(this, run));
    q.addComponent(1, row++, wrapInCenteredPanel(btn), true);

    if (AppMode.isReportStrategyEnabled()) {
      q.addLabel(0, row, "Report Strategy: ", ResourceStrings.RunGadget_REPORT_STRATEGY, false);
      ReportStrategy rs = run.getReportStrategy();
      HyperlinkButton rbtn = createCommandLinkButton(rs != null ? rs.getName() : "", command, new ReportStrategyListener(this, run));
      q.addComponent(1, row++, wrapInCenteredPanel(rbtn), true);
    }

    // The constraint set row is shown only when the project has more than one set; its link is
    // created disabled.
    int csets = proj.getConstraintSets().count();
    if (csets > 1) {
      q.addLabel(0, row, "Constraints:", ResourceStrings.RunGadget_CONSTRAINTS, false);
      String tooltip2 = "Select constraint set and display properties";
      btn = createLinkButton(proj.getConstraintSet(run).getName(),
          ResourceStrings.RunGadget_SELECT_CONSTRAINT_SET_AND_DISPLAY_PROPERTIES, new ConstraintListener(this, proj, run));
      btn.setEnabled2(false);
      q.addComponent(1, row++, wrapInCenteredPanel(btn), true);
    }

    // incrementalLabel and checkpointChooser are assigned here and shown only in incremental mode;
    // updateStatus keeps their visibility current.
    if (run.isSynthesis()) {
      ProjectView win = (ProjectView)context.getTab();
      ResourceHelper.lastPath = "Set the incremental synthesis checkpoint file";
      incrementalLabel = q.addLabel(0, row, "Incremental synthesis:", ResourceStrings.RunGadget_INCREMENTAL_SYNTHESIS, false);
      // In incremental mode the link shows the synthesis checkpoint; otherwise it shows the file
      // name of the checkpoint path, or "None" when that path is not valid.
      if (AppMode.isIncrementalEnabled()) {
        checkpointChooser =
            createLinkButton(run.getSynthesisCheckpoint(), ResourceStrings.RunGadget_INCREMENTAL_SYNTHESIS, new SynthCheckpointListener(this, run));
      } else {
        checkpointChooser = createLinkButton(StringUtils2.isValid(run.getCheckpointPath()) ? new File(run.getCheckpointPath()).getName() : "None",
            ResourceStrings.RunGadget_INCREMENTAL_SYNTHESIS, new SynthCheckpointFileListener(this, run, win));
      }
      q.addComponent(1, row, wrapInCenteredPanel(checkpointChooser), true);
      String tooltip2 = "Set incremental synthesis checkpoint.";
      // The tooltip is the checkpoint path converted with TextUtils2.toHtml, or the resource
      // description when no valid path is set.
      String tooltip = StringUtils2.isValid(run.getCheckpointPath()) ? TextUtils2.toHtml(run.getCheckpointPath()) :
          ResourceStrings.RunGadget_SET_INCREMENTAL_COMPILE_CHECKPOINT.getDescription();
      checkpointChooser.setToolTipText("<html>" + tooltip + "</html>");
      incrementalLabel.setVisible(AppMode.isIncrementalEnabled());
      checkpointChooser.setVisible(AppMode.isIncrementalEnabled());
    }

    // Only show incremental implementation controls when the run has an implementation checkpoint
    if (run.hasImplCheckpoint()) {
      ProjectView win = (ProjectView)context.getTab();
      ResourceHelper.lastPath = "Set the incremental implementation checkpoint";
      q.addLabel(0, row, "Incremental implementation:", ResourceStrings.RunGadget_INCREMENTAL_IMPLEMENTATION, false);
      // handlesDcpFiles decides both the link text source and which checkpoint listener is
      // attached.
      if (AppEnvironment.handlesDcpFiles()) {
        btn = createLinkButton(run.getSynthesisCheckpoint(), ResourceStrings.RunGadget_INCREMENTAL_IMPLEMENTATION, new ImplCheckpointListener(this, run));
      } else {
        btn = createLinkButton(StringUtils2.isValid(run.getCheckpointPath()) ? new File(run.getCheckpointPath()).getName() : "None",
            ResourceStrings.RunGadget_INCREMENTAL_IMPLEMENTATION, new ImplCheckpointFileListener(this, run, win));
      }
      q.addComponent(1, row, wrapInCenteredPanel(btn), true);
      String tooltip2 = "Set incremental compile checkpoint.";
      String tooltip = StringUtils2.isValid(run.getCheckpointPath()) ? TextUtils2.toHtml(run.getCheckpointPath()) :
          ResourceStrings.RunGadget_SET_INCREMENTAL_COMPILE_CHECKPOINT.getDescription();
      btn.setToolTipText("<html>" + tooltip + "</html>"); // match tooltip with checkpoint incr compile file path
    }

    panel.add(q, BorderLayout.CENTER);
    return panel;
  }

  /**
   * Adds one message link row when the count is positive and returns whether it did. n stays -1
   * when the window has no message panel, so no row is added. The project's own synthesis and
   * implementation runs use the panel's counts; any other run is counted by countMessages.
   */
  private boolean addSeverityRow(MessageSeverity severity, int row, FormBuilder q, Run run) {
      int n = -1;
      MessagePanel messagePanel = ((ProjectWindow) context.getTab().getApplication()).getWindowManager().getMessagePanel();
      if(messagePanel != null){
          // If we have a window, get count messages from it
          if (run.equals(getProjectRun().getSynthesisRun())){
            n = messagePanel.getMessageCounts().countInSynthesis(severity);
          } else if (run.equals(getProjectRun().getImplementationRun())) {
            n = messagePanel.getMessageCounts().countInImplementation(severity);
          } else {
            n = countMessages( severity, run);
          }
      }

      // Adds an "s" to the severity name unless n is 1, so 1 gives "1 <name>" and 3 gives "3
      // <name>s".
      String nString = String.valueOf(n);
      String resultString = " " + severity.getName();
      resultString =  nString + ((n == 1) ? (resultString) : (resultString + "s"));
      Icon icon = null;
      // The icon is chosen by severity; a count of zero or less keeps it null.
      if ( n> 0)  {
          icon = (severity == MessageSeverity.error) ? (IconSet.ERROR.getIcon()) : 
              ((severity == MessageSeverity.critical_warning) ? (IconSet.CRITICAL_WARNING.getIcon()) : (IconSet.WARNING.getIcon()));
      }
      String msgFmt = "Show error";
      String errorTip = "Show error and critical warning messages in Messages windows.";
      String warningTip = "Show warning and error messages in Messages windows.";
      // Each severity gets its own tooltip resource; any severity other than error and critical
      // warning uses the warning text.
      ResourceStrings tip =   (MessageSeverity.error == severity) ? (ResourceStrings.RunGadget_SHOW_ERROR) : 
                                  ((MessageSeverity.critical_warning == severity) ? 
                                                                      (ResourceStrings.RunGadget_SHOW_ERROR_AND_CRITICAL_WARNING_MESSAGES) : 
                                                                      (ResourceStrings.RunGadget_SHOW_WARNING_AND_ERROR_MESSAGES_IN_MESSAGES)) ;
      if(n>0){
      HyperlinkButton btn = createIconLinkButton(resultString,
          icon, CommandId.MESSAGE_WINDOW, tip, 
              new MessageWindowListener(this, severity));        
      // The link button is created disabled before it is placed in column 1.
      btn.setEnabled2(false);
      q.addComponent(1, row, wrapInCenteredPanel(btn),true);
      }
      // The caller advances its row counter only when this returns true.
      return (n>0);
  }

  /**
   * Adds up counts over all message counts of the run and skips null entries. Error maps to ERROR,
   * critical warning to CRITICAL_WARNING, and any other severity to WARNING.
   */
  private int countMessages(MessageSeverity severity, Run run) {
    RunMessageIterator itr = run.getMessageIterator();
    int count = 0;
    while (itr.hasNext()) {
      MessageCount cnt = itr.nextCount();
      if(cnt != null){
        count += cnt.countOf(severity == MessageSeverity.error ? MessageType.ERROR: 
          ((severity == MessageSeverity.critical_warning) ? (MessageType.CRITICAL_WARNING) : (MessageType.WARNING)));
      }
    }
    return count;
  }

  private JComponent createRouteStatusPanel(Run run) {
    // Runs without route data get an empty "Route Status" tab page.
    if (!run.hasRouteData()) {
      return createEmptyTabPanel(null, "Route Status");
    }

    RouteStatusData status = parseRouteStatus(run.getRouteStatusKey());
    String conflictNets = Integer.toString(status.getConflictNets());
    String unroutedNets = Integer.toString(status.getUnroutedNets());
    String partiallyRoutedNets = Integer.toString(status.getPartiallyRoutedNets());
    String fullyRoutedNets = Integer.toString(status.getFullyRoutedNets());

    FontMetrics metrics = getFontMetrics(context.getFont());

    // The widest of the four numbers in the context font becomes the minimum width of every value
    // label, so "7" and "1234" line up on the right.
    int width = Math.max(Math.max(StringUtils2.textWidth(conflictNets, metrics), StringUtils2.textWidth(unroutedNets, metrics)),
        Math.max(StringUtils2.textWidth(partiallyRoutedNets, metrics), StringUtils2.textWidth(fullyRoutedNets, metrics)));

    int row = 0;

    String conflictNetsLabel = "Conflict nets";
    String unroutedNetsLabel = "Unrouted nets";
    String partiallyRoutedNetsLabel = "Partially routed nets";
    String fullyRoutedNetsLabel = "Fully routed nets";

    FormBuilder q = new FormBuilder(false);
    q.setOpaque(false);
    addLabeledRow(q, conflictNetsLabel, conflictNets, ResourceStrings.RunGadget_CONFLICT_NETS, row++, width);
    addLabeledRow(q, unroutedNetsLabel, unroutedNets, ResourceStrings.RunGadget_UNROUTED_NETS, row++, width);
    addLabeledRow(q, partiallyRoutedNetsLabel, partiallyRoutedNets, ResourceStrings.RunGadget_PARTIALLY_ROUTED_NETS, row++, width);
    // The last row needs no increment.
    addLabeledRow(q, fullyRoutedNetsLabel, fullyRoutedNets, ResourceStrings.RunGadget_FULLY_ROUTED_NETS, row, width);
    return q;
  }

  /**
   * Each non-empty row string is split on commas into cells. StringTokenizer skips empty tokens,
   * so "a,,b" gives two cells. maxColumnCount is the length of the longest row, and shorter rows
   * keep fewer cells.
   */
  private JComponent createFailedNetsTable(Run run) {
    if (!run.hasFailedNetsData()) {
      return createEmptyTabPanel(null, "Failed Nets");
    }

    FailedNetsData data = parseFailedNets(run.getFailedNetsKey());

    // The initial capacity is the failed net count; rows with invalid strings are skipped, so the
    // list can end up smaller.
    List<List<String>> columns = new ArrayList<List<String>>(data.getFailedNetCount());
    int maxColumnCount = 0;
    for (String sData : data.getFailedNetRowsList()) {
      if (!StringUtils2.isValid(sData)) {
        continue;
      }
      StringTokenizer tokens = new StringTokenizer(sData, ",");

      List<String> row = new ArrayList<String>(3);
      columns.add(row);
      int i = 0;
      while (tokens.hasMoreTokens()) {
        String s = tokens.nextToken();
        row.add(s);
        i++;
      }
      maxColumnCount = Math.max(i, maxColumnCount);
    }

    String TABLE = "Table";
    BaseTable table = new BaseTable(new FailedNetsTableModel(this, maxColumnCount, columns), ResourceStrings.RunGadget_TABLE);
    // Shows four rows before scrolling, with no header and sorting turned off.
    table.setVisibleRowCount(4);
    table.setAutoResizeMode(BaseTable.AUTO_RESIZE_ALL_COLUMNS);
    TableHelper.fitAllColumns(table);
    table.setTableHeader(null);
    table.setSortable(false);

    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new ScrollPaneFactory(table));
    panel.setBackground(getTitleBackground());
    return panel;
  }

  /**
   * Grid form of the failed nets: each token goes into a cell followed by a spacer, so "a,b" fills
   * columns 0 and 2, with spacers at 1 and 3 and a stretching spacer at 4.
   */
  private JComponent createFailedNetsGrid(Run run) {
    if (!run.hasFailedNetsData()) {
      return createEmptyTabPanel(null, "Failed Nets");
    }

    FailedNetsData data = parseFailedNets(run.getFailedNetsKey());

    FormBuilder q = new FormBuilder(false);
    q.setOpaque(false);
    int row = 0;
    int column;
    for (String sData : data.getFailedNetRowsList()) {
      if (!StringUtils2.isValid(sData)) {
        continue;
      }
      StringTokenizer tokens = new StringTokenizer(sData, ",");
      column = 0;
      while (tokens.hasMoreTokens()) {
        String s = tokens.nextToken();
        q.addCell(column++, row, null, s, (Resource)null, false, false);
        q.addSpacer(column++, row, false);
      }
      q.addSpacer(column, row, true);
      row++;
    }

    return q;
  }

  /**
   * True only when the route status decodes and at least one of the four net counts is nonzero.
   * The key is decoded on every call, and createRunPanel calls this more than once.
   */
  private boolean hasRouteStatus(Run run) {
    if (!run.hasRouteData()) {
      return false;
    }
    RouteStatusData data = parseRouteStatus(run.getRouteStatusKey());
    return data != null &&
        (data.getConflictNets() != 0 || data.getUnroutedNets() != 0 || data.getPartiallyRoutedNets() != 0 || data.getFullyRoutedNets() != 0);
  }

  /**
   * True only when the failed nets data parses and holds a nonzero failed net count.
   */
  private boolean hasFailedNets(Run run) {
    if (!run.hasFailedNetsData()) {
      return false;
    }

    FailedNetsData data = parseFailedNets(run.getFailedNetsKey());
    return data != null && data.getFailedNetCount() != 0;
  }

  /**
   * Adds one row for each run property from index 2 on; lists with fewer than three entries add
   * nothing. Properties that are unavailable, or whose type matches none of the five branches, are
   * skipped.
   */
  private void addTimingScores(Run run, FormBuilder q, int row) {
    AbstractList<? extends ExperimentStat> list = RunManager.getInstance().getRunPropertyList();
    if (list.size() < 3) {
      return;
    }
    for (int i = 2; i < list.size(); i++) {
      ExperimentStat stat = list.get(i);
      RunPropertyValue v = run.getPropertyValue(stat);
      if (!v.isAvailable()) {
        continue;
      }
      Object val = null;
      int type = stat.getType();
      if (type == ExperimentStat.DATE) {
        val = v.getDateVal();
      }
      if (type == ExperimentStat.TIME) {
        val = v.getTimeVal();
      }
      if (type == ExperimentStat.LONG) {
        val = v.getLongVal();
      }
      if (type == ExperimentStat.STRING) {
        val = v.getStringVal();
      }
      if (type == ExperimentStat.DOUBLE) {
        val = v.getDoubleVal();
      }
      if (val == null) {
        continue;
      }
      // Split a trailing unit in parentheses, e.g. " (ns)", off the name
      String name = stat.getName();
      String unit = "";
      int ndx1 = name.lastIndexOf("(");
      int ndx2 = name.lastIndexOf(")");
      if (ndx1 > 0 && ndx2 > 0) {
        unit = " " + name.substring(ndx1 + 1, ndx2);
        name = name.substring(0, ndx1).trim();
      }
      ResourceTextField field = createTabCell(q, 0, row++, name + ":", val + unit, (Resource)null, true);
      // If timing score, color value red if it is positive
      field.setForeground(Color.black);
      // The value is parsed as an Integer only for the "timing score" row; a positive score turns
      // the text red, and anything else stays black.
      if (name.equalsIgnoreCase("timing score") && Integer.valueOf(val.toString()).intValue() > 0) {
        field.setForeground(Color.red);
      }
    }
  }

  /**
   * Selects the object with this view as owner of the selection, and brings the properties window
   * to the front only if it is already open.
   */
  final void showProperties(DataObject dobj) {
    CellSelection csel = ((PlanAheadBaseTab)context.getTab()).getDesignFlags();
    csel.setOwner(this);
    csel.setSelected(dobj, this);
    ActionHandler h = UiActions.getStatusBar().getWindowManager().getDesignView().findHandler(CommandId.PROPERTIES_WINDOW);
    if (h != null && h.isOpen()) {
      h.bringToFront();
    }
  }

  /**
   * Rebuilds the whole panel and then revalidates it so the layout picks up the new components.
   */
  private void update() {
    buildPanel();
    contentPanel.revalidate();
  }

  // called when component or run status changes
  @Override
  public void accepts(FrameworkEvent evt) {
    Object source;
    // Types 156, 157, 270 and 275 always rebuild; 202 rebuilds only when its source is a
    // MessagePanel reporting updates. Any other type is ignored.
    switch (evt.getType()) {
      case 156:
      case 157:
        update();
        break;
      case 202:
        source = evt.getSource();
        if (source instanceof MessagePanel && ((MessagePanel)source).hasUpdates()) {
          update();
        }
        break;
      case 270:
      case 275:
        update();
        break;
    }
  }

  @Override
  public void onEvent(ConfigNotification message) {
    // Run and report changes rebuild unless the context is gone. Turning design mode off clears
    // the flag before update, because buildPanel returns early while the flag is set.
    switch ((ConfigEventType) message.getEventType()) {
      case RUN_OPTIONS_MODIFIED:
      case RUN_MODIFY:
      case RUN_ADD:
      case RUN_DELETE:
      case RUN_CURRENT:
      case REPORT_DELETE:
      case REPORT_MODIFY:
        if (context == null) {
          return;
        }
        update();
        break;
      case PROJ_DESIGN_MODE_SET:
        if (message.isDesignModeOn()) {
          contentPanel.clearAll();
          inDesignMode = true;
        } else {
          inDesignMode = false;
          update();
        }
        break;
    }
  }

  /**
   * Safe to call twice: the field is set to null after stopping.
   */
  private void stopTimer() {
    if (updateTimer != null) {
      updateTimer.stop();
      updateTimer = null;
    }
  }

  /**
   * Label in column 0, right-aligned value in column 1 and a filler in column 2 that takes the
   * extra width.
   */
  private void addLabeledRow(FormBuilder q, String name, String value, Resource title, int row, int minWidth) {
    JLabel label = q.addLabel(0, row, name + ":", title);
    JLabel value2 = createValueLabel(value, title, minWidth);
    label.setLabelFor(value2);
    q.addComponent(1, row, value2, false);
    q.addFiller(2, row);
  }

  private JLabel createValueLabel(String text, Resource res, int minWidth) {
    JLabel label = new ResourceLabel(text, getDefaultIcon(), res);
    label.setHorizontalAlignment(SwingConstants.RIGHT);
    // Width is the larger of minWidth and the preferred width, plus 10 and the icon width;
    // minWidth 30, preferred 20 and a 16-pixel icon give 56.
    SwingUtils.setPreferredWidth(label, Math.max(minWidth, label.getPreferredSize().width) + 10 + getDefaultIcon().getIconWidth());
    return label;
  }

  /**
   * Returns the default insets of the gadget.
   */
  @Override
  public Insets getInsets() {
    return SwingUtils.getDefaultInsets();
  }

  /**
   * Stops the update timer and removes this gadget's listeners.
   */
  @Override
  public void cleanup() {
    // Stops the timer before the listeners are removed and before the base class cleans up.
    this.stopTimer();
    ((PlanAheadBaseTab)context.getTab()).getProjectHolder().removeListener(this);
    ConfigRegistry.getInstance().removeConfigListener(this);
    RunManager.getInstance().removeListener(getProjectRun(), this);
    super.cleanup();
  }

  private RouteStatusData parseRouteStatus(String status) {
    // A null from the codec means there is nothing to parse, so null is returned.
    byte[] bytes = RouteStatusCodec.decode(status);
    if (bytes == null) {
      return null;
    }
    Builder builder = RouteStatusData.newBuilder();
    try {
      // Parse failures are logged and give null, which hasRouteStatus treats as no route status.
      return (RouteStatusData)builder.mergeFrom(bytes, 0, bytes.length - 1).build();
    } catch (IOException e) {
      AppEnvironment.logError(e);
      return null;
    }
  }

  private FailedNetsData parseFailedNets(String path) {
    // The key is a path handed to DrcCommands; an invalid result string gives null.
    String sData = DrcCommands.getDrcProtobuf(path);
    if (!StringUtils2.isValid(sData)) {
      return null;
    }
    Builder builder = FailedNetsData.newBuilder();
    byte[] bytes = ByteCodec.decode(sData);
    try {
      // Parse failures are logged and give null, which hasFailedNets treats as no failed nets.
      return (FailedNetsData)builder.mergeFrom(bytes, 0, bytes.length - 1).build();
    } catch (IOException e) {
      AppEnvironment.logError(e);
      return null;
    }
  }

  /**
   * Declares the status texts as locals; they match the literals that updateStatus appends.
   */
  private void initStatusStrings() {
    String QUEUED = "Queued";
    String OUT_OF_DATE = "Out-of-date";
    String FAILED = "Failed";
    String COMPLETE = "Complete";
    String COMPLETE_WITH_ERRORS = "Complete with errors";
    String UNKNOWN = "Unknown";
    String READY = "Ready";
    String NOT_STARTED = "Not started";
  }
  /**
   * Reads the run's state again for the status line; the update timers call it. Nothing is done
   * until the panel was built (the status line exists).
   */
  final void refreshStatus() {
    // Both fields are set by buildPanel, so nothing happens before the first build.
    if (statusLabel != null && messageBuffer != null) {
      updateStatus(getCurrentRun());
    }
  }

  /**
   * Opens the settings of the run's kind (synthesis or implementation), where its strategies and
   * incremental checkpoint are set.
   */
  final void openRunSettings(Run run) {
    // The settings handler is looked up on the base tab and executed only if it exists and can
    // execute.
    CommandId command = run.isSynthesis() ? CommandId.SYNTH_SETTINGS : CommandId.IMPL_SETTINGS;
    ActionHandler h = context.getBaseTab().findHandler(command);
    if (h != null && h.canExecute()) {
      h.execute();
    }
  }
}
