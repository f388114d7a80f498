package ui.data.prefs;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.JList;
import javax.swing.JTable;

import ui.data.ahier.BusNet;
import ui.data.ahier.HierInstance;
import ui.data.ahier.HierNet;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.netlist.InstTerm;
import ui.data.netlist.NetBundle;
import ui.data.netlist.Terminal;
import ui.data.signal.PortSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalBit;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalGroup;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;

/**
 * Stand-in for the native design database: a selection of the database's objects (the selection of
 * a design, of a view, or the marks of a project). It keeps in Java the objects that the program
 * selects, in the order it selected them, the primary (focused) one, the colors of the marked
 * ones, and tells its listeners of each change.
 *
 * The state of a selection belongs to its handle: every wrapper of the same handle sees and
 * changes the same selection, as wrappers of one native object do.
 *
 * Listeners (ClusterEventListener) receive the selected objects in an event of type 1, the
 * deselected ones in an event of type 2, and an event of type 7 when the change is complete.
 * Between beginUpdate (or one of its synonyms) and the matching endUpdate the events wait and are
 * sent once, at the end.
 */
public class CellSelection extends NativeObject implements SelectionModel, AnnotationSet, Iterable<DataObject> {

  /** The event that carries the objects just selected. */
  public static final int SELECTED = 1;

  /** The event that carries the objects just deselected. */
  public static final int DESELECTED = 2;

  /** The event that tells that a change of the selection is complete. */
  public static final int CHANGED = 7;

  /** The event that tells that the marks changed (an object was marked or unmarked). */
  public static final int MARKS_CHANGED = 103;

  /** The color of a mark when none is chosen. */
  public static final Color DEFAULT_MARK_COLOR = Color.ORANGE;

  /** What a selection holds; one for each handle. */
  private static final class State {
    final LinkedHashSet<Object> selected = new LinkedHashSet<>();
    final LinkedHashMap<Object, Color> marks = new LinkedHashMap<>();
    final EventDispatcher listeners = new EventDispatcher();
    final List<Object> added = new ArrayList<>();
    final List<Object> removed = new ArrayList<>();
    final Map<Object, Object> anchors = new HashMap<>();
    final List<Object> tasks = new ArrayList<>();
    Object primary;
    Object source;
    Object owner;
    int suspended;
    int selectedIndex = -1;
    boolean enabled = true;
    boolean syncEnabled = true;
  }

  private final State state;

  public CellSelection(long handle) {
    super(handle);
    DbObject record = DbObject.at(handle, "CellSelection");
    State kept;
    synchronized (record) {
      kept = record.getAs("selection", State.class);
      if (kept == null) {
        kept = new State();
        record.set("selection", kept);
      }
    }
    state = kept;
  }

  /** A new selection of its own. */
  public CellSelection() {
    this(DbObject.create("CellSelection").handle());
  }

  //======================================================================
  // Changes
  //======================================================================
  /** Adds an object; true when it was not selected yet. */
  private synchronized boolean addObject(Object object, Object source) {
    if (object == null || !state.enabled) {
      return false;
    }
    state.source = source;
    if (!state.selected.add(object)) {
      return false;
    }
    if (state.primary == null) {
      state.primary = object;
    }
    if (!state.removed.remove(object)) {
      state.added.add(object);
    }
    return true;
  }

  /** Removes an object; true when it was selected. */
  private synchronized boolean removeObject(Object object, Object source) {
    state.source = source;
    if (!state.selected.remove(object)) {
      return false;
    }
    if (object.equals(state.primary)) {
      state.primary = state.selected.isEmpty() ? null : state.selected.iterator().next();
    }
    if (!state.added.remove(object)) {
      state.removed.add(object);
    }
    return true;
  }

  private static List<Object> listOf(Iterator<?> objects) {
    List<Object> list = new ArrayList<>();
    while (objects != null && objects.hasNext()) {
      list.add(objects.next());
    }
    return list;
  }

  /** Adds the objects (a collection or array is taken apart) and tells the listeners. */
  private boolean addAllObjects(Collection<?> objects, Object source) {
    boolean changed = false;
    for (Object object : objects) {
      changed |= addObject(object, source);
    }
    fire(source);
    return changed;
  }

  private boolean removeAllObjects(Collection<?> objects, Object source) {
    boolean changed = false;
    for (Object object : new ArrayList<>(objects)) {
      changed |= removeObject(object, source);
    }
    fire(source);
    return changed;
  }

  /** Makes the objects the whole selection. */
  private void replaceWith(Collection<?> objects, Object source) {
    beginUpdate();
    try {
      List<Object> keep = new ArrayList<>(objects);
      for (Object object : new ArrayList<>(state.selected)) {
        if (!keep.contains(object)) {
          removeObject(object, source);
        }
      }
      for (Object object : keep) {
        addObject(object, source);
      }
      synchronized (this) {
        state.primary = keep.isEmpty() ? null : keep.get(0);
      }
    } finally {
      endUpdate(source);
    }
  }

  /** Sends the waiting events, unless a batch is open. */
  private void fire(Object source) {
    List<Object> added;
    List<Object> removed;
    synchronized (this) {
      if (state.suspended > 0 || (state.added.isEmpty() && state.removed.isEmpty())) {
        return;
      }
      added = new ArrayList<>(state.added);
      removed = new ArrayList<>(state.removed);
      state.added.clear();
      state.removed.clear();
    }
    Object eventSource = (source != null) ? source : this;
    if (!added.isEmpty()) {
      state.listeners.dispatch(new FrameworkEvent(SELECTED, eventSource, added));
    }
    if (!removed.isEmpty()) {
      state.listeners.dispatch(new FrameworkEvent(DESELECTED, eventSource, removed));
    }
    state.listeners.dispatch(new FrameworkEvent(CHANGED, eventSource));
  }

  public boolean select(Object object, Object source) {
    if (object instanceof Collection) {
      return addAllObjects((Collection<?>) object, source);
    }
    if (object instanceof Iterator) {
      return addAllObjects(listOf((Iterator<?>) object), source);
    }
    if (object instanceof Object[]) {
      return addAllObjects(Arrays.asList((Object[]) object), source);
    }
    boolean changed = addObject(object, source);
    fire(source);
    return changed;
  }

  public boolean select(DataObject object, Object source) {
    return select((Object) object, source);
  }

  public boolean select(BlockDesign file, Object source) {
    return select((Object) file, source);
  }

  public boolean select(Signal signal, Object source) {
    return select((Object) signal, source);
  }

  public boolean select(ui.data.signal.BusSignal bus, Object source) {
    return select((Object) bus, source);
  }

  public boolean select(SignalBus bus, Object source) {
    return select((Object) bus, source);
  }

  public boolean select(BusNet alias, Object source) {
    return select((Object) alias, source);
  }

  public boolean select(InstTerm term, Object source) {
    return select((Object) term, source);
  }

  public boolean select(PblockRect rect, Object source) {
    return select((Object) rect, source);
  }

  public boolean select(SignalGroup signals, Object source) {
    return select((Object) signals, source);
  }

  public boolean select(PortSignal signal, Object source) {
    return select((Object) signal, source);
  }

  public boolean select(HierInstance instance, Object source) {
    return select((Object) instance, source);
  }

  public boolean select(ArrayList list, Object source) {
    return addAllObjects(list, source);
  }

  public boolean select(DataObject object, JTable table) {
    return select((Object) object, table);
  }

  public boolean select(Iterator<?> objects, Object source) {
    return addAllObjects(listOf(objects), source);
  }

  public void selectAll(Iterator<?> objects, Object source) {
    addAllObjects(listOf(objects), source);
  }

  public void selectAll(Collection<?> objects, Object source) {
    addAllObjects(objects, source);
  }

  /** Selects the signals that the iterator has left (it is both an iterator and a collection). */
  public void selectAll(ui.data.signal.SignalIterator signals, Object source) {
    selectAll((Iterator<?>) signals, source);
  }

  public void selectList(Object objects, Object source) {
    select(objects, source);
  }

  public void selectPblock(Pblock pblock, Object source) {
    select((Object) pblock, source);
  }

  /** Makes the object the only selected one. */
  public void selectOne(Object object, Object source) {
    replaceWith(Collections.singletonList(object), source);
  }

  public void selectItem(DataObject object, JTable table, boolean extend) {
    if (extend) {
      select((Object) object, table);
    } else {
      selectOne(object, table);
    }
  }

  public void selectItems(Collection<?> objects, Object source) {
    addAllObjects(objects, source);
  }

  /** Selects the object and marks it in the color. */
  public void selectWithColor(DataObject object, Color color, Object source) {
    synchronized (this) {
      state.marks.put(object, color);
    }
    select((Object) object, source);
    fireMarksChanged(source);
  }

  /** Selects the objects of the kind among the objects of the owner's selection. */
  public void selectBlock(BlockKind kind, Object owner) {
    addAllObjects(ofKind(kind), owner);
  }

  /** Selects the element (a file of a set, for one), for the source. */
  public void selectElement(DataObject element, Object source) {
    select((Object) element, source);
  }

  public void add(DataObject object, Object source) {
    select((Object) object, source);
  }

  public void add(Iterator<?> objects, Object source) {
    addAllObjects(listOf(objects), source);
  }

  public void add(DataObject object, JList list) {
    select((Object) object, list);
  }

  public void addAll(Iterator<?> objects, Object source) {
    addAllObjects(listOf(objects), source);
  }

  public void addItems(Iterator objects, JTable table) {
    addAllObjects(listOf(objects), table);
  }

  public void addObjects(Iterator<?> objects, Object source) {
    addAllObjects(listOf(objects), source);
  }

  public void addToSelection(Iterator<?> objects, Object source) {
    addAllObjects(listOf(objects), source);
  }

  public void addToSelection(Collection<? extends DataObject> objects, Object source) {
    addAllObjects(new ArrayList<Object>(objects), source);
  }

  /** Makes the objects the whole selection. */
  public void apply(Iterator<?> objects, Object source) {
    replaceWith(listOf(objects), source);
  }

  public void setSelection(Iterator<?> objects, Object source) {
    replaceWith(listOf(objects), source);
  }

  public void setSelection(Collection<?> objects, Object source) {
    replaceWith(objects, source);
  }

  /** Makes the object the only selected one, for the owner of the selection. */
  public void setSelected(DataObject object, Object source) {
    selectOne(object, source);
  }

  public void setSelectedItems(Object source, ArrayList objects) {
    replaceWith(objects, source);
  }

  public void deselect(Object object, Object source) {
    if (object instanceof Collection) {
      removeAllObjects((Collection<?>) object, source);
      return;
    }
    removeObject(object, source);
    fire(source);
  }

  public void deselect(NetBundle bundle, Object source) {
    deselect((Object) bundle, source);
  }

  public void deselect(Pblock pblock, Object source) {
    deselect((Object) pblock, source);
  }

  public void deselect(DataObject object, Object source) {
    deselect((Object) object, source);
  }

  public void deselect(PblockRect rect, Object source) {
    deselect((Object) rect, source);
  }

  public void deselect(SignalGroup signals, Object source) {
    deselect((Object) signals, source);
  }

  public void deselect(PortSignal signal, Object source) {
    deselect((Object) signal, source);
  }

  public void deselect(DataObject object, JTable table) {
    deselect((Object) object, table);
  }

  public void deselectAll(Iterator objects, Object source) {
    removeAllObjects(listOf(objects), source);
  }

  public void deselectAll(Collection<?> objects, Object source) {
    removeAllObjects(objects, source);
  }

  public void deselectAll(ui.data.signal.SignalIterator signals, Object source) {
    deselectAll((Iterator) signals, source);
  }

  public void deselectItem(DataObject object, JTable table, boolean keepOthers) {
    if (keepOthers) {
      deselect((Object) object, table);
    } else {
      clear(table);
    }
  }

  public void unselect(Signal signal, Object source) {
    deselect((Object) signal, source);
  }

  public void unselectAll(Iterator<?> objects, Object source) {
    removeAllObjects(listOf(objects), source);
  }

  /** Makes the object the focus of the selection (its primary object), selecting it, for the source. */
  public void setFocus(DataObject object, Object source) {
    select((Object) object, source);
    setPrimary(object);
  }

  public void remove(DataObject object, JList list) {
    deselect((Object) object, list);
  }

  public void removeObjects(Iterator<?> objects, Object source) {
    removeAllObjects(listOf(objects), source);
  }

  public void removeItems(Iterator objects, Object source) {
    removeAllObjects(listOf(objects), source);
  }

  public void removeFromSelection(Iterator<?> objects, Object source) {
    removeAllObjects(listOf(objects), source);
  }

  /** Deselects the objects of the kind. */
  public void removeType(Object source, BlockKind kind) {
    removeAllObjects(ofKind(kind), source);
  }

  public void removeType(Object source, DataType kind) {
    removeType(source, (BlockKind) kind);
  }

  public void clear() {
    clearFor(this);
  }

  public void clear(JTable table) {
    clearFor(table);
  }

  public void clear(Object source) {
    clearFor(source);
  }

  /** Deselects everything, for the source. */
  public void clearFor(Object source) {
    synchronized (this) {
      state.primary = null;
    }
    removeAllObjects(new ArrayList<>(state.selected), source);
  }

  public void clearSelection() {
    clear();
  }

  public void clearSelection(Object source) {
    clearFor(source);
  }

  public void resetSelection(Object source) {
    clear(source);
  }

  /** Selects again what is selected, for the source: its views show the selection anew. */
  public void selectFor(Object source) {
    List<Object> objects;
    synchronized (this) {
      objects = new ArrayList<>(state.selected);
      state.added.addAll(objects);
    }
    fire(source);
  }

  /** Orders the objects as they were selected; those not selected come last. */
  public void sortObjects(ArrayList objects) {
    List<Object> order = new ArrayList<>(state.selected);
    objects.sort(Comparator.comparingInt(object -> {
      int index = order.indexOf(object);
      return (index < 0) ? Integer.MAX_VALUE : index;
    }));
  }

  //======================================================================
  // Batches of changes
  //======================================================================
  public synchronized void beginUpdate() {
    state.suspended++;
  }

  public void endUpdate() {
    endUpdate((Object) this);
  }

  /** Closes a batch; the last one sends the events of the whole batch, as from the source. */
  public void endUpdate(Object source) {
    synchronized (this) {
      if (state.suspended > 0) {
        state.suspended--;
      }
    }
    fire(source);
  }

  public void beginUpdate(Object source) {
    beginUpdate();
  }

  public void endUpdate(JTable table) {
    endUpdate((Object) table);
  }

  public void endUpdate(JList list) {
    endUpdate((Object) list);
  }

  public void beginBatch() {
    beginUpdate();
  }

  public void endBatch() {
    endUpdate();
  }

  public void beginBulk() {
    beginUpdate();
  }

  public void endBulk() {
    endUpdate();
  }

  public void beginChange() {
    beginUpdate();
  }

  public void prepareChange() {
    beginUpdate();
  }

  public void suspendEvents() {
    beginUpdate();
  }

  public void resumeEvents() {
    endUpdate();
  }

  /** Ends a table's change of the selection. */
  public void finishSelection(Object source) {
    endUpdate(source);
  }

  /** Ends a view's change of the selection. */
  public void finish(Object view) {
    endUpdate(view);
  }

  /** Whether the events of a batch wait: a listener then ignores the changes it hears of. */
  public synchronized boolean isSilent() {
    return state.suspended > 0;
  }

  /** Tells the listeners that the selection changed, as from the source. */
  public void fireChange(Object source) {
    state.listeners.dispatch(new FrameworkEvent(CHANGED, (source != null) ? source : this));
  }

  public void fireChanged(Object source) {
    fireChange(source);
  }

  public void notifyChanged(Object source) {
    fireChange(source);
  }

  /** Sends the events of the selection, as from the source. */
  public void dispatch(FrameworkEvent event) {
    state.listeners.dispatch(event);
  }

  //======================================================================
  // Listeners
  //======================================================================
  /** Adds a listener (a ClusterEventListener) of the selection's events. */
  public void addListener(Object listener) {
    if (listener instanceof ClusterEventListener) {
      state.listeners.addListener((ClusterEventListener) listener);
    }
  }

  public void removeListener(Object listener) {
    if (listener instanceof ClusterEventListener) {
      state.listeners.removeListener((ClusterEventListener) listener);
    }
  }

  public void addSelectionListener(Object listener) {
    addListener(listener);
  }

  /** Forgets every listener. */
  protected void removeAllListeners() {
    state.listeners.removeAllListeners();
  }

  public void removeSelectionListener(Object listener) {
    removeListener(listener);
  }

  public void attach(Object listener) {
    addListener(listener);
  }

  public void detach(Object listener) {
    removeListener(listener);
  }

  public void register(Object listener) {
    addListener(listener);
  }

  public void unregister(Object listener) {
    removeListener(listener);
  }

  /** Keeps a task that works on the selected objects, for as long as the selection lives. */
  public synchronized void addTask(Object task) {
    state.tasks.add(task);
  }

  /** The view or panel that owns the selection. */
  public synchronized void setOwner(Object owner) {
    state.owner = owner;
  }

  //======================================================================
  // The selected objects
  //======================================================================
  /** The selected objects, in the order they were selected. */
  public synchronized ArrayList<DataObject> getSelectionList() {
    return state.selected.stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toCollection(ArrayList::new));
  }

  /** The selected objects of every kind, in the order they were selected. */
  private synchronized List<Object> all() {
    return new ArrayList<>(state.selected);
  }

  private List<Object> filter(Predicate<Object> test) {
    return all().stream().filter(test).collect(Collectors.toList());
  }

  /** Whether the object is of the kind (its kind, block kind or data type). */
  private static boolean isOfKind(Object object, BlockKind kind) {
    if (!(object instanceof DataObject) || kind == null) {
      return false;
    }
    DataObject data = (DataObject) object;
    return sameKind(kind, data.getKind()) || sameKind(kind, data.getBlockKind()) || sameKind(kind, data.getDataType());
  }

  /** Whether the kinds are one: equal, or the block design kind and its RsbDataType name. */
  private static boolean sameKind(BlockKind kind, Object other) {
    if (kind.equals(other)) {
      return true;
    }
    return (other instanceof BlockKind) && RsbDataType.normalize(kind).equals(RsbDataType.normalize((BlockKind) other));
  }

  private List<Object> ofKind(BlockKind kind) {
    return filter(object -> isOfKind(object, kind));
  }

  private List<Object> ofKinds(Object[] kinds) {
    return filter(object -> Arrays.stream(kinds).anyMatch(kind -> kind instanceof BlockKind && isOfKind(object, (BlockKind) kind)));
  }

  @SuppressWarnings("unchecked")
  private static <T> List<T> cast(List<Object> objects) {
    return (List<T>) objects;
  }

  private static List<DataObject> dataObjects(List<Object> objects) {
    return objects.stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  /** The objects of the class among the objects. */
  public static <T> Collection<T> filterByType(Collection<?> objects, Class<T> type) {
    return objects.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
  }

  public ArrayList<DataObject> getSelectedObjects() {
    return getSelectionList();
  }

  public Collection<DataObject> getItems() {
    return getSelectionList();
  }

  public Collection<DataObject> getAll() {
    return getSelectionList();
  }

  public List<DataObject> getObjects() {
    return getSelectionList();
  }

  /** The selected objects of the kind. */
  public ArrayList<DataObject> getObjects(BlockKind kind) {
    return new ArrayList<>(dataObjects(ofKind(kind)));
  }

  public ArrayList<DataObject> getSelectedItems() {
    return new ArrayList<>(getSelectionList());
  }

  public Collection<? extends DataObject> getSelection() {
    return getSelectionList();
  }

  public synchronized Set getSelectionSet() {
    return new LinkedHashSet<>(state.selected);
  }

  public Set getSelectedSet() {
    return getSelectionSet();
  }

  /** The selected objects, in the order they were selected. */
  @Override
  public Iterator<DataObject> iterator() {
    return getSelectionList().iterator();
  }

  public Iterator selectionIterator() {
    return all().iterator();
  }

  public Iterator<DataObject> objectIterator() {
    return iterator();
  }

  public synchronized int getSelectionCount() {
    return state.selected.size();
  }

  public int getCount() {
    return getSelectionCount();
  }

  public int count() {
    return getSelectionCount();
  }

  public int size() {
    return getSelectionCount();
  }

  public synchronized boolean isEmpty() {
    return state.selected.isEmpty();
  }

  public boolean hasSelection() {
    return !isEmpty();
  }

  /** The selected object at the index, in the order of selection, or null. */
  public DataObject getObjectAt(int index) {
    List<DataObject> objects = getSelectionList();
    return (index >= 0 && index < objects.size()) ? objects.get(index) : null;
  }

  /** The selected objects other than the primary one. */
  public List<DataObject> getOthers() {
    Object primary = getPrimary();
    return getSelectionList().stream().filter(object -> !object.equals(primary)).collect(Collectors.toList());
  }

  /** The objects of the kind. */
  public ArrayList<DataObject> getSelectedOfKind(BlockKinds kind) {
    return new ArrayList<>(dataObjects(ofKind(kind)));
  }

  public ArrayList<DataObject> getSelectedOfKind(DataType kind) {
    return new ArrayList<>(dataObjects(ofKind(kind)));
  }

  /** The selected objects of the kind (see getObjectsOfKind). */
  public ArrayList<DataObject> getAllOfKind(BlockKind kind) {
    return getObjectsOfKind(kind);
  }

  public ArrayList<DataObject> getObjectsOfKind(BlockKind kind) {
    return new ArrayList<>(dataObjects(ofKind(kind)));
  }

  public ArrayList<DataObject> getObjectsOfType(DataType kind) {
    return new ArrayList<>(dataObjects(ofKind(kind)));
  }

  public ArrayList<DataObject> getByType(DataType kind) {
    return getObjectsOfType(kind);
  }

  public ArrayList<DataObject> findItems(DataType kind) {
    return getObjectsOfType(kind);
  }

  public Collection<DataObject> getItems(DataType kind) {
    return dataObjects(ofKind(kind));
  }

  public Collection<DataObject> getItemsOfType(DataType kind) {
    return dataObjects(ofKind(kind));
  }

  public List<DataObject> getOfType(DataType kind) {
    return dataObjects(ofKind(kind));
  }

  public Collection getSelectedOfType(DataType kind) {
    return ofKind(kind);
  }

  public Collection<DataObject> getSelectedOfType(BlockKinds kind) {
    return dataObjects(ofKind(kind));
  }

  /** The selected objects of the class. */
  public <T> List<T> getSelected(Class<T> type) {
    return cast(filter(type::isInstance));
  }

  /** The selected objects of the kind, as the caller takes them (ports as PortSignals, say). */
  public <T> List<T> getSelected(DataType kind) {
    return cast(ofKind(kind));
  }

  public ArrayList<DataObject> getObjectsOfKinds(BlockKind[] kinds) {
    return new ArrayList<>(dataObjects(ofKinds(kinds)));
  }

  public Collection<DataObject> getItemsOfKind(BlockKind[] kinds) {
    return dataObjects(ofKinds(kinds));
  }

  public Collection getItemsOfKinds(BlockKind[] kinds) {
    return ofKinds(kinds);
  }

  public List<DataObject> getOfTypes(BlockKind[] kinds) {
    return dataObjects(ofKinds((Object[]) kinds));
  }

  public List<DataObject> getSelectedOfKinds(BlockKind[] kinds) {
    return dataObjects(ofKinds((Object[]) kinds));
  }

  public ArrayList<DataObject> getSelectedObjects(BlockKind[] kinds) {
    return new ArrayList<>(dataObjects(ofKinds((Object[]) kinds)));
  }

  public ArrayList<DataObject> getSelectedObjects(BlockKinds[] kinds) {
    return new ArrayList<>(dataObjects(ofKinds((Object[]) kinds)));
  }

  public Collection<? extends DataObject> getSelectedOfTypes(BlockKind[] kinds) {
    return dataObjects(ofKinds(kinds));
  }

  public List<DataObject> getByKinds(BlockKind[] kinds) {
    return dataObjects(ofKinds(kinds));
  }

  public ArrayList ofKinds(BlockKind[] kinds) {
    return new ArrayList<>(ofKinds((Object[]) kinds));
  }

  /** The objects of the class. */
  public <T> List<T> getItemsOfClass(Class<T> type) {
    return cast(filter(type::isInstance));
  }

  public <T> Collection<T> getItems(Class<T> type) {
    return cast(filter(type::isInstance));
  }

  public <T> List<T> getSelectedOfType(Class<T> type) {
    return cast(filter(type::isInstance));
  }

  public <T> List<T> getAllSelected(Class<T> type) {
    return cast(filter(type::isInstance));
  }

  /** The selected objects of the class. */
  public <T> List<T> getItemsOf(Class<T> type) {
    return cast(filter(type::isInstance));
  }

  /** The first selected object of the kind, or null. */
  public DataObject getFirst(BlockKinds kind) {
    List<DataObject> objects = dataObjects(ofKind(kind));
    return objects.isEmpty() ? null : objects.get(0);
  }

  public DataObject findFirst(BlockKinds kind) {
    return getFirst(kind);
  }

  public DataObject getFirstOfKind(BlockKinds kind) {
    return getFirst(kind);
  }

  /** The first selected object, or null. */
  public DataObject getFirst() {
    List<DataObject> objects = getSelectionList();
    return objects.isEmpty() ? null : objects.get(0);
  }

  /** The first selected file, or null. */
  public BlockDesign getFirstSelected() {
    List<BlockDesign> files = getItemsOfClass(BlockDesign.class);
    return files.isEmpty() ? null : files.get(0);
  }

  public BlockDesign getFirstSelected(Class<BlockDesign> type) {
    return getFirstSelected();
  }

  /** The first selected file set, or null. */
  public ConstraintSet getSelected() {
    List<ConstraintSet> sets = getItemsOfClass(ConstraintSet.class);
    return sets.isEmpty() ? null : sets.get(0);
  }

  /** The selected objects of the kinds. */
  public ArrayList<DataObject> getSelected(BlockKind[] kinds) {
    return new ArrayList<>(dataObjects(ofKinds((Object[]) kinds)));
  }

  /** The design of the first selected file, or null when no file is selected. */
  public BlockDesign getActiveDesign() {
    return getFirstSelected();
  }

  /** The kinds of the selected objects, each once. */
  public Collection<BlockKind> getBlockKinds() {
    LinkedHashSet<BlockKind> kinds = new LinkedHashSet<>();
    for (DataObject object : getSelectionList()) {
      kinds.add(object.getKind());
    }
    return kinds;
  }

  /** The selected objects, for a menu that offers their kinds (one item for each kind). */
  public Collection<DataObject> getTypes() {
    return getSelectionList();
  }

  /** The kind that all selected objects share, or null when they are of several kinds or none. */
  public BlockKind getSelectionKind() {
    Collection<BlockKind> kinds = getBlockKinds();
    return (kinds.size() == 1) ? kinds.iterator().next() : null;
  }

  public BlockKind getKind() {
    return getSelectionKind();
  }

  public BlockKind getSelectedType() {
    return getSelectionKind();
  }

  public boolean containsKind(BlockKinds kind) {
    return !ofKind(kind).isEmpty();
  }

  public boolean containsKind(DataType kind) {
    return !ofKind(kind).isEmpty();
  }

  public boolean containsType(DataType kind) {
    return containsKind(kind);
  }

  public boolean hasKind(DataType kind) {
    return containsKind(kind);
  }

  public boolean hasType(DataType kind) {
    return containsKind(kind);
  }

  public boolean hasSelectedKind(DataType kind) {
    return containsKind(kind);
  }

  public boolean hasItemsOfType(DataType kind) {
    return containsKind(kind);
  }

  /** Whether an object of the kind is selected; with only set, whether only such objects are. */
  public boolean hasSelected(DataType kind, boolean only) {
    List<Object> ofKind = ofKind(kind);
    return !ofKind.isEmpty() && (!only || ofKind.size() == getSelectionCount());
  }

  public synchronized boolean isSelected(Object object) {
    return state.selected.contains(object);
  }

  public boolean isSelected(Terminal terminal) {
    return isSelected((Object) terminal);
  }

  public boolean isSelected(SignalBus bus) {
    return isSelected((Object) bus);
  }

  public boolean isSelected(SignalBit bit) {
    return isSelected((Object) bit);
  }

  public boolean isSelected(BusNet net) {
    return isSelected((Object) net);
  }

  public boolean isSelected(HierNet net) {
    return isSelected((Object) net);
  }

  public boolean isSelected(Pblock pblock) {
    return isSelected((Object) pblock);
  }

  public boolean isSelected(PblockRect rect) {
    return isSelected((Object) rect);
  }

  public boolean isSelected(DataObject object) {
    return isSelected((Object) object);
  }

  public boolean isObjectSelected(DataObject object) {
    return isSelected((Object) object);
  }

  public boolean contains(PortSignal signal) {
    return isSelected((Object) signal);
  }

  public boolean contains(DataObject object) {
    return isSelected((Object) object);
  }

  public boolean containsAnyOf(Collection<?> objects) {
    return objects.stream().anyMatch(this::isSelected);
  }

  /** Whether an owner of the object in the database (its parent, its parent's parent, ...) is selected. */
  public boolean hasSelectedParent(Object object) {
    for (DbObject owner = DbObject.forObject(object).owner(); owner != null; owner = owner.owner()) {
      for (Object selected : all()) {
        if (DbObject.forObject(selected) == owner) {
          return true;
        }
      }
    }
    return false;
  }

  /** Whether the object is selected only through a selected owner. */
  public boolean isImplicit(DataObject object) {
    return !isSelected((Object) object) && hasSelectedParent(object);
  }

  /** Whether the object was selected within the open batch, its listeners not told yet. */
  public synchronized boolean isPendingSelection(DataObject object) {
    return state.added.contains(object);
  }

  /** Whether the object's selection was taken back within the open batch. */
  public synchronized boolean isOverridden(DataObject object) {
    return state.removed.contains(object);
  }

  /** Marks the files as being changed by the source: they are selected while the change runs. */
  public void markInProgress(Iterator<BlockDesign> files, Object source) {
    addAllObjects(listOf(files), source);
  }

  //======================================================================
  // The primary object
  //======================================================================
  /** The primary (focused) object: the one set so, else the first selected; null when empty. */
  public synchronized DataObject getPrimary() {
    return (state.primary instanceof DataObject) ? (DataObject) state.primary : null;
  }

  public synchronized void setPrimary(DataObject object) {
    state.primary = object;
  }

  /** The item in focus: the primary object, else the first one selected; null when nothing is selected. */
  public DataObject getSelectedItem() {
    DataObject primary = getPrimary();
    return (primary != null) ? primary : getFirst();
  }

  /**
   * The selected objects as a live collection (the rows of a table that shows the selection):
   * removing from it deselects, clearing it clears the selection.
   */
  public Collection<DataObject> getSelectedRows() {
    return new java.util.AbstractCollection<DataObject>() {
      @Override
      public Iterator<DataObject> iterator() {
        final Iterator<DataObject> objects = getSelectionList().iterator();
        return new Iterator<DataObject>() {
          private DataObject last;

          @Override
          public boolean hasNext() {
            return objects.hasNext();
          }

          @Override
          public DataObject next() {
            last = objects.next();
            return last;
          }

          @Override
          public void remove() {
            if (last == null) {
              throw new IllegalStateException();
            }
            deselect((Object) last, CellSelection.this);
            last = null;
          }
        };
      }

      @Override
      public int size() {
        return getSelectionCount();
      }

      @Override
      public void clear() {
        clearSelection(CellSelection.this);
      }
    };
  }

  /**
   * The marked objects by the color of their marks, colors in the order first used: a map of
   * Color to List of DataObject (the type parameters take their bounds). A highlight model
   * (HighlightManager) gives its own map in its place: the color of each highlighted object.
   */
  @SuppressWarnings("unchecked")
  public synchronized <C extends Color, L extends List<DataObject>> Map<C, L> getColorMap() {
    Map<Color, List<DataObject>> byColor = new LinkedHashMap<>();
    for (Map.Entry<Object, Color> mark : state.marks.entrySet()) {
      if (mark.getKey() instanceof DataObject) {
        byColor.computeIfAbsent(mark.getValue(), c -> new ArrayList<>()).add((DataObject) mark.getKey());
      }
    }
    return (Map<C, L>) (Map<?, ?>) byColor;
  }

  /**
   * Tells the listeners again what is selected (after the objects were read anew, e.g. when the
   * device or the routing changed): drops what no longer stands for a database object, and
   * fires a change from the source.
   */
  public void refresh(Object source) {
    synchronized (this) {
      state.selected.removeIf(object -> object instanceof ui.data.common.NativeObject
          && !isLive(((ui.data.common.NativeObject) object).getHandle()));
    }
    fireChange(source);
  }

  /** Whether a handle still holds an object (0 counts as live: the wrapper stands for no object). */
  private static boolean isLive(long handle) {
    if (handle == 0) {
      return true;
    }
    try {
      ui.data.containers.NativeObjectTable.get(handle, Object.class);
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }

  public DataObject getPrimaryItem() {
    return getPrimary();
  }

  public DataObject getPrimaryObject() {
    return getPrimary();
  }

  public DataObject getPrimarySelection() {
    return getPrimary();
  }

  public DataObject getActiveObject() {
    return getPrimary();
  }

  public DataObject getLeadObject() {
    return getPrimary();
  }

  public void setLeadObject(DataObject object) {
    setPrimary(object);
  }

  public void setCurrent(DataObject object) {
    setPrimary(object);
  }

  public synchronized Object getFocus() {
    return state.primary;
  }

  public DataObject getFocusObject() {
    return getPrimary();
  }

  public synchronized void setFocus(DataObject object) {
    state.primary = object;
  }

  public synchronized void setFocus(Pblock pblock) {
    state.primary = pblock;
  }

  /** The only selected object, or null when none or several are selected. */
  public DataObject getSingleSelection() {
    List<DataObject> objects = getSelectionList();
    return (objects.size() == 1) ? objects.get(0) : null;
  }

  public DataObject getSelectedObject() {
    return getPrimary();
  }

  /** The only selected object of the class, or null. */
  public <T> T getSingleOf(Class<T> type) {
    List<T> objects = getItemsOfClass(type);
    return (objects.size() == 1) ? objects.get(0) : null;
  }

  /** Where the last change of the selection came from. */
  public synchronized Object getSource() {
    return state.source;
  }

  public synchronized int getSelectedIndex() {
    return state.selectedIndex;
  }

  public synchronized void setSelectedIndex(int index) {
    state.selectedIndex = index;
  }

  /** The object that a table's range selection starts from. */
  public synchronized void setAnchor(JTable table, DataObject object) {
    state.anchors.put(table, object);
  }

  public synchronized boolean isEnabled() {
    return state.enabled;
  }

  public synchronized boolean isSyncEnabled() {
    return state.syncEnabled;
  }

  //======================================================================
  // Marks
  //======================================================================
  /** Marks the object in the default color. */
  public void markObject(DataObject object, Object source) {
    markObject(object, DEFAULT_MARK_COLOR, source);
  }

  /** Marks the object in the color. */
  public void markObject(DataObject object, Color color, Object source) {
    synchronized (this) {
      state.marks.put(object, color);
    }
    fireChange(source);
    fireMarksChanged(source);
  }

  /** Tells the listeners (the marks window) that the marks changed. */
  private void fireMarksChanged(Object source) {
    state.listeners.dispatch(new FrameworkEvent(MARKS_CHANGED, (source != null) ? source : this));
  }

  public synchronized boolean isMarked(Object object) {
    return state.marks.containsKey(object);
  }

  public boolean isMarked(Pblock pblock) {
    return isMarked((Object) pblock);
  }

  public boolean isMarked(PblockRect rect) {
    return isMarked((Object) rect);
  }

  public boolean isMarked(DataObject object) {
    return isMarked((Object) object);
  }

  /** Takes the mark off the object (off each object of an iterator). */
  public void unmark(Object object, Object source) {
    synchronized (this) {
      if (object instanceof Iterator) {
        ((Iterator<?>) object).forEachRemaining(state.marks::remove);
      } else {
        state.marks.remove(object);
      }
    }
    fireChange(source);
    fireMarksChanged(source);
  }

  public void unmark(Pblock pblock, Object source) {
    unmark((Object) pblock, source);
  }

  public void unmark(PblockRect rect, Object source) {
    unmark((Object) rect, source);
  }

  /** Takes the marks off the objects, as the command context of the project asks; true when done. */
  public boolean unmarkByCommand(Object context, List objects) {
    synchronized (this) {
      for (Object object : objects) {
        state.marks.remove(object);
      }
    }
    fireChange(context);
    fireMarksChanged(context);
    return true;
  }

  /** The color of the object's mark, or null when it is not marked. */
  public synchronized Color getMarkColor(DataObject object) {
    return state.marks.get(object);
  }

  public Color getColor(DataObject object) {
    return getMarkColor(object);
  }

  public Color getDefaultMarkColor() {
    return DEFAULT_MARK_COLOR;
  }

  /** The colors that marks take (the mark colors of the preferences, the default one left out). */
  public Collection<Color> getMarkColors() {
    return Arrays.asList(ui.frmwork.Preferences.getInstance().getColors());
  }

  /** The objects marked, in the order of marking, and their colors. */
  protected synchronized Map<Object, Color> marks() {
    return state.marks;
  }

  /** The selected objects, in the order of the selection. */
  public ArrayList<DataObject> getValues() {
    return getSelectionList();
  }

  /** Whether one of the objects is an instance of the class. */
  public static boolean hasInstances(Collection<?> objects, Class<?> type) {
    if (objects != null) {
      for (Object object : objects) {
        if (type.isInstance(object)) {
          return true;
        }
      }
    }
    return false;
  }
}
