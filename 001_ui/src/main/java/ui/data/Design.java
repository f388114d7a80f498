package ui.data;

import ui.data.prefs.ViewState;
import ui.data.addr.BlockContainer;
import ui.data.prefs.SignalSlotMapper;
import ui.data.prefs.SignalSiteMapper;
import ui.data.prefs.SignalPlacementMapper;
import ui.data.prefs.SignalPinMapper;
import ui.data.prefs.SignalPackageMapper;
import ui.data.prefs.SignalNameMapper;
import ui.data.prefs.SignalIndexMapper;
import ui.data.prefs.SignalDeviceMapper;
import ui.data.prefs.SignalComparator;
import ui.data.prefs.SignalBankMapper;
import ui.data.prefs.RefreshTask;
import ui.data.prefs.PBlockStatsTask;
import ui.data.prefs.OwnerRefreshListener;
import ui.data.prefs.NodeNameComparator;
import ui.data.prefs.NamedObjectRef;
import ui.data.prefs.DeviceNameComparator;
import ui.data.prefs.DeviceComparator;
import ui.data.prefs.ClockRegionStatsTask;

import ui.data.prefs.Pblock;

import ui.data.prefs.Netlist;

import ui.data.prefs.DataType;

import ui.data.prefs.DataObject;

import ui.data.prefs.DataModel;

import ui.data.prefs.CellSelection;

import ui.data.prefs.Cell;

import ui.data.prefs.BlockKind;

import ui.data.prefs.FlowType;

import de.concept.galmevel.GalmevelHeadless;

import java.awt.Rectangle;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import ui.TclCommandListener;
import ui.TclManager;
import ui.data.ahier.BusNetIterator;
import ui.data.ahier.CellTypeClassifier;
import ui.data.ahier.HierBase;
import ui.data.ahier.HierBus;
import ui.data.ahier.HierBusTerminal;
import ui.data.ahier.HierContext;
import ui.data.ahier.HierInstBusTerm;
import ui.data.ahier.HierInstTerm;
import ui.data.ahier.HierInstance;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierModule;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierObject;
import ui.data.ahier.HierObjectIterator;
import ui.data.ahier.HierObjectList;
import ui.data.ahier.HierTerminal;
import ui.data.ahier.InstTermIterator;
import ui.data.ahier.InstanceIterator;
import ui.data.netlist.collections.NetCollection;
import ui.data.ahier.NetIterator;
import ui.data.ahier.PortDirection;
import ui.data.ahier.TerminalIterator;
import ui.data.common.AppMode;
import ui.data.common.AttrSpec;
import ui.data.common.AttrSpecIterator;
import ui.data.common.AttrTarget;
import ui.data.common.ContextHandle;
import ui.data.common.LockRequest;
import ui.data.common.MessageLog;
import ui.data.common.ObjectGroup;
import ui.data.xgd.render.Region;
import ui.data.common.XmlNode;
import ui.data.common.list.ObjectList;
import ui.data.common.list.StringIterator;
import ui.data.common.collections.StringList;
import ui.data.common.xml;
import ui.data.dbcontext.DbContext;
import ui.data.design.ConstraintFormat;
import ui.data.design.ConstraintSet;
import ui.data.device.DeviceType;
import ui.data.device.DeviceUtils;
import ui.data.device.InputTerm;
import ui.data.device.IoDrive;
import ui.data.device.IoVoltage;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelPin;
import ui.data.device.bel.PlaceLoc;
import ui.data.device.cells.DeviceCell;
import ui.data.device.chip.Chip;
import ui.data.device.clock.ClockDistribution;
import ui.data.device.clock.ClockRegion;
import ui.data.device.parts.PartFamily;
import ui.data.device.iobank.IoBank;
import ui.data.device.io.IoSignalType;
import ui.data.device.io.IoStandard;
import ui.data.device.io.IoStandardRules;
import ui.data.device.iter.CompatPartIterator;
import ui.data.device.iter.ConfigModeList;
import ui.data.device.iter.DeviceObjectSet;
import ui.data.device.iter.IoBankList;
import ui.data.device.iter.IoStandardIterator;
import ui.data.device.iter.PartSet;
import ui.data.addr.PinIterator;
import ui.data.device.iter.PinList;
import ui.data.device.iter.PlaceLocGroup;
import ui.data.device.iter.PlaceLocGroupIterator;
import ui.data.device.iter.PlaceLocList;
import ui.data.device.iostd.PairType;
import ui.data.device.info.DeviceInfo;
import ui.data.device.part.Part;
import ui.data.device.part.PartHelper;
import ui.data.device.part.cache.DeviceCache;
import ui.data.signal.ByteGroup;
import ui.data.device.pins.OutputTerm;
import ui.data.device.pins.PackageModel;
import ui.data.device.packaging.PackagePin;
import ui.data.device.site.Site;
import ui.data.drc.DrcManager;
import ui.data.fed.RouteApi;
import ui.data.fed.canvas.FedCanvas;
import ui.data.floorplan.Floorplan;
import ui.data.floorplan.Partitioner;
import ui.data.floorplan.floorplani;
import ui.data.floorplan.pblock.PblockFinder;
import ui.data.floorplan.pblock.PblockIterator;
import ui.data.floorplan.pblock.PblockList;
import ui.data.prefs.PblockRect;
import ui.data.hd.HdBundle;
import ui.data.hd.HdManager;
import ui.data.implflow.riri;
import ui.data.linefile.linefilei;
import ui.data.netlist.InstTerm;
import ui.data.netlist.LogicalNet;
import ui.data.netlist.Net;
import ui.data.netlist.NetBundle;
import ui.data.netlist.NetlistUtils;
import ui.data.netlist.group.NetGroup;
import ui.data.netlist.lhier;
import ui.data.netlist.model.NetlistDesign;
import ui.data.coregen.NocComponent;
import ui.data.noc.NocModel;
import ui.data.noc.NocTrafficInst;
import ui.data.pblockops.PblockOperations;
import ui.data.pblockops.RectSelection;
import ui.data.pconstr.Macro;
import ui.data.pconstr.MacroList;
import ui.data.physdb.PhysDb;
import ui.data.physdb.PhysDbHelper;
import ui.data.place.PlaceApi;
import ui.data.place.PlaceHelper;
import ui.data.plugin.PluginLoader;
import ui.data.reports.rdai;
import ui.data.rpm.Rpm;
import ui.data.rpm.RpmGroup;
import ui.data.rpm.RpmIterator;
import ui.data.rpm.RpmManager;
import ui.data.rpm.RpmSubgroup;
import ui.data.signal.BusBitSignal;
import ui.data.signal.BusSignal;
import ui.data.signal.Controller;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalCache;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalGroupList;
import ui.data.signal.SignalIterator;
import ui.data.signal.SignalList;
import ui.data.signal.SignalManager;
import ui.data.signal.SignalTree;
import ui.data.signal.SignalSet;
import ui.data.ssn.SsnSupport;
import ui.data.timing.TimingPath;
import ui.data.timing.TimingResultType;
import ui.data.timing.TimingResults;
import ui.data.timing.TimingResultsIterator;
import ui.data.timing.timingi;
import ui.data.xgd.log.XgdLog;
import ui.frmwork.AppSettings;
import ui.frmwork.EventBus;
import ui.frmwork.ViewOption;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkListener;
import ui.utils.AppEnvironment;
import ui.utils.Filter;
import ui.utils.HierUtils;
import ui.utils.Transformer;
import ui.utils.memory.MemoryTracker;
import ui.utils.swing.geom.RectUtils;
import ui.utils.collections.tuples.Pair;
import ui.views.fededitor.FedEditor;
import ui.views.routing.util.FedUtils;
import ui.views.floorplan.Connection;
import ui.views.floorplan.ConnectionCollector;
import ui.views.floorplan.ConnectionFinder;
import ui.views.floorplan.ConnectionIterator;
import ui.views.floorplan.NetTree;
import ui.views.floorplan.NetTreeIterator;
import ui.views.floorplan.PlacedNetCollector;
import ui.views.floorplan.SelectionHelper;
import ui.views.schematic.GalmevelCache;

public class Design extends HierBase implements DataObject, AttrTarget, FrameworkListener, ConfigListener, TclCommandListener {
   /**
    * Model over rootNode for the Swing trees; code that changes rootNode's children afterwards
    * calls nodeStructureChanged on it so that the trees redraw the changed branch.
    */
   private DefaultTreeModel treeModel;
   /**
    * Root whose user object is this design; rebuildTree gives it one child per macro, then a
    * single child for the top pblock, which carries the rest of the pblock subtree.
    */
   private DefaultMutableTreeNode rootNode;
   /**
    * Netlist given to the init constructor; nets collected from the floorplan are resolved against
    * it, and cleanup sets it to null.
    */
   private Netlist netlist;
   /**
    * Device data built once by ensureDevice; while it is null, getPart asks the native floorplan
    * directly.
    */
   private DeviceInfo deviceData;
   /**
    * Each pblock below the top, keyed and valued by itself: resolvePblock looks up a new wrapper
    * here to get the instance that the tree, the canvases and the selection hold. The top pblock
    * is never put in, so counts and iterators over this map leave out the top unless they add it.
    */
   private HashMap<Pblock, Pblock> pblockNodes;
   /**
    * Statistics XML per pblock or clock region, filled on first request by getPblockStats and
    * getClockRegionStats and emptied on every tree rebuild, signal change and constraint change.
    */
   private final HashMap<DataObject, XmlNode> stateCache = new HashMap<>();
   private HashMap nodeLookup;
   /**
    * Top of the pblock tree, taken from the tree handler on each rebuildTree; resolvePblock and
    * lookupPblock handle it apart from pblockNodes.
    */
   private Pblock topPblock;
   private Partitioner partitioner;
   private Floorplan floorplanApi;
   private SelectionHelper selectionHelper;
   /**
    * Gives countItems its per-pblock counts; made in init and cleaned up in cleanup.
    */
   private UpdateAllItemsTask updateAllItems;
   private HdManager hdManager;
   private HdBundle hdBundle;
   private PhysDbHelper physDbHelper;
   private PhysDb physDb;
   private RouteApi routeApi;
   private boolean incrFlow;
   private PlaceHelper placeHelper;
   /**
    * Set by every notification that arrives in batch mode and cleared by refresh; groupEnded only
    * runs a refresh while it is set.
    */
   private boolean refreshPending = false;
   /**
    * Canvases that draw this design; each pblock in the tree is attached to all of them, and the
    * refresh methods loop over the list in insertion order.
    */
   private ArrayList<FedCanvas> fedList = new ArrayList<>();
   /**
    * Nets that updateSelectionSets last refreshed on the canvases; the next run refreshes these
    * again before it replaces them, so nets that dropped out are redrawn too.
    */
   private HashSet<HierNet> pblockNets;
   /**
    * Net bundles between pairs of pblocks, built by collectPblockConnections; a bundle is only
    * made when both ends resolve and at least one net other than power and ground is left.
    */
   private HashSet<NetBundle> netBundles;
   /**
    * Resolved nets of the last rebuildNetSet; getPlacedNets returns a copy of it whenever it holds
    * any.
    */
   private HashSet<HierNet> hierNets;
   /**
    * Net tree of the last rebuildNetSet, cleaned up and replaced on each rebuild.
    */
   private NetTree pblockTree;
   private RpmManager rpmManager;
   private boolean sessionFlag = false;
   /**
    * Numbered switches that the selection rules read; each select helper checks its own index (0
    * for pblock members, 1 for pblock rectangles and so on) before it widens the selection.
    */
   private ViewState selectionFlags;
   /**
    * Dispatcher for framework listeners; fireEvent sends to every listener added through
    * addFrameworkListener or its aliases.
    */
   private EventDispatcher actionHandler;
   private static final int MAX_LIST_SIZE = 1000;
   /**
    * Nesting depth of lockUpdates(true) calls, kept at zero or above; refresh returns at once
    * while it is positive.
    */
   private int lockCount = 0;
   /**
    * Set by cleanup; refresh then returns at once, and isDead and isObsolete report true.
    */
   protected boolean disposed;
   /**
    * Whether SsnSupport supports the part, decided once in init.
    */
   private boolean ssnSupported = false;
   /**
    * Cell attribute specs by key, filled by loadCellAttributes; empty when the spec query fails.
    */
   private HashMap<String, AttrSpec> cellAttributes;
   /**
    * Values of the PRIMITIVE_TYPE cell attribute, left null until loadPrimitiveTypes runs.
    */
   private HashSet<String> cellValues;
   /**
    * Becomes true once any cell attribute key holds a dot.
    */
   private boolean hasDottedCellNames = false;
   private GalmevelHeadless galmevel;
   private String galmevelPath;
   /**
    * Last answer of the NoC model's canConstrain; stays false on parts without a NoC or without a
    * model.
    */
   private boolean floorplanCanConstrain = false;

   /**
    * Wraps the handle and makes only the event dispatcher: no init runs, so the tree, the pblock
    * map, the net sets and the helpers stay null and no listener is registered.
    */
   public Design(long handle) {
      super(handle);
      actionHandler = new EventDispatcher();
   }

   /**
    * A design of the database made of the source files given (as the source commands take a set
    * of sources): its list "files" holds them. Runs no init(), as Design(long).
    */
   public Design(java.util.Collection<? extends ui.data.design.BlockDesign> sources) {
      this(ui.data.containers.DbObject.create("Design").handle());
      for (ui.data.design.BlockDesign source : sources) {
         // Sources are appended in the order of the collection, with no duplicate check, unlike
         // add.
         designRecord().list("files").add(source);
      }
   }

   /**
    * A design (a block design opened in the project) that the project holds; the views of the
    * design listen to it (addDesignListener).
    */
   public Design(long handle, ui.project.Project2 project) {
      super(handle);
      // getProject reads this member before it falls back to the project holder.
      designRecord().set("project2", project);
      actionHandler = new EventDispatcher();
   }

   /**
    * The only constructor that runs init; the netlist is set first because init's refresh resolves
    * the collected nets against it.
    */
   public Design(long handle, Netlist netlist) {
      super(handle);
      this.netlist = netlist;
      init();
   }

   private void init() {
      // Writes this design's separator into a field of HierUtils that all its callers share, so
      // the last design to run init decides it.
      HierUtils.hierSeparator = getHierSeparator();
      deviceData = null;
      pblockNodes = new HashMap<>();
      nodeLookup = new HashMap<>();
      selectionFlags = new ViewState();
      actionHandler = new EventDispatcher();
      initDefaults();
      // Listens to settings changes; cleanup removes the listener.
      AppSettings.getInstance().addListener(this);
      EventBus bus = EventBus.getInstance();
      // Signal events take getSignalModifySignal as their context, while the pblock, floorplan and
      // constraint events below take the design itself.
      bus.register(ConfigEventType.PROPERTY_SET, getSignalModifySignal(), this);
      bus.register(ConfigEventType.SIGNAL_MODIFY, getSignalModifySignal(), this);
      bus.register(ConfigEventType.SIGNAL_BUS_MODIFY, getSignalModifySignal(), this);
      bus.register(ConfigEventType.SIGNALS_UPDATE, getSignalModifySignal(), this);
      bus.register(ConfigEventType.PHY_BLOCK_NEW, this, this);
      bus.register(ConfigEventType.PHY_BLOCK_DELETE, this, this);
      bus.register(ConfigEventType.FLOORPLAN_MODIFY, this, this);
      bus.register(ConfigEventType.PHY_RECT_SELECT, this, this);
      bus.register(ConfigEventType.PHY_BLOCK_MODIFY, this, this);
      bus.register(ConfigEventType.PHY_BLOCK_ADD_INST, this, this);
      bus.register(ConfigEventType.LOC_CONSTRAINT_ADD, this, this);
      // Constraint add and remove are also registered with the trailing false argument, as are the
      // speed grade, close and refresh events below; cleanup calls both unregister and
      // unregisterDeferred.
      bus.register(ConfigEventType.LOC_CONSTRAINT_ADD, this, this, false);
      bus.register(ConfigEventType.LOC_CONSTRAINT_REMOVE, this, this);
      bus.register(ConfigEventType.LOC_CONSTRAINT_REMOVE, this, this, false);
      bus.register(ConfigEventType.LOC_CONSTRAINT_MODIFY, this, this);
      bus.register(ConfigEventType.TIMING_RESULTS_UNLOAD, this, this);
      bus.register(ConfigEventType.DESIGN_ANALYSIS_RESULT_DELETED, this, this);
      bus.register(ConfigEventType.QOR_SUGGESTIONS_RESULT_DELETED, this, this);
      bus.register(ConfigEventType.TIMING_SPEED_GRADE_CHANGED, getSignalModifySignal(), this, false);
      bus.register(ConfigEventType.READ_XDC_FILE_START, this, this);
      bus.register(ConfigEventType.READ_XDC_FILE_END, this, this);
      bus.register(ConfigEventType.DESIGN_CLOSE, getDesignCloseSignal(), this, false);
      // Project close is registered with a null context; onEvent acts on it only when its handle
      // is the handle of getDesignCloseSignal.
      bus.register(ConfigEventType.PROJECT_CLOSE, null, this, false);
      bus.register(ConfigEventType.DESIGN_REFRESH, getDesignCloseSignal(), this, false);
      EventBus.getInstance().register(ConfigEventType.NOC_COMPILE_FINISHED, this, this);
      // The sets and the tree must exist before rebuildTree and refresh below, which fill and read
      // them.
      pblockNets = new HashSet<>();
      netBundles = new HashSet<>();
      rootNode = new DefaultMutableTreeNode(this, true);
      treeModel = new DefaultTreeModel(rootNode);
      // The floorplan API wraps the native constraints handler of this floorplan; getMacros reads
      // through its handle.
      floorplanApi = new Floorplan(floorplani.Floorplan_getConstraintsHandler(handle), this);
      partitioner = new Partitioner(this);
      updateAllItems = new UpdateAllItemsTask(this);
      selectionHelper = new SelectionHelper(this);
      hierNets = new HashSet<>();
      // Fixed here for the part of the design; isSsnSupported does not check again.
      ssnSupported = SsnSupport.getInstance().isSupported(getPart());
      rpmManager = new RpmManager(this);
      // RPMs are read before the first tree build so that addRpmNodes finds the current groups.
      getRpmManager().refresh();
      rebuildTree();
      AppMode.init();
      syncTimingDebug();
      syncRoutingDebug();
      syncRoutedSiteDebug();
      // Device data and the route API are made now rather than on first use; the later getters
      // would also make them.
      ensureDevice();
      ensureRouteApi();
      checkIncrFlow();
      // Attributes and primitive types are read once here; nothing else in this class calls this
      // again.
      loadCellAttributes();
      // Runs with lockCount at 0, so it rebuilds the tree a second time and then collects the
      // connections between pblocks.
      refresh();
      // Tcl command ends reach commandEnded, which calls groupEnded after an endgroup command.
      TclManager.getInstance().addListener((TclCommandListener) this);
      new PblockOperations(this, null, 0);
      XgdLog.debug("Floorplan Instantiated");
   }

   public void setGalmevel(GalmevelHeadless galmevel, String galmevelPath) {
      this.galmevel = galmevel;
      this.galmevelPath = galmevelPath;
   }

   public GalmevelHeadless getGalmevel() {
      return galmevel;
   }

   public String getGalmevelPath() {
      return galmevelPath;
   }

   /**
    * UCF is tested before XDC, so a format that reports both gives UCF_FLOW, and one that reports
    * neither gives UNKNOWN_FLOW.
    */
   public FlowType getFlowType() {
      ConstraintFormat format = getDesign().getFormat();
      if (format.isUcf()) {
         return FlowType.UCF_FLOW;
      }
      if (format.isXdc()) {
         return FlowType.XDC_FLOW;
      }
      return FlowType.UNKNOWN_FLOW;
   }

   public ConstraintSet getDesign() {
      return null;
   }

   /**
    * Close, refresh and project close events are registered against this project.
    */
   public ContextHandle getDesignCloseSignal() {
      return getProject();
   }

   public NetlistDesign getNetlistDesign() {
      return null;
   }

   /**
    * Null in this class; fireSelectionUpdate sends nothing while this is null.
    */
   public ContextHandle getSignalModifySignal() {
      return null;
   }

   /**
    * False here, so isReadOnly is false and every edit check that uses it passes.
    */
   public boolean isNetlistLocked() {
      return false;
   }

   public boolean isRouteDirty() {
      return false;
   }

   /**
    * Adds one level for true and removes one for false, never going below zero, then tries
    * refresh. refresh does nothing while the count is positive, so only the call that brings the
    * count back to zero rebuilds: true, true, false leaves 1 and no rebuild, and one more false
    * reaches 0 and rebuilds. A false at zero keeps zero and refreshes at once.
    */
   public void lockUpdates(boolean lock) {
      lockCount += lock ? 1 : -1;
      if (lockCount < 0) {
         lockCount = 0;
      }
      refresh();
   }

   public boolean isLocked() {
      return lockCount > 0;
   }

   public void setSessionFlag(boolean sessionFlag) {
      this.sessionFlag = sessionFlag;
   }

   public boolean isSessionFlag() {
      return sessionFlag;
   }

   public boolean isSsnSupported() {
      return ssnSupported;
   }

   /**
    * The native call fills the given region with the pblock area, and the same region object is
    * returned.
    */
   public Region getPblockRegion(Region region) {
      floorplani.Floorplan_getPblockRegion(handle, region.getHandle());
      return region;
   }

   /**
    * The NoC model is asked only when forced or while the flag is still false, and only for part
    * families with a NoC and a model; otherwise the flag keeps its last value. So an unforced call
    * can turn false into true but never checks a true answer again.
    */
   public void updateCanConstrain(boolean force) {
      if ((force || !floorplanCanConstrain) && getPartFamily().hasNoc() && getFloorplanApi().getNocModel() != null) {
         floorplanCanConstrain = getFloorplanApi().getNocModel().canConstrain();
      }
   }

   public boolean canConstrain() {
      return floorplanCanConstrain;
   }

   /**
    * Returns at once after cleanup or while updates are locked. Otherwise it refreshes the
    * constraint flag, the RPMs, the tree and then the connections, which walk from the top pblock
    * that rebuildTree has just set.
    */
   public final void refresh() {
      if (disposed) {
         return;
      }
      if (lockCount > 0) {
         return;
      }
      updateCanConstrain(true);
      refreshPending = false;
      // RPMs are read before the tree is rebuilt because addRpmNodes reads them.
      getRpmManager().refresh();
      rebuildTree();
      refreshConnections();
   }

   /** Builds the tree of the design's hierarchy (macros and pblocks) anew. */
   public void rebuildHierarchy() {
      // Same guards as refresh: nothing happens after cleanup or while updates are locked.
      refresh();
   }

   /**
    * Collects the placed nets into a new NetTree, disposing of the previous tree first, and stores
    * each resolved net in a fresh hierNets set. The tree follows the PLACED_INSTANCE view option,
    * whereas getPlacedNets always passes true.
    */
   private void rebuildNetSet() {
      hierNets = new HashSet<>();
      PlacedNetCollector collector = new PlacedNetCollector(this);
      NetCollection nets = new NetCollection();
      collector.collectNets(nets);
      if (pblockTree != null) {
         pblockTree.cleanup();
         pblockTree = null;
      }
      pblockTree = new NetTree();
      boolean showPlaced = AppSettings.getInstance().isEnabled(ViewOption.PLACED_INSTANCE);
      collector.buildTree(nets, pblockTree, showPlaced, false);
      NetTreeIterator it = pblockTree.iterator();
      while (it.hasNext()) {
         it.next();
         // next advances the iterator and current gives the entry, which is resolved against the
         // netlist before it is stored.
         HierNet net = it.current().resolve(netlist);
         hierNets.add(net);
      }
   }

   /**
    * Needs the route API, which init makes; it is null again after cleanup.
    */
   public boolean isRouted(HierNet net) {
      return routeApi.isRouted(net);
   }

   public boolean isIncrFlow() {
      return incrFlow;
   }

   /**
    * Copies the cached set from the last rebuildNetSet when it holds nets. With an empty cache it
    * collects into a throwaway tree that always shows placed instances and returns that list
    * without caching it.
    */
   public ArrayList<HierNet> getPlacedNets() {
      if (!hierNets.isEmpty()) {
         return new ArrayList<>(hierNets);
      }
      ArrayList list = new ArrayList<>(1000);
      PlacedNetCollector collector = new PlacedNetCollector(this);
      NetCollection nets = new NetCollection();
      collector.collectNets(nets);
      NetTree tree = new NetTree();
      collector.buildTree(nets, tree, true, false);
      NetTreeIterator it = tree.iterator();
      while (it.hasNext()) {
         it.next();
         list.add(it.current().resolve(netlist));
      }
      return list;
   }

   /**
    * Fixed at 1000, the same figure that collectPblockConnections gives the connection finder and
    * that showConnections uses as its default cell limit.
    */
   public int getLimit() {
      return 1000;
   }

   /**
    * Rebuilds the net set and redraws on every canvas the nets recorded last time. It then records
    * and redraws each net of the new tree except global, clock and internal nets. It needs
    * pblockTree, which rebuildNetSet has just made.
    */
   public void updateSelectionSets() {
      rebuildNetSet();
      for (HierNet net : pblockNets) {
         refreshNet(net);
      }
      pblockNets.clear();
      NetTreeIterator it = pblockTree.iterator();
      while (it.hasNext()) {
         it.next();
         HierNet net = it.current().resolve(netlist);
         if (netlist.isGlobalNet(net) || net.isClockNet(netlist) || net.isInternal()) {
            continue;
         }
         refreshNet(net);
         pblockNets.add(net);
      }
   }

   /**
    * Drops every bundle, deselecting each first, and rebuilds them from the whole pblock tree;
    * topPblock must be set, which rebuildTree does.
    */
   public void updateConnections() {
      clearConnections();
      collectConnections(getTopPblock());
   }

   /**
    * Depth first: a pblock's own connections are collected before those of each child, down to the
    * leaves.
    */
   private void collectConnections(Pblock pblock) {
      collectPblockConnections(pblock);
      PblockIterator children = pblock.childPblocks();
      while (children.hasNext()) {
         collectConnections(children.nextPblock());
      }
   }

   /**
    * Finds the connections of one pblock, with the finder capped at 1000 nets, and turns each into
    * a bundle of its nets between the two pblocks it joins. A connection with a missing end, an
    * end outside this design's tree, or only power and ground nets gives no bundle.
    */
   private void collectPblockConnections(Pblock pblock) {
      ConnectionCollector collector = new ConnectionCollector();
      ConnectionFinder finder = new ConnectionFinder(this);
      finder.setMaxNets(1000);
      finder.find(pblock, collector);
      ConnectionIterator it = collector.iterator();
      while (it.hasNext()) {
         Connection connection = it.nextConnection();
         NetCollection nets = connection.getNets();
         Pblock from = connection.getSource();
         Pblock to = connection.getTarget();
         if (from != null && to != null) {
            // Both ends are mapped to the tree's own instances; a pblock that is neither in
            // pblockNodes nor equal to the top gives null, and the connection is skipped.
            Pblock source = resolvePblock(from);
            Pblock target = resolvePblock(to);
            if (source != null && target != null) {
               int size = nets.size();
               NetIterator netIt = nets.netIterator();
               ArrayList list = new ArrayList<>(size);
               while (netIt.hasNext()) {
                  HierNet net = netIt.nextNet();
                  // Power and ground nets are left out; the others are resolved against the
                  // netlist before they go into the bundle.
                  if (!net.isPower() && !net.isGround()) {
                     list.add(net.resolve(netlist));
                  }
               }
               if (list.size() == 0) {
                  continue;
               }
               NetBundle bundle = new NetBundle(list, source, target);
               netBundles.add(bundle);
            }
         }
      }
   }

   /**
    * Union of the nets of every bundle that connects the pblock at either end; empty when no
    * bundle does.
    */
   public Collection<HierNet> getConnectionNets(Pblock pblock) {
      HashSet set = new HashSet<>();
      for (NetBundle bundle : netBundles) {
         if (bundle.connects(pblock)) {
            set.addAll(bundle.getNets());
         }
      }
      return set;
   }

   public HashSet<HierNet> getPblockNets() {
      return pblockNets;
   }

   /**
    * Each bundle is deselected first, so the selection holds no bundle after the set is emptied.
    */
   public void clearConnections() {
      for (NetBundle bundle : getNetBundles()) {
         getSelectionManager().deselect(bundle, this);
      }
      netBundles.clear();
   }

   public int countNetBundles() {
      return netBundles.size();
   }

   public HashSet<NetBundle> getNetBundles() {
      return netBundles;
   }

   /**
    * Both bounds are inclusive: with 2 and 4, a bundle of width 2, 3 or 4 is kept and one of width
    * 5 is not.
    */
   public HashSet<NetBundle> getNetBundles(int minWidth, int maxWidth) {
      HashSet set = new HashSet<>();
      for (NetBundle bundle : netBundles) {
         int width = bundle.getWidth();
         if (width >= minWidth && width <= maxWidth) {
            set.add(bundle);
         }
      }
      return set;
   }

   /**
    * Returns true at the first signal whose net the floorplan reports as constrained. When
    * skipConnected is set, that signal must also not be connected itself and, for a bus bit, its
    * bus must not be connected. Any other signal is passed over, so an empty collection gives
    * false.
    */
   public boolean hasConstrainableSignal(Collection signals, boolean skipConnected) {
      Floorplan floorplan = getFloorplanApi();
      for (PortSignal signal : (Collection<PortSignal>) signals) {
         // Bus members are cast to BusBitSignal to reach their bus, so isBusMember must only be
         // true for that type.
         if (skipConnected && (signal.isBusMember() && ((BusBitSignal) signal).getBus().isConnected() || signal.isConnected())
               || !floorplan.isConstrained(signal.getNet())) {
            continue;
         }
         return true;
      }
      return false;
   }

   public boolean hasConstrainableSignal(BusSignal bus, boolean skipConnected) {
      return hasConstrainableSignal(bus.getSignals(), skipConnected);
   }

   public boolean hasConstrainableSignal(SignalSet signals, boolean skipConnected) {
      return hasConstrainableSignal(signals.getSignals(), skipConnected);
   }

   /**
    * Looks up the STA object of this design in the global STA manager.
    */
   public long getStaHandle() {
      return timingi.StaMgr_getSta(timingi.StaMgr_getGlobal(), handle);
   }

   /**
    * Tears down in roughly the reverse order of init: caches and listeners first, then the
    * pblocks, canvases, helpers and native results, and last the fields are nulled. Afterwards
    * fedList, pblockNodes, the net sets, the tree and the helpers are null, so only isDead,
    * isObsolete and plain getters should be called.
    */
   public void cleanup() {
      // The signal cache and the headless object are released while galmevel still refers to it;
      // the field is nulled just after.
      SignalCache.invalidate(this);
      GalmevelCache.release(galmevel);
      clearStatsCache();
      galmevel = null;
      // Set before anything is taken apart, so a refresh that an event triggers during teardown
      // returns at once.
      disposed = true;
      TclManager.getInstance().removeListener(this);
      EventBus.getInstance().unregister(this);
      EventBus.getInstance().unregisterDeferred(this);
      AppSettings.getInstance().removeListener(this);
      // The top pblock is not in pblockNodes, so it is added to the copied list and cleaned too.
      Collection pblocks = new ArrayList<>(pblockNodes.values());
      pblocks.add(topPblock);
      for (Pblock pblock : (Collection<Pblock>) pblocks) {
         pblock.cleanup();
      }
      DrcManager.getInstance().release(this);
      for (FedCanvas canvas : fedList) {
         canvas.cleanup();
      }
      fedList.clear();
      fedList = null;
      netlist = null;
      pblockNodes.clear();
      pblockNodes = null;
      if (nodeLookup != null) {
         nodeLookup.clear();
      }
      nodeLookup = null;
      // cellAttributes was set by loadCellAttributes during init.
      cellAttributes.clear();
      cellAttributes = null;
      selectionFlags = null;
      actionHandler.cleanup();
      if (placeHelper != null) {
         placeHelper.cleanup();
      }
      if (selectionHelper != null) {
         selectionHelper.cleanup();
      }
      if (updateAllItems != null) {
         updateAllItems.cleanup();
      }
      if (partitioner != null) {
         partitioner.cleanup();
      }
      if (pblockTree != null) {
         pblockTree.cleanup();
      }
      if (physDb != null) {
         physDb.cleanup();
      }
      floorplanApi.cleanup();
      if (deviceData != null) {
         deviceData.cleanup();
      }
      deviceData = null;
      // The timing results and report results of this design are deleted in the native managers by
      // its handle.
      deleteTimingResults();
      deleteRdaResults();
      pblockTree = null;
      if (routeApi != null) {
         routeApi.cleanup();
      }
      if (hierNets != null) {
         hierNets.clear();
         hierNets = null;
      }
      if (pblockNets != null) {
         pblockNets.clear();
      }
      if (netBundles != null) {
         netBundles.clear();
      }
      pblockNets = null;
      netBundles = null;
      // Children are removed and the model gets a null root, so a tree that still holds the model
      // shows nothing.
      rootNode.removeAllChildren();
      rootNode = null;
      treeModel.setRoot(null);
      treeModel = null;
      floorplanApi = null;
      hdManager = null;
      hdBundle = null;
      physDbHelper = null;
      routeApi = null;
      placeHelper = null;
      physDb = null;
      partitioner = null;
      updateAllItems = null;
      selectionHelper = null;
      rpmManager = null;
      XgdLog.debug("Floorplan Disposed");
      // The memory snapshot is taken once everything above is released.
      MemoryTracker.snapshot();
   }

   /**
    * Reads the cell attribute specs; a failed query leaves an empty map and keeps the previous
    * hasDottedCellNames. Otherwise the flag is worked out again: it turns true at the first key
    * with a dot and stays true, and the PRIMITIVE_TYPE spec also loads cellValues.
    */
   public void loadCellAttributes() {
      AttrSpecQuery query = new AttrSpecQuery(null);
      AttrSpecIterator specs;
      try {
         specs = query.getSpecs("cell");
      } catch (AttrSpecException e) {
         specs = null;
      }
      cellAttributes = new HashMap<>();
      if (specs != null) {
         hasDottedCellNames = false;
         while (specs != null && specs.hasNext()) {
            specs.advance();
            String key = specs.getKey();
            AttrSpec spec = specs.getValue();
            if (!hasDottedCellNames) {
               hasDottedCellNames = key.contains(".");
            }
            cellAttributes.put(key, spec);
            if (key.compareTo("PRIMITIVE_TYPE") == 0) {
               loadPrimitiveTypes(spec);
            }
         }
      }
   }

   public HashMap<String, AttrSpec> getCellAttributes() {
      return cellAttributes;
   }

   public boolean hasDottedCellNames() {
      return hasDottedCellNames;
   }

   /**
    * Replaces cellValues with the design-specific values of the spec, skipping
    * OTHERS.OTHERS.OTHERS in any letter case.
    */
   public void loadPrimitiveTypes(AttrSpec spec) {
      StringList values = new StringList();
      getAttrSpecValues("cell", spec, values);
      cellValues = new HashSet<>();
      StringIterator it = values.stringIterator();
      while (it.hasNext()) {
         String value = it.next();
         if (value.compareToIgnoreCase("OTHERS.OTHERS.OTHERS") != 0) {
            cellValues.add(value);
         }
      }
   }

   public HashSet<String> getCellValues() {
      return cellValues;
   }

   /**
    * Fires an event of type 53 marked begin, empties and refills the tree and the pblock map under
    * the design's lock, tells the model that the whole structure changed, and fires the same event
    * marked end. Macros come first under the root, then the top pblock's node with its RPM groups
    * and child pblocks below it. The stats cache is emptied as well.
    */
   private void rebuildTree() {
      FrameworkEvent event = new FrameworkEvent(53, this);
      event.begin();
      fireEvent(event);
      clearStatsCache();
      synchronized (this) {
         rootNode.removeAllChildren();
         pblockNodes.clear();
         nodeLookup.clear();
         // Macros are added before the top pblock, so they are the first children of the root.
         addMacroNodes();
         // The top pblock is taken anew from the tree handler, since the pblocks may have changed.
         topPblock = getTreeHandler().getTopPblock();
         DefaultMutableTreeNode node = new DefaultMutableTreeNode(topPblock);
         rootNode.add(node);
         addPblockNodes(topPblock, node);
      }
      // Called after the lock is released, once all the new children are in place.
      treeModel.nodeStructureChanged(rootNode);
      event.end();
      fireEvent(event);
   }

   /**
    * The model's root is rootNode, so the macros sit beside the top pblock's node.
    */
   private void addMacroNodes() {
      DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
      for (Macro macro : getMacros()) {
         root.add(new DefaultMutableTreeNode(macro));
      }
   }

   /**
    * A new list that the native constraints handler fills with its macros.
    */
   public MacroList getMacros() {
      MacroList macros = new MacroList();
      floorplani.ConstraintsHandler_getMacros(getFloorplanApi().getHandle(), macros.getHandle());
      return macros;
   }

   /**
    * Searches the node's descendants depth first, each child before its own children, and returns
    * the first one the filter accepts. The node itself is not tested, and null means no match.
    */
   public DefaultMutableTreeNode findNode(DefaultMutableTreeNode node, Filter<DefaultMutableTreeNode> filter) {
      Enumeration children = node.children();
      while (children.hasMoreElements()) {
         Object child = children.nextElement();
         if (child instanceof DefaultMutableTreeNode) {
            if (filter.accept((DefaultMutableTreeNode) child)) {
               return (DefaultMutableTreeNode) child;
            }
            DefaultMutableTreeNode found = findNode((DefaultMutableTreeNode) child, filter);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   public Collection<PortSignal> getSignals(Object object) {
      return getPortSignals(object);
   }

   /**
    * Maps one object to the package pins it occupies: a pin gives itself, a site its pin, a signal
    * the pin it is placed on, a bus the pins of its bits, a net the pins of its signal, and an IO
    * bank its pins. Groups and collections recurse; any other type, and null, give an empty set.
    */
   public Collection<PackagePin> getPackagePins(Object object) {
      Set set = new HashSet<>();
      if (object instanceof PackagePin) {
         set.add((PackagePin) object);
      } else if (object instanceof Site) {
         PackagePin pin;
         if ((pin = getPackageModel().getPin((Site) object)) != null) {
            set.add(pin);
         }
      } else if (object instanceof PortSignal) {
         PackagePin pin;
         if ((pin = getNetlist().getSignalManager().getPackagePin(this, (PortSignal) object)) != null) {
            set.add(pin);
         }
      } else if (object instanceof BusSignal) {
         for (PortSignal signal : ((BusSignal) object).getSignals()) {
            PackagePin pin;
            if ((pin = getNetlist().getSignalManager().getPackagePin(this, signal)) != null) {
               set.add(pin);
            }
         }
      } else if (object instanceof Net) {
         // A net with no signal passes null down, which matches no branch and adds nothing.
         set.addAll(getPackagePins(getNetlist().getSignalManager().getSignal((Net) object)));
      } else if (object instanceof ByteGroup) {
         for (Iterator it = ((ByteGroup) object).getPins().iterator(); it.hasNext();) {
            PackagePin pin = (PackagePin) it.next();
            set.add(pin);
         }
      } else if (object instanceof SignalGroup) {
         for (PortSignal signal : ((SignalGroup) object).signals()) {
            set.addAll(getPackagePins(signal));
         }
      } else if (object instanceof IoBank) {
         set.addAll(((IoBank) object).getPins());
      } else if (object instanceof ObjectGroup) {
         for (Object item : ((ObjectGroup) object).getObjects()) {
            set.addAll(getPackagePins(item));
         }
      } else if (object instanceof Collection) {
         for (Object item : (Collection) object) {
            set.addAll(getPackagePins(item));
         }
      }
      return set;
   }

   /**
    * Maps one object to its instance terminals; collections and object arrays recurse, and other
    * types give an empty set.
    */
   public Collection<HierInstTerm> getInstTerms(Object object) {
      Set set = new HashSet<>();
      if (object instanceof HierInstTerm) {
         set.add((HierInstTerm) object);
      } else if (object instanceof Cell) {
         set.addAll(((Cell) object).getInstTerms());
      } else if (object instanceof HierInstBusTerm) {
         set.addAll(((HierInstBusTerm) object).getInstTerms());
      } else if (object instanceof BelPin) {
         // For a bel pin, looks up the cell placed on the pin's bel and returns alone its first
         // terminal whose bel pins are empty or include the pin; so a terminal with no bel pins
         // matches any pin.
         PlaceApi api = getPlaceApi();
         BelPin belPin = (BelPin) object;
         Cell cell = api.getCellAt(belPin.getBel());
         if (cell != null) {
            for (InstTerm term : cell.getInstTerms()) {
               List pins = term.getBelPins(api);
               if (!pins.isEmpty() && !pins.contains(belPin)) {
                  continue;
               }
               set.add(term);
               return set;
            }
         }
      } else if (object instanceof Collection) {
         for (Object item : (Collection) object) {
            set.addAll(getInstTerms(item));
         }
      } else if (object != null && object.getClass().isArray()) {
         // An object array is wrapped as a list and goes through the collection branch.
         set.addAll(getInstTerms(Arrays.asList((Object[]) object)));
      }
      return set;
   }

   /**
    * Flattens collections and object arrays, then maps each single object to the requested type.
    * Signals, nets of signals, terminals, pins and bels go through the design's own mappers, buses
    * and nets expand to nets, and anything else is kept only if it already has the type. The
    * linked set keeps first-seen order and drops duplicates, so the same pin given twice appears
    * once.
    */
   public static <T> List<T> collect(Design design, Object object, Class<T> type) {
      LinkedHashSet set = new LinkedHashSet<>();
      if (object != null) {
         if (Collection.class.isAssignableFrom(object.getClass())) {
            for (Object item : (Collection) object) {
               set.addAll(collect(design, item, type));
            }
         } else if (object.getClass().isArray()) {
            Object[] items = (Object[]) object;
            for (Object item : items) {
               set.addAll(collect(design, item, type));
            }
         } else if (type.equals(PortSignal.class)) {
            set.addAll(design.getSignals(object));
         } else if (type.equals(Net.class)) {
            for (PortSignal signal : design.getSignals(object)) {
               // Adds the net of each signal that the object maps to, so a bus gives the nets of
               // all its bits.
               set.add(signal.getNet());
            }
         } else if (type.equals(HierInstTerm.class)) {
            set.addAll(design.getInstTerms(object));
         } else if (type.equals(InstTerm.class)) {
            for (HierInstTerm term : design.getInstTerms(object)) {
               if (term instanceof InstTerm) {
                  // Only terminals that are also InstTerm instances are kept.
                  set.add(term);
               }
            }
         } else if (type.equals(PackagePin.class)) {
            set.addAll(design.getPackagePins(object));
         } else if (type.equals(Bel.class)) {
            // A bel is kept as itself, and the bels behind any package pins that the object maps
            // to are added after it.
            if (object instanceof Bel) {
               set.add(object);
            }
            for (Iterator it = collect(design, object, PackagePin.class).iterator(); it.hasNext();) {
               PackagePin pin = (PackagePin) it.next();
               Bel bel = pin.getBel();
               if (bel != null) {
                  set.add(bel);
               }
            }
         } else if (HierNet.class.isAssignableFrom(type) && (object instanceof HierBus || object instanceof HierNet)) {
            if (object instanceof HierBus) {
               BusNetIterator it = ((HierBus) object).netIterator();
               while (it.hasNext()) {
                  set.add(it.nextNet());
               }
            } else {
               set.add(object);
            }
         } else if (type.isAssignableFrom(object.getClass())) {
            set.add(object);
         }
      }
      return new ArrayList<>(set);
   }

   /**
    * Rebuilds the tree and the connections even while updates are locked, unlike refresh, and then
    * fires an event of the given type.
    */
   public void refreshTree(int eventType) {
      rebuildTree();
      refreshConnections();
      fireEvent(new FrameworkEvent(eventType, this));
   }

   /**
    * The name of the floorplan context in the native layer; toString and both getDisplayName
    * overloads return it.
    */
   @Override
   public String getName() {
      return floorplani.Floorplan_getContextName(handle);
   }

   @Override
   public String getDisplayName(Object object) {
      return getName();
   }

   /** The name that the block design views show for the item: its own name (its full name is getPath). */
   public static String getDisplayName(ui.data.addr.DesignItem item) {
      return (item != null) ? item.getName() : null;
   }

   /** The label of the item in the block design's trees: its name (see getDisplayName). */
   public static String getLabel(ui.data.addr.DesignItem item) {
      return getDisplayName(item);
   }

   /**
    * A new wrapper over the record's selectionManager member on each call.
    */
   public CellSelection getSelectionManager() {
      return new CellSelection(designRecord().memberHandle("selectionManager"));
   }

   public boolean hasSelection() {
      CellSelection selection = getSelectionManager();
      return selection != null && selection.hasSelection();
   }

   /**
    * A new wrapper over the record's highlightManager member on each call.
    */
   public DataModel getHighlightManager() {
      return new DataModel(designRecord().memberHandle("highlightManager"));
   }

   public ViewState getSelectionFlags() {
      return selectionFlags;
   }

   public SelectionHelper getSelectionHelper() {
      return selectionHelper;
   }

   public void addFrameworkListener(ClusterEventListener listener) {
      actionHandler.addListener(listener);
   }

   public void removeFrameworkListener(ClusterEventListener listener) {
      actionHandler.removeListener(listener);
   }

   public void fireEvent(FrameworkEvent event) {
      actionHandler.dispatch(event);
   }

   /**
    * Type 1 events apply the selection rules to each object and show a target: an unrouted net, or
    * a path, net proxy or net segment. The target is kept across objects, so once one is found it
    * is shown again after each later object. Type 2 events only apply the rules, and type 245
    * refreshes the connections when the changed option is ViewState option 9 or PLACED_INSTANCE.
    */
   @Override
   public void eventOccurred(FrameworkEvent event) {
      switch (event.getType()) {
         case 1: {
            DataObject target = null;
            for (DataObject object : (Collection<DataObject>) event.getObject()) {
               applySelectionRules(object, event);
               switch ((DataType) object.getBlockKind()) {
                  case NET: {
                     HierNet net = (HierNet) object;
                     // Routed nets are not shown here; only an unrouted net becomes the target.
                     if (!isRouted(net)) {
                        target = net;
                     }
                     break;
                  }
                  case PATH:
                  case NET_PROXY:
                  case NET_SEGMENT:
                     target = object;
                     break;
                  default:
                     break;
               }
               if (target != null) {
                  showObject(target);
               }
            }
            break;
         }
         case 2:
            for (DataObject object : (Collection<DataObject>) event.getObject()) {
               applySelectionRules(object, event);
            }
            break;
         case 245: {
            String option = (String) event.getObject();
            // Other option names need no connection refresh.
            if (!option.equals(ViewState.getOptionName(9)) && !option.equals(ViewOption.PLACED_INSTANCE.getName())) {
               break;
            }
            refreshConnections();
            break;
         }
         default:
            break;
      }
   }

   /**
    * Handles the bus notifications registered in init. Signal and constraint changes invalidate
    * caches, netlist and pblock changes rebuild the tree around a lock, rectangle selection events
    * update the selection, and removed timing or analysis results clear the path selections.
    */
   @Override
   public void onEvent(ConfigNotification notification) {
      ConfigEventType type = (ConfigEventType) notification.getEventType();
      // In batch mode every notification, of any type, marks a refresh as pending for groupEnded.
      if (AppEnvironment.isBatchMode()) {
         refreshPending = true;
      }
      switch (type) {
         case PROPERTY_SET:
         case SIGNAL_MODIFY:
         case SIGNAL_BUS_MODIFY:
         case SIGNAL_BUS_DELETE:
         case SIGNALS_UPDATE:
            // The signal cache and the statistics depend on signal properties, so both are
            // cleared.
            SignalCache.invalidate(this);
            clearStatsCache();
            break;
         // The pre notification locks updates, registers OwnerRefreshListener for completion and
         // empties the tree; the post notification unlocks. With one of each, lockCount goes 0, 1,
         // 0: the refresh tried at the post returns at once because the count is still 1, and
         // lockUpdates(false) then performs it.
         case NETLIST_UPDATE:
            SignalCache.invalidate(this);
            clearStatsCache();
            if (notification.isPost()) {
               if (!AppEnvironment.isBatchMode() && !TclManager.getInstance().isInGroup()) {
                  refresh();
               }
               lockUpdates(false);
               break;
            }
            EventBus.getInstance().addCompletionListener(notification, new OwnerRefreshListener(this));
            lockUpdates(true);
            // Routes are reset and the pblock nodes removed, so no stale pblock stays in the tree
            // while the netlist changes; the unlock rebuilds it.
            if (rootNode.getChildCount() > 0) {
               resetAndRefreshRoutes();
               rootNode.removeAllChildren();
               pblockNodes.clear();
               treeModel.nodeStructureChanged(rootNode);
            }
            break;
         case RPM_DELETE:
            // Only after the deletion; the pre notification changes nothing.
            if (notification.isPost()) {
               refresh();
            }
            break;
         case PHY_BLOCK_NEW:
            // Rebuilds the tree directly, so a new pblock shows even while updates are locked, but
            // the connections are not collected again.
            rebuildTree();
            break;
         case PHY_BLOCK_DELETE: {
            // The post notification refreshes everything; the steps below run on the pre
            // notification, while the deleted pblocks can still be resolved.
            if (notification.isPost()) {
               refresh();
               break;
            }
            // Bundles may name the deleted pblocks, so they are cleared before the nodes go.
            clearConnections();
            clearStatsCache();
            FrameworkEvent event = new FrameworkEvent(53, this);
            event.begin();
            fireEvent(event);
            PblockIterator deleted = new PblockList(notification.getHandle()).pblockIterator();
            while (deleted.hasNext()) {
               Pblock pblock = resolvePblock(deleted.nextPblock());
               if (pblock != null) {
                  // findTreeNode falls back to rootNode when nothing matches, so the root is never
                  // removed here.
                  DefaultMutableTreeNode node = findTreeNode((DataObject) pblock);
                  if (node != null && node != rootNode) {
                     DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
                     parent.remove(node);
                     treeModel.nodeStructureChanged(parent);
                  }
                  // Deselects the pblock, its members and rectangles, and clears its marks and
                  // highlights.
                  deselectPblock(resolvePblock(pblock), this);
               }
               // The pblock also leaves the map, so resolvePblock no longer finds it.
               pblockNodes.remove(pblock);
            }
            treeModel.nodeStructureChanged(rootNode);
            event.end();
            fireEvent(event);
            break;
         }
         case PHY_BLOCK_MODIFY:
         case PHY_BLOCK_ADD_INST:
         case FLOORPLAN_MODIFY:
            refresh();
            // A modified pblock is attached again to every canvas after the refresh.
            if (type == ConfigEventType.PHY_BLOCK_MODIFY) {
               Pblock pblock = resolvePblock(new Pblock(notification.getHandle()));
               if (pblock != null) {
                  attachCanvases(pblock);
               }
            }
            break;
         case LOC_CONSTRAINT_MODIFY:
            SignalCache.invalidate(this);
            clearStatsCache();
            break;
         case LOC_CONSTRAINT_ADD:
         case LOC_CONSTRAINT_REMOVE:
            // On the event dispatch thread the caches are cleared and, while unlocked, each canvas
            // is refreshed and the constraint flag checked again without forcing; off that thread
            // only the route API is invalidated.
            if (SwingUtilities.isEventDispatchThread()) {
               SignalCache.invalidate(this);
               clearStatsCache();
               if (lockCount == 0) {
                  for (FedCanvas canvas : fedList) {
                     refreshCanvas(canvas);
                  }
                  updateCanConstrain(false);
               }
               break;
            }
            if (routeApi != null) {
               routeApi.invalidate();
            }
            break;
         // The pblock is resolved to its tree instance and the rectangle ids are read from
         // argument 1. For a pblock with several rectangles that is not selected as a whole, only
         // the rectangles whose ids are listed change; otherwise the whole pblock is selected and
         // focused.
         case PHY_RECT_SELECT: {
            Pblock pblock = resolvePblock(new Pblock(notification.getHandle()));
            if (pblock != null) {
               RectSelection selection = new RectSelection(notification.getArg(1));
               if (notification.isRemoval()) {
                  // On removal, the ids of the pblock's rectangles that are still selected are
                  // added to the selection object, and then the whole pblock is deselected.
                  if (pblock.getRectCount() > 1 && !getSelectionManager().isSelected(pblock)) {
                     Iterator rects = pblock.rectIterator();
                     while (rects.hasNext()) {
                        PblockRect rect = (PblockRect) rects.next();
                        if (getSelectionManager().isSelected(rect)) {
                           selection.add(rect.getId());
                        }
                     }
                  }
                  deselectPblock(pblock, this);
                  break;
               }
               if (pblock.getRectCount() > 1 && !getSelectionManager().isSelected(pblock)) {
                  Iterator rects = pblock.rectIterator();
                  boolean rectSelected = false;
                  while (rects.hasNext()) {
                     PblockRect rect = (PblockRect) rects.next();
                     if (selection.contains(rect.getId())) {
                        getSelectionManager().select(rect, this);
                        rectSelected = true;
                     }
                  }
                  // No listed rectangle was found, so the whole pblock is selected and focused
                  // instead.
                  if (!rectSelected) {
                     getSelectionManager().selectPblock(pblock, this);
                     getSelectionManager().setFocus(pblock);
                  }
                  break;
               }
               getSelectionManager().selectPblock(pblock, this);
               getSelectionManager().setFocus(pblock);
            }
            break;
         }
         case TIMING_CONSTRAINTS_WIZARD_CLOSED:
            clearPaths();
            break;
         case TIMING_RESULTS_UNLOAD:
            // Only results of a valid type clear the path selections.
            if (TimingResultType.isValidType((int) notification.getArg(1))) {
               onTimingResultsUnloaded(new TimingResults(this, notification.getHandle()));
            }
            break;
         case DESIGN_ANALYSIS_RESULT_DELETED:
            clearPaths();
            break;
         case QOR_SUGGESTIONS_RESULT_DELETED:
            clearPaths();
            break;
         case READ_XDC_FILE_START:
            lockUpdates(true);
            break;
         case READ_XDC_FILE_END:
            lockUpdates(false);
            break;
         case TIMING_SPEED_GRADE_CHANGED:
            getRouteApi().invalidate();
            // A new speed grade changes the delays, so the routes are invalidated and read again.
            getRouteApi().reload();
            break;
         case PROJECT_CLOSE:
            // A project close for another project stops here; for this design's project it falls
            // through to the close handling below.
            if (notification.getHandle() != getDesignCloseSignal().getHandle()) {
               break;
            }
         case DESIGN_REFRESH:
         case DESIGN_CLOSE:
            if (routeApi != null) {
               routeApi.invalidate();
            }
            break;
         case NOC_COMPILE_FINISHED:
            // A finished NoC compile forces a new answer from the NoC model.
            updateCanConstrain(true);
            break;
         default:
            break;
      }
   }

   public FedCanvas getFirstCanvas() {
      return hasCanvases() ? fedList.get(0) : null;
   }

   /**
    * The first canvas in list order that shows the object, or null.
    */
   public FedCanvas findCanvas(DataObject object) {
      for (FedCanvas canvas : getCanvases()) {
         if (canvas.shows(object)) {
            return canvas;
         }
      }
      return null;
   }

   /**
    * Every canvas that shows the object; the list starts with room for two.
    */
   public ArrayList<FedCanvas> findCanvases(DataObject object) {
      ArrayList list = new ArrayList<>(2);
      for (FedCanvas canvas : getCanvases()) {
         if (canvas.shows(object)) {
            list.add(canvas);
         }
      }
      return list;
   }

   public boolean hasCanvases() {
      return !fedList.isEmpty();
   }

   public ArrayList<FedCanvas> getCanvases() {
      return fedList;
   }

   /**
    * The new canvas is attached to every pblock below the top and then refreshed, which recomputes
    * the net sets for the whole design before drawing.
    */
   public void addCanvas(FedCanvas canvas) {
      fedList.add(canvas);
      attachPblocks(canvas);
      refreshCanvas(canvas);
   }

   /**
    * The canvas is cleaned up before it leaves the list.
    */
   public void removeCanvas(FedCanvas canvas) {
      canvas.cleanup();
      fedList.remove(canvas);
   }

   public boolean hasCanvas(FedCanvas canvas) {
      return fedList.contains(canvas);
   }

   private void initDefaults() {}

   /**
    * Works on the resolved pblock with selection events suspended. If the pblock itself was
    * selected, it and its members are deselected; its mark and highlight are cleared, and each
    * rectangle loses its selection, highlight and mark. One change event is fired at the end.
    */
   private void deselectPblock(Pblock pblock, Object source) {
      if (pblock == null) {
         return;
      }
      Pblock resolved = (Pblock) resolve((DataObject) pblock);
      CellSelection selection = getSelectionManager();
      DataModel highlights = getHighlightManager();
      selection.suspendEvents();
      if (selection.isSelected(resolved)) {
         selection.deselect(resolved, source);
         for (DataObject member : resolved.getMembers()) {
            selection.deselect(member, source);
         }
      }
      if (selection.isMarked(resolved)) {
         selection.unmark(resolved, source);
      }
      if (highlights.getHighlight(resolved) != null) {
         highlights.unhighlight(resolved);
      }
      Iterator rects = resolved.rectIterator();
      while (rects.hasNext()) {
         PblockRect rect = (PblockRect) rects.next();
         if (selection.isSelected(rect)) {
            selection.deselect(rect, source);
         }
         if (highlights.getHighlight(rect) != null) {
            highlights.unhighlight(rect);
         }
         if (selection.isMarked(rect)) {
            selection.unmark(rect, source);
         }
      }
      selection.fireChanged(source);
   }

   /**
    * A selected rectangle is dropped by removing every PBLOCK_RECT from the selection, not only
    * this one; its highlight and mark are cleared one by one.
    */
   private void deselectRect(PblockRect rect, Object source) {
      if (getSelectionManager().isSelected(rect)) {
         getSelectionManager().removeType(source, DataType.PBLOCK_RECT);
      }
      if (getHighlightManager().getHighlight(rect) != null) {
         getHighlightManager().unhighlight(rect);
      }
      if (getSelectionManager().isMarked(rect)) {
         getSelectionManager().unmark(rect, source);
      }
   }

   public TreeModel getTreeModel() {
      return treeModel;
   }

   public DefaultMutableTreeNode getRootNode() {
      return rootNode;
   }

   /**
    * Before device data exists, the native floorplan gives the part and a zero handle gives null;
    * afterwards the device data's part is returned.
    */
   public Part getPart() {
      if (deviceData == null) {
         long part = floorplani.Floorplan_getPart(handle);
         if (part == 0L) {
            return null;
         }
         return new Part(part);
      }
      return deviceData.getPart();
   }

   /**
    * Makes the device data if needed before reading its cache.
    */
   public DeviceCache getDeviceCache() {
      return getDeviceData().getDeviceCache();
   }

   public DeviceInfo getDeviceData() {
      ensureDevice();
      return deviceData;
   }

   /**
    * Built once. getPart is called while deviceData is still null, so it asks the native
    * floorplan, and its result is paired with the floorplan's architecture.
    */
   private void ensureDevice() {
      if (deviceData != null) {
         return;
      }
      Part part = getPart();
      deviceData = new DeviceInfo(floorplani.Floorplan_getArchitecture(handle), part);
   }

   /**
    * Does not make the device data, so it gives null before ensureDevice has run.
    */
   public PartHelper getPartHelper() {
      return deviceData != null ? deviceData.getPartHelper() : null;
   }

   /**
    * A null pblock is passed as handle 0.
    */
   public long getPossibleSiteGridTypes(Pblock pblock) {
      long pblockHandle = pblock == null ? 0L : pblock.getHandle();
      return floorplani.Floorplan_getPossibleSiteGridTypeSet(handle, pblockHandle);
   }

   public long getDefaultSiteGridTypes(Pblock pblock) {
      long pblockHandle = pblock == null ? 0L : pblock.getHandle();
      return floorplani.Floorplan_getDefaultSiteGridTypeSetForPblock(handle, pblockHandle);
   }

   public long getNotEnabledByDefaultSiteGridTypes() {
      return floorplani.Floorplan_getNotEnabledByDefaultSiteGridTypeSetBM(handle);
   }

   /**
    * Site grid types are bits of a long set: these pass-throughs convert between a bit offset, a
    * type number, a name and a bit value in the native floorplan.
    */
   public String getSiteGridTypeName(int bitOffset) {
      return floorplani.Floorplan_getSiteGridTypeNameForBitOffset(handle, bitOffset);
   }

   public int getSiteGridTypeCount() {
      return floorplani.Floorplan_getSiteGridTypeCount(handle);
   }

   public int getSiteGridType(int bitOffset) {
      return floorplani.Floorplan_getSiteGridTypeForBitOffset(handle, bitOffset);
   }

   public long getSiteGridTypeBit(String name) {
      return floorplani.Floorplan_getBitValueOfSiteGridTypeName(handle, name);
   }

   public long getSiteGridTypeBit(int siteGridType) {
      return floorplani.Floorplan_getBitValueOfSiteGridType(handle, siteGridType);
   }

   public long getDefaultSiteGridTypes() {
      return floorplani.Floorplan_getDefaultSiteGridTypeSet(handle);
   }

   public RpmManager getRpmManager() {
      return rpmManager;
   }

   public Part getDevicePart() {
      return getPart();
   }

   public String getPartName() {
      return getPart().toString();
   }

   /**
    * Null when the design has no part.
    */
   public PartFamily getPartFamily() {
      return getPart() == null ? null : getPart().getPartFamily();
   }

   public Netlist getNetlist() {
      return netlist;
   }

   /**
    * Clears the pblock's canvases and then attaches every canvas in fedList, so the pblock ends up
    * with the current list.
    */
   private void attachCanvases(Pblock pblock) {
      pblock.clearCanvases();
      for (FedCanvas canvas : fedList) {
         pblock.addCanvas(canvas);
      }
   }

   /**
    * Attaches the canvas to each pblock below the top; the top pblock is not included.
    */
   private void attachPblocks(FedCanvas canvas) {
      Iterator it = pblockIterator(false);
      while (it.hasNext()) {
         ((Pblock) it.next()).addCanvas(canvas);
      }
   }

   /**
    * Recomputes the net sets for the whole design, then redraws this canvas's pblocks and nets and
    * sends a selection update.
    */
   private void refreshCanvas(FedCanvas canvas) {
      updateSelectionSets();
      canvas.refreshPblocks();
      canvas.refreshNets();
      fireSelectionUpdate();
   }

   /**
    * Bundles are rebuilt once, then each canvas is refreshed in turn.
    */
   public void refreshConnections() {
      updateConnections();
      for (FedCanvas canvas : fedList) {
         refreshCanvas(canvas);
      }
   }

   public Floorplan getFloorplanApi() {
      return floorplanApi;
   }

   /** The placement of the design's cells and ports (its floorplan). */
   public Floorplan getPlacement() {
      return getFloorplanApi();
   }

   public NocModel getNocModel() {
      return floorplanApi.getNocModel();
   }

   public PlaceApi getPlaceApi() {
      return floorplanApi.getPlaceApi();
   }

   /**
    * Made on first request from the native HD manager and kept until cleanup.
    */
   public HdManager getHdManager() {
      if (hdManager == null) {
         hdManager = new HdManager(floorplani.Floorplan_getHDMgr(handle));
      }
      return hdManager;
   }

   /**
    * Taken once from the HD manager and kept.
    */
   public HdBundle getHdBundle() {
      if (hdBundle == null) {
         hdBundle = getHdManager().getHdBundle();
      }
      return hdBundle;
   }

   /**
    * Made on first request and kept.
    */
   public PhysDbHelper getPhysDbHelper() {
      if (physDbHelper == null) {
         physDbHelper = PhysDbHelper.create(this);
      }
      return physDbHelper;
   }

   public boolean isPhysDbReady() {
      return getPhysDbHelper().isReady();
   }

   public boolean hasRouteApi() {
      return routeApi != null;
   }

   /**
    * False when no route API exists, while it is loading, or after it failed; unlike getRouteApi
    * it never makes one.
    */
   public boolean isRouteReady() {
      return hasRouteApi() && !routeApi.isLoading() && !routeApi.isFailed();
   }

   public RouteApi getRouteApi() {
      ensureRouteApi();
      return routeApi;
   }

   /**
    * Made on first request and kept until cleanup.
    */
   public PlaceHelper getPlaceHelper() {
      if (placeHelper == null) {
         placeHelper = new PlaceHelper(this);
      }
      return placeHelper;
   }

   /**
    * Made once; the time taken is logged under the given label.
    */
   private void ensureRouteApi() {
      if (routeApi == null) {
         long start = XgdLog.now();
         routeApi = new RouteApi(getPhysDbHelper(), this);
         XgdLog.logElapsed("GUI.Floorplan.getRouteApi", start, 0.15F);
      }
   }

   /**
    * Read once during init; isIncrFlow returns the stored answer.
    */
   private void checkIncrFlow() {
      incrFlow = riri.RIRApi_isIncrFlow(getHandle());
   }

   /**
    * The create flag only counts on the first call; later calls return the same object whatever
    * they pass.
    */
   public PhysDb getPhysDb(boolean create) {
      if (physDb == null) {
         physDb = new PhysDb(this, create);
      }
      return physDb;
   }

   public boolean isHdBundleActive() {
      return getHdBundle().isActive();
   }

   /**
    * Adds below the node the pblock's RPM group, then a node for each child pblock, recursing into
    * each child. Every child is attached to all canvases and recorded in pblockNodes; the pblock
    * passed at the start, the top, is not recorded.
    */
   public void addPblockNodes(Pblock pblock, DefaultMutableTreeNode node) {
      addRpmNodes(pblock, node);
      Iterator children = pblock.children();
      while (children.hasNext()) {
         Pblock child = (Pblock) children.next();
         attachCanvases(child);
         DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
         node.add(childNode);
         pblockNodes.put(child, child);
         addPblockNodes(child, childNode);
      }
   }

   /**
    * Adds one group node for the pblock's RPMs, holding a node per RPM; an RPM that is a group
    * gets a leaf per subgroup. Pblocks without RPMs get no group node.
    */
   public void addRpmNodes(Pblock pblock, DefaultMutableTreeNode node) {
      if (!rpmManager.hasRpms(pblock)) {
         return;
      }
      ObjectGroup group = new ObjectGroup(DataType.RPMS);
      DefaultMutableTreeNode groupNode = new DefaultMutableTreeNode(group, true);
      node.add(groupNode);
      group.setCount(rpmManager.countRpms(pblock));
      RpmIterator rpms = rpmManager.rpmIterator(pblock);
      while (rpms.hasNext()) {
         Rpm rpm = rpms.nextRpm();
         DefaultMutableTreeNode rpmNode = new DefaultMutableTreeNode(rpm, rpm.isGroup());
         groupNode.add(rpmNode);
         if (rpm.isGroup()) {
            for (RpmSubgroup subgroup : rpmManager.getSubgroups((RpmGroup) rpm)) {
               rpmNode.add(new DefaultMutableTreeNode(subgroup, false));
            }
         }
      }
   }

   /**
    * Same as lookupPblock: the top is matched by exact name, and other pblocks without regard to
    * case.
    */
   public Pblock findPblock(String name) {
      return lookupPblock(name);
   }

   /**
    * Gives the name itself when no pblock has it, otherwise the first free name_1, name_2 and so
    * on: with pb and pb_1 taken, pb gives pb_2. Lookup ignores case for pblocks below the top, so
    * PB_1 also blocks pb_1.
    */
   public String getUniquePblockName(String name) {
      if (findPblock(name) == null) {
         return name;
      }
      return nextUniqueName(name + "_", 1);
   }

   public String newPblockName() {
      return nextUniqueName("pblock_", 1);
   }

   /**
    * Tries the prefix plus start, then counts up until findPblock finds nothing; it only returns
    * with a free name.
    */
   public String nextUniqueName(String prefix, int start) {
      int index = start;
      while (true) {
         String name = prefix + index;
         if (findPblock(name) == null) {
            return name;
         }
         index++;
      }
   }

   /**
    * Names from the pblock just below the top down to the given one, top excluded, so the top
    * pblock gives an empty list. The pblock must descend from the top, since the loop follows
    * getParent until it reaches it.
    */
   public ArrayList<String> getPblockPath(Pblock pblock) {
      ArrayList list = new ArrayList<>(1);
      for (; !pblock.equals(topPblock); pblock = pblock.getParent()) {
         list.add(0, pblock.getDescriptor().getName());
      }
      return list;
   }

   public Pblock getTopPblock() {
      return topPblock;
   }

   /**
    * Returns true whatever the native write does.
    */
   public boolean writeXml(String file, int flags) {
      floorplani.Floorplan_writeXmlToFile(handle, file, flags);
      return true;
   }

   /**
    * A sorted snapshot of the pblocks below the top, with the top added when asked; later changes
    * to the map do not reach an iterator already returned. Sorting uses Pblock's natural order.
    */
   public Iterator<Pblock> pblockIterator(boolean includeTop) {
      Collection pblocks = pblockNodes.values();
      ArrayList list = new ArrayList<>(pblocks);
      if (includeTop) {
         list.add(topPblock);
      }
      Collections.sort(list);
      return list.iterator();
   }

   /**
    * Returns the pblock that owns the smallest rectangle containing the point, counting only
    * selected pblocks when selectedOnly is set. The list, cleared first, gets a pblock once per
    * matching rectangle, so a pblock with two rectangles under the point appears twice.
    */
   public Pblock findPblockAt(FedCanvas canvas, int x, int y, boolean selectedOnly, ArrayList<Pblock> list) {
      Pblock found = null;
      PblockRect foundRect = null;
      if (list != null) {
         list.clear();
      }
      Iterator pblocks = pblockIterator(false);
      while (pblocks.hasNext()) {
         Pblock pblock = (Pblock) pblocks.next();
         Iterator rects = pblock.rectIterator();
         while (rects.hasNext()) {
            PblockRect rect = (PblockRect) rects.next();
            if (RectUtils.contains(canvas.getBounds(rect), x, y)) {
               boolean accept = true;
               if (selectedOnly) {
                  accept = getSelectionManager().isSelected(pblock);
               }
               if (accept) {
                  // keep the smallest rectangle under the point
                  if (found == null || rect.getArea() < foundRect.getArea()) {
                     foundRect = rect;
                     found = pblock;
                  }
                  if (list != null) {
                     list.add(pblock);
                  }
               }
            }
         }
      }
      return found;
   }

   /**
    * The rectangle, over all pblocks below the top, whose bounds overlap the area most; with
    * selectedOnly only selected rectangles count. Ties keep the first one found in sorted order,
    * and no overlap at all gives null.
    */
   public PblockRect findLargestOverlap(FedCanvas canvas, Rectangle area, boolean selectedOnly) {
      Iterator pblocks = pblockIterator(false);
      long largest = 0L;
      PblockRect found = null;
      while (pblocks.hasNext()) {
         Iterator rects = ((Pblock) pblocks.next()).rectIterator();
         while (rects.hasNext()) {
            PblockRect rect = (PblockRect) rects.next();
            if (selectedOnly && !getSelectionManager().isSelected(rect)) {
               continue;
            }
            Rectangle overlap = canvas.getBounds(rect).intersection(area);
            if (overlap.isEmpty()) {
               continue;
            }
            // Widened to long before multiplying, so a 50000 by 50000 overlap gives 2500000000
            // instead of an overflowed int.
            long size = (long) overlap.height * overlap.width;
            if (size > largest) {
               found = rect;
               largest = size;
            }
         }
      }
      return found;
   }

   /**
    * Every rectangle that meets the area, with no selection filter; the smallest is also found but
    * not returned.
    */
   public ArrayList<PblockRect> findRects(FedCanvas canvas, Rectangle area) {
      ArrayList list = new ArrayList<>();
      findRect(canvas, area, false, list);
      return list;
   }

   public PblockRect findRectAt(FedCanvas canvas, int x, int y, boolean selectedOnly) {
      return findRectAt(canvas, x, y, selectedOnly, null);
   }

   /**
    * A point is tested as a 1 by 1 rectangle at x and y.
    */
   public PblockRect findRectAt(FedCanvas canvas, int x, int y, boolean selectedOnly, ArrayList<PblockRect> list) {
      return findRect(canvas, new Rectangle(x, y, 1, 1), selectedOnly, list);
   }

   /**
    * Among rectangles whose bounds meet the area, returns the one with the least area and fills
    * the cleared list with all of them; with selectedOnly only selected rectangles count.
    */
   public PblockRect findRect(FedCanvas canvas, Rectangle area, boolean selectedOnly, ArrayList<PblockRect> list) {
      PblockRect found = null;
      if (list != null) {
         list.clear();
      }
      Iterator pblocks = pblockIterator(false);
      while (pblocks.hasNext()) {
         Iterator rects = ((Pblock) pblocks.next()).rectIterator();
         while (rects.hasNext()) {
            PblockRect rect = (PblockRect) rects.next();
            if (RectUtils.intersects(canvas.getBounds(rect), area)) {
               boolean accept = true;
               if (selectedOnly) {
                  accept = getSelectionManager().isSelected(rect);
               }
               if (accept) {
                  if (found == null || rect.getArea() < found.getArea()) {
                     found = rect;
                  }
                  if (list != null) {
                     list.add(rect);
                  }
               }
            }
         }
      }
      return found;
   }

   /**
    * Every rectangle of the pblocks below the top whose canvas bounds meet the area.
    */
   public Collection<PblockRect> getIntersectingRects(FedCanvas canvas, Rectangle area) {
      ArrayList list = new ArrayList<>();
      Iterator pblocks = pblockIterator(false);
      while (pblocks.hasNext()) {
         Iterator rects = ((Pblock) pblocks.next()).rectIterator();
         while (rects.hasNext()) {
            PblockRect rect = (PblockRect) rects.next();
            if (canvas.getBounds(rect).intersects(area)) {
               list.add(rect);
            }
         }
      }
      return list;
   }

   /**
    * Each pblock below the top is added at most once, at its first rectangle that meets the area;
    * the top is appended without any test when includeTop is set.
    */
   public ArrayList<Pblock> getIntersectingPblocks(FedCanvas canvas, Rectangle area, boolean includeTop) {
      ArrayList list = new ArrayList<>();
      Iterator pblocks = pblockIterator(false);
      while (pblocks.hasNext()) {
         Pblock pblock = (Pblock) pblocks.next();
         Iterator rects = pblock.rectIterator();
         while (rects.hasNext()) {
            if (canvas.getBounds((PblockRect) rects.next()).intersects(area)) {
               list.add(pblock);
               break;
            }
         }
      }
      if (includeTop) {
         list.add(getTopPblock());
      }
      return list;
   }

   /**
    * Exact, case-sensitive match over every pblock including the top, in sorted order, unlike
    * lookupPblock, which ignores case below the top.
    */
   public Pblock findPblockByName(String name) {
      Pblock found = null;
      Iterator pblocks = pblockIterator(true);
      while (pblocks.hasNext()) {
         Pblock pblock = (Pblock) pblocks.next();
         if (pblock.getName().equals(name)) {
            found = pblock;
            break;
         }
      }
      return found;
   }

   public Pblock lookupPblock(String name) {
      // The top pblock is matched exactly before the others are compared without regard to case.
      if (name.equals(getTopPblock().getName())) {
         return getTopPblock();
      }
      for (Pblock pblock : pblockNodes.values()) {
         if (pblock.getName().equalsIgnoreCase(name)) {
            return pblock;
         }
      }
      return null;
   }

   /** The pblock of the design that the object stands for (see resolvePblock(Pblock)); a rectangle that is no pblock stays. */
   public ui.data.prefs.PblockRect resolvePblock(ui.data.prefs.PblockRect pblock) {
      return (pblock instanceof Pblock) ? resolvePblock((Pblock) pblock) : pblock;
   }

   /**
    * Turns any wrapper equal to a known pblock into the instance that the tree holds. The top is
    * checked separately because pblockNodes leaves it out; a pblock found in neither gives null.
    */
   public Pblock resolvePblock(Pblock pblock) {
      if (pblock == null) {
         return null;
      }
      Pblock resolved = pblockNodes.get(pblock);
      if (resolved == null && pblock.equals(topPblock)) {
         resolved = topPblock;
      }
      return resolved;
   }

   /**
    * Null when the netlist is missing (with a warning), for a null cell, or, unless anyCell is
    * set, for a cell that is not a tree root; otherwise the native pblock of the cell, resolved to
    * the tree's instance.
    */
   public Pblock getPblock(Cell cell, boolean anyCell) {
      if (netlist == null) {
         AppEnvironment.warn("Null Netlist on floorplan " + getDescription(true));
         return null;
      }
      if (cell == null) {
         return null;
      }
      if (!anyCell && !isTreeRoot(cell)) {
         return null;
      }
      long pblock = floorplani.NRPGetPBlockForInstance(getTreeHandler().getHandle(), cell.getHandle());
      if (pblock == 0L) {
         return null;
      }
      return resolvePblock(new Pblock(pblock));
   }

   /**
    * Breadth-first search of the whole tree for a node whose object has the same kind and equals
    * the given one. No match gives rootNode rather than null, so callers compare the result with
    * rootNode; only a null object gives null.
    */
   @Override
   public DefaultMutableTreeNode findTreeNode(DataObject object) {
      if (object == null) {
         return null;
      }
      BlockKind kind = object.getBlockKind();
      DefaultMutableTreeNode found = null;
      Enumeration nodes = rootNode.breadthFirstEnumeration();
      while (nodes.hasMoreElements()) {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
         DataObject userObject = (DataObject) node.getUserObject();
         if (userObject.getBlockKind() == kind && userObject.equals(object)) {
            found = node;
            break;
         }
      }
      if (found == null) {
         found = rootNode;
      }
      return found;
   }

   /**
    * Appends, without clearing the list, every pblock below the top except exclude, then adds or
    * removes the top to match includeTop.
    */
   public void getAllPblocks(ArrayList<Pblock> list, Pblock exclude, boolean includeTop) {
      Iterator pblocks = pblockIterator(false);
      while (pblocks.hasNext()) {
         Pblock pblock = (Pblock) pblocks.next();
         if (exclude != null && pblock.equals(exclude)) {
            continue;
         }
         list.add(pblock);
      }
      Pblock top = getTopPblock();
      if (!includeTop && list.contains(top)) {
         list.remove(top);
      } else if (includeTop && !list.contains(top)) {
         list.add(top);
      }
   }

   /**
    * Adds the top and each pblock whose level equals the given one, or, with orDeeper, is at that
    * level or below it. With level 2 and orDeeper, levels 2 and 3 are added and level 1 is not.
    */
   public void getPblocksAtLevel(HashSet<Pblock> set, int level, boolean orDeeper) {
      Pblock top = getTopPblock();
      if (top != null && (top.getLevel() == level || orDeeper && top.getLevel() >= level)) {
         set.add(top);
      }
      Iterator pblocks = pblockIterator(false);
      while (pblocks.hasNext()) {
         Pblock pblock = (Pblock) pblocks.next();
         // Skipped when the level differs and either orDeeper is off or the pblock is above the
         // level.
         if (pblock.getLevel() != level && (!orDeeper || pblock.getLevel() < level)) {
            continue;
         }
         set.add(pblock);
      }
   }

   /**
    * getAllPblocks first leaves out the top as excluded and then adds it back through includeTop,
    * so the cells of every pblock are gathered.
    */
   public Collection<Cell> getCellsIn(FedCanvas canvas, Rectangle area) {
      ArrayList list = new ArrayList<>();
      ArrayList pblocks = new ArrayList<>();
      getAllPblocks(pblocks, getTopPblock(), true);
      for (Pblock pblock : (ArrayList<Pblock>) pblocks) {
         list.addAll(pblock.getCells(canvas, area));
      }
      return list;
   }

   /**
    * The native floorplan lists the possible parents; duplicates are dropped and first-seen order
    * is kept.
    */
   public ArrayList<Pblock> getValidParents(Pblock pblock) {
      ArrayList list = new ArrayList<>();
      PblockCollection parents = new PblockCollection();
      floorplani.Floorplan_findAllValidPossibleParents(handle, pblock.getHandle(), parents.getHandle());
      PblockIterator it = parents.pblockIterator();
      while (it.hasNext()) {
         Pblock parent = it.nextPblock();
         if (!list.contains(parent)) {
            list.add(parent);
         }
      }
      return list;
   }

   /**
    * True when the current parent is among the valid ones.
    */
   public boolean hasValidParent(Pblock pblock) {
      Pblock parent = pblock.getParent();
      return getValidParents(pblock).contains(parent);
   }

   /**
    * An unconstrained region gives every pblock except the given one, top included. Otherwise the
    * result is the finder's candidates minus the pblock itself; if none remain and the pblock is
    * not the top, its resolved parent is used; then the top is appended. Last, the pblock's own
    * parent is added when it is missing.
    */
   public ArrayList<Pblock> getCandidateParents(Region region, PblockRect rect, Pblock pblock) {
      ArrayList list = new ArrayList<>(1);
      if (region.isUnconstrained()) {
         getAllPblocks(list, pblock, true);
      } else {
         PblockFinder finder = new PblockFinder();
         PblockList found = new PblockList();
         Pblock top = getTopPblock();
         finder.findCandidates(region, rect, found, this, pblock);
         PblockIterator it = found.pblockIterator();
         while (it.hasNext()) {
            list.add(it.nextPblock());
         }
         if (pblock != null && list.contains(pblock)) {
            list.remove(pblock);
         }
         if (pblock != null && !pblock.equals(top) && list.size() == 0) {
            Pblock parent = resolvePblock(pblock.getParent());
            if (parent != null) {
               list.add(parent);
            }
         }
         list.add(top);
      }
      if (pblock != null && !list.contains(pblock.getParent())) {
         list.add(pblock.getParent());
      }
      return list;
   }

   /**
    * Walks the subtree and adds each pblock, except exclude, whose parent is not a valid one; each
    * is added only once.
    */
   public void collectMisplacedPblocks(Pblock pblock, Pblock exclude, ArrayList<Pblock> list) {
      if (!(exclude != null && pblock.equals(exclude)) && !hasValidParent(pblock) && !list.contains(pblock)) {
         list.add(pblock);
      }
      PblockIterator children = pblock.childPblocks();
      while (children.hasNext()) {
         collectMisplacedPblocks(children.nextPblock(), exclude, list);
      }
   }

   /**
    * Does nothing while selection is disabled or when the object does not resolve. With events
    * suspended and within one batch, it widens the selection by the object's kind. For events
    * other than type 2 the pblock, region, chip, macro, RPM, bank, path, NoC and net rules run;
    * for every event the terminal, port, pin, site and group rules select, or for type 2 deselect.
    * One change event ends the batch.
    */
   public void applySelectionRules(DataObject object, FrameworkEvent event) {
      Object source = event.getSource();
      if (!getSelectionManager().isEnabled()) {
         return;
      }
      DataObject target = resolve(object);
      if (target == null) {
         return;
      }
      getSelectionManager().suspendEvents();
      getSelectionManager().beginBatch();
      BlockKind kind = target.getBlockKind();
      if (event.getType() != 2) {
         if (kind == DataType.PHY_BLOCK) {
            Pblock pblock = (Pblock) target;
            selectPblockRects(pblock, source);
            selectPblockMembers(pblock, source);
         } else if (kind == DataType.CLOCK_REGION) {
            selectClockRegionSites((ClockRegion) target, source);
         } else if (kind == DataType.CHIP) {
            Chip chip = (Chip) target;
            selectChipSites(chip, source);
            selectChipRegions(chip, source);
         } else if (kind != DataType.BEL && kind != DataType.PLACE_LOC) {
            if (kind == DataType.MACRO) {
               selectMacroCells((Macro) target, source);
            } else if (kind != DataType.RPM && kind != DataType.RPM_GROUP) {
               if (kind == DataType.RPM_SUBGROUP) {
                  selectRpmSubgroup((RpmSubgroup) target, source);
               } else if (kind == DataType.IOBANK) {
                  selectIoBankSignals((IoBank) target, source);
               } else if (kind == DataType.PATH) {
                  selectPathObjects((TimingPath) target, source);
               } else if (kind == DataType.NOC_TRAFFIC_INST) {
                  NocTrafficInst inst = (NocTrafficInst) target;
                  Cell cell = getNocModel().getCell(inst);
                  if (cell != null) {
                     getSelectionManager().select(cell, source);
                  }
               } else if (kind == DataType.NOC_COMPONENT) {
                  NocComponent component = (NocComponent) target;
                  Site site = getNocModel().getSite(component);
                  if (site != null) {
                     getSelectionManager().select(site, source);
                  }
               } else if (kind == DataType.NET && source instanceof FedEditor) {
                  NetCollection nets = new NetCollection();
                  LogicalNet net = (LogicalNet) target;
                  net.resolve((HierBase) getNetlist()).collectNets(net, nets);
                  NetIterator it = nets.netIterator();
                  ArrayList list = new ArrayList<>();
                  while (it.hasNext()) {
                     list.add(it.nextNet());
                  }
                  getSelectionManager().beginBulk();
                  getSelectionManager().selectAll(list.iterator(), source);
                  getSelectionManager().endBulk();
               }
            } else {
               selectRpmCells((Rpm) target, source);
            }
         } else {
            selectBelPin(target instanceof Bel ? (Bel) target : ((PlaceLoc) target).getBel(), target);
         }
      }
      // The rules below run for every event type, and each checks for type 2 to deselect instead
      // of select.
      if (kind == DataType.INST_TERM) {
         selectInstTermObjects((InstTerm) target, event);
      } else if (kind == DataType.PORT) {
         PortSignal signal = (PortSignal) target;
         selectSignalExtras(signal, event);
         selectPairedSignal(signal, event);
      } else if (kind == DataType.PACKAGE_PIN) {
         PackagePin pin = (PackagePin) target;
         selectPinSignals(pin, event);
         selectPinBel(pin, event);
         selectPinSite(pin, event);
      } else if (kind == DataType.SITE) {
         // Site pins are only followed on virtual part families.
         if (getPartFamily().isVirtual()) {
            selectSitePins((Site) target, source, event);
         }
      } else if (kind == DataType.BYTE_GROUP) {
         // Flags 26 and 27 decide whether a byte group's pins and its signal group follow it.
         boolean selectPins = getSelectionFlags().isEnabled(26);
         ByteGroup group = (ByteGroup) target;
         if (selectPins) {
            if (event.getType() == 2) {
               getSelectionManager().deselectAll(group.getPins(), source);
            } else {
               getSelectionManager().selectAll(group.getPins(), source);
            }
         }
         if (getSelectionFlags().isEnabled(27)) {
            SignalGroup signals = getNetlist().getSignalManager().getSignalGroup(this, group);
            if (event.getType() == 2) {
               getSelectionManager().deselect(signals, source);
            } else {
               getSelectionManager().select(signals, source);
            }
         }
      } else if (kind == DataType.CONTROLLER) {
         if (getSelectionFlags().isEnabled(28)) {
            Controller controller = (Controller) target;
            if (event.getType() == 2) {
               getSelectionManager().deselectAll(controller.getSignalGroups(), source);
            } else {
               getSelectionManager().selectAll(controller.getSignalGroups(), source);
            }
         }
      } else if (kind == DataType.SIGNAL_GROUP) {
         if (getSelectionFlags().isEnabled(29)) {
            SignalGroup group = (SignalGroup) target;
            if (event.getType() == 2) {
               getSelectionManager().deselectAll(group.signals(), source);
            } else {
               getSelectionManager().selectAll(group.signals(), source);
            }
         }
      } else if (kind == DataType.CLOCK_DISTRIBUTION) {
         ClockDistribution distribution = (ClockDistribution) target;
         if (event.getType() == 2) {
            getSelectionManager().deselectAll(distribution.getObjects().iterator(), source);
         } else {
            getSelectionManager().selectAll(distribution.getObjects().iterator(), source);
         }
      }
      // The plugin rules run last, inside the batch, when the environment enables them.
      if (AppEnvironment.isVorplexEnabled()) {
         applyVorplexRules(target, event);
      }
      getSelectionManager().fireChanged(source);
      getSelectionManager().endBatch();
   }

   /**
    * Each region helper runs only when its flag is on: 15 for a clock region's sites, 16 for a
    * chip's sites and 17 for a chip's clock regions.
    */
   private void selectClockRegionSites(ClockRegion region, Object source) {
      if (selectionFlags.isEnabled(15)) {
         getSelectionManager().select(getPart().getClockRegionInfo(region).getSites(), source);
      }
   }

   private void selectChipSites(Chip chip, Object source) {
      if (selectionFlags.isEnabled(16)) {
         getSelectionManager().select(chip.getSites(getDeviceData()), source);
      }
   }

   private void selectChipRegions(Chip chip, Object source) {
      if (selectionFlags.isEnabled(17)) {
         getSelectionManager().select(chip.getClockRegions(getDeviceData()), source);
      }
   }

   /**
    * Selects every signal on each pin of the bank when flag 7 is on; returns true when at least
    * one was selected.
    */
   private boolean selectIoBankSignals(IoBank bank, Object source) {
      boolean selected = false;
      if (!selectionFlags.isEnabled(7)) {
         return selected;
      }
      PinIterator pins = bank.pinIterator();
      while (pins.hasNext()) {
         PackagePin pin = pins.nextPin();
         SignalIterator signals = netlist.getSignalManager().getPinSignals(this, pin).signalIterator();
         while (signals.hasNext()) {
            PortSignal signal = signals.nextSignal();
            getSelectionManager().select(signal, source);
            selected = true;
         }
      }
      return selected;
   }

   /**
    * With flag 10 on, selects the path's objects and then its nets.
    */
   private void selectPathObjects(TimingPath path, Object source) {
      if (!selectionFlags.isEnabled(10)) {
         return;
      }
      new ArrayList<>();
      getSelectionManager().selectAll(path.getObjects().iterator(), source);
      getSelectionManager().selectAll(path.getPathNets().iterator(), source);
   }

   /**
    * With flag 30 on, selects the macro's instances that are cells; other instances are skipped.
    */
   private void selectMacroCells(Macro macro, Object source) {
      if (selectionFlags.isEnabled(30)) {
         for (Iterator it = macro.getInstances().iterator(); it.hasNext();) {
            HierInstance instance = (HierInstance) it.next();
            if (instance instanceof Cell) {
               getSelectionManager().select(instance, source);
            }
         }
      }
   }

   /**
    * With flag 6 on, selects the RPM's instances that are cells; returns true when any select call
    * reported a change.
    */
   private boolean selectRpmCells(Rpm rpm, Object source) {
      boolean selected = false;
      if (!selectionFlags.isEnabled(6)) {
         return selected;
      }
      InstanceIterator instances = rpm.instanceIterator();
      while (instances.hasNext()) {
         HierInstance instance = instances.nextInstance();
         if (instance instanceof Cell && getSelectionManager().select(instance, source)) {
            selected = true;
         }
      }
      return selected;
   }

   /**
    * Also uses flag 6, and selects the members that the RPM manager lists for the subgroup.
    */
   private void selectRpmSubgroup(RpmSubgroup subgroup, Object source) {
      if (selectionFlags.isEnabled(6)) {
         Collection members = rpmManager.getMembers(subgroup);
         getSelectionManager().selectAll(members.iterator(), source);
      }
   }

   /**
    * With flag 1 on, selects each rectangle of the pblock; returns true when there was at least
    * one.
    */
   private boolean selectPblockRects(Pblock pblock, Object source) {
      boolean selected = false;
      if (!selectionFlags.isEnabled(1)) {
         return selected;
      }
      Iterator rects = pblock.rectIterator();
      while (rects.hasNext()) {
         getSelectionManager().select((DataObject) rects.next(), source);
         selected = true;
      }
      return selected;
   }

   /**
    * With flag 0 on, selects the pblock's members, except for the top pblock.
    */
   private void selectPblockMembers(Pblock pblock, Object source) {
      if (selectionFlags.isEnabled(0) && !getTopPblock().equals(pblock)) {
         getSelectionManager().selectAll(pblock.getMembers().iterator(), source);
      }
   }

   /**
    * Calls the plugin class that PluginLoader gives, by reflection: a static getter returns its
    * shared instance, whose handler receives this design, the object and the event. Reflection
    * errors are printed and otherwise ignored, so the selection goes on.
    */
   private void applyVorplexRules(DataObject object, FrameworkEvent event) {
      try {
         Object api = PluginLoader.getVorplexClass().getDeclaredMethod("getVorplexApiSharedInstance").invoke(null);
         PluginLoader.getVorplexClass().getDeclaredMethod("handleVorplexSelectionRules", Design.class, DataObject.class, FrameworkEvent.class)
               .invoke(api, this, object, event);
      } catch (NoSuchMethodException e) {
         e.printStackTrace();
      } catch (ClassNotFoundException e) {
         e.printStackTrace();
      } catch (IllegalAccessException e) {
         e.printStackTrace();
      } catch (InvocationTargetException e) {
         e.printStackTrace();
      }
   }

   /**
    * Leaves the selection alone when the signal is already in it and the selection holds paths.
    * Otherwise, for a signal that is one of a pair, its partner follows: deselected on type 2
    * events and selected on the others.
    */
   public void selectPairedSignal(PortSignal signal, FrameworkEvent event) {
      if (getSelectionManager().contains(signal) && getSelectionManager().hasType(DataType.PATH)) {
         return;
      }
      if (netlist.getSignalManager().getPairType(signal) != PairType.NONE) {
         PortSignal paired = netlist.getSignalManager().getPairedSignal(signal);
         if (event.getType() == 2) {
            getSelectionManager().deselect(paired, event.getSource());
         } else {
            getSelectionManager().select(paired, event.getSource());
         }
      }
   }

   public void selectSignalExtras(PortSignal signal, FrameworkEvent event) {}

   /**
    * Acts only for type 1 events and only when getNetlistDesign gives a design, which this class
    * never does; then the terminal's connected objects are selected.
    */
   public void selectInstTermObjects(InstTerm term, FrameworkEvent event) {
      NetlistDesign design = getNetlistDesign();
      if (design != null && event.getType() == 1) {
         ArrayList list = design.getConnectedObjects(term);
         if (list.size() > 0) {
            getSelectionManager().select(list, event.getSource());
         }
      }
   }

   /**
    * With flag 12 on, each signal on the pin is deselected on type 2 events and selected
    * otherwise.
    */
   public void selectPinSignals(PackagePin pin, FrameworkEvent event) {
      if (!selectionFlags.isEnabled(12)) {
         return;
      }
      SignalIterator signals = netlist.getSignalManager().getPinSignals(this, pin).signalIterator();
      while (signals.hasNext()) {
         PortSignal signal = signals.nextSignal();
         if (event.getType() == 2) {
            getSelectionManager().deselect(signal, event.getSource());
            continue;
         }
         getSelectionManager().select(signal, event.getSource());
      }
   }

   /**
    * With flag 4 on, selects the package pin on the bel; returns true only when the select call
    * reports it.
    */
   public boolean selectBelPin(Bel bel, Object source) {
      boolean selected = false;
      if (selectionFlags.isEnabled(4)) {
         PackagePin pin = getPackageModel().getPin(bel);
         if (pin != null) {
            selected = getSelectionManager().select(pin, source);
         }
      }
      return selected;
   }

   private void selectSitePins(Site site, Object source, FrameworkEvent event) {
      if (selectionFlags.isEnabled(2)) {
         List pins = getPackageModel().getPins(site);
         if (event.getType() == 2) {
            getSelectionManager().deselectAll(pins.iterator(), source);
         } else {
            getSelectionManager().selectAll(pins.iterator(), source);
         }
      }
   }

   /**
    * Not for virtual part families. With flag 5 on, the pin's bel object is deselected on type 2
    * events or selected otherwise; only a select can return true.
    */
   public boolean selectPinBel(PackagePin pin, FrameworkEvent event) {
      if (getPartFamily().isVirtual()) {
         return false;
      }
      boolean selected = false;
      if (!selectionFlags.isEnabled(5)) {
         return false;
      }
      Bel bel = pin.getBel();
      if (bel != null) {
         if (event.getType() == 2) {
            getSelectionManager().deselect(bel.getBelObject(), event.getSource());
         } else {
            selected = getSelectionManager().select(bel.getBelObject(), event.getSource());
         }
      }
      return selected;
   }

   /**
    * Not for die-only part families. With flag 3 on, the pin's site follows the pin, or, when the
    * pin has none and the package is not virtual, the site of its bel; only a select can return
    * true.
    */
   public boolean selectPinSite(PackagePin pin, FrameworkEvent event) {
      if (getPartFamily().isDieOnly()) {
         return false;
      }
      boolean selected = false;
      if (!selectionFlags.isEnabled(3)) {
         return selected;
      }
      Site site = pin.getSite();
      if (site == null && !getPackageModel().isVirtual()) {
         Bel bel = pin.getBel();
         if (bel != null) {
            site = bel.getSite();
         }
      }
      if (site != null) {
         if (event.getType() == 2) {
            getSelectionManager().deselect(site, event.getSource());
         } else {
            selected = getSelectionManager().select(site, event.getSource());
         }
      }
      return selected;
   }

   /**
    * The cell is upcast to its instance handle; no cell passes 0.
    */
   public void readUcf(String file, Cell cell, MessageLog log, boolean flag) {
      if (cell != null) {
         long instance = lhier.Instance_SWIGUpcast(cell.getHandle());
         ucfini.HUIUtil_readUCF(file, handle, instance, log.getHandle(), flag);
      } else {
         ucfini.HUIUtil_readUCF(file, handle, 0L, log.getHandle(), flag);
      }
   }

   public boolean canPlace(PortSignal signal, Site site, StringBuilder message) {
      return floorplanApi.canPlace(signal, site, message);
   }

   public Partitioner getPartitioner() {
      return partitioner;
   }

   /**
    * Asks the native tree handler whether the cell is a tree root.
    */
   public boolean isTreeRoot(Cell cell) {
      return floorplani.NRPIsInstATreeRoot(getTreeHandler().getHandle(), cell.getHandle());
   }

   /**
    * Returns the cached result first; otherwise the task computes the statistics and they are
    * cached. A null result is stored too, but reads as a miss, so the task runs again next time.
    */
   public XmlNode getPblockStats(Pblock pblock, PBlockStatsTask task) {
      XmlNode cached = getCachedStats((DataObject) pblock);
      if (cached != null) {
         return cached;
      }
      XmlNode stats = task.getStats();
      cacheStats((DataObject) pblock, stats);
      return stats;
   }

   /**
    * On a miss, the task's document element is wrapped and cached for the region.
    */
   public XmlNode getClockRegionStats(ClockRegion region, ClockRegionStatsTask task) {
      XmlNode cached = getCachedStats(region);
      if (cached != null) {
         return cached;
      }
      long element = xml.XMLDocument_getDocumentElement(task.getDocument());
      XmlNode stats = new XmlNode(element, task);
      cacheStats((DataObject) region, stats);
      return stats;
   }

   public void clearStatsCache() {
      stateCache.clear();
   }

   /**
    * Writes and reads of the cache synchronize on the map itself.
    */
   public void cacheStats(DataObject object, XmlNode stats) {
      synchronized (stateCache) {
         stateCache.put(object, stats);
      }
   }

   public XmlNode getCachedStats(DataObject object) {
      XmlNode stats;
      synchronized (stateCache) {
         stats = stateCache.get(object);
      }
      return stats;
   }

   /**
    * Wraps the document element of the task's result; nothing is cached.
    */
   public XmlNode getReport(SetRepoPathsTask task) {
      long element = xml.XMLDocument_getDocumentElement(task.getDocument());
      return new XmlNode(element, task);
   }

   @Override
   public String toString() {
      return getName();
   }

   public DataType getDataType() {
      return DataType.FLOORPLAN;
   }

   @Override
   public String getDisplayName(boolean full) {
      return getName();
   }

   public int countItems(Pblock pblock) {
      return updateAllItems.countItems(pblock);
   }

   @Override
   public Cell getParentCell(Cell cell) {
      return netlist.getParentCell(cell);
   }

   @Override
   public Cell getOwnerCell(Cell cell) {
      return netlist.getOwnerCell(cell);
   }

   public DbContext createDbContext() {
      return new DbContext(this, getConstraintSet());
   }

   public ConstraintSet getConstraintSet() {
      return null;
   }

   public void clearSelection() {
      getSelectionManager().clear(this);
   }

   /**
    * Counts pblocks below the top only, so a design with just its top pblock counts 0 and
    * hasPblocks is false.
    */
   public int countPblocks() {
      return pblockNodes.values().size();
   }

   public boolean hasPblocks() {
      return countPblocks() > 0;
   }

   public PackageModel getPackageModel() {
      return getDeviceData().getPackageModel();
   }

   /**
    * A new wrapper over the native tree handler on each call.
    */
   public TreeHandler getTreeHandler() {
      return new TreeHandler(floorplani.Floorplan_getTreeHandler(handle));
   }

   /**
    * Unlike the two-argument form, there is no tree-root check and no netlist check; the handler's
    * pblock is resolved to the tree's instance.
    */
   public Pblock getPblock(Cell cell) {
      Pblock pblock = getTreeHandler().getPblock(cell);
      if (pblock != null) {
         pblock = resolvePblock(pblock);
      }
      return pblock;
   }

   public boolean isLeafPblock(Pblock pblock) {
      return getTreeHandler().isLeaf(pblock);
   }

   /**
    * Sends an event of type 100 for the single object to the highlight manager.
    */
   private void fireHighlight(DataObject object) {
      FrameworkEvent event = new FrameworkEvent(100, this, Collections.singletonList(object));
      getHighlightManager().dispatch(event);
   }

   /**
    * Sends the current selection as an event of type 102, but only when getSignalModifySignal
    * gives a context; in this class it gives null, so nothing is sent.
    */
   private void fireSelectionUpdate() {
      if (getSignalModifySignal() != null) {
         FrameworkEvent event = new FrameworkEvent(102, this, getSelectionManager().getSelectedObjects());
         getHighlightManager().dispatch(event);
      }
   }

   /**
    * Clears the routes from every canvas and empties the recorded nets and bundles, which come
    * back at the next refreshConnections.
    */
   public void resetRoutes() {
      for (FedCanvas canvas : fedList) {
         canvas.clearRoutes();
      }
      pblockNets.clear();
      netBundles.clear();
      fireSelectionUpdate();
   }

   public void refreshRoutes() {
      for (FedCanvas canvas : fedList) {
         canvas.refreshRoutes();
      }
      fireSelectionUpdate();
   }

   /**
    * Only timing paths that are not nets make every canvas redraw its routes; every object is then
    * highlighted.
    */
   public void showObject(DataObject object) {
      if (!(object instanceof HierNet) && object instanceof TimingPath) {
         for (FedCanvas canvas : fedList) {
            canvas.refreshRoutes();
         }
      }
      fireHighlight(object);
   }

   public boolean isMarked(DataObject object) {
      return getSelectionManager().isMarked(object);
   }

   public Iterator getSelectionIterator() {
      return getSelectionManager().selectionIterator();
   }

   public int getSelectionCount() {
      return getSelectionManager().getSelectionCount();
   }

   public boolean hasSelectedObjects() {
      return getSelectionCount() > 0;
   }

   /**
    * Kinds are compared by identity, so only objects that report the same kind object match.
    */
   public ArrayList<DataObject> getSelectedOfType(BlockKind kind) {
      ArrayList list = new ArrayList<>();
      Iterator it = getSelectionManager().selectionIterator();
      while (it.hasNext()) {
         DataObject object = (DataObject) it.next();
         if (object.getBlockKind() == kind) {
            list.add(object);
         }
      }
      return list;
   }

   public ArrayList<DataObject> getPathSelections() {
      ArrayList list = new ArrayList<>();
      list.addAll(getSelectedOfType(DataType.PATH));
      return list;
   }

   public ObjectList newCommonList() {
      return new ObjectList();
   }

   /**
    * Maps an object to the design's own instance: pblocks through the map, rectangles through
    * their resolved pblock, sites through the device data, and clock regions by column and row in
    * the grid. An unknown pblock or rectangle gives null, an unknown site stays as given, and
    * other kinds are returned unchanged.
    */
   public DataObject resolve(DataObject object) {
      if (object != null && object.getBlockKind() instanceof DataType) {
         DataObject resolved = object;
         switch ((DataType) object.getBlockKind()) {
            case PHY_BLOCK:
               resolved = resolvePblock((Pblock) object);
               break;
            case PBLOCK_RECT: {
               PblockRect rect = (PblockRect) object;
               Pblock pblock = (Pblock) resolve((DataObject) rect.getPblock());
               resolved = pblock != null ? pblock.findRect(rect) : null;
               break;
            }
            case SITE: {
               Site site = (Site) object;
               Site found = getDeviceData().getSite(site);
               if (found != null) {
                  resolved = found;
               }
               break;
            }
            case CLOCK_REGION: {
               ClockRegion region = (ClockRegion) object;
               resolved = getDeviceData().getClockRegionGrid().getRegion(region.getColumn(), region.getRow());
               break;
            }
            default:
               resolved = object;
               break;
         }
         return resolved;
      }
      return object;
   }

   @Override
   public long getContextHandle() {
      return getHandle();
   }

   /**
    * No instance passes handle 0.
    */
   public void readPar(String file, HierInstance instance, MessageLog log) {
      long instanceHandle = instance == null ? 0L : instance.getHandle();
      xdlini.HXDUtil_readPAR(file, handle, instanceHandle, log.getHandle());
   }

   /**
    * Writes a warning to the error output and does nothing else.
    */
   public void clearDly() {
      AppEnvironment.err("Warning: clearDLY not implemented");
   }

   /**
    * Black boxes are named first; otherwise a negative class from the classifier gives an empty
    * name.
    */
   public String getCellTypeName(Cell cell) {
      if (cell.isBlackBox()) {
         return "Black Box";
      }
      int type = new CellTypeClassifier(this).classify(cell);
      if (type >= 0) {
         return CellTypeClassifier.getTypeName(type);
      }
      return "";
   }

   /**
    * False unless connection display or highlight is on and the cell is a leaf that is not a
    * macro. Highlight and selection modes then compare their counts with the preference, 1000 by
    * default, so 1000 selected cells still show and 1001 do not; metric mode never shows.
    */
   public boolean showConnections(ConnectionMode mode, Cell cell) {
      if (!FedUtils.isConnectionDisplayEnabled() && !FedUtils.isConnectionHighlightEnabled()) {
         return false;
      }
      if (cell.isLeaf() && !cell.isMacro()) {
         int limit = AppSettings.getInstance().getPreference("FED_MAX_SELECTED_CELLS_FOR_CONNECTION", 1000);
         switch (mode) {
            case HIGHLIGHT:
               return getHighlightManager().getCount() <= limit;
            case METRIC:
               return false;
            case SELECTION:
               return getSelectionManager().getCount() <= limit;
            default:
               return false;
         }
      }
      return false;
   }

   public void refreshNet(HierNet net) {
      for (FedCanvas canvas : fedList) {
         canvas.refreshNet(net);
      }
   }

   public void refreshPath(TimingPath path) {
      for (FedCanvas canvas : fedList) {
         canvas.refreshPath(path);
      }
   }

   public void refreshInstance(HierInstance instance) {
      for (FedCanvas canvas : fedList) {
         canvas.refreshInstance(instance);
      }
   }

   /**
    * Nets and timing paths are redrawn on every canvas; other objects are ignored.
    */
   private void refreshObject(DataObject object) {
      if (object instanceof HierNet) {
         for (FedCanvas canvas : fedList) {
            canvas.refreshNet((HierNet) object);
         }
      } else if (object instanceof TimingPath) {
         for (FedCanvas canvas : fedList) {
            canvas.refreshPath((TimingPath) object);
         }
      }
   }

   /**
    * Wraps a new native iterator over the compatible parts.
    */
   public CompatPartIterator newCompatPartIter() {
      long iterator = floorplani.Floorplan_createCompatPartIter(handle);
      return new CompatPartIterator(iterator, null);
   }

   public PartSet getCompatParts() {
      return new PartSet(newCompatPartIter());
   }

   /**
    * Does nothing when the part is already listed; otherwise the full list is read again, the part
    * added, and the result written back.
    */
   public void addCompatPart(Part part) {
      if (getCompatParts().contains(part, true)) {
         return;
      }
      PartSet parts = new PartSet(newCompatPartIter());
      parts.add(part);
      floorplani.Floorplan_setCompatParts(handle, parts.getHandle());
   }

   public void removeCompatPart(Part part) {
      PartSet parts = new PartSet();
      parts.add(part);
      removeCompatParts(parts);
   }

   /**
    * Builds the list again without the given parts and writes it back, so given parts that are not
    * in the list are simply ignored.
    */
   public void removeCompatParts(PartSet removed) {
      PartSet remaining = new PartSet();
      CompatPartIterator it = newCompatPartIter();
      while (it.hasNext()) {
         Part part = it.nextPart();
         if (!removed.contains(part, true)) {
            remaining.add(part);
         }
      }
      floorplani.Floorplan_setCompatParts(handle, remaining.getHandle());
   }

   public ConfigModeList getActiveConfigModes() {
      long modes = floorplani.Floorplan_getActiveConfigModes(handle);
      return new ConfigModeList(modes);
   }

   public int getActiveConfigModeCount() {
      return floorplani.Floorplan_getActiveConfigModeCount(handle);
   }

   /**
    * The native floorplan fills values with the design-specific values of the spec for the object
    * type.
    */
   public boolean getAttrSpecValues(String objectType, AttrSpec spec, StringList values) {
      return floorplani.Floorplan_getDesignSpecificAttrSpecValues(handle, objectType, spec.getHandle(), values.getHandle());
   }

   public int getUcfWarningCount() {
      return floorplani.Floorplan_ucfWarningCount(handle);
   }

   public int getUcfCriticalWarningCount() {
      return floorplani.Floorplan_ucfCriticalWarningCount(handle);
   }

   /**
    * The file line manager is made when missing; a false answer from the native lookup gives an
    * empty list.
    */
   public Collection<HierObject> getFileLineElements(String file, int startLine, int startColumn, int endLine, int endColumn) {
      ArrayList list = new ArrayList<>();
      HierObjectList elements = new HierObjectList();
      if (linefilei.HLFFileLineMgr_getElements(linefilei.HLFMgr_getOrCreateFileLineMgr(handle), file, startLine, startColumn, endLine, endColumn,
            elements.getHandle())) {
         HierObjectIterator it = elements.iterator();
         while (it.hasNext()) {
            list.add(it.nextObject());
         }
      }
      return list;
   }

   /**
    * Null when the global manager gives no iterator; otherwise the results whose type id matches,
    * possibly none. The collection form below returns an empty list in that case instead.
    */
   public ArrayList<TimingResults> getTimingResults(TimingResultType type) {
      long iterator = timingi.StaMgr_createResultsIter(timingi.StaMgr_getGlobal(), handle);
      if (iterator != 0L) {
         ArrayList list = new ArrayList<>();
         TimingResultsIterator it = new TimingResultsIterator(this, iterator, null);
         while (it.hasNext()) {
            TimingResults results = it.nextResults();
            if (results.getTypeId() == type.getId()) {
               list.add(results);
            }
         }
         return list;
      }
      return null;
   }

   public ArrayList<TimingResults> getTimingResults(Collection<TimingResultType> types) {
      ArrayList list = new ArrayList<>();
      long iterator = timingi.StaMgr_createResultsIter(timingi.StaMgr_getGlobal(), handle);
      if (iterator != 0L) {
         TimingResultsIterator it = new TimingResultsIterator(this, iterator, null);
         while (it.hasNext()) {
            TimingResults results = it.nextResults();
            if (types.contains(results.getType())) {
               list.add(results);
            }
         }
      }
      return list;
   }

   /**
    * Keeps the last match in iterator order, or null.
    */
   public TimingResults getLastTimingResults(TimingResultType type) {
      TimingResults found = null;
      long iterator = timingi.StaMgr_createResultsIter(timingi.StaMgr_getGlobal(), handle);
      if (iterator != 0L) {
         TimingResultsIterator it = new TimingResultsIterator(this, iterator, null);
         while (it.hasNext()) {
            TimingResults results = it.nextResults();
            if (results.getType() == type) {
               found = results;
            }
         }
      }
      return found;
   }

   /**
    * Looked up by name and type id; a zero handle gives null.
    */
   public TimingResults findTimingResults(String name, TimingResultType type) {
      long results = timingi.StaMgr_findResults(timingi.StaMgr_getGlobal(), handle, name, type.getId());
      if (results != 0L) {
         return new TimingResults(this, results);
      }
      return null;
   }

   public boolean hasTimingResults(String name, TimingResultType type) {
      return timingi.StaMgr_findResults(timingi.StaMgr_getGlobal(), handle, name, type.getId()) != 0L;
   }

   final void deleteTimingResults() {
      timingi.StaMgr_deleteResultsForFloorplan(timingi.StaMgr_getGlobal(), handle);
   }

   final void deleteRdaResults() {
      rdai.RdaApi_deleteAllRdaResultsObjs(rdai.new_RdaApi(), handle);
   }

   /**
    * Path objects leave the selection and the highlights, then the connections and routes are
    * redrawn.
    */
   protected void clearPaths() {
      getSelectionManager().removeType((Object) this, (BlockKind) DataType.PATH);
      getHighlightManager().removeType(this, DataType.PATH);
      refreshConnections();
      refreshRoutes();
   }

   /**
    * Any unloaded results of a valid type clear all path selections.
    */
   public void onTimingResultsUnloaded(TimingResults results) {
      if (results == null) {
         return;
      }
      clearPaths();
   }

   public void resetAndRefreshRoutes() {
      resetRoutes();
      refreshRoutes();
   }

   public String newTimingResultName() {
      return newTimingResultName("timing_", TimingResultType.INVALID_RESULTS);
   }

   /**
    * Tries prefix1, prefix2 and so on up to prefix100000, and returns the first name that has no
    * results of the type. With timing_1 taken it gives timing_2; with all taken it gives an empty
    * string.
    */
   public String newTimingResultName(String prefix, TimingResultType type) {
      for (int index = 1; index <= 100000; index++) {
         String name = prefix + index;
         if (findTimingResults(name, type) == null) {
            return name;
         }
      }
      return "";
   }

   /**
    * A site gives itself, a cell its placed site and a signal the site of its package pin;
    * anything else gives null.
    */
   public Site getSite(Object object) {
      if (object instanceof Site) {
         return (Site) object;
      }
      if (object instanceof Cell) {
         return getCellSite((Cell) object);
      }
      if (object instanceof PortSignal) {
         return getSignalSite((PortSignal) object);
      }
      return null;
   }

   /**
    * Any missing step (cell, placement or location) gives null.
    */
   public Site getCellSite(Cell cell) {
      Floorplan floorplan = getFloorplanApi();
      DeviceCell placement = cell != null ? floorplan.getPlacement(cell) : null;
      PlaceLoc loc = placement != null ? placement.getPlaceLoc() : null;
      return loc != null ? loc.getSite() : null;
   }

   public Site getSignalSite(PortSignal signal) {
      SignalManager manager = netlist.getSignalManager();
      PackagePin pin = signal != null ? manager.getPackagePin(this, signal) : null;
      return pin != null ? pin.getSite() : null;
   }

   public Cell getCell(Object object) {
      if (object instanceof Cell) {
         return (Cell) object;
      }
      if (object instanceof PortSignal) {
         return getCell((PortSignal) object);
      }
      return null;
   }

   public Cell getCell(PortSignal signal) {
      return signal != null ? getNetlist().getCell(signal) : null;
   }

   /**
    * Package pins that are not read-only and have a site where every given signal can be placed,
    * sorted by DeviceComparator. An empty collection fits every such pin.
    */
   public List<PackagePin> getCompatiblePins(Collection<PortSignal> signals) {
      TreeSet set = new TreeSet<>(new DeviceComparator(this));
      PinIterator pins = getDeviceData().getPackageModel().pinIterator();
      while (pins.hasNext()) {
         PackagePin pin = pins.nextPin();
         if (pin.isReadOnly()) {
            continue;
         }
         Site site = pin.getSite();
         if (site != null && canPlaceAll(signals, site)) {
            set.add(pin);
         }
      }
      return Arrays.asList((PackagePin[]) set.toArray(new PackagePin[set.size()]));
   }

   /**
    * Unplaced signals that can go on every given pin, sorted by SignalComparator. A pin without a
    * site rules a signal out, and an empty pin collection accepts every unplaced signal.
    */
   public List<PortSignal> getCompatibleSignals(Collection<PackagePin> pins) {
      TreeSet set = new TreeSet<>(new SignalComparator(this));
      SignalManager manager = netlist.getSignalManager();
      for (PortSignal signal : manager.getAllSignals()) {
         if (manager.getPackagePin(this, signal) == null && canPlaceOnAll(signal, pins)) {
            set.add(signal);
         }
      }
      return Arrays.asList((PortSignal[]) set.toArray(new PortSignal[set.size()]));
   }

   /** The signals placed on the package pin (none for an object that is not a pin). */
   public List<PortSignal> getPlacedSignals(DataObject pin) {
      List<PortSignal> placed = new ArrayList<PortSignal>();
      if (pin instanceof ui.data.device.pins.DeviceConstraint) {
         SignalList list = getSignalTree().getSignalsOnPin(this, (ui.data.device.pins.DeviceConstraint) pin);
         for (ui.data.signal.PortSignalIterator it = list.signalIterator(); it.hasNext();) {
            placed.add(it.nextSignal());
         }
      }
      return placed;
   }

   public List<PortSignal> getPlacedSignals(Collection<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      ArrayList list = new ArrayList<>();
      if (signals != null) {
         for (PortSignal signal : signals) {
            if (manager.getPackagePin(this, signal) != null) {
               list.add(signal);
            }
         }
      }
      return list;
   }

   /**
    * One message buffer collects any reasons and is then dropped; the first signal that fails ends
    * the check.
    */
   private boolean canPlaceAll(Collection<PortSignal> signals, Site site) {
      StringBuilder message = new StringBuilder();
      for (PortSignal signal : signals) {
         if (!canPlace(signal, site, message)) {
            return false;
         }
      }
      return true;
   }

   private boolean canPlaceOnAll(PortSignal signal, Collection<PackagePin> pins) {
      StringBuilder message = new StringBuilder();
      for (PackagePin pin : pins) {
         Site site = pin.getSite();
         if (site != null && canPlace(signal, site, message)) {
            continue;
         }
         return false;
      }
      return true;
   }

   /**
    * When the signals are exactly one bus, gives the other buses; for a single signal, every other
    * signal; otherwise none.
    */
   public List<? extends DataObject> getSwapCandidates(Collection<PortSignal> signals) {
      SignalManager manager = getNetlist().getSignalManager();
      BusSignal bus = getCommonBus(signals);
      if (bus != null) {
         List list = manager.getAllBuses();
         list.remove(bus);
         return list;
      }
      if (signals.size() == 1) {
         List list = manager.getAllSignals();
         list.remove(signals.iterator().next());
         return list;
      }
      return Collections.emptyList();
   }

   /**
    * The bus shared by every bus member among the signals, returned only when its width equals the
    * number of signals. Eight bits of an 8-bit bus give the bus; seven bits, or eight bits plus
    * one scalar, give null, as do members of two buses.
    */
   public BusSignal getCommonBus(Collection<PortSignal> signals) {
      BusSignal bus = null;
      SignalManager manager = getNetlist().getSignalManager();
      for (PortSignal signal : signals) {
         if (signal.isBusMember()) {
            if (bus == null) {
               bus = manager.getBus(signal);
               continue;
            }
            if (!bus.equals(manager.getBus(signal))) {
               return null;
            }
         }
      }
      return bus != null && bus.getWidth() != signals.size() ? null : bus;
   }

   /**
    * Empty when any signal lacks an IO standard. Otherwise gives the package standards whose kind,
    * differential or single, matches the signals' type and that allow the common direction, sorted
    * by name; a mixed or unknown type matches none.
    */
   public List<IoStandard> getCompatibleIoStandards(Collection<PortSignal> signals) {
      IoSignalType type = getIoSignalType(signals);
      PortDirection direction = getDirection(signals);
      ArrayList list = new ArrayList<>();
      if (!allHaveIoStandard(signals)) {
         return list;
      }
      IoStandardIterator standards = getPackageModel().ioStandardIterator();
      while (standards.hasNext()) {
         IoStandard standard = standards.nextStandard();
         if ((standard.isDifferential() ? type == IoSignalType.DIFFERENTIAL : type == IoSignalType.SINGLE)
               && IoStandardRules.isCompatible(direction, standard, this)) {
            list.add(standard);
         }
      }
      Collections.sort(list, new DeviceNameComparator(this));
      return list;
   }

   /**
    * Null counts as true, as does an empty collection.
    */
   public boolean allHaveIoStandard(Collection<PortSignal> signals) {
      if (signals != null) {
         SignalManager manager = netlist.getSignalManager();
         for (PortSignal signal : signals) {
            if (!manager.hasIoStandard(this, signal)) {
               return false;
            }
         }
         return true;
      }
      return true;
   }

   /**
    * True only when the signals share a known type and direction that the standard fits, and every
    * distinct IO bank of the signals' placed pins allows the standard; unplaced signals add no
    * bank to check.
    */
   public boolean isIoStandardCompatible(Collection<PortSignal> signals, IoStandard standard) {
      IoSignalType type = getIoSignalType(signals);
      PortDirection direction = getDirection(signals);
      if (type != IoSignalType.UNKNOWN && direction != PortDirection.UNKNOWN
            && type == (standard.isDifferential() ? IoSignalType.DIFFERENTIAL : IoSignalType.SINGLE)
            && IoStandardRules.isCompatible(direction, standard, this)) {
         Set set = new HashSet<>();
         for (PackagePin pin : getPackagePins(signals)) {
            IoBank bank;
            if (!set.contains(bank = pin.getIoBank())) {
               if (!getPackageModel().isAllowed(standard, bank)) {
                  return false;
               }
               set.add(bank);
            }
         }
         return true;
      }
      return false;
   }

   /**
    * Each getCommon method below hands its mapper to getCommonValue and returns the value that the
    * mapper gives every signal, or null if the signals differ.
    */
   public IoStandard getCommonIoStandard(Collection<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      return getCommonValue(signals, new SignalPinMapper(this, manager));
   }

   public IoBank getCommonIoBank(Collection<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      return getCommonValue(signals, new SignalPackageMapper(this, manager));
   }

   public IoVoltage getCommonVoltage(Collection<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      return getCommonValue(signals, new SignalSiteMapper(this, manager));
   }

   public Integer getCommonIndex(Collection<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      return getCommonValue(signals, new SignalIndexMapper(this, manager));
   }

   public IoDrive getCommonDrive(Collection<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      return getCommonValue(signals, new SignalBankMapper(this, manager));
   }

   public String getCommonName(Collection<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      return getCommonValue(signals, new SignalNameMapper(this, manager));
   }

   public DeviceType getCommonDeviceType(Collection<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      return getCommonValue(signals, new SignalDeviceMapper(this, manager));
   }

   public InputTerm getCommonInputTerm(Collection<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      return getCommonValue(signals, new SignalPlacementMapper(this, manager));
   }

   public OutputTerm getCommonOutputTerm(Collection<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      return getCommonValue(signals, new SignalSlotMapper(this, manager));
   }

   /**
    * The bank number shared by the signals' standards, or -1. Each standard is checked once,
    * standards without a bank number are skipped, and a signal without a standard gives -1.
    * Standards on banks 3 and 3 give 3; adding one on bank 4 gives -1; no numbered standard at all
    * gives -1.
    */
   public int getCommonBankNumber(List<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      HashSet set = new HashSet<>();
      int result = -1;
      if (signals != null) {
         for (PortSignal signal : signals) {
            IoStandard standard = manager.getIoStandard(this, signal);
            if (standard == null) {
               return -1;
            }
            if (!set.contains(standard) && standard.hasBankNumber()) {
               set.add(standard);
               int bankNumber = standard.getBankNumber();
               if (result < 0) {
                  result = bankNumber;
               }
               if (result >= 0 && result == bankNumber) {
                  continue;
               }
               return -1;
            }
         }
      }
      return result;
   }

   /**
    * Like getCommonBankNumber but for bank voltages, compared with ==; a signal without a
    * standard, or two different voltages, gives null.
    */
   public IoVoltage getCommonBankVoltage(List<PortSignal> signals) {
      SignalManager manager = netlist.getSignalManager();
      HashSet set = new HashSet<>();
      IoVoltage result = null;
      if (signals != null) {
         for (PortSignal signal : signals) {
            if (!manager.hasIoStandard(this, signal)) {
               return null;
            }
            IoStandard standard = manager.getIoStandard(this, signal);
            if (!set.contains(standard)) {
               set.add(standard);
               IoVoltage voltage = standard.getBankVoltage();
               if (result == null) {
                  result = voltage;
               }
               if (result != null && result == voltage) {
                  continue;
               }
               return null;
            }
         }
      }
      return result;
   }

   /**
    * The device type shared by the signals. A leading null type is replaced by the next one, so
    * null then X gives X; any later type that differs gives null.
    */
   public DeviceType getCommonDeviceTypeOf(List<PortSignal> signals) {
      DeviceUtils utils = DeviceUtils.getInstance();
      DeviceType result = null;
      if (signals != null) {
         for (PortSignal signal : signals) {
            DeviceType type = utils.getDeviceType(this, signal);
            if (result == null) {
               result = type;
               continue;
            }
            if (!result.equals(type)) {
               return null;
            }
         }
      }
      return result;
   }

   /**
    * Only when the signals share a standard; the package's default for the IO signal type of the
    * first signal is returned.
    */
   public IoStandard getDefaultIoStandard(List<PortSignal> signals) {
      if (getCommonIoStandard(signals) != null) {
         IoSignalType type = netlist.getSignalManager().getIoSignalType(signals.get(0));
         return getPackageModel().getDefaultIoStandard(type);
      }
      return null;
   }

   /**
    * Signals whose input termination is not valid: a non-input signal with any termination, an
    * input whose standard supports termination but whose termination the package does not offer,
    * or an input whose standard does not support termination but that has one. Null when none is
    * invalid.
    */
   public Collection<PortSignal> getInvalidInputTerms(Collection<PortSignal> signals) {
      Collection result = new ArrayList<>();
      SignalManager manager = netlist.getSignalManager();
      for (PortSignal signal : signals) {
         InputTerm term = manager.getInputTerm(this, signal);
         PortDirection direction = signal.getDirection();
         if (direction != PortDirection.IN && direction != PortDirection.INOUT) {
            if (term != InputTerm.NONE) {
               result.add(signal);
            }
            continue;
         }
         IoStandard standard = manager.getIoStandard(this, signal);
         if (standard != null && manager.supportsInputTerm(this, standard, (PortDirection) null)) {
            if (!getPackageModel().getSupportedInputTerms().contains(term)) {
               result.add(signal);
            }
            continue;
         }
         if (term != InputTerm.NONE) {
            result.add(signal);
         }
      }
      return result.isEmpty() ? null : result;
   }

   /**
    * Signals whose output termination is not valid, judged as for inputs: a non-output with any
    * termination, an output whose standard does not support termination but that has one, or an
    * output whose termination the package does not offer. Null when none is invalid.
    */
   public Collection<PortSignal> getInvalidOutputTerms(Collection<PortSignal> signals) {
      Collection result = new ArrayList<>();
      SignalManager manager = netlist.getSignalManager();
      for (PortSignal signal : signals) {
         OutputTerm term = manager.getOutputTerm(this, signal);
         PortDirection direction = signal.getDirection();
         if (direction != PortDirection.OUT && direction != PortDirection.INOUT) {
            if (term != OutputTerm.NONE) {
               result.add(signal);
            }
            continue;
         }
         if (!manager.supportsOutputTerm(this, manager.getIoStandard(this, signal), (PortDirection) null)) {
            if (term != OutputTerm.NONE) {
               result.add(signal);
            }
            continue;
         }
         if (!getPackageModel().getSupportedOutputTerms().contains(term)) {
            result.add(signal);
         }
      }
      return result.isEmpty() ? null : result;
   }

   /**
    * Leading UNKNOWN types are passed over; after the first known type, any difference gives
    * UNKNOWN. SINGLE, SINGLE gives SINGLE; UNKNOWN, SINGLE gives SINGLE; SINGLE, DIFFERENTIAL
    * gives UNKNOWN.
    */
   private IoSignalType getIoSignalType(Collection<PortSignal> signals) {
      IoSignalType type = IoSignalType.UNKNOWN;
      if (signals != null) {
         SignalManager manager = netlist.getSignalManager();
         for (PortSignal signal : signals) {
            if (type == IoSignalType.UNKNOWN) {
               type = manager.getIoSignalType(signal);
               continue;
            }
            if (type != manager.getIoSignalType(signal)) {
               return IoSignalType.UNKNOWN;
            }
         }
      }
      return type;
   }

   /**
    * The direction that every signal shares when it is one of the simple directions; anything else
    * gives MIXEDBUS. So IN, IN gives IN and IN, OUT gives MIXEDBUS; an empty or null collection
    * gives UNKNOWN.
    */
   public static PortDirection getDirection(Collection<PortSignal> signals) {
      PortDirection direction = PortDirection.UNKNOWN;
      if (signals != null) {
         for (PortSignal signal : signals) {
            PortDirection signalDirection = signal.getDirection();
            if (direction == PortDirection.UNKNOWN) {
               direction = signalDirection;
            }
            if (isSingleDirection(signalDirection) && direction == signalDirection) {
               continue;
            }
            return PortDirection.MIXEDBUS;
         }
      }
      return direction;
   }

   private static boolean isSingleDirection(PortDirection direction) {
      return Arrays.asList(PortDirection.getSimpleDirections()).contains(direction);
   }

   // returns the value shared by all signals, or null if they differ
   /** The value that the mapper gives every signal, as getCommonValue with a transformer. */
   @SuppressWarnings("unchecked")
   private static <T> T getCommonValue(Collection<PortSignal> signals, ui.utils.Mapper mapper) {
      return getCommonValue(signals, (Transformer<T, PortSignal>) signal -> (T) mapper.apply(signal));
   }

   /**
    * The first value is taken as the common one, and each later value must equal it. A null value
    * anywhere gives null, as does an empty collection: a, a gives a, while a, b and a, null give
    * null.
    */
   private static <T> T getCommonValue(Collection<PortSignal> signals, Transformer<T, PortSignal> transformer) {
      assert transformer != null : "transformer function must not be null";
      Object common = null;
      if (signals != null) {
         for (PortSignal signal : signals) {
            Object value = transformer.transform(signal);
            if (common == null) {
               common = value;
            }
            if (common != null && common.equals(value)) {
               continue;
            }
            return null;
         }
      }
      return (T) common;
   }

   @Override
   public void commandStarted(String command) {}

   /**
    * Outside batch mode, the end of an endgroup command calls groupEnded.
    */
   @Override
   public void commandEnded(String command) {
      if (AppEnvironment.isBatchMode()) {
         return;
      }
      if (command.equals("endgroup")) {
         groupEnded();
      }
   }

   /**
    * Runs a RefreshTask only when a refresh is pending: directly on the event dispatch thread, or
    * else by waiting for it to run there. Exceptions from the wait are dropped.
    */
   @Override
   public void groupEnded() {
      if (!refreshPending) {
         return;
      }
      Runnable runnable = new RefreshTask(this);
      if (SwingUtilities.isEventDispatchThread()) {
         runnable.run();
      } else {
         try {
            SwingUtilities.invokeAndWait(runnable);
         } catch (Exception e) {}
      }
   }

   /**
    * Flattens collections, arrays and named references, and replaces a terminal or bus terminal of
    * a primitive instance with the instance; everything else is kept. The object must not be null.
    */
   public List<?> expandPrimitives(Object object) {
      List list = new ArrayList<>();
      if (object instanceof Collection) {
         for (Object item : (Collection) object) {
            list.addAll(expandPrimitives(item));
         }
      } else if (object.getClass().isArray()) {
         Object[] items = (Object[]) object;
         for (Object item : items) {
            list.addAll(expandPrimitives(item));
         }
      } else if (object instanceof NamedObjectRef) {
         list.addAll(expandPrimitives(((NamedObjectRef) object).resolve(this)));
      } else if (object instanceof HierInstTerm) {
         HierInstance instance = ((HierInstTerm) object).getInstance();
         list.add(instance.isPrimitive() ? instance : object);
      } else if (object instanceof HierInstBusTerm) {
         HierInstance instance = ((HierInstBusTerm) object).getInstance();
         list.add(instance.isPrimitive() ? instance : object);
      } else {
         list.add(object);
      }
      return list;
   }

   /**
    * Flattens as expandPrimitives does and swaps each terminal for the instance terminal of the
    * same name on its parent instance, found from its hierarchical name. For u1/u2/clk the parent
    * is u1/u2 and the term is clk; a terminal with no match stays as it is.
    */
   public List<?> resolveTerminals(Object object) {
      List list = new ArrayList<>();
      if (object instanceof Collection) {
         for (Object item : (Collection) object) {
            list.addAll(resolveTerminals(item));
         }
      } else if (object.getClass().isArray()) {
         Object[] items = (Object[]) object;
         for (Object item : items) {
            list.addAll(resolveTerminals(item));
         }
      } else if (object instanceof NamedObjectRef) {
         list.addAll(resolveTerminals(((NamedObjectRef) object).resolve(this)));
      } else if (object instanceof HierTerminal) {
         HierTerminal terminal = (HierTerminal) object;
         String name = getHierName((HierObject) terminal);
         int lastIndexOf = name.lastIndexOf(getNetlist().getHierSeparator());
         // A name with no separator looks up a null instance name.
         HierInstance instance = findInstance(lastIndexOf != -1 ? name.substring(0, lastIndexOf) : null);
         HierInstTerm term = findInstTerm(terminal.getName(), instance);
         list.add(term != null ? term : terminal);
      } else if (object instanceof HierBusTerminal) {
         HierBusTerminal terminal = (HierBusTerminal) object;
         String name = getHierName((HierObject) terminal);
         int lastIndexOf = name.lastIndexOf(getNetlist().getHierSeparator());
         HierInstance instance = findInstance(lastIndexOf != -1 ? name.substring(0, lastIndexOf) : null);
         HierInstBusTerm term = findInstBusTerm(terminal.getName(), instance);
         list.add(term != null ? term : terminal);
      } else {
         list.add(object);
      }
      return list;
   }

   public List<Object> getNetlistObjects(Object object) {
      return NetlistUtils.toNetlistObjects(object);
   }

   /**
    * Collects nets from objects in first-seen order without duplicates: an instance terminal gives
    * its net, a bus terminal or an instance the nets of its terminals, a terminal its net, and a
    * bus signal the nets of its bits. Groups, collections and arrays recurse; other objects add
    * nothing.
    */
   public List<HierNet> getNets(Object object) {
      LinkedHashSet set = new LinkedHashSet<>();
      if (object != null) {
         if (object instanceof ObjectGroup) {
            for (Object item : ((ObjectGroup) object).getObjects()) {
               set.addAll(getNets(item));
            }
         } else if (object instanceof Collection) {
            for (Object item : (Collection) object) {
               set.addAll(getNets(item));
            }
         } else if (object.getClass().isArray()) {
            set.addAll(getNets(Arrays.asList((Object[]) object)));
         } else if (HierObject.class.isAssignableFrom(object.getClass())) {
            if (object instanceof HierInstTerm) {
               HierNet net = getInstTermNet((HierInstTerm) object);
               if (net != null) {
                  set.add(net);
               }
            } else if (object instanceof HierInstBusTerm) {
               for (HierInstTerm term : ((HierInstBusTerm) object).getInstTerms()) {
                  set.addAll(getNets(term));
               }
            } else if (object instanceof HierTerminal) {
               HierNet net = ((HierTerminal) object).getNet();
               if (net != null) {
                  set.add(net);
               }
            } else if (object instanceof HierBusTerminal) {
               TerminalIterator terminals = ((HierBusTerminal) object).terminalIterator();
               while (terminals.hasNext()) {
                  set.addAll(getNets(terminals.nextTerminal()));
               }
            } else if (object instanceof PortSignal) {
               set.addAll(getNets(((PortSignal) object).getNet()));
            } else if (object instanceof BusSignal) {
               for (PortSignal signal : ((BusSignal) object).getBits()) {
                  set.addAll(getNets(signal));
               }
            } else if (object instanceof HierInstance) {
               InstTermIterator terms = ((HierInstance) object).instTermIterator();
               while (terms.hasNext()) {
                  set.addAll(getNets(terms.nextInstTerm()));
               }
            }
         }
      }
      return new ArrayList<>(set);
   }

   public List<HierObject> getConnectedObjects(Object object) {
      return collectConnectedObjects(object, (Boolean) null);
   }

   public List<HierObject> getConnectedObjectsWithNet(Object object) {
      return collectConnectedObjects(object, Boolean.TRUE);
   }

   public List<HierObject> getUnconnectedObjects(Object object) {
      return collectConnectedObjects(object, Boolean.FALSE);
   }

   // connected: null for all, TRUE for objects with a net, FALSE for objects without one
   private List<HierObject> collectConnectedObjects(Object object, Boolean connected) {
      // Works on the same object shapes as getNets. A net or bus gives all its terminals unless
      // connected is FALSE, and each single terminal is kept or dropped by whether it has a net.
      // With FALSE a net adds nothing, while an instance adds only its terminals that have no net.
      LinkedHashSet set = new LinkedHashSet<>();
      if (object != null) {
         if (object instanceof ObjectGroup) {
            for (Object item : ((ObjectGroup) object).getObjects()) {
               set.addAll(collectConnectedObjects(item, connected));
            }
         } else if (object instanceof Collection) {
            for (Object item : (Collection) object) {
               set.addAll(collectConnectedObjects(item, connected));
            }
         } else if (object.getClass().isArray()) {
            set.addAll(collectConnectedObjects(Arrays.asList((Object[]) object), connected));
         } else if (HierObject.class.isAssignableFrom(object.getClass())) {
            // A net's terminals are added without testing each one, since they sit on this net.
            if (object instanceof HierNet && !Boolean.FALSE.equals(connected)) {
               HierNet net = (HierNet) object;
               InstTermIterator terms = net.instTermIterator();
               while (terms.hasNext()) {
                  set.add(terms.nextInstTerm());
               }
               TerminalIterator terminals = net.terminalIterator();
               while (terminals.hasNext()) {
                  set.add(terminals.nextTerminal());
               }
            } else if (object instanceof HierBus && !Boolean.FALSE.equals(connected)) {
               BusNetIterator nets = ((HierBus) object).netIterator();
               while (nets.hasNext()) {
                  set.addAll(collectConnectedObjects(nets.nextNet(), connected));
               }
            }
            // A terminal is kept when its net state fits the filter: with a net for null or TRUE,
            // without one for null or FALSE.
            if (object instanceof HierInstTerm) {
               HierInstTerm term = (HierInstTerm) object;
               if (getInstTermNet(term) != null && !Boolean.FALSE.equals(connected)
                     || getInstTermNet(term) == null && !Boolean.TRUE.equals(connected)) {
                  set.add(term);
               }
            } else if (object instanceof HierInstBusTerm) {
               for (HierInstTerm term : ((HierInstBusTerm) object).getInstTerms()) {
                  set.addAll(collectConnectedObjects(term, connected));
               }
            } else if (object instanceof HierInstance) {
               InstTermIterator terms = ((HierInstance) object).instTermIterator();
               while (terms.hasNext()) {
                  set.addAll(collectConnectedObjects(terms.nextInstTerm(), connected));
               }
            } else if (object instanceof HierTerminal) {
               HierTerminal terminal = (HierTerminal) object;
               if (terminal.getNet() != null && !Boolean.FALSE.equals(connected)
                     || terminal.getNet() == null && !Boolean.TRUE.equals(connected)) {
                  set.add(terminal);
               }
            } else if (object instanceof HierBusTerminal) {
               TerminalIterator terminals = ((HierBusTerminal) object).terminalIterator();
               while (terminals.hasNext()) {
                  set.addAll(collectConnectedObjects(terminals.nextTerminal(), connected));
               }
            }
         } else if (object instanceof PortSignal) {
            // Signals are outside HierObject and go through their net.
            set.addAll(collectConnectedObjects(((PortSignal) object).getNet(), connected));
         } else if (object instanceof BusSignal) {
            for (PortSignal signal : ((BusSignal) object).getBits()) {
               set.addAll(collectConnectedObjects(signal, connected));
            }
         }
      }
      return new ArrayList<>(set);
   }

   /**
    * Collects port signals in first-seen order from signals, buses, nets, pins, place locations,
    * banks, byte groups, controllers and groups; collections and arrays recurse, and unknown types
    * add nothing.
    */
   public List<PortSignal> getPortSignals(Object object) {
      LinkedHashSet set = new LinkedHashSet<>();
      if (object != null) {
         if (object instanceof PortSignal) {
            set.add((PortSignal) object);
         } else if (object instanceof BusSignal) {
            set.addAll(((BusSignal) object).getSignals());
         } else if (object instanceof SignalSet) {
            set.addAll(((SignalSet) object).getAllSignals());
         } else if (object instanceof SignalList) {
            for (PortSignal signal : (SignalList) object) {
               set.add(signal);
            }
         } else if (object instanceof Net) {
            PortSignal signal = getNetlist().getSignalManager().getSignal((Net) object);
            if (signal != null) {
               set.add(signal);
            }
         } else if (object instanceof HierBusTerminal) {
            Iterator bits = ((HierBusTerminal) object).bitIterator();
            while (bits.hasNext()) {
               set.addAll(getPortSignals(bits.next()));
            }
         } else if (object instanceof NetGroup) {
            for (Iterator it = ((NetGroup) object).getNets().iterator(); it.hasNext();) {
               Net net = (Net) it.next();
               set.addAll(getPortSignals(net));
            }
         } else if (object instanceof PackagePin) {
            // A pin's signals come back as a signal list and go through the SignalList branch.
            set.addAll(getPortSignals(getNetlist().getSignalManager().getPinSignals(this, (PackagePin) object)));
         } else if (object instanceof PlaceLoc) {
            PackageModel model = getPackageModel();
            set.addAll(getPortSignals(((PlaceLoc) object).getPackagePin(model)));
         } else if (object instanceof PlaceLocList) {
            for (PlaceLoc loc : (PlaceLocList) object) {
               set.addAll(getPortSignals(loc));
            }
         } else if (object instanceof IoBank) {
            set.addAll(getPortSignals(((IoBank) object).getPins()));
         } else if (object instanceof ByteGroup) {
            SignalGroup group = getNetlist().getSignalManager().getSignalGroup(this, (ByteGroup) object);
            if (group != null) {
               set.addAll(getPortSignals(group));
            }
         } else if (object instanceof Controller) {
            // A controller contributes its own signals and then those of each of its signal
            // groups.
            set.addAll(getNetlist().getSignalManager().getControllerSignals(this, (Controller) object));
            for (Iterator it = ((Controller) object).getSignalGroups().iterator(); it.hasNext();) {
               SignalGroup group = (SignalGroup) it.next();
               set.addAll(getPortSignals(group));
            }
         } else if (object instanceof SignalGroup) {
            for (PortSignal signal : ((SignalGroup) object).signals()) {
               set.add(signal);
            }
         } else if (object instanceof SignalGroupList) {
            for (SignalGroup group : (SignalGroupList) object) {
               SignalIterator signals = group.signals();
               while (signals.hasNext()) {
                  set.add(signals.nextSignal());
               }
            }
         } else if (object instanceof ObjectGroup) {
            for (Object item : ((ObjectGroup) object).getObjects()) {
               set.addAll(getPortSignals(item));
            }
         } else if (object instanceof Collection) {
            for (Object item : (Collection) object) {
               set.addAll(getPortSignals(item));
            }
         } else if (object.getClass().isArray()) {
            set.addAll(getPortSignals(Arrays.asList((Object[]) object)));
         }
      }
      return new ArrayList<>(set);
   }

   /**
    * Collects package pins in first-seen order. A signal gives the pin it is placed on; device
    * objects such as sites, bels, place locations and banks give their pins; buses, signal sets,
    * nets and bus terminals go through their port signals in the last branch.
    */
   public List<PackagePin> collectPackagePins(Object object) {
      LinkedHashSet set = new LinkedHashSet<>();
      if (object != null) {
         if (object instanceof PackagePin) {
            set.add((PackagePin) object);
         } else if (object instanceof PinList) {
            for (PackagePin pin : (PinList) object) {
               set.add(pin);
            }
         } else if (object instanceof Site) {
            set.addAll(getPackageModel().getPins((Site) object));
         } else if (object instanceof PlaceLocGroup) {
            PlaceLocGroupIterator locs = ((PlaceLocGroup) object).locIterator();
            while (locs.hasNext()) {
               set.addAll(collectPackagePins(locs.nextLoc()));
            }
         } else if (object instanceof Bel) {
            PackagePin pin = ((Bel) object).getPackagePin(this);
            if (pin != null) {
               set.add(pin);
            }
         } else if (object instanceof DeviceObjectSet) {
            Iterator it = ((DeviceObjectSet) object).objectIterator();
            while (it.hasNext()) {
               set.addAll(collectPackagePins(it.next()));
            }
         } else if (object instanceof PlaceLoc) {
            PackagePin pin = ((PlaceLoc) object).getPackagePin(getPackageModel());
            if (pin != null) {
               set.add(pin);
            }
         } else if (object instanceof PlaceLocList) {
            for (PlaceLoc loc : (PlaceLocList) object) {
               set.addAll(collectPackagePins(loc));
            }
         } else if (object instanceof IoBank) {
            set.addAll(((IoBank) object).getPins());
         } else if (object instanceof IoBankList) {
            for (IoBank bank : (IoBankList) object) {
               set.addAll(collectPackagePins(bank));
            }
         } else if (object instanceof PortSignal) {
            PackagePin pin = getNetlist().getSignalManager().getPackagePin(this, (PortSignal) object);
            if (pin != null) {
               set.add(pin);
            }
         } else if (!(object instanceof BusSignal) && !(object instanceof SignalSet) && !(object instanceof Net)
               && !(object instanceof HierBusTerminal)) {
            // Groups, collections and arrays recurse here; a signal group uses getPackagePins for
            // each of its signals.
            if (object instanceof ByteGroup) {
               for (Iterator it = ((ByteGroup) object).getPins().iterator(); it.hasNext();) {
                  PackagePin pin = (PackagePin) it.next();
                  set.add(pin);
               }
            } else if (object instanceof SignalGroup) {
               for (PortSignal signal : ((SignalGroup) object).signals()) {
                  set.addAll(getPackagePins(signal));
               }
            } else if (object instanceof ObjectGroup) {
               for (Object item : ((ObjectGroup) object).getObjects()) {
                  set.addAll(collectPackagePins(item));
               }
            } else if (object instanceof Collection) {
               for (Object item : (Collection) object) {
                  set.addAll(collectPackagePins(item));
               }
            } else if (object.getClass().isArray()) {
               set.addAll(collectPackagePins(Arrays.asList((Object[]) object)));
            }
         } else {
            // The last branch: a bus, signal set, net or bus terminal is turned into its port
            // signals, and each signal into its pin.
            for (PortSignal signal : getPortSignals(object)) {
               set.addAll(collectPackagePins(signal));
            }
         }
      }
      return new ArrayList<>(set);
   }

   /** The full name of an object of the address map (a segment, a space, an address block). */
   public static String getFullName(ui.data.addr.AddrObject object) {
      return object.getFullName();
   }

   public String getFullName(HierObject object) {
      return getNetlist().getHierName(object);
   }

   public HierModule getTopModule() {
      return getNetlist().getTopModule();
   }

   @Override
   public HierContext getHierContext() {
      return getNetlist().getHierContext();
   }

   /**
    * The module of the object's parent instance, or the top module when it has none.
    */
   public HierModule getModule(HierObject object) {
      HierInstance instance = getParentInstance(object);
      return instance != null ? instance.getModule() : getTopModule();
   }

   public HierInstance getParentInstance(HierObject object) {
      return getNetlist().getParentInstance(object);
   }

   /** The instance as a node of the hierarchy (a Hierarchy over the same object); null for none. */
   private static Hierarchy asHierarchy(HierInstance instance) {
      if (instance == null || instance instanceof Hierarchy) {
         return (Hierarchy) instance;
      }
      // A handle of 0 gives null rather than a hierarchy.
      return (instance.getHandle() != 0) ? new Hierarchy(instance.getHandle()) : null;
   }

   public Hierarchy findInstance(String name) {
      return asHierarchy(getNetlist().findInstance(name));
   }

   public Hierarchy findInstance(String name, HierModule module) {
      return asHierarchy(getNetlist().findInstance(name, module));
   }

   /** The net that the terminal is connected to (see netOf), or null. */
   public HierNet findNet(HierObject terminal) {
      return netOf(terminal);
   }

   public HierNet findNet(String name) {
      return getNetlist().findNet(name);
   }

   public HierNet findNet(String name, HierModule module) {
      return getNetlist().findNet(name, module);
   }

   public HierNet findNet(String name, int index) {
      return getNetlist().findNet(name, index);
   }

   public HierBus findBus(String name) {
      return getNetlist().findBus(name);
   }

   public HierBus findBus(String name, HierModule module) {
      // A null module means the top module.
      if (module == null) {
         module = getTopModule();
      }
      return getNetlist().findBus(name, module);
   }

   public HierTerminal findTerminal(String name, int index) {
      return getNetlist().findTerminal(name, index);
   }

   public HierTerminal findTerminal(String name, HierModule module) {
      return getNetlist().findTerminal(name, module);
   }

   public HierBusTerminal findBusTerminal(String name, HierModule module) {
      return getNetlist().findBusTerminal(name, module);
   }

   public HierInstTerm findInstTerm(String name, HierInstance instance) {
      return getNetlist().findInstTerm(name, instance);
   }

   public HierInstBusTerm findInstBusTerm(String name, HierInstance instance) {
      return getNetlist().findInstBusTerm(name, instance);
   }

   /**
    * Only instance terminals and terminals have a net here; anything else throws
    * IllegalArgumentException.
    */
   public HierNet getNet(HierObject object) {
      if (object instanceof HierInstTerm) {
         return getNetlist().getInstTermNet((HierInstTerm) object);
      }
      if (object instanceof HierTerminal) {
         return ((HierTerminal) object).getNet();
      }
      throw new IllegalArgumentException("arg must be InstTerm or Terminal");
   }

   /**
    * An instance terminal of a non-primitive instance maps to the terminal of the same name in its
    * module, and that of a primitive to null. A terminal that carries no signal maps to the
    * instance terminal of its parent instance, found from its full name; a top port with a signal,
    * or a name without a separator, gives null. Other types throw.
    */
   public HierObject getPeerTerminal(HierObject object) {
      if (object instanceof HierInstTerm) {
         HierInstTerm term = (HierInstTerm) object;
         HierInstance instance = ((HierInstTerm) object).getInstance();
         HierModule module = instance.getModule();
         return !instance.isPrimitive() ? findTerminal(term.getName(), module) : null;
      }
      if (object instanceof HierTerminal) {
         HierTerminal terminal = (HierTerminal) object;
         if (getNetlist().getSignalManager().getSignal(terminal) == null) {
            String name = getFullName((HierObject) terminal);
            int lastIndexOf = name.lastIndexOf(getHierSeparator());
            if (lastIndexOf >= 0) {
               HierInstance instance = findInstance(name.substring(0, lastIndexOf));
               return findInstTerm(terminal.getName(), instance);
            }
         }
         return null;
      }
      throw new IllegalArgumentException("arg must be InstTerm or Terminal");
   }

   /**
    * For an instance named like ram[3]_x, finds the instances in the same module named ram[n]_x
    * for any n, sorted by name. Names without one bracketed index, and groups of fewer than two,
    * give an empty list.
    */
   public List<HierInstance> getBusInstances(HierInstance instance) {
      List list = new ArrayList<>();
      if (instance != null) {
         instance.getModule();
         Matcher matcher;
         if ((matcher = Pattern.compile("(\\w+?)\\[\\d+\\](\\w*?)$").matcher(instance.getName())).matches()) {
            // The captured parts hold only word characters, so they are used in the pattern
            // without quoting.
            Pattern pattern = Pattern.compile(matcher.group(1) + "\\[\\d+\\]" + matcher.group(2) + "$");
            InstanceIterator siblings = getModule(instance).instanceIterator();
            while (siblings.hasNext()) {
               HierInstance sibling = siblings.nextInstance();
               if (pattern.matcher(sibling.getName()).matches()) {
                  list.add(sibling);
               }
            }
         }
      }
      Collections.sort(list, new NodeNameComparator(this));
      return list.size() > 1 ? list : Collections.EMPTY_LIST;
   }

   /**
    * Locking is not supported here and always fails; validate below always passes.
    */
   public boolean lock(LockRequest request) {
      return false;
   }

   public boolean lock(LockRequest request, boolean wait) {
      return false;
   }

   public boolean validate(Object object, List<String> messages) {
      return true;
   }

   public boolean isDead() {
      return disposed;
   }

   /**
    * If timing debug mode is on, the setting is saved as true; if the mode is off but the saved
    * setting is true, the mode is turned on. Neither is turned off here, and nothing happens where
    * the mode is not available.
    */
   private static void syncTimingDebug() {
      if (!AppMode.isTimingDebugAvailable()) {
         return;
      }
      AppSettings settings = AppSettings.getInstance();
      if (AppMode.isTimingDebug()) {
         settings.setBoolean("DEBUG_TIMING", AppMode.isTimingDebug());
      } else if (settings.getBoolean("DEBUG_TIMING", false)) {
         AppMode.setTimingDebug(true);
      }
   }

   /**
    * Same rule for routing debug and its saved setting.
    */
   private static void syncRoutingDebug() {
      if (!AppMode.isRoutingDebugAvailable()) {
         return;
      }
      AppSettings settings = AppSettings.getInstance();
      if (AppMode.isRoutingDebug()) {
         settings.setBoolean("DEBUG_ROUTING", AppMode.isRoutingDebug());
      } else if (settings.getBoolean("DEBUG_ROUTING", false)) {
         AppMode.setRoutingDebug(true);
      }
   }

   /**
    * Same rule for routed site debug and its saved setting.
    */
   private static void syncRoutedSiteDebug() {
      if (!AppMode.isRoutedSiteDebugAvailable()) {
         return;
      }
      AppSettings settings = AppSettings.getInstance();
      if (AppMode.isRoutedSiteDebug()) {
         settings.setBoolean("DEBUG_ROUTEDSITE", AppMode.isRoutedSiteDebug());
      } else if (settings.getBoolean("DEBUG_ROUTEDSITE", false)) {
         AppMode.setRoutedSiteDebug(true);
      }
   }

   /**
    * The design's kind is its data type, FLOORPLAN.
    */
   @Override
   public BlockKind getBlockKind() {
      return getDataType();
   }
   //======================================================================
   // Members that the views, dialogs and commands call on the design
   //======================================================================
   /**
    * The objects of the type among the objects (a collection or array is flattened); see collect.
    */
   public static <T> List<T> findAllOfType(Design design, Object objects, Class<T> type) {
      return collect(design, objects, type);
   }

   public static <T> List<T> collectObjects(Design design, Object objects, Class<T> type) {
      return collect(design, objects, type);
   }

   /**
    * The selected objects as objects of the type, each classed as what it is: a net (a terminal of
    * the database too) is a net and never a pin; the others as collect has them.
    */
   public static <T> List<T> filterSelection(Design design, Object objects, Class<T> type) {
      // Every item is first flattened to a single object; nets are handled separately from the
      // other objects.
      LinkedHashSet<T> set = new LinkedHashSet<>();
      for (Object object : collect(design, objects, Object.class)) {
         if (!(object instanceof HierNet)) {
            set.addAll(collect(design, object, type));
         } else if (type == Net.class) {
            // A net asked for as Net is kept, wrapped in a Net over the same handle when it is
            // only a HierNet.
            set.add(type.cast(object instanceof Net ? object : new Net(((HierNet) object).getHandle())));
         } else if (!HierInstTerm.class.isAssignableFrom(type)) {
            set.addAll(collect(design, object, type));
         }
      }
      // a port on no net has no net to give
      set.remove(null);
      return new ArrayList<>(set);
   }

   /**
    * As collect for a Design; for another owner of the objects (the design data of a view), the
    * objects that are of the type, flattened.
    */
   public static <T> List<T> filterByType(Object design, Object objects, Class<T> type) {
      if (design instanceof Design) {
         return collect((Design) design, objects, type);
      }
      LinkedHashSet<T> set = new LinkedHashSet<>();
      addOfType(objects, type, set);
      return new ArrayList<>(set);
   }

   public static <T> List<T> selectedOf(Object design, Object objects, Class<T> type) {
      return filterByType(design, objects, type);
   }

   /**
    * Nulls and objects of other types are skipped; collections and object arrays recurse.
    */
   private static <T> void addOfType(Object object, Class<T> type, Set<T> set) {
      if (object instanceof Collection) {
         for (Object item : (Collection<?>) object) {
            addOfType(item, type, set);
         }
      } else if (object != null && object.getClass().isArray()) {
         for (Object item : (Object[]) object) {
            addOfType(item, type, set);
         }
      } else if (type.isInstance(object)) {
         set.add(type.cast(object));
      }
   }

   /** The database object behind the design's handle. */
   /**
    * The options of how the design's views show it: whether the views mark every value that is
    * not valid (highlight all), or only the valid ones they edit.
    */
   public static final class ViewOptions {
      /**
       * Record that holds the options; it is read and written on each call, so two ViewOptions
       * over the same record agree.
       */
      private final ui.data.containers.DbObject record;

      ViewOptions(ui.data.containers.DbObject record) {
         this.record = record;
      }

      /**
       * Reads the highlightAll member of the record.
       */
      public boolean isHighlightAllEnabled() {
         return record.getBoolean("highlightAll");
      }

      public void setHighlightAllEnabled(boolean enabled) {
         record.set("highlightAll", enabled);
      }
   }

   /** The view options of the design (kept with it). */
   public ViewOptions getViewOptions() {
      // A new wrapper over the record's viewOptions member.
      return new ViewOptions(designRecord().member("viewOptions"));
   }

   /**
    * Looks up the Design record by this object's handle on each call; every member kept in the
    * record goes through here.
    */
   private ui.data.containers.DbObject designRecord() {
      return ui.data.containers.DbObject.at(handle, "Design");
   }

   public HierNet findHierNet(String name) {
      return findNet(name);
   }

   public HierBus findHierBus(String name) {
      return findBus(name);
   }

   public HierInstBusTerm findBusInstTerm(String name, HierInstance instance) {
      return findInstBusTerm(name, instance);
   }

   public HierNet findNetOf(HierObject term) {
      return getNet(term);
   }

   public HierNet netOf(HierObject term) {
      return getNet(term);
   }

   /** The terminal at the other end of the term's connection (see getPeerTerminal), as a source of the hierarchy. */
   public ui.data.ahier.HierSource getPartner(HierObject term) {
      // A peer that is null or already a source is returned as it is; otherwise a new source over
      // its handle is returned.
      HierObject peer = getPeerTerminal(term);
      return (peer == null || peer instanceof ui.data.ahier.HierSource) ? (ui.data.ahier.HierSource) peer
            : new ui.data.ahier.HierSource(peer.getHandle());
   }

   public Cell getCellOf(Object object) {
      return getCell(object);
   }

   public String hierName(HierObject object) {
      return getFullName(object);
   }

   public String getHierarchicalName(HierObject object) {
      return getFullName(object);
   }

   public String getHierarchySeparator() {
      return getHierSeparator();
   }

   public Pblock findPblockOf(Cell cell, boolean anyCell) {
      return getPblock(cell, anyCell);
   }

   public Pblock getRootPblock() {
      return getTopPblock();
   }

   /** The nets of the objects: a net itself, the nets of buses, terminals and instances. */
   public List<HierNet> getNetsOf(Object objects) {
      return getNets(objects);
   }

   public List<HierNet> expandToNets(Object objects) {
      return getNets(objects);
   }

   /** The terminals of the objects: a net's pins and ports, a port's terminal, the others' as resolveTerminals has them. */
   public List<?> getTerminalsOf(Object objects) {
      // A net gives its terminals that have a net. Other objects are flattened, port signals are
      // replaced by their terminals, and the result is passed to resolveTerminals.
      if (objects instanceof HierNet) {
         return getConnectedObjectsWithNet(objects);
      }
      List<Object> terminals = new ArrayList<>();
      for (Object object : collect(this, objects, Object.class)) {
         terminals.add((object instanceof PortSignal) ? ((PortSignal) object).getTerminal() : object);
      }
      return resolveTerminals(terminals);
   }

   public List<Object> resolveObjects(Object objects) {
      return getNetlistObjects(objects);
   }

   public List<Object> toDesignObjects(Object objects) {
      return getNetlistObjects(objects);
   }

   public List<Object> filterSelection(Object objects) {
      return getNetlistObjects(objects);
   }

   public List<PortSignal> getSignalsOf(Object object) {
      return new ArrayList<PortSignal>(getSignals(object));
   }

   public DataObject translateObject(DataObject object) {
      return resolve(object);
   }

   /** Whether the net reaches a port of the design. */
   public boolean isIoNet(HierNet net) {
      return !getPortSignals(net).isEmpty();
   }

   /** Whether a pblock holds the cell. */
   public boolean isAssigned(Cell cell) {
      return getPblock(cell, false) != null;
   }

   public boolean checkNet(HierNet net, List<String> errors) {
      return validate(net, errors);
   }

   public boolean collectErrors(Object objects, List<String> errors) {
      return validate(objects, errors);
   }

   /**
    * Suspends the refresh of the design's views while a batch of changes is made (see
    * lockUpdates); setting the state it already has changes nothing.
    */
   public void setSuspended(boolean suspended) {
      // Changes the lock only when the state differs, so repeated calls with true add one level.
      // After two lockUpdates(true) calls, setSuspended(false) removes one level and the design
      // stays suspended.
      if (suspended != isSuspended()) {
         lockUpdates(suspended);
      }
   }

   public boolean isSuspended() {
      return isLocked();
   }

   public void setUpdating(boolean updating) {
      setSuspended(updating);
   }

   public void post(FrameworkEvent event) {
      fireEvent(event);
   }

   public void addListener(ClusterEventListener listener) {
      addFrameworkListener(listener);
   }

   public void removeListener(ClusterEventListener listener) {
      removeFrameworkListener(listener);
   }

   public void addDesignListener(ClusterEventListener listener) {
      addFrameworkListener(listener);
   }

   public void removeDesignListener(ClusterEventListener listener) {
      removeFrameworkListener(listener);
   }

   /** The design's own handle, which identifies it in the events of the database. */
   public long getDesignId() {
      return handle;
   }

   public long getId() {
      return handle;
   }

   public long getNative() {
      return handle;
   }

   /** A design that was cleaned up is obsolete: a newer one stands in its place. */
   public boolean isObsolete() {
      return disposed;
   }

   /** The design seen as its project, its native design or its signal context: itself. */
   public Design getNativeDesign() {
      return this;
   }

   public Design getNativeProject() {
      return this;
   }

   /** The project that holds the design (its member "object", given when the design was opened); null when none. */
   public ui.project.Project getProjectRef() {
      // Reads the record member "object" as a project; null when it is missing.
      return designRecord().getAs("object", ui.project.Project.class);
   }

   /** The project of the design; null when the design has none. */
   public ui.project.Project2 getProject() {
      // The project2 member comes first; without it, the project of the project holder, if there
      // is one.
      ui.project.Project2 project = designRecord().getAs("project2", ui.project.Project2.class);
      if (project != null) {
         return project;
      }
      ui.project.Project holder = getProjectRef();
      return (holder != null) ? holder.getProject() : null;
   }

   public Design getDesignData() {
      return this;
   }

   public Design getSignalContext() {
      return this;
   }

   public Design getNetData() {
      return this;
   }

   /** The signal tree of the design: the signals of its netlist. */
   public SignalTree getSignalTree() {
      return new SignalTree(getNetlist().getSignalManager().getHandle());
   }

   public DeviceInfo getDeviceInfo() {
      return getDeviceData();
   }

   public Floorplan getFloorplan() {
      return getFloorplanApi();
   }

   public PackageModel getDevicePackage() {
      return getPackageModel();
   }

   public CellSelection getSelection() {
      return getSelectionManager();
   }

   /** The context of the database's queries on the design, made once. */
   public DbContext getDbContext() {
      // The context is made and stored in the record on the first call, then read back from there.
      ui.data.containers.DbObject record = designRecord();
      if (!record.has("dbContext")) {
         record.set("dbContext", createDbContext());
      }
      return record.getAs("dbContext", DbContext.class);
   }

   /** Whether the design can be changed: a design with a locked netlist can't. */
   public boolean isReadOnly() {
      return isNetlistLocked();
   }

   public boolean isEditable() {
      return !isReadOnly();
   }

   public boolean isDirectionEditable() {
      return !isReadOnly();
   }

   public ui.data.hd.Partitions getPartitions() {
      return new ui.data.hd.Partitions(designRecord().memberHandle("partitions"));
   }

   public ui.data.hd.PlacementRules getPlacementRules() {
      return new ui.data.hd.PlacementRules(designRecord().memberHandle("placementRules"));
   }

   public ui.data.floorplan.PlacementChecker getPlacementChecker() {
      return new ui.data.floorplan.PlacementChecker(designRecord().memberHandle("placementChecker"));
   }

   public ui.data.floorplan.FloorplanSettings getFloorplanSettings() {
      return new ui.data.floorplan.FloorplanSettings(designRecord().memberHandle("floorplanSettings"));
   }

   public ui.data.floorplan.SiteMapping getSiteMapping() {
      return new ui.data.floorplan.SiteMapping(designRecord().memberHandle("siteMapping"));
   }

   public ui.data.ahier.HierScope getTopScope() {
      return new ui.data.ahier.HierScope(designRecord().memberHandle("topScope"));
   }

   public ui.data.ahier.ModuleIterator moduleIterator() {
      return new ui.data.ahier.ModuleIterator(designRecord().createIterator("modules"));
   }

   //----------------------------------------------------------------------
   // The file sets of the design's project
   //----------------------------------------------------------------------
   private List<ConstraintSet> fileSets(String list) {
      // A new list that wraps each object of the named record list as a ConstraintSet, in record
      // order.
      List<ConstraintSet> sets = new ArrayList<>();
      for (ui.data.containers.DbObject set : designRecord().objects(list)) {
         sets.add(new ConstraintSet(set.handle()));
      }
      return sets;
   }

   /** Adds a file set of the kind ("constraintSets", "sourceSets" or "simSets"). */
   public void addFileSet(String kind, ConstraintSet set) {
      // The set is added by handle to the record list of that kind.
      designRecord().addObject(kind, ui.data.containers.DbObject.of(set.getHandle()));
   }

   public List<ConstraintSet> getConstraintSets() {
      return fileSets("constraintSets");
   }

   public List<ConstraintSet> getSourceSets() {
      return fileSets("sourceSets");
   }

   public ArrayList<ConstraintSet> getSimSets() {
      return new ArrayList<>(fileSets("simSets"));
   }

   /**
    * Searches the source sets, then the constraint sets, then the simulation sets, and returns the
    * first set whose name matches.
    */
   public ConstraintSet getFileSetByName(String name) {
      for (String kind : new String[] {"sourceSets", "constraintSets", "simSets"}) {
         for (ConstraintSet set : fileSets(kind)) {
            if (name.equals(set.getName())) {
               return set;
            }
         }
      }
      return null;
   }

   /** The simulation set that is active: the one set as default, else the first. */
   public String getDefaultSimSetName() {
      // An empty stored name falls back to the name of the first simulation set.
      String name = designRecord().getString("defaultSimSet");
      if (name.isEmpty() && !getSimSets().isEmpty()) {
         name = getSimSets().get(0).getName();
      }
      return name;
   }

   /** The file set of the design that holds the file, or null. */
   public ConstraintSet getConstraintSet(java.io.File file) {
      // Searches in the same order as getFileSetByName and returns the first set that finds the
      // file.
      for (String kind : new String[] {"sourceSets", "constraintSets", "simSets"}) {
         for (ConstraintSet set : fileSets(kind)) {
            if (set.findFile(file) != null) {
               return set;
            }
         }
      }
      return null;
   }

   public ConstraintSet getSourceSet() {
      List<ConstraintSet> sets = getSourceSets();
      // The first source set, or null when there are none.
      return sets.isEmpty() ? null : sets.get(0);
   }

   /**
    * Sums the sizes of the files list of each source set's record.
    */
   public int getSourceFileCount() {
      int count = 0;
      for (ConstraintSet set : getSourceSets()) {
         count += ui.data.containers.DbObject.at(set.getHandle(), "ConstraintSet").list("files").size();
      }
      return count;
   }

   /**
    * The same count for the constraint sets.
    */
   public int getConstraintFileCount() {
      int count = 0;
      for (ConstraintSet set : getConstraintSets()) {
         count += ui.data.containers.DbObject.at(set.getHandle(), "ConstraintSet").list("files").size();
      }
      return count;
   }
   //----------------------------------------------------------------------
   // Signals, sites and properties of the design's objects
   //----------------------------------------------------------------------
   /**
    * The objects that stand for the signals: their bus when the signals are exactly the bits of
    * one bus, else the signals themselves.
    */
   public List<Object> findRepresentatives(Collection<PortSignal> signals) {
      BusSignal bus = getCommonBus(signals);
      return (bus != null) ? new ArrayList<Object>(Collections.singletonList(bus)) : new ArrayList<Object>(signals);
   }

   /** The package pin that the signals are placed on, or null when they are unplaced. */
   public PackagePin findOwner(Collection<?> signals) {
      // The pins come from a hash set, so when the signals are on several pins, which one is
      // returned is not defined.
      Collection<PackagePin> pins = getPackagePins(signals);
      return pins.isEmpty() ? null : pins.iterator().next();
   }

   public boolean isLegal(Collection<PortSignal> signals, IoStandard standard) {
      return isIoStandardCompatible(signals, standard);
   }

   public boolean matchesStandard(Collection<PortSignal> signals, IoStandard standard) {
      return isIoStandardCompatible(signals, standard);
   }

   /** The package pins that the signal is placed on. */
   public Collection<PackagePin> getPlacedPins(PortSignal signal) {
      return getPackagePins(signal);
   }

   /** The site that the object is placed on, as a list of none or one. */
   public List<Site> getPlacedSites(Object object) {
      Site site = getSite(object);
      return (site == null) ? new ArrayList<Site>() : new ArrayList<>(Collections.singletonList(site));
   }

   /** The site that the signal is placed on, or null. */
   public Site getPlacement(PortSignal signal) {
      return getSignalSite(signal);
   }

   /** The part of the design's device. */
   public Part getDevice() {
      return getPart();
   }

   /** The hierarchy that holds the object: its parent instance, or null at the top. */
   public Hierarchy findParentHierarchy(Object object) {
      return (object instanceof HierObject) ? asHierarchy(getParentInstance((HierObject) object)) : null;
   }

   /** The design seen as its hierarchy: its netlist. */
   public Netlist getHierarchy() {
      return getNetlist();
   }

   public Hierarchy getHierarchy(Object object) {
      return findParentHierarchy(object);
   }

   public String describeObject(Object object) {
      return getDisplayName(object);
   }

   /** The name of the property that keeps the optimizations of the tools off an object. */
   public static final String DONT_TOUCH = "DONT_TOUCH";

   /** Whether the object of the key has the DONT_TOUCH property set. */
   public boolean hasDontTouch(ui.data.common.PropertyKey key) {
      return ui.data.containers.DbObject.forObject(key).getBoolean(DONT_TOUCH);
   }

   /** Sets or clears the DONT_TOUCH property of the object of the key; true when it is done. */
   public boolean setDontTouch(ui.data.common.PropertyKey key, boolean dontTouch) {
      // A null key or a read-only design leaves the property unchanged and returns false.
      if (key == null || isReadOnly()) {
         return false;
      }
      ui.data.containers.DbObject.forObject(key).set(DONT_TOUCH, dontTouch);
      return true;
   }

   //======================================================================
   // The design as a list of source files that a command works on
   //======================================================================
   /**
    * A new, empty design of the database that holds the files handed to one command (no netlist,
    * no listeners: see Design(long)).
    */
   public Design() {
      // Delegates to Design(long) with a new record, so no init runs and the tree, pblock and net
      // members stay null.
      this(ui.data.containers.DbObject.create("Design").handle());
   }

   /** Adds a source file to the design's files, once. */
   public void add(ui.data.design.BlockDesign file) {
      // A null file, or one already in the list, is ignored.
      List<Object> files = designRecord().list("files");
      if (file != null && !files.contains(file)) {
         files.add(file);
      }
   }

   public int size() {
      return designRecord().list("files").size();
   }

   /** The design's files, in the order they were added. */
   public ui.data.design.ElfIterator iterator() {
      // Iterates over the record's files list.
      return new ui.data.design.ElfIterator(ui.data.containers.DbObject.iteratorOver(designRecord().list("files")));
   }

   public boolean containsFile(ui.data.design.BlockDesign file) {
      return designRecord().list("files").contains(file);
   }

   /** The file of the design among its files, or null. */
   public ui.data.design.BlockDesign getBlockDesign(java.io.File file) {
      // Compares each entry's file with equals; a null file finds nothing.
      for (Object item : designRecord().list("files")) {
         ui.data.design.BlockDesign entry = (ui.data.design.BlockDesign) item;
         if (file != null && file.equals(entry.getFile())) {
            return entry;
         }
      }
      return null;
   }

   public ui.data.design.BlockDesign lookupBlockDesign(java.io.File file) {
      return getBlockDesign(file);
   }

   /** The name of the file that the design is kept in (its file name without the folder). */
   public String getFileName() {
      // Only the last part of the stored path is returned.
      return new java.io.File(designRecord().getString("file")).getName();
   }

   /** The active set of the design's sources: the one set as active, else the first. */
   public ConstraintSet getActiveSourceSet() {
      // The stored active set, or the first source set when none is stored.
      long active = designRecord().getHandle("activeSourceSet");
      return (active != 0) ? new ConstraintSet(active) : getSourceSet();
   }

   /** The scope of the design's names that the sources of the set see. */
   public ui.data.design.DesignScope getScope(ConstraintSet set) {
      // The scope member is keyed by the set's handle, or 0 for a null set.
      return new ui.data.design.DesignScope(designRecord().memberHandle(ui.data.containers.DbObject.key("scope", (set == null) ? 0L : set.getHandle())));
   }

   /** Whether the design was made by a Tcl script rather than from the project's sources. */
   public boolean isScripted() {
      return designRecord().getBoolean("scripted");
   }

   /** The file that holds the top module of the design, or null when it is not known. */
   public ui.data.design.BlockDesign getTopFile() {
      return designRecord().getAs("topFile", ui.data.design.BlockDesign.class);
   }

   //======================================================================
   // The block design: containers, blocks, ports and nets by name
   //======================================================================
   /**
    * The container of the top of the design's block hierarchy: the design inside its root block,
    * which holds the blocks, ports and nets of the top (the commands that make ports and pins tell
    * the top from a hierarchical block by it); null when the design has none. The design data of
    * a design (DesignData) gives its root block here.
    */
   public ui.data.addr.DesignItem getRootContainer() {
      return getTopContainer();
   }

   /** The root of the design's block hierarchy (its root block); null when it has none. */
   public BlockContainer getRoot() {
      return getRootBlock();
   }

   public void setRootContainer(BlockContainer container) {
      // A null container is stored as 0, which getRootBlock reads as no root.
      designRecord().set("rootContainer", (container == null) ? 0L : container.getPointer());
   }

   /** The design inside the top container: its blocks, ports and nets. */
   public ui.data.addr.BlockContainer2 getTopContainer() {
      // The design of the root block, or null when there is no root block.
      BlockContainer root = getRootBlock();
      return (root != null) ? root.getDesign() : null;
   }

   public BlockContainer getTopBlock() {
      return getRootBlock();
   }

   /** The container that new objects are made in: the one made active, else the top. */
   public ui.data.design.DesignContainer getActiveContainer() {
      // The stored active container, else the top container; null when neither exists.
      long active = designRecord().getHandle("activeContainer");
      if (active == 0) {
         ui.data.addr.BlockContainer2 top = getTopContainer();
         active = (top != null) ? top.getHandle() : 0;
      }
      return (active != 0) ? new ui.data.design.DesignContainer(active) : null;
   }

   /** Whether the design holds hierarchical blocks below its top. */
   public boolean isHierarchical() {
      // True when the top container has child designs.
      ui.data.addr.BlockContainer2 top = getTopContainer();
      return top != null && !top.getChildDesigns().isEmpty();
   }

   /**
    * The design of the block at a full name ("/" for the top, "/a/b" for the block b in the block
    * a), or null when no hierarchical block has that name.
    */
   private ui.data.addr.BlockContainer2 containerAt(String path) {
      // Walks from the top container through the parts of the path; empty parts are skipped, so
      // leading and doubled slashes do not matter and an empty path gives the top. Once a part is
      // missing, the container stays null. For /a/b it goes top, then a, then b.
      ui.data.addr.BlockContainer2 container = getTopContainer();
      for (String name : path.split("/")) {
         if (container == null || name.isEmpty()) {
            continue;
         }
         BlockContainer block = container.getHierBlockByName(name);
         container = (block != null) ? block.getDesign() : null;
      }
      return container;
   }

   /**
    * The part before the last slash: /a/b gives /a, while /a and a give the empty path, which is
    * the top.
    */
   private static String parentPath(String fullName) {
      int slash = fullName.lastIndexOf('/');
      return (slash > 0) ? fullName.substring(0, slash) : "";
   }

   /**
    * The part after the last slash; a name without a slash is returned whole.
    */
   private static String leafName(String fullName) {
      return fullName.substring(fullName.lastIndexOf('/') + 1);
   }

   /** The block of a full name ("/a/b"), or null. */
   public ui.data.addr.BlockObject findBlock(String fullName) {
      // For /a/b the block b is looked up in the design of block a; for /a, block a is looked up
      // in the top.
      ui.data.addr.BlockContainer2 container = containerAt(parentPath(fullName));
      return (container != null) ? container.getBlockByName(leafName(fullName)) : null;
   }

   public ui.data.addr.BlockObject findObject(String fullName) {
      // A name without a leading slash gets one.
      return findBlock(fullName.startsWith("/") ? fullName : "/" + fullName);
   }

   /** The port of the design of a full name ("/clk" at the top), or null. */
   public ui.data.addr.DesignItem findPort(String fullName) {
      // For /clk, the external port clk of the top; for /a/clk, that of block a's design.
      ui.data.addr.BlockContainer2 container = containerAt(parentPath(fullName));
      ui.data.addr.Bridge port = (container != null) ? container.getExtPortByName(leafName(fullName)) : null;
      return port;
   }

   /** The interface port of the design of a full name, or null. */
   public ui.data.addr.DesignItem findIntfPort(String fullName) {
      ui.data.addr.BlockContainer2 container = containerAt(parentPath(fullName));
      ui.data.addr.InterfacePort port = (container != null) ? container.getExtBifByName(leafName(fullName)) : null;
      return (port != null) ? new ui.data.addr.DesignItem(port.getHandle()) : null;
   }

   /** The pin of a block of a full name ("/a/b/clk" for the pin clk of the block /a/b), or null. */
   public ui.data.addr.DesignItem findPin(String fullName) {
      // The pin's block is found from its parent path, so /a/b/clk looks in block /a/b for the
      // port clk.
      ui.data.addr.BlockObject block = findBlock(parentPath(fullName));
      ui.data.addr.Link pin = (block != null) ? block.getBlkPortByName(leafName(fullName)) : null;
      return (pin != null) ? new ui.data.addr.DesignItem(pin.getHandle()) : null;
   }

   /** The interface pin of a block of a full name, or null. */
   public ui.data.addr.DesignItem findIntfPin(String fullName) {
      ui.data.addr.BlockObject block = findBlock(parentPath(fullName));
      ui.data.addr.InterfacePin pin = (block != null) ? block.getBifByName(leafName(fullName)) : null;
      return (pin != null) ? new ui.data.addr.DesignItem(pin.getHandle()) : null;
   }

   /** The net of the block design of a full name ("/a/n" for the net n inside the block /a), or null. */
   public ui.data.addr.Net findBlockNet(String fullName) {
      // For /a/n, the net n in block a's design.
      ui.data.addr.BlockContainer2 container = containerAt(parentPath(fullName));
      return (container != null) ? container.getNetByName(leafName(fullName)) : null;
   }

   /** The interface net of a full name, or null. */
   public ui.data.addr.Bus findIntfNet(String fullName) {
      ui.data.addr.BlockContainer2 container = containerAt(parentPath(fullName));
      return (container != null) ? container.getBifConnByName(leafName(fullName)) : null;
   }

   public ui.data.addr.Net getNetByName(String fullName) {
      return findBlockNet(fullName);
   }

   public ui.data.addr.Bus getBusByName(String fullName) {
      return findIntfNet(fullName);
   }

   public DataObject findExternalPort(String fullName) {
      // Adds the leading slash when it is missing, as findObject does.
      return (DataObject) findPort(fullName.startsWith("/") ? fullName : "/" + fullName);
   }

   public DataObject findExternalInterface(String fullName) {
      ui.data.addr.BlockContainer2 container = containerAt(parentPath(fullName));
      return (container != null) ? container.getExtBifByName(leafName(fullName)) : null;
   }

   public DataObject findBlockPort(String fullName) {
      ui.data.addr.BlockObject block = findBlock(parentPath(fullName));
      return (block != null) ? block.getBlkPortByName(leafName(fullName)) : null;
   }

   public DataObject findBlockInterface(String fullName) {
      ui.data.addr.BlockObject block = findBlock(parentPath(fullName));
      return (block != null) ? block.getBifByName(leafName(fullName)) : null;
   }

   public DataObject findInterfaceConnection(String fullName) {
      return findIntfNet(fullName);
   }

   /** The address space of a full name ("/a/space" for the space of the block /a), or null. */
   public ui.data.design.AddrSpace findAddressSpace(String fullName) {
      // The space is found by the last part of the name among the block's address spaces; a
      // missing block gives null.
      ui.data.addr.BlockObject block = findBlock(parentPath(fullName));
      if (block == null) {
         return null;
      }
      ui.data.signal.AddrSpaceIter spaces = block.getAddrSpaces();
      while (spaces.hasNext()) {
         ui.data.design.AddrSpace space = spaces.nextSpace();
         if (leafName(fullName).equals(space.getName())) {
            return space;
         }
      }
      return null;
   }

   /** The address segment of a full name in the design's address map, or null. */
   public ui.data.addr.AddrSegment findAddressSegment(String fullName) {
      // The name is compared with each segment's full name in the address map.
      for (ui.data.addr.AddrSegment segment : getAddressMap().getSegments()) {
         if (fullName.equals(segment.getFullName())) {
            return segment;
         }
      }
      return null;
   }

   /** The address map of the block design. */
   public ui.data.addr.AddressMap getAddressMap() {
      return new ui.data.addr.AddressMap(designRecord().memberHandle("addressMap"));
   }

   /** The blocks of the top of the design. */
   public List<ui.data.addr.BlockObject> getBlocks() {
      ui.data.addr.BlockContainer2 top = getTopContainer();
      return (top != null) ? top.getAllBlocks() : new ArrayList<ui.data.addr.BlockObject>();
   }

   /** The block that new blocks are placed beside: the one set as default, else the top container. */
   public DataObject getDefaultBlock() {
      // The stored default block, else the root block.
      long block = designRecord().getHandle("defaultBlock");
      return (block != 0) ? new BlockContainer(block) : getRootBlock();
   }

   /** The settings of the design's connection and block automation: its root block keeps them. */
   public BlockContainer getAutomationSettings() {
      return getRootBlock();
   }

   /** The rules of the design's block automation. */
   public ui.data.addr.RuleMgr getRuleMgr() {
      return new ui.data.addr.RuleMgr(designRecord().memberHandle("ruleMgr"));
   }

   /** Whether the design is a system design (a block design of the system view). */
   public boolean isSystemDesign() {
      return designRecord().getBoolean("systemDesign");
   }

   /** Whether the platform interfaces of the design are enabled. */
   public boolean isPlatformEnabled() {
      return designRecord().getBoolean("platformEnabled");
   }

   public void setPlatformEnabled(boolean enabled) {
      designRecord().set("platformEnabled", enabled);
   }

   //----------------------------------------------------------------------
   // Attributes that the design keeps for its containers
   //----------------------------------------------------------------------
   private ui.data.containers.DbObject attributesOf(BlockContainer container) {
      // The attributes of each container are kept in a member of the design record keyed by the
      // container's pointer.
      return designRecord().member(ui.data.containers.DbObject.key("attributes", container.getPointer()));
   }

   /** The attribute of the container, or "" when it has none. */
   public String getAttr(BlockContainer container, String key) {
      return attributesOf(container).getString(key);
   }

   public void setAttr(BlockContainer container, String key, String value) {
      attributesOf(container).set(key, value);
   }

   public void removeAttr(BlockContainer container, String key) {
      attributesOf(container).remove(key);
   }

   public String getAttribute(BlockContainer container, String key) {
      return getAttr(container, key);
   }

   public void setAttribute(BlockContainer container, String key, String value) {
      setAttr(container, key, value);
   }

   public void removeAttribute(BlockContainer container, String key) {
      removeAttr(container, key);
   }

   /** The text layout of a comment of the container ("" until it is set). */
   public String getCommentLayout(BlockContainer container, String commentId) {
      // Stored under the key layout_ followed by the comment id.
      return getAttr(container, "layout_" + commentId);
   }

   /**
    * Sets the layout of a comment that has none: a comment linked to an item of the design is set
    * beside it, on the left of its text; a free comment centered.
    */
   public void initCommentLayout(BlockContainer container, ui.data.addr.DesignItem linkedItem, String commentId) {
      setAttr(container, "layout_" + commentId, (linkedItem != null) ? "left" : "center");
   }

   //----------------------------------------------------------------------
   // Names of the block design's items
   //----------------------------------------------------------------------
   /** The name of the item as the messages show it. */
   public static String describe(ui.data.addr.DesignItem item) {
      return item.getName();
   }

   public static String getItemName(ui.data.addr.DesignItem item) {
      return item.getName();
   }

   /** The full name of the item in its design ("/a/b"). */
   public static String getQualifiedName(ui.data.addr.DesignItem item) {
      return item.getFullName();
   }

   /** The name of the address space with the block that holds it ("/a/space"). */
   public static String getQualifiedName(ui.data.design.AddrSpace space) {
      return space.getFullName();
   }

   public static String getSpaceLabel(ui.data.design.AddrSpace space) {
      return getQualifiedName(space);
   }

   /**
    * The design that holds what was cut or copied in the block design views: one for the program,
    * made the first time it is asked for.
    */
   public static synchronized Design getClipboardDesign() {
      // Made once, under the class lock, with the no-argument constructor, so it runs no init.
      if (clipboardDesign == null) {
         clipboardDesign = new Design();
      }
      return clipboardDesign;
   }

   private static Design clipboardDesign;

   //======================================================================
   // The floorplan, device and package of the design
   //======================================================================
   /**
    * The device constraints placed at the site: what the placement of the design's ports and
    * cells put there.
    */
   public List<ui.data.device.pins.DeviceConstraint> constraintsAt(ui.data.device.site.DeviceSite site) {
      List<ui.data.device.pins.DeviceConstraint> constraints = new ArrayList<>();
      // The record list is keyed by the site's handle; each item is the long handle of a
      // constraint.
      for (Object item : designRecord().list(ui.data.containers.DbObject.key("constraintsAt", site.getHandle()))) {
         constraints.add(new ui.data.device.pins.DeviceConstraint(ui.data.containers.DbObject.asLong(item)));
      }
      return constraints;
   }

   /** The device constraints placed at the sites. */
   public List<ui.data.device.pins.DeviceConstraint> toConstraints(ArrayList<ui.data.device.site.DeviceSite> sites) {
      List<ui.data.device.pins.DeviceConstraint> constraints = new ArrayList<>();
      for (ui.data.device.site.DeviceSite site : sites) {
         constraints.addAll(constraintsAt(site));
      }
      return constraints;
   }

   /** The device constraints that the object (a signal, a cell or a site) is placed by. */
   public List<ui.data.device.pins.DeviceConstraint> getDeviceConstraints(Object object) {
      // A site gives the constraints placed at it; any other object gives the deviceConstraints
      // list of its own record.
      if (object instanceof ui.data.device.site.DeviceSite) {
         return constraintsAt((ui.data.device.site.DeviceSite) object);
      }
      List<ui.data.device.pins.DeviceConstraint> constraints = new ArrayList<>();
      for (Object item : ui.data.containers.DbObject.forObject(object).list("deviceConstraints")) {
         constraints.add(new ui.data.device.pins.DeviceConstraint(ui.data.containers.DbObject.asLong(item)));
      }
      return constraints;
   }

   public List<ui.data.device.pins.DeviceConstraint> getConstraints(Object object) {
      return getDeviceConstraints(object);
   }

   public List<ui.data.device.pins.DeviceConstraint> getConstraintsFor(Object object) {
      return getDeviceConstraints(object);
   }

   public List<ui.data.device.pins.DeviceConstraint> getConstraintsFor(PortSignal signal) {
      return getDeviceConstraints(signal);
   }

   /** The device constraint that the signal is placed by, or null when it is unplaced. */
   public ui.data.device.pins.DeviceConstraint findConstraint(Design design, PortSignal signal) {
      // Reads the given design rather than this one and returns its first constraint for the
      // signal.
      List<ui.data.device.pins.DeviceConstraint> constraints = design.getDeviceConstraints(signal);
      return constraints.isEmpty() ? null : constraints.get(0);
   }

   /** The pin map of the design's package: the design, which knows where each signal is placed. */
   public Design getPinMap() {
      return this;
   }

   /** The placement model of the design's package (see getPinMap). */
   public Design getModel() {
      return this;
   }

   /** The handler of the floorplan's constraints: the floorplan, which stands on it. */
   public Floorplan getConstraintsHandler() {
      return getFloorplanApi();
   }

   /** The floorplan, which keeps which cells are fixed. */
   public Floorplan getFixedState() {
      return getFloorplanApi();
   }

   /** The design's pblocks, assignments and constraints as one model that the views listen to. */
   public Design getConstraintModel() {
      return this;
   }

   /** The assignment of the object to a pblock, or null when it is in none. */
   public ui.data.fed.assign.FpeSelection findAssignment(DataObject object) {
      long assignment = ui.data.containers.DbObject.forObject(object).getHandle("assignment");
      return (assignment != 0) ? new ui.data.fed.assign.FpeSelection(assignment) : null;
   }

   /** The assignment of objects to pblocks that the floorplan's views share. */
   public ui.data.fed.assign.FpeSelection getMasterSelection() {
      return new ui.data.fed.assign.FpeSelection(designRecord().memberHandle("masterSelection"));
   }

   public CellSelection getSelectionModel() {
      return getSelectionManager();
   }

   /** The highlights of the design's objects. */
   public DataModel getHighlighter() {
      return getHighlightManager();
   }

   /** The placed netlist of the design, or null before it is placed. */
   public PhysDb getPhysicalNetlist() {
      return getPhysDb(false);
   }

   /** The netlist of the design as synthesis made it. */
   public Netlist getSynthesizedNetlist() {
      return netlist;
   }

   /** The physical database that the design's terminals are placed in. */
   public PhysDb getPhysContext() {
      return getPhysDb(true);
   }

   /** The partitions of the design. */
   public ui.data.partition.PartitionData getPartitionData() {
      return new ui.data.partition.PartitionData(designRecord().memberHandle("partitionData"));
   }

   /** The partition pins of the design (see findPartitionPin). */
   public Design getPartitionPins() {
      return this;
   }

   /**
    * The partition pin of the signal, or null when it has none. With create set, a signal of the
    * design that has none gets one.
    */
   public ui.data.device.partition.PartitionPin findPartitionPin(PortSignal signal, boolean create) {
      ui.data.containers.DbObject record = ui.data.containers.DbObject.forObject(signal);
      // Without a stored pin and without create, null; otherwise a pin over the record's
      // partitionPin member.
      if (!record.has("partitionPin") && !create) {
         return null;
      }
      return new ui.data.device.partition.PartitionPin(record.memberHandle("partitionPin"));
   }

   /** The package of the design's part. */
   /** The package of the design's part (its pins and banks). */
   public ui.data.device.packaging.PackageInfo getPackageInfo() {
      ui.data.device.model.DeviceContext device = getDeviceContext();
      // The device context's package when there is a context, else the record's packageInfo
      // member.
      return (device != null) ? device.getPackageInfo() : new ui.data.device.packaging.PackageInfo(designRecord().memberHandle("packageInfo"));
   }

   public ui.data.device.packaging.PackageInfo getPackage() {
      return getPackageInfo();
   }

   public ui.data.device.packaging.PackageInfo getDeviceOps() {
      return getPackageInfo();
   }

   /** The trace delays and other data of the package's pins. */
   public ui.data.device.packaging.PackageData getPackageData() {
      return new ui.data.device.packaging.PackageData(designRecord().memberHandle("packageData"));
   }

   /** The model of the design's device, for its sites by name. */
   public ui.data.device.model.DeviceModel getDeviceModel() {
      ui.data.containers.DbObject record = designRecord();
      // Made once from the part's device and stored in the record.
      if (!record.has("deviceModel")) {
         record.set("deviceModel", new ui.data.device.model.DeviceModel(getPart().getDevice()));
      }
      return record.getAs("deviceModel", ui.data.device.model.DeviceModel.class);
   }

   /** The device that the design's sites and slots are looked up in. */
   public ui.data.device.model.DeviceContext getDeviceContext() {
      DeviceInfo device = getDeviceData();
      // Device data that is already a context is returned as it is; otherwise a new context over
      // its handle and part.
      if (device == null || device instanceof ui.data.device.model.DeviceContext) {
         return (ui.data.device.model.DeviceContext) device;
      }
      return new ui.data.device.model.DeviceContext(device.getHandle(), device.getPart());
   }

   public ui.data.device.model.DeviceResources getDeviceResources() {
      return new ui.data.device.model.DeviceResources(designRecord().memberHandle("deviceResources"));
   }

   public ui.data.device.model.SiteResources getSiteResources() {
      return new ui.data.device.model.SiteResources(designRecord().memberHandle("siteResources"));
   }

   /** The sites that the design's cells may not be placed on. */
   public ui.data.floorplan.ProhibitSet getProhibits() {
      return new ui.data.floorplan.ProhibitSet(designRecord().memberHandle("prohibits"));
   }

   public ui.data.floorplan.ProhibitSet getProhibitModel() {
      return getProhibits();
   }

   /** The rules of the pins that new ports may use (see isExcluded). */
   public Design getPinRules() {
      return this;
   }

   /** Whether ports may not be placed on the package pin. */
   public boolean isExcluded(PackagePin pin) {
      // A pin is excluded when its site is prohibited.
      return getProhibits().isProhibited(pin.getSite());
   }

   /** The package pins that the object's signals can be placed on. */
   public Collection<PackagePin> getPlacementTargets(DataObject object) {
      // Pins where every signal that the object maps to can be placed (see getCompatiblePins).
      return getCompatiblePins(getPortSignals(object));
   }

   /** The IO standards that the package allows at the site. */
   public List<IoStandard> getIOStdsFor(Site site) {
      List<IoStandard> standards = new ArrayList<>();
      // Without a pin at the site, or a bank for that pin, every package standard is returned;
      // otherwise those that the bank allows.
      PackagePin pin = getPackageModel().getPin(site);
      IoBank bank = (pin != null) ? pin.getIoBank() : null;
      for (ui.data.device.iter.IoStandardIterator it = getPackageModel().ioStandardIterator(); it.hasNext();) {
         IoStandard standard = it.next();
         if (bank == null || getPackageModel().isAllowed(standard, bank)) {
            standards.add(standard);
         }
      }
      return standards;
   }

   /** The IO standards of the design's package (see getStandardFor and getConstraintList). */
   public Design getIoStandards() {
      return this;
   }

   /** The IO standard that a signal of the type gets when none is set. */
   public IoStandard getStandardFor(IoSignalType type) {
      return getPackageModel().getDefaultIoStandard(type);
   }

   /** The IO standards that the package offers. */
   public List<IoStandard> getConstraintList() {
      List<IoStandard> standards = new ArrayList<>();
      for (ui.data.device.iter.IoStandardIterator it = getPackageModel().ioStandardIterator(); it.hasNext();) {
         standards.add(it.next());
      }
      return standards;
   }

   /** The drive that the signals get when none is set: the default of their common IO standard. */
   public Integer getDefaultDrive(List<PortSignal> signals) {
      IoStandard standard = getCommonIoStandard(signals);
      // Null without a common standard, or when that standard has no default drive.
      return (standard != null && standard.hasDefaultDrive()) ? standard.getDefaultDrive() : null;
   }

   /** The slew that the signals get when none is set: the default slew of their common IO standard. */
   public ui.data.device.Device getDefaultSlew(List<PortSignal> signals) {
      IoStandard standard = getCommonIoStandard(signals);
      // The slew is read as a handle from the standard's record; 0 gives null.
      long slew = (standard != null) ? ui.data.containers.DbObject.forObject(standard).getHandle("defaultSlew") : 0;
      return (slew != 0) ? new ui.data.device.Device(slew) : null;
   }

   /** The off-chip termination that the signals get when none is set: the one of their device type. */
   public DeviceType getDefaultOffchipTerm(List<PortSignal> signals) {
      return getCommonDeviceType(signals);
   }

   /** The direction that the signals share, as the block design names it. */
   public static ui.data.addr.Direction getCommonDirection(List<PortSignal> signals) {
      // The shared direction is mapped by constant name to the block design's Direction.
      PortDirection direction = getDirection(signals);
      return (direction != null) ? ui.data.addr.Direction.valueOf(direction.name()) : null;
   }

   /** The banks of the package (see getBank). */
   public Design getBanks() {
      return this;
   }

   /** The banks of the design's package, to find a bank by its id in (see findBank). */
   public Design getBankTable() {
      return this;
   }

   /** The bank of the design's package whose id is the id, or null. */
   public ui.data.device.iobank.ConstraintHolder findBank(String id) {
      // Bank ids are compared as strings, so id 12 matches "12" but not "012".
      for (ui.data.device.iobank.ConstraintHolder bank : getPackageInfo().getBanks()) {
         if (String.valueOf(bank.getId()).equals(id)) {
            return bank;
         }
      }
      return null;
   }

   /** The IO bank of the number, or null. */
   public DataObject getBank(int number) {
      return getPackageInfo().findBank(number);
   }

   /** The options that the placement of the design's ports runs with. */
   public ui.data.place.PlaceOptions getPlaceOptions() {
      return new ui.data.place.PlaceOptions(designRecord().memberHandle("placeOptions"));
   }

   /** The placement service of the design (see PlaceHelper.getApi). */
   public PlaceHelper getPlaceService() {
      return getPlaceHelper();
   }

   /** The command that assigns cells to the floorplan's pblocks. */
   public ui.data.floorplan.Command getCommand() {
      return new ui.data.floorplan.Command(designRecord().memberHandle("command"));
   }

   /** The routing of the design. */
   public RouteApi getRouting() {
      return getRouteApi();
   }

   /** Whether the routing delays are shown without the delay mediator (set by the design's options). */
   public boolean isDelayMediatorDisabled() {
      return designRecord().getBoolean("delayMediatorDisabled");
   }

   /** The memory solution of the design (see isReserved, getOffset and getSize). */
   public Design getMemorySolution() {
      return this;
   }

   /** Whether the memory instance is reserved rather than holding data. */
   public boolean isReserved(Object memoryInstance) {
      return ui.data.containers.DbObject.forObject(memoryInstance).getBoolean("reserved");
   }

   /** The offset of the memory instance in its memory. */
   public long getOffset(Object memoryInstance) {
      return ui.data.containers.DbObject.forObject(memoryInstance).getLong("offset");
   }

   /** The size of the memory instance. */
   public long getSize(Object memoryInstance) {
      return ui.data.containers.DbObject.forObject(memoryInstance).getLong("size");
   }

   /** The settings of the design's part (see supportsClockRootsOnly). */
   public Design getSettings() {
      return this;
   }

   /** Whether the clock utilization report can show only the clock roots, as the part family allows. */
   public boolean supportsClockRootsOnly() {
      // Read from the record of the part family.
      return ui.data.containers.DbObject.forObject(getPartFamily()).getBoolean("supportsClockRootsOnly");
   }

   //======================================================================
   // The netlist and its signals
   //======================================================================
   /** The design seen as the model of its signals (see getSignalTree). */
   public Design getSignalModel() {
      return this;
   }

   public Design getDataModel() {
      return this;
   }

   public Design getSignalData() {
      return this;
   }

   /** The data of the design's netlist (over the same database object as getNetlist). */
   public ui.data.netlist.model.NetlistData getNetlistData() {
      return new ui.data.netlist.model.NetlistData(getNetlist().getHandle());
   }

   public SignalTree getSigTree() {
      return getSignalTree();
   }

   /** The signals of the design's netlist. */
   public SignalManager getSignals() {
      return getNetlist().getSignalManager();
   }

   /** The scope of the design's top: the terminals that it holds. */
   public ui.data.ahier.HierScope getScope() {
      return getTopScope();
   }

   /** The design seen as its timing model (see getClockResolver). */
   public Design getTimingModel() {
      return this;
   }

   /** The timing constraints of the design (see isLoaded). */
   public Design getTimingConstraints() {
      return this;
   }

   /** Whether the design's timing constraints are read. */
   public boolean isLoaded() {
      return designRecord().getBoolean("timingConstraintsLoaded");
   }

   /** The library of cells that the design's part offers (see getCellTypeNames). */
   public Design getLibrary() {
      return this;
   }

   /** The names of the cell types that the design's part offers. */
   public Set<String> getCellTypeNames() {
      // A sorted copy of the primitive type values; cellValues must have been loaded.
      return new TreeSet<>(getCellValues());
   }

   /** The terminal of a name, of the type of logical or physical object. */
   public HierTerminal getObjectByName(String name, int type) {
      return findTerminal(name, type);
   }

   /** The full name of the object in the design's hierarchy. */
   public String getObjectName(ui.data.ahier.HierSource object) {
      return getNetlist().getHierPath((Object) object);
   }

   /** The design itself, whose handle identifies it in the database. */
   public Design getDesignDb() {
      return this;
   }

   /** Adds a listener of the design's events. */
   public void addObserver(ClusterEventListener listener) {
      addFrameworkListener(listener);
   }

   /**
    * Tells the design's listeners that it was refreshed (after a signal event, see
    * OwnerRefreshListener).
    */
   public void notifyRefresh() {
      // The same event type 53 that frames rebuildTree.
      fireEvent(new FrameworkEvent(53, this));
   }

   /** Reads the design again: its pblock tree, its connections and the views' caches. */
   public void reload() {
      // Empties the stats cache and rebuilds the tree even while updates are locked, then calls
      // refresh, which does nothing while they are locked.
      clearStatsCache();
      rebuildTree();
      refresh();
   }

   /** Shows a status message of the type (see Canvas): the design keeps the last one. */
   public void showMessage(int messageType, String message) {
      // The type and the text are stored in the record; only the last message is kept.
      designRecord().set("statusMessageType", messageType);
      designRecord().set("statusMessage", message);
   }

   /** Marks the last status message as a success or not. */
   public void setHighlight(boolean success) {
      designRecord().set("statusHighlight", success);
   }

   //======================================================================
   // Hierarchy of the design's netlist by name
   //======================================================================
   /** The record that holds the children of a hierarchy: the design's own record for the top. */
   private ui.data.containers.DbObject hierarchyRecord(Object parent) {
      // A null parent means the top, whose children hang on the design record.
      return (parent == null) ? designRecord() : ui.data.containers.DbObject.forObject(parent);
   }

   /** The handle of the child of a kind ("cells", "pins", ...) of the parent by name, or 0. */
   private long childHandle(Object parent, String kind, String name) {
      // Finds a child record by kind and name; none gives 0.
      ui.data.containers.DbObject child = hierarchyRecord(parent).find(kind, name);
      return (child != null) ? child.handle() : 0;
   }

   /**
    * Falls back to / when the design has no separator or an empty one.
    */
   private String separator() {
      String separator = getHierSeparator();
      return (separator == null || separator.isEmpty()) ? "/" : separator;
   }

   /** The hierarchical cell of a full name ("top/u1/u2"), or null. */
   public Cell findHierarchy(String fullName) {
      // Walks top/u1/u2 one name at a time through the cells children of each record, starting
      // from the design record; empty parts are skipped and any missing name gives null. The
      // separator is quoted because split takes a regular expression.
      Cell cell = null;
      for (String name : fullName.split(Pattern.quote(separator()))) {
         if (name.isEmpty()) {
            continue;
         }
         long child = childHandle(cell, "cells", name);
         if (child == 0) {
            return null;
         }
         cell = new Cell(child);
      }
      return cell;
   }

   /** The alias of a full name, or null. */
   public ui.data.ahier.HierAlias findAlias(String fullName) {
      // Aliases are looked up by full name among the aliases of the design record.
      long alias = childHandle(null, "aliases", fullName);
      return (alias != 0) ? new ui.data.ahier.HierAlias(alias) : null;
   }

   /** The pin of a name of the hierarchy, or null. */
   public ui.data.ahier.HierCellPin findPin(String name, ui.data.ahier.Hierarchy parent) {
      long pin = childHandle(parent, "pins", name);
      return (pin != 0) ? new ui.data.ahier.HierCellPin(pin) : null;
   }

   /** The pin of a name of the cell, as an inst term of the netlist, or null. */
   public ui.data.netlist.InstTerm findPin(String name, Cell cell) {
      long pin = childHandle(cell, "pins", name);
      return (pin != 0) ? new ui.data.netlist.InstTerm(pin) : null;
   }

   /** The reference to a pin of a name of the hierarchy, or null. */
   public ui.data.ahier.HierPinRef findPinRef(String name, ui.data.ahier.Hierarchy parent) {
      long pin = childHandle(parent, "pins", name);
      return (pin != 0) ? new ui.data.ahier.HierPinRef(pin) : null;
   }

   /** The bus of pins of a name of the hierarchy, or null. */
   public ui.data.ahier.HierBusPin findPinBus(String name, ui.data.ahier.Hierarchy parent) {
      long bus = childHandle(parent, "pinBuses", name);
      return (bus != 0) ? new ui.data.ahier.HierBusPin(bus) : null;
   }

   /** The names of a child of the hierarchical cell, or null. */
   public ui.data.ahier.HierarchyNames findHierarchyNames(String name, ui.data.ahier.HierarchyCell parent) {
      long names = childHandle(parent, "names", name);
      return (names != 0) ? new ui.data.ahier.HierarchyNames(names) : null;
   }

   /** The node of a child cell of the hierarchical cell, or null. */
   public ui.data.ahier.HierCellNode findCellNode(String name, ui.data.ahier.HierarchyCell parent) {
      long node = childHandle(parent, "cells", name);
      return (node != 0) ? new ui.data.ahier.HierCellNode(node) : null;
   }

   /** The child cell of a name of the hierarchical cell (the netlist's cell of the name at the top), or null. */
   public Cell findCell(String name, ui.data.ahier.HierarchyCell parent) {
      long cell = childHandle(parent, "cells", name);
      // A child found in the record wins; at the top, a missing child is then looked up in the
      // netlist, while below the top it gives null.
      return (cell != 0) ? new Cell(cell) : (parent == null) ? getNetlist().findCell(name) : null;
   }

   public Cell findCell(String name, ui.data.ahier.HierarchyInfo parent) {
      long cell = childHandle(parent, "cells", name);
      return (cell != 0) ? new Cell(cell) : (parent == null) ? getNetlist().findCell(name) : null;
   }

   /** The net of a name of the hierarchical cell (the netlist's net of the name at the top), or null. */
   public HierNet findNet(String name, ui.data.ahier.HierarchyCell parent) {
      long net = childHandle(parent, "nets", name);
      // Same rule as findCell: a net child of the record, else at the top the netlist's net of
      // that name.
      return (net != 0) ? new HierNet(net) : (parent == null) ? findNet(name) : null;
   }

   /**
    * The elements of the array that the hierarchy belongs to: the cells beside it whose names are
    * its name with another index ("u[0]", "u[1]", ...); the hierarchy alone when it is no array
    * element.
    */
   public List<ui.data.ahier.Hierarchy> getArrayElements(ui.data.ahier.Hierarchy hierarchy) {
      List<ui.data.ahier.Hierarchy> elements = new ArrayList<>();
      // A trailing bracketed index is stripped, so u[3] gives the base u. If nothing was stripped,
      // or the hierarchy has no owner, the hierarchy alone is returned; otherwise every cell of
      // the owner with the same base, so u[0], u[1] and a plain u all match.
      String base = hierarchy.getName().replaceAll("\\[\\d+\\]$", "");
      ui.data.containers.DbObject owner = ui.data.containers.DbObject.forObject(hierarchy).owner();
      if (base.equals(hierarchy.getName()) || owner == null) {
         elements.add(hierarchy);
         return elements;
      }
      for (ui.data.containers.DbObject cell : owner.objects("cells")) {
         if (cell.getString("name").replaceAll("\\[\\d+\\]$", "").equals(base)) {
            elements.add(new Cell(cell.handle()));
         }
      }
      return elements;
   }

   /** The timing clocks of the design resolved to their sources (see resolve). */
   public Design getClockResolver() {
      return this;
   }

   /** The source of the clock (its terminal in the netlist) at an index of its sources, or null. */
   public ui.data.ahier.HierSource resolve(Object clock, int index) {
      // The source handle is read under a key made of source and the index; 0 gives null.
      long source = ui.data.containers.DbObject.forObject(clock).getHandle(ui.data.containers.DbObject.key("source", index));
      return (source != 0) ? new ui.data.ahier.HierSource(source) : null;
   }

   /** The nets of the block design that a new net of an item could be named after (see resolveNames). */
   public Design getNetResolver() {
      return this;
   }

   /**
    * Collects the names of the nets of the item's design that already carry the item's name, and
    * a new net name for it (its name made unique among the nets); true when both are found.
    */
   public boolean resolveNames(ui.data.addr.DesignItem item, List<String> matchedNets, List<String> eligibleNets) {
      // With no top container, false. Every net whose name contains the item's name is matched,
      // and the new name is the item's name with _0, _1 and so on appended until it is unused: for
      // clk with nets clk, clk_0 and sys_clk, all three match and clk_1 is offered. True only when
      // some net matched.
      ui.data.addr.BlockContainer2 top = getTopContainer();
      if (top == null) {
         return false;
      }
      Set<String> names = new HashSet<>();
      for (ui.data.addr.Net net : top.getNets()) {
         names.add(net.getName());
         if (net.getName().contains(item.getName())) {
            matchedNets.add(net.getName());
         }
      }
      String name = item.getName();
      for (int index = 0; names.contains(name); index++) {
         name = item.getName() + "_" + index;
      }
      eligibleNets.add(name);
      return !matchedNets.isEmpty() && !eligibleNets.isEmpty();
   }

   /**
    * The root block of the design's block hierarchy: its root container, which the top level's
    * canvas shows; null when it has none.
    */
   public BlockContainer getRootBlock() {
      // A stored 0 means there is no root.
      long root = designRecord().getHandle("rootContainer");
      return (root != 0) ? new BlockContainer(root) : null;
   }

   /**
    * Collects into found the terminals that the target reaches through the connections of the
    * block design, each once; visited keeps the handles of the terminals passed, so that a
    * terminal that one of the blocks or instances reaches again is not taken twice.
    */
   public void collectTerminals(ui.data.addr.Instance target, ArrayList<?> blocks, ArrayList<Object> visited,
         ArrayList<?> instances, ui.data.addr.NetTerminalList found) {
      // Breadth-first walk from the target over each record's connections: each handle not yet in
      // visited is recorded, added to found as a terminal and queued, so each reached terminal is
      // taken once.
      java.util.ArrayDeque<ui.data.containers.DbObject> pending = new java.util.ArrayDeque<>();
      pending.add(ui.data.containers.DbObject.forObject(target));
      while (!pending.isEmpty()) {
         for (ui.data.containers.DbObject connected : pending.poll().objects("connections")) {
            if (!visited.contains(connected.handle())) {
               visited.add(connected.handle());
               found.addPort(new ui.data.addr.NetTerminal(connected.handle()));
               pending.add(connected);
            }
         }
      }
   }

   //======================================================================
   // The block design: its cells, connections and platform, as the views and commands of the
   // block design read them
   //======================================================================
   /** Whether the block design was closed: its session ended and its objects are gone. */
   public boolean isClosed() {
      return designRecord().getBoolean("closed");
   }

   /** Whether the block design passed its last validation and was not changed since. */
   public boolean isValidated() {
      return designRecord().getBoolean("validated");
   }

   /** Whether the block design was changed since it was saved. */
   public boolean isModified() {
      return designRecord().getBoolean("modified");
   }

   public void setModified(boolean modified) {
      designRecord().set("modified", modified);
   }

   /** Whether the block design is the context of a system design (one that hosts other designs). */
   public boolean isSystemContext() {
      return designRecord().getBoolean("systemContext");
   }

   /** Whether the design belongs to a project of the system view (a VSI project). */
   public boolean isVsiProject() {
      return designRecord().getBoolean("vsiProject");
   }

   /** Whether the block design has no blocks. */
   public boolean isEmpty() {
      // Empty when the top container is missing or holds no blocks.
      return getBlocks().isEmpty();
   }

   /** Whether the block design has an address space to edit. */
   public boolean hasAddressSpace() {
      return getAddressMap().hasAddressSpaces();
   }

   /** The block of the top of the block design (its "rootCell"); null for a design with none yet. */
   public ui.data.addr.BlockObject getRootCell() {
      // 0 means no root cell; otherwise the block is made through IpStatusRecord.
      long handle = designRecord().getHandle("rootCell");
      return (handle != 0) ? ui.data.addr.IpStatusRecord.createBlock(handle) : null;
   }

   /**
    * The path of an object of the block design, as its Tcl commands name it: the full name of a
    * design item (its design's name, then its own), the path of another object of the database.
    */
   public static String getPath(Object object) {
      if (object instanceof ui.data.addr.DesignItem) {
         return ((ui.data.addr.DesignItem) object).getFullName();
      }
      if (object instanceof DataObject) {
         return ((DataObject) object).getPath();
      }
      return (object != null) ? String.valueOf(object) : null;
   }

   /** The top level of the design's hierarchy: its root container. */
   public BlockContainer getTopLevel() {
      return getRootBlock();
   }

   /** The hierarchical blocks of the design that can be gone into, below its top level. */
   public List<BlockContainer> getNavigator() {
      // Only the top's blocks that are containers are listed; deeper ones are not.
      List<BlockContainer> containers = new ArrayList<BlockContainer>();
      for (ui.data.addr.BlockObject block : getBlocks()) {
         if (block instanceof BlockContainer) {
            containers.add((BlockContainer) block);
         }
      }
      return containers;
   }

   /** The container that holds the object in the block design; the root container for the top. */
   public BlockContainer getContainerOf(DataObject object) {
      // The owner of the object's record, or the root block when the record has none.
      ui.data.containers.DbObject holder = ui.data.containers.DbObject.forObject(object).owner();
      return (holder == null) ? getRootBlock() : new BlockContainer(holder.handle());
   }

   /**
    * Adds to the tree node a node for each block of the container, and below the node of each
    * hierarchical block the nodes of its own blocks.
    */
   public void populate(ui.data.addr.BlockContainer2 container, javax.swing.tree.DefaultMutableTreeNode node) {
      // A null container adds nothing; each hierarchical block recurses into its own design.
      if (container == null) {
         return;
      }
      for (ui.data.addr.BlockObject block : container.getAllBlocks()) {
         javax.swing.tree.DefaultMutableTreeNode child = new javax.swing.tree.DefaultMutableTreeNode(block);
         node.add(child);
         if (block instanceof BlockContainer) {
            populate(((BlockContainer) block).getDesign(), child);
         }
      }
   }

   /**
    * The external (platform) ports that the block offers: the design's "extPorts" whose cell is
    * the block (all of them for no block).
    */
   public List<ui.data.addr.ExtPort> getExtPorts(ui.data.addr.BlockObject block) {
      List<ui.data.addr.ExtPort> ports = new ArrayList<ui.data.addr.ExtPort>();
      for (ui.data.containers.DbObject port : designRecord().objects("extPorts")) {
         ui.data.addr.ExtPort extPort = new ui.data.addr.ExtPort(port.handle());
         ui.data.addr.BlockObject cell = extPort.getCell();
         // With no block, every port is kept; otherwise only those whose cell has the block's
         // handle.
         if (block == null || (cell != null && cell.getHandle() == block.getHandle())) {
            ports.add(extPort);
         }
      }
      return ports;
   }

   /** The interfaces that the design offers to the platform. */
   public List<ui.data.addr.ExtPort> getPlatformInterfaces() {
      List<ui.data.addr.ExtPort> ports = new ArrayList<ui.data.addr.ExtPort>();
      for (ui.data.containers.DbObject port : designRecord().objects("platformInterfaces")) {
         ports.add(new ui.data.addr.ExtPort(port.handle()));
      }
      return ports;
   }

   /** The platform that the design is built on (its name as a VLNV), or null for none. */
   public ui.data.addr.IpRef getPlatform() {
      String platform = designRecord().getString("platform");
      // An empty or missing platform name gives null.
      return (platform != null && !platform.isEmpty()) ? new ui.data.addr.IpRef(platform) : null;
   }

   /** The number of the design's IPs that the catalog has newer versions of. */
   public int getUpgradableIpCount() {
      return designRecord().list("upgradableIps").size();
   }

   /** Whether the design takes the IP: an IP of a family that it lists, or any when it lists none. */
   public boolean supportsIp(ui.data.coregen.IpCoreRef ip) {
      List<String> families = designRecord().strings("supportedIpFamilies");
      return families.isEmpty() || families.contains(ip.getName());
   }

   /** The IP catalog of the design's project. */
   public ui.data.coregen.IpCatalog getIpCatalog() {
      ui.project.Project2 project = getProject();
      // The project's catalog when there is a project, else the record's ipCatalog member.
      return (project != null) ? project.getIpCatalog()
            : new ui.data.coregen.IpCatalog(designRecord().memberHandle("ipCatalog"));
   }

   /** The AI engine array of the design's device, or null when the device has none. */
   public Object getAiEngine() {
      return designRecord().get("aiEngine");
   }

   /**
    * The timing results shown with the design changed: its cached statistics go and its views
    * refresh.
    */
   public void resultsChanged() {
      // Fires the same event type 53 as rebuildTree after the cache is cleared.
      clearStatsCache();
      fireEvent(new FrameworkEvent(53, this));
   }

   /** The handle of the object of the named list whose path (or name) is the given one; 0 if none. */
   private long findBlockDesignItem(String list, String path) {
      // The first object of the record list whose path or name equals the given one; 0 when none
      // matches.
      for (ui.data.containers.DbObject item : designRecord().objects(list)) {
         if (path.equals(item.getString("path")) || path.equals(item.getString("name"))) {
            return item.handle();
         }
      }
      return 0;
   }

   /** The link of the block design with the path, or null. */
   public ui.data.addr.Link findLink(String path) {
      long handle = findBlockDesignItem("links", path);
      return (handle != 0) ? new ui.data.addr.Link(handle) : null;
   }

   /** The bridge of the block design with the path, or null. */
   public ui.data.addr.Bridge findBridge(String path) {
      long handle = findBlockDesignItem("bridges", path);
      return (handle != 0) ? new ui.data.addr.Bridge(handle) : null;
   }

   /**
    * The port of the block design with the full name: a port of a block (a link), else an
    * external port (a bridge); null when there is none.
    */
   public ui.data.addr.NetTerminal findNetTerminal(String path) {
      ui.data.addr.Link link = findLink(path);
      // A link with the name is preferred over a bridge.
      return (link != null) ? link : findBridge(path);
   }

   /** The interface pin of the block design with the path, or null. */
   public ui.data.addr.InterfacePin findInterfacePin(String path) {
      long handle = findBlockDesignItem("interfacePins", path);
      return (handle != 0) ? new ui.data.addr.InterfacePin(handle) : null;
   }

   /** The interface port of the block design with the path, or null. */
   public ui.data.addr.InterfacePort findInterfacePort(String path) {
      long handle = findBlockDesignItem("interfacePorts", path);
      return (handle != 0) ? new ui.data.addr.InterfacePort(handle) : null;
   }

   /** The bus interface of a block by its full name ("block/interface"), or null. */
   public ui.data.addr.Bif getBifByName(String fullName) {
      long handle = findBlockDesignItem("busInterfaces", fullName);
      return (handle != 0) ? new ui.data.addr.Bif(handle) : null;
   }

   /** The port of a block by its full name ("block/port"), or null. */
   public ui.data.addr.Link getBlkPortByName(String fullName) {
      long handle = findBlockDesignItem("links", fullName);
      return (handle != 0) ? new ui.data.addr.Link(handle) : null;
   }

   /** Whether the two instances are connected: one is among the connections of the other. */
   public boolean areConnected(ui.data.addr.Instance first, ui.data.addr.Instance second) {
      // Only the first instance's connections are searched, so the test goes one way.
      long other = ui.data.containers.DbObject.forObject(second).handle();
      for (ui.data.containers.DbObject connected : ui.data.containers.DbObject.forObject(first).objects("connections")) {
         if (connected.handle() == other) {
            return true;
         }
      }
      return false;
   }

   /**
    * Whether the database lets the first instance connect to the second: the second is among the
    * targets that it lists for the first. When it is not and reasons is given, the reason is
    * added to it.
    */
   public boolean canConnect(ui.data.addr.Instance source, ui.data.addr.Instance target, StringBuilder reasons) {
      long handle = ui.data.containers.DbObject.forObject(target).handle();
      // Handles are compared; when the target is not listed and reasons is given, a line naming
      // both is appended to it.
      if (ui.data.containers.DbObject.forObject(source).list("targets").contains(handle)) {
         return true;
      }
      if (reasons != null) {
         reasons.append(source.getFullName()).append(" cannot be connected to ").append(target.getFullName());
      }
      return false;
   }

   /**
    * Whether the dragged instance can be dropped into the target's block: the block that the
    * target port belongs to is a hierarchical block, other than the one that holds the dragged.
    */
   public boolean canDrop(ui.data.addr.Instance dragged, ui.data.addr.Instance target) {
      // Only a net terminal target has a parent block; for other targets the block is null and the
      // drop is refused.
      ui.data.addr.BlockObject block = (target instanceof ui.data.addr.NetTerminal)
            ? ((ui.data.addr.NetTerminal) target).getParentBlock() : null;
      return block instanceof BlockContainer && !block.equals(getContainerOf((DataObject) dragged));
   }

   /** Whether the object's handle is one of the objects' handles. */
   private static boolean containsHandle(java.util.Collection<?> objects, long handle) {
      // Compares the handles of the objects' records, so two wrappers over one object match.
      for (Object object : objects) {
         if (ui.data.containers.DbObject.forObject(object).handle() == handle) {
            return true;
         }
      }
      return false;
   }

   /**
    * Collects into found the port targets that the database lists for the source: the links and
    * bridges given, and the ports of the blocks given.
    */
   public void collectPortTargets(ui.data.addr.Instance source, java.util.HashSet<ui.data.addr.BlockObject> blocks,
         java.util.HashSet<ui.data.addr.Link> pins, java.util.HashSet<ui.data.addr.Bridge> bridges,
         ui.data.addr.NetTerminalList found) {
      // A target is kept when it is one of the given pins or bridges, or when its owner is one of
      // the given blocks; kept targets become ports through IpStatusRecord.
      for (ui.data.containers.DbObject target : ui.data.containers.DbObject.forObject(source).objects("targets")) {
         ui.data.containers.DbObject owner = target.owner();
         if (containsHandle(pins, target.handle()) || containsHandle(bridges, target.handle())
               || (owner != null && containsHandle(blocks, owner.handle()))) {
            found.addPort(ui.data.addr.IpStatusRecord.createPort(target.handle()));
         }
      }
   }

   /**
    * Collects into found the interface targets that the database lists for the source: the
    * interface ports given, and the interfaces of the blocks given.
    */
   public void collectInterfaceTargets(ui.data.design.Connection source, java.util.HashSet<ui.data.addr.BlockObject> blocks,
         java.util.HashSet<ui.data.addr.InterfacePort> ports, ui.data.design.Collector found) {
      // A target is kept when it is one of the given interface ports, or when its owner is one of
      // the given blocks.
      for (ui.data.containers.DbObject target : ui.data.containers.DbObject.forObject(source).objects("targets")) {
         ui.data.containers.DbObject owner = target.owner();
         if (containsHandle(ports, target.handle()) || (owner != null && containsHandle(blocks, owner.handle()))) {
            found.add(new ui.data.design.Connection(target.handle()));
         }
      }
   }

   /**
    * Collects into found the interface connections that the target reaches through the
    * connections of the block design, each once: those of the tree given and those of the blocks
    * given.
    */
   public void collectInterfaceTree(ui.data.design.Connection target, ArrayList<?> blocks,
         ArrayList<ui.data.design.Connection> tree, ui.data.design.Collector found) {
      // Breadth-first from the target with its own visited set, which starts with the target, so
      // the target is never collected. Every reached connection is explored further, but only
      // those in the tree list or owned by a given block are added to found.
      ui.data.containers.DbObject start = ui.data.containers.DbObject.forObject(target);
      java.util.Set<Long> visited = new java.util.HashSet<Long>();
      java.util.ArrayDeque<ui.data.containers.DbObject> pending = new java.util.ArrayDeque<>();
      pending.add(start);
      visited.add(start.handle());
      while (!pending.isEmpty()) {
         for (ui.data.containers.DbObject connected : pending.poll().objects("connections")) {
            if (visited.add(connected.handle())) {
               pending.add(connected);
               ui.data.containers.DbObject owner = connected.owner();
               if (containsHandle(tree, connected.handle())
                     || (owner != null && containsHandle(blocks, owner.handle()))) {
                  found.add(new ui.data.design.Connection(connected.handle()));
               }
            }
         }
      }
   }
}
