package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal iterable objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalIterable extends NativeObject implements Iterable<SignalGroup> {

  public SignalIterable(long handle) {
    super(handle);
  }

  public SignalIterable(long l, boolean flag) {
    this(l);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalIterable");
  }

  /** The signal groups (its list "groups", handles), in order. */
  @Override
  public java.util.Iterator<SignalGroup> iterator() {
    java.util.List<SignalGroup> groups = new java.util.ArrayList<>();
    for (Object group : record().list("groups")) {
      groups.add((group instanceof SignalGroup) ? (SignalGroup) group : new SignalGroup(DbObject.asLong(group)));
    }
    return groups.iterator();
  }

  public void add(SignalGroup group) {
    record().list("groups").add(group.getHandle());
  }
}
