package ui.data.signal;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal group list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalGroupList extends NativeObject {

  public SignalGroupList(long handle) {
    super(handle);
  }

  public SignalGroupList() {
    this(DbObject.create("SignalGroupList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalGroupList");
  }

  public void addPlacements(List<Signal> signals, List<Object> newSites) {
    record().list("placements").add(DbObject.key("item", signals, newSites));
  }

  public void addSignals(List<Signal> signals) {
    record().list("signals").add(signals);
  }
}
