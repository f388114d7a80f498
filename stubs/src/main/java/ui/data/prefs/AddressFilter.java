package ui.data.prefs;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.containers.DbObject;
import ui.frmwork.event.ConfigNotification;

/**
 * Stand-in for the native design database: the selection of a project's design as its views share
 * it (see CellSelection, whose state it shares with every wrapper of its handle), with the marks
 * that paths and nets get in it.
 */
public class AddressFilter extends CellSelection {

  public AddressFilter(long handle) {
    super(handle);
  }

  /** A new selection of its own. */
  public AddressFilter() {
    this(DbObject.create("AddressFilter").handle());
  }

  public void addListeners(Object listener) {
    addListener(listener);
  }

  /** Ends a batch of changes, as from the source. */
  public void endBatch(Object source) {
    endUpdate(source);
  }

  public void endEvent(Object source) {
    endUpdate(source);
  }

  /** The project whose views the selection serves. */
  public void handleProject(Object project) {
    setOwner(project);
  }

  /** Deselects everything and forgets the listeners. */
  public void cleanup() {
    clear();
    removeAllListeners();
  }

  public List<DataObject> getItemsOf(DataType kind) {
    return getObjectsOfType(kind);
  }

  /** The selected objects. */
  public List<DataObject> getDataObjects() {
    return getSelectionList();
  }

  /** Deselects the object, as from the source. */
  public void unselect(DataObject object, Object source) {
    deselect(object, source);
  }

  /** Selects the object again, so that the listeners hear of it anew. */
  public void reselect(DataObject object, Object source) {
    select(object, source);
  }

  /**
   * Deselects and unmarks the object that a notification of the database reports deleted (the
   * object of the notification's handle).
   */
  public void onNotification(ConfigNotification notification) {
    long handle = notification.getId();
    if (handle == 0 || !notification.isPost()) {
      return;
    }
    for (Object object : new ArrayList<Object>(getSelectionSet())) {
      if (DbObject.forObject(object).handle() == handle) {
        deselect(object, this);
        unmark(object, this);
      }
    }
  }

  /** Marks the objects in the color, as from the source. */
  public void highlightInBatches(ArrayList objects, Color color, Object source) {
    for (Object object : objects) {
      if (object instanceof DataObject) {
        marks().put(object, color);
      }
    }
    fireChange(source);
  }

  /** Takes the marks off the objects, as from the source. */
  public void unhighlightIterator(Iterator objects, Object source) {
    while (objects.hasNext()) {
      marks().remove(objects.next());
    }
    fireChange(source);
  }

  public void clearHighlights(Iterator objects, Object source) {
    unhighlightIterator(objects, source);
  }

  /** The marked objects of the kind. */
  public List<DataObject> getHighlighted(DataType kind) {
    List<DataObject> marked = new ArrayList<>();
    for (Object object : new ArrayList<>(marks().keySet())) {
      if (object instanceof DataObject && (kind.equals(((DataObject) object).getKind()) || kind.equals(((DataObject) object).getDataType()))) {
        marked.add((DataObject) object);
      }
    }
    return marked;
  }
}
