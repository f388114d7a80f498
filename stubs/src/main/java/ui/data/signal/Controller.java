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

  public List<Object> getMembers() {
    return record().list("members");
  }

  public String getName() {
    return record().getString("name");
  }

  public List<PortSignal> getSignals() {
    return record().list("signals").stream().filter(PortSignal.class::isInstance).map(PortSignal.class::cast).collect(Collectors.toList());
  }
}
