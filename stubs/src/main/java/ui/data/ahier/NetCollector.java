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

  /** Takes the net out of the nets collected (an iterator made before walks without it). */
  public void exclude(Object net) {
    record().list("nets").remove((Object) DbObject.forObject(net).handle());
  }

  /** Adds the net to the nets collected, once. */
  public void add(Object net) {
    long handle = DbObject.forObject(net).handle();
    if (!record().list("nets").contains(handle)) {
      record().list("nets").add(handle);
    }
  }

  public Collection<? extends HierNet> getNets() {
    return record().list("nets").stream().filter(Long.class::isInstance).map(h -> new HierNet((Long) h)).collect(Collectors.toList());
  }

  /** The nets collected, as a new iterator (which keeps its own copy of them). */
  public NetIterator netIterator() {
    return new NetIterator(DbObject.iteratorOver(record().list("nets")));
  }
}
