package ui.data.signal;

import java.util.Iterator;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal iterable objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalIterable extends NativeObject {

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

  public Iterator<SignalGroup> iterator() {
    record().list("requests").add(DbObject.key("iterator"));
    return record().list("iterator").stream().filter(Long.class::isInstance).map(h -> new SignalGroup((Long) h)).collect(Collectors.toList()).iterator();
  }
}
