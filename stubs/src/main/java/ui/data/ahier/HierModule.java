package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hier module objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierModule extends NativeObject implements DataObject {

  public HierModule(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierModule");
  }

  public int getNetCount() {
    return record().hasList("net") ? record().list("net").size() : record().getInt("netCount");
  }

  public HierNetIterator getNetIterator() {
    return new HierNetIterator(record().createIterator("net"));
  }

  /** The instances of the module (its list "instances"), as a new iterator. */
  public InstanceIterator instanceIterator() {
    return new InstanceIterator(record().createIterator("instances"));
  }

  /** The port signals of the module's ports (its list "portSignals", handles). */
  public java.util.List<ui.data.signal.PortSignal> getPortSignals() {
    java.util.List<ui.data.signal.PortSignal> signals = new java.util.ArrayList<>();
    for (Object signal : record().list("portSignals")) {
      signals.add(new ui.data.signal.PortSignal(DbObject.asLong(signal)));
    }
    return signals;
  }
}
