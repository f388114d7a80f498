package ui.data.signal;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the signal group objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalGroup extends NativeObject implements DataObject {

  public SignalGroup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalGroup");
  }

  /** The port signals of the group (its list "signals": signals or their handles). */
  public List<PortSignal> getMembers() {
    return record().list("signals").stream().map(SignalIterator::signalOf).filter(java.util.Objects::nonNull).collect(Collectors.toList());
  }

  public String getName() {
    return record().getString("name");
  }

  public List<Signal> getSignals() {
    return record().list("signals").stream().filter(Long.class::isInstance).map(h -> new Signal((Long) h)).collect(Collectors.toList());
  }

  /** The port signals of the group (its list "signals"), as a new iterator. */
  public SignalIterator signals() {
    return new SignalIterator(record().createIterator("signals"));
  }
}
