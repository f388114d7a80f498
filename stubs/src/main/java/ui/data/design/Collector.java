package ui.data.design;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.model.ObjectIterator;

/**
 * Stand-in for the native design database: the collector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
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

  public void add(Object conn) {
    record().list("items").add(conn);
  }

  public List<Connection> getConnections() {
    return record().list("connections").stream().filter(Long.class::isInstance).map(h -> new Connection((Long) h)).collect(Collectors.toList());
  }

  public ObjectIterator getIterator() {
    return new ObjectIterator(record().memberHandle("iterator"));
  }

  public ObjectIterator objects() {
    record().list("requests").add(DbObject.key("objects"));
    return new ObjectIterator(record().memberHandle("objects"));
  }

  public int size() {
    record().list("requests").add(DbObject.key("size"));
    return record().getInt("size");
  }
}
