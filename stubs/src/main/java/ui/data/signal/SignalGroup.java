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

  public List<Object> getMembers() {
    return record().list("members");
  }

  public String getName() {
    return record().getString("name");
  }

  public List<Signal> getSignals() {
    return record().list("signals").stream().filter(Long.class::isInstance).map(h -> new Signal((Long) h)).collect(Collectors.toList());
  }

  public List<Object> signals() {
    record().list("requests").add(DbObject.key("signals"));
    return record().list("signals");
  }
}
