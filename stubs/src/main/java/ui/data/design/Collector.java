package ui.data.design;

import java.util.ArrayList;

import ui.data.addr.AddrSegment;
import ui.data.addr.IpStatusRecord;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.model.ObjectIterator;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: a list that a search of the database fills with what
 * it finds (the list "items" of its database object: handles of objects of the database, or Java
 * objects that the program adds).
 */
public class Collector extends NativeObject {

  public Collector(long handle) {
    super(handle);
  }

  public Collector() {
    this(DbObject.create("Collector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Collector");
  }

  /** Adds an object: an object of the database by its handle, any other as it is. */
  public void add(Object object) {
    record().list("items").add((object instanceof NativeObject) ? (Object) ((NativeObject) object).getHandle() : object);
  }

  public int size() {
    return record().list("items").size();
  }

  /** The objects found, in the Java class of their kind. */
  public ArrayList<Object> getObjects() {
    ArrayList<Object> objects = new ArrayList<>();
    ObjectIterator iterator = getIterator();
    while (iterator.hasNext()) {
      objects.add(iterator.nextObject());
    }
    return objects;
  }

  /** The interfaces found. */
  public ArrayList<Connection> getConnections() {
    ArrayList<Connection> connections = new ArrayList<>();
    for (Object object : getObjects()) {
      if (object instanceof Connection) {
        connections.add((Connection) object);
      }
    }
    return connections;
  }

  public ObjectIterator getIterator() {
    return new ObjectIterator(record().createIterator("items"), null);
  }

  public ObjectIterator objects() {
    return getIterator();
  }

  /** The first object found; null when none was. */
  public Found first() {
    ArrayList<Object> objects = getObjects();
    return objects.isEmpty() ? null : new Found(objects.get(0));
  }

  /** The first address segment found; null when none was. */
  public AddrSegment getFirst() {
    for (Object item : record().list("items")) {
      if (item instanceof Number && DbObject.isObject(((Number) item).longValue())) {
        return new AddrSegment(((Number) item).longValue());
      }
    }
    return null;
  }

  /** An object that a search found, with the label that a view shows for it. */
  public static final class Found {

    private final Object object;

    Found(Object object) {
      this.object = object;
    }

    public Object getObject() {
      return object;
    }

    public String getLabel() {
      return (object instanceof DataObject) ? ((DataObject) object).getLabel(null) : String.valueOf(object);
    }
  }
}
