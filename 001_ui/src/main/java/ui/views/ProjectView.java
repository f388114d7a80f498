package ui.views;

import com.jidesoft.docking.ContainerContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.AppSettings;
import ui.PlanAhead;
import ui.PlanAheadBaseTab;
import ui.ProjectWindow;
import ui.actions.DesignActions;
import ui.actions.ProjectAttrCommands;
import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.HighlightManager;
import ui.data.Design;
import ui.data.prefs.Netlist;
import ui.data.prefs.SelectionManager;
import ui.data.prefs.PblockRect;
import ui.data.prefs.RsbDataType;
import ui.data.prefs.SecureObjects;
import ui.data.ahier.HierBusItem;
import ui.data.ahier.HierBusPin;
import ui.data.ahier.HierBusPort;
import ui.data.ahier.HierCell;
import ui.data.ahier.HierDirection;
import ui.data.ahier.HierItem;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierNetIter;
import ui.data.ahier.HierPortIter;
import ui.data.ahier.HierTerminalIter;
import ui.data.chipscope.ChipScopeInfo;
import ui.data.chipscope.ChipScopeModel;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeKind;
import ui.data.chipscope.ProbeDisplayType;
import ui.data.common.AppPaths;
import ui.data.common.AttrValue;
import ui.data.common.FolderObject;
import ui.data.common.MainMenuBar;
import ui.data.common.messages.MessageIterator;
import ui.data.common.messages.MessageList;
import ui.data.coregen.InterfacePort;
import ui.data.coregen.IpCore;
import ui.data.coregen.IpFile;
import ui.data.coregen.IpPort;
import ui.data.coregen.PartContext;
import ui.data.design.DesignGraphNode;
import ui.data.design.FileSet;
import ui.data.design.NodeKind;
import ui.data.design.SourceFile;
import ui.data.signal.ByteGroup;
import ui.data.device.bytegroup.ByteGroupConstraint;
import ui.data.drc.DrcViolation;
import ui.data.drc.DrcViolationSpec;
import ui.data.drc.Severity;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.Run;
import ui.data.floorplan.Floorplan;
import ui.data.hd.Partitions;
import ui.data.labtools.HwIla;
import ui.data.labtools.sio.HwSioLink;
import ui.data.labtools.vio.VioRadix;
import ui.data.labtools.vio.VioValueMode;
import ui.data.netlist.InstTerminal;
import ui.data.netlist.Terminal;
import ui.data.qor.QorSuggestion;
import ui.data.design.BlockDesign;
import ui.data.addr.Connection2;
import ui.data.signal.PackagePort;
import ui.data.signal.PortBus;
import ui.data.signal.PortController;
import ui.data.signal.PortIterator;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalTree;
import ui.data.simulation.SimulationCallStack;
import ui.data.simulation.SimulationLocal;
import ui.data.simulation.SimulationObject;
import ui.data.simulation.SimulationScope;
import ui.data.simulation.SimulationStackFrame;
import ui.data.stale.ChangeEntry;
import ui.data.stale.ChangeIterator;
import ui.data.stale.ChangeType;
import ui.data.stale.StaleSummary;
import ui.data.vorplex.VorplexFactory;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.gui.packager.model.PackagerPaths;
import ui.gui.packager.model.PortDirection;
import ui.settings.pages.BitstreamSettingsPanel;
import ui.boards.widgets.TaskRunner;
import ui.project.dialogs.LaunchVitisAction;
import ui.gui.tools.settings.IpSettingsKeys;
import ui.icons.IconSet;
import ui.project.Project;
import ui.project.Project2;
import ui.project.ResultType;
import ui.strings.UiStrings;
import ui.utils.AppEnvironment;
import ui.utils.ConstraintMode;
import ui.utils.Mode;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.ViewMode;
import ui.utils.setup.UiBootstrap;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.views.UiViewBase;
import ui.utils.types.logic.Tristate;
import ui.views.catalog.CheckCustomizeLicenseAction;
import ui.views.catalog.ShowAnswerRecordAction;
import ui.views.commands.AddIncludeFilesCommand;
import ui.views.commands.AddSourcesAction;
import ui.views.commands.AddToProjectAction;
import ui.views.commands.AssignDebugNetAction;
import ui.views.commands.AutoFileOrderAction;
import ui.views.commands.BuildVsiHardwareAction;
import ui.views.commands.ChangeEditorStyleAction;
import ui.views.commands.CompileVsiPlatformAction;
import ui.views.commands.CreateBlockDesignAction;
import ui.views.commands.CreateOutOfContextFilesetAction;
import ui.views.commands.CreatePartitionDefinitionAction;
import ui.views.commands.CreatePortsAction;
import ui.views.commands.CreateReconfigurableModuleAction;
import ui.views.commands.CreateTestbenchAction;
import ui.views.commands.CreateTopHdlAction;
import ui.views.commands.CreateVsiPlatformAction;
import ui.views.commands.CreateVsiSystemAction;
import ui.views.commands.DebugWizardAction;
import ui.views.commands.EditConstraintsSetsAction;
import ui.views.commands.EditSimulationSetsAction;
import ui.views.commands.FakeCmdHandler;
import ui.views.commands.FilePrintCmdHandler;
import ui.views.commands.GenerateCompositeFileAction;
import ui.views.commands.GenerateDeviceImageAction;
import ui.views.commands.GenerateOutputForBDFileCommand;
import ui.views.commands.GenerateRTLKernelCommand;
import ui.views.commands.GenerateReportsAction;
import ui.views.commands.GenerateVsiSystemAction;
import ui.views.commands.GotoDefinitionAction;
import ui.views.commands.GotoSourceAction;
import ui.views.commands.ImportBlockDesignAction;
import ui.views.commands.ImportPortsPlanningAction;
import ui.views.commands.ImportSourcesAction;
import ui.views.commands.ImportSourcesAction2;
import ui.views.commands.InspectSourcesAction;
import ui.views.commands.LaunchSysgenDspAction;
import ui.views.commands.LinkIpAction;
import ui.views.commands.LiteImplementAction;
import ui.views.commands.LiteImplementWithDebugAction;
import ui.views.commands.LiteSetupHardwareAction;
import ui.views.commands.MakeActiveConstraintsSetAction;
import ui.views.commands.MakeActiveSimSetAction;
import ui.views.commands.MoveDirection;
import ui.views.commands.MoveToDesignSetAction;
import ui.views.commands.MoveToSimSetAction;
import ui.views.commands.MoveToTargetAction;
import ui.views.commands.OpenBlockDesignAction;
import ui.views.commands.OpenSourceAction;
import ui.views.commands.OpenSrcAction;
import ui.views.commands.PinPlanningToRtlAction;
import ui.views.commands.PowerEstimationAction;
import ui.views.commands.PropertiesAction;
import ui.views.commands.ReimportSourceAction;
import ui.views.commands.ReportClockNetworksAction;
import ui.views.commands.ReportClockUtilizationAction;
import ui.views.commands.ReportDesignAnalysisAction;
import ui.views.commands.ReportDrcAction;
import ui.views.commands.ReportHighFanoutNetsAction;
import ui.views.commands.ReportIoAction;
import ui.views.commands.ReportMethodologyAction;
import ui.views.commands.ReportPowerOptimizationAction;
import ui.views.commands.ReportQorSuggestionsAction;
import ui.views.commands.ResetRunAction;
import ui.views.commands.ResourceUtilizationAction;
import ui.views.commands.RunBitgen;
import ui.views.commands.RunNoiseAnalysisAlt;
import ui.views.commands.RunPowerEstimation;
import ui.views.commands.RunResourceEstimation;
import ui.views.commands.RunSchematic;
import ui.views.commands.SaveFileProxyAction;
import ui.views.commands.SetGlobalIncludeCommand;
import ui.views.commands.SetPartCompatibilityAction;
import ui.views.commands.SetSourceEnabledCommand;
import ui.views.commands.SetTargetConstrFileCommand;
import ui.views.commands.SetTopModuleCommand;
import ui.views.commands.SetTopNodeCommand;
import ui.views.commands.SetUsedInCommand;
import ui.views.commands.ShowIpHierAction;
import ui.views.commands.ToggleDescriptionAreaAction;
import ui.views.commands.ToolsSettingsAction;
import ui.views.commands.TrimWhitespaceAction;
import ui.views.commands.UnsetOutOfContextFilesetAction;
import ui.views.commands.UpdateSourceFilesAction;
import ui.views.commands.ViewInstantiationTemplateCommand;
import ui.views.commands.ViewLayoutCommand;
import ui.views.commands.canvas.ZoomAreaAction;
import ui.views.commands.checkpoint.CheckpointWriteAction;
import ui.views.commands.checkpoint.CloseCheckpointAction;
import ui.views.commands.checkpoint.SaveCheckpointAction;
import ui.views.commands.constraints.wizard.PowerConstraintsWizardAction;
import ui.views.commands.constraints.wizard.TimingConstraintsWizardAction;
import ui.views.commands.design.CloseDesignOfKindAction;
import ui.views.commands.design.DesignAheadAction;
import ui.views.commands.design.DesignAheadMode;
import ui.views.commands.design.MakeActiveDesignAction;
import ui.views.commands.design.GotoDesignAction;
import ui.views.commands.design.NewDesignAction;
import ui.views.commands.design.NewDesignType;
import ui.views.commands.design.ReloadDesignOfKindAction;
import ui.views.commands.devtools.ShowGenericTreeTableViewAction;
import ui.views.commands.devtools.ShowHtmlViewAction;
import ui.views.delete.CutAction;
import ui.views.delete.DeleteCommand;
import ui.views.commands.edit.FindAction;
import ui.views.delete.FindInFilesAction;
import ui.views.delete.RedoAction;
import ui.views.delete.ReplaceInFilesAction;
import ui.views.delete.UndoAction;
import ui.views.commands.export.ExportBitFileCmdHandler;
import ui.views.commands.export.ExportHardwareCmdHandler;
import ui.views.commands.export.ExportIOPortsCmdHandler;
import ui.views.commands.export.ExportSimulationFileCmdHandler;
import ui.views.commands.export.LaunchHardwareCmdHandler;
import ui.views.commands.export.NewExportHardwareCmdHandler;
import ui.views.commands.export.NewLaunchHardwareCmdHandler;
import ui.views.commands.export.WriteProjectTclAction;
import ui.views.commands.file.DiffBlockDesignsAction;
import ui.views.commands.file.ElfFileAssociationAction;
import ui.views.commands.file.NewFileAction;
import ui.views.commands.file.OpenFileAction;
import ui.views.commands.file.ViewJournalFileAction;
import ui.views.commands.file.ViewLogFileAction;
import ui.views.actions.AddProbesToBasicCaptureSetupAction;
import ui.views.actions.AddProbesToBasicTriggerSetupAction;
import ui.views.actions.AddProbesToVioWindowAction;
import ui.views.actions.AddProbesToWaveformAction;
import ui.views.actions.AddXvcTargetAction;
import ui.views.commands.hardware.AutoConnectTargetAction;
import ui.views.commands.hardware.BootDeviceAction;
import ui.views.commands.hardware.CloseServerAction;
import ui.views.commands.hardware.CloseTargetAction;
import ui.views.commands.hardware.CompileTsmAction;
import ui.views.actions.DisableAutoRetriggerAction;
import ui.views.actions.SetProbeNameDisplayTypeCommand;
import ui.views.actions.EditProbeEnumsAction;
import ui.views.actions.EnableAutoRetriggerAction;
import ui.views.actions.MarkDebugNetsAction;
import ui.views.actions.OpenRecentTargetCommand;
import ui.views.actions.OpenTargetCommand;
import ui.views.actions.LaunchOpenTargetAction;
import ui.views.commands.hardware.ProgramConfigMemoryAction;
import ui.views.commands.hardware.ProgramDeviceAction;
import ui.views.actions.LaunchProgramFpgaAction;
import ui.views.commands.hardware.ReadbackConfigMemoryAction;
import ui.views.commands.hardware.RefreshDeviceAction;
import ui.views.commands.hardware.RefreshServerAction;
import ui.views.commands.hardware.RefreshTargetAction;
import ui.views.actions.RunTriggerAction;
import ui.views.actions.SetProbeCustomNameAction;
import ui.views.actions.ShowBusPlotCommand;
import ui.views.actions.StopTriggerCommand;
import ui.views.actions.RunTriggerImmediateAction;
import ui.views.commands.hardware.UnmarkDebugNetAction;
import ui.views.commands.hardware.VerifyDeviceAction;
import ui.views.commands.hardware.WriteConfigMemoryFileAction;
import ui.views.commands.hardware.ddrmc.RefreshDdrmcAction;
import ui.views.commands.hardware.hbm.RefreshHbmAction;
import ui.views.commands.hardware.hbm.SetHbmMaxCountAction;
import ui.views.commands.hardware.memory.AddConfigMemoryAction;
import ui.views.commands.hardware.memory.AddConfigMemoryFromNavAction;
import ui.views.commands.hardware.memory.BbrProgrammingAction;
import ui.views.commands.hardware.memory.ClearBbrKeyAction;
import ui.views.commands.hardware.memory.EfuseProgrammingAction;
import ui.views.commands.hardware.refresh.AutoRefreshAction;
import ui.views.commands.hardware.sio.ApplySioLinkSettingsAction;
import ui.views.commands.hardware.sio.AutoDetectSioLinksAction;
import ui.views.commands.hardware.sio.CommitSioPropertiesAction;
import ui.views.commands.hardware.sio.ConfigIbertGtrAction;
import ui.views.commands.hardware.sio.CreateSioLinkGroupAction;
import ui.views.commands.hardware.sio.CreateSioLinksAction;
import ui.views.commands.hardware.sio.CreateSioScanAction;
import ui.views.commands.hardware.sio.CreateSioSweepAction;
import ui.views.commands.hardware.sio.DisplaySioScansAction;
import ui.views.commands.hardware.sio.PreCreateSioScanAction;
import ui.views.commands.hardware.sio.PreCreateSioSweepAction;
import ui.views.commands.hardware.sio.ReadSioScanAction;
import ui.views.commands.hardware.sio.RefreshSioObjectsAction;
import ui.views.commands.hardware.sio.RunSioSweepOrScanAction;
import ui.views.commands.hardware.sio.StopSioSweepOrScanAction;
import ui.views.commands.hardware.sio.WriteSioScanAction;
import ui.views.commands.hardware.sysmon.JtagScanRate;
import ui.views.commands.hardware.sysmon.RefreshSysmonAction;
import ui.views.commands.hardware.sysmon.SetJtagScanRateAction;
import ui.views.commands.hardware.sysmon.SetSysmonSensorAliasAction;
import ui.views.commands.hardware.sysmon.SetTrackerTimeAction;
import ui.views.commands.hardware.sysmon.TrackerTime;
import ui.views.commands.hardware.vio.ActivityPersistence;
import ui.views.commands.hardware.vio.CommitVioOutputsAction;
import ui.views.commands.hardware.vio.RefreshVioInputsAction;
import ui.views.commands.hardware.vio.ResetVioActivityAction;
import ui.views.commands.hardware.vio.ResetVioOutputsAction;
import ui.views.commands.hardware.vio.SetVioActivityPersistenceAction;
import ui.views.commands.hardware.vio.SetVioRadixAction;
import ui.views.commands.hardware.vio.SetVioValueModeAction;
import ui.views.ipupgrade.AddExistingIPAction;
import ui.views.ipupgrade.CopyIpAction;
import ui.views.ipupgrade.CopySharedLogicAction;
import ui.views.ipupgrade.CustomizeCoreAction;
import ui.views.commands.ip.ExportForSimulationAction;
import ui.views.commands.ip.ExportForSynthesisAction;
import ui.views.ipupgrade.IPParameterUpdateAction;
import ui.views.ipupgrade.IpUpgradeAction;
import ui.views.commands.ip.OpenIpExampleDesignAction;
import ui.views.commands.ip.OutOfContextOptionsAction;
import ui.views.ipupgrade.RecustomizeCoreAction;
import ui.views.commands.ip.ReportIpStatusAction;
import ui.views.commands.ip.ShowCompatibleFamiliesAction;
import ui.views.commands.ip.ShowCompatibleSimulatorsAction;
import ui.views.commands.ip.ShowDataSheetAction;
import ui.views.commands.ip.ShowLicenseStatusAction;
import ui.views.ipupgrade.ShowProductGuideAction;
import ui.views.ipupgrade.ShowProductWebPageAction;
import ui.views.ipupgrade.ShowReadMeAction;
import ui.views.ipupgrade.ShowVersionInfoAction;
import ui.views.ipupgrade.UpdateIPRepositoryAction;
import ui.views.commands.mathengine.MathEngineWindowAction;
import ui.views.commands.packager.AddBusInterfaceAction;
import ui.views.commands.packager.AddFileGroupAction;
import ui.views.commands.packager.AddressingMemoryWizardAction;
import ui.views.commands.packager.AutoInferInterfaceAction;
import ui.views.commands.packager.BusInterfacesWizardAction;
import ui.views.commands.packager.CreateInterfaceDefinitionAction;
import ui.views.commands.packager.CreateParameterDefinitionAction;
import ui.views.commands.packager.EditInIpPackagerAction;
import ui.views.commands.packager.IpPackagerAction;
import ui.views.commands.packager.IpPackagerWizardAction;
import ui.views.commands.packager.LayoutWizardAction;
import ui.views.commands.packager.OpenBusEditorAction;
import ui.views.commands.packager.OpenParameterEditorAction;
import ui.views.commands.packager.ParameterImportAction;
import ui.views.commands.packager.PortImportAction;
import ui.views.commands.packager.SecurityWizardAction;
import ui.views.commands.project.ArchiveProjectAction;
import ui.views.commands.project.CloseProjectAction;
import ui.views.commands.project.ProjectSummaryAction;
import ui.views.commands.project.SaveProjectAction;
import ui.views.commands.project.SaveProjectAsAction;
import ui.views.commands.project.SettingsAction;
import ui.views.commands.reconfig.EnablePartialReconfigurationAction;
import ui.views.commands.reconfig.PartialReconfigurationWizardAction;
import ui.views.commands.reconfig.PrVerifyAction;
import ui.views.commands.reconfig.ReconfigModuleMoveAction;
import ui.views.commands.reconfig.ReconfigurableModuleAction;
import ui.views.commands.report.OpenReportAction;
import ui.views.commands.report.ReportCdcAction;
import ui.views.commands.report.ReportClockInteractionAction;
import ui.views.commands.report.ReportTimingSummaryAction;
import ui.views.commands.simulation.SimulationCloseAction;
import ui.views.actions.simulation.ResetSimulationCommand;
import ui.views.commands.simulation.live.LiveBreakAction;
import ui.views.commands.simulation.live.LiveDeleteAllBreakpointsAction;
import ui.views.commands.simulation.live.LiveRestartAction;
import ui.views.commands.simulation.live.LiveRunAllAction;
import ui.views.commands.simulation.live.LiveRunForEditAction;
import ui.views.actions.simulation.live.RunForTimeCommand;
import ui.views.commands.simulation.live.LiveStepAction;
import ui.views.commands.simulation.run.SimulationRelaunchAction;
import ui.views.actions.simulation.run.RunSimulationCommand;
import ui.views.commands.view.highlight.HighlightCycleColorsAction;
import ui.views.commands.view.highlight.HighlightDefaultColorAction;
import ui.views.commands.view.highlight.UnhighlightAllAction;
import ui.views.commands.view.highlight.UnhighlightSelectionAction;
import ui.views.commands.view.mark.MarkAction;
import ui.views.commands.view.mark.MarkCycleColorsAction;
import ui.views.commands.view.mark.UnmarkAllAction;
import ui.views.commands.view.mark.UnmarkPathSelectionAction;
import ui.views.commands.view.mark.UnmarkSelectionAction;
import ui.views.commands.view.selection.AutoFitSelectionAction;
import ui.views.commands.view.selection.FitSelectionAction;
import ui.views.commands.view.selection.PanSelectionAction;
import ui.views.commands.view.selection.UnselectAllAction;
import ui.views.commands.view.zoom.ZoomFitAction;
import ui.views.commands.view.zoom.ZoomInAction;
import ui.views.commands.view.zoom.ZoomOutAction;
import ui.views.commands.waveform.cmd_newCfg;
import ui.views.commands.waveform.cmd_openCfg;
import ui.views.commands.waveform.cmd_rename;
import ui.views.commands.waveform.cmd_saveCfg;
import ui.views.commands.waveform.cmd_saveCfgAs;
import ui.views.commands.window.CoreGenAction;
import ui.views.commands.window.DesignRunsWindowAction;
import ui.views.commands.window.FilesetWindowAction;
import ui.views.commands.window.FindInFilesWindowAction;
import ui.views.commands.window.FindResultsWindowAction;
import ui.views.commands.window.GenericReportsResultsWindowAction;
import ui.views.commands.window.HighlightWindowAction;
import ui.views.commands.window.IpStatusResultsWindowAction;
import ui.views.commands.window.LogWindowAction;
import ui.views.commands.window.MarkWindowAction;
import ui.views.commands.window.PartitionConfigurationsWindowAction;
import ui.views.commands.window.PropertiesWindowAction;
import ui.views.commands.window.ReportsWindowAction;
import ui.views.commands.window.ScratchPadBase;
import ui.views.commands.window.TimingConstraintsWindowAction;
import ui.views.commands.window.hardware.DdrmcDashboardWindowAction;
import ui.views.commands.window.hardware.DebugWindowAction;
import ui.views.commands.window.hardware.HardwareSioLinksWindowAction;
import ui.views.commands.window.hardware.HardwareSioRealTimeScansWindowAction;
import ui.views.commands.window.hardware.HardwareSioScansWindowAction;
import ui.views.commands.window.hardware.HardwareWindowAction;
import ui.views.commands.window.hardware.MigDashboardWindowAction;
import ui.views.commands.window.hardware.PcieDebuggerAction;
import ui.views.commands.window.hardware.ProbesWindowAction;
import ui.views.commands.window.simulation.SimulationFramesWindowAction;
import ui.views.commands.window.simulation.SimulationLocalsWindowAction;
import ui.views.commands.window.simulation.SimulationObjectsWindowAction;
import ui.views.commands.window.simulation.SimulationProtocolWindowAction;
import ui.views.commands.window.simulation.SimulationScopeWindowAction;
import ui.views.commands.window.simulation.SimulationStacksWindowAction;
import ui.views.commands.window.simulation.SimulationWaveformWindowAction;
import ui.views.device.tree.DeviceTreeNode;
import ui.views.statemonitor.FlowView;
import ui.views.statemonitor.RunSynthesisAction;
import ui.views.labutil.DebugView;
import ui.views.labutil.HardwareView;
import ui.views.hardware.ProbesView;
import ui.views.labutil.sio.HardwareSioLinksView;
import ui.views.labutil.sio.HardwareSioScansView;
import ui.views.workspace.DesignStage;
import ui.views.platform.iPlatformOwner;
import ui.views.workspace.DialogOwner;
import ui.views.layout.ViewContainer;
import ui.views.codeview.CodeView;
import ui.views.tabs.FlowNavigator;
import ui.views.tabs.ViewPaneHost;
import ui.views.tabs.ViewManager;
import ui.views.find.FindView;
import ui.views.reports.GenericReportsView;
import ui.views.violations.MarkSupport;
import ui.views.menu.SchematicView;
import ui.views.menu.TextSuffix;
import ui.views.simulation.Document2;
import ui.views.simulation.run.SimulationMode;
import ui.views.simulation.objects.SimulationObjectsView;
import ui.views.simulation.protocol.SimulationProtocolView;
import ui.views.simulation.scopes.SimulationScopesView;
import ui.views.simulation.stack.SimulationFramesView;
import ui.views.simulation.stack.SimulationLocalsView;
import ui.views.simulation.stack.SimulationStacksView;
import ui.views.ssn.SsnResultsView;
import ui.StatusBar;

public class ProjectView extends PlanAheadBaseTab
  implements ClusterEventListener, FrameworkListener, iPlatformOwner
{ 
  private static final String RELOAD_TEXT = "Reload";
  private static final String CLOSE_DESIGN_TEXT = "Close Design";
  private static final String RELOAD_TITLE = "Reload";
  private static final String CLOSE_DESIGN_TITLE = "Close Design";
  
  /**
   * Maps each view key to the one view this document holds for it. createViews and resetViews
   * replace the map, and cleanup sets it to null.
   */
  protected HashMap<ViewSource,ReportView> viewsByKey;
  /** The same map, under the name that the design views read it by. */
  protected HashMap<ViewSource,ReportView> viewMap;
  /** The design that the view shows (its project holder), under the name that the design views read it by. */
  protected Project designContext;

  /**
   * Layout bytes and layout state are stored per layout name, which is the current layoutName when
   * they are saved.
   */
  private HashMap<String, byte[]> layoutDataByDesign = new HashMap<>();
  private HashMap<String, byte[]> layoutStateByDesign = new HashMap<>();

  /** set true to always suppress a copy of selection when synchronizing tabs */
  private boolean suppressSelectionSync = false;

  public ProjectView(ProjectWindow win, Project2 holder, Project parent) {
    // set before the superclass constructor, which builds the views that read it
    designContext = parent;
    super(win, holder, parent);
    
    // register this view to receive docking events
    setDockingManager(win.getWorkspace().getViewManager().getDockingManager());
    
    // Each listener added here is removed again in cleanup.
    project.addListener(this);

    // register this view to receive preference change events
    Preferences.getInstance().addListener(this);

    // set default layout
    setMode(ViewMode.SELECT_MODE);
    setConstraintMode(ConstraintMode.CREATE_BEL_CONST_MODE);
    // loadLayoutPreference runs from the constructor, so an override of getDesignName executes
    // before the subclass's own field initializers.
    layoutName = loadLayoutPreference();

    // register this view to receive selection change events
    getSelection().addListener(this);

    // register for config events
    ConfigRegistry configRegistry = ConfigRegistry.getInstance();

    // Stale events are registered with parent as their source. Waveform events are registered with
    // a null source.
    configRegistry.addListener(ConfigEventType.DESIGN_STALE, parent, this, false);
    configRegistry.addListener(ConfigEventType.WAVEFORM_OPEN_WCFG, null, this);

    // Both color actions are bound to the root pane of the project window.
    registerColorAction(CommandId.HIGHLIGHT_DEFAULT_COLOR, getProjectWindow().getRootPane());
    registerColorAction(CommandId.MARK_DEFAULT_COLOR, getProjectWindow().getRootPane());
  }  

  public boolean isEditable() 
  {
    return true;
  }

  protected void updateLayoutMode() 
  {
    // The flow navigator is expanded only when the full flow navigator is enabled and VSI mode is
    // off. Otherwise it is collapsed.
    if (AppEnvironment.isFullFlowNavigator() && !AppEnvironment.isVsiMode()) {
      getFlowNavigator().expandFlowNavigator();
    } else {
      getFlowNavigator().collapseFlowNavigator();
    }
  }
  
  /*============================
    views
   *============================*/
  
  public ArrayList<ViewSource> getDefaultViewKeys()
  {
    ArrayList<ViewSource> viewKeys = new ArrayList<>();

    // For a managed bus design LOG is added twice. refreshLayout hides each entry in turn.
    if (project.isManagedProject() || AppEnvironment.isVsiMode()) {
      viewKeys.add(ViewType.DESIGN_RUNS);
      viewKeys.add(ViewType.REPORTS);
      viewKeys.add(ViewType.LOG);
    }
    if (project.hasBlockDesign()) {
      viewKeys.add(ViewType.LOG);
    }
    viewKeys.add(ViewType.IP_STATUS_RESULTS);
  
    return viewKeys;
  }
  
  /*============================
    layout
  *============================*/

  public DesignStage getPlanningMode() 
  {
    // The first matching design kind decides the stage. A project with no matching kind maps to
    // the project manager stage.
    if (projectHolder.isNetlistDesign()) {
      return DesignStage.NETLIST_PLANNING;
    } else if (projectHolder.isRtlDesign()) {
      return DesignStage.RTL_PLANNING;
    } else if (projectHolder.isImplementedDesign()) {
      return DesignStage.RESULTS_ANALYSIS;
    } else if (projectHolder.isIoDesign()) {
      return DesignStage.IO_EMPTY_PLANNING;
    } else if (projectHolder.isHardwareDesign()) {
      return DesignStage.PROGRAM_DEBUG;
    } else if (projectHolder.isSimulation()) {
      return DesignStage.SIMULATION;
    } else {
      return DesignStage.PROJECT_MANAGER;
    }
  }

  @Override
  public void clearLayout() 
  {
    // Only the entries for the current layout name are removed. Other layouts keep their stored
    // bytes.
    layoutDataByDesign.remove(layoutName);
    layoutStateByDesign.remove(layoutName);
  }
  
  @Override
  public void onLayoutNameChanged(String newLayoutName) 
  {
    // The preference is saved and the flow is checked after the base class has handled the name
    // change.
    super.onLayoutNameChanged(newLayoutName);

    // save as application preference
    saveLayoutPreference();

    // an empty project in the project management layout shows the default flow
    boolean forceHide = projectHolder.isEmpty() && getLayoutName().equals(LayoutNames.PROJECT_MANAGEMENT);
    // An empty project in the project management layout always shows the default flow. It is the
    // full flow only when the full navigator is on and VSI mode is off.
    if (forceHide) {
      if (AppEnvironment.isFullFlowNavigator() && !AppEnvironment.isVsiMode()) {
        getFlowNavigator().showDefaultFlowFull();
      } else {
        getFlowNavigator().showDefaultFlow();
      }
    }    updateFloorplanOverlay();
  }

  private void saveLayoutPreference() 
  {
    // Spaces and slashes are replaced with underscores in the same way as in loadLayoutPreference.
    // The two must stay the same, or saved preferences will not be found.
    String design = getDesignName().replace(" ", "_").replace("/", "_");
    Preferences.getInstance().setPreference("LAYOUT_FOR_"+design, layoutName);
  }

  // the name of the design for which this layout should be stored
  // the logic can be changed in subclasses to enable sharing of layouts across designs
  protected String getDesignName() 
  {
    return projectHolder.getDesignSource().getCaption();
  }

  // reloads the saved preference, uses default if not found
  private String loadLayoutPreference() 
  {
    // For example, the caption "impl 1/top" gives the key "LAYOUT_FOR_impl_1_top". Captions that
    // differ only in spaces, slashes or underscores share one key.
    String design = getDesignName().replace(" ", "_").replace("/", "_");
    String key = "LAYOUT_FOR_"+design;

    // use saved preference information
    String defaultLayout = LayoutNames.DEFAULT_LAYOUT;

    // unless an IO Planning design is open...
    if (projectHolder.isIoDesign()) {
      defaultLayout = LayoutNames.IO_PLANNING;
    }

    // The IO planning layout replaces the default layout when an IO design is open.
    String savedLayout = Preferences.getInstance().getStringProperty(key, defaultLayout);

    // validate value, return default if not valid
    // the saved layout must be defined and not the same as the default
    if (savedLayout.equals(defaultLayout) || getProjectWindow().isRestored() ||
        AppSettings.getInstance().getLayoutTitle(savedLayout) == null ||
        savedLayout.equals(LayoutNames.IP_CATALOG) ||
        (savedLayout.equals(LayoutNames.ECO) && !getLayoutKeys().contains(savedLayout)))
    {
      // The default layout is used when the saved value equals it, when the window was restored,
      // when AppSettings has no title for the saved value, when the saved value is the IP catalog,
      // or when it is ECO but this design has no ECO layout.
      return defaultLayout;
    }

    return savedLayout;
  }

  /*================================
    DockableHolder methods
  *================================*/

  @Override
  public void setLayoutData(byte[] layoutData) 
  {
    // Layout bytes are stored under the current layoutName, so data set before a name change stays
    // with the old name.
    layoutDataByDesign.put(layoutName, layoutData);
  }

  @Override
  public void setLayoutState(byte[] layoutState) 
  {
    layoutStateByDesign.put(layoutName, layoutState);
  }

  @Override
  public byte[] getLayoutData() 
  {
    // Returns null when nothing is stored for the current layout name.
    if (layoutDataByDesign.containsKey(layoutName)) {
      return layoutDataByDesign.get(layoutName);
    } else {
      return null;
    }
  }

  @Override
  public byte[] getLayoutState() 
  {
    if (layoutStateByDesign.containsKey(layoutName)) {
      return layoutStateByDesign.get(layoutName);
    } else {
      return null;
    }
  }

  /** Returns the key for canonical layout. The layout may be tweaked see getLayoutName()  
   * @return the key matching layout values in AppSettings information */
  public String getLayoutKey() 
  {
    // The experimental and XPP layouts override the design kind.
    if (AppEnvironment.isExperimentalLayoutEnabled()) {
      return LayoutNames.EXPERIMENTAL_LAYOUT;
    }

    if (AppEnvironment.isXppMode()) {
      return LayoutNames.XPP;
    }

    // The first matching design kind decides the key. The IP catalog and project management
    // layouts apply only when no design kind matches.
    if (projectHolder.isNetlistDesign()) {
      return LayoutNames.NETLIST_LAYOUT;
    } else if (projectHolder.isRtlDesign()) {
      return LayoutNames.RTL_LAYOUT;
    } else if (projectHolder.isImplementedDesign()) {
      return LayoutNames.IMPLEMENTED_LAYOUT;
    } else if (projectHolder.isHardwareDesign()) {
      return LayoutNames.HARDWARE_MANAGER_LAYOUT;
    } else if (projectHolder.isSimulation()) {
      return LayoutNames.SIMULATION;
    } else if (projectHolder.isIoDesign()) {
      return LayoutNames.DEFAULT_LAYOUT_ALT;
    } else if (project.hasIpCatalog()) {
      return LayoutNames.IP_CATALOG;
    } else {
      return LayoutNames.PROJECT_MANAGEMENT;
    }
  }

  /**
   * The program's own file of the layout that the view shows (see LayoutNames), or null: for the
   * default layout, that of the design's kind (see getLayoutKey).
   */
  public String getOwnLayoutFile()
  {
    String key = getPersistenceKey();
    String file = (key == null) ? null
        : LayoutNames.getInstance().getLayoutFile(key.startsWith(LayoutNames.DEFAULT_LAYOUT) ? getLayoutKey() : key);
    return (file != null) ? UiBootstrap.findLayoutFile(file) : null;
  }

  /** A layout that the user kept no file of is restored from the program's own file of it. */
  @Override
  protected String getLayoutFile()
  {
    String file = super.getLayoutFile();
    return (file != null) ? file : getOwnLayoutFile();
  }

  /** The layouts that the Layout menu offers for the design: its layout keys. */
  @Override
  public Collection<String> getLayoutNames()
  {
    return getLayoutKeys();
  }

  /** Get keys for layouts that may be used by the design
   * @return list of layout keys */
  public ArrayList<String> getLayoutKeys() 
  {
    ArrayList<String> layoutKeys = new ArrayList<>();
    layoutKeys.add(LayoutNames.DEFAULT_LAYOUT);

    // The IO and hardware branches replace the default layout instead of adding to it. The IO test
    // comes first, so an IO design never reaches the other branches.
    if (projectHolder.isIoDesign()) {
      layoutKeys.remove(LayoutNames.DEFAULT_LAYOUT);
      layoutKeys.add(LayoutNames.DEFAULT_LAYOUT_ALT);
    } else if (projectHolder.isIpIntegratorDesign()) {
      layoutKeys.add(LayoutNames.IP_INTEGRATOR);
    } else if (projectHolder.isSimulation()) {
      layoutKeys.add(LayoutNames.SIMULATION);
      // The simulation debug layout is offered only for Document2 instances with debug enabled.
      if (this instanceof Document2 && ((Document2)this).getSimulation().isDebugEnabled()) {
        layoutKeys.add(LayoutNames.SIMULATION_DEBUG);
      }
    } else if (projectHolder.isHardwareDesign()) {
      layoutKeys.remove(LayoutNames.DEFAULT_LAYOUT);
      layoutKeys.add(LayoutNames.HARDWARE_MANAGER_LAYOUT);
      layoutKeys.add(LayoutNames.LOGIC_ANALYZER);
      layoutKeys.add(LayoutNames.SERIAL_IO_ANALYZER);
    } else if (!projectHolder.isEmpty()) {
      layoutKeys.add(LayoutNames.IO_PLANNING);
      layoutKeys.add(LayoutNames.FLOORPLANNING);

      // ECO is offered only for bus designs that are netlist or implemented. loadLayoutPreference
      // depends on this when it checks a saved ECO layout.
      if (projectHolder.isNetlistDesign()) {
        layoutKeys.add(LayoutNames.DEBUG);
        layoutKeys.add(LayoutNames.TIMING_ANALYSIS);
        if (project.isBusDesign()) {
          layoutKeys.add(LayoutNames.ECO);
        }
      } else if (projectHolder.isRtlDesign() && AppEnvironment.isRtlDebugEnabled()) {
        layoutKeys.add(LayoutNames.DEBUG);
      } else if (projectHolder.isImplementedDesign()) {
        layoutKeys.add(LayoutNames.TIMING_ANALYSIS);
        if (project.isBusDesign()) {
          layoutKeys.add(LayoutNames.ECO);
        }
      }
    }
    // The experimental and XPP layouts are added at the end for any design.
    if (AppEnvironment.isExperimentalLayoutEnabled()) {
      layoutKeys.add(LayoutNames.EXPERIMENTAL_LAYOUT);
    }
    if (AppEnvironment.isXppMode()) {
      layoutKeys.add(LayoutNames.XPP);
    }
    return layoutKeys;
  }

  @Override
  public void refreshLayout() 
  {
    // Stored layout bytes for the current layout name are dropped before the base refresh runs.
    clearLayout();
    
    // refresh form and then views
    super.refreshLayout();
    
    // Default views are hidden first, then every known view key is shown only if this document
    // holds a non-empty view for it. Keys with no view here are hidden as well.
    ViewManager vm = getWorkspace().getViewManager();
    
    // hide default views, then show only non-empty views (of those shown before)
    Collection<ViewSource> shownKeys = new ArrayList<>(vm.getAllViewKeys());
    for (ViewSource key : getDefaultViewKeys()) {
      vm.hideView(key);
    }

    for (ViewSource key : shownKeys) {
      ReportView view = getView(key);
      if (view != null && !view.isEmpty()) {
        vm.showView(key, false); // don't activate
      } else {
        vm.hideView(key);
      }
    }
    
    // In standalone mode the fileset view is shown whenever filesets are enabled, even if the loop
    // above hid it.
    if  (AppEnvironment.isStandaloneMode() && MainMenuBar.isFilesetEnabled()) {
      vm.showView(ViewType.FILESET, false);
    }

    getProjectWindow().refreshActions();
    
    // check font scale factor
    AppPaths paths = AppEnvironment.getAppPaths();
    float scale = SwingUtils.getScaleFactor();
    // The scale factor is in percent, so this only runs above 100 percent. It also requires that
    // the layout title does not carry the application's layout prefix, and that no layout data has
    // been stored for the current layout since clearLayout ran at the top of this method.
    if (scale > 100.0f && !getLayoutTitle().startsWith(paths.getLayoutPrefix()) && (getLayoutData() == null)) {
      restoreDividerLocations();
    }
  }
  
  /**
   * Moves the divider of the nearest enclosing split that has the given orientation and exactly
   * three child components, so that the frame for vs gains extra space on scaled displays. The new
   * location goes into locations, keyed by container. When several views sit in the same
   * container, the last call for that container decides the result, because put replaces the
   * earlier entry.
   */
  private void recordDividerLocation(ViewSource vs, int orientation, HashMap<ContainerContainer,Integer> locations)
  {
    // calc space multiplier (largest = 3X)
    float spaceMulti = (SwingUtils.getScaleFactor() / 100.0F) - 1.0F; // amount of additional space
    // The multiplier is the share of extra space beyond 100 percent, capped at 3. For example, a
    // scale factor of 150 gives 0.5, and a scale factor of 500 gives 4.0, which is capped to 3.0.
    if (spaceMulti > 3.0f) {
      spaceMulti = 3.0f;
    }
    // The frame is looked up by the view's name in the docking manager, and the walk below starts
    // from its parent.
    ViewFrame frame = getDockingManager().findFrame(vs.getName());
    Component parent = frame.getParent();
    // Climbs the component tree until it finds a ContainerContainer of the wanted orientation with
    // three children. If it reaches the top without a match, parent ends up null and nothing is
    // recorded.
    while (parent != null) {
      if (parent instanceof ContainerContainer) {
        ContainerContainer cc = (ContainerContainer)parent;
        // Containers of the other orientation, or with a different number of children, are
        // skipped, and the search goes on to the next ancestor.
        if (cc.getOrientation() == orientation && cc.getComponentCount() == 3) {
          break;
        }
      }
      parent = parent.getParent();
    }
    if (parent != null) {
      ContainerContainer cc = (ContainerContainer)parent;
      // new divider location moves by the scaled frame size
      int loc = cc.getDividerLocation(0);
      // With orientation 1 the divider moves forward by the scaled frame width. Otherwise it moves
      // back by the scaled frame height plus the divider size. For example, loc 300, width 200 and
      // multiplier 0.5 give 400; loc 600, height 200, multiplier 0.5 and divider size 5 give 495.
      float offset = 0.0f;
      if (orientation == 1) {
        offset = (loc + frame.getWidth() * spaceMulti);
      } else {
        offset = (loc - frame.getHeight() * spaceMulti - cc.getDividerSize());
      }
      // The float offset is cut to an int, so fractional pixels are dropped.
      locations.put(cc, (int)offset);
    }
  }
  
  /**
   * Every location is recorded before any divider moves, so each calculation reads the divider
   * positions as they were before this pass. The call order matters: where two views share a
   * container, the later call overrides the earlier one.
   */
  protected void restoreDividerLocations()
  {
    HashMap<ContainerContainer,Integer> locations = new HashMap<>();
    recordDividerLocation(ToolViewType.PROPERTIES, 1, locations);
    recordDividerLocation(ViewType.NETLIST, 1, locations);
    recordDividerLocation(ViewType.SIMULATION_SCOPES, 1, locations);
    recordDividerLocation(ViewType.SIMULATION_OBJECTS, 1, locations);
    recordDividerLocation(ViewType.CONSOLE, 0, locations);
    // Only the first divider (index 0) of each recorded container is set.
    for (ContainerContainer cc : locations.keySet()) {
      cc.setDividerLocation(0, locations.get(cc));
    }
  }
  
  @Override
  public void changeLayout(String layoutName)
  {
    // The view layout command runs first. Then the form holding this view, if there is one, is
    // switched too.
    new ViewLayoutCommand(getWorkspace(), layoutName).runWithHandling();

    // Pass the layout information to the form that holds this view
    ViewContainer form = getWorkspace().findContainer(this);
    if (form != null) {
      form.changeLayout(layoutName);
    }
  }
  
  /** @return true if view is important while toggling layouts */
  @Override
  protected boolean isFixedView(ReportView view)
  {
    // Only views whose descriptor is a ViewType can be fixed. All other views return false.
    if (view.getDescriptor() instanceof ViewType) {
      ViewType type = (ViewType)view.getDescriptor();
      switch (type) {
        case PROJECT_SUMMARY: case CORE_VIEW: case DEVICE: case PACKAGE: case INSTANCE_TREE:
          return true;
        default:
          break;
      }
    }
    return false;
  }
  
  @Override
  protected String getLayoutTitle()
  {
    // resolve the default layout to the layout for this design
    String layoutKey = layoutName;
    // Any layout name starting with the default layout name is resolved to this design's own
    // layout key before its title is looked up.
    if (layoutKey.startsWith(LayoutNames.DEFAULT_LAYOUT)) {
      layoutKey = getLayoutKey();
    }
    return AppSettings.getInstance().getLayoutTitle(layoutKey);
  }
  
  /** Get description of the layout for the displayed View
   * @return string description to place in description pane */
  @Override
  protected String getLayoutDescription()
  {
    // resolve the default layout to the layout for this design
    String layoutKey = layoutName;
    if (layoutKey.startsWith(LayoutNames.DEFAULT_LAYOUT)) {
      layoutKey = getLayoutKey();
    }
    return AppSettings.getInstance().getLayoutDescription(layoutKey);
  }

  /** @return true if the document has any active views in an editor mode */
  public boolean hasActiveViewWithMode() {
    // defer to flow navigator
    return getFlowNavigator().hasActiveViewWithMode();
  }

  public void resetFlowContext() {
    getViewContext().refreshFlowContext();
  }

  public void clearFlowContext() {
    getFlowNavigator().clearFlowContext();
  }

  public boolean hasFlowContext() {
    return getFlowNavigator().hasFlowContext();
  }

  /*========================================
      Stale Design handling 
    ========================================*/

  public boolean isStale() {
    return getProjectHolder().isStale();
  }

  public void addStaleBanners(AbstractList<BannerItem> items) 
  {
    String caption = getWorkspace().findContainer(this).getDesignTitle().getName();
    String message = "out-of-date";

    Project projectHolder = getProjectHolder();
    // The summary is filled by checkStale, and both the banner text and the change scan below read
    // it.
    StaleSummary ss = new StaleSummary();
    projectHolder.checkStale(ss);

    String toolTipText = caption + " is out-of-date";
    message = toolTipText + ". " + ss.getSummary();
    items.add(new BannerItem(message.trim(), UiStrings.ProjectTab_OUT_OF_DATE));

    // check for reset run
    ChangeIterator iter = ss.getChanges();
    // Records whether any change is a run reset. It decides which buttons are offered below.
    boolean hasResetRun = false;
    while (iter.hasNext()) {
      ChangeEntry entry = iter.next();
      // The loop runs through every change even after a reset has been found.
      if (!hasResetRun && entry.getType().equals(ChangeType.RUN_RESET)) {
        hasResetRun = true;
      }
    }

    StaleDesignNotice staleNotice = new StaleDesignNotice(ss, getWorkspace(), toolTipText);

    if (staleNotice.getBanner() != null) {
      items.add(staleNotice.getBanner());
    }

    // Netlist and implemented designs can always be closed. Reload is offered there only when no
    // run was reset.
    boolean hasHdlFilesAdded = projectHolder.isNetlistDesign() || projectHolder.isImplementedDesign();

    if (hasHdlFilesAdded) {
      if (hasResetRun) {
        items.add(new BannerItem(CLOSE_DESIGN_TEXT, createCloseDesignAction(), UiStrings.ProjectTab_CLOSE_DESIGN));
      } else {
        items.add(new BannerItem(RELOAD_TEXT, createReloadAction(), UiStrings.ProjectTab_RELOAD));
        items.add(new BannerItem(CLOSE_DESIGN_TEXT, createCloseDesignAction(), UiStrings.ProjectTab_CLOSE_DESIGN));
      }
    } else {
      // All other designs get only the reload button.
      items.add(new BannerItem(RELOAD_TEXT, createReloadAction(), UiStrings.ProjectTab_RELOAD));
    }
  }

  private BannerAction createReloadAction()
  {
    return new ReloadDesignAction(this);
  }

  /**
   * @return current run of a netlist or implemented design, or null
   */
  public Run getCurrentRun()
  {
    Project projectHolder = getProjectHolder();
    // Returns null without a holder, and also for any design that is neither implemented nor
    // netlist.
    if (projectHolder == null) return null;
    Run run = null;
    
    if (projectHolder.isImplementedDesign() || projectHolder.isNetlistDesign()) {
      // When experiments are available, run-based holders take the run manager's current run and
      // the others take the experiment's active run.
      if (project.isExperimentAvailable()) {
        run = (projectHolder.isRunBased() ?
          projectHolder.getRunManager().getCurrentRun() :
          projectHolder.getExperiment().getActiveRun());
      } else if (projectHolder.hasActiveRun()) {
        // Without experiments, a run is returned only if the holder has an active run.
        run = projectHolder.getExperiment().getActiveRun();
      }
    }
    return run;
  }

  /** Perform a design reload */
  public void refreshDesign() 
  {
    // Each empty branch cancels the reload. For RTL designs the fileset check runs before the
    // elaboration check, and a cancel in the fileset check skips the elaboration check.
    if (getProjectHolder() == null) {
      // can't refresh a null design    
    } else if (getProjectHolder().isRtlDesign() &&
            (!checkFileSets("Refresh Design") ||
            !checkElaborationSettings("Refresh Design")))
    {
      // cancel refresh command, settings canceled by user
    } else if (!SetTopModuleCommand.checkTopModuleForView(this)) {
      // cancel refresh command, top must be set
    } else if (AppEnvironment.isBackgroundTaskRunning(getTaskOwner())) {
      // cancel command, a background task is already running
    } else {
      // The reload runs as a background task owned by this view's window.
      DialogOwner workspace = getWorkspace();
      ReloadDesignTask task = new ReloadDesignTask(this, workspace);
      new TaskRunner(getOwnerWindow(), task).startTask();
    }
  }

  private BannerAction createCloseDesignAction()
  {
    return new CloseDesignAction(this);
  }

  /**
   * Closes the design in a background task unless a task is already running.
   */
  final void reloadDesignAsync()
  {
    // The task object is built even when it is then dropped because another task is already
    // running.
    CloseDesignTask task = new CloseDesignTask(this);
    if (isTaskRunning()) return;
    new TaskRunner(getOwnerWindow(), task).startTask();
  }

  /*========================================
        CommandTarget methods
    ========================================*/

  @Override
  public ActionHandler getHandler(ActionKey key) {
    return findHandler(key);
  }
  
  @Override
  public ActionHandler findHandler(ActionKey key)
  {
    // A null key gives no handler, and neither lookup is tried.
    if (key == null) return null;

    // Handlers registered on this view come first. The workspace is asked only when this view has
    // none.
    ActionHandler activeHandler = super.findHandler(key);
    if (activeHandler != null) {
      return activeHandler;
    }

    return getWorkspace().findHandler(key);
  }

  @Override
  protected void createViews()
  {
    // Each call builds a new map, so views created earlier are dropped, not merged. The properties
    // view is skipped in mock mode, and Vorplex views are added only when Vorplex is enabled.
    viewsByKey = new HashMap<>(20);
    viewMap = viewsByKey;
    createPropertiesView();
    createSelectionsView();
    createHighlightView();
    createMarkView();
    createGenericReportsView();
    addView(ViewType.CORE_VIEW, new ui.views.catalog.IpCatalogView(this));
    if (AppEnvironment.isVorplexEnabled()) {
      createVorplexViews();
    }
  }

  protected void resetViews(boolean recreate)
  {
    // With recreate set, createViews builds a new map itself. Otherwise the map is only emptied,
    // and no views are created.
    if (recreate) {
      createViews();
      return;
    }
    viewsByKey = new HashMap<>(20);
    viewMap = viewsByKey;
  }

  /** The view's tool view of the kind, else the window's own of that kind (its Tcl Console, say). */
  @Override
  public ReportView getView(ViewSource key)
  {
    ReportView view = viewsByKey.get(key);
    return view != null || getWorkspace() == null ? view : getWorkspace().getWindowView(key);
  }

  public ReportView findView(ViewSource key)
  {
    return viewsByKey.get(key);
  }

  public boolean hasViews()
  {
    return viewsByKey != null && !viewsByKey.isEmpty();
  }

  @Override
  public void cleanup()
  {
    // Every listener added in the constructor is removed here before the views are cleaned up.
    ConfigRegistry.getInstance().removeListener(this);
    project.removeListener(this);
    Preferences.getInstance().removeListener(this);
    getSelection().removeListener(this);
    for (ReportView view : viewsByKey.values()) {
      view.cleanup();
    }
    // After cleanup, viewsByKey is null. hasViews checks for this, but the other methods that read
    // the map must not be called after cleanup.
    viewsByKey = null;
    viewMap = null;
    layoutDataByDesign.clear();
    layoutStateByDesign.clear();
    super.cleanup();
  }

  /**
   * Register all of the commands supported by this DesignSource.
   */
  @Override
  protected void registerCommands() 
  {
    // The base class commands are registered first, and this class adds its own after them.
    super.registerCommands();
    registerAction(CommandId.ENABLE_PARTIAL_RECONFIGURATION, new EnablePartialReconfigurationAction(this));
    registerAction(CommandId.SAVE_PROJECT, new SaveProjectAction(this));
    registerAction(CommandId.SAVE_PROJECT_AS, new SaveProjectAsAction(this));
    registerAction(CommandId.ARCHIVE_PROJECT, new ArchiveProjectAction(this));
    registerAction(CommandId.CLOSE_PROJECT, new CloseProjectAction(this));

    registerAction(CommandId.SAVE_CHECKPOINT, new SaveCheckpointAction(this));
    registerAction(CommandId.SAVE_CHECKPOINT_AS, new CheckpointWriteAction(this, true));
    registerAction(CommandId.WRITE_CHECKPOINT, new CheckpointWriteAction(this, false));
    registerAction(CommandId.CLOSE_CHECKPOINT, new CloseCheckpointAction(this));

    registerAction(AppCommand.PROPERTIES, new PropertiesAction(this));

    registerAction(CommandId.SELECTION_WINDOW, new ScratchPadBase(this, ViewType.SELECTION));
    registerAction(CommandId.TCL_CONSOLE_WINDOW, new ScratchPadBase(this, ViewType.CONSOLE));
    registerAction(CommandId.HIGHLIGHT_WINDOW, new HighlightWindowAction(this));
    registerAction(CommandId.MARK_WINDOW, new MarkWindowAction(this));
    registerAction(CommandId.PROPERTIES_WINDOW, new PropertiesWindowAction(this));
    registerAction(CommandId.ZOOM_AREA, new ZoomAreaAction(this));
    registerAction(CommandId.ZOOM_IN, new ZoomInAction(this));
    registerAction(CommandId.ZOOM_OUT, new ZoomOutAction(this));
    registerAction(CommandId.ZOOM_FIT, new ZoomFitAction(this));
    registerAction(CommandId.FIT_SELECTION, new FitSelectionAction(this));
    registerAction(CommandId.PAN_SELECTION, new PanSelectionAction(this));
    registerAction(CommandId.AUTO_FIT_SELECTION, new AutoFitSelectionAction(this));

    registerAction(CommandId.FILESET_WINDOW, new FilesetWindowAction(this));

    // hardware windows
    registerAction(CommandId.DEBUG_WINDOW, new DebugWindowAction(this));

    registerAction(CommandId.PROBES_WINDOW, new ProbesWindowAction(this));

    registerAction(CommandId.HARDWARE_WINDOW, new HardwareWindowAction(this));

    registerAction(CommandId.HARDWARE_SIO_LINKS_WINDOW, new HardwareSioLinksWindowAction(this));
    
    registerAction(CommandId.HARDWARE_SIO_SCANS_WINDOW, new HardwareSioScansWindowAction(this));
    
    registerAction(CommandId.HARDWARE_SIO_REAL_TIME_SCANS_WINDOW, new HardwareSioRealTimeScansWindowAction(this));
    
    registerAction(CommandId.HARDWARE_MIG_DASHBOARD_WINDOW, new MigDashboardWindowAction(this));
    
    registerAction(CommandId.HARDWARE_DDRMC_DASHBOARD_WINDOW, new DdrmcDashboardWindowAction(this));

    registerAction(CommandId.HARDWARE_PCIE_DEBUGGER, new PcieDebuggerAction(this));

    // simulation windows
    if (!AppEnvironment.isStandaloneMode()) {
      // Simulation commands exist only outside standalone mode. The plain run and reset commands
      // use SimulationMode.UNKNOWN.
      registerAction(CommandId.SIMULATION_RUN, new RunSimulationCommand(this, SimulationMode.UNKNOWN));
      registerAction(CommandId.SIMULATION_RUN_BEHAVIORAL, new RunSimulationCommand(this, SimulationMode.BEHAVIORAL));
      registerAction(CommandId.SIMULATION_RUN_FUNCTIONAL, new RunSimulationCommand(this, SimulationMode.POST_SYNTHESIS_FUNCTIONAL));
      registerAction(CommandId.SIMULATION_RUN_TIMING, new RunSimulationCommand(this, SimulationMode.POST_SYNTHESIS_TIMING));
      registerAction(CommandId.SIMULATION_RUN_POST_SYNTHESIS_FUNCTIONAL, new RunSimulationCommand(this, SimulationMode.POST_SYNTHESIS_FUNCTIONAL));
      registerAction(CommandId.SIMULATION_RUN_POST_SYNTHESIS_TIMING, new RunSimulationCommand(this, SimulationMode.POST_SYNTHESIS_TIMING));
      registerAction(CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_FUNCTIONAL, new RunSimulationCommand(this, SimulationMode.POST_IMPLEMENTATION_FUNCTIONAL));
      registerAction(CommandId.SIMULATION_RUN_POST_IMPLEMENTATION_TIMING, new RunSimulationCommand(this, SimulationMode.POST_IMPLEMENTATION_TIMING));
      registerAction(CommandId.SIMULATION_RESET, new ResetSimulationCommand(this, SimulationMode.UNKNOWN));
      registerAction(CommandId.SIMULATION_RESET_BEHAVIORAL, new ResetSimulationCommand(this, SimulationMode.BEHAVIORAL));
      registerAction(CommandId.SIMULATION_RESET_POST_SYNTHESIS_FUNCTIONAL, new ResetSimulationCommand(this, SimulationMode.POST_SYNTHESIS_FUNCTIONAL));
      registerAction(CommandId.SIMULATION_RESET_POST_SYNTHESIS_TIMING, new ResetSimulationCommand(this, SimulationMode.POST_SYNTHESIS_TIMING));
      registerAction(CommandId.SIMULATION_RESET_POST_IMPLEMENTATION_FUNCTIONAL, new ResetSimulationCommand(this, SimulationMode.POST_IMPLEMENTATION_FUNCTIONAL));
      registerAction(CommandId.SIMULATION_RESET_POST_IMPLEMENTATION_TIMING, new ResetSimulationCommand(this, SimulationMode.POST_IMPLEMENTATION_TIMING));
      registerAction(CommandId.SIMULATION_RELAUNCH, new SimulationRelaunchAction(this));
      registerAction(CommandId.SIMULATION_CLOSE, new SimulationCloseAction(this));
      registerAction(CommandId.SIMULATION_COMPILE_LIBRARIES, new ui.views.actions.simulation.CompileSimulationLibrariesCommand(this));
      registerAction(CommandId.SIMULATION_OPEN_STATIC, new ui.views.actions.simulation.OpenStaticSimulationCommand(this));
      if (AppEnvironment.useToolsSettings()) {
        registerAction(CommandId.SIMULATION_SETTINGS, new SettingsAction(this, "Simulation"));
      } else {
        registerAction(CommandId.SIMULATION_SETTINGS, new SettingsAction(this, "Simulation"));
      }
      registerAction(CommandId.SIMULATION_SCOPE_WINDOW, new SimulationScopeWindowAction(this));
      registerAction(CommandId.SIMULATION_OBJECTS_WINDOW, new SimulationObjectsWindowAction(this));
      registerAction(CommandId.SIMULATION_PROTOCOL_INSTANCES_WINDOW, new SimulationProtocolWindowAction(this));
      registerAction(CommandId.SIMULATION_STACKS_WINDOW, new SimulationStacksWindowAction(this));
      registerAction(CommandId.SIMULATION_FRAMES_WINDOW, new SimulationFramesWindowAction(this));
      registerAction(CommandId.SIMULATION_LOCALS_WINDOW, new SimulationLocalsWindowAction(this));
      registerAction(CommandId.SIMULATION_DEFAULT_WAVEFORM_WINDOW, new SimulationWaveformWindowAction(this));
      registerAction(CommandId.SIMULATION_LIVE_RESTART, new LiveRestartAction(this));
      registerAction(CommandId.SIMULATION_LIVE_RUN_FOR_EDIT, new LiveRunForEditAction(this));
      registerAction(CommandId.SIMULATION_LIVE_RUN_FOR_TIME, new RunForTimeCommand(this));
      registerAction(CommandId.SIMULATION_LIVE_RUN_ALL, new LiveRunAllAction(this));
      registerAction(CommandId.SIMULATION_LIVE_STEP, new LiveStepAction(this));
      registerAction(CommandId.SIMULATION_LIVE_BREAK, new LiveBreakAction(this));
      registerAction(CommandId.SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS, new LiveDeleteAllBreakpointsAction(this));
    }

    // waveform commands
    registerAction(AppCommand.WAVEFORM_NEW_CONFIGURATION, new cmd_newCfg(this));
    registerAction(AppCommand.WAVEFORM_OPEN_CONFIGURATION, new cmd_openCfg(this));
    registerAction(AppCommand.WAVEFORM_SAVE_CONFIGURATION, new cmd_saveCfg(this));
    registerAction(AppCommand.WAVEFORM_SAVE_CONFIGURATION_AS, new cmd_saveCfgAs(this));
    registerAction(AppCommand.WAVEFORM_RENAME_OBJECT, new cmd_rename(this));

    registerAction(CommandId.ADD_SOURCES, new AddSourcesAction(this));
    registerAction(CommandId.UPDATE_RUNS_WITH_SOFTWARE_ONLY_PARAMS, new IPParameterUpdateAction(this));

    if (!AppEnvironment.isStandaloneMode()) {
      registerAction(CommandId.OPEN_SRCS, new OpenSrcAction(this));
      registerAction(CommandId.OPEN_SOURCE, new OpenSourceAction(this));
      registerAction(CommandId.INSPECT_SOURCES, new InspectSourcesAction(this));
      registerAction(CommandId.ADD_EXISTING_IP, new AddExistingIPAction(this));
      registerAction(CommandId.EDIT_CONSTRAINTS_SETS, new EditConstraintsSetsAction(this));
      registerAction(CommandId.EDIT_SIMULATION_SETS, new EditSimulationSetsAction(this));
      registerAction(CommandId.SRC_ENABLE, new SetSourceEnabledCommand(this, true));
      registerAction(CommandId.SRC_DISABLE, new SetSourceEnabledCommand(this, false));
      registerAction(CommandId.SRC_REIMPORT, new ReimportSourceAction(this));
      registerAction(CommandId.SRC_REPLACE_FILE, new UpdateSourceFilesAction(this, true));
      registerAction(CommandId.SET_GLOBAL_INCLUDE, new SetGlobalIncludeCommand(this, true));
      registerAction(CommandId.CLEAR_GLOBAL_INCLUDE, new SetGlobalIncludeCommand(this, false));
      registerAction(CommandId.IMPORT_ALL_SRCS, new ImportSourcesAction(this));
      registerAction(CommandId.IMPORT_SRC, new ImportSourcesAction2(this));
      registerAction(CommandId.DESIGN_AHEAD, new DesignAheadAction(this));
      registerAction(CommandId.DESIGN_AHEAD_IMPL, new DesignAheadAction(this, DesignAheadMode.IMPLEMENTATION));
      registerAction(CommandId.DESIGN_AHEAD_SYNTH, new DesignAheadAction(this, DesignAheadMode.SYNTHESIS));

      registerAction(CommandId.RUN_SYNTHESIS, new RunSynthesisAction(this));
      registerAction(CommandId.RUN_IMPLEMENTATION, new FlowView(this));
      registerAction(CommandId.RUN_BITGEN, new RunBitgen(this));
      registerAction(CommandId.GENERATE_DEVICE_IMAGE, new GenerateDeviceImageAction(this));

      registerAction(CommandId.CREATE_OUT_OF_CONTEXT_FILESET, new CreateOutOfContextFilesetAction(this));
      registerAction(CommandId.UNSET_OUT_OF_CONTEXT_FILESET, new UnsetOutOfContextFilesetAction(this));

      registerAction(CommandId.MARK_DEBUG_NET, new MarkDebugNetsAction(this));
      registerAction(CommandId.UNMARK_DEBUG_NET, new UnmarkDebugNetAction(this));
    }

    if (!AppEnvironment.isStandaloneMode()) {
      registerAction(CommandId.FIND_RESULTS_WINDOW, new FindResultsWindowAction(this));
      registerAction(CommandId.FIND_IN_FILES_WINDOW, new FindInFilesWindowAction(this));
    }

    // edit commands
    registerAction(AppCommand.CUT, new CutAction(this));
    
    registerAction(AppCommand.DELETE, new DeleteCommand(this));

    if (!AppEnvironment.isStandaloneMode()) {
      registerAction(CommandId.FIND_IN_FILES, new FindInFilesAction(this));
      registerAction(CommandId.REPLACE_IN_FILES, new ReplaceInFilesAction(this));
    }

    registerAction(CommandId.CHANGE_EDITOR_STYLE, new ChangeEditorStyleAction(this));
    registerAction(CommandId.LANGUAGE_TEMPLATES, new ui.views.commands.ToolsTemplatesAction(this));
    
    registerAction(AppCommand.TRIM_TRAILING_WHITESPACE, new TrimWhitespaceAction(this));
    registerAction(AppCommand.TRIM_LEADING_WHITESPACE, new TrimWhitespaceAction(this));
    registerAction(AppCommand.TRIM_LEADING_AND_TRAILING_WHITESPACE, new TrimWhitespaceAction(this));

    registerAction(AppCommand.TAB_TO_SPACE, new TrimWhitespaceAction(this));
    registerAction(AppCommand.SPACE_TO_TAB, new TrimWhitespaceAction(this));

    // open reference commands
    registerAction(CommandId.GOTO_SOURCE, new GotoSourceAction(this, false));
    registerAction(CommandId.GOTO_INSTANTIATION, new GotoSourceAction(this, true));
    registerAction(CommandId.GOTO_DEFINITION, new GotoDefinitionAction(this));
    registerAction(CommandId.GOTO_XDC_SOURCE, new GotoSourceAction(this, false));

    // select commands
    registerAction(AppCommand.UNSELECT_ALL, new UnselectAllAction(this));

    // print commands
    registerAction(CommandId.PRINT, new FilePrintCmdHandler(this));

    // misc commands
    registerAction(AppCommand.UNDO, new UndoAction(this));
    registerAction(AppCommand.REDO, new RedoAction(this));

    registerAction(CommandId.NEW_FILE, new NewFileAction(this));
    registerAction(CommandId.OPEN_FILE, new OpenFileAction(this));
    registerAction(AppCommand.SAVE_FILE, new SaveFileProxyAction(this));
    registerAction(AppCommand.SAVE_FILE_AS, new SaveFileProxyAction(this));
    
    if (AppEnvironment.isStandaloneMode() || AppEnvironment.isVsiMode()) {
      // do nothing
    } else {
      registerAction(CommandId.SET_PART_COMPATIBILITY, new SetPartCompatibilityAction(this));
      registerAction(CommandId.RESOURCE_UTILIZATION, new ResourceUtilizationAction(this));
      registerAction(CommandId.REPORT_POWER_OPTIMIZATION, new ReportPowerOptimizationAction(this));
      registerAction(CommandId.REPORT_HIGH_FANOUT_NETS, new ReportHighFanoutNetsAction(this));
      registerAction(CommandId.REPORT_DESIGN_ANALYSIS, new ReportDesignAnalysisAction(this));
      registerAction(CommandId.REPORT_CLOCK_UTILIZATION, new ReportClockUtilizationAction(this));
      registerAction(CommandId.REPORT_QOR_SUGGESTIONS, new ReportQorSuggestionsAction(this));
      registerAction(CommandId.REPORT_IO, new ReportIoAction(this));
      registerAction(CommandId.GENERATE_REPORTS, new GenerateReportsAction(this));
      registerAction(CommandId.RUN_RTL_RESOURCE_ESTIMATION, new RunResourceEstimation(this));
      registerAction(CommandId.POWER_ESTIMATION, new PowerEstimationAction(this));
      registerAction(CommandId.RUN_POWER_ESTIMATION, new RunPowerEstimation(this));
      registerAction(CommandId.NEW_RTL_DESIGN, new NewDesignAction(this, NewDesignType.RTL));
      registerAction(CommandId.OPEN_IO_DESIGN, new NewDesignAction(this, NewDesignType.IO));
      registerAction(CommandId.NEW_NETLIST_DESIGN, new NewDesignAction(this, NewDesignType.NETLIST));
      registerAction(CommandId.GOTO_RTL_DESIGN, new GotoDesignAction(this, DesignStage.RTL_PLANNING));
      registerAction(CommandId.GOTO_NETLIST_DESIGN, new GotoDesignAction(this, DesignStage.NETLIST_PLANNING));
      registerAction(CommandId.GOTO_IMPLEMENTED_DESIGN, new GotoDesignAction(this, DesignStage.RESULTS_ANALYSIS));
      registerAction(CommandId.GOTO_IO_DESIGN, new GotoDesignAction(this, DesignStage.IO_EMPTY_PLANNING));
      registerAction(CommandId.CLOSE_RTL_DESIGN, new CloseDesignOfKindAction(this, DesignStage.RTL_PLANNING));
      registerAction(CommandId.CLOSE_NETLIST_DESIGN, new CloseDesignOfKindAction(this, DesignStage.NETLIST_PLANNING));
      registerAction(CommandId.CLOSE_IMPL_DESIGN, new CloseDesignOfKindAction(this, DesignStage.RESULTS_ANALYSIS));
      registerAction(CommandId.CLOSE_IO_DESIGN, new CloseDesignOfKindAction(this, DesignStage.IO_EMPTY_PLANNING));
      registerAction(CommandId.CLOSE_HARDWARE_DESIGN, new CloseDesignOfKindAction(this, DesignStage.PROGRAM_DEBUG));
      registerAction(CommandId.RESET_SYNTH_RUN, new ResetRunAction(this, true));
      registerAction(CommandId.RESET_IMPL_RUN, new ResetRunAction(this, false));
      registerAction(CommandId.RELOAD_RTL_DESIGN, new ReloadDesignOfKindAction(this, DesignStage.RTL_PLANNING));
      registerAction(CommandId.RELOAD_NETLIST_DESIGN, new ReloadDesignOfKindAction(this, DesignStage.NETLIST_PLANNING));
      registerAction(CommandId.RELOAD_IMPL_DESIGN, new ReloadDesignOfKindAction(this, DesignStage.RESULTS_ANALYSIS));
      registerAction(CommandId.RELOAD_IO_DESIGN, new ReloadDesignOfKindAction(this, DesignStage.IO_EMPTY_PLANNING));

      registerAction(CommandId.GENERATE_RTL_KERNEL, new GenerateRTLKernelCommand(this));

      registerAction(CommandId.MATHENGINE_WINDOW, new MathEngineWindowAction(this));

      if (AppEnvironment.isVorplexEnabled()) {
        try {
          // The Vorplex handlers are loaded by reflection. Their classes must have a constructor
          // taking a ProjectView, and the graphics class one taking a ProjectView and two
          // booleans. The first exception stops the rest of this block, so the handlers after it
          // stay unregistered. The error is only printed.
          registerAction(CommandId.VORPLEX_WINDOW, 
              (ActionHandler)VorplexFactory.getWindowClass().getDeclaredConstructor(ProjectView.class).newInstance(this));
          registerAction(CommandId.VORPLEX_FIND_DIALOG,
              (ActionHandler)VorplexFactory.getFindDialogClass().getDeclaredConstructor(ProjectView.class).newInstance(this));
          registerAction(CommandId.VORPLEX_ADD_BEL_ROUTETHRU_DIALOG,
              (ActionHandler)VorplexFactory.getRouteThruDialogClass().getDeclaredConstructor(ProjectView.class).newInstance(this));
          registerAction(CommandId.VORPLEX_REPORT_UNCONNECT_SITE_PIN,
              (ActionHandler)VorplexFactory.getUnconnectDialogClass().getDeclaredConstructor(ProjectView.class).newInstance(this));
          // The two flags passed to the graphics handler tell the graphics command ids apart.
          registerAction(CommandId.VORPLEX_GRAPHICS_DRAW_ALL,
              (ActionHandler)VorplexFactory.getGraphicsClass().getDeclaredConstructor(ProjectView.class, boolean.class, boolean.class).newInstance(this, false, false));
          registerAction(CommandId.VORPLEX_GRAPHICS_TRACE_MODE,
              (ActionHandler)VorplexFactory.getGraphicsClass().getDeclaredConstructor(ProjectView.class, boolean.class, boolean.class).newInstance(this, true, false));
          registerAction(CommandId.VORPLEX_GRAPHICS_TRACE_PIN_UP,
              (ActionHandler)VorplexFactory.getGraphicsClass().getDeclaredConstructor(ProjectView.class, boolean.class, boolean.class).newInstance(this, true, true));
          registerAction(CommandId.VORPLEX_GRAPHICS_TRACE_PIN_DOWN,
              (ActionHandler)VorplexFactory.getGraphicsClass().getDeclaredConstructor(ProjectView.class, boolean.class, boolean.class).newInstance(this, true, false));
        } catch (InstantiationException ex) {
          ex.printStackTrace();
        } catch (IllegalAccessException ex) {
          ex.printStackTrace();
        } catch (InvocationTargetException ex) {
          ex.printStackTrace();
        } catch (NoSuchMethodException ex) {
          ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
          ex.printStackTrace();
        }
      }
    }
    registerAction(CommandId.CLOSE_DESIGN, new CloseDesignOfKindAction(this));

    // IP commands
    if (!AppEnvironment.isStandaloneMode()) {
      registerAction(CommandId.CORE_GEN, new CoreGenAction(this));
      registerAction(CommandId.CUSTOMIZE_CORE, new CustomizeCoreAction(this));
      registerAction(CommandId.RECUSTOMIZE_CORE, new RecustomizeCoreAction(this));
      registerAction(CommandId.CHECK_CUSTOMIZE_LICENSE, new CheckCustomizeLicenseAction(this));
      registerAction(CommandId.UPGRADE_IP, new IpUpgradeAction(this));
      registerAction(CommandId.COPY_IP, new CopyIpAction(this));
      registerAction(CommandId.REPORT_IP_STATUS, new ReportIpStatusAction(this));
      registerAction(CommandId.COPY_SHARED_LOGIC_FILES, new CopySharedLogicAction(this));
      registerAction(CommandId.OPEN_IP_EXAMPLE_DESIGN, new OpenIpExampleDesignAction(this));
      registerAction(CommandId.SHOW_COMPATIBLE_FAMILIES, new ShowCompatibleFamiliesAction(this));
      registerAction(CommandId.SHOW_COMPATIBLE_SIMULATORS, new ShowCompatibleSimulatorsAction(this));
      registerAction(CommandId.UPDATE_IP_REPOSITORY, new UpdateIPRepositoryAction(this));
      if (AppEnvironment.useToolsSettings()) {
        registerAction(CommandId.IP_SETTINGS, new ToolsSettingsAction(this, "IP"));
      } else {
        registerAction(CommandId.IP_SETTINGS, new SettingsAction(this, "IP"));
      }
      registerAction(CommandId.IP_STATUS_RESULTS_WINDOW, new IpStatusResultsWindowAction(this));
      registerAction(CommandId.OUT_OF_CONTEXT_OPTIONS, new OutOfContextOptionsAction(this));
      registerAction(CommandId.EXPORT_FOR_SIMULATION, new ExportForSimulationAction(this));
      registerAction(CommandId.EXPORT_FOR_SYNTHESIS, new ExportForSynthesisAction(this));
      registerAction(CommandId.IP_PACKAGER, new IpPackagerAction(this));
      registerAction(CommandId.EDIT_IN_IP_PACKAGER, new EditInIpPackagerAction(this));
      registerAction(CommandId.IP_PACKAGER_WIZARD, new IpPackagerWizardAction(this));
      registerAction(CommandId.PACKAGER_OPEN_BUS_EDITOR, new OpenBusEditorAction(this));
      registerAction(CommandId.PACKAGER_OPEN_PARAMETER_EDITOR, new OpenParameterEditorAction(this));
      registerAction(CommandId.PACKAGER_ADD_FILE_GROUP, new AddFileGroupAction(this));
      registerAction(CommandId.PACKAGER_ADD_BUS_INTERFACE, new AddBusInterfaceAction(this));
      registerAction(CommandId.PACKAGER_AUTO_INFER_INTERFACE, new AutoInferInterfaceAction(this));
      registerAction(CommandId.PACKAGER_PARAMETER_IMPORT, new ParameterImportAction(this));
      registerAction(CommandId.PACKAGER_PORT_IMPORT, new PortImportAction(this));
      registerAction(CommandId.PACKAGER_BUS_INTERFACES_WIZARD, new BusInterfacesWizardAction(this));
      registerAction(CommandId.PACKAGER_ADDRESSING_MEMORY_WIZARD, new AddressingMemoryWizardAction(this));
      registerAction(CommandId.PACKAGER_LAYOUT_WIZARD, new LayoutWizardAction(this));
      registerAction(CommandId.PACKAGER_SECURITY_WIZARD, new SecurityWizardAction(this));
      registerAction(CommandId.PACKAGER_CREATE_INTERFACE_DEFINITION, new CreateInterfaceDefinitionAction(this));
      registerAction(CommandId.PACKAGER_CREATE_PARAMETER_DEFINITION, new CreateParameterDefinitionAction(this));
      registerAction(CommandId.PACKAGER_OPEN_IPXACT_FILE, new ui.views.commands.packager.OpenIpxactFileAction(this));

      registerAction(CommandId.SHOW_DATA_SHEET, new ShowDataSheetAction(this, true));
      registerAction(CommandId.SHOW_LICENSE_STATUS, new ShowLicenseStatusAction(this));
      registerAction(CommandId.SHOW_CHANGE_LOG, new ShowVersionInfoAction(this, true));
      registerAction(CommandId.SHOW_PRODUCT_WEBPAGE, new ShowProductWebPageAction(this, true));
      registerAction(CommandId.SHOW_ANSWER_RECORD, new ShowAnswerRecordAction(this, true));
      registerAction(CommandId.SHOW_PRODUCT_GUIDE, new ShowProductGuideAction(this, true));
      registerAction(CommandId.SHOW_READ_ME, new ShowReadMeAction(this, true));

      registerAction(CommandId.UNLINK_CORE, new LinkIpAction(this, false));
      registerAction(CommandId.RELINK_CORE, new LinkIpAction(this, true));

      registerAction(CommandId.SHOW_DATA_SHEET_SRC, new ShowDataSheetAction(this, false));
      registerAction(CommandId.SHOW_CHANGE_LOG_SRC, new ShowVersionInfoAction(this, false));
      registerAction(CommandId.SHOW_PRODUCT_WEBPAGE_SRC, new ShowProductWebPageAction(this, false));
      registerAction(CommandId.SHOW_ANSWER_RECORD_SRC, new ShowAnswerRecordAction(this, false));
      registerAction(CommandId.SHOW_PRODUCT_GUIDE_SRC, new ShowProductGuideAction(this, false));
      registerAction(CommandId.SHOW_READ_ME_SRC, new ShowReadMeAction(this, false));
    }

    // misc commands
    registerAction(AppCommand.TOGGLE_DESCRIPTION_AREA_DISPLAY, new ToggleDescriptionAreaAction(this));
    registerAction(AppCommand.TOGGLE_ATTR_DESCRIPTION_AREA_DISPLAY, new ToggleDescriptionAreaAction(this));
    registerAction(AppCommand.TOGGLE_TCL_DESCRIPTION_AREA_DISPLAY, new ToggleDescriptionAreaAction(this));
    
    // The log window is registered only for managed-free, project-mode sessions, outside mock mode
    // and standalone mode.
    if (!project.isNonProjectMode() && !project.isManagedProject()
        && !AppEnvironment.isMockMode() && !AppEnvironment.isStandaloneMode()) {
      registerAction(CommandId.LOG_WINDOW, new LogWindowAction(this, ViewType.LOG));
    }

    registerAction(CommandId.MESSAGE_WINDOW, new LogWindowAction(this, ViewType.MESSAGES));

    if (!AppEnvironment.isStandaloneMode()) {
      if (AppEnvironment.useToolsSettings()) {
        registerAction(AppCommand.SETTINGS, new ui.views.commands.SettingsCommand(this));
        registerAction(CommandId.PROJECT_SETTINGS, new ToolsSettingsAction(this, "General"));
        registerAction(AppCommand.OPTIONS, new ToolsSettingsAction(this, "Project"));
        registerAction(CommandId.GENERAL_SETTINGS, new SettingsAction(this, "General"));
        registerAction(CommandId.ELABORATION_SETTINGS, new ToolsSettingsAction(this, "Elaboration"));
        registerAction(CommandId.SYNTH_SETTINGS, new ToolsSettingsAction(this, "Synthesis"));
        registerAction(CommandId.IMPL_SETTINGS, new ToolsSettingsAction(this, "Implementation"));
      } else {
        registerAction(CommandId.PROJECT_SETTINGS, new SettingsAction(this));
        registerAction(CommandId.GENERAL_SETTINGS, new SettingsAction(this, "General"));
        registerAction(CommandId.ELABORATION_SETTINGS, new SettingsAction(this, "Elaboration"));
        registerAction(CommandId.SYNTH_SETTINGS, new SettingsAction(this, "Synthesis"));
        registerAction(CommandId.IMPL_SETTINGS, new SettingsAction(this, "Implementation"));
      }
      registerAction(CommandId.PROJECT_SUMMARY, new ProjectSummaryAction(this));
  
      if (AppEnvironment.useToolsSettings()) {
        // In tools-settings mode, a device with a device image gets GENERATE_DEVICE_IMAGE_SETTINGS
        // registered instead of BITSTREAM_SETTINGS, never both.
        if (project.getDeviceInfo() != null && project.getDeviceInfo().hasDeviceImage()) {
          registerAction(CommandId.GENERATE_DEVICE_IMAGE_SETTINGS, new ToolsSettingsAction(this, BitstreamSettingsPanel.getBitstreamName(project)));
        } else {
          registerAction(CommandId.BITSTREAM_SETTINGS, new ToolsSettingsAction(this, BitstreamSettingsPanel.getBitstreamName(project)));
        }
      } else {
        registerAction(CommandId.BITSTREAM_SETTINGS, new SettingsAction(this, IpSettingsKeys.BITSTREAM_KEY));
      }
  
      registerAction(CommandId.EXPORT_BITSTREAM_FILE, new ExportBitFileCmdHandler(this));
      registerAction(CommandId.DESIGN_RUNS_WINDOW, new DesignRunsWindowAction(this));
      registerAction(CommandId.PARTITION_CONFIGURATIONS_WINDOW, new PartitionConfigurationsWindowAction(this));
      registerAction(CommandId.REPORTS_WINDOW, new ReportsWindowAction(this));
      registerAction(CommandId.ASSIGN_DEBUG_NET, new AssignDebugNetAction(this));
    }

    registerAction(CommandId.VIEW_LOG_FILE, new ViewLogFileAction(this));
    registerAction(CommandId.VIEW_JOURNAL_FILE, new ViewJournalFileAction(this));

    if (!AppEnvironment.isStandaloneMode()) {
      registerAction(CommandId.MAKE_ACTIVE_DESIGN, new MakeActiveDesignAction(this));
      registerAction(CommandId.MAKE_ACTIVE_CNSSET, new MakeActiveConstraintsSetAction(this));
      registerAction(CommandId.MAKE_ACTIVE_SIMSET, new MakeActiveSimSetAction(this));
      registerAction(CommandId.SET_TARGET_CONSTR_FILE, new SetTargetConstrFileCommand(this));
      registerAction(CommandId.SET_TOP_MODULE, new SetTopModuleCommand(this));
      registerAction(CommandId.SET_TOP_NODE, new SetTopNodeCommand(this));
      registerAction(CommandId.SHOW_IP_HIER, new ShowIpHierAction(this, true));
      registerAction(CommandId.HIDE_IP_HIER, new ShowIpHierAction(this, false));
      registerAction(CommandId.AUTO_FILE_ORDER, new AutoFileOrderAction(this));
      registerAction(CommandId.ADD_INCLUDE_FILES, new AddIncludeFilesCommand(this));
      registerAction(CommandId.ADD_TO_PROJECT, new AddToProjectAction(this));
      registerAction(CommandId.MOVE_TO_SIM_SET, new MoveToSimSetAction(this));
      registerAction(CommandId.MOVE_TO_DESIGN_SET, new MoveToDesignSetAction(this));
      registerAction(CommandId.MOVE_TO_TOP, new MoveToTargetAction(this, MoveDirection.TOP));
      registerAction(CommandId.MOVE_TO_BOTTOM, new MoveToTargetAction(this, MoveDirection.BOTTOM));
      registerAction(CommandId.MOVE_TO_UP, new MoveToTargetAction(this, MoveDirection.UP));
      registerAction(CommandId.MOVE_TO_DOWN, new MoveToTargetAction(this, MoveDirection.DOWN));
      registerAction(CommandId.OPEN_WAVEFORM, new FakeCmdHandler(this));
      registerAction(CommandId.ELF_FILE_ASSOCIATION, new ElfFileAssociationAction(this));
      registerAction(CommandId.PARTIAL_RECONFIGURATION_WIZARD, new PartialReconfigurationWizardAction(this));
      registerAction(CommandId.PR_VERIFY, new PrVerifyAction(this));
      registerAction(CommandId.REPORT_TIMING_SUMMARY, new ReportTimingSummaryAction(this));
      registerAction(CommandId.OPEN_TIMING_SUMMARY, new OpenReportAction(this, CommandId.OPEN_TIMING_SUMMARY.getKey()));
      registerAction(CommandId.OPEN_REPORT_POWER, new OpenReportAction(this, CommandId.OPEN_REPORT_POWER.getKey()));
      registerAction(CommandId.OPEN_REPORT_DRC, new OpenReportAction(this, CommandId.OPEN_REPORT_DRC.getKey()));
      registerAction(CommandId.OPEN_DESIGN_RUN_REPORTS, new OpenReportAction(this, CommandId.OPEN_DESIGN_RUN_REPORTS.getKey()));
      registerAction(CommandId.REPORT_CLOCK_NETWORKS, new ReportClockNetworksAction(this));
      registerAction(CommandId.REPORT_CLOCK_INTERACTION, new ReportClockInteractionAction(this));
      registerAction(CommandId.REPORT_CDC, new ReportCdcAction(this));
      registerAction(CommandId.RUN_NOISE, new RunNoiseAnalysisAlt(this));
      registerAction(CommandId.PIN_PLANNING_2_RTL, new PinPlanningToRtlAction(this));
      registerAction(CommandId.REPORT_METHODOLOGY, new ReportMethodologyAction(this));
      registerAction(CommandId.REPORT_DRC, new ReportDrcAction(this));
      registerAction(CommandId.DEBUG_WIZARD, new DebugWizardAction(this));
      registerAction(CommandId.EXPORT_PINOUT, new ExportIOPortsCmdHandler(this));
      registerAction(CommandId.CREATE_TOP_HDL, new CreateTopHdlAction(this));
      registerAction(CommandId.VIEW_INST_TEMPL, new ViewInstantiationTemplateCommand(this));
      registerAction(CommandId.CREATE_TESTBENCH, new CreateTestbenchAction(this));
      registerAction(CommandId.GENERATE_COMPOSITE_FILE, new GenerateCompositeFileAction(this, true));
      registerAction(CommandId.RESET_COMPOSITE_FILE, new GenerateCompositeFileAction(this, false));
      registerAction(CommandId.LAUNCH_SYSGEN_DSP, new LaunchSysgenDspAction(this));
      registerAction(CommandId.IMPORT_BD_DESIGN, new ImportBlockDesignAction(this));
      registerAction(CommandId.WRITE_PROJECT_TCL, new WriteProjectTclAction(this));
      // Which export and launch handler is registered is decided once, when commands are
      // registered.
      registerAction(CommandId.EXPORT_HARDWARE, 
          AppEnvironment.useNewExportHardware() ? new NewExportHardwareCmdHandler(this) : new ExportHardwareCmdHandler(this));
      registerAction(CommandId.LAUNCH_HARDWARE,
          AppEnvironment.useNewExportHardware() ? new NewLaunchHardwareCmdHandler(this) : new LaunchHardwareCmdHandler(this));
      registerAction(CommandId.LAUNCH_VITIS, new LaunchVitisAction(this));
      registerAction(CommandId.SET_USED_IN_PROP, new SetUsedInCommand(this));
      registerAction(CommandId.CREATE_PARTITION_DEFINITION, new CreatePartitionDefinitionAction(this));
      registerAction(CommandId.CREATE_RECONFIG_MODULE, new CreateReconfigurableModuleAction(this));
      registerAction(CommandId.MOVE_FROM_RECONFIG_MODULE, new ReconfigModuleMoveAction(this, false));
      registerAction(CommandId.MOVE_TO_RECONFIG_MODULE, new ReconfigModuleMoveAction(this, true));
      registerAction(CommandId.ADD_RECONFIGURABLE_MODULE, new ReconfigurableModuleAction(this, true));
      registerAction(CommandId.EDIT_RECONFIGURABLE_MODULE, new ReconfigurableModuleAction(this, false));
      registerAction(CommandId.SCHEMATIC, new RunSchematic(this));
      registerAction(CommandId.TIMING_CONSTRAINTS_WINDOW, new TimingConstraintsWindowAction(this));
      registerAction(CommandId.TIMING_CONSTRAINTS_WIZARD, new TimingConstraintsWizardAction(this));
      registerAction(CommandId.EDIT_TIMING_CONSTRAINTS, new TimingConstraintsWindowAction(this));
      registerAction(CommandId.POWER_CONSTRAINTS_WIZARD, new PowerConstraintsWizardAction(this));
      registerAction(CommandId.EXPORT_SIMULATION, new ExportSimulationFileCmdHandler(this));
    }

    // labtools commands
    registerAction(CommandId.ADD_PROBES_TO_WAVEFORM, new AddProbesToWaveformAction(this));
    registerAction(CommandId.ADD_PROBES_TO_BASIC_TRIGGER_SETUP, new AddProbesToBasicTriggerSetupAction(this));
    registerAction(CommandId.ADD_PROBES_TO_BASIC_COMPARE_SETUP, new AddProbesToBasicCaptureSetupAction(this));
    registerAction(CommandId.ADD_PROBES_TO_VIO_WINDOW, new AddProbesToVioWindowAction(this));

    registerAction(CommandId.OPEN_HARDWARE_MANAGER, new ui.views.actions.OpenHardwareManagerCommand(this));
    registerAction(CommandId.OPEN_TARGET_WIZARD, new LaunchOpenTargetAction(this));
    registerAction(CommandId.OPEN_RECENT_TARGET, new OpenRecentTargetCommand(this, false));
    registerAction(CommandId.OPEN_HW_TARGET, new OpenRecentTargetCommand(this, true));
    registerAction(CommandId.CLOSE_SERVER, new CloseServerAction(this));
    registerAction(CommandId.CONFIG_IBERT_GTR, new ConfigIbertGtrAction(this));
    registerAction(CommandId.ADD_XVC_TARGET, new AddXvcTargetAction(this));
    registerAction(CommandId.OPEN_TARGET, new OpenTargetCommand(this));
    registerAction(CommandId.AUTO_CONNECT_TARGET, new AutoConnectTargetAction(this));
    registerAction(CommandId.CLOSE_TARGET, new CloseTargetAction(this));
    registerAction(CommandId.REFRESH_DEVICE, new RefreshDeviceAction(this));
    registerAction(CommandId.REFRESH_SERVER, new RefreshServerAction(this));
    registerAction(CommandId.REFRESH_TARGET, new RefreshTargetAction(this));

    registerAction(CommandId.PROGRAM_FPGA, new LaunchProgramFpgaAction(this));
    registerAction(CommandId.PROGRAM_DEVICE, new ProgramDeviceAction(this));
    registerAction(CommandId.VERIFY_DEVICE, new VerifyDeviceAction(this));
    registerAction(CommandId.RUN_TRIGGER, new RunTriggerAction(this));
    registerAction(CommandId.STOP_TRIGGER, new StopTriggerCommand(this));
    registerAction(CommandId.TRIGGER_IMMEDIATE, new RunTriggerImmediateAction(this));
    registerAction(CommandId.SHOW_BUS_PLOT, new ShowBusPlotCommand(this));
    registerAction(CommandId.ENABLE_AUTO_RETRIGGER, new EnableAutoRetriggerAction(this));
    registerAction(CommandId.DISABLE_AUTO_RETRIGGER, new DisableAutoRetriggerAction(this));

    registerAction(CommandId.EDIT_PROBE_ENUMERATION, new EditProbeEnumsAction(this));
    registerAction(CommandId.SET_PROBE_CUSTOM_NAME, new SetProbeCustomNameAction(this));
    registerAction(CommandId.DISPLAY_SHORT_NAME, new SetProbeNameDisplayTypeCommand(this, ProbeDisplayType.SHORT));
    registerAction(CommandId.DISPLAY_LONG_NAME, new SetProbeNameDisplayTypeCommand(this, ProbeDisplayType.LONG));
    registerAction(CommandId.DISPLAY_CUSTOM_NAME, new SetProbeNameDisplayTypeCommand(this, ProbeDisplayType.CUSTOM));

    registerAction(CommandId.COMPILE_TSM, new CompileTsmAction(this));
    
    registerAction(CommandId.CREATE_SIO_LINKS, new CreateSioLinksAction(this));
    registerAction(CommandId.AUTO_DETECT_SIO_LINKS, new AutoDetectSioLinksAction(this));
    registerAction(CommandId.APPLY_SIO_LINK_SETTINGS, new ApplySioLinkSettingsAction(this));
    
    registerAction(CommandId.CREATE_SIO_LINK_GROUP, new CreateSioLinkGroupAction(this));
    registerAction(CommandId.COMMIT_SIO_PROPERTIES, new CommitSioPropertiesAction(this));
    registerAction(CommandId.REFRESH_SIO_OBJECTS, new RefreshSioObjectsAction(this));
    
    registerAction(CommandId.CREATE_SIO_SCAN, new CreateSioScanAction(this));
    registerAction(CommandId.PRE_CREATE_SIO_SCAN, new PreCreateSioScanAction(this));
    registerAction(CommandId.RUN_SIO_SWEEP_OR_SCAN, new RunSioSweepOrScanAction(this));
    registerAction(CommandId.WRITE_SIO_SCAN, new WriteSioScanAction(this));
    registerAction(CommandId.READ_SIO_SCAN, new ReadSioScanAction(this));
    registerAction(CommandId.STOP_SIO_SWEEP_OR_SCAN, new StopSioSweepOrScanAction(this));
    registerAction(CommandId.CREATE_SIO_SWEEP, new CreateSioSweepAction(this));
    registerAction(CommandId.PRE_CREATE_SIO_SWEEP, new PreCreateSioSweepAction(this));
    
    registerAction(CommandId.DISPLAY_SIO_SCANS, new DisplaySioScansAction(this));
    
    registerAction(CommandId.REFRESH_VIO_INPUTS, new RefreshVioInputsAction(this));
    registerAction(CommandId.REFRESH_VIO_INPUTS_OUTPUTS, new RefreshVioInputsAction(this, true));
    registerAction(CommandId.COMMIT_VIO_OUTPUTS, new CommitVioOutputsAction(this));
    registerAction(CommandId.RESET_VIO_ACTIVITY, new ResetVioActivityAction(this));
    registerAction(CommandId.RESET_VIO_OUTPUTS, new ResetVioOutputsAction(this));

    registerAction(CommandId.SET_SYSMON_SENSOR_ALIAS, new SetSysmonSensorAliasAction(this));
    registerAction(CommandId.REFRESH_SYSMON, new RefreshSysmonAction(this));

    registerAction(CommandId.SET_VIO_VALUE_TEXT_MODE, new SetVioValueModeAction(this, VioValueMode.TEXT));
    registerAction(CommandId.SET_VIO_VALUE_LED_MODE, new SetVioValueModeAction(this, VioValueMode.LED));
    registerAction(CommandId.SET_VIO_VALUE_ACTIVE_HIGH_MODE, new SetVioValueModeAction(this, VioValueMode.ACTIVE_HIGH));
    registerAction(CommandId.SET_VIO_VALUE_ACTIVE_LOW_MODE, new SetVioValueModeAction(this, VioValueMode.ACTIVE_LOW));
    registerAction(CommandId.SET_VIO_VALUE_TOGGLE_MODE, new SetVioValueModeAction(this, VioValueMode.TOGGLE));
    
    registerAction(CommandId.SET_VIO_BINARY_RADIX, new SetVioRadixAction(this, VioRadix.BINARY));
    registerAction(CommandId.SET_VIO_OCTAL_RADIX, new SetVioRadixAction(this, VioRadix.OCTAL));
    registerAction(CommandId.SET_VIO_HEX_RADIX, new SetVioRadixAction(this, VioRadix.HEX));
    registerAction(CommandId.SET_VIO_UNSIGNED_DECIMAL_RADIX, new SetVioRadixAction(this, VioRadix.UNSIGNED_DECIMAL));
    registerAction(CommandId.SET_VIO_SIGNED_DECIMAL_RADIX, new SetVioRadixAction(this, VioRadix.SIGNED_DECIMAL));

    registerAction(CommandId.SET_VIO_INFINITE_ACTIVITY_PERSISTENCE, new SetVioActivityPersistenceAction(this, ActivityPersistence.INFINITE));
    registerAction(CommandId.SET_VIO_LONG_ACTIVITY_PERSISTENCE, new SetVioActivityPersistenceAction(this, ActivityPersistence.LONG));
    registerAction(CommandId.SET_VIO_SHORT_ACTIVITY_PERSISTENCE, new SetVioActivityPersistenceAction(this, ActivityPersistence.SHORT));

    registerAction(CommandId.ADD_CONFIG_MEMORY, new AddConfigMemoryAction(this));
    registerAction(CommandId.ADD_CONFIG_MEMORY_FR_NAV, new AddConfigMemoryFromNavAction(this));
    registerAction(CommandId.PROGRAM_CONFIG_MEMORY, new ProgramConfigMemoryAction(this));
    registerAction(CommandId.READBACK_CONFIG_MEMORY, new ReadbackConfigMemoryAction(this));
    registerAction(CommandId.WRITE_CONFIG_MEMORY_FILE, new WriteConfigMemoryFileAction(this));

    //boot devices
    registerAction(CommandId.BOOT_DEVICE, new BootDeviceAction(this));
    registerAction(CommandId.BBR_PROGRAMMING, new BbrProgrammingAction(this));
    registerAction(CommandId.CLEAR_BBR_KEY, new ClearBbrKeyAction(this));
    registerAction(CommandId.EFUSE_PROGRAMMING, new EfuseProgrammingAction(this));

    registerAction(CommandId.SET_1S_JTAG_SCAN_RATE, new SetJtagScanRateAction(this, JtagScanRate.S1));
    registerAction(CommandId.SET_5S_JTAG_SCAN_RATE, new SetJtagScanRateAction(this, JtagScanRate.S5));
    registerAction(CommandId.SET_10S_JTAG_SCAN_RATE, new SetJtagScanRateAction(this, JtagScanRate.S10));
    registerAction(CommandId.SET_30S_JTAG_SCAN_RATE, new SetJtagScanRateAction(this, JtagScanRate.S30));
    registerAction(CommandId.SET_1M_JTAG_SCAN_RATE, new SetJtagScanRateAction(this, JtagScanRate.M1));
    registerAction(CommandId.SET_MANUAL_JTAG_SCAN, new SetJtagScanRateAction(this, JtagScanRate.MANUAL));

    registerAction(CommandId.SET_1M_TRACKER_TIME, new SetTrackerTimeAction(this, TrackerTime.M1));
    registerAction(CommandId.SET_5M_TRACKER_TIME, new SetTrackerTimeAction(this, TrackerTime.M5));
    registerAction(CommandId.SET_10M_TRACKER_TIME, new SetTrackerTimeAction(this, TrackerTime.M10));
    registerAction(CommandId.SET_20M_TRACKER_TIME, new SetTrackerTimeAction(this, TrackerTime.M20));

    registerAction(CommandId.START_AUTO_REFRESH, new AutoRefreshAction(this, true));
    registerAction(CommandId.STOP_AUTO_REFRESH, new AutoRefreshAction(this, false));

    registerAction(CommandId.REFRESH_DDRMC, new RefreshDdrmcAction(this));
    
    registerAction(CommandId.REFRESH_HBM, new RefreshHbmAction(this));

    registerAction(CommandId.SET_HBM_MAX_COUNT_50, new SetHbmMaxCountAction(this, 50));
    registerAction(CommandId.SET_HBM_MAX_COUNT_100, new SetHbmMaxCountAction(this, 100));
    registerAction(CommandId.SET_HBM_MAX_COUNT_500, new SetHbmMaxCountAction(this, 500));
    registerAction(CommandId.SET_HBM_MAX_COUNT_1000, new SetHbmMaxCountAction(this, 1000));

    // IP Integrator mode
    if (!AppEnvironment.isStandaloneMode()) {
      registerAction(CommandId.CREATE_BLOCK_DESIGN, new CreateBlockDesignAction(this));
      registerAction(CommandId.OPEN_BLOCK_DESIGN, new OpenBlockDesignAction(this));
      registerAction(CommandId.GOTO_IP_INTEGRATOR, new ui.views.commands.GotoIpIntegratorAction(this));
      registerAction(CommandId.GENERATE_RSB_DESIGN, new GenerateOutputForBDFileCommand(this));

      registerAction(CommandId.GENERIC_REPORTS_RESULTS_WINDOW, new GenericReportsResultsWindowAction(this));

      registerAction(CommandId.CLOSE_IP_INTEGRATOR, new CloseDesignOfKindAction(this, DesignStage.IP_INTEGRATOR));
    }

    // VSI mode
    if (AppEnvironment.isVsiMode()) {
      registerAction(CommandId.VSI_CREATE_PLATFORM, new CreateVsiPlatformAction(this));    
      registerAction(CommandId.VSI_CREATE_SYSTEM, new CreateVsiSystemAction(this));    
      registerAction(CommandId.VSI_COMPILE_PLATFORM, new CompileVsiPlatformAction(this));    
      registerAction(CommandId.VSI_GENERATE_SYSTEM, new GenerateVsiSystemAction(this));
      registerAction(CommandId.VSI_BUILD_HARDWARE, new BuildVsiHardwareAction(this));
    }

    // mark/highlight commands
    registerAction(CommandId.MARK, new MarkAction(this));
    registerAction(CommandId.MARK_DEFAULT_COLOR, new MarkColorTask(this,this));
    registerAction(CommandId.MARK_CYCLE_COLORS, new MarkCycleColorsAction(this));
    registerAction(CommandId.UNMARK_SELECTION, new UnmarkSelectionAction(this));
    registerAction(CommandId.UNMARK_PATH_SELECTION, new UnmarkPathSelectionAction(this));
    registerAction(CommandId.UNMARK_ALL, new UnmarkAllAction(this));
    registerAction(CommandId.HIGHLIGHT_DEFAULT_COLOR, new HighlightDefaultColorAction(this));
    registerAction(CommandId.HIGHLIGHT_CYCLE_COLORS, new HighlightCycleColorsAction(this));
    registerAction(CommandId.UNHIGHLIGHT_ALL, new UnhighlightAllAction(this));
    registerAction(CommandId.UNHIGHLIGHT_SELECTION, new UnhighlightSelectionAction(this));
    registerAction(CommandId.DIFF_BD_DESIGNS, new DiffBlockDesignsAction(this));

    // tools commands
    registerAction(AppCommand.SHOW_PROPERTY_EDITOR, new ShowPropertyEditorAction(this));
    if (AppEnvironment.isDeveloperMode())
    {
      registerAction(AppCommand.SHOW_GENERIC_TREE_TABLE_VIEW, new ShowGenericTreeTableViewAction(this));
      registerAction(AppCommand.SHOW_HTML_VIEW, new ShowHtmlViewAction(this));
    }

    if (!AppEnvironment.isStandaloneMode())
    {
      registerAction(CommandId.CREATE_PORTS, new CreatePortsAction(this));
      registerAction(CommandId.IMPORT_PORTS, new ImportPortsPlanningAction(this));
    }
    
    if (AppEnvironment.isLiteMode()) {
      registerAction(CommandId.LITE_IMPLEMENT, new LiteImplementAction(this));
      registerAction(CommandId.LITE_IMPLEMENT_WITH_DEBUG, new LiteImplementWithDebugAction(this));
      registerAction(CommandId.LITE_SETUP_HARDWARE, new LiteSetupHardwareAction(this));
      registerAction(CommandId.LITE_TOGGLE_BOARD_WINDOW, new ui.views.commands.LiteToggleBoardWindowAction(this));
    }
    // The Tcl and XPP registries run last, after all the commands above are in place.
    ui.commands.CommandRegistry.registerCommands(this);
    app.xpp.command.CommandRegistry.registerHandlers(this);
    initActions();
  }

  @Override
  public void accepts(FrameworkEvent event) 
  {
    // The event type is a plain int. Types 5 and 7 reset the mode, reload the layout, refresh the
    // status text and turn on selection suppression. Type 102 only reloads the layout, and type
    // 281 turns suppression off again. All other types are ignored.
    switch (event.getType()) {
      case 5: 
      case 7:
        setMode(ViewMode.SELECT_MODE);
        getProjectWindow().loadLayout();
        updateStatusText();
        // Suppression stays on until an event of type 281 arrives. isSelectionSuppressed reports
        // this flag to other tabs.
        suppressSelectionSync = true;
        // Selections are pushed to other windows only when the event did not come from a
        // ProjectView.
        if (!(event.getSource() instanceof ProjectView)) {
          notifyOtherViews();
        }
        break;
        
      case 102:
        getProjectWindow().loadLayout();
        break;
        
      case 281:
        suppressSelectionSync = false;
        break;
        
      default:
        break;
    }
    onDesignEvent(event);
    // The panels that registered with the view hear its events too.
    if (hasListenerHub() && event.getSource() != null) {
      getListenerHub().dispatch(event);
    }
  }

  /** Passes the events that the panels of the view hear on to the view (see EventRouter). */
  public EventRouter getEventRouter() {
    return new EventRouter();
  }

  /**
   * Takes the events that a panel of the view hears: an event of one of the panel's rows (a
   * RowSource) is one that the view has not heard from its project, so the view takes it like its
   * own (and so do the panels of its listener hub); the others reached the view already.
   */
  public class EventRouter {

    public void dispatch(FrameworkEvent event, boolean fromRowSource) {
      if (fromRowSource && !isDead() && !routing) {
        routing = true;
        try {
          accepts(event);
        } finally {
          routing = false;
        }
      }
    }
  }

  /** Set while an event of a panel's row is passed to the view, so that it is not passed back. */
  private boolean routing = false;

  @Override
  public void onEvent(ConfigNotification notification) 
  {
    ConfigEventType type = (ConfigEventType) notification.getEventType();

    switch (type) {
      case DESIGN_STALE: {
        // The DESIGN_STALE handling is deferred to the Swing event thread.
        SwingUtilities.invokeLater(() -> {
          // The view may have been cleaned up between posting the task and running it, so a dead
          // view does nothing.
          if (this.isDead()) {
            return;
          }
          // The view is re-activated only if it is still the workspace's current view, so a stale
          // event never pulls a background tab forward.
          if (getWorkspace().getCurrentView().equals(this)) {
            getWorkspace().activateView(this);
          }
        });
        break;
      }

      case WAVEFORM_OPEN_WCFG:
        // The primary data is passed on as a long. openWaveform does nothing in this class, so
        // subclasses must override it to react.
        openWaveform(notification.getPrimaryData());
        break;
      default:
        break;
    }    onCommand(notification);
  }

  /**
   * Does nothing here; subclasses override it to open a waveform configuration.
   */
  protected void openWaveform(long cfgAddr) {
  }

  protected void updateStatusText()
  {
    // A single space, not an empty string, is shown when nothing is selected.
    String text = " ";
    DataObject selected = getSelection().getPrimary();
    if (selected != null) {
      String typeName = selected.getTypeName();
      String name = "";
      // HierItems that the netlist marks as hidden are shown as "<hidden>" instead of their real
      // name.
      if (selected instanceof HierItem
          && getNetlistData().isHiddenSource((HierItem) selected)) {
        name = "<hidden>";
      } else {
        name = selected.getName();
      }
      // When the type name equals the name, or the object is a folder, only the name is shown.
      // Otherwise the text reads like "Net: clk".
      if (typeName.equals(name) || selected instanceof FolderObject) {
        text = name;
      } else {
        text = typeName + ": " + name;
      }
    }
    getProjectWindow().showMessage(text, false);
  }

  /**
   * Selects the properties view.
   */
  @Override
  public void showPropertiesView()
  {
    getWorkspace().getViewManager().selectView(ToolViewType.PROPERTIES);
  }
  
  public void addView(ViewSource key, ReportView view)
  {
    viewsByKey.put(key, view);
  }
  
  /*========================================
      DesignObserver Methods
    ========================================*/

  public void onDesignChanged(BlockDesign newDesign) {
  }

  /*========================================
      Create Views for Entire App
    ========================================*/

  protected void createVorplexViews() 
  {
    try {
      VorplexFactory.getLoaderClass().getDeclaredConstructor(ProjectView.class).newInstance(this);
    } catch (InstantiationException ex) {
      ex.printStackTrace();
    } catch (NoSuchMethodException ex) {
      ex.printStackTrace();
    } catch (ClassNotFoundException ex) {
      ex.printStackTrace();
    } catch (IllegalAccessException ex) {
      ex.printStackTrace();
    } catch (InvocationTargetException ex) {
      ex.printStackTrace();
    }
  }

  protected void createSelectionsView() 
  {
    addView(ViewType.SELECTION, new SelectionView(this));
  }

  protected void createHighlightView() 
  {
    addView(ViewType.HIGHLIGHT, new HighlightPanel(this));
  }

  protected void createMarkView() 
  {
    addView(ViewType.MARK, new MarkPanel(this));
  }

  protected void createPropertiesView() 
  {
    // Mock mode has no properties view, so getPropertiesView returns null there.
    if (AppEnvironment.isMockMode()) return;
    addView(ToolViewType.PROPERTIES, new PropertiesView(this));
  }

  /*========================================
      Create/Open Alternate Views
    ========================================*/

  public void createDebugView() 
  {
    addView(ViewType.DEBUG, new DebugView(this));
  }

  public void createSimulationScopesView() 
  {
    // This cast requires this object to be a Document2. The same holds for the other simulation
    // view creators.
    addView(ViewType.SIMULATION_SCOPES, new SimulationScopesView((Document2)this));
  }

  public void createSimulationObjectsView()
  {
    addView(ViewType.SIMULATION_OBJECTS, new SimulationObjectsView((Document2)this));
  }

  public void createSimulationProtocolView()
  {
    addView(ViewType.SIMULATION_PROTOCOL_INSTANCES, new SimulationProtocolView((Document2)this));
  }

  public void createSimulationStacksView()
  {
    // Stack, frame and locals views are created only when simulation debugging is enabled.
    // Otherwise their getters return null.
    if (AppEnvironment.isSimulationDebugEnabled()) {
      addView(ViewType.SIMULATION_STACKS, new SimulationStacksView((Document2)this));
    }
  }

  public void createSimulationFramesView()
  {
    if (AppEnvironment.isSimulationDebugEnabled()) {
      addView(ViewType.SIMULATION_FRAMES, new SimulationFramesView((Document2)this));
    }
  }

  public void createSimulationLocalsView()
  {
    if (AppEnvironment.isSimulationDebugEnabled()) {
      addView(ViewType.SIMULATION_LOCALS, new SimulationLocalsView((Document2)this));
    }
  }

  private void createGenericReportsView() 
  {
    addView(ViewType.GENERIC_REPORTS_RESULTS, new GenericReportsView(ViewType.GENERIC_REPORTS_RESULTS, this));
  }

  /** @return a new flow navigator that can navigate ordered lists of items **/
  protected FlowNavigator createFlowNavigator()
  {
    return new ProjectFlowNavigator(this);
  }

  /** @return the current flow navigator that is assigned to this document **/
  public FlowNavigator getFlowNavigator() 
  {
    // Works only while the pane host is the flow navigator built by createFlowNavigator, which
    // createViewPaneHost uses below.
    return getPaneHost() instanceof FlowNavigator ? (FlowNavigator)getPaneHost() : null;
  }

  public Collection<?> getTableRows() 
  {
    return null;
  }

  /** View Schematic. **/
  public TextSuffix createSchematicView(Netlist module) 
  {
    // The schematic is sized to the preferred size of the flow navigator.
    Dimension d = getFlowNavigator().getFlowPreferredSize();
    return new SchematicView(this, module, d);
  }

  /** Create a renamed copy of a DataObject if using a blackbox or netlist model.
   * @param dbObj  a DataObject, may be null
   * @return  a renamed copy of a DataObject if using a blackbox or netlist model */
  public DataObject translateObject(DataObject dbObj) 
  {
    return project.translateObject(dbObj);
  }

  /*========================================
      Selection methods    
    ========================================*/

  /**
   *  Copies this view's selection into the other windows that show
   *  the same project.
   */
  private void notifyOtherViews() 
  {
    // Only other windows that show the same project and are not restored receive this view's
    // selection.
    for (ProjectWindow win : PlanAhead.getInstance().getAllFrames()) {
      if (!win.equals(getProjectWindow()) 
          && win.getProject() != null
          && win.getProject().equals(project)
          && !win.isRestored()) {
        win.getCurrentView().copyFrom(this);
      }
    }
  }

  /**
   *  Transfers objects from the selection of another view into this
   *  views selection.
   * @param view            DesignSource object
   */
  public void copyFrom(ProjectView view) 
  {
    transferObjects(view, view.getSelection().getSelectedObjects());
  }

  /**
   * 
   * @return true if objects from another tab are suppressed from being copied to this tab 
   */
  public boolean isSelectionSuppressed() {
    return suppressSelectionSync;
  }

  /**
   *  Transfers objects from the selection of another view into this
   *  views selection. 
   *  
   * @param view            DesignSource object
   * @param objects    Objects to transfer
   */
  public void transferObjects(ProjectView view, Collection<DataObject> objects) 
  {
    // Nothing happens when the source view is null or is this view, when both views share one
    // selection, or when there is nothing to transfer.
    if ((view == null) || view.equals(this) || view.getSelection().equals(getSelection())) {
      return;
    } else if ((objects == null) || objects.isEmpty()) {
      return;
    }

    ArrayList<DataObject> v = new ArrayList<>();

    for (DataObject o : objects) {
      // skip objects the other view's selection already contains
      if (view.getSelection().contains(o)) {
        continue;
      }

      // translate object
      Collection<DataObject> translatedObjects = translateObjects(view, o);
      if (translatedObjects.size() > 0) {
        v.addAll(translatedObjects);
      }
    }

    CellSelection sel = getSelection();
    if (v.size() > 0) {
      sel.setSelection(v.iterator(), this);
    } else {
      // If no object translates, this view's selection is cleared rather than left as it was.
      sel.clearSelection(this);
    }
  }

  protected Collection<DataObject> translateObjects(final ProjectView view, final DataObject obj) {
    // delegate translation of objects to holder delegates
    return getProjectHolder().translate(view.getProjectHolder(), obj);
  }

  public void refreshEcoNavigator() 
  {
    if (AppEnvironment.isStandaloneMode()) return;
    // Standalone mode returns above. Otherwise the refresh happens only if this document has an
    // ECO navigator view.
    ReportView view = findView(ViewType.ECO_NAVIGATOR);
    if (view != null) view.refresh();
  }

  /**
   * Return true if cell instance has debug info associated to it
   */
  public boolean hasDebugProbe(Cell instance) 
  {
    // Returns false when there is no debug view.
    return getDebugView() != null && getDebugView().hasProbe(instance);
  }

  /*========================================
      Icon Display Mgmt
    ========================================*/

  @Override
  public IconSet getDisplayType(final DataObject obj) 
  {
    // A null object or a missing project gives no icon, and callers such as getIcon then return
    // null.
    if ((obj == null) || (project == null)) {
      return null;
    }

    // The kind's own icon set is the fallback for any branch below that does not assign a type.
    IconSet type = obj.getKind().getIconSet();
    Design design = getDesign();
    BlockKind kind = obj.getKind();

    // Clock networks return at once and skip every other check.
    if (kind == DataType.CLOCK_NETWORK) {
      return IconSet.CLOCK_NETWORK_OBJECT;
    }

    // interface ports take their icon from the port direction
    if (obj instanceof InterfacePort) {
      // Interface ports get a direction-based icon here. Their kind may still match a branch
      // below, which would then overwrite it. An unknown direction code leaves the kind icon in
      // place.
      PortDirection dir = PortDirection.fromCode(((InterfacePort)obj).getDirectionCode());
      if (dir != null) {
        switch (dir) {
          case IN: type = IconSet.PORT_INPUT; break;
          case OUT: type = IconSet.PORT_OUTPUT; break;
          case INOUT: type = IconSet.PORT_INOUT; break;
          default: type = IconSet.PORT_INTERFACE; break;
        }
      }
    }

    // For cells the order of the tests decides the icon: internal primitive, then primitive or
    // macro, then black box, then secure cell, then partition instance, then debug probe, and
    // finally the plain hierarchical instance.
    if (kind == DataType.INSTANCE) {    // Cell
      Cell c = (Cell)obj;
      Netlist netlist = project.getNetlistOf(c);
      // A cell with no netlist gets no icon at all. Two log lines are written and null is
      // returned.
      if (netlist == null) {
        AppEnvironment.printLine("netlist for object of type cell is null ");
        AppEnvironment.printLine("instance name " + c.getName());
        return null;
      }

      Partitions partitions = design.getPartitions();
      boolean isPR = false;

      if (c.isInternalPrimitive()) {
        type = IconSet.INTERNAL_PRIM;
      } else if (c.isPrimitive() || c.isMacro()) {
        type = IconSet.INST_PRIM;
      } else if (c.isBlackBoxCell()) {
        if (isPR) {
          type = IconSet.PR_BLACKBOX_INSTANCE;
        } else if (partitions.isPartitionInstance(c)) {
          type = IconSet.PARTITION_BLACKBOX_INSTANCE;
        } else if (hasDebugProbe(c)) {
          type = IconSet.DEBUG_CORE_BLACKBOX;
        } else {
          type = IconSet.INST_BBOX;
        }
      } else if (netlist.isSecureCell(c)) {
        if (isPR) {
          type = IconSet.PR_SECURE_INSTANCE;
        } else if (partitions.isPartitionInstance(c)) {
          type = IconSet.PARTITION_SECURE_INSTANCE;
        } else {
          type = IconSet.INST_SECURE;
        }
      } else if (isPR) {
        type = IconSet.PR_INSTANCE;
      } else if (partitions.isPartitionInstance(c)) {
        type = IconSet.PARTITION_INSTANCE;
      } else if (hasDebugProbe(c)) {
        type = IconSet.DEBUG_CORE_IMPLEMENTED;
      } else {
        type = IconSet.INST_HIER;
      }
    } else if (kind == DataType.CELLVIEW) {    // Cellview
      type = IconSet.CELLVIEW;
    } else if (kind == DataType.NETLIST) {    // Netlist
      if (((Netlist)obj).isRtl()) {
        type = IconSet.RTL_NETLIST;
      } else {
        type = IconSet.NETLIST;
      }
    } else if (kind == DataType.NET) {    // Net
      // Follows getDebugNetState: 0 trigger and capture, 1 capture only, 2 trigger only. Any other
      // state shows the plain net icon.
      switch (getDebugNetState((HierNet)obj)) {
        case 0: type = IconSet.DEBUG_NET_SCALAR; break;
        case 1: type = IconSet.DEBUG_HOLLOW_NET_SCALAR; break;
        case 2: type = IconSet.DEBUG_YELLOW_NET_SCALAR; break;
        default: type = IconSet.NET; break;
      }
    } else if (kind == DataType.NET_PROXY) {    // Net
      type = IconSet.NET;
    } else if (kind == DataType.TERMINAL) {    // Port
      Terminal it = (Terminal)obj;
      HierDirection termType = it.getPinDirection();
      if (termType == HierDirection.IN) {
        type = IconSet.PORT_INPUT;
      } else if (termType == HierDirection.OUT) {
        type = IconSet.PORT_OUTPUT;
      } else if (termType == HierDirection.INOUT) {
        type = IconSet.PORT_INOUT;
      }
    } else if (kind == DataType.IP_PORT) {    // IP Port
      IpPort it = (IpPort)obj;
      // The direction string must not be null, because a switch on a null String throws
      // NullPointerException. Values other than "in", "out" and "inout" keep the kind icon.
      String ioDir = it.getDirection();

      //adjust type based on the direction
      switch (ioDir) {
        case "in": type = IconSet.PORT_INPUT; break;
        case "out": type = IconSet.PORT_OUTPUT; break;
        case "inout": type = IconSet.PORT_INOUT; break;
        default: break;
      }
    } else if (kind == DataType.INST_TERM) {    // InstPort
      InstTerminal it = (InstTerminal)obj;
      HierDirection termType = it.getPinDirection();
      if (termType == HierDirection.IN) {
        type = IconSet.PIN_INPUT;
      } else if (termType == HierDirection.OUT) {
        type = IconSet.PIN_OUTPUT;
      } else if (termType == HierDirection.INOUT) {
        type = IconSet.PIN_INOUT;
      }
    } else if (kind == DataType.BUS_NET) {    // Bus
      switch (getDebugNetState((HierBusItem)obj)) {
        case 0: type = IconSet.DEBUG_NET_BUS; break;
        case 1: type = IconSet.DEBUG_HOLLOW_NET_BUS; break;
        case 2: type = IconSet.DEBUG_YELLOW_NET_BUS; break;
        default: type = IconSet.BUSNET; break;
      }
    } else if (kind == DataType.BUS_PIN) {    // Bus Pin
      // Bus pins default to the input icon. Only the direction of the first terminal is checked,
      // and anything other than IN or OUT shows as inout.
      type = IconSet.BUSPIN_INPUT;
      HierTerminalIter it = ((HierBusPin)obj).getTerminals();
      if (it.hasNext()) {
        HierDirection termType = it.nextTerminal().getPinDirection();

        if (termType == HierDirection.IN) {
          type = IconSet.BUSPIN_INPUT;
        } else if (termType == HierDirection.OUT) {
          type = IconSet.BUSPIN_OUTPUT;
        } else {
          type = IconSet.BUSPIN_INOUT;
        }
      }
    } else if (kind == DataType.BUS_PORT) {    // Bus Port
      // Bus ports follow the same rule as bus pins: the first port's direction decides, and an
      // empty bus keeps the input icon.
      type = IconSet.BUSPORT_INPUT;
      HierPortIter it2 = ((HierBusPort)obj).getPorts();

      if (it2.hasNext()) {
        HierDirection portType = it2.nextPort().getPinDirection();

        if (portType == HierDirection.IN) {
          type = IconSet.BUSPORT_INPUT;
        } else if (portType == HierDirection.OUT) {
          type = IconSet.BUSPORT_OUTPUT;
        } else {
          type = IconSet.BUSPORT_INOUT;
        }
      }
    } else if (kind == DataType.PROJECT) {
      type = IconSet.PROJECT;
    } else if (obj instanceof FolderObject) {    // Folder
      FolderObject folder = (FolderObject)obj;
      if (folder.getIconType() != null) {
        type = folder.getIconType();
      } else {
        type = IconSet.CLOSED_FOLDER;
      }
    } else if (kind == DataType.EXP_NODE) {    // Experiment node
      ExperimentNode expNode = (ExperimentNode)obj;

      // For a loaded node the state is tested in this order: queued, running, failed, stale, done,
      // then ready. A node that is both failed and stale therefore shows as failed.
      if (expNode.isLoaded()) {
        if (expNode.isQueued()) {
          type = IconSet.RUN_QUEUED;
        } else if (expNode.isRunning()) {
          if (!MainMenuBar.getPreferences().getBoolean("gui.animateIcons")) {
            type = IconSet.RUN_RUNNING_SIMPLE;
          } else {
            type = IconSet.RUN_RUNNING;
          }
        } else if (expNode.hasFailed()) {
          type = IconSet.ERROR;
        } else if (expNode.isStale()) {
          type = IconSet.RUN_STALE;
        } else if (expNode.isDone()) {
          type = IconSet.RUN_SUCCESSFUL;
        } else {
          type = IconSet.RUN_READY;
        }
      } else if (expNode.hasOwnerRun()) {
        // An unloaded node with an owner run shows that run's state. An unloaded node without one
        // keeps the kind icon.
        type = getRunStateIcon(expNode.getAssignedRun());
      }
    } else if (kind == DataType.EXP_RUN) {    // Experiment run
      type = getRunStateIcon((Run)obj);
    } else if (kind == DataType.FLOORPLAN) {    // Floorplan
      type = IconSet.FLOORPLAN;
    } else if (kind == DataType.PHY_BLOCK) {    // Pblock
      PblockRect pblock = (PblockRect)obj;
      // The pblock is resolved through the design first, so its counts and rectangles come from
      // the resolved object.
      pblock = design.resolvePblock(pblock);

      boolean hasInsts = (pblock.getInstCount() > 0);
      boolean hasRects = pblock.hasRects();

      // The root pblock always shows with rectangles. Any other pblock's icon depends on whether
      // it has instances and whether it has rectangles.
      if (pblock.equals(design.getRootPblock())) {
        type = IconSet.PBLOCK_WITH_RECTS;
      } else if (!hasInsts && !hasRects) {
        type = IconSet.PBLOCK;
      } else if (!hasInsts && hasRects) {
        type = IconSet.PBLOCK_WITH_RECTS;
      } else if (hasInsts && !hasRects) {
        type = IconSet.PBLOCK_WITH_INSTS;
      } else {
        type = IconSet.PBLOCK_WITH_INSTS_AND_RECTS;
      }
    } else if (kind == DataType.PORT && obj instanceof PackagePort) {    // Port (a port signal keeps its kind's icon)
      PackagePort it = (PackagePort)obj;
      HierDirection dir = it.getDirection();

      Design portDesign = getDesign();
      Floorplan fp = ((portDesign != null) ? portDesign.getFloorplanApi() : null);
      boolean isLoc = ((fp != null) && fp.isPlaced(it.getPackagePin()));

      if (isLoc) {
        if (dir == HierDirection.IN) {
          type = IconSet.PORT_INPUT_PLACED;
        } else if (dir == HierDirection.OUT) {
          type = IconSet.PORT_OUTPUT_PLACED;
        } else {
          type = IconSet.PORT_INOUT_PLACED;
        }
      } else {
        if (dir == HierDirection.IN) {
          type = IconSet.PORT_INPUT;
        } else if (dir == HierDirection.OUT) {
          type = IconSet.PORT_OUTPUT;
        } else {
          type = IconSet.PORT_INOUT;
        }
      }
    } else if (kind == DataType.CONTROLLER) {    // Controller
      // Without a design a controller always shows as unplaced. The controller, signal group and
      // byte group branches return directly and do not fall through to the end of the method.
      if (design == null) {
        return IconSet.CONTROLLER_UNPLACED;
      }

      SignalTree sigTree = design.getNetlist().getSigTree();
      PortController ptCtrl = (PortController)obj;

      if (sigTree.getControllerLocations(design, ptCtrl).isEmpty()) {
        return IconSet.CONTROLLER_UNPLACED;
      }

      for (Iterator iter = ptCtrl.getSignals().iterator(); iter.hasNext();) {
        SignalGroup sig = (SignalGroup)iter.next();
        if (sigTree.getSignalLocation(design, sig) == null) {
          return IconSet.CONTROLLER_PARTIALLY_PLACED;
        }
      }
      return IconSet.CONTROLLER_PLACED;
    } else if (kind == DataType.SIGNAL_GROUP) {    // Signal Group
      if (design == null) {
        return IconSet.SIGNAL_GROUP_UNPLACED;
      }

      return ((design.getNetlist().getSigTree().getSignalLocation(design, (SignalGroup)obj) != null)
          ? IconSet.SIGNAL_GROUP_PLACED : IconSet.SIGNAL_GROUP_UNPLACED);
    } else if (kind == DataType.BYTE_GROUP) { // Byte Group
      if (design == null) {
        return IconSet.BYTE_GROUP_UNPLACED;
      }

      SignalTree sigTree = design.getNetlist().getSigTree();
      ByteGroup bg = (ByteGroup)obj;

      // A byte group that has a location of its own is placed. If any one of its constraints has a
      // location, it is partly placed. Otherwise it is unplaced.
      if (sigTree.getByteGroupLocation(design, bg) != null) {
        return IconSet.BYTE_GROUP_PLACED;
      }

      for (Iterator iter = bg.getConstraints().iterator(); iter.hasNext();) {
        ByteGroupConstraint constraint = (ByteGroupConstraint)iter.next();
        if (sigTree.getConstraintLocations(design, constraint) != null) {
          return IconSet.BYTE_GROUP_PARTIALLY_PLACED;
        }
      }
      return IconSet.BYTE_GROUP_UNPLACED;
    } else if (kind == DataType.PORT_BUS) {    // Port bus
      Design portDesign = getDesign();
      boolean allLocations = false;
      boolean noLocations = false;
      int locations = 0;
      int nolocations = 0;

      PortBus it = (PortBus)obj;
      PortIterator pbc = it.getPortIterator();
      Floorplan fp = ((portDesign != null) ? portDesign.getFloorplanApi() : null);
      // Counts placed and unplaced ports. Without a floorplan every port counts as unplaced.
      while (pbc.hasNext()) {
        PackagePort port = pbc.next();
        boolean isLoc = ((fp != null) && fp.isPlaced(port.getPackagePin()));
        if (isLoc) {
          ++locations;
        } else {
          ++nolocations;
        }
      }
      // For example, 3 placed and 0 unplaced gives all placed, 0 and 3 gives none placed, and 3
      // and 1 gives a partly placed icon.
      allLocations = ((locations > 0) && (nolocations == 0));
      noLocations = ((locations == 0) && (nolocations > 0));
      boolean noLOCsAndNoLOCSs = ((locations == 0) && (nolocations == 0));

      // An empty bus has no port to take a direction from, so it gets the plain input bus icon.
      if (noLOCsAndNoLOCSs) {
        type = IconSet.BUSPORT_INPUT;
      } else {
        // A fresh iterator is used so the first port's direction decides for the whole bus. The
        // counting loop above has already used up pbc.
        HierDirection dir = it.getPortIterator().next().getDirection();

        if (dir == HierDirection.IN) {
          if (noLocations) {
            type = IconSet.BUSPORT_INPUT;
          } else if (allLocations) {
            type = IconSet.BUS_PORT_INPUT_PLACED;
          } else {
            type = IconSet.BUS_PORT_INPUT_PART_PLACED;
          }
        } else if (dir == HierDirection.OUT) {
          if (noLocations) {
            type = IconSet.BUSPORT_OUTPUT;
          } else if (allLocations) {
            type = IconSet.BUS_PORT_OUTPUT_PLACED;
          } else {
            type = IconSet.BUS_PORT_OUTPUT_PART_PLACED;
          }
        } else {
          if (noLocations) {
            type = IconSet.BUSPORT_INOUT;
          } else if (allLocations) {
            type = IconSet.BUS_PORT_INOUT_PLACED;
          } else {
            type = IconSet.BUS_PORT_INOUT_PART_PLACED;
          }
        }
      }
    } else if (kind == DataType.PORT_INTERFACE) {    // Port Interface
      type = IconSet.PORT_INTERFACE;
    } else if (kind == DataType.SRC_FILE || kind == DataType.DESIGN_GRAPH_NODE) {    // Source file or design graph node
      SourceFile blkDesign =
        (kind == DataType.SRC_FILE) ? (SourceFile)obj
                                       : ((DesignGraphNode)obj).getSourceFile();
      if (blkDesign != null) {
        type = blkDesign.getIconSet();
      }
      // A hidden-instantiation graph node always shows the encrypted icon, even when its source
      // file has an icon. Any other object that is left without an icon set shows as a missing
      // file.
      if (kind == DataType.DESIGN_GRAPH_NODE && ((DesignGraphNode)obj).getKind() == NodeKind.HIDDEN_INSTANTIATION) {
        type = IconSet.ENCRYPTED_DG_NODE;
      } else if (type == null) {
        type = IconSet.MISSING_FILE_OBJECT;
      }
    } else if (kind == DataType.IP_FILE) {
      File f;
      IpFile fileObj = (IpFile)obj;

      File file = new File(fileObj.getName());
      // A relative IP file name is resolved against the packager root path of that file.
      if (file.isAbsolute()) {
        f = file;
      } else { // relative path
        f = new File(PackagerPaths.resolve(fileObj).getRootPath(), fileObj.getName());
      }
      type = UiActions.getFileIconType(project, f);
    } else if (kind == DataType.FILE_SET) {
      return ((FileSet)obj).getFiles(false);
    } else if (kind == DataType.VIO) {
      DrcViolation it = (DrcViolation)obj;
      type = toSeverityIcon(type, it.getSeverity());
    } else if (kind == DataType.VIOSPEC) {
      DrcViolationSpec it = (DrcViolationSpec)obj;
      type = toSeverityIcon(type, it.getSeverity());
    } else if (kind == DataType.NETLIST_HANDLE) {
      type = IconSet.NETLIST_FILE;
    } else if (kind == DataType.DEBUG_PORT) {
      DebugPort debugPort = (DebugPort)obj;

      if (debugPort.getWidth() > 1) {
        if (debugPort.isInput()) {
          type = IconSet.DEBUG_PORT_MULTIPLE_INPUT;
        } else if (debugPort.isOutput()) {
          type = IconSet.DEBUG_PORT_MULTIPLE_OUTPUT;
        } else {
          type = IconSet.DEBUG_PORT_MULTIPLE_INOUT;
        }
      } else {
        if (debugPort.isInput()) {
          type = IconSet.DEBUG_PORT_SINGLE_INPUT;
        } else if (debugPort.isOutput()) {
          type = IconSet.DEBUG_PORT_SINGLE_OUTPUT;
        } else {
          type = IconSet.DEBUG_PORT_SINGLE_INOUT;
        }
      }
    } else if (kind == DataType.DEBUG_CHANNEL) {
      DebugChannel ct = (DebugChannel)obj;

      if (ct.getProbe().getOccupant() != null) {
        type = IconSet.DEBUG_CHANNEL_OCCUPIED;
      } else {
        type = IconSet.DEBUG_CHANNEL_VACANT;
      }
    } else if (kind == DataType.CORE) {
      IpCore core = (IpCore)obj;
      PartContext partContext = new PartContext(getProject().getPart());
      type = IconSet.IP;

      // An advanced core shows the advanced icon even if it is also non-production for the current
      // part.
      if (core.isAdvanced()) {
        type = IconSet.ADV_IP;
      } else if (core.isNonProduction(partContext)) {
        type = IconSet.IP_NONPRODUCTION;
      }
    } else if (kind == DataType.BUS_DEF) {
      type = IconSet.RSB_BLOCK_INTERFACE_OBJECT;
    } else if (kind == DataType.CORE_FOLDER) {
      type = IconSet.OPENED_FOLDER;
    } else if (kind == DataType.CORE_IP_REPOSITORY) {
      type = IconSet.OPENED_FOLDER;
    } else if (kind == DataType.DEBUG_PROBE) {
      DebugProbe probe = (DebugProbe)obj;

      if (probe.getProbeKind() == ProbeKind.BUS) {
        if (probe.isInputProbe()) {
          type = IconSet.PROBE_BUS_INPUT;
        } else if (probe.isOutputProbe()) {
          type = IconSet.PROBE_BUS_OUTPUT;
        } else {
          type = IconSet.PROBE_BUS_BIDIR;
        }
      } else {
        if (probe.isInputProbe()) {
          type = IconSet.PROBE_SCALAR_INPUT;
        } else if (probe.isOutputProbe()) {
          type = IconSet.PROBE_SCALAR_OUTPUT;
        } else {
          type = IconSet.PROBE_SCALAR_BIDIR;
        }
      }
    } else if (kind == DataType.DEBUG_PROBE_SET) {
      type = IconSet.PROBE_SET_OPEN;
    } else if (kind == DataType.HW_TARGET) {
      type = IconSet.HARDWARE_TARGET;
    } else if (kind == DataType.HW_TARGET_XVC) {
      type = IconSet.HARDWARE_TARGET_XVC;
    } else if (kind == DataType.SIMULATION_SCOPE) {
      // Simulation objects provide their own icon only when the instance type matches their kind.
      // Otherwise the kind icon is kept.
      if (obj instanceof SimulationScope) {
        return ((SimulationScope)obj).getIconSet();
      }
    } else if (kind == DataType.SIMULATION_OBJECT) {
      if (obj instanceof SimulationObject) {
        return ((SimulationObject)obj).getIconSet();
      }
    } else if (kind == DataType.SIMULATION_CALL_STACK) {
      if (obj instanceof SimulationCallStack) {
        return ((SimulationCallStack)obj).getIconSet();
      }
    } else if (kind == DataType.SIMULATION_STACK_FRAME) {
      if (obj instanceof SimulationStackFrame) {
        return ((SimulationStackFrame)obj).getIconSet();
      }
    } else if (kind == DataType.SIMULATION_LOCAL) {
      if (obj instanceof SimulationLocal) {
        return ((SimulationLocal)obj).getIconSet();
      }
    } else if (kind == RsbDataType.RSB_ADDR_SEGMENT) {
      type = IconSet.RSB_ADDR_SEGMENT;
    } else if (kind == RsbDataType.RSB_ADDR_SPACE) {
      type = IconSet.RSB_ADDR_SPACE;
    } else if (kind == RsbDataType.RSB_ADDR_PATH) {
      if (obj instanceof Connection2) {
        // Paths that are invalid or unresolved show the error icon before any check for
        // assignment.
        if (!((Connection2)obj).isValid() ||
               !((Connection2)obj).isResolved()) {
          type = IconSet.RSB_ADDR_PATH_ERROR;
        } else if (((Connection2)obj).isAssigned() ||
            ((Connection2)obj).isAssigned() && ((Connection2)obj).isExcluded()) {
          type = IconSet.RSB_ADDR_PATH_ASSIGNED;
        } else {
          type = IconSet.RSB_ADDR_PATH;
        }
      }
    } else if (kind == DataType.HW_SIO_LINK) {
      if (obj instanceof HwSioLink) {
        // Only a link state of Tristate.False shows the error icon. True and undefined states both
        // show the normal link icon.
        type = (((HwSioLink)obj).getLinkState() == Tristate.False) ?
            IconSet.HARDWARE_SIO_LINK_ERROR :
            IconSet.HARDWARE_SIO_LINK;
      }
    } else if (kind == DataType.HW_ILA) {
      if (obj instanceof HwIla && ((HwIla)obj).isBusy()) {
        type = IconSet.HARDWARE_ILA_BUSY;
      }
    } else if (kind == DataType.QOR_SUGGESTION) {
      if (obj instanceof QorSuggestion) {
        type = getQorIcon((QorSuggestion)obj);
      }
    }

    return type;
  }

  private IconSet getRunStateIcon(final Run run) 
  {
     IconSet type;
     // New-style and old-style runs test failure and staleness in opposite orders. A new-style run
     // that has failed and is stale shows an error, while an old-style run in the same state shows
     // stale.
     if (run.isNewStyle()) {
       if (run.isQueued()) {
         type = IconSet.RUN_QUEUED;
       } else if (run.isRunning()) {
         type = (!MainMenuBar.getPreferences().getBoolean("gui.animateIcons")) ?
               IconSet.RUN_RUNNING_SIMPLE :
               IconSet.RUN_RUNNING;
       } else if (run.hasFailed()) {
         type = IconSet.ERROR;
       } else if (run.isStale()) {
         type = IconSet.RUN_STALE;
       } else if (run.isDone()) {
         type = IconSet.RUN_SUCCESSFUL;
         // A finished run that has issues shows the issue icon instead of the success icon.
         if (run.hasIssues()) {
           type = IconSet.RUN_ISSUE;
         }
       } else {
         // A new-style run that is not queued, running, failed, stale or done shows an error if it
         // is broken, and ready otherwise.
         if (run.isBroken()) {
           type = IconSet.ERROR;
         } else {
           type = IconSet.RUN_READY;
         }
       }
     } else { // old style runs
       // For old-style runs a stale state is tested before failure, and a broken run is only
       // detected after the done check.
       if (run.isQueued()) {
          type = IconSet.RUN_QUEUED;
        } else if (run.isRunning()) {
          type = (!MainMenuBar.getPreferences().getBoolean("gui.animateIcons")) ?
            IconSet.RUN_RUNNING_SIMPLE :
            IconSet.RUN_RUNNING;
        } else if (run.isStale()) {
          type = IconSet.RUN_STALE;
        } else if (run.hasFailed()) {
          type = IconSet.ERROR;
        } else if (run.isDone()) {
          type = IconSet.RUN_SUCCESSFUL;
        } else if (run.isBroken()) {
          type = IconSet.ERROR;
       } else {
         type = IconSet.RUN_READY;
       }
     }
    return type;
  }

  private IconSet getQorIcon(final QorSuggestion suggestion) {
    if (suggestion.isApplied()) {
      return IconSet.QOR_APPLIED;
    }
    if (suggestion.isEnabled()) {
        return IconSet.QOR_ENABLED;
    }
    return IconSet.QOR_DISABLED;
  }

  /** fixup icon to display severity graphic */
  public static IconSet toSeverityIcon(IconSet type, final Severity severity) 
  {
    // Severities that match no case return the passed type unchanged. A null severity throws
    // NullPointerException in the enum switch.
    switch (severity) {
      case ERROR: case FATAL:
        type = IconSet.ERROR;
        break;
          
      case WARNING:
        type = IconSet.WARNING;
        break;

      case CRITICAL_WARNING:
        type = IconSet.CRITICAL_WARNING;
        break;
        
      case ADVISORY:
        type = IconSet.INFORMATION;
        break;
        
      default: break;
    }
    return type;
  }

  /** fixup icon to display icon for hidden severity toggle button */
  public static IconSet toHiddenSeverityIcon(IconSet type, final Severity severity) 
  {
    // Same mapping as toSeverityIcon, but to the icons of the hide-severity toggle buttons.
    switch (severity) {
      case ERROR: case FATAL:
        type = IconSet.HIDE_ERRORS;
        break;
        
      case WARNING:
        type = IconSet.HIDE_WARNINGS;
        break;
        
      case CRITICAL_WARNING:
        type = IconSet.HIDE_CRITICAL_WARNINGS;
        break;
        
      case ADVISORY:
        type = IconSet.HIDE_INFO;
        break;

      default: break;
    }
    return type;
  }

  /**
   * Get an icon to be associated with an object.
   * @param obj a DataObject, may be null
   * @param isActive boolean
   * @return an icon to be associated with an object. 
   */
  @Override
  public Icon getIcon(final DataObject obj, final boolean isActive) 
  {
    // A null icon type, including the case of a null obj, returns before obj is dereferenced
    // below.
    IconSet type = getObjectDisplayType(obj);

    if (type == null) {
      return null;
    }

    // In RTL designs, a black-box cell whose master the netlist reports as encrypted gets the
    // encrypted icon instead. A cell without a netlist returns null after logging, in the same way
    // as getDisplayType.
    Icon icon = type.getIcon();

    // swap icon for black box instance that is encrypted by src tool
    if (getProjectHolder().isRtlDesign() && (obj.getKind() == DataType.INSTANCE) && ((Cell)obj).isBlackBoxCell()) {
      Cell c = (Cell)obj;
      Netlist netlist = project.getNetlistOf(c);
      if (netlist == null) {
        AppEnvironment.printLine("netlist for object of type cell is null ");
        AppEnvironment.printLine("instance name " + c.getName());
        return null;
      }
      if (netlist.isEncrypted((HierCell) c.getMaster())) {
        icon = IconSet.ENCRYPTED_DG_NODE.getIcon();    
      }
    }
    // Decoration is only done for active icons. It uses the selection state and the mark color of
    // obj.
    if (isActive) {
      // decorate icon with the selection and mark state
      Icon decorated = getHighlightManager().decorateIcon(obj, type.isDouble() ? type.getPrimaryOverlay() : icon,
          getSelection().isSelected(obj), getSelection().getMarkColor(obj));
      // If decoration returns null, the undecorated icon is kept.
      if (decorated != null) {
        icon = decorated;
        // For double icons the primary overlay is decorated, and then the secondary overlay is
        // combined on top of it.
        if (type.isDouble()) {
          icon = IconSet.combine(decorated, type.getSecondaryOverlay());
        }
      }
    }
    return icon;
  }

  @Override
  public void onActivate() {
    getFlowNavigator().onFlowActivated();
    setupBanner();
  }

  /*========================================
        Ensure View is Complete For Debug
    ========================================*/

  public boolean checkReadyForDebug() 
  {
    MessageList missingPorts = new MessageList();
    MessageList missingProbes = new MessageList();
    ChipScopeInfo debugInfo = project.getChipScopeInfo(getNetlistData());
    int error = 0;

    if (!debugInfo.collectPortsInto(missingPorts)) {
      error = 1;
    } else if ((ChipScopeInfo.isDebugCore(this)) && !debugInfo.collectProbesInto(missingProbes)) {
      // Probes are checked only when the ports were collected without error and the view belongs
      // to a debug core. Error 1 reports missing ports and error 2 reports missing probes.
      error = 2;
    }
    if (error > 0) {
      StringBuilder sb = new StringBuilder();
      // Messages are appended one after another without separators.
      MessageIterator it = (error == 2) ? missingProbes.getItems()
                                      : missingPorts.getItems();

      while (it.hasNext()) {
        sb.append(it.next());
      }
      CustomOptionPane.showTextDialog(this.getOwnerWindow(),
                                      sb.toString(),
                                      "Not ready for debugging",
                                      JOptionPane.WARNING_MESSAGE);
      return false;
    } else {
      return true;
    }
  }

  /** Get find report view     */
  public FindView getFindView() 
  {
    return (FindView)viewsByKey.get(ViewType.FIND);
  }

  /** Get Vorplex reports view
   * @return   the Vorplex reports view   */
  public FindView getVorplexReportsView() 
  {
    return (FindView)viewsByKey.get(ViewType.VORPLEX_REPORTS_VIEW);
  }

  /** Get DRC results view.    */
  public MarkSupport getDrcResultsView() 
  {
    return (MarkSupport)viewsByKey.get(ViewType.DRC_RESULTS);
  }

  /** Get mark view.    */
  public MarkPanel getMarkView() 
  {
    return (MarkPanel)viewsByKey.get(ViewType.MARK);
  }

  /** Get highlight view.    */
  public HighlightPanel getHighlightView() 
  {
    return (HighlightPanel)viewsByKey.get(ViewType.HIGHLIGHT);
  }

  /** Get Methodology Results view.    */
  public MarkSupport getMethodologyResultsView() 
  {
    return (MarkSupport)viewsByKey.get(ViewType.METHODLOGY_RESULTS);
  }

  /** Get the selections Report view.
   * @return   the selections Report view  */
  public SelectionView getSelectionView() 
  {
    return (SelectionView)viewsByKey.get(ViewType.SELECTION);
  }

  /** Get the debug report view.
   * @return   the debug report view   */
  public DebugView getDebugView() 
  {
    return (DebugView)viewsByKey.get(ViewType.DEBUG);
  }

  /** Get the Probes view for the hw_server connection    */
  public ProbesView getProbesView() 
  {
    return (ProbesView)viewsByKey.get(ViewType.PROBES);
  }

  /** Get the Hardware view for the hw_server connection    */
  public HardwareView getHardwareView() 
  {
    return (HardwareView)viewsByKey.get(ViewType.HARDWARE);
  }
  
  /** Get the Sio Scans view for the hw_server connection    */
  public HardwareSioScansView getHardwareSioScansView() 
  {
    return (HardwareSioScansView)viewsByKey.get(ViewType.HARDWARE_SIO_SCANS);
  }
  
  /** Get the Sio Links view for the hw_server connection    */
  public HardwareSioLinksView getHardwareSioLinksView() 
  {
    return (HardwareSioLinksView)viewsByKey.get(ViewType.HARDWARE_SIO_LINKS);
  }
  
  /** Get the simulation Scopes view.
   * @return   the simulation scopes view   */
  public SimulationScopesView getSimulationScopesView() 
  {
    return (SimulationScopesView)viewsByKey.get(ViewType.SIMULATION_SCOPES);
  }

  /** Get the simulation Objects view.
   * @return   the simulation objects view   */
  public SimulationObjectsView getSimulationObjectsView() 
  {
    return (SimulationObjectsView)viewsByKey.get(ViewType.SIMULATION_OBJECTS);
  }
 
  /** Get the simulation Protocol view.
   * @return   the simulation Protocol view   */
  public SimulationProtocolView getSimulationProtocolView() 
  {
    return (SimulationProtocolView)viewsByKey.get(ViewType.SIMULATION_PROTOCOL_INSTANCES);
  }

  /** Get the simulation frames view.
   * @return   the simulation frames view   */
  public SimulationFramesView getSimulationFramesView() 
  {
    return (SimulationFramesView)viewsByKey.get(ViewType.SIMULATION_FRAMES);
  }

  /** Get the simulation stacks view.
   * @return   the simulation stacks view   */
  public SimulationStacksView getSimulationStacksView() 
  {
    return (SimulationStacksView)viewsByKey.get(ViewType.SIMULATION_STACKS);
  }

  /** Get the simulation locals view.
   * @return   the simulation locals view   */
  public SimulationLocalsView getSimulationLocalsView() 
  {
    return (SimulationLocalsView)viewsByKey.get(ViewType.SIMULATION_LOCALS);
  }

  /** Get the properties view
   * @return the properties view   */
  @Override
  public ToolbarModel getPropertiesView() 
  {
    return (ToolbarModel)viewsByKey.get(ToolViewType.PROPERTIES);
  }

  /** The Properties view, brought to the front, in which the view shows the properties of a run. */
  public PropertiesView getRunPropertiesView() {
    getWorkspace().getViewManager().selectView(ToolViewType.PROPERTIES);
    return (PropertiesView) viewsByKey.get(ToolViewType.PROPERTIES);
  }

  /** Get the Netlist view
   * @return the Netlist view */
  public NetlistView getNetlistView() 
  {
    return (NetlistView)viewsByKey.get(ViewType.NETLIST);
  }

  /** Activate find view     */
  public void activateFindView() 
  {
    if (getWorkspace().getCurrentView().equals(this)) {
      getWorkspace().getViewManager().selectView(ViewType.FIND);
    }
  }

  /** Activate Vorplex reports view     */
  public void activateVorplexReportsView() 
  {
    if (getWorkspace().getCurrentView().equals(this)) {
      getWorkspace().getViewManager().selectView(ViewType.VORPLEX_REPORTS_VIEW);
    }
  }

  /** @return true if the flow navigator is ready */
  public boolean isFlowNavigatorReady()
  {
    return getFlowNavigator().isFlowNavigatorReady();
  }

  /** Activate Drc results view     */
  public void activateDrcResultsView()
  {
    if (getWorkspace().getCurrentView().equals(this)) {
      getWorkspace().getViewManager().selectView(ViewType.DRC_RESULTS);
    }
  }

  /** Activate Methodology Results view     */
  public void activateMethodologyResultsView()
  {
    if (getWorkspace().getCurrentView().equals(this)) {
      getWorkspace().getViewManager().selectView(ViewType.METHODLOGY_RESULTS);
    }
  }

  /** Activate Generic Reports Results window     */
  public void activateGenericReportsView()
  {
    if (getWorkspace().getCurrentView().equals(this)) {
      getWorkspace().getViewManager().selectView(ViewType.GENERIC_REPORTS_RESULTS);
    }
  }

  /** Get Generic Reports Results view.    */
  public GenericReportsView getGenericReportsView()
  {
    return (GenericReportsView)viewsByKey.get(ViewType.GENERIC_REPORTS_RESULTS);
  }

  public void offerCoreContainerConversion() {
    // The dialog text depends on whether core containers are enabled. With a count of 1 it reads
    // "IP core is" and "this IP core", and with 3 it reads "IP cores are" and "these IP cores".
    boolean enabled = getProject().isCoreContainerEnabled();
    Collection ips = DesignActions.getIpsToBeConverted(enabled);
    // The dialog is shown only when there are IPs to convert.
    if (ips.isEmpty()) {
      return;
    }
    int cnt = ips.size();
    int result = CustomOptionPane.showTitledDialog(null,
        "Core Containers will " + (enabled ? "" : "not") + " be used by default in this project. "
        + StringUtils2.formatCount(cnt, true) + " IP core" + (cnt == 1 ? " is " : "s are ") + (enabled ? "not" : "")
        + " in Core Container format but could be converted. Would you like to convert "
        + (cnt == 1 ? "this IP core" : "these IP cores") + " to match the state of the Project?",
        "Use Core Containers for IP", JOptionPane.YES_NO_OPTION);
    // Any result other than 0 cancels the conversion.
    if (result != 0) {
      return;
    }
    ConvertFormatTask task = new ConvertFormatTask(this, getWorkspace(), enabled);
    TaskRunner runner = new TaskRunner(task);
    runner.startTask();
  }

  /** The highlight and mark colors of the project's objects (the manager of the project). */
  public HighlightManager getHighlightManager() {
    return getDesignData();
  }

  public boolean hasSelectedObjects() {
    CellSelection sel = getSelection();
    return sel.containsAnyOf(sel.getSelectedObjects());
  }

  public boolean hasSelectedSecureObjects() {
    return hasSecureObject(getSelection().getSelectedObjects());
  }

  public boolean hasSecureObject(Collection<DataObject> objs) {
    // A null collection counts as having no secure object.
    if (objs != null) {
      for (DataObject dbObj : objs) {
        if (SecureObjects.isSecure(dbObj)) {
          return true;
        }
      }
    }
    return false;
  }

  public void showObjectsInProperties(Collection<DataObject> objs) {
    // A null collection means the current selection is used.
    if (objs == null) {
      objs = getSelection().getSelectedObjects();
    }
    getHighlightManager().confirmAndHighlight(getOwnerWindow(), getProjectHolder(), objs);
  }

  public void applyColorMarks(HashMap<Color, ArrayList<DataObject>> colorMap) 
  {
    for (Color c : colorMap.keySet()) {
      ArrayList<DataObject> objs = colorMap.get(c);
      // Colors with an empty object list are skipped.
      if (objs.size() > 0) {
        // find unique color associated to mark
        String suffix = c.getRed() + " " + c.getGreen() + " " + c.getBlue();
        // The suffix is the color's red, green and blue values joined by spaces. For example,
        // Color(255, 0, 0) gives "255 0 0".
        getHighlightManager().highlightLeafCells(getProjectHolder(), objs, suffix);
      }
    }
  }

  /**
   * Add the specified objects to the highlights.
   * @param objs        objects to highlight
   */
  public void addToHighlights(Collection<DataObject> objs) 
  {
    if (!AppEnvironment.isLegacyHighlight() && MainMenuBar.isLeafHighlightEnabled()) {
      Color c = getHighlightManager().getDefaultColor();
      getHighlightManager().highlightLeafCells(getProjectHolder(), objs, c.getRed() + " " + c.getGreen() + " " + c.getBlue());
    } else {
      getHighlightManager().add(objs);
    }
  }

  public void markObjects(Collection<DataObject> objs, Color color) {
    // A null collection means the current selection is marked.
    if (objs == null) {
        objs = getSelection().getSelectedObjects();
    }
    // add color to cells (objects): marks of the view's marks (the marks window lists them)
    for (DataObject obj : objs) {
      getMarkModel().markObject(obj, color, this);
    }
  }

  public ArrayList<Design> getSelectedFloorplans() {
    DataObject selected = getSelection().getPrimary();
    ArrayList<Design> list = new ArrayList<>();
    ArrayList<DataObject> objs = getSelection().getSelectedItems();

    // When the primary selection is a floorplan, every selected item is cast to Design. All
    // selected items must then be Designs, or a ClassCastException is thrown.
    if (selected != null && selected.getKind().equals(DataType.FLOORPLAN)) {
      for (DataObject obj : objs) {
         list.add((Design)obj);
      }
      return list;
    }
    // Otherwise the list holds the current design, or is empty when no design data is present.
    if (hasDesignData()) {
      list.add(getDesign());
    }
    return list;
  }

  @Override
  public Mode getMode() {
    return super.getMode();
  }

  public ConstraintMode getConstraintModeValue() {
    // This calls super.getConstraintMode() explicitly. Calling getConstraintMode() here would go
    // through the override below, which calls this method again and never returns.
    return (ConstraintMode)super.getConstraintMode();
  }

  @Override
  public Project getProjectHolder() {
    return projectHolder;
  }

  @Override
  public boolean isSimulation() {
    return projectHolder.isSimulation();
  }

  public void onLayoutHandled() {
  }

  public boolean confirmStaleBeforeAction() {
    // Returns false after showing the stale dialog, and callers must then abort the action. The
    // dialog appears only for an open, writable, stale design. A null holder returns true.
    if (projectHolder != null && projectHolder.isStale() && !projectHolder.isReadOnly() && projectHolder.isOpen()) {
      StaleDesignDialog dlg = new StaleDesignDialog(this);
      dlg.showDialog();
      return false;
    }
    return true;
  }

  /**
   * Prompts the views to refresh labels, icons, and other visual state.
   */
  public void resetAllViews() {
    for(ReportView view : viewsByKey.values()) {
      view.refreshPanelHelper();
    }
    // Flow navigator views are refreshed as well, not only the views held in viewsByKey.
    for(ReportView view : getFlowNavigator().getFlowViews()) {
      view.refreshPanelHelper();
    }
  }

  public void updateViewTitles() {
    for(ReportView view : viewsByKey.values()) {
      if (view instanceof UiViewBase) ((UiViewBase)view).updateTitle();
      else if(view instanceof SsnResultsView) ((SsnResultsView)view).updateTitle();
    }
  }

  public void refreshFlowNavigator() {
    getFlowNavigator().rebuildFlowNavigator();
  }

  public ArrayList<CodeView> getSelectedFlowItems() {
    return getFlowNavigator().getSelectedFlowItems();
  }

  public void onFlowSelectionChanged() {
  }

  public void onViewAdded(ReportView view) {
  }

  public void onItemAdded(CodeView item) {
  }

  public void onItemRemoved(CodeView item) {
  }

  public boolean isMarkedForDebug(DataObject dbObj) {
    boolean result = false;
    // Nets are read from their MARK_DEBUG attribute. A bus counts as marked as soon as any one of
    // its nets is marked. Any other object returns false.
    if (dbObj instanceof HierNet) {
      HierNet net = (HierNet)dbObj;
      AttrValue value = ProjectAttrCommands.getAttr(getProjectHolder(), net, "MARK_DEBUG").getAttrValue("MARK_DEBUG");
      result = (value != null) && value.isTrue();
    } else if (dbObj instanceof HierBusItem) {
      HierBusItem bus = (HierBusItem)dbObj;
      HierNetIter it = bus.getNets();
      while (it.hasNext()) {
        HierNet net = it.nextNet();
        AttrValue value = ProjectAttrCommands.getAttr(getProjectHolder(), net, "MARK_DEBUG").getAttrValue("MARK_DEBUG");
        if ((value != null) && value.isTrue()) {
          result = true;
          break;
        }
      }
    }
    return result;
  }

  /**
   * Get the debug state of an object: 0 for trigger and capture, 2 for trigger only,
   * 1 for capture only, 3 otherwise.
   * @param dbObj an object to be tested for use of debug ports
   * @return the debug state of the object
   */
  public int getDebugNetState(DataObject dbObj) 
  {
    boolean isProbe = false;
    boolean isTrigger = false;
    Netlist netlist = getNetlistData();
    // Without a netlist, debug info or a HierItem, both flags stay false and the state is 3.
    if (netlist != null) {
      ChipScopeInfo debugInfo = project.getChipScopeInfo(netlist);
      if ((debugInfo != null) && (dbObj instanceof HierItem)) {
        HierItem port = (HierItem)dbObj;
        isProbe = debugInfo.isCapturePort(port);
        isTrigger = debugInfo.isTriggerPort(port);
      }
    }

    if (isTrigger && isProbe) {
      return 0;
    } else if (isTrigger) {
      return 2;
    } else if (isProbe) {
      return 1;
    } else {
      return 3;
    }
  }

  public Collection<ViewSource> getViewKeys() {
    return viewsByKey.keySet();
  }

  public ArrayList<ReportView> getViewList() {
    if (viewsByKey.isEmpty()) {
      return new ArrayList<>();
    }
    // Returns a new list, so callers may change it without touching viewsByKey.
    ArrayList<ReportView> arr = new ArrayList<>();
    for(ReportView view : viewsByKey.values()) {
      arr.add(view);
    }
    return arr;
  }

  public ArrayList<String> getViewTitles() {
    if (viewsByKey.isEmpty()) {
      return new ArrayList<>();
    }
    ArrayList<ReportView> views = getViewList();
    ArrayList<String> names = new ArrayList<>(views.size());
    for(ReportView view : views) {
      names.add(view.getTitle());
    }
    return names;
  }

  public ReportView findViewByTitle(String title) {
    ArrayList<ReportView> views = getViewList();
    for(ReportView view : views) {
      if(view.getTitle().equals(title)) {
        return view;
      }
    }
    return null;
  }

  public ReportView findViewByTitleOrPart(String title, boolean matchPartial) {
    if (!matchPartial) {
      return findViewByTitle(title);
    }
    // An exact title match wins over a substring match. Among several substring matches, the one
    // returned depends on HashMap order, which is not defined.
    ReportView view = findViewByTitle(title);
    if (view != null) {
      return view;
    }
    ArrayList<ReportView> views = getViewList();
    for(ReportView tmpView : views) {
      if(tmpView.getTitle().contains(title)) {
        return tmpView;
      }
    }
    return null;
  }

  public ViewSource getKeyOfView(ReportView view) {
    if (viewsByKey.isEmpty()) {
      return null;
    }
    for(ViewSource key : viewsByKey.keySet()) {
      // Views are compared by identity. If one view is stored under several keys, which key is
      // returned depends on HashMap order.
      if(viewsByKey.get(key) == view) {
        return key;
      }
    }
    return null;
  }

  /**
   * Unselects all objects in this view but may be over ridden to not clear all selection types.
   * @param invokeAfter true if command is deferred or false if it executes immediately
   */
  public void toggleUnselectAll(boolean invokeAfter) {
    if (!invokeAfter) {
       ActionHandler handler = findHandler(AppCommand.UNSELECT_ALL);
       if (handler != null) {
         handler.runWithHandling();
       }
    } else {
      // The deferred branch looks up the handler when the task runs on the Swing event thread, not
      // when it is posted.
      SwingUtilities.invokeLater(() -> {
         ActionHandler handler = findHandler(AppCommand.UNSELECT_ALL);
         if (handler != null) {
           handler.runWithHandling();
         }
       });
    }
  }

  /**
   * Unhighlights all nets and pins in this view.
   * @param invokeAfter true if command is deferred or false if it executes immediately
   */
  public void toggleUnhighlightAll(boolean invokeAfter) {
    if (!invokeAfter) {
       ActionHandler handler = findHandler(CommandId.UNHIGHLIGHT_ALL);
       if (handler != null) {
         handler.runWithHandling();
       }
    } else {
      SwingUtilities.invokeLater(() -> {
         ActionHandler handler = findHandler(CommandId.UNHIGHLIGHT_ALL);
         if (handler != null) {
           handler.runWithHandling();
         }
       });
    }
  }

  public FloorplanView asDesignViewInterface() {
    if (this instanceof FloorplanView) {
      return (FloorplanView)this;
    }
    return null;
  }

  public boolean isBusDesign() {
    return getProject().isBusDesign();
  }

  /** Get the Chip Scope model associated to this object
   * @return the ChipScopeModel associated to the object */
  @Override
  public ChipScopeModel getChipScopeModel() 
  {
    // Returns null when there is no project.
    return ((project != null) ? project.getChipScopeModel() : null);
  }

  public void activateFindViewCommand() {
    ActionHandler handler = findHandler(AppCommand.FIND);
    // Find is activated only when the handler found is a FindAction.
    if (handler instanceof FindAction) {
      ((FindAction)handler).activateFind();
    }
  }

  @Override
  public Collection getLayoutKeyCollection() {
    return getLayoutKeys();
  }

  @Override
  public Mode getConstraintMode() {
    // Delegates to getConstraintModeValue, which reads the base class value. That is why the two
    // methods do not call each other in a loop.
    return getConstraintModeValue();
  }

  @Override
  public ViewPaneHost getViewPaneHost() {
    return (ViewPaneHost) getFlowNavigator();
  }

  @Override
  protected ViewPaneHost createViewPaneHost() {
    // Subclasses that replace the pane host must still return a CodeView, because getFlowNavigator
    // casts to it.
    return (ViewPaneHost) createFlowNavigator();
  }

  // ---------------------------------------------------------------------------------------------
  // The view's window, frame, selection and netlist, under the names that its callers use

  /** The selection of the view. */
  public CellSelection getSelection() {
    return getSelectionModel();
  }

  public CellSelection getCellSelection() {
    return getSelection();
  }

  /** The selected objects of the view, by type. */
  public CellSelection getSelectedData() {
    return getSelection();
  }

  /** The frame of the window that holds the view, the parent of its dialogs. */
  public JFrame getFrame() {
    return (parentWindow != null) ? parentWindow.getMainFrame() : AppEnvironment.getMainFrame();
  }

  public JFrame getMainFrame() {
    return getFrame();
  }

  public JFrame getDialogParent() {
    return getFrame();
  }

  /** The window that the view is shown in. */
  public Window getOwnerWindow() {
    return getWindow();
  }

  public ProjectWindow getProjectWindow() {
    return getParentWindow();
  }

  /** The views of the window that holds this one. */
  public DialogOwner getViews() {
    return (parentWindow != null) ? parentWindow.getViews() : null;
  }

  public DialogOwner getDialogOwner() {
    return getViews();
  }

  public Netlist getNetlist() {
    return getNetlistData();
  }

  /**
   * Whether a command that changes the project may go on: false, after telling the user, while
   * the project is read-only.
   */
  public boolean canProceed() {
    return hasProject() && checkReadOnlyProject();
  }

  /** Whether the ECO scratch pad can be shown: only in a design view that has a design open. */
  public boolean isScratchPadAvailable() {
    return asDesignViewInterface() != null && getDesign() != null;
  }

  /** The selection manager of the project's design. */
  public SelectionManager getSelectionManager() {
    return getDesignFlags();
  }

  /** The status bar of the window, which shows when the view is busy. */
  public StatusBar getStatusPanel() {
    return getStatusBar();
  }

  /**
   * Brings the view to the front of its window before a command changes it: false when it cannot
   * be (the view is closed or has no window).
   */
  public boolean ensureActive() {
    DialogOwner views = getViews();
    if (isDead() || views == null) {
      return false;
    }
    if (views.getCurrentView() != this) {
      views.activateView(this);
    }
    return views.getCurrentView() == this;
  }

  /** The window over which the view's background tasks run. */
  public Window getTaskOwner() {
    return getOwnerWindow();
  }

  /** Whether the project of the view is busy with a command. */
  public boolean isBusy() {
    return project != null && project.isBusy();
  }

  /** Whether a background task of the project is running. */
  public boolean isTaskRunning() {
    return project != null && project.isTaskRunning();
  }

  /**
   * Whether the view can take a command now: it is alive, has a project, and the project is
   * neither busy nor closing.
   */
  public boolean isReady() {
    return !isDead() && project != null && !project.isBusy() && !project.isClosing();
  }

  /** Whether the project is locked against changes: a run of it is running. */
  public boolean isLocked() {
    return project != null && project.isLocked();
  }

  /** The component over which the view's dialogs and messages are shown. */
  public Component getComponent() {
    return getOwnerWindow();
  }

  /** The project that the view belongs to. */
  public Project2 getProjectRef() {
    return getProject();
  }

  /**
   * Whether a run may be launched: the project can be changed, holds sources, and the user
   * accepts its elaboration settings.
   */
  public boolean checkCanRun(String title) {
    return canProceed() && checkSourcesPresent(title) && confirmElaborationSettings(title);
  }

  /** The floorplan (design) that the view shows: its project's current design. */
  public Design getFloorplan() {
    return projectHolder != null ? projectHolder.getDesign() : null;
  }

  // ---------------------------------------------------------------------------------------------
  // Members that the view's callers use: the window, the flow, layouts, modes and toolbars

  /** The window of the view, as the view's helpers name it. */
  public ProjectWindow projectWindow = parentWindow;
  /** The toolbars that the view's panels registered; they are refreshed with the view's state. */
  private final ArrayList<ui.utils.swing.toolbar.Toolbar> registeredToolbars = new ArrayList<>();

  /** Brings the view to the front of its window. */
  public void activate() {
    ensureActive();
  }

  /** Whether the view is the one in front in its window. */
  public boolean isForeground() {
    return getViews() != null && getViews().getCurrentView() == this;
  }

  /** Whether the view is open, that is, not closed yet. */
  public boolean isOpen() {
    return !isDead();
  }

  /** Whether the view is listed in the window's menus: only an open view is. */
  public boolean isVisibleInMenu() {
    return isOpen();
  }

  /** The window's dialog owner, which shows the view's stages and messages. */
  public ui.views.workspace.design.DesignWindow getOwner() {
    return getViews();
  }

  public JFrame getOwnerFrame() {
    return getFrame();
  }

  public JFrame getParentFrame() {
    return getFrame();
  }

  /** The frame that the view's tasks run over. */
  public JFrame getTaskQueue() {
    return getFrame();
  }

  public ProjectWindow getMainWindow() {
    return getProjectWindow();
  }

  /** The view manager of the view's workspace, which shows and closes its views. */
  public ui.views.tabs.ViewManager getViewManager() {
    return getWorkspace().getViewManager();
  }

  /** The stage of the design that the view shows. */
  public DesignStage getStage() {
    return getPlanningMode();
  }

  /** The project of the view. */
  public Project2 getProjectModel() {
    return getProjectRef();
  }

  public Project2 getProjectRun() {
    return getProjectRef();
  }

  /** The name of the view's project. */
  public String getProjectName() {
    return getProjectRef() != null ? getProjectRef().getName() : null;
  }

  /** The highlights of the view's objects. */
  public HighlightManager getHighlighter() {
    return getHighlightManager();
  }

  public boolean hasSelection() {
    return hasSelectedObjects();
  }

  public boolean isBackgroundBusy() {
    return isBusy();
  }

  /** The code views of the view's flow. */
  public ArrayList<CodeView> getCodeViews() {
    return getFlowNavigator().getCodeViews();
  }

  /** The diagram area that holds the view's panes, when its pane host is one (the debug layout of the hardware manager). */
  public ui.views.diagram.CodeView getCodeView() {
    return (getPaneHost() instanceof ui.views.diagram.CodeView) ? (ui.views.diagram.CodeView) getPaneHost() : null;
  }

  /** The view of the title; with partial set, a title that only contains it matches too. */
  public ReportView findReportView(String title, boolean partial) {
    return partial ? findViewByTitleOrPart(title, true) : findViewByTitle(title);
  }

  /** The key of the view, as the window's layouts name it. */
  public ViewSource getViewSource(ReportView view) {
    return getKeyOfView(view);
  }

  /** The schematic view of the netlist. */
  public TextSuffix getSchematicPanel(Netlist netlist) {
    return createSchematicView(netlist);
  }

  /** Switches the view to the layout of the name. */
  public void selectLayout(String layoutName) {
    changeLayout(layoutName);
  }

  /** Selects the step of the flow, for example "Synthesis". */
  public void selectTask(String task) {
    getFlowNavigator().selectStep(task);
  }

  /** Puts the view into the mode and shows the mode in the status bar. */
  public void setModeStatus(ui.utils.ViewMode mode) {
    setMode(mode);
    updateStatusText();
  }

  public void setModeStatus(ui.utils.EditMode mode) {
    setMode(mode);
    updateStatusText();
  }

  /** Routes the color command to the root pane as well, so that its shortcut works in the whole window. */
  public void registerColorAction(CommandId command, javax.swing.JRootPane rootPane) {
    addCommandTarget(command, rootPane);
  }

  /** Keeps the toolbar of a panel of the view, to refresh it with the view's state. */
  public void registerToolbar(ui.utils.swing.toolbar.Toolbar toolbar) {
    if (toolbar != null && !registeredToolbars.contains(toolbar)) {
      registeredToolbars.add(toolbar);
    }
  }

  public void unregisterToolbar(ui.utils.swing.toolbar.Toolbar toolbar) {
    registeredToolbars.remove(toolbar);
  }

  /** Refreshes the state of the view's layout and of the toolbars that its panels registered. */
  public void refreshState() {
    refreshLayout();
    for (ui.utils.swing.toolbar.Toolbar toolbar : new ArrayList<>(registeredToolbars)) {
      toolbar.repaint();
    }
    repaintRegisteredPanels();
  }

  /** The state of the view's tools: the view itself, whose mode (select, zoom to area, ...) it is. */
  public ContentView getToolState() {
    return this;
  }

  /** The highlights of the view's design: the objects that the user highlighted, with their colors. */
  public HighlightManager getHighlights() {
    return getHighlightManager();
  }

  /**
   * Runs a task of the view's design (opening a hardware target, creating an IP project) in the
   * background, with the progress shown in the view's window; the task tells its owner when it
   * completes.
   */
  public void runTask(ui.data.design.AbstractTask task) {
    if (task == null) {
      return;
    }
    new TaskRunner(getOwnerWindow(), task).startTask();
  }

  /** Refreshes the view after its settings changed: its state and the flow navigator. */
  public void refresh() {
    refreshState();
    refreshFlowNavigator();
  }

  /**
   * Whether the project may be changed now: not in read-only mode, with a project that is not
   * read-only, and no background task running (the user is told about a running one).
   */
  public boolean canModify() {
    if (AppEnvironment.isReadOnly() || project == null || project.isReadOnly()) {
      return false;
    }
    return !AppEnvironment.warnIfBackgroundTaskRunning(getFrame());
  }

  /** Shows the view's content anew: every view refreshes its labels and icons. */
  public void updateContent() {
    resetAllViews();
  }

  /** Whether the project has sources to run the action on; tells the user when it has none. */
  protected boolean checkFileSets(String action) {
    if (projectHolder.isEmpty()) {
      CustomOptionPane.showTypedDialog(getFrame(), "The project has no sources. Add sources before you " + action + ".",
          action, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  /** Whether the design can be elaborated for the action: it needs a design source (a top). */
  protected boolean checkElaborationSettings(String action) {
    if (projectHolder.getDesignSource() == null) {
      CustomOptionPane.showTypedDialog(getFrame(), "No top module is set. Set a top module before you " + action + ".",
          action, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  /** The pane host of the view is the one that createViewPaneHost makes: the flow navigator. */
  @Override
  protected ViewPaneHost createPaneHost() {
    return createViewPaneHost();
  }

  /** The content of the view is its views. */
  @Override
  protected void initializeContent() {
    chipScopeModel = getChipScopeModel();
    viewEngine = createViewModelA();
    if (viewEngine == null) {
      viewEngine = createViewModelN();
    }
    createSubviews();
    onLoad();
  }

  /** Creates the views of the view: the workspace views that every project view has. */
  protected void createSubviews() {
    createViews();
  }

  // ---------------------------------------------------------------------------------------------
  // The models of the view (design, hardware, probes, marks), under the names that its callers use

  /** The marks of the view: the objects that the user marked, with their colors. */
  private CellSelection markModel;
  /** The tables that the view's panels registered; they are repainted with the view's state. */
  private final ArrayList<java.awt.Component> registeredPanels = new ArrayList<>();
  /** The hardware devices of the view's hardware dashboards. */
  private ui.views.hardware.HardwareDeviceList hardwareDevices;
  /** Whether the device views show the design (the primary layer) and the second design. */
  private boolean primaryShown = true;
  private boolean secondaryShown = true;

  /**
   * Whether the view shows the sources of the project (its design without results, as the project
   * manager shows it), a design file or a design: the window then shows its header.
   */
  public boolean isSourceOrDesign() {
    return projectHolder != null && (projectHolder.getResultsType() == ResultType.EMPTY
        || projectHolder.isSource() || projectHolder.hasDesign());
  }

  /** The unsaved state of the view's editors; made the first time it is asked for. */
  private DirtyStateManager dirtyStateManager;

  public DirtyStateManager getDirtyStateManager() {
    if (dirtyStateManager == null) {
      dirtyStateManager = new DirtyStateManager();
    }
    return dirtyStateManager;
  }

  /**
   * The marks of the view: the marks of its selection (the objects' marks show in its icons); a
   * view without a selection keeps its own, made the first time they are asked for.
   */
  public CellSelection getMarkModel() {
    if (getSelection() != null) {
      return getSelection();
    }
    if (markModel == null) {
      markModel = new CellSelection();
    }
    return markModel;
  }

  /** The project that runs the view's commands (the Tcl commands that mark, highlight, ...). */
  public Project getCommandContext() {
    return project.getCommandContext();
  }

  /** The highlights of the view's objects, with their colors. */
  public HighlightManager getHighlightModel() {
    return getHighlightManager();
  }

  /** The project, which tells its listeners (the view's panels) of the changes of the design. */
  public Project2 getEventManager() {
    return project;
  }

  public Project2 getEventSupport() {
    return project;
  }

  public Project2 getChangeSupport() {
    return project;
  }

  /** The project of the view, as a session of the design database. */
  public Project2 getSession() {
    return project;
  }

  public Project2 getDesignSession() {
    return project;
  }

  public Project2 getCurrentProject() {
    return project;
  }

  public Project2 getDesignManager() {
    return project;
  }

  /** The design that the view shows (its holder). */
  public Project getContext() {
    return projectHolder;
  }

  public Project getActiveContext() {
    return projectHolder;
  }

  public Project getActiveSession() {
    return projectHolder;
  }

  public Project getActiveProject() {
    return projectHolder;
  }

  /** The signals of the view's design. */
  public Project getSignalModel() {
    return projectHolder;
  }

  /** The design, which shows that it is busy while a long change runs. */
  public Project getActivityMonitor() {
    return projectHolder;
  }

  /** The design of the view as a floorplan. */
  public Design getDesignRef() {
    return getFloorplan();
  }

  /** The objects' filter of the view's design: the objects that the design's views show. */
  public ui.data.prefs.AddressFilter getAddressFilter() {
    return projectHolder != null ? projectHolder.getSelection() : null;
  }

  /** The stage of the design that the view shows. */
  public DesignStage getDesignStage() {
    return getPlanningMode();
  }

  /** The constraints of the view's design. */
  public ui.data.design.ConstraintSet getConstraintData() {
    return projectHolder != null ? projectHolder.getConstraintSet() : null;
  }

  public ui.data.design.ConstraintSet getConstraints() {
    return getConstraintData();
  }

  /** The part of the view's design, as the part chooser of the toolbar lists it. */
  public ui.data.device.part.Part getSelectedPart() {
    return projectHolder != null ? projectHolder.getPart() : project.getPart();
  }

  /** The IP catalog of the project. */
  public ui.data.coregen.IpCatalog getModel() {
    return project.getIpCatalog();
  }

  public ui.data.coregen.IpCatalog getDataStore() {
    return getModel();
  }

  /** The debug cores of the project. */
  public ChipScopeModel getChipscope() {
    return getChipScopeModel();
  }

  /** The view that the view's dialogs return the focus to: the view itself. */
  public ProjectView getMainView() {
    return this;
  }

  /** Gives the focus back to the view, for example when a dialog over it closes. */
  public void restoreFocus() {
    ensureActive();
    getComponent().requestFocusInWindow();
  }

  /** The window of the view, which holds the frame and its holder. */
  public ProjectWindow getFrameManager() {
    return getProjectWindow();
  }

  /** The window of the view, which draws the view's graphs. */
  public ProjectWindow getGraphContext() {
    return getProjectWindow();
  }

  /** The window of the view, over which its panels open. */
  public ui.DockableMainPanel getResource() {
    return getApplication();
  }

  /** The design of the view, whose objects' properties the property panels read. */
  public ui.data.prefs.DesignData getDataSource() {
    return getDesign();
  }

  public ui.data.prefs.DesignData getDataContext() {
    return getDesign();
  }

  /** The data set of the view's design: the objects (probes, buses, cores) of the hardware views. */
  public ui.data.prefs.DataSet getDataSet() {
    return getDesign() != null ? getDesign().getDataSet() : null;
  }

  /** The locator that finds the design objects of a range of a source file. */
  public ui.data.prefs.SourceLocator getSourceLocator() {
    return getDesign() != null ? getDesign().getSourceLocator() : null;
  }

  /** The resources of the view's device. */
  public ui.data.device.model.DeviceResources getDeviceResources() {
    return getDeviceModel() != null ? getDeviceModel().getResources() : null;
  }

  public ui.data.device.model.DeviceResources getResourceManager() {
    return getDeviceResources();
  }

  /** The pblock that the view's design is placed into. */
  public ui.data.prefs.Pblock getCurrentPblock() {
    return getDesign() != null ? getDesign().getPblock() : null;
  }

  /** The object of this view's design that stands for an object of another view's design. */
  public DataObject lookup(DataObject object) {
    return translateObject(object);
  }

  public DataObject lookup(PblockRect rect) {
    return translateObject(rect);
  }

  public DataObject resolve(DataObject object) {
    return translateObject(object);
  }

  public ui.data.prefs.DataItem resolve(ui.data.prefs.DataItem item) {
    DataObject resolved = translateObject(item);
    return (resolved instanceof ui.data.prefs.DataItem) ? (ui.data.prefs.DataItem) resolved : null;
  }

  /** The view of the floorplan, when this view is one. */
  public FloorplanView getFloorplanView() {
    return asDesignViewInterface();
  }

  /** The device views of the floorplan; none when this view is not a floorplan. */
  public ArrayList<ui.views.fed.device.DeviceView> getDeviceViews() {
    FloorplanView floorplan = asDesignViewInterface();
    return (floorplan != null) ? floorplan.getDeviceViews() : new ArrayList<>();
  }

  /** The device view in front; with fallback set, the first device view when none is in front. */
  public ui.views.fed.device.DeviceView getCurrentDeviceView(boolean fallback) {
    FloorplanView floorplan = asDesignViewInterface();
    return (floorplan != null) ? floorplan.getCurrentDeviceView(fallback) : null;
  }

  /** Shows or hides the design in the device views. */
  public void setPrimaryShown(boolean shown) {
    primaryShown = shown;
    repaintDeviceViews();
  }

  /** Shows or hides the second design in the device views. */
  public void setSecondaryShown(boolean shown) {
    secondaryShown = shown;
    repaintDeviceViews();
  }

  public boolean isPrimaryShown() {
    return primaryShown;
  }

  public boolean isSecondaryShown() {
    return secondaryShown;
  }

  protected void repaintDeviceViews() {
    for (ui.views.fed.device.DeviceView view : getDeviceViews()) {
      view.repaint();
    }
  }

  /** The icon of the object, as the view's tables show it. */
  public Icon getObjectIcon(DataObject object, boolean isActive) {
    return getIcon(object, isActive);
  }

  /** The icon of the state of the run (queued, running, done, failed, ...). */
  public IconSet getRunIndicator(Run run) {
    return getRunStateIcon(run);
  }

  /** The icon of the state of the run, as the run lists show it (see getRunIndicator). */
  public IconSet getRunIcon(Run run) {
    return getRunStateIcon(run);
  }

  /** The icon of a severity of a rule check's violation. */
  public static IconSet getSeverityIcon(IconSet type, ui.data.drc.DrcSeverity severity) {
    return toSeverityIcon(type, Severity.valueOf(severity.name()));
  }

  /** The icon of a severity whose violations are waived: the icon of the hidden severity. */
  public static IconSet getSeverityIconSelected(IconSet type, ui.data.drc.DrcSeverity severity) {
    return toHiddenSeverityIcon(type, Severity.valueOf(severity.name()));
  }

  /** Whether the objects can be highlighted: there are some, and none of them is secured. */
  public boolean canHighlight(Collection<DataObject> objects) {
    return isHighlightSupported() && objects != null && !objects.isEmpty() && !hasSecureObject(objects);
  }

  public boolean hasHighlightableSelection() {
    return canHighlight(getSelection().getSelectedObjects());
  }

  /** Whether the selected objects can be marked. */
  public boolean canMark() {
    return hasSelectedObjects() && !hasSelectedSecureObjects();
  }

  /** Whether the view highlights objects: it does while it shows a design. */
  public boolean isHighlightSupported() {
    return getHighlightManager() != null && projectHolder != null && projectHolder.hasDesign();
  }

  /** Highlights the groups of objects, each group in its color. */
  @SuppressWarnings("unchecked")
  public void highlightColorGroups(HashMap colorGroups) {
    applyColorMarks((HashMap<Color, ArrayList<DataObject>>) colorGroups);
  }

  /** Selects the objects in the view (and in the views that show the same design). */
  @SuppressWarnings("unchecked")
  public void setSelection(java.util.List objects) {
    getSelection().select(new ArrayList<DataObject>(objects), this);
  }

  public void selectCells(ArrayList<Cell> cells) {
    getSelection().select(new ArrayList<DataObject>(cells), this);
  }

  /** Whether the design is one that estimates power: a synthesized or an implemented one. */
  public boolean isPowerLoadable() {
    return projectHolder != null && (projectHolder.isSynthesized() || projectHolder.isImplemented());
  }

  /** Shows the view in front of its window. */
  public void openView() {
    activate();
    onOpen();
  }

  /** The flow navigator, which the window collapses while a document is maximized. */
  public ProjectFlowNavigator getSidePanel() {
    return getFlowNavigator() instanceof ProjectFlowNavigator ? (ProjectFlowNavigator) getFlowNavigator() : null;
  }

  /** The flow navigator, which opens and lists the files that the view edits. */
  public ProjectFlowNavigator getEditorManager() {
    return getSidePanel();
  }

  /** The view of the sources of the project (its file sets and their hierarchy). */
  public ReportView getSourcesView() {
    return (viewsByKey != null) ? viewsByKey.get(ViewType.FILESET) : null;
  }

  /** The view manager, which shows the view's dashboards and takes objects off them. */
  public ui.views.tabs.ViewManager getNavigator() {
    return getViewManager();
  }

  public ui.views.tabs.ViewManager getRemover() {
    return getViewManager();
  }

  /** What the view allows: it answers isCloseDisabled and supportsRun itself. */
  public ProjectView getViewConfig() {
    return this;
  }

  /** Whether the view may not be closed: the project manager's view stays open while the project is. */
  public boolean isCloseDisabled() {
    DesignStage stage = getPlanningMode();
    return stage == DesignStage.PROJECT_MANAGER || stage == DesignStage.NONE;
  }

  /**
   * Whether the view runs a simulation (the Run menu's commands restart, run and step it): the
   * view of a simulation of a project that may be changed does.
   */
  public boolean supportsRun() {
    return projectHolder != null && projectHolder.isSimulation() && project != null && !project.isReadOnly();
  }

  /** The view keeps the panels of its own that its tables registered, to repaint them with its state. */
  public ProjectView getViewRegistry() {
    return this;
  }

  public void register(java.awt.Component panel) {
    if (panel != null && !registeredPanels.contains(panel)) {
      registeredPanels.add(panel);
    }
  }

  public void unregister(java.awt.Component panel) {
    registeredPanels.remove(panel);
  }

  /** Repaints the panels that the view's tables registered. */
  public void repaintRegisteredPanels() {
    for (java.awt.Component panel : new ArrayList<>(registeredPanels)) {
      panel.repaint();
    }
  }

  // ---------------------------------------------------------------------------------------------
  // The hardware of the view (the hardware manager's targets, devices, cores and probes)

  /** The view of the hardware targets and their devices. */
  public HardwareView getHardwareModel() {
    return getHardwareView();
  }

  /** Whether the hardware manager is open in the view, with its hardware view. */
  public boolean isHardwareReady() {
    return projectHolder != null && projectHolder.isHardwareDesign() && getHardwareView() != null;
  }

  /** The hardware devices of the view's dashboards; made the first time they are asked for. */
  public ui.views.hardware.HardwareDeviceList getHardwareDevices() {
    if (hardwareDevices == null) {
      hardwareDevices = new ui.views.hardware.HardwareDeviceList();
    }
    return hardwareDevices;
  }

  /** Whether the view shows a hardware dashboard: the hardware manager's view does. */
  public boolean hasHardwareDashboard() {
    return getPlanningMode() == DesignStage.PROGRAM_DEBUG && getHardwareView() != null;
  }

  /** The view of the probes, which shows the probes' names. */
  public ui.views.ila.ProbeNameModel getProbeNameModel() {
    ReportView view = (viewsByKey != null) ? viewsByKey.get(ViewType.PROBES) : null;
    return (view instanceof ui.views.ila.ProbeNameModel) ? (ui.views.ila.ProbeNameModel) view : null;
  }

  public ui.views.hardware.ProbeView getProbeView() {
    ReportView view = (viewsByKey != null) ? viewsByKey.get(ViewType.PROBES) : null;
    return (view instanceof ui.views.hardware.ProbeView) ? (ui.views.hardware.ProbeView) view : null;
  }

  /** The main panel of the view's window, which holds its documents (waveforms, ...). */
  public javax.swing.JPanel getMainPanel() {
    return getViews().getMainPanel();
  }

  // ---------------------------------------------------------------------------------------------
  // The hooks of the kinds of project view: the floorplan and the hardware manager give their own

  /**
   * The engine of the view's main content, made by createViewModelA (or createViewModelN) when the
   * view is built: the device view of a floorplan; null for a view without one.
   */
  protected ReportView viewEngine;

  /** The debug cores model of the view's project, as it was when the view was built. */
  protected ChipScopeModel chipScopeModel;

  /** The pane host of the view's main content: its engine when that hosts panes, else the view's pane host. */
  @Override
  public ViewPaneHost getViewModelA() {
    return (viewEngine instanceof ViewPaneHost) ? (ViewPaneHost) viewEngine : getPaneHost();
  }

  /** Makes the engine of the view's main content; a plain project view has none. */
  protected ViewPaneHost createViewModelA() {
    return null;
  }

  /** The diagram of the view's main content: its engine when that is one (the device view of a floorplan). */
  public ui.views.diagram.CodeView getViewModelN() {
    return (viewEngine instanceof ui.views.diagram.CodeView) ? (ui.views.diagram.CodeView) viewEngine : null;
  }

  /** Makes the diagram that is the view's main content; a plain project view has none. */
  protected ui.views.diagram.CodeView createViewModelN() {
    return null;
  }

  /** Makes the code view that is the view's main content (the debug layout of the hardware manager); none here. */
  protected ui.views.diagram.CodeView createCodeView() {
    return null;
  }

  /** Whether the view can show its design as a floorplan: it can while it shows a design. */
  public boolean isFloorplanSupported() {
    return projectHolder != null && projectHolder.hasDesign();
  }

  /** Updates the floorplan overlay of the view's device for the current layout; a view without a device has none. */
  protected void updateFloorplanOverlay() {
  }

  /** Reacts to an event of the view's design, after the view's own handling of it; a floorplan reacts to its own. */
  public void onDesignEvent(FrameworkEvent event) {
  }

  /** Reacts to a notification of the registry that the view listens to, after its own handling. */
  public void onCommand(ConfigNotification message) {
  }

  /** The objects of this view's design that stand for an object of the other view's design. */
  protected Collection<DataObject> getLinkedObjects(ProjectView pv, DataObject source) {
    return getDesign().getLinkedObjects(pv.getDesign(), source);
  }

  /** The icon type of the object, as the view's tables and trees show it. */
  public IconSet getObjectDisplayType(DataObject target) {
    return getDisplayType(target);
  }

  /** Binds the commands of the view that it gives to its own components; the command handlers are registered already. */
  protected void initActions() {
  }

  /** Whether the view has a design loaded (an elaborated, synthesized or implemented one). */
  public boolean isDesignLoaded() {
    return getDesign() != null;
  }

  /** Whether the view has a project open. */
  public boolean hasOpenProject() {
    return hasProject();
  }

  /**
   * Whether the file set can be used by the command of the title: a missing or empty set is not,
   * and the user is told so.
   */
  public boolean confirmFilesetUsable(String title, ui.data.design.ConstraintSet fileset) {
    if (fileset != null && !fileset.isEmpty()) {
      return true;
    }
    String name = (fileset != null) ? "The file set '" + fileset.getName() + "'" : "The file set";
    CustomOptionPane.showTextDialog(getOwnerWindow(), name + " has no files to use.", title,
        JOptionPane.ERROR_MESSAGE);
    return false;
  }

  /** Closes the tab of the view in its window. */
  public void closeTab() {
    if (getWorkspace() != null) {
      getWorkspace().closeView(this);
    }
  }

  /** The view in front of the window switched to the one of the id; the toolbars and panes follow it. */
  public void onViewChanged(String viewId) {
    refreshState();
  }

  /** Closes the view's design, after asking to save its changes. */
  public void closeDesign() {
    new ui.views.workspace.ExitPrompt(getWorkspace()).confirmClose(getProjectHolder(), "before close",
        this::reloadDesignAsync, true);
  }

  /** Whether the view is the hardware manager's view. */
  public boolean isHardwareView() {
    return false;
  }

  /** Whether the view runs a session on hardware: the hardware manager's view with its debug view. */
  public boolean isHardwareSession() {
    return isHardwareView() && getDebugView() != null;
  }

  /** The hardware bus of the view: waveform signals go through it to the debug cores; it keeps the system monitor sources in use. */
  public HardwareBus getBus() {
    if (hardwareBus == null) {
      hardwareBus = new HardwareBus(this);
    }
    return hardwareBus;
  }

  private HardwareBus hardwareBus;

  /** The device that the view currently shows: the device model of its design. */
  public ui.data.device.model.DeviceModel getCurrentDevice() {
    return getPartResources();
  }

  /** The results of the view's project (its timing, analysis and debug results). */
  public ui.data.prefs.DesignData getResults() {
    return (projectHolder != null) ? projectHolder.getResults() : null;
  }

  /** The view's design's own instance of the object (see Design.resolve); the object itself without a design. */
  public DataObject lookupObject(DataObject object) {
    return (getDesign() != null) ? getDesign().resolve(object) : object;
  }

  /** The area in which the view opens its documents (source files, block designs): its pane host. */
  public ViewPaneHost getEditorArea() {
    return getPaneHost();
  }

  /** The report view in front of the view's content area; null when none is shown. */
  public ReportView getReportView() {
    return getController();
  }

  /** Shows the view anew after its project changed: the open design is refreshed, then the view's state. */
  public void reload() {
    if (hasDesignData()) {
      refreshDesign();
    }
    refresh();
  }

  /** Selects the core (an IP that was just customized or generated) in the view. */
  public void selectCore(ui.data.coregen.CoreInstance core) {
    ArrayList<DataObject> objects = new ArrayList<DataObject>();
    objects.add(core);
    getSelection().select(objects, this);
  }

  /** Runs when the view is opened in front of its window. */
  protected void onOpen() {
    refreshState();
  }

  /** Runs once the view is built and its design loaded. */
  public void onLoad() {
    updateFloorplanOverlay();
  }

  /** Runs on each tick of the view's refresh, with its time in milliseconds. */
  protected void onTick(long now) {
  }

  /** Adds the items of the view's banner: the notice that the design is out of date, when it is. */
  public void addBannerItems(AbstractList<BannerItem> items) {
    if (projectHolder != null && isStale()) {
      addStaleBanners(items);
    }
  }

  /** The items of the view's banner. */
  public ArrayList<BannerItem> getBannerItems() {
    ArrayList<BannerItem> items = new ArrayList<>();
    addBannerItems(items);
    return items;
  }

  /** Sets up the banner of the view as it comes to the front; the hardware manager's view shows its own. */
  public void setupBanner() {
  }

  /** The window's manager of the commands, which updates their enabled state. */
  public DialogOwner getActionManager() {
    return getViews();
  }

  /** Adds the view under the key, docks it in the window and shows it in front. */
  public void showView(ViewSource key, ReportView view) {
    addView(key, view);
    getViewManager().dockViews(this);
    getViewManager().showView(key, true);
  }

  /** The design of the view's floorplan, which the report commands run on. */
  public Design getCurrDesign() {
    return getFloorplan();
  }

  /** The view of the rule check results, which the violations panels register with to follow a rerun. */
  public MarkSupport getDrcDispatcher() {
    return getDrcResultsView();
  }

  /** The view of the methodology check results, which the violations panels register with. */
  public MarkSupport getMethodologyDispatcher() {
    return getMethodologyResultsView();
  }
}
