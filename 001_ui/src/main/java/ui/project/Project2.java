/*
 * Wraps one project handle for the UI: it is the object the views select, label and listen to, and
 * it owns every open design (Project) of that project. The constructor fills the designs list and
 * subscribes to ConfigRegistry notifications. The list holds a default design first, then one
 * design per block design, then one per design the projecti iterator yields. onEvent adds designs
 * on open, launch and refresh notifications, and hands closes to callbacks that whenDone runs; it
 * forwards the remaining notifications to each design's selection and annotations. The static
 * applyEvent expands a selected object into related objects so the views cross-probe, and most
 * other members read a projecti or prjcmdsi value or return a manager cached on first use. cleanup
 * releases timers, tasks, designs, managers and subscriptions and marks the project dead, after
 * which isOpen is false.
 */
package ui.project;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.Timer;

import ui.PlanAhead;
import ui.PlanAheadBaseTab;
import ui.TclCommandListener;
import ui.TclConsole;
import ui.actions.LabToolsCommands;
import ui.actions.ProjectActions;
import fpga.aie.ArrayElementType;
import ui.fpga.memory.ComputeUnit;
import ui.fpga.memory.ComputeUnitArgument;
import ui.fpga.memory.Kernel2;
import ui.fpga.memory.KernelArgument;
import ui.analysis.kernels.stats.ArgumentStats;
import ui.analysis.kernels.stats.KernelNode;
import ui.analysis.kernels.stats.MemoryBufferStats;
import ui.profile.model.memory.MemoryNode;
import ui.profile.nodes.PortNode;
import ui.analysis.hardware.nodes.UnitSummary;
import ui.common.widgets.ChildFilterProvider;
import ui.boards.widgets.PromptDialog;
import ui.data.prefs.AnnotationSet;
import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.Board;
import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.Netlist;
import ui.data.prefs.ResourceItem;
import ui.data.prefs.ViewState;
import ui.data.ahier.BusNet;
import ui.data.ahier.HierElement;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierNetIterator;
import ui.data.bootmode.BootPmcSettings;
import ui.data.chipscope.ChipScopeMgr;
import ui.data.chipscope.ChipScopeModel;
import ui.data.chipscope.DebugBusInterface;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugPort;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.ProbeCompareValue;
import ui.data.chipscope.ProbeType;
import ui.data.common.AppMode;
import ui.data.common.Command;
import ui.data.common.ListOrderer;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.ExampleDownloadTask;
import ui.data.coregen.IpCatalogUtils;
import ui.data.coregen.IpCoreRef;
import ui.data.coregen.IpNameUtils;
import ui.data.coregen.IpRepository2;
import ui.data.coregen.IpSummary;
import ui.data.coregen.RepoLevel;
import ui.data.coregen.RepositoryConfig;
import ui.data.coregen.ipmgri;
import ui.data.dashboard.DashboardMgr;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintFormat;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignElement;
import ui.data.design.DesignGraphMgr;
import ui.data.design.DesignScope;
import ui.data.design.DesignType;
import ui.data.design.FileMgr;
import ui.data.design.RowFilter;
import ui.data.design.dai;
import ui.data.device.info.DeviceInfo;
import ui.data.device.board.BoardInterface;
import ui.data.device.part.Part;
import ui.data.drc.RuleDeckBuilder;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.Run;
import ui.data.experiment.RunMgr;
import ui.data.experiment.ExperimentData;
import ui.data.experiment.ExperimentManager;
import ui.data.chipscope.ChipScopeInfo;
import ui.data.chipscope.DebugCoreManager;
import ui.data.chipscope.ProbeMap;
import ui.data.labtools.HwProjectExtras;
import ui.data.prefs.SelectionManager;
import ui.data.signal.SignalTree;
import ui.data.labtools.HwSessionMgr;
import ui.data.device.ComputeUnitInfo;
import ui.data.device.KernelKey;
import ui.data.netlist.CellView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.Terminal;
import ui.data.netlist.iterators.CellViewNetIterator;
import ui.data.partition.PartitionMgr;
import ui.data.addr.AddressGroup;
import ui.data.addr.Connection2;
import ui.data.addr.ConnectionRules;
import ui.data.Design;
import ui.data.addr.EngineMgr;
import ui.data.addr.EngineMgrRegistry;
import ui.data.addr.ExtPort;
import ui.data.addr.GroupObject;
import ui.data.addr.InterfacePin;
import ui.data.addr.Link;
import ui.data.addr.MultiGroup;
import ui.data.signal.InterfaceBitIterator;
import ui.data.signal.InterfaceBusIterator;
import ui.data.signal.InterfaceDiffPairIterator;
import ui.data.signal.Signal;
import ui.data.signal.SignalBit;
import ui.data.signal.SignalBitIterator;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalInterface;
import ui.data.timing.TimingPath;
import ui.frmwork.BackgroundTask;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.designcmds;
import ui.frmwork.prjcmdsi;
import ui.frmwork.saltprojecti;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.messages.MessageCount;
import ui.frmwork.messages.MessageMgr;
import ui.j.c.Language;
import ui.j.c.LanguageServerRegistry;
import ui.j.c.LanguageServerWrapper;
import ui.j.c.ProjectConfig;
import ui.j.c.ProjectProvider;
import app.welmetix.ProjectSource;
import ui.projectbase.projectbasei;
import ui.strings.UiStrings;
import ui.utils.AppUtils;
import ui.utils.NoProjectException;
import ui.utils.StringUtils2;
import ui.utils.files.PathUtils;
import ui.utils.files.ProjectFileView;
import ui.utils.AnimationTimer;
import ui.utils.swing.button.ResourceButton;
import ui.views.menu.ScriptCommand;
import ui.views.workspace.DesignStage;

/**
 * Project2 is a selectable data object and a listener on ConfigRegistry notifications (onEvent)
 * and on preferences. It is also the ProjectProvider a language server reads its file
 * configurations and root URI from. The handle given to the constructor goes to ContextHandle, and
 * every projecti call reads it.
 */
public class Project2 extends ui.data.common.ContextHandle implements DataObject, ClusterEventListener, FrameworkListener, ProjectProvider {

    /**
     * Fixed at construction. When true, the file manager (except in lab-tools mode), IP manager,
     * run notifier and run manager stay null, and projectbasei calls replace the projecti ones for
     * name, ID, file, read-only and diskless state.
     */
    private boolean inMemory = false;
    /**
     * Cached result of the projecti PR-flow check; computed in the constructor and again on each
     * PART_MODIFIED notification, and false in memory.
     */
    private boolean prFlowSupported = false;
    public static final String PROJECTS_DIR = "examples/Vivado_Tutorial/Projects";
    /**
     * Built over this project; getProjects and getRootUri delegate to it to meet the
     * ProjectProvider contract.
     */
    private ProjectFileSources fileSources = new ProjectFileSources(this);

    /**
     * Made once by getCommandListener and added to the Tcl console when a file set of this project
     * changes in fast-path mode; stopLanguageServer removes it and clears the field.
     */
    TclCommandListener commandListener = null;
    /** Parts offered to the runs besides the project's own (see addPartOption). */
    private final List<Part> addedPartOptions = new ArrayList<>();
    /**
     * Set at most once by ensureLanguageServer; while it is null, each call to that method checks
     * its conditions again, so a server can start later once HDL sources appear.
     */
    private CompletableFuture<? extends LanguageServerWrapper> languageServerFuture;

    /**
     * Made on first use by getEventDispatcher; cleanup cleans and clears it, so a listener added
     * after cleanup gets a fresh dispatcher.
     */
    private EventDispatcher eventDispatcher;

    /**
     * Filled from getDirectoryName in the constructor and by setDirectoryName; getDirectoryName
     * itself recomputes from the file name and does not read this field.
     */
    private String directoryName;
    /**
     * Copy-on-write, so the loops in onEvent, forwardToDesigns and updateSelection work on a
     * snapshot while notification handling adds or removes designs. The default design is added
     * first, and getDesigns hands out this list itself.
     */
    CopyOnWriteArrayList<Project> designs;
    /**
     * The application singleton, taken at the start of the constructor.
     */
    private PlanAhead planAhead; 
    private boolean modified;
    private String launchDir;
    /**
     * The project's file sets. Null in memory unless lab-tools mode supplies one, and set to null
     * by cleanup, so callers that run after cleanup or on an in-memory project must allow for
     * null.
     */
    FileMgr designMgr;
    /**
     * Wraps the file manager's handle together with its source set; made only when a file manager
     * exists and the project is not in memory, and shut down by cleanup.
     */
    private ProjectSource ipMgrCache;
    /**
     * Cache filled by getIPMgr; it stays null while the projecti call gives a zero handle, so a
     * later call tries again.
     */
    private IpRepository2 ipMgr;
    private PartitionMgr partitionMgr;
    private DashboardMgr dashboardMgr;
    private BootPmcSettings bootModeSettings;
    /**
     * Cache filled by getBlockDesignMgr, in the same way as ipMgr.
     */
    private EngineMgrRegistry blockDesignMgr;
    /**
     * Cache filled by getExperimentMgr. The constructor calls that getter, so a project not in
     * memory has it from the start; cleanup clears it.
     */
    private RunMgr experimentMgr;
    /**
     * The fallback that getCurrentDesign and resolveDesign return whenever no real design is
     * current.
     */
    private Project defaultDesign;
    /**
     * Set as the last step of cleanup; isOpen, isDead and releaseProject read it.
     */
    private boolean dead;
    private RunNotifier runNotifier;
    /**
     * Registered with MessageMgr under the project ID in the constructor, except in analyzer and
     * XPP modes, where it stays null; cleanup unregisters and clears it.
     */
    private MessageCount messageHandle;
    /**
     * The load-failure message handle registered on each DESIGN_NEW_FAILED post event;
     * clearLoadFailedHandle unregisters it before a new one is taken and on DESIGN_NEW.
     */
    private MessageCount designLoadFailedHandle;
    /**
     * A second MessageCount made from the load-failure handle without being registered, which
     * getDesignLoadFailedCopy hands out; it is cleared together with the registered one.
     */
    private MessageCount designLoadFailedCopy;
    /**
     * Set through setClosing; while it is true, isOpen is false although the project is not yet
     * cleaned up.
     */
    private boolean closing = false;
    private boolean ipFlowEnabled;
    /**
     * Read and reset by the post event of DESIGN_REFRESH: that event adds the refreshed design
     * only while this is true.
     */
    boolean designRefreshPending = false;
    /**
     * Views hand their timers over through addTimer or addListener; cleanup stops each one and
     * empties the list.
     */
    private ArrayList<Timer> timers = new ArrayList();
    /**
     * Live background tasks recorded by registerThread; cleanup interrupts each one.
     */
    private ArrayList<BackgroundTask> threads = new ArrayList();
    /**
     * Side result of hasComponentFile, which stores here the component file it finds;
     * getComponentFile reruns the search before reading it.
     */
    private BlockDesign componentFile = null;

    /**
     * The file configurations come from fileSources, not from the file manager.
     */
    @Override
    public List<ProjectConfig> getProjects() {
        return fileSources.collectFiles();
    }

    @Override
    public String getRootUri() {
        return fileSources.getRootUri();
    }

    @Override
    public void accepts(FrameworkEvent event) {
        if (event.getSource() != this && event.getType() == 245) {
        }
    }

    /**
     * Builds the project in a fixed order. The default design comes first, then the file manager,
     * the IP manager and the block designs. Next come the designs the projecti iterator yields,
     * the run notifier, the subscriptions, the repository paths, the run manager, the message
     * handle and the flags, with the language server check and the preferences listener last.
     * Field initializers such as fileSources and the close handler run before this body, right
     * after super(handle).
     */
    public Project2(long handle, boolean inMemory) {
        super(handle);
        this.inMemory = inMemory;

        planAhead = PlanAhead.getInstance();
        designs = new CopyOnWriteArrayList<>();
        // A design with an empty name list stands as the default. Adding it before anything else
        // keeps the designs list non-empty, so getCurrentDesign always has a fallback to return.
        defaultDesign = new Project(this, new StringList());
        defaultDesign.init();
        designs.add(defaultDesign);

        // An in-memory project gets no file manager from projecti.
        designMgr = inMemory ? null : new FileMgr(projecti.Project_getFileMgr(getHandle()), this);

        // In lab-tools mode with its own file manager, this replaces the one above, for in-memory
        // projects as well.
        if (AppUtils.isLabtools() && AppMode.usesLabtoolsFileMgr()) {
            designMgr = LabToolsCommands.createFileMgr(this);
        }

        // getIPMgr fills the ipMgr cache as it goes, and this assignment repeats that.
        ipMgr = inMemory ? null : getIPMgr();
        // At this point only the default design is in the list, so getFileName uses a source
        // design's file only if the default design is a source; otherwise it uses the project
        // file.
        directoryName = getDirectoryName();
        if ((designMgr != null) && (!inMemory)) {
            // Each block design that the block design manager knows for this project becomes a
            // design through addDesign, which also subscribes to that block design's close
            // notification.
            EngineMgrRegistry blkdesignMgr = EngineMgrRegistry.forFileMgr(designMgr);

            if (blkdesignMgr != null) {
                EngineMgr bdMgr = blkdesignMgr.getEngineMgr();
                if (bdMgr != null) {
                    for (Design ipblk : bdMgr.getDesigns(this)) {
                        addDesign(ipblk);
                    }
                }
            }

            // Needs the file manager's handle and source set, so it is made only inside this
            // branch.
            ipMgrCache = new ProjectSource(designMgr.getHandle());
            ipMgrCache.setSourceSet(designMgr.getSourceSet());
        }
        // The designs already open on the projecti side follow the block designs in the list, each
        // initialized before it is added.
        DesignIterator designIter = inMemory ? null : new DesignIterator(projecti.Project_createDesignIter(handle), this);
        if (designIter != null) {
            while (designIter.hasNext()) {
                Project newDesign = designIter.nextDesign();
                newDesign.init();
                designs.add(newDesign);
            }
        }

        // Watches this project's runs; an in-memory project has none.
        runNotifier = inMemory ? null : new RunNotifier(this);

        initHook();

        // The default design's selection and annotations are attached only after all designs are
        // in the list.
        defaultDesign.getSelection().attach(defaultDesign);
        defaultDesign.getAnnotations().attach(defaultDesign);

        // Each type subscribed here reaches onEvent, and a type without a branch of its own there
        // falls to the final else, which forwards it to every design. DESIGN_NEW and
        // RSB_OPEN_DIAGRAM are registered with a false flag instead of subscribed, and
        // RSB_CLOSE_DIAGRAM is subscribed per block design in addDesign.
        ConfigRegistry registry = ConfigRegistry.getInstance();
        registry.register(ConfigEventType.DESIGN_NEW, this, this, false);
        registry.subscribe(ConfigEventType.DESIGN_CLOSE, this, this);
        registry.register(ConfigEventType.RSB_OPEN_DIAGRAM, null, this, false);
        registry.subscribe(ConfigEventType.SIMULATION_CLOSE_SIMULATION, null, this);
        registry.subscribe(ConfigEventType.DESIGN_REFRESH, this, this);
        registry.subscribe(ConfigEventType.RUN_DELETE, this, this);
        registry.subscribe(ConfigEventType.FILE_SET_CHANGE, null, this);
        // The graph update subscription exists only while the design graph is enabled; otherwise
        // DG_UPDATE_GRAPH never reaches onEvent.
        if (!AppMode.isDesignGraphDisabled()) {
            registry.subscribe(ConfigEventType.DG_UPDATE_GRAPH, null, this);
        }
        registry.subscribe(ConfigEventType.PROJECT_RENAME, null, this);
        registry.subscribe(ConfigEventType.DESIGN_NEW_FAILED, this, this);
        registry.subscribe(ConfigEventType.HW_SESSION_CLOSE, null, this);
        registry.subscribe(ConfigEventType.HW_SESSION_OPEN, null, this);
        registry.subscribe(ConfigEventType.LAUNCH_SIM, null, this);
        registry.subscribe(ConfigEventType.IP_SUMMARY_RESULTS, this, this);
        // Tied to the file manager, which is null for most in-memory projects.
        registry.subscribe(ConfigEventType.FILE_SET_DELETE, designMgr, this);
        registry.subscribe(ConfigEventType.PART_MODIFIED, this, this);

        // The user-level IP repository paths are pushed into the repository configuration on every
        // construction; getRepositoryConfig gives null in memory or when projecti has no
        // configuration.
        RepositoryConfig repos = getRepositoryConfig();
        if (repos != null) { 
            repos.setRepoPaths(new StringList(IpCatalogUtils.getUserRepoPaths()), RepoLevel.USER.getID());
        }

        // Called for its effect: it creates and caches the run manager, or returns null in memory.
        getExperimentMgr();

        // Analyzer and XPP modes have no project message handle, so messageHandle stays null
        // there.
        if (!AppUtils.isVitisAnalyzerMode() && !AppUtils.isXppMode()) {
            // In-memory projects read the handle through projectbasei, all others through
            // projecti.
            long projectMessageHandle = inMemory ? projectbasei.IProject_getMessageHandle(handle) : projecti.Project_getMessageHandle(handle);
            messageHandle = new MessageCount(projectMessageHandle);
            MessageMgr.getInstance().register(messageHandle, getProjectID());
        }

        // IP flow counts only for a project on disk in IP flow mode.
        if (!inMemory && AppMode.isIpFlowMode()) {
            ipFlowEnabled = true;
        } else {
            ipFlowEnabled = false;
        }

        // The same test as on PART_MODIFIED, with an empty String passed as the second argument.
        prFlowSupported = inMemory ? false : projecti.ProjUtils_isPRFlowSupported(handle, new String());
        // May start the HDL language server; it reads the file manager set up above.
        ensureLanguageServer();

        // From here on, preference changes reach this project.
        Preferences.getInstance().addListener(this);
    }

    /**
     * In lab-tools, analyzer and XPP modes the handle is taken as zero, so the default design is
     * returned. Otherwise the projecti current-design handle is wrapped in a fresh Project and
     * resolved to the instance held in the list. A design the list does not hold gives null, which
     * is why the has...Design checks test for null.
     */
    public Project getCurrentDesign() {
        long designHandle = (AppUtils.isLabtools() || AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode()) ? 0 : projecti.Project_getCurrDesign(handle);
        if (designHandle == 0) {
            return defaultDesign;
        }

        Project design = new Project(this, designHandle);
        if (design.isEmpty()) {
            return defaultDesign;
        }

        // resolveDesign matches by equals, so the caller gets the held, initialized instance
        // instead of the temporary wrapper.
        return resolveDesign(design);
    }

    /**
     * Wraps a block design in a new design with an empty name list, initializes it and appends it.
     * The RSB_CLOSE_DIAGRAM subscription is tied to that block design, so its close reaches
     * onEvent and is handed to RsbCloseCallback.
     */
    public Project addDesign(Design designHandle) {
        Project design = new Project(this, new StringList());
        design.setIpDesign(designHandle);
        design.init();
        designs.add(design);
        ConfigRegistry.getInstance().subscribe(ConfigEventType.RSB_CLOSE_DIAGRAM, designHandle, this);
        return design;
    }

    /**
     * Used when a hardware session opens and no program-debug design exists yet;
     * findProgramDebugDesign finds it again by its flag.
     */
    public Project addProgramDebugDesign() {
        Project design = new Project(this, new StringList());
        design.setProgramDebug(true);
        design.init();
        designs.add(design);
        return design;
    }

    private void initHook() {
    }

    /**
     * The IP manager's repository configuration, read through the file manager's handle; null in
     * memory or when the handle is zero.
     */
    public RepositoryConfig getRepositoryConfig() {
        long repositoryConfiguration = inMemory ? 0 : ipmgri.IPMgr_getRepositoryConfiguration(designMgr.getHandle());
        if (repositoryConfiguration == 0) {
            return null;
        }

        return new RepositoryConfig(repositoryConfiguration, false);
    }

    /**
     * Analyzer and XPP modes use fixed names. An in-memory project uses its alias, or, when that
     * is empty, the stem of its file name: "/w/demo.lpr" becomes "demo" (the text after the last
     * slash, up to ".lpr"). A name without a slash or without ".lpr" is returned whole.
     */
    @Override
    public String getName() {
        if (AppUtils.isVitisAnalyzerMode()) {
            return "ScoutProject";
        }
        if (AppUtils.isXppMode()) {
            return "XppProject";
        }
        if (inMemory) {
            String alias = projectbasei.IProject_getAlias(handle);
            if (alias.isEmpty()) {
                alias = getFileName();
                if (!alias.isEmpty() && alias.contains("/") && alias.contains(".lpr")) {
                    alias = alias.substring(alias.lastIndexOf("/") + 1, alias.indexOf(".lpr"));
                }
            }
            return alias;
        }
        return projecti.Project_getAlias(handle);
    }

    /**
     * "1" in analyzer and XPP modes; the MessageMgr registrations in the constructor and on
     * DESIGN_NEW_FAILED use this ID.
     */
    public String getProjectID() {
        return (AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode()) ? "1" : inMemory ? projectbasei.IProject_getProjectID(handle) : projecti.Project_getProjectID(handle);
    }

    public boolean isSALTProject() {
        return saltprojecti.SWIGIsSALTProject(handle);
    }


    @Override
    public String getLabel(Object viewer) {
        return getName();
    }

    public boolean isIpFlowEnabled() {
        return ipFlowEnabled;
    }

    /**
     * Each of these checks calls getCurrentDesign twice, and each call wraps the projecti handle
     * again.
     */
    public boolean hasRtlDesign() {
        return getCurrentDesign() != null && getCurrentDesign().isElaborated();
    }

    public boolean hasSynthesizedDesign() {
        return getCurrentDesign() != null && getCurrentDesign().isSynthesized();
    }

    public boolean hasImplementedDesign() {
        return getCurrentDesign() != null && getCurrentDesign().isImplemented();
    }

    /**
     * The design type comes from the file manager's source set; with no file manager or no source
     * set it is null, and each of these checks is false.
     */
    public boolean isRtlDesign() {
        return getDesignType() != null && getDesignType() == DesignType.RTL;
    }

    public boolean isGateDesign() {
        return getDesignType() != null && getDesignType() == DesignType.GATE;
    }

    public boolean isPinPlanning() {
        return getDesignType() != null && getDesignType() == DesignType.PIN_PLANNING;
    }

    public boolean isScratchIoPlanner() {
        return getDesignMgr() != null && getDesignType() != null && getDesignType() == DesignType.SCRATCH_IOPLANNER;
    }

    public boolean isRtlProject() {
        return isRtlDesign();
    }

    /**
     * A netlist project starts from a synthesized netlist: its source set is of the GATE type.
     */
    public boolean isNetlistProject() {
        return isGateDesign();
    }

    /**
     * The post-synthesis flow is the flow of a netlist project.
     */
    public boolean isPostSynthesisFlow() {
        return isNetlistProject();
    }

    /**
     * An empty project has no entries in its file manager; in memory it has none.
     */
    public boolean isEmpty() {
        return !hasDesignMgrEntries();
    }

    /**
     * True once getIPMgr has a non-zero handle; false in memory.
     */
    public boolean hasIpRepo() {
        return getIPMgr() != null;
    }

    /**
     * The block designs of this project, through the block design manager of its file manager.
     * Empty in memory or without a file manager.
     */
    public Collection<Design> getBlockDesigns() {
        EngineMgrRegistry registry = (designMgr != null && !inMemory) ? EngineMgrRegistry.forFileMgr(designMgr) : null;
        EngineMgr bdMgr = registry != null ? registry.getEngineMgr() : null;
        return bdMgr != null ? bdMgr.getDesignsInProject(this) : new ArrayList<Design>();
    }

    /**
     * Null when there is no file manager or it has no source set; otherwise the source set's
     * design type.
     */
    private DesignType getDesignType() {
        return getDesignMgr() != null ? 
                getDesignMgr().getSourceSet() != null ? getDesignMgr().getSourceSet().getDesignType() : null 
                : null;
    }

    /**
     * The selection of whatever getCurrentDesign returns, which is the default design when no real
     * design is current.
     */
    public CellSelection getCurrentSelection() {
        Project currDesign = getCurrentDesign();
        return currDesign != null ? currDesign.getSelection() : null;
    }

    /** The selected object of the current design that leads its selection, or null when none. */
    public DataObject getSelectedItem() {
        CellSelection selection = getCurrentSelection();
        return selection != null ? selection.getPrimary() : null;
    }

    /** The selected objects of the current design, in the order of selection. */
    public Collection<DataObject> getAllItems() {
        CellSelection selection = getCurrentSelection();
        // A copy, so changes the caller makes do not reach the selection.
        return selection != null ? new ArrayList<DataObject>(selection.getSelectionList()) : new ArrayList<DataObject>();
    }

    /** The selected objects of the current design whose kind (or block type) is the kind. */
    public Collection<DataObject> getItemsOfKind(BlockKind kind) {
        // An object matches on its kind or on its block type; kind must not be null, since equals
        // is called on it.
        Collection<DataObject> items = new ArrayList<DataObject>();
        for (DataObject item : getAllItems()) {
            if (kind.equals(item.getKind()) || kind.equals(item.getBlockType())) {
                items.add(item);
            }
        }
        return items;
    }

    /** Makes the objects the selection of the current design, as the source selected them. */
    public void selectItems(Iterator<? extends DataObject> items, Object source) {
        // Nothing happens when getCurrentDesign gives null.
        CellSelection selection = getCurrentSelection();
        if (selection != null) {
            selection.setSelection(items, source);
        }
    }

    /**
     * Maps the result type to a base name and lets makeUniqueName add the first free suffix.
     * ELAB_RESULTS gives "rtl_1", or "rtl_2" when a design is already named "rtl_1". UNKNOWN,
     * IMPL_RESULTS and EMPTY log a warning and keep the empty base, which gives "_1".
     */
    public String generateDesignName(ResultType type) {
        String name = "";
        switch (type) {
            case ELAB_RESULTS:
                name = "rtl";
                break;
            case SYNTH_RESULTS:
                name = "netlist";
                break;
            case IO_RESULTS:
                name = "io";
                break;
            case UNKNOWN:
            case IMPL_RESULTS:
            case EMPTY:
                AppUtils.logWarning("Illegal design type");
                break;
            default:
                break;
        }
        return makeUniqueName(name);
    }

   
    /**
     * Tries the suffixes 1, 2, 3 and so on against the names of the held designs and returns the
     * first unused one; it returns null only if every suffix up to Integer.MAX_VALUE - 1 is taken.
     */
    private String makeUniqueName(String name) {
        for (int i = 1; i < Integer.MAX_VALUE; i++) {
            String newName = name + "_" + Integer.toString(i);
            if (findDesignByName(newName) == null) {
                return newName;
            }
        }
        return null;
    }

    /**
     * Returns the run's own name when no design has it, else that name with a suffix: for run
     * "synth_1" with a design of that name already open, the result is "synth_1_1".
     */
    public String getRunDesignName(Run currentRun) {
        return findDesignByName(currentRun.getName()) == null? currentRun.getName() : makeUniqueName(currentRun.getName());
    }

    /**
     * Scans the file sets in order and stores the component file it finds in componentFile. Each
     * set is first asked for "component.xml" directly. Then the first design-source set (unless
     * this is a managed IP project) is searched file by file for a component-type file named
     * "component.xml".
     */
    public boolean hasComponentFile() {
        FileMgr fileMgr = getDesignMgr();
        Collection<ConstraintSet> constraintSets = fileMgr.getFileSets();
        for (Iterator<ConstraintSet> it = constraintSets.iterator(); it.hasNext();) {
            ConstraintSet cs = it.next();
            // check direct files
            BlockDesign component = cs.findFile(new File("component.xml"));
            // A direct hit in any set scanned so far ends the search at once.
            if (component != null) {
                componentFile = component;
                return true;
            }
            if (cs.getSetType().isDesignSources() && !fileMgr.isManagedIpProject()) {
                for (Iterator<BlockDesign> iterator = cs.getFiles().iterator(); iterator.hasNext();) {
                    BlockDesign file = iterator.next();
                    String ext = file.getFileExtension();

                    // The extension is checked first: only a file whose extension
                    // ExampleDownloadTask maps to the component type is compared by name, ignoring
                    // case.
                    if (StringUtils2.isValid(ext) && ExampleDownloadTask.fromExtension(ext).sameType(ExampleDownloadTask.componentType())) {
                        if (file.getName().equalsIgnoreCase("component.xml")) {
                            componentFile = file;
                            return true;
                        }
                    }
                }
                // Leaves the outer loop after the first design-source set, so file sets after it
                // are not scanned, not even by the direct lookup.
                break; // do once
            }
        }
        return false;
    }

    /**
     * Every test must pass: valid, available, enabled, status not locked, generated and up to
     * date. In addition, an IP file must have no blocking state on its core instance.
     */
    public boolean isUsableIp(BlockDesign ip) {
        return ip.isValid()
                && ip.isAvailable()
                && ip.isEnabled()
                && !ip.getStatus().isLocked()
                && ip.isGenerated()
                && ip.isUpToDate()
                && !hasBlockingStatus(ip);
    }

    /**
     * Only IP file types are checked. For them, the core instance from the IP manager blocks when
     * it is locked, needs an upgrade or is stale; when there is no core instance, nothing blocks.
     */
    private boolean hasBlockingStatus(BlockDesign ip) {
        if (ip.getFileType().isIp()) {
            CoreInstance inst = getIPMgr().getCoreInstance(ip);
            return (inst != null) && (inst.isLocked() || inst.needsUpgrade() || inst.isStale());
        }
        return false;
    }

    public boolean hasIpMgrActive() {
        // Busy means the IP manager exists and reports work in progress.
        return getIPMgr() != null && getIPMgr().isBusy();
    }

    /** Whether a background task runs now. */
    public boolean isTaskRunning() {
        return ui.utils.AppEnvironment.isBackgroundTaskActive();
    }

    /** Whether the project is busy: a background task runs, or its design or IP manager works. */
    public boolean isBusy() {
        // Any of three sources counts: an application-wide background task, a busy file manager or
        // a busy IP manager.
        return isTaskRunning() || (getDesignMgr() != null && getDesignMgr().isBusy()) || hasIpMgrActive();
    }

    /**
     * Runs the full search of hasComponentFile on every call.
     */
    public BlockDesign getComponentFile() {
        return hasComponentFile()? componentFile : null;
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * getKind and getTypeName both derive from this.
     */
    public DataType getObjectType() {
        return DataType.PROJECT;
    }

    @Override
    public String getTypeName() {
        return getObjectType().getName();
    }

    @Override
    public String getDisplayLabel(boolean detailed) {
        return getName();
    }

    /**
     * The dispatcher is made on first use, so adding a listener never fails for lack of one.
     */
    public void addListener(ClusterEventListener listener) {
        getEventDispatcher().addListener(listener);
    }

    public void removeListener(ClusterEventListener listener) {
        getEventDispatcher().removeListener(listener);
    }

    /** Lets the listener hear the events of the project (see addListener). */
    public void register(ClusterEventListener listener) {
        addListener(listener);
    }

    /**
     * Gives back a handle an editor held on the project: a listener handle no longer hears the
     * project's events.
     */
    public void release(Object handle) {
        // Handles of any other type are ignored.
        if (handle instanceof ClusterEventListener) {
            removeListener((ClusterEventListener) handle);
        }
    }

    /** Selects the object in the project's views, as the source selected it. */
    public void select(DataObject object, Object source) {
        // Goes through a new SelectionManager over the projecti selection manager; a null object
        // is ignored.
        if (object != null) {
            getSelectionManager().navigateTo(object, source);
        }
    }

    /** Tells whether the objects of the project may be changed now. */
    public static final class LockTracker {
        /**
         * Holds the project itself, not a copy of its state, so each query reflects the runs as
         * they are at that moment.
         */
        private final Project2 project;

        LockTracker(Project2 project) {
            this.project = project;
        }

        /**
         * Whether the object is locked: the project is (a run is going on), or the object is a
         * design reference that is locked itself.
         */
        public boolean isLocked(DataObject object) {
            if (project.isProjectLocked()) {
                return true;
            }
            // Reached only when the project itself is not locked.
            return object instanceof ui.data.design.DesignRef && ((ui.data.design.DesignRef) object).isLocked();
        }

        /** Whether the project is locked (a run is going on). */
        public boolean isLocked() {
            return project.isProjectLocked();
        }
    }

    /** Tells whether the objects of the project may be changed now. */
    public LockTracker getLockTracker() {
        // A new tracker on each call; trackers hold no state of their own.
        return new LockTracker(this);
    }

    /** The state of the project that an export reads: whether it is locked now. */
    public LockTracker getExportState() {
        return getLockTracker();
    }

    /**
     * Made on first use and cleared by cleanup.
     */
    private EventDispatcher getEventDispatcher() {
        if (eventDispatcher == null) {
            eventDispatcher = new EventDispatcher();
        }
        return eventDispatcher;
    }

    /**
     * Hands the event to the dispatcher's listeners; post, postEvent, fireEvent and publish all
     * come here.
     */
    public void dispatch(FrameworkEvent event) {
        getEventDispatcher().fire(event);
    }

    /** Tells the listeners of the project of the event (see dispatch). */
    public void post(FrameworkEvent event) {
        dispatch(event);
    }

    /** Tells the listeners of the project of the event (see dispatch). */
    public void postEvent(FrameworkEvent event) {
        dispatch(event);
    }

    /**
     * Only a valid name is normalized; null or an empty string is stored unchanged.
     */
    public void setDirectoryName(String dirName) {
        directoryName = StringUtils2.isValid(dirName) ? PathUtils.normalize(dirName) : dirName;
    }

    /**
     * Analyzer and XPP modes have no file name. Otherwise a source design's file takes precedence
     * over the project file, which is read through projectbasei in memory and through projecti
     * otherwise; the result is normalized.
     */
    public String getFileName() {
        return AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode() ? "" : PathUtils.normalize(hasSourceDesign()? findSourceDesign().getSourceFileName() 
                : inMemory ? projectbasei.IProject_getProjectFile(handle) : projecti.Project_getProjectFile(handle));        
    }

    /**
     * StringUtils2.isValid decides whether the name counts.
     */
    public boolean hasFileName() {
        return StringUtils2.isValid(getFileName());
    }

    /**
     * The canonical parent of the project file, found anew from getFileName on each call.
     */
    public File getParentDirectory() {
        String projectName = getFileName();
        return PathUtils.toCanonical(new File(projectName)).getParentFile();
    }

    /**
     * Recomputed from the file name each time and normalized; setDirectoryName does not affect it.
     */
    public String getDirectoryName() {
        String projectName = getFileName();
        return PathUtils.normalize(PathUtils.toCanonical(new File(projectName)).getParent());
    }

    /**
     * The canonical path of the same file name.
     */
    public String getPath() {
        String projectName = getFileName();
        return PathUtils.canonicalPath(new File(projectName));
    }

    /**
     * Held on the Java side only; nothing here writes it back to projecti.
     */
    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isModified() {
        return this.modified;
    }

    /**
     * Returns the object unchanged.
     */
    public DataObject resolveObject(DataObject dataObject) {
        return dataObject;
    }

    /**
     * Tears down in order: first the language server and console listener, then timers and
     * background tasks. Each design follows, then the rule deck results, the file manager, the
     * designs list, the run notifier and run manager, the dispatcher, the ConfigRegistry
     * subscriptions, the IP source cache and the message handles. dead is set last, so isOpen
     * stays true until the rest is done, unless closing was set.
     */
    public void cleanup() {
        stopLanguageServer();
        for (Timer timer : timers) {
            timer.stop();
        }
        timers.clear();
        for (BackgroundTask thread : threads) {
            thread.interrupt();
        }
        threads.clear();

        // Each design is cleaned while it is still in the list; the list is cleared only after the
        // file manager goes.
        for (Project design : designs) {
            design.cleanup();
        }
        RuleDeckBuilder.getInstance().deleteResultsForProject(this);

        if (designMgr != null) {
            designMgr.cleanup();
            designMgr = null;
        }
        designs.clear();
        if (runNotifier != null) {
            runNotifier.cleanup();
        }
        runNotifier = null;
        if (experimentMgr != null) {
            experimentMgr.cleanup();
        }
        experimentMgr = null;

        if (eventDispatcher != null) {
            eventDispatcher.cleanup();
            eventDispatcher = null;
        }

        // Removes both the subscriptions with this project as listener and those whose source is
        // its handle.
        ConfigRegistry.getInstance().unsubscribeAll(this);
        ConfigRegistry.getInstance().unsubscribeSource(getHandle());

        if (ipMgrCache != null) {
            ipMgrCache.shutdown();
            ipMgrCache = null;
        }

        // The message handle registered in the constructor is unregistered and dropped.
        MessageMgr.getInstance().unregister(messageHandle);
        messageHandle = null;

        clearLoadFailedHandle();
        dead = true;
    }

    /**
     * Throws NoProjectException for a diskless project, so callers that need a project on disk
     * stop here.
     */
    public void ensureNotDiskless() {
        if (isDiskless()) {
            throw new NoProjectException();
        }
    }

    /**
     * Asks projecti for a diskless project when none is current; the result is not kept here.
     */
    public static void initDisklessIfNone() {
        projecti.ProjUtils_getDisklessProjIfNoCurrProj();
    }

    /**
     * Analyzer and XPP modes count as diskless without asking projecti.
     */
    public boolean isDiskless() {
        if (AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode()) {
            return true;
        }
        return inMemory ? projectbasei.IProject_isDiskless(handle) : projecti.Project_isDiskless(handle);
    }

    public boolean isInMemory() {
        return inMemory;
    }

    /**
     * A project that a background command opened (no window of its own). In memory there is none.
     */
    public boolean isBackground() {
        return inMemory ? false : projecti.Project_isBackground(handle);
    }

    /**
     * Adds each project of the native project manager that the application does not list yet to
     * its open projects.
     */
    public static void reloadProjects() {
        // Walks every project the project manager lists; the isProjectOpen test keeps a project
        // already in the open list from being added twice.
        PlanAhead app = PlanAhead.getInstance();
        ProjectIterator iter = app.getProjectMgr().createProjectIterator();
        while (iter.hasNext()) {
            Project2 project = iter.nextProject();
            if (!app.isProjectOpen(project)) {
                app.getOpenProjectList().add(project);
            }
        }
    }

    /**
     * Scans the designs each time through findSourceDesign.
     */
    public boolean hasSourceDesign() {
        return findSourceDesign() != null;
    }

    public boolean isExampleProject() {
        return projecti.Project_getExampleProject(handle);
    }

    /**
     * False in memory.
     */
    public boolean isIPOnlyProject() {
        return inMemory ? false : projecti.ProjUtils_isIPOnlyProject(handle);
    }

    public boolean isPRFlowProject() {
        return inMemory ? false : projecti.ProjUtils_isPRFlowProject(handle);
    }

    /**
     * False in lab-tools, analyzer and XPP modes without asking projecti.
     */
    public boolean isRtlKernelOnly() {
        return (AppUtils.isLabtools() || AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode()) ? false : projecti.ProjUtils_isRTLKernelOnlyProject(handle);
    }

    public boolean isSourcesAndPreSynthKernelPackagingEnabled() {
        return projecti.ProjUtils_enableSourcesAndPreSynthKernelPackaging(handle);
    }

    public boolean hasModuleReferences() {
        return projecti.ProjUtils_hasModuleReferences(handle);
    }

    public boolean isPRFlowSupported() {
        return prFlowSupported;
    }

    /**
     * Checks getName against IpNameUtils' reserved names, except in lab-tools, analyzer and XPP
     * modes.
     */
    public boolean hasReservedName() {
        return (AppUtils.isLabtools() || AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode()) ? false : IpNameUtils.isReservedName(getName());
    }

    /**
     * Returns the first design in list order that reports isSource; null in memory.
     */
    public Project findSourceDesign() {
        if (inMemory) {
            return null;
        }

        for (Project design : getDesigns()) {
            if (design.isSource()) {
                return design;
            }
        }
        return null;
    }

    public String getActiveSimSetName() {
        return projecti.Project_getActiveSimSet(handle);
    }

    /**
     * Looks the active simulation set up by name in the file manager.
     */
    public ConstraintSet getActiveSimSet() {
        return getDesignMgr().getFileSet(getActiveSimSetName());
    }

    /**
     * The change goes through ProjectActions, not through projecti directly.
     */
    public void applyActiveSimSet(String simSet) {
        ProjectActions.setActiveSimSet(simSet);
    }

    /**
     * Only the set's name is passed on.
     */
    public void setActiveSimSet(ConstraintSet simSet) {
        applyActiveSimSet(simSet.getName());
    }

    /**
     * Never read-only in analyzer and XPP modes.
     */
    public boolean isReadOnly() {
        return (AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode()) ? false : inMemory? projectbasei.IProject_isReadOnly(handle) :  projecti.Project_isReadOnly(handle);
    }

    /**
     * A project whose file manager is read-only reports no embedded sources, and its source set is
     * not scanned.
     */
    public boolean hasEmbeddedSources() {
        return !getDesignMgr().isReadOnly() && dai.HADAUtils_containsEmbeddedSources(getDesignMgr().getSourceSet().getHandle());
    }

    public String getDefaultLaunchDir() {
        return projecti.Project_getDefaultLaunchDir(handle);
    }

    public String getFactoryDefaultLaunchDir() {
        return projecti.Project_getFactoryDefaultLaunchDir(handle);
    }

    public String getDefaultPromoteDir() {
        return projecti.Project_getDefaultPromoteDir(handle);
    }

    /**
     * Writes the projecti default launch directory; launchDir is a separate Java-side value.
     */
    public void setDefaultLaunchDir(String dir) {
        projecti.Project_setDefaultLaunchDir(handle, dir);        
    }

    public boolean isRelativeLaunchDir(String dir) {
        return projecti.Project_isARelativeLaunchDir(handle, dir);
    }

    /**
     * Holds only what setLaunchDir stored; null until then.
     */
    public String getLaunchDir() {
        return launchDir;
    }

    public void setLaunchDir(String dir) {
        launchDir = dir;
    }

    /**
     * Null when getCurrentDesign is null.
     */
    public AnnotationSet getAnnotations() {
        Project currDesign = getCurrentDesign();
        return currDesign != null ? currDesign.getAnnotations() : null;
    }

    public FileMgr getDesignMgr() {
        return designMgr;
    }

    public ProjectSource getIpMgrCache() {
        return ipMgrCache;
    }

    /**
     * True as soon as one constraint set of the file manager is in XDC format.
     */
    public boolean hasXdcSet() {
        for (ConstraintSet cs : getDesignMgr().getConstraintSets()) {
            if (cs.getFormat().equals(ConstraintFormat.XDC)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new wrapper on each call; null when the project has no hardware session manager.
     */
    public HwSessionMgr getHwSessionMgr() {
        long hwSessMgr = inMemory? projectbasei.IProject_getHWSessionMgr(handle) : projecti.Project_getHWSessionMgr(handle);
        if (hwSessMgr != 0) {
            return new HwSessionMgr(hwSessMgr);
        }
        return null;
    }

    public ChipScopeModel getChipScopeModel() {
        HwSessionMgr session = getHwSessionMgr();
        return (session != null) ? session.getChipScopeModel() : null;
    }

    /**
     * Looks the manager up by this project's handle and the netlist's handle.
     */
    public ChipScopeMgr getChipScopeFor(Netlist netlist) {
        return ChipScopeMgr.forNetlist(handle, netlist.getHandle());
    }

    /** The debug model of the netlist: its debug cores and probes (see getChipScopeFor). */
    public ChipScopeMgr getDebugModel(Netlist netlist) {
        return getChipScopeFor(netlist);
    }

    /**
     * Cached once the handle is non-zero; in memory the handle is taken as zero.
     */
    public IpRepository2 getIPMgr() {
        if (ipMgr == null) {
            long ipmgr = inMemory ? 0 : projecti.Project_getIPMgr(handle);
            ipMgr = (ipmgr == 0) ? null : new IpRepository2(ipmgr);
        }
        return ipMgr;
    }

    /**
     * Cached the same way as in getIPMgr.
     */
    public PartitionMgr getPartitionMgr() {
        if (partitionMgr == null) {
            long partPmMgr = inMemory ? 0 : projecti.Project_getPartitionMgr(handle);
            partitionMgr = (partPmMgr == 0) ? null : new PartitionMgr(partPmMgr, false);
        }
        return partitionMgr;
    }

    public DashboardMgr getDashboardMgr() {
        if (dashboardMgr == null) {
            long dbMgr = inMemory ? 0 : projecti.Project_getDashboardMgr(handle);
            dashboardMgr = (dbMgr == 0) ? null : new DashboardMgr(dbMgr);
        }
        return dashboardMgr;
    }

    public BootPmcSettings getBootModeSettings() {
        if (bootModeSettings == null) {
            // Unlike the other manager getters, this one also asks projecti for an in-memory
            // project.
            long bmSettings = projecti.Project_getBootPmcSettings(handle);
            bootModeSettings = (bmSettings == 0) ? null : new BootPmcSettings(bmSettings);
        }
        return bootModeSettings;
    }

    /**
     * Searches only the file manager; null without one, or when it holds no such file.
     */
    public BlockDesign findBlockDesign(File file) {
        BlockDesign entryFile;

        if (designMgr != null) {
            entryFile = designMgr.findFile(file);
            if (entryFile != null) {
                return entryFile;
            }
        }
        return null;
    }

    public EngineMgrRegistry getBlockDesignMgr() {
        if (blockDesignMgr == null) {
            long blkDesignMgr = inMemory ? 0 : projecti.Project_getBDMgr(handle);
            blockDesignMgr = (blkDesignMgr == 0) ? null : new EngineMgrRegistry(blkDesignMgr);
        }
        return blockDesignMgr;
    }
   
    /**
     * Compares netlist handles, so the Netlist instance that a held design owns is returned, not a
     * new wrapper.
     */
    private Netlist findNetlistByHandle(long netlistHandle) {
        for (Project design : designs) {
            if (design.getNetlist() != null && design.getNetlist().getHandle() == netlistHandle) {
                return design.getNetlist();
            }
        }
        return null;
    }

    public Netlist getNetlistFor(HierElement cell) {
        // projecti maps the element's handle to the handle of the netlist holding it; zero means
        // none.
        long elab = projecti.Project_getNetlistForElem(handle, cell.getElementHandle());
        if (elab == 0) {
            return null;
        }

        Netlist netlist = findNetlistByHandle(elab);
        return netlist;
    }

    /**
     * Goes through the items in order and returns the first netlist it finds. A HierElement with
     * no known netlist is passed over, but a Signal or a non-empty SignalBus ends the search with
     * whatever its element gives, null included: for a signal of unknown netlist followed by a
     * netlist N, the result is null.
     */
    public Netlist getNetlistFromItems(Collection<DataObject> items) {
        for (DataObject dataObject : items) {
            if (dataObject instanceof HierElement) {
                Netlist netlist = getNetlistFor((HierElement) dataObject);
                if (netlist != null) {
                    return netlist;
                }
            } else if (dataObject instanceof Netlist) {
                return (Netlist) dataObject;
            } else if (dataObject instanceof Signal) {
                return getNetlistFor(((Signal) dataObject).getElement());
            } else if (dataObject instanceof SignalBus) {
                // For a bus only the first bit's element is used; an empty bus is passed over.
                Iterator bits = ((SignalBus) dataObject).getBits().iterator();
                if (bits.hasNext()) {
                    return getNetlistFor(((Signal) bits.next()).getElement());
                }
            }
        }
        return null;
    }

    public boolean isNetlistTop(HierElement elem) {
        Netlist netlist = getNetlistFor(elem);
        return (netlist != null)? netlist.isTop() : false;
    }

    /**
     * Null in memory; otherwise the device info of the project part.
     */
    public DeviceInfo getDeviceInfo() {
        return inMemory ? null : getPart().getDeviceInfo();
    }

    /**
     * The projecti default architecture for this project; null when the handle is zero.
     */
    public DeviceInfo getDefaultArch() {
        long handle = projecti.ProjUtils_getDefaultArch(this.handle);
        return (handle == 0) ? null : new DeviceInfo(handle);
    }

    /** The part a new design of the project targets: the project's own part. */
    public Part getDefaultPart() {
        return getPart();
    }

    /**
     * The default part for the given architecture; null when projecti gives a zero handle.
     */
    public static Part getDefaultPart(DeviceInfo arch) {
        long handle = projecti.ProjUtils_getDefaultPartForArch(arch.getHandle());
        return (handle == 0) ? null : new Part(handle);
    }

    /**
     * False in memory; otherwise true for IP outside block-source sets or IP inside them.
     */
    public boolean hasIpDesigns() {
        return inMemory ? false : hasNonBlockIp() || hasBlockDesign();
    }

    /**
     * Looks for IP in every set that is neither block sources nor simulation sources.
     */
    public boolean hasNonBlockIp() {
        if (inMemory) {
            return false;
        }
        Collection<ConstraintSet> constraintSets = getDesignMgr().getFileSets();
        for (Iterator<ConstraintSet> it = constraintSets.iterator(); it.hasNext();) {
            ConstraintSet cs = it.next();
            RowFilter designType = cs.getSetType();
            if (!designType.isBlockSources() && !designType.isSimulationSources()) {
                if (cs.containsIp()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks for IP only in block-source sets.
     */
    public boolean hasBlockDesign() {
        if (inMemory) {
            return false;
        }

        Collection<ConstraintSet> constraintSets = getDesignMgr().getFileSets();
        for (Iterator<ConstraintSet> it = constraintSets.iterator(); it.hasNext();) {
            ConstraintSet cs = it.next();
            RowFilter designType = cs.getSetType();
            if (designType.isBlockSources()) {
                if (cs.containsIp()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * False in memory; otherwise whether the file manager holds at least one entry.
     */
    public boolean hasDesignMgrEntries() {
        if (inMemory) {
            return false;
        }
        return getDesignMgr().getEntryCount() > 0;
    }

    /**
     * Passes the handles of the source set and the module list to the dai check.
     */
    public boolean containsIpBlocks(StringList moduleRefs) {
        return dai.HADAUtils_containsIPIBlocks(designMgr.getSourceSet().getHandle(), moduleRefs.getHandle());
    }

    /**
     * Handles every ConfigRegistry notification this project subscribed to. Open, launch, refresh
     * and new-design notifications add designs right away. Close notifications clear the design's
     * selection and hand its removal to a callback that whenDone runs once the notification is
     * done. DG_UPDATE_GRAPH, FILE_SET_CHANGE, FILE_SET_DELETE and any other type go to each
     * design's selection and annotations.
     */
    @Override
    public void onEvent(ConfigNotification notification) {
        // A separate if, not part of the chain below: an RSB_OPEN_DIAGRAM notification matches
        // none of the later branches, so it also reaches the final else and is forwarded to every
        // design.
        if (notification.getType().equals(ConfigEventType.RSB_OPEN_DIAGRAM)) {
            ConstraintSet fileSet = new ConstraintSet(notification.getContextHandle());
            // The context handle names the file set: only a file set that this project's file
            // manager holds counts, and a block design that already has a design is not added
            // again.
            if (getDesignMgr().findFileSet(fileSet) != null && findByIpBlockHandle(notification.getSubjectHandle()) == null) {
                Project design = addDesign(new Design(notification.getSubjectHandle(), this));
                // the block design that opened comes up in the window's IP integrator stage
                ui.ProjectWindow window = PlanAhead.getInstance().getFrameForProject(this);
                if (window != null && window.getViews() != null) {
                    // invokeAndWait holds the notifying thread until the window's views show the
                    // new design.
                    ui.utils.swing.SwingUtils.invokeAndWait(() -> window.getViews().setActiveProject(design));
                }
            }
        }

        if (notification.getType() == ConfigEventType.DESIGN_NEW) {
            // A new design replaces any earlier load-failure message.
            clearLoadFailedHandle();
            // newDesign gives a ProjectSource for a checkpoint, so getSources can find it later.
            Project design = newDesign(notification.getSubjectHandle());
            design.init();
            designs.add(design);            
            // The session records the project file only when a source design is now open.
            if (hasSourceDesign()) {
                PlanAhead.getInstance().getSessionState().setProjectFile(getFileName());
            }
        } else if (notification.getType() == ConfigEventType.DESIGN_CLOSE) {
            // Only the pre-event acts: selections are cleared while the design still exists, and
            // CloseDesignCallback, run by whenDone for this notification, takes over the rest.
            if (notification.isPreEvent()) {
                Project design = resolveDesign(new Project(this, notification.getSubjectHandle()));
                if (design != null) {
                    if (design.getSelection() != null) {
                        design.getSelection().clear();
                    }
                    // the design's views select into the project's selection manager
                    design.getSelectionManager().clear();
                    ConfigRegistry.getInstance().whenDone(notification, new CloseDesignCallback(this, design));
                }
            }
        } else if (notification.getType() == ConfigEventType.LAUNCH_SIM) {
            // A simulation launched (the post event carries its handle): the project gets the
            // simulation design that its tab shows, in the window's simulation stage, at once (the
            // simulator's first waveform follows); SIMULATION_CLOSE_SIMULATION drops it again.
            long simulation = notification.getSubjectHandle();
            // A zero handle or a pre-event is ignored, and a simulation that already has a design
            // gets no second one.
            if (notification.isPostEvent() && simulation != 0 && findSimulationDesign(simulation) == null) {
                Project design = new Project(this, new StringList());
                design.setSimulationId(simulation);
                design.init();
                designs.add(design);
                ui.ProjectWindow window = PlanAhead.getInstance().getFrameForProject(this);
                if (window != null && window.getViews() != null) {
                    ui.utils.swing.SwingUtils.invokeAndWait(() -> window.getViews().setActiveProject(design));
                }
            }
        } else if (notification.getType() == ConfigEventType.HW_SESSION_OPEN) {
            // The hardware manager opened: the project gets its program-debug design once, which
            // the project's window shows in the hardware manager's stage.
            Project design = findProgramDebugDesign();
            // The design is made only once; later sessions reuse it and bring it to the front
            // again.
            if (design == null) {
                design = addProgramDebugDesign();
            }
            ui.ProjectWindow window = PlanAhead.getInstance().getFrameForProject(this);
            // A final copy for the lambda, because design may be reassigned above and a lambda
            // needs an effectively final variable.
            Project debugDesign = design;
            if (window != null && window.getViews() != null) {
                ui.utils.swing.SwingUtils.invokeAndWait(() -> window.getViews().setActiveProject(debugDesign));
            }
        } else if (notification.getType() == ConfigEventType.HW_SESSION_CLOSE) {
            // Acts on every HW_SESSION_CLOSE, whether pre or post, and schedules
            // HwSessionCloseCallback for the design it finds.
            Project design = findProgramDebugDesign();
            if (design != null) {
                design.getSelection().clear();
                ConfigRegistry.getInstance().whenDone(notification, new HwSessionCloseCallback(this, design));
            }
        } else if (notification.getType() == ConfigEventType.SIMULATION_CLOSE_SIMULATION) {
            // The simulation design is found here by the context handle, whereas LAUNCH_SIM stored
            // the subject handle.
            Project design = findSimulationDesign(notification.getContextHandle());
            if (design != null) {
                design.getSelection().clear();
                ConfigRegistry.getInstance().whenDone(notification, new SimCloseCallback(this, design));
            }
        } else if (notification.getType() == ConfigEventType.RSB_CLOSE_DIAGRAM) {
            // The context handle is the block design's handle, as subscribed in addDesign.
            Project design = findByIpBlockHandle(notification.getContextHandle());
            if (design != null) {
                design.getSelection().clear();
                ConfigRegistry.getInstance().whenDone(notification, new RsbCloseCallback(this, design));
            }
        } else if (notification.getType() == ConfigEventType.DESIGN_REFRESH) {
            // The pre-event schedules DesignRefreshCallback. The post event adds the subject
            // design only while designRefreshPending is set and no held design equals it; here the
            // design is added to the list before init.
            if (notification.isPreEvent()) {
                ConfigRegistry.getInstance().whenDone(notification, new DesignRefreshCallback(this));
            } else if (designRefreshPending) {
                designRefreshPending = false;
                Project design = new Project(this, notification.getSubjectHandle());
                if (resolveDesign(design) == null) {
                    designs.add(design);
                    design.init();
                }
            }
        } else if (notification.getType() == ConfigEventType.PROJECT_RENAME) {
            // Acts only on this project's own rename, after the fact: every elaborated design is
            // marked stale.
            if (notification.getSubjectHandle() == getHandle() && notification.isPostEvent()) {
                for (Project design : getDesigns()) {
                    if (design.isElaborated()) {
                        design.setStale(true);
                    }
                }
            }            
        } else if (notification.getType() == ConfigEventType.DESIGN_NEW_FAILED) {
            // On the post event the previous load-failure handle is dropped and the new one
            // registered under this project's ID, with an unregistered copy kept for
            // getDesignLoadFailedCopy.
            if (notification.isPostEvent()) {
                clearLoadFailedHandle();
                long createFailedHandle = projecti.Project_getDesignLoadFailedMessageHandle(handle);
                designLoadFailedHandle = new MessageCount(createFailedHandle);
                designLoadFailedCopy = new MessageCount(designLoadFailedHandle);
                MessageMgr.getInstance().register(designLoadFailedHandle, getProjectID());
            }
        } else if (notification.getType() == ConfigEventType.DG_UPDATE_GRAPH) {
            DesignScope scope = new DesignScope(notification.getContextHandle());
            // Forwarded only on the pre-event, and only for a scope that this project's file
            // manager owns.
            if (getDesignMgr() != null && getDesignMgr().ownsScope(scope) && notification.isPreEvent()) {
                forwardToDesigns(notification);
            }
        } else if (notification.getType() == ConfigEventType.FILE_SET_CHANGE) {
            ConstraintSet fileSet = new ConstraintSet(notification.getContextHandle());
            // Only file sets this project owns count; in fast-path mode the same cached command
            // listener is added to the Tcl console on each change.
            if (getDesignMgr() != null && getDesignMgr().findFileSet(fileSet) != null) {
                if (AppUtils.isFastPath()) {
                    TclConsole.getInstance().addCommandListener(getCommandListener());
                }

                forwardToDesigns(notification);
            }

        } else if (notification.getType() == ConfigEventType.FILE_SET_DELETE) {
            // Forwarded without checking the file set, because the subscription is already tied to
            // the file manager.
            forwardToDesigns(notification);
        } else if (notification.getType() == ConfigEventType.IP_SUMMARY_RESULTS) {
            long summaryHandle = notification.getSubjectHandle();
            // A zero summary handle is ignored; otherwise the summary goes to this project's
            // listeners as a framework event of type 292.
            if (summaryHandle != 0) {
                IpSummary summary = new IpSummary(summaryHandle, true);
                dispatch(new FrameworkEvent(292, this, summary));
            }
        } else if (notification.getType() == ConfigEventType.PART_MODIFIED) {
            // The part changed, so the cached PR-flow answer is recomputed.
            prFlowSupported = inMemory ? false : projecti.ProjUtils_isPRFlowSupported(handle, new String());
        } else {
            // Every other subscribed type lands here, including RSB_OPEN_DIAGRAM after its own
            // branch above.
            forwardToDesigns(notification);
        }
    }

    /**
     * Made once and reused, so later file set changes add the same object to the console again.
     */
    private TclCommandListener getCommandListener() {
        if (commandListener == null) {
            commandListener = new ProjectCallback(this);
        }
        return commandListener;

    }

    /**
     * For each design the selection hears the notification before the annotations do; both must be
     * non-null for every held design.
     */
    private void forwardToDesigns(ConfigNotification notification) {
        for (Project design : getDesigns()) {
            design.getSelection().onNotification(notification);
            design.getAnnotations().onNotification(notification);
        }
    }

    /**
     * Unregisters only the registered handle; the copy is just dropped.
     */
    private void clearLoadFailedHandle() {
        if (designLoadFailedHandle != null) {
            MessageMgr.getInstance().unregister(designLoadFailedHandle);
            designLoadFailedHandle = null;
        }
        designLoadFailedCopy = null;
    }

    /**
     * The entry a design uses to pass a selection event on: as applyEvent, for a design that holds
     * an IP block rather than a block design. No block design is known for the IP block, so items
     * that need one (board interfaces and components) are not expanded.
     */
    public static void dispatch(DataObject dataObject, FrameworkEvent event, CellSelection selection, ViewState prefs, Netlist currNetlist, ui.data.blockdesign.IpBlock ipBlock, Project2 project) {
        applyEvent(dataObject, event, selection, prefs, currNetlist, null, project);
    }

    /**
     * Expands a selection change into related objects while the selection syncs. Event type 1 is
     * handled for every kind below; type 2 only for bus signals and bus nets, whose helpers then
     * unselect. Most helpers are gated by a numbered ViewState preference and do nothing when it
     * is off.
     */
    public static void applyEvent(DataObject dataObject, FrameworkEvent event, CellSelection selection, ViewState prefs, Netlist currNetlist, Design entFile, Project2 project) {
        // While sync is off, no related object is touched.
        if (!selection.isSyncEnabled()) {
            return;
        }

        Object source = event.getSource();
        BlockKind kind = dataObject.getKind();
        if (event.getType() == 1) {
            // selectCellTerms acts only on leaf or black-box cells and selectCellChipscope only on
            // the others, so at most one of the two selects anything for a given cell.
            if (kind == DataType.INSTANCE) {
                Cell cell = (Cell) dataObject;
                selectCellTerms(cell, source, selection, prefs, currNetlist);
                selectCellChipscope(cell, source, selection, prefs, project);

            } else if (kind == DataType.CELLVIEW) {
                selectCellViewNets((CellView) dataObject, source, selection, currNetlist);
            } else if (kind == DataType.INST_TERM) {
                selectInstTerm((InstTerm) dataObject, source, selection, prefs);
            } else if (kind == DataType.TERMINAL) {
                selectTerminal((Terminal) dataObject, source, selection, prefs, currNetlist);
            } else if (kind == DataType.BUS_NET) {
                selectHierNets((BusNet) dataObject, event, selection, prefs);
            } else if (kind == DataType.BUS_PATHS) {
                // The cast needs every object of this kind to be a ScriptCommand.
                selectBusPaths((ScriptCommand) dataObject, event, selection, prefs);
            } else if (kind == DataType.PORT_BUS) {
                selectBusSignal((SignalBus) dataObject, event, selection, prefs);
            } else if (kind == DataType.PORT) {
                selectPortSignal((Signal) dataObject, source, selection, prefs);
            } else if (kind == DataType.NET) {
                selectNet((Net) dataObject, source, selection, prefs);
            } else if (kind == DataType.DEBUG_CORE) {
                selectDebugCore((DebugCore) dataObject, source, selection, prefs);
            } else if (kind == DataType.DEBUG_PORT) {
                selectDebugPort((DebugPort) dataObject, source, selection, prefs);
            } else if (kind == DataType.DEBUG_CHANNEL) {
                selectDebugChannel((DebugChannel) dataObject, source, selection, prefs);
            } else if (kind == DataType.DEBUG_BUS_INTERFACE) {
                selectDebugBusInterface((DebugBusInterface) dataObject, source, selection, prefs);
            } else if (kind == DataType.SRC_FILE) {
                // Only an IP file leads to a core reference.
                BlockDesign ipBlock = (BlockDesign) dataObject;
                selectIpFile(ipBlock, source, selection, prefs, project);
                unselectIpFile(ipBlock, source, selection, prefs, project);
            } else if (kind == DataType.DESIGN_GRAPH_NODE) {
                DesignElement node = (DesignElement) dataObject;
                // A graph node selects the file it stands for, when it has one.
                selectBlockDesign(node.getFile(), source, selection, project);
            } else if (kind == DataType.PORT_INTERFACE) {
                selectSignalInterface((SignalInterface) dataObject, source, selection, prefs);
            } else if (kind == DataType.DEBUG_PROBE) {
                DebugProbe probe = (DebugProbe) dataObject;
                // selectDebugProbe makes the same check again.
                if (probe.hasChildren()) {
                    selectDebugProbe(probe, source, selection, prefs);
                }
            } else if (kind == DataType.DEBUG_PROBE_COMPARE_VALUE) {
                selection.select(((ProbeCompareValue) dataObject).getProbe(), source);
            } else if (kind == BlockKinds.RSB_BOARD_INTERFACE) {
                // entFile is null when the call comes through dispatch; then board interfaces and
                // components are not expanded.
                selectRsbBoardInterface((BoardInterface) dataObject, entFile, source, selection, prefs);
            } else if (kind == DataType.BOARD_COMPONENT) {
                selectBoardComponent((ResourceItem) dataObject, entFile, source, selection, prefs);
            } else if (kind == DataType.PACKAGE_PINS || kind == DataType.PORTS
                    || kind == BlockKinds.RSB_MASTER_PINS || kind == BlockKinds.RSB_CLOCK_DOMAIN
                    || kind == DataType.NOC_COMPONENTS || kind == DataType.NOC_TRAFFIC_NETS) {
                // The event type is 1 here, so selectGroup selects the members as a list.
                selectGroup((Command) dataObject, event, selection);
            } else if (kind == BlockKinds.RSB_ADDR_BLOCK_ADDR_SPACE) {
                Command group = (Command) dataObject;
                // Only the first member is selected. The group must have at least one member,
                // since next on an empty iterator throws NoSuchElementException.
                DataObject gobj = group.getMembers().iterator().next();
                selection.select(gobj, event.getSource());
                // Focus moves from the group to that member, but only when the group held it.
                if (selection.getFocus() == group) {
                    selection.setFocus(gobj);
                }
            } else if (kind == BlockKinds.RSB_PLATFORM_INTERFACE) {
                // selectExtPort tries the port's connection, then a link, then a pin.
                selectExtPort((ExtPort) dataObject, source, selection);
            } else if (kind == BlockKinds.RSB_NET_BUNDLE) {
                selection.selectAll(((GroupObject) dataObject).getNets().iterator(), source);
            } else if (kind == BlockKinds.RSB_PIN_BUNDLE) {
                selection.selectAll(((MultiGroup) dataObject).getPins().iterator(), source);
            } else if (kind == BlockKinds.RSB_ADDR_PATH) {
                selectConnection((Connection2) dataObject, source, selection);
            } else if (kind == BlockKinds.RSB_ADDR_NETWORK) {
                AddressGroup group = (AddressGroup) dataObject;
                selection.select(group.getAddressSpace(), source);
            } else if (kind == ArrayElementType.FRANK_COMPUTE_UNIT) {
                // A ComputeUnit selects its kernel. A UnitSummary not already under a selected
                // parent is wrapped, together with its kernel key, in a PortNode holding just that
                // summary; without a key, nothing is selected.
                if (dataObject instanceof ComputeUnit) {
                    selection.select(((ComputeUnit) dataObject).getKernel(), source);
                } else if (dataObject instanceof UnitSummary) {
                    UnitSummary freshCuSum = (UnitSummary) dataObject;
                    if (!selection.hasSelectedParent(freshCuSum)) {
                        KernelKey key = freshCuSum.getKernelKey();
                        if (null != key) {
                            List<UnitSummary> oneCuSumList = new ArrayList<>();
                            oneCuSumList.add(freshCuSum);
                            PortNode statsNode = new PortNode(key, oneCuSumList);
                            selection.select(statsNode, source);
                        }
                    }
                }
            } else if (kind == ArrayElementType.FRANK_KERNEL) {
                // A Kernel2 selects all its compute units and a PortNode all its unit summaries,
                // unless a parent of it is already selected.
                if (dataObject instanceof Kernel2) {
                    Kernel2 kernel = (Kernel2) dataObject;
                    if (!selection.hasSelectedParent(kernel)) {
                        selection.selectAll(kernel.getComputeUnits().iterator(), source);
                    }
                } else if (dataObject instanceof PortNode) {
                    PortNode statsKernel = (PortNode) dataObject;
                    if (!selection.hasSelectedParent(statsKernel)) {
                        selection.selectAll(statsKernel.getUnitSummaries().iterator(), source);
                    }
                }
            } else if (kind == ArrayElementType.FRANK_KERNEL_PORT) {
                // A KernelNode that has compute unit info selects a MemoryNode built from that
                // info and its name.
                if (dataObject instanceof KernelNode) {
                    KernelNode statsKernelPort = (KernelNode) dataObject;
                    if (!selection.hasSelectedParent(statsKernelPort)) {
                        ComputeUnitInfo cui = statsKernelPort.getComputeUnitInfo();
                        if (null != cui) {
                            MemoryNode statsMemTop = new MemoryNode(cui, statsKernelPort.getName());
                            selection.select(statsMemTop, source);
                        }
                    }
                }
            } else if (kind == ArrayElementType.FRANK_ARGUMENT) {
                // A KernelArgument selects one ComputeUnitArgument per compute unit of its kernel,
                // so a kernel with three compute units gives three selected objects. An
                // ArgumentStats with compute unit info selects a MemoryBufferStats of its name.
                if (dataObject instanceof KernelArgument) {
                    KernelArgument argument = (KernelArgument) dataObject;
                    if (!selection.hasSelectedParent(argument)) {
                        for (ComputeUnit freshCu : argument.getKernel().getComputeUnits()) {
                            ComputeUnitArgument cuArgument = new ComputeUnitArgument(freshCu, argument);
                            selection.select(cuArgument, source);
                        }
                    }
                } else if (dataObject instanceof ArgumentStats) {
                    ArgumentStats statsKernelArg = (ArgumentStats) dataObject;
                    if (!selection.hasSelectedParent(statsKernelArg)) {
                        ComputeUnitInfo cui = statsKernelArg.getComputeUnitInfo();
                        if (null != cui) {
                            MemoryBufferStats statsMemBuffer = new MemoryBufferStats(statsKernelArg.getName(), cui);
                            selection.select(statsMemBuffer, source);
                        }
                    }
                }
            } else if (kind == ArrayElementType.FRANK_COMPUTE_UNIT_ARG) {
                // A compute unit argument selects the compute unit it belongs to.
                if (dataObject instanceof ComputeUnitArgument) {
                    ComputeUnitArgument cuArgument = (ComputeUnitArgument) dataObject;
                    selection.select(cuArgument.getComputeUnit(), source);
                }
            }

        } else if (event.getType() == 2) {
            // For type 2 the helpers see the event type and unselect.
            if (kind == DataType.PORT_BUS) {
                selectBusSignal((SignalBus) dataObject, event, selection, prefs);
            } else if (kind == DataType.BUS_NET) {
                selectHierNets((BusNet) dataObject, event, selection, prefs);
            }
        }
    }

    /**
     * Gated by preference 22. An IP file whose status is null or not read-only selects its core
     * reference from the project's IP manager; a file without a reference selects nothing.
     */
    private static void selectIpFile(BlockDesign file, Object source, CellSelection selection, ViewState prefs, Project2 project) {
        if (!prefs.isEnabled(22)) {
            return;
        }
        if (file.getFileType().isIp()) {
            if ((file.getStatus() == null || !file.getStatus().isReadOnly())) {
                IpRepository2 ipMgr = project.getIPMgr();
                IpCoreRef ipRef = ipMgr.getCoreRef(file);
                if (ipRef != null) {
                    selection.select(ipRef, source);
                }
            }
        }
    }

    private static void unselectIpFile(BlockDesign file, Object source, CellSelection selection, ViewState prefs, Project2 project) {
        // not in use
    }

   
    /**
     * A null file is ignored.
     */
    private static void selectBlockDesign(BlockDesign file, Object source, CellSelection selection, Project2 project) {
        if (file != null) {
            selection.select(file, source);
        }
    }

    /**
     * Gated by preference 11, and skipped while both a parent of the cell and some path are
     * selected. Only a leaf or black-box cell that is not excluded selects its port signals in the
     * given netlist.
     */
    private static void selectCellTerms(Cell cell, Object source, CellSelection selection, ViewState prefs, Netlist netlist) {
        if (!prefs.isEnabled(11)) {
            return;
        }

        if (selection.hasSelectedParent(cell) && selection.hasSelectedKind(DataType.PATH)) {
            return;
        }

        if (!(cell.isLeaf() || cell.isBlackBox()) || cell.isExcluded()) {
            return;
        }

        for (Signal port : netlist.getPortsOf(cell)) {
            selection.select(port, source);
        }
    }

    private static void selectInstTerm(InstTerm term, Object source, CellSelection selection, ViewState prefs) {
        // not in use
    }

    /**
     * Gated by preference 24. Mirrors the terminal's state onto its signal: a selected terminal
     * selects the signal, an unselected one unselects it, and a terminal with no signal changes
     * nothing.
     */
    private static void selectTerminal(Terminal terminal, Object source, CellSelection selection, ViewState prefs, Netlist netlist) {
        if (!prefs.isEnabled(24)) {
            return;
        }
        Signal signal = netlist.getSignalMgr().getSignalFor(terminal);
        if (signal != null) {
            if (selection.isSelected(terminal)) {
                selection.select(signal, source);
            } else {
                selection.unselect(signal, source);
            }
        }
    }

    private static void selectHierNets(BusNet net, FrameworkEvent event, CellSelection selection, ViewState prefs) {
        if (!prefs.isEnabled(8)) {
            return;
        }

        // The bus net's member nets are collected first, so that ListOrderer can order them before
        // the selection sees them.
        HierNetIterator flatNets = net.netIterator();
        ArrayList<HierNet> netList = new ArrayList<HierNet>();
        while (flatNets.hasNext()) {
            netList.add(flatNets.nextNet());
        }
        // An empty bus net changes nothing.
        if (netList.size() > 0) {
            ListOrderer orderer = new ListOrderer<>();
            // Type 1 selects; any other type unselects.
            if (event.getType() == 1) {
                selection.selectAll(orderer.order(netList).iterator(), event.getSource());
            } else {
                selection.unselectAll(orderer.order(netList).iterator(), event.getSource());
            }
        }
    }

    /**
     * Not gated by a preference. The command's paths are taken as TimingPath objects and ordered,
     * then selected for type 1 or unselected for any other type.
     */
    private static void selectBusPaths(ScriptCommand net, FrameworkEvent event, CellSelection selection, ViewState prefs) {
        if (true) {
            Iterator flatNets = net.getPaths().iterator();
            ArrayList<TimingPath> netList = new ArrayList<TimingPath>();
            while (flatNets.hasNext()) {
                netList.add((TimingPath) flatNets.next());
            }
            if (netList.size() > 0) {
                ListOrderer orderer = new ListOrderer<>();
                if (event.getType() == 1) {
                    selection.selectAll(orderer.order(netList).iterator(), event.getSource());
                } else {
                    selection.unselectAll(orderer.order(netList).iterator(), event.getSource());
                }
            }
        }
    }

    /**
     * Gated by preference 13. The members come from getBusSignalMembers, so a source that filters
     * children limits which bits change.
     */
    private static void selectBusSignal(SignalBus net, FrameworkEvent event, CellSelection selection, ViewState prefs) {
        if (!prefs.isEnabled(13)) {
            return;
        }
        ArrayList<DataObject> signalList = new ArrayList<>();
        Iterator bits = getBusSignalMembers(net, event.getSource());
        while (bits.hasNext()) {
            signalList.add((DataObject) bits.next());
        }
        if (event.getType() == 1) {
            selection.selectAll(signalList.iterator(), event.getSource());
        } else {
            selection.unselectAll(signalList.iterator(), event.getSource());
        }
    }

    /**
     * A source that is a ChildFilterProvider may narrow the bits; when it is not one, or gives
     * null, every bit of the bus is used.
     */
    public static Iterator getBusSignalMembers(SignalBus net, Object source) {
        Collection filteredIter = source instanceof ChildFilterProvider ? ((ChildFilterProvider) source).getFilteredChildren(net) : null;
        return (filteredIter != null)? filteredIter.iterator() : net.bitIterator();
    }

    /**
     * Gated by preference 14. Filtered children from the source take precedence; otherwise bits,
     * buses and differential pairs are selected, in that order.
     */
    private static void selectSignalInterface(SignalInterface net, Object source, CellSelection selection, ViewState prefs) {
        if (!prefs.isEnabled(14)) {
            return;
        }

        Collection interfaceItems = source instanceof ChildFilterProvider ? ((ChildFilterProvider) source).getFilteredChildren(net) : null;
        if (interfaceItems != null) {
            for (DataObject dataObject : (Collection<DataObject>) interfaceItems) {
                selection.select(dataObject, source);
            }
        } else {
            InterfaceBitIterator bit = net.bitIterator();
            while (bit.hasNext()) {
                selection.select(bit.nextBit(), source);
            }
            InterfaceBusIterator bus = net.busIterator();
            while (bus.hasNext()) {
                selection.select(bus.nextBus(), source);
            }
            InterfaceDiffPairIterator difBus = net.diffPairIterator();
            while (difBus.hasNext()) {
                selection.select(difBus.nextDiffPair(), source);
            }
        }
    }

    /**
     * The members are copied into a list first; any event type other than 2 selects them as a
     * list, and type 2 unselects them.
     */
    private static void selectGroup(Command group, FrameworkEvent event, CellSelection selection) {
        List<? extends DataObject> items = new ArrayList(getGroupMembers(group, event.getSource()));
        if (event.getType() != 2) {
            selection.selectList(items, event.getSource());
        } else {
            selection.unselectAll(items.iterator(), event.getSource());
        }
    }

    /**
     * The filtered children from a ChildFilterProvider source, else all members of the group.
     */
    public static Collection<? extends DataObject> getGroupMembers(Command group, Object source) {
        Collection<? extends DataObject> members = source instanceof ChildFilterProvider ? ((ChildFilterProvider) source).getFilteredChildren(group) : null;
        return members != null? members : group.getMembers();
    }

    /**
     * Selects the bus of a bit once every other bit of that bus is selected. In a bus of four bits
     * with three selected, selecting the fourth selects the bus; with only two selected, nothing
     * more happens. The bit itself is left out of the test, and non-bits or preference 13 off end
     * the method early.
     */
    private static void selectPortSignal(Signal net, Object source, CellSelection selection, ViewState prefs) {
        if (net.isBit() == false) {
            return;
        }
        if (!prefs.isEnabled(13)) {
            return;
        }
        SignalBit bit = (SignalBit) net;
        SignalBus bus = bit.getBus();
        if (!selection.isSelected(bus)) { // select bus if not already selected
            SignalBit peer;
            SignalBitIterator bits = bus.bitIterator();
            while (bits.hasNext()) {
                peer = bits.nextBit();
                if (!bit.equals(peer) && !selection.isSelected(peer)) {
                    return;
                }
            }
            selection.select(bus, source);
        }
    }  

    /**
     * The same completion rule for nets: when every other member of the net's bus net is selected,
     * the bus net is selected too. A net without a bus net, or preference 8 off, ends the method
     * early.
     */
    private static void selectNet(Net net, Object source, CellSelection selection, ViewState prefs) {
        if (!HierNet.hasBusNet(net)) {
            return;
        }
        if (!prefs.isEnabled(8)) {
            return;
        }
        BusNet alias = HierNet.getBusNet(net);
        if (!selection.isSelected(alias)) { // select alias if not already selected
            HierNet member;
            HierNetIterator members = alias.netIterator();
            while (members.hasNext()) {
                member = members.nextNet();
                if (!net.equals(member) && !selection.isSelected(member)) {
                    return;
                }
            }
            selection.select(alias, source);
        }
    }        

    /**
     * Selects every net of the cell view in the netlist; returns true when at least one select
     * call reported a change.
     */
    private static boolean selectCellViewNets(CellView cellView, Object source, CellSelection selection, Netlist netlist) {
        boolean changes = false;
        CellViewNetIterator nets;
        Net termNet;

        nets = netlist.getNetsOf(cellView);
        while (nets.hasNext()) {
            termNet = nets.nextNet();
            if (selection.select(termNet, source)) {
                changes = true;
            }
        }
        return changes;
    }

    // cross probe a debug core
    private static void selectDebugCore(DebugCore core, Object source, CellSelection selection, ViewState prefs) {
        // Gated by preference 18; a debug core selects its core cell.
        if (!prefs.isEnabled(18)) {
            return;
        }
        selection.select(core.getCoreCell(), source);
    }

    // cross probe Chipscope cores associated with this cell
    private static void selectCellChipscope(Cell cell, Object source, CellSelection selection, ViewState prefs, Project2 project) {
        // Gated by preference 21. Only hierarchical cells, neither leaf nor black box, are looked
        // up: first their netlist, then that netlist's ChipScopeMgr, then the debug core for the
        // cell.
        if (!prefs.isEnabled(21)) {
            return;
        }
        if (cell.isLeaf() || cell.isBlackBox()) {
            return;
        }
        Netlist cellNetlist = project.getNetlistFor(cell);
        ChipScopeMgr scope = cellNetlist != null ? project.getChipScopeFor(cellNetlist) : null;
        if (scope != null) {
            DebugCore core = scope.getCoreFor(cell);
            if (core != null) {
                selection.select(core, source);
            }
        }
        return;
    }

    // cross probe a debug core port
    private static void selectDebugPort(DebugPort port, Object source, CellSelection selection, ViewState prefs) {
        // Gated by preference 19; every net of the port is selected.
        if (!prefs.isEnabled(19)) {
            return;
        }
        selection.selectAll(port.getNets().iterator(), source);
    }

    // cross probe a debug core channel
    private static void selectDebugChannel(DebugChannel channel, Object source, CellSelection selection, ViewState prefs) {
        // Gated by preference 20. Events stay suspended while the target is selected and are
        // resumed afterwards.
        if (!prefs.isEnabled(20)) {
            return;
        }
        
        // Don't fire these events
        selection.suspendEvents();
        
        // A channel on the port named "TRIG_OUT" selects its trigger target; any other channel
        // selects its net, or its instance terminal when it has no net.
        if (channel.getPort().getName().equals("TRIG_OUT")) {
            selection.select(channel.getTriggerTarget(), source);
        } else {
            Net net = channel.getNet();
            InstTerm term = channel.getInstTerm();
            if (net != null) {
                selection.select(net, source);
            } else if (term != null) {
                selection.select(term, source);
            }
        }
        
        // Allow events again
        selection.resumeEvents();
    }
   
    // cross probe a debug interface
    private static void selectDebugBusInterface(DebugBusInterface busInterface, Object source, CellSelection selection, ViewState prefs) {
        // Not gated by a preference: all members of the interface are selected.
        selection.selectAll(busInterface.getMembers().iterator(), source);
    }

    private static void selectDebugProbe(DebugProbe probe, Object source, CellSelection selection, ViewState prefs) {
        // Gated by preference 23; only bus probes with children go on.
        if (!prefs.isEnabled(23)) {
            return;
        }
        if (probe.getProbeType() != ProbeType.BUS) {
            return;
        }
        if (!probe.hasChildren()) {
            return;
        }

        // Don't fire these events
        selection.suspendEvents();
        // The children are selected while events are suspended.
        for (DataObject child : probe.getChildren()) {
            selection.select(child, source);
        }
        // Allow events again
        selection.resumeEvents();
    }

    /**
     * Needs the block design, so a null engine returns at once. Gated by preference 25, which
     * selectBoardComponent shares. The selectable objects come from the connection rules of the
     * engine manager for that design.
     */
    private static void selectRsbBoardInterface(BoardInterface portIf, Design engine, Object source, CellSelection selection, ViewState prefs) {
        if (null == engine) {
            return;
        }

        if (!prefs.isEnabled(25)) {
            return;
        }

        ArrayList<DataObject> select = EngineMgrRegistry.forDesign(engine).getEngineMgr().getRulesProvider().getRules(engine).forBoardInterface(portIf).getSelectables(engine);
        if (select.size() > 0) {
            selection.selectAll(select.iterator(), source);
        }
    }

    /**
     * An invisible port selects nothing. The port's own connection comes first; without one, a
     * link of the owner with the port's name; without that, a pin of the owner with that name.
     */
    private static void selectExtPort(ExtPort port, Object source, CellSelection selection) {
        if (port.isVisible()) {
            if (port.getConnection() != null) {
                selection.select(port.getConnection(), source);
            } else {
                Link link = port.getOwner().findLink(port.getName());
                if (link != null) {
                    selection.select(link, source);
                } else {
                    InterfacePin pin = port.getOwner().findPin(port.getName());
                    if (pin != null) {
                        selection.select(pin, source);
                    }
                }
            }
        }
    }

    /**
     * An address path selects its address target.
     */
    private static void selectConnection(Connection2 connection, Object source, CellSelection selection) {
        selection.select(connection.getAddressTarget(), source);
    }

    /**
     * Same gates as selectRsbBoardInterface; here the rules object is also passed into
     * getSelectables.
     */
    private static void selectBoardComponent(ResourceItem component, Design engine, Object source, CellSelection selection, ViewState prefs) {
        if (null == engine) {
            return;
        }

        if (!prefs.isEnabled(25)) {
            return;
        }

        ConnectionRules explorer = EngineMgrRegistry.forDesign(engine).getEngineMgr().getRulesProvider().getRules(engine);
        ArrayList<DataObject> select = explorer.forBoardComponent(component).getSelectables(explorer, engine);
        if (select.size() > 0) {
            selection.selectAll(select.iterator(), source);
        }
    }

    /**
     * For every design the object is unselected, its annotations are updated, and then it is
     * selected again.
     */
    public void updateSelection(DataObject dataObject, Object source) {
        for (Project design : getDesigns()) {
            design.getSelection().unselect(dataObject, source);
            design.getAnnotations().update(dataObject);
            design.getSelection().reselect(dataObject, source);
        }
    }

    /**
     * Null in memory; otherwise made on the first call from the projecti run manager handle and
     * cached until cleanup.
     */
    public RunMgr getExperimentMgr() {
        if (inMemory) {
            return null;
        } else {
            if (experimentMgr == null) {
                experimentMgr = new RunMgr(projecti.Project_getRunMgr(handle), this);
            }
            return experimentMgr;
        }
    }

    /**
     * A new wrapper on each call.
     */
    public SimulatorManager getSimulatorManager() {
        return new SimulatorManager(projecti.Project_getSimMgr(handle), false);
    }

    /**
     * Accepts any name, null included.
     */
    public boolean isNameAcceptable(String name) {
        return true;
    }
    
    /**
     * Reads the core-container setting through prjcmdsi.
     */
    public boolean isCoreContainerEnabled(){    
        return prjcmdsi.ProjectCmds_getEnableCoreContainer(this.getHandle());
    }

    /**
     * The export getters pass an empty String as the second argument to prjcmdsi.
     */
    public String getExportSynthBaseDir(){
       return prjcmdsi.ProjectCmds_getExportSynthBaseDir(this.getHandle(), "");
    }
    
    public String getProjSimExportDir(){
       return prjcmdsi.ProjectCmds_getProjSimExportDir(this.getHandle(),"");
    }
    
    public String getExportSimBaseDir(){
       return prjcmdsi.ProjectCmds_getExportSimBaseDir(this.getHandle(),"");
    }
    
    /**
     * Builds an option fragment that starts with a space and puts the directory in quotes:
     * "/x/ipu" gives the text -ip_user_files_dir "/x/ipu" after a leading space. An invalid value
     * is returned as it came, so the caller can append the result either way.
     */
    public String getIpUserFilesDirCmd(){
       String dir = prjcmdsi.ProjectCmds_getIPUserFilesDirCmdForExportSim(this.getHandle(),"");
       if (StringUtils2.isValid(dir)) {
           return " -ip_user_files_dir \"" + dir + "\"";
       } else {
           return dir;
       }
    }
    
    public Boolean isRtlOnly() {
        return prjcmdsi.ProjectCmds_isRTLOnlyProject(this.getHandle());
    }
    
    public Boolean isXpmProject(){
        return prjcmdsi.ProjectCmds_isXPMProject(this.getHandle());
    }
    
    /**
     * The same shape as the user-files option, using -ipstatic_source_dir.
     */
    public String getIpStaticFilesDirCmd(){
       String dir = prjcmdsi.ProjectCmds_getIPStaticFilesDirCmdForExportSim(this.getHandle(), "");
       if (StringUtils2.isValid(dir)) {
           return " -ipstatic_source_dir \"" + dir + "\"";
       } else {
           return dir;
       }
    }
    
    /**
     * The compiled-libs flag with a leading space, or an empty string.
     */
    public String useIpStaticLibraryCmd(){
       if (prjcmdsi.ProjectCmds_useIPStaticLibraryForExportSim(this.getHandle())){
           return " -use_ip_compiled_libs";
       } else {
         return "";
       }
    }
    
    /**
     * Unlike the directory options, the define list is not quoted: "A=1" gives " -define A=1".
     */
    public String getVerilogDefineCmd(){
       String verilogDef = designcmds.HTCDesignCommands_getVerilogDefineCmdForExportSim(this.getHandle(), "");
       if (StringUtils2.isValid(verilogDef)) {
           return " -define " + verilogDef;
       } else {
           return verilogDef;
       }
    }
    
    /**
     * The generic list follows -generic without quotes.
     */
    public String getVhdlGenericCmd(){
       String vhdlGen = designcmds.HTCDesignCommands_getVHDLGenericCmdForExportSim(this.getHandle(), "");
       if (StringUtils2.isValid(vhdlGen)) {
           return " -generic " + vhdlGen;
       } else {
           return vhdlGen;
       }
    }
    
    /**
     * The include list follows -include without quotes.
     */
    public String getIncludeDirCmd(){
       String incDirCmd = designcmds.HTCDesignCommands_getIncludeDirCmdForExportSim(this.getHandle(), "");
       if (StringUtils2.isValid(incDirCmd)) {
           return " -include " + incDirCmd;
       } else {
           return incDirCmd;
       }
    }
    
    /**
     * True when the run equals the current run or the secondary run.
     */
    public boolean isCurrentRun(Run myRun) {
        Run current = getCurrentRun();
        Run second = getSecondaryRun();
        if (current != null && current.equals(myRun)) {
            return true;
        }
        if (second != null && second.equals(myRun)) {
            return true;
        }
        return false;
    }

    /**
     * Null in memory; otherwise the run manager's current run.
     */
    public Run getCurrentRun() {
        return inMemory ? null : getExperimentMgr().getCurrentRun();
    }

    public boolean isCurrentRunning() {
        Run run = getCurrentRun();
        return run != null && run.isRunning();
    }

    public boolean isSecondaryRunning() {
        Run run = getSecondaryRun();
        return run != null && run.isRunning();
    }

    /**
     * False in memory, without touching the run manager.
     */
    public boolean hasSecondaryRun() {
        return inMemory? false : getExperimentMgr().getSecondaryRun() != null;
    }

    /**
     * These read the run manager directly, so they need a project that is not in memory.
     */
    public boolean isSecondaryDone() {
        Run run = getExperimentMgr().getSecondaryRun();
        return run != null && run.isDone();
    }

    public boolean canOpenSecondaryResults() {
        Run run = getExperimentMgr().getSecondaryRun();
        return run != null && ClusterManager.canOpenResults(run);
    }
    
    public boolean hasCurrentRun() {
        return (!inMemory) ? getCurrentRun() != null : false;
    }

    public boolean isCurrentDone() {
        Run run = getExperimentMgr().getCurrentRun();
        return run != null && run.isDone();
    }

    public boolean canOpenCurrentResults() {
        Run run = getExperimentMgr().getCurrentRun();
        return run != null && ClusterManager.canOpenResults(run);
    }

    /**
     * The order is the current run, the secondary run, the secondary run's proxy runs, then the
     * other runs; no run is removed if it appears twice.
     */
    public ArrayList<Run> getAllRuns() {
        ArrayList<Run> allRuns = new ArrayList<>();
        Run mostRecent = getCurrentRun();
        Run second = getSecondaryRun();
        // Proxy runs are asked for only when there is a secondary run.
        ArrayList<Run> CeProxy = second != null ? second.getProxyRuns(this) : null;
        ArrayList<Run> CePure = getExperimentMgr().getOtherRuns();
        if (mostRecent != null) {
            allRuns.add(mostRecent);
        }
        if (second != null) {
            allRuns.add(second);
        }
        if ((CeProxy != null) && (CeProxy.size() > 0)) {
            allRuns.addAll(CeProxy);
        }
        if ((CePure != null) && (CePure.size() > 0)) {
            allRuns.addAll(CePure);
        }

        return allRuns;
    }

    /**
     * Null in memory, where there is no run manager.
     */
    public Run getSecondaryRun() {
        return getExperimentMgr() != null ? getExperimentMgr().getSecondaryRun() : null;
    }

    /**
     * The active run: the current one.
     */
    public Run getActiveRun() {
        return getCurrentRun();
    }

    /**
     * The synthesis run of the active run: the active run itself when it is a synthesis run, else
     * the run it comes from; null when there is none.
     */
    public Run getSynthesisRun() {
        Run active = getActiveRun();
        if (active == null) {
            return null;
        }
        if (active.isSynthesis()) {
            return active;
        }
        // Only the direct parent is checked, so a run two levels below a synthesis run gives null.
        Run parent = active.getParent();
        return parent != null && parent.isSynthesis() ? parent : null;
    }

    /**
     * The implementation run of the active run: the active run itself when it is an
     * implementation run, else the first implementation run made from it, else the secondary run
     * when it is one; null when there is none.
     */
    public Run getImplementationRun() {
        Run active = getActiveRun();
        if (active == null) {
            return null;
        }
        if (active.isImplementation()) {
            return active;
        }
        // The first implementation child, in the order getChildRuns returns them, wins.
        for (Run child : active.getChildRuns(this)) {
            if (child.isImplementation()) {
                return child;
            }
        }
        // The secondary run is the last resort.
        Run secondary = getSecondaryRun();
        return secondary != null && secondary.isImplementation() ? secondary : null;
    }

    /**
     * The run whose results are analysed: the implementation run of the active run.
     */
    public Run getResultsRun() {
        return getImplementationRun();
    }

    /**
     * An RTL project has a netlist once the synthesis run of its active run is done.
     */
    public boolean hasNetlist() {
        Run synthesisRun = getSynthesisRun();
        return synthesisRun != null && synthesisRun.isDone();
    }

    /**
     * While the current or the secondary run is running the project is locked: no new run is
     * launched and its settings are not edited.
     */
    public boolean isLocked() {
        return isCurrentRunning() || isSecondaryRunning();
    }

    /**
     * Open until it is closing or cleaned up.
     */
    public boolean isOpen() {
        return !closing && !dead;
    }
    
    /**
     * The run must be able to be current and must equal the current run.
     */
    public boolean isCurrentRunMatch(Run aRun) {
        return (aRun.canBeCurrent() && aRun.equals(getCurrentRun())) ? true : false;
    }
    
    /**
     * The run must be able to be secondary and must equal the secondary run.
     */
    public boolean isSecondaryRunMatch(Run aRun) {
        return (aRun.canBeSecondary() && aRun.equals(getSecondaryRun())) ? true : false;
    }

    public boolean isAnyRunMatch(Run other) {
        return isSecondaryRunMatch(other) || isCurrentRunMatch(other);
    }

    /**
     * True when either run is missing; otherwise the parts of the two runs are compared with
     * equals.
     */
    public boolean hasSamePartRuns() {
        Run second = getSecondaryRun();
        Run mostRecent = getCurrentRun();

        return (second == null || mostRecent == null) ? true : getPartForRun(second).equals(getPartForRun(mostRecent));

    }

    /**
     * True when either run is missing; otherwise their simulation sets are compared, and a run
     * without a configuration falls back to the default simulation set.
     */
    public boolean hasSameSimSet() {
        Run second = getSecondaryRun();
        Run mostRecent = getCurrentRun();

        return (second == null || mostRecent == null) ? true : getSimSetFor(second).equals(getSimSetFor(mostRecent));
    }

    /**
     * True only for an elaborated design that is loaded and whose netlist exists and is not empty.
     */
    public boolean hasNonEmptyElab() {
        for (Project design1 : designs) {
            if (design1.getResultsType() == ResultType.ELAB_RESULTS) {
                if (design1.getNetlist() != null && !design1.getNetlist().isEmpty() && design1.isLoaded()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs a current design; getCurrentDesign gives null when projecti names a design that the
     * list does not hold.
     */
    public Netlist getCurrentNetlist() {
        return getCurrentDesign().getNetlist();
    }

    // Finds the matching design in the list; an empty design resolves to the default design.
    public Project resolveDesign(Project design) {
        // Temporary wrappers built from projecti handles are matched by equals, so callers get the
        // held instance that was initialized; null when the list has no match.
        if (design.isEmpty()) {
            return defaultDesign;
        }
        for (Project designinList : designs)
        {
            if (designinList.equals(design)) {
                return designinList;
            }
        }
        return null;
    }

    /**
     * Returns the first design in list order with exactly that name; lookupDesign does the same.
     */
    public Project findDesignByName(String name) {
        for (Project designinList : designs) { 
            if (designinList.getName().equals(name)) { 
                return designinList; 
            }
        }
        return null;
    }

    public Project lookupDesign(String name) {
        for (Project design : designs) {
            if (design.getName().equals(name)) {
                return design;
            }
        }
        return null;
    }

    /**
     * Returns the first design flagged as program debug; HW_SESSION_OPEN adds one through
     * addProgramDebugDesign only when this finds none.
     */
    public Project findProgramDebugDesign() {
        for (Project design : designs) {
            if (design.isProgramDebug()) {
                return design;
            }
        }
        return null;
    }

    /**
     * Compares the simulation handle stored on each simulation design.
     */
    public Project findSimulationDesign(long sim) {
        for (Project design : designs) {
            if (design.isSimulation()) {
                if (design.getSimulationHandle() == sim) {
                    return design;
                }
            }
        }
        return null;
    }

    /**
     * Matches the block design by equals; findByIpBlockHandle matches by handle instead.
     */
    public Project findDesignByIpBlock(Design ipArtifactFile) {
        for (Project design : designs) {
            if (design.getIpDesign() != null) {
                if (design.getIpDesign().equals(ipArtifactFile)) {
                    return design;
                }
            }
        }
        return null;
    }

    public Project findByIpBlockHandle(long designHandle) {
        for (Project design : designs) {
            if (design.getIpDesign() != null) {
                if (design.getIpDesign().getHandle() == designHandle) {
                    return design;
                }
            }
        }
        return null;
    }

    /**
     * The block designs of all designs that wrap one, in list order.
     */
    public ArrayList<Design> getIpBlocks() {
        ArrayList<Design> blocks = new ArrayList<>();
        for (Project design : designs) {
            Design ipBlock = design.getIpDesign();
            if (ipBlock != null) {
                blocks.add(ipBlock);
            }
        }
        return blocks;
    }

    /**
     * Removed from the list first, so loops over the list no longer reach the design while it is
     * cleaned up.
     */
    public void removeDesign(Project design) {
        designs.remove(design);
        design.cleanup();
    }

    /**
     * The live list itself, not a copy; getChildProjects gives a copy.
     */
    public CopyOnWriteArrayList<Project> getDesigns() {
        return designs;
    }

    /**
     * True when any held design is implemented.
     */
    public boolean hasImplemented() {
        for (Project design : getDesigns()) {
            if (design.isImplemented()) {
                return true;
            }
        }
        return false;
    }

    public Collection<Project> getDesignsOfType(ResultType type) {
        ArrayList<Project> results = new ArrayList<>();
        for (Project designinList : designs) { 
            if (designinList.getResultsType() == type) { 
                results.add(designinList); 
            }
        }
        return results;
    }

    /**
     * Returns the first design of that result type whose file set equals cs; null if there is
     * none.
     */
    public Project findDesignFor(ResultType kind, ConstraintSet cs) {
        Project designForRun = null;
        for (Project design : designs) {
            if (design.getResultsType() == kind) {
                if (design.getFileSet().equals(cs)) {
                    designForRun = design;
                    break;
                }
            }
        }
        return designForRun;
    }
    
    /**
     * Matches only runs that can be secondary, comparing them with the run in each design's
     * config.
     */
    public Project findDesignForRun(Run aRun) {
        if(!aRun.canBeSecondary()) {
            return null;
        }
        Project designForRun = null;
        for (Project design : designs) {
            DesignConfig desc = design.getConfig();
            if (desc != null && desc.getRun() != null) {
                if (desc.getRun().equals(aRun)) { 
                    designForRun = design;
                    break;
                }
            }
        }
        return designForRun;
    }
    
    /**
     * Matches only runs that can be current, comparing them with the run in each design config's
     * run info.
     */
    public Project findDesignForSecondRun(Run aRun) {
        if (!aRun.canBeCurrent()) {
            return null;
        }
        Project designForRun = null;
        for (Project design : designs) {
            DesignConfig desc = design.getConfig();
            if (desc != null && desc.getRunInfo() != null) {
                if (aRun.equals(desc.getRunInfo().getRun())) { 
                    designForRun = design;
                    break;
                }
            }
        }
        return designForRun;
    }

    /**
     * Returns the first design whose result type is EMPTY.
     */
    public Project findEmptyDesign() {
        for (Project design : getDesigns()) {
            if (design.getResultsType() == ResultType.EMPTY) {
                return design;
            }
        }
        return null;
    }

    /**
     * A new design with an empty name list, initialized and appended.
     */
    public Project createEmptyDesign() {
        Project emptyDesign = new Project(this, new StringList());
        emptyDesign.init();
        designs.add(emptyDesign);
        return emptyDesign;
    }

    /**
     * True when no held design has elaboration or synthesis results.
     */
    public boolean noElabOrSynth() {
        for (Project design : getDesigns()) {
            if (design.getResultsType() == ResultType.ELAB_RESULTS || design.getResultsType() == ResultType.SYNTH_RESULTS) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the designs for one stage; a null stage gives an empty list. PROJECT_MANAGER takes
     * every empty design, so an empty program-debug, simulation or IP integrator design appears
     * both under its own stage and under PROJECT_MANAGER.
     */
    public ArrayList<Project> getDesignsForStage(DesignStage stage) {
        ArrayList<Project> results = new ArrayList<>();
        if (stage == null) {
            return results;
        }
        for (Project design : getDesigns()) {
            if (stage.equals(DesignStage.PROJECT_MANAGER) && design.isEmpty()) {
                results.add(design);
                continue;
            }
            if (stage.equals(DesignStage.RTL_PLANNING) && design.isElaborated()) {
                results.add(design);
                continue;
            }
            if (stage.equals(DesignStage.NETLIST_PLANNING) && design.isSynthesized()) {
                results.add(design);
                continue;
            }
            if (stage.equals(DesignStage.RESULTS_ANALYSIS) && design.isImplemented()) {
                results.add(design);
                continue;
            }
            if (stage.equals(DesignStage.IO_EMPTY_PLANNING) && design.isIoPlanning()) {
                results.add(design);
                continue;
            }
            if (stage.equals(DesignStage.PROGRAM_DEBUG) && design.isEmpty() && design.isProgramDebug()) {
                results.add(design);
                continue;
            }
            if (stage.equals(DesignStage.SIMULATION) && design.isEmpty() && design.isSimulation()) {
                results.add(design);
                continue;
            }
            if (stage.equals(DesignStage.IP_INTEGRATOR) && design.isEmpty() && design.isIpIntegrator()) {
                results.add(design);
                continue;
            }
        }
        return results;
    }

    public boolean isDead() {
        return dead;
    }

    /**
     * The board when one is set, else the part, which may be null.
     */
    public Object getBoardOrPart() {
        Board board = getBoard();
        return (null != board) ? board : getPart();
    }

    /**
     * Asks projecti for the board handle twice; zero means no board.
     */
    public Board getBoard() {
        return (projecti.Project_getBoard(handle) != 0) ? new Board(projecti.Project_getBoard(handle)) : null;
    }

    /**
     * Null in memory; a zero handle logs a warning naming the project and gives null.
     */
    public Part getPart() {
        if (inMemory) {
            return null;
        }
        long handle = projecti.Project_getPart(this.handle);
        if (handle == 0) {
            AppUtils.logWarning("Part is missing for project: '" + getName() + "'");
            return null;
        }
        return new Part(handle);
    }

    /**
     * A null run falls back to the project part.
     */
    public Part getPartForRun(Run aRun) {
        return aRun == null ? getPart() : aRun.getPart();
    }
    
    /**
     * False in memory; otherwise whether projecti has a part handle.
     */
    public boolean hasPart() {
        return (!inMemory) ? projecti.Project_getPart(handle) != 0 : false;
    }

    /**
     * The target language as text; isVerilogTarget and isVHDLTarget compare it exactly with
     * "Verilog" and "VHDL".
     */
    public String getTargetLang() {
        return dai.HDDATypes_getTargetLangAsStr(projecti.Project_getTargetLang(handle));
    }

    public static String getDefaultTargetLang() {
        return dai.HDDATypes_getTargetLangAsStr(projecti.ProjUtils_getDefaultTargetLang());
    }

    /**
     * isVHDLSimulator compares this exactly with "VHDL".
     */
    public String getSimulatorLanguage() {
        return BlockDesign.languageName(projecti.Project_getSimulatorLanguage(handle));
    }

    public static String getDefaultSimulatorLanguage() {
        return BlockDesign.languageName(projecti.ProjUtils_getDefaultSimulatorLanguage());
    }

    public boolean isOnlyHwHandoffStale() {
        return projecti.Project_isOnlyHwHandoffTargetStale(handle);
    }

    public boolean isWdiStale() {
        return projecti.Project_isWDIStale(handle);
    }

    public boolean isAnySwReportStale() {
        return projecti.Project_isAnySWReportStale(handle);
    }

    public boolean isVerilogTarget() {
        return getTargetLang().equals("Verilog");
    }

    public boolean isVHDLTarget() {
        return getTargetLang().equals("VHDL");
    }
    
    public boolean isVHDLSimulator() {
        return getSimulatorLanguage().equals("VHDL");
    }

    public String getTargetSimGui() {
        return projecti.Project_getTargetSimGui(handle);
    }

    public String getTargetSim() {
        return projecti.Project_getTargetSim(handle);
    }

    public static String getDefaultTargetSim() {
        return projecti.ProjUtils_getDefaultTargetSim();
    }

    /**
     * Lower-cases the GUI simulator name and checks it for either of two fixed names, so the case
     * of the stored name does not matter.
     */
    public boolean isVivadoSimulator() {
        String mode = getTargetSimGui().toLowerCase();
        return (mode.contains("vivado") || mode.contains("xsim"));
    }

    /**
     * A substring check on the lower-cased GUI simulator name.
     */
    public boolean isModelSimTarget() {
        return getTargetSimGui().toLowerCase().contains("modelsim");
    }

    public boolean usePreCompiledLibs() {
        return prjcmdsi.ProjectCmds_getIpStaticUsePreCompiledLibs(this.getHandle());
    }

    public boolean generateUpgradeLog() {
        return prjcmdsi.ProjectCmds_getGenerateUpgradeLog(this.getHandle());
    }
    
    public boolean simIpAutoExportScripts() {
        return designcmds.HTCDesignCommands_getSimIpAutoExportScripts(this.getHandle());
    }
    
    /**
     * The general compiled library path; getCompiledLibDirPathFor asks for one simulator's path.
     */
    public String getCompiledLibDirPath(){
        return prjcmdsi.ProjectCmds_getCompiledLibDirPath__SWIG_0(this.getHandle(), "");
    }
    
    public String getCompiledLibDirPathFor(String simulator){
        return prjcmdsi.ProjectCmds_getCompiledLibDirPath__SWIG_1(this.getHandle(), "", simulator);
    }

    /**
     * Falls back to the default simulation set when there is no secondary run.
     */
    public ConstraintSet getSecondarySimSet() {
        return getSimSetFor(getSecondaryRun());
    }
    
    /**
     * The file set of the run's configuration; with a null run or no configuration, the file
     * manager's default simulation set.
     */
    public ConstraintSet getSimSetFor(Run aRun) {
        return (aRun != null && aRun.getRunConfig() != null) ?  aRun.getRunConfig().getFileSet() : getDesignMgr().getDefaultSimSet();
    }

    /**
     * Counts the held designs whose result type equals desType.
     */
    public int countDesigns(ResultType desType) {
        int count = 0;
        for (Project des1 : getDesigns()) {
            if(des1.getResultsType().equals(desType)) {
                count++;
            }
        }
        return count;
    }

    /**
     * A new MessageCount made from the registered handle on each call.
     */
    public MessageCount getMessageHandle() {
        return new MessageCount(messageHandle);
    }

    /**
     * Null in memory; otherwise a wrapper over the projecti simulation message handle.
     */
    public MessageCount getSimulationMessageHandle() {
        long simMsgHandle = inMemory ? 0 : projecti.Project_getSimulationMessageHandle(handle);
        return inMemory ? null : new MessageCount(simMsgHandle);
    }

    public MessageCount getDesignLoadFailedCopy() {
        return designLoadFailedCopy;
    }

    /**
     * The run notifier made in the constructor; null in memory and after cleanup.
     */
    public RunNotifier getPostDesignWatcher() {
        return runNotifier;
    }

    /**
     * Looks the part up in the global project manager; null for a null name, a zero handle or a
     * hidden part.
     */
    public static Part findPartByName(String part) {
        if (part == null) {
            return null;
        }
        long projectMgr = projecti.ProjectMgr_getGlobal();
        // Checked only when assertions are enabled.
        assert (projectMgr > 0);
        long partHandle = projecti.ProjectMgr_getPart(projectMgr, part);
        Part result = (partHandle > 0) ? new Part(partHandle) : null;
        return (result == null || result.isHidden()) ? null : result;
    }

    /**
     * The DSA getters pass the handle to projecti and return its value unchanged.
     */
    public String getDSAName() {
        return projecti.Project_getDSAName(handle);
    }

    public String getDSAVendor() {
        return projecti.Project_getDSAVendor(handle);
    }

    public String getDSABoardId() {
        return projecti.Project_getDSABoardId(handle);
    }

    public String getDSAVersion() {
        return projecti.Project_getDSAVersion(handle);
    }

    public String getDSADescription() {
        return projecti.Project_getDSADescription(handle);
    }

    // Generic helper to normalize string-based boolean flags from JNI
    private boolean parseFlag(String value) {
        // "true" in any case and "1" count as set; anything else, null included, does not. "TRUE"
        // gives true and "yes" gives false.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /**
     * The design-intent flags arrive as strings and go through parseFlag.
     */
    public boolean isPlatformServerManaged() {
        return parseFlag(projecti.Project_getPlatformDesignIntentServerManaged(handle));
    }

    public boolean isPlatformExternalHost() {
        return parseFlag(projecti.Project_getPlatformDesignIntentExternalHost(handle));
    }

    public boolean isPlatformEmbedded() {
        return parseFlag(projecti.Project_getPlatformDesignIntentEmbedded(handle));
    }

    public boolean isPlatformDatacenter() {
        return parseFlag(projecti.Project_getPlatformDesignIntentDatacenter(handle));
    }

    public String getPlatformDefaultOutputType() {
        return projecti.Project_getPlatformDefaultOutputType(handle);
    }

    public String getDsaPlatformState() {
        return projecti.Project_getDSAPlatformState(handle);
    }

    public boolean isDsaUsingPR() {
        return projecti.Project_isDSAUsingPR(handle);
    }

    public String getDsaOclInstPath() {
        return projecti.Project_getDSAOCLInstPath(handle);
    }

    @Deprecated
    public String getDsaPreSysLinkTclHook() {
        return projecti.Project_getDSAPreSysLinkTclHook(handle);
    }

    @Deprecated
    public String getDsaPostSysLinkTclHook() {
        return projecti.Project_getDSAPostSysLinkTclHook(handle);
    }

    /**
     * Each hook getter returns the projecti Tcl hook text for one step, unchanged.
     */
    public String getDsaPostSysLinkOverlayTclHook() {
        return projecti.Project_getDSAPostSysLinkOverlayTclHook(handle);
    }

    public String getDsaPreSysLinkOverlayTclHook() {
        return projecti.Project_getDSAPreSysLinkOverlayTclHook(handle);
    }

    public String getDsaPreInitTclHook() {
        return projecti.Project_getDSAPreInitTclHook(handle);
    }

    public String getDsaPostInitTclHook() {
        return projecti.Project_getDSAPostInitTclHook(handle);
    }

    public String getDsaPreOptTclHook() {
        return projecti.Project_getDSAPreOptTclHook(handle);
    }

    public String getDsaPostOptTclHook() {
        return projecti.Project_getDSAPostOptTclHook(handle);
    }

    public String getDsaPrePowerOptTclHook() {
        return projecti.Project_getDSAPrePowerOptTclHook(handle);
    }

    public String getDsaPostPowerOptTclHook() {
        return projecti.Project_getDSAPostPowerOptTclHook(handle);
    }

    public String getDsaPrePlaceTclHook() {
        return projecti.Project_getDSAPrePlaceTclHook(handle);
    }

    public String getDsaPostPlaceTclHook() {
        return projecti.Project_getDSAPostPlaceTclHook(handle);
    }

    public String getDsaPrePostPlacePowerOptTclHook() {
        return projecti.Project_getDSAPrePostPlacePowerOptTclHook(handle);
    }

    public String getDsaPostPostPlacePowerOptTclHook() {
        return projecti.Project_getDSAPostPostPlacePowerOptTclHook(handle);
    }

    public String getDsaPrePhysOptTclHook() {
        return projecti.Project_getDSAPrePhysOptTclHook(handle);
    }

    public String getDsaPostPhysOptTclHook() {
        return projecti.Project_getDSAPostPhysOptTclHook(handle);
    }

    public String getDsaPreRouteTclHook() {
        return projecti.Project_getDSAPreRouteTclHook(handle);
    }

    public String getDsaPostRouteTclHook() {
        return projecti.Project_getDSAPostRouteTclHook(handle);
    }

    public String getDsaPrePostRoutePhysOptTclHook() {
        return projecti.Project_getDSAPrePostRoutePhysOptTclHook(handle);
    }

    public String getDsaPostPostRoutePhysOptTclHook() {
        return projecti.Project_getDSAPostPostRoutePhysOptTclHook(handle);
    }

    /**
     * projecti fills a fresh StringList through its handle, and toList copies the entries out.
     */
    public List<String> getDsaSynthConstrFiles() {
        StringList strlist = new StringList();
        projecti.Project_getDSASynthConstrFiles(handle, strlist.getHandle());
        return strlist.toList();
    }

    public List<String> getDsaImplConstrFiles() {
        StringList strlist = new StringList();
        projecti.Project_getDSAImplConstrFiles(handle, strlist.getHandle());
        return strlist.toList();
    }

    public String getDsaFlashInterfaceType() {
        return projecti.Project_getDSAFlashInterfaceType(handle);
    }

    public String getDsaFlashOffsetAddress() {
        return projecti.Project_getDSAFlashOffsetAddress(handle);
    }

    public String getDsaFlashSize() {
        return projecti.Project_getDSAFlashSize(handle);
    }

    public boolean isDsaRomUsesAuroraLink() {
        return projecti.Project_getDSARomUsesAuroraLink(handle);
    }

    public boolean isDsaRomUsesBoardMgmt() {
        return projecti.Project_getDSARomUsesBoardMgmt(handle);
    }

    public boolean isDsaRomUsesPeerToPeer() {
        return projecti.Project_getDSARomUsesPeerToPeer(handle);
    }

    public boolean isDsaRomUsesScheduler() {
        return projecti.Project_getDSARomUsesScheduler(handle);
    }

    /**
     * The projecti value is turned into text with StringUtils2.toString.
     */
    public String getDsaRomPromType() {
        return StringUtils2.toString(projecti.Project_getDSARomPromType(handle));
    }

    public String getDsaRomDebugType() {
        return StringUtils2.toString(projecti.Project_getDSARomDebugType(handle));
    }

    public boolean isDsaRomClockThrottling() {
        return projecti.Project_getDSARomClockThrottling(handle);
    }

    public String getDsaRomMaxTempLimit() {
        return projecti.Project_getDSARomMaxTempLimit(handle);
    }

    public String getDsaRomMaxPowerLimit() {
        return projecti.Project_getDSARomMaxPowerLimit(handle);
    }

    public boolean isDsaRomPassthruTrans() {
        return projecti.Project_getDSARomPassthruTrans(handle);
    }

    public List<String> getDsaRomCdmaBaseAddresses() {
        StringList strlist = new StringList();
        projecti.Project_getDSARomCDMABaseAddresses(handle, strlist.getHandle());
        return strlist.toList();
    }

    /**
     * A new close task on each call.
     */
    public Runnable getCloseTask() {
        return new ProjectCloseTask(this);
    }

    /**
     * A new wrapper on each call, never null.
     */
    public DesignGraphMgr getDesignGraphMgr() {
        return new DesignGraphMgr(projecti.Project_getDesignGraphMgr(handle));
    }

    /**
     * Needs an RTL design type and a mode that reports auto-update.
     */
    public boolean shouldAutoUpdate() {
        ProjectUpdateMode mode = getSourceMgmtMode();
        return isRtlDesign() && mode.isAutoUpdate();
    }

    /**
     * Manual compile order is the negation of the mode's auto-compile-order flag.
     */
    public boolean isAutoCompileOrderOff() {
        return !getSourceMgmtMode().isAutoCompileOrder();
    }

    /**
     * Lab-tools, analyzer and XPP modes use NONE; otherwise the mode is decoded from the projecti
     * id.
     */
    public ProjectUpdateMode getSourceMgmtMode() {
        if (AppUtils.isLabtools() || AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode()) {
            return ProjectUpdateMode.NONE;
        } else {
            return ProjectUpdateMode.fromId(projecti.Project_getSourceMgmtMode(handle));
        }        
    }
    
    public static ProjectUpdateMode getDefaultSourceMgmtMode() {
        return ProjectUpdateMode.fromId(projecti.ProjUtils_getDefaultSourceMgmtMode());
    }

    public boolean isClosing() {
        return closing;
    }

    public void setClosing(boolean closing) {
        this.closing = closing;
    }

    /**
     * Shows a prompt that offers Save Project As. Restricted Tcl mode, a missing tab or frame, or
     * the preference turned off all skip it.
     */
    public void warnIfReadOnly(PlanAheadBaseTab tab) {
        if (AppUtils.isRestrictedTcl()) { return; }
        // no dialog without a tab and its frame
        if (tab == null || tab.getFrame() == null) { return; }
        // The preference key is also passed to the dialog; the default is true.
        boolean showDialogPrompt = Preferences.getInstance().getBoolean("CONFIRM_READ_ONLY_PROJECT", true);
        if (showDialogPrompt) {
            String readOnlyMessage = "Project is read-only. To make it editable, click the 'Save Project As' button.";
            String defaultMessage = "Project '" + this.getName() + "' is read-only. To make it editable, click the 'Save Project As' button.";
            PromptDialog dialog = new ButtonClickDialog(this, tab.getFrame(), 3, defaultMessage, "CONFIRM_READ_ONLY_PROJECT", "Project is Read-Only", true, UiStrings.Project_PROJECT_READ_ONLY_TO_MAKE_IT_EDITABLE);

            String buttonText = "Save Project As";
            dialog.getConfirmButton().setTextAndTooltip("Save Project As...", UiStrings.Project_SAVE_PROJECT_AS);
            // The cancel button comes first, then the confirm button.
            ArrayList<ResourceButton> moreOptionButtons = new ArrayList<>(Arrays.asList(new ResourceButton[]{dialog.getCancelButton(), dialog.getConfirmButton()}));
            dialog.setButtons(moreOptionButtons);
            // The window's close box does nothing, so the user must pick a button.
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            dialog.showDialog();
            // On confirm, the tab's Save Project As command button is clicked, but only when it
            // exists and is enabled.
            if (dialog.isConfirmed()) {
                AbstractButton targetButton = tab.getCommandMgr().getButton(CommandId.SAVE_PROJECT_AS);
                if (targetButton != null && targetButton.isEnabled()) {
                    targetButton.doClick();
                }
            }
        }

    }

    /**
     * Stopped by cleanup; removeTimer takes a timer back sooner.
     */
    public void addTimer(Timer timer) {
        timers.add(timer);
    }

    /** The properties view of the window that shows the project; null while no window shows it. */
    public ui.views.ToolbarModel getPropertiesView() {
        ui.views.ProjectView view = getViewRegistry();
        return view != null ? view.getPropertiesView() : null;
    }

    /**
     * The view of the window that shows the project, with which the project's tool views register
     * (see ProjectView.getViewRegistry); null while no window shows the project.
     */
    public ui.views.ProjectView getViewRegistry() {
        // Each step may be missing: the application, the window or the canvas; any gap gives null.
        PlanAhead app = PlanAhead.getInstance();
        ui.ProjectWindow window = app != null ? app.getFrameForProject(this) : null;
        ui.views.ProjectView view = window != null ? window.getCanvas() : null;
        return view != null ? view.getViewRegistry() : null;
    }

    /** The design scopes of the project, one for each of its sets (see ProjectScopes). */
    public ProjectScopes getScopes() {
        // A new ProjectScopes on each call.
        return new ProjectScopes(this);
    }

    /**
     * The registry of the project's design scopes: its file manager's, which also makes the
     * scopes that are used once and removed; null for a project without a file manager.
     */
    public ui.data.design.DesignRegistry getDesignRegistry() {
        // A new registry over the file manager's handle.
        FileMgr fileMgr = getDesignMgr();
        return fileMgr != null ? new ui.data.design.DesignRegistry(fileMgr.getHandle()) : null;
    }

    /** The view manager of the window that shows the project; null while no window shows it. */
    public ui.views.tabs.ViewManager getViewManager() {
        PlanAhead app = PlanAhead.getInstance();
        ui.ProjectWindow window = app != null ? app.getFrameForProject(this) : null;
        return window != null && window.getViews() != null ? window.getViews().getViewManager() : null;
    }

    /** The project holds the timer of a view while it is open (see addTimer). */
    public void addListener(AnimationTimer timer) {
        // An AnimationTimer is a Timer here; it is held in the same list and stopped by cleanup.
        addTimer(timer);
    }

    public void removeListener(AnimationTimer timer) {
        removeTimer(timer);
    }

    /**
     * A null timer is ignored.
     */
    public void removeTimer(Timer timer) {
        if (timer != null) {
            timers.remove(timer);
        }
    }

    /**
     * Prunes the tasks that have ended, then records the given task only if it is alive; passing
     * null just prunes.
     */
    public void registerThread(BackgroundTask thread) {
        ArrayList<BackgroundTask> deadOnes = new ArrayList<>();
        for (BackgroundTask running : threads) {
            if (!running.isAlive()) {
                deadOnes.add(running);
            }
        }
        // Dead tasks are removed after the loop, not while iterating over the list.
        threads.removeAll(deadOnes);
        if (thread != null) {
            if (thread.isAlive()) {
                threads.add(thread);
            }
        }
    }

    /**
     * Lab-tools, analyzer and XPP modes use BlockDesign's default library name instead of asking
     * projecti.
     */
    public String getDefaultLibrary() {
        return (AppUtils.isLabtools() || AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode()) ? BlockDesign.getDefaultLibraryName() : projecti.Project_getDefaultLibrary(handle);
    }

    public boolean filesAddedToUtilsOnOpen() {
        return projecti.Project_filesAddedToUtilsOnOpenProject(handle);
    }

    /**
     * Writes one log line such as "Project name: demo; location: /w; part: P", leaving out the
     * location when there is no file name and the part when there is no part.
     */
    public static void logProjectInfo(Project2 project) {
        StringBuilder logInfo = new StringBuilder(200);
        logInfo.append("Project name: ");
        logInfo.append(project.getName());

        if (project.hasFileName()) {
            logInfo.append("; location: ");
            logInfo.append(project.getDirectoryName());
        }

        if (project.hasPart()) {
            logInfo.append("; part: ");
            logInfo.append(project.getPart());
        }

        AppUtils.log(logInfo.toString());

    }

    public boolean hasConstraintsToMigrate(StringList constraints) {
        return projecti.Project_hasConstraintsToMigrate(handle, constraints.getHandle());
    }

    /**
     * Starts the HDL language server at most once, in fast-path mode, and only when the file
     * manager's source set holds a file matching an HDL filter; without a file manager the stream
     * is empty and nothing starts. Returns the cached future, or an empty Optional while none has
     * started.
     */
    final Optional<CompletableFuture<? extends LanguageServerWrapper>> ensureLanguageServer() {
        if (languageServerFuture == null) {
            // start the HDL language server only when the design sources hold HDL files
            if (AppUtils.isFastPath() && Optional.ofNullable(getDesignMgr()).stream()
                    .flatMap(design -> design.getSourceSet().getFiles().stream())
                    .anyMatch(source -> ProjectFileView.matchesAny(source.getFile(),
                            ProjectFileView.hdlFilters()))) {
                // Registered under the project's name, with this project as the provider.
                languageServerFuture = LanguageServerRegistry.start(Language.HDL, getName(), this);
            }
        }

        // Optional.ofNullable turns a future that never started into an empty result.
        return Optional.ofNullable(languageServerFuture);
    }
    
    /**
     * The console listener is removed first and the field cleared; then the language server future
     * is fetched through ensureLanguageServer and stopped when present.
     */
    private void stopLanguageServer() {
        if (commandListener != null) {
            TclConsole.getInstance().removeCommandListener(commandListener);
        }
        commandListener = null;
        if (ensureLanguageServer().isPresent()) {
            LanguageServerRegistry.stop((CompletableFuture) ensureLanguageServer().get());
        }
    }
    
    /**
     * Makes a stateful predicate for stream filtering: the first element with a key passes, and
     * later ones with the same key fail, so keys a, b, a give true, true, false.
     */
    static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        ConcurrentHashMap<Object, Boolean> seen = new ConcurrentHashMap<>();
        // putIfAbsent gives null only for a new key; a ConcurrentHashMap lets a parallel stream
        // share the predicate, and a null key throws NullPointerException.
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }

    /**
     * The project's kind is its data type, PROJECT.
     */
    @Override
    public BlockKind getKind() {
        return getObjectType();
    }

    //======================================================================
    // Listeners and events
    //======================================================================
    /** The run notifier and the other cluster listeners hear this project's events. */
    public void addClusterListener(ClusterEventListener listener) {
        // Cluster listeners and project listeners all end up in the same dispatcher.
        addListener(listener);
    }

    public void removeClusterListener(ClusterEventListener listener) {
        removeListener(listener);
    }

    /** A view that follows this project's events (address tree, gadget panes). */
    public void addProjectListener(ClusterEventListener listener) {
        addListener(listener);
    }

    /** Sends the event to this project's listeners; fireEvent and publish are the same call. */
    public void fireEvent(FrameworkEvent event) {
        dispatch(event);
    }

    public void publish(FrameworkEvent event) {
        dispatch(event);
    }

    /** The project's command listener on the Tcl console: it activates this project's session. */
    final long consoleSession = getHandle();

    /** Run by the close task when the program shuts the project down. */
    final ProjectCloseHandler closeHandler = new ProjectCloseHandler(this);

    /**
     * May start the language server on this call, as ensureLanguageServer does.
     */
    public Optional<CompletableFuture<? extends LanguageServerWrapper>> getLanguageServerFuture() {
        return ensureLanguageServer();
    }

    //======================================================================
    // Closing and state
    //======================================================================
    public void close() {
        // Closes through ProjectActions with the true flag, as releaseProject and reopen do.
        ProjectActions.closeProject(this, true);
    }

    /**
     * Gives back the hold that a task took on the project it opened (OpenProjectTask): a project
     * that joined the program's open projects stays open for its window; one that no window holds
     * is closed.
     */
    public static void releaseProject(Project2 project) {
        // Closes the project when it is still alive and the project the application has registered
        // under its native id is some other object, compared by identity, or none.
        if (project != null && !project.isDead()
                && PlanAhead.getInstance().findProjectById(project.getNativeId()) != project) {
            ProjectActions.closeProject(project, true);
        }
    }

    public boolean isClosed() {
        return !isOpen();
    }

    public boolean isDisposed() {
        return isDead();
    }

    public boolean isClosePending() {
        return isClosing();
    }

    /** Re-opens the project from its file (after it was opened read-only) in the window's view. */
    public void reopen(Object target) {
        // The file name is read before closing; then the same file is opened with false and null
        // passed to openProject.
        String file = getFileName();
        ProjectActions.closeProject(this, true);
        ProjectActions.openProject(file, false, null);
    }

    /**
     * Throws NoProjectException once the project is closing or cleaned up.
     */
    public void verifyOpen() {
        if (!isOpen()) {
            throw new NoProjectException();
        }
    }

    /**
     * Ready means open and not busy.
     */
    public boolean isReady() {
        return isOpen() && !isBusy();
    }

    /** Tells listeners that the project's state changed (a partition or module was added). */
    public void updateState() {
        // Sends a framework event of type 205 from this project to its listeners.
        dispatch(new FrameworkEvent(205, this));
    }

    public long getId() {
        return getHandle();
    }

    /**
     * Zero for a null project.
     */
    public static long toHandle(Project2 project) {
        return project != null ? project.getHandle() : 0;
    }

    /**
     * A project without a valid file name counts as unnamed.
     */
    public boolean isUnnamed() {
        return !hasFileName();
    }

    /**
     * Diskless or in memory.
     */
    public boolean isTemporary() {
        return isDiskless() || isInMemory();
    }

    public boolean isFileBased() {
        return hasSourceDesign();
    }

    /**
     * In memory and without a file name.
     */
    public boolean isDummy() {
        return isInMemory() && !hasFileName();
    }

    /** A project opened from a design file (a checkpoint) rather than from a project file. */
    public boolean bus() {
        return hasSourceDesign();
    }

    public Project getBusProject() {
        return findSourceDesign();
    }

    /** A project without a directory of its own (diskless or in memory) is backed by its files. */
    public boolean isBacking() {
        return isDiskless();
    }

    public Project getProjectHolder() {
        return findSourceDesign();
    }

    public Project getCheckpointInfo() {
        return findSourceDesign();
    }

    /**
     * True when a source design exists and is a checkpoint.
     */
    public boolean isCheckpoint() {
        Project source = findSourceDesign();
        return source != null && source.isCheckpoint();
    }

    /**
     * A File over getFileName, which is empty in analyzer and XPP modes.
     */
    public File getFile() {
        return new File(getFileName());
    }

    public File getProjectDirectory() {
        return getParentDirectory();
    }

    public String getRootPath() {
        return getDirectoryName();
    }

    public void setRootDir(String dir) {
        setDirectoryName(dir);
    }

    public boolean isBackgroundTaskRunning() {
        return isTaskRunning();
    }

    public boolean hasRunningTask() {
        return isTaskRunning();
    }

    public boolean hasPendingTask() {
        return isBusy();
    }

    /** The background tasks of this project that are still alive. */
    public List<BackgroundTask> getRunningTasks() {
        // A new list of the recorded tasks that are still alive; the recorded list is not pruned
        // here.
        List<BackgroundTask> running = new ArrayList<>();
        for (BackgroundTask thread : threads) {
            if (thread.isAlive()) {
                running.add(thread);
            }
        }
        return running;
    }

    /**
     * Busy while unnamed.
     */
    public boolean isNewProjectTaskPending() {
        return isBusy() && isUnnamed();
    }

    public boolean isNewCheckpointTaskPending() {
        return isBusy() && isCheckpoint();
    }

    /**
     * Read-only, or locked by a running run; isEditable is its opposite.
     */
    public boolean isFrozen() {
        return isReadOnly() || isLocked();
    }

    public boolean isEditable() {
        return !isReadOnly() && !isLocked();
    }

    public boolean isOpenForEditing() {
        return isOpen() && isEditable();
    }

    /**
     * Saving also needs a project on disk.
     */
    public boolean isSaveAllowed() {
        return isEditable() && !isDiskless();
    }

    /**
     * Limited application mode, or an RTL-kernel-only project.
     */
    public boolean isRestricted() {
        return AppUtils.isLimitedMode() || isRtlKernelOnly();
    }

    public boolean isSpecialProject() {
        return AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode() || isRtlKernelOnly();
    }

    /**
     * Whether the application has at least one frame for this project.
     */
    public boolean isViewOpen() {
        return !PlanAhead.getInstance().getFramesOf(this).isEmpty();
    }

    public boolean wasUpgraded() {
        return projecti.Project_wasUpgraded(handle);
    }

    public boolean needsPropertyUpdate() {
        return projecti.Project_needsPropertyUpdate(handle);
    }

    /**
     * Needs IP designs and an IP manager that is busy.
     */
    public boolean needsIpRefresh() {
        return hasIpDesigns() && hasIpMgrActive();
    }

    public boolean needsIpStatusReport() {
        return hasIpDesigns();
    }

    /** True when every message of the list is empty; fills the list with the project's problems. */
    public boolean validate(StringList errors) {
        // Adds one message when the project has neither part nor board, then answers whether the
        // list is empty. Messages already in the list count, so a caller passing a non-empty list
        // gets false.
        if (!hasPart() && getBoard() == null) {
            errors.pushBack("Project '" + getName() + "' has no part or board.");
        }
        return errors.isEmpty();
    }

    //======================================================================
    // Designs and results
    //======================================================================
    public Project getDefaultDesign() {
        // The default design made in the constructor; it is still returned after cleanup has
        // emptied the list.
        return defaultDesign;
    }

    public Project findDesign(String name) {
        return findDesignByName(name);
    }

    /** The design whose native handle this is; null when this project does not hold it. */
    public Project findByHandle(long designHandle) {
        // Compares each design's handle with the given one.
        for (Project design : designs) {
            if (design.getHandle() == designHandle) {
                return design;
            }
        }
        return null;
    }

    /** Wraps a design that the native side made current and gives the instance held here. */
    public Project wrapDesign(Design design) {
        // A block design already wrapped by a held design gives that design; any other falls back
        // to the current design.
        Project found = findDesignByIpBlock(design);
        return found != null ? found : getCurrentDesign();
    }

    /** The designs of one kind (elaborated, synthesized, implemented, ...), in list order. */
    /** The designs of the project of that kind (see getDesignsOfKind). */
    public List<Project> getProjects(DisplayType kind) {
        return getDesignsOfKind(kind);
    }

    /** The source file of the project at that path (its design file); null when it holds none. */
    public BlockDesign getDesign(File file) {
        return getDesignMgr() != null ? getDesignMgr().getDesign(file) : null;
    }

    /** The source file of the project at that path (see getDesign(File)). */
    public BlockDesign findDesign(File file) {
        return getDesign(file);
    }

    /**
     * Compares the design kind by identity.
     */
    public List<Project> getDesignsOfKind(DisplayType kind) {
        List<Project> results = new ArrayList<>();
        for (Project design : designs) {
            if (design.getDesignKind() == kind) {
                results.add(design);
            }
        }
        return results;
    }

    public List<Project> getDisplays(DisplayType kind) {
        return getDesignsOfKind(kind);
    }

    public List<Project> getResults(DisplayType kind) {
        return getDesignsOfKind(kind);
    }

    public List<Project> getResultsOf(DisplayType kind) {
        return getDesignsOfKind(kind);
    }

    public List<Project> getChildProjects(DisplayType kind) {
        return getDesignsOfKind(kind);
    }

    public List<Project> getProjectsOfType(DisplayType kind) {
        return getDesignsOfKind(kind);
    }

    /** The open design of that name, or null when none is open under it. */
    public Project findOpenDesign(String name) {
        return findDesignByName(name);
    }

    /** The file manager of the project, which finds the project's own copy of a file set. */
    public FileMgr getFileSetTable() {
        return getDesignMgr();
    }

    /** True while the project is open (not closing, not cleaned up). */
    public boolean isProjectOpen() {
        return isOpen();
    }

    /** The target language of the project ("Verilog" or "VHDL"). */
    public String getTargetLanguage() {
        return getTargetLang();
    }

    /**
     * A copy of the list, unlike getDesigns.
     */
    public List<Project> getChildProjects() {
        return new ArrayList<>(designs);
    }

    /** The open designs that were loaded from runs, all but the dummy ones. */
    public List<Project> getDependentProjects() {
        // Every held design that is not a dummy, in list order.
        List<Project> results = new ArrayList<>();
        for (Project design : designs) {
            if (!design.isDummy()) {
                results.add(design);
            }
        }
        return results;
    }

    public List<Project> getOpenProjects() {
        return getDependentProjects();
    }

    /** The first design of that kind on that constraint set; null when none is open. */
    public Project findResults(DisplayType kind, ConstraintSet constraintSet) {
        // A null set takes the first design of that kind; otherwise the set is compared with each
        // design's top design.
        for (Project design : getDesignsOfKind(kind)) {
            if (constraintSet == null || constraintSet.equals(design.getTopDesign())) {
                return design;
            }
        }
        return null;
    }

    /** The open design that shows the results of the run. */
    public Project getRunResults(Run run) {
        // The design made from the run as secondary, else the one made from it as current; null
        // for a null run.
        if (run == null) {
            return null;
        }
        Project design = findDesignForRun(run);
        return design != null ? design : findDesignForSecondRun(run);
    }

    public String getRunResultsName(Run run) {
        return getRunDesignName(run);
    }

    public String getDesignName(Run run) {
        return getRunDesignName(run);
    }

    /** The name that a new design of the kind gets: the kind's base name with the first free suffix. */
    public String getDefaultResultsName(DisplayType kind) {
        // Maps the display kind to a result type and names a design as generateDesignName does.
        // ELAB_RESULTS gives "rtl_1"; IMPL_RESULTS has no base name there and gives "_1" after a
        // warning.
        return generateDesignName(toResultType(kind));
    }

    public String getDesignNameFor(DisplayType kind) {
        return getDefaultResultsName(kind);
    }

    /**
     * Kinds without a case map to UNKNOWN.
     */
    private static ResultType toResultType(DisplayType kind) {
        switch (kind) {
            case ELAB_RESULTS:
                return ResultType.ELAB_RESULTS;
            case SYNTH_RESULTS:
                return ResultType.SYNTH_RESULTS;
            case IMPL_RESULTS:
                return ResultType.IMPL_RESULTS;
            case IO_RESULTS:
                return ResultType.IO_RESULTS;
            case EMPTY:
                return ResultType.EMPTY;
            default:
                return ResultType.UNKNOWN;
        }
    }

    /** The constraint set of the design made from the run. */
    public ConstraintSet getDesignOfRun(Run run) {
        // The run's constraint set, or the active one when there is no run.
        return getConstraintSetFor(run);
    }

    /**
     * Needs a current design; the default design counts as open unless it is a dummy.
     */
    public boolean isDesignOpen() {
        return !getCurrentDesign().isDummy();
    }

    public boolean isDesignClosed() {
        return !isDesignOpen();
    }

    public boolean isImplemented() {
        return getCurrentDesign().isImplemented();
    }

    /**
     * True for an implemented current design or a finished implementation run.
     */
    public boolean hasImplementationNetlist() {
        return hasImplementedDesign() || (getImplementationRun() != null && getImplementationRun().isDone());
    }

    /**
     * True for a synthesized current design or a finished synthesis run.
     */
    public boolean hasSynthesisNetlist() {
        return hasSynthesizedDesign() || hasNetlist();
    }

    public boolean isNetlistOnly() {
        return isNetlistProject();
    }

    public boolean isNetlistEditable() {
        return isNetlistProject() && !isReadOnly();
    }

    /** Re-reads the design sources into the design graph (go to definition needs a fresh one). */
    public void refreshDesign() {
        // Asks projecti to refresh the design graph of this project's handle.
        if (getDesignGraphMgr() != null) {
            projecti.Project_refreshDesignGraph(handle);
        }
    }

    /**
     * Goes through getNetlistFromItems with a one-item list, so a cell with no known netlist gives
     * null.
     */
    public Netlist getNetlistOf(Cell cell) {
        return getNetlistFromItems(Arrays.asList((DataObject) cell));
    }

    public Netlist getNetlist(Net net) {
        return getNetlistFromItems(Arrays.asList((DataObject) net));
    }

    /** The object of this project's current design that stands for the given one. */
    public DataObject translateObject(DataObject object) {
        // An object that belongs to no design, or to the current one, comes back unchanged. One
        // owned by another design is translated into the current design, giving the first
        // translated object, or null when nothing translates.
        Project design = getCurrentDesign();
        Project owner = design.findOwningDesign(object);
        if (owner == null || owner == design) {
            return object;
        }
        Collection<DataObject> translated = design.translate(owner, object);
        return translated.isEmpty() ? null : translated.iterator().next();
    }

    public DataObject findDataObject(File file) {
        return findBlockDesign(file);
    }

    public ui.data.prefs.DesignData getFloorplanView() {
        return getCurrentDesign().getFloorplanView();
    }

    public ui.data.prefs.DesignData getDesignData() {
        return getFloorplanView();
    }

    /**
     * Wraps the projecti current-design handle directly, without the mode check that
     * getCurrentDesign makes; null for a zero handle.
     */
    public Design getDesign() {
        long designHandle = projecti.Project_getCurrDesign(handle);
        return designHandle != 0 ? new Design(designHandle) : null;
    }

    public SignalTree getSignalTree() {
        return getCurrentDesign().getSigTree();
    }

    //======================================================================
    // Simulation settings
    //======================================================================
    public SimulatorManager getSimulatorMgr() {
        return getSimulatorManager();
    }

    public String getTargetSimulator() {
        return getTargetSim();
    }

    /** True when the project has a target simulator. */
    public boolean hasTargetSimulator() {
        // Null or empty means no target simulator.
        String sim = getTargetSimulator();
        return sim != null && !sim.isEmpty();
    }

    /** The target simulator of the project (same as getTargetSimulator). */
    public String getSimulator() {
        return getTargetSimulator();
    }

    /** The simulators of the project (same as getSimulatorManager). */
    public SimulatorManager getSimulation() {
        return getSimulatorManager();
    }

    public SimulatorManager getSimulationSettings() {
        return getSimulatorManager();
    }

    /** Parts a run may target: the project's parts (getPartList) and those added with addPartOption. */
    public List<Part> getPartOptions() {
        // The project part and the runs' parts come first, then each added part not yet listed;
        // duplicates are found with equals.
        List<Part> options = new ArrayList<>(getPartList());
        for (Part part : addedPartOptions) {
            if (!options.contains(part)) {
                options.add(part);
            }
        }
        return options;
    }

    /** Offers that part to the runs of the project as well. */
    public void addPartOption(Part part) {
        // Null and duplicate parts are ignored.
        if (part != null && !addedPartOptions.contains(part)) {
            addedPartOptions.add(part);
        }
    }

    /** True when the constraints of the project may not be edited (they are locked). */
    public boolean isConstraintsLocked() {
        return projecti.Project_isConstraintsLocked(handle);
    }

    /** True when the project was made or saved by this version of the tool. */
    public boolean isLatest() {
        return projecti.Project_isLatestVersion(handle);
    }

    public String getSimulatorDescription() {
        return getTargetSimGui();
    }

    public static String getDefaultSimulator() {
        return getDefaultTargetSim();
    }

    public static String getDefaultTargetLanguage() {
        return getDefaultTargetLang();
    }

    /**
     * StringUtils2.isValid decides whether the target simulator counts.
     */
    public boolean hasActiveSimulator() {
        return StringUtils2.isValid(getTargetSim());
    }

    /** Any simulator other than the built-in one takes the advanced settings. */
    public boolean isAdvancedSimulatorMode() {
        return hasActiveSimulator() && !isVivadoSimulator();
    }

    /**
     * An RTL project, or any project with an elaborated current design.
     */
    public boolean isBehavioralSimulationEnabled() {
        return isRtlProject() || hasRtlDesign();
    }

    public boolean supportsBehavioralSim() {
        return isBehavioralSimulationEnabled();
    }

    public String getCompiledLibraryDir() {
        return getCompiledLibDirPath();
    }

    public String getDefaultCompiledLibDir() {
        return getCompiledLibDirPath();
    }

    public String getCompiledLibDir(String simulator) {
        return getCompiledLibDirPathFor(simulator);
    }

    public String getCompiledLibraryPath(String simulator) {
        return getCompiledLibDirPathFor(simulator);
    }

    public String getSimExportDir() {
        return getProjSimExportDir();
    }

    public String getExportPath() {
        return getExportSimBaseDir();
    }

    /**
     * The option aliases below return the export command fragments built above, unchanged.
     */
    public String getVhdlOptions() {
        return getVhdlGenericCmd();
    }

    public String getVerilogOptions() {
        return getVerilogDefineCmd();
    }

    public String getRtlOptions() {
        return getIncludeDirCmd();
    }

    public String getEntityOptions() {
        return getIpUserFilesDirCmd();
    }

    public String getUdoOptions() {
        return getIpStaticFilesDirCmd();
    }

    public String getWaveOptions() {
        return useIpStaticLibraryCmd();
    }

    /** An RTL-only project has no IP, so the IP file options are left off the export. */
    public boolean skipsSimulatorOptions() {
        return isRtlOnly();
    }

    public boolean includesWaveOption() {
        return usePreCompiledLibs();
    }

    public boolean requiresCompiledLibraries() {
        return usePreCompiledLibs();
    }

    public boolean isGenSimScripts() {
        return simIpAutoExportScripts();
    }

    public boolean isGenerateLog() {
        return generateUpgradeLog();
    }

    public boolean isUsePrecompiledSim() {
        return usePreCompiledLibs();
    }

    public boolean isUseCoreContainers() {
        return isCoreContainerEnabled();
    }

    public String getCurrentSimRunName() {
        return getActiveSimSetName();
    }

    public ConstraintSet getCurrentSimSet() {
        return getActiveSimSet();
    }

    public ConstraintSet getSimulationSet() {
        return getActiveSimSet();
    }

    //======================================================================
    // Sources and constraint sets
    //======================================================================
    /** The file manager holds the project's sources; callers reach it under these names too. */
    public FileMgr getSourceManager() {
        // Every alias here returns the same file manager, which is null in memory.
        return getDesignMgr();
    }

    public FileMgr getSourcesManager() {
        return getDesignMgr();
    }

    public FileMgr getDesignManager() {
        return getDesignMgr();
    }

    public FileMgr getDesignFiles() {
        return getDesignMgr();
    }

    public FileMgr getDesignIndex() {
        return getDesignMgr();
    }

    public FileMgr getDesignSet() {
        return getDesignMgr();
    }

    public FileMgr getFileSets() {
        return getDesignMgr();
    }

    public FileMgr getConstraintSets() {
        return getDesignMgr();
    }

    public FileMgr getConstraintManager() {
        return getDesignMgr();
    }

    public FileMgr getProjectSettings() {
        return getDesignMgr();
    }

    /**
     * The IP manager cache built over the file manager in the constructor, an
     * app.welmetix.ProjectSource and not a ui.project.ProjectSource.
     */
    public ProjectSource getProjectSource() {
        return getIpMgrCache();
    }

    public EngineMgrRegistry getBlockDesignManager() {
        return getBlockDesignMgr();
    }

    public EngineMgrRegistry getBoardRepository() {
        return getBlockDesignMgr();
    }

    /**
     * The sources of this project: the designs that were opened from its source files, and its
     * source set (see ProjectSourceSet).
     */
    public ProjectSourceSet getSources() {
        // Collects only designs that are ui.project.ProjectSource instances, such as those
        // newDesign makes for checkpoints; the fully qualified name keeps the class apart from the
        // imported ProjectSource.
        List<ui.project.ProjectSource> sources = new ArrayList<>();
        for (Project design : designs) {
            if (design instanceof ui.project.ProjectSource) {
                sources.add((ui.project.ProjectSource) design);
            }
        }
        return new ProjectSourceSet(sources, getDesignMgr());
    }

    /** The design source that a block design handle of this project belongs to; null if none. */
    public DesignSource findDesignSource(long designHandle) {
        // A new DesignSource when a block design of this project has that handle; otherwise null.
        for (Design design : getBlockDesigns()) {
            if (design.getHandle() == designHandle) {
                return new DesignSource(this, design);
            }
        }
        return null;
    }

    /**
     * Both return the file manager's default constraint set, so the file manager must exist.
     */
    public ConstraintSet getActiveConstraintSet() {
        return getDesignMgr().getDefaultConstraintSet();
    }

    public ConstraintSet getDefaultConstraintSet() {
        return getDesignMgr().getDefaultConstraintSet();
    }

    public ConstraintSet getActiveSourceSet() {
        return getDesignMgr().getSourceSet();
    }

    /** The constraint set that the run uses; the active one without a run. */
    public ConstraintSet getConstraintSetFor(Run run) {
        // The run's constraint set when it has one, else the active set.
        if (run != null && run.getConstraintSet() != null) {
            return run.getConstraintSet();
        }
        return getActiveConstraintSet();
    }

    public ConstraintSet getSourceSetFor(Run run) {
        if (run != null && run.getSourceSet() != null) {
            // The run's source set is wrapped again as a ConstraintSet over the same handle.
            return new ConstraintSet(run.getSourceSet().getHandle());
        }
        return getActiveSourceSet();
    }

    public boolean hasConstraintSetSelected() {
        // Needs a file manager with at least one active constraint set.
        return getDesignMgr() != null && !getDesignMgr().getActiveConstraintSets().isEmpty();
    }

    /** Only the one constraint set of a project without a file manager of its own. */
    public boolean hasFixedConstraintSet() {
        // True without a file manager, or with at most one constraint set.
        return getDesignMgr() == null || getDesignMgr().getConstraintSets().size() <= 1;
    }

    public boolean usesFixedConstraintsDirectory() {
        return isManagedIpProject();
    }

    /**
     * Like hasDesignMgrEntries but without the in-memory test, so a lab-tools file manager counts
     * here.
     */
    public boolean hasFiles() {
        return getDesignMgr() != null && getDesignMgr().getEntryCount() > 0;
    }

    public boolean hasAvailableSources() {
        return hasFiles();
    }

    public boolean hasRtlSources() {
        return isRtlProject() && hasFiles();
    }

    public boolean isManualCompileOrder() {
        return isAutoCompileOrderOff();
    }

    public ProjectUpdateMode getUpdateMode() {
        return getSourceMgmtMode();
    }

    /**
     * Only the ALL mode counts as auto import.
     */
    public boolean isAutoImport() {
        return getSourceMgmtMode() == ProjectUpdateMode.ALL;
    }

    /**
     * Any mode but NONE is managed.
     */
    public boolean isManagedFlow() {
        return getSourceMgmtMode() != ProjectUpdateMode.NONE;
    }

    /** A managed IP project (an IP location): it has no runs, reports or log window of its own. */
    public boolean isManagedProject() {
        return isManagedIpProject();
    }

    /**
     * Non-project mode is the diskless one.
     */
    public boolean isNonProjectMode() {
        return isDiskless();
    }

    public boolean isManagedIp() {
        return isManagedIpProject();
    }

    public boolean isManagedIpProject() {
        return getDesignMgr() != null && getDesignMgr().isManagedIpProject();
    }

    public boolean isManaged() {
        return !isDiskless();
    }

    public boolean isIpProject() {
        return isIPOnlyProject();
    }

    /** Whether the project may not be changed (see isReadOnly). */
    public boolean isReadOnlyProject() {
        return isReadOnly();
    }

    /**
     * Whether the project belongs to the system (kernel) flow, whose IP and block designs the flow
     * makes: they are not customized by hand.
     */
    public boolean isSystemProject() {
        return isToolChainProject();
    }

    /** The design that the project's views show (see getDesign). */
    public Design getActiveDesign() {
        return getDesign();
    }

    /** The top design of the project's design session (see getDesign). */
    public Design getTopDesign() {
        return getDesign();
    }

    /** The file sets of the project (its sources manager). */
    public FileMgr getProjectData() {
        return getSourcesManager();
    }

    /** The IP repository the labels of block objects are made with. */
    public ui.data.coregen.IpRepositoryIf getLabelSettings() {
        // Wraps the IP manager's handle in an IpRepositoryIf; null without an IP manager.
        IpRepository2 repository = getIpRepository();
        return repository == null ? null : new ui.data.coregen.IpRepositoryIf(repository.getHandle());
    }

    public boolean needsOutputGeneration(BlockDesign design) {
        return projecti.Project_needsOutputGeneration(handle, design.getHandle());
    }

    public Project getPrimarySource() {
        return findSourceDesign();
    }

    public Project getSecondarySource() {
        // Returns the first source design other than the one findSourceDesign gives; that lookup
        // is repeated for each design in the loop.
        for (Project design : getDesigns()) {
            if (design.isSource() && design != findSourceDesign()) {
                return design;
            }
        }
        return null;
    }

    //======================================================================
    // Runs
    //======================================================================
    public RunMgr getRunManager() {
        // The run manager aliases all return getExperimentMgr, which is null in memory.
        return getExperimentMgr();
    }

    public RunMgr getRunSet() {
        return getExperimentMgr();
    }

    public RunMgr getRunSettings() {
        return getExperimentMgr();
    }

    public RunMgr getRunGroup() {
        return getExperimentMgr();
    }

    public RunMgr getRunTree() {
        return getExperimentMgr();
    }

    public RunMgr getModeManager() {
        return getExperimentMgr();
    }

    public RunMgr getRunLauncher() {
        return getExperimentMgr();
    }

    /**
     * Both wrap the run manager's handle in a different class; null in memory.
     */
    public ExperimentManager getExperimentManager() {
        return getExperimentMgr() != null ? new ExperimentManager(getExperimentMgr().getHandle()) : null;
    }

    public ExperimentData getRunsData() {
        return getExperimentMgr() != null ? new ExperimentData(getExperimentMgr().getHandle()) : null;
    }

    /** The project's run state, read from the native state helper now. Null in memory. */
    public ProjectState getRunState() {
        // Null in memory; otherwise the state is refreshed once here, so a newer reading needs a
        // new call.
        if (isInMemory()) {
            return null;
        }
        ProjectState state = new ProjectState(this);
        state.refresh();
        return state;
    }

    /**
     * The run aliases that follow map to getAllRuns or to the active, secondary, synthesis and
     * implementation runs.
     */
    public ArrayList<Run> getRuns() {
        return getAllRuns();
    }

    public Run getDefaultRun() {
        return getActiveRun();
    }

    public Run getPrimaryRun() {
        return getActiveRun();
    }

    public Run getPreferredRun() {
        return getActiveRun();
    }

    public Run getExperimentData() {
        return getActiveRun();
    }

    public Run getFallbackRun() {
        return getSecondaryRun();
    }

    public Run getSynthRun() {
        return getSynthesisRun();
    }

    public Run getElabRun() {
        return getSynthesisRun();
    }

    public Run getActiveSynthesisRun() {
        return getSynthesisRun();
    }

    public Run getCurrentSynthesisRun() {
        return getSynthesisRun();
    }

    public Run getImplRun() {
        return getImplementationRun();
    }

    public Run getActiveImplementationRun() {
        return getImplementationRun();
    }

    public Run getCurrentImplementationRun() {
        return getImplementationRun();
    }

    public boolean isActiveRun(Run run) {
        return isCurrentRun(run);
    }

    public boolean isCurrent(Run run) {
        return isCurrentRun(run);
    }

    /**
     * True only for the synthesis run that getSynthesisRun finds now.
     */
    public boolean isActiveSynthRun(Run run) {
        return run != null && run.equals(getSynthesisRun());
    }

    public boolean isActiveImplRun(Run run) {
        return run != null && run.equals(getImplementationRun());
    }

    public boolean isSynthesisRun(Run run) {
        return run != null && run.isSynthesis();
    }

    public boolean isImplementationRun(Run run) {
        return run != null && run.isImplementation();
    }

    /**
     * Needs an active run with at least one child run.
     */
    public boolean hasChildRuns() {
        Run active = getActiveRun();
        return active != null && !active.getChildRuns(this).isEmpty();
    }

    /**
     * Counts the other runs of the run manager, not the current or the secondary run.
     */
    public boolean hasRunGroups() {
        return getExperimentMgr() != null && !getExperimentMgr().getOtherRuns().isEmpty();
    }

    /**
     * In memory counts as having no runs, without asking the run manager.
     */
    public boolean hasNoRuns() {
        return isInMemory() || getAllRuns().isEmpty();
    }

    public boolean hasExperiments() {
        return !hasNoRuns();
    }

    public boolean isExperimentAvailable() {
        return hasExperiments();
    }

    /**
     * True when any run in getAllRuns is done.
     */
    public boolean hasRunResults() {
        for (Run run : getAllRuns()) {
            if (run.isDone()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSynthesis() {
        return getSynthesisRun() != null;
    }

    public boolean hasImplementationRun() {
        return getImplementationRun() != null;
    }

    /**
     * True when there is a synthesis run but no implementation run.
     */
    public boolean isSynthesisOnly() {
        return hasSynthesis() && !hasImplementationRun();
    }

    /** An RTL kernel project stops after synthesis, so its implementation is not shown. */
    public boolean isImplementationHidden() {
        return isRtlKernelOnly();
    }

    /**
     * Read from the preferences, default false.
     */
    public boolean hidesInactiveRuns() {
        return Preferences.getInstance().getBooleanPreference("HIDE_INACTIVE_RUNS", false);
    }

    /**
     * Needs a project that is not locked and not read-only, and that is an RTL project or has
     * files.
     */
    public boolean isSynthesisLaunchAllowed() {
        return !isLocked() && !isReadOnly() && (isRtlProject() || hasFiles());
    }

    /**
     * Needs a project that is not locked and not read-only, and that is either a netlist project
     * or has a finished synthesis run.
     */
    public boolean isImplementationLaunchAllowed() {
        Run synthesis = getSynthesisRun();
        return !isLocked() && !isReadOnly() && (isNetlistProject() || (synthesis != null && synthesis.isDone()));
    }

    /** Run completion popups are for the desktop design flow, not for the lab tools. */
    public boolean showsRunNotifications() {
        return !AppUtils.isLabtools() && !isInMemory();
    }

    /**
     * A netlist project skips synthesis.
     */
    public boolean usesSynthesis() {
        return !isNetlistProject();
    }

    /**
     * The default design name for that kind, as getDefaultResultsName gives it.
     */
    public String getSetting(DisplayType kind) {
        return getDefaultResultsName(kind);
    }

    //======================================================================
    // Part, board and device
    //======================================================================
    public Part getPartFor(Run run) {
        // Run part aliases; a null run gives the project part.
        return getPartForRun(run);
    }

    public Part getPartOfRun(Run run) {
        return getPartForRun(run);
    }

    /**
     * Part lookups by name, as findPartByName does them.
     */
    public static Part findPart(String name) {
        return findPartByName(name);
    }

    public static Part findDevice(String name) {
        return findPartByName(name);
    }

    public boolean hasPartSelected() {
        return hasPart();
    }

    public Part getPartInfo() {
        return getPart();
    }

    public Part getTarget() {
        return getPart();
    }

    public Part getTargetDevice() {
        return getPart();
    }

    /**
     * Null without a part.
     */
    public ui.data.device.parts.PartFamily getPartFamily() {
        Part part = getPart();
        return part != null ? part.getPartFamily() : null;
    }

    public ui.data.device.Device getDevice() {
        Part part = getPart();
        return part != null ? part.getDevice() : null;
    }

    public Board getBoardPart() {
        return getBoard();
    }

    /** The parts that the project's runs target, the project's own part first, each once. */
    public List<Part> getPartList() {
        // The project part first, then each run's part in getAllRuns order, skipping null and
        // repeated parts.
        List<Part> parts = new ArrayList<>();
        if (getPart() != null) {
            parts.add(getPart());
        }
        for (Run run : getAllRuns()) {
            Part part = getPartForRun(run);
            if (part != null && !parts.contains(part)) {
                parts.add(part);
            }
        }
        return parts;
    }

    /**
     * Pin-planning projects (the scratch I/O planner) that are not read-only.
     */
    public boolean isDirectionEditable() {
        return isPinPlanningProject() && !isReadOnly();
    }

    /**
     * Any board fixes the I/O standard.
     */
    public boolean isIoStandardLocked() {
        return getBoard() != null;
    }

    /**
     * The part's requiresPdi answer; false without a part.
     */
    public boolean hasDeviceImage() {
        Part part = getPart();
        return part != null && part.requiresPdi();
    }

    //======================================================================
    // Flow and design kind
    //======================================================================
    public ArrayList<Project> getPhaseItems(DesignStage stage) {
        return getDesignsForStage(stage);
    }

    /**
     * An elaborated current design counts as RTL mode.
     */
    public boolean isRtlMode() {
        return getCurrentDesign().isElaborated();
    }

    /**
     * A synthesized or implemented current design.
     */
    public boolean isGateMode() {
        return getCurrentDesign().isSynthesized() || getCurrentDesign().isImplemented();
    }

    public boolean isRtlFlow() {
        return isRtlProject();
    }

    public boolean isRtlKernel() {
        return isRtlKernelOnly();
    }

    /**
     * RTL projects that are not limited to RTL kernels.
     */
    public boolean supportsRtlKernel() {
        return !isRtlKernelOnly() && isRtlProject();
    }

    public boolean isIoPlanning() {
        return isPinPlanning();
    }

    /**
     * Pin planning or scratch I/O planning.
     */
    public boolean isIoPlanningFlow() {
        return isPinPlanning() || isScratchIoPlanner();
    }

    /**
     * Only the scratch I/O planner counts here, not PIN_PLANNING.
     */
    public boolean isPinPlanningProject() {
        return isScratchIoPlanner();
    }

    /**
     * A part with no board.
     */
    public boolean isPartBased() {
        return getBoard() == null && hasPart();
    }

    /** A managed-IP project made by the memory interface generator. */
    public boolean isMigFlow() {
        // A managed IP project whose lower-cased name contains "mig": "ddr_mig" matches, as does
        // any name with those three letters in a row.
        return isManagedIpProject() && getName().toLowerCase().contains("mig");
    }

    public boolean isImported() {
        return projecti.Project_isImported(handle);
    }

    /**
     * RTL-kernel-only, or sources and pre-synthesis kernel packaging enabled.
     */
    public boolean isToolChainProject() {
        return isRtlKernelOnly() || isSourcesAndPreSynthKernelPackagingEnabled();
    }

    public boolean isBlockDesign() {
        return getCurrentDesign().isIpIntegrator();
    }

    /**
     * A block design, or a synthesized or implemented current design.
     */
    public boolean isBusDesign() {
        return hasBlockDesign() || hasSynthesizedDesign() || hasImplementedDesign();
    }

    /**
     * Not a netlist project and not read-only.
     */
    public boolean supportsBlockDesign() {
        return !isNetlistProject() && !isReadOnly();
    }

    public boolean supportsIpIntegrator() {
        return isRtlProject() && !isRtlKernelOnly();
    }

    /**
     * Reads the current design's simulation flag, so a current design must exist.
     */
    public boolean isSimulation() {
        return getCurrentDesign().isSimulation();
    }

    public boolean isHardwareManager() {
        return getCurrentDesign().isProgramDebug();
    }

    public boolean isPartialReconfigEnabled() {
        return isPRFlowProject();
    }

    public boolean isLanguageTemplatesHidden() {
        return AppUtils.isVitisAnalyzerMode() || AppUtils.isXppMode();
    }

    /**
     * Design mode means a project on disk.
     */
    public boolean isDesignMode() {
        return !isDiskless();
    }

    /**
     * Disabled when diskless or read-only.
     */
    public boolean isDesignAheadDisabled() {
        return isDiskless() || isReadOnly();
    }

    /** A project without runs keeps its constraints in one set and updates no run. */
    public boolean isSimpleMode() {
        return hasNoRuns();
    }

    public boolean isTaggingEnabled() {
        return hasExperiments();
    }

    /**
     * Command history is used in diskless mode.
     */
    public boolean usesCommandHistory() {
        return isDiskless();
    }

    /**
     * On disk and with a file name.
     */
    public boolean usesProjectDirectory() {
        return !isDiskless() && hasFileName();
    }

    public boolean hasPblocks() {
        return projecti.Project_hasPblocks(handle);
    }

    /**
     * The implementation run's power file decides; false without such a run.
     */
    public boolean hasPowerReports() {
        Run impl = getImplementationRun();
        return impl != null && impl.hasPowerFile();
    }

    public boolean hasParameterChanges() {
        return projecti.Project_hasParameterChanges(handle);
    }

    /**
     * Whether a hardware session manager exists.
     */
    public boolean hasHardwareContainer() {
        return getHwSessionMgr() != null;
    }

    public boolean canPackageSources() {
        return isSourcesAndPreSynthKernelPackagingEnabled();
    }

    public String getHostName() {
        return projecti.Project_getHostName(handle);
    }

    //======================================================================
    // IP
    //======================================================================
    public IpRepository2 getIpRepository() {
        // The IP manager aliases each return the cached getIPMgr value, null in memory.
        return getIPMgr();
    }

    /** The store of the project's IP repository paths (what the repository settings page edits). */
    public ui.data.coregen.IpRepository getIpRepositoryStore() {
        // A new store over the projecti handle on each call.
        return new ui.data.coregen.IpRepository(projecti.Project_getIpRepositoryStore(handle));
    }

    public IpRepository2 getRepository() {
        return getIPMgr();
    }

    public IpRepository2 getCoreRepository() {
        return getIPMgr();
    }

    public IpRepository2 getCoreManager() {
        return getIPMgr();
    }

    public IpRepository2 getIpHierarchy() {
        return getIPMgr();
    }

    public IpRepository2 getIpLookup() {
        return getIPMgr();
    }

    public IpRepository2 getCatalogKey() {
        return getIPMgr();
    }

    /**
     * The IP manager's catalog; null without an IP manager.
     */
    public ui.data.coregen.IpCatalog getIpCatalog() {
        return getIPMgr() != null ? getIPMgr().getCatalog() : null;
    }

    /**
     * The IP manager's repositories with false as the argument; an empty list without an IP
     * manager.
     */
    public ArrayList<String> getIpRepoPaths() {
        return getIPMgr() != null ? getIPMgr().listRepositories(false) : new ArrayList<>();
    }

    public boolean hasRepositories() {
        return !getIpRepoPaths().isEmpty();
    }

    /**
     * Only managed IP projects report an IP catalog here.
     */
    public boolean hasIpCatalog() {
        return isManagedIpProject();
    }

    /**
     * Loaded means the IP manager exists and is idle.
     */
    public boolean isIpCatalogLoaded() {
        return getIPMgr() != null && !getIPMgr().isBusy();
    }

    /**
     * The same manager as getBlockDesignMgr.
     */
    public EngineMgrRegistry getPartitions() {
        return getBlockDesignMgr();
    }

    //======================================================================
    // Debug and hardware
    //======================================================================
    public ChipScopeInfo getChipScopeInfo(Netlist netlist) {
        // Each debug view wraps the handle of the netlist's ChipScopeMgr in its own class; null
        // when there is no manager.
        ChipScopeMgr manager = getChipScopeFor(netlist);
        return manager != null ? new ChipScopeInfo(manager.getHandle()) : null;
    }

    public DebugCoreManager getDebugCoreManager(Netlist netlist) {
        ChipScopeMgr manager = getChipScopeFor(netlist);
        return manager != null ? new DebugCoreManager(manager.getHandle()) : null;
    }

    public DebugCoreManager getDebugCores(Netlist netlist) {
        return getDebugCoreManager(netlist);
    }

    public ProbeMap getProbeMap(Netlist netlist) {
        ChipScopeMgr manager = getChipScopeFor(netlist);
        return manager != null ? new ProbeMap(manager.getHandle()) : null;
    }

    public HwSessionMgr getDebugSession() {
        return getHwSessionMgr();
    }

    public HwSessionMgr getHardwareSession() {
        return getHwSessionMgr();
    }

    /**
     * Wraps the hardware session manager's handle; null without one.
     */
    public HwProjectExtras getHwExtras() {
        HwSessionMgr manager = getHwSessionMgr();
        return manager != null ? new HwProjectExtras(manager.getHandle()) : null;
    }

    /**
     * Always a wrapper, even for a zero handle.
     */
    public NativeObject getHwPlatform() {
        return new NativeObject(projecti.Project_getHwPlatform(handle));
    }

    //======================================================================
    // Selection and highlighting
    //======================================================================
    public SelectionManager getSelectionManager() {
        // A new wrapper over the projecti selection manager on each call.
        return new SelectionManager(projecti.Project_getSelectionMgr(handle));
    }

    public SelectionManager getSelectionModel() {
        return getSelectionManager();
    }

    /**
     * The annotations of the current design; null without one.
     */
    public AnnotationSet getDesignFlags() {
        return getAnnotations();
    }

    public AnnotationSet getHighlighter() {
        return getAnnotations();
    }

    /**
     * The current design serves as the command context.
     */
    public Project getCommandContext() {
        return getCurrentDesign();
    }

    //======================================================================
    // Platform
    //======================================================================
    private String getPlatformProperty(String name) {
        // Reads one named platform property through projecti; each getter below fixes one key.
        return projecti.Project_getPlatformProperty(handle, name);
    }

    /**
     * The platform identity getters return the DSA values.
     */
    public String getPlatformName() {
        return getDSAName();
    }

    public String getPlatformVendor() {
        return getDSAVendor();
    }

    public String getPlatformBoardId() {
        return getDSABoardId();
    }

    public String getPlatformVersion() {
        return getDSAVersion();
    }

    public String getPlatformDescription() {
        return getDSADescription();
    }

    public String getPlatformBoard() {
        return getPlatformProperty("board");
    }

    public String getPlatformBootType() {
        return getPlatformProperty("boot_type");
    }

    public String getPlatformExportMode() {
        return getPlatformProperty("export_mode");
    }

    public String getPlatformFpgaName() {
        return getPlatformProperty("fpga_name");
    }

    public boolean isPlatformPrEnabled() {
        return isDsaUsingPR();
    }

    public String getDefaultOutputType() {
        return getPlatformDefaultOutputType();
    }

    public String getRootfsPath() {
        return getPlatformProperty("rootfs");
    }

    public String getKernelPath() {
        return getPlatformProperty("kernel");
    }

    public String getRamdiskPath() {
        return getPlatformProperty("ramdisk");
    }

    public String getSysmapPath() {
        return getPlatformProperty("sysmap");
    }

    public String getBootImagePath() {
        return getPlatformProperty("boot_image");
    }

    public String getDeviceTreePath() {
        return getPlatformProperty("device_tree");
    }

    public String getFirmwarePath() {
        return getPlatformProperty("firmware");
    }

    public String getBspVersion() {
        return getPlatformProperty("bsp_version");
    }

    public String getArchiveName() {
        return getPlatformProperty("archive_name");
    }

    public String getHdfPath() {
        return getPlatformProperty("hdf");
    }

    public String getBitPath() {
        return getPlatformProperty("bit");
    }

    public String getDebugPath() {
        return getPlatformProperty("debug");
    }

    public String getLinuxConfig() {
        return getPlatformProperty("linux_config");
    }

    public String getLinuxKernel() {
        return getPlatformProperty("linux_kernel");
    }

    public String getSdkPath() {
        return getPlatformProperty("sdk");
    }

    public String getBootHeader() {
        return getPlatformProperty("boot_header");
    }

    public String getCoreLib() {
        return getPlatformProperty("core_lib");
    }

    public String getMemoryMap() {
        return getPlatformProperty("memory_map");
    }

    public String getCustomDtb() {
        return getPlatformProperty("custom_dtb");
    }

    public String getCustomBif() {
        return getPlatformProperty("custom_bif");
    }

    public String getDtbOverlay() {
        return getPlatformProperty("dtb_overlay");
    }

    public String getOverlayName() {
        return getPlatformProperty("overlay_name");
    }

    /**
     * Platform flags go through parseFlag, so only "true" in any case or "1" count.
     */
    public boolean isFlashEnabled() {
        return parseFlag(getPlatformProperty("flash"));
    }

    public boolean isPeerEnabled() {
        return parseFlag(getPlatformProperty("peer"));
    }

    public boolean isLinkEnabled() {
        return parseFlag(getPlatformProperty("link"));
    }

    public boolean isSecureBoot() {
        return parseFlag(getPlatformProperty("secure_boot"));
    }

    public boolean isMultiCore() {
        return parseFlag(getPlatformProperty("multi_core"));
    }

    public boolean isPrebuilt() {
        return parseFlag(getPlatformProperty("prebuilt"));
    }

    /**
     * The deprecated system-link hooks, unchanged.
     */
    public String getPreSysLinkHook() {
        return getDsaPreSysLinkTclHook();
    }

    public String getPostSysLinkHook() {
        return getDsaPostSysLinkTclHook();
    }

    public List<String> getSynthConstraintFiles() {
        return getDsaSynthConstrFiles();
    }

    public List<String> getImplConstraintFiles() {
        return getDsaImplConstrFiles();
    }

    /** The platform's clocks, "name freq" entries as the platform properties list them. */
    public List<String> getClocks() {
        // Filled by projecti through the list's handle, then copied into a List.
        StringList clocks = new StringList();
        projecti.Project_getPlatformClocks(handle, clocks.getHandle());
        return clocks.toList();
    }

    /**
     * The dashboard manager; null in memory.
     */
    public DashboardMgr getDataModel() {
        return getDashboardMgr();
    }

    public Design getDatabase() {
        return getDesign();
    }

    public DeviceInfo getDesignInfo() {
        return getDeviceInfo();
    }

    public RunMgr getSettings() {
        return getExperimentMgr();
    }

    /** A design opened from a source file of the project is kept as a project source. */
    private Project newDesign(long designHandle) {
        // A checkpoint design becomes a ui.project.ProjectSource over the same handle, which
        // getSources collects; the plain Project made for the test is then dropped.
        Project design = new Project(this, designHandle);
        return design.isCheckpoint() ? new ui.project.ProjectSource(this, designHandle) : design;
    }

    /**
     * Locked while the current or secondary run is running; LockTracker reads this.
     */
    public boolean isProjectLocked() {
        return isLocked();
    }

    /**
     * Partitions exist only in the PR flow.
     */
    public boolean hasPartitions() {
        return isPRFlowProject();
    }
}
