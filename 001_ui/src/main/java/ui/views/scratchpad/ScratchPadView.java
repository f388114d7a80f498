package ui.views.scratchpad;

import com.google.common.base.Predicate;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.ITreeTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.panel.selection.ListPanelBase;
import ui.data.prefs.ActionSource;
import ui.data.prefs.BlockKind;
import ui.data.prefs.Cell;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataContainer;
import ui.data.prefs.DataDesign;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.ProjectObservers;
import ui.data.ahier.Hierarchy;
import ui.data.ahier.HierarchyAlias;
import ui.data.ahier.HierarchyBlock;
import ui.data.ahier.HierarchyBus;
import ui.data.ahier.HierarchyLeaf;
import ui.data.ahier.HierarchyNames;
import ui.data.ahier.HierarchyNet;
import ui.data.common.Listable;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.cells.DeviceCell;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.site.DeviceSite;
import ui.data.floorplan.Command;
import ui.data.prefs.PblockRect;
import ui.data.metrics.MetricItem;
import ui.data.metrics.MetricSet;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.NetlistFilter;
import ui.data.netlist.NetlistFilters;
import ui.data.netlist.Terminal;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.icons.IconSet;
import ui.actions3.ActionMenuItem;
import ui.actions3.CategoryMenu;
import ui.menus.CheckMenuItem;
import ui.actions3.ConstraintMenu;
import ui.menus.ElideRadioItem;
import ui.menus.ObjectMenu;
import ui.actions3.PblockMenu;
import ui.actions3.PinBlockMenu;
import ui.actions3.SelectionMenu;
import ui.actions3.TimingPathMenu;
import ui.actions3.ViewMenuBase;
import ui.project.Project;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.ColumnOptions;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.button.ParamWidget;
import ui.utils.table.TableHelper;
import ui.data.netlist.CancelToken;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ObjectFilter;
import ui.views.ViewNames;
import ui.views.ViewType;
import ui.views.routing.util.FedUtils;

/**
 * View that collects design objects in a scratch pad tree table.
 */
public class ScratchPadView<T extends DataObject & Listable>
    extends ReportView
    implements ActionListener, DataContainer, ClusterEventListener, FrameworkListener
{
  private static final String ECO_ADD_KEY = "eco.add";
  private static final String ECO_REMOVE_KEY = "eco.remove";
  private static final String ECO_CLEAR_KEY = "eco.clear";
  private static final String ECO_ADD_UNCONNECTED_KEY = "eco.add_unconnected";
  private static final String ECO_ADD_UNPLACED_UNROUTED_KEY = "eco.add_unplaced_unrouted";
  private static final String ECO_ADD_UNPLACED_UNCONNECTED_KEY = "eco.add_unplaced_unconnected";
  private static final String ECO_SELECT_ARRAY_KEY = "eco.select_array_elements";
  private static final String ECO_CLONE_KEY = "eco.clone";
  private static final String ECO_CONNECT_NET_KEY = "eco.connect_net_to_output";

  FloorplanView floorplan;

  TreeTablePanel scrollPane;
  ScratchPadTreeTable treeTable;

  private DragGestureHandler dragHandler;
  private DragGestureRecognizer dragRecognizer;
  private ScratchPadDropListener dropHandler;
  private DropTarget dropTarget;

  /** Whether the next cleanup should skip saving the rows */
  private boolean skipNextCleanup = false;

  /**
   * True while a netlist update is in progress
   */
  private boolean netlistUpdating = false;

  /** Background worker started by startReload */
  private AddEnableWorker reloadWorker;

  /** Root rows saved per project id for later reuse */
  private static Map<Long, ExpandableRow> savedRows = new HashMap<>();

  /**
   * Constructor
   * 
   * @param fp the associated FloorplanView
   */
  public ScratchPadView(FloorplanView fp) {
    // The super constructor runs before the null-design check, so any failure it raises comes
    // first; this view cannot exist without a design because every later call goes through
    // floorplan.getDesign().
    super(ViewType.ECO_SCRATCH_PAD, fp);

    if (fp.getDesign() == null)
      throw new IllegalStateException("ScratchPad needs a Floorplan");

    this.floorplan = fp;

    // The panel must exist before createToolBar runs, since the toolbar's search widget looks up
    // the TreeTablePanel ancestor of treeTable.
    add(scrollPane = new TreeTablePanel(this));
    add(createToolBar(), BorderLayout.NORTH);

    // Headless sessions get no drag and drop at all, so dragHandler, dragRecognizer and dropTarget
    // stay null; cleanup checks for that before removing them.
    if (!fp.getSettings().isHeadless()) {
      // Register the drag-n-drop listeners on the EDT
      SwingUtilities.invokeLater(() -> {
        // Set up the DnD handlers
        dragHandler = new DragGestureHandler(ScratchPadView.this);
        // Drags out of the table and drops into the view both allow copy only, so objects dropped
        // here are added, never moved away from their source.
        dragRecognizer = DragSource.getDefaultDragSource()
            .createDefaultDragGestureRecognizer(treeTable, DnDConstants.ACTION_COPY, dragHandler);

        dropHandler = new ScratchPadDropListener(ScratchPadView.this);
        dropTarget = new DropTarget(ScratchPadView.this, DnDConstants.ACTION_COPY, dropHandler,
            true /* active */);
      });
    }

    // Listeners are installed before restoreRows, so events raised while the saved rows are
    // re-added already reach this view.
    installListeners();
    restoreRows();
  }

  /**
   * Collects the addable objects and inserts them at the root node.
   * 
   * @param objs the collection of hierarchy objects, etc.
   */
  public void addObjects(Object objs) {
    insertObjects(objs, null, -1);
  }

  /**
   * Collects objects and inserts them at the specified row.
   * 
   * @param objs input object (or collection of objects)
   * @param parent the parent node to insert to, or null for insert at root node
   * @param i child index
   */
  public void insertObjects(Object objs, ExpandableRow parent, int i) {
    // While a netlist update is running, inserts are dropped rather than queued; onEvent
    // clears the flag and reloads once the update finishes.
    if (netlistUpdating) {
      return;
    }

    if (parent == null) {
      // Default to root
      parent = (ExpandableRow) ((ITreeTableModel) TableModelWrapperUtils.getActualTableModel(treeTable.getModel(), ITreeTableModel.class)).getRoot();
    }

    // Table events are switched off around the bulk insert so listeners see the finished state
    // once instead of one event per row; they must be switched back on even though no try/finally
    // guards the call.
    scrollPane.setEventsEnabled(false);
    treeTable.insertObjects(collectObjects(objs), parent, i);
    scrollPane.setEventsEnabled(true);

    // Run after events are re-enabled so the header reflects whether the pad is now empty.
    scrollPane.toggleHeaderVisibility();

    updateActions();
    scrollToSelection();
  }

  /**
   * Removes objects from the scratch pad.
   * 
   * @param objs input object (or collection of objects)
   */
  public void removeObjects(Object objs) {
    // Removals are ignored during a netlist update for the same reason as inserts.
    if (netlistUpdating) {
      return;
    }

    scrollPane.setEventsEnabled(false);
    treeTable.removeObjects(objs);
    scrollPane.setEventsEnabled(true);

    scrollPane.toggleHeaderVisibility();

    updateActions();
  }

  /**
   * Reloads and updates the View
   */
  public void reload() {
    // The tree would be rebuilt against a half-loaded netlist; the reload that NETLIST_UPDATE
    // triggers when refresh is required takes its place.
    if (netlistUpdating) {
      // don't reload the tree until the netlist load is complete
      return;
    }

    scrollPane.setEventsEnabled(false);
    treeTable.reload();
    scrollPane.setEventsEnabled(true);
  }

  /**
   * @param groupByType the new value
   */
  public void setGroupByType(boolean groupByType) {
    treeTable.setGroupByType(groupByType);
  }

  /**
   * @return true if grouped by type
   */
  public boolean isGroupByType() {
    return treeTable.isGroupByType();
  }

  /**
   * Retains only the objects that are also selected in the currently displayed table. If no row
   * is selected, the input is cleared.
   * 
   * @param dataObjs collection of DataObjects that will be changed in place
   * @return true if the input set was modified
   */
  public boolean keepOnlySelected(Collection<DataObject> dataObjs) {
    // Null is rejected because the collection is edited in place.
    Objects.requireNonNull(dataObjs);
    boolean removed = false;

    // Collect objects from the currently selected rows
    Collection<DataObject> selectedObjs = new HashSet<>();
    for (int i : treeTable.getSelectedRows()) {
      DataObject obj = treeTable.getDataObjectAt(i);
      if (obj != null) {
        selectedObjs.add(obj);
      }
    }

    // With no selected rows everything is dropped, so an empty selection means "keep nothing", not
    // "keep all". An already empty input still reports true here.
    if (selectedObjs.isEmpty()) {
      dataObjs.clear();
      removed = true;
    } else {
      // Remove all but the common objects
      for (Iterator<DataObject> it = dataObjs.iterator(); it.hasNext();) {
        DataObject dataObj = it.next();
        if (!selectedObjs.contains(dataObj)) {
          it.remove();
          removed = true;
        }
      }
    }

    return removed;
  }

  /**
   * Removes the `currently displayed` objects from the input set.
   * 
   * @param dataObjs collection of DataObjects from which to remove the displayed ones
   * @return true if the input set was modified
   */
  public boolean removeDisplayed(Collection<DataObject> dataObjs) {
    Objects.requireNonNull(dataObjs);
    boolean modified = false;

    // The table model may be wrapped (sorting, filtering), so the scratch pad model is unwrapped
    // first; if none is found nothing is removed.
    ScratchPadTableModel atm = (ScratchPadTableModel) TableModelWrapperUtils.getActualTableModel(
        treeTable.getModel(), ScratchPadTableModel.class);
    if (atm != null) {
      Expandable root = (Expandable) atm.getRoot();

      // Collect the displayed objects
      Set<Object> objs = new HashSet<>(root.getChildrenCount());
      // Only the direct children of the root are compared, so objects nested under group or
      // expanded rows are not treated as displayed.
      for (int r = 0; r < atm.getChildCount(root); r++) {
        TreeRowNode trn = (TreeRowNode) atm.getChild(root, r);
        objs.add(trn.getSourceRow());
      }

      if (!objs.isEmpty()) {
        for (Iterator<DataObject> it = dataObjs.iterator(); it.hasNext();) {
          Object dataObj = it.next();
          if (objs.contains(dataObj)) {
            it.remove();
            modified = true;
          }
        }
      }
    }

    return modified;
  }

  @Override
  public void cleanup() {
    // Cancel any running workers
    cancelReload();

    // Save/remove the rows
    if (skipNextCleanup || AppEnvironment.isFlagD()) {
      skipNextCleanup = false;
    } else {
      // Rows are saved before listeners go, while the model and layout name are still readable.
      saveRows();
    }

    // First uninstall listeners
    uninstallListeners();

    // The three handles are only set together on the EDT when not headless; if that runnable never
    // ran they are null and removal is skipped.
    if (dragHandler != null && dragRecognizer != null && dropTarget != null) {
      dragRecognizer.removeDragGestureListener(dragHandler);
      dropTarget.removeDropTargetListener(dropHandler);
    }

    /*
     * Let the super class do final cleanup
     */
    super.cleanup();
  }

  @Override
  public boolean isDetachable() {
    return !floorplan.isEmbedded();
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    String cmd = ae.getActionCommand();
    switch (cmd) {
      case "expand_all":
        scrollPane.setEventsEnabled(false);
        treeTable.expandAll();
        scrollPane.setEventsEnabled(true);
        break;
      case "collapse_all":
        scrollPane.setEventsEnabled(false);
        treeTable.collapseAll();
        scrollPane.setEventsEnabled(true);
        break;
      case "groupbytype":
        // The toggle state is read from the toolbar item so the table follows whatever the button
        // now shows.
        setGroupByType(toolbar.getItem("groupbytype").isSelected());
        break;
    }
  }

  /**
   * Scroll to the selection.
   */
  final void scrollToSelection() {
    treeTable.scrollToSelection();
  }

  /** @return all displayed objects */
  private Set<Object> collectDisplayedObjects() {
    Set<Object> objs = new HashSet<>();
    // The filter fills objs as a side effect while walking the tree; the returned set is that
    // collected content.
    treeTable.filterObjects(new CollectObjectsFilter(this, objs));
    return objs;
  }

  /**
   * Collects addable (hierarchical) objects. Filters objects based on the current model, and does
   * not include the objects that are displayed already.
   * 
   * @param objs input object (or collection of objects)
   * @return filtered input object (or collection of objects)
   */
  final Object collectObjects(Object objs) {
    // Find the object refs, resolve them, then map them for display
    List<Object> refs = floorplan.getDesign().findObjectRefs(objs);
    refs = floorplan.getDesign().resolveRefs(refs);
    refs = floorplan.getDesign().mapToDisplay(refs);

    Set<Object> displayedObjs = collectDisplayedObjects();
    // No short-circuit here, so every addable object is kept; NotInSetFilter drops those already
    // in the pad.
    refs = filterObjects(refs, false, new NotInSetFilter(this, displayedObjs));
    return refs;
  }

  /**
   * Checks if selected objects can be added to ScratchPad.
   * 
   * @param objs input object (or collection of objects)
   * @return true if the selected objects can be added, false otherwise.
   */
  final boolean canAddObject(Object objs) {
    // A null filter applies no netlist filtering.
    return matchesFilter(objs, null);
  }

  /**
   * Checks if selected objects can be added to ScratchPad.
   * 
   * @param objs input object (or collection of objects)
   * @param filter netlist filter applied to the resolved objects, may be null
   * @return true if the selected objects can be added, false otherwise.
   */
  private boolean matchesFilter(Object objs, NetlistFilter filter) {
    List<Object> refs = floorplan.getDesign().findObjectRefs(objs);
    // Unlike collectObjects, refs are not mapped for display before the check.
    refs = NetlistFilters.applyFilter(floorplan.getDesign().resolveRefs(refs), filter);

    Set<Object> displayedObjs = collectDisplayedObjects();
    // Short-circuit stops at the first match, since only emptiness is tested.
    refs = filterObjects(refs, true, new InSetFilter(this, displayedObjs));
    return !refs.isEmpty();
  }

  /**
   * Collects only displayed/selectable objects.
   *
   * @param objs incoming DataObjects
   * @return selectable objects
   **/
  final Object collectSelectable(Object objs) {
    // An empty set is passed, so the filter's result does not depend on the pad's current
    // contents.
    Set<Object> allObjs = Collections.emptySet();
    List<Object> refs = filterObjects(objs, false, new InSetFilterAlt(this, allObjs));
    return floorplan.getDesign().mapToDisplay(refs);
  }

  /**
   * Looks for first displayed/selectable data object in input objects
   *
   * @param objs incoming DataObjects
   * @return true if one was found
   **/
  final boolean hasMatch(Object objs) {
    Set<Object> allObjs = Collections.emptySet();
    // Stops at the first object that passes, since only whether any exist is asked.
    List<Object> refs = filterObjects(objs, true, new NotInSetFilterAlt(this, allObjs));
    return !refs.isEmpty();
  }

  /**
   * Checks whether an object can be added to the pad
   *
   * @param obj object to test
   * @param objs the objects already in the pad
   * @return true if the argument object can be added, false otherwise.
   */
  boolean isAddable(Object obj, Set<Object> objs) {
    // Convert to signal - if it exists, and it's already in the pad, don't add
    if (obj instanceof HierarchyNames) {
      // A hierarchy name is refused if its resolved port signal is already in the pad, so the same
      // signal is not shown twice in two forms.
      PortSignal ps =
          floorplan.getDesign().getHierarchy().getSignalResolver().resolvePort((HierarchyNames) obj);

      if ((ps != null) && objs.contains(ps)) {
        return false;
      }
    } else if (obj instanceof HierarchyBus) {
      DataDesign design = floorplan.getDesign();
      BusSignal sb =
          design.getHierarchy().getSignalResolver().resolveBus(design, (HierarchyBus) obj);

      if ((sb != null) && objs.contains(sb)) {
        return false;
      }
    } else if (obj instanceof PortSignal) {
      // Use driver terminal
      Terminal term = ((PortSignal) obj).getDriver();
      // A port signal is refused when its driver terminal is already in the pad.
      if ((term != null) && objs.contains(term)) {
        return false;
      }
    } else if (obj instanceof BusSignal) {
      // Convert to hierarchy - if it exists, and it's already in the pad, don't add
      DataDesign design = floorplan.getDesign();
      // A bus signal is refused when its hierarchy bus counterpart is already shown, mirroring the
      // HierarchyBus case above.
      HierarchyBus hb =
          design.getHierarchy().getSignalResolver().resolveHierarchy(design, (BusSignal) obj);

      if ((hb != null) && objs.contains(hb)) {
        return false;
      }
    } else if (isPrimitiveInstance(obj)) {
      // Do not add primitive instances (i.e. instances inside primitive cells)
      return false;
    }

    // Otherwise the object itself must not already be present.
    return !objs.contains(obj);
  }

  /**
   * Filters the input objects according to the specified filter.
   * 
   * @param objs the object(s) to check
   * @param shortCircuit stop as soon as one object has matched
   * @param checker the filter to apply to each object
   * @return the filtered objects
   */
  private List<Object> filterObjects(Object objs, boolean shortCircuit, Predicate checker) {
    // LinkedHashSet preserves insertion order
    Set<Object> uniqueObjs = new LinkedHashSet<>();

    // Collections and arrays are flattened recursively, so nested lists of any depth are filtered
    // element by element.
    if (objs instanceof Collection) {
      Collection<?> l = (Collection<?>) objs;
      for (Iterator<?> it = l.iterator(); it.hasNext();) {
        Object obj = it.next();
        uniqueObjs.addAll(filterObjects(obj, shortCircuit, checker));
        // With short-circuit the first non-empty result ends the walk, so the list has only the
        // matches of one element, not the whole input.
        if (shortCircuit && !uniqueObjs.isEmpty()) {
          return new ArrayList<>(uniqueObjs);
        }
      }
    } else if (objs.getClass().isArray()) {
      Object[] arr = (Object[]) objs;
      for (Object obj : arr) {
        uniqueObjs.addAll(filterObjects(obj, shortCircuit, checker));
        if (shortCircuit && !uniqueObjs.isEmpty()) {
          return new ArrayList<>(uniqueObjs);
        }
      }
    } else if (objs instanceof TreeRowNode) {
      // Get the actual object
      TreeRowNode treeRowNode = (TreeRowNode) objs;
      Object obj = treeRowNode.getSourceRow();

      // The row's source object is tested, falling back to the row's own object when only that one
      // is of a supported type; the row node itself, not the tested object, is what gets kept.
      if (!isSupportedType(obj) && isSupportedType(treeRowNode.getObject())) {
        obj = treeRowNode.getObject();
      }
      if (checker.apply(obj)) {
        uniqueObjs.add(objs);
      }
    } else {
      // Unsupported types are dropped silently, whatever the checker would say.
      if (isSupportedType(objs)) {
        if (checker.apply(objs)) {
          uniqueObjs.add(objs);
        }
      }
    }

    return new ArrayList<>(uniqueObjs);
  }

  /**
   * Returns true if the object is of a supported type that may be filtered.
   * 
   * @param obj the object to check
   * @return true if it's of a supported type (like hierarchy items and signals).
   */
  private boolean isSupportedType(Object obj) {
    // Strings count as supported, so plain names pass through to the checker.
    return obj instanceof Hierarchy || obj instanceof HierarchyNet || obj instanceof HierarchyAlias
        || obj instanceof HierarchyLeaf || obj instanceof HierarchyBlock || obj instanceof HierarchyNames
        || obj instanceof HierarchyBus || obj instanceof PortSignal || obj instanceof BusSignal
        || obj instanceof String;
  }

  /**
   * Collects the data objects of the supported classes, skipping primitive instances.
   * 
   * @param objs one object, a collection or an array of objects
   */
  @SuppressWarnings("unchecked")
  private List<DataObject> collectTypedObjects(Object objs) {
    // Use LinkedHashSet to preserve order when copying to list
    LinkedHashSet<DataObject> filtered = new LinkedHashSet<>();

    floorplan.getDesign();

    List<?> objList;
    // Copied into a fresh list so the caller's collection or array is not touched.
    if (objs instanceof Collection) {
      objList = new ArrayList<>((Collection<?>) objs);
    } else if (objs != null && objs.getClass().isArray()) {
      objList = new ArrayList<>(Arrays.asList((Object[]) objs));
    } else {
      objList = Collections.singletonList(objs);
    }

    // Criteria for which classes to add
    Class<?>[] expClasses =
        {Hierarchy.class, HierarchyNet.class, HierarchyAlias.class, HierarchyLeaf.class,
            HierarchyBlock.class, HierarchyNames.class, HierarchyBus.class, Cell.class, Net.class,
            Terminal.class, InstTerm.class, PortSignal.class, BusSignal.class};
    for (Object obj : objList) {
      // Exact class match: subclasses of the listed types are not collected.
      if (Arrays.asList(expClasses).contains(obj.getClass())) {
        // Only checked with assertions on; otherwise a listed class that is not a DataObject fails
        // at the cast.
        assert obj instanceof DataObject;
        if (!isPrimitiveInstance(obj)) {
          filtered.add((DataObject) obj);
        }
      }
    }

    return new ArrayList<>(filtered);
  }

  /**
   * True when the object is a leaf or block instance whose owner is a primitive.
   * 
   * @param obj the object to check
   */
  private boolean isPrimitiveInstance(Object obj) {
    Hierarchy hier = null;
    if (obj instanceof HierarchyLeaf) {
      hier = ((HierarchyLeaf) obj).getOwner();
    } else if (obj instanceof HierarchyBlock) {
      hier = ((HierarchyBlock) obj).getOwner();
    } // else Not an Instance
    
    // Only leaves and blocks with a primitive owner count; anything else, or a missing owner,
    // returns false.
    return (hier != null && hier.isPrimitive());
  }

  private Toolbar createToolBar() {
    final String eventSource = "_scratchpad";

    toolbar = new Toolbar(ViewType.ECO_SCRATCH_PAD, this, floorplan);

    // Filter
    TreeTablePanel atp = (TreeTablePanel) SwingUtilities.getAncestorOfClass(TreeTablePanel.class, treeTable);
    String desc = "Search scratch pad for specified objects";
    ParamWidget widget = ListPanelBase.createParamWidget(atp, toolbar, this, eventSource);
    widget.setResource(ResourceStrings.ScratchPad_SEARCH_SCRATCH_PAD_FOR_SPECIFIED_OBJECTS);
    ListPanelBase.addWidget(widget, atp);

    toolbar.addCommonItems(this, this, eventSource);
    toolbar.addSpecialItems(this, this, eventSource);

    desc = "Enable/Disable grouping of scratch pad objects by pins, cells, nets, and ports";
    toolbar.addToggle("groupbytype", "Group by Type", ResourceStrings.ScratchPad_GROUP_BY_TYPE,
        isGroupByType(), this, this, eventSource)
        .setResource(ResourceStrings.ScratchPad_ENABLE_DISABLE_GROUPING_OF_SCRATCH_PAD);

    desc = "Add selected object(s) to the scratch pad";
    toolbar.addActionButton(withoutName(new AddSelectedAction(this)), ResourceStrings.ScratchPad_ADD)
        .setResource(ResourceStrings.ScratchPad_ADD_SELECTED_OBJECT);

    desc = "Remove selected object(s) from the scratch pad";
    toolbar.addActionButton(withoutName(new RemoveSelectedAction(this)), ResourceStrings.ScratchPad_REMOVE)
        .setResource(ResourceStrings.ScratchPad_REMOVE_SELECTED_OBJECT);

    desc = "Scroll to selected objects.";
    toolbar.addCheckItem(true, this, new AutoScrollAction(this), eventSource)
        .setResource(ResourceStrings.ScratchPad_SCROLL_TO_SELECTED_OBJECTS);

    // With Synthetica, the text checkbox is replaced by a check box bound to the action map
    if (LookAndFeelManager.isSynthetica()) {
      // Under Synthetica the toolbar item is hidden but kept, and an action-map checkbox under the
      // same key takes over; accepts reads the state from whichever one is active.
      toolbar.getItem("autoscroll_to_selection").setVisible(false); // hide text based checkbox

      List<JCheckBox> additionalCheckboxes = new ArrayList<>();

      ScratchPadAutoScrollAction autoScrollAction = new ScratchPadAutoScrollAction(this);
      getActionMap().put("autoscroll_to_selection", autoScrollAction);
      additionalCheckboxes.add(new ResourceCheckBox(autoScrollAction, null));

      toolbar.setAdditionalItems(additionalCheckboxes);
    }
    return toolbar;
  }

  @Override
  public JPopupMenu getComponentPopupMenu()
  {
    // The super call's result is not used; this method builds the whole menu itself.
    super.getComponentPopupMenu();
    // Use the selected rows, or the row under the mouse if none is selected
    Collection<DataObject> dataObjs = new HashSet<>();
    for (int i : treeTable.getSelectedRows()) {
      DataObject obj = treeTable.getDataObjectAt(i);
      if (obj != null) {
        dataObjs.add(obj);
      }
    }
    // With no selected rows, the row under the mouse is used and made the selection focus, so the
    // menu acts on what the user clicked.
    if (dataObjs.isEmpty()) {
      Point ml = getMousePosition();
      if (ml != null) {
        ml = SwingUtilities.convertPoint(this, ml, treeTable);
        int i = treeTable.rowAtPoint(ml);
        if (i >= 0) {
          DataObject obj = treeTable.getDataObjectAt(i);
          if (obj != null) {
            floorplan.getSelection().setFocus(obj, this);
            dataObjs.add(obj);
          }
        }
      }
    }

    CellSelection selection;
    JPopupMenu menu = new JPopupMenu();

    String desc = "Clear displayed objects from the view";
    menu.add(new ActionMenuItem(new ClearAllAction(this),
        ResourceStrings.ScratchPad_CLEAR_DISPLAYED_OBJECTS_FROM_VIEW));

    {
      CategoryMenu addMenu = new CategoryMenu("Add Objects to ScratchPad", 
          ResourceStrings.ScratchPad_ADD_OBJECTS_TO_SCRATCHPAD);
      menu.add(addMenu);

      desc = "Add unconnected objects to ScratchPad";
      addMenu.add(new ActionMenuItem(new AddUnconnectedAction(this),
          ResourceStrings.ScratchPad_ADD_UNCONNECTED_OBJECTS_TO_SCRATCHPAD));

      desc = "Add unplaced or unrouted objects to ScratchPad";
      addMenu.add(new ActionMenuItem(new AddUnplacedAction(this),
          ResourceStrings.ScratchPad_ADD_UNPLACED_OR_UNROUTED_OBJECTS));
    }

    desc = "Select array elements";
    menu.add(new ActionMenuItem(new SelectArrayElementsAction(this),
        ResourceStrings.ScratchPad_SELECT_ARRAY_ELEMENTS));

    desc = "Copy an object";
    menu.add(new ActionMenuItem(new CloneAction(this),
        ResourceStrings.ScratchPad_COPY_OBJECT));

    desc = "Connect Net to Output Port";
    menu.add(new ActionMenuItem(new ConnectNetAction(this),
        ResourceStrings.ScratchPad_CONNECT_NET_TO_OUTPUT_PORT));

    // Set eliding options
    ButtonGroup buttonGroup = new ButtonGroup();

    desc = "Set text elide from the left side";
    ElideRadioItem leftElideItem = new ElideRadioItem(new ClipTextAction(this,
        ResourceStrings.ScratchPad_SET_TEXT_ELIDE_FROM_LEFT_SIDE, "Left",
        ColumnOptions.LEFT), buttonGroup,
        ResourceStrings.ScratchPad_SET_TEXT_ELIDE_FROM_LEFT_SIDE);
    desc = "Set text elide from the middle";
    ElideRadioItem middleElideItem =
        new ElideRadioItem(
            new ClipTextAction(this, ResourceStrings.ScratchPad_SET_TEXT_ELIDE_FROM_MIDDLE,
                "Middle", ColumnOptions.MIDDLE),
            buttonGroup, ResourceStrings.ScratchPad_SET_TEXT_ELIDE_FROM_MIDDLE);
    desc = "Set text elide from the right side";
    ElideRadioItem rightElideItem = new ElideRadioItem(new ClipTextAction(this,
        ResourceStrings.ScratchPad_SET_TEXT_ELIDE_FROM_RIGHT_SIDE, "Right",
        ColumnOptions.RIGHT),
        buttonGroup, ResourceStrings.ScratchPad_SET_TEXT_ELIDE_FROM_RIGHT_SIDE);
    // Any mode other than LEFT or RIGHT selects Middle.
    switch (treeTable.getElideMode()) {
      case LEFT:
        leftElideItem.setSelected(true);
        break;
      case RIGHT:
        rightElideItem.setSelected(true);
        break;
      default:
        middleElideItem.setSelected(true);
        break;
    }

    desc = "Set eliding for the table cells";
    CategoryMenu eliderMenu = new CategoryMenu("Elide Setting", ResourceStrings.ScratchPad_SET_ELIDING_FOR_TABLE_CELLS);
    eliderMenu.add(leftElideItem);
    eliderMenu.add(middleElideItem);
    eliderMenu.add(rightElideItem);
    menu.add(eliderMenu);

    boolean localSelection = !dataObjs.isEmpty();
    
    ViewMenuBase objMenu;
    if (localSelection) {
      boolean flat = false;
      // The primary object of the floorplan selection decides the menu kind, not the rows gathered
      // above; the row under the mouse was made the focus so the two line up.
      DataObject obj = floorplan.getSelection().getPrimaryObject();
      BlockKind kind = obj.getBlockKind();
      selection = floorplan.getSelection();

      // -- SelectionMenu
      SelectionMenu selectionMenu = new SelectionMenu(floorplan, dataObjs);
      objMenu = selectionMenu;

      menu.add(selectionMenu.createMenuItem());
      if (selectionMenu.getActionItem1().isEnabled()) {
        menu.add(selectionMenu.getActionItem1());
      }
      if (selectionMenu.getActionItem2().isEnabled()) {
        menu.add(selectionMenu.getActionItem2());
      }
      if (selectionMenu.getActionItem3().isEnabled()) {
        menu.add(selectionMenu.getActionItem3());
      }
      if (selectionMenu.getActionItem4().isEnabled()) {
        menu.add(selectionMenu.getActionItem4());
      }
      if (selectionMenu.getActionItem5().isEnabled()) {
        menu.add(selectionMenu.getActionItem5());
      }
      if (selectionMenu.getActionItem6().isEnabled()) {
        menu.add(selectionMenu.getActionItem6());
      }
      if (selectionMenu.getActionItem7().isEnabled()) {
        menu.add(selectionMenu.getActionItem7());
      }
      if (selectionMenu.getActionItem8().isEnabled()) {
        menu.add(selectionMenu.getActionItem8());
      }
      if (selectionMenu.getActionItem9().isEnabled()) {
        menu.add(selectionMenu.getActionItem9());
      }
      if (selectionMenu.getActionItem10().isEnabled()) {
        menu.add(selectionMenu.getActionItem10());
      }
      if (selectionMenu.getActionItem11().isEnabled()) {
        menu.add(selectionMenu.getActionItem11());
      }
      if (selectionMenu.getActionItem12().isEnabled()) {
        menu.add(selectionMenu.getActionItem12());
      }
      if (selectionMenu.getActionItem13().isEnabled()) {
        menu.add(selectionMenu.getActionItem13());
      }
      if (selectionMenu.getActionItem14().isEnabled()) {
        menu.add(selectionMenu.getActionItem14());
      }
      if (selectionMenu.getActionItem15().isEnabled()) {
        menu.add(selectionMenu.getActionItem15());
      }
      if (selectionMenu.getActionItem16().isEnabled()) {
        menu.add(selectionMenu.getActionItem16());
      }

      menu.add(selectionMenu.getActionItem17());
      menu.add(selectionMenu.getActionItem18());
      menu.addSeparator();

      selectionMenu.addSelectionItems(menu);
      menu.addSeparator();

      ArrayList<DataObject> paths = selection.getObjectsOfType(DataType.PATH);

      Collection<DataObject> cells = selection.getObjectsOfType(DataType.INSTANCE);
      Collection<DataObject> externalCells = new ArrayList<>(cells.size());
      Collection<DataObject> internalCells = new ArrayList<>();
      for (DataObject dataObj : cells) {
        Cell cell = (Cell) dataObj;
        if (cell.isExternal()) {
          externalCells.add(cell);
        } else {
          internalCells.add(cell);
        }
      }

      Collection<DataObject> ports = selection.getObjectsOfType(DataType.PORT);

      ArrayList<DataObject> pblocks = selection.getObjectsOfType(DataType.PHY_BLOCK);
      Collection<DataObject> pblocksRect = selection.getObjectsOfType(DataType.PBLOCK_RECT);

      if (kind == DataType.PATH) {
        menu.addSeparator();
        TimingPathMenu pathMenu = new TimingPathMenu(floorplan.getDesign(), floorplan, paths);
        menu.add(pathMenu.getSelectLeafCellsItem());
        menu.add(pathMenu.getSelectLeafCellParentsItem());
        // Path menus also offer items for external cells and ports found in the same selection.
        if (externalCells.size() > 0) {
          menu.addSeparator();
          new ObjectMenu(floorplan, floorplan.getHierarchy(), externalCells).addItems(menu);
        }
        if (ports.size() > 0) {
          menu.addSeparator();
          PinBlockMenu pinMenu = new PinBlockMenu(floorplan, ports);
          menu.add(pinMenu.getPinItem1());
          pinMenu.addPinMenus(menu);
          // PinMenu specific options
          menu.add(pinMenu.getPinItem2());
          menu.add(pinMenu.getPinItem3());
          menu.add(pinMenu.getPinItem4());
          menu.add(pinMenu.getPinItem5());
          menu.add(pinMenu.getPinItem6());
          menu.add(pinMenu.getPinItem7());
          menu.addSeparator();
          menu.add(pinMenu.getPinItem8());
          menu.add(pinMenu.getPinItem9());
        }
      } else {
        // ------------------------
        // PBlock
        if (kind == DataType.PHY_BLOCK) {
          menu.addSeparator();

          new PblockMenu(floorplan, pblocks).populateMenu2(menu);
        } else if (kind == DataType.PBLOCK_RECT) {
          menu.addSeparator();

          Collection<DataObject> refs = new HashSet<>();
          for (DataObject pblockRect : pblocksRect) {
            PblockRect pblockRectObj = (PblockRect) pblockRect;
            refs.add(pblockRectObj.getPblock());
          }

          new PblockMenu(floorplan, refs).populateMenu2(menu);
        }
        // ------------------------
        // Cell Instance
        else if (kind == DataType.INSTANCE) {
          menu.addSeparator();
          Cell cellInst = (Cell) obj;
          if (cellInst.isExternal()) {
            new ObjectMenu(floorplan, floorplan.getHierarchy(), externalCells).addItems(menu);
            // ---------------------
            // Pins 
            if (ports.size() > 0) {
              menu.addSeparator();

              PinBlockMenu pinMenu = new PinBlockMenu(floorplan, ports);
              menu.add(pinMenu.getPinItem1());
              pinMenu.addPinMenus(menu);
              // PinMenu specific options
              menu.add(pinMenu.getPinItem2());
              menu.add(pinMenu.getPinItem3());
              menu.add(pinMenu.getPinItem4());
              menu.add(pinMenu.getPinItem5());
              menu.add(pinMenu.getPinItem6());
              menu.add(pinMenu.getPinItem7());
              menu.addSeparator();
              menu.add(pinMenu.getPinItem8());
              menu.add(pinMenu.getPinItem9());
            }
          } else {
            // Internal cells get the full object menu, so the extra selection options below are
            // left out.
            flat = true;
            new ObjectMenu(floorplan, floorplan.getHierarchy(), internalCells).populateMenu(menu);
          }
        } else if (kind == DataType.PORT) {
          // ---------------------
          // Pins 
          menu.addSeparator();
          PinBlockMenu pinMenu = new PinBlockMenu(floorplan, ports);
          menu.add(pinMenu.getPinItem1());
          pinMenu.addPinMenus(menu);
          // PinMenu specific options
          menu.add(pinMenu.getPinItem2());
          menu.add(pinMenu.getPinItem3());
          menu.add(pinMenu.getPinItem4());
          menu.add(pinMenu.getPinItem5());
          menu.add(pinMenu.getPinItem6());
          menu.add(pinMenu.getPinItem7());
          menu.addSeparator();
          menu.add(pinMenu.getPinItem8());
          menu.add(pinMenu.getPinItem9());

          if (externalCells.size() > 0) {
            menu.addSeparator();
            new ObjectMenu(floorplan, floorplan.getHierarchy(), externalCells).addItems(menu);
          }
        }
      }

      // Placement constraint items
      ArrayList<DataObject> cons = selection.getObjectsOfType(DataType.PACKAGE_PIN);
      ArrayList<DataObject> banks = selection.getObjectsOfType(DataType.IOBANK);
      ArrayList<DataObject> sites = selection.getObjectsOfType(DataType.SITE);
      ArrayList<DataObject> deviceCells = FedUtils.getPlaceLocsFromCollection(selection.getSelectedObjects());
      Command cmd = floorplan.getDesign().getPlacementChecker();

      // Placement items only show when none of the chosen pins, banks, sites or device cells refer
      // to an available site or cell; the first available one hides them all.
      if (cons.size() > 0 || banks.size() > 0 || sites.size() > 0 || deviceCells.size() > 0) {
        boolean showPlaceItems = true;
        if (cons.size() > 0) {
          for (DataObject dataObj : cons) {
            DeviceConstraint pc = (DeviceConstraint) dataObj;
            DeviceSite site = pc.getSite();
            if (site != null && cmd.isSiteAvailable(site)) {
              showPlaceItems = false;
              break;
            }
          }
        }
        if (showPlaceItems && banks.size() > 0) {
          for (DataObject dataObj : banks) {
            ConstraintHolder ch = (ConstraintHolder) dataObj;
            // Bank and site pins are added to cons while checking, so the constraint menu below
            // acts on them too.
            cons.addAll(ch.getSiteObjects());
            for (DeviceSite site : ch.getSites(floorplan.getDeviceLibrary(),
                floorplan.getDesign().getDeviceModel())) {
              if (cmd.isSiteAvailable(site)) {
                showPlaceItems = false;
                break;
              }
            }
          }
        }
        if (showPlaceItems && sites.size() > 0) {
          for (DataObject dataObj : sites) {
            DeviceSite site = (DeviceSite) dataObj;
            cons.addAll(floorplan.getDesign().getSitePins(dataObj));
            if (cmd.isSiteAvailable(site)) {
              showPlaceItems = false;
              break;
            }
          }
        }
        if (showPlaceItems && deviceCells.size() > 0) {
          for (DataObject dc : deviceCells) {
            if (cmd.isCellAvailable((DeviceCell) dc)) {
              showPlaceItems = false;
              break;
            }
          }
        }

        if (showPlaceItems) {
          menu.addSeparator();
          ConstraintMenu conMenu = new ConstraintMenu(floorplan, cons);
          if (banks.size() > 0) {
            menu.add(conMenu.getIoBankItem(cons));
            menu.add(conMenu.getClearItem(cons));
          } else if (sites.size() > 0) {
            menu.add(conMenu.getSiteItem(cons));
            menu.add(conMenu.getClearItem(cons));
          } else {
            menu.add(conMenu.getDeviceCellItem(deviceCells));
            menu.add(conMenu.getClearItem(deviceCells));
          }
        }
      }

      // I/O bank items
      if (kind == DataType.IOBANK) {
        menu.add(new ViewMenuBase(floorplan).getBankItem(), cons);
        menu.add(new ViewMenuBase(floorplan).getBankResetItem(), cons);
      }

      JMenuItem timingItem1 = selectionMenu.getTimingItem1();
      JMenuItem timingItem2 = selectionMenu.getTimingItem2();
      TimingPathMenu pathMenu = new TimingPathMenu(floorplan);

      // Additional select-related options
      if (!flat) {
        menu.addSeparator();
        SelectionMenu options = new SelectionMenu(floorplan, floorplan.getDesign().getNetlistView()
            .getSelectedObjects());
        options.populateMenu(menu);
      }
      menu.addSeparator();

      if (timingItem1.isEnabled()) {
        menu.add(timingItem1);
      }
      if (timingItem2.isEnabled()) {
        menu.add(timingItem2);
      }
      pathMenu.addTimingItems(menu);
    } else {
      ObjectMenu amigosMenu = new ObjectMenu(floorplan, floorplan.getHierarchy(),
          new ArrayList<>());
      menu.add(amigosMenu.getExportItem());
      menu.add(amigosMenu.getColumnItem());
      if (floorplan.getSettings().isShowAdvanced()) {
        menu.addSeparator();
        amigosMenu.addColumnItems(menu);
      }

      objMenu = amigosMenu;

      menu.addSeparator();
      // PinMenu specific options
      PinBlockMenu pinBlockMenu = new PinBlockMenu(floorplan, Collections.emptySet());
      menu.add(pinBlockMenu.getPinItem8());
      menu.add(pinBlockMenu.getPinItem9());
    }

    // Separator only when one of the shared items is visible
    if (objMenu.getSpecialItem1().isVisible() || objMenu.getSpecialItem2().isVisible()) {
      menu.addSeparator();
    }
    menu.add(objMenu.getSpecialItem1());
    menu.add(objMenu.getSpecialItem2());

    // Metric submenu
    menu.addSeparator();
    JMenu metricMenu = new CategoryMenu("Metric", ResourceStrings.ScratchPad_METRIC);
    menu.add(metricMenu);

    MetricSet ms = MetricSet.getInstance();
    for (Iterator<MetricItem> it = ms.getMetricsFor(floorplan.getDesign()); it.hasNext();) {
      MetricItem m = it.next();
      String metricName = m.getName();
      String title = "";
      JCheckBoxMenuItem metricItem = new CheckMenuItem(metricName, null);
      metricItem.setIcon(IconSet.METRIC.getIcon());
      // Metric items are enabled only while no Tcl command runs.
      metricItem.setEnabled(!AppEnvironment.isGuiReady());
      metricItem.addActionListener(new MetricSelectionListener(this, m));
      metricMenu.add(metricItem);
    }

    metricMenu.add(new ViewMenuBase(floorplan).getMetricItem());
    menu.addSeparator();

    menu.add(objMenu.getSpecialItem3());

    desc = "Export to Spread Sheet";
    menu.add(new ActionMenuItem(TableHelper.createExportAction(this, treeTable),
        ResourceStrings.ScratchPad_EXPORT_TO_SPREAD_SHEET));
    
    SwingUtils.addPrintItems(menu);
    
    SwingUtils.addDisplayItems(menu);

    return menu;
  }

  /**
   * Updates the actions.
   */
  protected void updateActions() {
    // The add button reflects whether the focus object can still be added, i.e. is supported and
    // not already shown.
    boolean enabled = canAddObject(floorplan.getSelection().getFocusObject());
    getToolbar().getItem(ECO_ADD_KEY).getAction().setEnabled(enabled);

    enabled = treeTable.canRemoveSelection();
    getToolbar().getItem(ECO_REMOVE_KEY).getAction().setEnabled(enabled);
  }

  /** Start reload worker */
  private void startReload() {
    // Cancel running worker, if any
    cancelReload();

    reloadWorker = new AddEnableWorker(this, floorplan.getSelection());
    reloadWorker.execute();
  }

  /** Cancel running reload worker */
  private void cancelReload() {
    if (reloadWorker != null && !reloadWorker.isDone()) {
      reloadWorker.cancel();
    }
  }

  /**
   * Nulls the name of the action and returns it.
   * 
   * @param backingAction the backing action
   * @return the input action, but with null name
   */
  private Action withoutName(final Action backingAction) {
    // Toolbar buttons show only their icon, so the name is removed from the action itself, which
    // changes it for every other user of that action.
    backingAction.putValue(Action.NAME, null);
    return backingAction;
  }

  /**
   * Install listeners.
   */
  private void installListeners() {
    floorplan.getDesign().addListener(this);
    floorplan.getSelection().addListener(this);
    PlanAhead.getInstance().addListener(this);
    ConfigRegistry registry = ConfigRegistry.getRegistry();
    // Netlist updates are listened for on the settings, hierarchy changes on the project, and
    // constraint changes on the design; all of them drive onEvent.
    registry.addListener(ConfigEventType.NETLIST_UPDATE, floorplan.getNetlist(), this);
    registry.addListener(ConfigEventType.SIGNAL_HIERARCHY_CHANGED, floorplan.getProject(), this);

    // Installing listener to refresh the view when constraints are added/removed
    registry.addListener(ConfigEventType.LOC_CONSTRAINT_ADD, floorplan.getDesign(), this);
    registry.addListener(ConfigEventType.LOC_CONSTRAINT_REMOVE, floorplan.getDesign(), this);
    ProjectObservers.register(this);
  }

  /**
   * Uninstall listeners.
   */
  private void uninstallListeners() {
    // Listeners are removed in the reverse order of installation; the registry removes this view
    // from every event type at once.
    ProjectObservers.unregister(this);
    ConfigRegistry.getRegistry().removeListener(this);
    PlanAhead.getInstance().removeListener(this);
    floorplan.getSelection().removeListener(this);
    floorplan.getDesign().removeListener(this);
  }

  @Override
  public void accepts(FrameworkEvent e) {
    // Event types whose object is added to the pad as is
    if (e.getType() == 303 || e.getType() == 302
        || e.getType() == 304 || e.getType() == 301
        || e.getType() == 390 || e.getType() == 391
        || e.getType() == 310) {
      // These event types carry objects to add directly; addObjects skips ones already shown.
      addObjects(e.getObject());
    } else if (e.getType() == 309) {
      // Add each key net together with the objects mapped to it
      assert e.getObject() instanceof Map;
      Set<Object> set = new HashSet<>();
      Map<?, ?> biDirs = (Map<?, ?>) e.getObject();
      for (Iterator<?> it = biDirs.keySet().iterator(); it.hasNext();) {
        HierarchyNet key = (HierarchyNet) it.next();
        set.add(key);
        set.addAll((Collection<?>) biDirs.get(key));
      }
      addObjects(set);
    } else if (e.getType() == 7) {
      // When this table raised the selection change, scrolling is skipped so the user's own view
      // does not jump.
      if (!treeTable.equals(e.getSource())) { // do not auto scroll when this view is the source
        if (LookAndFeelManager.isSynthetica()) { // read the autoscroll state from the action map
          if (Boolean.TRUE == getActionMap().get("autoscroll_to_selection").getValue(Action.SELECTED_KEY)) {
            // Scroll to selection, but do not focus or change selection
            scrollToSelection();
          }
        } else if (getToolbar().getItem("autoscroll_to_selection").isSelected()) {
          // Scroll to selection, but do not focus or change selection
          scrollToSelection();
        }
      }
      // Update the actions
      updateActions();
    } else if (e.getType() == 143) {
      // This event marks that the next cleanup must not save rows.
      skipNextCleanup = true;
    }
  }

  @Override
  public void onEvent(ConfigNotification notif) {
    if (notif.getEventType() == ConfigEventType.NETLIST_UPDATE) {
      // The flag follows the notification, so it is set when an update starts and cleared when it
      // ends, which re-enables inserts, removals and reloads.
      netlistUpdating = notif.isUpdating();
    }
    if ((notif.getEventType() == ConfigEventType.NETLIST_UPDATE)
        || (notif.getEventType() == ConfigEventType.SIGNAL_HIERARCHY_CHANGED)
        || (notif.getEventType() == ConfigEventType.LOC_CONSTRAINT_ADD)
        || (notif.getEventType() == ConfigEventType.LOC_CONSTRAINT_REMOVE)) {
      // Reload when a refresh is required
      if (notif.isRefreshRequired()) {
        reload();
      }
    }
  }

  @Override
  public Project getProject() {
    return floorplan.getProjectHolder();
  }

  @Override
  public Collection<DataObject> getObjects() {
    return treeTable.getAllObjects();
  }

  @Override
  public boolean hasChanges() {
    // Always reports changes, whatever the pad holds.
    return true;
  }

  // ----------------------------------------------------------------
  // DataContainer implementation
  // ----------------------------------------------------------------
  @Override
  public void addFilter(ObjectFilter filter) {
    // Adding a filter or removing any object rebuilds the whole pad rather than updating it piece
    // by piece.
    clearAll();
  }

  @Override
  public void remove(Object obj) {
    clearAll();
  }

  @Override
  public void clearAll() {
    // Cancel any running workers
    cancelReload();
    scrollPane.setEventsEnabled(false);
    reload();
    scrollPane.setEventsEnabled(true);
  }

  /**
   * Restore the rows that were saved upon `cleanup`
   */
  @SuppressWarnings("unchecked")
  private void restoreRows() {
    // Project id 0 stands for no project, and ids of 0 or below never restore anything.
    long projId = floorplan.getProject() != null ? floorplan.getProject().getId() : 0;
    // Saved rows are removed as they are taken, so they restore into one view only.
    ExpandableRow rootRows = projId > 0 ? savedRows.remove(projId) : null;
    if (rootRows != null) {
      List<?> rows = rootRows.getChildren();
      if (rows != null && !rows.isEmpty()) {
        TreeRowNode rn = (TreeRowNode) rows.get(0);
        // Rows saved from an earlier view still point to that floorplan; every node, nested ones
        // included, is pointed at the current one. Only the first row is checked, on the premise
        // that all rows share one view.
        if (rn.view != floorplan) {
          // Re-propagate the current View
          Deque<Object> stack = new ArrayDeque<>(rows);
          while (!stack.isEmpty()) {
            rn = (TreeRowNode) stack.pop();
            rn.view = floorplan;
            if (rn.getChildren() != null) {
              stack.addAll(rn.getChildren());
            }
          }
        }
      }
      // The restored rows go through addObjects, so they are filtered and de-duplicated like any
      // other insert.
      addObjects(rows);
      try {
        String vn = floorplan.getViewName();
        // The scratch pad layout is applied and saved only when it is not the current layout and
        // rows are persisted; failures here are swallowed so restoring never breaks construction.
        if (vn == null || !vn.equals(ViewNames.SCRATCH_PAD_LAYOUT)) {
          if (floorplan.getSettings().isPersistRows()) {
            floorplan.applyLayout(ViewNames.SCRATCH_PAD_LAYOUT);
            floorplan.saveLayout(ViewNames.SCRATCH_PAD_LAYOUT);
          }
        }
      } catch (Exception ex) {/*ignore*/
      }
    }
  }

  /***
   * Save the root row, keyed by the project id
   */
  private void saveRows() {
    String vn = floorplan.getViewName();
    // Rows are saved only when the scratch pad layout is active and persistence is on; a later
    // save for the same project replaces an earlier one.
    if (ViewNames.SCRATCH_PAD_LAYOUT.equals(vn) && floorplan.getSettings().isPersistRows()
        && floorplan.getProject() != null) {
      ScratchPadTreeModel tm = (ScratchPadTreeModel) TableModelWrapperUtils.getActualTableModel(
          treeTable.getModel(), ScratchPadTreeModel.class);

      assert tm != null;
      savedRows.put(floorplan.getProject().getId(), tm.getRootRow());
    }
  }

  /**
   * Returns the data objects carried by the transferable, or the current selection if the
   * transferable has no data object flavor.
   * 
   * @param tr [IN] the transferable
   * @return [OUT] the data objects being dragged
   */
  @SuppressWarnings("unchecked")
  Collection<DataObject> getTransferObjects(Transferable tr) {
    Collection<DataObject> dnds = Collections.emptySet();
    // A transferable with the data-object flavor supplies the objects; any other drag falls back
    // to the current selection.
    if (tr.isDataFlavorSupported(ActionSource.DATA_FLAVOR)) {
      try {
        // If reading the data fails, an empty set is returned instead of the selection.
        dnds = (Collection<DataObject>) tr.getTransferData(ActionSource.DATA_FLAVOR);
      } catch (Exception ex) {
        // We already checked that the flavor is supported
      }
    } else {
      dnds = floorplan.getSelection().getSelectedObjects();
    }
    return dnds;
  }

  // END DataContainer implementation

  /** The toolbar of the view: its search field, its buttons and check items. */
  public Toolbar getToolbar() {
    return toolbar;
  }

  /** The toolbar of the view, as the check items read their state from it. */
  Toolbar getCommandBar() {
    return toolbar;
  }

  /** The toolbar of the view, as the workers find the actions of its buttons in it. */
  Toolbar getActionFactory() {
    return toolbar;
  }

  /** The floorplan whose selection the view adds from. */
  FloorplanView getContext() {
    return floorplan;
  }

  /**
   * Whether any of the objects can be added to the view: it is supported and not on the pad
   * already. Stops with false as soon as the token asks to cancel.
   */
  static boolean checkAddable(ScratchPadView view, Set<Object> nodes, CancelToken cancelToken) {
    Set<Object> displayed = view.collectDisplayedObjects();
    for (Object node : nodes) {
      if (cancelToken.isInterrupted()) {
        return false;
      }
      if (view.isAddable(node, displayed)) {
        return true;
      }
    }
    return false;
  }
}
