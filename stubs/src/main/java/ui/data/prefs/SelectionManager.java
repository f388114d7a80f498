package ui.data.prefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the selection of a project (see CellSelection, whose
 * state it shares with every wrapper of its handle), with the queries that the project's views
 * make of it.
 */
public class SelectionManager extends AddressFilter {

  public SelectionManager(long handle) {
    super(handle);
  }

  /** A new selection of its own. */
  public SelectionManager() {
    this(DbObject.create("SelectionManager").handle());
  }

  /** Adds a listener of the selection made in the run's views: the listener hears every change. */
  public void addRunListener(Object run, Object listener) {
    addListener(listener);
  }

  public void removeRunListener(Object listener) {
    removeListener(listener);
  }

  /** Makes the object (a design's file, a core) the selection of the view. */
  public void applyTo(DataObject object, Object view) {
    selectOne(object, view);
  }

  /** Makes the object the selection and its focus, for the source. */
  public void navigateTo(DataObject object, Object source) {
    selectOne(object, source);
    setFocus(object);
  }

  public void register(ArrayList<DataObject> objects, Object source) {
    select(objects, source);
  }

  public void unregister(DataObject object, Object source) {
    deselect(object, source);
  }

  /** The selected objects of the kinds. */
  public ArrayList getAllSelected(DataKind[] kinds) {
    return ofKinds(kinds);
  }

  /** The first selected object of the kind, or null. */
  public DataObject getFirstSelected(BlockKinds kind) {
    return getFirst(kind);
  }

  public DataObject getFirstSelected(DataType kind) {
    List<DataObject> objects = getObjectsOfType(kind);
    return objects.isEmpty() ? null : objects.get(0);
  }

  public Collection<PortSignal> getObjectsOfType(Class<PortSignal> type) {
    return getItemsOfClass(type);
  }

  public List getSelectedByType(DataType kind) {
    return getObjectsOfType(kind);
  }

  public Collection<DataObject> getSelectedByKind(BlockKinds kind) {
    return getObjectsOfKind(kind);
  }

  /** The selected objects of the class, in the order of the selection. */
  public <T> List<T> getSelection(Class<T> type) {
    return new ArrayList<>(getItemsOfClass(type));
  }

  /**
   * Whether an object of one of the kinds is selected; with only set, whether every selected object
   * is of one of them; with primary set, looking at the primary object alone.
   */
  public boolean hasAny(ArrayList<BlockKind> kinds, boolean only, boolean primary) {
    Collection<? extends DataObject> objects = primary
        ? ((getPrimary() == null) ? Collections.<DataObject>emptyList() : Collections.singletonList(getPrimary()))
        : getSelectionList();
    List<DataObject> ofKinds = new ArrayList<>(getSelectedObjects(kinds.toArray(new BlockKind[0])));
    ofKinds.retainAll(objects);
    return !ofKinds.isEmpty() && (!only || ofKinds.size() == objects.size());
  }
}
