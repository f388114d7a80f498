/*
 * Builds and drives the main design view of a project window. On construction it subscribes to the
 * design, its constraint model, the selection manager, the application instance and a set of
 * registry event types; createSubviews and registerCommands then add its tool views and command
 * handlers. Design events reach onDesignEvent and registry notifications reach onCommand; both
 * switch on the event type and send the work to the schematic panes of the DiagramDialog view
 * model, the device views, the result tab container or a dialog. Schematic requests go through
 * addToSchematic, readSchematic and writeSchematic, which report problems through a StringList
 * built on the message. getObjectDisplayType picks an icon per object kind and falls back to the
 * base class when it has none. The closing flag and a stepping selection of port signals are the
 * state kept here, and the short accessors at the end give other names to state held by the base
 * class.
 */
package ui.views;

import de.concept.galmevel.GalmevelException;

import java.awt.Component;
import java.io.File;
import java.io.UncheckedIOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import javax.swing.Icon;

import ui.data.device.info.DeviceInfo;
import ui.data.device.model.DeviceModel;
import ui.data.device.part.Part;
import ui.data.experiment.Run;
import ui.data.fed.RouteApi;
import ui.data.fed.state.FedState;
import ui.data.place.PlaceApi;
import ui.data.prefs.DesignData;
import ui.data.prefs.HighlightManager;
import ui.data.signal.SignalManager;
import ui.project.Project2;
import ui.utils.swing.toolbar.Toolbar;
import ui.ProjectWindow;
import ui.data.prefs.BlockKind;
import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.Design;
import ui.data.prefs.FlowType;
import ui.data.prefs.Netlist;
import ui.data.prefs.PhysicalBlock;
import ui.data.ahier.BusNet;
import ui.data.addr.Direction;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierSource;
import ui.data.ahier.PinDirection;
import ui.data.ahier.Hierarchy;
import ui.data.chipscope.ChipScopeConfig;
import ui.data.common.AppMode;
import ui.data.common.Item;
import ui.data.common.collections.StringList;
import ui.data.device.bel.BelElementPin;
import ui.data.device.bel.BelPin;
import ui.data.device.cells.DeviceCell;
import ui.data.device.clock.ClockRegion;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.iobank.IoBankUsage;
import ui.data.device.node.Node;
import ui.data.device.partition.PartitionPin;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.site.DeviceSite;
import ui.data.device.site.SitePin;
import ui.data.device.tile.Tile;
import ui.data.fed.assign.FpeSelection;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.Terminal;
import ui.data.noc.NocTrafficPath;
import ui.data.partition.PartitionData;
import ui.data.place.PlacementApi;
import ui.data.rpm.Rpm;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.data.timing.TimingProperty;
import ui.data.timing.TimingReport;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.xdc.XdcConstraintSet;
import ui.boards.widgets.PromptDialog;
import ui.dialogs.rename.RenameSignalDialog;
import ui.frmwork.ActionHandler;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.FindResult;
import ui.frmwork.FindResultIterator;
import ui.frmwork.Preferences;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.help.HelpId;
import ui.icons.IconSet;
import ui.project.Project;
import ui.utils.AppEnvironment;
import ui.utils.ConstraintMode;
import ui.utils.ViewMode;
import ui.utils.files.FileUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.graph.pairs.PinPair;
import ui.utils.swing.CustomOptionPane;
import ui.views.analysis.DesignAnalysisView;
import ui.views.clocknet.ClockNetworksView;
import ui.views.clockutil.ClockUtilizationView;
import ui.views.labutil.DebugView;
import ui.views.diagram.CodeView;
import ui.views.diagram.DiagramDialog;
import ui.views.tabs.ViewPaneHost;
import ui.views.drc.RuleCheckResultsView;
import ui.views.find.FindView;
import ui.views.floorplan.ClockRegionsView;
import ui.views.fpe.editor.FloorplanEditor;
import ui.views.hfn.HighFanOutNetsResultsView;
import ui.views.incremental.IncrementalReuseResultsView;
import ui.views.iogen.IoGenResultsView;
import ui.views.metrics.MetricResultsView;
import ui.views.metrics.MetricsView;
import ui.views.fed.device.DeviceView;
import ui.views.noc.NocConnectivityView;
import ui.views.noc.NocObjectsView;
import ui.views.configmode.PackagePinsView;
import ui.views.ports.PortsView;
import ui.views.power.estimation.PowerEstimationView;
import ui.views.poweropt.PowerOptResultsView;
import ui.views.qor.QorSuggestionsView;
import ui.views.results.ResultsView;
import ui.views.menu.ConnectionPairs;
import ui.views.menu.RefreshOwner;
import ui.views.menu.TextSuffix;
import ui.views.scratchpad.EcoNavigatorView;
import ui.views.scratchpad.HierarchyChooser;
import ui.views.scratchpad.ScratchPadView;
import ui.views.ssn.SsnResultsView;
import ui.views.timing.TimingResultsView;
import ui.views.timing.histogram.HistogramScale;
import ui.views.tree.ObjectTreePanel;
import ui.views.utilization.UtilizationResultsView;
import ui.views.workspace.ExitPrompt;
import ui.views.window.Views;

public class FloorplanView extends ProjectView {

  /**
   * Set by closeDesign on entry and cleared on its way out, so a call to closeDesign that arrives
   * while an earlier one is still in progress returns at once instead of opening a second
   * confirmation dialog.
   */
  private boolean closing = false;
  /**
   * Port signals stepped through one at a time by advanceSelection and getCurrentSelection. Null
   * means no stepping is active: resetSelection puts it back to null and getSelectionStatus then
   * reports an empty string. getCurrentSelection reads its size without a null check, so a caller
   * must store a list through setSelectedObjects before asking for the current item.
   */
  private ArrayList<PortSignal> selectedObjects;
  /**
   * Zero-based position in selectedObjects. getSelectionStatus shows it one-based, and
   * getCurrentSelection returns null once it reaches the list size; advanceSelection itself does
   * no bounds check.
   */
  private int selectionIndex;

  /**
   * The super call gets the project's data model and the project. Each registry registration below
   * names the object the event is tied to: the data model for netlist and power updates, the
   * design for constraint, floorplan, pblock, histogram and clock-interaction events,
   * design.getDesign() for signal modification, the project for rename, schematic and show-objects
   * events, and null for drag and drop. onCommand is where these event types are handled.
   */
  public FloorplanView(ProjectWindow pw, Project p) {
    super(pw, p.getDataModel(), p);

    // The design must exist here: the listener calls below dereference it directly, so a project
    // without one fails with a NullPointerException during construction.
    Design design = getFloorplan();
    design.addListener(this);
    getSelectionManager().addListener(this);
    design.getConstraintModel().addListener(this);
    // cleanup removes these four listeners, the design, selection-manager, constraint-model and
    // application ones, in the same pairing.
    PlanAhead.getInstance().addListener(this);

    ConfigRegistry registry = ConfigRegistry.getInstance();
    registry.addListener(ConfigEventType.NETLIST_UPDATE, getDataModel(), this);
    registry.addListener(ConfigEventType.LOC_CONSTRAINT_ADD, design, this);
    registry.addListener(ConfigEventType.LOC_CONSTRAINT_REMOVE, design, this);
    registry.addListener(ConfigEventType.LOC_CONSTRAINT_MODIFY, design, this);
    registry.addListener(ConfigEventType.SIGNAL_MODIFY, design.getDesign(), this);
    registry.addListener(ConfigEventType.FLOORPLAN_MODIFY, design, this);
    registry.addListener(ConfigEventType.PHY_BLOCK_NEW, design, this);
    registry.addListener(ConfigEventType.PHY_BLOCK_DELETE, design, this);
    registry.addListener(ConfigEventType.TIMING_HISTOGRAM_UPDATED, design, this);
    registry.addListener(ConfigEventType.CLOCK_INTERACTION_UPDATED, design, this);
    registry.addListener(ConfigEventType.POWER_UPDATED, getDataModel(), this);
    registry.addListener(ConfigEventType.SIGNAL_RENAME, p, this);
    registry.addListener(ConfigEventType.SIGNAL_BUS_RENAME, p, this);
    registry.addListener(ConfigEventType.GUI_DND, null, this);
    registry.addListener(ConfigEventType.SHOW_SCHEMATIC, p, this);
    registry.addListener(ConfigEventType.READ_SCHEMATIC, p, this);
    registry.addListener(ConfigEventType.WRITE_SCHEMATIC, p, this);
    registry.addListener(ConfigEventType.SHOW_OBJECTS, p, this);

    // Binds SELECT_PRIMITIVES, whose handler registerCommands installs, to the project window's
    // root pane as a command target.
    addCommandTarget(CommandId.SELECT_PRIMITIVES, getProjectWindow().getRootPane());
  }

  @Override
  public boolean isFloorplanSupported() {
    // This view answers false regardless of the design or layout.
    return false;
  }

  /**
   * Checks the floorplan and its device package before anything else and throws
   * IllegalStateException if either is null, so no view is built against a design without a
   * package. The base class then creates the workspace views, and the calls below add one view per
   * ViewType into the view map that the typed getters further down read back with a cast.
   */
  @Override
  protected void createSubviews() {
    Design design = getFloorplan();

    if (design == null) {
      throw new IllegalStateException("floorplan is null");
    }

    if (design.getDevicePackage() == null) {
      throw new IllegalStateException("device package is null");
    }

    // workspace views
    super.createSubviews();

    // The views are added in this order. onViewsReady and onViewsClosed are empty here;
    // onViewsReady is protected, so a subclass that overrides it runs its code after the ports
    // view is added and before the netlist view, while onViewsClosed is private and has no effect.
    initEcoNavigator();
    initEcoScratchPad();
    initDeviceConstraints();
    initPhysicalHierarchy();
    initTimingResults();
    initClockNetworks();
    initMetrics();
    initMetricResults();
    initPackagePins();
    initSsnResults();
    initClockRegions();
    initPortsView();
    onViewsReady();
    // Adds the netlist view only when the design has a netlist; getters and handlers that expect
    // it find nothing otherwise.
    initNetlistView();
    onViewsClosed();
    initFindView();
    initDrcResults();
    initMethodologyResults();
    initPowerEstimation();
    initPowerOptResults();
    initHfnResults();
    initDesignAnalysisResults();
    initClockUtilizationResults();
    initQorSuggestionsResults();
    initIoGenResults();
    // Creates the debug view through createDebugView, so getDebugView can return it once this has
    // run.
    initSharedViews();
    initUtilizationResults();
    initIncrementalReuseResults();

    // The same supportsNoc test gates the NoC command handlers in registerCommands, so the NoC
    // views and the commands that open them appear together; getActiveDesign returns getDesign,
    // the object that registerCommands asks.
    if (getActiveDesign().getPart().supportsNoc()) {
      initNocObjects();
      initNocConnectivity();
    }
  }

  /**
   * Sets up the view model's overlay from the current layout first and the design state second,
   * taking the first branch that matches. The planning and debug layouts always enable adding
   * pblocks, the floorplanning layout shows the device view and enables adding pblocks only when
   * the design has some, an implemented design gets the device size and device view without a mode
   * change, and RTL or synthesized designs get a mode and size, with bundle mode added for RTL.
   * When no branch matches the overlay is left as it was.
   */
  @Override
  protected void updateFloorplanOverlay() {
    DiagramDialog viewModel = getViewModel();
    DataItem layout = getCurrentLayout();

    if (layout.equals(DataItem.IO_PLANNING) || layout.equals(DataItem.CLOCK_PLANNING) || layout.equals(DataItem.DEBUG)) {
      // Summary mode is used only when the dashboard summary is on and this is not the system
      // view; any other combination gets standard mode. The same test recurs in each branch that
      // sets a mode.
      if (AppEnvironment.isDashboardSummary() && !AppEnvironment.isSystemView()) {
        viewModel.enableSummaryMode();
      } else {
        viewModel.enableStandardMode();
      }
      // The overlay takes its size from the device grid, columns first and rows second.
      viewModel.setDeviceSize(getDeviceGrid().getColumns(), getDeviceGrid().getRows());
      viewModel.enableAddPblock();
    } else if (layout.equals(DataItem.FLOORPLANNING)) {
      if (AppEnvironment.isDashboardSummary() && !AppEnvironment.isSystemView()) {
        viewModel.enableSummaryMode();
      } else {
        viewModel.enableStandardMode();
      }
      viewModel.setDeviceSize(getDeviceGrid().getColumns(), getDeviceGrid().getRows());
      viewModel.showDeviceView();
      // enable addpblock if there are any pblocks
      if (designContext.hasPblocks()) {
        viewModel.enableAddPblock();
      } else {
        viewModel.disableAddPblock();
      }
    } else if (designContext.isImplementedDesign()) {
      viewModel.setDeviceSize(getDeviceGrid().getColumns(), getDeviceGrid().getRows());
      viewModel.showDeviceView();
    } else if (designContext.isRtlDesign() || designContext.isSynthesizedDesign()) {
      if (AppEnvironment.isDashboardSummary() && !AppEnvironment.isSystemView()) {
        viewModel.enableSummaryMode();
      } else {
        viewModel.enableStandardMode();
      }
      viewModel.setDeviceSize(getDeviceGrid().getColumns(), getDeviceGrid().getRows());
      // Only RTL designs add a bundle mode, chosen by the same summary test; a synthesized design
      // stops after the size.
      if (designContext.isRtlDesign()) {
        if (AppEnvironment.isDashboardSummary() && !AppEnvironment.isSystemView()) {
          viewModel.enableSummaryBundleMode();
        } else {
          viewModel.enableStandardBundleMode();
        }
      }
    } else if (designContext.hasPblocks() || designContext.isSynthesizedDesign()) {
      if (AppEnvironment.isDashboardSummary() && !AppEnvironment.isSystemView()) {
        viewModel.enableSummaryMode();
      } else {
        viewModel.enableStandardMode();
      }
      viewModel.setDeviceSize(getDeviceGrid().getColumns(), getDeviceGrid().getRows());
    }
  }

  /**
   * Removes the listeners the constructor added directly before the base teardown runs, so design,
   * selection and constraint events no longer reach this view while the base class dismantles it.
   * The hierarchy chooser kept for this view is cleaned up next, and heap usage is dumped only
   * after everything else is released.
   */
  @Override
  public void cleanup() {
    Design design = getFloorplan();
    design.removeListener(this);
    design.getConstraintModel().removeListener(this);
    getSelectionManager().removeListener(this);
    PlanAhead.getInstance().removeListener(this);

    HierarchyChooser.forView(this).cleanup();

    super.cleanup();

    AppEnvironment.dumpHeapUsage();
  }

  /**
   * The base commands are registered first, then each CommandId below is mapped to a handler
   * object built with this view. A few registrations are conditional: the lab-edition export
   * depends on AppMode, the NoC windows on the part, and the NDPA window additionally on
   * AppEnvironment.
   */
  @Override
  protected void registerCommands() {
    super.registerCommands();

    addCommandHandler(CommandId.CONFIG_BITSTREAM, new ui.views.commands.ConfigBitstreamCmdHandler(this));
    addCommandHandler(CommandId.IMPORT_PORTS, new ui.views.commands.ImportPortsAction(this));
    addCommandHandler(CommandId.SELECT_PRIMITIVES, new ui.views.commands.SelectPrimitivesAction(this));
    addCommandHandler(CommandId.IMPORT_PLACEMENT, new ui.views.commands.ImportPlacementAction(this));
    addCommandHandler(CommandId.IMPORT_SCHEMATIC, new ui.views.commands.ImportSchematicAction(this));
    addCommandHandler(CommandId.EXPORT_CONSTRAINTS, new ui.views.commands.export.ExportConstraintsCmdHandler(this));
    addCommandHandler(CommandId.EXPORT_PBLOCKS, new ui.views.commands.export.ExportPblocksCmdHandler(this));
    addCommandHandler(CommandId.EXPORT_SCHEMATIC, new ui.views.commands.export.ExportSchematicCmdHandler(this));
    if (AppMode.isLabEditionEnabled()) {
      // Without lab edition no handler exists for EXPORT_LAB_EDITION, so that command has nothing
      // to run.
      addCommandHandler(CommandId.EXPORT_LAB_EDITION, new ui.views.commands.export.ExportLabEditionCmdHandler(this));
    }
    addCommandHandler(CommandId.UNPLACE, new ui.views.commands.edit.UnplaceCmdHandler(this));
    // UNPLACE, like SWAP_LOCATIONS further down, is also bound to the window as a command target
    // right after its handler is added.
    addCommandTarget(CommandId.UNPLACE, getWindow());
    addCommandHandler(CommandId.SHOW_IO_NETS, new ui.views.commands.display.ShowIoNetsCmdHandler(this));
    addCommandHandler(CommandId.FED_SHOW_FULLY_ROUTED_NETS, new ui.views.commands.routes.ShowFullyRoutedNetsCmdHandler(this));
    addCommandHandler(CommandId.FED_SHOW_UNROUTED_NETS, new ui.views.commands.routes.ShowUnroutedNetsCmdHandler(this));
    addCommandHandler(CommandId.FED_SHOW_PARTIALLY_ROUTED_NETS, new ui.views.commands.routes.ShowPartiallyRoutedNetsCmdHandler(this));
    addCommandHandler(CommandId.FED_ENTER_ASSIGN_ROUTING_MODE, new ui.views.routing.assign.EnterRoutingModeCmdHandler(this));
    addCommandHandler(CommandId.FED_EXIT_ASSIGN_ROUTING_MODE, new ui.views.routing.assign.ExitRoutingModeCmdHandler(this));
    addCommandHandler(CommandId.FED_ASSIGN_ROUTING, new ui.views.routing.assign.AssignRoutingCmdHandler(this));
    addCommandHandler(CommandId.SHOW_BUNDLE_NETS, new ui.views.commands.ShowBundleNetsCmdHandler(this));
    addCommandHandler(CommandId.SHOW_LOC_CONSTRAINTS, new ui.views.commands.display.ShowLocConstraintsCmdHandler(this));
    addCommandHandler(CommandId.DEVICE_VIEW, new ui.views.commands.windows.device.DeviceViewCmdHandler(this));
    addCommandHandler(CommandId.TIMING_RESULTS_WINDOW, new ui.views.commands.windows.TimingResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.CLOCK_NETWORKS_RESULTS_WINDOW, new ui.views.commands.windows.ClockNetworksResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.METRIC_RESULTS_WINDOW, new ui.views.commands.windows.MetricResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.PACKAGE_PINS_WINDOW, new ui.views.commands.windows.PackagePinsWindowCmdHandler(this));
    addCommandHandler(CommandId.CLOCK_REGIONS_WINDOW, new ui.views.commands.windows.ClockRegionsWindowCmdHandler(this));
    addCommandHandler(CommandId.POWER_RESULTS_WINDOW, new ui.views.commands.windows.PowerResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.UTILIZATION_RESULTS_WINDOW, new ui.views.commands.windows.UtilizationResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.INCREMENTAL_REUSE_RESULTS_WINDOW, new ui.views.commands.windows.IncrementalReuseResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.POWER_OPTIMIZATION_RESULTS_WINDOW, new ui.views.commands.windows.PowerOptimizationResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.HFN_RESULTS_WINDOW, new ui.views.commands.windows.HfnResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.DESIGN_ANALYSIS_RESULTS_WINDOW, new ui.views.commands.windows.DesignAnalysisResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.CLOCK_UTILIZATION_RESULTS_WINDOW, new ui.views.commands.windows.ClockUtilizationResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.QOR_SUGGESTIONS_RESULTS_WINDOW, new ui.views.commands.windows.QorSuggestionsResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.IO_RESULTS_WINDOW, new ui.views.commands.windows.IoResultsWindowCmdHandler(this));
    // Three report commands share OpenNamedReportCmdHandler; each instance receives its own
    // command's key, which is how one class opens different reports.
    addCommandHandler(CommandId.OPEN_REPORT_POWER, new ui.views.commands.reports.OpenNamedReportCmdHandler(this, CommandId.OPEN_REPORT_POWER.getKey()));
    addCommandHandler(CommandId.OPEN_REPORT_DRC, new ui.views.commands.reports.OpenNamedReportCmdHandler(this, CommandId.OPEN_REPORT_DRC.getKey()));
    addCommandHandler(CommandId.OPEN_DESIGN_RUN_REPORTS, new ui.views.commands.reports.OpenNamedReportCmdHandler(this, CommandId.OPEN_DESIGN_RUN_REPORTS.getKey()));
    addCommandHandler(CommandId.RUN_NOC_COMPILER, new ui.views.commands.noc.RunNocCompilerCmdHandler(this));
    addCommandHandler(CommandId.XDC_CREATE_CLOCK, new ui.views.commands.constraints.xdc.CreateClockCmdHandler(this));
    addCommandHandler(CommandId.XDC_CREATE_GENERATED_CLOCK, new ui.views.commands.constraints.xdc.CreateGeneratedClockCmdHandler(this));
    addCommandHandler(CommandId.XDC_CREATE_GENERATED_CLOCK_RENAME, new ui.views.commands.constraints.xdc.RenameGeneratedClockCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_CLOCK_LATENCY, new ui.views.commands.constraints.xdc.SetClockLatencyCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_CLOCK_UNCERTAINTY, new ui.views.commands.constraints.xdc.SetClockUncertaintyCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_CLOCK_GROUPS, new ui.views.commands.constraints.xdc.SetClockGroupsCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_CLOCK_SENSE, new ui.views.commands.constraints.xdc.SetClockSenseCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_INPUT_DELAY, new ui.views.commands.constraints.xdc.SetInputDelayCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_OUTPUT_DELAY, new ui.views.commands.constraints.xdc.SetOutputDelayCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_DATA_CHECK, new ui.views.commands.constraints.xdc.SetDataCheckCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_CASE_ANALYSIS, new ui.views.commands.constraints.xdc.SetCaseAnalysisCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_FALSE_PATH, new ui.views.commands.constraints.actions.SetFalsePathAction(this));
    addCommandHandler(CommandId.XDC_SET_MULTICYCLE_PATH, new ui.views.commands.constraints.actions.SetMulticyclePathAction(this));
    addCommandHandler(CommandId.XDC_SET_MAXIMUM_DELAY, new ui.views.commands.constraints.actions.SetMaxDelayAction(this));
    addCommandHandler(CommandId.XDC_SET_MINIMUM_DELAY, new ui.views.commands.constraints.xdc.SetMinDelayCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_BUS_SKEW, new ui.views.commands.constraints.actions.SetBusSkewAction(this));
    addCommandHandler(CommandId.XDC_SET_MAX_TIME_BORROW, new ui.views.commands.constraints.xdc.SetMaxTimeBorrowCmdHandler(this));
    addCommandHandler(CommandId.XDC_GROUP_PATH, new ui.views.commands.constraints.xdc.GroupPathCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_MAX_FANOUT, new ui.views.commands.constraints.xdc.SetMaxFanoutCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_INPUT_JITTER, new ui.views.commands.constraints.xdc.SetInputJitterCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_SYSTEM_JITTER, new ui.views.commands.constraints.xdc.SetSystemJitterCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_EXTERNAL_DELAY, new ui.views.commands.constraints.xdc.SetExternalDelayCmdHandler(this));
    addCommandHandler(CommandId.XDC_SET_DISABLE_TIMING, new ui.views.commands.constraints.xdc.SetDisableTimingCmdHandler(this));
    addCommandHandler(CommandId.REPORT_TIMING, new ui.views.commands.report.ReportTimingAction(this));
    addCommandHandler(CommandId.REPORT_TIMING_SUMMARY, new ui.views.commands.reports.ReportTimingSummaryCmdHandler(this));
    addCommandHandler(CommandId.OPEN_TIMING_SUMMARY, new ui.views.commands.reports.OpenNamedReportCmdHandler(this, CommandId.OPEN_TIMING_SUMMARY.getKey()));
    addCommandHandler(CommandId.CHECK_TIMING, new ui.views.commands.reports.CheckTimingCmdHandler(this));
    addCommandHandler(CommandId.CONFIG_TIMING, new ui.views.commands.reports.ConfigTimingCmdHandler(this));
    addCommandHandler(CommandId.REPORT_PULSE_WIDTH, new ui.views.commands.reports.ReportPulseWidthCmdHandler(this));
    addCommandHandler(CommandId.CREATE_HISTOGRAM, new ui.views.commands.reports.CreateHistogramCmdHandler(this));
    addCommandHandler(CommandId.REPORT_CLOCK_INTERACTION, new ui.views.commands.reports.ReportClockInteractionCmdHandler(this));
    addCommandHandler(CommandId.REPORT_CDC, new ui.views.commands.reports.ReportCdcCmdHandler(this));
    addCommandHandler(CommandId.REPORT_DATASHEET, new ui.views.commands.reports.ReportDatasheetCmdHandler(this));
    addCommandHandler(CommandId.REPORT_BUS_SKEW, new ui.views.commands.reports.ReportBusSkewCmdHandler(this));
    addCommandHandler(CommandId.REPORT_EXCEPTIONS, new ui.views.commands.reports.ReportExceptionsCmdHandler(this));
    // Each DUP_ command gets a fresh instance of the same handler class as its plain counterpart,
    // so the two ids run the same action without sharing a handler object.
    addCommandHandler(CommandId.DUP_REPORT_TIMING, new ui.views.commands.report.ReportTimingAction(this));
    addCommandHandler(CommandId.DUP_REPORT_TIMING_SUMMARY, new ui.views.commands.reports.ReportTimingSummaryCmdHandler(this));
    addCommandHandler(CommandId.DUP_CHECK_TIMING, new ui.views.commands.reports.CheckTimingCmdHandler(this));
    addCommandHandler(CommandId.DUP_REPORT_PULSE_WIDTH, new ui.views.commands.reports.ReportPulseWidthCmdHandler(this));
    addCommandHandler(CommandId.DUP_CREATE_HISTOGRAM, new ui.views.commands.reports.CreateHistogramCmdHandler(this));
    addCommandHandler(CommandId.DUP_REPORT_CLOCK_INTERACTION, new ui.views.commands.reports.ReportClockInteractionCmdHandler(this));
    addCommandHandler(CommandId.DUP_REPORT_CDC, new ui.views.commands.reports.ReportCdcCmdHandler(this));
    addCommandHandler(CommandId.DUP_REPORT_DATASHEET, new ui.views.commands.reports.ReportDatasheetCmdHandler(this));
    addCommandHandler(CommandId.DUP_REPORT_BUS_SKEW, new ui.views.commands.reports.ReportBusSkewCmdHandler(this));
    addCommandHandler(CommandId.DUP_REPORT_EXCEPTIONS, new ui.views.commands.reports.ReportExceptionsCmdHandler(this));
    addCommandHandler(CommandId.REPORT_CLOCK_NETWORKS, new ui.views.commands.ReportClockNetworksCmdHandler(this));
    addCommandHandler(CommandId.DUP_REPORT_CLOCK_NETWORKS, new ui.views.commands.ReportClockNetworksCmdHandler(this));
    addCommandHandler(CommandId.OPEN_LAYER_CONTROL, new ui.views.commands.OpenLayerControlAction(this));
    addCommandHandler(CommandId.RESET_TIMING, new ui.views.commands.ResetTimingCmdHandler(this));
    addCommandHandler(CommandId.RUN_NOISE, new ui.views.commands.RunNoiseAnalysis(this));
    addCommandHandler(CommandId.SSN_RESULTS_WINDOW, new ui.views.commands.windows.SsnResultsWindowCmdHandler(this));

    addCommandHandler(CommandId.PACKAGE_VIEW, new ui.views.commands.windows.PackageViewCmdHandler(this));
    addCommandHandler(CommandId.METRICS_WINDOW, new ui.views.commands.windows.MetricsWindowCmdHandler(this));

    addCommandHandler(CommandId.SCRATCH_PAD_WINDOW, new ui.views.eco.ScratchPadAction(this));
    addCommandHandler(CommandId.ECO_NAVIGATOR, new ui.views.commands.windows.EcoNavigatorWindowCmdHandler(this));
    addCommandHandler(CommandId.ECO_CREATE_NETS, new ui.views.eco.CreateNets(this));
    addCommandHandler(CommandId.ECO_CREATE_CELLS, new ui.views.commands.eco.EcoCreateCellsCmdHandler(this));
    addCommandHandler(CommandId.ECO_CREATE_PORTS, new ui.views.commands.eco.EcoCreatePortsCmdHandler(this));
    addCommandHandler(CommandId.ECO_CREATE_PINS, new ui.views.commands.eco.EcoCreatePinsCmdHandler(this));
    addCommandHandler(CommandId.ECO_CONNECT_NETS, new ui.views.eco.ConnectNets(this));
    addCommandHandler(CommandId.ECO_CONNECT_NET_TO_TOP_PORT, new ui.views.commands.eco.EcoConnectNetToTopPortCmdHandler(this));
    addCommandHandler(CommandId.ECO_DISCONNECT_NETS, new ui.views.eco.DisconnectNets(this));
    addCommandHandler(CommandId.ECO_CONNECT_PROBES, new ui.views.commands.eco.EcoConnectProbesCmdHandler(this));
    addCommandHandler(CommandId.ECO_PLACE_CELL, new ui.views.eco.PlaceCell(this));
    addCommandHandler(CommandId.ECO_UNPLACE_CELL, new ui.views.eco.UnplaceCell(this));
    addCommandHandler(CommandId.ECO_ENTER_ASSIGN_ROUTING_MODE, new ui.views.eco.StartManualRouting(this));
    addCommandHandler(CommandId.ECO_OPT_DESIGN, new ui.views.commands.eco.EcoOptDesignCmdHandler(this));
    addCommandHandler(CommandId.ECO_PHYS_OPT_DESIGN, new ui.views.commands.eco.EcoPhysOptDesignCmdHandler(this));
    addCommandHandler(CommandId.ECO_PLACE_DESIGN, new ui.views.commands.eco.EcoPlaceDesignCmdHandler(this));
    addCommandHandler(CommandId.ECO_ROUTE, new ui.views.commands.eco.EcoRouteDesignCmdHandler(this));
    addCommandHandler(CommandId.ECO_CHECKS, new ui.views.commands.eco.EcoChecksCmdHandler(this));
    addCommandHandler(CommandId.ECO_WRITE_BITSTREAM, new ui.views.eco.WriteBitstream(this));
    addCommandHandler(CommandId.ECO_WRITE_DEVICE_IMAGE, new ui.views.eco.WriteDeviceImage(this));
    addCommandHandler(CommandId.ECO_WRITE_PROBES, new ui.views.eco.WriteProbes(this));

    addCommandHandler(CommandId.DEVICE_CONSTRAINTS_WINDOW, new ui.views.commands.windows.DeviceConstraintsWindowCmdHandler(this));
    addCommandHandler(CommandId.PHYSICAL_CONSTRAINTS_WINDOW, new ui.views.commands.windows.PhysicalConstraintsWindowCmdHandler(this));

    addCommandHandler(CommandId.PORTS_WINDOW, new ui.views.commands.windows.PortsWindowCmdHandler(this));

    addCommandHandler(CommandId.PIN_PLANNING_2_RTL, new ui.views.commands.PinPlanningToRtlAction(this));

    // pblock drawing mode
    addCommandHandler(CommandId.DRAW_PBLOCK_MODE, new ui.views.commands.modes.DrawPblockModeCmdHandler(this));
    // pblock resizing mode
    addCommandHandler(CommandId.SET_PBLOCK_SIZE_MODE, new ui.views.commands.modes.SetPblockSizeModeCmdHandler(this));
    addCommandHandler(CommandId.ADD_PBLOCK_RECT_MODE, new ui.views.commands.modes.AddPblockRectModeCmdHandler(this));
    addCommandHandler(CommandId.PLACE_PORTS_AREA_MODE, new ui.views.commands.modes.PlacePortsAreaModeCmdHandler(this));
    addCommandHandler(CommandId.SEQUENTIAL_PLACE_PORTS_MODE, new ui.views.commands.modes.SequentialPlacePortsModeCmdHandler(this));
    addCommandHandler(CommandId.ENFORCE_LEGAL_IO_PLACEMENT, new ui.views.commands.EnforceLegalIoPlacementCmdHandler(this));
    addCommandHandler(CommandId.ADD_NETS_MODE, new ui.views.commands.modes.AddNetsModeCmdHandler(this));

    addCommandHandler(CommandId.PLACE_PORTS_BANK_MODE, new ui.views.commands.modes.PlacePortsBankModeCmdHandler(this));
    // show clock connections on nets
    addCommandHandler(CommandId.SHOW_CLOCK_CONNECTIONS, new ui.views.commands.modes.ShowClockConnectionsCmdHandler(this));

    // assign to pblock mode
    addCommandHandler(CommandId.ASSIGN_INSTANCE_MODE, new ui.views.commands.modes.AssignInstanceModeCmdHandler(this));
    addCommandHandler(CommandId.SITE_CONST_MODE, new ui.views.commands.modes.SiteConstModeCmdHandler(this));
    addCommandHandler(CommandId.BEL_CONST_MODE, new ui.views.commands.modes.BelConstModeCmdHandler(this));
    // package view
    addCommandHandler(CommandId.TOGGLE_PACKAGE_VIEW, new ui.views.commands.modes.TogglePackageViewCmdHandler(this));

    // pblock creation
    addCommandHandler(CommandId.NEW_PBLOCK, new ui.views.commands.NewPblockAction(this));

    addCommandHandler(CommandId.CREATE_PBLOCKS, new ui.views.commands.CreatePblocksCmdHandler(this));
    addCommandHandler(CommandId.AUTOCREATE_PBLOCKS, new ui.views.commands.AutoCreatePblocksCmdHandler(this));

    // pblock placement
    addCommandHandler(CommandId.PLACE_PBLOCKS, new ui.views.commands.PlacePblocksAction(this));

    addCommandHandler(CommandId.AUTOPLACE_PORTS, new ui.views.commands.PlacePortsAction(this));

    // fixed ports command
    addCommandHandler(CommandId.FIX_PORTS, new ui.views.commands.FixPortsCommand(this, true));
    addCommandHandler(CommandId.UNFIX_PORTS, new ui.views.commands.FixPortsCommand(this, false));

    addCommandHandler(CommandId.CLEAR_PLACEMENT, new ui.views.commands.ClearPlacementCmdHandler(this));
    addCommandHandler(CommandId.HIDE_METRICS, new ui.views.commands.display.HideMetricsCmdHandler(this));

    addCommandHandler(CommandId.SET_PROHIBIT, new ui.views.commands.SetProhibitAction(this));
    addCommandHandler(CommandId.CLEAR_PROHIBIT, new ui.views.commands.ClearProhibitAction(this));
    addCommandHandler(CommandId.DCI_CASCADE_CREATE, new ui.views.dcicascade.CreateDciCascade(this));
    addCommandHandler(CommandId.DCI_CASCADE_REMOVE_BANKS, new ui.views.dcicascade.DestroyDciCascade(this));
    addCommandHandler(CommandId.EXPORT_IBIS, new ui.views.commands.export.ExportSdkCmdHandler(this));
    addCommandHandler(CommandId.UNASSIGN_FROM_INTERFACE, new ui.views.commands.UnassignFromInterfaceAction(this));
    addCommandHandler(CommandId.CREATE_PORT_INTERFACE, new ui.views.commands.CreatePortInterfaceCmdHandler(this));
    addCommandHandler(CommandId.CREATE_DEBUG_CORE, new ui.views.commands.CreateDebugCoreCmdHandler(this));
    addCommandHandler(CommandId.CREATE_DEBUG_PORT, new ui.views.commands.CreateDebugPortCmdHandler(this));
    // fit highlights
    addCommandHandler(CommandId.FIT_HIGHLIGHT, new ui.views.commands.display.highlight.FitHighlightCmdHandler(this));

    addCommandHandler(CommandId.SHOW_HIERARCHY, new ui.views.commands.ShowHierarchyCmdHandler(this));
    addCommandHandler(AppCommand.SHOW_WORLD_VIEW, new ui.views.commands.display.ShowWorldViewCmdHandler(this));
    addCommandHandler(AppCommand.HIDE_WORLD_VIEW, new ui.views.commands.display.HideWorldViewCmdHandler(this));
    addCommandHandler(CommandId.FED_TOGGLE_ROUTING_RESOURCES, new ui.views.commands.routes.ToggleRoutingResourcesCmdHandler(this));
    addCommandHandler(CommandId.FED_SHOW_DEVICE_LAYERS, new ui.views.commands.routes.ShowDeviceLayersCmdHandler(this));

    addCommandHandler(CommandId.FIT_MARKERS, new ui.views.commands.display.markers.FitMarkersCmdHandler(this));
    addCommandHandler(CommandId.SELECT_AREA, new ui.views.commands.modes.SelectAreaCmdHandler(this));
    addCommandHandler(CommandId.NETLIST_WINDOW, new ui.views.commands.windows.NetlistWindowCmdHandler(this));

    addCommandHandler(CommandId.RTL_NETLIST_WINDOW, new ui.views.commands.windows.RtlNetlistWindowCmdHandler(this));

    addCommandHandler(CommandId.EXPORT_NETLIST, new ui.views.commands.export.ExportNetlistCmdHandler(this));

    addCommandHandler(CommandId.SHOW_CONNECTIVITY, new ui.views.commands.display.ShowConnectivityCmdHandler(this));
    addCommandHandler(CommandId.DRC_RESULTS_WINDOW, new ui.views.commands.windows.DrcResultsWindowCmdHandler(this));
    addCommandHandler(CommandId.METHODOLOGY_RESULTS_WINDOW, new ui.views.commands.windows.MethodologyResultsWindowCmdHandler(this));

    addCommandHandler(CommandId.SAVE_DESIGN, new ui.views.commands.design.SaveDesignCmdHandler(this));
    addCommandHandler(CommandId.SAVE_DESIGN_AS, new ui.views.commands.design.SaveDesignAsCmdHandler(this));

    addCommandHandler(AppCommand.FIND, new ui.views.commands.edit.FindCmdHandler(this));
    addCommandHandler(CommandId.SWAP_LOCATIONS, new ui.views.commands.SwapLocationsCmdHandler(this));
    addCommandTarget(CommandId.SWAP_LOCATIONS, getWindow());
    addCommandHandler(CommandId.ADD_CELL, new ui.views.commands.edit.netlist.AddCellCmdHandler(this));
    addCommandHandler(CommandId.DELETE_CELLS, new ui.views.commands.edit.netlist.DeleteCellsCmdHandler(this));
    addCommandHandler(CommandId.ADD_NET, new ui.views.commands.edit.netlist.AddNetCmdHandler(this));
    addCommandHandler(CommandId.CONNECT_NET, new ui.views.commands.eco.ConnectNetCmdHandler(this));
    addCommandHandler(CommandId.DISCONNECT_NET, new ui.views.commands.eco.DisconnectNetCmdHandler(this));
    addCommandHandler(CommandId.DELETE_NETS, new ui.views.commands.edit.netlist.DeleteNetsCmdHandler(this));
    addCommandHandler(CommandId.REPORT_NET_ROUTE_STATUS, new ui.views.commands.edit.netlist.ReportNetRouteStatusCmdHandler(this));
    addCommandHandler(CommandId.ADD_PORT, new ui.views.commands.edit.netlist.AddPortCmdHandler(this));
    addCommandHandler(CommandId.DELETE_PORTS, new ui.views.commands.edit.netlist.DeletePortsCmdHandler(this));
    // As with the port commands above, true connects and false unconnects, using a single handler
    // class.
    addCommandHandler(CommandId.CONNECT_PINS_PORTS, new ui.views.commands.edit.netlist.ConnectPinsPortsCmdHandler(this, true));
    addCommandHandler(CommandId.UNCONNECT_PINS_PORTS, new ui.views.commands.edit.netlist.ConnectPinsPortsCmdHandler(this, false));
    addCommandHandler(CommandId.LOCK_LUT_INPUT_PINS, new ui.views.commands.edit.netlist.LockLutInputPinsCmdHandler(this));
    addCommandHandler(CommandId.REASSIGN_LUT_INPUT_PINS, new ui.views.commands.edit.netlist.ReassignLutInputPinsCmdHandler(this));
    addCommandHandler(CommandId.SWAP_PINS, new ui.views.commands.edit.netlist.SwapPinsCmdHandler(this));
    addCommandHandler(CommandId.MOVE_PIN, new ui.views.commands.edit.netlist.MovePinCmdHandler(this));
    addCommandHandler(CommandId.TOGGLE_INVERSION, new ui.views.commands.edit.netlist.ToggleInversionCmdHandler(this));
    addCommandHandler(CommandId.SELECT_NET_DRIVER_PIN, new ui.views.commands.SelectDriverPinsAction(this));
    addCommandHandler(CommandId.ROUTE, new ui.views.commands.edit.netlist.RouteCmdHandler(this));
    addCommandHandler(CommandId.UNROUTE, new ui.views.commands.edit.netlist.UnrouteCmdHandler(this));
    addCommandHandler(CommandId.UNROUTE_ALL, new ui.views.commands.edit.netlist.UnrouteAllCmdHandler(this));
    addCommandHandler(CommandId.FIX_ROUTING, new ui.views.commands.edit.netlist.FixRoutingCmdHandler(this));
    addCommandHandler(CommandId.UNFIX_ROUTING, new ui.views.commands.edit.netlist.UnfixRoutingCmdHandler(this));
    addCommandHandler(CommandId.OPEN_REPORT, new ui.views.commands.reports.OpenReportCmdHandler(this));
    addCommandHandler(CommandId.MEMORY_BYTE_PLANNER, new ui.views.commands.MemoryBytePlannerCmdHandler(this));
    addCommandHandler(CommandId.SELECT_CLOCK_PATH, new ui.views.commands.SelectClockPathAction(this));

    if (getDesign().getPart().supportsNoc()) {
      addCommandHandler(CommandId.NOC_WINDOW, new ui.views.commands.noc.NocWindowCmdHandler(this));
      // The ViewType passed in selects which of the two NoC views the shared handler opens; both
      // views are added by createSubviews under the same part test.
      addCommandHandler(CommandId.NOC_OBJECTS_WINDOW, new ui.views.commands.windows.NocViewWindowCmdHandler(this, ViewType.NOC_OBJECTS));
      addCommandHandler(CommandId.NOC_CONNECTIVITY_WINDOW, new ui.views.commands.windows.NocViewWindowCmdHandler(this, ViewType.NOC_CONNECTIVITY));
      // NDPA needs both the NoC part test above and this environment switch.
      if (AppEnvironment.isNdpaEnabled()) {
        addCommandHandler(CommandId.NDPA_WINDOW, new ui.views.commands.windows.NdpaWindowCmdHandler(this));
      }
    }
  }

  /**
   * The base class handles the event first; the switch then reacts only to the listed integer
   * types and ignores the rest. The design is fetched once and used by the batch cases.
   */
  @Override
  public void onDesignEvent(FrameworkEvent event) {
    super.onDesignEvent(event);
    int eventType = event.getType();
    Design design = getFloorplan();
    switch (eventType) {
      case 51:
      // Acts only when the event reports it was applied. Both types repaint the window's view
      // manager; type 51 first syncs the XDC flow mode from the design's flow type with
      // isInternalStateOnly false.
      case 53: {
        if (event.isApplied()) {
          if (eventType == 51) {
            FlowType flowType = getFloorplan().getFlowType();
            updateXdcFlowMode(flowType == FlowType.XDC_FLOW, false);
          }
          getDesignWindow().getViewManager().repaint();
        }
        break;
      }
      // Reloads the window layout without looking at the event's content.
      case 85: {
        getProjectWindow().loadLayout();
        break;
      }
      // Passing true for isInternalStateOnly means an XDC-flow design gets refreshXdcMode, while
      // other flows still select the floorplan editor (see updateXdcFlowMode).
      case 123: {
        FlowType flowType = getFloorplan().getFlowType();
        updateXdcFlowMode(flowType == FlowType.XDC_FLOW, true);
        break;
      }
      case 284: {
        // The source is cast to XdcConstraintSet without a check, so another source type throws
        // ClassCastException. Only a set that belongs to this floorplan opens the timing
        // constraints, and invokeLater defers that until the current event has finished being
        // handled.
        if (((XdcConstraintSet) event.getSource()).getFloorplan().equals(getFloorplan())) {
          SwingUtilities.invokeLater(() -> showTimingConstraints());
        }
        break;
      }
      case 301:
      case 302:
      case 303:
      case 390: {
        // collect the objects affected by the event so the schematics can be updated
        LinkedHashSet changed = new LinkedHashSet<>();
        Object source = event.getObject();

        // Cells, nets, terminals and instance terminals are gathered from the event object before
        // the updating flag is set; hierarchies are gathered inside the try so the finally clears
        // the flag if that collection throws.
        changed.addAll(Design.collectObjects(design, source, Cell.class));
        changed.addAll(Design.collectObjects(design, source, Net.class));
        changed.addAll(Design.collectObjects(design, source, Terminal.class));
        changed.addAll(Design.collectObjects(design, source, InstTerm.class));

        Collection<Hierarchy> hierarchiesAdded = null;
        DiagramDialog viewModel = getViewModel();
        try {
          // The design is flagged as updating for the whole batch, and the finally block clears
          // the flag even if an update throws. Galmevel errors are printed per schematic so the
          // remaining schematics still update.
          design.setUpdating(true);
          // Collected once for the whole loop and reused by every schematic below.
          hierarchiesAdded = Design.collectObjects(design, source, Hierarchy.class);

          // For each schematic the Galmevel increment command runs before updateObjects; if the
          // command throws, updateObjects is skipped for that schematic only and the loop goes on
          // to the next.
          for (TextSuffix nlGen : viewModel.getSchematics()) {
            try {
              nlGen.getGalmevel().command("increment");
              nlGen.updateObjects(changed);
            } catch (GalmevelException e1) {
              e1.printStackTrace();
            }

            // retrace the parent hierarchies of newly added items
            if (eventType == 301) {
              for (Hierarchy newHier : hierarchiesAdded) {
                Hierarchy cellHier = design.findParentHierarchy((HierSource) newHier);
                if (cellHier != null) {
                  nlGen.getRefreshOwner().retrace(Collections.singleton(cellHier), null);
                }
              }
            }
          }
        } finally {
          // stop preventing diagram updates
          design.setUpdating(false);
        }
        break;
      }
      // The updating flag wraps the whole highlight pass and the finally clears it even if a
      // highlight throws.
      case 309: {
        try {
          design.setUpdating(true);
          // The assert is checked only when assertions are enabled; otherwise a non-Map object
          // fails on the cast below with ClassCastException.
          assert (event.getObject() instanceof Map);
          Map data = (Map) event.getObject();
          // Keys are HierNets mapped to sets of objects to highlight. Empty sets are skipped, and
          // each non-empty set is highlighted in every schematic pane, so three non-empty sets and
          // two panes make six highlight calls.
          for (HierNet hierNet : (Set<HierNet>) data.keySet()) {
            Set optionsSet = (Set) data.get(hierNet);
            if (!optionsSet.isEmpty()) {
              for (TextSuffix tsuf : getViewModel().getSchematics()) {
                tsuf.highlight(optionsSet, 10, true, false, -1, -1, false);
              }
            }
          }
        } finally {
          design.setUpdating(false);
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void onCommand(ConfigNotification message) {
    // let the superclass go first
    super.onCommand(message);

    // success is false when the notification carries an error; several cases below act only when
    // it is true, while others run either way.
    ConfigEventType command = (ConfigEventType) message.getEventType();
    boolean success = !message.hasError();
    switch (command) {
      case GUI_DND: {
        // A notification in mode 1 only clears the drop indicator and stops; any other mode
        // computes legal drop sites for the ports currently being dragged.
        if (message.getMode() == 1L) {
          DropIndicator.clear();
          break;
        }

        Collection ports = getNetlist().getSignalTree().getDraggedPorts();

        long startTime = System.nanoTime();
        PlacementApi api = new PlacementApi(getFloorplan());
        Collection info = api.findLegalDropSites(ports);
        // The nanosecond difference divided by 1E06F gives milliseconds as a float: 1,234,567 ns
        // becomes 1.234567 ms, which the four-place format prints as 1.2346. The found sites are
        // only counted and printed here.
        float elapsedTimeMs = (System.nanoTime() - startTime) / 1E06F;
        DecimalFormat format = new DecimalFormat("0.0000");
        String milliTime = format.format(elapsedTimeMs);

        AppEnvironment.printLine("TermPlaceApi found " + info.size() + " legal drop sites for "
            + ports.size() + " ports : " + milliTime + "ms");

        break;
      }
      case SIGNAL_RENAME: {
        // Renaming is skipped while a background task is active or restricted Tcl is on; otherwise
        // the dialog opens only for a signal the tree reports as renamable.
        if (!AppEnvironment.isBackgroundTaskActive() && !AppEnvironment.isRestrictedTcl()) {
          PortSignal ts = new PortSignal(message.getPayload());
          SignalTree tree = getNetlist().getSignalTree();
          if (tree.isRenamable(ts)) {
            new RenameSignalDialog(this, ts).showDialog();
          }
        }

        break;
      }
      case SIGNAL_BUS_RENAME: {
        // Same guards as the single-signal rename, with the signal tree's bus rule deciding
        // whether the dialog opens.
        if (!AppEnvironment.isBackgroundTaskActive() && !AppEnvironment.isRestrictedTcl()) {
          BusSignal ts = new BusSignal(message.getPayload());
          SignalTree tree = getNetlist().getSignalTree();
          if (tree.isBusRenamable(ts)) {
            new RenameSignalDialog(this, ts).showDialog();
          }
        }

        break;
      }
      case NETLIST_UPDATE: {
        // Hides the view model only after a successful update that leaves the design without a
        // synthesized netlist; the null check covers a view model not yet created.
        if (success && getFloorplan().getSynthesizedNetlist() == null && getViewModel() != null) {
          getViewModel().setVisible(false);
        }
        break;
      }
      case PHY_BLOCK_NEW:
      // Reloads the layout for both pblock creation and deletion, without looking at success.
      case PHY_BLOCK_DELETE: {
        getProjectWindow().loadLayout();
        break;
      }
      case SIGNAL_MODIFY: {
        if (success) {
          getProjectWindow().loadLayout();
        }
        break;
      }
      case FLOORPLAN_MODIFY:
      case LOC_CONSTRAINT_ADD:
      case LOC_CONSTRAINT_MODIFY:
      case LOC_CONSTRAINT_REMOVE: {
        // Only a successful change repaints; getDeviceCanvas falls back to the first device view
        // when the active pane is not one.
        if (success) {
          getDeviceCanvas().repaint();
        }

        // Runs for FLOORPLAN_MODIFY whether or not it succeeded. With zero pblocks the constraint
        // mode becomes BEL constraint creation, with one or more it becomes assigning instances to
        // pblocks, and the XDC flow mode is then re-synced without the internal-only restriction.
        if (command == ConfigEventType.FLOORPLAN_MODIFY) {
          if (designContext.getFloorplan().getPblockCount() == 0) {
            setConstraintMode(ConstraintMode.CREATE_BEL_CONST_MODE);
          } else {
            setConstraintMode(ConstraintMode.ASSIGN_INSTANCE_TO_PBLOCK_MODE);
          }

          if (command == ConfigEventType.FLOORPLAN_MODIFY) {
            FlowType flowType = getFloorplan().getFlowType();
            updateXdcFlowMode(flowType == FlowType.XDC_FLOW, false);
          }
        }

        break;
      }
      case CONSTR_REFRESH: {
        // Handled like design event 123: the XDC flow mode is re-synced with isInternalStateOnly
        // true.
        FlowType flowType = getFloorplan().getFlowType();
        updateXdcFlowMode(flowType == FlowType.XDC_FLOW, true);
        break;
      }
      case CLOCK_INTERACTION_UPDATED: {
        // The report is built from the payload against this floorplan and handed to the view model
        // for display.
        TimingReport report = new TimingReport(getFloorplan(), message.getPayload());
        getViewModel().showClockInteraction(report);
        break;
      }
      case TIMING_HISTOGRAM_UPDATED: {
        TimingReport report = new TimingReport(getFloorplan(), message.getPayload());
        // Argument 1 is cast to int as the starting offset. Argument 2 is read as a list whose
        // first entry chooses the scale, compared without case: "Logarithmic" gives LOGARITHMIC,
        // and any other text, "linear" included, leaves LINEAR.
        int initialOffset = (int) message.getArgument(1);
        HistogramScale scale = HistogramScale.LINEAR;
        StringList scaleList = new StringList(message.getArgument(2), true);
        if (scaleList.getFirst().equalsIgnoreCase("logarithmic")) {
          scale = HistogramScale.LOGARITHMIC;
        }
        getViewModel().showHistogram(report, initialOffset, scale);
        break;
      }
      case SHOW_OBJECTS: {
        // Acts only when this is the current view, the command is not a net-only request and the
        // netlist is writable. Descriptors that resolve to null are skipped, and a terminal with a
        // matching port signal is shown as that port signal.
        if (getViews().getCurrentView().equals(this) && !isNetOnlyCommand(message) && !getNetlist().isReadOnly()) {
          FindResult findResult = new FindResult(message.getPayload());
          ArrayList<DataObject> objects = new ArrayList<DataObject>();
          FindResultIterator itr = findResult.iterator();
          BlockKind previousKind = null;

          while (itr.hasNext()) {
            DataObject obj = itr.nextDescriptor().resolve(getDesign());
            // Skip the non-existing object.
            if (obj == null) {
              continue;
            }
            // Transform terminal into port.
            if (obj instanceof Terminal) {
              DataObject portSignal = designContext.getSignalTree().getPortSignal((Terminal) obj);
              if (portSignal != null) {
                obj = portSignal;
              }
            }
            // Every shown object must be of the kind of the first one. At the first mismatch the
            // error goes into the argument-2 list and the objects gathered so far are cleared, so
            // cell, cell, net shows nothing at all.
            if (null == previousKind) {
              previousKind = obj.getKind();
            } else if (!previousKind.equals(obj.getKind())) {
              // Return an error message
              StringList returnInfo = new StringList(message.getArgument(2), false);
              returnInfo.pushBack("Multiple object types found. Please supply objects of one type to display.");

              objects.clear();
              break;
            }
            objects.add(obj);
          }

          StringList argList = new StringList(message.getArgument(1), false);
          ArrayList<String> args = argList.toArrayList();

          // With at least one resolved object the default name is the kind's name plus "s from
          // show_objects"; a last argument that does not start with a dash replaces it, so the
          // arguments -x and clk_nets give clk_nets, while -x alone keeps the default.
          String resultName = (previousKind != null) ? previousKind.getName() + "s from show_objects" : "";
          // Get the last string without dash.
          if ((args.size() > 0) && !(args.get(args.size() - 1)).startsWith("-")) {
            resultName = args.get(args.size() - 1);
          }

          if (objects.size() > 0) {
            // isAdd false here means any result tab found under the same name is removed and a new
            // tab is added in its place.
            createObjectView(objects, resultName, false, false);
          }
        }

        // Mirrors the first test with the current-view condition reversed, so at most one of the
        // two blocks runs. The warning is shown later through invokeLater, on the frame of
        // whichever view is current when it runs.
        if (!getViews().getCurrentView().equals(this) && !isNetOnlyCommand(message) && !getNetlist().isReadOnly()) {

          final String tclCmd = "The object type provided is not valid for the active design. The show_objects command can only be used on Tcl object types in the active design type. Please switch the active design type by selecting or opening the design window and rerun the Tcl command for valid find results.";

          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              CustomOptionPane.showTextDialog(getViews().getCurrentView().getFrame(), tclCmd, "Show Find Result", JOptionPane.WARNING_MESSAGE);
            }
          });
        }
        break;
      }
      case SHOW_SCHEMATIC: {
        // Unlike show_objects there is no net-only or read-only test here and objects of mixed
        // kinds are accepted; unresolved descriptors are skipped.
        if (getViews().getCurrentView().equals(this)) {
          FindResult findResult = new FindResult(message.getPayload());
          ArrayList<DataObject> objects = new ArrayList<DataObject>();
          FindResultIterator itr = findResult.iterator();
          while (itr.hasNext()) {
            DataObject obj = itr.nextDescriptor().resolve(getDesign());
            // Skip the non-existing object.
            if (obj == null) {
              continue;
            }
            objects.add(obj);
          }

          StringList argList = new StringList(message.getArgument(1), false);
          ArrayList<String> args = argList.toArrayList();
          // Flags are found with contains, so their order is free: the arguments -add, -pin_pairs
          // and top set isAdd and isPinPairs and give the title top.
          boolean isAdd = args.contains("-add");
          boolean isRemove = args.contains("-remove");
          boolean isRegenerated = args.contains("-regenerate");
          boolean isPinPairs = args.contains("-pin_pairs");

          String title = "";
          // Get the last string without dash.
          if ((args.size() > 0) && !(args.get(args.size() - 1)).startsWith("-")) {
            title = args.get(args.size() - 1);
          }

          if (objects.size() > 0) {
            // An empty result means success; a non-empty message is pushed into the argument-2
            // list for the caller. Nothing is called when no object resolved.
            String errMsg = addToSchematic(objects, isAdd, isRemove, isRegenerated, isPinPairs, title);
            if (errMsg != null && errMsg.length() > 0) {
              StringList returnInfo = new StringList(message.getArgument(2), false);
              returnInfo.pushBack(errMsg);
            }
          }
        }
        break;
      }
      case WRITE_SCHEMATIC: {
        if (getViews().getCurrentView().equals(this)) {
          // writeSchematic reads its arguments from this list and then reuses the same list for
          // the messages it reports.
          StringList sl = new StringList(message.getPayload());
          writeSchematic(sl);
        }
        break;
      }
      case READ_SCHEMATIC: {
        if (getViews().getCurrentView().equals(this)) {
          StringList sl = new StringList(message.getPayload());
          // The arguments are copied before the list is cleared so the list can carry output. At
          // least two entries are expected, the file path and the title; fewer make ArrayList.get
          // throw IndexOutOfBoundsException.
          ArrayList<String> args = sl.toArrayList();

          // clear the string list to print to screen
          sl.clear();

          File fromFile = new File(args.get(0));
          String title = args.get(1);
          readSchematic(fromFile, title, sl);
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * Treats the last argument as the search pattern. It returns false when there are no arguments,
   * when the last one starts with a dash, or when the netlist has no ChipScope configuration.
   * Otherwise the pattern must equal NET_ONLY or the configuration's scope name exactly; compareTo
   * is case-sensitive, so net_only does not count.
   */
  private boolean isNetOnlyCommand(ConfigNotification message) {
    StringList argList = new StringList(message.getArgument(1), false);
    ArrayList<String> args = argList.toArrayList();

    // Not NET_ONLY if there's no pattern.
    if ((args.size() == 0) || args.get(args.size() - 1).startsWith("-")) {
      return false;
    }

    ChipScopeConfig config = getDataModel().getChipScopeConfig(getNetlist());
    if (config == null) {
      return false;
    }

    // See if it's 'NET_ONLY'.
    String pattern = args.get(args.size() - 1);
    String netOnly = "NET_ONLY";
    String NetOnly = config.getScopeName();

    return (netOnly.compareTo(pattern) == 0 || NetOnly.compareTo(pattern) == 0);
  }

  /**
   * Returns an empty string on success and a message otherwise. For add or remove it looks for an
   * existing schematic: the first one is taken without a title check, each later one replaces it
   * when it is the active pane, and a later one whose title matches wins and ends the search. When
   * neither add nor remove is set, tabPane stays null and a new schematic is always made.
   */
  public String addToSchematic(ArrayList<DataObject> objects, boolean isAdd, boolean isRemove, boolean isRegenerated, boolean isPinPairs, String title) {
    // Get the view.
    TextSuffix tabPane = null;
    // Prioritize the view that has the same name as title.
    if (isAdd || isRemove) {
      for (TextSuffix tsuf : getViewModel().getSchematics()) {
        if (tabPane == null) {
          tabPane = tsuf;
        } else {
          if ((title.length() > 0) && (tsuf.getTitle().equals(title))) {
            tabPane = tsuf;
            break;
          }
          if (getViewModel().getActivePane().equals(tsuf)) {
            tabPane = tsuf;
          }
        }
      }
      // A chosen pane is kept only if its instance name equals a given title. With panes A and B,
      // B active and title C, B is dropped: add then opens a new pane titled C, remove returns the
      // cannot-find message.
      if (title.length() > 0 && tabPane != null && !tabPane.getInstanceName().equals(title)) {
        tabPane = null;
      }
    }

    if (isRemove && tabPane == null) {
      return (title.length() > 0) ? "Cannot find '" + title + "' schematic view" : "There are no open schematic views";
    }

    // Consecutive pin-like objects are paired, with port signals first replaced by their
    // terminals, and any other object breaks a pending pair. The list t1, p2, cell, p3, p4, p5
    // yields (t1, p2) and (p3, p4), and p5 is dropped. The caller's list is cleared and refilled
    // with one ConnectionPairs only when at least one pair formed; otherwise it is left unchanged.
    if (isPinPairs) {
      final ArrayList<Pair<HierSource, HierSource>> typeOptionsList = new ArrayList<Pair<HierSource, HierSource>>();
      HierSource lastObject = null;
      for (DataObject o : objects) {
        if (o instanceof PortSignal) {
          o = ((PortSignal) o).getTerminal();
        }

        if (o instanceof InstTerm || o instanceof Terminal) {
          if (lastObject != null) {
            typeOptionsList.add(new PinPair(lastObject, (HierSource) o));
            lastObject = null;
          } else {
            lastObject = (HierSource) o;
          }
        } else {
          lastObject = null;
        }
      }

      if (typeOptionsList.size() > 0) {
        objects.clear();
        objects.add(new ConnectionPairs(typeOptionsList));
      }
    }

    // A new pane is built from the netlist and filled through ShowSchematicCallback. The
    // empty-schematic message is checked right after showObjects returns, so it reflects the
    // pane's state at that moment.
    if (tabPane == null) {
      tabPane = createSchematicView(getNetlist());
      if (title.length() > 0) {
        tabPane.setTitle(title);
      }
      ShowSchematicCallback callback = new ShowSchematicCallback(this, tabPane);
      tabPane.showObjects(objects, callback);
      if (tabPane.isSchematicEmpty()) {
        return "This schematic is empty.";
      }
    } else {
      // Existing panes are changed incrementally; regenerate is applied only on this path, so
      // -regenerate has no effect when a new pane is created.
      tabPane.getRefreshOwner().startIncrement();
      if (isRemove) {
        tabPane.removeObjects(objects);
      } else {
        tabPane.addObjects(objects);
      }

      if (isRegenerated) {
        tabPane.getRefreshOwner().regenerate();
      }
    }

    return "";
  }

  /**
   * The pane is titled with the given title or, when that is empty, with the file's name. The
   * netlist is the only object shown, and the file and message list travel with
   * ReadSchematicCallback.
   */
  public void readSchematic(File file, String title, StringList sl) {
    // create tab for the design
    TextSuffix tabPane = createSchematicView(getNetlist());
    tabPane.setTitle((title.length() > 0) ? title : file.getName());
    ReadSchematicCallback callback = new ReadSchematicCallback(this, tabPane, file, sl);
    tabPane.showObjects(Collections.singletonList(getNetlist()), callback);
  }

  /**
   * The list must not be empty, since get(0) throws otherwise; the show_objects path calls this
   * only with at least one object. The first object's class chooses the tree method, and isRemove
   * selects the hierarchical variant for cells, nets, port signals, pblocks and instance
   * terminals. A class not listed leaves the tree empty.
   */
  public Component createObjectView(ArrayList<DataObject> objects, String resultName, boolean isAdd, boolean isRemove) {
    ResultTabContainer container = getResultContainer();

    // Pick the first object to determine type.
    DataObject o = objects.get(0);
    ObjectTreePanel systemTree = new ObjectTreePanel(this);
    if (o instanceof Cell) {
      if (isRemove) {
        systemTree.addCellsWithHierarchy(designContext.getNetlist(), objects.iterator());
      } else {
        systemTree.addCells(designContext.getNetlist(), objects.iterator());
      }
    } else if (o instanceof Net) {
      if (isRemove) {
        systemTree.addNetsWithHierarchy(designContext.getNetlist(), objects.iterator());
      } else {
        systemTree.addNets(designContext.getNetlist(), objects.iterator());
      }
    } else if (o instanceof PortSignal) {
      if (isRemove) {
        systemTree.addPortSignalsWithHierarchy(objects.iterator());
      } else {
        systemTree.addPortSignals(objects.iterator());
      }
    } else if (o instanceof DeviceSite) {
      systemTree.addSites(objects.iterator());
    } else if (o instanceof SitePin) {
      systemTree.addSitePins(objects.iterator());
    } else if (o instanceof DeviceCell) {
      systemTree.addBels(objects.iterator());
    } else if (o instanceof BelPin) {
      systemTree.addBelPins(objects.iterator());
    } else if (o instanceof PhysicalBlock) {
      if (isRemove) {
        systemTree.addPhysicalBlocksWithHierarchy(objects.iterator());
      } else {
        systemTree.addPhysicalBlocks(objects.iterator());
      }
    } else if (o instanceof Rpm) {
      systemTree.addRpms(objects.iterator());
    } else if (o instanceof InstTerm) {
      if (isRemove) {
        systemTree.addInstTermsWithHierarchy(designContext.getNetlist(), objects.iterator());
      } else {
        systemTree.addInstTerms(designContext.getNetlist(), objects.iterator());
      }
    } else if (o instanceof PartitionPin) {
      systemTree.addPartitionPins(objects.iterator());
    } else if (o instanceof Tile) {
      systemTree.addTiles(objects.iterator());
    } else if (o instanceof Node) {
      systemTree.addNodes(objects.iterator());
    } else if (o instanceof ConstraintHolder) {
      systemTree.addIoBanks(objects.iterator());
    } else if (o instanceof ClockRegion) {
      systemTree.addClockRegions(objects.iterator());
    } else if (o instanceof DeviceConstraint) {
      systemTree.addPackagePins(objects.iterator());
    }

    // The title is the type name plus "s - " plus resultName, unless resultName already contains
    // the type name plus "s ". For a type name Net, resultName clk gives "Nets - clk", while "Nets
    // from show_objects" is used as it stands.
    String viewTitle = objects.get(0).getTypeName() + "s" + " - " + resultName;
    if (resultName.contains(objects.get(0).getTypeName() + "s ")) {
      viewTitle = resultName;
    }
    Component comp = null;
    // add the tree to the container
    if (isAdd) {
      comp = container.appendTab(viewTitle, o.getKind().getIcon(), systemTree);
      restoreTreeSelection(systemTree);
    } else {
      Component c = container.findTab(resultName);
      if (c != null) {
        container.removeTab(c);
      }
      comp = container.addTab(viewTitle, o.getKind().getIcon(), systemTree);
    }

    // The new tab is in the container either way; it is brought into view only if a flow navigator
    // exists.
    showResultContainer();

    return comp;
  }

  /**
   * For a hierarchical tree the stored selection is reapplied only when it is non-null, after
   * every node has been expanded; the flat tree gets its selection reapplied even when that
   * selection is null.
   */
  private void restoreTreeSelection(ObjectTreePanel po) {

    CellSelection treeSelection;

    if (po.isHierarchical()) {
      treeSelection = po.getHierarchyTree().getSelection();
      if (treeSelection != null) {
        po.getHierarchyTree().expandAll();
        po.getHierarchyTree().setSelection(treeSelection);
      }
    } else {
      treeSelection = po.getFlatTree().getSelection();
      po.getFlatTree().setSelection(treeSelection);
    }
  }

  /**
   * Expects at least five arguments: path, format, instance name, orientation and page mode. An
   * empty orientation becomes portrait. The list is emptied and then collects any messages, and
   * the export runs only if no message was added.
   */
  private void writeSchematic(StringList sl) {
    ArrayList<String> args = sl.toArrayList();
    // clear the string list to print to screen
    sl.clear();

    // get arguments and determine mode
    String toPath = args.get(0);
    String format = args.get(1);
    String instance = args.get(2);
    String orientation = args.get(3);

    if (orientation.isEmpty()) {
      orientation = "portrait";
    }

    String current_page = args.get(4);

    File outFile = new File(toPath);

    // iterate for the matching schematic instance name
    TextSuffix tabPane = null, first = null;
    // A named instance must match exactly; with no name, the active pane is chosen. The first pane
    // is recorded as a fallback.
    for (TextSuffix tsuf : getViewModel().getSchematics()) {

      // record the first schematic view
      if (first == null) {
        first = tsuf;
      }

      // if it matches, record and quit loop
      if (instance.length() > 0 && tsuf.getInstanceName().equals(instance)) {
        tabPane = tsuf;
        break;
      }

      // else, if no instance was included, match the active pane
      if (instance.length() == 0 && getViewModel().getActivePane().equals(tsuf)) {
        tabPane = tsuf;
        break;
      }
    }

    // Print error message if no matching schematic is found
    if (tabPane == null) {
      // Any message pushed here stops the export at the size check below, so the fallback to the
      // first pane only takes effect when no instance was named and none of the panes is the
      // active one.
      if (instance.length() > 0)
        sl.pushBack("'" + instance + "' schematic not found.");
      else if (first == null)
        sl.pushBack("There are no open schematic windows for this design.");

      // fall back to the first schematic
      tabPane = first;
    }

    // if no schematic windows are opened, return immediately
    if (tabPane == null)
      return;

    // print errors related to existing files
    if (outFile.exists()) {
      // The directory and permission tests are separate, so an existing path can produce both
      // messages.
      if (outFile.isDirectory()) {
        sl.pushBack("A directory named '" + toPath + "' already exists.");
      }

      if (!FileUtils2.isWritableFile(outFile)) {
        sl.pushBack("'" + toPath + "' already exists and does not have write permission.");
      }
    }
    // print errors related to the parent folder
    else {
      // a bare file name goes to the current directory
      File out_dir = outFile.getAbsoluteFile().getParentFile();
      // Turning the path into an absolute one first gives a bare file name a parent directory to
      // check.
      if (!out_dir.exists()) {
        sl.pushBack("Parent directory for  '" + toPath + "'  not found.");
      } else if (!FileUtils2.isWritableFile(outFile)) {
        sl.pushBack("Parent directory for  '" + toPath + "'  does not have write permission.");
      }
    }

    // Returns when any message is in the list, so any error stops the export.
    if (sl.size() > 0) {
      return;
    }

    RefreshOwner refresher = tabPane.getRefreshOwner();
    try {
      // Formats are matched exactly and with case: pdf and svg export through the refresh owner,
      // and anything else is saved in the schematic's own format. Page mode current_page sets the
      // first flag, all sets the second, and any other value leaves both false.
      if (format.equals("pdf"))
        refresher.exportPdf(toPath, orientation, current_page.equals("current_page"), current_page.equals("all"));
      else if (format.equals("svg"))
        refresher.exportSvg(toPath, orientation, current_page.equals("current_page"), current_page.equals("all"));
      // write schematic if it's default format
      else
        tabPane.saveSchematic(new File(toPath));
    } catch (UncheckedIOException e) {
      // a file that could not be written is reported as the other errors are
      sl.pushBack(e.getMessage());
    }
  }

  /**
   * In XDC flow only isInternalStateOnly matters: true refreshes the XDC mode, false does nothing.
   * In any other flow the floorplan editor, when there is one, is selected whatever
   * isInternalStateOnly says, with its notifying flag turned off during selectEditor and turned
   * back on afterwards.
   */
  public void updateXdcFlowMode(boolean isXdcFlow, boolean isInternalStateOnly) {
    // Update constraint mode and floorplan scope toggle components
    // when design is in XDC flow mode
    if (isXdcFlow) {
      if (isInternalStateOnly) {
        getViewModel().refreshXdcMode();
      }
    } else {
      FloorplanEditor fpe = getViewModel().getFloorplanEditor();
      if (fpe != null) {
        fpe.setNotifying(false);
        getViewModel().selectEditor(fpe);
        fpe.setNotifying(true);
      }
    }
  }

  /**
   * Used by the design-event handling to repaint the window's view manager.
   */
  public Views getDesignWindow() {
    return getProjectWindow().getViews();
  }

  protected DiagramDialog createViewModel() {
    return new DiagramDialog(this);
  }

  /**
   * Casts the base field viewEngine without a check. createViewModel and the four view-model
   * overrides near the end all build a DiagramDialog, which this cast relies on.
   */
  public DiagramDialog getViewModel() {
    return (DiagramDialog) viewEngine;
  }

  /**
   * For a package-pin object the package pins view is asked for a pin of the same name; if one is
   * found, that pin is the only linked object. In every other case the design works out the links
   * against the other view's design.
   */
  @Override
  protected Collection<DataObject> getLinkedObjects(ProjectView pv, DataObject source) {
    BlockKind kind = source.getKind();
    ArrayList result = new ArrayList<>();
    Item pin = null;
    if (kind == DataType.PACKAGE_PINS) {
      pin = getPackagePinsView().findPackagePin(source.getName());
    }
    if (pin == null && result.size() == 0) {
      return getDesign().getLinkedObjects(pv.getDesign(), source);
    } else {
      if (pin != null) {
        result.add(pin);
      }
    }
    return result;
  }

  public PackagePinsView getPackagePinsView() {
    return (PackagePinsView) viewMap.get(ViewType.PACKAGE_PINS);
  }

  public MetricResultsView getMetricResultsView() {
    return (MetricResultsView) viewMap.get(ViewType.METRIC_RESULTS);
  }

  /**
   * Like the other refresh methods below, this selects its result view only when this view is the
   * window's current one, and does nothing otherwise.
   */
  public void refreshSsnResults() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.SSN_RESULTS);
    }
  }

  @Override
  public Collection<DeviceView> getTableRows() {
    return getViewModel().getTableRows();
  }

  /**
   * Returns null for a null target. Each branch may leave displayType null, for example an
   * unassigned hierarchical cell or a net in an RTL design, and any null result falls through to
   * the base class's icon choice at the end.
   */
  @Override
  public IconSet getObjectDisplayType(DataObject target) {
    if (target == null) {
      return null;
    }

    IconSet displayType = null;

    Design design = getFloorplan();
    BlockKind kind = target.getKind();

    // instances - further discriminate by the cell kind
    if (kind == DataType.INSTANCE) {
      Cell cell = (Cell) target;

      // partition info
      PartitionData pd = getFloorplan().getPartitionData();

      // chipscope - discriminate between debug cores and other instances
      ChipScopeConfig chipScopeConfig = null;
      // A cell whose netlist is not found has no ChipScope configuration, so it can never get the
      // debug-core icon below.
      Netlist nl = chipScopeModel.findNetlist(cell);
      if (nl != null) {
        chipScopeConfig = chipScopeModel.getChipScopeConfig(nl);
      }
      boolean isAssigned = design.isAssigned(cell);

      if (cell.isPrimitive() || cell.isMacro() || cell.isInternal()) {
        boolean isPlaced = design.getPlacement().isPlaced(cell);
        // if not placed, check the physical netlist
        if (!isPlaced && getFloorplan().getPhysicalNetlist() != null) {
          isPlaced = getFloorplan().getPhysicalNetlist().findPhysicalCell(cell) != null;
        }
        // Assigned takes priority over placed only in the icon name: assigned and placed gives the
        // combined icon, one of the two gives its own icon, and neither leaves null for the base
        // class.
        if (isAssigned && isPlaced) {
          if (cell.isInternal())
            displayType = IconSet.INTERNAL_PRIM_ASSIGNED_PLACED;
          else
            displayType = IconSet.INST_PRIM_ASSIGNED_PLACED;
        } else if (isAssigned) {
          if (cell.isInternal())
            displayType = IconSet.INTERNAL_PRIM_ASSIGNED;
          else
            displayType = IconSet.INST_PRIM_ASSIGNED;
        } else if (isPlaced) {
          if (cell.isInternal())
            displayType = IconSet.INTERNAL_PRIM_PLACED;
          else
            displayType = IconSet.INST_PRIM_PLACED;
        }
      } else if (cell.isBlackBox()) {
        if (isAssigned) {
          if (pd.isPartition(cell)) {
            displayType = IconSet.PARTITION_PBLOCKBBINSTANCE;
          } else {
            displayType = IconSet.INST_BBOX_ASSIGNED;
          }
        }
      } else if (design.getNetlist().isSecure(cell)) {
        if (isAssigned) {
          displayType = IconSet.INST_SECURE_ASSIGNED;
        }
      } else {
        if (isAssigned) {
          if (pd.isPartition(cell)) {
            displayType = IconSet.PARTITION_PBLOCKINSTANCE;
          } else if (chipScopeConfig != null && chipScopeConfig.isDebugCore(cell)) {
            displayType = IconSet.DEBUG_CORE_PBLOCK;
          } else {
            displayType = IconSet.INST_HIER_ASSIGNED;
          }
        }
      }
    } else if (kind == DataType.NET) {
      HierNet net = (HierNet) target;

      // Nets in RTL designs get no icon here and are left to the base class.
      if (!designContext.isRtlDesign()) {
        if (design.isIoNet(net)) {
          // A debug state outside 0 to 2 gives the plain I/O net icon; the other switches below
          // follow the same pattern with their own default.
          switch (getDebugState(net)) {
            case 0:
              displayType = (IconSet.DEBUG_IONET_SCALAR);
              break;
            case 1:
              displayType = (IconSet.DEBUG_YELLOW_IONET_SCALAR);
              break;
            case 2:
              displayType = (IconSet.DEBUG_HOLLOW_IONET_SCALAR);
              break;
            default:
              displayType = (IconSet.IONET);
              break;
          }
        } else {
          switch (getDebugState(net)) {
            case 0:
              displayType = (IconSet.DEBUG_NET_SCALAR);
              break;
            case 1:
              displayType = (IconSet.DEBUG_HOLLOW_NET_SCALAR);
              break;
            case 2:
              displayType = (IconSet.DEBUG_YELLOW_NET_SCALAR);
              break;
            default:
              displayType = (IconSet.NET);
              break;
          }
        }
      }
    } else if (kind == DataType.BUS_NET) {
      BusNet net = (BusNet) target;

      boolean isIo = false;
      // A bus of width 0 is treated as not I/O, and getDebugState returns 3 for it, so it reaches
      // the default BUSNET icon.
      if (net.getWidth() > 0) {
        isIo = design.isIoNet(net.getFirstBit().getNet());
      }
      if (isIo) {
        switch (getDebugState(net)) {
          case 0:
            displayType = (IconSet.DEBUG_IONET_BUS);
            break;
          case 1:
            displayType = (IconSet.DEBUG_HOLLOW_IONET_BUS);
            break;
          case 2:
            displayType = (IconSet.DEBUG_YELLOW_IONET_BUS);
            break;
          default:
            displayType = (IconSet.IOBUSNET);
            break;
        }
      } else {
        switch (getDebugState(net)) {
          case 0:
            displayType = (IconSet.DEBUG_NET_BUS);
            break;
          case 1:
            displayType = (IconSet.DEBUG_HOLLOW_NET_BUS);
            break;
          case 2:
            displayType = (IconSet.DEBUG_YELLOW_NET_BUS);
            break;
          default:
            displayType = (IconSet.BUSNET);
            break;
        }
      }
    } else if (kind == DataType.NET_PROXY) {
      displayType = IconSet.NET;
    } else if (kind == DataType.TERMINAL) {
      Terminal t = (Terminal) target;
      Direction netDir = t.getDirection();
      // A terminal direction other than IN, OUT or INOUT leaves null for the base class; the
      // instance terminal branch below does the same with PinDirection.
      if (netDir == Direction.IN) {
        displayType = (IconSet.PORT_INPUT);
      } else if (netDir == Direction.OUT) {
        displayType = (IconSet.PORT_OUTPUT);
      } else if (netDir == Direction.INOUT) {
        displayType = (IconSet.PORT_INOUT);
      }
    } else if (kind == DataType.INST_TERM) {
      InstTerm t = (InstTerm) target;
      PinDirection netDir = t.getDirection();
      if (netDir == PinDirection.IN) {
        displayType = (IconSet.PIN_INPUT);
      } else if (netDir == PinDirection.OUT) {
        displayType = (IconSet.PIN_OUTPUT);
      } else if (netDir == PinDirection.INOUT) {
        displayType = (IconSet.PIN_INOUT);
      }
    } else if (kind == DataType.RPM) {
      displayType = IconSet.RPM;
    } else if (kind == DataType.RPM_GROUP) {
      displayType = IconSet.RPM_GROUP;
    } else if (kind == DataType.RPM_SUBGROUP) {
      displayType = IconSet.RPM_SUBGROUP;
    } else if (kind == DataType.MACRO) {
      displayType = IconSet.MACRO;
    } else if (kind == DataType.PATH || kind == DataType.COMPONENT_SWITCHING_LIMIT || kind == DataType.NETPATH) {
      // The target is cast to TimingProperty, so a failing path, switching limit or net path gets
      // FAILING_PATH and any other gets PATH.
      displayType = (((TimingProperty) target).isFailing() ? IconSet.FAILING_PATH : IconSet.PATH);
    } else if (kind == DataType.BUS_PATHS) {
      displayType = IconSet.PATH;
    } else if (kind == DataType.TILE) {
      displayType = IconSet.TILE;
    } else if (kind == DataType.SITE) {
      displayType = IconSet.SITE;
      DeviceSite site = (DeviceSite) target;
      // When the site carries a package pin, only the signal tree's prohibit rule is consulted;
      // the placement's prohibit list is used only for sites without one.
      DeviceConstraint prohibit = getFloorplan().getDevicePackage().getPackagePin(site);
      if (prohibit != null) {
        SignalTree tree = getNetlist().getSignalTree();
        if (tree.isProhibited(getFloorplan(), prohibit)) {
          displayType = IconSet.PROHIBIT_SITE;
        }
      } else if (getFloorplan().getPlacement().isProhibited(site)) {
        displayType = IconSet.PROHIBIT_SITE;
      }
    } else if (kind == DataType.SITE_PIN) {
      SitePin pin = (SitePin) target;
      // Directions are compared by the enum's name as a string; any other value, null included,
      // gives the inout icon.
      if (Direction.IN.name().equals(pin.getDirection())) {
        displayType = IconSet.SITE_INPUT;
      } else if (Direction.OUT.name().equals(pin.getDirection())) {
        displayType = IconSet.SITE_OUTPUT;
      } else {
        displayType = IconSet.SITE_INOUT;
      }
    } else if (kind == DataType.BUNDLE_NET) {
      displayType = IconSet.BUNDLE;
    } else if (kind == DataType.PLACE_LOC) {
      displayType = IconSet.BEL;
    } else if (kind == DataType.PLACE_LOC_PIN) {
      BelPin bp = (BelPin) target;
      // A BEL pin without an element pin still gets the input icon, and the gap is logged so the
      // result is not silently wrong.
      if (bp.hasElementPin()) {
        BelElementPin bel = bp.getElementPin();
        if (bel.isInput())
          displayType = IconSet.BEL_INPUT;
        else if (bel.isOutput())
          displayType = IconSet.BEL_OUTPUT;
        else
          displayType = IconSet.BEL_INOUT;
      } else {
        displayType = IconSet.BEL_INPUT;
        AppEnvironment.logWithEcho(bp + ": is missing a BEL Element Pin", false, AppEnvironment.isLicensed());
      }
    } else if (kind == DataType.CLOCK_REGION) {
      displayType = IconSet.CLOCK_REGION;
    } else if (kind == DataType.CHIP) {
      displayType = IconSet.SLR;
    } else if (kind == DataType.PACKAGE_PIN) {
      DeviceConstraint pad = (DeviceConstraint) target;
      SignalTree tree = getNetlist().getSignalTree();
      // Any assigned signal marks the pin as used, whether or not it is prohibited; only pins with
      // no assigned signal are tested for prohibition.
      if (tree.getAssignedSignals(getFloorplan(), pad).size() == 0) {
        if (tree.isProhibited(getFloorplan(), pad)) {
          displayType = IconSet.PACKAGE_PIN_PROHIBIT;
        } else {
          displayType = IconSet.PACKAGE_PIN_UNUSED;
        }
      } else {
        displayType = IconSet.PACKAGE_PIN_USED;
      }
    } else if (kind == DataType.IOBANK) {
      ConstraintHolder bank = (ConstraintHolder) target;
      // Both counts come from separate IoBankUsage objects built on the same floorplan. A bank
      // with total 8 and used 8 is used, with used 3 partly used, and with used 0 unused.
      int total = new IoBankUsage(getFloorplan()).getTotalCount(bank);
      int used = new IoBankUsage(getFloorplan()).getUsedCount(bank);
      // Banks with all pins used get USED_IOBANK, and partly used banks get
      // PARTIALLY_USED_IOBANK. Banks with no used pins or zero total get UNUSED_IOBANK.
      if (total > 0 && used == total) {
        displayType = IconSet.USED_IOBANK;
      } else if (total > 0 && used > 0) {
        displayType = IconSet.PARTIALLY_USED_IOBANK;
      } else {
        displayType = IconSet.UNUSED_IOBANK;
      }
    } else if (kind == DataType.WIRE) {
      displayType = IconSet.WIRE;
    } else if (kind == DataType.NODE) {
      Node node = (Node) target;
      if (node.isGap()) {
        displayType = IconSet.NET_GAP;
      } else {
        displayType = IconSet.NODE;
      }
    } else if (kind == DataType.SITE_TYPE_NET) {
      displayType = IconSet.WIRE;
    } else if (kind == DataType.ARC) {
      displayType = IconSet.ARC;
    } else if (kind == DataType.SWITCHBOX) {
      displayType = IconSet.SWITCHBOX;
    } else if (kind == DataType.CONNBOX) {
      displayType = IconSet.CONNBOX;
    } else if (kind == DataType.CONNBOX_PORT) {
      displayType = IconSet.CONNBOX_PORT;
    } else if (kind == DataType.PIP_JUNCTION) {
      displayType = IconSet.PIP_JUNCTION;
    } else if (kind == DataType.UCF_TIMING_CONSTRAINT) {
      displayType = IconSet.TIMING_CONSTRAINT;
    } else if (kind == DataType.XDC_COMMAND) {
      Constraint c = (Constraint) target;
      // Editable constraints show their command type's icon; the rest show a lock.
      displayType = (c.isEditable() ? c.getCommandType().getIcon() : IconSet.LOCK);
    } else if (kind == DataType.INVALID_XDC_COMMAND) {
      displayType = IconSet.ERROR;
    } else if (kind == DataType.METRIC) {
      displayType = IconSet.METRIC;
    } else if (kind == DataType.PBLOCK_RECT) {
      displayType = IconSet.PBLOCK_RECT;
    } else if (kind == DataType.PART) {
      displayType = IconSet.DEVICE;
    } else if (kind == DataType.NOC_TRAFFIC_PATH) {
      displayType = IconSet.PATH;
      NocTrafficPath nocPath = (NocTrafficPath) target;
      // NoC paths start with the path icon and switch to the location-constraint icon when the
      // design's NoC constraints cover them.
      if (getDesign().getNocConstraints().isConstrained(nocPath)) {
        displayType = IconSet.LOC_CONSTRAINTS;
      }
    }

    if (displayType != null) {
      return displayType;
    }

    return super.getObjectDisplayType(target);
  }

  @Override
  public DataObject translateObject(DataObject target) {
    // Delegates to the floorplan, which maps an object from another view's design into this one.
    Design design = getFloorplan();
    return design.translateObject(target);
  }

  @Override
  public void initActions() {

  }

  private void initPortsView() {
    addView(ViewType.PORTS, new PortsView(this));
  }

  public void refreshTimingResults() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.TIMING_RESULTS);
    }
  }

  public void refreshUtilizationResults() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.UTILIZATION_RESULTS);
    }
  }

  public void refreshIncrementalReuseResults() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.INCREMENTAL_REUSE_RESULTS);
    }
  }

  public void refreshPowerEstimation() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.POWER_ESTIMATION);
    }
  }

  public void refreshPowerOptResults() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.POWER_OPT_RESULTS);
    }
  }

  public void refreshHfnResults() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.HFN_GEN_RESULTS);
    }
  }

  public void refreshDesignAnalysisResults() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.DESIGN_ANALYSIS_RESULTS);
    }
  }

  public void refreshClockUtilizationResults() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.CLOCK_UTILIZATION_RESULTS);
    }
  }

  public void refreshQorSuggestionsResults() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.QOR_SUGGESTIONS_RESULTS);
    }
  }

  public void refreshIoGenResults() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.IO_GEN_RESULTS);
    }
  }

  public void refreshClockNetworks() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.CLOCK_NETWORKS);
    }
  }

  /**
   * The handler is looked up before the current-view test and invoked only when this is the
   * current view; design event 284 reaches this through invokeLater.
   */
  public void showTimingConstraints() {
    ActionHandler handler = getCommandHandler(CommandId.TIMING_CONSTRAINTS_WINDOW);
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      handler.invoke();
    }
  }

  public void refreshPhysicalHierarchy() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.PHYSICAL_HIERARCHY);
    }
  }

  public void refreshMetricResults() {
    Views views = getViews();
    if (views.getCurrentView().equals(this)) {
      views.getViewManager().selectView(ViewType.METRIC_RESULTS);
    }
  }

  private void initEcoNavigator() {
    addView(ViewType.ECO_NAVIGATOR, new EcoNavigatorView(this));
  }

  private void initEcoScratchPad() {
    addView(ViewType.ECO_SCRATCH_PAD, new ScratchPadView(this));
  }

  private void initDeviceConstraints() {
    addView(ViewType.DEVICE_CONSTRAINTS, new DeviceConstraintsView(this));
  }

  private void initPhysicalHierarchy() {
    addView(ViewType.PHYSICAL_HIERARCHY, new PhysicalHierarchyView(this));
  }

  private void initTimingResults() {
    addView(ViewType.TIMING_RESULTS, new TimingResultsView(this));
  }

  private void initPowerEstimation() {
    addView(ViewType.POWER_ESTIMATION, new PowerEstimationView(this));
  }

  private void initPowerOptResults() {
    addView(ViewType.POWER_OPT_RESULTS, new PowerOptResultsView(this));
  }

  private void initHfnResults() {
    addView(ViewType.HFN_GEN_RESULTS, new HighFanOutNetsResultsView(this));
  }

  private void initDesignAnalysisResults() {
    addView(ViewType.DESIGN_ANALYSIS_RESULTS, new DesignAnalysisView(this));
  }

  private void initClockUtilizationResults() {
    addView(ViewType.CLOCK_UTILIZATION_RESULTS, new ClockUtilizationView(this));
  }

  private void initQorSuggestionsResults() {
    addView(ViewType.QOR_SUGGESTIONS_RESULTS, new QorSuggestionsView(this));
  }

  private void initIoGenResults() {
    addView(ViewType.IO_GEN_RESULTS, new IoGenResultsView(this));
  }

  private void initUtilizationResults() {
    addView(ViewType.UTILIZATION_RESULTS, new UtilizationResultsView(this));
  }

  private void initIncrementalReuseResults() {
    addView(ViewType.INCREMENTAL_REUSE_RESULTS, new IncrementalReuseResultsView(this));
  }

  private void initNocObjects() {
    addView(ViewType.NOC_OBJECTS, new NocObjectsView(this));
  }

  private void initNocConnectivity() {
    addView(ViewType.NOC_CONNECTIVITY, new NocConnectivityView(this));
  }

  private void initClockNetworks() {
    addView(ViewType.CLOCK_NETWORKS, new ClockNetworksView(this));
  }

  private void initMetricResults() {
    addView(ViewType.METRIC_RESULTS, new MetricResultsView(this));
  }

  private void initSsnResults() {
    addView(ViewType.SSN_RESULTS, new SsnResultsView(this));
  }

  private void initPackagePins() {
    addView(ViewType.PACKAGE_PINS, new PackagePinsView(this));
  }

  private void initClockRegions() {
    addView(ViewType.CLOCK_REGIONS, new ClockRegionsView(this));
  }

  private void initMetrics() {
    addView(ViewType.METRICS, new MetricsView(this));
  }

  /**
   * Like the other typed getters, this casts whatever is stored under the ViewType; createSubviews
   * is what puts each of these views into the map.
   */
  public TimingResultsView getTimingResultsView() {
    return (TimingResultsView) viewMap.get(ViewType.TIMING_RESULTS);
  }

  public UtilizationResultsView getUtilizationResultsView() {
    return (UtilizationResultsView) viewMap.get(ViewType.UTILIZATION_RESULTS);
  }

  public IncrementalReuseResultsView getIncrementalReuseResultsView() {
    return (IncrementalReuseResultsView) viewMap.get(ViewType.INCREMENTAL_REUSE_RESULTS);
  }

  public ResultsView getPowerOptResultsView() {
    return (ResultsView) viewMap.get(ViewType.POWER_OPT_RESULTS);
  }

  public ResultsView getHfnResultsView() {
    return (ResultsView) viewMap.get(ViewType.HFN_GEN_RESULTS);
  }

  public DesignAnalysisView getDesignAnalysisView() {
    return (DesignAnalysisView) viewMap.get(ViewType.DESIGN_ANALYSIS_RESULTS);
  }

  public ClockUtilizationView getClockUtilizationView() {
    return (ClockUtilizationView) viewMap.get(ViewType.CLOCK_UTILIZATION_RESULTS);
  }

  public QorSuggestionsView getQorSuggestionsView() {
    return (QorSuggestionsView) viewMap.get(ViewType.QOR_SUGGESTIONS_RESULTS);
  }

  public ResultsView getIoGenResultsView() {
    return (ResultsView) viewMap.get(ViewType.IO_GEN_RESULTS);
  }

  public PowerEstimationView getPowerEstimationView() {
    return (PowerEstimationView) viewMap.get(ViewType.POWER_ESTIMATION);
  }

  public ClockNetworksView getClockNetworksView() {
    return (ClockNetworksView) viewMap.get(ViewType.CLOCK_NETWORKS);
  }

  public PortsView getPortsView() {
    return (PortsView) viewMap.get(ViewType.PORTS);
  }

  public PhysicalHierarchyView getPhysicalHierarchyView() {
    return (PhysicalHierarchyView) viewMap.get(ViewType.PHYSICAL_HIERARCHY);
  }

  public MetricsView getMetricsView() {
    return (MetricsView) viewMap.get(ViewType.METRICS);
  }

  public SsnResultsView getSsnResultsView() {
    return (SsnResultsView) viewMap.get(ViewType.SSN_RESULTS);
  }

  public ClockRegionsView getClockRegionsView() {
    return (ClockRegionsView) viewMap.get(ViewType.CLOCK_REGIONS);
  }

  @Override
  public DebugView getDebugView() {
    // The debug view is the one createDebugView makes through initSharedViews.
    return (DebugView) viewMap.get(ViewType.DEBUG);
  }

  /**
   * Clears both the list and the index and returns the view to select mode, so getSelectionStatus
   * answers with an empty string until a new list is stored.
   */
  public void resetSelection() {
    selectionIndex = 0;
    selectedObjects = null;
    setViewMode(ViewMode.SELECT_MODE);
  }

  public String getSelectionStatus() {
    if (selectedObjects == null) {
      return "";
    }
    // The index is shown one-based: index 1 of 5 objects gives " - 2 of 5 (Press ESC to quit)".
    return " - " + (selectionIndex + 1) + " of " + selectedObjects.size() + " (Press ESC to quit)";
  }

  public PortSignal getCurrentSelection() {
    // Returns null once the index has moved past the last object, for example index 3 in a list of
    // 3; the list itself must already be set.
    if (selectedObjects.size() <= selectionIndex) {
      return null;
    }
    return selectedObjects.get(selectionIndex);
  }

  public void advanceSelection() {
    // No bounds check here; getCurrentSelection detects running past the end.
    ++selectionIndex;
  }

  public void rewindSelection() {
    // Keeps the list, so stepping starts again at its first object.
    selectionIndex = 0;
  }

  public ArrayList<PortSignal> getSelectedObjects() {
    return selectedObjects;
  }

  public void setSelectedObjects(ArrayList<PortSignal> selectedObjects) {
    // Stores the caller's list itself, so later changes the caller makes to it show up in the
    // stepping.
    this.selectedObjects = selectedObjects;
  }

  protected void onViewsReady() {

  }

  private void onViewsClosed() {

  }

  protected void initDrcResults() {
    // One view class serves both rule checks: true builds the DRC results view and false, below,
    // the methodology results view.
    addView(ViewType.DRC_RESULTS, new RuleCheckResultsView(this, true));
  }

  protected void initMethodologyResults() {
    addView(ViewType.METHODLOGY_RESULTS, new RuleCheckResultsView(this, false));
  }

  private void initNetlistView() {
    // Without a netlist no netlist view is registered.
    if (getDesign().getNetlist() != null) {
      addView(ViewType.NETLIST, new NetlistView(this));
    }
  }

  protected void initFindView() {
    addView(ViewType.FIND, new FindView(this));
  }

  @Override
  public void closeDesign() {

    // Returns at once while an earlier close is still running.
    if (isClosing()) {
      return;
    }
    setClosing(true);

    // check if prompting is enabled
    Preferences pref = Preferences.getInstance();
    // Prompting defaults to on when the preference is missing, and the same key is passed to the
    // dialog. With prompting off the close goes ahead without asking.
    boolean promptEnabled = pref.getBoolean("CONFIRM_CLOSE_DESIGN", true);
    boolean proceed = !promptEnabled;

    // if so, present dialog
    if (promptEnabled) {
      String message = " OK to close Design " + getDesign().getName() + "'?";
      String title = "Confirm Close";
      String actionBarTitle = "OK to close design?";
      PromptDialog dialog = new PromptDialog(getFrame(), 3, message, "CONFIRM_CLOSE_DESIGN", title, false, HelpId.FloorplanTab_OK_TO_CLOSE_DESIGN);
      dialog.showDialog();
      proceed = dialog.isOK();
    }

    // Saving and closing continue through ExitPrompt and CloseDesignCallback; the closing flag is
    // cleared after promptToSave returns, whether or not the user agreed.
    if (proceed) {
      ExitPrompt exitPrompt = new ExitPrompt(getViews());

      CloseDesignCallback exitCallback = new CloseDesignCallback(this);
      exitPrompt.promptToSave(getDesign(), "before closing", exitCallback, false);
    }
    setClosing(false);
  }

  private boolean isClosing() {
    return closing;
  }

  public void setClosing(boolean closing) {
    this.closing = closing;
  }

  /**
   * Returns the selection of the active device view, or the floorplan's
   * master selection when no device view is active and fallback is set.
   */
  public FpeSelection getFedAssignment(boolean fallback) {
    // With fallback false and no active device view the result is null.
    ViewPane view = getViewModel().getActivePane();
    if (view instanceof DeviceView) {
      return ((DeviceView) view).getSelection();
    }

    if (fallback) {
      return getFloorplan().getMasterSelection();
    }
    return null;
  }

  public FpeSelection getFedAssignmentFor(DataObject p) {
    // The active or master selection is used only if it already holds the object; otherwise the
    // floorplan looks up the assignment that does.
    FpeSelection toReturn = getFedAssignment(true);
    if ((toReturn != null) && (toReturn.contains(p))) {
      return toReturn;
    } else {
      return getFloorplan().findAssignment(p);
    }
  }

  /** @return the device views of the view model */
  public ArrayList<DeviceView> getDeviceViews() {
    // Keeps the panes' order and casts every pane of type DEVICE, so a pane of that type must be a
    // DeviceView.
    ArrayList<DeviceView> toReturn = new ArrayList<DeviceView>();

    Iterator<ViewPane> viterator = getViewModel().getPanes().iterator();
    while (viterator.hasNext()) {
      ViewPane vw = viterator.next();
      if (vw.getViewType() == ViewType.DEVICE) {
        toReturn.add((DeviceView) vw);
      }
    }

    return toReturn;
  }

  /**
   * @return the first device view, or null if there is none
   */
  public DeviceView getFirstDeviceView() {
    DeviceView toReturn = null;
    ArrayList<DeviceView> viewList = getDeviceViews();
    if (!viewList.isEmpty()) {
      toReturn = viewList.iterator().next();
    }
    return toReturn;
  }

  /**
   * @param fallback if set and the active view is not a device view, use the
   * first device view
   * @return the active device view if any, otherwise the first device view if
   * fallback is set, or null
   */
  public DeviceView getCurrentDeviceView(boolean fallback) {
    DeviceView toReturn = null;
    // The null check lets this run before the view model exists; with fallback the first device
    // view is returned, which may itself be null.
    ViewPane view = getViewModel() != null ? getViewModel().getActivePane() : null;
    if (view instanceof DeviceView) {
      toReturn = (DeviceView) view;
    } else {
      // no active device view, return the first one
      if (fallback) {
        toReturn = getFirstDeviceView();
      }
    }
    return toReturn;
  }

  /** @return true if the active view is an excluded device view */
  public boolean isDeviceViewSelected() {
    boolean excluded = false;
    // Answers false when there is no view model, no active pane, or the active pane is not a
    // device view.
    ViewPane view = (getViewModel() == null) ? null : getViewModel().getActivePane();
    if (view != null) {
      if (view.getViewType() == ViewType.DEVICE) {
        DeviceView devView = (DeviceView) view;
        excluded = devView.isExcluded();
      }
    }
    return excluded;
  }

  /**
   * These four overrides give the base class's two view-model hooks one DiagramDialog type; each
   * create call builds a new DiagramDialog through createViewModel.
   */
  @Override
  public CodeView getViewModelN() {
    return getViewModel();
  }

  @Override
  protected CodeView createViewModelN() {
    return createViewModel();
  }

  @Override
  public ViewPaneHost getViewModelA() {
    return getViewModel();
  }

  @Override
  protected ViewPaneHost createViewModelA() {
    return createViewModel();
  }

  // ---------------------------------------------------------------------------------------------
  // The floorplan as its views, panels and commands reach it

  /** The view of the objects that the floorplan's commands found, one tab a result; made when first shown. */
  private ResultTabContainer resultContainer;
  /** The state of the floorplan's device editor: whether test sites are included, its zoom. */
  private final FedState fedState = new FedState(0L);

  /** The views that the floorplan shares with the hardware manager: the debug view of the design's debug cores. */
  protected void initSharedViews() {
    // Called from createSubviews after the I/O generation results view is added.
    createDebugView();
  }

  /** The design that the floorplan shows. */
  public DesignData getActiveDesign() {
    return getDesign();
  }

  public boolean hasDesign() {
    return hasDesignData();
  }

  /** The layout of the floorplan's windows, by its name. */
  public DataItem getCurrentLayout() {
    // Builds a new DataItem on each call, so it matches the layout constants only through equals,
    // which updateFloorplanOverlay uses, and never through ==.
    return new DataItem(getLayoutName());
  }

  /** The name of the floorplan's layout. */
  public String getViewName() {
    return getLayoutName();
  }

  /** Switches the floorplan to the layout of the name. */
  public void applyLayout(String layoutName) {
    changeLayout(layoutName);
  }

  /** Saves the layout of the floorplan's windows under the name. */
  public void saveLayout(String layoutName) {
    // Does nothing when no layout is loaded.
    if (getLayout() != null) {
      getLayout().saveLayoutDataAs(layoutName);
    }
  }

  /** The device of the design: its tiles, sites and cells. */
  public DeviceModel getDevice() {
    // This and getDeviceGrid return the same part resources, so the overlay's column and row
    // counts come from the same model as the device.
    return getPartResources();
  }

  /** The grid of the device's tiles, in columns and rows. */
  public DeviceModel getDeviceGrid() {
    return getPartResources();
  }

  /** The device view that shows the device now. */
  public DeviceView getDeviceCanvas() {
    // Null when the view has no device views at all, since the fallback finds none.
    return getCurrentDeviceView(true);
  }

  /** The information of the design's device (its SLRs, its banks). */
  public DeviceInfo getDeviceInfo() {
    // Null until the project holder is set.
    return projectHolder != null ? projectHolder.getDeviceInfo() : null;
  }

  /** The part of the design. */
  public Part getPart() {
    return getDesign() != null ? getDesign().getPart() : null;
  }

  /** The placer of the design, which tells which cells and sites are free. */
  public PlaceApi getDeviceState() {
    return getPlaceApi();
  }

  /** The router of the design, which checks and assigns the routing of nets. */
  public RouteApi getRouteApi() {
    // This and the two getters below return the same elaborated data under three names.
    return getElaboratedData();
  }

  public RouteApi getRoutingService() {
    return getElaboratedData();
  }

  public RouteApi getRoutingRules() {
    return getElaboratedData();
  }

  /** The state of the device editor for an object of the device (a site, a tile, a routing node). */
  public FedState getFedState(Object object) {
    return fedState;
  }

  /** The signals of the design, as the registry's listeners to signal changes name their source. */
  public SignalManager getSignalManager() {
    // Null while there is no design.
    return getDesign() != null ? getDesign().getSignalTree() : null;
  }

  /** The design that the floorplan draws, null while it has none. */
  public DesignData getSchematic() {
    return getDesign();
  }

  /** The objects of the design, which the commands find by type. */
  public DesignData getObjectModel() {
    return getDesign();
  }

  /** The netlist hierarchy of the design. */
  public Netlist getHierarchy() {
    return getNetlist();
  }

  /** The selection of the floorplan's objects. */
  public CellSelection getSelectionState() {
    return getSelection();
  }

  /** The project, which tells its listeners of the changes of the design. */
  public Project2 getChangeNotifier() {
    return project;
  }

  /** The design, which tells its listeners of its events. */
  public DesignData getEventNotifier() {
    return getDesign();
  }

  /** The highlights of the design's objects. */
  public HighlightManager getHighlights() {
    return getHighlightManager();
  }

  /** The mode that the floorplan edits in (select, place ports, create pblock, ...). */
  public ui.utils.Mode getEditMode() {
    return getMode();
  }

  public void setViewMode(ViewMode mode) {
    setMode(mode);
  }

  /** Whether the design can be edited: the project is neither read-only nor locked. */
  public boolean canEdit() {
    // False when there is no project, when the project is read-only, or when the view is locked.
    return project != null && !project.isReadOnly() && !isLocked();
  }

  /** The design's options, which say whether it is read-only. */
  public Project getOptions() {
    return projectHolder;
  }

  /** The timing of the design. */
  public Project getTimingModel() {
    return projectHolder;
  }

  /** The settings that the floorplan's views follow. */
  public Preferences getSettings() {
    return Preferences.getInstance();
  }

  public Preferences getEditorState() {
    return Preferences.getInstance();
  }

  /** Whether the floorplan is embedded in another tool, whose windows it cannot leave. */
  public boolean isEmbedded() {
    return AppEnvironment.isEmbeddedMode();
  }

  /** Whether the pinout of the view's design can be exported now: its Export Pinout command can run. */
  public boolean isPinoutExportable() {
    // False when no handler is registered for EXPORT_PINOUT or when the registered one is
    // disabled.
    ActionHandler handler = getCommandHandler(CommandId.EXPORT_PINOUT);
    return handler != null && handler.isEnabled();
  }

  /** The design that the floorplan shows (its project's design), as the port commands take it. */
  public Project getRun() {
    return getProjectHolder();
  }

  /** The view of the design's ports, to which the port commands add the ports that they create. */
  public PortsView getPinPlanner() {
    return getPortsView();
  }

  /** The debug state of a net (0 trigger and capture, 1 capture only, 2 trigger only). */
  public int getDebugState(HierNet net) {
    // getObjectDisplayType passes the value to a switch whose default branch covers anything
    // outside 0 to 2.
    return getDebugNetState(net);
  }

  /** The debug state of a bus: that of its first bit's net; 3 (none) for a bus of no bits. */
  public int getDebugState(BusNet net) {
    // A bus of width 0 gets 3 without touching any bit, which also avoids asking an empty bus for
    // its first bit.
    return net.getWidth() > 0 ? getDebugNetState(net.getFirstBit().getNet()) : 3;
  }

  /** The icon of an I/O bank, as the device view shows it. */
  public Icon getBankIcon(ConstraintHolder bank, boolean isActive) {
    return getIcon(bank, isActive);
  }

  /** Keeps the toolbar of a view of the floorplan, to refresh it with the floorplan's state. */
  @Override
  public void addToolbar(Toolbar toolbar) {
    // The base class receives the toolbar first and the registration follows; removeToolbar below
    // undoes the two steps in the same order.
    super.addToolbar(toolbar);
    registerToolbar(toolbar);
  }

  @Override
  public void removeToolbar(Toolbar toolbar) {
    super.removeToolbar(toolbar);
    unregisterToolbar(toolbar);
  }

  /** The view manager of the window, which shows and selects the floorplan's views. */
  public ui.views.tabs.ViewManager getViewContainer() {
    return getViewManager();
  }

  public ui.views.tabs.ViewManager getLayoutManager() {
    return getViewManager();
  }

  public ui.views.tabs.ViewManager getToolWindows() {
    return getViewManager();
  }

  /** The window of the floorplan, which moves the focus among its components. */
  public ProjectWindow getFocusManager() {
    return getProjectWindow();
  }

  /** The menu bar of the window, whose tabs the reports switch between; null in the tools that have their own menus. */
  public ui.MainMenuBar getTabFolder() {
    ProjectWindow window = getProjectWindow();
    // instanceof is false for a null menu, so a window without a main menu also yields null.
    return (window != null && window.getMainMenu() instanceof ui.MainMenuBar) ? (ui.MainMenuBar) window.getMainMenu() : null;
  }

  /** Shows the floorplan anew: its overlay for the layout, and its device views. */
  public void refreshFloorplan() {
    // The overlay is set first so the device views repaint with the new mode and size.
    updateFloorplanOverlay();
    repaintDeviceViews();
  }

  /** The view of the objects that the floorplan's commands found. */
  public ResultTabContainer getResultContainer() {
    // Creates the container on first use; later calls return the same one.
    if (resultContainer == null) {
      resultContainer = new ResultTabContainer(this);
    }
    return resultContainer;
  }

  /** Shows the view of the found objects as a document of the floorplan. */
  public void showResultContainer() {
    // Without a flow navigator nothing is displayed, although the container and its tabs still
    // exist.
    if (getFlowNavigator() != null) {
      getFlowNavigator().display(getResultContainer());
    }
  }

  /**
   * The device views of the floorplan as the entries of its device tree: one entry for the
   * floorplan's device, whose first view is the primary one; none while there is no view.
   */
  public ArrayList<ui.views.routing.tree.DeviceTreeItem> getDeviceTreeItems() {
    // Builds one entry at most: the first device view creates it and each later view is added to
    // it, so three views give one entry holding all three, and no views give an empty list.
    ArrayList<ui.views.routing.tree.DeviceTreeItem> items = new ArrayList<>();
    Collection<ui.views.fed.device.DeviceView> views = getTableRows();
    if (views == null || views.isEmpty()) {
      return items;
    }
    ui.views.routing.tree.DeviceTreeItem item = null;
    for (ui.views.fed.device.DeviceView view : views) {
      if (item == null) {
        item = new ui.views.routing.tree.DeviceTreeItem(view);
      } else {
        item.addView(view);
      }
    }
    items.add(item);
    return items;
  }

  /** The format in which the floorplan names the locations of sites (site or tile names). */
  public String getLocationFormat() {
    // Falls back to SITE when the preference is not set.
    return Preferences.getInstance().getString("FLOORPLAN_LOCATION_FORMAT", "SITE");
  }
}
