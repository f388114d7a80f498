package ui.data.signal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalList extends NativeObject {

  public SignalList(long handle) {
    super(handle);
  }

  public SignalList() {
    this(DbObject.create("SignalList").handle());
  }

  public SignalList(ArrayList<PortSignal> ports) {
    this(DbObject.create("SignalList").handle());
    record().set("ports", ports);
  }

  public SignalList(Collection<PortSignal> signals) {
    this(DbObject.create("SignalList").handle());
    record().set("signals", signals);
  }

  public SignalList(List<PortSignal> portSignals) {
    this(DbObject.create("SignalList").handle());
    record().set("portSignals", portSignals);
  }

  public SignalList(Object handle) {
    this(DbObject.create("SignalList").handle());
    record().set("handle", handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalList");
  }

  public void add(PortSignal port) {
    record().list("items").add(port);
  }

  public PortSignalIterator signalIterator() {
    record().list("requests").add(DbObject.key("signalIterator"));
    return new PortSignalIterator(record().memberHandle("signalIterator"));
  }

  public int size() {
    return record().list("items").size();
  }
}
