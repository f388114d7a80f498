package ui.project;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.PlanAhead;
import ui.views.tabs.ViewManager;
import ui.data.Design;
import ui.data.prefs.AddressFilter;
import ui.data.prefs.BlockKind;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.DesignData;
import ui.data.prefs.HighlightManager;
import ui.data.prefs.Netlist;
import ui.data.prefs.PartNames;
import ui.data.prefs.PblockRect;
import ui.data.prefs.PhysicalDesign;
import ui.data.prefs.ViewState;
import ui.data.ahier.HierBusNet;
import ui.data.ahier.HierBusPin;
import ui.data.ahier.HierBusPort;
import ui.data.ahier.HierCollector;
import ui.data.ahier.HierInstance;
import ui.data.ahier.HierObject;
import ui.data.addr.DesignItem;
import ui.data.blockdesign.IpBlock;
import ui.data.blockdesign.NocHolder;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCore;
import ui.data.chipscope.DebugPort;
import ui.data.common.AppMode;
import ui.data.common.NativeObject;
import ui.data.common.PropertyKey;
import ui.data.common.TclAny;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreGenIterator;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignNetlist;
import ui.data.device.chip.Chip;
import ui.data.device.info.DeviceInfo;
import ui.data.device.iobank.IoBank;
import ui.data.device.packaging.PackagePin;
import ui.data.device.Device;
import ui.data.device.part.Part;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelPin;
import ui.data.device.bel.PlaceLoc;
import ui.data.device.bel.PlaceLocPin;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.device.site.SiteTypeNet;
import ui.data.device.tile.Tile;
import ui.data.experiment.ParentRunInfo;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.experiment.RunMessageIterator;
import ui.data.floorplan.floorplani;
import ui.data.floorplan.rect.PblockRange;
import ui.data.linefile.SourceLocation;
import ui.data.logging.Loggers;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.group.NetGroup;
import ui.data.netlist.PrimitiveList;
import ui.data.prefs.ResourceItem;
import ui.data.netlist.Terminal;
import ui.data.netlist.model.NetlistData;
import ui.data.noc.NocConfig;
import ui.data.noc.NocConstraints;
import ui.data.noc.NocDevice;
import ui.data.noc.NocModel;
import ui.data.noc.TrafficSpec;
import ui.data.partition.Partition;
import ui.data.partition.PartitionCollector;
import ui.data.partition.PartitionIterator;
import ui.data.partition.PartitionSet;
import ui.data.signal.SignalTree;
import ui.data.signal.signali;
import ui.data.stale.StaleInfo;
import ui.data.timing.TimingPath;
import ui.frmwork.ColorKey;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.messages.DocumentChangeListener;
import ui.frmwork.messages.MessageCount;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.collections.tuples.Pair;

/**
 * A design opened in a project.
 * Bridges the netlist hierarchy, the floorplan view, the selection and the
 * annotations of the design together.
 * <p> 
 */
public class Project extends NativeObject implements PropertyKey, ClusterEventListener, ProjectContext, NetlistDesign {
   
   /** source list of a dummy design; null for a design loaded in the native world **/
   private StringList dummySource = null;
   
   /** The netlist hierarchy. */
   private Netlist hierarchy;
   
   /** floorplan view of this design **/
   private DesignData floorplanView;
   
   /** reference to the project that this design belongs to **/
   private Project2 project;
   
   /** selection of the design */
   private AddressFilter selection;
   
   /** highlights and annotations of the design */
   private HighlightManager annotations;
   
   /** The view state for this design */
   private ViewState viewState;
   
   /** Design name; overrides the native name when valid */
   private String m_name;
   
   /** true if the floorplan has save-to-target constraints */
   private boolean saveToTargetPending;
   
   private boolean programDebug = false;
   
   private long simulationId = 0;
   
   /** IP integrator */
   private IpBlock ipBlock;
   
   /** set the design as ready */
   private boolean ready;
   
   /** user has made a change **/
   private boolean dirty = false;
   
   /** design is locked */
   private boolean locked = false;
   
   /** message count handle for this design */
   private MessageCount messageHandle;
   
   /** design message handle for this design */
   private MessageCount designHandle;
   
   private MessageCount aliasHandle;
   
   /** 
    * Create a dummy design, i.e. a design that is not loaded into the native world.
    * <p/>
    * @param project the project the design belongs to
    * @param dummySource the source list of the design
    */ 
   public Project(Project2 project, StringList dummySource) {
      // A dummy design takes its native handle from its source list, so dummySource must not be
      // null; keeping it non-null is also what makes isDummy true.
      super(dummySource.getHandle());
      // this is a design with no initial source
      this.dummySource = dummySource;
      this.project = project;
   }
   
   /**
    * Limited mode never reports a checkpoint. A dummy never does either, because its results type
    * is EMPTY.
    */
   public boolean isCheckpoint() {
      return !AppUtils.isLimitedMode() && getResultsType() == ResultType.CHECKPOINT_RESULTS;
   }
   
   public String getSourcePath() {
      DesignSpec spec = getSpec();
      return spec == null ? null : FileUtils2.normalizePath(spec.getSourcePath());
   }
   
   /**
    * A checkpoint counts as read-only if its file cannot be written or the whole project is
    * read-only.
    */
   public boolean isCheckpointReadOnly() {
      return isCheckpoint() && (!FileUtils2.isWritable(new File(getSourcePath())) || getProject().isReadOnly()); 
   }
   
   /**
    * The message handles are registered with the project ID so that releaseResources can remove
    * the same handles later.
    */
   private void registerHandles() {
      if (!isDummy()) {
         messageHandle = new MessageCount(projecti.Design_getMessageHandle(handle));
         designHandle = new MessageCount(messageHandle);
         DocumentChangeListener.getInstance().addHandle(messageHandle, getProject().getProjectID());
      }
      // alias
      if (isIpIntegrator()) {
         // The loop has no break, so if several items carry this design's name as their alias, the
         // last one becomes both aliasHandle and designHandle. Only that last aliasHandle is
         // removed again in releaseResources.
         CoreGenIterator iterator = project.getBlockDesignMgr().getIterator();
         while (iterator.hasNext()) {
            final MessageCount item = iterator.nextItem();
            if (item.getAlias().equals(getName())) {
               aliasHandle = new MessageCount(item);
               // For an IP integrator design that is also loaded, this replaces the designHandle
               // built from messageHandle; messageHandle itself stays registered.
               designHandle = new MessageCount(item);
               DocumentChangeListener.getInstance().addHandle(aliasHandle, getProject().getProjectID());
            }
         }
      }
   }
   
   public MessageCount getDesignHandle() {
      return designHandle;
   }
   
   public RunMessageIterator getDrcMsgIter() {
      // The native side signals "no iterator" with a handle of zero or less, and the caller then
      // gets null.
      long iterHandle = projecti.Design_createDrcMsgHandleIter(handle);
      if (iterHandle > 0) return new RunMessageIterator(iterHandle);
      else return null;
   }
   
   
   /**
    * Create a design.
    * @param project the project the design belongs to
    * @param handle the handle to the design in the native world
    */ 
   public Project(Project2 project, long handle) {
      // Leaves dummySource null, so this design is never a dummy. Selection, annotations and the
      // netlist objects stay null until init is called.
      super(handle);
      this.project = project;
   }
   
   /**
    * set up the listeners
    */ 
   public void init() {
      setup();
   }
   
   /**
    * check for a design in a dummy state
    * <p/>
    * @return true if this design is not loaded into native world yet
    */ 
   public boolean isDummy() {
      return dummySource != null;
   }
   
   /** 
    * Create the framework elements of the design and
    * set up the listeners
    */
   private void setup() {
      // Every design gets a selection and annotations, dummies included. hierarchy and
      // floorplanView are created only for a loaded design and stay null for a dummy.
      selection = new AddressFilter();
      annotations = new HighlightManager();
      if (!isDummy()) {
         // hierarchy tree
         long netlistHandle = projecti.Design_getNetlist(handle);
         long floorplanHandle = projecti.Design_getFloorplan(handle);
         // The hierarchy and the floorplan view are built on the same floorplan handle.
         hierarchy  = new DesignNetlist(netlistHandle, getProject(), floorplanHandle, isSynthesized(), this);
         // floor plan view
         floorplanView = new DesignData(floorplanHandle, this); 
      }
      // set up listeners
      selection.attach(this);
      
      annotations.attach(this);
      // releaseResources removes this listener first, before selection is nulled, so preference
      // events cannot reach accepts afterwards.
      Preferences.getInstance().addListener(this);
      viewState = new ViewState();
      // getName is used by the alias match, so a name set with setName before init changes which
      // block design item is matched.
      registerHandles();
      selection.addListeners(this);
      annotations.addListeners(this);
   }
   
   /**
    * return the name of the design
    * @return the name of the design
    */ 
   public String getName() {
      // The name is chosen in this order: a valid name set with setName, then the native name,
      // then the IP block name, then "Dummy".
      if (StringUtils2.isValid(m_name)) return m_name;
      if (!isDummy())
         return projecti.Design_getName(handle);
      if (isIpIntegrator())
         return ipBlock.getName();
      return "Dummy";
   }
   
   public void setName(String name) {
      m_name = name;
   }
   
   /**
    * convert the design into a string
    * @return the name of the design
    */ 
   @Override
   public String toString() {
      return getName();
   }
   
   /**
    * tool tip over open design menu items
    * @return text to show on the results bar
    */ 
   public String getTypeName() {
      // The first matching check wins, so an implemented design is never reported as debug or
      // simulation even if those flags are also set.
      if (isImplemented()) {
         return "Implemented";
      } else if (isSynthesized()) {
         return "Synthesized";
      } else if (isElaborated()) {
         return "Elaborated";
      } else if (isIo()) {
         return "I/O";
      } else if (isSimulation()) {
         return "Simulation";
      } else if (isProgramDebug()) {
         return "Debug";
      }
      return "Unknown";
   }
   
   /**
    * get the type of design we have
    * <p> 
    * @return DesignKind of design type of this design
    */ 
   public DisplayType getDesignKind() {
      // A loaded design always takes its kind from its spec. For a dummy the order is simulation,
      // then program debug, then IP integrator, then EMPTY.
      if (!isDummy()) {
         return getSpec().getDesignKind();
      }
      if (isSimulation())
         return DisplayType.SIMULATION;
      if (isProgramDebug())
         return DisplayType.PROGRAM_DEBUG;
      if (isIpIntegrator())
         return DisplayType.IP_INTEGRATOR;
      return DisplayType.EMPTY;
   }
   
   /**
    * get the type of results we have
    * <p> 
    * @return results type of this design
    */ 
   public ResultType getResultsType() {
      if (!isDummy()) {
         return getSpec().getType();
      }
      return ResultType.EMPTY;
   }
   
   /**
    * get the spec of the design
    * <p/>
    * @return the spec, or null for a dummy design
    */
   public DesignSpec getSpec() {
      // Each call wraps the native spec in a new DesignSpec. Callers that need it several times
      // pay for the lookup each time.
      if (!isDummy()) {
         long specHandle = projecti.Design_getSpec(handle);
         return new DesignSpec(specHandle, project);
      }
      return null;
   }
   
   public ParentRunInfo getExperimentRun() {
      if (!isDummy()) {
         return getSpec().getSynthNetlistSpec();
      }
      return null;
   }

   
   /**
    * get the part of the implemented design
    * @return the part object
    */ 
   public Part getPart() {
      if (!isDummy()) {
         return getSpec().getPart();
      }
      return null;
   }
   
   /**
    * A null path or a file that does not exist passes null to Part.find.
    */
   public static Part loadPartFromDcp(String s) {
      File file = s != null ? new File(s) : null;
      return Part.find((file != null && file.exists()) ? projecti.ProjUtils_getPartFromDcp(file.toString()) : null);
   }
   
   /**
    * Reference to the device info; used to look up geometry objects
    * <p/> 
    * @return the device information object
    */ 
   public DeviceInfo getDeviceInfo() {
      return getPart() == null ? null : getPart().getDeviceInfo();
   }
   
   /**
    * get the hierarchy tree object
    * @return the netlist data
    */ 
   /** True when the design shows its netlist as a hierarchy (not flattened). */
   public boolean isHierarchical() {
      return hierarchy != null && hierarchy.isHierarchical();
   }

   public Netlist getHierarchy() {
      return hierarchy;
   }
   
   /**
    * get the floor plan view to the design
    * @return the object
    */ 
   public DesignData getFloorplanView() {
      return floorplanView;
   }
   
   
   public Project2 getProject() {
      return project;
   }
   
   /**
    * can this design be refreshed
    * @return true if the design can be refreshed
    */ 
   public boolean canRefresh() {
      return projecti.Design_canRefresh(handle);
   }
   
   /**
    * Is the design's data in sync with the other open elements
    * @return true if active 
    */ 
   public boolean isActive() {
      // All three checks are false for a dummy, so a dummy is never active.
      return matchesDevice() && matchesDesign() && matchesExperimentRun();
   }
   
   /**
    * check if this design has the same device as the device this project is set to
    * use when deciding on the active design
    * @return true if matches 
    */ 
   public boolean matchesDevice() {
      // An elaborated design must have the same part as both the elaboration run and the
      // implementation run; a synthesized design only needs to match the implementation run. Any
      // other stage, such as I/O or synth_design, never matches.
      if (isDummy()) return false;
      boolean matches = false;
      if (isElabStage()) {
         Run synth = project.getElabRun();
         Run impl = project.getImplRun();
         matches = (project.getPartOfRun(synth)).equals(getPart()) && 
                   (project.getPartOfRun(impl)).equals(getPart());
      } else if (isSynthStage()) {
         Run impl = project.getImplRun();
         matches = (project.getPartOfRun(impl)).equals(getPart());
      } else if (isImplStage()) {
         matches = (project.getImplRun()).equals(getSpec().getImplRun()); 
      }
      return matches;
   }
   /**
    * check if this design matches the source design selection.
    * use when deciding on the active design
    * @return true if matches 
    */ 
   public boolean matchesDesign() {
      // Uses the same stage rules as matchesDevice, but compares constraint sets instead of parts.
      if (isDummy()) return false;
      boolean matches = false;
      Project2 p2 = getProject();
      if (isElabStage()) {
         Run synth = p2.getElabRun();
         Run impl = p2.getImplRun();
         matches = p2.getDesignOfRun(synth).equals(getSourceDesign()) &&
                   p2.getDesignOfRun(impl).equals(getSourceDesign());
      } else if (isSynthStage()) {
         matches = p2.getDesignOfRun(p2.getImplRun()).equals(getSourceDesign());
      } else if (isImplStage()) {
         matches = p2.getImplRun().equals(getSpec().getImplRun());
      }
      return matches;
   }
   /**
    * check if the design is active within the respect to experiment run case
    * use when deciding on the active design
    * @return true if is the active design
    */ 
   public boolean matchesExperimentRun() {
      // With experiments, an elaborated design always matches. Without experiments it never
      // matches, and only synthesized and implemented designs can.
      if (isDummy()) return false;
      boolean matches = false;
      if (getProject().hasExperiments()) {
         // an elaborated design always matches
         if (isElabStage()) {
            matches = true;
         } else if (isSynthStage()) {
            // Compares the project's elaboration run with the parent run of this design's
            // synthesized netlist spec.
            matches = (getProject().getElabRun()).equals(getExperimentRun().getParentRun());
         } else if (isImplStage()) {
            matches = (getProject().getImplRun()).equals(getSpec().getImplRun());
         }
      } else {
         if (isSynthStage()) {
            matches = true;
         } else if (isImplStage()) {
            matches = (getProject().getImplRun()).equals(getSpec().getImplRun());
         }
      }
      return matches;
   }
   
   /**
    * get the design name optionally with stale marker
    * display in main window title bar and tab
    * <p/> 
    * @param stale optional stale marker
    * @return the name of the design with stale marker if design needs a save
    */ 
   public String getDisplayName(boolean stale) {
      // A valid name set with setName replaces the whole composed title, including the stale
      // marker.
      if (StringUtils2.isValid(m_name)) return m_name;
      if (ipBlock != null) {
         String displayName = ipBlock.getName();
         // For an IP block design, " *" is added only when a marker is asked for and the block
         // itself is dirty.
         if (stale && ipBlock.isDirty()) {
            displayName += " *";
         }
         return displayName;
      }
      if (isDummy()) return "Empty"; // no source means an empty design

      // make stale marker, if asked separately from the name
      String sflag = "";
      if (stale) {
         // The native needsSave check runs only when a marker is asked for.
         sflag = needsSave(new StringList()) ? " *" : "";
      }
      // get and make experiment name, if valid, for display
      String exp = getExperimentName();
      if (StringUtils2.isValid(exp)) exp += " | ";
      // get and make experiment flow tag, if valid, for display
      String tag = "";
      if (AppMode.isTaggingEnabled() && getProject().isTaggingEnabled()) {
         tag = getExperimentTag();
         if (StringUtils2.isValid(tag)) tag += " | ";
      }      
      // get and make source suffix name, if valid, for display
      String srcFile = getDesignSuffix(false);
      if (StringUtils2.isValid(srcFile)) srcFile += " | ";
      // get and make part suffix for display
      String part = getPartDisplay();
      String name = "";
      // The design's own name is shown only when the project has more than one design of the same
      // kind.
      if (project.getDesignsOfKind(getDesignKind()).size() > 1) {
         name += " - " + getName();
      }
      // Each non-empty piece before the part ends in " | ". For example, with two designs of this
      // kind, a pending save, experiment "impl_2", no tag and source set "constrs_2", the result
      // is " - top * - impl_2 | constrs_2 | " followed by the part. The result always contains " -
      // ", even when the name part is empty.
      return name + sflag + " - " + exp + tag + srcFile + part;
   }
   
   public String getPartDisplay() {
      return isDummy() ? "" : PartNames.toDisplayString(getPart());
   }
   
   /**
    * get the experiment name for the design
    * <p/> 
    * @return String the experiment name
    */
   public String getExperimentName() {
      String name = "";
      if (getProject().hasExperiments()) {
         if (isElaborated()) {
            ConstraintSet topSet = getSpec().getSrcSet();
            ArrayList<?> sets = project.getConstraintManager().listConstraintSets();
            // The elaborated name is shown only if the top set is not the project's only
            // constraint set.
            if (sets.size() > 1 || (sets.size() == 1 && !((ConstraintSet)sets.get(0)).equals(topSet))) {
               name = topSet.getName();
            }
         } else if (isSynthesized()) {
            // A run name is added only when there is more than one run to tell apart; with a
            // single run the name stays empty.
            boolean multipleSynth = RunManager.getInstance().getRunsFor(getProject()).size() > 1;
            if (multipleSynth) {
               Run synth = getExperimentRun().getParentRun();
               if (synth != null) {
                  name = synth.getName();
               }
            }
         } else if (isImplemented()) {
            boolean multipleImpl = RunManager.getInstance().getImplRunsFor(getProject()).size() > 1;
            if (multipleImpl) {
               Run impl = getSpec().getImplRun();// this is the impl run
               if (impl != null) {
                  name = impl.getName();
               }
            }
         }
      }
      return name;
   }
   
   /**
    * Obtain experiment tag for current design
    * @return String experiment tag
    */
   public String getExperimentTag() {
      String tag = "";
      // current Design's flow on who created it
      if (isImplemented()) {
         // An implemented design gets a tag only if the project has several implementation runs
         // and its run belongs to a run group.
         boolean multipleImpl = RunManager.getInstance().getImplRunsFor(getProject()).size() > 1;
         if (multipleImpl) {
            Run impl = getSpec().getImplRun(); // impl run
            if (impl != null && impl.getRunGroup() != null) {
               return impl.getRunGroup().getConfiguration();
            }
         }
      } else if (isSynthesized()) {
         // A synthesized design always returns its spec's configuration, with no count check.
         return getSpec().getConfiguration();
      }
      return tag;
   }
   
   /**
    * get the pairs for partition children
    * Syntax of returned value is as follows:
    * <table>
    * <tr><td>ArrayList</td><td> : Top-level array.</td></tr>
    * <tr><td>ArrayList.get(i)</td><td> : i-th (instance, partition) pair.</td></tr>
    * <tr><td>((String,String))(ArrayList.get(i))</td><td> : Instance and name of partition.</td></tr>
    * </table>
    * <p>
    * @return null for no partition children; otherwise a list of pairs
    */ 
   public ArrayList<Pair<String, String>> getPartitionEntries() {
      // Returns null when there is no valid tag or no partition set with that name. Callers must
      // treat null separately from an empty list.
      PartitionSet expPart = null;
      String tag = getExperimentTag();
      if (StringUtils2.isValid(tag)) {
         expPart = getProject().getPartitionMgr().find(tag);
      }
      if (expPart != null) {
         ArrayList<Pair<String, String>> partList = new ArrayList<Pair<String, String>>();
         PartitionCollector collector=new PartitionCollector();
         expPart.collectInstances(collector);
         PartitionIterator iterator=collector.iterator();
         while (iterator.hasNext()) {
            String name=iterator.next();
            Partition inf=expPart.getPartition(name);
            String partname = (inf != null ? inf.getName() : "<none>");
            partList.add(new Pair<String,String>(name,partname));
         }
         return partList;
      }
      return null;
   }

   
   /**
    * Obtain the suffix that gives the constraint set a unique
    * designator name.
    * @param stale - unused
    * <p/> 
    * @return the constraint set name, or empty if there is only one constraint set
    */
   public String getDesignSuffix(boolean stale) {
      if (isDummy()) return "";
      String name = "";
      // The suffix is added only when the project has more than one constraint set; otherwise it
      // is empty.
      if (getProject().getConstraintManager().getConstraintSetCount() > 1) {
         // then we want a design name
         name += getSourceDesign().getName();
      }
      return name;
   }
   
   /**
    * <p/>
    * @return true if a timing constraint set addition took place since the last save.
    */
   
   public boolean needsSaveForConstrsAdd() {
      // An empty StringList is passed, so the native side has no changed-file list to consider.
      return projecti.Design_needsSaveForConstrsAdd(handle, new StringList().getHandle());
   }
   
   /**
    * <p/>
    * @return true if a timing constraint set modification took place since the last save.
    */
   public boolean needsSaveForConstrsMod() {
      return projecti.Design_needsSaveForConstrsMod(handle, new StringList().getHandle());
   }
   
   /**
    * set the option to have a timing constraint set addition refresh immediately
    * into the netlist
    * <p/>
    * @param enabled true if add is allowed
    */ 
   public void setTimingConstrsAddEnabled(boolean enabled) {
      projecti.Design_setTimingConstrsAddEnabled(handle, enabled);
   }
   
   /**
    * whether timing analysis is switched off for the design (its timing data is then not built).
    * <p/>
    * @return true if timing is disabled
    */
   public boolean isTimingDisabled() {
      return projecti.Design_isTimingDisabled(handle);
   }
   
   /**
    * whether the design's timing is analysed for both min and max delays (else max only).
    * <p/>
    * @return true if the timing analysis is min-max
    */
   public boolean isMinMaxAnalysis() {
      return projecti.Design_isMinMaxAnalysis(handle);
   }
   
  
   /**
    * does the design's netlist need to be refreshed.
    * <p/> 
    * @return true if the netlist is stale
    */ 
   public boolean isStale() {
      return markedStale || checkStale(new StaleInfo());
   }

   /**
    * Whether updates of the design's sources (IP, netlists, constraints) wait to be taken in: the
    * netlist in memory is stale, so a reload replaces it anyway (see isStale).
    */
   public boolean hasUpdates() {
      return isStale();
   }
   
   /**
    * does the design's netlist need to be refreshed.
    * <p/> 
    * @param info information about the stale nature
    * @return true if the netlist is stale
    */ 
   public boolean checkStale(StaleInfo info) {
      // A dummy is never stale and leaves info untouched. For a loaded design, info is filled
      // before the answer is computed, so callers can read the reasons as soon as this returns
      // true.
      if (isDummy()) return false;
      // fill in stale reasons
      projecti.Design_getStaleReasons(handle, info.getHandle());
      // get latest answer
      return projecti.Design_isStale(handle, new StringList().getHandle());
   }
   
   /**
    * The info is read only when the design is stale. A design that is not stale gives false here,
    * as it does in isStaleNetlistOnly.
    */
   public boolean isStaleTimingOnly() {
      StaleInfo info = new StaleInfo();
      if (checkStale(info)) {
         return info.isTimingOnly();
      }
      return false;
   }
   
   public boolean isStaleNetlistOnly() {
      StaleInfo info = new StaleInfo();
      if (checkStale(info)) {
         return info.isNetlistOnly();
      }
      return false;
   }
   /**
    * does the design need to be saved
    * <p/> 
    * @param changedFiles used if list contains files to see if this project is stale
    * @return true if a save needed
    */ 
   public boolean needsSave(StringList changedFiles) {
      // A save is needed if the native side reports unsaved changes for a loaded design, or if a
      // checkpoint's netlist has changed. A dummy is never a checkpoint, so it always gives false.
      return (!isDummy() && projecti.Design_needsSave(handle, changedFiles.getHandle())) ||
             (isCheckpoint() && projecti.Design_netlistChanged(handle));
   }
   
   /**
    * clear the netlist changed flag of a checkpoint
    */
   public void clearNetlistChanged() {
      if (isCheckpoint()) projecti.Design_clearNetlistChangedMon(handle);
   }
   
   /**
    * clear the constraints save flag
    */
   public void clearConstrsSaveFlag() {
      if (isDummy()) return;
      projecti.Design_clearConstrsSaveMon(handle);
   }
   
   /**
    * does the design need to be saved
    * <p/> 
    * @return true if a save needed
    */ 
   public boolean needsSaveNow() {
      if (isDummy()) return false; // this is a dummy project with no source
      return needsSave(new StringList());
   }
   
   /**
    * can the design be saved
    * <p/> 
    * @return true if the design can be saved
    */ 
   public boolean canSave() {
      return projecti.Design_canSave(handle);
   }
   
   /**
    * Checks whether source line annotations have been used.
    */
   public boolean hasSrcLineAnnotations() {
      return projecti.Design_hasSrcLineAnnotations(handle);
   }
   
   /**
    * check if the top level constraint set of this design is the project's top set
    * <p/> 
    * @return true if this is the top design
    */ 
   public boolean isTopDesign() {
      if (isDummy()) return false;
      return getTopDesign().equals(project.getConstraintManager().getTopSet());
   }
   
   /**
    * get the top level constraint set object for this design
    * <p/> 
    * @return ConstraintSet
    */ 
   public ConstraintSet getTopDesign() {
      if (isDummy()) return null;
      return getSpec().getSrcSet();
   }
   
   /**
    * get the constraint set object for this design
    * <p/> 
    * @return ConstraintSet
    */ 
   public ConstraintSet getSourceDesign() {
      if (isDummy()) return null;
      return getSpec().getConstrsSet();
   }
   
   /**
    * Return the signal tree of the design's hierarchy
    */
   public SignalTree getSigTree() {
      if (isDummy()) return null;
      long treeHandle = signali.SigTree_getSigTree(hierarchy.getHandle());
      // A zero handle from the native side means the hierarchy has no signal tree.
      if (treeHandle == 0) return null;
      return new SignalTree(treeHandle);
   }
   
   /**
    * check if a warning is needed that the implementation run goes stale
    */ 
   public boolean warnImplStale() {
      return projecti.Design_warnForImplRunGoingStale(getHandle());
   }
   /**
    * check if a warning is needed that the synthesis run goes stale
    */ 
   public boolean warnSynthStale() {
      return projecti.Design_warnForSynthRunGoingStale(getHandle());
   }
   
   /**
    * <p/>
    * @return true if the floorplan has save-to-target constraints and the target is not the last one
    */
   public boolean isSaveToTargetPending() {
      // The cached flag is refreshed only by updateSaveToTarget. Even when that flag is set,
      // nothing is pending once the target is the last one.
      return saveToTargetPending && !projecti.Design_isTargetLast(getHandle());
   }
   
   /**
    * Reads the floorplan view, which exists only for a loaded design.
    */
   public void updateSaveToTarget() {
      saveToTargetPending = floorplani.Floorplan_hasSaveToTargetConstraints(getFloorplanView().getHandle());
   }
   
   
   /**
    * close and cleanup the design
    */ 
   public void cleanup() {
      releaseResources();
      Loggers.LOG.debug("Design Disposed");
   }
   
   /**
    * is this an empty design, i.e. one without netlist results
    * <p/> 
    * @return true if the design is empty, simulation, program debug or IP integrator
    */ 
   public boolean isEmpty() {
      // Every comparison calls getDesignKind again, and for a loaded design each call fetches a
      // new spec.
      return getDesignKind() == DisplayType.EMPTY                ||
             getDesignKind() == DisplayType.SIMULATION           ||
             getDesignKind() == DisplayType.PROGRAM_DEBUG  ||
             getDesignKind() == DisplayType.IP_INTEGRATOR;
   }
   
   /**
    * spot check the kind of design we have here
    * <p/> 
    * @return true if this is an elaborated design
    */ 
   public boolean isElaborated() {
      return getDesignKind() == DisplayType.ELAB_RESULTS;
   }
   
   /**
    * spot check the kind of design we have here 
    * <p/> 
    * @return true if this is an synthesized design 
    */ 
   public boolean isSynthesized() {
      return getDesignKind() == DisplayType.SYNTH_RESULTS;
   }
   
   /**
    * spot check the kind of design we have here 
    * <p/> 
    * @return true if this is an implemented design
    */ 
   public boolean isImplemented() {
      return getDesignKind() == DisplayType.IMPL_RESULTS;
   }
   
   /**
    * spot check the kind of design we have here 
    * <p/> 
    * @return true if this is an i/o planning design 
    */ 
   public boolean isIo() {
      return getDesignKind() == DisplayType.IO_RESULTS;
   }
   
   /**
    * Returns true if the stage of the design is elaborated.
    * @return boolean - design stage is elaborated.
    */
   public boolean isElabStage() {
      // The stage checks compare ResultType from the spec, while isElaborated and the other kind
      // checks compare DisplayType. A dummy's results type is always EMPTY, so every stage check
      // is false for it.
      return getResultsType() == ResultType.ELAB_RESULTS;
   }
   
   /**
    * Returns true if the stage of the design is synthesized.
    * @return boolean - design stage is synthesized.
    */
   public boolean isSynthStage() {
      return getResultsType() == ResultType.SYNTH_RESULTS;
   }
   
   /**
    * Returns true if the stage of the design is synth_design.
    * @return boolean - design stage is synth_design.
    */
   public boolean isSynthDesignStage() {
      return getResultsType() == ResultType.SYNTH_DESIGN_RESULTS;
   }
   
   /**
    * Returns true if the stage of the design is implemented.
    * @return boolean - design stage is implemented.
    */
   public boolean isImplStage() {
      return getResultsType() == ResultType.IMPL_RESULTS;
   }
   
   /**
    * Returns true if the stage of the design is io.
    * @return boolean - design stage is io.
    */
   public boolean isIoStage() {
      return getResultsType() == ResultType.IO_RESULTS;
   }
   
   /**
    * <p/> 
    * @return true if the design is not an implemented design
    */ 
   public boolean isNotImplemented() {
      return getDesignKind() != DisplayType.IMPL_RESULTS;
   }
   
   /**
    * is this a synthesized run with a qor log
    * <p/> 
    * @return true if synthesized with an associated qor log
    */ 
   public boolean isSynthWithQorLog() {
      ParentRunInfo info = getExperimentRun();
      // The stage check comes first; it is false for a dummy, so the spec is never read for one.
      return isSynthStage() &&
             info != null &&
             getExperimentRun().getParentRun() != null &&
             getExperimentRun().getParentRun().hasQorLog();
   }
   
   /**
    * is this an implemented run with a qor log
    * <p/> 
    * @return true if implemented and the implementation run has a qor log
    */ 
   public boolean isImplWithQorLog() {
      // isImplStage is false for a dummy, so getImplExperiment only runs when a spec exists.
      return isImplStage() && getImplExperiment().hasQorLog();
   }
   
   /**
    * <p/> 
    * @return implementation run of the design
    */ 
   public Run getImplExperiment() {
      return getSpec().getImplRun();
   }

   /**
    * use to indicate the design has changes
    * <p/> 
    * @param mod true to flag this design has been changed
    */ 
   public void setDirty(boolean mod) {
      dirty = mod;
   }
   public boolean isDirty() {
      return dirty;
   }
   
   /**
    * get the selection for the design
    * <p/> 
    * @return the filter object for this design
    */ 
   public AddressFilter getSelection() {
      return selection;
   }
   
   /**
    * get the annotations for this design
    * <p/> 
    * @return the highlight manager for this design
    */ 
   public HighlightManager getAnnotations() {
      return annotations;
   }
   
   /**
    * listen on cluster events for this design
    * <p>
    * @param event the event from various listened to sources
    */ 
   @Override
   public void accepts(FrameworkEvent event) {
      // Event types 1 and 2 carry a collection of DataObjects. Each item is passed to handleItem,
      // and the batch is then closed once for the whole event.
      boolean clear = false;
      switch (event.getType()) {
         case 1:
         case 2:
            for (DataObject o : (Collection<DataObject>) event.getObject()) {
               handleItem(o, event);
            }
            clear = true;
            break;
         case 80:
            selection.handleProject(this);
            break;
         case 245 : {
            String name = (String)event.getObject();
            // Reacts only when the changed preference key is ViewState.keyOf(9) and the current
            // selection holds paths. Any other key or selection kind does nothing.
            if (name.equals(ViewState.keyOf(9)) && 
                  selection.getKind().equals(DataType.PATH)) {
               boolean invert = Preferences.getInstance().getBooleanPreference(ViewState.keyOf(9), false);
               Color markColor = Preferences.getInstance().getColor(ColorKey.MARK_DEFAULT);
               //First clear all
               selection.clearHighlights(selection.getHighlighted(DataType.PATH).iterator(), this);
               for (DataObject o : selection.getItemsOf(DataType.PATH)) {
                  // The nets and terminals of both sides of each path are merged before they are
                  // highlighted or unhighlighted together.
                  ArrayList path = ((TimingPath)o).getNetsOf(((TimingPath)o).getFirstSide());
                  path.addAll(((TimingPath)o).getNetsOf(((TimingPath)o).getSecondSide()));
                  ArrayList netTerms = ((TimingPath)o).getTermsOf(((TimingPath)o).getFirstSide());
                  netTerms.addAll(((TimingPath)o).getTermsOf(((TimingPath)o).getSecondSide()));
                  if (invert) {
                     selection.highlightInBatches(path, markColor, this);
                     selection.highlightInBatches(netTerms, markColor, this);
                  } else {
                     selection.unhighlightIterator(path.iterator(), this);
                     selection.unhighlightIterator(netTerms.iterator(), this);
                  }
               }
            }
            break;
         }
      }
      if (clear) {
         selection.endBatch(this);
      }
      
   }
   
   
   /**
    * Dispatch a cluster item to the appropriate design
    * The object is added or removed based on the instruction in the incoming event
    * <p/> 
    * @param item the resource to dispatch on
    * @param event instructs add/remove
    */  
   public void handleItem(DataObject item, FrameworkEvent event) {
      // The event source is read first so it can be passed to endEvent once the item has been
      // dispatched.
      Object source = event.getSource();
      if (!selection.isEnabled()) return; // the selection change is disabled
      // adjust the item if it is targeted at a device view
      if (floorplanView != null) {
         // The floorplan view may map the item to another object or to null; a null result drops
         // the item.
         item = floorplanView.mapItem(item);
      }
      if (item == null) return;
      // The batch begun here is not closed in this method. accepts closes it with endBatch after
      // the last item, so a direct caller must close it as well.
      selection.beginBatch();
      selection.beginUpdate();
      // Project2.dispatch receives the selection, view state, hierarchy and IP block that belong
      // to this design.
      Project2.dispatch(item, event, selection, viewState, hierarchy, ipBlock, project);
      selection.endEvent(source);
      selection.endUpdate();
   }
   
   /**
    * discard resources and make inert
    */ 
   private void releaseResources() {
      // clear the remaining listeners
      Preferences.getInstance().removeListener(this);
      if (!isDummy()) {
         DocumentChangeListener.getInstance().removeHandle(messageHandle);
      }
      if (aliasHandle != null) {
         DocumentChangeListener.getInstance().removeHandle(aliasHandle);
      }
      // The handles were registered in registerHandles and have been removed above, so the design
      // is detached from message tracking before its fields are cleared.
      ViewManager.getInstance().removeDesign(this);
      messageHandle = null;
      designHandle = null;
      aliasHandle = null;
      
      // prune any incoming change callbacks
      selection.cleanup();
      // After cleanup the selection, annotations, hierarchy, floorplan view and view state are
      // null, so their getters return null from here on.
      selection = null;
      annotations.cleanup();
      annotations = null;
      
      if (hierarchy != null) {
         hierarchy.cleanup();
      }
      hierarchy = null;
      if (floorplanView != null) {
         floorplanView.cleanup();
      }
      if (ipBlock != null) {
         ipBlock.cleanup();
      }
      if (designWrapper != null) {
         designWrapper.cleanup();
      }
      floorplanView = null;
      viewState   = null;
      dummySource = null;
      // getHandle is still valid at this point, so key listeners registered on it can be cleared
      // last.
      ConfigRegistry.getInstance().clearKeyListeners(getHandle());
   }
   
   public void setReady(boolean val) {
      ready = val;
   }
   
   public boolean isReady() {
      return ready;
   }
   
   public void setLocked(boolean val) {
      locked = val;
   }
   
   public boolean isLocked() {
      return locked;
   }
   
   public void setProgramDebug(boolean mode) {
      programDebug = mode;
   }
   
   public boolean isProgramDebug() {
      return programDebug;
   }
   
   public void setSimulationId(long id) {
      simulationId = id;
   }
   
   public long getSimulationId() {
      return simulationId;
   }
   
   /**
    * Zero, the initial value, means the design is not a simulation. Any other id makes it one.
    */
   public boolean isSimulation() {
      return simulationId != 0;
   }
   
   public void setIpBlock(IpBlock ipBlock) {
      this.ipBlock = ipBlock;
   }
   
   /**
    * Setting an IP block turns the design into an IP integrator design, and this affects getName,
    * getDesignKind and registerHandles.
    */
   public boolean isIpIntegrator() {
      return ipBlock != null;
   }
   
   public IpBlock getIpBlock() {
      return ipBlock;
   }
   
   /**
    * Whether the design object has NoC netlist data.
    * <p>
    * @return false if no NoC netlist data available for the design object
    */
   public boolean hasNetlistData() {
      // A design with a floorplan view needs NoC constraints with a device. A design without one
      // falls back to the block design's NoC holder, which must have a config.
      if (floorplanView != null) {
         NocConstraints noc = floorplanView.getFloorplanData().getNocConstraints();
         return (noc != null) && (noc.getDevice() != null);
      }
      
      // Only reached when there is no floorplan view, as for a dummy design.
      NocHolder holder = project.getBlockDesignMgr().getNocHolder();
      if (((holder == null) || (holder.getConfig() == null))) {
         // No NoC component in this block design
         return false;
      }
      
      return true;
   }
   
   public NocModel getTimingModel() {
      if (floorplanView != null) {
         NocConstraints noc = floorplanView.getFloorplanData().getNocConstraints();
         return (noc != null) && (noc.getDevice() != null) ? noc.getDevice().getNocModel() : null;
      } else {
         NocHolder holder = project.getBlockDesignMgr().getNocHolder();
         return (holder != null) ? holder.getNocModel() : null;
      }
   }
   
   public NocConfig getNetlistModel() {
      if (floorplanView != null) {
         NocConstraints noc = floorplanView.getFloorplanData().getNocConstraints();
         return (noc != null) && (noc.getDevice() != null) ? noc.getConfig() : null;
      } else {
         NocHolder holder = project.getBlockDesignMgr().getNocHolder();
         return (holder != null) ? holder.getConfig() : null;
      }
   }
   
   public NocConfig getNetlistModelOrDefault() {
      if (floorplanView != null) {
         NocConstraints noc = floorplanView.getFloorplanData().getNocConstraints();
         // Through the floorplan this returns the NoC solution rather than the config; through the
         // block design it returns the same config as getNetlistModel.
         return (noc != null) && (noc.getDevice() != null) ? noc.getMeSolution() : null;
      } else {
         NocHolder holder = project.getBlockDesignMgr().getNocHolder();
         return (holder != null) ? holder.getConfig() : null;
      }
   }
   
   public NetlistData getNetlistData() {
      if (floorplanView != null) {
         return floorplanView.getNetlistData();
      }
      return null;
   }
   
   public NocDevice getDesignNetlistInfo() {
      if (floorplanView != null) {
         NocConstraints noc = floorplanView.getFloorplanData().getNocConstraints();
         return (noc != null) ? noc.getDevice() : null;
      } else {
         NocHolder holder = project.getBlockDesignMgr().getNocHolder();
         return (holder != null) ? holder.getDesignNetlistInfo() : null;
      }
   }
   
   public TrafficSpec getDelayModel() {
      if (floorplanView != null) {
         NocConstraints noc = floorplanView.getFloorplanData().getNocConstraints();
         return (noc != null) ? noc.getTrafficSpec() : null;
      } else {
         NocHolder holder = project.getBlockDesignMgr().getNocHolder();
         return (holder != null) ? holder.getDelayModel() : null;
      }
   }
   
   /**
    * Find the design that contains the given hierarchical object or block design item.
    * <p/>
    * @param object A hierarchical object or a block design item.
    * @return Return owning design of input object, or this design if owning design not found.
    */
   public Project findOwningDesign(DataObject object) {
      // If no other design is found, the answer is this design.
      Project mod = this;
      
      // A hierarchical object is searched for in other designs only when this design has no
      // hierarchy or does not contain it.
      if (object != null && object instanceof HierObject
            && (getHierarchy() == null || !getHierarchy().contains((HierObject) object))) {
         // search for design that owns the cell
         Iterator<?> iterator = PlanAhead.getInstance().getOpenProjectList().iterator();
         // The break leaves only the inner loop, so when several open projects hold a match, the
         // last project wins.
         while (iterator.hasNext()) {
            for (Project d : ((Project2) iterator.next()).getDesigns()) {
               if (d.getHierarchy() != null && d.getHierarchy().contains((HierObject) object)) {
                  mod = d;
                  break;
               }
            }
         }
      }
      // A block design item is always searched for, and a match here overrides any design found
      // for a hierarchical object.
      if (object != null && object instanceof DesignItem) {
         Iterator<?> iterator = PlanAhead.getInstance().getOpenProjectList().iterator();
         while (iterator.hasNext()) {
            for (Project d : ((Project2) iterator.next()).getDesigns()) {
               if (d.getIpBlock() != null && d.getIpBlock().contains(object)) {
                  mod = d;
                  break;
               }
            }
         }
      }
      
      return mod;
   }
   
   /**
    * Translate between hierarchic objects of different designs.
    * Source design is used to search for all counterparts in the current design, by hierarchic path.
    * <p/>
    * @param source The design that contains the source object.
    * @param object The source object.
    * @return Collection of counterpart objects in the current design, empty if not found.
    */
   public Collection<DataObject> translate(Project source, DataObject object) {
      // The result can hold several objects: cells collected by pattern, matches found by source
      // line, translated path items, and finally mappedObject.
      DataObject mappedObject = null;
      Collection<DataObject> result = new ArrayList<DataObject>();
      BlockKind obj_kind = object.getKind();
      
      Netlist srcH = source.getHierarchy();
      Netlist tgtH = this.getHierarchy();
      
      PhysicalDesign tgtFloorplan = this.getFloorplanView();
      Device tgtDevice = (tgtFloorplan != null) ? tgtFloorplan.getDeviceData() : null;
      Part tgtPart = tgtFloorplan != null ? tgtFloorplan.getPart() : null;
      
      // These kinds map to themselves even when this design is empty.
      if (obj_kind == DataType.FILE_SET ||
          obj_kind == DataType.SRC_FILE ||
          obj_kind == DataType.CORE ||
          obj_kind == DataType.DESIGN_GRAPH_NODE) {
         // file sets, source files, cores and design graph nodes map to themselves
         mappedObject = object;
      } else if (obj_kind == DataType.EXP_RUN) {
         // target experiment is this experiment.
         mappedObject = object;
      }
      
      translate_all: {
         if (!isEmpty()) {
            // Netlist and device kinds are translated only for designs that have netlist results.
            // For an empty design, only the kinds above can map.
            if (obj_kind == DataType.NETLIST) {
               // target top is top of this design.
               mappedObject = tgtH;
            } else if (obj_kind == DataType.INSTANCE) {
               String hier_path = srcH.getHierPath((HierObject) object);
               // The first attempt is an exact lookup by hierarchical path in the target.
               mappedObject = tgtH.findCell(hier_path);
               if (mappedObject == null) {
                  // When the source is flat and the target hierarchical, a trailing bus index is
                  // removed; for example "ram[7:0]" looks up "ram". The lastIndexOf check being
                  // greater than 0 stops a path that is only an index from being cut to nothing.
                  if ((!srcH.isHierarchical()) && (tgtH.isHierarchical()) &&
                      (hier_path.endsWith("]")) &&
                      (hier_path.lastIndexOf("[") > 0)  // do not match [0] exactly.
                      ) {
                     // [a:b] -> [x:y] : the source cell can be hierarchical but flattened to new hierarchical cell
                     mappedObject = tgtH.findCell(hier_path.substring(0, hier_path.lastIndexOf("[")));  // strip away:[a:b]
                  } else if ((srcH.isHierarchical()) && (!tgtH.isHierarchical())) {
                     // When the source is hierarchical and the target flat, a path without an
                     // index is widened; for example "ram" collects "ram[0]", "ram[1]" and so on.
                     // The matches go straight into the result and leave mappedObject null.
                     if (!hier_path.endsWith("]")) {
                        // [] : [a:b], [a] : the source cell must be hierarchical but flattened in new flat cell
                        HierCollector collector = new HierCollector();
                        tgtH.collectMatching(hier_path + "[*]", collector, tgtH.getTopCell(), true);
                        result.addAll(collector.createCollection());
                     }
                  }
               }
               
               // try to translate through the source line of the object
               if ((mappedObject == null) && (tgtH.isHierarchical()) && (!srcH.isHierarchical())) {
                  SourceLocation srcLoc = SourceLocation.resolve(this.getProject(), srcH, (HierObject) object);
                  if (srcLoc != null) {
                     for (HierObject c : this.getFloorplanView().findObjectsAt(srcLoc.getFileName(), srcLoc.getLine(),srcLoc.getLine(), -1, -1)) {
                        if (c instanceof DataObject) {
                           result.add((DataObject) c);
                        }
                     }
                  }
               }
            } else if (obj_kind == DataType.NET) {
               mappedObject = tgtH.findNet(srcH.getHierPath((Net) object));
            } else if (obj_kind == DataType.BUS_NET) {
               mappedObject = tgtH.findBusNet(srcH.getHierPath((HierBusNet) object));
            } else if (obj_kind == DataType.TERMINAL) {
               // the source terminal is looked up on the matching parent cell.
               HierInstance srcPort = srcH.findHierarchy((Terminal) object);
               if (srcPort != null) {
                  Cell parent = tgtH.findCell(srcH.getHierPath(srcPort));
                  if (parent != null) {
                     mappedObject = tgtH.findTerm(object.getName(), parent.getMaster());
                  }
               }
            } else if (obj_kind == DataType.BUS_PORT) {
               // the source bus port is looked up on the matching parent cell.
               HierInstance srcPort = srcH.findHierarchy((HierBusPort) object);
               if (srcPort != null) {
                  Cell parent = tgtH.findCell(srcH.getHierPath(srcPort));
                  if (parent != null) {
                     mappedObject = tgtH.findPort(object.getName(), parent.getMaster());
                  }
               }
            } else if (obj_kind == DataType.INST_TERM) {
               Cell parent = tgtH.findCell(srcH.getHierPath(((InstTerm)object).getOwner()));
               if (parent != null) {
                  mappedObject = tgtH.findInstTerm(object.getName(), parent);
               }
            } else if (obj_kind == DataType.BUS_PIN) {
               Cell parent = tgtH.findCell(srcH.getHierPath(((HierBusPin) object).getOwner()));
               if (parent != null) {
                  mappedObject = tgtH.findBusPin(srcH.getHierPath((HierBusPin) object), parent);
               }
            } else if (obj_kind == DataType.PATH) {
               // a path needs to be translated sub item by sub item
               Iterator<?> iter = ((TimingPath)object).getPathItems();
               // Each path item is cast to Cell and translated recursively. Items that have no
               // counterpart are skipped, not treated as failures.
               while (iter.hasNext()) {
                  Collection<DataObject> vect = translate(source, (Cell) iter.next());
                  if (vect.size() > 0) {
                     result.addAll(vect);
                  }
               }
            } else if (obj_kind == DataType.PRIMITIVES) {
               // target top is cell in this design that matches source cell.
               if (((PrimitiveList) object).getCellRef() != null) {
                  Cell cellRef = tgtH.findCell(srcH.getHierPath(((PrimitiveList) object).getCellRef()));
                  if (cellRef != null) {
                     // A new PrimitiveList is built on the matching target cell rather than looked
                     // up.
                     mappedObject = new PrimitiveList(cellRef);
                  }
               } else {  // target top list.
                  mappedObject = new PrimitiveList(tgtH.getTopCell());
               }
            } else if (obj_kind == DataType.NETS && object instanceof NetGroup) {
               // target top is equal to source top.
               NetGroup nets = (NetGroup) object;
               if (nets.getCellRef() != null) {
                  Cell cellRef = tgtH.findCell(srcH.getHierPath(nets.getCellRef()));
                  if (cellRef != null) {
                     mappedObject = tgtH.findNets(cellRef);
                  }
               } else {  // target top list.
                  mappedObject = tgtH.findNets(null);
               }
            } else if (obj_kind == DataType.PORT_INTERFACE) {
               mappedObject = tgtH.getSigTree().findPortInterface(object.getName());
            } else if (obj_kind == DataType.PORT) {
               mappedObject = tgtH.getSigTree().findPort(object.getName());
            } else if (obj_kind == DataType.PORT_BUS) {
               mappedObject = tgtH.getSigTree().findPortBus(object.getName());
            } else if (obj_kind == DataType.PHY_BLOCK && tgtFloorplan != null) {
               mappedObject = tgtFloorplan.findPblock(object.getName());
            } else if (obj_kind == DataType.PBLOCK_RECT && tgtFloorplan != null) {
               PblockRect rect = tgtFloorplan.findPblock(((PblockRange) object).getPblock().getName());
               if (rect != null) {
                  mappedObject = rect.findRange(((PblockRange) object).getRange());
               }
            } else if (obj_kind == DataType.BUNDLE_NET && tgtFloorplan != null) {
               ResourceItem net = (ResourceItem) object;
               Collection<DataObject> srcBounds = this.translate(source, net.getFirstBlock());
               Collection<DataObject> dstBounds = this.translate(source, net.getSecondBlock());
               // The bundle maps only if both end blocks translate. The first result of each is
               // taken, and the first target bundle that connects both wins.
               if (srcBounds.size() > 0 && dstBounds.size() > 0) {
                  PblockRect src = (PblockRect)srcBounds.iterator().next();
                  PblockRect dst = (PblockRect)dstBounds.iterator().next();
                  Iterator<?> iter = tgtFloorplan.getNetBundles().iterator();
                  while (iter.hasNext()) {
                     ResourceItem nii = (ResourceItem) iter.next();
                     if (nii.connects(src) && nii.connects(dst)) {
                        mappedObject = nii;
                        break;
                     }
                  }
               }
            } else if (obj_kind == DataType.RPM && tgtFloorplan  != null) {
               mappedObject = tgtFloorplan.getRpmManager().findRpm(object.getName());
            } else if (obj_kind == DataType.SITE && tgtDevice != null) {
               // The site name is resolved for the target part before the lookup, since names can
               // differ between parts.
               mappedObject = tgtDevice.findSite((((Site)object).getNameFor(tgtPart)));
            } else if(obj_kind == DataType.TILE) {
               Tile tile = (Tile) object;
               Tile obj2show = null;
               // If both designs use the same part, the source tile is reused; otherwise it is
               // looked up by name.
               if(source.getFloorplanView().getPart().equals(this.getFloorplanView().getPart())) {
                  obj2show = tile;
               }
               if (obj2show == null && tgtDevice != null) {
                  obj2show = tgtDevice.findTile(tile.getName(), null);
               }
               // Either way, a tile is accepted only if its name equals the source tile's name.
               if(obj2show != null && tile.getName().equals((obj2show).getName())) {
                  mappedObject = obj2show;
               }  
            } else if(obj_kind == DataType.SITE_PIN) {
               SitePin obj = (SitePin) object;
               Collection<DataObject> objV = this.translate(source, obj.getSite(tgtPart));
               if(objV.size() > 0) {
                  Iterator<DataObject> iter = objV.iterator(); 
                  Site site = (Site) iter.next();
                  // The pin is found by site type and index on the translated site, and is kept
                  // only if its name also matches.
                  SitePin newObj = site.findPin(obj.getSiteType(), obj.getIndex());
                  if(newObj != null && newObj.getName().equals(obj.getName())) {
                     mappedObject = newObj;
                  }
               }
            } else if(obj_kind == DataType.CHIP && tgtDevice != null) {
               Chip obj = (Chip) object;
               mappedObject = tgtDevice.getChipAt(obj.getIndex());
            } else if(obj_kind == DataType.SITE_TYPE_NET) {
               SiteTypeNet obj = (SiteTypeNet)object;
               if (obj.getSite() != null) {
                  Collection<DataObject> objV = this.translate(source, obj.getSite());
                  if(objV.size() > 0) {
                     Iterator<DataObject> iter = objV.iterator(); 
                     Site site = (Site) iter.next();
                     mappedObject = site.getSiteType().getNet(site, obj.getIndex());
                  }
               }
            } else if(obj_kind == DataType.IOBANK && tgtDevice != null) {
               IoBank iobank = (IoBank) object;
               mappedObject = tgtDevice.getPackage().findBank(iobank.getId());
            } else if(obj_kind == DataType.CLOCK_REGION && tgtDevice != null) {
               mappedObject = tgtDevice.findClockRegion(object.getName());
            } else if(obj_kind == DataType.PACKAGE_PIN && tgtDevice != null) {
               PackagePin obj =(PackagePin) object;
               mappedObject = tgtDevice.getPackage().findPin(obj.getName());
            } else if (obj_kind == DataType.DEBUG_CORE) {
               Cell parent = tgtH.findCell(srcH.getHierPath(((DebugCore)object).getOwner()));
               if (parent != null) {
                  mappedObject = project.getDebugCoreManager(tgtH).findCore(parent);
               }
            } else if (obj_kind == DataType.DEBUG_PORT) {
               Collection<DataObject> objV = this.translate(source, ((DebugPort)object).getCore());
               if(objV.size() > 0) {
                  Iterator<DataObject> iter = objV.iterator(); 
                  DebugCore core = ((DebugCore) iter.next());
                  mappedObject = core.findPort(object.getName());
               }
            } else if (obj_kind == DataType.DEBUG_CHANNEL) {
               DebugChannel obj = (DebugChannel)object;
               Collection<DataObject> objV = this.translate(source, obj.getPort());
               if(objV.size() > 0) {
                  Iterator<DataObject> iter = objV.iterator(); 
                  DebugPort dPort = ((DebugPort) iter.next());
                  // An index at or beyond the translated port's width gives no channel.
                  if (obj.getIndex() < dPort.getWidth()) {
                     mappedObject = dPort.getChannel(obj.getIndex());
                  }
               }
            } else if (obj_kind == DataType.PLACE_LOC) {
               PlaceLoc loc = (PlaceLoc)object;
               Collection<DataObject> objV = this.translate(source, loc.getSite());
               // A virtual location never maps, even if its site does.
               if (objV.size() > 0 && !loc.isVirtual()) {
                  Iterator<DataObject> iter = objV.iterator(); 
                  Site site = (Site) iter.next();
                  // This changes the part of the translated site object itself before its bel is
                  // looked up.
                  site.setPart(tgtPart);
                  // search for a bel in the target site that matches the source bel
                  Bel bel = site.findBel(loc.getBelDef());
                  if (bel != null) {
                     mappedObject = new PlaceLoc(site, bel.getBelDef());
                  }
               }
            } else if (obj_kind == DataType.PLACE_LOC_PIN) {
               PlaceLocPin locPin = (PlaceLocPin)object;
               Collection<DataObject> sinkObjV = this.translate(source, locPin.getPlaceLoc());
               Collection<DataObject> siteObjV = this.translate(source, locPin.getSite());
               // Both the location and the site must translate. The pin is then taken by index
               // from the target location's bel definition.
               if (siteObjV.size() > 0 && sinkObjV.size() > 0) {
                  Iterator<DataObject> iter = sinkObjV.iterator(); 
                  PlaceLoc loc = (PlaceLoc) iter.next();
                  iter = siteObjV.iterator();
                  Site site = (Site) iter.next();
                  // search for a loc pin in the target site bel
                  BelPin pin = loc.getBelDef().getPin(locPin.getBelPin().getIndex());
                  if (pin != null) {
                     mappedObject = new PlaceLocPin(site, loc, pin);
                  }
               }
               
            }
         }
      } // end translate_all:
      
      // A direct match is added after any objects collected above.
      if (mappedObject != null) {
         // found object in this design.
         result.add(mappedObject);
      }
      
      return result;
   }
      
   /**
    * Only return the top level tcl object
    */
   @Override
   public TclAny getTclObject() {
      // Builds a new TclAny on every call, filled in by the native side for this design's handle.
      TclAny tObject = new TclAny();
      projecti.getTclAnyForDesign(getHandle(), tObject.getHandle());
      return tObject;
   }

   //======================================================================
   // Members that the design's callers use
   //======================================================================
   /** The block design that this IP integrator design shows; null for other designs. */
   private Design ipDesign;

   /** The design wrapper of the native design, made once. */
   private DesignData designWrapper;
   /** The IP design of setIpDesign, as design data. */
   private DesignData ipDesignData;

   /** Set when the project is renamed: the design must be reloaded to show the new names. */
   private boolean markedStale = false;

   /** A save or another command is under way on this design. */
   private boolean busy = false;

   /**
    * Makes this design the IP integrator design of the block design: it is named and handled as
    * the block design's IP block from now on.
    */
   public void setIpDesign(Design design) {
      ipDesign = design;
      // The same native design as design data (both wrappers answer from the design's handle).
      ipDesignData = (design == null || design instanceof DesignData) ? (DesignData) design : new DesignData(design.getHandle());
      setIpBlock(design != null ? new IpBlock(design.getHandle()) : null);
   }

   public Design getIpDesign() {
      return ipDesign;
   }

   /**
    * The model of the block design (its root block, and which of its objects may be deleted): the
    * design data of the IP integrator design (see getDesign).
    */
   public DesignData getBlockDesignModel() {
      return getDesign();
   }

   /** The native design as design data: the block design for an IP integrator design. */
   public DesignData getDesign() {
      if (ipDesign != null) {
         return ipDesignData;
      }
      if (isDummy()) {
         return null;
      }
      if (designWrapper == null) {
         designWrapper = new DesignData(getHandle(), getHierarchy());
      }
      return designWrapper;
   }

   public boolean hasDesign() {
      return getDesign() != null;
   }

   public void setStale(boolean stale) {
      markedStale = stale;
   }

   public boolean isMarkedStale() {
      return markedStale;
   }

   public void setBusy(boolean busy) {
      this.busy = busy;
   }

   public boolean isBusy() {
      return busy || project.isBusy();
   }

   public long getSimulationHandle() {
      return getSimulationId();
   }

   public long getId() {
      return getHandle();
   }

   public String getSourceFileName() {
      return getSourcePath();
   }

   /**
    * The source file of the project's sources that the design was opened from (a block design's
    * .bd file, say); null when no file set of the project holds it.
    */
   public ui.data.design.BlockDesign getSourceFile() {
      String path = getSourcePath();
      if (path == null || getProject() == null || getProject().getSourcesManager() == null)
         return null;
      for (ui.data.design.ConstraintSet set : getProject().getSourcesManager().getConstraintSets()) {
         for (ui.data.design.BlockDesign file : set.getFiles()) {
            if (path.equals(FileUtils2.normalizePath(file.getFilePath())))
               return file;
         }
      }
      return null;
   }

   /** The block design that the design was opened from: its source file (see getSourceFile). */
   public ui.data.design.BlockDesign getBlockDesign() {
      return getSourceFile();
   }

   public String getFilePath() {
      return getSourcePath();
   }

   public String getDirectory() {
      String path = getSourcePath();
      return path == null ? null : new File(path).getParent();
   }

   /** A design opened from a design file (a checkpoint) is the source of its project. */
   public boolean isSource() {
      return isCheckpoint();
   }

   public boolean isCheckpointDesign() {
      return isCheckpoint();
   }

   public boolean isLoaded() {
      return !isDummy() && hierarchy != null;
   }

   public boolean isIoPlanning() {
      return isIo();
   }

   public Netlist getNetlist() {
      return getHierarchy();
   }

   public ConstraintSet getFileSet() {
      return getTopDesign();
   }

   public ConstraintSet getConstraintSet() {
      return getSourceDesign();
   }

   /** The source file set of the design; null for a design without one. */
   public ConstraintSet getSourceSet() {
      return getFileSet();
   }

   /**
    * True once the project was renamed under the design: it has to be reloaded before it shows
    * the project again (see markedStale).
    */
   public boolean isReloaded() {
      return markedStale;
   }

   public ConstraintSet getConstraintSet(Run run) {
      return project.getConstraintSetFor(run);
   }

   public DesignConfig getConfig() {
      return isDummy() ? null : new DesignConfig(getSpec());
   }

   public ParentRunInfo getRunInfo() {
      return getExperimentRun();
   }

   public boolean isRunBased() {
      return getExperimentRun() != null;
   }

   public Run getSourceRun() {
      return getImplExperiment();
   }

   public Run getRunResult() {
      return getImplExperiment();
   }

   public DisplayType getDisplayType() {
      return getDesignKind();
   }

   public DisplayType getDesignSource() {
      return getDesignKind();
   }

   public String getKey() {
      return getDesignKind().name();
   }

   //======================================================================
   // The owning project
   //======================================================================
   public Project2 getBaseProject() {
      return project;
   }

   public Project2 getProjectRef() {
      return project;
   }

   public Project2 getModel() {
      return project;
   }

   public Project2 getProjectModel() {
      return project;
   }

   /** The project's event bus: its listeners hear what happens to the project's designs. */
   public Project2 getBus() {
      return project;
   }

   public Project2 getExperiment() {
      return project;
   }

   public String getProjectName() {
      return project.getName();
   }

   public String getDirectoryName() {
      return project.getDirectoryName();
   }

   public void addListener(ClusterEventListener listener) {
      project.addListener(listener);
   }

   public void removeListener(ClusterEventListener listener) {
      project.removeListener(listener);
   }

   public void addObserver(ClusterEventListener listener) {
      project.addListener(listener);
   }

   public void removeObserver(ClusterEventListener listener) {
      project.removeListener(listener);
   }

   public java.awt.Component getParentComponent() {
      ui.ProjectWindow window = PlanAhead.getInstance().getFrameForProject(project);
      return window != null ? window.getWindow() : null;
   }

   /** The design data of the project's current design (its block design for an IP integrator design). */
   public Design getCurrentDesign() {
      Project current = project.getCurrentDesign();
      return current != null ? current.getDesign() : null;
   }

   public ui.data.design.FileMgr getDesignMgr() {
      return project.getDesignMgr();
   }

   public ui.data.design.FileMgr getSources() {
      return project.getDesignMgr();
   }

   public ui.data.design.FileMgr getConstraintSets() {
      return project.getDesignMgr();
   }

   public ui.data.experiment.RunMgr getExperimentMgr() {
      return project.getExperimentMgr();
   }

   public ui.data.experiment.RunMgr getRunManager() {
      return project.getExperimentMgr();
   }

   public ConstraintSet getSimulationSet() {
      return project.getActiveSimSet();
   }

   public ui.data.prefs.Board getBoard() {
      return project.getBoard();
   }

   public ui.data.coregen.IpCatalog getIpCatalog() {
      return project.getIpCatalog();
   }

   public boolean isIpCatalogLoaded() {
      return project.isIpCatalogLoaded();
   }

   public ui.data.prefs.SelectionManager getSelectionManager() {
      return project.getSelectionManager();
   }

   public Run getFirstRun() {
      return project.getCurrentRun();
   }

   public Run getSecondRun() {
      return project.getSecondaryRun();
   }

   public Run getSynthesisRun() {
      return project.getSynthesisRun();
   }

   public Run getImplementationRun() {
      return project.getImplementationRun();
   }

   public boolean hasActiveRun() {
      return project.getActiveRun() != null;
   }

   public boolean hasSynthRun() {
      return project.getSynthesisRun() != null;
   }

   public boolean hasImplementedDesign() {
      return project.hasImplementedDesign();
   }

   public boolean hasNetlistDesign() {
      return project.hasSynthesizedDesign();
   }

   public boolean isNetlistProject() {
      return project.isNetlistProject();
   }

   public boolean isRtlProject() {
      return project.isRtlProject();
   }

   public boolean isPartitioned() {
      return project.isPRFlowProject();
   }

   public boolean hasPblocks() {
      return project.hasPblocks();
   }

   public String getPartId(Run run) {
      Part part = project.getPartForRun(run);
      return part != null ? part.getName() : "";
   }

   public static Part findPart(String name) {
      return Project2.findPartByName(name);
   }

   public static <T> java.util.function.Predicate<T> distinctByKey(java.util.function.Function<? super T, ?> keyExtractor) {
      return Project2.distinctByKey(keyExtractor);
   }

   //======================================================================
   // Views of the design
   //======================================================================
   /** The design whose power data the power views read: the design of this project. */
   public DesignData getPowerDataSource() {
      return getDesign();
   }

   /**
    * The mode that the design is open in: the kind of its results (elaborated, synthesized,
    * implemented, ...), see getDesignKind.
    */
   public DisplayType getMode() {
      return getDesignKind();
   }

   /** The handle of the native design of this project (see getHandle). */
   public long getNative() {
      return getHandle();
   }

   /** The project that holds the design: the model that the views of the design belong to. */
   public Project2 getDataModel() {
      return project;
   }

   public DesignData getDesignData() {
      return getFloorplanView();
   }

   public DesignData getFloorplan() {
      return getFloorplanView();
   }

   public DesignData getResults() {
      return getFloorplanView();
   }

   public HighlightManager getDesignFlags() {
      return getAnnotations();
   }

   public HighlightManager getHighlightManager() {
      return getAnnotations();
   }

   public SignalTree getSignalTree() {
      return getSigTree();
   }

   public SignalTree getSignalIndex() {
      return getSigTree();
   }

   public Netlist getDesignStats() {
      return getHierarchy();
   }

   public IpBlock getRsb() {
      return getIpBlock();
   }

   //======================================================================
   // ProjectContext
   //======================================================================
   @Override
   public Project getProject2() {
      return this;
   }

   @Override
   public boolean isRsbEnabled() {
      return isIpIntegrator();
   }

   @Override
   public Object getRsbObject() {
      return getIpBlock();
   }

   @Override
   public boolean isHwEnabled() {
      return isProgramDebug();
   }

   /** The partition registry keys a design's partitions by the design's handle. */
   public long getPartitionKey() {
      return getHandle();
   }

   /** The design of this project that holds the object. */
   public Project resolveProject(DataObject object) {
      return findOwningDesign(object);
   }

   /** The objects of this design that stand for an object of the source design. */
   public Collection<DataObject> collectRelated(Project source, DataObject object) {
      return translate(source, object);
   }

   //======================================================================
   // Kind and state of the design
   //======================================================================
   public boolean isRtlDesign() {
      return isElaborated();
   }

   public boolean isNetlistDesign() {
      return isSynthesized();
   }

   public boolean isSynthesizedDesign() {
      return isSynthesized();
   }

   public boolean isImplementedDesign() {
      return isImplemented();
   }

   public boolean isIoDesign() {
      return isIo();
   }

   /** An I/O planning design has only a part and no netlist. */
   public boolean isPartOnlyDesign() {
      return isIo();
   }

   public boolean isIpIntegratorDesign() {
      return isIpIntegrator();
   }

   public boolean isBlockDesign() {
      return isIpIntegrator();
   }

   public boolean isHardwareManager() {
      return isProgramDebug();
   }

   public boolean isHardwareDesign() {
      return isProgramDebug();
   }

   public boolean isHardwareMode() {
      return isProgramDebug();
   }

   public boolean hasDesignSources() {
      return !isDummy();
   }

   public boolean isOpen() {
      return project.isOpen() && project.getDesigns().contains(this);
   }

   public boolean isReadOnly() {
      return isCheckpointReadOnly() || project.isReadOnly();
   }

   public boolean supportsSave() {
      return canSave();
   }

   public boolean isNetlistLocked() {
      return isLocked();
   }

   public boolean isConstraintSetLocked() {
      return isLocked();
   }

   public boolean isOptionsLocked() {
      return isLocked();
   }

   public boolean isPartLocked() {
      return isLocked();
   }

   public boolean isPortEditingAllowed() {
      return isIo() && !isLocked() && !isReadOnly();
   }

   /** A design made from an implementation run follows that run's results. */
   public boolean followsImplementation() {
      return getDesignKind() == DisplayType.IMPL_RESULTS;
   }

   public boolean followsSynthesis() {
      return getDesignKind() == DisplayType.SYNTH_RESULTS;
   }

   public boolean isConstraintSetMatching() {
      ConstraintSet constraints = getSourceDesign();
      return constraints == null || constraints.equals(project.getActiveConstraintSet());
   }

   public boolean isPartMatching() {
      Part part = getPart();
      return part == null || part.equals(project.getPart());
   }
}
