package ui.data.signal;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the controller objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Controller extends NativeObject implements DataObject {

  public Controller(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Controller");
  }

  /** The port signals of the controller (see getSignals). */
  public List<PortSignal> getMembers() {
    return getSignals();
  }

  public String getName() {
    return record().getString("name");
  }

  /** The port signals of the controller (its list "signals": signals or their handles). */
  public List<PortSignal> getSignals() {
    return record().list("signals").stream().map(SignalIterator::signalOf).filter(java.util.Objects::nonNull).collect(Collectors.toList());
  }

  /** The signal groups (bytes) of the controller (its list "signalGroups", handles), as a new iterator. */
  public SignalGroupIterator getSignalGroups() {
    return new SignalGroupIterator(record().createIterator("signalGroups"));
  }
}
