package ui.data.ahier;

import java.util.Collection;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the net collector objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetCollector extends NativeObject {

  public NetCollector(long handle) {
    super(handle);
  }

  public NetCollector() {
    this(DbObject.create("NetCollector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetCollector");
  }

  public void exclude(Object net) {
    record().list("requests").add(DbObject.key("exclude", net));
  }

  public Collection<? extends HierNet> getNets() {
    return record().list("nets").stream().filter(Long.class::isInstance).map(h -> new HierNet((Long) h)).collect(Collectors.toList());
  }

  public NetIterator netIterator() {
    record().list("requests").add(DbObject.key("netIterator"));
    return new NetIterator(record().memberHandle("netIterator"));
  }
}
